/*
 * Stand-in for the message server, which can't be had. It keeps the accounts of the message
 * service and the messages of each user (by phone; "" holds those for everybody), loaded from
 * stubs/data/msg/msgserver.json (relative to the working directory) at each Start, and answers:
 * - on loopback TCP, where the shipped config points the message centre (UIMsgView): a request
 *   is a 6-byte header (the body length as a 2-byte little-endian short, then 4 bytes that the
 *   answer repeats) and a body of three NUL-terminated GBK strings PHONE, START and LIMITS; the
 *   answer is a header of the same form and a body of a 2-byte record count and the records,
 *   each five NUL-terminated strings: time, id, phone, {"_title":..,"_text":..} and type. The
 *   records are the phone's messages older than START ("" from the newest), newest first, at
 *   most LIMITS of them;
 * - in process, the message service's requests (MsgServiceManager) on the main looper: an SMS
 *   code, a registration, the logins, a message or the list of a phone's messages, user feedback
 *   (kept), and the TQL SMS functions (SMS:SendYZM, SMS:CheckYZM: a code texted, a code checked).
 *   SMSSendYZM and PULregisterAccount answer ["[errNo,\"info\",...]"]; the others answer the T2EE
 *   text that JIXCommon reads: {"ErrorCode":0,"ErrorInfo":"..","Data":[{..}]}.
 */
package com.syvitix.stub.msg;

import android.os.Handler;
import android.os.Looper;

import com.teng.util.KUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class MsgServer
{
	public static final int PORT = 29890;
	public static final int LOGIN_TOKEN = 1;
	public static final int LOGIN_PWD = 2;
	public static final int LOGIN_YZM = 3;
	public static final int LOGIN_SFDL = 4;
	public static final int LOGIN_SSO = 5;
	private static final int HEADLEN = 6;
	private static final String DATA_FILE = "stubs/data/msg/msgserver.json";

	public interface OnAnswerListener
	{
		void OnAnswer(String szAnswer);
	}

	private static class Account
	{
		String mstrPhone, mstrPwd, mstrName, mstrRightEx, mstrRemark, mstrTdxId, mstrToken = "";
		int mOid;
	}

	private static class Msg
	{
		String mstrId, mstrTime, mstrPhone, mstrType, mstrTitle, mstrText;
	}

	private static MsgServer mInstance;

	private ServerSocket mServerSocket;
	private Thread mAcceptThread;
	private HashMap<String, ArrayList<Msg>> mMsgMap = new HashMap<String, ArrayList<Msg>>();
	private ArrayList<Account> mAccountList = new ArrayList<Account>();
	// the code each phone may use now: the last one texted, or the one a registration gave
	private HashMap<String, String> mCodeMap = new HashMap<String, String>();
	private ArrayList<String> mFeedbacks = new ArrayList<String>();
	private Random mRandom = new Random();
	private int mReqCount = 0;
	private int mPageCount = 0;
	private int mSessionCount = 0;

	public static synchronized MsgServer getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new MsgServer();
		}
		return mInstance;
	}

	/**
	 * Loads the data and listens on 127.0.0.1:PORT; while another process holds the port it
	 * tries again, for at most 20 s.
	 */
	public synchronized void Start() throws Exception
	{
		if (mServerSocket != null)
		{
			return;
		}
		Load();
		long nEnd = System.currentTimeMillis() + 20000;
		while (true)
		{
			ServerSocket theSocket = new ServerSocket();
			theSocket.setReuseAddress(true);
			try
			{
				theSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
				mServerSocket = theSocket;
				break;
			}
			catch (BindException e)
			{
				theSocket.close();
				if (System.currentTimeMillis() > nEnd)
				{
					throw e;
				}
				Thread.sleep(200);
			}
		}
		final ServerSocket theServerSocket = mServerSocket;
		mAcceptThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				while (!theServerSocket.isClosed())
				{
					try
					{
						final Socket theClient = theServerSocket.accept();
						Thread theThread = new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								Serve(theClient);
							}
						});
						theThread.setDaemon(true);
						theThread.start();
					}
					catch (IOException e)
					{
					}
				}
			}
		});
		mAcceptThread.setDaemon(true);
		mAcceptThread.start();
	}

	public synchronized void Stop() throws Exception
	{
		if (mServerSocket == null)
		{
			return;
		}
		mServerSocket.close();
		mAcceptThread.join(2000);
		mServerSocket = null;
	}

	public synchronized boolean IsRunning()
	{
		return mServerSocket != null;
	}

	private void Load() throws Exception
	{
		JSONObject jsData = new JSONObject(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
				StandardCharsets.UTF_8));
		mAccountList.clear();
		mCodeMap.clear();
		mFeedbacks.clear();
		JSONArray jsAccounts = jsData.getJSONArray("accounts");
		for (int i = 0; i < jsAccounts.length(); i++)
		{
			JSONObject jsAccount = jsAccounts.getJSONObject(i);
			AddAccount(jsAccount.getString("phone"), jsAccount.getString("pwd"), jsAccount.getString("name"),
					jsAccount.getString("rightex"), jsAccount.getString("remark"));
		}
		mMsgMap.clear();
		JSONObject jsMsgs = jsData.getJSONObject("messages");
		Iterator<String> phones = jsMsgs.keys();
		while (phones.hasNext())
		{
			String szPhone = phones.next();
			ArrayList<Msg> theList = new ArrayList<Msg>();
			JSONArray jsList = jsMsgs.getJSONArray(szPhone);
			for (int i = 0; i < jsList.length(); i++)
			{
				JSONObject jsMsg = jsList.getJSONObject(i);
				Msg theMsg = new Msg();
				theMsg.mstrId = jsMsg.getString("id");
				theMsg.mstrTime = jsMsg.getString("time");
				theMsg.mstrPhone = szPhone;
				theMsg.mstrType = jsMsg.getString("type");
				theMsg.mstrTitle = jsMsg.getString("title");
				theMsg.mstrText = jsMsg.getString("text");
				theList.add(theMsg);
			}
			// newest first
			Collections.sort(theList, new Comparator<Msg>()
			{
				@Override
				public int compare(Msg a, Msg b)
				{
					return b.mstrTime.compareTo(a.mstrTime);
				}
			});
			mMsgMap.put(szPhone, theList);
		}
	}

	private Account AddAccount(String szPhone, String szPwd, String szName, String szRightEx, String szRemark)
	{
		Account theAccount = new Account();
		theAccount.mstrPhone = szPhone;
		theAccount.mstrPwd = szPwd;
		theAccount.mstrName = szName;
		theAccount.mstrRightEx = szRightEx;
		theAccount.mstrRemark = szRemark;
		theAccount.mOid = mAccountList.size() + 1;
		theAccount.mstrTdxId = "T" + (100000 + theAccount.mOid);
		mAccountList.add(theAccount);
		return theAccount;
	}

	private Account FindAccount(String szPhone)
	{
		for (Account theAccount : mAccountList)
		{
			if (theAccount.mstrPhone.equals(szPhone))
			{
				return theAccount;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- the message centre (TCP)

	private void Serve(Socket theClient)
	{
		try
		{
			theClient.setSoTimeout(5000);
			DataInputStream in = new DataInputStream(theClient.getInputStream());
			byte[] btHead = new byte[HEADLEN];
			in.readFully(btHead);
			byte[] btBody = new byte[Math.max(KUtils.bytes2Short(btHead, 0), 0)];
			in.readFully(btBody);
			String[] fields = KUtils.bytesToString(btBody, 0, btBody.length).split("\0", -1);
			byte[] btAns = Page(fields[0], fields[1], Integer.parseInt(fields[2].trim()));
			ByteArrayOutputStream theOut = new ByteArrayOutputStream();
			theOut.write(KUtils.short2Bytes((short) btAns.length));
			theOut.write(btHead, 2, HEADLEN - 2);
			theOut.write(btAns);
			OutputStream out = theClient.getOutputStream();
			// one write: the client takes the answer when all of it has come
			out.write(theOut.toByteArray());
			out.flush();
			// the client closes once it has read the answer
			while (in.read() >= 0)
			{
			}
			synchronized (this)
			{
				mPageCount++;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			try
			{
				theClient.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * The number of pages the message centre has taken (read and closed).
	 */
	public synchronized int GetPageCount()
	{
		return mPageCount;
	}

	/**
	 * The body of a page: the count and the records.
	 */
	private synchronized byte[] Page(String szPhone, String szStart, int nLimit) throws IOException
	{
		ByteArrayOutputStream theRecords = new ByteArrayOutputStream();
		int nCount = 0;
		ArrayList<Msg> theList = mMsgMap.get(szPhone);
		for (int i = 0; theList != null && i < theList.size() && nCount < nLimit; i++)
		{
			Msg theMsg = theList.get(i);
			if (!szStart.isEmpty() && theMsg.mstrTime.compareTo(szStart) >= 0)
			{
				continue;
			}
			JSONObject jsBody = new JSONObject();
			try
			{
				jsBody.put("_title", theMsg.mstrTitle);
				jsBody.put("_text", theMsg.mstrText);
			}
			catch (Exception e)
			{
			}
			String[] fields = { theMsg.mstrTime, theMsg.mstrId, theMsg.mstrPhone, jsBody.toString(), theMsg.mstrType };
			for (String szField : fields)
			{
				theRecords.write(KUtils.stringToBytes(szField));
				theRecords.write(0);
			}
			nCount++;
		}
		ByteArrayOutputStream theBody = new ByteArrayOutputStream();
		theBody.write(KUtils.short2Bytes((short) nCount));
		theBody.write(theRecords.toByteArray());
		return theBody.toByteArray();
	}

	// ---------------------------------------------------------------- the message service

	/**
	 * The name of a new session with the service, or null when the server does not run.
	 */
	public synchronized String Connect()
	{
		if (mServerSocket == null)
		{
			return null;
		}
		mSessionCount++;
		return "msgzx_" + mSessionCount;
	}

	/**
	 * The number of service requests taken since the start of the process.
	 */
	public int GetReqCount()
	{
		return mReqCount;
	}

	/**
	 * The code the phone may use now (the last one texted to it), or null.
	 */
	public String GetValidCode(String szPhone)
	{
		return mCodeMap.get(szPhone);
	}

	/**
	 * A service request: the function and its fields as a JSON object; the answer reaches l on
	 * the main looper.
	 */
	public void Request(final String szFuncName, final String szParam, final OnAnswerListener l)
	{
		mReqCount++;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject jsParam;
				try
				{
					jsParam = new JSONObject(szParam);
				}
				catch (Exception e)
				{
					jsParam = new JSONObject();
				}
				String szAnswer;
				if (!IsRunning())
				{
					szAnswer = Head(-1, "消息服务未启动", null, null);
				}
				else if (szFuncName.equals("SMSSendYZM"))
				{
					szAnswer = SendYzm(jsParam.optString("Phone"), jsParam.optString("Type"));
				}
				else if (szFuncName.equals("SMS:SendYZM") || szFuncName.equals("SMS:CheckYZM"))
				{
					szAnswer = SmsYzm(jsParam.optString("phoneid"), szFuncName.equals("SMS:CheckYZM") ? jsParam.optString("yzm") : null);
				}
				else if (szFuncName.equals("PULregisterAccount"))
				{
					szAnswer = Register(jsParam.optString("Phone"), jsParam.optString("Pwd"), jsParam.optString("Yzm"));
				}
				else if (szFuncName.equals("Login"))
				{
					szAnswer = Login(jsParam.optInt("LoginType"), jsParam.optString("Phone"), jsParam.optString("Key"));
				}
				else if (szFuncName.equals("GetMsg"))
				{
					szAnswer = GetMsg(jsParam.optString("ID"));
				}
				else if (szFuncName.equals("GetMsgList"))
				{
					szAnswer = GetMsgList(jsParam.optString("Phone"));
				}
				else if (szFuncName.equals("UserFeedback"))
				{
					szAnswer = Feedback(jsParam.optString("Phone"), jsParam.optString("Text").trim());
				}
				else
				{
					szAnswer = T2EE(-1, "不支持的功能:" + szFuncName, null);
				}
				l.OnAnswer(szAnswer);
			}
		});
	}

	private static boolean IsPhone(String szPhone)
	{
		return szPhone.matches("1[0-9]{10}");
	}

	/**
	 * ["[errNo,\"info\",szThird,szFourth]"]; null parts are left out.
	 */
	private static String Head(int nErrNo, String szInfo, String szThird, String szFourth)
	{
		JSONArray jsHead = new JSONArray().put(nErrNo).put(szInfo);
		if (szThird != null)
		{
			jsHead.put(szThird).put(szFourth);
		}
		return new JSONArray().put(jsHead.toString()).toString();
	}

	private static String T2EE(int nErrNo, String szInfo, JSONArray jsRows)
	{
		try
		{
			return new JSONObject().put("ErrorCode", nErrNo).put("ErrorInfo", szInfo)
					.put("Data", jsRows == null ? new JSONArray() : jsRows).toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	private String NewCode()
	{
		return String.format("%06d", mRandom.nextInt(1000000));
	}

	private String SendYzm(String szPhone, String szType)
	{
		if (!IsPhone(szPhone))
		{
			return Head(-1, "手机号码不正确", null, null);
		}
		mCodeMap.put(szPhone, NewCode());
		return Head(0, szType.equals("yyyzm") ? "语音验证码已发送" : "短信验证码已发送", null, null);
	}

	/**
	 * The TQL SMS functions, answered in T2EE: without a code a new one is texted to the phone;
	 * a code is checked against the phone's valid one, which a right one uses up.
	 */
	private String SmsYzm(String szPhone, String szYzm)
	{
		if (szYzm == null)
		{
			if (!IsPhone(szPhone))
			{
				return T2EE(-1, "手机号码不正确", null);
			}
			mCodeMap.put(szPhone, NewCode());
			return T2EE(0, "短信验证码已发送", null);
		}
		if (!szYzm.equals(mCodeMap.get(szPhone)))
		{
			return T2EE(-1, "验证码错误或已失效", null);
		}
		mCodeMap.remove(szPhone);
		return T2EE(0, "验证成功", null);
	}

	/**
	 * A right code opens the account and gives a new code to log in with.
	 */
	private String Register(String szPhone, String szPwd, String szYzm)
	{
		String szCode = mCodeMap.get(szPhone);
		if (szCode == null || !szCode.equals(szYzm))
		{
			return Head(-1, "验证码错误或已失效", null, null);
		}
		if (FindAccount(szPhone) != null)
		{
			return Head(-2, "该手机号已注册", null, null);
		}
		Account theAccount = AddAccount(szPhone, szPwd, "手机用户" + szPhone.substring(7), "", "");
		String szLoginCode = NewCode();
		mCodeMap.put(szPhone, szLoginCode);
		return Head(0, "注册成功", theAccount.mstrTdxId, szLoginCode);
	}

	/**
	 * Password, code (used up by the login), or the token of an earlier login; a login gives a
	 * new token.
	 */
	private String Login(int nLoginType, String szPhone, String szKey)
	{
		Account theAccount = null;
		String szError;
		if (nLoginType == LOGIN_TOKEN && szPhone.isEmpty())
		{
			for (Account a : mAccountList)
			{
				if (!a.mstrToken.isEmpty() && a.mstrToken.equals(szKey))
				{
					theAccount = a;
				}
			}
			szError = "登录已失效,请重新登录";
		}
		else
		{
			theAccount = FindAccount(szPhone);
			if (theAccount == null)
			{
				return T2EE(-1, "账号不存在", null);
			}
			if (nLoginType == LOGIN_PWD)
			{
				szError = theAccount.mstrPwd.isEmpty() ? "该账号未设置密码" : "密码错误";
				theAccount = theAccount.mstrPwd.isEmpty() || !theAccount.mstrPwd.equals(szKey) ? null : theAccount;
			}
			else if (nLoginType == LOGIN_YZM)
			{
				szError = "验证码错误或已失效";
				theAccount = szKey.equals(mCodeMap.get(szPhone)) ? theAccount : null;
				if (theAccount != null)
				{
					mCodeMap.remove(szPhone);
				}
			}
			else
			{
				szError = "登录已失效,请重新登录";
				theAccount = !theAccount.mstrToken.isEmpty() && theAccount.mstrToken.equals(szKey) ? theAccount : null;
			}
		}
		if (theAccount == null)
		{
			return T2EE(-1, szError, null);
		}
		theAccount.mstrToken = Long.toHexString(mRandom.nextLong());
		JSONObject jsRow = new JSONObject();
		try
		{
			jsRow.put("TDXID", theAccount.mstrTdxId).put("ZH", theAccount.mstrPhone).put("ZHMC", theAccount.mstrName)
					.put("Token", theAccount.mstrToken).put("OID", String.valueOf(theAccount.mOid))
					.put("HavePWD", theAccount.mstrPwd.isEmpty() ? "0" : "1").put("RightEx", theAccount.mstrRightEx)
					.put("Remark", theAccount.mstrRemark);
		}
		catch (Exception e)
		{
		}
		return T2EE(0, "登录成功", new JSONArray().put(jsRow));
	}

	private static JSONObject MsgRow(Msg theMsg)
	{
		JSONObject jsRow = new JSONObject();
		try
		{
			jsRow.put("ID", theMsg.mstrId).put("TIME", theMsg.mstrTime).put("TYPE", theMsg.mstrType)
					.put("TITLE", theMsg.mstrTitle).put("TEXT", theMsg.mstrText);
		}
		catch (Exception e)
		{
		}
		return jsRow;
	}

	private String GetMsg(String szId)
	{
		for (ArrayList<Msg> theList : mMsgMap.values())
		{
			for (Msg theMsg : theList)
			{
				if (theMsg.mstrId.equals(szId))
				{
					return T2EE(0, "", new JSONArray().put(MsgRow(theMsg)));
				}
			}
		}
		return T2EE(-1, "消息不存在", null);
	}

	/**
	 * User feedback is kept (the phone, "" none, and the text); an empty text is refused.
	 */
	private String Feedback(String szPhone, String szText)
	{
		if (szText.isEmpty())
		{
			return T2EE(-1, "请输入反馈内容", null);
		}
		mFeedbacks.add(szPhone + ":" + szText);
		return T2EE(0, "感谢您的反馈", null);
	}

	/**
	 * The feedback taken since Start, "phone:text" each.
	 */
	public ArrayList<String> GetFeedbacks()
	{
		return mFeedbacks;
	}

	private String GetMsgList(String szPhone)
	{
		JSONArray jsRows = new JSONArray();
		ArrayList<Msg> theList = mMsgMap.get(szPhone);
		for (int i = 0; theList != null && i < theList.size(); i++)
		{
			jsRows.put(MsgRow(theList.get(i)));
		}
		return T2EE(0, "", jsRows);
	}
}
