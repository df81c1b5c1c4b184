/*
 * Builds a numeric keypad for a quick sell screen: a vertical container with one horizontal band,
 * a list of preset choices on the left and a four-by-four grid of keys on the right. Each key
 * press and each list-row press is sent to the owner view as TDXMSG_CLICLKEYBTN with an integer
 * code. For keys the code is the button's view id; for list rows it is the matching mListKey
 * entry. Callers construct it with an owner and then display the layout returned by GetView. The
 * text colour resolved in the constructor is kept in mClrtxt and read again by the adapter
 * whenever a list row is drawn.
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
public class tdxQuickJySellNumKeyBoardNew extends View {
	/**
	 * Receives every notification. OnKeyClick calls it directly, while list-row clicks send
	 * nothing when it is null.
	 */
	private UIViewBase mOwnerView = null;
	private float 	   mFontSize  = 0;
	private LinearLayout mLayout;
	private LinearLayout mLayoutRow1;
	private LinearLayout mLayoutRow2;
	private LinearLayout mLayoutRow3;
	private LinearLayout mLayoutRow4;
	
	/**
	 * Labels shown in the left list, top to bottom. Index i pairs with mListKey[i]: getCount sizes
	 * the list from this array and the row click indexes mListKey, so both arrays must keep the
	 * same length.
	 */
	private String[] mListStr={
			"全仓", "半仓", "1/3仓", "1/4仓", "锟斤拷锟斤拷锟斤拷"
	};
	/**
	 * Codes sent to the owner for list rows, in the same order as mListStr. For example, pressing
	 * the third row sends 16515075.
	 */
	private int[] mListKey ={
			16515073, 16515074, 16515075, 16515076, 16515077
	};
	
	/**
	 * Starts as dark grey rgb(38,38,38) and is replaced by the theme's keyboard TxtColor when that
	 * lookup is nonzero. The adapter reads it each time it draws a row.
	 */
	public int mClrtxt = 0;
	
	public tdxQuickJySellNumKeyBoardNew(Context context,UIViewBase ViewOwner){
		super(context);
		mFontSize = tdxAppFuncs.getInstance().GetNormalSize();
		float nWzFontSize = tdxAppFuncs.getInstance().GetNormalSize();
		mOwnerView = ViewOwner;
		mContext = context;
		
		mClrtxt = Color.rgb(38, 38, 38);
		int clrtxt = mClrtxt;
		int nClrtxt = tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		// A zero result is treated as "not configured", so the default grey stays. As a side
		// effect, a theme colour whose int value is 0 (fully transparent black) can never be
		// applied here.
		if (nClrtxt != 0){
			clrtxt = nClrtxt;
			mClrtxt = nClrtxt;
		}
		
		tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");

		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Keys take one fifth of the screen width because the list column gets the same width
		// (LP_TopListLayout uses nKeyWidth), giving four key columns plus the list. Height splits
		// the quick keyboard height over four rows. For example, a width of 1080 and a keyboard
		// height of 800 give 216 by 200 keys.
		int nKeyWidth  = tdxAppFuncs.getInstance().GetWidth() / 5;
		int nKeyHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight() / 4;
		
		LP_KeyBtn.width  = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;

		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams(
				(int)(81 * tdxAppFuncs.getInstance().GetHRate()), (int)(58 * tdxAppFuncs.getInstance().GetVRate()));
		LP_KeyBtnLong.height = nKeyHeight;
		LP_KeyBtnLong.gravity = Gravity.CENTER;
		
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		// Inset for the icon drawn on the delete and hide buttons. The left inset adds half the
		// surplus of width over height, so the icon area is pushed toward the middle of a wide
		// key. With 216 by 200 keys and a top margin of 10, the left margin is 10 + 8 = 18.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height) / 2;
		
		//数字部分
		btn1 = new tdxButton(context);
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName("btn_keyboard", "btn_keyboard_p");
		
		// Digit keys use their character code as id ('1' is 49 through '9' is 57; btn0 uses '0',
		// which is 48). The owner therefore receives the character itself as the notification
		// value.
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
		btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn2.setTypeface(Typeface.DEFAULT);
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
		btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn3.setId(51);
		btn3.setTypeface(Typeface.DEFAULT);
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
		btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn4.setId(52);
		btn4.setTypeface(Typeface.DEFAULT);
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
		btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn5.setId(53);
		btn5.setTypeface(Typeface.DEFAULT);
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
		btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn6.setId(54);
		btn6.setTypeface(Typeface.DEFAULT);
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
		btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn7.setId(55);
		btn7.setTypeface(Typeface.DEFAULT);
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
		btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn8.setId(56);
		btn8.setTypeface(Typeface.DEFAULT);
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
		btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn9.setId(57);
		btn9.setTypeface(Typeface.DEFAULT);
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
		btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn0.setId('0');
		btn0.setTypeface(Typeface.DEFAULT);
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
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Function keys use ids in the 0x00a00001 to 0x00a00009 range. These lie far above the
		// character codes used by digits and the point, so the two never collide in the
		// notification value.
		btnLShift.setId(0x00a00001);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("左移"));
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		btnRShift = new tdxButton(context);
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnRShift.setId(0x00a00002);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("右移"));
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		// Icon key built on tdxButtonV2 with the computed insets and no text. The drawn icon is
		// its only label.
		btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del", 
				nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(0x00a00003);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		btnCancel = new tdxButtonV2(context);
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_hide",
				nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		btnCancel.setId(0x00a00007);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		btnDone = new tdxButton(context);
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetResName("btn_keyboard", "btn_keyboard_p");
		btnDone.setId(0x00a00004);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("确定"));
		btnDone.SetTextColor(clrtxt);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		
		btnPoint = new tdxButton(context);
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// The point key's id is the character code of '.', consistent with the digit keys.
		btnPoint.setId('.');
		btnPoint.setText(".");
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		
		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// The "00" key sends 16384002 rather than a character code, so the owner must handle it as
		// a separate code, not append the text directly.
		btnChg.setId(16384002);
		btnChg.setText("00");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});
		
		btnClean = new tdxButtonV2(context);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnClean.setId(0x00a00009);
		btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("清空"));
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		    	OnKeyClick(v);
		    }
		});

		// Background uses the shared keyboard colour. Because the list dividers use the same
		// colour, they read as gaps between rows.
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

		LinearLayout aTopLayout = new LinearLayout(context);
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout aTopListLayout = new LinearLayout(context);
		
		LinearLayout aTopKeyRowLayout = new LinearLayout(context);
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
		
		// -1 is MATCH_PARENT. The band fills the container, and the list column is one key wide
		// and as tall as the band.
		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(-1, -1);
		LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams(
				nKeyWidth, -1);
		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		//顶部的布局是
		//aTopLayout有两个，aTopListLayout和aTopKeyRowLayout，左边是LISTVIEW控件，右边是按键部分
		
		//顶层布局中加两个子布局，一个是列表，一个是按键
		aTopLayout.addView(aTopListLayout, LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout, LP_TopKeyRowLayout);
		
		
		//按键布局中，是四层子布局（每一行的布局都是一个LaoutVIew）
		aTopKeyRowLayout.addView(mLayoutRow1, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow3, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow4, LP_KeyBoard);
		
		
		//1 2 3 <-
		//4 5 6 清空
		//7 8 9 隐藏
		//00 0 . 确定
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
		mLayoutRow4.addView(btn0,   LP_KeyBtn);
		mLayoutRow4.addView(btnPoint, LP_KeyBtn);
		mLayoutRow4.addView(btnDone, LP_KeyBtn);
		
		mLayout.addView(aTopLayout,     LP_TopLayout);
		mListView = new ListView(context);
		mListView.setDivider(new ColorDrawable(tdxKeyBoardView.KEYBOARD_BKG));
		// One scaled pixel of divider. The transparent selector keeps pressed rows from being
		// highlighted by the ListView.
		mListView.setDividerHeight((int)(1 * tdxAppFuncs.getInstance().GetVRate()));
		mListView.setSelector(android.R.color.transparent);
		mListView.setBackgroundColor(Color.TRANSPARENT);
		mListView.setAdapter(new PhoneGuyKeyAdapter());
		mListView.setFadingEdgeLength(0);
		
		//列表铺满左侧列表布局
		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(
				-1, -1);
		aTopListLayout.addView(mListView, LP_List);
		// The list column reuses the key background drawable, so it matches the keys next to it.
		aTopListLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_keyboard.9"));
	}

	/**
	 * Although the class extends View, the widgets live in mLayout rather than in this View.
	 * Callers must add the returned layout to their hierarchy for anything to appear.
	 */
	public View GetView()
	{
		return mLayout;
	}
	
	//按键消息
	protected void OnKeyClick(View v) {
		// Passes the pressed view's id as the code and zeros for the remaining parameters. Every
		// key created in the constructor routes here.
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
	}
	
	/**
	 * Set in the constructor and used by the adapter to build row views.
	 */
	private Context mContext;
	
	public tdxButton 	btn1;
	public tdxButton 	btn2;
	public tdxButton 	btn3;
	public tdxButton 	btn4;
	public tdxButton 	btn5;
	public tdxButton 	btn6;
	public tdxButton 	btn7;
	public tdxButton 	btn8;
	public tdxButton 	btn9;
	public tdxButton 	btn0;
	public tdxButton 	btnLShift;
	public tdxButton 	btnRShift;
	public  tdxButtonV2 btndel;
	public  tdxButtonV2 btnCancel;
	public tdxButton 	btnDone;
	public tdxButton 	btnPoint;
	public tdxButton 	btnChg;
	public tdxButtonV2	btnClean;
	
	private ListView mListView;
	
	
	/**
	 * Supplies the preset rows. getItem and getItemId return placeholders, so only getCount and
	 * getView matter. Every getView call builds a fresh row and ignores convertView.
	 */
	private class PhoneGuyKeyAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return mListStr.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(true);
			theTextView.setGravity(Gravity.CENTER);
			// The row position is stored as a tag so the click listener can find its code without
			// holding a reference to the position.
			theTextView.setTag(position);
			theTextView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Casts the tag back to the row index and looks up the code. Position 0 sends
					// mListKey[0], which is 16515073.
					final Integer pos = (Integer) v.getTag();
					
					if (mOwnerView != null)
					{
						mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, mListKey[pos], 0, 0);
					}
				}
			});

			theTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mListStr[position]));
			theTextView.setTextColor(mClrtxt);
			theTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(Color.TRANSPARENT);
			
			// Each row is full width and one fifth of a scaled 330 units tall, so five rows cover
			// that height. For example, if the scaled value is 660, each row is 132 pixels.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(-1, 
					tdxAppFuncs.getInstance().GetValueByVRate(330)/5);
			
			theTextView.setLayoutParams(LP_childlayout);
			
			layout.setBackgroundColor(Color.TRANSPARENT);
			
			layout.addView(theTextView);
			
			return layout;
		}
	}
	
	
}
