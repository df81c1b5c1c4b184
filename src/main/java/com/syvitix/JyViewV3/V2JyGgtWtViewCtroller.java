package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The controller of the HK connect order screens (V2JyGgtWtView, V2JyGhgtWtView): after 178 (the
 * connect markets of a code, ReqGghq178) 1452 the order info of the code in one of them
 * ("ggt_info"; as "ggtmk_info" the buyable quantity at a typed price) and 1450 the order
 * ("ggt_wtjy"). The quote method box (id 2) offers the connect methods.
 */
public class V2JyGgtWtViewCtroller extends V2JyBaseViewCtroller
{
	private static final int VID_BJFS = 2;

	public V2JyGgtWtViewCtroller(Context context)
	{
		super(context);
	}

	@Override
	public void onViewClick(View v)
	{
		super.onViewClick(v);
		if (v.getId() != VID_BJFS)
		{
			return;
		}
		final ArrayList<tdxBjfsMan.tdxBjfs> listBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGgtWtfs();
		JSONArray theJsonArray = new JSONArray();
		for (tdxBjfsMan.tdxBjfs theBjfs : listBjfs)
		{
			theJsonArray.put(theBjfs.mstrBjfsDes);
		}
		mV2JyView.tdxListViewDialog(V2JyWtViewCtroller.DLG_XZBJFS, "选择报价方式", theJsonArray.toString(), "取消",
				new UIDialogBase.OnTdxListViewListener()
				{
					@Override
					public void OnListViewClick(int position)
					{
						mV2JyView.SetTdxBjfs(listBjfs.get(position));
					}
				});
	}

	/**
	 * The order's answer, taken or refused, first unlocks the screen (FLAG_RECEWT).
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{
		if ("ggt_wtjy".equals(szSendMark))
		{
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * 1452 in account class nZhlb (40 沪港通, 41 深港通; -1 none chosen) at the price szWtjg ("" the
	 * reference price).
	 */
	public int ReqGgtInfo1452(String szCode, int nMmbz, int nBjfsNo, String szWtjg, int nZhlb)
	{
		tdxV2ReqParam aV2ReqParam = GgtReqParam(szCode, nMmbz, nBjfsNo, szWtjg, nZhlb);
		return aV2ReqParam == null ? -1 : Send(1452, "ggt_info", aV2ReqParam);
	}

	public int ReqKmInfo(String szCode, int nMmbz, int nBjfsNo, String szWtjg, int nZhlb)
	{
		tdxV2ReqParam aV2ReqParam = GgtReqParam(szCode, nMmbz, nBjfsNo, szWtjg, nZhlb);
		return aV2ReqParam == null ? -1 : Send(1452, "ggtmk_info", aV2ReqParam);
	}

	/**
	 * 1450 with the fields of szJson (the risk check's) added.
	 */
	public int ReqGgtWtjy1450(String szCode, int nMmbz, String szWtjg, String szWtsl, int nBjfsNo, int nZhlb,
			String szJson)
	{
		tdxV2ReqParam aV2ReqParam = GgtReqParam(szCode, nMmbz, nBjfsNo, szWtjg, nZhlb);
		if (aV2ReqParam == null)
		{
			return -1;
		}
		aV2ReqParam.SetParam(144, szWtsl);
		try
		{
			JSONObject theJson = new JSONObject(szJson);
			for (Iterator<String> keys = theJson.keys(); keys.hasNext();)
			{
				String szKey = keys.next();
				aV2ReqParam.SetParam(szKey, theJson.optString(szKey));
			}
		}
		catch (Exception e)
		{
		}
		return Send(1450, "ggt_wtjy", aV2ReqParam);
	}

	/**
	 * The session's fields with the shareholder of class nZhlb when one is chosen.
	 */
	private tdxV2ReqParam GgtReqParam(String szCode, int nMmbz, int nBjfsNo, String szWtjg, int nZhlb)
	{
		tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
		if (aV2ReqParam == null)
		{
			return null;
		}
		aV2ReqParam.SetParam(140, szCode);
		aV2ReqParam.SetParam(130, nMmbz);
		aV2ReqParam.SetParam(166, nBjfsNo);
		aV2ReqParam.SetParam(145, szWtjg);
		if (nZhlb > 0)
		{
			tdxV2JyUserInfo.JyGdInfo theGdInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().GetHsgtInfoByZhlb(nZhlb);
			aV2ReqParam.SetParam(123, theGdInfo == null ? "" : theGdInfo.mstrGddm);
			aV2ReqParam.SetParam(125, nZhlb);
		}
		return aV2ReqParam;
	}

	private int Send(int nFuncNo, String szSendMark, tdxV2ReqParam aV2ReqParam)
	{
		return tdxJyTCFullReq.SendReq(this, tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mstrSessionName, nFuncNo,
				szSendMark, aV2ReqParam);
	}
}
