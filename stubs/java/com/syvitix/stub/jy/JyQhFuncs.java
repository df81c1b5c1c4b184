/*
 * Stand-in for the futures contract query of the trade server (see JyServer): 1206 answers a
 * row per contract of stubs/data/jy/futures.json whose code starts with the request's 140 (all
 * without it): 140 code, 141 name, 187 contract multiplier, 949 last price.
 */
package com.syvitix.stub.jy;

import com.syvitix.stub.jy.JyServer.JyAns;
import com.syvitix.stub.jy.JyServer.JyFunc;
import com.syvitix.stub.jy.JyServer.JyReq;

import org.json.JSONArray;
import org.json.JSONObject;


public class JyQhFuncs
{
	public static void Register(JyServer theServer)
	{
		final JSONArray jsContracts;
		try
		{
			jsContracts = new JSONArray(JyData.ReadFile("stubs/data/jy", "futures.json"));
		}
		catch (Exception e)
		{
			throw new IllegalStateException("trade server data stubs/data/jy/futures.json: " + e, e);
		}
		theServer.RegisterFunc(1206, new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				for (int i = 0; i < jsContracts.length(); i++)
				{
					JSONObject jsContract = jsContracts.optJSONObject(i);
					if (jsContract.optString("code").startsWith(theReq.Get(140)))
					{
						theAns.NewRow().Set(140, jsContract.optString("code")).Set(141, jsContract.optString("name"))
								.Set(187, jsContract.optInt("unit")).Set(949, jsContract.optString("price"));
					}
				}
			}
		});
	}
}
