package com.syvitix.jyViewV2;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The fields of a trade request, field id → value; sent as a JSON object
 * {"140":"600000","145":"7.52",...}. Setting a field again replaces its value.
 */
public class tdxV2ReqParam
{
	private LinkedHashMap<String, String> mParamMap = new LinkedHashMap<String, String>();

	public void SetParam(int nFieldID, String szValue)
	{
		SetParam(String.valueOf(nFieldID), szValue);
	}

	public void SetParam(int nFieldID, int nValue)
	{
		SetParam(String.valueOf(nFieldID), String.valueOf(nValue));
	}

	public void SetParam(String szFieldID, String szValue)
	{
		mParamMap.put(szFieldID, szValue == null ? "" : szValue);
	}

	public String GetReqString()
	{
		return new JSONObject(mParamMap).toString();
	}
}
