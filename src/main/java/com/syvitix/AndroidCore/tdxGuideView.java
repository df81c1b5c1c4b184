package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.javaControlV3.LoopPagerAdapterWrapper;

/**
 * A pager of pages that its owner view builds on demand: SetDynPageNum gives the count, and the
 * listener builds the page of a position (onInstantiateItem, with the pager, tagged with the
 * create position under R.id.loopviewpager_createposition) and lets it go (onDestroyItem, with
 * the page's tag when it has one, else the page). The pages loop (LoopPagerAdapterWrapper) when
 * there are two or more. When another page comes to rest the owner gets
 * TDXMSG_GUIDEVIEWCHG (1342177365) [real position (type 0), create position (type 0)].
 */
public class tdxGuideView extends UIViewBase
{
	public static final int TDXMSG_GUIDEVIEWCHG = 1342177365;

	public interface MyAdpterListener
	{
		View onInstantiateItem(View container, int nPosition);

		void onDestroyItem(View container, Object object);

		int onGetItemPosition(Object object);
	}

	protected UIViewBase mOwner;
	protected MyAdpterListener mListener;
	protected int mDynPageNum = 0;
	protected boolean mbLoop = true;
	private GuidePager mPager;
	private LoopPagerAdapterWrapper mWrapper;
	private LoopPagerAdapterWrapper.OnUseCacheViewListener mCacheListener;
	private boolean mbScroll = true;
	private int mCurReal = 0;
	private int mPendingPage = -1;
	private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

	/** The pager, which swipes only while its host lets it. */
	private class GuidePager extends ViewPager
	{
		GuidePager(Context context)
		{
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			return mbScroll && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			return mbScroll && super.onTouchEvent(ev);
		}
	}

	/** The owner's pages at their real positions. */
	private class PageAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return GetPageCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int nPosition)
		{
			View page = InstantiatePage(container, nPosition);
			if (page == null)
				page = new View(container.getContext());
			if (page.getParent() instanceof ViewGroup)
				((ViewGroup) page.getParent()).removeView(page);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int nPosition, Object object)
		{
			container.removeView((View) object);
			DestroyPage(container, (View) object);
		}

		@Override
		public int getItemPosition(Object object)
		{
			return GetPagePosition((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}

	public tdxGuideView(Context context)
	{
		super(context);
	}

	public void SetOwner(UIViewBase owner)
	{
		mOwner = owner;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mPager = new GuidePager(context);
		mWrapper = new LoopPagerAdapterWrapper(new PageAdapter());
		mWrapper.SetLoop(mbLoop);
		mWrapper.SetUseCacheViewListener(mCacheListener);
		mPager.setAdapter(mWrapper);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				if (mScrollState == ViewPager.SCROLL_STATE_IDLE)
					PageAtRest(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				mScrollState = state;
				if (state == ViewPager.SCROLL_STATE_IDLE)
					PageAtRest(mPager.getCurrentItem());
			}
		});
		SetShowView(mPager);
		if (mPendingPage >= 0)
			SetCurPageItem(mPendingPage, false);
		mPendingPage = -1;
		return mPager;
	}

	/**
	 * On a twin of the first or last page the pager jumps to the page itself; a new real
	 * position goes to the owner.
	 */
	private void PageAtRest(int nPosition)
	{
		int nReal = mWrapper.toRealPosition(nPosition);
		if (mWrapper.IsLooping() && nPosition != mWrapper.toInnerPosition(nReal))
		{
			mPager.setCurrentItem(mWrapper.toInnerPosition(nReal), false);
			return;
		}
		if (nReal == mCurReal)
			return;
		mCurReal = nReal;
		OnPageChanged(nReal);
	}

	/**
	 * Tells the owner of the page that came to rest.
	 */
	protected void OnPageChanged(int nReal)
	{
		if (mOwner != null && !mbViewExitFlag)
			mOwner.SendNotify(TDXMSG_GUIDEVIEWCHG, nReal, nReal, 0);
	}

	protected int GetPageCount()
	{
		return mListener == null ? 0 : mDynPageNum;
	}

	protected View InstantiatePage(ViewGroup container, int nPosition)
	{
		return mListener == null ? null : mListener.onInstantiateItem(container, nPosition);
	}

	protected void DestroyPage(ViewGroup container, View page)
	{
		if (mListener != null)
			mListener.onDestroyItem(container, GetItemObject(page));
	}

	protected int GetPagePosition(View page)
	{
		return mListener == null ? PagerAdapter.POSITION_UNCHANGED : mListener.onGetItemPosition(GetItemObject(page));
	}

	/**
	 * What the listener gets for a page: its tag (the owner's view object) when it has one.
	 */
	protected Object GetItemObject(View page)
	{
		return page.getTag() != null ? page.getTag() : page;
	}

	public void SetMyAdpterListener(MyAdpterListener l)
	{
		mListener = l;
	}

	public void SetUseCacheViewListener(LoopPagerAdapterWrapper.OnUseCacheViewListener l)
	{
		mCacheListener = l;
		if (mWrapper != null)
			mWrapper.SetUseCacheViewListener(l);
	}

	public void SetDynPageNum(int nNum)
	{
		mDynPageNum = Math.max(0, nNum);
		notifyDataSetChanged();
	}

	public void SetCurPageItem(int nPage)
	{
		SetCurPageItem(nPage, false);
	}

	/**
	 * Shows the page at that real position, smoothly or at once.
	 */
	public void SetCurPageItem(int nPage, boolean bSmooth)
	{
		if (mPager == null)
		{
			mPendingPage = nPage;
			return;
		}
		if (nPage < 0 || nPage >= mWrapper.getRealCount())
			return;
		mPager.setCurrentItem(mWrapper.toInnerPosition(nPage), bSmooth);
	}

	/**
	 * The real position of the page shown.
	 */
	public int GetCurPageItem()
	{
		return mPager == null ? 0 : mWrapper.toRealPosition(mPager.getCurrentItem());
	}

	/**
	 * The pages are built again as the listener's onGetItemPosition says; the page shown stays
	 * the same real position (the last one, when there are fewer pages now).
	 */
	public void notifyDataSetChanged()
	{
		if (mWrapper == null)
			return;
		mWrapper.notifyDataSetChanged();
		int nCount = mWrapper.getRealCount();
		if (nCount == 0)
			return;
		int nInner = mWrapper.toInnerPosition(Math.min(mCurReal, nCount - 1));
		if (mPager.getCurrentItem() != nInner)
			mPager.setCurrentItem(nInner, false);
	}

	/**
	 * Whether a swipe changes the page.
	 */
	public void SetViewPagerScrollFlag(boolean bScroll)
	{
		mbScroll = bScroll;
	}

	/**
	 * The owner no longer hears of page changes; it exits its pages itself.
	 */
	@Override
	public void ExitView()
	{
		super.ExitView();
		if (mPager != null)
			mPager.clearOnPageChangeListeners();
	}
}
