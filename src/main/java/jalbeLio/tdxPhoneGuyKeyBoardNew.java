/*
 * Builds a numeric keypad for the owner view, with a side list of preset entries on its left. The
 * constructor creates every button, nests four rows of keys beside a ListView inside one vertical
 * LinearLayout, and keeps that layout for GetView. Each key press and each tap on a side entry
 * goes to the owner as a TDXMSG_CLICLKEYBTN notify carrying an integer code. For a key, the code
 * is the button id. For a side entry, it comes from one of three parallel label/code array pairs,
 * chosen by the value of GetMainJyDllx each time it is read.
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
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardView;

public class tdxPhoneGuyKeyBoardNew extends View  
{
	 /**
	  * Receives every notify from OnKeyClick and from the side list; OnKeyClick dereferences it
	  * with no null check, so it must be set before any key is pressed.
	  */
	 private UIViewBase mOwnerView=null;
	
   /**
    * Root of the whole keypad; callers place this view on screen through GetView, not the
    * tdxPhoneGuyKeyBoardNew instance itself.
    */
   private LinearLayout mLayout = null;

   
   /**
    * Default side list labels; entry i pairs with mListKey[i], so both arrays must keep the same
    * length and order.
    */
   private String mListStr[] = new String[]{
           "600",
           "601",
           "000",
           "002",
           "300",
           "603",
           "\u6caa\u6307",//"沪指"
           "\u6df1\u6307",//"深指"
           ".",
           "-",
           "/"
           };
   // key codes sent to the owner view for the side list entries above
   private int[] mListKey = new int[]{
           15728644,
           15728641,
           15728645,
           15728646,
           15728643,
           15728642,
           14680065,
           14680066,
           16449542,
           16449544,
           16449543};

   /**
    * Side list labels used when GetMainJyDllx returns 3, paired index for index with mListKeyHK.
    */
   private String mListStrHK[] = new String[]{
	            "00",
	            "01",
	            "02",
	            "03",
	            "06",
	            "08",
	            "HSI",
	            "GEM",
	            ".",
	            "-",
	            "/"
	            };
    private int[] mListKeyHK = new int[]{
	            16384002,
	            16384003,
	            16384004,
	            16384006,
	            16384007,
	            16384005,
	            14680067,
	            14680068,
	            16449542,
	            16449544,
	            16449543};
    
    /**
     * Side list labels used when GetMainJyDllx returns 2, paired index for index with mListKeyQH;
     * eight entries, so the list is shorter in this case.
     */
    private String mListStrQH[] = new String[]{
            "IF",
            "TF",
            "AG",
            "AU",
            "IC",
            ".",
            "-",
            "/"
            };
    private int[] mListKeyQH = new int[]{
            16449537,
            16449538,
            16449539,
            16449540,
            16449541,
            16449542,
            16449544,
            16449543};
    
   /**
    * Key text colour, reused by the adapter for the side list text.
    */
   public int mClrtxt = 0;
   private Context mContext;
   /**
    * Text size for side list entries, read once here and applied on each getView call.
    */
   private float mFontLeftSide;
   /**
    * Fixed row height for each side list entry, scaled by GetValueByVRate.
    */
   private int mSideItemHeight;
    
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

	public tdxPhoneGuyKeyBoardNew(Context context,UIViewBase ViewOwner) 
	{
		super(context);

		int clrtxt = 0;
		int colorBtnTxt = 0;

		mOwnerView=ViewOwner;
		mContext = context;

		// Font1 sizes the digit and symbol keys, while Font4 sizes the word keys (Done, ABC, and
		// btnClean).
		float mFontSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font1").m_fSize);
		float nWzFontSize = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font4").m_fSize);
		
		mClrtxt =
				tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor");
		clrtxt = mClrtxt;
		// The Done key alone uses this colour; every other key uses mClrtxt.
		colorBtnTxt =
				tdxColorSetV2.getInstance().GetKeyboardColor("BtnTxtColor");
		mFontLeftSide = tdxAppFuncs.getInstance().GetFontSize1080(
				tdxSizeSetV2.getInstance().getKeyboardFontInfo("Font3").m_fSize);
		mSideItemHeight =
				tdxAppFuncs
						.getInstance()
						.GetValueByVRate(
								tdxSizeSetV2.getInstance().getKeyboardEdge("Height1")
										);

		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The screen width is split into five columns: one for the side list and four for the keys
		// in each row. The keyboard height is split into four rows. For example, a width of 1080
		// gives 216 per key, and the Done key gets twice that, 432.
		int nKeyWidth = tdxAppFuncs.getInstance().GetWidth() / 5;
		int nKeyHeight = tdxAppFuncs.getInstance().GetQuickJyKeyboardHeight()/4;
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Done spans two columns, so row 4 (ABC, 0, Done) fills the same four columns as rows 1–3.
		LP_KeyBtnLong.width = nKeyWidth * 2;
		LP_KeyBtnLong.height = nKeyHeight;
		LP_KeyBtnLong.gravity = Gravity.CENTER;

		// The left inset adds half of (width − height) to the top inset so that the icon area left
		// inside the button is square. For example, a key of 216×150 with a top inset of 10 gives
		// a left inset of 10 + 33 = 43, leaving 216 − 86 = 130 by 150 − 20 = 130.
		int nImageTopMargin = tdxAppFuncs.getInstance().GetValueByVRate(10.5f);
		int nImageLeftMargin = nImageTopMargin
				+ (LP_KeyBtn.width - LP_KeyBtn.height) / 2;

		// Each button's id is the code that OnKeyClick forwards to the owner. For digit keys it
		// equals the character code of the label, so '1' is 49, and '.' below is 46. Keep ids
		// unique, because the owner tells keys apart only by this value.
		btn1 = new tdxButton(context);
		btn1.SetResName( "btn_keyboard", "btn_keyboard_p");
		btn1.setTypeface(Typeface.DEFAULT);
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
		btn2.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn3.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn4.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn5.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn6.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn7.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn8.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn9.SetResName( "btn_keyboard", "btn_keyboard_p");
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
		btn0.SetResName( "btn_keyboard", "btn_keyboard_p");
		btn0.setId(48);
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

		// Left and right shift keys are built and wired to OnKeyClick here, but none of the rows
		// below adds them.
		btnLShift = new tdxButton(context);
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName( "btn_keyboard", "btn_keyboard_p");
		btnLShift.setId(10485761);
		btnLShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u5de6\u79fb"));//"左移"
		btnLShift.SetTextColor(clrtxt);

		btnLShift.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}

		});

		btnRShift = new tdxButton(context);
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetResName( "btn_keyboard", "btn_keyboard_p");
		btnRShift.setId(10485762);
		btnRShift.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u53f3\u79fb"));//"右移"
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);

		btnRShift.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}

		});

		// tdxButtonV2 takes an icon resource plus four insets in place of text; the same
		// nImageLeftMargin/nImageTopMargin pair is used for the hide key below.
		btndel = new tdxButtonV2(context);		
		btndel.SetResName( "btn_keyboard", "btn_keyboard_p","btn_keyboard_del",
				nImageLeftMargin, nImageTopMargin, nImageLeftMargin,
				nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(10485763);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);

		btndel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}

		});

		btnCancel = new tdxButtonV2(context);

		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetResName( "btn_keyboard", "btn_keyboard_p","btn_keyboard_hide",
				nImageLeftMargin, nImageTopMargin, nImageLeftMargin,
				nImageTopMargin);
		btnCancel.setId(10485767);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);

		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}

		});

		// Done is the only key drawn with colorBtnTxt and the word font size.
		btnDone = new tdxButton(context);

		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetResName( "btn_keyboard", "btn_keyboard_p");
		btnDone.setId(10485764);
		btnDone.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u786e\u5b9a"));//"确定"
		btnDone.SetTextColor(colorBtnTxt);
		btnDone.setTextSize(nWzFontSize);

		btnDone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnPoint = new tdxButton(context);
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetResName( "btn_keyboard", "btn_keyboard_p");
		btnPoint.setId(46);
		btnPoint.setText(".");
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);

		btnPoint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		// The ABC key only reports its id; any change of input mode is left to the owner.
		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName( "btn_keyboard", "btn_keyboard_p");
		btnChg.setId(10485765);
		btnChg.setText("ABC");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(nWzFontSize);
		btnChg.SetFakeBoldText(true);

		btnChg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		// btnClean has no icon resource, only a text label passed through ConvertJT2FT.
		btnClean = new tdxButtonV2(context);

		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.SetResName( "btn_keyboard", "btn_keyboard_p");
		btnClean.setId(10485769);
		btnClean.setText(tdxAppFuncs.getInstance().ConvertJT2FT("\u951f\u65a4\u62f7\u951f?"));
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(nWzFontSize);

		btnClean.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OnKeyClick(v);
			}

			
		});

		// Nesting is mLayout → aTopLayout (horizontal) → [aTopListLayout holding the ListView |
		// aTopKeyRowLayout holding rows 1–4].
		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout mLayoutRow1 = new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow2 = new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow3 = new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout mLayoutRow4 = new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout aTopLayout = new LinearLayout(context);
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout aTopListLayout = new LinearLayout(context);
		LinearLayout aTopKeyRowLayout = new LinearLayout(context);
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Fixed to one key width so that the side list lines up as the fifth column.
		LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams(
				nKeyWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Order matters: the side list is added first, so it sits to the left of the keys.
		aTopLayout.addView(aTopListLayout, LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout, LP_TopKeyRowLayout);
		
		aTopKeyRowLayout.addView(mLayoutRow1, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow3, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow4, LP_KeyBoard);
		
		mLayout.addView(aTopLayout, LP_TopLayout);
		
		// All four key rows share the same LP_KeyBtn instance, so its width and height must be
		// final before these calls.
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
		
		// Row 4 has three views, and Done uses LP_KeyBtnLong to cover the fourth column.
		mLayoutRow4.addView(btnChg, LP_KeyBtn);
		mLayoutRow4.addView(btn0, LP_KeyBtn);
		mLayoutRow4.addView(btnDone, LP_KeyBtnLong);


		// Side list of preset entries; each row's click handler is set in
		// PhoneGuyKeyAdapter.getView, not through the ListView.
		ListView mListView = new ListView(context);
		mListView.setDivider(new ColorDrawable(tdxColorSetV2.getInstance()
				.GetKeyboardColor("DivideColor")));
		mListView.setDividerHeight(1);
		// A transparent selector and background let the 9-patch set on aTopListLayout show
		// through.
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setBackgroundColor(Color.TRANSPARENT);

		mListView.setAdapter(new PhoneGuyKeyAdapter());
		mListView.setFadingEdgeLength(0);

		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A one-unit top gap scaled by GetVRate and truncated to int; at a rate of 1.5 it becomes
		// 1 pixel.
		LP_List.topMargin = (int) (1 * tdxAppFuncs.getInstance().GetVRate());

		aTopListLayout.addView(mListView, LP_List);
		
		// The side list column is drawn with the same btn_keyboard 9-patch as the keys.
		aTopListLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("btn_keyboard.9"));
		
	}

	/**
	 * Returns the keypad built in the constructor; the same layout instance is returned on every
	 * call.
	 */
	public View GetView() {
		return mLayout;
	}

	/**
	 * Shared click handler for every key; the owner reacts to the id, and the last two arguments
	 * are always 0.
	 */
	protected void OnKeyClick(View v) 
	{
		mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);

	}// OnKeyClick

	// /////////////////////////////////////////////////////////////////////////

	private class PhoneGuyKeyAdapter extends BaseAdapter 
	{
		
		/**
		 * Supplies the side list rows and reads GetMainJyDllx at each call instead of caching it:
		 * 2 selects the QH arrays, 3 selects the HK arrays, and any other value selects the
		 * default arrays.
		 */
		public PhoneGuyKeyAdapter() 
		{
			super();
		}

		@Override
		public int getCount() 
		{			
			// The count comes from the label array, so the matching code array must be at least as
			// long, or a tap on the last rows would index past its end.
			return (tdxAppFuncs.getInstance().GetMainJyDllx() == 2) 
			? mListStrQH.length 
			: ((tdxAppFuncs.getInstance().GetMainJyDllx() == 3) 
					? mListStrHK.length : mListStr.length);
		}

		/**
		 * Neither getItem nor getItemId is used by the click path; rows are found through the view
		 * tag.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		/**
		 * A new row is built on each call and convertView is never reused, so scrolling allocates
		 * fresh views.
		 */
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String name;

			LinearLayout layout;
			layout = new LinearLayout(mContext);

			tdxTextView theTextView = new tdxTextView(mContext,
					1);
			theTextView.SetCommboxFlag(true);

			theTextView.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.CENTER);

			// The position is stored as an autoboxed Integer and cast back in onClick to pick the
			// code.
			theTextView.setTag(position);


			theTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer pos = (Integer) v.getTag();
					
					if (mOwnerView != null)
					{
						// GetMainJyDllx is read again at tap time, so the code is taken from
						// whichever array pair matches at that moment, not necessarily the one
						// used to draw the label.
						if (tdxAppFuncs.getInstance().GetMainJyDllx() == 2){
							
							mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, 
									mListKeyQH[pos], 0, 0);
						}else if (tdxAppFuncs.getInstance().GetMainJyDllx() == 3){
							
							mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, 
									mListKeyHK[pos], 0, 0);
						}else{
							
							mOwnerView.SendNotify(HandleMessage.TDXMSG_CLICLKEYBTN, 
									mListKey[pos], 0, 0);
						}
					}//if (mOwnerView != null)
				}
			});//theTextView.setOnClickListener
			
			// The same three-way choice as getCount; the chosen array must agree with the one
			// getCount used for position to stay in range.
			if (tdxAppFuncs.getInstance().GetMainJyDllx() == 2){
				
				name = mListStrQH[position];
			
			}else if (tdxAppFuncs.getInstance().GetMainJyDllx() == 3){
				
				name = mListStrHK[position];
			
			}else{
			
				// Only default labels pass through ConvertJT2FT; HK and QH labels are shown as
				// stored.
				name = mListStr[position];
			
				name = tdxAppFuncs.getInstance().ConvertJT2FT(name);
			}
			
			theTextView.setText(name);

			theTextView.setTextColor(mClrtxt);
			theTextView.setTextSize(mFontLeftSide);
			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(Color.TRANSPARENT);

			// The width matches the list column; the height is the fixed mSideItemHeight, so with
			// eleven entries the list scrolls whenever 11 × mSideItemHeight exceeds the keyboard
			// height.
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					mSideItemHeight);

			theTextView.setLayoutParams(LP_childlayout);

			layout.setBackgroundColor(Color.TRANSPARENT);
			layout.addView(theTextView);

			// The TextView is wrapped in a transparent LinearLayout, and that wrapper, not the
			// TextView, becomes the list row.
			return layout;
		}

	}// end PhoneGuyKeyAdapter



}//public class tdxPhoneGuyKeyBoardNew extends View
