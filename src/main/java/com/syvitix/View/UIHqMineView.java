/*
 * Shows one mobileHqMine control, sized to fill the view, in a LinearLayout. onNotify checks the
 * shape of OK-dialog messages and then hands every message to the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqMine;

public class UIHqMineView extends UIViewBase 
{
    private static final int UIVIEW_MINE = 0x0001;            // 自选

    public UIHqMineView(Context context)
    {
        super(context);
        mNativeClass = "CUIHqMineView";   
    }
	
	@Override
	public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
        mHandler = ahandler;
        
        LinearLayout layout = new LinearLayout(context);
        SetShowView(layout);
        
        mobileHqMine hqPublic = new mobileHqMine(context);
        // The control id is the view type plus 1; no field keeps a reference to the control after
        // InitView returns.
        hqPublic.InitControl( mViewType+UIVIEW_MINE, nNativeViewPtr, ahandler, context, this);

		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(hqPublic,LP_FF);
        return layout;
    }

    @Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
   	{
		switch(nMsgID)
		{
		case HandleMessage.TDXMSG_MSGDIALOG_PRESSOK:
		{
			// An OK press needs exactly two values with the first of type 0. If that value is not
			// numeric, parseInt throws.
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
}
