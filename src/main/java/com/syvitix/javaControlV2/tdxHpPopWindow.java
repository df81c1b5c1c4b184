package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The popup of the quote pages (the "more" panels): shown under a view of the current screen,
 * closed by dismiss, by a touch outside or by the back key.
 */
public class tdxHpPopWindow extends PopupWindow
{
	public tdxHpPopWindow(Context context)
	{
		super(context);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}
}
