package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;

/**
 * The controller of the sell-to-repay screen of version 3 (V2JyXyMqhkView). Its requests carry
 * the margin business 76 (卖券还款) in field 131: 110 "mqhk110" the financing debt, 110 with a
 * code the quantity that can be sold, 1124 "mqhk1124" the same, 202 "mqhk202" the order, for the
 * contract the form names ("" repays in the system's order).
 */
public class V2JyXyMqhkCtroller extends V2JyWtViewXyCtroller
{
	private static final int BJFS = 0x3003;						//报价方式框
	private static final String YWLB_MQHK = "76";

	public V2JyXyMqhkCtroller(Context context)
	{
		super(context);
	}

	@Override
	public void onViewClick(View v)
	{
		super.onViewClick(v);
		if (v.getId() == BJFS)
		{
			mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消",
					new UIDialogBase.OnTdxListViewListener()
					{
						@Override
						public void OnListViewClick(int position)
						{
							SetTdxBjfs(position);
							mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
						}
					});
		}
	}

	public int ReqXyMqhk_110(String szRunTag)
	{
		return SendXyReq(110, "mqhk110", YWLB_MQHK);
	}

	public int ReqJyXyMqhk110(String szSendMark, String szYwlb, String szRunTag, String szCode)
	{
		return SendXyReq(110, szSendMark, szYwlb, 140, szCode);
	}

	public int ReqMqhk1124()
	{
		return SendXyReq(1124, "mqhk1124", YWLB_MQHK, 140, mV2JyView.GetJavaViewInfo(0x1005));
	}

	/**
	 * The order of the form (1 price, 6 contract, 0x1004 its date, 4 shareholder, 7 account
	 * class) for szWtsl of szCode.
	 */
	public int ReqXyMqhk_202(String szWtsl, String szCode, String szRunTag)
	{
		int nBjfs = GetCurTdxBjfs().mBjfsNo;
		return SendXyReq(202, "mqhk202", YWLB_MQHK, 140, szCode, 145,
				nBjfs == 0 || nBjfs == 10 ? mV2JyView.GetJavaViewInfo(1) : "", 144, szWtsl, 166, nBjfs, 759,
				mV2JyView.GetJavaViewInfo(6), 142, mV2JyView.GetJavaViewInfo(0x1004), 123, mV2JyView.GetJavaViewInfo(4),
				125, mV2JyView.GetJavaViewInfo(7));
	}
}
