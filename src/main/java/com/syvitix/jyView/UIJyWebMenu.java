/*
 * Shows a trading page in one web view shared by all instances. Each InitView rebinds it to the
 * current instance and reloads the page, and ExitView detaches it so it can be reused.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.tdxWebView;

public class UIJyWebMenu extends com.syvitix.AndroidCore.UIViewBase {  //继承基类
	private final static int UIJYWEBMENU_WEBVIEW = 1;
	private final static String  PTJYWEBHTML = "trade.html";
	private final static String  XYJYWEBHTML = "trade_xy.html";
	private static tdxWebView mWebView = null;
	private RelativeLayout mLayout = null;
	
	public UIJyWebMenu(Context context) {
        super(context);
        mPhoneTobBarTxt ="交        易";
        mPhoneTopbarType = 7;
        mNativeClass ="CUIJyWebView";
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		if(mWebView == null) {
			mWebView = new tdxWebView(ahandler, context, this, nNativeViewPtr, UIJYWEBMENU_WEBVIEW);
		}
		else {					
			mWebView.ReSetViewInfo(this,nNativeViewPtr);
		}
		// A positive state 5 selects trade_xy.html, otherwise trade.html. The page is reloaded on
		// every InitView, so a change of state shows up the next time the view is opened.
		if(myApp.GetRootView().GetXtState(5) > 0){
			String szXwUrl = "file:///" + TdxAndroidActivity.GetUserPath() + "mainhtml/"+ XYJYWEBHTML;
			mWebView.loadUrl(szXwUrl);
		}else{
			String szXwUrl = "file:///" + TdxAndroidActivity.GetUserPath() + "mainhtml/"+ PTJYWEBHTML;
			mWebView.loadUrl(szXwUrl);
		}
		
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
				
		mLayout.addView(mWebView.GetShowView(), LP);	
		return mLayout;
	}


	@Override
	public void ExitView(){
		super.ExitView();
		// Detaches the shared web view so the next InitView can add it to a new layout.
		mLayout.removeAllViews();	
	}
}
