package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The colours of rises and falls (HQ ZDYS, read by tdxColorSetV2): red rises and green falls, or
 * the other way.
 */
public class SetZdysDialog extends SingleSelDialog
{
	public SetZdysDialog(Context context)
	{
		super(context);
		mTitle = "涨跌颜色";
		mItems = new String[] { "红涨绿跌", "绿涨红跌" };
		mSelRow = tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZDYS", 0) == 1 ? 1 : 0;
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxAppFuncs.getInstance().SetUserCfg("HQ", "ZDYS", String.valueOf(nRow));
	}
}
