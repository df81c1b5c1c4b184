/*
 * Full-screen view that hosts one mobileAH control inside a plain LinearLayout and returns that
 * layout as the content of the view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.hqControl.mobileAH;

public class UIAHView extends UIViewBase 
{
    private static final int UIHQPMVIEW_AH = 0x0001;            // A+H控件
	
    public UIAHView(Context context)
    {
        super(context);
        mNativeClass = "CUIAHView";
        mPhoneTobBarTxt = "A+H对照";
        mPhoneTopbarType = 3;
    }

	@Override
	public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
        // Stores the handler passed in here; the base class is not relied on to do so.
        mHandler = ahandler;

        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);

		mobileAH mobileHqPublic = new mobileAH(context);
        // The control id is the view type plus 1, which sets it apart from the ids of other
        // controls in the same view.
        mobileHqPublic.InitControl( mViewType+UIHQPMVIEW_AH, nNativeViewPtr, ahandler, context, this);

		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(mobileHqPublic, LP_FF);

        return layout;
    }
}
