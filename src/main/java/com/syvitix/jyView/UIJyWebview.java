package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.tdxWebView;

/**
 * A trade page shown as a web page: the URL given by SetUrl, loaded when the view is built.
 */
public class UIJyWebview extends UIViewBase
{
	private String mszUrl = "";

	public UIJyWebview(Context context)
	{
		super(context);
	}

	public void SetUrl(String szUrl)
	{
		mszUrl = szUrl;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		tdxWebView webView = new tdxWebView(handler, context, this, nNativeViewPtr, 1);
		webView.loadUrl(mszUrl);
		SetShowView(webView.GetShowView());
		return webView.GetShowView();
	}
}
