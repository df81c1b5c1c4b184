package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The language of the texts (Frame JT2FT, read by tdxAppFuncs.ConvertJT2FT): simplified or
 * traditional Chinese.
 */
public class SetYyszDialog extends SingleSelDialog
{
	public SetYyszDialog(Context context)
	{
		super(context);
		mTitle = "语言设置";
		mItems = new String[] { "简体中文", "繁體中文" };
		mSelRow = tdxAppFuncs.getInstance().GetQsCfgIntFrame("JT2FT", 0) == 1 ? 1 : 0;
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxAppFuncs.getInstance().SetUserCfg("Frame", "JT2FT", String.valueOf(nRow));
	}
}
