/*
 * Builds a message dialog whose body lists PARAM0's key-value pairs, one per line. It passes
 * MSGTYPE, those lines and 确定 to SetMsgDialogInfo.
 */
package com.syvitix.ViewV2;

import android.content.Context;

import com.syvitix.AndroidCore.UIDialogBase;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Shows what the K-line chart's FXTQXBD message carries: its PARAM0 values, a line each.
 */
public class UICallQxbdViewV2 extends UIDialogBase
{
	public UICallQxbdViewV2(Context context, JSONObject theMsgObj)
	{
		super(context);
		StringBuilder sb = new StringBuilder();
		JSONObject theParam = null;
		// PARAM0 holds JSON as a string. If it is missing or does not parse, theParam stays null
		// and the body is empty.
		try
		{
			theParam = new JSONObject(theMsgObj.optString("PARAM0"));
		}
		catch (Exception e)
		{
		}
		if (theParam != null)
		{
			for (Iterator<String> it = theParam.keys(); it.hasNext();)
			{
				String szKey = it.next();
				// A newline goes before every pair except the first, so the text has no leading
				// blank line.
				sb.append(sb.length() > 0 ? "\n" : "").append(szKey).append(": ").append(theParam.optString(szKey));
			}
		}
		SetMsgDialogInfo(null, 0, theMsgObj.optString("MSGTYPE"), sb.toString(), "确定", null);
	}
}
