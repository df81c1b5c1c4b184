/*
 * Shows a local HTML page in a web view that fills the layout over the quote background colour,
 * and answers a not-logged-in notification with a prompt. The web view is shared by all instances
 * and loads its page only on first use.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.App;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.View.UISyMenuView;

public class UIJyWebCxView extends com.syvitix.AndroidCore.UIViewBase { //继承基类
	
	/**
	 * Static, so one web view and one page load serve every instance; later calls only reattach
	 * it and rebind it to the new instance.
	 */
	private static tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	private UISyMenuView mSyMenuView = null;
	
	public UIJyWebCxView(Context context) {
		super(context);		
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
				
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		
        App applicationContext =(App)context.getApplicationContext();
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetWidth()/4*0.85)).addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetWidth()/4*0.9));
		RelativeLayout.LayoutParams LP_SyMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		LP_SyMenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		// The first instance creates the view and loads wo.html under the user path. Later ones
		// call ReSetViewInfo with themselves and keep the loaded page.
		if(mWebView == null) {
			mWebView = new tdxWebView(ahandler, context, this,0,1);
			String szXwUrl = "file:///" + TdxAndroidActivity.GetUserPath() + "jyhtml/sdt/wo.html";
			mWebView.loadUrl(szXwUrl);
		} else {
			mWebView.ReSetViewInfo(this, 0);
		}
		// This works only while the shared view has no parent, which ExitView ensures by detaching
		// it.
		mLayout.addView(mWebView.GetShowView(),LP_SyMenu);

		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID){
		case HandleMessage.TDXMSG_SYJYNOLOGIN:{	//提示先登录交易
			// Shows an OK-only prompt asking the user to log in to trading first.
			OpenDialog(4369,"提示","请先登陆交易！","确定",null);
		}
			break;
	
		default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);	
	}
	
	@Override
	public void ExitView(){
		super.ExitView();
		// Removing the children detaches the static web view, since an Android view can have only
		// one parent.
		mLayout.removeAllViews();
	}
}
