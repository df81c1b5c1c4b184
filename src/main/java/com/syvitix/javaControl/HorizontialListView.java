/*
 * Lays out the adapter's items in a row, each shifted left by mScrollX. Every layout pass rebuilds
 * all the children from the adapter and recomputes mMaxScrollX, the largest offset at which the
 * last item still reaches the right edge. A drag becomes a scrollTo call, which clamps the offset
 * and requests a new layout. A tap becomes performItemClick for the child under its x. Data
 * changes reach the list through mObserver and also relayout it.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right, scrolled by dragging or by scrollTo(x). A tap on an item goes
 * to the OnItemClickListener. Each item is as wide as its layout params say (or as it measures)
 * and as high as the list.
 */
public class HorizontialListView extends AdapterView<ListAdapter>
{
	private ListAdapter mAdapter;
	private int mScrollX = 0;
	private int mMaxScrollX = 0;
	private int mSelection = INVALID_POSITION;
	private final GestureDetector mGesture;
	private final DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated()
		{
			requestLayout();
			invalidate();
		}
	};

	public HorizontialListView(Context context, Handler handler)
	{
		super(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				// Returning true here lets the detector receive the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// distanceX is the previous x minus the current x, so a finger moving 15 px left
				// at offset 40 gives scrollTo(55), and the items follow the finger.
				scrollTo(mScrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				// Child index equals adapter position, because onLayout adds exactly one child per
				// item, in order.
				for (int i = 0; i < getChildCount(); i++)
				{
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight())
					{
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		mScrollX = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView()
	{
		return mSelection == INVALID_POSITION ? null : getChildAt(mSelection);
	}

	@Override
	public void setSelection(int position)
	{
		mSelection = position;
	}

	/**
	 * Scrolls so that pixel x of the row is at the left edge (kept within the row).
	 */
	public void scrollTo(int x)
	{
		// mMaxScrollX comes from the last layout. With a max of 300, x=350 gives 300 and x=-20
		// gives 0.
		mScrollX = Math.max(0, Math.min(x, mMaxScrollX));
		requestLayout();
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Children are not recycled; getView is called with a null view for every item on each
		// pass.
		removeAllViewsInLayout();
		if (mAdapter == null)
			return;
		int nHeight = bottom - top;
		int x = 0;
		for (int i = 0; i < mAdapter.getCount(); i++)
		{
			View child = mAdapter.getView(i, null, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null)
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			addViewInLayout(child, -1, lp, true);
			// A positive width is taken exactly; WRAP_CONTENT or MATCH_PARENT measures at most the
			// list's width.
			int nWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST);
			child.measure(nWidthSpec, MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY));
			int nWidth = child.getMeasuredWidth();
			child.layout(x - mScrollX, 0, x - mScrollX + nWidth, nHeight);
			x += nWidth;
		}
		// Items 900 px wide in all in a 400 px list give a max of 500; a row narrower than the
		// list gives 0.
		mMaxScrollX = Math.max(0, x - (right - left));
		// The children were already placed at the old offset, so a second layout is posted to
		// place them at the clamped one.
		if (mScrollX > mMaxScrollX)
		{
			mScrollX = mMaxScrollX;
			post(new Runnable()
			{
				@Override
				public void run()
				{
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Every touch is taken from the children; taps are matched by x in onSingleTapUp.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mGesture.onTouchEvent(event);
	}
}
