package com.syvitix.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The bar above the views: the current view's title.
 */
public class UITopBar
{
	protected Context mContext;
	protected LinearLayout mBarView;
	protected TextView mTitleView;
	protected int mViewType = 0;

	public UITopBar(Context context)
	{
		mContext = context;
		mBarView = new LinearLayout(context);
		mBarView.setGravity(Gravity.CENTER);
		mBarView.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarColor"));
		mTitleView = new TextView(context);
		mTitleView.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarTxtColor"));
		mTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mBarView.addView(mTitleView);
	}

	public View GetTopBarView()
	{
		return mBarView;
	}

	public void SetToolBarText(String szText)
	{
		mTitleView.setText(szText == null ? "" : szText);
	}

	public String GetToolBarText()
	{
		return mTitleView.getText().toString();
	}

	public void SetToolbarType(int nViewType, int nLayoutStyle)
	{
		mViewType = nViewType;
	}
}
