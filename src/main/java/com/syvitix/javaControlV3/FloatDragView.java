/*
 * Shows one floating audio player for the whole app, kept in static fields. addFloatDragView
 * builds the views on the first call, or when the activity changes, and moves them onto the given
 * layout. SetPlayState stores the play flag and title, and UpdateView copies them onto the views.
 * The pop part's taps go to the listener through SendOper. releaseFloatDragView only drops the
 * views, so the next addFloatDragView builds them again while the stored title and play flag are
 * kept.
 */
package com.syvitix.javaControlV3;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The floating audio player over the main layout, one for the app: a handle that can be dragged
 * and, beside it, the pop part with the title of what plays (a tap asks for its screen), a
 * play/stop button and a close button. A tap on the handle opens or folds the pop part.
 */
public class FloatDragView
{
	/**
	 * Passing this as the title to SetPlayState keeps the title already stored instead of
	 * replacing it.
	 */
	public static final String HOLD_LAST_TITLE = "___HoldLastTitle";

	private static ItdxRaidoOperInterface mRadioOperInterface;
	private static LinearLayout mFloatView;
	private static LinearLayout mPopView;
	private static TextView mTitleView;
	private static TextView mPlayBtn;
	private static boolean mbPlay = false;
	private static String mszTitle = "";
	/**
	 * Raw touch point and translation at ACTION_DOWN; a drag sets the translation to the down
	 * translation plus the finger's offset, so the view follows the finger from where it was.
	 */
	private static float mDownX, mDownY, mDownTransX, mDownTransY;
	private static boolean mbDragged;

	/**
	 * The player's actions: "play", "stop", "vanish" (closed) and "details".
	 */
	public interface ItdxRaidoOperInterface
	{
		void OnRaiodOper(String szOperType, String szOperParam);
	}

	public static void SetRadioOperInterface(ItdxRaidoOperInterface l)
	{
		mRadioOperInterface = l;
	}

	/**
	 * Puts the player on the layout (at theLP, or above the bottom bar at the right), opening its
	 * pop part when bShowPop.
	 */
	public static void addFloatDragView(Activity activity, RelativeLayout theLayout, boolean bShowPop,
			RelativeLayout.LayoutParams theLP)
	{
		if (activity == null || theLayout == null)
			return;
		// Views are tied to the activity that built them, so a different activity gets a new set;
		// title and play state are static and UpdateView puts them back on the new views.
		if (mFloatView == null || mFloatView.getContext() != activity)
			CreateFloatView(activity);
		if (mFloatView.getParent() != theLayout)
		{
			// A view can have only one parent, so it leaves its old layout before it is added to
			// this one.
			if (mFloatView.getParent() instanceof ViewGroup)
				((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
			if (theLP == null)
			{
				theLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				theLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				theLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// Raises the default spot above the bottom bar.
				theLP.bottomMargin = tdxAppFuncs.getInstance().GetBottomBarHeight();
			}
			theLayout.addView(mFloatView, theLP);
		}
		mFloatView.bringToFront();
		// false leaves the pop part as it was; a newly built pop part starts visible, since it is
		// never hidden at creation.
		if (bShowPop)
			mPopView.setVisibility(View.VISIBLE);
		UpdateView();
	}

	public static void removeFloatDragView(RelativeLayout theLayout)
	{
		if (mFloatView != null && theLayout != null && mFloatView.getParent() == theLayout)
			theLayout.removeView(mFloatView);
	}

	/**
	 * Lets go of the player's views, which hold the activity they were built on.
	 */
	public static void releaseFloatDragView()
	{
		mFloatView = null;
		mPopView = null;
		mTitleView = null;
		mPlayBtn = null;
	}

	public static void closePopView()
	{
		if (mPopView != null)
			mPopView.setVisibility(View.GONE);
	}

	/**
	 * "play" with the title (HOLD_LAST_TITLE keeps the one shown) or "stop".
	 */
	public static void SetPlayState(String szState, String szTitle)
	{
		// Any other state, null included, means stopped; on stop the title is kept, and on play a
		// null title becomes "".
		mbPlay = "play".equals(szState);
		if (mbPlay && !HOLD_LAST_TITLE.equals(szTitle))
			mszTitle = szTitle == null ? "" : szTitle;
		UpdateView();
	}

	public static boolean IsRadioPaly()
	{
		return mbPlay;
	}

	private static void UpdateView()
	{
		// Before the views exist only the fields change; they show once the views are built.
		if (mFloatView == null)
			return;
		mTitleView.setText(mszTitle);
		mPlayBtn.setText(mbPlay ? "暂停" : "播放");
	}

	private static void SendOper(String szOperType)
	{
		if (mRadioOperInterface != null)
			mRadioOperInterface.OnRaiodOper(szOperType, "");
	}

	private static void CreateFloatView(Activity activity)
	{
		int nPad = (int) (8 * tdxAppFuncs.getInstance().GetHRate());
		mFloatView = new LinearLayout(activity);
		mFloatView.setGravity(Gravity.CENTER_VERTICAL);
		mFloatView.setBackgroundColor(Color.argb(0xCC, 0x30, 0x30, 0x30));

		TextView theHandle = NewTextView(activity, "FM", nPad);
		theHandle.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					mDownX = event.getRawX();
					mDownY = event.getRawY();
					mDownTransX = mFloatView.getTranslationX();
					mDownTransY = mFloatView.getTranslationY();
					mbDragged = false;
					break;
				case MotionEvent.ACTION_MOVE:
					float dx = event.getRawX() - mDownX, dy = event.getRawY() - mDownY;
					// Manhattan distance against the touch slop: with a slop of 16, dx 10 and dy 9
					// give 19, so the drag starts and stays on until the next ACTION_DOWN.
					if (Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop())
						mbDragged = true;
					if (mbDragged)
					{
						mFloatView.setTranslationX(mDownTransX + dx);
						mFloatView.setTranslationY(mDownTransY + dy);
					}
					break;
				case MotionEvent.ACTION_UP:
					// An up with no drag counts as a tap and toggles the pop part.
					if (!mbDragged)
						mPopView.setVisibility(mPopView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					break;
				default:
					break;
				}
				// Consuming every event is what keeps the move and up events coming to this
				// listener.
				return true;
			}
		});
		mFloatView.addView(theHandle);

		mPopView = new LinearLayout(activity);
		mPopView.setGravity(Gravity.CENTER_VERTICAL);
		mTitleView = NewTextView(activity, mszTitle, nPad);
		mTitleView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SendOper("details");
			}
		});
		mPlayBtn = NewTextView(activity, "", nPad);
		mPlayBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Asks for the opposite of the stored state; mbPlay itself changes only when
				// SetPlayState is called.
				SendOper(mbPlay ? "stop" : "play");
			}
		});
		TextView theCloseBtn = NewTextView(activity, "关闭", nPad);
		theCloseBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mFloatView.getParent() instanceof RelativeLayout)
					removeFloatDragView((RelativeLayout) mFloatView.getParent());
				// Marks the player stopped without UpdateView, so the button text stays until the
				// next update.
				mbPlay = false;
				SendOper("vanish");
			}
		});
		mPopView.addView(mTitleView);
		mPopView.addView(mPlayBtn);
		mPopView.addView(theCloseBtn);
		mFloatView.addView(mPopView);
	}

	private static TextView NewTextView(Activity activity, String szText, int nPad)
	{
		TextView theView = new TextView(activity);
		theView.setText(szText);
		theView.setTextColor(Color.WHITE);
		theView.setPadding(nPad, nPad, nPad, nPad);
		return theView;
	}
}
