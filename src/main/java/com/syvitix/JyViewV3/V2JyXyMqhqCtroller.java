package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;

/**
 * The controller of the buy-to-return screen of version 3 (V2JyXyMqhqView). Its requests carry
 * the margin business 77 (买券还券) in field 131: 110 "mqhq" the quantity the cash buys at the
 * price, 1124 "mqhqyhslcx" the quantity owed on the code, 202 "mqhq202" the order, for the
 * contract of setMqhqWtbh ("" repays in the system's order).
 */
public class V2JyXyMqhqCtroller extends V2JyWtViewXyCtroller
{
	private static final int SET_BJFS = 0x2003;					//报价方式框
	private static final String YWLB_MQHQ = "77";
	private String mstrWtbh = "";

	public V2JyXyMqhqCtroller(Context context)
	{
		super(context);
	}

	@Override
	public void onViewClick(View v)
	{
		super.onViewClick(v);
		if (v.getId() == SET_BJFS)
		{
			mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消",
					new UIDialogBase.OnTdxListViewListener()
					{
						@Override
						public void OnListViewClick(int position)
						{
							SetTdxBjfs(position);
							((V2JyXyMqhqView) mV2JyView).SetTdxBjfs(GetCurTdxBjfs(), true);
						}
					});
		}
	}

	public void setMqhqWtbh(String szWtbh)
	{
		mstrWtbh = szWtbh == null ? "" : szWtbh;
	}

	public int ReqXyMqhq_110(String szRunTag)
	{
		return SendXyReq(110, "mqhq", YWLB_MQHQ, 140, mV2JyView.GetJavaViewInfo(1), 949, mV2JyView.GetJavaViewInfo(3));
	}

	public int ReqMqhq_yhsl1124()
	{
		return SendXyReq(1124, "mqhqyhslcx", YWLB_MQHQ, 140, mV2JyView.GetJavaViewInfo(1));
	}

	/**
	 * The order of the form (1 code, 3 price, 7 shareholder, 8 account class) for szWtsl.
	 */
	public int ReqXyMqhq_202(String szWtsl, String szRunTag)
	{
		int nBjfs = GetCurTdxBjfs().mBjfsNo;
		return SendXyReq(202, "mqhq202", YWLB_MQHQ, 140, mV2JyView.GetJavaViewInfo(1), 145,
				nBjfs == 0 || nBjfs == 10 ? mV2JyView.GetJavaViewInfo(3) : "", 144, szWtsl, 166, nBjfs, 759, mstrWtbh,
				123, mV2JyView.GetJavaViewInfo(7), 125, mV2JyView.GetJavaViewInfo(8));
	}
}
