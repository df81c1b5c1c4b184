package com.syvitix.JyViewV3;

import android.content.Context;

import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONObject;

/**
 * The controller of the treasury repo screen (V2JyGznhgView). Besides the plain order requests
 * (110 the lendable quantity, 202 the lend order) it asks 1124 the repo's info ("zqxx_1124":
 * funds, the order date, the dates the money is usable and withdrawable, the days lent) and keeps
 * the trading rules of the last 102 answer (GetScinfo2).
 */
public class V2JyGznhgViewCtroller extends V2JyWtViewCtroller
{
	private String mstrScinfo2 = "";							//最近102应答的证券规则

	public V2JyGznhgViewCtroller(Context context)
	{
		super(context);
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{
		if ("sccx_102".equals(szSendMark) && nErrFlag == 0 && theJIXComm.GetReturnNo() == 0)
		{
			String szStep = theJIXComm.GetItemValueFromID(226);
			int nGzbz = tdxTransfersDataTypeUtil.GetParseInt(theJIXComm.GetItemValueFromID(958), -1);
			try
			{
				mstrScinfo2 = new JSONObject().put("Code", theJIXComm.GetItemValueFromID(140))
						.put("Sc", theJIXComm.GetItemLongValueFromID(100)).put("Zhlb", theJIXComm.GetItemLongValueFromID(125))
						.put("Xs", szStep.contains(".") ? szStep.length() - szStep.indexOf('.') - 1 : 0)
						.put("Bz", theJIXComm.GetItemLongValueFromID(132)).put("Xsdw", theJIXComm.GetItemLongValueFromID(187))
						.put("Gzbz", nGzbz).put("Jldw", nGzbz >= 0 ? "张" : "股").toString();
			}
			catch (Exception e)
			{
				mstrScinfo2 = "";
			}
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}

	/**
	 * The rules (tdxScinfo2's JSON) of the security of the last 102 answer when it is that code in
	 * that market, else "": a repo's rate has the decimals of its price step (0.005), which the
	 * code's board does not tell.
	 */
	public String GetScinfo2(String szZqmc, String szZqdm, int nScflag)
	{
		try
		{
			JSONObject theJson = new JSONObject(mstrScinfo2);
			return theJson.getString("Code").equals(szZqdm) && theJson.getInt("Sc") == nScflag ? mstrScinfo2 : "";
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public int ReqZqxx1124(String szCode, int nWtfs, int nTbbz, int nMmbz, String szWtjg, int gdInfoFlag)
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		tdxV2ReqParam aV2ReqParam = gdInfoFlag == 0 ? CreateFixInfoReqParam() : CreateFixInfoReqParam(gdInfoFlag);
		if (theV2JyUserInfo == null || aV2ReqParam == null)
		{
			return -1;
		}
		aV2ReqParam.SetParam(140, szCode);
		aV2ReqParam.SetParam(130, nMmbz);
		aV2ReqParam.SetParam(166, nWtfs);
		aV2ReqParam.SetParam(514, nTbbz);
		aV2ReqParam.SetParam(145, szWtjg);
		return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 1124, "zqxx_1124", aV2ReqParam);
	}

	/**
	 * 202 with the trading unit as text ("" or "0" 股, "1" 手, "2" 张).
	 */
	public int ReqGpwt202(String szCode, String szWtjg, String szWtsl, int nMmflag, int nWtfs, String szJydw,
			String nParam, int gdInfoFlag, String nZkqNumber)
	{
		return ReqGpwt202_extend(szCode, szWtjg, szWtsl, nMmflag, nWtfs, tdxTransfersDataTypeUtil.GetParseInt(szJydw),
				nParam, gdInfoFlag, nZkqNumber);
	}
}
