/*
 * Stock-code lookup panel: a code list sits beside a numeric soft keyboard, and the keyboard can
 * be swapped for a letter keyboard. Key presses arrive in onNotify as TDXMSG_CLICLKEYBTN, and
 * OnKeyInput applies them to mEdit, which is never added to this layout. After each change to the
 * text, the text is copied onto the button given to SetXgxx and sent as JAMSG_REQSTR. OnViewNotify
 * passes that text to the list's FindSymbol. SetXgxx must be called before any input, because the
 * watcher and the close keys use the button and the popup it supplies.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxButton;

import softKeyboard.tdxAbcKeyBoard;
import softKeyboard.tdxNumGuyKeyBoard;

public class UIKeyGuyView extends UIViewBase 
{
	private static final  int JAMSG_REQSTR      = 0x1001;      // 请求字串
	private static final  int JAMSG_CLEANHIS    = 0x1002;	 	// 清除历史的匹配记录
	private static final  int JAMSG_REDRAWLIST  = 0x1003;	 	// 重绘列表
	private static final int JAMSG_CANCELVIEW   = 0x1004;       // 取消界面
	private static final int JAMSG_CLICK03      = 0x1005;       // 点击自定义按钮
	private static final int JAMSG_CLICK04      = 0x1006;       // 点击自定义按钮
	private static final int UIKEYGUIVIEW_DMLIST= 0x0001;     	// 代码列表
	private static final int UIKEYGUIVIEW_KEYNUM= 0x0002;      	// 数字键盘
	private static final int UIKEYGUIVIEW_KEYABC= 0x0003;      	// 字母键盘

	/**
	 * This field and the button below are set only by SetXgxx and stay null until then.
	 */
	private PopupWindow popupWindow = null;   //输入框窗口
	private tdxButton mImagePyxg = null;     //拼音选股窗口显示输入图标

	private EditText mEdit = null;  //输入框

	private tdxNumGuyKeyBoard mKeyBoardNum = null;     //数字软键盘
	public tdxAbcKeyBoard mKeyboardAbc = null;         //字母键盘

	private LinearLayout mLayout = null;
	private CTRLListbox mDmList = null;

	public UIKeyGuyView(Context context)
    {
        super(context);
		//初始化Native 类
		mNativeClass = "CUIKeyGuyView";
		//EditText状态改变监听
		mEdit = new EditText(context);
		//设置字符长度为6
		mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		// Registered in the constructor, so it fires on every change to the text, including the
		// setText calls made by the preset keys, CleanInputCont and cancel.
		mEdit.addTextChangedListener(new TextWatcher() {					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, 
							int after) {

					}
					
					@Override
					public void afterTextChanged(Editable s) {
						// The length filter caps the text at 6 characters, for example "600000".
						// An empty text is sent as well, so clearing the field also starts a
						// lookup with "".
						String szStr = mEdit.getText().toString().trim();
						mImagePyxg.setText(szStr);
						tdxParam param = new tdxParam();
						param.setTdxParam(0, 3, szStr);
						OnViewNotify(UIKeyGuyView.JAMSG_REQSTR, param);
					}
				});
    }

	@Override
	public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        mHandler = ahandler;
        //水平布局
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
        SetShowView(mLayout);

		//股票列表
		mDmList = new CTRLListbox(context);
        // The list is created on every InitView. The keyboards below are guarded by null checks,
        // so a repeated InitView reuses the existing keyboards.
        mDmList.InitControl( mViewType+UIKEYGUIVIEW_DMLIST, nNativeViewPtr, mHandler, context, this);
        mDmList.setId(UIKEYGUIVIEW_DMLIST);
        //数字键盘
        if (mKeyBoardNum == null) {
			mKeyBoardNum = new tdxNumGuyKeyBoard(context, this);
			mKeyBoardNum.setId(UIKEYGUIVIEW_KEYNUM);
		}
		//字母键盘
		if (mKeyboardAbc == null) {
			mKeyboardAbc = new tdxAbcKeyBoard(context, this);
			mKeyboardAbc.setId(UIKEYGUIVIEW_KEYABC);
		}
        //布局View
		LinearLayout.LayoutParams LP_DmList = new LinearLayout.LayoutParams((int)(200 * myApp.GetHRate()), LinearLayout.LayoutParams.FILL_PARENT);
		mDmList.setLayoutParams(LP_DmList);
		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mKeyBoardNum.setLayoutParams(LP_KeyBoard);
		mLayout.addView(mDmList);
		// The numeric keyboard is shown first; OnKeyInput swaps it with the letter keyboard on
		// keys -2 and -1.
		mLayout.addView(mKeyBoardNum.GetView(),LP_KeyBoard);
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        return mLayout;
    }

    public void SetXgxx(PopupWindow pop, tdxButton Pyxg)
	{
		popupWindow = pop;
		mImagePyxg = Pyxg;
	}

 	//清除输入窗口内容
	public void CleanInputCont()
	{
		// setText("") already fires the watcher with an empty string; JAMSG_CLEANHIS follows it.
		mEdit.setText("");
		tdxParam param = new tdxParam();
		OnViewNotify( JAMSG_CLEANHIS, param);
	}

	/**
	 * The typed text (JAMSG_REQSTR) is looked up by the code list, as the native peer did.
	 */
	@Override
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		// The lookup happens before the base call; the list is skipped if InitView has not created
		// it yet.
		if (nMsgId == JAMSG_REQSTR && mDmList != null)
			mDmList.FindSymbol(param.getParamByNo(0));
		return super.OnViewNotify(nMsgId, param);
	}

	@Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
    {
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_CLICLKEYBTN:
		{
			// The key code must be the first of exactly two values and have type 0; other shapes
			// are ignored.
			if(param.getParamNum() != 2)
				break;

			if(param.getParamTypeByNo(0) != 0)
				break;

			int nKeyCode = Integer.parseInt(param.getParamByNo(0));
			OnKeyInput(nKeyCode);
			break;
		}
		case JAMSG_CANCELVIEW:
		{
			// Clears the text first, which triggers one last empty lookup, and then closes the
			// popup supplied by SetXgxx.
			mEdit.setText("");
			popupWindow.dismiss();
			break;
		}
		case JAMSG_REDRAWLIST:
		{
			if (mDmList != null) {
				// Resets the list's contents and then invalidates the whole layout so it redraws.
				mDmList.OnCtrlNotify(HandleMessage.TDXMSG_HQBASE_RESETLIST,null);
			}
			mLayout.invalidate();
			break;
		}
		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
    }

	protected void OnKeyInput(int nKeyCode)
	{
		Editable editable = mEdit.getText();
		int start = mEdit.getSelectionStart();
		int end = editable.length();
		// Key codes -3 and -100 both just close the popup and leave the text unchanged.
		if (nKeyCode == -3)  //关闭键盘
		{
			popupWindow.dismiss();
		}else if (nKeyCode == -100)  //关闭键盘
		{
			popupWindow.dismiss();
		}else if (nKeyCode == 15728643) {  //自定义键
			// The custom keys send their message with a null param. The OnViewNotify override
			// reads param only for JAMSG_REQSTR.
			OnViewNotify(JAMSG_CLICK03, null);
		}else if (nKeyCode == 15728644) {  //自定义键
			OnViewNotify(JAMSG_CLICK04, null);
		}else if (nKeyCode == 15729408) {  //自定义键 输入300
			// The preset keys replace the whole text and put the cursor after it; for example,
			// "300" followed by the key 49 gives "3001".
			mEdit.setText("300");
			mEdit.setSelection(3);
		}else if (nKeyCode == 15730176) {  //自定义键 输入600
			mEdit.setText("600");
			mEdit.setSelection(3);
		}else if (nKeyCode == 15728640){  //自定义键 输入000
			mEdit.setText("000");
			mEdit.setSelection(3);
		}
		else if (nKeyCode == -5)  //删除键
		{
			// Removes the character just before the cursor; with the cursor at 0 or an empty text,
			// nothing happens.
			if (editable != null && editable.length() > 0 && start > 0) {
				editable.delete(start - 1, start);
			}
		}
		else if (nKeyCode == -2)  //字母键盘
		{
			LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Removes the numeric keyboard and adds the letter keyboard in its place; key -1 below
			// does the reverse.
			mLayout.removeView(mKeyBoardNum.GetView());
			mLayout.addView(mKeyboardAbc.GetView(),LP_KeyBoard);
		}
		else if (nKeyCode == -1)  //数字键
		{
			LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.removeView(mKeyboardAbc.GetView());
			mLayout.addView(mKeyBoardNum.GetView(), LP_KeyBoard);
		}
		else
			editable.insert(start, Character.toString((char) nKeyCode));
	}


}
