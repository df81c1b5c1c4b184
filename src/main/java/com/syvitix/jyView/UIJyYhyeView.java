/*
 * Builds a bank balance form with bank and currency pickers, a balance row and two password
 * fields. Picker taps open single-choice dialogs, and the counterpart answers through onNotify.
 * JAMSG_RESETZZYH refreshes the bank name and shows or hides the password rows by editing LP_Zjmm
 * and LP_Yhmm, JAMSG_SETYHYE writes the balance text, and JAMSG_SETBZ refreshes the currency.
 * GetJavaViewInfo lets the counterpart read back the two passwords.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class UIJyYhyeView extends UIJyBaseView{
	
	/**
	 * Control ids, one for each label and one for each control.
	 */
	private final static int UIJYYHYEVIEW_TXTXZYH = 1;
	private final static int UIJYYHYEVIEW_COMMXZYH = 2;//选择银行
	private final static int UIJYYHYEVIEW_TXTXYHYE = 3;
	private final static int UIJYYHYEVIEW_EDITYHYE = 4;//银行余额
	private final static int UIJYYHYEVIEW_TXTXZJMM = 5;
	private final static int UIJYYHYEVIEW_EDITZJMM = 6;//资金密码
	private final static int UIJYYHYEVIEW_TXTXYHMM = 7;
	private final static int UIJYYHYEVIEW_EDITYHMM = 8;//银行密码
	private final static int UIJYYHYEVIEW_TXTXZBZ = 9;
	private final static int UIJYYHYEVIEW_COMMXZBZ = 10;
	
	/**
	 * Dialog ids for OpenSingleDialog; the bank and currency pickers here use 1 and 2, not the 2
	 * and 3 used by the transfer view.
	 */
	private final static int UIJYHYYEVIEW_XZYH = 1;
	private final static int UIJYHYYEVIEW_XZBZ = 2;
	private final static int YZZZ_NONEEDMM = 0;//无需输入密码
	private final static int YZZZ_NEEDZJMM = 1;//需要输入资金密码
	private final static int YZZZ_NEEDYHMM = 2;//需要输入银行密码
	private final static int YZZZ_NEEDALLMM = 3;//同时输入资金密码和银行密码
	/**
	 * GET_STR_ZZYH is 0x1001 here but 0x1002 in UIJyY2ZView, so query codes from one view do not
	 * carry over to the other.
	 */
	public final static int GET_INT_MMTYPE = 0x1002;//获取密码类型
	public final static int GET_STR_ZZYH = 0x1001;//获取转账银行名称
	public final static int GET_STR_XZBZ = 0x1003;//获取选择币种名称
	
	public final static int JAMSG_RESETZZYH = 0x2004;//重新设置转账银行及密码类型
	public final static int JAMSG_SETYHYE = 0x2005;//设置银行余额
	public final static int JAMSG_SETBZ = 0x2006;//设置账号币种
	
	/**
	 * Read-back codes for GetJavaViewInfo; here 1 means the fund password, while in UIJyY2ZView 1
	 * means the amount.
	 */
	public final static int INFORTYPE_ZJMM=1;
	public final static int INFORTYPE_YHMM=2;
	
	private tdxTextView mCommXzyh = null;//选择银行
	private tdxTextView mCommXzbz = null;//选择币种
	/**
	 * Shows the balance sent by JAMSG_SETYHYE; GetJavaViewInfo never reads it back.
	 */
	private tdxTextView mTxtYhye = null;//银行余额

	
	private tdxEditText mEditZjmm = null;//资金密码
	private tdxEditText mEditYhmm = null;//银行密码
	private tdxLabel mLabelYhmm = null;
	private tdxLabel mLabelZjmm = null;
	/**
	 * Each password row gets its own params object, so onNotify can collapse one row without
	 * affecting the others.
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;//银行密码
	private LinearLayout.LayoutParams LP_Zjmm = null;//资金密码
	
	private LinearLayout mLayoutScroll = null;

	public UIJyYhyeView(Context context) {
		super(context);
		mNativeClass = "CUIJyYhyeView";
		mPhoneTopbarType = 9;
	}
	
	/**
	 * Adds the rows to a vertical layout placed in mJyMainView and returns the base root. The
	 * password rows start at the full control height and are then collapsed according to the
	 * password type.
	 */
	@Override
	public View InitView(Handler handler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		RelativeLayout Layout = (RelativeLayout) super.InitView(handler,context);
		mHandler = handler;
		LinearLayout Layout1 = new LinearLayout(context);
		Layout1.setOrientation(LinearLayout.VERTICAL);
		mLayoutScroll = Layout1;
		// The three non-password rows share this MATCH_PARENT-height params object. The password
		// rows use fixed GetCtrlHeight heights, which can be set to 0 and back.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); 
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		
		LP_Yhmm =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight()); 
		LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);
		LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight()); 
		LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);
		
		
		tdxLabel TxtXzyh = new tdxLabel(context,this);
		TxtXzyh.setId(UIJYYHYEVIEW_TXTXZYH);
		TxtXzyh.SetLabelText("选择银行");
		mCommXzyh = new tdxTextView(context,1);
		mCommXzyh.setId(UIJYYHYEVIEW_COMMXZYH);
		mCommXzyh.setTextSize(nTxtSize);
		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		mCommXzyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYHYYEVIEW_XZYH, "选择银行", 0, null, "取消");
			}
		});
		TxtXzyh.SetLabelView(mCommXzyh);
		Layout1.addView(TxtXzyh.GetLabelView(), LP_childlayout);
		
		tdxLabel TxtXzbz = new tdxLabel(context,this);
		TxtXzbz.setId(UIJYYHYEVIEW_TXTXZBZ);
		TxtXzbz.SetLabelText("选择币种:");
		mCommXzbz = new tdxTextView(context,1);
		mCommXzbz.setId(UIJYYHYEVIEW_COMMXZBZ);
		mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
		mCommXzbz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYHYYEVIEW_XZBZ, "币种", 0, null, "取消");
			}
		});
		TxtXzbz.SetLabelView(mCommXzbz);
		Layout1.addView(TxtXzbz.GetLabelView(), LP_childlayout);
		
		tdxLabel TxtYhye = new tdxLabel(context,this);
		TxtYhye.setId(UIJYYHYEVIEW_TXTXYHYE);
		TxtYhye.SetLabelText("银行余额");
		mTxtYhye = new tdxTextView(context,1);
		mTxtYhye.setId(UIJYYHYEVIEW_EDITYHYE);
		mTxtYhye.setTextSize(nTxtSize);
		mTxtYhye.SetCommBoxBkg("bkg_label_text", "bkg_label_text");
		TxtYhye.SetLabelView(mTxtYhye);
		Layout1.addView(TxtYhye.GetLabelView(), LP_childlayout);
		
		mLabelZjmm = new tdxLabel(context,this);
		mLabelZjmm.setId(UIJYYHYEVIEW_TXTXZJMM);
		mLabelZjmm.SetLabelText("资金密码");
		mEditZjmm = new tdxEditText(context,this,mHandler);
		mEditZjmm.setId(UIJYYHYEVIEW_EDITZJMM);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.SetTypePassword();
		mLabelZjmm.SetLabelView(mEditZjmm);
		Layout1.addView(mLabelZjmm.GetLabelView(),LP_Zjmm);
		
		mLabelYhmm =  new tdxLabel(context,this);
		mLabelYhmm.setId(UIJYYHYEVIEW_TXTXYHMM);
		mLabelYhmm.SetLabelText("银行密码");
		mEditYhmm = new tdxEditText(context,this,mHandler);
		mEditYhmm.setId(UIJYYHYEVIEW_EDITYHMM);
		mEditYhmm.setTextSize(nTxtSize);
		mEditYhmm.SetTypePassword();
		mLabelYhmm.SetLabelView(mEditYhmm);
		Layout1.addView(mLabelYhmm.GetLabelView(),LP_Yhmm);

		mJyMainView.addView(Layout1);
		// In phone style the bottom bar moves into the form; removing it first is required because
		// a view can have only one parent.
		if(myApp.IsPhoneStyle())
		{
			Layout.removeView(mLayoutBottom);
			Layout1.addView(mLayoutBottom);
		}
		
		// Both password params start at GetCtrlHeight, so only the cases that hide a row are
		// needed; YZZZ_NEEDALLMM or an unknown code keeps both rows.
		int nMmType = GetViewInfo(GET_INT_MMTYPE);
		if(nMmType == YZZZ_NONEEDMM)
		{
			LP_Yhmm.height = 0;
			LP_Zjmm.height = 0;
		}
		else if(nMmType == YZZZ_NEEDZJMM)
		{
			LP_Yhmm.height = 0;
		}
		else if(nMmType == YZZZ_NEEDYHMM)
		{
			LP_Zjmm.height = 0;
		}
		return Layout;
	}
	
	/**
	 * Updates rows for the three messages, then always hands the message to the base class and
	 * returns its result.
	 */
	@Override
	public int onNotify(int nMsgID,tdxParam pParam,int nCtrlPtr)
	{
		String strCont = null;
		switch(nMsgID)
		{
			case JAMSG_RESETZZYH:
			{
				//设置转账银行信息返回，可能需要同时输入资金密码和银行密码信息
				if(pParam.getParamNum() == 2 && pParam.getParamTypeByNo(0) == 0)
				{
					//设置银行名称(第1元素为密码类型)
					if(mCommXzyh != null)
					{
						mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
					}
					// The first parameter, whose type code must be 0, holds the password type as
					// text; Integer.parseInt throws if the text is not numeric. With a control
					// height of 100, "1" sets the fund password row to 100 and the bank password
					// row to 0.
					int nMmType = Integer.parseInt(pParam.getParamByNo(0));
					// Every branch sets both heights so that a previously hidden row comes back; a
					// code outside 0 to 3 changes nothing.
					if(nMmType == YZZZ_NONEEDMM)
					{
						LP_Yhmm.height = 0;
						LP_Zjmm.height = 0;
					}
					else if(nMmType == YZZZ_NEEDZJMM)
					{
						LP_Yhmm.height = 0;
						LP_Zjmm.height = myApp.GetCtrlHeight();
					}
					else if(nMmType == YZZZ_NEEDYHMM)
					{
						LP_Yhmm.height = myApp.GetCtrlHeight();
						LP_Zjmm.height = 0;
					}
					else if(nMmType == YZZZ_NEEDALLMM)
					{
						LP_Yhmm.height = myApp.GetCtrlHeight();
						LP_Zjmm.height = myApp.GetCtrlHeight();
					}
					// The params were edited in place, so a layout pass has to be requested
					// explicitly.
					mLayoutScroll.requestLayout();
					
				}
				
			}break;
			case JAMSG_SETYHYE:
			{
				// Accepted only with exactly two parameters whose first has type code 3; a null
				// first value keeps the old balance.
				if(pParam.getParamNum() == 2 && pParam.getParamTypeByNo(0) == 3)
				{
					strCont = pParam.getParamByNo(0);
					if(strCont != null)
					{
						mTxtYhye.setText(strCont);
					}
				}
			}break;
			case JAMSG_SETBZ:
			{
				if(mCommXzbz != null)
				{
					mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
				}
			}
			break;
		    default:
			break;		
		}
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
	/**
	 * Returns trimmed password text for the two codes; every other code is answered by the base
	 * class.
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String strRet = null;
		switch(nInfoType)
		{
			case INFORTYPE_ZJMM:
			{
				strRet = mEditZjmm.getText().toString().trim();
			}
			break;
			case INFORTYPE_YHMM:
			{
				strRet = mEditYhmm.getText().toString().trim();
			}break;
			default:
			{
				strRet = super.GetJavaViewInfo(nInfoType);
			}break;
		}
		return strRet;
	}
	
}
