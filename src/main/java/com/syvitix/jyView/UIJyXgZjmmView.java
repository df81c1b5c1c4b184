/*
 * Builds a form for changing the fund password, with rows for the original password, the new one
 * and a confirmation, and feeds the typed values to callers through GetJavaViewInfo. InitView has
 * to run first, because it creates the three edit fields that the other methods read or lock. When
 * the OK of dialog 1 is pressed, onNotify posts a message to the shared handler, starts the
 * TM_LOGIN action and closes the dialog. DisableCtrl and EnableCtrl make the three fields
 * read-only or editable again.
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

/*
 * 修改资金密码界面
 */
public class UIJyXgZjmmView extends UIJyBaseView{
	
	/**
	 * Dialog id that onNotify compares with the first parameter of an OK-press notification.
	 */
	private final static int DIALOG_XGMMOK = 1;
	
	/**
	 * View ids for the three rows: odd values go to labels and even values to their edit fields.
	 */
	private final static int UIJYXGMMVIEW_LABELYSMM = 1;
	private final static int UIJYXGMMVIEW_EDITYSMM = 2;
	private final static int UIJYXGMMVIEW_LABELXMM = 3;
	private final static int UIJYXGMMVIEW_EDITXMM = 4;
	private final static int UIJYXGMMVIEW_LABELQRMM = 5;
	private final static int UIJYXGMMVIEW_EDITQRMM = 6;
	
	/**
	 * Info types read by GetJavaViewInfo, one per edit field; any other value is passed to the
	 * base class.
	 */
	private final static int INFOTYPE_YSMM = 1;
	private final static int INFOTYPE_XMM = 2;
	private final static int INFOTYPE_QRMM = 3;
	
	//原始密码
	private tdxEditText mEditYsmm = null;
	//新 密码
	private tdxEditText mEditXmm = null;
	//确认密码
	private tdxEditText mEditQrmm = null;
	
	/**
	 * Created in the constructor and used only after the confirmation dialog, to run TM_LOGIN.
	 */
	protected JyFuncManage mJyManage = null;
	
	public UIJyXgZjmmView(Context context) {
		super(context);
		
		mNativeClass = "CUIJyXgZjmmView";
		
		mJyManage = new JyFuncManage(context);
		mPhoneTopbarType  = 8;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		RelativeLayout layout = (RelativeLayout)super.InitView(handler, context);
		// The handler is stored before the edit fields are built because each tdxEditText
		// constructor receives mHandler; moving this line lower would hand them the previous
		// value.
		mHandler = handler;
		
		//输入框布局
		int nLabelWidth = (int) (myApp.GetLabelWidth() * 1.5);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// Each row spans the full width at the fixed control height, with a bottom margin to
		// separate it from the next row.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		
		//原始密码
		tdxLabel LabelYsmm = new tdxLabel(context, this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
		LabelYsmm.setLabelWidth(myApp.GetLabelWidth());
		LabelYsmm.SetLabelText("原始资金密码:");
		LabelYsmm.setLabelWidth(nLabelWidth);
		mEditYsmm = new tdxEditText(context, this, mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);

		mEditYsmm.SetTdxType(4);
		//不切换换密码模式密码后，新密码、原始密码也就变可见
		mEditYsmm.SetTypePassword();
		
		LabelYsmm.SetLabelView(mEditYsmm);
		layoutScroll.addView(LabelYsmm.GetLabelView(), LP_childlayout);
		
		//新密码
		tdxLabel LabelXmm = new tdxLabel(context, this);
		LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
		LabelXmm.setLabelWidth(myApp.GetLabelWidth());
		LabelXmm.SetLabelText("新的资金密码:");
		LabelXmm.setLabelWidth(nLabelWidth);
		mEditXmm = new tdxEditText(context, this, mHandler);
		mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
		mEditXmm.setTextSize(nTxtSize);
		mEditXmm.SetTdxType(4);
		//不切换换密码模式密码后，新密码、原始密码也就变可见
		mEditXmm.SetTypePassword();		
		LabelXmm.SetLabelView(mEditXmm);
		layoutScroll.addView(LabelXmm.GetLabelView(), LP_childlayout);
		
		//确认密码
		tdxLabel LabelQrmm = new tdxLabel(context, this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
		LabelQrmm.setLabelWidth(myApp.GetLabelWidth());
		LabelQrmm.SetLabelText("确认新的密码:");
		LabelQrmm.setLabelWidth(nLabelWidth);
		mEditQrmm = new tdxEditText(context, this, mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		mEditQrmm.SetTdxType(4);
		//不切换换密码模式密码后，新密码、原始密码也就变可见
		mEditQrmm.SetTypePassword();		
		LabelQrmm.SetLabelView(mEditQrmm);
		layoutScroll.addView(LabelQrmm.GetLabelView(), LP_childlayout);
		
		mJyMainView.addView(layoutScroll);
		
		// In phone style the bottom bar moves out of the outer RelativeLayout and into the column
		// below the three rows; it is removed first because a view that still has a parent cannot
		// be added elsewhere.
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
				
				// The code acts only when there are exactly two parameters and the first has type
				// 0, and only then parses the first one as the dialog id.
				if(param.getParamNum() == 2 && 
				   param.getParamTypeByNo(0) == 0){
					Message msg = null;
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch(nDialogId){
					case DIALOG_XGMMOK://修改密码，提示后进行重新登录
						//通知进行页面切换
						msg = new Message();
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
		// Every message reaches the base class, including one already handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strRet = "";
		switch(nInfoType)
		{
		case INFOTYPE_YSMM:
			// The value is trimmed, so " 123456 " is returned as "123456"; the other two cases do
			// the same.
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
		// The null checks allow a call before InitView has created the fields.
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
		// This mirrors DisableCtrl, so each field becomes editable again after the base class has
		// been re-enabled.
		if(mEditYsmm !=null)
			mEditYsmm.SetReadOnly(false);
		if(mEditXmm !=null)
			mEditXmm.SetReadOnly(false);
		if(mEditQrmm !=null)
			mEditQrmm.SetReadOnly(false);
	}
}
