package com.syvitix.tdxTx;

import android.content.Context;

import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;

/**
 * The network transaction engine; StartWork creates it once.
 */
public class tdxTx extends tdxTxInterfaceV2
{
	public static tdxTx mtdxTxEngine;
	protected Context mContext;

	protected tdxTx(Context context)
	{
		mContext = context;
	}

	public static void StartWork(Context context)
	{
		if (mtdxTxEngine == null)
			mtdxTxEngine = new tdxTx(context);
		mtdxTxEngine.mContext = context;
	}
}
