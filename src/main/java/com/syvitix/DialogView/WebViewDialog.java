package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.tdxWebView;

/**
 * A page in a dialog: the Bundle's "url" (a URL, or a path in the user dir) under its "title".
 */
public class WebViewDialog extends UIDialogBase
{
	public WebViewDialog(Context context)
	{
		super(context);
		mCancelText = "关闭";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		String szUrl = mBundle == null ? "" : mBundle.getString("url", "");
		if (!szUrl.contains("://"))
			szUrl = "file://" + tdxAppFuncs.getInstance().GetUserDataPath() + szUrl;
		mTitle = mBundle == null ? null : mBundle.getString("title");
		tdxWebView web = new tdxWebView(handler, context, this, 0, 0);
		web.loadUrl(szUrl);
		SetShowView(web);
		return web;
	}
}
