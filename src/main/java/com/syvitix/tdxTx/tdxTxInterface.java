package com.syvitix.tdxTx;

import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * The receiver of the answers of the transaction engine; callers extend it and override
 * OnRecTqlData.
 */
public class tdxTxInterface
{
	/**
	 * An answer: nErrFlag 0 = delivered (the server's own result is theJIXComm.GetReturnNo()),
	 * otherwise szResult tells the fault. szSendMark is the mark the request was sent with.
	 */
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{
	}
}
