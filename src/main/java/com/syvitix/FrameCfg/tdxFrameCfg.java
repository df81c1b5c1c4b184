/*
 * Parses the XML file once in the constructor: each element under the root is a section whose
 * attributes become a key-value map, and its nested <Item> elements become a tree of tdxItemInfo
 * with parent links. Top-level items of the MainBar section are typed "Frame" and also kept in
 * their own list, while top-level items of every section go into one list that FindItemInfo
 * searches depth-first. Settings can be read as text or numbers and overridden in memory; the
 * function-name map is static, so registrations are shared by every instance.
 */
package com.syvitix.FrameCfg;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The shipped UI configuration (syscfg/UIConfig.xml in the user dir): the settings of each
 * section as attributes, the items of each section (<Item> elements, nested), the main-bar
 * items, and the main-bar functions the modules register.
 */
public class tdxFrameCfg
{
	/**
	 * Shared by all instances; registering a name again replaces its id.
	 */
	private static HashMap<String, Integer> mMainBarFuncMap = new HashMap<String, Integer>();
	private HashMap<String, HashMap<String, String>> mSections = new HashMap<String, HashMap<String, String>>();
	private ArrayList<tdxItemInfo> mMainBarItems = new ArrayList<tdxItemInfo>();
	private ArrayList<tdxItemInfo> mAllItems = new ArrayList<tdxItemInfo>();

	public static void RegisterMainBarNativeFunc(String szFuncName, int nViewId)
	{
		mMainBarFuncMap.put(szFuncName, nViewId);
	}

	/**
	 * The view id registered for the function name, or 0.
	 */
	public static int GetMainBarNativeFuncID(String szFuncName)
	{
		Integer nId = szFuncName == null ? null : mMainBarFuncMap.get(szFuncName);
		return nId == null ? 0 : nId;
	}

	public tdxFrameCfg(String szCfgFile) throws Exception
	{
		// A missing or malformed file makes the parser throw out of the constructor.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(szCfgFile)).getDocumentElement();
		NodeList nodes = root.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			// Text and comment nodes, such as whitespace between sections, are skipped.
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element section = (Element) nodes.item(i);
			HashMap<String, String> values = new HashMap<String, String>();
			for (int j = 0; j < section.getAttributes().getLength(); j++)
			{
				Node attr = section.getAttributes().item(j);
				values.put(attr.getNodeName(), attr.getNodeValue());
			}
			// When two sections share a tag name, the later one's settings replace the earlier
			// map, while the items of both are kept.
			mSections.put(section.getTagName(), values);
			ArrayList<tdxItemInfo> items = ReadChildItems(section, null);
			if (section.getTagName().equals("MainBar"))
			{
				// Only the section's top-level items are retyped; their children keep the Type
				// attribute they were given.
				for (tdxItemInfo item : items)
					item.mstrType = "Frame";
				mMainBarItems.addAll(items);
			}
			mAllItems.addAll(items);
		}
	}

	/**
	 * The <Item> children of an element, each with its own children.
	 */
	private static ArrayList<tdxItemInfo> ReadChildItems(Element parent, tdxItemInfo parentItem)
	{
		ArrayList<tdxItemInfo> items = new ArrayList<tdxItemInfo>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE
					|| !((Element) nodes.item(i)).getTagName().equals("Item"))
				continue;
			tdxItemInfo item = ReadItem((Element) nodes.item(i));
			// Top-level items get a null parent.
			item.mParantItemInfo = parentItem;
			item.mChildList = ReadChildItems((Element) nodes.item(i), item);
			items.add(item);
		}
		return items;
	}

	private static tdxItemInfo ReadItem(Element e)
	{
		tdxItemInfo item = new tdxItemInfo();
		item.mstrID = e.getAttribute("ID");
		item.mstrTitle = e.getAttribute("Title");
		item.mstrImage = e.getAttribute("Image");
		item.mstrRunTag = e.getAttribute("RunTag");
		item.mstrRunParam = e.getAttribute("RunParam");
		item.mstrType = e.getAttribute("Type");
		// getAttribute gives "" for a missing attribute, so the fields above are never null, while
		// these two stay null when absent.
		if (e.hasAttribute("SizeDomain"))
			item.mSizeDomain = e.getAttribute("SizeDomain");
		if (e.hasAttribute("ColorDomain"))
			item.mColorDomain = e.getAttribute("ColorDomain");
		return item;
	}

	public String GetCfgString(String szSection, String szKey, String szDefault)
	{
		HashMap<String, String> values = mSections.get(szSection);
		String szValue = values == null ? null : values.get(szKey);
		return szValue == null ? szDefault : szValue;
	}

	/**
	 * Sets a setting of a section (a user's setting laid over the shipped one).
	 */
	public void SetCfgString(String szSection, String szKey, String szValue)
	{
		if (!mSections.containsKey(szSection))
			mSections.put(szSection, new HashMap<String, String>());
		mSections.get(szSection).put(szKey, szValue);
	}

	public int GetCfgInt(String szSection, String szKey, int nDefault)
	{
		try
		{
			// A missing key reads as "", which fails to parse and gives the default; " 12 " gives
			// 12, and "12.5" gives the default.
			return Integer.parseInt(GetCfgString(szSection, szKey, "").trim());
		}
		catch (NumberFormatException e)
		{
			return nDefault;
		}
	}

	public tdxItemInfo FindItemInfo(String szID)
	{
		return FindItemInfo(mAllItems, szID);
	}

	private static tdxItemInfo FindItemInfo(ArrayList<tdxItemInfo> items, String szID)
	{
		for (tdxItemInfo item : items)
		{
			// Pre-order: an item is checked before its children, and the first match wins.
			tdxItemInfo found = item.mstrID.equals(szID) ? item : FindItemInfo(item.mChildList, szID);
			if (found != null)
				return found;
		}
		return null;
	}

	public ArrayList<tdxItemInfo> GetMainBarItems()
	{
		return mMainBarItems;
	}
}
