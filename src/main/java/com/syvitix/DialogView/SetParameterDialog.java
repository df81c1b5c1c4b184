/*
 * Lists the four K-line style descriptions by index and stores the picked row number as HQ
 * KLINESTYLE.
 */
package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;

/**
 * The chart parameter: the K-line style (tdxProcessHq.GetKLineStyle), which the K-line shows.
 */
public class SetParameterDialog extends SingleSelDialog
{
	public SetParameterDialog(Context context)
	{
		super(context);
		mTitle = "参数设置";
		mItems = new String[4];
		for (int i = 0; i < mItems.length; i++)
			mItems[i] = tdxProcessHq.getInstance().GetKLineStyleDes(i);
		// The style number doubles as the row index, so style 2 marks the third row.
		mSelRow = tdxProcessHq.getInstance().GetKLineStyle();
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxAppFuncs.getInstance().SetUserCfg("HQ", "KLINESTYLE", String.valueOf(nRow));
	}
}
