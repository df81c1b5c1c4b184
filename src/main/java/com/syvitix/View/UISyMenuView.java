package com.syvitix.View;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * The menu view of the home page; the trade web query page declares one and uses none of it.
 */
public class UISyMenuView extends UIViewBase
{
	public UISyMenuView(Context context)
	{
		super(context);
	}
}
