package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.JyGgqqView.V2JyGgqqSecuInfo;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The query list of the margin screens: a tab per query function (setFuncStrAndNames, e.g.
 * "1114:3246,持仓:融资负债"), a header and a row per answer row. Each tab's columns come from
 * setLabelFuncAndNameArr: a label and a field spec per column ("141:140": the name over the
 * code). sendRequest asks the current tab's function; its rows, each all the answer's fields by
 * id, go to the OnGetListDataListener, and a tapped row's position in them to the
 * OnListItemClickListener with the tab's function.
 */
public class UITdxXyJyListView extends UIViewBase
{
	public interface OnListItemClickListener
	{
		void onListItemClick(int queryFunc, int position);
	}

	public interface OnGetListDataListener
	{
		void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc);
	}

	/**
	 * The rows of the options list (view type "GGQQ") by key name.
	 */
	public interface OnGetGGQQListDataListener
	{
		void getListData(List<HashMap<String, String>> dataMapList);
	}

	protected String mstrViewType = "";
	private String[] mHeadLabelArr = { "" };
	private String[] mHeadFuncArr = { "" };
	private String[] mQueryFuncs = {};
	private String[] mTabNames = {};
	private int mCurTab = 0;
	private LinearLayout mLayoutTab;
	private LinearLayout mLayoutHead;
	private LinearLayout mLayoutRows;
	private OnListItemClickListener mListItemClickListener;
	private OnGetListDataListener mGetListDataListener;
	private tdxTxInterface mReceiver;
	private OnGetGGQQListDataListener mGetGGQQListDataListener;
	private V2JyGgqqSecuInfo mCurSecuInfo;

	public UITdxXyJyListView(Context context)
	{
		super(context);
	}

	/**
	 * The run tag of the screen that embeds the list.
	 */
	public void setViewType(String szViewType)
	{
		mstrViewType = szViewType;
	}

	public void setLabelFuncAndNameArr(String[] szHeadLabels, String[] szHeadFuncs)
	{
		mHeadLabelArr = szHeadLabels;
		mHeadFuncArr = szHeadFuncs;
	}

	public void setFuncStrAndNames(String szFuncAndNames)
	{
		String[] szParts = szFuncAndNames.split(",");
		mQueryFuncs = szParts[0].split(":");
		mTabNames = szParts.length > 1 ? szParts[1].split(":") : mQueryFuncs;
	}

	public void setOnListItemClickListener(OnListItemClickListener l)
	{
		mListItemClickListener = l;
	}

	public void setOnGetListDataListener(OnGetListDataListener l)
	{
		mGetListDataListener = l;
	}

	public void setOnGetGGQQListDataListener(OnGetGGQQListDataListener l)
	{
		mGetGGQQListDataListener = l;
	}

	/**
	 * The options contract of the screen: the quotes tab lists its underlying's contracts of its
	 * month. Asks the rows again.
	 */
	public void setCurSecuInfo(V2JyGgqqSecuInfo theSecuInfo)
	{
		mCurSecuInfo = theSecuInfo;
		sendRequest();
	}

	private boolean IsGgqq()
	{
		return "GGQQ".equals(mstrViewType);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mLayoutTab = new LinearLayout(context);
		mLayoutHead = new LinearLayout(context);
		mLayoutRows = new LinearLayout(context);
		mLayoutRows.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < mTabNames.length && mTabNames.length > 1; i++)
		{
			final int nTab = i;
			TextView tab = NewText(mTabNames[i], mLayoutTab, 1);
			tab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					SelectTab(nTab);
				}
			});
		}
		layout.addView(mLayoutTab);
		layout.addView(mLayoutHead);
		layout.addView(mLayoutRows);
		SetShowView(layout);
		mReceiver = new tdxTxInterface()
		{
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
					String szSendMark, JIXCommon theJIXComm)
			{
				if (!mbViewExitFlag && szSendMark.equals(mQueryFuncs[mCurTab]))
				{
					ShowRows(nErrFlag == 0 && theJIXComm.GetReturnNo() == 0 ? szResult : null);
				}
			}
		};
		ShowTab(0);
		return layout;
	}

	private TextView NewText(String szText, LinearLayout parent, float fWeight)
	{
		TextView txt = new TextView(mContext);
		txt.setText(szText);
		txt.setGravity(Gravity.CENTER);
		txt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
		txt.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
		txt.setPadding(0, 8, 0, 8);
		parent.addView(txt, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, fWeight));
		return txt;
	}

	private String GetTabSpec(String[] szSpecs)
	{
		return szSpecs[Math.min(mCurTab, szSpecs.length - 1)];
	}

	/**
	 * Shows the tab of that position and asks its rows.
	 */
	private void SelectTab(int nTab)
	{
		ShowTab(nTab);
		sendRequest();
	}

	/**
	 * Shows the tab of that position: its header, no rows.
	 */
	private void ShowTab(int nTab)
	{
		mCurTab = nTab;
		for (int i = 0; i < mLayoutTab.getChildCount(); i++)
		{
			mLayoutTab.getChildAt(i).setSelected(i == nTab);
		}
		mLayoutHead.removeAllViews();
		for (String szLabel : GetTabSpec(mHeadLabelArr).split(","))
		{
			NewText(szLabel, mLayoutHead, 1);
		}
		mLayoutRows.removeAllViews();
	}

	/**
	 * Shows the tab whose name holds szName ("持仓", "负债").
	 */
	public void swtichHeadPosition(String szName)
	{
		for (int i = 0; i < mTabNames.length; i++)
		{
			if (mTabNames[i].contains(szName))
			{
				SelectTab(i);
				return;
			}
		}
	}

	/**
	 * Asks the current tab's rows of the trade session.
	 */
	public void sendRequest()
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null || mReceiver == null || mQueryFuncs.length == 0)
		{
			return;
		}
		tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
		aV2ReqParam.SetParam(121, theV2JyUserInfo.mstrZjzh);
		if (IsGgqq() && mCurSecuInfo != null)
		{
			aV2ReqParam.SetParam("product_id", mCurSecuInfo.getProduct_id());
			aV2ReqParam.SetParam("expire_date", mCurSecuInfo.getExpire_date());
		}
		tdxJyTCFullReq.SendReq(mReceiver, theV2JyUserInfo.mstrSessionName, CurQueryFunc(), mQueryFuncs[mCurTab], aV2ReqParam);
	}

	/**
	 * The function of the current tab's query: its number, or for the options queries by name,
	 * position_query 9208 and txbj (the quotes) 9209.
	 */
	private int CurQueryFunc()
	{
		if (IsGgqq())
			return "txbj".equals(mQueryFuncs[mCurTab]) ? 9209 : 9208;
		return tdxTransfersDataTypeUtil.GetParseInt(mQueryFuncs[mCurTab]);
	}

	/**
	 * The rows of an answer (null: a refused one, no rows).
	 */
	private void ShowRows(String szResult)
	{
		List<ArrayMap<Integer, String>> rows = new ArrayList<ArrayMap<Integer, String>>();
		List<HashMap<String, String>> ggqqRows = new ArrayList<HashMap<String, String>>();
		try
		{
			JSONArray jsRows = szResult == null ? new JSONArray() : new JSONObject(szResult).getJSONArray("Data");
			for (int i = 0; i < jsRows.length(); i++)
			{
				ArrayMap<Integer, String> row = new ArrayMap<Integer, String>();
				HashMap<String, String> ggqqRow = new HashMap<String, String>();
				Iterator<String> keys = jsRows.getJSONObject(i).keys();
				while (keys.hasNext())
				{
					String szKey = keys.next();
					ggqqRow.put(szKey, jsRows.getJSONObject(i).getString(szKey));
					if (szKey.matches("F\\d+"))
					{
						row.put(Integer.valueOf(szKey.substring(1)), jsRows.getJSONObject(i).getString(szKey));
					}
				}
				rows.add(row);
				ggqqRows.add(ggqqRow);
			}
		}
		catch (Exception e)
		{
			rows.clear();
			ggqqRows.clear();
		}
		final int nFunc = CurQueryFunc();
		if (mGetListDataListener != null)
		{
			mGetListDataListener.getListData(rows, nFunc);
		}
		if (mGetGGQQListDataListener != null)
		{
			mGetGGQQListDataListener.getListData(ggqqRows);
		}
		mLayoutRows.removeAllViews();
		for (int i = 0; i < rows.size(); i++)
		{
			final int nPos = i;
			LinearLayout layoutRow = new LinearLayout(mContext);
			for (String szColumn : GetTabSpec(mHeadFuncArr).split(","))
			{
				LinearLayout layoutCell = new LinearLayout(mContext);
				layoutCell.setOrientation(LinearLayout.VERTICAL);
				for (String szField : szColumn.split(":"))
				{
					String szValue = IsGgqq() ? ggqqRows.get(i).get(szField.trim())
							: rows.get(i).get(Integer.valueOf(szField.trim()));
					NewText(szValue == null ? "" : szValue, layoutCell, 0).setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				layoutRow.addView(layoutCell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			layoutRow.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mListItemClickListener != null)
					{
						mListItemClickListener.onListItemClick(nFunc, nPos);
					}
				}
			});
			mLayoutRows.addView(layoutRow);
		}
	}

	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh();
		sendRequest();
	}
}
