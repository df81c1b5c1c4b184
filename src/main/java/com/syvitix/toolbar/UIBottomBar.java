package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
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
	private static final int COLOR_NORMAL = Color.rgb(0x30, 0x30, 0x30);
	private static final int COLOR_FOCUS = Color.rgb(0xD0, 0x30, 0x30);

	protected Context mContext;
	protected LinearLayout mBarView;
	protected ArrayList<tdxItemInfo> mItems = new ArrayList<tdxItemInfo>();
	protected ArrayList<TextView> mBtns = new ArrayList<TextView>();
	protected int mFocusViewType = 0;

	public UIBottomBar(Context context, ArrayList<tdxItemInfo> items)
	{
		mContext = context;
		mBarView = new LinearLayout(context);
		mBarView.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
		if (items != null)
			mItems.addAll(items);
		for (final tdxItemInfo item : mItems)
		{
			TextView btn = new TextView(context);
			btn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(item.mstrTitle));
			btn.setGravity(Gravity.CENTER);
			btn.setTextColor(COLOR_NORMAL);
			btn.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
			btn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					onClickImgBtn(item.mstrID, null, true);
				}
			});
			mBarView.addView(btn, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			mBtns.add(btn);
		}
	}

	public View GetBottomBarView()
	{
		return mBarView;
	}

	/**
	 * Marks the button whose function opens nViewType.
	 */
	public void SetFoucsBtn(int nViewType)
	{
		mFocusViewType = nViewType;
		for (int i = 0; i < mItems.size(); i++)
		{
			boolean bFocus = nViewType != 0
					&& tdxFrameCfg.GetMainBarNativeFuncID(mItems.get(i).mstrRunTag) == nViewType;
			mBtns.get(i).setTextColor(bFocus ? COLOR_FOCUS : COLOR_NORMAL);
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
				int nViewId = tdxFrameCfg.GetMainBarNativeFuncID(item.mstrRunTag);
				if (nViewId != 0)
					tdxAppFuncs.getInstance().OpenMainView(nViewId, 2, null);
				return;
			}
		}
	}
}
