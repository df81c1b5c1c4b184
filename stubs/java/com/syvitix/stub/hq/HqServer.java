package com.syvitix.stub.hq;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Stands in for the quote server, which the native transaction library reaches and which can't
 * be had. Its securities are in stubs/data/hq/securities.json (market, code, name, pinyin
 * initials, industry, prices, five-level order book, ticks, daily bars, info titles), the files
 * it serves in stubs/data/hq/files. Each request is a name and a JSON object; the answer, computed
 * from the request and that data, comes asynchronously on the main looper, with error flag 0 and
 * the JSON answer or -1 and the error text. README.md lists the requests.
 */
public class HqServer
{
	public interface HqAnswerListener
	{
		void OnHqAnswer(int nReqID, String szReqName, int nErrFlag, String szResult);
	}

	private static class HqError extends Exception
	{
		HqError(String szMsg)
		{
			super(szMsg);
		}
	}

	private static final String DATA_DIR = "stubs/data/hq/";
	private static HqServer mInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private JSONObject mData;
	private ArrayList<JSONObject> mStocks = new ArrayList<JSONObject>();

	public static synchronized HqServer getInstance()
	{
		if (mInstance == null)
			mInstance = new HqServer();
		return mInstance;
	}

	private HqServer()
	{
		try
		{
			mData = new JSONObject(Read(new File(DATA_DIR + "securities.json")));
			JSONArray stocks = mData.getJSONArray("Securities");
			for (int i = 0; i < stocks.length(); i++)
				mStocks.add(stocks.getJSONObject(i));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			mData = null;
		}
	}

	/**
	 * Takes a request; false when the server has no data (it is not there).
	 */
	public boolean Request(final int nReqID, final String szReqName, final String szParam, final HqAnswerListener l)
	{
		if (mData == null)
			return false;
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				String szResult;
				int nErrFlag = 0;
				try
				{
					szResult = Answer(szReqName, szParam == null || szParam.isEmpty() ? new JSONObject() : new JSONObject(szParam));
				}
				catch (JSONException e)
				{
					nErrFlag = -1;
					szResult = "请求参数错误";
				}
				catch (HqError e)
				{
					nErrFlag = -1;
					szResult = e.getMessage();
				}
				l.OnHqAnswer(nReqID, szReqName, nErrFlag, szResult);
			}
		});
		return true;
	}

	private String Answer(String szReqName, JSONObject p) throws JSONException, HqError
	{
		switch (szReqName)
		{
		case "HQREQ_MPFINDSYMBOL":
			return FindSymbol(p);
		case "MYSEARCHREQ":
			return MySearch(p);
		case "HQGGXXPKREQ":
			return Xxpk(p);
		case "tdxGetCombHq":
			return CombHq(p);
		case "reqGgqqHQQuery":
			return GgqqHq(p);
		case "HQREQ_TICK":
			return Tick(p);
		case "HQREQ_FXT":
			return Fxt(p);
		case "HQREQ_SORTLIST":
			return SortList(p);
		case "MPCALCDATEREQ":
			return CalcDate(p);
		case "HQREQ_GETDEEPWARNDATA":
			return DeepWarn(p);
		case "MPFILEREQ":
			return FileReq(p);
		case "InfoTitleReq":
			return InfoTitle(p);
		default:
			throw new HqError("未知请求:" + szReqName);
		}
	}

	// {"Code": code or pinyin prefix} -> ["[setcode,\"code\",\"name\"]", ...], indices included
	private String FindSymbol(JSONObject p) throws HqError
	{
		String szKey = Key(p, "Code");
		JSONArray result = new JSONArray();
		for (JSONObject s : mStocks)
			if (s.optString("Code").startsWith(szKey) || s.optString("Py").startsWith(szKey))
				result.put(new JSONArray().put(s.optInt("Setcode")).put(s.optString("Code")).put(s.optString("Name")).toString());
		return result.toString();
	}

	// {"Key": code, pinyin prefix or part of the name} -> [[setcode,code,name,now,zaf], ...]
	private String MySearch(JSONObject p) throws JSONException, HqError
	{
		String szKey = Key(p, "Key");
		JSONArray result = new JSONArray();
		for (JSONObject s : mStocks)
			if (s.optString("Code").startsWith(szKey) || s.optString("Py").startsWith(szKey)
					|| s.optString("Name").contains(p.optString("Key").trim()))
				result.put(new JSONArray().put(s.optInt("Setcode")).put(s.optString("Code")).put(s.optString("Name"))
						.put(s.optDouble("Now")).put(Zaf(s)));
		return result.toString();
	}

	// {"Code","Setcode"} -> the quote with the five levels of bids and asks and the twin in the
	// other market (A/H), "Twin":[setcode,code], when there is one
	private String Xxpk(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		JSONObject q = Quote(s);
		q.put("Buy", Book(s, "Buy"));
		q.put("Sell", Book(s, "Sell"));
		q.put("Twin", s.opt("Twin"));
		return q.toString();
	}

	// {"Code","Setcode"} -> {"ColID":[..],"StkInfo":[[setcode,code,name,close,now,zd,zt,dt,zaf]]}
	private String CombHq(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		JSONArray row = new JSONArray().put(s.optInt("Setcode")).put(s.optString("Code")).put(s.optString("Name"))
				.put(s.optDouble("Close")).put(s.optDouble("Now")).put(Zd(s)).put(LimitPrice(s, 1)).put(LimitPrice(s, -1))
				.put(Zaf(s));
		JSONArray cols = new JSONArray().put("Setcode").put("Code").put("Name").put("Close").put("Now").put("Zd").put("Zt")
				.put("Dt").put("Zaf");
		return new JSONObject().put("ColID", cols).put("StkInfo", new JSONArray().put(row)).toString();
	}

	// {"Code","Setcode"} -> [setcode,code,name,now,close,open,volume,decimals,zt,dt,[[bid,bidvol,askvol,ask] x5]]
	private String GgqqHq(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		JSONArray buy = s.optJSONArray("Buy"), sell = s.optJSONArray("Sell");
		JSONArray book = new JSONArray();
		for (int i = 0; buy != null && i < buy.length(); i++)
			book.put(new JSONArray().put(buy.getJSONArray(i).get(0)).put(buy.getJSONArray(i).get(1))
					.put(sell.getJSONArray(i).get(1)).put(sell.getJSONArray(i).get(0)));
		return new JSONArray().put(s.optInt("Setcode")).put(s.optString("Code")).put(s.optString("Name"))
				.put(s.optDouble("Now")).put(s.optDouble("Close")).put(s.optDouble("Open")).put(s.optLong("Volume"))
				.put(s.optInt("Decimals")).put(LimitPrice(s, 1)).put(LimitPrice(s, -1)).put(book).toString();
	}

	// {"Code","Setcode","Num"} -> {"Code","Setcode","List":[[time,price,volume,"B"|"S"], ...]}, the last Num
	private String Tick(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		return Rows(s, Last(s.getJSONArray("Ticks"), p.optInt("Num", 0))).toString();
	}

	// {"Code","Setcode","Num"} -> {"Code","Setcode","Decimals","List":[[date,open,high,low,close,volume], ...]},
	// the daily bars with today's bar last, the last Num
	private String Fxt(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		JSONArray bars = new JSONArray(s.getJSONArray("Bars").toString());
		bars.put(new JSONArray().put(mData.getInt("Date")).put(s.optDouble("Open")).put(s.optDouble("High"))
				.put(s.optDouble("Low")).put(s.optDouble("Now")).put(s.optLong("Volume")));
		return Rows(s, Last(bars, p.optInt("Num", 0))).put("Decimals", s.optInt("Decimals")).toString();
	}

	// {"Setcode": 0|1|-1 all, or "BkCode","BkSetcode" of an index for its constituents, "SortCol":
	// a column, "Desc": 1|0, "Num"} -> {"ColID":[..],"List":[[setcode,code,name,now,zd,zaf,volume,amount,decimals], ...]}
	private String SortList(JSONObject p) throws JSONException, HqError
	{
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		if (p.has("BkCode"))
		{
			JSONArray members = FindStock(p.optString("BkCode"), p.optInt("BkSetcode", -1)).optJSONArray("Members");
			for (int i = 0; members != null && i < members.length(); i++)
				list.add(FindStock(members.getJSONArray(i).getString(1), members.getJSONArray(i).getInt(0)));
		}
		else
		{
			int nSetcode = p.optInt("Setcode", -1);
			for (JSONObject s : mStocks)
				if ((s.optInt("Setcode") == 0 || s.optInt("Setcode") == 1) && !s.has("Members")
						&& (nSetcode < 0 || s.optInt("Setcode") == nSetcode))
					list.add(s);
		}
		final String[] cols = { "Setcode", "Code", "Name", "Now", "Zd", "Zaf", "Volume", "Amount", "Decimals" };
		final int nCol = Arrays.asList(cols).indexOf(p.optString("SortCol", "Zaf"));
		if (nCol < 0)
			throw new HqError("排序列错误");
		ArrayList<JSONArray> rows = new ArrayList<JSONArray>();
		for (JSONObject s : list)
			rows.add(new JSONArray().put(s.optInt("Setcode")).put(s.optString("Code")).put(s.optString("Name"))
					.put(s.optDouble("Now")).put(Zd(s)).put(Zaf(s)).put(s.optLong("Volume")).put(s.optLong("Amount")).put(s.optInt("Decimals")));
		Comparator<JSONArray> byCol = new Comparator<JSONArray>()
		{
			@Override
			public int compare(JSONArray a, JSONArray b)
			{
				Object va = a.opt(nCol), vb = b.opt(nCol);
				if (va instanceof String)
					return ((String) va).compareTo((String) vb);
				return Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
			}
		};
		Collections.sort(rows, p.optInt("Desc", 1) != 0 ? Collections.reverseOrder(byCol) : byCol);
		JSONArray result = new JSONArray();
		for (int i = 0; i < rows.size() && (p.optInt("Num", 0) <= 0 || i < p.optInt("Num", 0)); i++)
			result.put(rows.get(i));
		return new JSONObject().put("ColID", new JSONArray(cols)).put("List", result).toString();
	}

	// {"Date":yyyymmdd,"Days":n} -> {"Date": the trading day n trading days after Date (before when
	// n < 0); a Date that is no trading day counts from the next one}
	private String CalcDate(JSONObject p) throws JSONException, HqError
	{
		if (!p.has("Date"))
			throw new HqError("缺少日期");
		TreeSet<Integer> days = new TreeSet<Integer>();
		days.add(mData.getInt("Date"));
		for (JSONObject s : mStocks)
			for (int i = 0; i < s.getJSONArray("Bars").length(); i++)
				days.add(s.getJSONArray("Bars").getJSONArray(i).getInt(0));
		ArrayList<Integer> calendar = new ArrayList<Integer>(days);
		Integer nFrom = days.ceiling(p.getInt("Date"));
		int nIndex = (nFrom == null ? calendar.size() : calendar.indexOf(nFrom)) + p.optInt("Days", 0);
		if (nFrom == null || nIndex < 0 || nIndex >= calendar.size())
			throw new HqError("日期超出范围");
		return new JSONObject().put("Date", calendar.get(nIndex)).toString();
	}

	// {"Code","Setcode","MinVol" (default 3000)} -> {"Code","Setcode","List":[ticks of MinVol or more]}
	private String DeepWarn(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		JSONArray ticks = s.getJSONArray("Ticks"), big = new JSONArray();
		for (int i = 0; i < ticks.length(); i++)
			if (ticks.getJSONArray(i).getLong(2) >= p.optLong("MinVol", 3000))
				big.put(ticks.getJSONArray(i));
		return Rows(s, big).toString();
	}

	// {"filename","pos","wantlen","tdx_attach"} -> {"buf": wantlen characters of the file from pos,
	// "filelen","pos","tdx_attach"}
	private String FileReq(JSONObject p) throws JSONException, HqError
	{
		String szName = p.optString("filename");
		File file = new File(DATA_DIR + "files", szName);
		if (szName.isEmpty() || szName.contains("..") || !file.isFile())
			throw new HqError("文件不存在:" + szName);
		String szText;
		try
		{
			szText = Read(file);
		}
		catch (Exception e)
		{
			throw new HqError("文件读取失败:" + szName);
		}
		int nPos = Math.max(0, Math.min(p.optInt("pos", 0), szText.length()));
		int nEnd = p.optInt("wantlen", 0) > 0 ? Math.min(szText.length(), nPos + p.optInt("wantlen")) : szText.length();
		return new JSONObject().put("buf", szText.substring(nPos, nEnd)).put("filelen", szText.length()).put("pos", nPos)
				.put("tdx_attach", p.optString("tdx_attach")).toString();
	}

	// {"Code","Setcode","Num" (default 10),"tdx_attach"} -> {"Code","Setcode","List":[[time,title], ...],"tdx_attach"}
	private String InfoTitle(JSONObject p) throws JSONException, HqError
	{
		JSONObject s = Find(p);
		JSONArray info = s.optJSONArray("Info");
		JSONArray list = new JSONArray();
		for (int i = 0; info != null && i < info.length() && i < p.optInt("Num", 10); i++)
			list.put(info.get(i));
		return Rows(s, list).put("tdx_attach", p.optString("tdx_attach")).toString();
	}

	private static String Key(JSONObject p, String szName) throws HqError
	{
		String szKey = p.optString(szName).trim().toUpperCase();
		if (szKey.isEmpty())
			throw new HqError("缺少" + szName);
		return szKey;
	}

	// the security of "Code" (and "Setcode" when given)
	private JSONObject Find(JSONObject p) throws HqError
	{
		if (p.optString("Code").isEmpty())
			throw new HqError("缺少Code");
		return FindStock(p.optString("Code"), p.optInt("Setcode", -1));
	}

	private JSONObject FindStock(String szCode, int nSetcode) throws HqError
	{
		for (JSONObject s : mStocks)
			if (s.optString("Code").equals(szCode) && (nSetcode < 0 || s.optInt("Setcode") == nSetcode))
				return s;
		throw new HqError("代码不存在:" + szCode);
	}

	private JSONObject Quote(JSONObject s) throws JSONException
	{
		return new JSONObject().put("Setcode", s.optInt("Setcode")).put("Code", s.optString("Code"))
				.put("Name", s.optString("Name")).put("Decimals", s.optInt("Decimals")).put("Close", s.optDouble("Close"))
				.put("Open", s.optDouble("Open")).put("High", s.optDouble("High")).put("Low", s.optDouble("Low"))
				.put("Now", s.optDouble("Now")).put("Zd", Zd(s)).put("Zaf", Zaf(s)).put("Volume", s.optLong("Volume"))
				.put("Amount", s.optLong("Amount")).put("BelongHy", s.optInt("Hy"));
	}

	private static JSONObject Rows(JSONObject s, JSONArray list) throws JSONException
	{
		return new JSONObject().put("Setcode", s.optInt("Setcode")).put("Code", s.optString("Code")).put("List", list);
	}

	private static JSONArray Book(JSONObject s, String szSide)
	{
		JSONArray book = s.optJSONArray(szSide);
		return book == null ? new JSONArray() : book;
	}

	private static JSONArray Last(JSONArray rows, int nNum) throws JSONException
	{
		JSONArray result = new JSONArray();
		for (int i = nNum > 0 ? Math.max(0, rows.length() - nNum) : 0; i < rows.length(); i++)
			result.put(rows.get(i));
		return result;
	}

	private static double Round(double d, int nDecimals)
	{
		return Math.round(d * Math.pow(10, nDecimals)) / Math.pow(10, nDecimals);
	}

	private static double Zd(JSONObject s)
	{
		return Round(s.optDouble("Now") - s.optDouble("Close"), s.optInt("Decimals"));
	}

	// change in percent
	private static double Zaf(JSONObject s)
	{
		return Round((s.optDouble("Now") - s.optDouble("Close")) * 100 / s.optDouble("Close"), 2);
	}

	/**
	 * The limit-up (nDir 1) or limit-down (-1) price: the previous close moved by Limit of itself,
	 * or for an option by Limit of its underlying's previous close, at least one price step; 0 for
	 * a security without a limit (an index).
	 */
	private double LimitPrice(JSONObject s, int nDir) throws HqError
	{
		if (!s.has("Limit"))
			return 0;
		int nDecimals = s.optInt("Decimals");
		double dBase = s.optDouble("Close");
		JSONArray under = s.optJSONArray("Underlying");
		if (under != null)
			dBase = FindStock(under.optString(1), under.optInt(0)).optDouble("Close");
		double dPrice = Round(s.optDouble("Close") + nDir * dBase * s.optDouble("Limit"), nDecimals);
		return Math.max(dPrice, Math.pow(10, -nDecimals));
	}

	private static String Read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
