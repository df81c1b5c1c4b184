package com.teng.util;

import java.nio.charset.Charset;

/**
 * Byte helpers of the message centre's packets: lengths and counts are 2-byte little-endian
 * shorts, text is GBK.
 */
public class KUtils
{
	private static final Charset CHARSET = Charset.forName("GBK");

	public static byte[] short2Bytes(short nValue)
	{
		return new byte[] { (byte) nValue, (byte) (nValue >> 8) };
	}

	/**
	 * The short at nOffset, sign and all.
	 */
	public static int bytes2Short(byte[] bt, int nOffset)
	{
		return (short) ((bt[nOffset] & 0xFF) | (bt[nOffset + 1] << 8));
	}

	public static byte[] stringToBytes(String szText)
	{
		return szText.getBytes(CHARSET);
	}

	public static String bytesToString(byte[] bt, int nOffset, int nLen)
	{
		return new String(bt, nOffset, nLen, CHARSET);
	}
}
