package com.syvitix.AndroidCore;

import android.content.Context;

/**
 * The receiver of the push service: it is told when the user taps a pushed notification, with
 * the push's JSON content.
 */
public abstract class tdxRecPushMsgBase
{
	protected Context mContext;

	public tdxRecPushMsgBase(Context context)
	{
		mContext = context;
	}

	public abstract void onNotificationMessageClicked(Context context, String strPushContent);
}
