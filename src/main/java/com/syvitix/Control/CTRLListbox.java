package com.syvitix.Control;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The code list of the code lookup: a row (code and name) per security the engine's lookup gives
 * it. TDXMSG_HQBASE_RESETLIST shows the rows of slot 0 (["[setcode,\"code\",\"name\"]", ...], as
 * the quote server answers HQREQ_MPFINDSYMBOL), or with no param those it has. A picked row opens
 * the security's quote page.
 */
public class CTRLListbox extends tdxHqContrlView
{
	private static final int TDXMSG_HQBASE_RESETLIST = 268488733;
	private ArrayList<JSONArray> mStks = new ArrayList<JSONArray>();

	public CTRLListbox(Context context)
	{
		super(context);
	}

	@Override
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (nMsgId != TDXMSG_HQBASE_RESETLIST)
			return super.onNotify(nMsgId, param, nCtrlPtr);
		if (param != null)
		{
			mStks.clear();
			try
			{
				JSONArray list = new JSONArray(param.getParamByNo(0));
				for (int i = 0; i < list.length(); i++)
					mStks.add(new JSONArray(list.optString(i)));
			}
			catch (Exception e)
			{
			}
		}
		ArrayList<String> rows = new ArrayList<String>();
		for (JSONArray stk : mStks)
			rows.add(stk.optString(1) + "  " + stk.optString(2));
		SetRows(this, rows);
		for (int i = 0; i < mStks.size(); i++)
		{
			final JSONArray stk = mStks.get(i);
			getChildAt(i).setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					tdxProcessHq.getInstance().OpenHqGgView(stk.optString(1), stk.optString(2), stk.optInt(0), "");
				}
			});
		}
		return 1;
	}
}
