package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The market list (view 0x2f140000): a tab per market or board (those the user shows, in the
 * user's order: UITdxZdyTabEditView), a header of the columns and a row per security of the
 * quote server's sorted list (HQREQ_SORTLIST of the tab's "Setcode", or of an index's
 * constituents, "BkCode"/"BkSetcode"). A tap on a column header sorts by it, a second tap the
 * other way; a tap on a row opens the detail pages of the list's securities at that row
 * (UIHqScrollView 0x2f070000 paging the detail page 0x2f650000). The ranking and the watchlist
 * screens are lists of this kind with their own tabs and rows. Each activation asks again.
 * Opened as the industry board view (0x2f240000) with the Bundle's "ggbkparam" ({zqdm, ZQNAME,
 * setcode, target}), it lists the board's securities under the board's one tab.
 */
public class UIHqscScrollView extends UIViewBase
{
	public static final int UIHQSCROLLVIEW = 0x2f070000;
	public static final int UIHQGGVIEWV2 = 0x2f650000;
	// a row's fields, as HQREQ_SORTLIST gives them; the columns: name, price, change in percent,
	// change, volume, amount (price and change with the security's decimals)
	protected static final String[] FIELDS = { "Setcode", "Code", "Name", "Now", "Zd", "Zaf", "Volume", "Amount", "Decimals" };
	private static final int[] COLS = { 2, 3, 5, 4, 6, 7 };
	private static final String[] COLTITLES = { "名称", "最新", "涨幅", "涨跌", "成交量", "成交额" };
	// the tabs of the market list, each shown unless "Show" is 0
	static final String HQSCTABS = "[{\"Name\":\"沪深A\",\"Setcode\":-1},{\"Name\":\"上证A\",\"Setcode\":1},"
			+ "{\"Name\":\"深证A\",\"Setcode\":0},{\"Name\":\"创业板指\",\"BkCode\":\"399006\",\"BkSetcode\":0},"
			+ "{\"Name\":\"沪深300\",\"BkCode\":\"000300\",\"BkSetcode\":1}]";

	protected JSONArray mTabs = new JSONArray();
	protected int mCurTab = 0;
	// null: the rows keep their own order
	protected String mszSortCol = "Zaf";
	protected int mDesc = 1;
	// the rows asked for, 0 all
	protected int mNum = 0;
	protected int mColNum = COLS.length;
	// the view the tab bar's edit button opens, 0 none
	protected int mEditViewId = 0x2f300000;
	protected JSONArray mRows = new JSONArray();
	// the board of "ggbkparam" as the one tab, null for the market list's tabs
	private JSONObject mBkTab;
	private LinearLayout mTabBar;
	private LinearLayout mHeader;
	private LinearLayout mList;
	private int mLoadNo = 0;

	public UIHqscScrollView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "行情";
	}

	@Override
	public void setBundleData(Bundle bundle)
	{
		super.setBundleData(bundle);
		if (bundle == null || bundle.getString("ggbkparam") == null)
			return;
		try
		{
			JSONObject bk = new JSONObject(bundle.getString("ggbkparam"));
			mPhoneTobBarTxt = bk.optString("ZQNAME");
			mEditViewId = 0;
			mBkTab = new JSONObject().put("Name", mPhoneTobBarTxt).put("BkCode", bk.optString("zqdm")).put("BkSetcode", bk.optInt("setcode"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		mTabBar = new LinearLayout(context);
		layout.addView(mTabBar);
		layout.addView(CreateContent(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		SetShowView(layout);
		return layout;
	}

	/**
	 * What shows under the tabs: the header and the rows.
	 */
	protected View CreateContent(Context context)
	{
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		mHeader = new LinearLayout(context);
		content.addView(mHeader);
		mList = new LinearLayout(context);
		mList.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(mList);
		content.addView(scroll);
		return content;
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		mTabs = LoadTabs();
		mCurTab = Math.max(0, Math.min(mCurTab, mTabs.length() - 1));
		ShowTabs();
		ReLoad();
	}

	/**
	 * The tabs ({"Name", and what the rows are asked for with}): those of the market list shown;
	 * the chosen tab stays chosen by its name, wherever the tab editor has put it.
	 */
	protected JSONArray LoadTabs()
	{
		if (mBkTab != null)
			return new JSONArray().put(mBkTab);
		JSONArray all = GetHqscTabs(mContext), tabs = new JSONArray();
		String szCurName = CurTab().optString("Name");
		for (int i = 0; i < all.length(); i++)
			if (all.optJSONObject(i).optInt("Show", 1) != 0)
			{
				if (all.optJSONObject(i).optString("Name").equals(szCurName))
					mCurTab = tabs.length();
				tabs.put(all.optJSONObject(i));
			}
		return tabs.length() > 0 ? tabs : all;
	}

	static JSONArray GetHqscTabs(Context context)
	{
		try
		{
			return new JSONArray(context.getSharedPreferences("tdxHqsc", 0).getString("Tabs", HQSCTABS));
		}
		catch (Exception e)
		{
			return new JSONArray();
		}
	}

	static void SetHqscTabs(Context context, JSONArray tabs)
	{
		context.getSharedPreferences("tdxHqsc", 0).edit().putString("Tabs", tabs.toString()).apply();
	}

	protected JSONObject CurTab()
	{
		JSONObject tab = mTabs.optJSONObject(mCurTab);
		return tab == null ? new JSONObject() : tab;
	}

	protected void ShowTabs()
	{
		mTabBar.removeAllViews();
		for (int i = 0; i < mTabs.length(); i++)
		{
			final int nTab = i;
			TextView tab = AddCell(mTabBar, mTabs.optJSONObject(i).optString("Name"),
					tdxColorSetV2.getInstance().GetDefaultColor(i == mCurTab ? "SelTxtColor" : "UnSelTxtColor"));
			tab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					SelectTab(nTab);
				}
			});
		}
		if (mEditViewId != 0)
		{
			AddCell(mTabBar, "编辑", tdxColorSetV2.getInstance().GetDefaultColor("TxtColor")).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Bundle bundle = new Bundle();
					bundle.putString("GroupName", CurTab().optString("GroupName"));
					tdxAppFuncs.getInstance().OpenMainView(mEditViewId, 2, bundle);
				}
			});
		}
		mTabBar.setVisibility(mTabBar.getChildCount() > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Another tab: its rows, sorted as it says ("SortCol", "Desc") or as before.
	 */
	protected void SelectTab(int nTab)
	{
		mCurTab = nTab;
		if (mszSortCol != null)
		{
			mszSortCol = CurTab().optString("SortCol", mszSortCol);
			mDesc = CurTab().optInt("Desc", mDesc);
		}
		ShowTabs();
		ReLoad();
	}

	/**
	 * Asks for the rows again; answers to an earlier ask are dropped.
	 */
	protected void ReLoad()
	{
		mLoadNo++;
		mHeader.removeAllViews();
		for (int i = 0; i < mColNum; i++)
		{
			final String szField = FIELDS[COLS[i]];
			String szTitle = COLTITLES[i] + (szField.equals(mszSortCol) ? (mDesc != 0 ? "↓" : "↑") : "");
			AddCell(mHeader, szTitle, tdxColorSetV2.getInstance().GetDefaultColor("SubTxtColor")).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mszSortCol == null || szField.equals("Name"))
						return;
					mDesc = szField.equals(mszSortCol) ? 1 - mDesc : 1;
					mszSortCol = szField;
					ReLoad();
				}
			});
		}
		Request();
	}

	protected void Request()
	{
		try
		{
			JSONObject param = new JSONObject(CurTab().toString());
			SendHqReq("HQREQ_SORTLIST", param.put("SortCol", mszSortCol).put("Desc", mDesc).put("Num", mNum));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void SendHqReq(String szReqName, JSONObject param)
	{
		final int nLoadNo = mLoadNo;
		if (tdxTx.mtdxTxEngine != null)
			tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(szReqName, param.toString(), new ITdxHqRecCallBack()
			{
				@Override
				public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
				{
					if (nErrFlag == 0 && nLoadNo == mLoadNo && !mbViewExitFlag)
						OnHqAns(szFuncName, szJsonResult);
				}

				@Override
				public void exception(int nErrCode, String szErrMsg)
				{
				}
			});
	}

	protected void OnHqAns(String szReqName, String szResult)
	{
		try
		{
			mRows = new JSONObject(szResult).getJSONArray("List");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ShowRows();
	}

	protected void ShowRows()
	{
		mList.removeAllViews();
		for (int i = 0; i < mRows.length(); i++)
			mList.addView(MakeRow(i, mRows.optJSONArray(i)));
	}

	/**
	 * A row: its cells, a tap opens the detail pages at it.
	 */
	protected LinearLayout MakeRow(final int nRow, JSONArray row)
	{
		LinearLayout line = new LinearLayout(mContext);
		double fZd = row.optDouble(4, 0);
		int nColor = tdxColorSetV2.getInstance().GetMiscColor(fZd > 0 ? "Up" : fZd < 0 ? "Down" : "Level");
		for (int i = 0; i < mColNum; i++)
		{
			int nField = COLS[i];
			String szText = nField == 2 ? row.optString(2) + "\n" + row.optString(1)
					: row.isNull(nField) ? "--"
					: String.format(Locale.ROOT, nField == 5 ? "%.2f%%" : nField < 6 ? "%." + row.optInt(8, 2) + "f" : "%.0f", row.optDouble(nField));
			AddCell(line, szText, nField == 2 || nField > 5 ? tdxColorSetV2.getInstance().GetDefaultColor("TxtColor") : nColor);
		}
		line.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OpenHqGg(nRow);
			}
		});
		return line;
	}

	protected static TextView AddCell(LinearLayout line, String szText, int nColor)
	{
		TextView cell = new TextView(line.getContext());
		cell.setText(szText);
		cell.setTextColor(nColor);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(4, 16, 4, 16);
		line.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	/**
	 * The detail pages of the rows' securities, at the row.
	 */
	protected void OpenHqGg(int nRow)
	{
		JSONArray data = new JSONArray();
		try
		{
			for (int i = 0; i < mRows.length(); i++)
				data.put(new JSONObject().put("ZQSETCODE", mRows.getJSONArray(i).optInt(0))
						.put("ZQCODE", mRows.getJSONArray(i).optString(1)).put("ZQNAME", mRows.getJSONArray(i).optString(2)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("currow", nRow);
		bundle.putInt("scrollview", UIHQGGVIEWV2);
		bundle.putString("scrolldata", data.toString());
		tdxAppFuncs.getInstance().OpenMainView(UIHQSCROLLVIEW, 2, bundle);
	}
}
