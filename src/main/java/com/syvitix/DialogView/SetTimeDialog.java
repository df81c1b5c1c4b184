package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The refresh interval of the quotes (HQ REFRESHTIME, seconds), which the quote controls wait
 * between their requests.
 */
public class SetTimeDialog extends SingleSelDialog
{
	private static final int[] SECONDS = { 3, 5, 10, 30 };

	public SetTimeDialog(Context context)
	{
		super(context);
		mTitle = "刷新时间";
		mItems = new String[SECONDS.length];
		for (int i = 0; i < SECONDS.length; i++)
		{
			mItems[i] = SECONDS[i] + "秒";
			if (SECONDS[i] == tdxAppFuncs.getInstance().GetQsCfgIntHQ("REFRESHTIME", 5))
				mSelRow = i;
		}
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxAppFuncs.getInstance().SetUserCfg("HQ", "REFRESHTIME", String.valueOf(SECONDS[nRow]));
	}
}
