package com.syvitix.AndroidCore;

/**
 * The quote zone configuration that a page sets (module action "SetHqZoneInfo").
 */
public class tdxHqZoneInfoUtil
{
	private static String mszCurHqZoneCfg = "";

	public static void SetCurHqZoneCfg(String szJsonCfg)
	{
		mszCurHqZoneCfg = szJsonCfg == null ? "" : szJsonCfg;
	}
}
