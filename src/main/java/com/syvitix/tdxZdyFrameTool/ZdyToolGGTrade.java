/*
 * Keeps the security from the bar's latest "SetStkInfo" message and, on a click, opens a trade
 * view for it, with code and set code in a Bundle; ZdyToolTradeBtn reuses mStk and OpenJyView with
 * other view IDs.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.os.Bundle;

import com.syvitix.AndroidCore.tdxGgxxUtil;

/**
 * "交易": opens the buy screen (0x52260000) with the page's security ("zqdm", "domain").
 */
public class ZdyToolGGTrade extends tdxZdyFrameToolBase
{
	protected tdxGgxxUtil mStk = new tdxGgxxUtil();

	public ZdyToolGGTrade(Context context)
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
		OpenJyView(1378222080);
	}

	protected void OpenJyView(int nViewID)
	{
		Bundle bundle = new Bundle();
		bundle.putString("zqdm", mStk.mszZqdm);
		bundle.putInt("domain", mStk.mSetCode);
		appfuncs.OpenMainView(nViewID, 2, bundle);
	}
}
