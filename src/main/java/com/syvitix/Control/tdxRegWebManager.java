package com.syvitix.Control;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;

import java.util.ArrayList;

/**
 * The operations and subscriptions by name (tdxAppFuncs.GetRegWebManager). An object registered
 * with RegisterWeb gets each operation of its name through onSendOper with its callback; a view
 * subscribed for its page with RegisterSubscribeObj gets each one as the callback message
 * SendWeexSubscribeMsg.
 */
public class tdxRegWebManager
{
	private ArrayList<tdxRegWebInfo> mRegWebList = new ArrayList<tdxRegWebInfo>();

	private static class tdxRegWebInfo
	{
		Object mRegObj;
		String mOperName;
		// null for a subscribed view
		String mCallBack;
	}

	public void RegisterWeb(IRegWebInterface theRegWeb, String szOperName, String szCallBack)
	{
		AddRegWebInfo(theRegWeb, szOperName, szCallBack == null ? "" : szCallBack);
	}

	/**
	 * Tells the view of its page's subscription (SetTdxWeexSubscribeInfo: the name and the page's
	 * callback); once the view takes it, the view gets the notifications of that name.
	 */
	public void RegisterSubscribeObj(UIViewBase theView, String szMsg, String szCallBack)
	{
		tdxCallBackMsg theMsg = new tdxCallBackMsg(tdxCallBackMsg.MT_SETTDXWEEXSUBSCRIBEINFO);
		theMsg.SetParam(szMsg);
		theMsg.SetParam(szCallBack);
		if (theView.SendCallBackMsg(theMsg.GetMsgObj()) == 1)
			AddRegWebInfo(theView, szMsg, null);
	}

	private void AddRegWebInfo(Object theRegObj, String szOperName, String szCallBack)
	{
		UnRegisterWeb(theRegObj, szOperName);
		tdxRegWebInfo theInfo = new tdxRegWebInfo();
		theInfo.mRegObj = theRegObj;
		theInfo.mOperName = szOperName;
		theInfo.mCallBack = szCallBack;
		mRegWebList.add(theInfo);
	}

	public void UnRegisterWeb(Object theRegObj, String szOperName)
	{
		for (int i = mRegWebList.size() - 1; i >= 0; i--)
		{
			if (mRegWebList.get(i).mRegObj == theRegObj && mRegWebList.get(i).mOperName.equals(szOperName))
				mRegWebList.remove(i);
		}
	}

	/**
	 * Hands the operation to everything registered for its name.
	 */
	public void SendOper(String szOperName, String szParam)
	{
		for (tdxRegWebInfo theInfo : new ArrayList<tdxRegWebInfo>(mRegWebList))
		{
			if (!theInfo.mOperName.equals(szOperName))
				continue;
			if (theInfo.mCallBack != null)
			{
				((IRegWebInterface) theInfo.mRegObj).onSendOper(theInfo.mCallBack, szOperName, szParam);
				continue;
			}
			tdxCallBackMsg theMsg = new tdxCallBackMsg(tdxCallBackMsg.MT_SENDWEEXSUBSCRIBEMSG);
			theMsg.SetParam(szOperName);
			theMsg.SetParam(szParam == null ? "" : szParam);
			((UIViewBase) theInfo.mRegObj).SendCallBackMsg(theMsg.GetMsgObj());
		}
	}
}
