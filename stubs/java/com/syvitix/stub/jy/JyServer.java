/*
 * Stand-in for the trade server that the transaction engine (tdxTx) reaches over the network.
 * A request is a session name, a function number and its fields as a JSON object
 * {"140":"600000",...}; the answer is computed from the request and the books (JyData) when the
 * main looper runs, and handed back as the T2EE text that JIXCommon reads:
 * {"ErrorCode":0,"ErrorInfo":"","Data":[{"F146":"1"},...]}. Every function but the login needs
 * the session of a login. Functions are registered by number (JyPtFuncs.Register for plain
 * trading); a later group of functions adds its own Register call in the constructor.
 */
package com.syvitix.stub.jy;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JyServer
{
	public static final int FUNC_LOGIN = 100;

	public interface OnAnswerListener
	{
		void OnAnswer(String szSessionName, String szAnswer);
	}

	public interface JyFunc
	{
		void Do(JyReq theReq, JyAns theAns);
	}

	private static JyServer mInstance;

	public JyData mData;
	private HashMap<Integer, JyFunc> mFuncMap = new HashMap<Integer, JyFunc>();
	private HashMap<String, JyData.Account> mSessionMap = new HashMap<String, JyData.Account>();
	private int mSessionCount = 0;

	public static synchronized JyServer getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new JyServer();
		}
		return mInstance;
	}

	private JyServer()
	{
		mData = new JyData("stubs/data/jy");
		JyPtFuncs.Register(this);
		JyXyFuncs.Register(this);
		JyGgtHgFuncs.Register(this);
		JyGgqqFuncs.Register(this);
		JyQhFuncs.Register(this);
	}

	public void RegisterFunc(int nFuncNo, JyFunc theFunc)
	{
		mFuncMap.put(nFuncNo, theFunc);
	}

	/**
	 * The function registered for the number (null if none): a group that answers some requests
	 * of a number already taken passes the others on to it.
	 */
	public JyFunc GetFunc(int nFuncNo)
	{
		return mFuncMap.get(nFuncNo);
	}

	/**
	 * Takes a request; the answer reaches l on the main looper.
	 */
	public void Request(final String szSessionName, final int nFuncNo, final String szReq,
			final OnAnswerListener l)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				JyReq theReq = new JyReq(szSessionName, nFuncNo, szReq, mSessionMap.get(szSessionName));
				JyAns theAns = new JyAns(szSessionName);
				JyFunc theFunc = mFuncMap.get(nFuncNo);
				if (theFunc == null)
				{
					theAns.Error("不支持的功能号:" + nFuncNo);
				}
				else if (theReq.mAccount == null && nFuncNo != FUNC_LOGIN)
				{
					theAns.Error("未登录或会话已失效");
				}
				else
				{
					theFunc.Do(theReq, theAns);
				}
				l.OnAnswer(theAns.mstrSessionName, theAns.GetText());
			}
		});
	}

	/**
	 * A new session of the account; its name goes back with the login answer.
	 */
	public String OpenSession(JyData.Account theAccount)
	{
		mSessionCount++;
		String szSessionName = "jy_" + theAccount.mstrZjzh + "_" + mSessionCount;
		mSessionMap.put(szSessionName, theAccount);
		return szSessionName;
	}

	/**
	 * A request: its fields by id, "" when missing, and the account of its session (null when
	 * the session is unknown).
	 */
	public static class JyReq
	{
		public String mstrSessionName;
		public int mFuncNo;
		public JyData.Account mAccount;
		private HashMap<String, String> mFieldMap = new HashMap<String, String>();

		JyReq(String szSessionName, int nFuncNo, String szReq, JyData.Account theAccount)
		{
			mstrSessionName = szSessionName;
			mFuncNo = nFuncNo;
			mAccount = theAccount;
			try
			{
				JSONObject jsReq = new JSONObject(szReq);
				Iterator<String> keys = jsReq.keys();
				while (keys.hasNext())
				{
					String szKey = keys.next();
					mFieldMap.put(szKey, jsReq.optString(szKey, ""));
				}
			}
			catch (Exception e)
			{
			}
		}

		public String Get(int nFieldID)
		{
			return Get(String.valueOf(nFieldID));
		}

		public String Get(String szKey)
		{
			String szValue = mFieldMap.get(szKey);
			return szValue == null ? "" : szValue.trim();
		}

		public int GetInt(int nFieldID, int nDefault)
		{
			try
			{
				return Integer.parseInt(Get(nFieldID));
			}
			catch (NumberFormatException e)
			{
				return nDefault;
			}
		}

		public double GetDouble(int nFieldID, double fDefault)
		{
			try
			{
				return Double.parseDouble(Get(nFieldID));
			}
			catch (NumberFormatException e)
			{
				return fDefault;
			}
		}
	}

	/**
	 * An answer being built: rows of fields, or an error with its message.
	 */
	public static class JyAns
	{
		public String mstrSessionName;
		private int mErrorCode = 0;
		private String mstrErrorInfo = "";
		private ArrayList<JSONObject> mRowList = new ArrayList<JSONObject>();

		JyAns(String szSessionName)
		{
			mstrSessionName = szSessionName;
		}

		public void Error(String szErrorInfo)
		{
			mErrorCode = -1;
			mstrErrorInfo = szErrorInfo;
		}

		public JyRow NewRow()
		{
			JSONObject jsRow = new JSONObject();
			mRowList.add(jsRow);
			return new JyRow(jsRow);
		}

		String GetText()
		{
			JSONObject jsAns = new JSONObject();
			try
			{
				jsAns.put("ErrorCode", mErrorCode);
				jsAns.put("ErrorInfo", mstrErrorInfo);
				jsAns.put("Data", new JSONArray(mRowList));
			}
			catch (Exception e)
			{
			}
			return jsAns.toString();
		}
	}

	/**
	 * One answer row: numbered fields go out as "F" + id.
	 */
	public static class JyRow
	{
		private JSONObject mRow;

		JyRow(JSONObject jsRow)
		{
			mRow = jsRow;
		}

		public JyRow Set(int nFieldID, Object value)
		{
			return Set("F" + nFieldID, value);
		}

		public JyRow Set(String szKey, Object value)
		{
			try
			{
				mRow.put(szKey, String.valueOf(value));
			}
			catch (Exception e)
			{
			}
			return this;
		}
	}
}
