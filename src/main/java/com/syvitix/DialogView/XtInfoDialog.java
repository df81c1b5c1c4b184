/*
 * Builds a text of version, core build, device, screen size and network type for a dialog with
 * only an OK button.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The system information: the version, the core, the device, the screen and the network.
 */
public class XtInfoDialog extends UIDialogBase
{
	public XtInfoDialog(Context context)
	{
		super(context);
		mTitle = "系统信息";
		mOkText = "确定";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		tdxAppFuncs app = tdxAppFuncs.getInstance();
		tdxAndroidCore core = app.GetTdxAndroidCore();
		int nNet = app.checkNetworkInfo();
		// The network code maps 2 to WiFi, 1 to the mobile network, any negative value to none and
		// anything else, such as 0, to other.
		mText = "版本: " + core.GetOemVerInfo() + "\n内核: " + core.nativeGetCoreInfo() + " " + core.nativeGetCoreBuildTime()
				+ "\n设备: " + core.GetDevInfo() + "\n屏幕: " + app.GetWidth() + "x" + app.GetHeight()
				+ "\n网络: " + (nNet == 2 ? "WiFi" : nNet == 1 ? "移动网络" : nNet < 0 ? "无网络" : "其他");
		// mText is filled before the base InitView builds the view.
		return super.InitView(handler, context);
	}
}
