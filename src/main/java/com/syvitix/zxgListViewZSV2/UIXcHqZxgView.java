package com.syvitix.zxgListViewZSV2;

import android.content.Context;

/**
 * A watchlist without the edit button (view 0x2f1d0001): a page of the scroll-style watchlist,
 * one group each.
 */
public class UIXcHqZxgView extends com.syvitix.zxgListView.UIZsHqZxgView
{
	public UIXcHqZxgView(Context context)
	{
		super(context);
		mEditViewId = 0;
	}
}
