package com.syvitix.zxgListView;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The extra marks a page sets for the watchlist rows (module actions "zxgtflag" and
 * "zxgrpflag"), kept in the app's preferences.
 */
public class tdxZsZxgExInfo
{
	private SharedPreferences mPrefs;

	public tdxZsZxgExInfo(Context context)
	{
		mPrefs = context.getSharedPreferences("tdxZsZxgExInfo", Context.MODE_PRIVATE);
	}

	public void SetZxgTFlag(String szFlag)
	{
		mPrefs.edit().putString("ZxgTFlag", szFlag).apply();
	}

	public void SetZxgRPFlag(String szFlag)
	{
		mPrefs.edit().putString("ZxgRPFlag", szFlag).apply();
	}
}
