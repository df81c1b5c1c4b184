package com.syvitix.AndroidCore;

import com.syvitix.stub.hq.HqServer;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The sessions of the transaction engine with the servers: quote requests go to the quote
 * server (its stand-in, stubs/java com.syvitix.stub.hq.HqServer) and their answers come back
 * through the request's callback on the main looper.
 */
public class tdxSessionMgrProtocol
{
	private static class HqReq
	{
		String mszReqName;
		String mszParam;
		ITdxHqRecCallBack mCallBack;
	}

	private int mLastReqID = 0;
	// a reconnect opens a new connection; answers that come on an older one are dropped
	private int mConnectNo = 0;
	private LinkedHashMap<Integer, HqReq> mPendingReqs = new LinkedHashMap<Integer, HqReq>();

	/**
	 * Sends a quote request (a name and the JSON parameter); its id, or -1 when it was not sent.
	 */
	public int SendHqReq(String szReqName, String szJsonParam, ITdxHqRecCallBack cb)
	{
		if (szReqName == null || szReqName.isEmpty() || cb == null)
			return -1;
		HqReq req = new HqReq();
		req.mszReqName = szReqName;
		req.mszParam = szJsonParam;
		req.mCallBack = cb;
		int nReqID = ++mLastReqID;
		if (!Send(nReqID, req))
			return -1;
		mPendingReqs.put(nReqID, req);
		return nReqID;
	}

	/**
	 * "reconnect" (the network is back): a new connection, on which the requests still waiting
	 * for their answers are sent again.
	 */
	public void SetSessionOpt(String szSession, String szOpt, String szParam)
	{
		if (!"reconnect".equals(szOpt))
			return;
		mConnectNo++;
		for (Integer nReqID : new ArrayList<Integer>(mPendingReqs.keySet()))
			Send(nReqID, mPendingReqs.get(nReqID));
	}

	private boolean Send(final int nReqID, final HqReq req)
	{
		final int nConnectNo = mConnectNo;
		return HqServer.getInstance().Request(nReqID, req.mszReqName, req.mszParam, new HqServer.HqAnswerListener()
		{
			@Override
			public void OnHqAnswer(int nID, String szReqName, int nErrFlag, String szResult)
			{
				if (nConnectNo != mConnectNo || mPendingReqs.remove(nID) == null)
					return;
				req.mCallBack.onHqRec(tdxSessionMgrProtocol.this, nErrFlag, szReqName, szResult, String.valueOf(nID));
			}
		});
	}
}
