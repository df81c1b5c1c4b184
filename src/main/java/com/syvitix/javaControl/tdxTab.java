package com.syvitix.javaControl;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * The segmented tab bar of the menus: tdxDycyTab's tabs under the name the menus use. A click
 * selects a segment and tells the owner TDXMSG_TABSELECTED (1342177341) with its index.
 */
public class tdxTab extends tdxDycyTab
{
	public tdxTab(Context context, UIViewBase ownerView)
	{
		super(context, ownerView);
	}
}
