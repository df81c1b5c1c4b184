package jalbeLio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardView;

/**
 * Letters pad: three rows of letters, then the digits, clear, hide and done keys. A letter key
 * sends its character code to the owner view, the others their key codes. Shown under the hide
 * bar (getViewWithSymbol) the pad has the symbols key where the hide key was.
 */
public class tdxAbcKeyBoardNew extends View
{
	private static final String[] ROWS = { "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };

	private UIViewBase mOwnerView = null;
	protected LinearLayout mLayout = null;
	private int mKeyWidth;
	private int mKeyHeight;
	protected float mFontSize;
	protected float mWzFontSize;
	private int mClrtxt;
	private int mImageTopMargin;
	private int mImageLeftMargin;

	public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;
	public tdxButton btnSymbol;

	public tdxAbcKeyBoardNew(Context context, UIViewBase ViewOwner)
	{
		this(context, ViewOwner, ROWS);
		LinearLayout row = AddRow(context);
		AddKey(row, new tdxButton(context), "123", 0xA00006, 2, mWzFontSize);
		AddKey(row, new tdxButton(context), tdxAppFuncs.getInstance().ConvertJT2FT("清空"), 0xA00009, 2, mWzFontSize);
		btnCancel = new tdxButtonV2(context);
		btnCancel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_hide", mImageLeftMargin, mImageTopMargin, mImageLeftMargin, mImageTopMargin);
		AddKey(row, btnCancel, "", 0xA00007, 2, mFontSize);
		btnSymbol = new tdxButton(context);
		AddKey(row, btnSymbol, "#+=", 0xFD0004, 2, mWzFontSize);
		btnSymbol.setVisibility(View.GONE);
		AddDoneKey(context, row);
	}

	/**
	 * The rows of character keys, the last with the delete key; a pad adds its bottom row.
	 */
	protected tdxAbcKeyBoardNew(Context context, UIViewBase ViewOwner, String[] rows)
	{
		super(context);
		mOwnerView = ViewOwner;
		mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		mWzFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
		mClrtxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		// ten character keys fill a row; the keys of the other rows are whole numbers of them
		mKeyWidth = tdxAppFuncs.getInstance().GetWidth() / 10;
		mKeyHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() / 4;
		mImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		mImageLeftMargin = mImageTopMargin + (2 * mKeyWidth - mKeyHeight) / 2;

		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (String szRow : rows)
		{
			row = AddRow(context);
			for (char c : szRow.toCharArray())
				AddKey(row, new tdxButton(context), String.valueOf(c), c, 1, mFontSize);
		}

		btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_del", mImageLeftMargin, mImageTopMargin, mImageLeftMargin, mImageTopMargin);
		AddKey(row, btndel, "", 0xA00003, 2, mFontSize);
	}

	protected void AddDoneKey(Context context, LinearLayout row)
	{
		tdxButton btnDone = new tdxButton(context);
		AddKey(row, btnDone, tdxAppFuncs.getInstance().ConvertJT2FT("确定"), 0xA00004, 4, mWzFontSize);
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.SetTextColor(tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor"));
	}

	protected LinearLayout AddRow(Context context)
	{
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		mLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * A key nWidth character keys wide; a key without its own background gets the plain one.
	 */
	protected void AddKey(LinearLayout row, Button btn, String szText, int nId, int nWidth, float fFontSize)
	{
		if (btn instanceof tdxButton)
			((tdxButton) btn).SetResName("btn_keyboard", "btn_keyboard_p");
		btn.setId(nId);
		btn.setText(szText);
		btn.setTypeface(Typeface.DEFAULT);
		btn.setTextColor(mClrtxt);
		btn.setTextSize(fFontSize);
		btn.setPadding(0, 0, 0, 0);
		btn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		row.addView(btn, new LinearLayout.LayoutParams(mKeyWidth * nWidth, mKeyHeight));
	}

	/**
	 * The pad with its hide key.
	 */
	public View GetView()
	{
		btnCancel.setVisibility(View.VISIBLE);
		btnSymbol.setVisibility(View.GONE);
		return mLayout;
	}

	/**
	 * The pad under the hide bar: the symbols key takes the hide key's place.
	 */
	public View getViewWithSymbol()
	{
		btnCancel.setVisibility(View.GONE);
		btnSymbol.setVisibility(View.VISIBLE);
		return mLayout;
	}

	protected void OnKeyClick(View v)
	{
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
}
