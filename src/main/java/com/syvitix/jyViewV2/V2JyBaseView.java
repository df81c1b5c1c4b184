package com.syvitix.jyViewV2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.View.UIXxpkViewEx;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONArray;

/**
 * The base of the trade views. A view creates its controller by name (SetJyView*Ctroller) in its
 * constructor; the controller sends the requests and hands the answers back through SetViewInfo
 * (a clean answer, under its send mark) and BtnWtSubmitBack (a refusal or a transport error).
 * The dialogs of the view answer to onNotify as TDXMSG_DIALGO_CLICK [dialog id, 1 OK / 2
 * cancel]; OK on the order confirmation (DLG_WTQR) places the order through OnWtjy().
 */
public class V2JyBaseView extends UIViewBase
{
	public static final int TDXMSG_DIALGO_CLICK = 1342177283;
	public static final int DLG_MESSAGE = 8192;					//提示框
	public static final int DLG_WTQR = 8194;					//委托确认框
	private static final int MSG_JYWT_TIMEOUT = 16;				//委托等待超时
	private static final int JYWT_TIMEOUT = 30000;

	/**
	 * Told how a silent login ended: 0 logged in, -1 not.
	 */
	public interface OnLoginSilenceResultListener
	{
		void OnLoginResult(int nResult, String szType);
	}

	protected V2JyBaseViewCtroller mV2JyViewCtroller = null;
	protected OnLoginSilenceResultListener mLoginSilenceResultListener = null;
	protected Dialog mTdxJywtDialog = null;		//委托中
	protected Handler mJywtHandler = null;
	protected tdxButton mBtnOkBig = null;
	protected View mLayoutBottom = null;
	protected tdxZdyTextView mCommGddm = null;					//股东框
	protected UIXxpkViewEx mXxpkView = null;					//五档买卖盘
	protected String mCurDMGdInfo = "";
	protected int JD_MARGIN_L;
	protected int JD_MARGIN_R;
	protected int JD_MARGIN_T;
	protected int JD_MARGIN_B;

	private UIDialogBase mEditDialog = null;
	private TextView mEditDialogText = null;

	public V2JyBaseView(Context context)
	{
		super(context);
		JD_MARGIN_L = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
		JD_MARGIN_R = JD_MARGIN_L;
		JD_MARGIN_T = (int) (10 * tdxAppFuncs.getInstance().GetVRate());
		JD_MARGIN_B = JD_MARGIN_T;
		mJywtHandler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == MSG_JYWT_TIMEOUT)
				{
					DismissJywtDialog();
				}
			}
		};
	}

	/**
	 * Creates the controller com.syvitix.jyViewV2.<szName>.
	 */
	public void SetJyViewCtroller(String szName)
	{
		CreateCtroller("com.syvitix.jyViewV2." + szName);
	}

	public void SetJyViewV3Ctroller(String szName)
	{
		CreateCtroller("com.syvitix.JyViewV3." + szName);
	}

	public void SetJyViewV4Ctroller(String szName)
	{
		CreateCtroller("com.syvitix.JyViewV4." + szName);
	}

	public void SetJyViewGgqqController(String szName)
	{
		CreateCtroller("com.syvitix.JyGgqqView." + szName);
	}

	/**
	 * Builds the class by its (Context) constructor and binds it to this view; a class that is
	 * not there leaves no controller.
	 */
	private void CreateCtroller(String szClassName)
	{
		try
		{
			mV2JyViewCtroller = (V2JyBaseViewCtroller) Class.forName(szClassName)
					.getConstructor(Context.class).newInstance(mContext);
			mV2JyViewCtroller.mV2JyView = this;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mV2JyViewCtroller = null;
		}
	}

	/**
	 * The broker id of the trade session, the key of the trade settings.
	 */
	public String GetCurJyQsID()
	{
		return tdxJyInfo.mTdxJyInfoMan.GetCurQsID();
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		View v = super.InitView(handler, context);
		if (mV2JyViewCtroller != null)
		{
			mV2JyViewCtroller.onViewCreated();
		}
		return v;
	}

	/**
	 * The order screens' layout: mainView above the bottom bar mLayoutBottom; it becomes the
	 * shown view.
	 */
	protected RelativeLayout CreateWtLayout(View mainView)
	{
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
		mLayoutBottom = new LinearLayout(mContext);
		mLayoutBottom.setId(View.generateViewId());
		RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(mLayoutBottom, lpBottom);
		RelativeLayout.LayoutParams lpMain = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lpMain.addRule(RelativeLayout.ABOVE, mLayoutBottom.getId());
		layout.addView(mainView, lpMain);
		SetShowView(layout);
		return layout;
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if (mV2JyViewCtroller != null)
		{
			mV2JyViewCtroller.OnSetBundle(data);
		}
	}

	@Override
	public void ExitView()
	{
		DismissJywtDialog();
		super.ExitView();
	}

	@Override
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (param != null && nMsgId == TDXMSG_DIALGO_CLICK)
		{
			if (String.valueOf(DLG_WTQR).equals(param.getParamByNo(0)) && "1".equals(param.getParamByNo(1)))
			{
				OnWtjy();
			}
		}
		else if (param != null && nMsgId == HandleMessage.TDXMSG_TDXEDITCHANGED)
		{
			ProcessTdxEditChange(Integer.parseInt(param.getParamByNo(0)), param.getParamByNo(1));
		}
		if (mV2JyViewCtroller != null)
		{
			mV2JyViewCtroller.onNotify(nMsgId, param);
		}
		return super.onNotify(nMsgId, param, nCtrlPtr);
	}

	/**
	 * A clean answer under its send mark, or "FLAG_RECEWT" when an order's answer came.
	 */
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		return 0;
	}

	/**
	 * A refused request or a transport error: the reason is shown.
	 */
	public void BtnWtSubmitBack(String szSendMark, String szMsg)
	{
		DismissJywtDialog();
		tdxMessageBox(szMsg);
	}

	/**
	 * The text of the view's control of that id, "" when there is none.
	 */
	public String GetCtrlStrById(int nCtrlId)
	{
		View v = GetShowView() == null ? null : GetShowView().findViewById(nCtrlId);
		return v instanceof TextView ? ((TextView) v).getText().toString() : "";
	}

	/**
	 * A form value of the view by info type, "" for a type the view does not have.
	 */
	public String GetJavaViewInfo(int nInfoType)
	{
		return "";
	}

	/**
	 * The account class the view trades in: that of the current shareholder, -1 when none.
	 */
	public int getCurZhlb()
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null || theV2JyUserInfo.mGdInfo == null)
		{
			return -1;
		}
		return theV2JyUserInfo.mGdInfo.mGddomain;
	}

	/**
	 * The shareholder picked in the controller's list; the view shows it.
	 */
	public void setCurGdInfo(tdxV2JyUserInfo.JyGdInfo theGdInfo)
	{
		if (mCommGddm != null && theGdInfo != null)
		{
			mCommGddm.setText(theGdInfo.GetGdxx());
		}
	}

	/**
	 * Quick trade: the shareholder changed, the maximum quantity is asked again.
	 */
	public void switchGddm110(int nFlag)
	{
	}

	/**
	 * The quote method picked in the controller's list.
	 */
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs theBjfs)
	{
	}

	/**
	 * The discount coupon picked in the controller's list.
	 */
	public void SetTdxZkq(tdxV2JyUserInfo.XyZkqInfo theZkqInfo)
	{
	}

	/**
	 * Places the order; called when the order confirmation is answered OK.
	 */
	public void OnWtjy()
	{
	}

	/**
	 * An edit of the view changed (TDXMSG_TDXEDITCHANGED).
	 */
	protected void ProcessTdxEditChange(int nEditId, String szText)
	{
	}

	/**
	 * The code edit is full.
	 */
	protected void ProcessTdxEditMax(int nEditId, String szText)
	{
	}

	/**
	 * A control of the view was clicked; the views pass it to their controller themselves.
	 */
	protected void onViewClick(View v)
	{
	}

	/**
	 * Clears the form.
	 */
	public void CleanViewData()
	{
	}

	/**
	 * A price from outside (a quote): the price field takes it.
	 */
	public void setWtjg(String szWtjg)
	{
	}

	/**
	 * A price tapped in the bid/ask panel.
	 */
	protected void SetFromXxpkPrice(String szPrice)
	{
	}

	/**
	 * The market picked for a code listed in more than one.
	 */
	public void SetChooesGpdm(int nSetcode)
	{
	}

	/**
	 * The answer of a quote request of the controller (HQREQ_MPFINDSYMBOL, tdxGetCombHq).
	 */
	public int OnQueryHqGpdmResult(String szFuncName, String szResult)
	{
		return 0;
	}

	/**
	 * The bid/ask panel: the five levels of the security that SendCallBackMsg gives it (the
	 * levels named by the labels when there are some); a tapped level's price goes to
	 * SetFromXxpkPrice. The screen lays it out at its size.
	 */
	public View InitXxpkView(int nWidth, int nHeight, String[] szBuyLabels, String[] szSellLabels)
	{
		mXxpkView = new UIXxpkViewEx(mContext, 5);
		mXxpkView.SetLevelLabels(szBuyLabels, szSellLabels);
		mXxpkView.SetOnPkClickListener(new UIXxpkViewEx.OnPkClickListener()
		{
			@Override
			public void OnClick(String szPrice, String szZQDIR)
			{
				SetFromXxpkPrice(szPrice);
			}
		});
		return mXxpkView;
	}

	/**
	 * Points the view's bid/ask panel at a security and asks its levels.
	 */
	public void SendCallBackMsg(String szCode, String szName, String szSetcode)
	{
		if (mXxpkView != null)
		{
			mXxpkView.SetZqInfo(tdxTransfersDataTypeUtil.GetParseInt(szSetcode), szCode, szName);
			mXxpkView.ReqXxpk();
		}
	}

	/**
	 * The page of the quote panel (0 five levels, 1 ticks).
	 */
	public void SetCurPange(int nPage)
	{
	}

	/**
	 * The guide above the order form (title and tabs of the trade pages).
	 */
	public View InitGuideView()
	{
		return null;
	}

	/**
	 * A list dialog of the items of a JSON array; the position picked goes to l.
	 */
	public void tdxListViewDialog(int nDialogId, String szTitle, String szJsonItems, String szCancel,
			final UIDialogBase.OnTdxListViewListener l)
	{
		String[] szItems;
		try
		{
			JSONArray theJsonArray = new JSONArray(szJsonItems);
			szItems = new String[theJsonArray.length()];
			for (int i = 0; i < szItems.length; i++)
			{
				szItems[i] = theJsonArray.optString(i);
			}
		}
		catch (Exception e)
		{
			return;
		}
		new AlertDialog.Builder(mContext).setTitle(szTitle).setItems(szItems, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (l != null)
				{
					l.OnListViewClick(which);
				}
			}
		}).setNegativeButton(szCancel, null).show();
	}

	public void tdxMessageBox(String szMsg)
	{
		tdxMessageBox(DLG_MESSAGE, "提示", szMsg, "确定", null);
	}

	/**
	 * A message box; its answer comes to onNotify as TDXMSG_DIALGO_CLICK [nDialogId, 1/2]. A null
	 * button is not shown.
	 */
	public void tdxMessageBox(int nDialogId, String szTitle, String szMsg, String szOk, String szCancel)
	{
		OpenJyDialog(nDialogId, szTitle, szMsg, szOk, szCancel);
	}

	/**
	 * The order confirmation (DLG_WTQR) with the order's text.
	 */
	public void ShowViewEditDialog(String szTitle, String szCont, String szCancel, String szOk)
	{
		mEditDialog = OpenJyDialog(DLG_WTQR, szTitle, szCont, szOk, szCancel);
	}

	public void ShowViewEditDialog(String szTitle, String szCont, String szCancel, String szOk, int nFlag)
	{
		ShowViewEditDialog(szTitle, szCont, szCancel, szOk);
	}

	/**
	 * Replaces the text of the open order confirmation.
	 */
	public void SetCont(String szCont)
	{
		if (mEditDialog != null && mEditDialogText != null)
		{
			mEditDialogText.setText(szCont);
		}
	}

	private UIDialogBase OpenJyDialog(int nDialogId, String szTitle, String szMsg, String szOk, String szCancel)
	{
		UIDialogBase dialog = new UIDialogBase(mContext)
		{
			@Override
			protected void OnBtnClick(int nMsgId)
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(mDialogId));
				param.setTdxParam(1, tdxParam.PT_NUM, nMsgId == TDXMSG_MSGDIALOG_PRESSOK ? "1" : "2");
				CloseDialog();
				if (mEditDialog == this)
				{
					mEditDialog = null;
				}
				V2JyBaseView.this.onNotify(TDXMSG_DIALGO_CLICK, param, 0);
			}
		};
		TextView textView = new TextView(mContext);
		textView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(szMsg));
		textView.setPadding(32, 24, 32, 24);
		if (nDialogId == DLG_WTQR)
		{
			mEditDialogText = textView;
		}
		dialog.SetShowView(textView);
		dialog.SetMsgDialogInfo(this, nDialogId, szTitle, null, szOk, szCancel);
		dialog.ShowDialog();
		return dialog;
	}

	/**
	 * The "order in progress" box; it goes away with the answer, or after 30 s.
	 */
	public void ShowJywtDialog()
	{
		if (mTdxJywtDialog == null)
		{
			mTdxJywtDialog = new tdxLoadingDialog(mContext);
		}
		if (!mTdxJywtDialog.isShowing())
		{
			mTdxJywtDialog.show();
		}
		mJywtHandler.removeMessages(MSG_JYWT_TIMEOUT);
		mJywtHandler.sendEmptyMessageDelayed(MSG_JYWT_TIMEOUT, JYWT_TIMEOUT);
	}

	public void DismissJywtDialog()
	{
		mJywtHandler.removeMessages(MSG_JYWT_TIMEOUT);
		if (mTdxJywtDialog != null && mTdxJywtDialog.isShowing())
		{
			mTdxJywtDialog.dismiss();
		}
	}
}
