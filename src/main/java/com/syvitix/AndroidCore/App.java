/*
 * Gives the older screens, which hold this application object, a way to read layout sizes, scale
 * rates, colours, drawables, style flags, the handler and the root view without a reference to
 * tdxAppFuncs. It keeps no state of its own, so each result is whatever the tdxAppFuncs singleton
 * returns at the time of the call. UIViewBase sets myApp only when getApplicationContext() really
 * is an App, so in any other setup those screens have no App.
 */
package com.syvitix.AndroidCore;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * The application object named in the manifest. The older screens reach the app's metrics,
 * colours and drawables through it (their myApp); it hands each call to tdxAppFuncs.
 */
public class App extends Application
{
	public int GetWidth()
	{
		return tdxAppFuncs.getInstance().GetWidth();
	}

	public int GetHeight()
	{
		return tdxAppFuncs.getInstance().GetHeight();
	}

	public float GetHRate()
	{
		return tdxAppFuncs.getInstance().GetHRate();
	}

	public float GetVRate()
	{
		return tdxAppFuncs.getInstance().GetVRate();
	}

	public float GetNormalSize()
	{
		return tdxAppFuncs.getInstance().GetNormalSize();
	}

	public int GetCtrlHeight()
	{
		return tdxAppFuncs.getInstance().GetCtrlHeight();
	}

	public int GetDlgBottomHeight()
	{
		return tdxAppFuncs.getInstance().GetDlgBottomHeight();
	}

	public int GetSubMenuHeight()
	{
		return tdxAppFuncs.getInstance().GetSubMenuHeight();
	}

	public int GetLabelWidth()
	{
		return tdxAppFuncs.getInstance().GetLabelWidth();
	}

	public int GetXtColorSet(String szKey)
	{
		return tdxAppFuncs.getInstance().GetXtColorSet(szKey);
	}

	public Drawable GetResDrawable(String szName)
	{
		return tdxAppFuncs.getInstance().GetResDrawable(szName);
	}

	public boolean IsPhoneStyle()
	{
		return tdxAppFuncs.getInstance().IsPhoneStyle();
	}

	public boolean IsPadStyle()
	{
		return tdxAppFuncs.getInstance().IsPadStyle();
	}

	public Handler GetHandler()
	{
		return tdxAppFuncs.getInstance().GetHandler();
	}

	public RootView GetRootView()
	{
		return tdxAppFuncs.getInstance().GetRootView();
	}
}
