package com.syvitix.javaControl;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The trade tool bar of the pad layout: it holds the trade sub-menu and tree-menu popups it has
 * opened and closes them when a menu has run its function.
 */
public class tdxJyToolBar
{
	protected Context mContext;
	protected PopupWindow mJySubMenuPop = null;
	protected PopupWindow mTreeMenuPop = null;

	public tdxJyToolBar(Context context)
	{
		mContext = context;
	}

	public void CloseJySubMenu()
	{
		Close(mJySubMenuPop);
		mJySubMenuPop = null;
	}

	public void CloseTreeMenu()
	{
		Close(mTreeMenuPop);
		mTreeMenuPop = null;
	}

	public void CloseAllPop()
	{
		CloseJySubMenu();
		CloseTreeMenu();
	}

	private static void Close(PopupWindow pop)
	{
		if (pop != null && pop.isShowing())
			pop.dismiss();
	}
}
