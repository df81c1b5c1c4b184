package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

/**
 * The intraday trade mode of the page (its intraday chart with the order form): a click turns
 * it on or off ("JyWtPoupuWinStateChanged" "1" or "0"); the page leaving it ("HqggExitGgTrade")
 * turns it off.
 */
public class ZdyToolFenShi extends tdxZdyFrameToolBase
{
	public ZdyToolFenShi(Context context)
	{
		super(context);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam)
	{
		if (szMsg.equals("HqggExitGgTrade"))
			mToolBtn.setSelected(false);
		return null;
	}

	@Override
	protected void OnBtnClicked()
	{
		mToolBtn.setSelected(!mToolBtn.isSelected());
		SendToolBarListener("JyWtPoupuWinStateChanged", mToolBtn.isSelected() ? "1" : "0");
	}
}
