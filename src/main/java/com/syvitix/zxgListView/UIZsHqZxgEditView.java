package com.syvitix.zxgListView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The watchlist edit (view 0x2f1e0000): the group's securities as the watchlist lists them, each
 * with "置顶" (moves it first: the group's new order, SetAllZXG) and "删除" (takes it out of the
 * group; out of "全部" it leaves every group).
 */
public class UIZsHqZxgEditView extends UIZsHqZxgView
{
	public UIZsHqZxgEditView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "编辑自选";
		mColNum = 1;
		mEditViewId = 0;
	}

	@Override
	protected LinearLayout MakeRow(final int nRow, final JSONArray row)
	{
		LinearLayout line = super.MakeRow(nRow, row);
		line.setOnClickListener(null);
		int nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
		AddCell(line, "置顶", nColor).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				JSONArray list = new JSONArray();
				try
				{
					for (int i = -1; i < mRows.length(); i++)
						if (i != nRow)
							list.put(new JSONObject().put("Code", mRows.getJSONArray(i < 0 ? nRow : i).optString(1))
									.put("Setcode", mRows.getJSONArray(i < 0 ? nRow : i).optInt(0)));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				tdxCallBackMsg msg = new tdxCallBackMsg("SetAllZXG");
				msg.SetParam(GroupID());
				msg.SetParam(list.toString());
				tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(msg.GetMsgString());
				ReLoad();
			}
		});
		AddCell(line, "删除", nColor).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tdxProcessHq.getInstance().DelFromZxgGroup(GroupID(), row.optString(1), row.optInt(0));
				ReLoad();
			}
		});
		return line;
	}
}
