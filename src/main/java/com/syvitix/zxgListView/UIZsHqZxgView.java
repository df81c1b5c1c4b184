package com.syvitix.zxgListView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.View.UIHqscScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The watchlist (view 0x2f1d0000): a row per security of a group in the group's order, with its
 * quote (HQGGXXPKREQ: price, change in percent, change); a tab per group (tdxProcessHq's groups),
 * or only the group the Bundle names ("GroupName"). "编辑" opens the watchlist edit
 * (0x2f1e0000) on the group shown; a tap on a row opens the detail pages of the group's
 * securities at it. Each activation reads the group again.
 */
public class UIZsHqZxgView extends UIHqscScrollView
{
	public UIZsHqZxgView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "自选股";
		mszSortCol = null;
		mColNum = 4;
		mEditViewId = 0x2f1e0000;
	}

	@Override
	protected JSONArray LoadTabs()
	{
		JSONArray groups = tdxProcessHq.getInstance().GetZxgGroupList(), tabs = new JSONArray();
		String szGroup = mBundle == null ? null : mBundle.getString("GroupName");
		for (int i = 0; i < groups.length(); i++)
			if (szGroup == null || szGroup.equals(groups.optJSONObject(i).optString("GroupName")))
				tabs.put(groups.optJSONObject(i));
		return tabs.length() > 0 ? tabs : groups;
	}

	protected String GroupID()
	{
		return CurTab().optString("GroupName", tdxProcessHq.ZXG_ALL);
	}

	@Override
	protected void Request()
	{
		JSONArray zxg = tdxProcessHq.getInstance().GetAllZxgByGroupId(GroupID());
		mRows = new JSONArray();
		for (int i = 0; zxg != null && i < zxg.length(); i++)
		{
			JSONObject item = zxg.optJSONObject(i);
			mRows.put(new JSONArray().put(item.optInt("Setcode")).put(item.optString("Code")));
			SendHqReq("HQGGXXPKREQ", item);
		}
		ShowRows();
	}

	@Override
	protected void OnHqAns(String szReqName, String szResult)
	{
		try
		{
			JSONObject quote = new JSONObject(szResult);
			for (int i = 0; i < mRows.length(); i++)
			{
				JSONArray row = mRows.getJSONArray(i);
				if (row.optInt(0) == quote.optInt("Setcode") && row.optString(1).equals(quote.optString("Code")))
					for (int j = 0; j < FIELDS.length; j++)
						row.put(j, quote.opt(FIELDS[j]));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ShowRows();
	}
}
