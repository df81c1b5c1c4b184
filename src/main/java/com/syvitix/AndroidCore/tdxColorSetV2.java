package com.syvitix.AndroidCore;

import android.graphics.Color;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The colours of the screens, by domain and key, from the colour set in the user dir
 * (syscfg/ColorSet.xml, or syscfg/ColorSet_<name>.xml for the set chosen by name): one element
 * per domain, one attribute per key, "#RRGGBB" or "#AARRGGBB". The set is read on the first
 * colour asked for once it is there; before the first-run copy, and for every key the set does
 * not give, the colour is the default for the key's name (see GetDefaultColorByKey).
 */
public class tdxColorSetV2
{
	private static final String SET_DIR = "syscfg/";
	private static final String SET_FILE = "ColorSet";

	// rises red, falls green and stays flat grey, as Chinese markets show them
	private static final int CLR_UP = Color.rgb(0xE0, 0x20, 0x20);
	private static final int CLR_DOWN = Color.rgb(0x00, 0x99, 0x33);
	private static final int CLR_LEVEL = Color.rgb(0x80, 0x80, 0x80);
	private static final int CLR_TEXT = Color.rgb(0x26, 0x26, 0x26);
	private static final int CLR_SUBTEXT = Color.rgb(0x80, 0x80, 0x80);
	private static final int CLR_SELTEXT = Color.rgb(0xD0, 0x30, 0x30);
	private static final int CLR_BACK = Color.WHITE;
	private static final int CLR_DIVIDE = Color.rgb(0xDD, 0xDD, 0xDD);
	private static final int CLR_CLICK = Color.rgb(0xE6, 0xE6, 0xE6);

	private static tdxColorSetV2 mInstance;

	private String mSetName = "";
	private HashMap<String, HashMap<String, String>> mDomains;

	public static tdxColorSetV2 getInstance()
	{
		if (mInstance == null)
			mInstance = new tdxColorSetV2();
		return mInstance;
	}

	/**
	 * Chooses the colour set by name ("" or null: the default set); it is read on the next
	 * colour asked for.
	 */
	public void SetColorSetName(String szName)
	{
		mSetName = szName == null ? "" : szName;
		mDomains = null;
	}

	/**
	 * The name of the chosen colour set, "" for the default one.
	 */
	public String GetColorSetName()
	{
		return mSetName;
	}

	/**
	 * The colour of the key in the domain.
	 */
	public int GetTdxColorSet(String szDomain, String szKey)
	{
		// the user's colours of rises and falls (HQ ZDYS 1): green rises, red falls
		if (("Up".equals(szKey) || "Down".equals(szKey)) && tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZDYS", 0) == 1)
			szKey = szKey.equals("Up") ? "Down" : "Up";
		if (mDomains == null)
			mDomains = LoadSet(mSetName.length() == 0 ? SET_FILE + ".xml"
					: SET_FILE + "_" + mSetName + ".xml");
		HashMap<String, String> keys = mDomains == null ? null : mDomains.get(szDomain);
		String szValue = keys == null ? null : keys.get(szKey);
		if (szValue != null)
		{
			try
			{
				return Color.parseColor(szValue.trim());
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		return GetDefaultColorByKey(szKey);
	}

	public int GetDefaultColor(String szKey)
	{
		return GetTdxColorSet("Default", szKey);
	}

	public int GetMiscColor(String szKey)
	{
		return GetTdxColorSet("Misc", szKey);
	}

	public int GetKeyboardColor(String szKey)
	{
		return GetTdxColorSet("Keyboard", szKey);
	}

	public int GetTradeBarColor(String szKey)
	{
		return GetTdxColorSet("TradeBar", szKey);
	}

	public int GetTradeRepay2Color(String szKey)
	{
		return GetTdxColorSet("TradeRepay2", szKey);
	}

	public int GetTradeTransferColor(String szKey)
	{
		return GetTdxColorSet("TradeTransfer", szKey);
	}

	public int GetRepayFormColor(String szKey)
	{
		return GetTdxColorSet("RepayForm", szKey);
	}

	public int GetGznhgColor(String szKey)
	{
		return GetTdxColorSet("Gznhg", szKey);
	}

	public int GetGGKColor(String szKey)
	{
		return GetTdxColorSet("GGK", szKey);
	}

	public int GetGGBOTTOMBARColor(String szKey)
	{
		return GetTdxColorSet("GGBOTTOMBAR", szKey);
	}

	public int GetGgHqColor(String szKey)
	{
		return GetTdxColorSet("GgHq", szKey);
	}

	public int GetGgHqColor3(String szKey)
	{
		return GetTdxColorSet("GgHq3", szKey);
	}

	public int GetHqggQjtjPopColor(String szKey)
	{
		return GetTdxColorSet("HqggQjtjPop", szKey);
	}

	public int GetHQJKJLBARColor(String szKey)
	{
		return GetTdxColorSet("HQJKJLBAR", szKey);
	}

	public int GetZbUIColor(String szKey)
	{
		return GetTdxColorSet("ZbUI", szKey);
	}

	/**
	 * The colour of a key that the set does not give, by the key's name: "Up" red, "Down" green,
	 * "Level" grey; unselected, hint, sub and time texts grey; selected texts red; backgrounds
	 * white; dividers and axes light grey; pressed cells a lighter grey; any other text near
	 * black.
	 */
	private static int GetDefaultColorByKey(String szKey)
	{
		String szName = szKey == null ? "" : szKey.toLowerCase(Locale.ROOT);
		if (szName.equals("up"))
			return CLR_UP;
		if (szName.equals("down"))
			return CLR_DOWN;
		if (szName.equals("level"))
			return CLR_LEVEL;
		if (szName.contains("unsel") || szName.contains("hint") || szName.contains("sub")
				|| szName.contains("time"))
			return CLR_SUBTEXT;
		if (szName.contains("sel"))
			return CLR_SELTEXT;
		if (szName.contains("back") || szName.contains("bg"))
			return CLR_BACK;
		if (szName.contains("divide") || szName.contains("axis"))
			return CLR_DIVIDE;
		if (szName.contains("click"))
			return CLR_CLICK;
		return CLR_TEXT;
	}

	/**
	 * Reads syscfg/<szFileName> of the user dir: for each domain element, its attributes as key
	 * and value. Null while the file is not there (before the first-run copy) or can't be read,
	 * so that a later read tries again. tdxSizeSetV2 reads its set the same way.
	 */
	static HashMap<String, HashMap<String, String>> LoadSet(String szFileName)
	{
		String szPath = tdxAppFuncs.getInstance().GetUserDataPath();
		if (szPath == null || szPath.length() == 0)
			return null;
		File file = new File(szPath + SET_DIR + szFileName);
		if (!file.isFile())
			return null;
		HashMap<String, HashMap<String, String>> domains = new HashMap<String, HashMap<String, String>>();
		try
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement();
			NodeList nodes = root.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
			{
				if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element domain = (Element) nodes.item(i);
				HashMap<String, String> keys = new HashMap<String, String>();
				NamedNodeMap attrs = domain.getAttributes();
				for (int j = 0; j < attrs.getLength(); j++)
					keys.put(attrs.item(j).getNodeName(), attrs.item(j).getNodeValue());
				domains.put(domain.getTagName(), keys);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return domains;
	}
}
