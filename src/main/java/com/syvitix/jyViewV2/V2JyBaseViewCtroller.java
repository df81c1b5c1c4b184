package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;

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
}
