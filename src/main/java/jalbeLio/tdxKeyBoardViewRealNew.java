/*
 * Shows a set of soft keyboard boards in a popup window and applies their key codes to an
 * EditText. The constructor builds every board once and makes mLayout the popup's content.
 * Afterwards, SetGuyKeyType, SetNumKeyBoard and the switch keys only swap those board views in and
 * out of mLayout. ShowKeyBoard or SetKeyBoardEdit must bind mEdit before any key reaches
 * OnKeyInput, because OnKeyInput reads it without a null check. OnKeyInput then either edits
 * mEdit's text at its cursor, forwards the key to the edit, or changes the layout; hiding resets
 * the layout to the base board of mbGuyKeyType.
 */
package jalbeLio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxEditTextBase;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;

import softKeyboard.tdxKeyBoardView;

/**
 * Keeps one instance of each board and re-adds the same board views on every switch instead of
 * rebuilding them.
 */
public class tdxKeyBoardViewRealNew extends tdxKeyBoardView
{
	public tdxNumKeyBoardNew mKeyboardNum = null;
	public tdxAbcKeyBoardNew mKeyboardAbc = null;
	public tdxPhoneGuyKeyBoardNew mPhoneGuyKeyBoard = null;
	public tdxQuickJyBuyNumKeyBoardNew mKeyboardQuickJyBuyNum = null;
	public tdxQuickJySellNumKeyBoardNew mKeyboardQuickJySellNum = null;
	//交易委托键盘
	public tdxJyWtJgNumKeyBoardNew mtdxJyWtJgNumKeyBoardNew = null;
	public tdxJyWtSlNumKeyBoardNew mtdxJyWtSlNumKeyBoardNew = null;
	/**
	 * Chooses the base board that SetGuyKeyType, SetNumKeyBoard and the 123 key put in mLayout: 0
	 * mKeyboardNum, 1 mPhoneGuyKeyBoard, 2 and 3 the quick buy and sell boards, 4 and 5 the two
	 * 交易委托 boards, 6 mKeyboardAbc alone, 7 abc and 8 phone board under the 123/ABC/中文 bar, 9 abc
	 * with symbols under the hide bar, 10 numeric with symbols.
	 */
	public int mbGuyKeyType	   = 0;		//0=数字键盘

	/**
	 * Holds mLayout; every show, hide and IsKeyBoardShow query goes through this window.
	 */
	private tdxBoardWindowNew popupWindow;
	/**
	 * Created on the first 16580612 key, then reused.
	 */
	private tdxSymbolKeyBoardNew mSymbolKeyboard;
	private LinearLayout  mLayout 		   = null;
	private LinearLayout.LayoutParams  mLP_KeyBoard 	   = null;
	/**
	 * Colours for the top bar labels: the selected colour for the label of the current board, the
	 * unselected colour for the others.
	 */
	private ColorStateList mColorState;
	/**
	 * The target of every key; also used to tell the previously bound edit that the keyboard is
	 * hiding.
	 */
	private EditText	  mEdit			   = null;
	/**
	 * The anchor for showing the popup; a change of owner makes ShowKeyBoard dismiss and re-show
	 * the popup.
	 */
	private View		  mOwnerView	   = null;
	/**
	 * Read only when the 123 key arrives while mbGuyKeyType is 6: a value of 1 puts the phone
	 * board back, and any other value leaves mLayout with no board.
	 */
	private int 		  mSwitchToKeyType = 0;
	private LinearLayout.LayoutParams  mLP_top          = null;
	private float 		  mfontTop;

	/**
	 * The boards receive this view so that they can be attached to it. The margins, the top bar
	 * size and the label colours are all computed once here.
	 */
	public tdxKeyBoardViewRealNew(Context context) 
	{
			super(context);
			
			if( mKeyboardAbc == null )
				mKeyboardAbc = new tdxAbcKeyBoardNew(context, this);
			
			if( mKeyboardNum == null )
				mKeyboardNum = new tdxNumKeyBoardNew(context, this);
			
			if( mPhoneGuyKeyBoard == null )
				mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoardNew(context, this);
			
			if( mKeyboardQuickJyBuyNum == null )
				mKeyboardQuickJyBuyNum = new tdxQuickJyBuyNumKeyBoardNew(context, this);
			
			if( mKeyboardQuickJySellNum == null )
				mKeyboardQuickJySellNum = new tdxQuickJySellNumKeyBoardNew(context, this);
			
			if( mtdxJyWtJgNumKeyBoardNew == null ) {
				mtdxJyWtJgNumKeyBoardNew = new tdxJyWtJgNumKeyBoardNew(context,this);
			}
			if( mtdxJyWtSlNumKeyBoardNew == null ) {
				mtdxJyWtSlNumKeyBoardNew = new tdxJyWtSlNumKeyBoardNew(context, this);
			}

			mLayout =new LinearLayout(context);
			mLayout.setOrientation(LinearLayout.VERTICAL);
			
			mLP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// The margin scales with the horizontal rate and is truncated; for example, a rate of
			// 2.0 gives 7.3, which becomes 7 px on every side.
			int nMargin = (int) (3.65f*tdxAppFuncs.getInstance().GetHRate());
			mLP_KeyBoard.setMargins(nMargin,nMargin,nMargin,nMargin);
			// The top bars share this height: full width and 50 units scaled by the vertical rate.
			mLP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetValueByVRate( 50 ));

			// The field initializer has just set mbGuyKeyType to 0, so the numeric board is the
			// one added here; other types are installed later by SetGuyKeyType.
			if(mbGuyKeyType == 0 )
			{
				mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
			}
			else if(  mbGuyKeyType == 1 )
			{
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if(  mbGuyKeyType == 2 )
			{
				mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
			}
			else if(  mbGuyKeyType == 3 )
			{
				mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
			}
			//交易委托类型键盘
			else if( mbGuyKeyType == 4 ) 
			{
				mLayout.addView(mtdxJyWtJgNumKeyBoardNew.GetView(), mLP_KeyBoard);
			}
			else if( mbGuyKeyType == 5 ) 
			{
				mLayout.addView(mtdxJyWtSlNumKeyBoardNew.GetView(), mLP_KeyBoard);
			}

			mLayout.setBackgroundColor(KEYBOARD_BKG);

			popupWindow = new tdxBoardWindowNew(mLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
			popupWindow.setOutsideTouchable(false);
			// ADJUST_RESIZE lets the window resize its content when a soft input method appears,
			// rather than pan it.
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() 
			{
				@Override
				public void onDismiss() 
				{
				}
			});
			// ColorStateList uses the first state set that matches, so the selected entry must
			// come first and the empty set last as the fallback.
			int[][] states = new int[][] { new int[] { android.R.attr.state_selected }, new int[] {} };
			int[] colors = new int[] { tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor2_Sel" ),tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor2_unSel")  };
			mColorState = new ColorStateList(states, colors);
			// Converts the configured "Font2" size into the text size used by all three top bar
			// labels.
			mfontTop  = tdxAppFuncs.getInstance().GetFontSize1080(tdxSizeSetV2.getInstance().getKeyboardFontInfo( "Font2").m_fSize );
	}

	/**
	 * Builds a fresh bar each time, so the highlighted label depends only on keyType: 8 selects
	 * 123 and 7 selects ABC, while 中文 has no selected case. The 123 and ABC labels send the same
	 * codes that OnKeyInput uses for the numeric and abc switches, but through onSwitchKeyBoard.
	 */
	@Override
	protected View getKeyBoardTop(int keyType) {
		LinearLayout topLayout = new LinearLayout(mContext);
		topLayout.setLayoutParams(mLP_top);
		topLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetKeyboardColor("BackColor2"));
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_lable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		tdxTextView numLable = new tdxTextView(mContext,1);
		numLable.SetCommboxFlag(true);
		numLable.setTextColor(mColorState);
		numLable.setSelected(keyType == 8 );
		numLable.setText("123");
		numLable.setTextSize(mfontTop);
		numLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSwitchKeyBoard(10485766, v);
			}
		});
		tdxTextView abcLable = new tdxTextView(mContext,1);
		abcLable.SetCommboxFlag(true);
		abcLable.setTextColor(mColorState);
		abcLable.setSelected(keyType == 7 ? true : false);
		abcLable.setText("ABC");
		abcLable.setTextSize(mfontTop);
		abcLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSwitchKeyBoard(10485765, v);
			}
		});
		tdxTextView chineseLable = new tdxTextView(mContext,1);
		chineseLable.SetCommboxFlag(true);
		chineseLable.setTextColor(mColorState);
		chineseLable.setText("中文");
		chineseLable.setTextSize(mfontTop);
		chineseLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes null so that onSwitchKeyBoard does not recolour this label before it
				// hides the popup.
				onSwitchKeyBoard(16580611, null);
			}
		});

		topLayout.addView(numLable,lp_lable);
		topLayout.addView(abcLable,lp_lable);
		topLayout.addView(chineseLable,lp_lable);

		return topLayout;
	}
	/**
	 * Builds a bar with a single hide button aligned to the right edge: 50 units wide, 10 units
	 * from the edge and vertically centred.
	 */
	private View getTopHideView(){
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setLayoutParams(mLP_top);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetKeyboardColor("BackColor2"));
		tdxButtonV2 buttonV2 = new tdxButtonV2(mContext);
		buttonV2.SetResName("btn_keyboard_hide","btn_keyboard_hide") ;
		buttonV2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through OnKeyInput so that this button hides the keyboard exactly as the
				// hide key does.
				OnKeyInput(10485767);//隐藏键盘
			}
		});
		RelativeLayout.LayoutParams lpBtn = new RelativeLayout.LayoutParams( tdxAppFuncs.getInstance().GetValueByVRate( 50 ), RelativeLayout.LayoutParams.MATCH_PARENT);
		lpBtn.addRule(RelativeLayout.CENTER_VERTICAL);
		lpBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpBtn.rightMargin = tdxAppFuncs.getInstance().GetValueByVRate( 10);
		buttonV2.setLayoutParams(lpBtn);
		layout.addView(buttonV2);

		return layout;
	}
	
	@Override
	public View GetView()
	{
		return mLayout;

	}
	
	/**
	 * Rebinds the target and anchor without showing the popup, and puts the cursor at the end of
	 * the text so that new keys append.
	 */
	@Override
	public void SetKeyBoardEdit(EditText edit, View view)
	{
		mOwnerView = view;
		mEdit = edit;
		mEdit.setSelection(mEdit.length());
	}

	/**
	 * Hides the system input method first so that it and this popup are not both on screen.
	 */
	@Override
	public void ShowKeyBoard(EditText edit, View view,boolean IsBottom) 
	{
		InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm!=null&&imm.isActive())
		{
			imm.hideSoftInputFromWindow(edit.getWindowToken(),0);
		}
		// When the owner changes, dismissing here makes isShowing false, so the code below shows
		// the popup again at the new anchor. The edit bound before is told that the keyboard has
		// hidden.
		if(mOwnerView != view)
		{
			popupWindow.dismiss();
			if(mEdit!=null&&mEdit instanceof tdxEditText) {
				((tdxEditText) mEdit).tdxKeyBoardHide();
			}
		}
		
		mOwnerView = view;
		mEdit = edit;
		mEdit.setSelection(mEdit.length());
		
		// The tag must be null or an Integer, otherwise this cast throws; null counts as 0.
		Integer nUseOffsetFlag = (Integer) edit.getTag();
		if( nUseOffsetFlag == null )
			nUseOffsetFlag = 0;
		
		if (!popupWindow.isShowing()) 
		{
			// In phone style, the popup goes to the bottom of the owner when the edit is outside
			// the main activity or when IsBottom is false. It drops down below the owner when the
			// tag is above 0. In every other case it goes to the bottom of the current managed
			// view.
			if( tdxAppFuncs.getInstance().IsPhoneStyle() )
			{
				if(!mEdit.getContext().equals(tdxAppFuncs.getInstance().getMainActivity()))
				{
					popupWindow.showAtLocation(mOwnerView, Gravity.BOTTOM, 0, 0);
				}
				else if(mOwnerView!=null&&!IsBottom)
				{
					popupWindow.showAtLocation(mOwnerView, Gravity.BOTTOM, 0, 0);
				}
				else if( mOwnerView != null && nUseOffsetFlag > 0 )
				{
					popupWindow.showAsDropDown(mOwnerView, 0, 0);
				}
				else
				{
					int nHeight = tdxAppFuncs.getInstance().GetNotConsistentHeight();
					if( nHeight == 0 )
					{
						if( android.os.Build.VERSION.SDK_INT >= 24)
							popupWindow.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM, 0, 0);
						else
							popupWindow.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(),Gravity.BOTTOM, 0, 0);
					}
					else
					{
						if( android.os.Build.VERSION.SDK_INT >= 24)
							popupWindow.showAtLocation(tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(), Gravity.BOTTOM, 0,0);
						else
							popupWindow.showAtLocation( tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView(),Gravity.BOTTOM, 0, 0);
					}
				}

				// On API levels below 24, the window is also updated after it is shown.
				if( android.os.Build.VERSION.SDK_INT < 24)
					popupWindow.update();
			}
			else
			{
				// Outside phone style, the window is shifted left by the main view width; for
				// example, a width of 1080 gives an x offset of -1080.
				popupWindow.showAtLocation(view, Gravity.LEFT, -tdxAppFuncs.getInstance().GetMainViewWidth(), 0);
				popupWindow.update();
			}
		}

		// Runs even when the popup was already showing, so the edit is told on every call.
		if(mEdit!=null&&mEdit instanceof tdxEditText) {
			((tdxEditText) mEdit).tdxKeyBoardShow();
		}
	}

	@Override
	public void SetEnter(String text) {
	// Only types 2 and 3 have a done button to relabel; the button switches to multi-line so a
	// longer label can wrap.
	if( mbGuyKeyType == 1 || mbGuyKeyType==0 )//这两种键盘没有快捷按钮
		{
		}
		else if( mbGuyKeyType == 2 )
		{
		if( mKeyboardQuickJyBuyNum != null )
			{
				mKeyboardQuickJyBuyNum.btnDone.setSingleLine(false);
				mKeyboardQuickJyBuyNum.btnDone.setText(text);
				}
			}
		else if( mbGuyKeyType == 3 )
		{
		if( mKeyboardQuickJySellNum != null )
			{
				mKeyboardQuickJySellNum.btnDone.setSingleLine(false);
				mKeyboardQuickJySellNum.btnDone.setText(text);
				}
			}
	}

	@Override
	public void HideKeyBoard(EditText edit) 
	{
		// Calls for an edit other than the bound one are ignored. For the bound edit, the layout
		// is reset to its base board even if the popup was already hidden.
		if( mEdit == edit )
			{
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				if (mEdit != null && mEdit instanceof tdxEditText) {
					((tdxEditText) mEdit).tdxKeyBoardHide();
				}
			}
			SetNumKeyBoard();
		}
	}

	@Override
	public void SetGuyKeyType( int mbFlag )
	{
		// Returns early when the type is unchanged, so a layout changed by a switch key stays as
		// it is. A value outside 0–10, such as 11, is stored but leaves the current views in
		// place.
		if( mbGuyKeyType == mbFlag )
		{
			return;
		}
		
		mbGuyKeyType = mbFlag;
		if(  mbGuyKeyType == 1 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
		}
		else if(  mbGuyKeyType == 6 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mKeyboardAbc.GetView(), mLP_KeyBoard);
		}
		else if(  mbGuyKeyType == 0 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
		}
		else if(  mbGuyKeyType == 2 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
		}
		else if(  mbGuyKeyType == 3 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
		}
		//交易委托类型键盘
		else if( mbGuyKeyType == 4 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mtdxJyWtJgNumKeyBoardNew.GetView(),mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 5 )
		{
			mLayout.removeAllViews();
			mLayout.addView(mtdxJyWtSlNumKeyBoardNew.GetView(),mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 7 ) {//abc
			mLayout.removeAllViews();
			mLayout.addView(getKeyBoardTop(mbGuyKeyType));
			mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);
		} else if( mbGuyKeyType == 8 ) { //123
			mLayout.removeAllViews();
			mLayout.addView(getKeyBoardTop(mbGuyKeyType));
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);

		}else if( mbGuyKeyType == 10 ) {//num with symble
			mLayout.removeAllViews();
			mLayout.addView(mKeyboardNum.getViewWithSymbol(), mLP_KeyBoard);
		}else if( mbGuyKeyType == 9 ) {//abc with symble
			mLayout.removeAllViews();
			mLayout.addView(getTopHideView());
			mLayout.addView(mKeyboardAbc.getViewWithSymbol(), mLP_KeyBoard);
		}
	}
	
	/**
	 * mEdit must already be bound. start is the selection start, so keys insert there without
	 * replacing a selected range.
	 */
	@Override
	protected void OnKeyInput(int nKeyCode) 
	{
		Editable editable = mEdit.getText();
		// Marks the edit before any change, so the edit can tell that the change came from this
		// keyboard.
		if( mEdit instanceof tdxEditText ) {
			((tdxEditText) mEdit).SetFromKeyFlag();
		}
		int start = mEdit.getSelectionStart();
		if(nKeyCode==10485767)//隐藏键盘
		{
			hideKeyboard();
		}
		else if(nKeyCode==10485764) //回车
		{
			if(mEdit instanceof tdxEditTextBase)
				((tdxEditTextBase)mEdit).InputEnter();
		}
		else if(nKeyCode==10485763) //删除
		{
			//空串时不崩溃
			if(editable!=null&&editable.length()>0&&start>0)
			{
				editable.delete(start-1, start);
			}
		}
		else if(nKeyCode==10485761) //左移光标
		{
			if(start>0)
			{
				mEdit.setSelection(start-1);
			}
		}
		else if(nKeyCode==10485762) //右移光标
		{
			// The cursor can move to at most the text length, which is the position after the last
			// character.
			if(start<mEdit.length())
			{
				mEdit.setSelection(start+1);
			}
		}
		else if(nKeyCode==10485765) //abc
		{
			mLayout.removeAllViews();
			if( mbGuyKeyType == 8 || mbGuyKeyType == 7) {// 123 和abc
				mLayout.addView(getKeyBoardTop(7));
			}
			if( mbGuyKeyType == 9 || mbGuyKeyType == 10) {// symble和abc
				mLayout.addView(getTopHideView());
				mLayout.addView(mKeyboardAbc.getViewWithSymbol(),mLP_KeyBoard);
			}else{
				mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);
			}
			if( mEdit instanceof tdxEditText ) {
				((tdxEditText) mEdit).inputModeChange(nKeyCode);
			}
		}
		else if(nKeyCode==10485766) //切换数字键盘
		{
			mLayout.removeAllViews();
			if( mbGuyKeyType == 1 )
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			else if(mbGuyKeyType == 0)//数字键盘
				mLayout.addView(mKeyboardNum.GetView(),mLP_KeyBoard);
			else if(mbGuyKeyType == 2)//快速买入
				mLayout.addView(mKeyboardQuickJyBuyNum.GetView(),mLP_KeyBoard);
			else if(mbGuyKeyType == 3)//快速卖出
				mLayout.addView(mKeyboardQuickJySellNum.GetView(),mLP_KeyBoard);
			else if(mbGuyKeyType == 4)
				mLayout.addView(mtdxJyWtJgNumKeyBoardNew.GetView(),mLP_KeyBoard);//价格
			else if(mbGuyKeyType == 5)
				mLayout.addView(mtdxJyWtSlNumKeyBoardNew.GetView(),mLP_KeyBoard);//数量
			else if(mbGuyKeyType == 6) {//纯abc键盘
				if(mSwitchToKeyType == 1)
					mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == 7 || mbGuyKeyType == 8 ){// abc和123 回123
				mLayout.addView(getKeyBoardTop(8));
				mLayout.addView(mPhoneGuyKeyBoard.GetView(),mLP_KeyBoard);
			}else if(mbGuyKeyType == 10) {//符号键盘返回
				mLayout.addView(mKeyboardNum.getViewWithSymbol(),mLP_KeyBoard);
			}
			if( mEdit instanceof tdxEditText ) {
				((tdxEditText) mEdit).inputModeChange(nKeyCode);
			}
		}
		else if(nKeyCode==10485769) //清空键盘输入框
		{
			// The text is cleared first, and the clean message is sent afterwards.
			mEdit.setText("");
			//清空时通知
			if( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendCleanMsg();
			}
		}
		else if(nKeyCode == 14680065)//上证指数
		{
			if( mEdit instanceof tdxEditText )
			{
			    // Opens the quote view with the code, name and market number given here, then
			    // tells the edit which function key was pressed.
			    tdxProcessHq.getInstance().OpenHqGgView("999999", "上证指数", 1, "");
				((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
			}
		}
		//深证成指
		else if(nKeyCode == 14680066)
		{
			if( mEdit instanceof tdxEditText )
			{
				tdxProcessHq.getInstance().OpenHqGgView("399001", "深证成指", 0,"");
				((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
			}
		}
		else if(nKeyCode == 15728643){
			// Replaces the first trimmed-length characters with the prefix; for example, "600519"
			// has a trimmed length of 6 and becomes "300". Trailing spaces survive, so "60 "
			// becomes "300 ".
			editable.replace(0,mEdit.getText().toString().trim().length(),"300");
		}
		else if(nKeyCode == 15728644){
			editable.replace(0,mEdit.getText().toString().trim().length(),"600");
		}
		else if(nKeyCode == 15728641){
			editable.replace(0,mEdit.getText().toString().trim().length(),"601");
		}
		else if(nKeyCode == 15728642){
			editable.replace(0,mEdit.getText().toString().trim().length(),"603");
		}
		else if(nKeyCode == 15728645){
			editable.replace(0,mEdit.getText().toString().trim().length(),"000");
		}
		else if(nKeyCode == 15728646){
			editable.replace(0,mEdit.getText().toString().trim().length(),"002");
		}
		else if(nKeyCode == 16384001){
			// This key and the fixed strings that follow are inserted at the cursor, without
			// replacing anything.
			editable.insert(start, "HZ");
		}
		else if(nKeyCode == 14680068)//香港创业板指数
		{
			if( mEdit instanceof tdxEditText )
			{
				tdxProcessHq.getInstance().OpenHqGgView("GEM", "香港创业板指数", 27,"");
				((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
			}
		}
		//恒生指数
		else if(nKeyCode == 14680067)
		{
			if( mEdit instanceof tdxEditText )
			{
				tdxProcessHq.getInstance().OpenHqGgView("HSI", "恒生指数", 27,"");
				((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
			}
		}
		else if(nKeyCode == 16384002){
			editable.insert(start, "00");
		}
		else if(nKeyCode == 16384003){
			editable.insert(start, "01");
		}
		else if(nKeyCode == 16384004){
			editable.insert(start, "02");
		}
		else if(nKeyCode == 16384006){
			editable.insert(start, "03");
		}
		else if(nKeyCode == 16384007){
			editable.insert(start, "06");
		}
		else if(nKeyCode == 16384005){
			editable.insert(start, "08");
		}
		else if(nKeyCode == 16449537){
			editable.insert(start, "IF");
		}
		else if(nKeyCode == 16449538){
			editable.insert(start, "TF");
		}
		else if(nKeyCode == 16449539){
			editable.insert(start, "AG");
		}
		else if(nKeyCode == 16449540){
			editable.insert(start, "AU");
		}
		else if(nKeyCode == 16449541){
			editable.insert(start, "IC");
		}
		else if(nKeyCode == 16515073){
			if( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(1342177433);
			}
		}
		else if(nKeyCode == 16515074){
			if( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(1342177434);
			}
		}
		else if(nKeyCode == 16515075){
			if( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(1342177435);
			}
		}
		else if(nKeyCode == 16515076){
			if( mEdit instanceof tdxEditTextBase )
			{
				((tdxEditTextBase)mEdit).SendWarehouseInput(1342177436);
			}
		}
		else if(nKeyCode == 16515077){
			// 输入金额: no screen takes an amount from the keyboard, so the key types nothing.
		}
		else if(nKeyCode == 16449542){
			editable.insert(start, ".");
		}
		else if(nKeyCode == 16449544){
			editable.insert(start, "-");
		}
		else if(nKeyCode == 16449543){
			editable.insert(start, "/");
		} else if( 16580612 == nKeyCode ) {//符号键盘
			// Shows the symbol board under the hide bar; mbGuyKeyType is left unchanged, so the
			// 123 key and hiding fall back to the base board.
			mLayout.removeAllViews();
			if( mSymbolKeyboard == null ) {
				mSymbolKeyboard = new tdxSymbolKeyBoardNew(mContext, this);
			}
			mLayout.addView(getTopHideView());
			mLayout.addView(mSymbolKeyboard.GetView(), mLP_KeyBoard);
			if( mEdit instanceof tdxEditText ) {
				((tdxEditText) mEdit).inputModeChange(nKeyCode);
			}
		}
		else{
			// Any code not matched above is taken as a character: for example, 65 inserts 'A'.
			editable.insert(start, Character.toString((char)nKeyCode));
		}

	}

	/**
	 * Uses the same mapping as SetGuyKeyType but has no early return, so calling it always
	 * rebuilds mLayout. A type without a case leaves mLayout empty.
	 */
	@Override
	public void SetNumKeyBoard()
	{
		mLayout.removeAllViews();
		if(  mbGuyKeyType == 1 )
		{
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);

		}
		else if(mbGuyKeyType == 0)
		{
			mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);

		}
		else if(mbGuyKeyType == 2)
		{
			mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
		}
		else if(mbGuyKeyType == 3)
		{
			mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
		}
		//交易委托键盘
		else if(mbGuyKeyType == 4 )
		{
			mLayout.addView(mtdxJyWtJgNumKeyBoardNew.GetView(),mLP_KeyBoard);
		}
		else if(mbGuyKeyType == 5)
		{
			mLayout.addView(mtdxJyWtSlNumKeyBoardNew.GetView(),mLP_KeyBoard);
		}
		else if(mbGuyKeyType == 6)
		{
			mLayout.addView(mKeyboardAbc.GetView(), mLP_KeyBoard);
		}
		else if( mbGuyKeyType == 8 )//123
		{
			mLayout.addView(getKeyBoardTop(mbGuyKeyType));
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
		}else if(mbGuyKeyType == 7 ){//abc
			mLayout.addView(getKeyBoardTop(mbGuyKeyType));
			mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);
		}else if(mbGuyKeyType == 9 ){//abc with symble
			mLayout.addView(getTopHideView());
			mLayout.addView(mKeyboardAbc.getViewWithSymbol(),mLP_KeyBoard);
		}
		else if(mbGuyKeyType == 10 ){//num with symble
			mLayout.addView(mKeyboardNum.getViewWithSymbol(),mLP_KeyBoard);
		}
	}
	
	@Override
	public boolean IsKeyBoardShow()
	{
		return popupWindow.isShowing();
	}
	
	@Override
	protected void hideKeyboard() 
	{
		// The edit is notified before the window closes. The layout is then reset, so the next
		// show starts from the base board.
		if(mEdit!=null&&mEdit instanceof tdxEditText)
			((tdxEditText)mEdit).tdxKeyBoardHide();
		popupWindow.dismiss();
		
		SetNumKeyBoard();
	}
	
	/**
	 * Moves focus to the nearest focusable view below mEdit and falls back to the owner when none
	 * exists; mEdit must be bound whenever mOwnerView is set.
	 */
	private void SetNextEditFoucs()
	{
		
		if (mOwnerView != null)
		{
			View view = mEdit.focusSearch(View.FOCUS_DOWN );
			if(view != null)
				view.requestFocus();
			else
			{
				mOwnerView.requestFocus(View.FOCUS_FORWARD);
				return;
			}
		}
	}

	@Override
	public void setSwitchKeyType(int switchKeyType) {
		mSwitchToKeyType = switchKeyType;
	}

	/**
	 * Unlike OnKeyInput, the abc and 123 cases always rebuild with the top bar, whatever
	 * mbGuyKeyType is. The 中文 case hides this popup and forces the system input method to show.
	 * Every code, including unknown ones, is then reported to the edit.
	 */
	private void onSwitchKeyBoard(int keyCode,View v) {
		if( v != null) {
			((tdxTextView) v).setTextColor(Color.rgb(80, 146, 220));
		}
		switch (keyCode) {
			case 10485765: {
				mLayout.removeAllViews();
					mLayout.addView(getKeyBoardTop(7));
					mLayout.addView(mKeyboardAbc.GetView(),mLP_KeyBoard);
			}break;
			case 10485766: {
				mLayout.removeAllViews();
					mLayout.addView(getKeyBoardTop(8));
					mLayout.addView(mPhoneGuyKeyBoard.GetView(),mLP_KeyBoard);
			}break;
			case 16580611: {
				hideKeyboard();
				InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm!=null) {
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}
			}break;
			default:
				break;
		}
		if( mEdit instanceof tdxEditText ) {
			((tdxEditText) mEdit).inputModeChange(keyCode);
		}
	}
}
