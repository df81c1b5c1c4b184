package com.syvitix.javaControl;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager of the detail pages.
 */
public class tdxViewPager extends ViewPager
{
	public tdxViewPager(Context context)
	{
		super(context);
	}
}
