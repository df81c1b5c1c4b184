/*
 * Builds a four-by-four numeric keypad out of buttons and hands every key press to an owning view.
 * The constructor sizes each key from the screen width and the quick keyboard height, styles every
 * button, then stacks four horizontal rows inside one vertical root layout. Each click listener
 * calls OnKeyClick, which forwards the clicked button's id to the owner through SendNotify, so the
 * owner tells keys apart only by id. Callers must embed the layout returned by GetView, because
 * the widgets are never attached to this View itself.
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

/**
 * The class is itself a View, but the keys live in mLayout, which this object never adds as its
 * own child; displaying this instance directly shows none of the keys.
 */
public class tdxQuickJyBuyNumKeyBoardNew extends View {
	/**
	 * Receiver of every key notification, taken from the constructor; it must be non-null before
	 * any key is pressed, or OnKeyClick throws a NullPointerException.
	 */
	private UIViewBase mOwnerView = null;
	/**
	 * Root vertical container holding the four row layouts in top-to-bottom order; it is the only
	 * view GetView exposes.
	 */
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 = null;
	//第二行
	private LinearLayout mLayoutRow2 = null;
	//第三行
	private LinearLayout mLayoutRow3 = null;
	//第四行
	private LinearLayout mLayoutRow4 = null;
	/**
	 * Text size shared by the digit and function keys, 1.35 times the normal size; the done key
	 * uses its own smaller size instead.
	 */
	private float mFontSize = 0.0f;

	/**
	 * Public so owners can adjust individual keys after construction; digit buttons use ids equal
	 * to the character code of their label, 48 for "0" up to 57 for "9".
	 */
	public tdxButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnLShift, btnRShift;
	public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;
	public tdxButton btnDone, btnPoint, btnChg, btnClean;

	public tdxQuickJyBuyNumKeyBoardNew(Context context, UIViewBase ViewOwner) {
		super(context);

		mFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 1.35f;
		int nWzFontSize=(int) (tdxAppFuncs.getInstance().GetNormalSize()* 1.2f);

		mOwnerView = ViewOwner;

		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margin scaled by the vertical rate; of the layout params the shown rows use, none
		// applies it.
		int nMargin = (int) (3.65f * tdxAppFuncs.getInstance().GetVRate());

		// Four keys per row share the width equally; integer division truncates, so a 1081 px
		// width gives 270 px keys and leaves 1 px unused.
		int nKeyWidth = tdxAppFuncs.getInstance().GetWidth() / 4;
		int nKeyHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() / 4;

		// All key buttons are added with this one LayoutParams instance, so changing its fields
		// later would resize every key at once.
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LP_KeyBtn.gravity = Gravity.CENTER;

		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);

		// Adds half of the extra width to the top margin so a key image sits centered in a key
		// wider than tall: width 270, height 180, top 10 gives a left margin of 10 + 45 = 55; if a
		// key were taller than wide this term turns negative.
		int nImageLeftMargin = nImageTopMargin
				+ (LP_KeyBtn.width - LP_KeyBtn.height) / 2;


		// 键盘按键的文字颜色字体颜色
		int colorTxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		int clrtxt = Color.rgb(38, 38, 38);// 默认颜色
		// A configured color of 0 counts as unset, so the dark gray default applies; fully
		// transparent black therefore cannot be chosen from the color set.
		if (colorTxt != 0x0)
			clrtxt = colorTxt;

		int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		// Same unset rule for the confirm key's text, which falls back to opaque white.
		if (colorBtnTxt == 0x0)
			colorBtnTxt = 0xffffffff;

		btn1 = new tdxButton(context);
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName("btn_keyboard", "btn_keyboard_p");
		// The id is what the owner receives on click, so each key's id must stay distinct from the
		// others.
		btn1.setId(49);
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		btn1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn2 = new tdxButton(context);
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName("btn_keyboard", "btn_keyboard_p");
		btn2.setId(50);
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn3 = new tdxButton(context);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName("btn_keyboard", "btn_keyboard_p");
		btn3.setId(51);
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName("btn_keyboard", "btn_keyboard_p");
		btn4.setId(52);
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn5 = new tdxButton(context);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName("btn_keyboard", "btn_keyboard_p");
		btn5.setId(53);
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn6 = new tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName("btn_keyboard", "btn_keyboard_p");
		btn6.setId(54);
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn7 = new tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName("btn_keyboard", "btn_keyboard_p");
		btn7.setId(55);
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn8 = new tdxButton(context);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName("btn_keyboard", "btn_keyboard_p");
		btn8.setId(56);
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn9 = new tdxButton(context);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName("btn_keyboard", "btn_keyboard_p");
		btn9.setId(57);
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn0 = new tdxButton(context);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName("btn_keyboard", "btn_keyboard_p");
		btn0.setId(48);
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnLShift = new tdxButton(context);
		btnLShift.SetResName("btn_keyboard", "btn_keyboard_p");
		btnLShift.setId(10485761);
		// The label is passed through ConvertJT2FT before display, as are the other Chinese
		// labels; digit and symbol labels are set as is.
		btnLShift.setText( tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetTextColor(clrtxt);

		btnLShift.setOnClickListener(new OnClickListener() {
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
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btndel = new tdxButtonV2(context);
		// The V2 button takes an extra image resource drawn at the computed left and top margins,
		// so this key shows an icon rather than text.
		btndel.SetResName("btn_keyboard", "btn_keyboard_p",
				"btn_keyboard_del", nImageLeftMargin, nImageTopMargin,
				nImageLeftMargin, nImageTopMargin);
		btndel.setId(10485763);
		btndel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnCancel = new tdxButtonV2(context);
		btnCancel.SetResName("btn_keyboard", "btn_keyboard_p",
				"btn_keyboard_hide", nImageLeftMargin, nImageTopMargin,
				nImageLeftMargin, nImageTopMargin);
		btnCancel.setId(10485767);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnDone = new tdxButton(context);
		// The confirm key uses nine-patch backgrounds and is styled apart from the rest: it takes
		// colorBtnTxt and the smaller nWzFontSize (1.2 times normal) instead of clrtxt and
		// mFontSize.
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(10485764);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnPoint = new tdxButton(context);
		btnPoint.SetResName("btn_keyboard", "btn_keyboard_p");
		// Id 46 is the character code of ".", matching the digit keys' convention.
		btnPoint.setId(46);
		btnPoint.setText(".");
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnChg = new tdxButton(context);
		btnChg.SetResName("btn_keyboard", "btn_keyboard_p");
		btnChg.setId(16384002);
		// Despite the field name, this key is labeled "00" and sits at the left of the bottom row.
		btnChg.setText("00");
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener() {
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
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});


		mLayout = new LinearLayout(context);
		// The background color comes from the soft keyboard view's shared constant, so this keypad
		// matches that keyboard's background.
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
		// Row 1 is 1, 2, 3 and delete; each row holds four keys of nKeyWidth, so a row's width is
		// four key widths.
		mLayoutRow1.addView(btn1, LP_KeyBtn);
		mLayoutRow1.addView(btn2, LP_KeyBtn);
		mLayoutRow1.addView(btn3, LP_KeyBtn);
		mLayoutRow1.addView(btndel, LP_KeyBtn);
		//第二行
		mLayoutRow2.addView(btn4, LP_KeyBtn);
		mLayoutRow2.addView(btn5, LP_KeyBtn);
		mLayoutRow2.addView(btn6, LP_KeyBtn);
		mLayoutRow2.addView(btnClean, LP_KeyBtn);

		LinearLayout mJyLayout=new LinearLayout(context);
		mJyLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_mJyDown=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout mAddLayout=new LinearLayout(context);
		mAddLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_mAddDown=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams LP_KeyJyBtn = new LinearLayout.LayoutParams(
				(int)(81.0f * tdxAppFuncs.getInstance().GetHRate()),
				(int)(58.0f * tdxAppFuncs.getInstance().GetVRate())*2);

		// 两行按键的高度
		int nKeyJyHeight =(tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()-nMargin*8)/4*2+nMargin;
		LP_KeyJyBtn.width = nKeyWidth;
		LP_KeyJyBtn.height = nKeyJyHeight;
		LP_KeyJyBtn.setMargins(nMargin, nMargin, nMargin,nMargin);
		LP_KeyJyBtn.gravity = Gravity.CENTER;


		// Row 3 places the hide key in the right-hand column, keeping every action key on the
		// right and digits on the left three columns.
		mLayoutRow3.addView(btn7, LP_KeyBtn);
		mLayoutRow3.addView(btn8, LP_KeyBtn);
		mLayoutRow3.addView(btn9, LP_KeyBtn);
		mLayoutRow3.addView(btnCancel, LP_KeyBtn);
		//第四行
		mLayoutRow4.addView(btnChg, LP_KeyBtn);
		mLayoutRow4.addView(btn0, LP_KeyBtn);
		mLayoutRow4.addView(btnPoint, LP_KeyBtn);
		mLayoutRow4.addView(btnDone, LP_KeyBtn);

		// Rows are added in order, so their index in mLayout matches their visual position from
		// top to bottom.
		mLayout.addView(mLayoutRow1, LP_KeyBoard);
		mLayout.addView(mLayoutRow2, LP_KeyBoard);
		mLayout.addView(mLayoutRow3, LP_KeyBoard);
		mLayout.addView(mLayoutRow4, LP_KeyBoard);
	}

	/**
	 * Returns the root layout built in the constructor; the same instance is returned on every
	 * call, so it should be attached to only one parent.
	 */
	public View GetView() {
		return mLayout;
	}

	/**
	 * Every key routes here; the owner receives the message code with the button id as the first
	 * argument and zeros for the other two, and subclasses may override this to intercept keys
	 * before or instead of notifying.
	 */
	protected void OnKeyClick(View v) {
		// 将按键id通知给所属视图
		this.mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
}
