package com.syvitix.tdxZdyFrameTool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * "更多": a menu of the item's children; a choice goes to the page as the message of its RunTag
 * (FXTCMFB the chip distribution, FXTQJTJ the interval statistics of the K-line).
 */
public class ZdyToolShare extends tdxZdyFrameToolBase
{
	private AlertDialog mMenu;

	public ZdyToolShare(Context context)
	{
		super(context);
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam)
	{
		return null;
	}

	@Override
	protected void OnBtnClicked()
	{
		String[] titles = new String[mItemInfo.mChildList.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = appfuncs.ConvertJT2FT(mItemInfo.mChildList.get(i).mstrTitle);
		mMenu = new AlertDialog.Builder(mContext).setItems(titles, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				SendToolBarListener(mItemInfo.mChildList.get(which).mstrRunTag, "");
			}
		}).show();
	}

	@Override
	public void ResetToolBtn()
	{
		if (mMenu != null)
			mMenu.dismiss();
	}
}
