package com.syvitix.View;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The open Weex views by the id of their page's instance, so that what the page calls reaches
 * its view.
 */
public class UIWeexViewManager
{
	private static UIWeexViewManager mInstance;

	private HashMap<String, UIWeexView> mWeexViewMap = new HashMap<String, UIWeexView>();

	public static UIWeexViewManager getInstance()
	{
		if (mInstance == null)
			mInstance = new UIWeexViewManager();
		return mInstance;
	}

	public void RegiesterUIWeexView(String szInstanceId, UIWeexView theView)
	{
		mWeexViewMap.put(szInstanceId, theView);
	}

	public void RemoveUIWeexView(UIWeexView theView)
	{
		for (Iterator<UIWeexView> it = mWeexViewMap.values().iterator(); it.hasNext();)
		{
			if (it.next() == theView)
				it.remove();
		}
	}

	/**
	 * The view of the page with that instance id, or null.
	 */
	public UIWeexView GetUIWeexView(String szInstanceId)
	{
		return mWeexViewMap.get(szInstanceId);
	}
}
