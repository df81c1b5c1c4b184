package com.syvitix.View;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.ViewV2.UISetPzDjViewV2;
import com.syvitix.javaControlV3.V3HisFstCtrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The K-line chart of a security. The chart is the engine's drawing, not rebuilt: the control
 * shows the security and its period, the daily bar under the cross-hair (the last one when
 * there is none) from the quote server, what its callers set (price adjustment, indicators,
 * stacked security, chip distribution, interval statistics, trade marks), and a plain chart
 * area of its size. A tap on the bar's row opens the history intraday of its day (the
 * engine's callback HISZST to the chart's view); shown interval statistics go there too
 * (HQFXTQJTJDATA).
 */
public class mobileFxt extends tdxNativeHqContrlBase implements V3HisFstCtrl.tdxRelationFxt
{
	private static final String FXT_DAY = "LAB_FXT";
	private static final int MIN_BARNUM = 10;
	private static final int MAX_BARNUM = 240;
	private static final int ZOOM_INTERVAL = 200;			// ms between the steps of a long zoom

	private final LinearLayout mRows;
	private String mszZqLab = FXT_DAY;
	private int mFq = 0;
	private int mBarNum = 60;
	private int mZoomType = 0;
	private int mCross = -1;
	private int mL2UIStyle = 0;
	private boolean mbSupL2UI = false;
	private boolean mbCanAutoRefresh = false;
	private boolean mbShowCmfb = false;
	private boolean mbShowQjtj = false;
	private String mszKLineStyle = "";
	private String mszDjZq = "";
	private String mszCccbx = "";
	private String mszBSTData = "";
	private TreeMap<Integer, String> mZbAcCodes = new TreeMap<Integer, String>();
	private HashMap<String, String> mUserSet = new HashMap<String, String>();
	private JSONArray mBars = new JSONArray();
	private int mDecimals = 2;
	private final Runnable mZoomStep = new Runnable()
	{
		@Override
		public void run()
		{
			if (mZoomType == 3 || mZoomType == 4)
			{
				Zoom(mZoomType == 3);
				postDelayed(this, ZOOM_INTERVAL);
			}
		}
	};

	public mobileFxt(Context context)
	{
		super(context);
		mRows = new LinearLayout(context);
		mRows.setOrientation(VERTICAL);
		addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mRows.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mBars.length() == 0)
					return;
				if (mCross < 0)
					mCross = mBars.length() - 1;
				JSONObject param = new JSONObject();
				try
				{
					param.put("ZQNAME", mszName).put("ZQCODE", mszCode).put("ZQSETCODE", mSetcode).put("SHOW", 1).put("OFFSET", 0);
				}
				catch (Exception e)
				{
				}
				CallBack("HISZST", param);
			}
		});
		View theChart = new View(context);
		theChart.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
		addView(theChart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		Show();
	}

	/**
	 * Whether the tag is a period of the chart.
	 */
	public static boolean IsShowFxt(String szTag)
	{
		return szTag != null && szTag.startsWith(FXT_DAY);
	}

	public void ResetZq(String szZqLab)
	{
		if (!IsShowFxt(szZqLab))
			return;
		mszZqLab = szZqLab;
		mCross = -1;
		RefreshCtrl();
	}

	/**
	 * 1 zoom in (fewer bars), 2 out, 3 and 4 keep zooming in or out until 0 stops.
	 */
	public void SetToBigOrSmall(int nType)
	{
		mZoomType = nType;
		removeCallbacks(mZoomStep);
		if (nType == 1 || nType == 2)
			Zoom(nType == 1);
		else if (nType == 3 || nType == 4)
			mZoomStep.run();
	}

	private void Zoom(boolean bIn)
	{
		int nNum = bIn ? Math.max(MIN_BARNUM, mBarNum * 2 / 3) : Math.min(MAX_BARNUM, mBarNum * 3 / 2);
		if (nNum == mBarNum)
			return;
		mBarNum = nNum;
		RefreshCtrl();
	}

	public void ResetFq(int nFq)
	{
		mFq = nFq;
		Show();
	}

	/**
	 * The indicator of window nZbAssit.
	 */
	public void ResetZb(int nZbAssit, String szAcCode)
	{
		if (szAcCode == null || szAcCode.length() == 0)
			mZbAcCodes.remove(nZbAssit);
		else
			mZbAcCodes.put(nZbAssit, szAcCode);
		Show();
	}

	public void ReCalcZb(int nAssit)
	{
		Show();
	}

	public void SetCheckZb()
	{
		Show();
	}

	public void FixZbDifference()
	{
		Show();
	}

	/**
	 * Reads the user's settings again (the K-line style).
	 */
	public void CheckUserSet()
	{
		mszKLineStyle = tdxProcessHq.getInstance().GetKLineStyleDes(tdxProcessHq.getInstance().GetKLineStyle());
		Show();
	}

	public void CheckUserSetByKey(String szKey, String szValue)
	{
		mUserSet.put(szKey, szValue);
	}

	/**
	 * Reads the stacked security of the K-line chart again.
	 */
	public void CheckDjZq()
	{
		mszDjZq = UISetPzDjViewV2.GetDjZq("FXT");
		Show();
	}

	public void SetCanAutoRefresh()
	{
		mbCanAutoRefresh = true;
	}

	@Override
	public void ResetRefreshTimer()
	{
		if (mbCanAutoRefresh)
			super.ResetRefreshTimer();
	}

	public void SetShowCmfb(boolean bShow)
	{
		mbShowCmfb = bShow;
		Show();
	}

	public void SetShowQjtj(boolean bShow)
	{
		mbShowQjtj = bShow;
		Show();
		SendQjtj();
	}

	/**
	 * The interval statistics of the shown bars to the chart's view, or {hide:1} when they are not
	 * shown.
	 */
	private void SendQjtj()
	{
		JSONObject stat = new JSONObject();
		try
		{
			if (!mbShowQjtj || mBars.length() == 0)
				stat.put("hide", 1);
			else
			{
				JSONArray first = mBars.getJSONArray(0), last = mBars.getJSONArray(mBars.length() - 1);
				double fMax = first.getDouble(2), fMin = first.getDouble(3), fZde = last.getDouble(4) - first.getDouble(1);
				long nVol = 0;
				for (int i = 0; i < mBars.length(); i++)
				{
					fMax = Math.max(fMax, mBars.getJSONArray(i).getDouble(2));
					fMin = Math.min(fMin, mBars.getJSONArray(i).getDouble(3));
					nVol += mBars.getJSONArray(i).getLong(5);
				}
				stat.put("sdate", first.getString(0)).put("edate", last.getString(0)).put("open", FormatNum(first.getDouble(1), mDecimals))
						.put("close", FormatNum(last.getDouble(4), mDecimals)).put("zde", FormatNum(fZde, mDecimals))
						.put("zdf", FormatNum(fZde * 100 / first.getDouble(1), 2) + "%").put("max", FormatNum(fMax, mDecimals))
						.put("min", FormatNum(fMin, mDecimals)).put("cjl", nVol);
			}
		}
		catch (Exception e)
		{
		}
		CallBack("HQFXTQJTJDATA", stat);
	}

	public void SetJyCccbx(String szCbxInfo)
	{
		mszCccbx = szCbxInfo == null ? "" : szCbxInfo;
		Show();
	}

	public void SetJyBSTData(String szBSTData)
	{
		mszBSTData = szBSTData == null ? "" : szBSTData;
		Show();
	}

	public void SetSupL2UI()
	{
		mbSupL2UI = true;
	}

	/**
	 * 0 single page, 1 double page (the chart over the order book).
	 */
	public void SetL2UIStyle(int nStyle)
	{
		mL2UIStyle = nStyle;
	}

	/**
	 * Moves the cross-hair nGoTo bars (from the last bar when it is not shown).
	 */
	@Override
	public void MoveCross(int nGoTo)
	{
		if (mBars.length() == 0)
			return;
		int nFrom = mCross < 0 ? mBars.length() - 1 : mCross;
		mCross = Math.max(0, Math.min(mBars.length() - 1, nFrom + nGoTo));
		Show();
	}

	/**
	 * Leaves the history intraday mode: the cross-hair goes.
	 */
	@Override
	public String GetHisZstDate()
	{
		JSONArray bar = mBars.optJSONArray(mCross < 0 ? mBars.length() - 1 : mCross);
		return bar == null ? "" : bar.optString(0);
	}

	@Override
	public void CloseHisZst()
	{
		ResetHisZstInfo();
	}

	public void ResetHisZstInfo()
	{
		mCross = -1;
		Show();
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() == 0 || !mszZqLab.equals(FXT_DAY))
		{
			mBars = new JSONArray();
			Show();
			return;
		}
		JSONObject param = StkParam();
		try
		{
			param.put("Num", mBarNum);
		}
		catch (Exception e)
		{
		}
		SendHqReq("HQREQ_FXT", param);
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		try
		{
			JSONObject theAns = nErrFlag == 0 ? new JSONObject(szResult) : new JSONObject();
			mBars = theAns.optJSONArray("List") == null ? new JSONArray() : theAns.getJSONArray("List");
			mDecimals = theAns.optInt("Decimals", 2);
		}
		catch (Exception e)
		{
			mBars = new JSONArray();
		}
		if (mCross >= mBars.length())
			mCross = -1;
		Show();
		if (mbShowQjtj)
			SendQjtj();
		CallBack("HQGGJYBSDATA", JyBSDataParam("FXT", 0, mszCode, mSetcode));
	}

	@Override
	public void tdxCheckDjZq()
	{
		CheckDjZq();
	}

	@Override
	public void tdxSetZbAcCode(int nZbAssit, String szAcCode)
	{
		ResetZb(nZbAssit, szAcCode);
	}

	@Override
	public void tdxReCalcZb(int nAssit)
	{
		ReCalcZb(nAssit);
	}

	@Override
	public void tdxSetCheckZb()
	{
		SetCheckZb();
	}

	@Override
	public void tdxSetJyCccbx(String szCbxInfo)
	{
		SetJyCccbx(szCbxInfo);
	}

	@Override
	public void tdxSetJyBSTData(String szBSTData)
	{
		SetJyBSTData(szBSTData);
	}

	private void Show()
	{
		ArrayList<String> rows = new ArrayList<String>();
		rows.add((mszName + " " + mszCode + " " + (mszZqLab.equals(FXT_DAY) ? "日K" : mszZqLab)).trim());
		JSONArray bar = mBars.optJSONArray(mCross < 0 ? mBars.length() - 1 : mCross);
		if (bar != null)
			rows.add(bar.optString(0) + " 开" + FormatNum(bar.optDouble(1), mDecimals) + " 高" + FormatNum(bar.optDouble(2), mDecimals)
					+ " 低" + FormatNum(bar.optDouble(3), mDecimals) + " 收" + FormatNum(bar.optDouble(4), mDecimals) + " 量" + bar.optString(5));
		StringBuilder sb = new StringBuilder(mFq == 1 ? "前复权" : mFq == 2 ? "后复权" : "不复权");
		if (mszKLineStyle.length() > 0)
			sb.append(" ").append(mszKLineStyle);
		for (Integer nAssit : mZbAcCodes.keySet())
			sb.append(" 指标").append(nAssit).append(":").append(mZbAcCodes.get(nAssit));
		if (mszDjZq.length() > 0)
			sb.append(" 叠加:").append(mszDjZq);
		if (mbShowCmfb)
			sb.append(" 筹码分布");
		if (mbShowQjtj)
			sb.append(" 区间统计");
		if (mszCccbx.length() > 0)
			sb.append(" 成本:").append(mszCccbx);
		if (mszBSTData.length() > 0)
			sb.append(" 买卖点:").append(mszBSTData);
		rows.add(sb.toString());
		SetRows(mRows, rows);
	}
}
