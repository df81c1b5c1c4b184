package jalbeLio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardView;

/**
 * Symbols pad, shown under the keyboard's hide bar: three rows of symbols with the delete key,
 * then the letters, digits and done keys. A symbol key sends its character code to the owner
 * view, the others their key codes.
 */
public class tdxSymbolKeyBoardNew extends View
{
	private static final String[] ROWS = { "!@#$%^&*()", "-_=+[]{}\\|", "~`:;'\",." };

	private UIViewBase mOwnerView = null;
	private LinearLayout mLayout = null;
	private int mKeyWidth;
	private int mKeyHeight;
	private float mFontSize;
	private float mWzFontSize;
	private int mClrtxt;

	public tdxSymbolKeyBoardNew(Context context, UIViewBase ViewOwner)
	{
		super(context);
		mOwnerView = ViewOwner;
		mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		mWzFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
		mClrtxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		// ten symbol keys fill a row; the keys of the last row are whole numbers of them
		mKeyWidth = tdxAppFuncs.getInstance().GetWidth() / 10;
		mKeyHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() / 4;
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		int nImageLeftMargin = nImageTopMargin + (2 * mKeyWidth - mKeyHeight) / 2;

		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (String szRow : ROWS)
		{
			row = AddRow(context);
			for (char c : szRow.toCharArray())
				AddKey(row, new tdxButton(context), String.valueOf(c), c, 1, mFontSize);
		}
		tdxButtonV2 btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_del", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		AddKey(row, btndel, "", 0xA00003, 2, mFontSize);

		row = AddRow(context);
		AddKey(row, new tdxButton(context), "ABC", 0xA00005, 2, mWzFontSize);
		AddKey(row, new tdxButton(context), "123", 0xA00006, 2, mWzFontSize);
		AddKey(row, new tdxButton(context), "?", '?', 1, mFontSize);
		AddKey(row, new tdxButton(context), "/", '/', 1, mFontSize);
		tdxButton btnDone = new tdxButton(context);
		AddKey(row, btnDone, tdxAppFuncs.getInstance().ConvertJT2FT("确定"), 0xA00004, 4, mWzFontSize);
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.SetTextColor(tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor"));
	}

	private LinearLayout AddRow(Context context)
	{
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		mLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * A key nWidth symbol keys wide; a key without its own background gets the plain one.
	 */
	private void AddKey(LinearLayout row, Button btn, String szText, int nId, int nWidth, float fFontSize)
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

	public View GetView()
	{
		return mLayout;
	}

	protected void OnKeyClick(View v)
	{
		mOwnerView.SendNotify(1342177316, v.getId(), 0, 0);
	}
}
