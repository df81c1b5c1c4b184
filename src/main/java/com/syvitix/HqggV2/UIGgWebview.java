/*
 * Shows a web page as a child page of the stock detail view, loading either a local page under the
 * user path's webApp/app folder or an absolute http/https URL, and bridges JavaScript calls from
 * that page to native requests. setBundleData chooses the page, InitView builds the tdxWebView and
 * listens for size and load events, and InitState reloads the page for the current stock. While
 * reloading, the webview stays hidden until the load finishes or 1500 ms pass. onNotify turns
 * JavaScript-to-native messages into MPFILEREQ or InfoTitleReq requests and carries the caller's
 * id, function name and callback in a "tdx_attach" JSON array. SetViewInfo and JsTpAns read the
 * answer back and call the page's JavaScript callback through loadUrl.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//====================================================================
// 详细说明: 模块界面
//====================================================================
public class UIGgWebview extends UIHqggChildViewBase
{
    /**
     * Message code posted on mLocalHandler by InitState; when it fires, a webview still hidden
     * after a reload is made visible.
     */
    private final static int  MSG_SHOWWEBVIEW = 1;
    public tdxWebView mWebView;

	public UIGgWebview(Context context) 
	{
		super(context);
		// Set in the constructor so the value is already in place when InitView runs the base
		// initialisation.
		mNativeClass = "CUIHqWebView";
	}

    // 设置网页信息
    private String mszCode = "";
    private String mszZqmc = "";
    /**
     * Stays 0 with an empty code until SetZqInfo is called, and those defaults are what
     * SetCurGgxInfo passes on.
     */
    private int    mSetcode = 0;

    /**
     * Static, so every instance shares the counter, and each InitView takes the next id: 1, 2, 3
     * and so on within the process.
     */
    private static int mGGWebViewID = 1;

    // 网址
    private String mstrUrl = "";

    @Override // 初始化UI
    public View InitView(Handler ahandler, Context context) 
	{
		super.InitView(ahandler, context);
        mWebView = new  tdxWebView(mHandler, mContext, this, nNativeViewPtr, mGGWebViewID++, true);
        SetShowView(mWebView.GetShowView());
        // Sends the stock set through SetZqInfo to the web control, so SetZqInfo must run before
        // InitView for the page to see it.
        mWebView.SetCurGgxInfo(mSetcode, mszCode);

        mWebView.SetTdxViewOemListener(mOemListener);

		// 本地文件
        String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl;
		if(!TextUtils.isEmpty(mstrUrl)
		   && (mstrUrl.startsWith("http:") || mstrUrl.startsWith("https:")))
		{
			szXwUrl = mstrUrl;
		}
        mWebView.loadUrl(szXwUrl);
        mWebView.ForceCreateWebView();

        // Only "tdxSetWebviewSize" is acted on; every call, handled or not, returns an empty
        // string to the page.
        mWebView.SetTdxWebCallListener (new tdxWebView.tdxWebCallListener()
        {
            @Override
            public String onTdxWebCall(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID, tdxModuleInterface.tdxModeuleWebCallListener l)
            {
                if(TextUtils.equals(tdxFuncName, "tdxSetWebviewSize"))
                {
                    Log.e("zzy", tdxFuncParam);
                    //解析 设置高度
                    try {
                        JSONObject jsonObject = new JSONObject(tdxFuncParam);
                        int nHeight = jsonObject.getInt("Height");
                        // The height is changed only when the layout is not MATCH_PARENT, so a
                        // full-height layout is never shrunk. A missing or non-integer "Height"
                        // throws JSONException, which is logged, and the size stays as it was.
                        if(mWebView.GetShowView().getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT)
                        {
                            // The page reports its height in web pixels, and GetHeightByWebPX
                            // converts that into the layout's units.
                            mWebView.GetShowView().getLayoutParams().height = tdxAppFuncs.getInstance().GetHeightByWebPX(nHeight);
                            mWebView.GetShowView().requestLayout();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        });
        mWebView.SetTdxWebViewListener(new tdxWebView.tdxWebViewListener()
        {
            @Override
            public void onProgressChanged(int nWebId, int newProgress)
            {

            }

            @Override
            public void onResetSize(int nWebId, float nHeight)
            {
                // Unlike the JavaScript size call, this resize applies only to a WRAP_CONTENT
                // layout, so fixed heights ignore height changes reported by the page.
                ViewGroup.LayoutParams theLPWebView = mWebView.GetShowView().getLayoutParams();
                if (theLPWebView != null && theLPWebView.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    theLPWebView.height = tdxAppFuncs.getInstance().GetHeightByWebPX((int) nHeight);
                    mWebView.GetShowView().requestLayout();
                }
            }

            @Override
            public void beginLoadUrl(int nWebId)
            {

            }

            @Override
            public void LoadFinished(int nWebId)
            {
                // The load has finished, so the pending timeout from InitState is dropped and the
                // view is shown at once.
                mLocalHandler.removeMessages(MSG_SHOWWEBVIEW);
                mWebView.GetWebView().setVisibility(View.VISIBLE);
            }
        });
        return mWebView.GetShowView();
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name) 
    {
        mSetcode = setcode;
        // Null code or name is stored as an empty string, so later SetCurGgxInfo calls never
        // receive null.
        mszCode = code == null ? "" : code;
        mszZqmc = name == null ? "" : name;
    }

    @Override
    public void setBundleData(Bundle data) 
	{
        super.setBundleData(data);
        if (null != data) 
		{
            // The "webpage" extra wins; if it is absent, getString yields null and the check below
            // falls back.
            mstrUrl = data.getString("webpage");
        }
		if(TextUtils.isEmpty(mstrUrl) && mTdxBaseItemInfo != null)
		{
			// The item's run tag gives the page when the bundle gives none or an empty one.
			mstrUrl = mTdxBaseItemInfo.mstrRunTag;
		}
    }

	@Override//初始化界面状态
	public void InitState()
	{
		super.InitState();
		if(mWebView != null)
		{
            // Clears any timeout left from an earlier call, so at most one reveal is pending for
            // each reload.
            mLocalHandler.removeMessages(MSG_SHOWWEBVIEW);
            int nPosY = mWebView.GetWebView().getScrollY();
            if(nPosY > 0)
            {
                // Returns the page to the top before the new load, so a new stock does not open at
                // the last scroll position.
                mWebView.GetWebView().scrollTo(0, 0);
            }

			mWebView.SetCurGgxInfo(mSetcode, mszCode);
            String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mstrUrl;
            if(!TextUtils.isEmpty(mstrUrl)
                    && (mstrUrl.startsWith("http:") || mstrUrl.startsWith("https:")))
            {
                szXwUrl = mstrUrl;
            }
            // Hidden before loading, then revealed by LoadFinished or by the 1500 ms message,
            // whichever comes first; the delayed message does nothing if the view is already
            // visible.
            mWebView.GetWebView().setVisibility(View.INVISIBLE);
            mLocalHandler.sendEmptyMessageDelayed(MSG_SHOWWEBVIEW, 1500);
            mWebView.loadUrl(szXwUrl);
            mWebView.SetTdxViewOemListener(mOemListener);
		}
	}
	
	@Override
	public View GetScrollView() 
	{
		// Gives the inner webview as the scrolling view; mWebView is set only in InitView, so this
		// relies on InitView having run.
		return mWebView.GetWebView();
	}

	@Override
	public void ExitView() 
	{
		super.ExitView();
		if (mWebView != null) 
		{
			mWebView.destroy();
		}
	}
	///============ for webapp ==================
    public int SetViewInfo(final String strType, String szJsonResult) {
        // For MPFILEREQ the answer's "buf" and "tdx_attach" fields are read. A JSON error leaves
        // both empty, and the page callback is still built.
        if (strType.equals("MPFILEREQ")) {
            String szCont = "";
            String tdxAttach = "";
            try {
                JSONObject theResult = new JSONObject(szJsonResult);
                szCont = theResult.optString("buf");
                tdxAttach = theResult.optString("tdx_attach");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (szCont != null) {
                // Both escaped and real line breaks are removed because the content is placed
                // inside a single-quoted JavaScript string literal.
                szCont = szCont.replace("\\r\\n", "").replace("\r\n", "").replace("\\n", "").replace("\n", "");
            } else {
                return 0;
            }
            String szFuncName;
            String szID;
            String szCallBack;
            try {
                // onNotify built this array as [id, function name, file name, callback], which is
                // why the callback is read from index 3 and index 2 is skipped.
                JSONArray jsArr = new JSONArray(tdxAttach);
                szFuncName = jsArr.getString(1);
                szID = jsArr.getString(0);
                szCallBack = jsArr.getString(3);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastTs("解析返回数据出错.");
                // After a parse failure all three fields fall back to empty strings.
                szID = "";
                szCallBack = "";
                szFuncName = "";
            }

            // For example, callback "cb", id "7", function "f" and content it's give
            // javascript:cb('7','f',0,'it\'s'); the 0 takes the place of a result code.
            String szJsFunc = "javascript:" + szCallBack + "('" + szID + "','" + szFuncName + "',0,'" + escJsStr(szCont) + "')";
            mWebView.loadUrl(szJsFunc);
        } else if (strType.equals("InfoTitleReq")) {
            try {
                JSONObject theResult = new JSONObject(szJsonResult);
                String tdxAttach = theResult.optString("tdx_attach");
                // The attach array is removed so the page receives only the answer's own fields.
                theResult.remove("tdx_attach");
                JSONArray jsArr = new JSONArray(tdxAttach);
                String szFuncName = jsArr.getString(1);
                String szID = jsArr.getString(0);
                // For an info-title request onNotify built the array as [id, function name,
                // callback], so here the callback sits at index 2.
                String szCallBack = jsArr.getString(2);
                String szJsFunc = "javascript:" + szCallBack + "('" + szID + "','" + szFuncName + "',0,'" + escJsStr(theResult.toString()) + "')";
                mWebView.loadUrl(szJsFunc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates this view.
     */
    private Handler mLocalHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case MSG_SHOWWEBVIEW:
                    // Acts only on an INVISIBLE view, so a page that LoadFinished has already
                    // shown is left untouched.
                    if(mWebView != null && mWebView.GetWebView() !=null && mWebView.GetWebView().getVisibility() == View.INVISIBLE)
                    {
                        mWebView.GetWebView().setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int onNotify(int nMsgID,tdxParam param, int nCtrlPtr)
    {
        switch (nMsgID)
        {
            case HandleMessage.TDXMSG_HQPZ:
                // This notice reaches the OEM listener as a "HQSCEDIT" callback message; after the
                // switch the message also goes to the base class.
                if(mOemListener != null)
                {
                    tdxCallBackMsg theCallBack = new tdxCallBackMsg("HQSCEDIT");
                    mOemListener.onOemNotify(theCallBack.GetMsgObj());
                }
                break;
            case HandleMessage.TDXWEBVIEWMSG_JSTOLOCAL:
            {
                // The four parameters are, in order, the caller's id, the JavaScript function
                // name, a JSON data string and the callback name.
                String szID = param.getParamByNo(0);
                String szFuncName = param.getParamByNo(1);
                String szData = param.getParamByNo(2);
                String szCallBack = param.getParamByNo(3);

                // The request data gets a "tdx_attach" array of [id, function, callback] and is
                // sent as InfoTitleReq. If the data is not valid JSON, the error is logged and no
                // request is sent.
                if (szFuncName.equals("mp_infotitle_req")) {
                    JSONArray theJsonArray = new JSONArray();
                    theJsonArray.put(szID);
                    theJsonArray.put(szFuncName);
                    theJsonArray.put(szCallBack);
                    String tdxAttach = theJsonArray.toString();
                    try {
                        JSONObject theReqJson = new JSONObject(szData);
                        theReqJson.put("tdx_attach", tdxAttach);
                        ReqInfoTitle(theReqJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break ;
                }

                // Any other function name is treated as a file request, and its data must include
                // "filetype" and "filename".
                tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);
                String szFileName;

                // 解析文件名
                try {
                    // The file type is read but not kept; a JSONException from either read shows a
                    // toast and returns 0, so the base onNotify is not reached.
                    tmpJsonObj.GetString("filetype");
                    szFileName = tmpJsonObj.GetString("filename");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastTs("解析文件名出错.");
                    return 0;
                }
                // 保存js函数信息
                JSONArray theJsonArray = new JSONArray();
                // Order matters: SetViewInfo reads id at 0, function at 1 and callback at 3.
                theJsonArray.put(szID);
                theJsonArray.put(szFuncName);
                theJsonArray.put(szFileName);
                theJsonArray.put(szCallBack);
                String tdxAttach = theJsonArray.toString();

                // 请求文件
                ReqFile(szFileName, 0, 0, MAX_FILELEN, tdxAttach);
            }
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID,param,nCtrlPtr);
    }

    /**
     * 1024 * 30 = 30720 is the largest length asked for. The request starts at position 0 with
     * flag 0, so data past that length is not requested here.
     */
    private static final int MAX_FILELEN = 1024 * 30;

    /**
     * Packs the file request into JSON, and the answer comes back through
     * SetViewInfo("MPFILEREQ").
     */
    public void ReqFile(String fileName, long flag, long pos, long wantlen, String tdxAttach) {
        final JSONObject theJson = new JSONObject();
        try {
            theJson.put("filename", fileName);
            theJson.put("flag", flag);
            theJson.put("pos", pos);
            theJson.put("wantlen", wantlen);
            theJson.put("tdx_attach", tdxAttach);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The exception callback is empty, so a failed request sends nothing back to the page.
        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("MPFILEREQ", theJson.toString(), new ITdxHqRecCallBack() {
            @Override
            public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, final String szJsonResult, String szSendMark)
            {
                SetViewInfo("MPFILEREQ", szJsonResult);
            }

            @Override
            public void exception(int nErrCode, String szErrMsg) 
			{

            }
        });
    }

    public void ReqInfoTitle(String szReqCont)
    {
        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("InfoTitleReq", szReqCont, new ITdxHqRecCallBack() {
            @Override
            public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, final String szJsonResult, String szSendMark) {
                // The answer goes to SetViewInfo under the same type name used for the request, so
                // the reply reaches the InfoTitleReq branch.
                UIGgWebview.this.SetViewInfo("InfoTitleReq", szJsonResult);
            }

            @Override
            public void exception(int nErrCode, String szErrMsg) {

            }
        });
    }

    @Override
    public int JsTpAns(int tdxWebId, String id, int nResult,  String szName, String SzCont, String szCallback)
    {
        // Returns 0 without touching the page when there is no callback name or no content.
        if(szCallback == null || szCallback.length() == 0 || SzCont == null)
        {
            return 0;
        }
        // The content is escaped first and then each CRLF becomes <br />, so "a\r\nb" reaches the
        // page as 'a<br />b'; the id is inserted without escaping.
        String szJsFunc = "javascript:" + szCallback + "('" + id + "'," + "'" + escJsStr(szName) + "'," + nResult + "," + "'" + escJsStr(SzCont).replace("\r\n", "<br />") + "')";
        mWebView.loadUrl(szJsFunc);
        return 0;
    }

    private static String escJsStr(String s)
    {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a'b\c becomes a\'b\\c.
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }
}
