package com.syvitix.tdxZdyFrameTool;

import android.content.Context;

import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxProcessHq;

/**
 * Adds the page's security to the watchlist, or takes it out when it is there; the title tells
 * which ("删自选" while it is there).
 */
public class ZdyToolAddZxg extends tdxZdyFrameToolBase
{
	private tdxGgxxUtil mStk = new tdxGgxxUtil();

	public ZdyToolAddZxg(Context context)
	{
		super(context);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam)
	{
		if (szMsg.equals("SetStkInfo"))
		{
			mStk = new tdxGgxxUtil(szParam);
			ResetToolBtn();
		}
		return null;
	}

	@Override
	protected void OnBtnClicked()
	{
		if (mStk.mszZqdm.isEmpty())
			return;
		if (appfuncs.IsInZxg(mStk.mszZqdm, mStk.mSetCode))
			tdxProcessHq.getInstance().DelFromZxgGroup("", mStk.mszZqdm, mStk.mSetCode);
		else
			appfuncs.AddZxg(mStk.mszZqdm, mStk.mSetCode);
		ResetToolBtn();
	}

	@Override
	public void ResetToolBtn()
	{
		if (mItemInfo != null)
			mToolBtn.SetTextParam(appfuncs.ConvertJT2FT(appfuncs.IsInZxg(mStk.mszZqdm, mStk.mSetCode) ? "删自选"
					: mItemInfo.mstrTitle), mFontSize);
	}
}
