package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * A functional module that the app adds at start through tdxSdkManager.AddTDXMoudleInterface.
 */
public interface tdxModuleInterface
{
	void tdxModuleInit(ITdxAppCoreInterface appCoreIn, Context context);

	void tdxModuleExit(Context context);

	String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam);

	/**
	 * Returns "#NoProcess#" when the action is not this module's, so the next module gets it.
	 */
	String tdxSetModuleActions(Context context, String szKey, String szResult, Object objParam,
			tdxActionResultListener l);

	String tdxSetModuleWebCall(Context context, String szFuncName, String szFuncParam,
			String szCallBack, String szPageId, tdxModeuleWebCallListener l);

	Object QueryModuleInterface();

	interface tdxActionResultListener
	{
		void actionResult(String szResult, String szParam1, String szParam2, Object objParam);
	}

	interface tdxModeuleWebCallListener
	{
		void onCallBackListener(String szPageId, String szFuncName, String szCallBack, int nErrFlag,
				String szResult, String szResultType);
	}
}
