package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * The controller of the trade login: OK reads the login fields of the view, shows the progress
 * ("log_ing") and sends the login; the answer is "log_suc" (the session is the current one) or
 * "log_err" with the server's message.
 */
public class V2JyLoginViewCtroller extends V2JyBaseViewCtroller
{
	public static final int CTRL_YHM = 0x2002;				//账号
	public static final int CTRL_YHMM = 0x2003;				//密码
	public static final int CTRL_JYLX = 0x2005;				//"TRUE" 快速登录
	private static final String FLAG_LOGIN = "jy_login";

	public V2JyLoginViewCtroller(Context context)
	{
		super(context);
	}

	/**
	 * 121 the account, 122 the password; a quick login sends no password but "JYLX":"TRUE".
	 */
	@Override
	public void onBtnOkClick()
	{
		super.onBtnOkClick();
		String szYhm = mV2JyView.GetCtrlStrById(CTRL_YHM).trim();
		String szYhmm = mV2JyView.GetCtrlStrById(CTRL_YHMM);
		boolean bQuick = "TRUE".equalsIgnoreCase(mV2JyView.GetCtrlStrById(CTRL_JYLX));
		if (szYhm.isEmpty())
		{
			mV2JyView.tdxMessageBox("请输入账号");
			return;
		}
		if (!bQuick && szYhmm.isEmpty())
		{
			mV2JyView.tdxMessageBox("请输入密码");
			return;
		}
		tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
		aV2ReqParam.SetParam(121, szYhm);
		aV2ReqParam.SetParam(122, szYhmm);
		if (bQuick)
		{
			aV2ReqParam.SetParam("JYLX", "TRUE");
		}
		mV2JyView.SetViewInfo("log_ing", null);
		if (tdxJyTCFullReq.SendReq(this, "", tdxJyTCFullReq.FUNC_LOGIN, FLAG_LOGIN, aV2ReqParam) < 0)
		{
			mV2JyView.SetViewInfo("log_err", null);
			mV2JyView.tdxMessageBox("交易服务未启动");
		}
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{
		if (nErrFlag != 0 || theJIXComm.GetReturnNo() != 0)
		{
			mV2JyView.SetViewInfo("log_err", theJIXComm);
			mV2JyView.tdxMessageBox(nErrFlag != 0 ? szResult : theJIXComm.GetErrmsg());
			return;
		}
		mV2JyView.SetViewInfo("log_suc", theJIXComm);
		mV2JyView.ToastTs("登录成功");
	}
}
