/*
 * Lays every message of mMsgList out in full as three text rows stacked in one vertical layout
 * inside a ScrollView. CreateMsgView builds that container and must run before OnMsgList, which
 * clears it and refills it from the list.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The same messages as UITdxPushMsgListView, each in full (title, time and text) one after
 * another in one scrolling page.
 */
public class UITdxPushMsgScrollView extends UITdxPushMsgListView
{
	private LinearLayout mMsgLayout;

	public UITdxPushMsgScrollView(Context context)
	{
		super(context);
	}

	@Override
	protected View CreateMsgView(Context context)
	{
		mMsgLayout = new LinearLayout(context);
		mMsgLayout.setOrientation(LinearLayout.VERTICAL);
		// The padding is 12 units scaled by the horizontal rate. There is no top padding because
		// each title adds its own top gap.
		int nPad = (int) (12 * tdxAppFuncs.getInstance().GetHRate());
		mMsgLayout.setPadding(nPad, 0, nPad, nPad);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(mMsgLayout);
		return scrollView;
	}

	@Override
	protected void OnMsgList()
	{
		mMsgLayout.removeAllViews();
		// Each entry must hold at least four strings: index 2 is the bold title, 1 the gray time
		// and 3 the body. Index 0 is not shown.
		for (String[] msg : mMsgList)
		{
			TextView title = new TextView(mContext);
			title.setTypeface(Typeface.DEFAULT_BOLD);
			title.setTextColor(Color.BLACK);
			title.setPadding(0, (int) (12 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
			title.setText(msg[2]);
			TextView time = new TextView(mContext);
			time.setTextColor(Color.GRAY);
			time.setText(msg[1]);
			TextView text = new TextView(mContext);
			text.setTextColor(Color.BLACK);
			text.setText(msg[3]);
			mMsgLayout.addView(title);
			mMsgLayout.addView(time);
			mMsgLayout.addView(text);
		}
	}
}
