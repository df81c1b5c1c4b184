/*
 * Stacks two child views, obtained from the app-wide view factory, in one vertical layout: a
 * fixed-height top view and a bottom view that fills the remaining space. Callback messages and
 * lifecycle calls are forwarded to each child that exists. InitView builds the layout only once
 * and returns the cached instance on later calls.
 */
package com.syvitix.JyHqViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONObject;

public class JyMobileFst extends UIViewBase
{
	public static final int JAMSG_ONLYFST       = 3;
	public static final int JAMSG_ONLYXXPK      = 4;
	public static final int JAMSG_REFRESH       = 2;
	private static final int JAMSG_RESETSTK     = 1;

	private UIViewBase mViewGgxx = null;
	private UIViewBase mViewFst = null;
	private LinearLayout mLayout = null;

	public JyMobileFst(Context context)
	{
		super(context);
	}
	
	@Override
	public View InitView(Handler handler, Context context)
	{
		if (mLayout != null)
		{
			return mLayout;
		}
		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
		SetShowView(mLayout);

		LinearLayout mGgxxlayout  = new LinearLayout(context);
		mGgxxlayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout mFstlayout  = new LinearLayout(context);
		mFstlayout.setOrientation(LinearLayout.VERTICAL);

		// The top child's height is 65 units scaled by the vertical rate, while the bottom child
		// fills the remaining space.
		LinearLayout.LayoutParams LP_ggxx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(65));
		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The factory may return null, in which case the matching container is still added, but
		// left empty.
		mViewGgxx = tdxAppFuncs.getInstance().CreateViewBase(791805952, null);

		if (mViewGgxx != null)
		{
			mGgxxlayout.addView(mViewGgxx.GetShowView(), LP_ggxx);
		}
		mViewFst = tdxAppFuncs.getInstance().CreateViewBase(791740416, null);
		if (mViewFst != null)
		{
			mFstlayout.addView(mViewFst.GetShowView(), LP_fst);
		}
		mLayout.addView(mGgxxlayout);
		mLayout.addView(mFstlayout);

		return mLayout;
	}

	@Override
	public int SendCallBackMsg(JSONObject jsonMsg)
	{
		// Returns -1 without forwarding if either child is missing; otherwise sends the same
		// message to both children and returns 1.
		if (mViewGgxx == null || mViewFst == null)
		{
			return -1;
		}
		mViewGgxx.SendCallBackMsg(jsonMsg);
		mViewFst.SendCallBackMsg(jsonMsg);
		return 1;
	}

	@Override
	public void tdxActivity(boolean bSetTopBar)
	{
		if (mViewGgxx  != null)
			mViewGgxx.tdxActivity(bSetTopBar);
		if (mViewFst  != null)
			mViewFst.tdxActivity(bSetTopBar);
		// Children are activated before this view's own activation, whereas ExitView runs the base
		// exit first and then exits the children.
		super.tdxActivity(bSetTopBar);
	}

	@Override
	public void tdxActivity()
	{
		// Treats the no-argument activation as activation without a top bar.
		tdxActivity(false);
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		if(mViewGgxx != null)
			mViewGgxx.ExitView();
		if(mViewFst != null)
			mViewFst.ExitView();
	}

	@Override
	public View GetShowView()
	{
		return mLayout;
	}
}
