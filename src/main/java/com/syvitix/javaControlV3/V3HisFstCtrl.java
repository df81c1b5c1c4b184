package com.syvitix.javaControlV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.View.tdxNativeHqContrlBase;

/**
 * The history intraday panel of the detail page: the intraday chart of the day picked on the
 * related K-line chart. The chart is the native engine's drawing, not rebuilt here (DESIGN.md):
 * the panel shows the security, and its plain chart area, with the trade marks it was given
 * (the holding cost line, the buy and sell points).
 * The related K-line chart is what the detail page moves (MoveCross) and closes (CloseHisZst)
 * through GetRelationFxt(); the chart class implements tdxRelationFxt for that.
 */
public class V3HisFstCtrl extends baseContrlView
{
	/**
	 * The K-line chart the panel belongs to.
	 */
	public interface tdxRelationFxt
	{
		void CloseHisZst();

		void MoveCross(int nGoTo);

		/**
		 * The day under the chart's cross-hair (yyyymmdd), "" when none.
		 */
		String GetHisZstDate();
	}

	protected UIViewBase mOwnerView;
	protected Handler mHandler;
	protected int mNativeViewPtr;
	private tdxRelationFxt mRelationFxt;
	private String mszCode = "";
	private String mszName = "";
	private int mSetcode = 0;
	private String mszCccbx = "";
	private String mszBSTData = "";
	private final TextView mTitle;
	private final TextView mChart;

	/**
	 * @param nCtrlId the control's id in its page
	 * @param nNativeViewPtr the native peer of the page (0: there is none)
	 * @param extra not used
	 */
	public V3HisFstCtrl(int nCtrlId, int nNativeViewPtr, Handler handler, Context context, UIViewBase ownerView,
			Object extra)
	{
		super(context);
		setId(nCtrlId);
		mNativeViewPtr = nNativeViewPtr;
		mHandler = handler;
		mOwnerView = ownerView;
		setBackgroundColor(Color.WHITE);
		mTitle = new TextView(context);
		mTitle.setSingleLine(true);
		mTitle.setTextColor(Color.BLACK);
		mTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mChart = new TextView(context);
		mChart.setGravity(Gravity.CENTER);
		mChart.setTextColor(Color.GRAY);
		addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(mChart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Show();
	}

	/**
	 * The security: market, code, name.
	 */
	public void SetZqInfo(int nSetcode, String szCode, String szName)
	{
		mszCode = szCode == null ? "" : szCode;
		mszName = szName == null ? "" : szName;
		mSetcode = nSetcode;
		Show();
	}

	public void SetRelationFxt(tdxRelationFxt fxt)
	{
		mRelationFxt = fxt;
	}

	public tdxRelationFxt GetRelationFxt()
	{
		return mRelationFxt;
	}

	public View GetAddView()
	{
		return this;
	}

	/**
	 * Forgets the security and the trade marks of the last one.
	 */
	public void ResetCurStk()
	{
		mszCode = "";
		mszName = "";
		mSetcode = 0;
		mszCccbx = "";
		mszBSTData = "";
		Show();
	}

	/**
	 * Draws the panel again for the security and day it has.
	 */
	public void CtrlRefresh()
	{
		Show();
		invalidate();
		// the chart asks for the day's trade marks
		String szDate = mRelationFxt == null ? "" : mRelationFxt.GetHisZstDate();
		if (mOwnerView != null && szDate.length() > 0)
			mOwnerView.onNotify(268496899, tdxNativeHqContrlBase.CallBackParam("HQGGJYBSDATA",
					tdxNativeHqContrlBase.JyBSDataParam("ZST", Integer.parseInt(szDate), mszCode, mSetcode)), GetCtrlPtr());
	}

	/**
	 * The holding cost line of the security, as the trade data gives it.
	 */
	public void SetJyCccbx(String szCccbx)
	{
		mszCccbx = szCccbx == null ? "" : szCccbx;
		Show();
	}

	/**
	 * The buy and sell points of the day, as the trade data gives them.
	 */
	public void SetJyBSTData(String szData)
	{
		mszBSTData = szData == null ? "" : szData;
		Show();
	}

	private void Show()
	{
		String szDate = mRelationFxt == null ? "" : mRelationFxt.GetHisZstDate() + " ";
		mTitle.setText(mszName.length() == 0 && mszCode.length() == 0 ? "历史分时" : mszName + " " + mszCode + " " + szDate + "历史分时");
		StringBuilder sb = new StringBuilder();
		if (mszCccbx.length() > 0)
			sb.append("成本 ").append(mszCccbx);
		if (mszBSTData.length() > 0)
			sb.append(sb.length() > 0 ? "\n" : "").append("买卖点 ").append(mszBSTData);
		mChart.setText(sb.toString());
	}
}
