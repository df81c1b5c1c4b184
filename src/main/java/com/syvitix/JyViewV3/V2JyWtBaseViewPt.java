package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxUtil.tdxT2EEReuslt;

/**
 * The base of the order screens of one product (HK connect, treasury repo) that lay out their
 * whole form themselves: InitView gives a RelativeLayout with a column above the bottom bar
 * mLayoutBottom, which the screen replaces by its own layout. mCurFlag and the
 * mbV2Jy*ViewFlag flags tell which screen the base hosts.
 */
public class V2JyWtBaseViewPt extends V2JyBaseView
{
	protected View mJyScrollView = null;
	protected int mWtslPopupWindow = 0;							//>=1 委托数量显示金额提示
	protected int mWtjyCleanData = 0;							//1 委托后清空
	protected String mCurFlag = "";
	protected boolean mbV2JyGhgtWtViewFlag = false;
	protected boolean mbV2JyGznhgViewFlag = false;
	protected tdxV2JyUserInfo.JyGdInfo mGdInfo = null;

	public V2JyWtBaseViewPt(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		return CreateWtLayout(layout);
	}

	/**
	 * The height left to the screen under the top bar and over the bottom bar.
	 */
	protected int GetLayoutheight()
	{
		return tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight()
				- tdxAppFuncs.getInstance().GetBottomBarHeight();
	}

	/**
	 * The bid/ask panel of the current security.
	 */
	public View InitXxpkView()
	{
		return new View(mContext);
	}

	/**
	 * The same with the labels of the five bid and five ask rows.
	 */
	public View InitXxpkView(int nWidth, int nHeight, String[] szBuyLabels, String[] szSellLabels)
	{
		return new View(mContext);
	}

	/**
	 * The guide (the trade pages under the form) of the screen's function.
	 */
	public void setFuncAndName(String szFunid)
	{
	}

	public void setFuncAndName(int nFunc, int nFlag, String szName)
	{
	}

	public View InitGuideView(String szFlag)
	{
		return null;
	}

	/**
	 * The price step of an HK price.
	 */
	public String CalcGgWtjg(String szPrice)
	{
		return "";
	}

	/**
	 * An amount as the hints show it.
	 */
	public String TransfersNumberFormat(double fValue)
	{
		return String.valueOf(fValue);
	}

	/**
	 * The code search of the screen (buy 0 / sell 1 of the function).
	 */
	public void ShowViewDialog(int nMmbz, String szFunid)
	{
	}

	/**
	 * Lets the user pick Shanghai or Shenzhen connect; the pick comes to SetChooesGpdm.
	 */
	public void ShowViewQueryHqGpdmDialog(int nFlag)
	{
	}

	/**
	 * The suitability check of an order; its result comes to OnWtjy(1, result).
	 */
	public void JyCheckUpSdx(String szPageId, String szJsonParam)
	{
	}

	public void OnWtjy(int nIsCheckUpSdx, tdxT2EEReuslt theResult)
	{
	}

	/**
	 * The two-line phone title.
	 */
	public void SetPhoneTobBarTxtEx(String szTxt)
	{
		mPhoneTobBarTxt = szTxt;
	}

	/**
	 * A code picked in the search (setcode < 0: unknown).
	 */
	protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetcode)
	{
	}

	/**
	 * A code picked with its account class (40/41).
	 */
	public void SetGCodeInfo(String szCode, int nZhlb)
	{
	}
}
