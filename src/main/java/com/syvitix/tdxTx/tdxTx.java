package com.syvitix.tdxTx;

import android.content.Context;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.stub.jy.JyServer;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;

/**
 * The network transaction engine; StartWork creates it once.
 */
public class tdxTx extends tdxTxInterfaceV2
{
	public static tdxTx mtdxTxEngine;
	protected Context mContext;

	protected tdxTx(Context context)
	{
		mContext = context;
	}

	private tdxSessionMgrProtocol mSessionMgrProtocol;

	/**
	 * The engine's session manager, created with the first call.
	 */
	public tdxSessionMgrProtocol GetSessionMgrProtocol()
	{
		if (mSessionMgrProtocol == null)
			mSessionMgrProtocol = new tdxSessionMgrProtocol();
		return mSessionMgrProtocol;
	}

	/**
	 * Sends a trade request of a session to the trade server (its stand-in JyServer): the
	 * fields as JSON text. The answer reaches cb.OnRecTqlData on the main looper with the
	 * session name the server gives (a login answer names its new session), the function number
	 * as TQL name, the answer text and, parsed, as a JIXCommon. Returns 1 when sent.
	 */
	public int SendJyReq(final tdxTxInterface cb, String szSessionName, final int nFuncNo,
			final String szSendMark, String szReq)
	{
		JyServer.getInstance().Request(szSessionName, nFuncNo, szReq, new JyServer.OnAnswerListener()
		{
			@Override
			public void OnAnswer(String szAnsSessionName, String szAnswer)
			{
				cb.OnRecTqlData(szAnsSessionName, String.valueOf(nFuncNo), 0, szAnswer, szSendMark,
						new JIXCommon(szAnswer));
			}
		});
		return 1;
	}

	public static void StartWork(Context context)
	{
		if (mtdxTxEngine == null)
			mtdxTxEngine = new tdxTx(context);
		mtdxTxEngine.mContext = context;
	}
}
