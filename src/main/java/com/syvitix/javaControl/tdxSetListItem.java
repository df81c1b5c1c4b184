/*
 * Builds one list row: an optional image on the left, then a column with a black title over a grey
 * sub-title that takes the rest of the width. The row's position is kept as the row view's tag, so
 * a handler on GetShowView can read it back. The setters change the text views directly, and only
 * setTextColor touches the title's colour.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * A row of a settings or message list: a mark on the left, a title, and a sub-title under it.
 */
public class tdxSetListItem
{
	private final LinearLayout mRow;
	private final ImageView mLeft;
	private final TextView mTitle;
	private final TextView mSubTitle;

	public tdxSetListItem(Context context, int nPosition)
	{
		mRow = new LinearLayout(context);
		mRow.setOrientation(LinearLayout.HORIZONTAL);
		mRow.setGravity(Gravity.CENTER_VERTICAL);
		mLeft = new ImageView(context);
		mLeft.setImageDrawable(tdxCtrlRes.GetDrawable(context, "img_setlistitem"));
		// The same value pads the left and right of the row: 10 times GetHRate, truncated to int.
		int nPad = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
		mRow.setPadding(nPad, 0, nPad, 0);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.BLACK);
		mSubTitle = new TextView(context);
		mSubTitle.setTextColor(Color.GRAY);
		texts.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		texts.addView(mSubTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mRow.addView(mLeft, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 gives the text column whatever width the image leaves.
		mRow.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Stored as an Integer, so getTag on the returned view gives the position passed to the
		// constructor.
		mRow.setTag(Integer.valueOf(nPosition));
	}

	public void setTextColor(int nColor)
	{
		mTitle.setTextColor(nColor);
	}

	public void SetTitle(String szTitle)
	{
		mTitle.setText(szTitle);
	}

	public void SetSubTitle(String szSubTitle)
	{
		mSubTitle.setText(szSubTitle);
	}

	public void SetSubTitleGravity(int nGravity)
	{
		mSubTitle.setGravity(nGravity);
	}

	/**
	 * The sub-title's height, for a 800-pixel-high screen.
	 */
	public void SetSubTitleHeight(int nHeight)
	{
		ViewGroup.LayoutParams lp = mSubTitle.getLayoutParams();
		// These are the params set in the constructor. The scaled height replaces WRAP_CONTENT,
		// and the cast drops any fraction.
		lp.height = (int) (nHeight * tdxAppFuncs.getInstance().GetVRate());
		mSubTitle.setLayoutParams(lp);
	}

	public void SetShowLeft(boolean bShow)
	{
		// GONE rather than INVISIBLE, so the text column moves left into the image's space.
		mLeft.setVisibility(bShow ? View.VISIBLE : View.GONE);
	}

	public View GetShowView()
	{
		return mRow;
	}
}
