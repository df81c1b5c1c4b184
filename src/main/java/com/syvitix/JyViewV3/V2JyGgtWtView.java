package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;

/**
 * The HK connect (港股通) order screen: the connect form of V2JyGhgtWtView under the ids of the
 * 港股通 functions, buy 0x52130000 (GGTMR) and sell 0x52140000 (GGTMC); 0x52030000 buys or sells
 * as the Bundle's ggtwtflag says.
 */
public class V2JyGgtWtView extends V2JyGhgtWtView
{
	private static final int VIEWID_GGT = 0x52030000;
	private static final int VIEWID_GGTMC = 0x52140000;

	public V2JyGgtWtView(Context context)
	{
		super(context);
	}

	@Override
	public void setBundleData(Bundle data)
	{
		Bundle bundle = data == null ? new Bundle() : new Bundle(data);
		if (mViewType != VIEWID_GGT)
		{
			bundle.putInt("ggtwtflag", mViewType == VIEWID_GGTMC ? 1 : 0);
		}
		super.setBundleData(bundle);
	}
}
