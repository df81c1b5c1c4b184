package com.syvitix.AndroidCore;

import java.util.HashMap;

/**
 * The sizes of the screens, by domain and key, from the size set in the user dir
 * (syscfg/SizeSet.xml): one element per domain, one attribute per key, a number in the units of
 * a 1080 x 1920 screen. A font is a key of its domain whose value is the font size. The set is
 * read on the first size asked for once it is there; before the first-run copy, and for every
 * key the set does not give, the size is the default for the key's name (see
 * GetDefaultSizeByKey).
 */
public class tdxSizeSetV2
{
	private static final String SET_FILE = "SizeSet.xml";
	private static final float FONT_SIZE = 36;
	// keys whose size must not be 0 in any domain; a width of -1 is split from the screen width
	private static final HashMap<String, Float> DEFAULT_SIZES = new HashMap<String, Float>();
	static
	{
		DEFAULT_SIZES.put("Width", -1f);
		DEFAULT_SIZES.put("PopWidth", -1f);
		DEFAULT_SIZES.put("PopHeight", 120f);
		DEFAULT_SIZES.put("MoreWidth", 160f);
		DEFAULT_SIZES.put("MoreImageWidth", 40f);
		DEFAULT_SIZES.put("IconX", 60f);
		DEFAULT_SIZES.put("IconY", 60f);
	}

	private static tdxSizeSetV2 mInstance;

	private HashMap<String, HashMap<String, String>> mDomains;

	/**
	 * The font of a key: its size for a 1080-wide screen.
	 */
	public static class tdxFontInfo
	{
		public float m_fSize;

		tdxFontInfo(float fSize)
		{
			m_fSize = fSize;
		}
	}

	public static tdxSizeSetV2 getInstance()
	{
		if (mInstance == null)
			mInstance = new tdxSizeSetV2();
		return mInstance;
	}

	/**
	 * The size of the key in the domain.
	 */
	public float GetTdxEdge(String szDomain, String szKey)
	{
		if (mDomains == null)
			mDomains = tdxColorSetV2.LoadSet(SET_FILE);
		HashMap<String, String> keys = mDomains == null ? null : mDomains.get(szDomain);
		String szValue = keys == null ? null : keys.get(szKey);
		if (szValue != null)
		{
			try
			{
				return Float.parseFloat(szValue.trim());
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		return GetDefaultSizeByKey(szKey);
	}

	public float getGgBottomBar2_Edge(String szKey)
	{
		return GetTdxEdge("GgBottomBar2", szKey);
	}

	public tdxFontInfo getGgBottomBar2_FontInfo(String szKey)
	{
		return new tdxFontInfo(GetTdxEdge("GgBottomBar2", szKey));
	}

	public float getKeyboardEdge(String szKey)
	{
		return GetTdxEdge("Keyboard", szKey);
	}

	public tdxFontInfo getKeyboardFontInfo(String szKey)
	{
		return new tdxFontInfo(GetTdxEdge("Keyboard", szKey));
	}

	public float GetHQJKJLBAREdge(String szKey)
	{
		return GetTdxEdge("HQJKJLBAR", szKey);
	}

	public tdxFontInfo GetHqZdjsBarFontInfo(String szKey)
	{
		return new tdxFontInfo(GetTdxEdge("HqZdjsBar", szKey));
	}

	public float GetScScrollEdge(String szKey)
	{
		return GetTdxEdge("ScScroll", szKey);
	}

	public float GetGznhg_JyTipsPopupWindow(String szKey)
	{
		return GetTdxEdge("Gznhg_JyTipsPopupWindow", szKey);
	}

	/**
	 * The size of a key that the set does not give: a font (a key starting with "Font") 36, the
	 * keys of DEFAULT_SIZES their size, any other 0, which the callers read as "not set".
	 */
	private static float GetDefaultSizeByKey(String szKey)
	{
		if (szKey == null)
			return 0;
		if (szKey.startsWith("Font"))
			return FONT_SIZE;
		Float fSize = DEFAULT_SIZES.get(szKey);
		if (fSize != null)
			return fSize;
		return 0;
	}
}
