/*
 * Wraps one mobileCw control in a LinearLayout that fills the view, and lets outside callers reset
 * its current stock through ResetCurStk.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.hqControl.mobileCw;

public class UICWView extends UIViewBase
{
    private static final int UIHQPMVIEW_CW = 0x0001;            // cw
	/**
	 * Remains null until InitView runs, because ResetCurStk needs a handle to the control.
	 */
	private mobileCw mCw = null;

    public UICWView(Context context)
    {
        super(context);
        mNativeClass = "CUICWView";
    }

	@Override
	public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
        mHandler = ahandler;

        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);

		mCw = new mobileCw(context);
        mCw.InitControl( mViewType+UIHQPMVIEW_CW, nNativeViewPtr, ahandler, context, this);

		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(mCw, LP_FF);

        return layout;
    }

    /**
     * InitView must run before this call; before that mCw is null and the call throws
     * NullPointerException.
     */
    public void ResetCurStk()
	{
		mCw.ResetCurStk();
	}
}
