package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.File;

/**
 * The root of the view tree, the Java side of the core's root view.
 */
public class RootView
{
	protected Context mContext;
	protected Handler mHandler;
	protected int mNativePtr;

	public RootView(Context context)
	{
		mContext = context;
	}

	public void SetRootViewInfo(Handler handler, int nNativePtr)
	{
		mHandler = handler;
		mNativePtr = nNativePtr;
	}

	/**
	 * A message for the core's native root view (268464170: the quote rights of the phone
	 * account); the native stand-in takes none.
	 */
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		return 0;
	}

	/**
	 * 4122: the download folder.
	 */
	public String GetViewStringInfo(int nInfoId)
	{
		if (nInfoId == 4122)
			return new File(mContext.getCacheDir(), "download").getPath();
		return "";
	}

	/**
	 * A message for the root: 0x10007028 the network in use (slot 0: "1" Wi-Fi, "2" mobile),
	 * which the core keeps.
	 */
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (nMsgId == 0x10007028 && param != null && tdxAppFuncs.getInstance().GetTdxAndroidCore() != null)
		{
			tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo(param.getParamByNo(0));
			return 1;
		}
		return 0;
	}

	/**
	 * An OEM message to the views: "HQDataForceRefresh" refreshes the current view.
	 */
	public void onPostOemNotify(JSONObject msgObj)
	{
		UIViewManage viewManage = tdxAppFuncs.getInstance().GetViewManage();
		if (msgObj == null || viewManage == null || viewManage.GetCurView() == null)
			return;
		if ("HQDataForceRefresh".equals(msgObj.optString("MSGTYPE")))
			viewManage.GetCurView().onHqRefresh();
	}

	/**
	 * A query {"MSGTYPE":..,"PARAM0":..,..}: the watchlist group messages, done on tdxProcessHq;
	 * "0" means done. "" for a message of another type.
	 */
	public String GetJsonInfo(String szJsonMsg)
	{
		JSONObject msgObj;
		try
		{
			msgObj = new JSONObject(szJsonMsg);
		}
		catch (Exception e)
		{
			return "";
		}
		String szParam0 = msgObj.optString("PARAM0"), szParam1 = msgObj.optString("PARAM1");
		switch (msgObj.optString("MSGTYPE"))
		{
		case tdxCallBackMsg.MT_CREATEGROUP:
			return tdxProcessHq.getInstance().CreateZxgGroup(szParam0);
		case tdxCallBackMsg.MT_DELGROUP:
			return tdxProcessHq.getInstance().DelZxgGroup(szParam0);
		case tdxCallBackMsg.MT_RENAMEZXGGROUPNAME:
			return tdxProcessHq.getInstance().RenameZxgGroup(szParam0, szParam1);
		case tdxCallBackMsg.MT_SETALLZXGGROUP:
			return tdxProcessHq.getInstance().SetAllZxgGroup(szParam0);
		case tdxCallBackMsg.MT_SETALLZXG:
			return tdxProcessHq.getInstance().SetAllZxg(szParam0, szParam1);
		default:
			return "";
		}
	}
}
