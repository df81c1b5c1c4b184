/*
 * Page calls come in on the JavaScript bridge thread and are only posted to mHandler, so every
 * answer is asynchronous. On the handler thread OnTdxFuncCall checks five fixed function names,
 * then offers the call to the owner listener, the app modules and the OEM listener, stopping at
 * the first that takes it. Answers return through CallBackJs as a javascript: URL loaded on
 * mTdxWebViewIn. mSetcode and mszCode are package fields written by tdxWebView.SetCurGgxInfo.
 */
package com.syvitix.Control;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxOemListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native side of a web page: the page calls tdxAndroid.tdxFuncCall(func, param, callBack,
 * pageId) and gets its answer as "javascript:callBack('pageId','func',errFlag,'result')". The
 * audio calls go to the app's radio manager, the module calls of the page to its listeners,
 * the rest to the web view's owner, then to the modules, then to the OEM listener.
 */
public class tdxWebViewCtroller
{
	/**
	 * tdxWebView registers the controller under this name with addJavascriptInterface, so the page
	 * calls it as tdxAndroid.
	 */
	public static final String JS_INTERFACE_NAME = "tdxAndroid";

	private ITdxWebViewInterface mTdxWebViewIn;
	private Handler mHandler;
	private OnOpenNativeModuleListener mOnOpenNativeModuleListener;
	private OnSubModuleViewMsgListener mOnSubModuleViewMsgListener;
	tdxWebView.tdxWebCallListener mTdxWebCallListener;
	tdxOemListener mOemListener;
	/**
	 * Stays 0 and an empty code until SetCurGgxInfo is called.
	 */
	int mSetcode = 0;
	String mszCode = "";

	/**
	 * Told of the answer to a function call that tdxAppFuncs.tdxFuncCall handed to the modules.
	 */
	public interface tdxWebCallListener
	{
		void onCallBackListener(String tdxMark, String tdxFuncName, int nErrFlag, String tdxResult);
	}

	public interface OnOpenNativeModuleListener
	{
		void OnOpenNativeModule(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID);
	}

	public interface OnSubModuleViewMsgListener
	{
		void OnSubModuleViewMsg(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID);
	}

	public tdxWebViewCtroller(ITdxWebViewInterface theWebViewIn, Handler theHandler)
	{
		mTdxWebViewIn = theWebViewIn;
		// Without a handler, calls run on the main looper.
		mHandler = theHandler != null ? theHandler : new Handler(Looper.getMainLooper());
	}

	public ITdxWebViewInterface GetTdxWebViewIn()
	{
		return mTdxWebViewIn;
	}

	public void SetOnOpenNativeModuleListener(OnOpenNativeModuleListener l)
	{
		mOnOpenNativeModuleListener = l;
	}

	public void SetOnSubModuleViewMsgListener(OnSubModuleViewMsgListener l)
	{
		mOnSubModuleViewMsgListener = l;
	}

	/**
	 * Called by the page (on the JS thread); handled on the main thread.
	 */
	@JavascriptInterface
	public String tdxFuncCall(final String tdxFuncName, final String tdxFuncParam, final String tdxCallBack,
			final String tdxPageID)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Nulls become empty strings so later equals calls and string building never meet
				// null.
				OnTdxFuncCall(tdxFuncName == null ? "" : tdxFuncName, tdxFuncParam == null ? "" : tdxFuncParam,
						tdxCallBack == null ? "" : tdxCallBack, tdxPageID == null ? "" : tdxPageID);
			}
		});
		// The return value carries nothing; answers come only through the page's callback.
		return "";
	}

	private void OnTdxFuncCall(String tdxFuncName, String tdxFuncParam, final String tdxCallBack, String tdxPageID)
	{
		// May be null; then both audio calls are dropped.
		IRadioWebManageInterface theRadioWebMan = tdxAppFuncs.getInstance().GetRadioWebManager();
		if (tdxFuncName.equals("tdxRegRadioWeb"))
		{
			// the page's callback gets 'play' and 'stop'
			if (theRadioWebMan != null)
				theRadioWebMan.RegisterRadioweb(this, tdxCallBack);
			return;
		}
		if (tdxFuncName.equals("tdxRadioWebOper"))
		{
			// {"OperType":"play|stop|allstop|vanish","OperParam":the title, or {"OtherParam":..}}
			JSONObject theParam = ParseJson(tdxFuncParam);
			if (theRadioWebMan != null)
				theRadioWebMan.SendRadioWebOper(this, theParam.optString("OperType"), theParam.optString("OperParam"));
			return;
		}
		if (tdxFuncName.equals("tdxOpenNativeModule"))
		{
			if (mOnOpenNativeModuleListener != null)
				mOnOpenNativeModuleListener.OnOpenNativeModule(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
			return;
		}
		if (tdxFuncName.equals("tdxSubModuleViewMsg"))
		{
			if (mOnSubModuleViewMsgListener != null)
				mOnSubModuleViewMsgListener.OnSubModuleViewMsg(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID);
			return;
		}
		if (tdxFuncName.equals("tdxGetCurGgxInfo"))
		{
			JSONObject theGgxx = new JSONObject();
			try
			{
				theGgxx.put("ZQSETCODE", mSetcode);
				theGgxx.put("ZQCODE", mszCode);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// Answers at once with flag 0, e.g. setcode 1 and code 600000 give
			// {"ZQSETCODE":1,"ZQCODE":"600000"}.
			CallBackJs(tdxCallBack, tdxPageID, tdxFuncName, 0, theGgxx.toString());
			return;
		}

		// Lets the owner answer later with its own callback name and page id.
		tdxModuleInterface.tdxModeuleWebCallListener l = new tdxModuleInterface.tdxModeuleWebCallListener()
		{
			@Override
			public void onCallBackListener(String szPageId, String szFuncName, String szCallBack, int nErrFlag,
					String szResult, String szResultType)
			{
				CallBackJs(szCallBack, szPageId, szFuncName, nErrFlag, szResult);
			}
		};
		// The owner takes the call unless it returns exactly NOPROCESS; a null return also counts
		// as taken.
		if (mTdxWebCallListener != null && !tdxAppFuncs.NOPROCESS.equals(
				mTdxWebCallListener.onTdxWebCall(tdxFuncName, tdxFuncParam, tdxCallBack, tdxPageID, l)))
			return;
		String szRet = tdxAppFuncs.getInstance().tdxFuncCall(tdxPageID, tdxFuncName, tdxFuncParam,
				new tdxWebCallListener()
				{
					@Override
					public void onCallBackListener(String tdxMark, String szFuncName, int nErrFlag, String tdxResult)
					{
						// Keeps the page's callback name but uses the mark handed back as the page
						// id.
						CallBackJs(tdxCallBack, tdxMark, szFuncName, nErrFlag, tdxResult);
					}
				});
		// Reached only when the modules also return NOPROCESS; with no OEM listener the page gets
		// no answer.
		if (tdxAppFuncs.NOPROCESS.equals(szRet) && mOemListener != null)
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg(tdxFuncName);
			theMsg.SetParam(tdxFuncParam);
			theMsg.SetParam(tdxCallBack);
			theMsg.SetParam(tdxPageID);
			mOemListener.onOemNotify(theMsg.GetMsgObj());
		}
	}

	private void CallBackJs(String szCallBack, String szPageId, String szFuncName, int nErrFlag, String szResult)
	{
		if (szCallBack == null || szCallBack.isEmpty())
			return;
		// E.g. callback cb, page p1, func f, flag 0 and result it's give
		// javascript:cb('p1','f',0,'it\'s').
		mTdxWebViewIn.loadUrl("javascript:" + szCallBack + "('" + Escape(szPageId) + "','" + Escape(szFuncName)
				+ "'," + nErrFlag + ",'" + Escape(szResult) + "')");
	}

	/**
	 * The text as the inside of a single-quoted JS string.
	 */
	private static String Escape(String szText)
	{
		if (szText == null)
			return "";
		// Backslashes are doubled first, or those added before quotes would be doubled too.
		return szText.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	private static JSONObject ParseJson(String szJson)
	{
		try
		{
			return new JSONObject(szJson);
		}
		catch (JSONException e)
		{
			return new JSONObject();
		}
	}
}
