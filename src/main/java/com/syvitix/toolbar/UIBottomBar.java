/*
 * Builds a horizontally scrollable row of text buttons, one per configuration item given to the
 * constructor, and sends each click through the app's item click process. SetFoucsBtn colours and
 * selects the buttons whose RunTag maps to the shown view type. mItems and mBtns are filled
 * together in the same constructor loop, so index i of one matches index i of the other, which
 * SetFoucsBtn relies on.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;

import java.util.ArrayList;

/**
 * The main bar below the views: one button for each main-bar item of the configuration.
 * A button opens the view registered for its function; the button of the shown view is marked.
 */
public class UIBottomBar
{
	protected Context mContext;
	protected HorizontalScrollView mScrollView;
	protected LinearLayout mBarView;
	protected ArrayList<tdxItemInfo> mItems = new ArrayList<tdxItemInfo>();
	protected ArrayList<TextView> mBtns = new ArrayList<TextView>();
	protected int mFocusViewType = 0;

	public UIBottomBar(Context context, ArrayList<tdxItemInfo> items)
	{
		mContext = context;
		mScrollView = new HorizontalScrollView(context);
		mScrollView.setFillViewport(true);
		mBarView = new LinearLayout(context);
		mBarView.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("BottomBarColor"));
		mScrollView.addView(mBarView);
		// The caller's items are copied into mItems, so later changes to that list add no buttons;
		// a null list gives an empty bar.
		if (items != null)
			mItems.addAll(items);
		for (final tdxItemInfo item : mItems)
		{
			TextView btn = new TextView(context);
			btn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(item.mstrTitle));
			btn.setGravity(Gravity.CENTER);
			btn.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("BottomBarTxtColor"));
			btn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
			btn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onClickImgBtn(item.mstrID, null, true);
				}
			});
			// Each button is at least a fifth of tdxAppFuncs' width, so with more than five items
			// the row outgrows it and the scroll view scrolls; with fewer, weight 1 and
			// fillViewport spread them across the bar.
			btn.setMinWidth(tdxAppFuncs.getInstance().GetWidth() / 5);
			mBarView.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			mBtns.add(btn);
		}
	}

	public View GetBottomBarView()
	{
		return mScrollView;
	}

	/**
	 * Marks the button whose function opens nViewType.
	 */
	public void SetFoucsBtn(int nViewType)
	{
		mFocusViewType = nViewType;
		for (int i = 0; i < mItems.size(); i++)
		{
			// View type 0 marks no button, even when an item's RunTag maps to 0.
			boolean bFocus = nViewType != 0
					&& tdxFrameCfg.GetMainBarNativeFuncID(mItems.get(i).mstrRunTag) == nViewType;
			mBtns.get(i).setTextColor(tdxAppFuncs.getInstance().GetXtColorSet(bFocus ? "BottomBarSelTxtColor" : "BottomBarTxtColor"));
			mBtns.get(i).setSelected(bFocus);
		}
	}

	/**
	 * Acts as a click on the button of the item szItemId.
	 */
	public void onClickImgBtn(String szItemId, Object objParam, boolean bUserClick)
	{
		for (tdxItemInfo item : mItems)
		{
			if (item.mstrID.equals(szItemId))
			{
				tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(item, null);
				return;
			}
		}
	}
}
