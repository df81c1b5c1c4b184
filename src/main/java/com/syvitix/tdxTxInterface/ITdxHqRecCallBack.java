package com.syvitix.tdxTxInterface;

/**
 * The answer to a quote request sent with tdxSessionMgrProtocol.SendHqReq.
 */
public interface ITdxHqRecCallBack
{
	/**
	 * nErrFlag 0: szJsonResult is the answer; otherwise it is the server's error text.
	 */
	void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark);

	void exception(int nErrCode, String szErrMsg);
}
