package com.syvitix.jyView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

/**
 * The form of the older trade screens: the form area mJyMainView (scrolling) above the bottom bar
 * mLayoutBottom with the OK button. The screen's native peer (mNativeClass) sends the requests:
 * it reads the fields through GetJavaViewInfo, hears of OK (TDXMSG_SURE_MSG) and notifies the
 * screen. Its queries about the bank transfer are answered from the trade session.
 */
public class UIJyBaseView extends UIViewBase
{
	public static final int TDXMSG_SURE_MSG = 1342177306;

	protected ViewGroup mJyMainView = null;
	protected View mLayoutBottom = null;
	protected View mLayoutView = null;
	protected Dialog mDialog = null;			//pad style: the dialog showing the screen
	protected tdxButton mBtnOkBig = null;
	protected int JD_MARGIN_L;
	protected int JD_MARGIN_R;
	protected int JD_MARGIN_T;
	protected int JD_MARGIN_B;

	public UIJyBaseView(Context context)
	{
		super(context);
		JD_MARGIN_L = JD_MARGIN_R = (int) (10 * myApp.GetHRate());
		JD_MARGIN_T = JD_MARGIN_B = (int) (10 * myApp.GetVRate());
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		RelativeLayout layout = new RelativeLayout(context);
		mLayoutView = layout;
		mBtnOkBig = new tdxButton(context);
		mBtnOkBig.setText("确定");
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ProcessBtnOk(null);
			}
		});
		LinearLayout bottom = new LinearLayout(context);
		bottom.setId(View.generateViewId());
		bottom.setPadding(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		bottom.addView(mBtnOkBig, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				myApp.GetDlgBottomHeight()));
		mLayoutBottom = bottom;
		RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(bottom, lpBottom);
		mJyMainView = new ScrollView(context);
		mJyMainView.setPadding(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
		RelativeLayout.LayoutParams lpMain = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lpMain.addRule(RelativeLayout.ABOVE, bottom.getId());
		layout.addView(mJyMainView, lpMain);
		SetShowView(layout);
		return layout;
	}

	/**
	 * A field value the peer reads by info type; "" for a type the screen does not have.
	 */
	public String GetJavaViewInfo(int nInfoType)
	{
		return "";
	}

	/**
	 * Input is locked while the peer's request runs.
	 */
	protected void DisableCtrl()
	{
		if (mBtnOkBig != null)
			mBtnOkBig.setEnabled(false);
	}

	protected void EnableCtrl()
	{
		if (mBtnOkBig != null)
			mBtnOkBig.setEnabled(true);
	}

	/**
	 * OK: the peer checks the fields and sends the request.
	 */
	protected void ProcessBtnOk(tdxParam param)
	{
		OnViewNotify(TDXMSG_SURE_MSG, param);
	}

	public void tdxMessageBox(int nDialogId, String szTitle, String szMsg, String szOk, String szCancel)
	{
		OpenDialog(nDialogId, szTitle, szMsg, szOk, szCancel);
	}

	/**
	 * The kind of a query code or picker dialog of this screen: 1 transfer method, 2 bank,
	 * 3 currency, 4 password type (0 none, 1 fund, 2 bank, 3 both); 0 for none.
	 */
	private int InfoKind(int nNo, boolean bDialog)
	{
		String szKinds = "";
		if (mNativeClass.equals("CUIJyY2ZView"))
			szKinds = bDialog ? "123" : "1243";
		else if (mNativeClass.equals("CUIJyYhyeView"))
			szKinds = bDialog ? "23" : "243";
		nNo -= bDialog ? 1 : 0x1001;
		return nNo >= 0 && nNo < szKinds.length() ? szKinds.charAt(nNo) - '0' : 0;
	}

	/**
	 * The peer's answer to a query: the trade session's transfer method, bank or currency.
	 */
	protected String GetViewStringInfo(int nCode)
	{
		return SessionInfo(InfoKind(nCode, false));
	}

	protected int GetViewInfo(int nCode)
	{
		tdxV2JyUserInfo user = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		return user != null && InfoKind(nCode, false) == 4 ? user.mYhMmlx : 0;
	}

	private String SessionInfo(int nKind)
	{
		tdxV2JyUserInfo user = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (user == null)
			return "";
		return nKind == 1 ? "银行转证券" : nKind == 2 ? user.mstrYhmc : nKind == 3 ? user.mstrBz : "";
	}

	/**
	 * A picker: the choices the session has for it (the account's one bank, in its currency).
	 */
	protected void OpenSingleDialog(int nViewPtr, int nDialogId, String szTitle, int nSel, String szItems,
			String szCancel)
	{
		String szItem = SessionInfo(InfoKind(nDialogId, true));
		String[] items = szItem.isEmpty() ? new String[0] : new String[] { szItem };
		new AlertDialog.Builder(mContext).setTitle(szTitle)
				.setSingleChoiceItems(items, nSel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}).setNegativeButton(szCancel, null).show();
	}

	/**
	 * A message for the peer. The message service's TQL requests (slot 0 "SMS:...", slot 1 the
	 * content, or in message 6 the phone whose request the peer fills in) go to the service; its
	 * answer comes back as 3 [error, name, content].
	 */
	@Override
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		final String szTqlName = param == null ? null : param.getParamByNo(0);
		if (szTqlName == null || !szTqlName.startsWith("SMS:"))
			return super.OnViewNotify(nMsgId, param);
		String szCont = param.getParamByNo(1);
		if (nMsgId == 6)
		{
			tdxJsonIXComm cont = new tdxJsonIXComm();
			try
			{
				cont.Add("type", "def");
				cont.Add("phoneid", szCont);
				cont.Add("yzm_len", "6");
			}
			catch (Exception e)
			{
			}
			szCont = cont.GetArrayString();
		}
		MsgServiceManager service = tdxAppFuncs.getInstance().GetMsgServiceManager();
		tdxTxInterface receiver = new tdxTxInterface()
		{
			@Override
			public void OnRecTqlData(String szSessionName, String szName, int nErrFlag, String szResult,
					String szSendMark, JIXCommon theJIXComm)
			{
				TqlAns(nErrFlag, szName, szResult);
			}
		};
		if (service.SendTql("", service.GenReqObjID(receiver), szTqlName, szCont) != 1)
			TqlAns(-1, szTqlName, "消息服务未连接");
		return 1;
	}

	private void TqlAns(int nErrFlag, String szTqlName, String szCont)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(nErrFlag));
		param.setTdxParam(1, tdxParam.PT_STRING, szTqlName);
		param.setTdxParam(2, tdxParam.PT_STRING, szCont);
		onNotify(3, param, 0);
	}
}
