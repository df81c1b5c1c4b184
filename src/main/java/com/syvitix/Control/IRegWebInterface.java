package com.syvitix.Control;

/**
 * An object registered by operation name with the reg-web manager (tdxAppFuncs.GetRegWebManager);
 * it is handed each operation of that name sent to the manager.
 */
public interface IRegWebInterface
{
	int GetRegWebType();

	void onSendOper(String strCallBack, String strOperType, String strParam);
}
