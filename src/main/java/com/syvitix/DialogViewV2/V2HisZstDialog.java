/*
 * Shows a full-width popup window below an anchor view that hosts a mobileFst control inside a
 * vertical layout. Each ShowPopView call rebuilds the content through InitView, sets it on the
 * popup, shows the popup and then calls tdxActivity. The popup is created on the first show and
 * kept for later shows. Dismissing it, including through CloseDialog, runs ExitView.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileFst;

/**
 * 历史分时弹出窗口
 *
 */
public class V2HisZstDialog extends UIViewBase
{
	private LinearLayout mLayout;					// 主Layout
	private PopupWindow mPopupWindow;
	private int mBackColor;
	
	/**
	 * The layout is created once here; InitView empties and refills this same instance on every
	 * show.
	 */
	public V2HisZstDialog(Context context)
	{
		super(context);

		mHandler	= tdxAppFuncs.getInstance().GetHandler();
		mContext	= context;
		mPhoneTobBarTxt="#!!";
		mLayout=new LinearLayout(context);
		mBackColor=tdxColorSetV2.getInstance().GetZbUIColor("BackColor");
	}

	@Override
	public View InitView(Handler ahandler , Context context)
	{
		super.InitView(ahandler, context);			

		SetShowView(mLayout);

		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.setOrientation(LinearLayout.VERTICAL);				

		// ShowPopView calls InitView on every show with the same mLayout, so without clearing,
		// each show would add another control below the last.
		mLayout.removeAllViews();
		
		mobileFst ctrlHisFst = new mobileFst(context);
		ctrlHisFst.InitControl(1,nNativeViewPtr, ahandler,context, this);
		ctrlHisFst.OnCtrlNotify(3,null);
		
		mLayout.addView(ctrlHisFst, LP_View);
		return mLayout;
	}

	/**
	 * Every message is ignored and 0 is returned.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		return 0;
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
	}

	/**
	 * Nothing happens for a null parent. Example: screen height 1920, top bar 120 and nOffsetY 300
	 * give 1920 - (120 + 300) = 1500, plus whatever GetValueByVRate(0.0f) returns.
	 */
	public void ShowPopView(View parent, int nOffsetY, int nY) {
	    if(parent != null) {
	    	int nHeight =tdxAppFuncs.getInstance().GetHeight()-(tdxAppFuncs.getInstance().GetTopBarHeight()+nOffsetY)+tdxAppFuncs.getInstance().GetValueByVRate(0.0f);
	        if(mPopupWindow == null) {
	        	// Width is fixed when the popup is first created; only the height is updated on
	        	// later shows.
	        	mPopupWindow = new PopupWindow(tdxAppFuncs.getInstance().GetWidth(), nHeight);
	        	mPopupWindow.setFocusable(true);
	        	mPopupWindow.setTouchable(true);
	        	mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() 
	        	{
	        	    @Override
	        	    public void onDismiss()
	        	    {
	        	        ExitView();
	        	    }
	        	});
	        }
	        ColorDrawable dw = new ColorDrawable(mBackColor);
	        mPopupWindow.setBackgroundDrawable(dw);
	        // The height is set on every show so that a new nOffsetY takes effect on a popup that
	        // already exists.
	        mPopupWindow.setHeight(nHeight);
	        mPopupWindow.setContentView(InitView(mHandler,mContext));
	        mPopupWindow.showAsDropDown(parent , 0 , nY);
	        tdxActivity();
	    }
	}
	
	/**
	 * Does nothing if the popup was never shown; otherwise dismissing it fires the listener that
	 * calls ExitView.
	 */
	public void CloseDialog() {
	    if(mPopupWindow != null) {
	        mPopupWindow.dismiss();
	    }
	}
}
