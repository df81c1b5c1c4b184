/*
 * Offers four text-size rates, applies the picked one at once and also stores it as Frame
 * TEXTSIZERATE.
 */
package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The text size: the rate by which tdxAppFuncs.GetTextSize scales the texts.
 */
public class SetTextSizeDialog extends SingleSelDialog
{
	private static final float[] RATES = { 0.85f, 1.0f, 1.15f, 1.3f };

	public SetTextSizeDialog(Context context)
	{
		super(context);
		mTitle = "字体大小";
		mItems = new String[] { "小", "标准", "大", "特大" };
		// With no rate equal to GetTextSize(1.0f), mSelRow keeps -1 and no row is marked.
		for (int i = 0; i < RATES.length; i++)
			if (RATES[i] == tdxAppFuncs.getInstance().GetTextSize(1.0f))
				mSelRow = i;
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		// Row 2 sets 1.15 and stores "1.15".
		tdxAppFuncs.getInstance().SetTextSizeRate(RATES[nRow]);
		tdxAppFuncs.getInstance().SetUserCfg("Frame", "TEXTSIZERATE", String.valueOf(RATES[nRow]));
	}
}
