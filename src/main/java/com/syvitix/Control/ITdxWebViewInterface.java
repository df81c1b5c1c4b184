package com.syvitix.Control;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * The web view a controller drives: it loads URLs (also "javascript:" calls into the page) and
 * knows the view that shows it.
 */
public interface ITdxWebViewInterface
{
	void loadUrl(String szUrl);

	UIViewBase GetOwnerView();
}
