package com.syvitix.hqControl;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The A/H bar of a security: the quote of its twin in the other market (the quote server names
 * it, "Twin" [setcode, code]) over the security's own, as the page pushes it. The first quote of
 * the twin is reported to the bar's view (268488789, the engine's A/H report), which shows the
 * bar; a tap asks the page to show the twin (268488790 [setcode, code, name]).
 */
public class mobieAHInfoBar extends tdxHqContrlView
{
	private JSONObject mTwinHq;
	private String mszOwnRow = "";

	public mobieAHInfoBar(Context context)
	{
		super(context);
		setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mTwinHq != null)
					Report(268488790);
			}
		});
	}

	/**
	 * The security whose twin the bar shows; the twin is asked for.
	 */
	public void SetCopperStkInfo(String szCode, int nSetcode)
	{
		mTwinHq = null;
		mszOwnRow = "";
		SetRows(this, new ArrayList<String>());
		SetHqCtrlStkInfoEx(szCode, "", nSetcode);
	}

	/**
	 * The price and change in percent of the security szCode of nSetcode.
	 */
	public void SetCopperStkData(String szCode, int nSetcode, String szNow, String szZaf)
	{
		if (!mszCode.equals(szCode) || mSetcode != nSetcode)
			return;
		mszOwnRow = Market(nSetcode) + mszCode + "  " + szNow + "  " + szZaf;
		Show();
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() > 0)
			SendHqReq("HQGGXXPKREQ", StkParam());
	}

	/**
	 * The security's quote names its twin, whose quote is asked for; the twin's quote is shown.
	 */
	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		try
		{
			JSONObject hq = new JSONObject(szResult);
			JSONArray twin = hq.optJSONArray("Twin");
			if (nErrFlag != 0 || twin == null)
				return;
			if (hq.optString("Code").equals(mszCode) && hq.optInt("Setcode") == mSetcode)
			{
				SendHqReq("HQGGXXPKREQ", new JSONObject().put("Code", twin.getString(1)).put("Setcode", twin.getInt(0)));
				return;
			}
			boolean bFirst = mTwinHq == null;
			mTwinHq = hq;
			Show();
			if (bFirst)
				Report(268488789);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void Show()
	{
		ArrayList<String> rows = new ArrayList<String>();
		if (mTwinHq != null)
			rows.add(Market(mTwinHq.optInt("Setcode")) + mTwinHq.optString("Name") + " " + mTwinHq.optString("Code") + "  "
					+ FormatNum(mTwinHq.optDouble("Now"), mTwinHq.optInt("Decimals", 2)) + "  "
					+ FormatNum(mTwinHq.optDouble("Zaf"), 2) + "%");
		if (mszOwnRow.length() > 0)
			rows.add(mszOwnRow);
		SetRows(this, rows);
	}

	private static String Market(int nSetcode)
	{
		return tdxStaticFuns.IsHKStockDomain(nSetcode) ? "H股 " : "A股 ";
	}

	// the twin to the bar's view: setcode, code, name
	private void Report(int nMsgId)
	{
		if (mOwnerView == null)
			return;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, mTwinHq.optString("Setcode"));
		param.setTdxParam(1, tdxParam.PT_STRING, mTwinHq.optString("Code"));
		param.setTdxParam(2, tdxParam.PT_STRING, mTwinHq.optString("Name"));
		mOwnerView.onNotify(nMsgId, param, mCtrlPtr);
	}
}
