/*
 * Builds a transfer form with pickers for transfer mode, bank and currency, two password fields
 * and an amount field, and keeps it in step with the counterpart named by mNativeClass and reached
 * through nNativeViewPtr. Each picker tap opens a single-choice dialog keyed by a small id. The
 * counterpart answers through onNotify, which refreshes picker text from GetViewStringInfo and
 * shows or hides the password rows by editing the heights held in LP_Zjmm and LP_Yhmm. The
 * counterpart reads typed values back through GetJavaViewInfo. A JAMSG_CHGZ2YZZ message sets
 * mbMsgCancel and closes the view, and ExitView then opens TM_Z2YZZ after the base class exit has
 * run.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class UIJyY2ZView extends UIJyBaseView {
	private final static int UIJYY2ZVIEW_TXTZZFS = 1;
	private final static int UIJYY2ZVIEW_COMMZZFS = 2;
	private final static int UIJYY2ZVIEW_TXTXZYH = 3;
	private final static int UIJYY2ZVIEW_COMMXZYH = 4;//选择银行
	private final static int UIJYY2ZVIEW_TXTXZJMM = 5;
	private final static int UIJYY2ZVIEW_EDITZJMM = 6;//资金密码
	private final static int UIJYY2ZVIEW_TXTXYHMM = 7;
	private final static int UIJYY2ZVIEW_EDITYHMM = 8;//银行密码
	private final static int UIJYY2ZVIEW_TXTXZZJE = 11;//转账金额
	private final static int UIJYY2ZVIEW_EDITZZJE = 12;
	/**
	 * Dialog ids passed to OpenSingleDialog; they reuse the values 1 to 3 of the control ids above
	 * but form a separate numbering.
	 */
	private final static int UIJYY2ZVIEW_ZZFS = 1;//转账方式
	private final static int UIJYY2ZVIEW_XZYH = 2;
	private final static int UIJYY2ZVIEW_XZBZ = 3;//选择币种
	/**
	 * Password-type codes, read through GET_INT_MMTYPE or carried in the JAMSG_RESETZZYH
	 * parameter, that decide which password rows get a non-zero height.
	 */
	private final static int YZZZ_NONEEDMM = 0;//无需输入密码
	private final static int YZZZ_NEEDZJMM = 1;//需要输入资金密码
	private final static int YZZZ_NEEDYHMM = 2;//需要输入银行密码
	private final static int YZZZ_NEEDALLMM = 3;//同时输入资金密码和银行密码

	private final static int UIJYY2ZVIEW_COMMXZBZ = 9;//选择币种
	private final static int UIJYY2ZVIEW_TXTXZBZ = 10;//选择币种
	/**
	 * These query codes are local to this view; the balance view uses other numbers for the same
	 * names.
	 */
	public final static int GET_STR_ZZFS = 0x1001;//获取转账方式名称
	public final static int GET_STR_ZZYH = 0x1002;//获取转账银行名称
	public final static int GET_INT_MMTYPE = 0x1003;//获取密码类型
	public final static int GET_STR_XZBZ = 0x1004;//获取选择币种

	public final static int JAMSG_CHGZ2YZZ = 0x2004;//关闭当前界面，退出后打开TM_Z2YZZ
	public final static int JAMSG_RESETZZYH = 0x2005;//重新设置转账银行及密码类型
	public final static int JAMSG_SETBZ = 0x2006;//设置账号币种
	
	
	/**
	 * Read-back codes for GetJavaViewInfo; any other code is answered by the base class.
	 */
	public final static int INFORTYPE_ZZJE=1;
	public final static int INFORTYPE_ZJMM=2;
	public final static int INFORTYPE_YHMM=3;

	private tdxTextView mCommZzfs = null;
	private tdxTextView mCommXzyh = null;//选择银行
	private tdxTextView mCommXzbz = null;//选择币种
	
	private tdxEditText mEditZjmm = null;//资金密码
	private tdxEditText mEditYhmm = null;//银行密码
	private tdxEditText mEditZzje = null;//转账金额
	private tdxLabel mLabelYhmm = null;
	private tdxLabel mLabelZjmm = null;
	
	/**
	 * Set by JAMSG_CHGZ2YZZ and read by ExitView to decide whether to open TM_Z2YZZ after closing.
	 */
	private boolean mbMsgCancel = false;
	/**
	 * Row height used when the rows are built and again when a hidden password row is shown.
	 */
	private int mCtrHeight = 0;
	/**
	 * Each password row has its own params object, so its height can be set to 0 without touching
	 * the other rows, which share LP_childlayout.
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;//银行密码
	private LinearLayout.LayoutParams LP_Zjmm = null;//资金密码
	private RelativeLayout mLayout = null;
	private LinearLayout mLayoutScroll = null;

	
	public UIJyY2ZView(Context context) {
		super(context);
		mNativeClass = "CUIJyY2ZView";
		mbMsgCancel = false;
		mPhoneTopbarType = 9;
		// The value is truncated by the cast; a control height of 101 gives (int)80.8 = 80.
		mCtrHeight = (int) (0.8 * myApp.GetCtrlHeight());
	}

	/**
	 * Adds the rows top to bottom to a vertical layout placed in mJyMainView and returns the root
	 * built by the base class. The password rows always stay in the layout and only their heights
	 * change, so the row order is fixed.
	 */
	@Override
	public View InitView(Handler handler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		mLayout = (RelativeLayout) super.InitView(handler,context);
		mHandler = handler;
		LinearLayout Layout = new LinearLayout(context);
		Layout.setOrientation(LinearLayout.VERTICAL);
		// Kept so that onNotify can request a new layout after changing row heights.
		mLayoutScroll = Layout;
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCtrHeight); 
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		LP_Yhmm =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCtrHeight); 
		LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);
		LP_Zjmm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCtrHeight); 
		LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);
		
		tdxLabel TxtZzfs = new tdxLabel(context,this);
		TxtZzfs.setId(UIJYY2ZVIEW_TXTZZFS);
		TxtZzfs.SetLabelText("转账方式:");
		mCommZzfs = new tdxTextView(context,1);
		mCommZzfs.setId(UIJYY2ZVIEW_COMMZZFS);
		// Sets the starting text only; JAMSG_RESETZZYH and JAMSG_SETBZ refresh the bank and
		// currency rows later.
		mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
		mCommZzfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYY2ZVIEW_ZZFS, "转账方式", 0, null, "取消");
			}
		});
		TxtZzfs.SetLabelView(mCommZzfs);
		Layout.addView(TxtZzfs.GetLabelView(), LP_childlayout);
		
		
		tdxLabel TxtXzyh = new tdxLabel(context,this);
		TxtXzyh.setId(UIJYY2ZVIEW_TXTXZYH);
		TxtXzyh.SetLabelText("选择银行:");
		mCommXzyh = new tdxTextView(context,1);
		mCommXzyh.setId(UIJYY2ZVIEW_COMMXZYH);
		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		// Keeps a long bank name on one line inside the fixed-height row.
		mCommXzyh.setSingleLine(true);
		mCommXzyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYY2ZVIEW_XZYH, "选择银行", 0, null, "取消");
			}
		});
		TxtXzyh.SetLabelView(mCommXzyh);
		Layout.addView(TxtXzyh.GetLabelView(), LP_childlayout);
		
		tdxLabel TxtXzbz = new tdxLabel(context,this);
		TxtXzbz.setId(UIJYY2ZVIEW_TXTXZBZ);
		TxtXzbz.SetLabelText("选择币种:");
		mCommXzbz = new tdxTextView(context,1);
		mCommXzbz.setId(UIJYY2ZVIEW_COMMXZBZ);
		mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
		mCommXzbz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYY2ZVIEW_XZBZ, "币种", 0, null, "取消");
			}
		});
		TxtXzbz.SetLabelView(mCommXzbz);
		Layout.addView(TxtXzbz.GetLabelView(), LP_childlayout);
		
		mLabelZjmm = new tdxLabel(context,this);
		mLabelZjmm.setId(UIJYY2ZVIEW_TXTXZJMM);
		mLabelZjmm.SetLabelText("资金密码:");
		mEditZjmm = new tdxEditText(context,this,mHandler);
		mEditZjmm.setId(UIJYY2ZVIEW_EDITZJMM);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.SetTypePassword();
		mLabelZjmm.SetLabelView(mEditZjmm);
		Layout.addView(mLabelZjmm.GetLabelView(),LP_Zjmm);
		
		mLabelYhmm =  new tdxLabel(context,this);
		mLabelYhmm.setId(UIJYY2ZVIEW_TXTXYHMM);
		mLabelYhmm.SetLabelText("银行密码:");
		mEditYhmm = new tdxEditText(context,this,mHandler);
		mEditYhmm.setId(UIJYY2ZVIEW_EDITYHMM);
		mEditYhmm.setTextSize(nTxtSize);
		mEditYhmm.SetTypePassword();
		mLabelYhmm.SetLabelView(mEditYhmm);
		Layout.addView(mLabelYhmm.GetLabelView(),LP_Yhmm);
		
		tdxLabel TxtZzje = new tdxLabel(context,this);
		TxtZzje.setId(UIJYY2ZVIEW_TXTXZZJE);
		TxtZzje.SetLabelText("转账金额:");
		mEditZzje = new tdxEditText(context,this,mHandler);
		mEditZzje.setId(UIJYY2ZVIEW_EDITZZJE);
		mEditZzje.setTextSize(nTxtSize);
		mEditZzje.SetTdxType(3);
		TxtZzje.SetLabelView(mEditZzje);
		Layout.addView(TxtZzje.GetLabelView(),LP_childlayout);
		mJyMainView.addView(Layout);
		// In phone style the bottom bar moves from the root into the form. It has to be removed
		// first, because Android rejects adding a view that already has a parent.
		if(myApp.IsPhoneStyle())
		{
			mLayout.removeView(mLayoutBottom);
			Layout.addView(mLayoutBottom);
		}
		
		// Only the cases that set heights to 0 are needed here, because both password params start
		// at mCtrHeight; YZZZ_NEEDALLMM or an unknown code leaves both rows visible.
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
		return mLayout;
	}
	
	/**
	 * Acts on the three view messages, then always passes the message on to the base class and
	 * returns its result.
	 */
	@Override
	public int onNotify(int nMsgID,tdxParam pParam,int nCtrlPtr)
	{
		switch(nMsgID)
		{
			case JAMSG_CHGZ2YZZ:
			{
				//关闭当前界面，退出时再打开TM_Z2YZZ
				mbMsgCancel = true;
				// If a dialog is showing, only the dialog is cancelled; if none is, a
				// TDXMSG_SOFTBACK message is sent to mHandler.
				if(mDialog != null)
				{
					mDialog.cancel();
				}
				else
				{
					Message msg = new Message();
					msg.what = HandleMessage.TDXMSG_SOFTBACK;
					mHandler.sendMessage(msg);
				}
			}break;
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
					// The type-code-0 check above confirms that the first parameter holds the
					// password type as text. Integer.parseInt throws NumberFormatException if that
					// text is not a number. For example, "2" gives YZZZ_NEEDYHMM, so the bank
					// password row gets mCtrHeight and the fund password row gets 0.
					int nMmType = Integer.parseInt(pParam.getParamByNo(0));
					// Unlike InitView, each branch sets both heights so that a row hidden earlier
					// is shown again; a code outside 0 to 3 leaves both heights as they were.
					if(nMmType == YZZZ_NONEEDMM)
					{
						LP_Yhmm.height = 0;
						LP_Zjmm.height = 0;
					}
					else if(nMmType == YZZZ_NEEDZJMM)
					{
						LP_Yhmm.height = 0;
						LP_Zjmm.height = mCtrHeight;
					}
					else if(nMmType == YZZZ_NEEDYHMM)
					{
						LP_Yhmm.height = mCtrHeight;
						LP_Zjmm.height = 0;
					}
					else if(nMmType == YZZZ_NEEDALLMM)
					{
						LP_Yhmm.height = mCtrHeight;
						LP_Zjmm.height = mCtrHeight;
					}
					// Changing LayoutParams fields in place does not start a layout pass by
					// itself.
					mLayoutScroll.requestLayout();
					
				}
				
			}break;
			case JAMSG_SETBZ:
			{
				if(mCommXzbz != null)
				{
					mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
				}
			}break;
		    default:
			break;		
		}
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
	
	/**
	 * Returns trimmed field text for the three input codes, so a field holding only spaces gives
	 * an empty string; every other code goes to the base class.
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String strRet = null;
		switch(nInfoType)
		{
			case INFORTYPE_ZZJE:
			{
				strRet = mEditZzje.getText().toString().trim();
			}
			break;
			case INFORTYPE_ZJMM:
			{
				strRet = mEditZjmm.getText().toString().trim();
			}
			break;
			case INFORTYPE_YHMM:
			{
				strRet = mEditYhmm.getText().toString().trim();
			}
			break;
			default:
			{
				strRet = super.GetJavaViewInfo(nInfoType);
			}
			break;
		}
		return strRet;
	}
	
	@Override
	public void ExitView()
	{
		// The base exit runs first, so TM_Z2YZZ is opened only after it; when mbMsgCancel is false
		// nothing more happens.
		super.ExitView();
		if(mbMsgCancel)
		{
			// A fresh JyFuncManage on mContext is made for this single action call.
			JyFuncManage tempManage = new JyFuncManage(mContext);
			tempManage.ProcessJyAction("TM_Z2YZZ", null, null);
		}
	}
}
