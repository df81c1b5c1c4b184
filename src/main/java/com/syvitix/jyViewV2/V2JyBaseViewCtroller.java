package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The controller of a trade view: it sends the view's requests (tdxJyTCFullReq, with itself as
 * the receiver) and hands the answers back to the view (mV2JyView, set when the view creates
 * its controller by name).
 */
public class V2JyBaseViewCtroller extends tdxTxInterface
{
	protected Context mContext;
	protected V2JyBaseView mV2JyView;

	public V2JyBaseViewCtroller(Context context)
	{
		mContext = context;
	}

	/**
	 * Called after the view's InitView.
	 */
	public void onViewCreated()
	{
	}

	/**
	 * Called from the view's setBundleData.
	 */
	public void OnSetBundle(Bundle data)
	{
	}

	public int onNotify(int nMsgID, tdxParam theParam)
	{
		return 0;
	}

	/**
	 * A click the view passes on (the views call it themselves).
	 */
	public void onViewClick(View v)
	{
	}

	public void onBtnOkClick()
	{
	}

	/**
	 * An answer: a transport error or a refusal goes to BtnWtSubmitBack, a clean answer to
	 * SetViewInfo under its send mark.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{
		if (nErrFlag != 0)
		{
			mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
		}
		else if (theJIXComm.GetReturnNo() != 0)
		{
			mV2JyView.BtnWtSubmitBack(szSendMark, theJIXComm.GetErrmsg());
		}
		else
		{
			mV2JyView.SetViewInfo(szSendMark, theJIXComm);
		}
	}

	/**
	 * The fields every request of the session carries: 121 the account, and 123 the shareholder
	 * code with 125 its account class of the current shareholder. Null when not logged in.
	 */
	protected tdxV2ReqParam CreateFixInfoReqParam()
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null)
		{
			return null;
		}
		return CreateFixInfoReqParam(theV2JyUserInfo, theV2JyUserInfo.mGdInfo);
	}

	/**
	 * The same; gdInfoFlag != 0 takes the shareholder of the view's account class
	 * (mV2JyView.getCurZhlb()) instead of the current one.
	 */
	protected tdxV2ReqParam CreateFixInfoReqParam(int gdInfoFlag)
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null)
		{
			return null;
		}
		tdxV2JyUserInfo.JyGdInfo theGdInfo = theV2JyUserInfo.mGdInfo;
		if (gdInfoFlag != 0 && mV2JyView != null)
		{
			theGdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mV2JyView.getCurZhlb());
		}
		return CreateFixInfoReqParam(theV2JyUserInfo, theGdInfo);
	}

	private tdxV2ReqParam CreateFixInfoReqParam(tdxV2JyUserInfo theV2JyUserInfo, tdxV2JyUserInfo.JyGdInfo theGdInfo)
	{
		tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
		aV2ReqParam.SetParam(121, theV2JyUserInfo.mstrZjzh);
		if (theGdInfo != null)
		{
			aV2ReqParam.SetParam(123, theGdInfo.mstrGddm);
			aV2ReqParam.SetParam(125, theGdInfo.mGddomain);
		}
		return aV2ReqParam;
	}

	/**
	 * 102 the security of a code, answered under the mark "sccx_102".
	 */
	public int ReqGghq102(String szCode)
	{
		return ReqGghq102(szCode, "");
	}

	/**
	 * The same within a market (setcode "" for any).
	 */
	public int ReqGghq102(String szCode, String szSetcode)
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
		if (theV2JyUserInfo == null || aV2ReqParam == null)
		{
			return -1;
		}
		aV2ReqParam.SetParam(140, szCode);
		if (szSetcode != null && !szSetcode.isEmpty())
		{
			aV2ReqParam.SetParam(100, szSetcode);
		}
		return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 102, "sccx_102", aV2ReqParam);
	}

	/**
	 * 178 the markets listing a code, a row each, answered under "scinfo_178".
	 */
	public int ReqGghq178(String szCode)
	{
		return SendXyReq(178, "scinfo_178", "", 140, szCode);
	}

	/**
	 * A request of the session's fixed fields, field 131 the margin business (none when "") and
	 * the given fields (id, value, ...; an empty value is left out). -1 when not logged in.
	 */
	protected int SendXyReq(int nFuncNo, String szSendMark, String szYwlb, Object... fields)
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		tdxV2ReqParam aV2ReqParam = CreateFixInfoReqParam();
		if (theV2JyUserInfo == null || aV2ReqParam == null)
		{
			return -1;
		}
		if (!szYwlb.isEmpty())
		{
			aV2ReqParam.SetParam(131, szYwlb);
		}
		for (int i = 0; i + 1 < fields.length; i += 2)
		{
			if (fields[i + 1] != null && !fields[i + 1].toString().isEmpty())
			{
				aV2ReqParam.SetParam((Integer) fields[i], fields[i + 1].toString());
			}
		}
		return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, nFuncNo, szSendMark, aV2ReqParam);
	}

	/**
	 * The trading rules of a security (tdxScinfo2's JSON) by its board: funds price to 3
	 * decimals, bonds trade in 张 of 10; "" for an index or an unknown code.
	 */
	public String GetScinfo2(String szZqmc, String szZqdm, int nScflag)
	{
		String szType = tdxStaticFuns.GetKeyGuyTypeStr(nScflag, szZqdm);
		boolean bBond = szType.equals("债券");
		try
		{
			return szType.isEmpty() || szType.equals("指数") ? "" : new JSONObject().put("Sc", nScflag).put("Zhlb", nScflag)
					.put("Xs", szType.equals("基金") ? 3 : 2).put("Xsdw", bBond ? 10 : 100).put("Gzbz", bBond ? 0 : -1)
					.put("Jldw", bBond ? "张" : "股").toString();
		}
		catch (JSONException e)
		{
			return "";
		}
	}

	/**
	 * The limit-up (nUp 1) or limit-down (0) price from the close: 5% for ST, 20% on ChiNext and
	 * STAR, else 10%; "" without a close.
	 */
	public String GetTPPrice(String szZqmc, String szZqdm, int nScflag, String szClose, int nUp, int nXs)
	{
		double fClose = tdxTransfersDataTypeUtil.GetParseDouble(szClose);
		String szType = tdxStaticFuns.GetKeyGuyTypeStr(nScflag, szZqdm);
		double fLimit = szZqmc != null && szZqmc.contains("ST") ? 0.05
				: szType.equals("创业板") || szType.equals("科创板") ? 0.2 : 0.1;
		return fClose <= 0 ? "" : BigDecimal.valueOf(fClose).multiply(BigDecimal.valueOf(nUp == 1 ? 1 + fLimit : 1 - fLimit))
				.setScale(nXs, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * Asks the quote server the securities of a code (HQREQ_MPFINDSYMBOL); the answer goes to
	 * the view's OnQueryHqGpdmResult.
	 */
	public int QueryHqGpdm(String szCode)
	{
		return SendHqReq("HQREQ_MPFINDSYMBOL", "{\"Code\":\"" + szCode + "\"}");
	}

	/**
	 * Asks the quote of a security with its limit prices (tdxGetCombHq), for the view's
	 * OnQueryHqGpdmResult.
	 */
	public int getHqZdf(String szCode, int nSetcode)
	{
		return SendHqReq("tdxGetCombHq", "{\"Code\":\"" + szCode + "\",\"Setcode\":" + nSetcode + "}");
	}

	private int SendHqReq(final String szReqName, String szParam)
	{
		if (tdxTx.mtdxTxEngine == null)
		{
			return -1;
		}
		return tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(szReqName, szParam, new ITdxHqRecCallBack()
		{
			@Override
			public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
			{
				if (nErrFlag == 0 && mV2JyView != null)
				{
					mV2JyView.OnQueryHqGpdmResult(szReqName, szJsonResult);
				}
			}

			@Override
			public void exception(int nErrCode, String szErrMsg)
			{
			}
		});
	}
}
