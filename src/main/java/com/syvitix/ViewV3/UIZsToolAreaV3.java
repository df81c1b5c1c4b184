/*
 * Lays out a row of tabs, one per index entry, above a centred line with the chosen index's quote.
 * SetZsTapArr rebuilds the tabs, selects the default and sends one tdxGetCombHq request per index.
 * Each reply fills that index's slot in mZsHq, and a reply for the chosen index redraws the line
 * and passes the quote object to the refresh listener. Requests go out again whenever the view
 * becomes active. ProcessZsClick and HideZsToolView only tell the button listener to open or close
 * the bar.
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.TdxFunctionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The index bar of the detail page: a tab per index ({code, setcode, jc, name}) over the quote of
 * the chosen one, from the quote server (tdxGetCombHq). The page opens and closes the bar; the
 * chosen index's quote {index, code, setcode, jc, name, now, close, zd, zdf} goes to the
 * OnDataRefreshListener.
 */
public class UIZsToolAreaV3 extends UIViewBase
{
	public interface OnZsBtnClickListener
	{
		void OnZsBtnClick(boolean bShowPop);
	}

	public interface OnDataRefreshListener
	{
		void OnDataRefresh(JSONObject zsInfo);
	}

	private LinearLayout mLayout;
	private LinearLayout mTabRow;
	private TextView mZsInfo;
	private JSONArray mZsArr = new JSONArray();
	/**
	 * Runs parallel to mZsArr: slot i holds the parsed quote of index i, or null until its reply
	 * arrives.
	 */
	private JSONObject[] mZsHq = new JSONObject[0];
	private int mCurIndex = 0;
	private OnZsBtnClickListener mZsBtnClickListener;
	private OnDataRefreshListener mDataRefreshListener;

	/**
	 * @param bHpMode the landscape page's bar (laid out the same)
	 */
	public UIZsToolAreaV3(Handler handler, Context context, boolean bHpMode)
	{
		super(context);
		mHandler = handler;
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
		mTabRow = new LinearLayout(context);
		mLayout.addView(mTabRow);
		mZsInfo = new TextView(context);
		mZsInfo.setGravity(Gravity.CENTER);
		// A zero height with weight 1 lets the quote line take all the height left under the tab
		// row.
		mLayout.addView(mZsInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		SetShowView(mLayout);
	}

	public void SetID(int nID)
	{
		setId(nID);
		mLayout.setId(nID);
	}

	/**
	 * The height of the closed bar and of the open one (px); the page sizes the bar, which is
	 * never lower than the closed height.
	 */
	public void SetZsBarHeight(int nBarHeight, int nPopHeight)
	{
		mLayout.setMinimumHeight(nBarHeight);
	}

	public void SetOnZsBtnClickListener(OnZsBtnClickListener l)
	{
		mZsBtnClickListener = l;
	}

	public void SetOnDataRefreshListener(OnDataRefreshListener l)
	{
		mDataRefreshListener = l;
	}

	/**
	 * The indices of the tabs, nDefIndex chosen; their quotes are asked for.
	 */
	public void SetZsTapArr(JSONArray zsArr, int nDefIndex)
	{
		mZsArr = zsArr == null ? new JSONArray() : zsArr;
		// The fresh array is all null, which drops the quotes of the previous list. Late replies
		// to the old requests are discarded by comparing the array each callback captured.
		mZsHq = new JSONObject[mZsArr.length()];
		mTabRow.removeAllViews();
		for (int i = 0; i < mZsArr.length(); i++)
		{
			final int nIndex = i;
			JSONObject zs = mZsArr.optJSONObject(i);
			TextView tab = new TextView(mContext);
			tab.setGravity(Gravity.CENTER);
			// The label falls back to the name when jc is empty.
			tab.setText(zs.optString("jc").isEmpty() ? zs.optString("name") : zs.optString("jc"));
			tab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					SelectZs(nIndex);
				}
			});
			mTabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// An out-of-range default falls back to the first tab; for example, nDefIndex 4 with three
		// indices selects 0. Selecting before requesting shows an empty line, because every slot
		// is still null.
		SelectZs(nDefIndex < mZsArr.length() ? nDefIndex : 0);
		ReqZsHq();
	}

	/**
	 * The bar opens on index nIndex.
	 */
	public void ProcessZsClick(int nIndex, JSONObject zsInfo)
	{
		// An index outside the list keeps the current selection, and the listener is told to open
		// the bar either way.
		if (nIndex >= 0 && nIndex < mZsArr.length())
			SelectZs(nIndex);
		if (mZsBtnClickListener != null)
			mZsBtnClickListener.OnZsBtnClick(true);
	}

	public void HideZsToolView()
	{
		if (mZsBtnClickListener != null)
			mZsBtnClickListener.OnZsBtnClick(false);
	}

	/**
	 * Active again: the quotes are asked for again.
	 */
	@Override
	public void tdxActivity(boolean bSetTopBar)
	{
		super.tdxActivity(bSetTopBar);
		ReqZsHq();
	}

	private void SelectZs(int nIndex)
	{
		mCurIndex = nIndex;
		for (int i = 0; i < mTabRow.getChildCount(); i++)
			((TextView) mTabRow.getChildAt(i)).setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet("HqggZsBar",
					i == nIndex ? "TxtColor_Sel" : "TxtColor"));
		ShowZs();
	}

	private void ReqZsHq()
	{
		// Nothing is sent while the engine is absent. Each index gets its own request and its own
		// callback.
		for (int i = 0; i < mZsArr.length() && tdxTx.mtdxTxEngine != null; i++)
		{
			final int nIndex = i;
			// This is the list in use when the request was sent. If SetZsTapArr has replaced
			// mZsArr since then, the reply is dropped, so a late answer cannot fill a slot of the
			// new list.
			final JSONArray zsArr = mZsArr;
			JSONObject zs = mZsArr.optJSONObject(i);
			JSONObject param = new JSONObject();
			try
			{
				param.put("Code", zs.optString("code")).put("Setcode", zs.optInt("setcode"));
			}
			catch (Exception e)
			{
			}
			tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("tdxGetCombHq", param.toString(), new ITdxHqRecCallBack()
			{
				@Override
				public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
				{
					JSONArray row = null;
					try
					{
						// An error flag, bad JSON or a missing StkInfo all leave row null, so the
						// reply is ignored and the slot keeps its earlier quote.
						row = nErrFlag == 0 ? new JSONObject(szJsonResult).getJSONArray("StkInfo").getJSONArray(0) : null;
					}
					catch (Exception e)
					{
					}
					if (zsArr != mZsArr || row == null)
						return;
					mZsHq[nIndex] = ZsInfo(nIndex, row);
					// Only the chosen index redraws at once; other quotes wait in mZsHq until
					// their tab is selected.
					if (nIndex == mCurIndex)
						ShowZs();
				}

				@Override
				public void exception(int nErrCode, String szErrMsg)
				{
				}
			});
		}
	}

	// StkInfo row [setcode,code,name,close,now,zd,zt,dt,zaf]
	private JSONObject ZsInfo(int nIndex, JSONArray row)
	{
		JSONObject zsInfo = new JSONObject();
		try
		{
			String szJc = mZsArr.optJSONObject(nIndex).optString("jc");
			// Values are read by position in the row. For example, the row
			// [1,"000001",name,3000,3030,30,z,d,1.0] gives close 3000, now 3030, zd 30 and zdf
			// "1.00%". Locale.ROOT keeps the decimal point a dot on any device locale.
			zsInfo.put("index", nIndex).put("code", row.optString(1)).put("setcode", row.optInt(0))
					.put("jc", szJc.isEmpty() ? row.optString(2) : szJc).put("name", row.optString(2))
					.put("now", row.optDouble(4)).put("close", row.optDouble(3)).put("zd", row.optDouble(5))
					.put("zdf", String.format(Locale.ROOT, "%.2f%%", row.optDouble(8)));
		}
		catch (Exception e)
		{
		}
		return zsInfo;
	}

	private void ShowZs()
	{
		// With an empty list, SelectZs(0) leaves mCurIndex at 0, which is not below a length of 0,
		// so the line is cleared.
		JSONObject zsInfo = mCurIndex < mZsHq.length ? mZsHq[mCurIndex] : null;
		if (zsInfo == null)
		{
			mZsInfo.setText("");
			return;
		}
		mZsInfo.setText(zsInfo.optString("name") + "  " + zsInfo.optString("now") + "  " + zsInfo.optString("zd") + "  "
				+ zsInfo.optString("zdf"));
		// The colour comes from comparing now with close through TdxFunctionUtil.getColor.
		mZsInfo.setTextColor(TdxFunctionUtil.getColor(zsInfo.optDouble("now"), zsInfo.optDouble("close")));
		// The listener gets the shown object itself on each redraw, whether from a tab change or
		// from a reply for the chosen index.
		if (mDataRefreshListener != null)
			mDataRefreshListener.OnDataRefresh(zsInfo);
	}
}
