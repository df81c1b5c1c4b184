package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value content of an IX request or reply: built with Add and sent as GetArrayString, or read
 * from a reply with GetString.
 */
public class tdxJsonIXComm
{
	private JSONObject mJsonObj;

	public tdxJsonIXComm()
	{
		mJsonObj = new JSONObject();
	}

	/**
	 * Text that does not parse gives an empty content, so every GetString then throws.
	 */
	public tdxJsonIXComm(String szJson)
	{
		try
		{
			mJsonObj = new JSONObject(szJson);
		}
		catch (Exception e)
		{
			mJsonObj = new JSONObject();
		}
	}

	public void Add(String szKey, String szValue) throws JSONException
	{
		mJsonObj.put(szKey, szValue);
	}

	/**
	 * The value of a key; throws when the key is missing.
	 */
	public String GetString(String szKey) throws JSONException
	{
		return mJsonObj.getString(szKey);
	}

	/**
	 * The added pairs as a request: a JSON array holding the one object, e.g. [{"type":"def"}].
	 */
	public String GetArrayString()
	{
		return new JSONArray().put(mJsonObj).toString();
	}
}
