package com.syvitix.tdxZdyFrameTool;

import android.app.AlertDialog;
import android.content.Context;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.Control.tdxWebView;

/**
 * A web page of more functions (the item's RunTag, under webApp/app in the user dir) in a
 * dialog; the page gets the security through tdxGetCurGgxInfo.
 */
public class ZdyWebMore extends tdxZdyFrameToolBase
{
	private tdxGgxxUtil mStk = new tdxGgxxUtil();
	private AlertDialog mDialog;

	public ZdyWebMore(Context context)
	{
		super(context);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam)
	{
		if (szMsg.equals("SetStkInfo"))
			mStk = new tdxGgxxUtil(szParam);
		return null;
	}

	@Override
	protected void OnBtnClicked()
	{
		tdxWebView web = tdxWebView.CreateTdxWebViewV2(appfuncs.GetHandler(), mContext, null, 0, 0);
		if (web == null)
			return;
		web.SetCurGgxInfo(mStk.mSetCode, mStk.mszZqdm);
		web.loadUrl("file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mItemInfo.mstrRunTag);
		mDialog = new AlertDialog.Builder(mContext).setView(web.GetShowView()).show();
	}

	@Override
	public void ResetToolBtn()
	{
		if (mDialog != null)
			mDialog.dismiss();
	}
}
