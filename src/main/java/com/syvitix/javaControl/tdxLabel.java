package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * A row of a form: a label, the control the screen attaches (SetLabelView), and with
 * SetLabelStyle a button text after it. A click on the label reaches the owner view as
 * TDXMSG_LABELBTN_ONCLICK [id], one on the button as TDXMSG_LABELSUFFIXCLICK [id].
 */
public class tdxLabel extends LinearLayout
{
	public static final int TDXMSG_LABELBTN_ONCLICK = 1342177308;
	public static final int TDXMSG_LABELSUFFIXCLICK = 1342177398;

	protected UIViewBase mOwnerView;
	private final TextView mLabel;
	private View mView = null;
	private TextView mSuffix = null;
	private int mViewWidth = 0;

	public tdxLabel(Context context, UIViewBase ownerView)
	{
		super(context);
		mOwnerView = ownerView;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mLabel = new TextView(context);
		mLabel.setSingleLine(true);
		mLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mLabel.setTextColor(Color.BLACK);
		mLabel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Notify(TDXMSG_LABELBTN_ONCLICK);
			}
		});
		addView(mLabel, new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetLabelWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void Notify(int nMsgId)
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(nMsgId, getId(), 0, 0);
	}

	public void SetLabelText(String szText)
	{
		mLabel.setText(szText);
	}

	public CharSequence GetLabelText()
	{
		return mLabel.getText();
	}

	/**
	 * The label's width in pixels; 0 leaves out the label.
	 */
	public void setLabelWidth(int nWidth)
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLabel.getLayoutParams();
		lp.width = nWidth;
		mLabel.setLayoutParams(lp);
		mLabel.setVisibility(nWidth > 0 ? VISIBLE : GONE);
	}

	/**
	 * The attached control's width in pixels (0: the rest of the row).
	 */
	public void setViewWidth(int nWidth)
	{
		mViewWidth = nWidth;
		if (mView != null)
			mView.setLayoutParams(ViewParams());
	}

	private LinearLayout.LayoutParams ViewParams()
	{
		return mViewWidth > 0 ? new LinearLayout.LayoutParams(mViewWidth, ViewGroup.LayoutParams.MATCH_PARENT)
				: new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
	}

	public void setTextSize(float fSize)
	{
		mLabel.setTextSize(fSize);
		if (mSuffix != null)
			mSuffix.setTextSize(fSize);
	}

	public void setTextColor(int nColor)
	{
		mLabel.setTextColor(nColor);
	}

	/**
	 * The control after the label; a control set before is taken out.
	 */
	public void SetLabelView(View view)
	{
		if (mView != null)
			removeView(mView);
		mView = view;
		if (view == null)
			return;
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		addView(view, mSuffix == null ? getChildCount() : indexOfChild(mSuffix), ViewParams());
	}

	public View GetLabelView()
	{
		return this;
	}

	/**
	 * Style 1 adds a button text szText after the control (nTxtColor, nBkgColor: -1 the
	 * defaults; nWidth: -1 as wide as its text). Style 0 takes it away.
	 */
	public void SetLabelStyle(int nStyle, String szText, int nTxtColor, int nBkgColor, int nWidth)
	{
		if (nStyle != 1)
		{
			if (mSuffix != null)
				removeView(mSuffix);
			mSuffix = null;
			return;
		}
		if (mSuffix == null)
		{
			mSuffix = new TextView(getContext());
			mSuffix.setGravity(Gravity.CENTER);
			mSuffix.setSingleLine(true);
			mSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabel.getTextSize());
			mSuffix.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Notify(TDXMSG_LABELSUFFIXCLICK);
				}
			});
			addView(mSuffix);
		}
		mSuffix.setText(szText);
		mSuffix.setTextColor(nTxtColor == -1 ? Color.rgb(0x20, 0x60, 0xC0) : nTxtColor);
		if (nBkgColor != -1)
			mSuffix.setBackgroundColor(nBkgColor);
		mSuffix.setLayoutParams(new LinearLayout.LayoutParams(nWidth > 0 ? nWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
