package com.syvitix.jyViewV2;

import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

/**
 * How a trade screen sends a request: a function number and its fields within a session, with
 * a send mark that comes back with the answer.
 */
public class tdxJyTCFullReq
{
	public static final int FUNC_LOGIN = 100;							//登录: 121 账号, 122 密码

	/**
	 * The answer reaches cb.OnRecTqlData on the main looper with szSendMark. A login sent with no
	 * session that succeeds makes the session its answer names the current trade session, with
	 * the shareholder accounts of its rows, before cb hears of it. Returns 1 when sent, -1 when
	 * the engine has not started.
	 */
	public static int SendReq(final tdxTxInterface cb, String szSessionName, int nFuncNo,
			String szSendMark, tdxV2ReqParam theParam)
	{
		if (tdxTx.mtdxTxEngine == null)
		{
			return -1;
		}
		tdxTxInterface theReceiver = cb;
		if (nFuncNo == FUNC_LOGIN)
		{
			theReceiver = new tdxTxInterface()
			{
				@Override
				public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
						String szResult, String szSendMark, JIXCommon theJIXComm)
				{
					if (nErrFlag == 0 && theJIXComm.GetReturnNo() == 0)
					{
						tdxJyInfo.mTdxJyInfoMan.SetCurJyUserInfo(new tdxV2JyUserInfo(szSessionName, theJIXComm));
					}
					cb.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
				}
			};
		}
		return tdxTx.mtdxTxEngine.SendJyReq(theReceiver, szSessionName, nFuncNo, szSendMark,
				theParam.GetReqString());
	}
}
