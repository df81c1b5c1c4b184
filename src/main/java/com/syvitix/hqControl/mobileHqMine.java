/*
 * Shows the whole watchlist with live quotes. RefreshCtrl, which InitControl also calls right
 * after the base setup, reads every watched entry and sends one tdxGetCombHq request per entry,
 * then draws rows that show only codes. Each answer caches a formatted row under a "setcode,code"
 * key and redraws. Show walks the list in its own order and uses the cached row when the key built
 * from the entry's Setcode and Code matches one from an answer.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The watchlist: a row per watched security, in the list's order (name, code, price, change in
 * percent from the quote server).
 */
public class mobileHqMine extends tdxHqContrlView
{
	private JSONArray mZxgList = new JSONArray();
	private HashMap<String, String> mQuotes = new HashMap<String, String>();

	public mobileHqMine(Context context)
	{
		super(context);
	}

	@Override
	public int InitControl(int nCtrlID, int nNativeParentPtr, Handler handler, Context context, UIViewBase owner)
	{
		int nRet = super.InitControl(nCtrlID, nNativeParentPtr, handler, context, owner);
		RefreshCtrl();
		return nRet;
	}

	@Override
	public void RefreshCtrl()
	{
		mZxgList = tdxProcessHq.getInstance().GetAllZxgByGroupId(tdxProcessHq.ZXG_ALL);
		if (mZxgList == null)
			mZxgList = new JSONArray();
		// Cleared before the new requests, so quotes of securities no longer watched are not
		// reused.
		mQuotes.clear();
		for (int i = 0; i < mZxgList.length(); i++)
			SendHqReq("tdxGetCombHq", mZxgList.optJSONObject(i));
		Show();
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		try
		{
			// Only the first StkInfo entry is read; a malformed answer is dropped, yet Show still
			// redraws.
			JSONArray stk = new JSONObject(szResult).getJSONArray("StkInfo").getJSONArray(0);
			mQuotes.put(stk.optInt(0) + "," + stk.optString(1), stk.optString(2) + "  " + stk.optString(1) + "  "
					+ stk.optString(4) + "  " + FormatNum(stk.optDouble(8), 2) + "%");
		}
		catch (Exception e)
		{
		}
		Show();
	}

	private void Show()
	{
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < mZxgList.length(); i++)
		{
			JSONObject theZxg = mZxgList.optJSONObject(i);
			String szQuote = mQuotes.get(theZxg.optInt("Setcode") + "," + theZxg.optString("Code"));
			rows.add(szQuote != null ? szQuote : theZxg.optString("Code"));
		}
		SetRows(this, rows);
	}
}
