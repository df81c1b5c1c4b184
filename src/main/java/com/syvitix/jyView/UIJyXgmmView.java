/*
 * Builds a form for changing the trading password, with rows for the old password, the new one and
 * a confirmation, and hands their trimmed text to callers by info type. InitView must run before
 * GetJavaViewInfo, because the edit fields are null until it creates them. onNotify reacts to the
 * OK of dialog 1 by notifying the shared handler, starting TM_LOGIN and closing the dialog, and
 * then defers to the base class. DisableCtrl and EnableCtrl lock and unlock all three fields
 * together.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;

public class UIJyXgmmView extends UIJyBaseView{
	
	/**
	 * Dialog id matched in onNotify against the first parameter of the OK-press notification.
	 */
	private final static int DIALOG_XGMMOK = 1;
	
	/**
	 * Ids given to each label and its edit field; labels take odd numbers and edits take even
	 * numbers.
	 */
	private final static int UIJYXGMMVIEW_LABELYSMM = 1;
	private final static int UIJYXGMMVIEW_EDITYSMM = 2;
	private final static int UIJYXGMMVIEW_LABELXMM = 3;
	private final static int UIJYXGMMVIEW_EDITXMM = 4;
	private final static int UIJYXGMMVIEW_LABELQRMM = 5;
	private final static int UIJYXGMMVIEW_EDITQRMM = 6;
	
	/**
	 * Keys accepted by GetJavaViewInfo; each returns one field's text, and unknown keys go to the
	 * base class.
	 */
	private final static int INFOTYPE_YSMM = 1;
	private final static int INFOTYPE_XMM = 2;
	private final static int INFOTYPE_QRMM = 3;
	
	//原始密码
	private tdxEditText mEditYsmm = null;
	//新密码
	private tdxEditText mEditXmm = null;
	//确认密码
	private tdxEditText mEditQrmm = null;
	
	/**
	 * Built with the view's context and used only to trigger TM_LOGIN after the confirmation.
	 */
	protected JyFuncManage mJyManage = null;
	
	public UIJyXgmmView(Context context) {
		super(context);
		
		mNativeClass = "CUIJyXgmmView";
		
		mJyManage = new JyFuncManage(context);
		mPhoneTopbarType  = 8;
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		RelativeLayout layout = (RelativeLayout)super.InitView(handler, context);
		// This assignment must come before the tdxEditText constructors below, because they take
		// mHandler as an argument.
		mHandler = handler;
		
		//输入框布局
		int nLabelWidth = (int) (myApp.GetLabelWidth() * 1.5);
		// The rows stack vertically in a column that is added to mJyMainView after all three are
		// built.
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		
		//原始密码
		tdxLabel LabelYsmm = new tdxLabel(context, this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
		LabelYsmm.setLabelWidth(myApp.GetLabelWidth());
		LabelYsmm.SetLabelText("原始交易密码:");
		LabelYsmm.setLabelWidth(nLabelWidth);
		mEditYsmm = new tdxEditText(context, this, mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
		//通达信控件类型
		mEditYsmm.SetTdxType(4);
		mEditYsmm.SetTypePassword();
		
		LabelYsmm.SetLabelView(mEditYsmm);
		
		layoutScroll.addView(LabelYsmm.GetLabelView(), LP_childlayout);		
		
		//新密码
		tdxLabel LabelXmm = new tdxLabel(context, this);
		LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
		LabelXmm.setLabelWidth(myApp.GetLabelWidth());
		LabelXmm.SetLabelText("新 交 易 密 码:");
		LabelXmm.setLabelWidth(nLabelWidth);
		mEditXmm = new tdxEditText(context, this, mHandler);
		mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
		mEditXmm.setTextSize(nTxtSize);
		//通达信控件类型
		mEditXmm.SetTdxType(4);
		mEditXmm.SetTypePassword();
		
		LabelXmm.SetLabelView(mEditXmm);
		
		layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);
		
		//确认新密码
		tdxLabel LabelQrmm = new tdxLabel(context, this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
		LabelQrmm.setLabelWidth(myApp.GetLabelWidth());
		LabelQrmm.SetLabelText("确 认 新 密 码:");
		LabelQrmm.setLabelWidth(nLabelWidth);
		mEditQrmm = new tdxEditText(context, this, mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		//通达信控件类型
		mEditQrmm.SetTdxType(4);
		mEditQrmm.SetTypePassword();
		
		LabelQrmm.SetLabelView(mEditQrmm);
		
		layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);
		
		mJyMainView.addView(layoutScroll);
		
		// On phone style the bottom bar is detached from the outer layout and appended under the
		// rows; detaching first is needed because Android rejects adding a view that already has a
		// parent.
		if(myApp.IsPhoneStyle()){			
			layout.removeView(mLayoutBottom);
			layoutScroll.addView(mLayoutBottom);
		}
		
		return layout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID){
			case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
				
				// The dialog id is taken from the first parameter only when there are two
				// parameters and the first has type 0.
				if(param.getParamNum() == 2 && 
				   param.getParamTypeByNo(0) == 0){
					Message msg = null;
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId){
					case DIALOG_XGMMOK://修改密码，提示后进行重新登录
						//通知进行页面切换
						msg = new Message();
						// The handler message is posted before the TM_LOGIN action runs and before
						// the dialog is cancelled.
						msg.what = HandleMessage.TDXMSG_TCJY; //用来保存该消息的分类
						msg.arg1 = 1; //用来保存该消息的子类
						mHandler.sendMessage(msg);
						
				        mJyManage.ProcessJyAction("TM_LOGIN", null, null);

						//关闭对话框
						if(mDialog != null){
							mDialog.cancel();
						}

						break;
					}
				}
				
				break;
		}
		// The base class still sees every notification, whether or not it was handled here.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strRet = "";
		switch(nInfoType)
		{
		case INFOTYPE_YSMM:
			// The text is trimmed, so surrounding spaces typed by the user are never passed on.
			strRet = mEditYsmm.getText().toString().trim();
			break;
		case INFOTYPE_XMM:
			strRet = mEditXmm.getText().toString().trim();
			break;
		case INFOTYPE_QRMM:
			strRet = mEditQrmm.getText().toString().trim();
			break;
		default:
			strRet = super.GetJavaViewInfo(nInfoType);
			break;
		}
		
		return strRet;
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}

	@Override
	protected void DisableCtrl() {
		super.DisableCtrl();
		// Fields are locked only if InitView has already created them; otherwise only the base
		// class is disabled.
		if(mEditYsmm !=null)
			mEditYsmm.SetReadOnly(true);
		if(mEditXmm !=null)
			mEditXmm.SetReadOnly(true);
		if(mEditQrmm !=null)
			mEditQrmm.SetReadOnly(true);
	}

	@Override
	protected void EnableCtrl() {
		super.EnableCtrl();
		// The reverse of DisableCtrl: each existing field becomes writable after the base class is
		// enabled.
		if(mEditYsmm !=null)
			mEditYsmm.SetReadOnly(false);
		if(mEditXmm !=null)
			mEditXmm.SetReadOnly(false);
		if(mEditQrmm !=null)
			mEditQrmm.SetReadOnly(false);
	}
}
