package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.JyViewV4.V4JyPtWtView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;

/**
 * The margin-account order screen of version 3, buy (view id 0x52540000) or sell (0x52550000):
 * the order form with the margin-type box (that of V4JyPtWtView) driven by V2JyWtViewXyCtroller;
 * it starts on the collateral type (担保品买入/担保品卖出).
 */
public class V2JyWtView2Xy extends V4JyPtWtView
{
	public static final int VIEWID_BUY = 1381236736;			//0x52540000
	public static final int VIEWID_SELL = 1381302272;			//0x52550000

	public V2JyWtView2Xy(Context context)
	{
		super(context, null);
		SetJyViewV3Ctroller("V2JyWtViewXyCtroller");
		mSellViewId = VIEWID_SELL;
		mbXy = true;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		View view = super.InitView(handler, context);
		V2JyWtViewXyCtroller theCtroller = (V2JyWtViewXyCtroller) mV2JyViewCtroller;
		theCtroller.SetTdxRzrq(1);
		SetTdxRzrq(theCtroller.GetCurTdxRzrq());
		return view;
	}

	public void SetTdxRzrq(V2JyWtViewXyCtroller.tdxRzrq theRzrq)
	{
		SetRzrq(theRzrq.mstrRzrqName, theRzrq.mstrRzrqNo);
	}

	@Override
	protected tdxBjfsMan.tdxBjfs ResetBjfs(int nSetcode)
	{
		V2JyWtViewXyCtroller theCtroller = (V2JyWtViewXyCtroller) mV2JyViewCtroller;
		theCtroller.SetListCurABBjfs(nSetcode);
		theCtroller.SetTdxBjfs(0);
		return theCtroller.GetCurTdxBjfs();
	}

	@Override
	protected int ReqKmsl(String szCode, String szPrice, int nBjfs)
	{
		return ((V2JyWtViewXyCtroller) mV2JyViewCtroller).ReqGzhgJskms110(szCode, "", szPrice, GetBmbz(), nBjfs, 0);
	}

	@Override
	protected int ReqWt(String szCode, String szPrice, String szQty, int nBjfs, String szParam)
	{
		return ((V2JyWtViewXyCtroller) mV2JyViewCtroller).ReqGpwt202_extend(szCode, szPrice, szQty, GetBmbz(), nBjfs, 0,
				szParam);
	}
}
