package com.syvitix.tdxUtil;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.AndroidCore.tdxColorSetV2;

/**
 * Static helpers for the views: rise/fall colours and the status bar.
 */
public class TdxFunctionUtil
{
	/**
	 * The colour of a price against the previous close: up, down or flat (Misc colours).
	 */
	public static int getColor(double dNow, double dClose)
	{
		if (dNow > dClose)
			return tdxColorSetV2.getInstance().GetMiscColor("Up");
		if (dNow < dClose)
			return tdxColorSetV2.getInstance().GetMiscColor("Down");
		return tdxColorSetV2.getInstance().GetMiscColor("Level");
	}

	/**
	 * State 0: a transparent status bar with the content drawn beneath it (for a view without a
	 * top bar); any other state: the normal status bar above the content.
	 */
	public static void setStatusBarState(Context context, int nState)
	{
		if (!(context instanceof Activity))
			return;
		Window window = ((Activity) context).getWindow();
		View decorView = window.getDecorView();
		if (nState == 0)
		{
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		else
		{
			TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.statusBarColor });
			window.setStatusBarColor(a.getColor(0, Color.BLACK));
			a.recycle();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
	}
}
