package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The pinyin stock search as the pages open it (the quote module's action openpyxgdialog): built
 * directly with the page's parameter, which the search does not need.
 */
public class SearchGgDialogV2 extends SearchGgDialog
{
	public SearchGgDialogV2(Context context, String szParam)
	{
		super(context);
	}

	public void showDialog()
	{
		InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		ShowDialog();
	}

	public void dismiss()
	{
		CloseDialog();
	}
}
