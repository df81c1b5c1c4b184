package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.V2JyBaseView;

/**
 * The base of the order screens built on a scrolled column: InitView gives a RelativeLayout
 * with the column mJyMainView (the screen adds its form to it) above the bottom bar
 * mLayoutBottom (which the phone form removes, having its own button mBtnOkBig).
 */
public class V2JyWtBaseView2 extends V2JyBaseView
{
	private static final int DLG_XZSC = 8195;					//选择市场
	protected ViewGroup mJyMainView = null;

	/**
	 * A security as the quote search and the 178 answer give it, for a code listed in more than
	 * one market.
	 */
	public static class QueryHqGpdmInfo
	{
		public String mHqGpdm = "";
		public String mHqGpdmmc = "";
		public String mWtfs = "";
		public String mWtfssm = "";
		public String mZxmrbddw = "";
		public String mZxmcbddw = "";
		public String mMsmrgs = "";
		public String mMsmcgs = "";
		public String mMaxSl = "";
		public String mMinSl = "";
		public String mParam = "";
		public int mHqSc;
		public int mZqlb;
		public int mZhlb;
		public int mBz;
		public int mMode;
		public int mGzbz;
		public int mZxjygs;
	}

	public V2JyWtBaseView2(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mJyMainView = new ScrollView(context);
		return CreateWtLayout(mJyMainView);
	}

	/**
	 * The bid/ask panel of the current security, of that size.
	 */
	public View InitXxpkView(int nWidth, int nHeight)
	{
		return InitXxpkView(nWidth, nHeight, null, null);
	}

	/**
	 * Lets the user pick the market of a code listed in more than one; the pick comes to
	 * SetChooesGpdm.
	 */
	public void ShowViewQueryHqGpdmDialog()
	{
		tdxListViewDialog(DLG_XZSC, "选择市场", "[\"深圳\",\"上海\"]", "取消", new UIDialogBase.OnTdxListViewListener()
		{
			@Override
			public void OnListViewClick(int position)
			{
				SetChooesGpdm(position);
			}
		});
	}

	/**
	 * The answer of a quote request of the view (HQREQ_MPFINDSYMBOL, tdxGetCombHq).
	 */
	public int OnQueryHqGpdmResult(String szFuncName, String szResult)
	{
		return 0;
	}

	/**
	 * Asks the limit prices of the current security again.
	 */
	protected void refreshZdtData()
	{
	}

	/**
	 * The quantity to send for the typed one, in the unit of the security.
	 */
	public String getWtsl(tdxScinfo2 theScinfo2, String szWtsl)
	{
		return szWtsl;
	}
}
