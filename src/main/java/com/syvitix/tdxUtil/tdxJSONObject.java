package com.syvitix.tdxUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject that parses the object out of text with bytes around it (a BOM, padding, trailing
 * NULs or a line end after the closing brace).
 */
public class tdxJSONObject extends JSONObject
{
	public tdxJSONObject(String szJson) throws JSONException
	{
		super(GetObjectText(szJson));
	}

	// the text from the first '{' to the last '}'
	private static String GetObjectText(String szJson)
	{
		if (szJson == null)
			return "";
		int nStart = szJson.indexOf('{');
		int nEnd = szJson.lastIndexOf('}');
		if (nStart < 0 || nEnd < nStart)
			return szJson;
		return szJson.substring(nStart, nEnd + 1);
	}
}
