package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

import java.util.ArrayList;

/**
 * One page of a menu grid: items of an image over a name, four to a row. A click reaches the
 * owner as TDXMSG_CLICKJYMENUITEM (1342177298) [click id (type 0), catalog flag (type 0), name
 * (type 3)].
 */
public class tdxMenuPage
{
	public static final int TDXMSG_CLICKJYMENUITEM = 1342177298;
	private static final int ITEMS_PER_ROW = 4;

	private final Context mContext;
	private final UIViewBase mOwnerView;
	private final LinearLayout mPage;
	private LinearLayout mRow = null;
	private int mItemTextColor = Color.BLACK;
	private final ArrayList<MenuItem> mItems = new ArrayList<MenuItem>();

	private static class MenuItem
	{
		String mszResFile;
		ImageView mImage;
		TextView mText;
	}

	public tdxMenuPage(Context context, UIViewBase ownerView)
	{
		mContext = context;
		mOwnerView = ownerView;
		mPage = new LinearLayout(context);
		mPage.setOrientation(LinearLayout.VERTICAL);
	}

	public int GetMenuItemNum()
	{
		return mItems.size();
	}

	public View GetPageView()
	{
		return mPage;
	}

	/**
	 * The name colour of the items added from now on.
	 */
	public void SetItemTextColor(int nColor)
	{
		mItemTextColor = nColor;
	}

	/**
	 * Adds an item showing the drawable szResFile over szName; its view.
	 */
	public View addMenuItem(String szResFile, final int nClickId, final String szName, final int nIsCatalog,
			int nIsFullScreen, int nUpdateFlag)
	{
		if (mRow == null || mRow.getChildCount() >= ITEMS_PER_ROW)
		{
			mRow = new LinearLayout(mContext);
			mRow.setOrientation(LinearLayout.HORIZONTAL);
			mRow.setWeightSum(ITEMS_PER_ROW);
			mPage.addView(mRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
		MenuItem item = new MenuItem();
		item.mszResFile = szResFile;
		LinearLayout itemView = new LinearLayout(mContext);
		itemView.setOrientation(LinearLayout.VERTICAL);
		itemView.setGravity(Gravity.CENTER);
		itemView.setId(nClickId);
		item.mImage = new ImageView(mContext);
		item.mImage.setImageDrawable(tdxCtrlRes.GetDrawable(mContext, szResFile));
		item.mText = new TextView(mContext);
		item.mText.setText(szName);
		item.mText.setGravity(Gravity.CENTER);
		item.mText.setTextColor(mItemTextColor);
		itemView.addView(item.mImage);
		itemView.addView(item.mText);
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mOwnerView == null)
					return;
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, String.valueOf(nClickId));
				param.setTdxParam(1, 0, String.valueOf(nIsCatalog));
				param.setTdxParam(2, 3, szName);
				mOwnerView.SendNotify(TDXMSG_CLICKJYMENUITEM, param, 0);
			}
		});
		mRow.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		mItems.add(item);
		return itemView;
	}

	/**
	 * Loads every item's image again (after a logout the drawables of a name may differ).
	 */
	public void ResetItemImage()
	{
		for (MenuItem item : mItems)
			item.mImage.setImageDrawable(tdxCtrlRes.GetDrawable(mContext, item.mszResFile));
	}
}
