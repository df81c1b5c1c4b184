/*
 * Logs under the tag tdxRunTime the milliseconds that pass between successive testRunTime calls.
 */
package com.syvitix.tdxUtil;

import android.util.Log;

/**
 * Timing log of the start.
 */
public class tdxLogOut
{
	/**
	 * This is set when the class loads, so the first call measures from then.
	 */
	private static long mLastTime = System.currentTimeMillis();

	public static void testRunTime(String szTag)
	{
		long now = System.currentTimeMillis();
		Log.d("tdxRunTime", szTag + " " + (now - mLastTime) + "ms");
		mLastTime = now;
	}
}
