package com.syvitix.JyViewV4;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;

/**
 * The margin-account order screen of version 4, buy (view id 0x52500000) or sell (0x52510000):
 * the order form of V4JyPtWtView driven by V4JyWtViewXyCtroller, with the margin type box; it
 * starts on the collateral type (担保品买入/担保品卖出).
 */
public class V4JyXyWtView extends V4JyPtWtView
{
	public static final int VIEWID_BUY = 1380974592;			//0x52500000
	public static final int VIEWID_SELL = 1381040128;			//0x52510000

	public V4JyXyWtView(Context context)
	{
		super(context, "V4JyWtViewXyCtroller");
		mSellViewId = VIEWID_SELL;
		mbXy = true;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		View view = super.InitView(handler, context);
		V4JyWtViewXyCtroller theCtroller = (V4JyWtViewXyCtroller) mV2JyViewCtroller;
		theCtroller.SetTdxRzrq(1);
		SetTdxRzrq(theCtroller.GetCurTdxRzrq());
		return view;
	}

	public void SetTdxRzrq(V4JyWtViewXyCtroller.tdxRzrq theRzrq)
	{
		SetRzrq(theRzrq.mstrRzrqName, theRzrq.mstrRzrqNo);
	}

	@Override
	protected tdxBjfsMan.tdxBjfs ResetBjfs(int nSetcode)
	{
		V4JyWtViewXyCtroller theCtroller = (V4JyWtViewXyCtroller) mV2JyViewCtroller;
		theCtroller.SetListCurABBjfs(nSetcode);
		theCtroller.SetTdxBjfs(0);
		return theCtroller.GetCurTdxBjfs();
	}

	@Override
	protected int ReqKmsl(String szCode, String szPrice, int nBjfs)
	{
		return ((V4JyWtViewXyCtroller) mV2JyViewCtroller).ReqGzhgJskms110(szCode, "", szPrice, GetBmbz(), nBjfs, 0);
	}

	@Override
	protected int ReqWt(String szCode, String szPrice, String szQty, int nBjfs, String szParam)
	{
		return ((V4JyWtViewXyCtroller) mV2JyViewCtroller).ReqGpwt202_extend(szCode, szPrice, szQty, GetBmbz(), nBjfs, 0,
				szParam);
	}
}
