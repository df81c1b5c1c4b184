package com.syvitix.AndroidCore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The quote side of the app: the watchlist and its groups, kept in the user dir, the K-line
 * style, the analysis mode of the detail page and the shared indicators.
 *
 * The watchlist: the default group (file id "zxg", shown as "全部", "ZXG_ALL" to the pages) holds
 * every watched security; the user's groups (ids "zxg1", "zxg2", ...) hold some of them. Each
 * group is a file <id>.blk with a line "setcode,code" per security; zxggroup.json lists the
 * user's groups in order ({"GroupName": id, "Name": name}).
 */
public class tdxProcessHq
{
	public static final String ZXG_ALL = "ZXG_ALL";
	public static final String ZXG_DEFAULT = "zxg";

	/**
	 * The current watchlist group, as GetCurZxgGroupInfo leaves it.
	 */
	public static class tdxZxgGroupInfo
	{
		public String mszGroupID = ZXG_ALL;
		public String mszGroupName = "全部";
	}

	public static tdxZxgGroupInfo GroupInfo = new tdxZxgGroupInfo();

	private static class ZxgGroup
	{
		String mszName;
		ArrayList<String> mItems = new ArrayList<String>();

		ZxgGroup(String szName)
		{
			mszName = szName;
		}
	}

	private static tdxProcessHq mInstance;

	// file id -> group, the default group first
	private LinkedHashMap<String, ZxgGroup> mZxgGroups;
	private String mszCurGroupID = ZXG_ALL;
	private JSONObject mShareZbs;
	private tdxHqggJyData mHqggJyData;

	public static tdxProcessHq getInstance()
	{
		if (mInstance == null)
			mInstance = new tdxProcessHq();
		return mInstance;
	}

	/**
	 * The app ends: what is kept is in the user dir and is read again at the next start.
	 */
	static void ExitInstance()
	{
		mInstance = null;
		GroupInfo = new tdxZxgGroupInfo();
	}

	/**
	 * The file id of a group: "zxg" for the default group ("", "ZXG_ALL" or "zxg"), otherwise the
	 * id itself.
	 */
	public static String GetZxgRealFileGroupID(String szGroupID)
	{
		if (szGroupID == null || szGroupID.isEmpty() || szGroupID.equalsIgnoreCase(ZXG_ALL)
				|| szGroupID.equalsIgnoreCase(ZXG_DEFAULT))
			return ZXG_DEFAULT;
		return szGroupID;
	}

	public boolean IsJsonStr(String szText)
	{
		if (szText == null)
			return false;
		try
		{
			new JSONObject(szText);
			return true;
		}
		catch (Exception e)
		{
		}
		try
		{
			new JSONArray(szText);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * The K-line style (configuration HQ KLINESTYLE): 0 hollow up candles, 1 solid candles, 2
	 * bars (OHLC), 3 close line.
	 */
	public int GetKLineStyle()
	{
		return tdxAppFuncs.getInstance().GetQsCfgIntHQ("KLINESTYLE", 0);
	}

	public String GetKLineStyleDes(int nStyle)
	{
		switch (nStyle)
		{
		case 0:
			return "空心K线";
		case 1:
			return "实心K线";
		case 2:
			return "美国线";
		case 3:
			return "收盘价线";
		default:
			return "";
		}
	}

	/**
	 * The analysis mode of the detail page (configuration HQ HQGGFXMODE): 2 two charts, 3 three.
	 */
	public int GetHqggFxMode()
	{
		return tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGFXMODE", 2);
	}

	public String GetCurZxgGroupName()
	{
		return GetCurGroup() == null ? "全部" : GetCurGroup().mszName;
	}

	/**
	 * Fills GroupInfo with the current group (the default group when it is gone) and returns it.
	 */
	public Object GetCurZxgGroupInfo()
	{
		if (GetCurGroup() == null)
			mszCurGroupID = ZXG_ALL;
		GroupInfo.mszGroupID = mszCurGroupID;
		GroupInfo.mszGroupName = GetCurZxgGroupName();
		return GroupInfo;
	}

	private ZxgGroup GetCurGroup()
	{
		return Groups().get(GetZxgRealFileGroupID(mszCurGroupID));
	}

	/**
	 * The securities of a group ([{"Code","Setcode"}, ...]), or null when there is no such group.
	 */
	public JSONArray GetAllZxgByGroupId(String szGroupID)
	{
		ZxgGroup group = Groups().get(GetZxgRealFileGroupID(szGroupID));
		if (group == null)
			return null;
		JSONArray result = new JSONArray();
		try
		{
			for (String szItem : group.mItems)
				result.put(new JSONObject().put("Code", szItem.substring(szItem.indexOf(',') + 1))
						.put("Setcode", Integer.parseInt(szItem.substring(0, szItem.indexOf(',')))));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The groups in order, the default group first: [{"GroupName": ZXG_ALL or the id, "Name"}, ...].
	 */
	public JSONArray GetZxgGroupList()
	{
		JSONArray list = new JSONArray();
		try
		{
			for (String szID : Groups().keySet())
				list.put(new JSONObject().put("GroupName", szID.equals(ZXG_DEFAULT) ? ZXG_ALL : szID)
						.put("Name", Groups().get(szID).mszName));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Takes a security out of a group; out of the default group means out of every group.
	 */
	public void DelFromZxgGroup(String szGroupID, String szCode, int nSetcode)
	{
		String szID = GetZxgRealFileGroupID(szGroupID);
		if (szID.equals(ZXG_DEFAULT))
		{
			for (String szGroup : Groups().keySet())
				if (Groups().get(szGroup).mItems.remove(ZxgItem(szCode, nSetcode)))
					SaveGroup(szGroup);
		}
		else if (Groups().containsKey(szID) && Groups().get(szID).mItems.remove(ZxgItem(szCode, nSetcode)))
			SaveGroup(szID);
	}

	boolean IsInZxgGroup(String szGroupID, String szCode, int nSetcode)
	{
		ZxgGroup group = Groups().get(GetZxgRealFileGroupID(szGroupID));
		return group != null && group.mItems.contains(ZxgItem(szCode, nSetcode));
	}

	/**
	 * Number of securities of a group, 0 when there is no such group.
	 */
	int GetZxgGroupItemNum(String szGroupID)
	{
		ZxgGroup group = Groups().get(GetZxgRealFileGroupID(szGroupID));
		return group == null ? 0 : group.mItems.size();
	}

	/**
	 * Adds a security to a group, and so to the default group too.
	 */
	public void AddToZxgGroup(String szGroupID, String szCode, int nSetcode)
	{
		String szID = GetZxgRealFileGroupID(szGroupID);
		for (String szGroup : new String[] { szID, ZXG_DEFAULT })
		{
			ZxgGroup group = Groups().get(szGroup);
			if (group != null && !group.mItems.contains(ZxgItem(szCode, nSetcode)))
			{
				group.mItems.add(ZxgItem(szCode, nSetcode));
				SaveGroup(szGroup);
			}
		}
	}

	/**
	 * A new group of that name; "0", or "-1" when the name is empty or taken.
	 */
	String CreateZxgGroup(String szName)
	{
		if (szName == null || szName.trim().isEmpty() || FindGroupByName(szName) != null)
			return "-1";
		int nNo = 0;
		for (String szID : Groups().keySet())
			if (szID.matches("zxg\\d+"))
				nNo = Math.max(nNo, Integer.parseInt(szID.substring(3)));
		Groups().put(ZXG_DEFAULT + (nNo + 1), new ZxgGroup(szName));
		SaveGroup(ZXG_DEFAULT + (nNo + 1));
		SaveGroupList();
		return "0";
	}

	/**
	 * Deletes a user's group (its securities stay in the default group); "0", or "-1" when there
	 * is no such group.
	 */
	String DelZxgGroup(String szGroupID)
	{
		String szID = GetZxgRealFileGroupID(szGroupID);
		if (szID.equals(ZXG_DEFAULT) || Groups().remove(szID) == null)
			return "-1";
		new File(UserPath() + szID + ".blk").delete();
		SaveGroupList();
		return "0";
	}

	/**
	 * "0", or "-1" when no user's group has the old name or the new name is empty or taken.
	 */
	String RenameZxgGroup(String szName, String szNewName)
	{
		String szID = FindGroupByName(szName);
		if (szID == null || szID.equals(ZXG_DEFAULT) || szNewName == null || szNewName.trim().isEmpty()
				|| FindGroupByName(szNewName) != null)
			return "-1";
		Groups().get(szID).mszName = szNewName;
		SaveGroupList();
		return "0";
	}

	/**
	 * The user's groups become those of the list ([{"GroupName": id, "Name": name}, ...]), in its
	 * order: a listed group keeps its securities, an unknown id is a new empty group, a group not
	 * listed is deleted. "0", or "-1" when the list is no JSON array.
	 */
	String SetAllZxgGroup(String szGroupList)
	{
		JSONArray list;
		try
		{
			list = new JSONArray(szGroupList);
		}
		catch (Exception e)
		{
			return "-1";
		}
		LinkedHashMap<String, ZxgGroup> groups = new LinkedHashMap<String, ZxgGroup>();
		groups.put(ZXG_DEFAULT, Groups().get(ZXG_DEFAULT));
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject item = list.optJSONObject(i);
			String szID = GetZxgRealFileGroupID(item == null ? "" : item.optString("GroupName"));
			if (szID.equals(ZXG_DEFAULT))
				continue;
			ZxgGroup group = Groups().containsKey(szID) ? Groups().get(szID) : new ZxgGroup(szID);
			if (!item.optString("Name").isEmpty())
				group.mszName = item.optString("Name");
			groups.put(szID, group);
		}
		for (String szID : Groups().keySet())
			if (!groups.containsKey(szID))
				new File(UserPath() + szID + ".blk").delete();
		mZxgGroups = groups;
		for (String szID : groups.keySet())
			SaveGroup(szID);
		SaveGroupList();
		return "0";
	}

	/**
	 * A group's securities become those of the list ([{"Code","Setcode"}, ...]); the default
	 * group gains those it lacks, and a new default list drops the others from every group. "0",
	 * or "-1" when there is no such group or the list is no JSON array.
	 */
	String SetAllZxg(String szGroupID, String szZxgList)
	{
		String szID = GetZxgRealFileGroupID(szGroupID);
		ArrayList<String> items = new ArrayList<String>();
		try
		{
			JSONArray list = new JSONArray(szZxgList);
			for (int i = 0; i < list.length(); i++)
			{
				String szItem = ZxgItem(list.getJSONObject(i).getString("Code"), list.getJSONObject(i).getInt("Setcode"));
				if (!items.contains(szItem))
					items.add(szItem);
			}
		}
		catch (Exception e)
		{
			return "-1";
		}
		if (!Groups().containsKey(szID))
			return "-1";
		Groups().get(szID).mItems = items;
		SaveGroup(szID);
		for (String szGroup : Groups().keySet())
		{
			ArrayList<String> groupItems = Groups().get(szGroup).mItems;
			boolean bChanged = szID.equals(ZXG_DEFAULT) ? groupItems.retainAll(items)
					: szGroup.equals(ZXG_DEFAULT) && AddMissing(groupItems, items);
			if (bChanged)
				SaveGroup(szGroup);
		}
		return "0";
	}

	private static boolean AddMissing(ArrayList<String> to, ArrayList<String> items)
	{
		boolean bChanged = false;
		for (String szItem : items)
			if (!to.contains(szItem))
				bChanged = to.add(szItem);
		return bChanged;
	}

	/**
	 * Installs a shared indicator: szZbInfo is its JSON with its code "AcCode"; one of the same
	 * code is replaced. {"result":1,"msg":code} or {"result":0,"msg":why}; null when it can't be
	 * kept.
	 */
	public String AddShareZb(String szZbInfo, int nStorageType)
	{
		try
		{
			JSONObject zb = IsJsonStr(szZbInfo) ? new JSONObject(szZbInfo) : null;
			if (zb == null || zb.optString("AcCode").isEmpty())
				return new JSONObject().put("result", 0).put("msg", "指标数据无效").toString();
			zb.put("StorageType", nStorageType);
			Object oldZb = ShareZbs().opt(zb.getString("AcCode"));
			ShareZbs().put(zb.getString("AcCode"), zb);
			if (!WriteFile("sharezb.json", ShareZbs().toString()))
			{
				if (oldZb == null)
					ShareZbs().remove(zb.getString("AcCode"));
				else
					ShareZbs().put(zb.getString("AcCode"), oldZb);
				return null;
			}
			return new JSONObject().put("result", 1).put("msg", zb.getString("AcCode")).toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public tdxHqggJyData GetHqggJyData()
	{
		if (mHqggJyData == null)
			mHqggJyData = new tdxHqggJyData();
		return mHqggJyData;
	}

	public boolean CheckIsExistZb(String szAcCode)
	{
		return szAcCode != null && ShareZbs().has(szAcCode);
	}

	/**
	 * Opens the quote detail page (view 795148288) of the security, as a page names it
	 * (fromwebv2: ZQCODE, ZQNAME, ZQSETCODE).
	 */
	public void OpenHqGgView(String szCode, String szName, int nSetcode, String szExtra)
	{
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putBoolean("fromwebv2", true);
		bundle.putString("ZQCODE", szCode);
		bundle.putString("ZQNAME", szName);
		bundle.putString("ZQSETCODE", String.valueOf(nSetcode));
		tdxAppFuncs.getInstance().OpenMainView(795148288, 2, bundle);
	}

	/**
	 * The index bar of the detail page: the indices of a kind of security are the children of the
	 * configuration item ZSBAR_<kind> (RunParam {"code","setcode","jc"}, Title the name); code
	 * "DYHYZS" stands for the security's industry.
	 */
	public static class tdxZsBarCfg
	{
		public JSONArray GetZsJsArrByTypeID(String szBreedType)
		{
			JSONArray result = new JSONArray();
			com.syvitix.FrameCfg.tdxItemInfo item = tdxAppFuncs.getInstance().FindTdxItemInfoByKey("ZSBAR_" + szBreedType);
			for (int i = 0; item != null && i < item.mChildList.size(); i++)
			{
				try
				{
					result.put(new JSONObject(item.mChildList.get(i).mstrRunParam).put("name", item.mChildList.get(i).mstrTitle));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return result;
		}
	}

	private tdxZsBarCfg mZsBarCfg = new tdxZsBarCfg();
	private tdxGgxxUtil mHpChgGgxx;
	private JSONArray mGgScrollJsonDataArray;

	public tdxZsBarCfg GetTdxZsBarCfg()
	{
		return mZsBarCfg;
	}

	/**
	 * Whether the detail page shows the index bar (configuration HQ SHOWZSBAR, default yes).
	 */
	public boolean IsShowZsBar()
	{
		return tdxAppFuncs.getInstance().GetQsCfgIntHQ("SHOWZSBAR", 1) != 0;
	}

	/**
	 * The kind of security, which names its detail page's configuration: "HKGG" a Hong Kong
	 * security, "ZSGG" an index, "ABGG" any other.
	 */
	public String GetBreedTypeStr(String szName, String szCode, int nSetcode)
	{
		if (com.syvitix.tdxUtil.tdxStaticFuns.IsHKStockDomain(nSetcode))
			return "HKGG";
		return com.syvitix.tdxUtil.tdxStaticFuns.IsZs(szCode, nSetcode) ? "ZSGG" : "ABGG";
	}

	/**
	 * Whether a Level-2 detail page exists for the security: the Shenzhen and Shanghai ones but the
	 * indices.
	 */
	public boolean GetHqggSupL2Flag(String szName, String szCode, int nSetcode)
	{
		return (nSetcode == 0 || nSetcode == 1) && !com.syvitix.tdxUtil.tdxStaticFuns.IsZs(szCode, nSetcode);
	}

	/**
	 * The bottom tools of the security's detail page: the id of the configuration item
	 * HQGGTOOL_<kind> whose children they are.
	 */
	public String GetHqBottomTool(String szName, String szCode, int nSetcode)
	{
		return "HQGGTOOL_" + GetBreedTypeStr(szName, szCode, nSetcode);
	}

	/**
	 * The style of the bottom tool's index (configuration HQ BOTTOMTOOLZSTYPE): 0 the icon over
	 * the value, 1 the value beside it.
	 */
	public int GetHqBotomToolZsType()
	{
		return tdxAppFuncs.getInstance().GetQsCfgIntHQ("BOTTOMTOOLZSTYPE", 0);
	}

	/**
	 * Whether the analysis labels of the detail page start on the daily K-line (configuration HQ
	 * HQGGFXLABELTOFXT): 1 yes.
	 */
	public int GetHqggFxLabelToFxtState()
	{
		return tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQGGFXLABELTOFXT", 0);
	}

	/**
	 * The colour of a value against a reference: up, down or level.
	 */
	public int GetCompareColor(String szValue, String szRef)
	{
		return com.syvitix.tdxUtil.TdxFunctionUtil.getColor(com.syvitix.tdxUtil.tdxTransfersDataTypeUtil.GetParseDouble(szValue),
				com.syvitix.tdxUtil.tdxTransfersDataTypeUtil.GetParseDouble(szRef));
	}

	/**
	 * The underlying of an option, or null: the quote data give the phone no underlying.
	 */
	public tdxGgxxUtil GetQqBdZqxx(String szCode, int nSetcode)
	{
		return null;
	}

	/**
	 * Runs the configuration item of that id (tdxAppFuncs.onClickZdyListItem).
	 */
	public void OpenUIItemByID(String szID, android.os.Bundle bundle)
	{
		tdxAppFuncs.getInstance().onClickZdyListItem(tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szID), bundle);
	}

	/**
	 * Puts a security first in the recently viewed ones (zjll.blk in the user dir, 20 at most).
	 */
	public void AddZjllHqgg(String szCode, int nSetcode)
	{
		ArrayList<String> items = new ArrayList<String>();
		items.add(ZxgItem(szCode, nSetcode));
		for (String szLine : ReadFile("zjll.blk", "").split("\n"))
			if (szLine.contains(",") && !items.contains(szLine.trim()) && items.size() < 20)
				items.add(szLine.trim());
		WriteFile("zjll.blk", android.text.TextUtils.join("\n", items) + "\n");
	}

	/**
	 * The securities a detail-page pager pages through ([{"ZQSETCODE","ZQCODE","ZQNAME"}, ...]).
	 */
	public void SetGgScrollJsonDataArray(JSONArray list)
	{
		mGgScrollJsonDataArray = list;
	}

	/**
	 * The security a landscape page changed to, which the detail pager opens next; null none.
	 */
	public tdxGgxxUtil GetTdxGgxxUtilHpChg()
	{
		return mHpChgGgxx;
	}

	public void InitTdxGgxxUtilHpChg()
	{
		mHpChgGgxx = null;
	}

	/**
	 * The K-line bar counts kept across detail pages (portrait, landscape): each chart here keeps
	 * its own, so there are none to reset.
	 */
	public void InitKInitNum()
	{
	}

	public void InitHpKInitNum()
	{
	}

	private JSONObject ShareZbs()
	{
		if (mShareZbs == null)
		{
			try
			{
				mShareZbs = new JSONObject(ReadFile("sharezb.json", "{}"));
			}
			catch (Exception e)
			{
				mShareZbs = new JSONObject();
			}
		}
		return mShareZbs;
	}

	private static String ZxgItem(String szCode, int nSetcode)
	{
		return nSetcode + "," + szCode;
	}

	private String FindGroupByName(String szName)
	{
		for (String szID : Groups().keySet())
			if (Groups().get(szID).mszName.equals(szName))
				return szID;
		return null;
	}

	/**
	 * The groups, read from the user dir at the first use.
	 */
	private LinkedHashMap<String, ZxgGroup> Groups()
	{
		if (mZxgGroups != null)
			return mZxgGroups;
		mZxgGroups = new LinkedHashMap<String, ZxgGroup>();
		mZxgGroups.put(ZXG_DEFAULT, ReadGroup(ZXG_DEFAULT, "全部"));
		try
		{
			JSONArray list = new JSONArray(ReadFile("zxggroup.json", "[]"));
			for (int i = 0; i < list.length(); i++)
				mZxgGroups.put(list.getJSONObject(i).getString("GroupName"),
						ReadGroup(list.getJSONObject(i).getString("GroupName"), list.getJSONObject(i).getString("Name")));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mZxgGroups;
	}

	private ZxgGroup ReadGroup(String szID, String szName)
	{
		ZxgGroup group = new ZxgGroup(szName);
		for (String szLine : ReadFile(szID + ".blk", "").split("\n"))
			if (szLine.contains(","))
				group.mItems.add(szLine.trim());
		return group;
	}

	private void SaveGroup(String szID)
	{
		StringBuilder sb = new StringBuilder();
		for (String szItem : Groups().get(szID).mItems)
			sb.append(szItem).append('\n');
		WriteFile(szID + ".blk", sb.toString());
	}

	private void SaveGroupList()
	{
		JSONArray list = new JSONArray();
		try
		{
			for (String szID : Groups().keySet())
				if (!szID.equals(ZXG_DEFAULT))
					list.put(new JSONObject().put("GroupName", szID).put("Name", Groups().get(szID).mszName));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		WriteFile("zxggroup.json", list.toString());
	}

	private static String UserPath()
	{
		return tdxAppFuncs.getInstance().GetUserDataPath();
	}

	// the user dir is known once the app has started
	private static String ReadFile(String szName, String szDefault)
	{
		File file = new File(UserPath() + szName);
		try
		{
			return !UserPath().isEmpty() && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : szDefault;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return szDefault;
		}
	}

	private static boolean WriteFile(String szName, String szText)
	{
		try
		{
			if (UserPath().isEmpty())
				return false;
			Files.write(new File(UserPath() + szName).toPath(), szText.getBytes(StandardCharsets.UTF_8));
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
