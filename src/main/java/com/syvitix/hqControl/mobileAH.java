package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import java.util.ArrayList;

/**
 * The A+H comparison list: a row per pair of an A share and its H share. The quote server has
 * no H shares, so only the title row shows.
 */
public class mobileAH extends tdxHqContrlView
{
	public mobileAH(Context context)
	{
		super(context);
		ArrayList<String> rows = new ArrayList<String>();
		rows.add("名称  A股价  H股价  溢价");
		SetRows(this, rows);
	}
}
