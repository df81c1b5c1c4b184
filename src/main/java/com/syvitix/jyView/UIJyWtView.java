/*
 * Builds the order form: three labelled fields in the base form area, each with the view id the
 * peer uses as the info type to read it. The buy/sell flag from the Bundle changes the labels and
 * the OK button text.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;

/**
 * The order page of the trade container: buy (Bundle "mmflag" 0) or sell (1). Its peer reads
 * code, price and quantity (1, 2, 3) and places the order on OK.
 */
public class UIJyWtView extends UIJyBaseView
{
	private static final String[] LABELS = { "代码", "价格", "数量" };
	/**
	 * Parallel to LABELS; each field gets its entry through SetTdxType.
	 */
	private static final int[] TYPES = { 4, 3, 1 };

	private tdxEditText[] mEdits = new tdxEditText[LABELS.length];

	public UIJyWtView(Context context)
	{
		super(context);
		mNativeClass = "CUIJyWtView";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		// With no Bundle or no flag, getInt gives 0, so the page is a buy page.
		boolean bSell = mBundle != null && mBundle.getInt(UIJyScrollView.KEY_MMFLAG) == 1;
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < LABELS.length; i++)
		{
			tdxLabel label = new tdxLabel(context, this);
			label.SetLabelText((bSell ? "卖出" : "买入") + LABELS[i] + ":");
			mEdits[i] = new tdxEditText(context, this, handler);
			// The id equals the info type: GetJavaViewInfo(2) reads mEdits[1], the price.
			mEdits[i].setId(i + 1);
			mEdits[i].SetTdxType(TYPES[i]);
			label.SetLabelView(mEdits[i]);
			column.addView(label.GetLabelView(), new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight()));
		}
		mBtnOkBig.setText(bSell ? "卖出" : "买入");
		mJyMainView.addView(column);
		return layout;
	}

	/**
	 * The security to order, from the screen that opened the container.
	 */
	public void SetCodeInfo(String szCode)
	{
		// Before InitView the fields are null and the code is dropped.
		if (mEdits[0] != null)
			mEdits[0].setText(szCode);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		// Types outside 1..3 fall back to the base class, which gives "".
		if (nInfoType < 1 || nInfoType > mEdits.length || mEdits[nInfoType - 1] == null)
			return super.GetJavaViewInfo(nInfoType);
		return mEdits[nInfoType - 1].getText().toString().trim();
	}
}
