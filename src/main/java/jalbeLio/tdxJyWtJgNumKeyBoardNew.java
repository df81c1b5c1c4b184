/*
 * Builds a four-by-four numeric keypad from tdxButton and tdxButtonV2 keys and arranges them in
 * four horizontal rows inside one vertical LinearLayout. Key sizes, margins and icon insets are
 * computed once in the constructor from screen metrics held by tdxAppFuncs, and colors come from
 * tdxColorSetV2. Each placed key routes its click through OnKeyClick, which forwards the pressed
 * key's id to the owner UIViewBase. The View subclass itself draws nothing: a caller takes the
 * layout from GetView and adds it to the screen.
 */
package jalbeLio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardView;

public class tdxJyWtJgNumKeyBoardNew extends View {
	/**
	 * Receives every key notification; it must be non-null before any key is pressed, since
	 * OnKeyClick uses it without a check.
	 */
	private UIViewBase mOwnerView = null;
	/**
	 * Root vertical container returned by GetView; it holds the four row layouts from top to
	 * bottom.
	 */
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;
	/**
	 * Text size for most keys, derived once in the constructor from the app's normal size.
	 */
	private float mFontSize = 0;
	/**
	 * The keys are public fields, so the owner can reach them after construction, for example to
	 * change their text or visibility.
	 */
	public tdxButton btn1;
	public tdxButton btn2;
	public tdxButton btn3;
	public tdxButton btn4;
	public tdxButton btn5;
	public tdxButton btn6;
	public tdxButton btn7;
	public tdxButton btn8;
	public tdxButton btn9;
	public tdxButton btn0;
	public tdxButton btnLShift;
	public tdxButton btnRShift;
	public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;
	public tdxButton btnDone;
	public tdxButton btnPoint;
	public tdxButton btnChg;
	public tdxButton btnClean;

	public tdxJyWtJgNumKeyBoardNew(Context context, UIViewBase ViewOwner) {
		super(context);
		// vRate scales both text sizes; a vRate of 16 gives mFontSize 20.0 for most keys and
		// nWzFontSize 19 for btnDone, because the int cast truncates 19.2.
		float vRate = tdxAppFuncs.getInstance().GetNormalSize();
		mFontSize = vRate * 1.25F;
		int nWzFontSize = (int) (vRate * 1.2F);
		mOwnerView = ViewOwner;

		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 81 by 58 base size, scaled by the horizontal and vertical rates, is only a starting
		// value; width and height are overwritten below from the screen size.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int) (81 * tdxAppFuncs.getInstance().GetHRate()),
				(int) (58 * tdxAppFuncs.getInstance().GetVRate()));
		// 4 keys per row, 4 rows; the size is derived from the screen width and keyboard height
		int nMargin = (int) (3.65f * tdxAppFuncs.getInstance().GetVRate());
		// Worked example: a width of 1080 with nMargin 10 gives (1080 - 100) / 4 = 245. Four keys
		// with margins on both sides then take 4 × 265 = 1060, leaving 20 pixels. Integer division
		// drops any remainder.
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth() - nMargin * 10) / 4;
		// Four rows, each with a top and a bottom margin, use exactly eight margins, so the rows
		// fill the keyboard height apart from the truncated remainder.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() - nMargin * 8) / 4;
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		// LP_KeyBtn is one object passed to every addView call, so a later change to it affects
		// every key at once.
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtn.gravity = Gravity.CENTER;
		// icon insets that keep the image of the icon keys square and centered
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		// Adding half the width excess to the side inset makes the image area as wide as it is
		// tall. With width 245, height 120 and a top inset of 20, the left inset is 20 + 62 = 82,
		// which leaves an image area of 81 by 80.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height) / 2;
		int clrtxt = Color.rgb(0x26, 0x26, 0x26);
		int colorTxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		// A configured color of 0 counts as unset, so fully transparent black can never be chosen
		// and the dark gray default stays.
		if (colorTxt != 0) {
			clrtxt = colorTxt;
		}
		int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		// The same zero-means-unset rule applies here: btnDone's text falls back to opaque white.
		if (colorBtnTxt == 0) {
			colorBtnTxt = 0xFFFFFFFF;
		}
		btn1 = new tdxButton(context);
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName("btn_keyboard", "btn_keyboard_p");
		// Digit ids are their character codes, so this key's id is 49, and that is the value the
		// owner receives when the key is pressed.
		btn1.setId('1');
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);

		// Every key uses the same listener body, so the id is the only thing that tells the owner
		// which key was pressed.
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn2 = new tdxButton(context);
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName("btn_keyboard", "btn_keyboard_p");
		btn2.setId('2');
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);

		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn3 = new tdxButton(context);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName("btn_keyboard", "btn_keyboard_p");
		btn3.setId('3');
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);

		btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName("btn_keyboard", "btn_keyboard_p");
		btn4.setId('4');
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);

		btn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn5 = new tdxButton(context);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName("btn_keyboard", "btn_keyboard_p");
		btn5.setId('5');
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);

		btn5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn6 = new tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName("btn_keyboard", "btn_keyboard_p");
		btn6.setId('6');
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);

		btn6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn7 = new tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName("btn_keyboard", "btn_keyboard_p");
		btn7.setId('7');
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);

		btn7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn8 = new tdxButton(context);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName("btn_keyboard", "btn_keyboard_p");
		btn8.setId('8');
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);

		btn8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn9 = new tdxButton(context);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName("btn_keyboard", "btn_keyboard_p");
		btn9.setId('9');
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);

		btn9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btn0 = new tdxButton(context);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName("btn_keyboard", "btn_keyboard_p");
		btn0.setId('0');
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);

		btn0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btnLShift = new tdxButton(context);
		btnLShift.SetResName("btn_keyboard", "btn_keyboard_p");
		// The remaining keys use large fixed ids that differ from the small character codes used
		// by the digit and point keys.
		btnLShift.setId(10485761);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetTextColor(clrtxt);

		btnLShift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btnRShift = new tdxButton(context);
		btnRShift.SetResName("btn_keyboard", "btn_keyboard_p");
		btnRShift.setId(10485762);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移"));
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);

		btnRShift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btndel = new tdxButtonV2(context);
		// tdxButtonV2 takes an extra image resource and four insets. The values computed above are
		// passed here so the icon stays square and centered inside the key.
		btndel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_del", nImageLeftMargin, nImageTopMargin,
				nImageLeftMargin, nImageTopMargin);
		btndel.setId(10485763);
		btndel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btnCancel = new tdxButtonV2(context);
		btnCancel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_hide", nImageLeftMargin, nImageTopMargin,
				nImageLeftMargin, nImageTopMargin);
		btnCancel.setId(10485767);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		btnDone = new tdxButton(context);
		// btnDone alone uses its own background resources, the colorBtnTxt text color and the
		// smaller truncated nWzFontSize.
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(10485764);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnPoint = new tdxButton(context);
		btnPoint.SetResName("btn_keyboard", "btn_keyboard_p");
		// The point key follows the digit rule: its id is the character code of '.', which is 46.
		btnPoint.setId('.');
		btnPoint.setText(".");
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);

		btnPoint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		// "00" key
		btnChg = new tdxButton(context);
		btnChg.SetResName("btn_keyboard", "btn_keyboard_p");
		// The owner tells this key apart only by this id, not by the "00" text shown on it.
		btnChg.setId(16384002);
		btnChg.setText("00");
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);

		btnChg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnClean = new tdxButton(context);
		btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("清空"));
		btnClean.SetResName("btn_keyboard", "btn_keyboard_p");
		btnClean.setId(10485769);
		btnClean.SetTextColor(clrtxt);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.setTextSize(mFontSize);
		btnClean.SetFakeBoldText(true);

		btnClean.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		mLayout = new LinearLayout(context);
		// The root's background shows through the key margins, so it forms the gaps between keys.
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		mLayoutRow1 = new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow2 = new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow3 = new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow4 = new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
		// Insertion order sets the visible grid: row one is 1, 2, 3 and btndel; row two is 4, 5, 6
		// and btnClean; row three is 7, 8, 9 and btnCancel; row four is btnChg, 0, the point key
		// and btnDone.
		mLayoutRow1.addView(btn1, LP_KeyBtn);
		mLayoutRow1.addView(btn2, LP_KeyBtn);
		mLayoutRow1.addView(btn3, LP_KeyBtn);
		mLayoutRow1.addView(btndel, LP_KeyBtn);

		mLayoutRow2.addView(btn4, LP_KeyBtn);
		mLayoutRow2.addView(btn5, LP_KeyBtn);
		mLayoutRow2.addView(btn6, LP_KeyBtn);
		mLayoutRow2.addView(btnClean, LP_KeyBtn);

		mLayoutRow3.addView(btn7, LP_KeyBtn);
		mLayoutRow3.addView(btn8, LP_KeyBtn);
		mLayoutRow3.addView(btn9, LP_KeyBtn);
		mLayoutRow3.addView(btnCancel, LP_KeyBtn);

		mLayoutRow4.addView(btnChg, LP_KeyBtn);
		mLayoutRow4.addView(btn0, LP_KeyBtn);
		mLayoutRow4.addView(btnPoint, LP_KeyBtn);
		mLayoutRow4.addView(btnDone, LP_KeyBtn);

		// Rows wrap their content, so each row's size comes from its four key sizes plus their
		// margins.
		mLayout.addView(mLayoutRow1, LP_KeyBoard);
		mLayout.addView(mLayoutRow2, LP_KeyBoard);
		mLayout.addView(mLayoutRow3, LP_KeyBoard);
		mLayout.addView(mLayoutRow4, LP_KeyBoard);
	}

	/**
	 * Returns the built layout rather than this view. The caller must add it to a parent for the
	 * keys to appear, and every call returns the same instance.
	 */
	public View GetView() {
		return mLayout;
	}

	// notifies the owner view with the id of the pressed key
	protected void OnKeyClick(View v) {
		// The key id goes in the first argument and the other two are 0; if the owner passed to
		// the constructor was null, this throws a NullPointerException.
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
}
