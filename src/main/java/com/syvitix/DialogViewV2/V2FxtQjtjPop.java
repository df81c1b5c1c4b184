package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV3.V3HqggFxtQjtjCtrl;

import org.json.JSONObject;

/**
 * The interval statistics of the K-line under the quote area of the detail page: a
 * V3HqggFxtQjtjCtrl; the page opens and closes it.
 */
public class V2FxtQjtjPop
{
	private V3HqggFxtQjtjCtrl mQjtjCtrl;

	public V2FxtQjtjPop(Context context)
	{
		mQjtjCtrl = new V3HqggFxtQjtjCtrl(context);
		mQjtjCtrl.setBackgroundColor(tdxColorSetV2.getInstance().GetHqggQjtjPopColor("BackColor"));
	}

	public View InitView(Context context)
	{
		return mQjtjCtrl;
	}

	/**
	 * The statistics {sdate, edate, zde, zdf, open, close, max, min, ljhsl, cjl, jj, cje}.
	 */
	public void SetData(JSONObject data)
	{
		mQjtjCtrl.SetData(data);
	}
}
