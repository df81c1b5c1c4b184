package com.syvitix.Android;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxGuideView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pager of the older trade screens, on tdxGuideView without looping. Its pages are either
 * the views given by AddView, or, with a listener and SetDynPageNum, views that the listener
 * builds on demand: onInstantiateItem(position) makes the page's view object, which hands its
 * shown view to AddView (or the pager takes its GetShowView()). The view objects are what
 * onDestroyItem and onGetItemPosition get. The view object of the page that comes to rest is
 * made active (tdxActivity), the one before inactive.
 */
public class MyGuideView extends tdxGuideView
{
	public interface MyAdpterListener
	{
		int onGetItemPosition(Object object);

		UIViewBase onInstantiateItem(int position);

		void onDestroyItem(Object object);
	}

	private MyAdpterListener mOldListener;
	private final ArrayList<View> mPages = new ArrayList<View>();
	private final HashMap<View, UIViewBase> mPageViews = new HashMap<View, UIViewBase>();
	private final HashMap<UIViewBase, Integer> mPositions = new HashMap<UIViewBase, Integer>();
	private boolean mbInInstantiate = false;
	private View mAddedPage = null;
	private UIViewBase mActiveView = null;

	public MyGuideView(Context context)
	{
		super(context);
		mbLoop = false;
	}

	public void SetMyAdpterListener(MyAdpterListener l)
	{
		mOldListener = l;
		notifyDataSetChanged();
	}

	/**
	 * A page: the view being built for the listener, or the next page of a fixed set.
	 */
	public void AddView(View view)
	{
		if (mbInInstantiate)
		{
			mAddedPage = view;
			return;
		}
		mPages.add(view);
		notifyDataSetChanged();
	}

	public View GetViewGroup()
	{
		return GetShowView();
	}

	private boolean IsDynamic()
	{
		return mOldListener != null && mDynPageNum > 0;
	}

	@Override
	protected int GetPageCount()
	{
		return IsDynamic() ? mDynPageNum : mPages.size();
	}

	@Override
	protected View InstantiatePage(ViewGroup container, int nPosition)
	{
		if (!IsDynamic())
			return nPosition < mPages.size() ? mPages.get(nPosition) : null;
		mbInInstantiate = true;
		mAddedPage = null;
		UIViewBase view;
		try
		{
			view = mOldListener.onInstantiateItem(nPosition);
		}
		finally
		{
			mbInInstantiate = false;
		}
		View page = mAddedPage != null ? mAddedPage : view == null ? null : view.GetShowView();
		if (page != null && view != null)
		{
			mPageViews.put(page, view);
			mPositions.put(view, nPosition);
		}
		if (nPosition == GetCurPageItem())
			ActivatePage(nPosition);
		return page;
	}

	@Override
	protected void DestroyPage(ViewGroup container, View page)
	{
		if (!IsDynamic())
			return;
		UIViewBase view = mPageViews.remove(page);
		mPositions.remove(view);
		if (view == mActiveView)
			mActiveView = null;
		mOldListener.onDestroyItem(view != null ? view : page);
	}

	@Override
	protected int GetPagePosition(View page)
	{
		if (!IsDynamic())
			return mPages.contains(page) ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
		return mOldListener.onGetItemPosition(GetItemObject(page));
	}

	@Override
	protected Object GetItemObject(View page)
	{
		UIViewBase view = mPageViews.get(page);
		return view != null ? view : page;
	}

	@Override
	protected void OnPageChanged(int nReal)
	{
		super.OnPageChanged(nReal);
		ActivatePage(nReal);
	}

	/**
	 * Makes the view object at that position active and the one before inactive; nothing while
	 * the page is not built yet.
	 */
	private void ActivatePage(int nReal)
	{
		UIViewBase now = null;
		for (UIViewBase view : mPositions.keySet())
			if (mPositions.get(view) == nReal)
				now = view;
		if (now == null || now == mActiveView)
			return;
		if (mActiveView != null)
			mActiveView.tdxUnActivity();
		mActiveView = now;
		now.tdxActivity();
	}
}
