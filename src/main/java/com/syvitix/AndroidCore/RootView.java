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
	 * 4122: the download folder.
	 */
	public String GetViewStringInfo(int nInfoId)
	{
		if (nInfoId == 4122)
			return new File(mContext.getCacheDir(), "download").getPath();
		return "";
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
}
