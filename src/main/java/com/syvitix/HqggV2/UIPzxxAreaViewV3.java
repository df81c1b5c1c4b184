/*
 * InitView builds a tdxHqContrlView whose RefreshCtrl sends the quote request while a code is set,
 * and whose answer handler passes good answers to ShowHq and rearms the refresh timer. ShowHq
 * keeps the last answer in mHq, fills the price, change and detail labels, and posts the page
 * messages through SendPzxx, which carries two strings in a tdxParam. SetZqInfo starts a new
 * security by clearing mHq and mbSentHy, so the industry message is sent once per security and
 * taps wait for its first quote. mbCanShowMore is false while the "more" popup is open, and each
 * quote then also refreshes that popup's data.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.tdxUtil.TdxFunctionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The quote area at the top of the detail page: the price, change and change in percent, the
 * day's open, high, low, previous close, volume and amount, the industry, and the company and
 * "more" buttons, from the quote server (HQGGXXPKREQ, asked again every refresh interval). Each
 * quote goes to the page (268488773: [setcode, code, name, price, zaf, change, flag, belongHy,
 * specType]), the first one of a security also its industry (268488788, for the index bar). A tap
 * on the industry asks the page to open its board (268488772), on the company for the company
 * information (268488784), on "更多" for the "more" popup (268488797 "SHOW"), which gets the
 * day's values (268488797 "DATA") with each quote until it closes (CanShowMoreFlag).
 */
public class UIPzxxAreaViewV3 extends UIHqggChildViewBase
{
	private tdxHqContrlView mQuote;
	private TextView mNow;
	private TextView mZd;
	private TextView mDetail;
	private TextView mHy;
	private tdxBreedconstUtil mBreedconst;
	/**
	 * Holds the last quote answer; it is null until one arrives for the current security, which
	 * makes the industry and "more" taps do nothing.
	 */
	private JSONObject mHq;
	private int mBelongHy = 0;
	private boolean mbSentHy = false;
	private boolean mbCanShowMore = true;

	public UIPzxxAreaViewV3(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mBreedconst = new tdxBreedconstUtil();
		mQuote = new tdxHqContrlView(context)
		{
			@Override
			public void RefreshCtrl()
			{
				// No request goes out before a security is set.
				if (mszCode.length() > 0)
					SendHqReq("HQGGXXPKREQ", StkParam());
			}

			@Override
			protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
			{
				if (nErrFlag == 0)
					ShowHq(szResult);
				// The timer is rearmed after failed answers too, so the refresh keeps running.
				ResetRefreshTimer();
			}
		};
		mQuote.InitControl(GetCtrlID(), nNativeViewPtr, handler, context, this);
		// Views go into mQuote in this order: the price row, the detail text, then the row of
		// industry, company and "more".
		LinearLayout row = AddRow();
		mNow = AddText(row, 2, 28);
		mZd = AddText(row, 3, 16);
		mDetail = AddText(mQuote, 0, 14);
		row = AddRow();
		mHy = AddText(row, 1, 14);
		mHy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends the industry id and the quote's market code as the two strings.
				if (mHq != null)
					SendPzxx(268488772, String.valueOf(mBelongHy), String.valueOf(mHq.optInt("Setcode")));
			}
		});
		AddText(row, 1, 14).setText("公司资料");
		// Index 1 is the label just added; index 0 is mHy.
		row.getChildAt(1).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SendParentNotify(268488784);
			}
		});
		AddText(row, 1, 14).setText("更多");
		row.getChildAt(2).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mHq == null || !mbCanShowMore)
					return;
				// The flag stays cleared until CanShowMoreFlag, so repeated taps open one popup;
				// the first data follows at once instead of waiting for the next quote.
				mbCanShowMore = false;
				SendPzxx(268488797, "SHOW", StkJson().toString());
				SendMoreData();
			}
		});
		SetShowView(mQuote);
		return mQuote;
	}

	private LinearLayout AddRow()
	{
		LinearLayout row = new LinearLayout(mContext);
		mQuote.addView(row);
		return row;
	}

	private TextView AddText(LinearLayout parent, float fWeight, float fSize)
	{
		TextView text = new TextView(mContext);
		text.setTextSize(fSize);
		text.setTextColor(tdxColorSetV2.getInstance().GetGgHqColor3("NameColor"));
		parent.addView(text, fWeight > 0 ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, fWeight)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return text;
	}

	@Override
	protected void SetZqInfo(int setcode, String code, String name)
	{
		// Keeps the previous security's quote from driving taps or the industry message until the
		// new one answers.
		mHq = null;
		mbSentHy = false;
		if (mQuote != null)
			mQuote.SetHqCtrlStkInfoEx(code, name, setcode);
	}

	/**
	 * The "more" popup has closed: the button opens it again.
	 */
	public void CanShowMoreFlag()
	{
		mbCanShowMore = true;
	}

	@Override
	public void ResetRefreshTimer()
	{
		if (mQuote != null)
			mQuote.ResetRefreshTimer();
	}

	private void ShowHq(String szResult)
	{
		try
		{
			mHq = new JSONObject(szResult);
			int nDecimals = mHq.optInt("Decimals", 2);
			int nSetcode = mHq.optInt("Setcode");
			// Prices use the answer's own decimals, or 2 when absent: Now 12.3 with 3 decimals
			// shows 12.300. Zaf always has 2 decimals, so 1.234 shows 1.23%.
			String szNow = Num(mHq.optDouble("Now"), nDecimals), szZd = Num(mHq.optDouble("Zd"), nDecimals);
			String szZaf = Num(mHq.optDouble("Zaf"), 2) + "%";
			// The colour compares the price with the previous close; the price and change labels
			// share it.
			int nColor = TdxFunctionUtil.getColor(mHq.optDouble("Now"), mHq.optDouble("Close"));
			mNow.setText(szNow);
			mNow.setTextColor(nColor);
			mZd.setText(szZd + "  " + szZaf);
			mZd.setTextColor(nColor);
			mDetail.setText("今开 " + Num(mHq.optDouble("Open"), nDecimals) + "  最高 " + Num(mHq.optDouble("High"), nDecimals)
					+ "  最低 " + Num(mHq.optDouble("Low"), nDecimals) + "  昨收 " + Num(mHq.optDouble("Close"), nDecimals)
					+ "\n成交量 " + mHq.optLong("Volume") + "  成交额 " + mHq.optLong("Amount"));
			mBelongHy = mHq.optInt("BelongHy");
			String szHyName = mBreedconst.GetHyByID(mBelongHy, nSetcode);
			mHy.setText(szHyName);
			// Items 6 and 8 of the array are always 0.
			SendPzxx(268488773, "", new JSONArray().put(nSetcode).put(mHq.optString("Code")).put(mHq.optString("Name"))
					.put(szNow).put(szZaf).put(szZd).put(0).put(mBelongHy).put(0).toString());
			// The industry goes to the index bar with the first good quote only; HySetCode is
			// always 1 and DelayMin 0.
			if (!mbSentHy)
			{
				mbSentHy = true;
				SendPzxx(268488788, "", new JSONObject().put("DelayMin", 0).put("Belonghy", mBelongHy)
						.put("BreedType", tdxProcessHq.getInstance().GetBreedTypeStr(mHq.optString("Name"), mHq.optString("Code"), nSetcode))
						.put("HySetCode", 1).put("HyCode", mBreedconst.GetBkCodeByID(mBelongHy, nSetcode)).put("HyName", szHyName)
						.toString());
			}
			if (!mbCanShowMore)
				SendMoreData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// the day's values for the "more" popup: {setcode, code, data: [{N, V, P, ID}, ...]}
	private void SendMoreData()
	{
		int nDecimals = mHq.optInt("Decimals", 2);
		// P runs from 11 to 17 and ID from 0 to 6, in the order of these names.
		String[] names = { "今开", "最高", "最低", "昨收", "振幅", "成交量", "成交额" };
		// Amplitude is in percent of the previous close: High 10.5, Low 10.0 and Close 10.0 give
		// 5.00%.
		String[] values = { Num(mHq.optDouble("Open"), nDecimals), Num(mHq.optDouble("High"), nDecimals),
				Num(mHq.optDouble("Low"), nDecimals), Num(mHq.optDouble("Close"), nDecimals),
				Num((mHq.optDouble("High") - mHq.optDouble("Low")) * 100 / mHq.optDouble("Close"), 2) + "%",
				String.valueOf(mHq.optLong("Volume")), String.valueOf(mHq.optLong("Amount")) };
		JSONArray data = new JSONArray();
		try
		{
			for (int i = 0; i < names.length; i++)
				data.put(new JSONObject().put("N", names[i]).put("V", values[i]).put("P", 11 + i).put("ID", i));
			SendPzxx(268488797, "DATA", StkJson().put("data", data).toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private JSONObject StkJson()
	{
		JSONObject stk = new JSONObject();
		try
		{
			stk.put("setcode", mHq.optInt("Setcode")).put("code", mHq.optString("Code"));
		}
		catch (Exception e)
		{
		}
		return stk;
	}

	private void SendPzxx(int nMsgId, String szParam0, String szParam1)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_STRING, szParam0);
		param.setTdxParam(1, tdxParam.PT_STRING, szParam1);
		Message msg = new Message();
		msg.what = nMsgId;
		msg.obj = param;
		SendParentNotify(msg);
	}

	private static String Num(double fValue, int nDecimals)
	{
		// Locale.ROOT keeps a dot as the decimal sign whatever the device's language.
		return String.format(Locale.ROOT, "%." + nDecimals + "f", fValue);
	}
}
