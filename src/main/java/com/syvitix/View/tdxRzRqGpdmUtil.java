/*
 * Loads a list of securities from a JSON file whose path depends on the trade type and the current
 * broker id, and answers searches against it. Each row keeps a code (F140), a name (F141) and two
 * more fields whose names come from a configured field list. The three query methods return rows
 * as "code|name|item3|item4". Only the code query and the pinyin-initial query filter the rows;
 * the third returns them all. InitData must run first: until then the list is null and every query
 * returns an empty array.
 */
package com.syvitix.View;

import android.content.Context;
import android.util.Log;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxGpInfoToPing;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxT2EEReuslt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class tdxRzRqGpdmUtil {
	/**
	 * Passed to each row object, whose constructor ignores it.
	 */
	private Context mContext = null;
	/**
	 * Comma-separated field names. The third and fourth entries become mFunc3 and mFunc4.
	 */
	private String mRzrqFunc = "";

	private String mFunc1 = "";
	private String mFunc2 = "";
	private String mFunc3 = "";
	private String mFunc4 = "";

	/**
	 * Null until InitData runs. ParsingRzjsondata clears it, so repeated loads replace the rows
	 * instead of adding to them.
	 */
	private ArrayList<tdxRzBuyGpdmInfo> mtdxRzRqGpdmInfoList;

	public tdxRzRqGpdmUtil(Context context) {
		mContext = context;
	}

	/**
	 * Only "TM_RZMR" and "TM_DBPMR" pick a file. Any other type leaves filePath empty, so nothing
	 * is loaded and the list keeps its earlier rows.
	 */
	public void InitData(String nRqrzType) {
		Log.d("XXF", "=tdxRzRqGpdmUtil=nRqrzType==" + nRqrzType);
		if (mtdxRzRqGpdmInfoList == null) {
			mtdxRzRqGpdmInfoList = new ArrayList<tdxRzRqGpdmUtil.tdxRzBuyGpdmInfo>();
		}

		String filePath = "";
		if (nRqrzType.equals("TM_RZMR")) {
			// Example: broker id 999 with no config override gives the user data path followed by
			// "webApp/app/jydata/data999/xyjyptcx.json".
			String szPath = "webApp/app/jydata/data" + GetCurJyQsID() + "/" + tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRZBUYSEARPATH", "xyjyptcx.json");
			if (!szPath.isEmpty()) {
				filePath = (tdxAppFuncs.getInstance().GetUserDataPath() + szPath);
			} else {
				filePath = tdxAppFuncs.getInstance().GetUserDataPath() + "user/xyjyptcx.json";
			}
			mRzrqFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYRZBUYSEARFUNC", "F140,F141,F546,F5550");
		} else if (nRqrzType.equals("TM_DBPMR")) {
			String szPath = "webApp/app/jydata/data" + GetCurJyQsID() + "/" + tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPBUYSEARPATH", "xyjydbpcx.json");
			if (!szPath.isEmpty()) {
				filePath = (tdxAppFuncs.getInstance().GetUserDataPath() + szPath);
			} else {
				filePath = tdxAppFuncs.getInstance().GetUserDataPath() + "user/xyjydbpcx.json";
			}
			mRzrqFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYDBPBUYSEARFUNC", "F140,F141,F1187,F101");
		}

		// A list containing a comma must have at least four entries, or indexing 2 and 3 throws.
		// Example: the default "F140,F141,F546,F5550" sets mFunc3 "F546" and mFunc4 "F5550".
		if (mRzrqFunc.contains(",")) {
			String[] func = mRzrqFunc.split(",", -1);
			mFunc3 = func[2];
			mFunc4 = func[3];
		}

		if (filePath.length() > 0)
			ParsingRzjsondata(filePath);

	}

	// 查搜索股票代码
	public String[] GetSearchGpdm(String name) {
		if (mtdxRzRqGpdmInfoList == null) {
			return new String[0];
		}
		ArrayList<String> mGpdmInfoList = new ArrayList<String>();
		for (int i = 0; i < mtdxRzRqGpdmInfoList.size(); i++) {
			tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
			// Case-sensitive substring match on the code. An empty query matches every row.
			if (nGpdmInfo.mGpdm.indexOf(name) != -1) {
				mGpdmInfoList.add(nGpdmInfo.mGpdm + "|" + nGpdmInfo.mGpName + "|" + nGpdmInfo.mFuncItem3 + "|" + nGpdmInfo.mFuncItem4);
			}
		}
		return mGpdmInfoList.toArray(new String[mGpdmInfoList.size()]);
	}

	// 查搜索股票名称
	public String[] GetSearchGpdmmc(String name) {
		if (mtdxRzRqGpdmInfoList == null) {
			return new String[0];
		}
		ArrayList<String> mGpdmInfoList = new ArrayList<String>();
		for (int i = 0; i < mtdxRzRqGpdmInfoList.size(); i++) {
			tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
			// Compares the lowercase pinyin initials of the name with the lowercased query, so
			// matching ignores case. Rows whose initials are null never match.
			String szGpName = tdxGpInfoToPing.getPinYinHeadChar(nGpdmInfo.mGpName);
			if (szGpName != null) {
				szGpName = szGpName.toLowerCase();
			}
			if (szGpName != null && szGpName.indexOf(name.toLowerCase()) != -1) {
				mGpdmInfoList.add(nGpdmInfo.mGpdm + "|" + nGpdmInfo.mGpName + "|" + nGpdmInfo.mFuncItem3 + "|" + nGpdmInfo.mFuncItem4);
			}
		}
		return mGpdmInfoList.toArray(new String[mGpdmInfoList.size()]);
	}

	// 返回全部股票列表
	public String[] GetInitGpdm() {
		// Returns every row in file order.
		if (mtdxRzRqGpdmInfoList == null) {
			return new String[0];
		}
		ArrayList<String> mInitGpdmInfoList = new ArrayList<String>();
		for (int i = 0; i < mtdxRzRqGpdmInfoList.size(); i++) {
			tdxRzBuyGpdmInfo nGpdmInfo = mtdxRzRqGpdmInfoList.get(i);
			mInitGpdmInfoList.add(nGpdmInfo.mGpdm + "|" + nGpdmInfo.mGpName + "|" + nGpdmInfo.mFuncItem3 + "|" + nGpdmInfo.mFuncItem4);
		}
		return mInitGpdmInfoList.toArray(new String[mInitGpdmInfoList.size()]);
	}

	/**
	 * 解析文件中的json数据，填充股票列表
	 */
	private void ParsingRzjsondata(String jsonPath) {
		try {
			// The code and name always come from F140 and F141. An exception partway through stops
			// the loop but keeps the rows already added.
			tdxT2EEReuslt aTdxT2EEResult = tdxJsonJx.ProecessT2EEResult(ResolveTxtFile(jsonPath));
			ArrayList<tdxT2EEReuslt.tdxFieldItem> mFieldContList = aTdxT2EEResult.mFieldContList;
			if (mtdxRzRqGpdmInfoList != null) {
				mtdxRzRqGpdmInfoList.clear();
			}
			for (int i = 0; i < aTdxT2EEResult.mReturnNum; i++) {
				Log.d("XXF", "==gpdminfo.mGpdm==" + aTdxT2EEResult.GetReturnItem("F140", i) + "===gpdminfo.mGpName====" + aTdxT2EEResult.GetReturnItem("F141", i));
				tdxRzBuyGpdmInfo gpdminfo = new tdxRzBuyGpdmInfo(mContext);
				gpdminfo.mGpdm = aTdxT2EEResult.GetReturnItem("F140", i);
				gpdminfo.mGpName = aTdxT2EEResult.GetReturnItem("F141", i);
				gpdminfo.mFuncItem3 = aTdxT2EEResult.GetReturnItem(mFunc3, i);
				gpdminfo.mFuncItem4 = aTdxT2EEResult.GetReturnItem(mFunc4, i);
				mtdxRzRqGpdmInfoList.add(gpdminfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @param txtPath
	 *            文件路径
	 * @return
	 */
	public String ResolveTxtFile(String txtPath) {
		// Reads the file as UTF-8 and joins its lines with no separator. A missing or unreadable
		// file yields "".
		InputStreamReader inputStreamReader;
		try {
			File f = new File(txtPath);
			if (f == null) {
				return "";
			}
			InputStream is = new FileInputStream(f);
			inputStreamReader = new InputStreamReader(is, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * One row of the list. Its fields are read only by the outer class.
	 */
	class tdxRzBuyGpdmInfo {
		public tdxRzBuyGpdmInfo(Context context) {
		}

		private String mGpdm = "";
		private String mGpName = "";
		private String mFuncItem3 = "";
		private String mFuncItem4 = "";
	}

	// 返回当前用户所属券商ID
	public int GetCurJyQsID() {
		// Falls back to 999 when no trade user is current. That id then goes into the path and
		// config lookups above.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();

		if (theV2JyUserInfo == null) {
			return 999;
		}
		return theV2JyUserInfo.mQsid;
	}
}
