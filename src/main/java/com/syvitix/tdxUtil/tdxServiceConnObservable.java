package com.syvitix.tdxUtil;

import android.os.Bundle;

import java.util.Observable;

/**
 * Tells its observers when the session with the message service has been opened or has
 * failed: a Bundle with "nErrFlag" ("0" = connected) and "SessionName".
 */
public class tdxServiceConnObservable extends Observable
{
	public void NotifyServiceConn(int nErrFlag, String szSessionName)
	{
		Bundle data = new Bundle();
		data.putString("nErrFlag", String.valueOf(nErrFlag));
		data.putString("SessionName", szSessionName);
		setChanged();
		notifyObservers(data);
	}
}
