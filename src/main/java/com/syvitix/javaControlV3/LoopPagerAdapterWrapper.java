package com.syvitix.javaControlV3;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.tdxhq.R;

/**
 * Makes a pager adapter of n pages (the inner, "real" positions 0..n-1) endless: with looping
 * on and n > 1 the pager gets n + 2 positions, position 0 showing real page n-1 and position
 * n+1 real page 0, and its host jumps from those two to their twins (see toInnerPosition).
 * Before the inner adapter builds a page it tags the container with
 * R.id.loopviewpager_createposition = the real position the page is created for.
 * The pages at the first and last real positions are kept when the pager lets them go, so that
 * the jump to their twins finds them again: the listener is told when a page is kept
 * (onStoreCacheView) and when a kept page is shown again (onInitCacheView, with the pager
 * position and the real position).
 */
public class LoopPagerAdapterWrapper extends PagerAdapter
{
	public interface OnUseCacheViewListener
	{
		void onInitCacheView(Object cachedPage, int position, int innerposition);

		void onStoreCacheView(Object cachedPage);
	}

	private final PagerAdapter mAdapter;
	private boolean mbLoop = true;
	private OnUseCacheViewListener mCacheListener;
	private SparseArray<Object> mCache = new SparseArray<Object>();
	private SparseArray<Integer> mCacheReal = new SparseArray<Integer>();
	private ViewGroup mContainer;

	public LoopPagerAdapterWrapper(PagerAdapter adapter)
	{
		mAdapter = adapter;
	}

	public void SetLoop(boolean bLoop)
	{
		mbLoop = bLoop;
	}

	public void SetUseCacheViewListener(OnUseCacheViewListener l)
	{
		mCacheListener = l;
	}

	public int getRealCount()
	{
		return mAdapter.getCount();
	}

	public boolean IsLooping()
	{
		return mbLoop && getRealCount() > 1;
	}

	/**
	 * The real position shown at a pager position.
	 */
	public int toRealPosition(int position)
	{
		int nReal = getRealCount();
		if (!IsLooping())
			return position;
		return ((position - 1) % nReal + nReal) % nReal;
	}

	/**
	 * The pager position of a real position (its twin-free place).
	 */
	public int toInnerPosition(int realPosition)
	{
		return IsLooping() ? realPosition + 1 : realPosition;
	}

	@Override
	public int getCount()
	{
		int nReal = getRealCount();
		return IsLooping() ? nReal + 2 : nReal;
	}

	@Override
	public void notifyDataSetChanged()
	{
		DropCache();
		super.notifyDataSetChanged();
	}

	private void DropCache()
	{
		SparseArray<Object> cache = mCache;
		SparseArray<Integer> cacheReal = mCacheReal;
		mCache = new SparseArray<Object>();
		mCacheReal = new SparseArray<Integer>();
		for (int i = 0; i < cache.size(); i++)
			mAdapter.destroyItem(mContainer, cacheReal.get(cache.keyAt(i)), cache.valueAt(i));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		mContainer = container;
		int nReal = toRealPosition(position);
		Object cached = mCache.get(position);
		if (cached != null)
		{
			mCache.remove(position);
			if (mCacheListener != null)
				mCacheListener.onInitCacheView(cached, position, nReal);
			return cached;
		}
		container.setTag(R.id.loopviewpager_createposition, Integer.valueOf(nReal));
		return mAdapter.instantiateItem(container, nReal);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		mContainer = container;
		int nReal = toRealPosition(position);
		if (IsLooping() && (position == 1 || position == getRealCount()) && mCache.get(position) == null)
		{
			mCache.put(position, object);
			mCacheReal.put(position, nReal);
			if (mCacheListener != null)
				mCacheListener.onStoreCacheView(object);
			return;
		}
		mAdapter.destroyItem(container, nReal, object);
	}

	/**
	 * The inner adapter's POSITION_NONE rebuilds the page; any other answer keeps it where it is
	 * (the inner adapter's positions are not the pager's).
	 */
	@Override
	public int getItemPosition(Object object)
	{
		return mAdapter.getItemPosition(object) == POSITION_NONE ? POSITION_NONE : POSITION_UNCHANGED;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return mAdapter.isViewFromObject(view, object);
	}

	@Override
	public void startUpdate(ViewGroup container)
	{
		mAdapter.startUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		mAdapter.finishUpdate(container);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		mAdapter.setPrimaryItem(container, toRealPosition(position), object);
	}

	@Override
	public Parcelable saveState()
	{
		return mAdapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
		mAdapter.restoreState(state, loader);
	}
}
