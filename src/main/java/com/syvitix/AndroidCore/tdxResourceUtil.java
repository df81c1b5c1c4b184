package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * Resource package overrides; an empty ZDYPACKAGENAME means the app's own package.
 */
public class tdxResourceUtil
{
	public static String ZDYPACKAGENAME = "";

	/**
	 * The id of the style of that name, 0 when there is none.
	 */
	public static int getStyleId(Context context, String szName)
	{
		return context.getResources().getIdentifier(szName, "style",
				ZDYPACKAGENAME.isEmpty() ? context.getPackageName() : ZDYPACKAGENAME);
	}
}
