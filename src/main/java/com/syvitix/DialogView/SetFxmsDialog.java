package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;

/**
 * The analysis mode of the detail page (tdxProcessHq.GetHqggFxMode): two or three charts.
 */
public class SetFxmsDialog extends SingleSelDialog
{
	public SetFxmsDialog(Context context)
	{
		super(context);
		mTitle = "分析模式";
		mItems = new String[] { "两图模式", "三图模式" };
		mSelRow = tdxProcessHq.getInstance().GetHqggFxMode() == 3 ? 1 : 0;
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxAppFuncs.getInstance().SetUserCfg("HQ", "HQGGFXMODE", nRow == 1 ? "3" : "2");
	}
}
