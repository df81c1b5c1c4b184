package com.syvitix.Control;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The code list of the code lookup: a row (code and name) per security that matches the typed
 * text (FindSymbol). TDXMSG_HQBASE_RESETLIST shows the rows of slot 0
 * (["[setcode,\"code\",\"name\"]", ...], as the quote server answers HQREQ_MPFINDSYMBOL), or with
 * no param those it has. A picked row opens the security's quote page and closes the lookup
 * (JAMSG_CANCELVIEW to its view).
 */
public class CTRLListbox extends tdxHqContrlView
{
	private static final int TDXMSG_HQBASE_RESETLIST = 268488733;
	private static final int JAMSG_CANCELVIEW = 0x1004;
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
					if (mOwnerView != null)
						mOwnerView.SendNotify(JAMSG_CANCELVIEW, 0, 0, mCtrlPtr);
				}
			});
		}
		return 1;
	}

	/**
	 * Lists the securities whose code or pinyin initials begin with szText (the quote server's
	 * HQREQ_MPFINDSYMBOL); none for no text.
	 */
	public void FindSymbol(String szText)
	{
		if (szText.length() == 0)
			OnHqAns("HQREQ_MPFINDSYMBOL", -1, "");
		else
			SendHqReq("HQREQ_MPFINDSYMBOL", new JSONObject(Collections.singletonMap("Code", szText)));
	}

	@Override
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_STRING, nErrFlag == 0 ? szResult : "[]");
		onNotify(TDXMSG_HQBASE_RESETLIST, param, mCtrlPtr);
	}
}
