/*
 * Hosts a UMobileF10 control in a full-size layout and handles sideways flings. When the phone
 * style is active, a fling in direction 1 or 2 asks the root view to change to one of two other
 * views. In onNotify, OK-dialog messages are checked only for their shape, and every message still
 * ends up at the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.UMobileF10;

public class UIF10View extends UIViewBase 
{
    private static final int UIVIEW_F10 = 0x0001;            // F10
	/**
	 * Public, so code outside this view can reach the control directly; it is null until InitView
	 * runs.
	 */
	public UMobileF10 		mF10 = null;
    public UIF10View(Context context)
    {
        super(context);
        mNativeClass = "CUIF10View";   
        mPhoneTobBarTxt = "F10"; 
        mPhoneTopbarType = 11;
    }
	
	@Override
	public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
        mHandler = ahandler;
        
        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);
        
        mF10 = new UMobileF10(context);
        mF10.InitControl( mViewType+UIVIEW_F10, nNativeViewPtr, ahandler, context, this);
    	
        LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
        layout.addView(mF10,LP_FF);
        return layout;
    }
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
   	{
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
		{
			// An OK press is examined only when it has two values and the first has type 0. If
			// that first value is not numeric, parseInt throws.
			if(param.getParamNum() != 2)
				break;
			
			if(param.getParamTypeByNo(0) != 0)
				break;
			
			Integer.parseInt(param.getParamByNo(0));
			break;
		}
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
   	}
	@Override
	protected void OnFlingGesture(int nDirect)
	{
		// The base class handles the gesture first. The view-switch requests below are sent only
		// in phone style, and only for directions 1 and 2.
		super.OnFlingGesture(nDirect);
		if (myApp.IsPhoneStyle()) {
			switch (nDirect)
			{
			case 1:
				// Both directions send the same root-view message and differ only in the target
				// code; the trailing 1 and 0 are passed through unchanged.
				myApp.GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, 537591808,
						1,0);
				break;
			case 2:
				myApp.GetRootView().SendNotify(HandleMessage.TDXMSG_ROOTVIEW_CHGVIEW, 537722880,
						1,0);
				break;
			default:
				break;
			}
		}
	}
}
