package com.syvitix.zxgListViewZS;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.zxgListView.UIZsHqZxgEditView;
import com.syvitix.zxgListViewZSV2.UIZsHqZxgView;

/**
 * The watchlist edit of the scroll-style watchlist (view 0x2f1e0000 when HQUSEZSZXGMODE is above
 * 0): its tabs and pager, a page per group editing it (UIZsHqZxgEditView).
 */
public class UITdxZdyGuideView_ZxgEdit extends UIZsHqZxgView
{
	public UITdxZdyGuideView_ZxgEdit(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "编辑自选";
		mEditViewId = 0;
	}

	@Override
	protected UIViewBase CreatePage(Context context)
	{
		return new UIZsHqZxgEditView(context);
	}
}
