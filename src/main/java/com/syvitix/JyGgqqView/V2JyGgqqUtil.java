package com.syvitix.JyGgqqView;

import android.graphics.drawable.GradientDrawable;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxTextView;

/**
 * Option contract names read as underlying, 购 (call) or 沽 (put), expiry month and strike:
 * "50ETF购1月2600".
 */
public class V2JyGgqqUtil
{
	/**
	 * The expiry month of a contract name: "50ETF购1月2600" gives "1月", a name without one "".
	 */
	public static String getExpireDateByName(String szSecuName)
	{
		int nType = GetTypeIndex(szSecuName);
		int nMonth = szSecuName.indexOf("月", nType + 1);
		return nType < 0 || nMonth < 0 ? "" : szSecuName.substring(nType + 1, nMonth + 1);
	}

	/**
	 * The month of an expiry date yyyymmdd as getExpireDateByName gives it: "20250122" gives
	 * "1月"; other text stays as it is.
	 */
	public static String getExpireDate(String szDate)
	{
		if (szDate == null || szDate.trim().length() != 8)
		{
			return szDate;
		}
		try
		{
			return Integer.parseInt(szDate.trim().substring(4, 6)) + "月";
		}
		catch (NumberFormatException e)
		{
			return szDate;
		}
	}

	/**
	 * Shows a contract name with a call (rise colour) or put (fall colour) mark on its left: a
	 * list row shows the whole name, the contract field only the type and strike ("购2600").
	 * Names of no contract show as they are, unmarked.
	 */
	public static void setTextCompundDrawable(tdxTextView theTextView, String szSecuName, boolean bListItem)
	{
		int nType = GetTypeIndex(szSecuName);
		GradientDrawable mark = null;
		String szText = szSecuName;
		if (nType >= 0)
		{
			mark = new GradientDrawable();
			mark.setShape(GradientDrawable.OVAL);
			mark.setColor(tdxColorSetV2.getInstance().GetMiscColor(szSecuName.charAt(nType) == '购' ? "Up" : "Down"));
			int nSize = tdxAppFuncs.getInstance().GetValueByVRate(8);
			mark.setBounds(0, 0, nSize, nSize);
			int nMonth = szSecuName.indexOf("月", nType);
			if (!bListItem && nMonth > 0)
			{
				szText = szSecuName.charAt(nType) + szSecuName.substring(nMonth + 1);
			}
		}
		theTextView.setText(szText);
		theTextView.setCompoundDrawables(mark, null, null, null);
	}

	private static int GetTypeIndex(String szSecuName)
	{
		int nIndex = szSecuName.indexOf("购");
		return nIndex >= 0 ? nIndex : szSecuName.indexOf("沽");
	}
}
