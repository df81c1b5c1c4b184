package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;

import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;

/**
 * What the app core offers its host and its modules; tdxAppFuncs implements it.
 */
public interface ITdxAppCoreInterface
{
	ITdxAppCoreInterface InitTDXSdk(Context context, int nMainVer, int nMinVer, int nPriVer,
			int nSDKMode, boolean bTdxDebugMode, tdxSdkInitOverListener l);

	void ExitTDXSdk();

	tdxTxInterfaceV2 GetTxHandler();

	Activity getMainActivity();

	tdxModuleInterface FindModuleInterfaceByName(String szName);

	void SendSubscribeNotification(String szMsg, String szParam);

	void UnRegisterSubscribeObj(Object theObj, String szMsg);

	com.syvitix.FrameCfg.tdxItemInfo FindTdxItemInfoByKey(String szKey);

	tdxAppFuncs GetItemInfoClickProcess();

	/**
	 * Told once the configuration is in place and the modules have been told.
	 */
	interface tdxSdkInitOverListener
	{
		void onInitOver(int nErrFlag);
	}
}
