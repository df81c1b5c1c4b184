package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

/**
 * The buttons of the trade mode's bar: BOTTOM_BUY and BOTTOM_SELL open the buy or the sell
 * screen with the page's security, BOTTOM_CANCEL leaves the trade mode.
 */
public class ZdyToolTradeBtn extends ZdyToolGGTrade
{
	public ZdyToolTradeBtn(Context context)
	{
		super(context);
	}

	@Override
	protected void OnBtnClicked()
	{
		String szKey = mItemInfo.mstrID.startsWith("BOTTOM_") ? mItemInfo.mstrID : mItemInfo.mstrType;
		if (szKey.equals("BOTTOM_CANCEL"))
			SendToolBarListener("JyWtPoupuWinStateChanged", "0");
		else
			OpenJyView(szKey.equals("BOTTOM_SELL") ? 1378287616 : 1378222080);
	}
}
