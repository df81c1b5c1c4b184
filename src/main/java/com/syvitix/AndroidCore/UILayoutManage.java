/*
 * Builds a RelativeLayout with a top-bar frame pinned to the top and a bottom-bar frame pinned to
 * the bottom. A view frame fills the space between them through BELOW and ABOVE rules on the bars'
 * ids. AddMainView swaps screens into the view frame, and SetTopBar and SetBottomBar put bar views
 * into their frames. Each of them first detaches the incoming view from any earlier parent,
 * because Android will not add a view that already has one. Bar heights come from tdxAppFuncs when
 * the layout is constructed.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The main layout of the activity: the top bar, the current view and the bottom bar.
 */
public class UILayoutManage
{
	/**
	 * The view frame's BELOW and ABOVE rules point at these ids, so they must be unique within
	 * mMainLayout.
	 */
	private static final int ID_TOPBAR = 0x7e000001;
	private static final int ID_BOTTOMBAR = 0x7e000002;

	protected Context mContext;
	protected RelativeLayout mMainLayout;
	protected FrameLayout mTopBarLayout;
	protected FrameLayout mViewLayout;
	protected FrameLayout mBottomBarLayout;
	/**
	 * The configured height is kept so that SetShowTopBar can restore it after SetTopBarHeight has
	 * changed the live height.
	 */
	protected int mTopBarHeight;

	public UILayoutManage(Context context)
	{
		mContext = context;
		mMainLayout = new RelativeLayout(context);
		mTopBarHeight = tdxAppFuncs.getInstance().GetTopBarHeight();
		mTopBarLayout = new FrameLayout(context);
		mTopBarLayout.setId(ID_TOPBAR);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mTopBarHeight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mMainLayout.addView(mTopBarLayout, lp);

		mBottomBarLayout = new FrameLayout(context);
		mBottomBarLayout.setId(ID_BOTTOMBAR);
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				tdxAppFuncs.getInstance().GetBottomBarHeight());
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mMainLayout.addView(mBottomBarLayout, lp);

		mViewLayout = new FrameLayout(context);
		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW, ID_TOPBAR);
		lp.addRule(RelativeLayout.ABOVE, ID_BOTTOMBAR);
		mMainLayout.addView(mViewLayout, lp);
	}

	public ViewGroup GetMainLayout()
	{
		return mMainLayout;
	}

	/**
	 * Shows the view's show view in the view area in place of the one before.
	 */
	public void AddMainView(UIViewBase view)
	{
		// The frame is cleared first, so a null view or a view without a show view leaves the area
		// empty.
		mViewLayout.removeAllViews();
		View showView = view == null ? null : view.GetShowView();
		if (showView == null)
			return;
		if (showView.getParent() instanceof ViewGroup)
			((ViewGroup) showView.getParent()).removeView(showView);
		mViewLayout.addView(showView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void SetTopBar(View barView)
	{
		SetBar(mTopBarLayout, barView);
	}

	public void SetBottomBar(View barView)
	{
		SetBar(mBottomBarLayout, barView);
	}

	private static void SetBar(FrameLayout barLayout, View barView)
	{
		// Setting the bar that is already shown does nothing, so it is not removed and added
		// again.
		if (barView != null && barView.getParent() == barLayout)
			return;
		// A null bar view leaves the frame empty.
		barLayout.removeAllViews();
		if (barView == null)
			return;
		if (barView.getParent() instanceof ViewGroup)
			((ViewGroup) barView.getParent()).removeView(barView);
		barLayout.addView(barView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void SetShowTopBar(boolean bShow)
	{
		// Showing or hiding the bar also restores the configured height, which undoes any
		// SetTopBarHeight override.
		SetTopBarHeight(mTopBarHeight);
		mTopBarLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * The height of the top bar until the next view is shown (0 hides it).
	 */
	public void SetTopBarHeight(int nHeight)
	{
		mTopBarLayout.getLayoutParams().height = nHeight;
		mTopBarLayout.requestLayout();
	}

	/**
	 * The height of the view area.
	 */
	public int GetCurViewHeight()
	{
		// Before the first layout pass the measured height is 0, so the code falls back to screen
		// height minus both bar heights. For example, 1920 - 120 - 150 = 1650.
		if (mViewLayout.getHeight() > 0)
			return mViewLayout.getHeight();
		return tdxAppFuncs.getInstance().GetHeight() - mTopBarHeight - tdxAppFuncs.getInstance().GetBottomBarHeight();
	}

	public int GetLayoutStyle()
	{
		return tdxAppFuncs.getInstance().GetLayoutStyle();
	}

	/**
	 * The layout claims no keys before the current view.
	 */
	public boolean IsOboccupiedKeyDown()
	{
		return false;
	}

	public void HideFloatView()
	{
	}

	public void ResetFloatView()
	{
	}
}
