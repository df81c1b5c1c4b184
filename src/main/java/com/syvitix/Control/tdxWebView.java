package com.syvitix.Control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxOemListener;

/**
 * The app's web view: a WebView with JavaScript, whose page talks to the app through its
 * controller (tdxWebViewCtroller). It is itself the view to show.
 */
public class tdxWebView extends WebView implements ITdxWebViewInterface
{
	private UIViewBase mOwnerView;
	private int nNativeViewPtr;
	private int mWebId;
	// a page given before the view is shown waits until it is shown or ForceCreateWebView
	private boolean mbDelayLoad;
	private String mDelayUrl;
	private tdxWebViewCtroller mTdxWebViewCtroller;
	private tdxWebViewListener mTdxWebViewListener;

	/**
	 * The owner's answer to a function call of the page; "#NoProcess#" hands it on to the modules.
	 */
	public interface tdxWebCallListener
	{
		String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID,
				tdxModuleInterface.tdxModeuleWebCallListener l);
	}

	public interface tdxWebViewListener
	{
		void onProgressChanged(int nWebId, int newProgress);

		void onResetSize(int nWebId, float nHeight);

		void beginLoadUrl(int nWebId);

		void LoadFinished(int nWebId);
	}

	public tdxWebView(Handler theHandler, Context context, UIViewBase theOwnerView, int nViewPtr, int nWebId)
	{
		this(theHandler, context, theOwnerView, nViewPtr, nWebId, false);
	}

	public tdxWebView(Handler theHandler, Context context, UIViewBase theOwnerView, int nViewPtr, int nWebId,
			boolean bDelayLoad)
	{
		super(context);
		mOwnerView = theOwnerView;
		nNativeViewPtr = nViewPtr;
		mWebId = nWebId;
		mbDelayLoad = bDelayLoad;
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		mTdxWebViewCtroller = new tdxWebViewCtroller(this, theHandler);
		addJavascriptInterface(mTdxWebViewCtroller, tdxWebViewCtroller.JS_INTERFACE_NAME);
		setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				if (mTdxWebViewListener != null)
					mTdxWebViewListener.beginLoadUrl(mWebId);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (mTdxWebViewListener != null)
				{
					mTdxWebViewListener.LoadFinished(mWebId);
					mTdxWebViewListener.onResetSize(mWebId, getContentHeight());
				}
			}
		});
		setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				if (mTdxWebViewListener != null)
					mTdxWebViewListener.onProgressChanged(mWebId, newProgress);
			}
		});
	}

	/**
	 * The web view, or null when no web view can be built here.
	 */
	public static tdxWebView CreateTdxWebViewV2(Handler theHandler, Context context, UIViewBase theOwnerView,
			int nViewPtr, int nWebId)
	{
		try
		{
			return new tdxWebView(theHandler, context, theOwnerView, nViewPtr, nWebId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void loadUrl(String szUrl)
	{
		if (mbDelayLoad && szUrl != null && !szUrl.startsWith("javascript:"))
		{
			mDelayUrl = szUrl;
			return;
		}
		super.loadUrl(szUrl);
	}

	/**
	 * Loads the page now, shown or not.
	 */
	public void ForceCreateWebView()
	{
		mbDelayLoad = false;
		if (mDelayUrl != null)
			super.loadUrl(mDelayUrl);
		mDelayUrl = null;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		ForceCreateWebView();
	}

	/**
	 * Moves the web view to another owner (a web view kept across screens).
	 */
	public void ReSetViewInfo(UIViewBase theOwnerView, int nViewPtr)
	{
		mOwnerView = theOwnerView;
		nNativeViewPtr = nViewPtr;
	}

	@Override
	public UIViewBase GetOwnerView()
	{
		return mOwnerView;
	}

	public tdxWebViewCtroller GetTdxWebViewCtroller()
	{
		return mTdxWebViewCtroller;
	}

	public View GetShowView()
	{
		return this;
	}

	public WebView GetWebView()
	{
		return this;
	}

	/**
	 * The stock the page is about; the page asks for it with tdxGetCurGgxInfo.
	 */
	public void SetCurGgxInfo(int nSetcode, String szCode)
	{
		mTdxWebViewCtroller.mSetcode = nSetcode;
		mTdxWebViewCtroller.mszCode = szCode == null ? "" : szCode;
	}

	/**
	 * Told of the page's calls that neither the owner nor a module takes.
	 */
	public void SetTdxViewOemListener(tdxOemListener l)
	{
		mTdxWebViewCtroller.mOemListener = l;
	}

	public void SetTdxWebCallListener(tdxWebCallListener l)
	{
		mTdxWebViewCtroller.mTdxWebCallListener = l;
	}

	public void SetTdxWebViewListener(tdxWebViewListener l)
	{
		mTdxWebViewListener = l;
	}
}
