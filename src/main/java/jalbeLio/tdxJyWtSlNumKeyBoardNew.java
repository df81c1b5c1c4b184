/*
 * Builds a numeric keypad: a scrolling list of five preset entries in a left column beside four
 * rows of four keys, all inside a LinearLayout that GetView returns in place of this view. The
 * constructor does all the setup: it sizes keys from the screen width and the keyboard height,
 * creates each button and routes every click to OnKeyClick. OnKeyClick sends the clicked view's id
 * to the owner as a TDXMSG_CLICLKEYBTN notification. List rows come from the inner adapter and
 * send the same message, with the code at their position in mListKey as the key value.
 */
package jalbeLio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardView;

@SuppressLint("ResourceAsColor")
public class tdxJyWtSlNumKeyBoardNew extends View {
	/**
	 * Receives every key notification; the list-row handler skips sending when this is null.
	 */
	private UIViewBase mOwnerView = null;
	private Context mContext;
	/**
	 * Digit-key text size, 1.25 times the app's normal size; the confirm key uses a separate 1.15
	 * factor.
	 */
	private float mFontSize = 0;
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 =null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;
	
	/**
	 * Labels for the left-column list, index-aligned with mListKey. getCount reads this array's
	 * length, so mListKey must have at least as many entries.
	 */
	private String[] mListStr = new String[] { "全仓", "半仓", "1/3仓", "1/4仓", "输入金额" };
	/**
	 * Key values sent to the owner when the list row at the same index is clicked.
	 */
	private int[] mListKey= new int[] { 0xFC0001, 0xFC0002, 0xFC0003, 0xFC0004, 0xFC0005 };
	
	/**
	 * Text colour for keys and list rows. The adapter reads it each time a row is built, so a
	 * later change affects only rows built after it.
	 */
	public int  mClrtxt = 0;
	private ListView mListView = null;

	public tdxJyWtSlNumKeyBoardNew(Context context, UIViewBase ViewOwner) {
		super(context);
		
		mFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 1.25f;
		float nWzFontSize = tdxAppFuncs.getInstance().GetNormalSize() * 1.15f;

		mOwnerView = ViewOwner;
		mContext = context;
		mClrtxt =  Color.rgb(0x26, 0x26, 0x26);
		int clrtxt = mClrtxt;
		int colorTxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		if (colorTxt != 0) {
			clrtxt = colorTxt;
			mClrtxt = colorTxt;
		}
		// Colour for the confirm key's text; white when the colour set returns 0.
		int colorBtnTxt = tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		if (colorBtnTxt == 0) {
			colorBtnTxt = Color.WHITE;
		}

		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(
				(int) (81.0f * tdxAppFuncs.getInstance().GetHRate()),
				(int) (58.0f * tdxAppFuncs.getInstance().GetHRate()));
		int nMargin = (int) (3.65f * tdxAppFuncs.getInstance().GetHRate());
		
		// Each row holds five columns: the list column and four keys, each with a margin on both
		// sides. Twelve margins are reserved, which leaves room beyond the ten those columns use.
		// Example: width 1080 and margin 4 give (1080 - 48) / 5 = 206 after integer division.
		int nKeyWidth = (tdxAppFuncs.getInstance().GetWidth() - nMargin*12)/5;
		// Four rows, each with a top and bottom margin, share the keyboard height. Example: height
		// 800 and margin 4 give (800 - 32) / 4 = 192.
		int nKeyHeight = (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() - nMargin*8)/4;
		
		// These computed sizes override the rate-based width and height given to the constructor
		// just above, and all sixteen keys share this params object.
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height= nKeyHeight;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
		
		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams(
				(int) (81.0f * tdxAppFuncs.getInstance().GetHRate()),
				(int) (58.0f * tdxAppFuncs.getInstance().GetVRate()));
		
		LP_KeyBtnLong.width = (tdxAppFuncs.getInstance().GetWidth() - nKeyWidth - nMargin*8)/2;
		LP_KeyBtnLong.height= nKeyHeight;
		LP_KeyBtnLong.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtnLong.gravity = Gravity.CENTER;
		
		int nImageTopMargin  = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		// Adds half the key's width-minus-height to the top inset to get the side inset. Example:
		// width 206, height 192 and top inset 10 give 10 + 7 = 17.
		int nImageLeftMargin = nImageTopMargin+(LP_KeyBtn.width - LP_KeyBtn.height)/2;

		// Digit keys use the character code of their label as their view id (0x31 for "1"), so the
		// owner receives that code through OnKeyClick.
		btn1 = new tdxButton(context);
		btn1.SetResName("btn_keyboard", "btn_keyboard_p");
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.setId(0x31);
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn2 = new tdxButton(context);
		btn2.SetResName("btn_keyboard", "btn_keyboard_p");
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.setId(0x32);
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn3 = new tdxButton(context);
		btn3.SetResName("btn_keyboard", "btn_keyboard_p");
		btn3.setId(0x33);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn4 = new tdxButton(context);
		btn4.SetResName("btn_keyboard", "btn_keyboard_p");
		btn4.setId(0x34);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn5 = new tdxButton(context);
		btn5.SetResName("btn_keyboard", "btn_keyboard_p");
		btn5.setId(0x35);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn6 = new tdxButton(context);
		btn6.SetResName("btn_keyboard", "btn_keyboard_p");
		btn6.setId(0x36);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn7 = new tdxButton(context);
		btn7.SetResName("btn_keyboard", "btn_keyboard_p");
		btn7.setId(0x37);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn8 = new tdxButton(context);
		btn8.SetResName("btn_keyboard", "btn_keyboard_p");
		btn8.setId(0x38);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn9 = new tdxButton(context);
		btn9.SetResName("btn_keyboard", "btn_keyboard_p");
		btn9.setId(0x39);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn0 = new tdxButton(context);
		btn0.SetResName("btn_keyboard", "btn_keyboard_p");
		btn0.setId(0x30);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnLShift = new tdxButton(context);
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName("btn_keyboard", "btn_keyboard_p");
		btnLShift.setId(0xA00001);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("锟斤拷锟斤拷"));
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnRShift = new tdxButton(context);
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetResName("btn_keyboard", "btn_keyboard_p");
		btnRShift.setId(0xA00002);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("锟斤拷锟斤拷"));
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(0xA00003);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		// Hide key, built like the delete key but with the btn_keyboard_hide image.
		btnCancel = new tdxButtonV2(context);
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetResName("btn_keyboard", "btn_keyboard_p", "btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnCancel.setId(0xA00007);
		btnCancel.setText(tdxAppFuncs.getInstance().ConvertJT2FT(""));
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		// Confirm key uses its own nine-patch backgrounds, the button text colour and the smaller
		// word font size, unlike the other keys.
		btnDone = new tdxButton(context);
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(0xA00004);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确锟斤拷"));
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		// Its id 0x2e is the character code of ".".
		btnPoint = new tdxButton(context);
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetResName("btn_keyboard", "btn_keyboard_p");
		btnPoint.setId(0x2e);
		btnPoint.setText(".");
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		// Sends 0x00FA0002 rather than a character code, since its label "00" is two characters.
		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName("btn_keyboard","btn_keyboard_p");
		btnChg.setId(0x00FA0002);
		btnChg.setText("00");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v){
				 OnKeyClick(v);
			 }
		});

		btnClean = new tdxButtonV2(context);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.SetResName("btn_keyboard", "btn_keyboard_p");
		btnClean.setId(0xA00009);
		btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("锟斤拷锟?"));
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    OnKeyClick(v);
			}
		});		
		// Root container returned by GetView. It is filled with the background colour shared with
		// tdxKeyBoardView so that the gaps between keys show it.
		mLayout = new LinearLayout(context);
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
		
		// Horizontal strip holding the list column on the left and the vertical stack of four key
		// rows on the right.
		LinearLayout aTopLayout = new LinearLayout(context);
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout aTopListLayout = new LinearLayout(context);
		LinearLayout aTopKeyRowLayout = new LinearLayout(context);
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// List column is one key wide and fills the strip's height, and gets the same margins as a
		// key.
		LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams(nKeyWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LP_TopListLayout.setMargins(nMargin, nMargin, nMargin, nMargin);
		
		aTopLayout.addView(aTopListLayout, LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout, LP_TopKeyRowLayout);
		
		// Rows stack top to bottom in the order they are added here. Their buttons are attached
		// afterwards, which still works because a LinearLayout lays out its children when it is
		// measured.
		aTopKeyRowLayout.addView(mLayoutRow1, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow3, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow4, LP_KeyBoard);
		
		
		// Row three: 7, 8, 9, then the hide key. Add order inside a row sets the left-to-right
		// order.
		mLayoutRow3.addView(btn7, LP_KeyBtn);
		mLayoutRow3.addView(btn8, LP_KeyBtn);
		mLayoutRow3.addView(btn9, LP_KeyBtn);
		mLayoutRow3.addView(btnCancel,LP_KeyBtn);

		// Bottom row: "00", 0, point, then confirm.
		mLayoutRow4.addView(btnChg, LP_KeyBtn);
		mLayoutRow4.addView(btn0, LP_KeyBtn);
		mLayoutRow4.addView(btnPoint, LP_KeyBtn);
		mLayoutRow4.addView(btnDone, LP_KeyBtn);

		mLayout.addView(aTopLayout, LP_TopLayout);

		// Top row: 1, 2, 3, then delete.
		mLayoutRow1.addView(btn1, LP_KeyBtn);
		mLayoutRow1.addView(btn2, LP_KeyBtn);
		mLayoutRow1.addView(btn3, LP_KeyBtn);
		mLayoutRow1.addView(btndel, LP_KeyBtn);

		// Row two: 4, 5, 6, then the clear key.
		mLayoutRow2.addView(btn4, LP_KeyBtn);
		mLayoutRow2.addView(btn5, LP_KeyBtn);
		mLayoutRow2.addView(btn6, LP_KeyBtn);
		mLayoutRow2.addView(btnClean, LP_KeyBtn);
		
		
		mListView = new ListView(context);
		// Dividers use the keyboard background colour and are about one vertical-rate unit high,
		// so rows look separated by the same gaps as the keys.
		mListView.setDivider(new ColorDrawable(tdxKeyBoardView.KEYBOARD_BKG));
		mListView.setDividerHeight((int) (1 * tdxAppFuncs.getInstance().GetVRate()));
		// A transparent selector and background let the column's nine-patch drawable, set below,
		// show through behind the rows.
		mListView.setSelector(android.R.color.transparent);
		mListView.setBackgroundColor(Color.TRANSPARENT);
		mListView.setAdapter(new PhoneGuyKeyAdapter());
		mListView.setFadingEdgeLength(0);
		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		aTopListLayout.addView(mListView, LP_List);
		
		// Gives the list column the same key background image as the buttons, so it looks like one
		// tall key.
		aTopListLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_keyboard.9"));
		
	}
	
	/**
	 * Supplies one row per entry in mListStr. Rows have no item objects or stable ids, so getItem
	 * returns null and getItemId returns 0 for every position.
	 */
	private class PhoneGuyKeyAdapter extends BaseAdapter {
		public int getCount() {
			return mListStr.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is built on every call; convertView is not reused.
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(true);
			theTextView.setGravity(Gravity.CENTER);
			// Stores the position so that the click handler can find the matching key code in
			// mListKey.
			theTextView.setTag(position);
			theTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				   Integer pos = (Integer)v.getTag();
					if ( mOwnerView != null)
						mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN,mListKey[pos], 0, 0);
				}
			});
			
			// The label is passed through ConvertJT2FT before display, as the key labels are.
			theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mListStr[position]));
			theTextView.setTextColor(mClrtxt);
			theTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(Color.TRANSPARENT);
			
			// Each row is about a quarter of the keyboard height, while the adapter supplies five
			// rows. The int cast applies before the division by 4. Example: height 800 and
			// vertical rate 1 give (int)(784.4) = 784, and 784 / 4 = 196.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() - 14.6f - 1 * tdxAppFuncs.getInstance().GetVRate()) / 4);

			LP_childlayout.setMargins((int) (0 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

			theTextView.setLayoutParams(LP_childlayout);

			layout.setBackgroundColor(Color.TRANSPARENT);

			layout.addView(theTextView);
			return layout;
		}
	}
	
			

	/**
	 * Public handles to the keys, assigned in the constructor.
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
	public tdxButtonV2 btnClean;

	/**
	 * Returns the layout built in the constructor; callers must place this view, not this object,
	 * to show the keypad.
	 */
	public View GetView() {
		return mLayout;
	}

	/**
	 * Forwards the clicked key's view id as the notification value, with both remaining arguments
	 * set to 0.
	 */
	protected void OnKeyClick(View v) {
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}

}
