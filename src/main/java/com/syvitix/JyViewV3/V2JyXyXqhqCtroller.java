package com.syvitix.JyViewV3;

import android.content.Context;

/**
 * The controller of the return-shares screen (V2JyXyXqhqView). Its requests carry the margin
 * business 79 (直接还券) in field 131: 110 the quantity owed on the code (201) and what the
 * holding returns of it (152), 1124 the holding (211) and the quantity owed (370), 202 "xqhq202"
 * the return, with 134 1 when locked; the holdings (1114) or the short debts (3238) answer as
 * "XQHQ_gpcx".
 */
public class V2JyXyXqhqCtroller extends V2JyWtViewXyCtroller
{
	private static final String YWLB_XQHQ = "79";

	public V2JyXyXqhqCtroller(Context context)
	{
		super(context);
	}

	public int ReqXqhq_1114()
	{
		return SendXyReq(1114, "XQHQ_gpcx", "");
	}

	public int ReqXqhqCx_3238()
	{
		return SendXyReq(3238, "XQHQ_gpcx", "");
	}

	public int ReqXyXqhq_110(String szSendMark)
	{
		return SendXyReq(110, szSendMark, YWLB_XQHQ, 140, mV2JyView.GetJavaViewInfo(V2JyXyXqhqView.INFOTYPE_GPCODE),
				759, mV2JyView.GetJavaViewInfo(5));
	}

	public int ReqXqhqYHKH_1124(String szSendMark)
	{
		return SendXyReq(1124, szSendMark, YWLB_XQHQ, 140, mV2JyView.GetJavaViewInfo(V2JyXyXqhqView.INFOTYPE_GPCODE),
				759, mV2JyView.GetJavaViewInfo(5));
	}

	/**
	 * The return of the form (1 code, 5 contract, 6 shareholder, 7 account class) for szWtsl.
	 */
	public int ReqXyXqhq_202(String szWtsl, String szRunTag)
	{
		return SendXyReq(202, "xqhq202", YWLB_XQHQ, 140, mV2JyView.GetJavaViewInfo(V2JyXyXqhqView.INFOTYPE_GPCODE),
				144, szWtsl, 759, mV2JyView.GetJavaViewInfo(5), 123, mV2JyView.GetJavaViewInfo(6), 125,
				mV2JyView.GetJavaViewInfo(7), 134, ((V2JyXyXqhqView) mV2JyView).getBhqLock() ? "1" : "");
	}
}
