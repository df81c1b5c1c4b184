package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An edit field between a minus and a plus button, for a price or a quantity.
 * - SetAdjustType(1) (the default) steps whole numbers by the int step (SetIntStep), 2 decimal
 *   numbers by the float step (SetFloatStep). SetAdjustButtonData gives the step of the current
 *   type as text.
 * - A step keeps the decimals: SetFloatWs's count when given, else as many as the value or the
 *   step has ("2.755" stays at three). A field that is empty or holds no number steps from 0:
 *   plus gives one step, minus 0. Minus never goes below 0.
 * - The owner view is told: each change TDXMSG_ADJUSTEDITCHG (1342177419) [id, text] (the inner
 *   tdxEditText also sends its TDXMSG_TDXEDITCHANGED with the same id), and with
 *   setTextMessageFlag also 1342177458 [id, text]; after a step 1342177473 [id, value before,
 *   1 minus / 2 plus]; with SetAdjustEditState, a step or a press on a locked field
 *   1342177425 [id].
 * - SetEnableCtrl(false) locks the whole control, SetProhibitEdit(true) the two buttons.
 */
public class tdxAdjustEdit extends LinearLayout
{
	public static final int TDXMSG_ADJUSTEDITCHG = 1342177419;
	public static final int TDXMSG_ADJUSTEDITSTEP = 1342177473;
	public static final int TDXMSG_ADJUSTEDITFOCUS = 1342177425;
	public static final int TDXMSG_ADJUSTEDITTEXTMSG = 1342177458;
	public static final int BTN_SUB = 1;
	public static final int BTN_ADD = 2;

	protected UIViewBase mOwnerView;
	protected Handler mHandler;
	protected float mFloatAdjustStep = 0.01f;
	protected int mFloatWs = 0;
	protected int mIntAdjustStep = 100;
	protected int mAdjustType = 1;

	private final tdxEditText mEdit;
	private final ImageView mBtnSub;
	private final ImageView mBtnAdd;
	private boolean mbEnableCtrl = true;
	private boolean mbProhibitEdit = false;
	private boolean mbAdjustEditState = false;
	private boolean mbTextMessage = false;
	private boolean mbUseGgMode = false;
	private boolean mbFocusShowError = false;
	private String mszErrorText = null;
	private int mErrorColor = Color.RED;
	private int mErrorPadH = 0, mErrorPadV = 0, mErrorOffset = 0;
	private Drawable mErrorBkg = null;
	private Drawable mErrorBkgAbove = null;
	private PopupWindow mErrorPop = null;

	public tdxAdjustEdit(Context context, UIViewBase ownerView, Handler handler)
	{
		this(context, ownerView, handler, 0, 0, false);
	}

	public tdxAdjustEdit(Context context, UIViewBase ownerView, Handler handler, int nKeyBoardType)
	{
		this(context, ownerView, handler, nKeyBoardType, 0, false);
	}

	/**
	 * @param nKeyBoardType the soft keyboard layout of the field (0: that of its kind)
	 * @param nHeight the control's height in pixels (0: as its parent lays it out)
	 * @param bSysKeyBoard true: the field always takes the system keyboard
	 */
	public tdxAdjustEdit(Context context, UIViewBase ownerView, Handler handler, int nKeyBoardType, int nHeight,
			boolean bSysKeyBoard)
	{
		super(context);
		mOwnerView = ownerView;
		mHandler = handler;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		if (nHeight > 0)
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nHeight));

		mBtnSub = new ImageView(context);
		mBtnAdd = new ImageView(context);
		mEdit = new tdxEditText(context, ownerView, handler);
		mEdit.mKeyBoardType = bSysKeyBoard ? 0 : nKeyBoardType;
		mEdit.setGravity(Gravity.CENTER);
		mEdit.setPadding(0, 0, 0, 0);

		LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		LinearLayout.LayoutParams lpEdit = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3);
		mBtnSub.setScaleType(ImageView.ScaleType.FIT_XY);
		mBtnAdd.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mBtnSub, lpBtn);
		addView(mEdit, lpEdit);
		addView(mBtnAdd, new LinearLayout.LayoutParams(lpBtn));
		ResetDownPic("btn_spin_down", "btn_spin_down_p");
		ResetUpPic("btn_spin_up", "btn_spin_up_p");
		ResetEditPic("adjusteditbox", "adjusteditbox");

		mBtnSub.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSubBtnClick();
			}
		});
		mBtnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onAddBtnClick();
			}
		});
		mEdit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mbAdjustEditState && !mbEnableCtrl)
					NotifyOwner(TDXMSG_ADJUSTEDITFOCUS, String.valueOf(0));
			}
		});
		mEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				NotifyOwner(TDXMSG_ADJUSTEDITCHG, s.toString());
				if (mbTextMessage)
					NotifyOwner(TDXMSG_ADJUSTEDITTEXTMSG, s.toString());
			}
		});
	}

	private void NotifyOwner(int nMsgId, String szText)
	{
		if (mOwnerView == null)
			return;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(getId()));
		param.setTdxParam(1, 3, szText);
		mOwnerView.SendNotify(nMsgId, param, 0);
	}

	/**
	 * The id is also the inner field's, so that its own notifications carry it.
	 */
	@Override
	public void setId(int nId)
	{
		super.setId(nId);
		mEdit.setId(nId);
	}

	public View GetLayoutView()
	{
		return this;
	}

	public EditText GetEditText()
	{
		return mEdit;
	}

	public Editable getText()
	{
		return mEdit.getText();
	}

	public void setText(String szText)
	{
		mEdit.setText(szText);
		if (szText != null)
			mEdit.setSelection(mEdit.getText().length());
	}

	public void setHint(String szHint)
	{
		mEdit.setHint(szHint);
	}

	public void setTextSize(float fSize)
	{
		mEdit.setTextSize(fSize);
	}

	@Override
	public void setGravity(int nGravity)
	{
		if (mEdit == null)
			super.setGravity(nGravity);
		else
			mEdit.setGravity(nGravity);
	}

	public void setCursorVisible(boolean bVisible)
	{
		mEdit.setCursorVisible(bVisible);
	}

	public void setHighlightColor(int nColor)
	{
		mEdit.setHighlightColor(nColor);
	}

	public void SetEditTextColor(int nColor)
	{
		mEdit.setTextColor(nColor);
	}

	public void SetTdxType(int nType)
	{
		mEdit.SetTdxType(nType);
	}

	/**
	 * The soft keyboard layout the field opens (4 the price pad, 5 the quantity pad).
	 */
	public void SetCurShowKeyBoardType(int nType)
	{
		mEdit.mKeyBoardType = nType;
	}

	/**
	 * 1 whole numbers, 2 decimal numbers.
	 */
	public void SetAdjustType(int nType)
	{
		mAdjustType = nType;
	}

	/**
	 * Hong Kong prices: three decimals unless SetFloatWs says otherwise.
	 */
	public void SetUseGgMode(boolean bGgMode)
	{
		mbUseGgMode = bGgMode;
	}

	public void SetFloatStep(float fStep)
	{
		mFloatAdjustStep = fStep;
	}

	public void SetIntStep(int nStep)
	{
		mIntAdjustStep = nStep;
	}

	/**
	 * The decimals a stepped value keeps.
	 */
	public void SetFloatWs(int nWs)
	{
		mFloatWs = nWs;
	}

	/**
	 * The step of the current type, as text ("0.001", "100"); text that is no number is ignored.
	 */
	public void SetAdjustButtonData(String szStep)
	{
		try
		{
			if (mAdjustType == 2)
				mFloatAdjustStep = Float.parseFloat(szStep.trim());
			else
				mIntAdjustStep = (int) Double.parseDouble(szStep.trim());
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * With true, a step or a press on the field while it is locked tells the owner
	 * (1342177425 [id]), so that it can unlock it.
	 */
	public void SetAdjustEditState(boolean bState)
	{
		mbAdjustEditState = bState;
	}

	public void setTextMessageFlag(boolean bFlag)
	{
		mbTextMessage = bFlag;
	}

	/**
	 * Locks (false) or unlocks the field and its buttons.
	 */
	public void SetEnableCtrl(boolean bEnable)
	{
		mbEnableCtrl = bEnable;
		mEdit.SetReadOnly(!bEnable);
		UpdateButtons();
	}

	/**
	 * With true the buttons do not step; the field still takes typing.
	 */
	public void SetProhibitEdit(boolean bProhibit)
	{
		mbProhibitEdit = bProhibit;
		UpdateButtons();
	}

	private void UpdateButtons()
	{
		boolean bEnable = mbEnableCtrl && !mbProhibitEdit;
		mBtnSub.setEnabled(bEnable);
		mBtnAdd.setEnabled(bEnable);
		mBtnSub.setAlpha(bEnable ? 1.0f : 0.5f);
		mBtnAdd.setAlpha(bEnable ? 1.0f : 0.5f);
	}

	/**
	 * Whether the field takes input at all (the screen turns it off for market orders).
	 */
	public boolean IsAdjustEditEnable()
	{
		return mEdit.isEnabled();
	}

	public void ResetUpPic(String szNormal, String szPressed)
	{
		mBtnAdd.setImageDrawable(tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szPressed));
	}

	public void ResetDownPic(String szNormal, String szPressed)
	{
		mBtnSub.setImageDrawable(tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szPressed));
	}

	public void ResetEditPic(String szNormal, String szFocused)
	{
		mEdit.setBackground(tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szFocused));
	}

	protected boolean CanStep()
	{
		return mbEnableCtrl && !mbProhibitEdit && mEdit.isEnabled();
	}

	protected void onAddBtnClick()
	{
		Step(BTN_ADD);
	}

	protected void onSubBtnClick()
	{
		Step(BTN_SUB);
	}

	private void Step(int nBtn)
	{
		if (!CanStep())
		{
			if (mbAdjustEditState)
				NotifyOwner(TDXMSG_ADJUSTEDITFOCUS, String.valueOf(0));
			return;
		}
		String szOld = mEdit.getText().toString().trim();
		String szNew = mAdjustType == 2 ? StepFloat(szOld, nBtn == BTN_ADD) : StepInt(szOld, nBtn == BTN_ADD);
		setText(szNew);
		if (mOwnerView != null)
		{
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, String.valueOf(getId()));
			param.setTdxParam(1, 3, szOld);
			param.setTdxParam(2, 0, String.valueOf(nBtn));
			mOwnerView.SendNotify(TDXMSG_ADJUSTEDITSTEP, param, 0);
		}
		if (mbAdjustEditState)
			NotifyOwner(TDXMSG_ADJUSTEDITFOCUS, String.valueOf(0));
	}

	private String StepInt(String szValue, boolean bAdd)
	{
		long nValue = 0;
		try
		{
			nValue = szValue.length() == 0 ? 0 : (long) Double.parseDouble(szValue);
		}
		catch (NumberFormatException e)
		{
			nValue = 0;
		}
		long nNew = bAdd ? nValue + mIntAdjustStep : nValue - mIntAdjustStep;
		return String.valueOf(Math.max(0, nNew));
	}

	private String StepFloat(String szValue, boolean bAdd)
	{
		BigDecimal value;
		try
		{
			value = new BigDecimal(szValue);
		}
		catch (NumberFormatException e)
		{
			value = BigDecimal.ZERO;
			szValue = "";
		}
		BigDecimal step = new BigDecimal(Float.toString(mFloatAdjustStep));
		int nWs = mFloatWs;
		if (nWs <= 0)
			nWs = Math.max(Math.max(Decimals(szValue), step.stripTrailingZeros().scale()), mbUseGgMode ? 3 : 0);
		BigDecimal result = bAdd ? value.add(step) : value.subtract(step);
		if (result.signum() < 0)
			result = BigDecimal.ZERO;
		return result.setScale(Math.max(nWs, 0), RoundingMode.HALF_UP).toPlainString();
	}

	private static int Decimals(String szValue)
	{
		int nDot = szValue.indexOf('.');
		return nDot < 0 ? 0 : szValue.length() - nDot - 1;
	}

	// ---- the hint over the field (the order amount of the trade screens) ----

	/**
	 * Room around the hint's text (left and right, top and bottom) and its distance from the
	 * field.
	 */
	public void SetShowErrorPadding(int nHorizontal, int nVertical, int nOffset)
	{
		mErrorPadH = nHorizontal;
		mErrorPadV = nVertical;
		mErrorOffset = nOffset;
	}

	public void SetErrorBackground(Drawable bkg)
	{
		mErrorBkg = bkg;
	}

	public void SetErrorBackgroundAbove(Drawable bkg)
	{
		mErrorBkgAbove = bkg;
	}

	/**
	 * With true the hint shows only while the field has the focus.
	 */
	public void SetFocusShowErrorFlag(boolean bFlag)
	{
		mbFocusShowError = bFlag;
	}

	/**
	 * Shows szText in the hint over the field, in nColor (-1: red); null hides it.
	 */
	public void SetErrorEditText(String szText, int nColor)
	{
		mszErrorText = szText;
		mErrorColor = nColor != -1 ? nColor : Color.RED;
		UpdateErrorHint();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		post(new Runnable()
		{
			@Override
			public void run()
			{
				UpdateErrorHint();
			}
		});
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (mErrorPop != null && mErrorPop.isShowing())
			mErrorPop.dismiss();
		super.onDetachedFromWindow();
	}

	void OnEditFocusChanged(boolean bHasFocus)
	{
		if (mbFocusShowError)
			UpdateErrorHint();
	}

	private void UpdateErrorHint()
	{
		boolean bShow = mszErrorText != null && mszErrorText.length() > 0
				&& (!mbFocusShowError || mEdit.hasFocus()) && getWindowToken() != null;
		if (!bShow)
		{
			if (mErrorPop != null && mErrorPop.isShowing())
				mErrorPop.dismiss();
			return;
		}
		TextView text;
		if (mErrorPop == null)
		{
			text = new TextView(getContext());
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEdit.getTextSize() * 0.8f);
			mErrorPop = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mErrorPop.setBackgroundDrawable(new ColorDrawable(0));
		}
		text = (TextView) mErrorPop.getContentView();
		text.setText(mszErrorText);
		text.setTextColor(mErrorColor);
		text.setPadding(mErrorPadH, mErrorPadV, mErrorPadH, mErrorPadV);
		Drawable bkg = mErrorBkgAbove != null ? mErrorBkgAbove : mErrorBkg;
		text.setBackground(bkg);
		text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int nYOff = -(getHeight() + text.getMeasuredHeight() + mErrorOffset);
		if (mErrorPop.isShowing())
			mErrorPop.update(mEdit, 0, nYOff, -1, -1);
		else
			mErrorPop.showAsDropDown(mEdit, 0, nYOff);
	}
}
