package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.File;
import com.syvitix.Android.HandleMessage;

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
	 * account); the native stand-in takes none. 8235, kept here: the 60 s before another SMS
	 * code may be asked for start; each second the view that asked gets message 1.
	 */
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		if (nMsgId != 8235 || mSmsCounter > 0)
			return 0;
		UIViewManage viewManage = tdxAppFuncs.getInstance().GetViewManage();
		final UIViewBase view = viewManage == null ? null : viewManage.GetCurView();
		mSmsCounter = 60;
		final Handler handler = new Handler(android.os.Looper.getMainLooper());
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (--mSmsCounter > 0)
					handler.postDelayed(this, 1000);
				if (view != null)
					view.onNotify(1, new tdxParam(), 0);
			}
		}, 1000);
		return 1;
	}

	private int mSmsCounter = 0;

	/**
	 * A state of the app: 5 the trade user (0 plain, 1 credit), 13 the seconds left before
	 * another SMS code may be asked for; 0 for another.
	 */
	public int GetXtState(int nState)
	{
		com.syvitix.jyViewV2.tdxV2JyUserInfo user = com.syvitix.tdxJyInfo.tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (nState == 5)
			return user == null ? 0 : user.mXybz;
		return nState == 13 ? mSmsCounter : 0;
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
	 * which the core keeps; 0x10007002 TDXMSG_ROOTVIEW_CHGVIEW: the view of id slot 0 is shown
	 * for the current view's security (its Bundle).
	 */
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (nMsgId == HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW && param != null)
		{
			UIViewManage viewManage = tdxAppFuncs.getInstance().GetViewManage();
			UIViewBase curView = viewManage == null ? null : viewManage.GetCurView();
			tdxAppFuncs.getInstance().OpenMainView(Integer.parseInt(param.getParamByNo(0)), 2,
					curView == null ? null : curView.mBundle);
			return 1;
		}
		if (nMsgId == 0x10007028 && param != null && tdxAppFuncs.getInstance().GetTdxAndroidCore() != null)
		{
			tdxAppFuncs.getInstance().GetTdxAndroidCore().SetNetStateInfo(param.getParamByNo(0));
			return 1;
		}
		return 0;
	}

	/**
	 * A message for the root: slot 0 holds n1 and slot 1 holds n2.
	 */
	public void SendNotify(int nMsgId, int n1, int n2, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(n1));
		param.setTdxParam(1, tdxParam.PT_NUM, String.valueOf(n2));
		onNotify(nMsgId, param, nCtrlPtr);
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
	 * Logs a user operation for the usage statistics (szCmd the statistics command, tdxKEY).
	 */
	public void SetClientOperInfo(String szOper, String szName, String szParam, String szCmd, String szOther1,
			String szOther2)
	{
		android.util.Log.i("tdxXwtj", szCmd + " " + szOper + " " + szName + " " + szParam);
	}

	/**
	 * The listener of an OEM host for the root's messages; the app is its own host, so none.
	 */
	public tdxOemListener GetOemListner()
	{
		return null;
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
