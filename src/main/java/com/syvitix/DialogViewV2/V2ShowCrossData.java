package com.syvitix.DialogViewV2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;

/**
 * The bar under the quote area of the detail page that shows the values under a chart's
 * cross-hair: the chart's parameters, one after another.
 */
public class V2ShowCrossData
{
	private TextView mText;

	public V2ShowCrossData(Context context)
	{
		mText = new TextView(context);
		mText.setSingleLine(true);
		mText.setGravity(Gravity.CENTER_VERTICAL);
		mText.setBackgroundColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
		mText.setTextColor(tdxColorSetV2.getInstance().GetGgHqColor3("NumColor"));
	}

	public View GetAddView()
	{
		return mText;
	}

	/**
	 * The bar's height (px) for values of that kind.
	 */
	public void SetHeight(int nHeight, tdxParam param)
	{
		mText.setMinHeight(nHeight);
	}

	/**
	 * Styles the bar again (its colours may have changed).
	 */
	public View InitView(Context context)
	{
		mText.setBackgroundColor(tdxColorSetV2.getInstance().GetGgHqColor("BackColor"));
		return mText;
	}

	public void SetCrossDate(tdxParam param)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; param != null && i < param.getParamNum(); i++)
			sb.append(i > 0 ? "  " : "").append(param.getParamByNo(i));
		mText.setText(sb.toString());
	}
}
