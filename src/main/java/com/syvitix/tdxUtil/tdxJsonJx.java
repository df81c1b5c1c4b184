package com.syvitix.tdxUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Parses T2EE replies. The T2EE JSON form:
 * {"ErrorCode":0,"Data":[{"F140":"600000","F141":"..."},{"F140":...}]}
 * "ErrorCode" missing means 0, "Data" missing means no rows; a field missing in a row reads "".
 */
public class tdxJsonJx
{
	/**
	 * The parsed reply, or null when the text is not in the T2EE form.
	 */
	public static tdxT2EEReuslt ProecessT2EEResult(String szJson)
	{
		if (szJson == null)
			return null;
		try
		{
			JSONObject jsObj = new JSONObject(szJson);
			tdxT2EEReuslt result = new tdxT2EEReuslt();
			result.mErrorCode = jsObj.optInt("ErrorCode", 0);
			JSONArray jsRows = jsObj.optJSONArray("Data");
			if (jsRows == null)
				return result;

			// the fields in the order they first appear
			for (int i = 0; i < jsRows.length(); i++)
			{
				Iterator<String> keys = jsRows.getJSONObject(i).keys();
				while (keys.hasNext())
				{
					String szKey = keys.next();
					if (FindField(result, szKey) == null)
						result.mFieldContList.add(new tdxT2EEReuslt.tdxFieldItem(szKey));
				}
			}
			for (int i = 0; i < jsRows.length(); i++)
			{
				JSONObject jsRow = jsRows.getJSONObject(i);
				for (int j = 0; j < result.mFieldContList.size(); j++)
				{
					tdxT2EEReuslt.tdxFieldItem item = result.mFieldContList.get(j);
					item.mContList.add(jsRow.optString(item.mFieldID, ""));
				}
			}
			result.mReturnNum = jsRows.length();
			return result;
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	private static tdxT2EEReuslt.tdxFieldItem FindField(tdxT2EEReuslt result, String szFieldID)
	{
		for (int i = 0; i < result.mFieldContList.size(); i++)
		{
			if (result.mFieldContList.get(i).mFieldID.equals(szFieldID))
				return result.mFieldContList.get(i);
		}
		return null;
	}
}
