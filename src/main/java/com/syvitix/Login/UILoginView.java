/*
 * Builds a login screen with an account field, a masked password field and a login button, all
 * stacked in one vertical layout. A click checks that both fields are non-empty and then passes
 * the two strings on through OnViewNotify as JAMSG_SETLOGIN. The answer comes back into onNotify
 * as JAMSG_SETLOGINANS, and its first value decides between the success dialog and a plain prompt.
 * Pressing OK on the success dialog posts a soft-back message to the handler, so the screen closes
 * only after the user has seen the result.
 */
package com.syvitix.Login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;

public class UILoginView extends UIViewBase
{
	private static final  int JAMSG_SETLOGIN  = 0x01;                   // 发送登录消息
	private static final  int JAMSG_SETLOGINANS = 0x02;                 // 登录回报
	/**
	 * Kept as a dialog id so that onNotify can tell the OK press on the success dialog apart from
	 * OK on other prompts.
	 */
	private static final  int DIALOG_DLSUC    = 0x1001;                 // 登录成功
	
	private static final  int LOGINVIEW_TXTYHM   = 0x0001;            // 账号标签
	private static final  int LOGINVIEW_EDITYHM  = 0x0002;            // 账号输入框
	private static final  int LOGINVIEW_TXTYHMM  = 0x0003;            // 密码标签
	private static final  int LOGINVIEW_EDITYHMM = 0x0004;            // 密码输入框
	
	private tdxButton mBtnLogin = null;           // 登录按钮	
	
	/**
	 * Held as fields because the click listener reads their text when the button is pressed, not
	 * when InitView runs.
	 */
	private tdxEditText mEditYhm = null;
	private tdxEditText mEditMm  = null;
	
	public UILoginView(Context context)
    {
        // mNativeClass, the top-bar text and the top-bar type are not declared here, so these
        // lines fill in fields inherited from UIViewBase.
        super(context);
		mNativeClass = "CUILoginView";
		mPhoneTobBarTxt = "Level2账号登录";
		mPhoneTopbarType = 7;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// Runs first because mHandler and myApp, used below, are not assigned anywhere in this
		// class.
		super.InitView(ahandler, context);

		App app = (App)context.getApplicationContext();
		float nTxtSize = app.GetNormalSize();

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		layoutScroll.setBackgroundColor(myApp.GetXtColorSet("CTRL_JyDlgBackColor"));
		
		// Margins scale with the screen rates; for example, an HRate of 1.5 gives (int)(10*1.5) =
		// 15 pixels on each side.
		int nMarginH = (int)(10*app.GetHRate());
		int nMarginV = (int)(20*app.GetVRate());
		int nMarginFirstV = (int)(40*app.GetVRate());
		LinearLayout.LayoutParams LP_childlayoutFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
		LP_childlayoutFirst.setMargins(nMarginH, nMarginFirstV, nMarginH, nMarginV);
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
		// The account row, the password row and the button all share this one params object, so
		// they get the same height and margins.
		LP_childlayout.setMargins(nMarginH, nMarginV, nMarginH, nMarginV);
		
		// 用户名
        tdxLabel txtYhm = new tdxLabel(context, this);
		txtYhm.setId(LOGINVIEW_TXTYHM);
		txtYhm.SetLabelText("账        号:");
		
		mEditYhm = new tdxEditText(context, this, mHandler);
		mEditYhm.setId(LOGINVIEW_EDITYHM);
		mEditYhm.setTextSize(nTxtSize);
		mEditYhm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditYhm.SetTdxType(4);

		txtYhm.SetLabelView(mEditYhm);
		
		layoutScroll.addView(txtYhm.GetLabelView(), LP_childlayout);
	
		// 密码
		tdxLabel txtYhmm = new tdxLabel(context, this);
		txtYhmm.setId(LOGINVIEW_TXTYHMM);
		txtYhmm.SetLabelText("密        码:");
		
		mEditMm = new tdxEditText(context, this, mHandler);
		mEditMm.setId(LOGINVIEW_EDITYHMM);
		mEditMm.setTextSize(nTxtSize);
		mEditMm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditMm.SetTdxType(4);
		// Masks the typed characters; the account field above is set up the same way but without
		// this call.
		mEditMm.SetTypePassword();

		txtYhmm.SetLabelView(mEditMm);
		
		layoutScroll.addView(txtYhmm.GetLabelView(), LP_childlayout);
		
		//登录
		mBtnLogin = new tdxButton(mContext);		
		mBtnLogin.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                  
            	
        		// Both values are read on each click, so they always reflect what the fields hold
        		// at that moment.
        		String strAccount = mEditYhm.getText().toString();
        		String strPaswd = mEditMm.getText().toString();    
        		
        		// The account is checked before the password, so when both are empty only the
        		// account prompt appears; either failure returns before anything is sent.
        		if(strAccount.length() == 0)
        		{
       		    	OpenDialog(4369, "提示", "请输入Level2账号！", "确定", null);
       		    	return;
        		}
        		
        		if(strPaswd.length() == 0)
        		{
       		    	OpenDialog(4369, "提示", "请输入Level2密码！", "确定", null);
       		    	return;
        		}
        		
				// Slot 0 carries the account and slot 1 the password; the receiver of
				// JAMSG_SETLOGIN reads them in that order.
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 3, strAccount);
				param.setTdxParam(1, 3, strPaswd);
				OnViewNotify(JAMSG_SETLOGIN, param);
            }
        });
		mBtnLogin.setText("立即登录");
		layoutScroll.addView(mBtnLogin, LP_childlayout);
		
		SetShowView(layoutScroll);
		return layoutScroll;
	}
	
	@Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
    {
		switch(nMsgID)
		{
		case JAMSG_SETLOGINANS:
		{
			// Slot 0 must hold a decimal number; Integer.parseInt throws NumberFormatException on
			// anything else. Slot 1 is the message text shown in either dialog.
			int nErrNo = Integer.parseInt(param.getParamByNo(0));
			String szErrInfo = param.getParamByNo(1);

			switch(nErrNo)
			{
			// Only error number 0 opens the success dialog and reports the Level-2 login. Any
			// other value shows the same text in a plain prompt.
			case 0x0000: 
				tdxAppFuncs.getInstance().SetLevel2Login(1);
				OpenDialog(DIALOG_DLSUC, "提示", szErrInfo, "确定", null); 
				break;
			default:
				OpenDialog(4369, "提示", szErrInfo, "确定", null); 
				break;
			}
			break;
		}
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
		{
			// An OK press is acted on only when it carries exactly two values and the first has
			// type 0, which holds the dialog id; anything else is ignored here.
			int nNum = param.getParamNum();
			if(nNum != 2)
				break;
			
			if(param.getParamTypeByNo(0) != 0)
				break;
			
			int nDialogId = Integer.parseInt(param.getParamByNo(0));
			switch( nDialogId )
			{
			case DIALOG_DLSUC:
			{
				// Only OK on the success dialog triggers the soft-back message, so OK on a failure
				// prompt leaves the user on the screen to try again.
				Message msg = new Message();
				msg.what = HandleMessage.TDXMSG_SOFTBACK;
				mHandler.sendMessage(msg);
				break;
			}
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
		
		// Every message still goes to the base class, including the ones handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
    }
}
