package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The F10 page of the current security: its company profile file (gsgk_<code>.txt) from the
 * quote server, a row per line, or the server's error text.
 */
public class UMobileF10 extends tdxHqContrlView
{
	public UMobileF10(Context context)
	{
		super(context);
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() == 0)
			return;
		JSONObject param = new JSONObject();
		try
		{
			param.put("filename", "gsgk_" + mszCode + ".txt").put("pos", 0).put("wantlen", 0);
		}
		catch (Exception e)
		{
		}
		SendHqReq("MPFILEREQ", param);
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		ArrayList<String> rows = new ArrayList<String>();
		try
		{
			String szText = nErrFlag == 0 ? new JSONObject(szResult).optString("buf") : szResult;
			for (String szLine : szText.split("\r?\n"))
				rows.add(szLine);
		}
		catch (Exception e)
		{
		}
		SetRows(this, rows);
	}
}
