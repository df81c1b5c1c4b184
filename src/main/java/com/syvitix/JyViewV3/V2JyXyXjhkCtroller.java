package com.syvitix.JyViewV3;

import android.content.Context;

import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * The controller of the cash-repay screen (V2JyXyXjhkView). Its requests carry the margin
 * business 78 (直接还款) in field 131: 110 the financing debt owed and what the cash repays of
 * it (told to the view's listener), 202 "xjhk202" the repayment. In contract mode (SetIsHyhk)
 * both are for the contract of SetMszLsh.
 */
public class V2JyXyXjhkCtroller extends V2JyWtViewXyCtroller
{
	private static final String YWLB_XJHK = "78";
	private static final String FLAG_XJHK110 = "xjhk110";
	private V2JyXyXjhkView.OnJyXyXjhkViewListener mListener = null;
	private boolean mbHyhk = false;
	private String mstrLsh = "";

	public V2JyXyXjhkCtroller(Context context)
	{
		super(context);
	}

	public void setViewListener(V2JyXyXjhkView.OnJyXyXjhkViewListener l)
	{
		mListener = l;
	}

	public void SetIsHyhk(boolean bHyhk)
	{
		mbHyhk = bHyhk;
	}

	public void SetMszLsh(String szLsh)
	{
		mstrLsh = szLsh;
	}

	public int ReqXyXjhk_110(String szRunTag)
	{
		return SendXyReq(110, FLAG_XJHK110, YWLB_XJHK, 759, mbHyhk ? mstrLsh : "");
	}

	/**
	 * Repays szHkje (the form's 5 code and 6 date go along) with the "submitting" box shown.
	 */
	public void onBtnOkClick(String szHkje, String szRunTag)
	{
		mV2JyView.ShowJywtDialog();
		SendXyReq(202, "xjhk202", YWLB_XJHK, 145, szHkje, 759, mbHyhk ? mstrLsh : "", 140,
				mV2JyView.GetJavaViewInfo(V2JyXyXjhkView.INFOTYPE_ZQDM), 142,
				mV2JyView.GetJavaViewInfo(V2JyXyXjhkView.INFOTYPE_WTRQ));
	}

	public void dissmissDialog()
	{
		mV2JyView.DismissJywtDialog();
	}

	/**
	 * The 110 answer goes to the listener as (152 可还, 201 应还).
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm)
	{
		if (szSendMark.equals(FLAG_XJHK110) && nErrFlag == 0 && theJIXComm.GetReturnNo() == 0)
		{
			if (mListener != null)
			{
				mListener.XjhkViewListener(theJIXComm.GetItemValueFromID(152), theJIXComm.GetItemValueFromID(201));
			}
			return;
		}
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
}
