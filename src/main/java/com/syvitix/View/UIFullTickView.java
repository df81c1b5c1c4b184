/*
 * Places one mobileFullTick control, sized to fill the view, inside a LinearLayout and returns
 * that layout.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.hqControl.mobileFullTick;

public class UIFullTickView extends UIViewBase 
{
	private static final int UIVIEW_FULLTICK = 0x0001;            // 逐笔控件
	/**
	 * Holds the control so that it stays reachable after InitView returns.
	 */
	private mobileFullTick mFullTick = null;
	
    public UIFullTickView(Context context)
    {
        super(context);
        mNativeClass = "CUIFullTickView";   
    }

	@Override
	public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
        mHandler = ahandler;
        
        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);

        LinearLayout.LayoutParams LP_CTL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        mFullTick = new mobileFullTick(context);
        // The control id passed to the native side is the view type plus 1; the Android view id
        // set on the next line is just 1.
        mFullTick.InitControl( mViewType+UIVIEW_FULLTICK, nNativeViewPtr, ahandler, context, this);
        mFullTick.setId(UIVIEW_FULLTICK);
        // The same params object is set here and passed again to addView, and addView applies it
        // as well.
        mFullTick.setLayoutParams(LP_CTL); 
            
        layout.addView(mFullTick, LP_CTL); 
        return layout;
    }
}
