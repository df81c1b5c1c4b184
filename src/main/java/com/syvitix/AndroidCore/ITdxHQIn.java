package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvitix.FrameCfg.tdxItemInfo;

import java.util.ArrayList;

/**
 * What the quote module (tdxHqModule) offers the others through QueryModuleInterface: its units,
 * zones and order book, built by the detail (tdxHqggModule) and board (tdxHqdgModule) modules,
 * whose interfaces are nested here.
 */
public interface ITdxHQIn
{
	Object tdxCreateHQUnit(Context context, String szKey, String szParam);

	View CreateHqZone(Context context, tdxItemInfo itemInfo, ArrayList<tdxHqContrlView> zoneList,
			ITdxUIViewBase parentView, int nZoneIdBase);

	tdxHqContrlView CreateHqXXPKForJyWt(Context context, String[] szBuyArr, String[] szSellArr, int nNativeViewPtr,
			OnPkClickListener pkClickListener, OnRefreshXxpkListener refreshXxpkListener);

	/**
	 * The result of an activity the pinyin search dialog started.
	 */
	int onPyxgActivityResult(int nRequestCode, int nResultCode, Intent data);

	/**
	 * Told of a tap on the order book of a trade screen.
	 */
	interface OnPkClickListener
	{
	}

	/**
	 * Told when the order book of a trade screen wants new values.
	 */
	interface OnRefreshXxpkListener
	{
	}

	/**
	 * What the detail module (tdxHqggModule) offers: its chart units and the order book of a
	 * trade screen.
	 */
	interface ITdxHQGGIn
	{
		Object tdxCreateHQUnit(Context context, String szKey, String szParam);

		tdxHqContrlView CreateHqXXPKForJyWt(Context context, String[] szBuyArr, String[] szSellArr, int nNativeViewPtr,
				OnPkClickListener pkClickListener, OnRefreshXxpkListener refreshXxpkListener);
	}

	/**
	 * What the board module (tdxHqdgModule) offers: its units and zones.
	 */
	interface ITdxHQDGIn
	{
		Object tdxCreateHQUnit(Context context, String szKey, String szParam);

		View CreateHqZone(Context context, tdxItemInfo itemInfo, ArrayList<tdxHqContrlView> zoneList,
				ITdxUIViewBase parentView, int nZoneIdBase);
	}
}
