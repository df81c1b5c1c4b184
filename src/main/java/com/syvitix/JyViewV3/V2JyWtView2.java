package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.JyViewV4.V4JyPtWtView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;

/**
 * The plain stock order screen, buy (view id 0x52260000) or sell (0x52270000): the order form of
 * V4JyPtWtView driven by V2JyWtViewCtroller. Opened with a security ("zqdm", the detail page's
 * trade tool) it starts on that code.
 */
public class V2JyWtView2 extends V4JyPtWtView
{
	public static final int VIEWID_BUY = 1378222080;			//0x52260000 买入
	public static final int VIEWID_SELL = 1378287616;			//0x52270000 卖出

	public V2JyWtView2(Context context)
	{
		super(context, null);
		SetJyViewV3Ctroller("V2JyWtViewCtroller");
		mSellViewId = VIEWID_SELL;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		View view = super.InitView(handler, context);
		if (mBundle != null && mBundle.getString("zqdm") != null)
			mEditZqdm.setText(mBundle.getString("zqdm"));
		return view;
	}

	public void SetTdxRzrq(V2JyWtViewCtroller.tdxRzrq theRzrq)
	{
		SetRzrq(theRzrq.mstrRzrqName, theRzrq.mstrRzrqNo);
	}

	@Override
	protected tdxBjfsMan.tdxBjfs ResetBjfs(int nSetcode)
	{
		V2JyWtViewCtroller theCtroller = (V2JyWtViewCtroller) mV2JyViewCtroller;
		theCtroller.SetListCurABBjfs(nSetcode);
		theCtroller.SetTdxBjfs(0);
		return theCtroller.GetCurTdxBjfs();
	}

	@Override
	protected int ReqKmsl(String szCode, String szPrice, int nBjfs)
	{
		return ((V2JyWtViewCtroller) mV2JyViewCtroller).ReqGzhgJskms110(szCode, "", szPrice, GetBmbz(), nBjfs, 0);
	}

	@Override
	protected int ReqWt(String szCode, String szPrice, String szQty, int nBjfs, String szParam)
	{
		return ((V2JyWtViewCtroller) mV2JyViewCtroller).ReqGpwt202_extend(szCode, szPrice, szQty, GetBmbz(), nBjfs, 0,
				szParam);
	}
}
