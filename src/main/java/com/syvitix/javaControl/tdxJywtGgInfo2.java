package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The strip under an order form's price: limit up, limit down and the change (type 0), or the
 * exchange rate and the change (type 1, the connect screens). A tap on the limit-up or
 * limit-down price gives it to the owner as TDXMSG_JYWTGGINFOCLICK (1342177401)
 * [price, "GGINFO_ZDPRICE"], which the forms put into their price field.
 */
public class tdxJywtGgInfo2
{
	public static final int TDXMSG_JYWTGGINFOCLICK = 1342177401;
	public static final String GGINFO_ZDPRICE = "GGINFO_ZDPRICE";

	protected UIViewBase mOwnerView;
	private final LinearLayout mLayout;
	private final TextView mTxtZt;
	private final TextView mTxtDt;
	private final TextView mTxtHl;
	private final TextView mTxtZf;
	private String mszZt = "";
	private String mszDt = "";

	public tdxJywtGgInfo2(Context context, UIViewBase ownerView, boolean bPadStyle)
	{
		this(context, ownerView, 0, bPadStyle);
	}

	/**
	 * @param nType 0 limit prices and change, 1 exchange rate and change
	 * @param bPadStyle the pad layout: the items one under another
	 */
	public tdxJywtGgInfo2(Context context, UIViewBase ownerView, int nType, boolean bPadStyle)
	{
		mOwnerView = ownerView;
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(bPadStyle ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		mTxtZt = MakeText(context);
		mTxtDt = MakeText(context);
		mTxtHl = MakeText(context);
		mTxtZf = MakeText(context);
		mTxtZt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SendPrice(mszZt);
			}
		});
		mTxtDt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SendPrice(mszDt);
			}
		});
		if (nType == 1)
			mLayout.addView(mTxtHl, ItemParams(bPadStyle));
		else
		{
			mLayout.addView(mTxtZt, ItemParams(bPadStyle));
			mLayout.addView(mTxtDt, ItemParams(bPadStyle));
		}
		mLayout.addView(mTxtZf, ItemParams(bPadStyle));
		CleanCont();
	}

	private static TextView MakeText(Context context)
	{
		TextView text = new TextView(context);
		text.setSingleLine(true);
		text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		text.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Level"));
		return text;
	}

	private static LinearLayout.LayoutParams ItemParams(boolean bPadStyle)
	{
		return bPadStyle ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
				: new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
	}

	private void SendPrice(String szPrice)
	{
		if (mOwnerView == null || szPrice == null || szPrice.length() == 0)
			return;
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szPrice);
		param.setTdxParam(1, 3, GGINFO_ZDPRICE);
		mOwnerView.SendNotify(TDXMSG_JYWTGGINFOCLICK, param, 0);
	}

	public View GetShowView()
	{
		return mLayout;
	}

	/**
	 * Empties the values; the titles stay.
	 */
	public void CleanCont()
	{
		SetZt("");
		SetDt("");
		SetHl("");
		SetZf("", 0);
	}

	public void SetZt(String szPrice)
	{
		mszZt = szPrice == null ? "" : szPrice;
		mTxtZt.setText("涨停 " + mszZt);
		mTxtZt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Up"));
	}

	public void SetDt(String szPrice)
	{
		mszDt = szPrice == null ? "" : szPrice;
		mTxtDt.setText("跌停 " + mszDt);
		mTxtDt.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("Down"));
	}

	/**
	 * The exchange rate.
	 */
	public void SetHl(String szRate)
	{
		mTxtHl.setText("汇率 " + (szRate == null ? "" : szRate));
	}

	/**
	 * 1 when now is above close, -1 below, 0 level or unknown.
	 */
	public int GetRefValue(String szNow, String szClose)
	{
		try
		{
			return Integer.signum(new BigDecimal(szNow.trim()).compareTo(new BigDecimal(szClose.trim())));
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * The change as given (e.g. "1.23%"), coloured by nRef (GetRefValue).
	 */
	public void SetZf(String szZf, int nRef)
	{
		mTxtZf.setText("涨幅 " + (szZf == null ? "" : szZf));
		String szKey = nRef > 0 ? "Up" : nRef < 0 ? "Down" : "Level";
		mTxtZf.setTextColor(tdxColorSetV2.getInstance().GetMiscColor(szKey));
	}

	/**
	 * The change of now against close in per cent, to two decimals, with the change itself to
	 * nWs decimals: "+0.120 +1.23%". Empty when either is no number or close is 0.
	 */
	public void SetZf(String szNow, String szClose, int nWs)
	{
		String szZf = "";
		try
		{
			BigDecimal now = new BigDecimal(szNow.trim());
			BigDecimal close = new BigDecimal(szClose.trim());
			if (close.signum() != 0 && now.signum() != 0)
			{
				BigDecimal change = now.subtract(close);
				BigDecimal rate = change.multiply(BigDecimal.valueOf(100)).divide(close, 2, RoundingMode.HALF_UP);
				String szSign = change.signum() > 0 ? "+" : "";
				szZf = szSign + change.setScale(Math.max(nWs, 0), RoundingMode.HALF_UP).toPlainString() + " "
						+ szSign + rate.toPlainString() + "%";
			}
		}
		catch (Exception e)
		{
			szZf = "";
		}
		SetZf(szZf, szZf.length() == 0 ? 0 : GetRefValue(szNow, szClose));
	}
}
