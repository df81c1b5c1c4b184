package com.syvitix.tdxTxL2;

import android.content.Context;

import com.syvitix.tdxTx.tdxTx;

/**
 * The Level-2 engine of SDK mode 2: it works through the same transaction engine.
 */
public class tdxTxL2
{
	public static void StartWork(Context context)
	{
		tdxTx.StartWork(context);
	}
}
