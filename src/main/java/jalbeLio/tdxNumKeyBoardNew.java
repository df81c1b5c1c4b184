/*
 * Builds a 4x4 numeric soft keyboard from buttons placed in four horizontal LinearLayout rows
 * inside one vertical LinearLayout, and forwards key presses to an owning UIViewBase. The
 * constructor creates and styles each key and sizes every key from the screen width and the
 * keyboard height. It wires each click to OnKeyClick, which sends the clicked view's id through
 * SendNotify. Callers host the layout returned by GetView or getViewWithSymbol. Both return the
 * same layout and differ only in the label and id they give the key beside 0, and that change
 * lasts until the other method is called.
 */
package jalbeLio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardViewNew;

/**
 * The View superclass only supplies the Context. The keys live in mLayout, which is never added to
 * this View, so the caller must place the result of GetView or getViewWithSymbol in its own
 * hierarchy.
 */
public class tdxNumKeyBoardNew extends View
{
	/**
	 * Receives every key notification. OnKeyClick dereferences it directly, so the owner passed to
	 * the constructor must be non-null before any key is pressed.
	 */
	private UIViewBase mOwnerView=null;
	private LinearLayout mLayout=null;

	/**
	 * Digit keys use the ASCII code of their digit as view id, 0x30 for 0 up to 0x39 for 9, so
	 * pressing 5 makes the owner receive 0x35.
	 */
	public tdxButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0;
	public tdxButton btnLShift,btnRShift;
	public tdxButtonV2 btndel;
	public tdxButtonV2 btnCancel;
	public tdxButton btnDone,btnPoint,btnChg;
	public tdxButtonV2 btnClean;
	
	public tdxNumKeyBoardNew(Context context, UIViewBase ViewOwner) 
	{
		super(context);
		
		// Digits and most function keys use the Font1 size. The Font4 size goes only to btnDone
		// and btnChg.
		float mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		float nWzFontSize = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
		mOwnerView = ViewOwner;
		
		//Layout Parases
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
		// This one LayoutParams object is passed to addView for all sixteen keys, so they share
		// it. Changing its fields later resizes every key together.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		@SuppressWarnings("unused")
		int nSpace = (int)(3.65f * tdxAppFuncs.getInstance().GetHRate());
		// Four keys per row and four rows, so each key gets a quarter of each dimension. A width
		// of 1080 gives 270 per key; integer division drops any remainder, so with 1082 the row is
		// 2 pixels short of full width.
		int nKeyWidth  = tdxAppFuncs.getInstance().GetWidth()/4;
		int nKeyHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()/4;
		
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LP_KeyBtn.gravity = Gravity.CENTER;
		
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);	//10.5
		// The left margin adds half the surplus of width over height. With width 270, height 150
		// and top margin 10, the left margin is 10 + 60 = 70, and 270 - 2*70 = 130 equals 150 -
		// 2*10 = 130.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height)/2;
		
		
		int clrtxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		@SuppressWarnings("unused")
		int clrbtn = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");

		btn1 = new tdxButton(context); //btn_keyboard
		btn1.setTypeface(Typeface.DEFAULT);
		// Every digit key repeats this same setup with only id and text changed. The owner sees
		// the id, not the text.
		btn1.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn1.setId(0x31);
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		// Each listener only delegates to OnKeyClick, so the owner decides what every key does
		// from its id.
		btn1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});	
		btn2 = new tdxButton(context); //btn_keyboard
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn2.setId(0x32);
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});	
		btn3 = new tdxButton(context);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn3.setId(0x33);
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn4.setId(0x34);
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btn5 = new tdxButton(context);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn5.setId(0x35);
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});		
		btn6 = new tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn6.setId(0x36);
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btn7 = new tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn7.setId(0x37);
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btn8 = new tdxButton(context);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn8.setId(0x38);
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btn9 = new tdxButton(context);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn9.setId(0x39);
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btn0 = new tdxButton(context);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btn0.setId(0x30);
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btnLShift = new tdxButton(context);
		btnLShift.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btnLShift.setId(0xA00001);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btnRShift = new tdxButton(context);
		btnRShift.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btnRShift.setId(0xA00002);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移"));
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btndel = new tdxButtonV2(context);
		// Besides the two background resources, this overload receives a third resource name and
		// the margins computed above, with left and top repeated for the opposite sides. The text
		// is the converted empty string.
		btndel.SetResName("btn_keyboard", "btn_keyboard_p","btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setId(0xA00003);
		btndel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btnCancel = new tdxButtonV2(context);
		// Same icon setup as btndel, with another icon resource and id 0xA00007.
		btnCancel.SetResName("btn_keyboard", "btn_keyboard_p","btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnCancel.setId(0xA00007);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btnDone = new tdxButton(context);
		btnDone.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		// Function keys use ids from 0xA00001 upward, far above the character codes used by the
		// digit and point keys, which keeps the two groups distinct.
		btnDone.setId(0xA00004);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetTextColor(clrtxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});		
		btnPoint = new tdxButton(context);
		btnPoint.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		// 0x2E is the ASCII code of '.', the same value GetView compares against with a char
		// literal.
		btnPoint.setId(0x2E);
		btnPoint.setText(".");
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btnChg = new tdxButton(context);
		btnChg.SetResName("btn_keyboard", "btn_keyboard_p");//背景UI资源
		btnChg.setId(0xA00005);
		btnChg.setText("ABC");
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(nWzFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});
		btnClean = new tdxButtonV2(context);
		// Unlike btndel and btnCancel, the clean key gets no icon resource or margins, only its
		// text label.
		btnClean.SetResName("btn_keyboard", "btn_keyboard_p");
		btnClean.setId(0xA00009);
		btnClean.SetTextColor(clrtxt);
		btnClean.setText("清空");
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				OnKeyClick(v);
			}			
		});	
		
		mLayout = new LinearLayout(context);
		// The background color is the static KEYBOARD_BKG taken from tdxKeyBoardViewNew, so both
		// keyboards share it.
		mLayout.setBackgroundColor(tdxKeyBoardViewNew.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout mLayoutRow1 = new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow2 = new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);	
		
		LinearLayout mLayoutRow3 = new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);	
		
		LinearLayout mLayoutRow4 = new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);	
		
		// The add order fixes the grid: 1 2 3 delete, then 4 5 6 clean, then 7 8 9 cancel, then
		// ABC 0 point done.
		mLayoutRow1.addView(btn1,LP_KeyBtn);
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);		
		mLayoutRow1.addView(btndel,LP_KeyBtn);
		
		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);
		mLayoutRow2.addView(btnClean,LP_KeyBtn);	
		
		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);		
		mLayoutRow3.addView(btnCancel,LP_KeyBtn);	
		
		mLayoutRow4.addView(btnChg,LP_KeyBtn);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		mLayoutRow4.addView(btnPoint,LP_KeyBtn);		
		mLayoutRow4.addView(btnDone,LP_KeyBtn);		
		
		// Rows wrap their content, so each row is exactly four key widths wide and four key
		// heights make up the whole keyboard.
		mLayout.addView(mLayoutRow1,LP_KeyBoard);
		mLayout.addView(mLayoutRow2,LP_KeyBoard);
		mLayout.addView(mLayoutRow3,LP_KeyBoard);
		mLayout.addView(mLayoutRow4,LP_KeyBoard);
		
		
	}
	/**
	 * Returns the layout with the key beside 0 in decimal-point form. getViewWithSymbol edits the
	 * same button on the same layout, so calling this is the only way back to '.' and id 0x2E.
	 */
	public View GetView()
	{
		// Restore the decimal point key if the symbol variant was shown
		if (btnPoint.getId() != '.') {
			btnPoint.setText(".");
			btnPoint.setId('.');
		}
		
		return mLayout;
	}
	/**
	 * Switches the key beside 0 to the symbol label and id 0xFD0004 on the shared layout. The
	 * change stays until GetView is called, even if the layout is already on screen.
	 */
	public View getViewWithSymbol() {
		btnPoint.setText("#+=");
		btnPoint.setId(0xFD0004);
		return mLayout;
	}
	/**
	 * Sends the clicked view's id as the first parameter of TDXMSG_CLICLKEYBTN, with the other two
	 * fixed at zero. For the point key this is 0x2E or 0xFD0004, depending on whether GetView or
	 * getViewWithSymbol was called last.
	 */
	protected void OnKeyClick(View v) 
	{
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,v.getId(),0,0);
	}
}
