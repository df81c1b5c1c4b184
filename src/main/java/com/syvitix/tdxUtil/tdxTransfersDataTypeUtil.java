package com.syvitix.tdxUtil;

/**
 * Safe conversions of server and edit-field text to numbers: null, empty or unparsable text
 * gives the default (0 unless given).
 */
public class tdxTransfersDataTypeUtil
{
	public static int GetParseInt(String szValue)
	{
		return GetParseInt(szValue, 0);
	}

	/**
	 * Integer text, or decimal text cut to its integer part ("1500.00" gives 1500).
	 */
	public static int GetParseInt(String szValue, int nDefault)
	{
		if (szValue == null)
			return nDefault;
		String szText = szValue.trim();
		try
		{
			return Integer.parseInt(szText);
		}
		catch (NumberFormatException e)
		{
		}
		try
		{
			return (int) Double.parseDouble(szText);
		}
		catch (NumberFormatException e)
		{
			return nDefault;
		}
	}

	public static double GetParseDouble(String szValue)
	{
		if (szValue == null)
			return 0;
		try
		{
			return Double.parseDouble(szValue.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public static float GetParseFloat(String szValue)
	{
		if (szValue == null)
			return 0;
		try
		{
			return Float.parseFloat(szValue.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
