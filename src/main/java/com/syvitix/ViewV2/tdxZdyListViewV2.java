package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.HqggV2.UIAHAreaViewV3;
import com.syvitix.HqggV2.UIBSQueueAreaViewL2V3;
import com.syvitix.HqggV2.UIDrFstAreaViewLevel2V3;
import com.syvitix.HqggV2.UIDrFstAreaViewV3;
import com.syvitix.HqggV2.UIFxtAreaViewLevel2V3;
import com.syvitix.HqggV2.UIFxtAreaViewV3;
import com.syvitix.HqggV2.UIGgBkzsSubView;
import com.syvitix.HqggV2.UIGgWebview;
import com.syvitix.HqggV2.UIHqggChildViewBase;
import com.syvitix.HqggV2.UIPzxxAreaViewV3;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The content of the stock detail page, built from its configuration item: a scrolling column
 * of the item's children. A child of type "Tab" is a row of tabs (its children) over the area of
 * the chosen one; any other child is an area: the view of its RunTag for type "Native" (GGPZXX
 * the quote area, GGAH the A/H bar, GGFST intraday, GGFXT K-line, GGBSQUEUE the order queue,
 * GGBKZS the constituents; on a page in Level-2 mode, L2GGMODE, the Level-2 intraday and K-line)
 * or a web page for type "Web". Each area is a child view of the page with its item and the
 * page's Bundle, as high as its item's size domain says (else as its content). The page's tabs form one set: one of their areas shows.
 */
public class tdxZdyListViewV2
{
	public interface tdxZdyListViewScrollListener
	{
		void OnScrollListener(int nScrollY);
	}

	/**
	 * The scrolling column; it stops scrolling (setScanScroll(false)) while a chart takes the
	 * touches.
	 */
	public class tdxScrollView extends ScrollView
	{
		private boolean mbScanScroll = true;

		public tdxScrollView(Context context)
		{
			super(context);
		}

		public void setScanScroll(boolean bScanScroll)
		{
			mbScanScroll = bScanScroll;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			return mbScanScroll && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			return mbScanScroll && super.onTouchEvent(ev);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt)
		{
			super.onScrollChanged(l, t, oldl, oldt);
			if (mScrollListener != null)
				mScrollListener.OnScrollListener(t);
		}
	}

	private static final HashMap<String, Class<?>> mAreaClasses = new HashMap<String, Class<?>>();

	static
	{
		mAreaClasses.put("GGPZXX", UIPzxxAreaViewV3.class);
		mAreaClasses.put("GGAH", UIAHAreaViewV3.class);
		mAreaClasses.put("GGFST", UIDrFstAreaViewV3.class);
		mAreaClasses.put("GGFXT", UIFxtAreaViewV3.class);
		mAreaClasses.put("GGFST_L2", UIDrFstAreaViewLevel2V3.class);
		mAreaClasses.put("GGFXT_L2", UIFxtAreaViewLevel2V3.class);
		mAreaClasses.put("GGBSQUEUE", UIBSQueueAreaViewL2V3.class);
		mAreaClasses.put("GGBKZS", UIGgBkzsSubView.class);
		mAreaClasses.put("Web", UIGgWebview.class);
	}

	public tdxScrollView mTheScollView;
	private Context mContext;
	private UIViewBase mOwnerView;
	private LinearLayout mLayout;
	private tdxZdyListViewScrollListener mScrollListener;
	private ArrayList<tdxItemInfo> mTabItems = new ArrayList<tdxItemInfo>();
	private ArrayList<TextView> mTabBtns = new ArrayList<TextView>();
	private ArrayList<View> mTabAreas = new ArrayList<View>();

	/**
	 * @param owner the page, whose child views the areas are
	 */
	public tdxZdyListViewV2(Context context, ITdxAppCoreInterface appCore, UIViewBase owner)
	{
		mContext = context;
		mOwnerView = owner;
		mTheScollView = new tdxScrollView(context);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mTheScollView.addView(mLayout);
	}

	public void SetTdxZdyListViewScrollListener(tdxZdyListViewScrollListener l)
	{
		mScrollListener = l;
	}

	/**
	 * Builds the column of rootItem's children; data is given to every area.
	 */
	public void initViewByTdxItemInfo(tdxItemInfo rootItem, Bundle data)
	{
		for (int i = 0; rootItem != null && i < rootItem.mChildList.size(); i++)
		{
			tdxItemInfo item = rootItem.mChildList.get(i);
			if (!item.mstrType.equals("Tab"))
			{
				AddArea(item, data);
				continue;
			}
			LinearLayout tabRow = new LinearLayout(mContext);
			mLayout.addView(tabRow);
			for (int j = 0; j < item.mChildList.size(); j++)
			{
				final int nIndex = mTabItems.size();
				TextView tab = new TextView(mContext);
				tab.setGravity(Gravity.CENTER);
				tab.setPadding(0, 12, 0, 12);
				tab.setText(tdxAppFuncs.getInstance().ConvertJT2FT(item.mChildList.get(j).mstrTitle));
				tab.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						SelectTab(nIndex);
					}
				});
				tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				mTabItems.add(item.mChildList.get(j));
				mTabBtns.add(tab);
				mTabAreas.add(AddArea(item.mChildList.get(j), data));
			}
		}
		SelectTab(0);
	}

	public View GetShowView()
	{
		return mTheScollView;
	}

	/**
	 * Shows the tab of that item (bScrollTo: and scrolls its row to the top).
	 */
	public void SetFixTabItem(tdxItemInfo item, boolean bScrollTo)
	{
		int nIndex = mTabItems.indexOf(item);
		if (nIndex < 0)
			return;
		SelectTab(nIndex);
		if (bScrollTo)
			mTheScollView.smoothScrollTo(0, ((View) mTabBtns.get(nIndex).getParent()).getTop());
	}

	private void SelectTab(int nIndex)
	{
		for (int i = 0; i < mTabItems.size(); i++)
		{
			mTabBtns.get(i).setTextColor(tdxColorSetV2.getInstance().GetTdxColorSet("HqggTab",
					i == nIndex ? "TxtColor_Sel" : "TxtColor"));
			if (mTabAreas.get(i) != null)
				mTabAreas.get(i).setVisibility(i == nIndex ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The area of an item, as a child view of the page; null when no view is known for it.
	 */
	private View AddArea(tdxItemInfo item, Bundle data)
	{
		String szKey = item.mstrType.equals("Web") ? "Web" : item.mstrRunTag;
		// a page in Level-2 mode (L2GGMODE) takes the Level-2 area where there is one
		if (data.getBoolean("L2GGMODE") && mAreaClasses.containsKey(szKey + "_L2"))
			szKey += "_L2";
		Class<?> areaClass = mAreaClasses.get(szKey);
		UIViewBase area;
		try
		{
			area = (UIViewBase) areaClass.getConstructor(Context.class).newInstance(mContext);
		}
		catch (Exception e)
		{
			return null;
		}
		Bundle bundle = new Bundle(data);
		bundle.putString("tdxItemInfo", item.mstrID);
		area.setBundleData(bundle);
		View view = area.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		int nHeight = area instanceof UIHqggChildViewBase ? ((UIHqggChildViewBase) area).GetAreaHeightBySizeDomain() : 0;
		mLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				nHeight > 0 ? nHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
		mOwnerView.RegistChildView(area);
		return view;
	}
}
