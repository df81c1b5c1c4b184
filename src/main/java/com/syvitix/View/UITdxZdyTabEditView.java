/*
 * Lists the market list's tab array as rows showing the name, the shown state and a move-up cell,
 * and writes the array back after every tap. Each row's listeners capture that row's index and tab
 * object, so Save rebuilds every row through ShowTabs after each change to keep the captured
 * indexes current.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits the tabs of the market list (view 0x2f300000): a row per tab in the list's order, whether
 * it is shown ("显示"/"隐藏", a tap turns it) and "上移" to move it up; each change is kept at once.
 */
public class UITdxZdyTabEditView extends UIViewBase
{
	private JSONArray mTabs;
	private LinearLayout mList;

	public UITdxZdyTabEditView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "编辑栏目";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mTabs = UIHqscScrollView.GetHqscTabs(context);
		mList = new LinearLayout(context);
		mList.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		scroll.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		scroll.addView(mList);
		SetShowView(scroll);
		ShowTabs();
		return scroll;
	}

	private void ShowTabs()
	{
		mList.removeAllViews();
		int nColor = tdxColorSetV2.getInstance().GetDefaultColor("TxtColor");
		for (int i = 0; i < mTabs.length(); i++)
		{
			final int nTab = i;
			// This is the tab object itself, so the listeners below change it in place inside
			// mTabs.
			final JSONObject tab = mTabs.optJSONObject(i);
			LinearLayout line = new LinearLayout(mContext);
			UIHqscScrollView.AddCell(line, tab.optString("Name"), nColor);
			// A tab without Show counts as shown (default 1). A tap flips 1 to 0 and 0 to 1.
			UIHqscScrollView.AddCell(line, tab.optInt("Show", 1) != 0 ? "显示" : "隐藏", nColor).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						tab.put("Show", tab.optInt("Show", 1) != 0 ? 0 : 1);
					}
					catch (Exception e)
					{
					}
					Save();
				}
			});
			// The first row gets an empty cell. Its listener still exists but returns at once.
			UIHqscScrollView.AddCell(line, i > 0 ? "上移" : "", nColor).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (nTab == 0)
						return;
					try
					{
						// Swaps with the row above. For [A, B, C], a tap on B first puts A at 1,
						// then the captured B at 0, giving [B, A, C]. Using the captured tab keeps
						// B from being lost once slot 1 is overwritten.
						mTabs.put(nTab, mTabs.get(nTab - 1));
						mTabs.put(nTab - 1, tab);
					}
					catch (Exception e)
					{
					}
					Save();
				}
			});
			mList.addView(line);
		}
	}

	private void Save()
	{
		UIHqscScrollView.SetHqscTabs(mContext, mTabs);
		ShowTabs();
	}
}
