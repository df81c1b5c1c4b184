package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The A+H comparison of the security it is given: under the title row, the name, the price of the
 * A share, that of its H share (the twin the quote server names, "Twin" [setcode, code]) and the
 * premium of the A share over the H share in percent; for a security without a twin, a row that
 * says so.
 */
public class mobileAH extends tdxHqContrlView
{
	private static final String TITLE = "名称  A股价  H股价  溢价";
	// the security's own quote, while its twin's is asked for
	private JSONObject mHq;

	public mobileAH(Context context)
	{
		super(context);
		Show(null);
	}

	@Override
	public void RefreshCtrl()
	{
		if (mszCode.length() > 0)
			SendHqReq("HQGGXXPKREQ", StkParam());
	}

	/**
	 * The security's quote names its twin, whose quote is asked for; with both the row shows.
	 */
	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		try
		{
			if (nErrFlag != 0)
				return;
			JSONObject hq = new JSONObject(szResult);
			JSONArray twin = hq.optJSONArray("Twin");
			if (hq.optString("Code").equals(mszCode) && hq.optInt("Setcode") == mSetcode)
			{
				mHq = hq;
				if (twin == null)
					Show(hq.optString("Name") + "  无对应的A股或H股");
				else
					SendHqReq("HQGGXXPKREQ", new JSONObject().put("Code", twin.getString(1)).put("Setcode", twin.getInt(0)));
				return;
			}
			JSONObject a = tdxStaticFuns.IsHKStockDomain(mSetcode) ? hq : mHq;
			JSONObject h = a == hq ? mHq : hq;
			double fA = a.optDouble("Now"), fH = h.optDouble("Now");
			Show(a.optString("Name") + "  " + FormatNum(fA, a.optInt("Decimals", 2)) + "  " + FormatNum(fH, h.optInt("Decimals", 2))
					+ "  " + FormatNum((fA / fH - 1) * 100, 2) + "%");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void Show(String szRow)
	{
		ArrayList<String> rows = new ArrayList<String>();
		rows.add(TITLE);
		if (szRow != null)
			rows.add(szRow);
		SetRows(this, rows);
	}
}
