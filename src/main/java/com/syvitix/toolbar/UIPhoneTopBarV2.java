package com.syvitix.toolbar;

import android.content.Context;

/**
 * The phone top bar that a view names in mTopBarClass: a two-line title, smaller.
 */
public class UIPhoneTopBarV2 extends UITopBar
{
	public UIPhoneTopBarV2(Context context)
	{
		super(context);
		mTitleView.setTextSize(mTitleView.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity * 0.8f);
		mTitleView.setGravity(android.view.Gravity.CENTER);
	}
}
