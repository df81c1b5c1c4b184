package com.syvitix.tdxMsgZx;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.stub.msg.MsgServer;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The app's session with the message service (the phone accounts of the message centre): SMS
 * codes, registration, logins and the messages. Requests go to the message server (its
 * stand-in, stubs/java com.syvitix.stub.msg.MsgServer) and are answered on the main looper: a
 * login to the login listener, every other request to the OnRecTqlData of its requester (the
 * object GenReqObjID numbered). A send returns 1 when the request went out, -1 without a
 * connection.
 */
public class MsgServiceManager
{
	public static final int LOGIN_TOKEN = MsgServer.LOGIN_TOKEN;
	public static final int LOGIN_PWD = MsgServer.LOGIN_PWD;
	public static final int LOGIN_YZM = MsgServer.LOGIN_YZM;
	public static final int LOGIN_SFDL = MsgServer.LOGIN_SFDL;
	public static final int LOGIN_SSO = MsgServer.LOGIN_SSO;

	/**
	 * Told of each login answer: nErrFlag 0 when it came (the server's own result is
	 * theJIXComm.GetReturnNo(), its text szErrInfo).
	 */
	public interface LoginReusltListener
	{
		void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm);
	}

	/**
	 * The logged-in phone account.
	 */
	public static class YhtZhInfo
	{
		public String mszYhtPhone = "";
		public String mszTdxId = "";
		public String mszToken = "";
		public String mszZhmc = "";
		public String mszSessionName = "";
		public String mszRightEx = "";
		public int mszHavePwd = 0;
		public String mszZHAtype = "";

		public void SetZHAtype(String szZHAtype)
		{
			mszZHAtype = szZHAtype == null ? "" : szZHAtype;
		}
	}

	private MsgServer mSendDataManager;
	private String mszSessionName = "";
	private boolean mbLoginOk = false;
	private YhtZhInfo mYhtZhInfo;
	private LoginReusltListener mLoginListener;
	private HashMap<Integer, Object> mReqObjMap = new HashMap<Integer, Object>();
	private int mLastReqObjID = 0;

	/**
	 * Opens the session with the service; the app is told the outcome on the main looper.
	 */
	public void Connect()
	{
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				String szSessionName = MsgServer.getInstance().Connect();
				mSendDataManager = szSessionName == null ? null : MsgServer.getInstance();
				mszSessionName = szSessionName == null ? "" : szSessionName;
				tdxAppFuncs.getInstance().OnServiceConn(szSessionName == null ? -1 : 0, mszSessionName);
			}
		});
	}

	/**
	 * The connection to the service; null when there is none.
	 */
	public Object GetSendDataManager()
	{
		return mSendDataManager;
	}

	public boolean IsLoginOk()
	{
		return mbLoginOk;
	}

	public void SetLoginFlag(boolean bLoginOk, String szSessionName)
	{
		mbLoginOk = bLoginOk;
		mszSessionName = szSessionName;
	}

	public YhtZhInfo GetYhtZhInfo()
	{
		return mYhtZhInfo;
	}

	public void SetYhtZhInfo(YhtZhInfo info)
	{
		mYhtZhInfo = info;
	}

	public YhtZhInfo GenYhtZhInfo(String szPhone, String szTdxId)
	{
		YhtZhInfo info = new YhtZhInfo();
		info.mszYhtPhone = szPhone;
		info.mszTdxId = szTdxId;
		return info;
	}

	/**
	 * The listener of the login answers; it replaces the one before.
	 */
	public void RegisterLoginReusltListener(LoginReusltListener l)
	{
		mLoginListener = l;
	}

	/**
	 * The id under which the requester (a tdxTxInterface) gets the answer of its request; the
	 * requester is let go with that answer.
	 */
	public int GenReqObjID(Object theReqObj)
	{
		mLastReqObjID++;
		mReqObjMap.put(mLastReqObjID, theReqObj);
		return mLastReqObjID;
	}

	/**
	 * An SMS (or, szType "yyyzm", voice) code to the phone for the function szFuncName.
	 */
	public int SMSSendYZM(String szSendMark, String szPhone, int nReqObjID, String szFuncName, String szType)
	{
		return Send(szSendMark, nReqObjID, "SMSSendYZM", Param("Phone", szPhone, "Func", szFuncName, "Type", szType));
	}

	/**
	 * A TQL request of the service ("SMS:SendYZM", "SMS:CheckYZM"); its content is a JSON array
	 * holding the object of its fields. Its T2EE answer goes to the requester.
	 */
	public int SendTql(String szSendMark, int nReqObjID, String szTqlName, String szTqlCont)
	{
		JSONObject jsParam;
		try
		{
			jsParam = new org.json.JSONArray(szTqlCont).getJSONObject(0);
		}
		catch (Exception e)
		{
			jsParam = new JSONObject();
		}
		return Send(szSendMark, nReqObjID, szTqlName, jsParam);
	}

	public int PULregisterAccount(String szSendMark, String szPhone, String szPwd, String szYzm, int nReqObjID,
			int nRegType, String szDevId)
	{
		return Send(szSendMark, nReqObjID, "PULregisterAccount", Param("Phone", szPhone, "Pwd", szPwd, "Yzm", szYzm,
				"RegType", String.valueOf(nRegType), "DevId", szDevId));
	}

	/**
	 * A message by its id: ID, TIME, TYPE, TITLE, TEXT.
	 */
	public int GetMsg(String szSendMark, String szMsgId, int nReqObjID)
	{
		return Send(szSendMark, nReqObjID, "GetMsg", Param("ID", szMsgId));
	}

	/**
	 * The messages of a phone ("" those for everybody), newest first: a row each as GetMsg.
	 */
	public int GetMsgList(String szSendMark, String szPhone, int nReqObjID)
	{
		return Send(szSendMark, nReqObjID, "GetMsgList", Param("Phone", szPhone));
	}

	/**
	 * User feedback: the text, with the phone of the account ("" none); the T2EE answer says
	 * whether it was taken.
	 */
	public int SendYhfk(String szSendMark, String szPhone, String szText, int nReqObjID)
	{
		return Send(szSendMark, nReqObjID, "UserFeedback", Param("Phone", szPhone, "Text", szText));
	}

	public int LoginMsgZx(String szPhone, String szPwd, String szJsonExt, String szDevId)
	{
		return Login(LOGIN_PWD, szPhone, szPwd, szJsonExt, szDevId, "");
	}

	/**
	 * The password login of an account of the class szZhlb.
	 */
	public int LoginMsgZxExGg(String szPhone, String szPwd, String szJsonExt, String szDevId, String szZhlb)
	{
		return Login(LOGIN_PWD, szPhone, szPwd, szJsonExt, szDevId, szZhlb);
	}

	public int LoginMsgZxByYzm(String szPhone, String szYzm, String szJsonExt, String szDevId)
	{
		return Login(LOGIN_YZM, szPhone, szYzm, szJsonExt, szDevId, "");
	}

	public int LoginMsgZxByToken(String szPhone, String szToken, String szJsonExt, String szDevId)
	{
		return Login(LOGIN_TOKEN, szPhone, szToken, szJsonExt, szDevId, "");
	}

	public int LoginMsgZxSfdl(String szPhone, String szToken, String szJsonExt, String szDevId)
	{
		return Login(LOGIN_SFDL, szPhone, szToken, szJsonExt, szDevId, "");
	}

	public int LoginMsgZxBySso(String szPhone, String szToken, String szSsoPhone)
	{
		return Login(LOGIN_SSO, szPhone, szToken, "", "", "");
	}

	private int Login(final int nLoginType, String szPhone, String szKey, String szJsonExt, String szDevId,
			String szZhlb)
	{
		if (mSendDataManager == null)
			return -1;
		JSONObject jsParam = Param("Phone", szPhone, "Key", szKey, "Ext", szJsonExt, "DevId", szDevId, "Zhlb", szZhlb);
		try
		{
			jsParam.put("LoginType", nLoginType);
		}
		catch (Exception e)
		{
		}
		mSendDataManager.Request("Login", jsParam.toString(), new MsgServer.OnAnswerListener()
		{
			@Override
			public void OnAnswer(String szAnswer)
			{
				JIXCommon theJIXComm = new JIXCommon(szAnswer);
				if (mLoginListener != null)
					mLoginListener.OnLoginReuslt(0, theJIXComm.GetErrmsg(), nLoginType, mszSessionName, theJIXComm);
			}
		});
		return 1;
	}

	private int Send(final String szSendMark, final int nReqObjID, final String szFuncName, JSONObject jsParam)
	{
		if (mSendDataManager == null)
			return -1;
		mSendDataManager.Request(szFuncName, jsParam.toString(), new MsgServer.OnAnswerListener()
		{
			@Override
			public void OnAnswer(String szAnswer)
			{
				Object theReqObj = mReqObjMap.remove(nReqObjID);
				if (theReqObj instanceof tdxTxInterface)
					((tdxTxInterface) theReqObj).OnRecTqlData(mszSessionName, szFuncName, 0, szAnswer, szSendMark,
							new JIXCommon(szAnswer));
			}
		});
		return 1;
	}

	/**
	 * A JSON object of key, value, key, value...
	 */
	private static JSONObject Param(String... kv)
	{
		JSONObject jsParam = new JSONObject();
		try
		{
			for (int i = 0; i + 1 < kv.length; i += 2)
				jsParam.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		catch (Exception e)
		{
		}
		return jsParam;
	}
}
