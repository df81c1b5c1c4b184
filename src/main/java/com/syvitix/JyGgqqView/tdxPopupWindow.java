/*
 * Shows a full-screen popup with a tappable list of strings inside a rounded, bordered panel
 * pinned to the bottom of the screen, optionally with a cancel button beneath it. The constructor
 * reads the divider, back and click colors once from the shared color set. CreatePopupWindow must
 * run before SetMenuNameList, because the list view whose height SetMenuNameList sets is only
 * created there. Tapping a row passes the row position to the registered listener and then
 * dismisses the popup. Tapping the cancel button, or releasing a touch above the panel, also
 * dismisses it.
 */
package com.syvitix.JyGgqqView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

public class tdxPopupWindow extends PopupWindow
{
	private Context mContext = null;
	private Drawable mPwDrawable = null;
	/**
	 * Stored by setTextColor but not read by any code here; rows and the cancel button use a fixed
	 * blue instead.
	 */
	private int mBtnTxtColor = -1;
	private int mItemTxtColor = -1;
	private int mDivideHight = 1;
	private PopupWindowAdapter mAdapter = null;
	private ArrayList<String> mListIemName = null;
	private ListView mListView;
	private int mItemHeight = 40;
	private static final int ID_LIST = 3;
	private tdxListClickListener mTdxListClickListener = null;
	private static final int CANCEL_BUTTON = 10;
	private boolean mCancelButton = false;
	private int mDivideColor;
	private int mBackColor;
	private int mClickColor;

	public interface tdxListClickListener
	{
		public abstract void onClick(View view, int position);
	}

	/**
	 * Serves rows straight from mListIemName, so the count follows whatever list SetMenuNameList
	 * last installed.
	 */
	private class PopupWindowAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mListIemName.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		/**
		 * Each row is a vertical LinearLayout holding one tdxTextView of height mItemHeight; a
		 * recycled row is reused and only its text, gravity, click handler and drawable are
		 * refreshed.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				LinearLayout linearLayout = new LinearLayout(mContext);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
				tdxTextView textview = new tdxTextView(mContext, 1);
				textview.setTag(position);
				textview.setTextSize(tdxAppFuncs.getInstance()
						.GetNormalSize() * (float) 0.8);
				textview.setTextColor(Color.rgb(67, 154, 255));
				textview.SetCommboxFlag(true);
				linearLayout.addView(textview, layout_lp);
				convertView = linearLayout;
			}
			tdxTextView textView = (tdxTextView) (((LinearLayout) convertView)
					.getChildAt(0));
			textView.setText(mListIemName.get(position));
			textView.setGravity(Gravity.CENTER);
			// The handler is replaced on every bind, so a recycled row reports its current
			// position and not the one it was first built for; the listener receives the row
			// layout as its view.
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mTdxListClickListener != null)
					{
						mTdxListClickListener.onClick(v, position);
					}
					dismiss();
				}
			});
			V2JyGgqqUtil.setTextCompundDrawable(textView,
					mListIemName.get(position), true);
			return convertView;
		}
	}

	/**
	 * Starts with an empty name list and a translucent black window background; the popup has no
	 * content until CreatePopupWindow is called.
	 */
	tdxPopupWindow(Context context, int nItemHeight, boolean nCancelButton)
	{
		mContext = context;
		mListIemName = new ArrayList<String>();
		mPwDrawable = new ColorDrawable(0xb0000000);
		mAdapter = new PopupWindowAdapter();
		mItemHeight = nItemHeight;
		mCancelButton = nCancelButton;
		mDivideColor = tdxColorSetV2.getInstance().GetRepayFormColor("DivideColor");
		mBackColor = tdxColorSetV2.getInstance().GetRepayFormColor("BackColor");
		mClickColor = tdxColorSetV2.getInstance().GetRepayFormColor("ClickColor");
	}

	void CreatePopupWindow()
	{
		// Left/right and bottom margins are 10 units scaled by the horizontal rate, which keeps
		// the panel off the screen edges.
		int nLeftMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
		int nTopMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());

		// 创建弹出整个RelativeLayout
		RelativeLayout layoutScroll = new RelativeLayout(mContext);
		layoutScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_scrolllayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutScroll.setLayoutParams(Lp_scrolllayout);

		// 创建LinearLayout
		final LinearLayout layoutList = new LinearLayout(mContext);
		layoutList.setOrientation(LinearLayout.VERTICAL);
		layoutList.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams Lp_listlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Lp_listlayout.setMargins(nLeftMargin, 0, nLeftMargin, nTopMargin);
		//设置带边框的圆角背景
		int strokeWidth = 1; // 边框宽度
		int rad=tdxAppFuncs.getInstance().GetValueByVRate(8); // 圆角半径
		int strokeColor = mDivideColor;// 边框颜色

		//按钮
		GradientDrawable gDrawable = new GradientDrawable();
		gDrawable.setColor(Color.WHITE);
		gDrawable.setCornerRadius(rad);
		gDrawable.setStroke(strokeWidth, strokeColor);

		//按钮按下
		GradientDrawable pDrawable = new GradientDrawable();
		pDrawable.setColor(Color.rgb(229, 229, 229));
		pDrawable.setCornerRadius(rad);
		pDrawable.setStroke(strokeWidth, strokeColor);

		//LinearList 背景
		GradientDrawable lDrawable = new GradientDrawable();
		lDrawable.setColor(Color.WHITE);
		lDrawable.setCornerRadius(rad);
		lDrawable.setStroke(strokeWidth, strokeColor);

		// With a cancel button, the button is pinned to the bottom and the list is laid out above
		// its id; without one, the list itself is pinned to the bottom.
		if (mCancelButton)
		{
			RelativeLayout.LayoutParams LP_titlelayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, mItemHeight);
			LP_titlelayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			LP_titlelayout.setMargins(nLeftMargin, 0, nLeftMargin, nTopMargin);
			// 创建取消按钮
			tdxTextView mCancelText = new tdxTextView(mContext, 1);
			mCancelText.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * (float) 0.8);
			final String CANCELTEXT_BUTTON = "取消";
			mCancelText.setText(tdxAppFuncs.getInstance().ConvertJT2FT(CANCELTEXT_BUTTON));
			mCancelText.setGravity(Gravity.CENTER);
			mCancelText.SetCommboxFlag(true);
			mCancelText.setTextColor(Color.rgb(67, 154, 255));
			mCancelText.setId(CANCEL_BUTTON);
			mCancelText.setBackgroundDrawable(tdxStaticFuns.getBkgDrawable(
					gDrawable, pDrawable));
			mCancelText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
			layoutScroll.addView(mCancelText, LP_titlelayout);
			Lp_listlayout.addRule(RelativeLayout.ABOVE, mCancelText.getId());
		}
		else
		{
			Lp_listlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		}

		layoutList.setBackgroundDrawable(lDrawable);
		LinearLayout.LayoutParams lp_list = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_list.gravity = Gravity.CENTER_HORIZONTAL;
		mListView = new ListView(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setId(ID_LIST);
		mListView.setVerticalFadingEdgeEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(mDivideColor));
		// Divider thickness is mDivideHight scaled by the vertical rate; setListViewHeight uses
		// the same formula, so both must change together.
		mListView.setDividerHeight((int) (mDivideHight * tdxAppFuncs.getInstance().GetVRate()));
		layoutList.addView(mListView, lp_list);

		layoutScroll.addView(layoutList, Lp_listlayout);

		this.setContentView(layoutScroll);
		// Focusable lets the popup take touch and back-key input and be dismissed by them.
		this.setFocusable(true);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// Goes through the override below, so a drawable supplied before this call replaces the
		// default dark background.
		this.setBackgroundDrawable(mPwDrawable);
		// 点击列表上方空白处关闭弹窗
		layoutScroll.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent e)
			{
				// The touch y is relative to layoutScroll, so any ACTION_UP above the panel's top
				// edge dismisses; the handler returns true, so the container consumes every touch
				// it receives.
				int height = layoutList.getTop();
				int y = (int) e.getY();
				if (e.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				return true;
			}
		});
	}

	void SetMenuNameList(ArrayList<String> theList)
	{
		// A null or empty list is ignored and the previous names stay, so setListViewHeight is
		// always given at least one item.
		if (theList == null || theList.size() < 1)
		{
			return;
		}
		mListIemName = theList;
		mAdapter.notifyDataSetChanged();
		setListViewHeight(mListIemName.size());
	}

	// 设置pop的高度
	private void setListViewHeight(int itemNum)
	{
		int nheight = mItemHeight * 4
				+ (int) (mDivideHight * tdxAppFuncs.getInstance().GetVRate())
				* 3;
		if (itemNum < 4)
		{
			nheight = mItemHeight
					* itemNum
					+ (itemNum - 1)
					* (int) (mDivideHight * tdxAppFuncs.getInstance()
							.GetVRate());
		}
		ViewGroup.LayoutParams lp_list = mListView.getLayoutParams();
		lp_list.height = nheight;
		mListView.setLayoutParams(lp_list);
	}

	@Override
	public void setBackgroundDrawable(Drawable dw)
	{
		// Only a non-null drawable is remembered for CreatePopupWindow to reuse, while null is
		// still passed to the superclass.
		if (dw != null)
		{
			mPwDrawable = dw;
		}
		super.setBackgroundDrawable(dw);
	}

	public void setTextColor(int nBtnTxtColor, int nItemTxtColor)
	{
		mBtnTxtColor = nBtnTxtColor;
		mItemTxtColor = nItemTxtColor;
	}

	void setTdxListClickListener(tdxListClickListener l)
	{
		mTdxListClickListener = l;
	}
}
