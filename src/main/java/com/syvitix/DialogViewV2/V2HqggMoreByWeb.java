/*
 * Shows a popup with a local web page in its top part and a dimmed strip below it, and feeds that
 * page data for one current security. SetZqInfo sets the security as a setcode and code pair and
 * clears old data. SetHqggData and SetAHData accept only JSON whose setcode and code match it,
 * cache the accepted text and push it to the page through the page functions setHqggPopData and
 * setAHPopData. The web view exists only after the first ShowPopWindow, so data that arrives
 * earlier is only cached. The page gets that data when it sends initPkData or initAHData. The page
 * can also resize itself or ask to open a module, which is forwarded to the open listener before
 * the popup closes.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.Control.tdxWebView;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.javaControlV2.tdxHpPopWindow;

import org.json.JSONArray;
import org.json.JSONObject;

/// <summary>
/// 快捷版个股行情-----更多
/// </summary>
public class V2HqggMoreByWeb {
    private LinearLayout mLayout;
    private LinearLayout mTopView;
    private LinearLayout mBottomView;
	private tdxWebView mTdxWebView;
	private tdxHpPopWindow mPopupView;
	private Context mContext;
	private int mBackColor;//背景颜色
	/**
	 * mSetcode and mszCode form the filter that incoming data must match; 0 and "" after
	 * ClearData.
	 */
	private String mszCode = "";
	private int mSetcode = 0;
	private OnClosePopListener mOnClosePopListener;
	/**
	 * Last accepted payloads, replayed to the page when it asks for them.
	 */
	private String mszHqggData = "";
	private String mszAHData = "";
	public interface OnClosePopListener {
		void ClosePop();
	}

	public V2HqggMoreByWeb(Context context) {
		this.mTdxWebView = null;
		mContext = context;
		mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");
	}

	/**
	 * Null or unparsable text returns false. Example: {"setcode":1,"code":"600000"} matches only
	 * when mSetcode is 1 and mszCode is "600000". Missing keys default to 0 and "", so with the
	 * cleared state a payload without either key also matches.
	 */
	public boolean IsForCurActivityZqInfo(String szData)
	{
		boolean bRet=false;
		if(szData != null)
		{
			try {
				JSONObject jsObj=new JSONObject(szData);
				int nSetcode=jsObj.optInt("setcode",0);
				String szCode=jsObj.optString("code","");
				if(nSetcode==mSetcode && szCode!=null && szCode.contentEquals(mszCode))
				{
					bRet=true;//属于当前证券的数据
				}
			} catch (Exception e) {
			}
		}
		return bRet;
	}
	/**
	 * Same check as IsForCurActivityZqInfo, but it reads the keys CopperSetcode and CopperCode
	 * instead.
	 */
	public boolean IsAHDataForCurActivityZqInfo(String szData)
	{
		boolean bRet=false;
		if(szData != null)
		{
			try {
				JSONObject jsObj=new JSONObject(szData);
				int nSetcode=jsObj.optInt("CopperSetcode",0);
				String szCode=jsObj.optString("CopperCode","");
				if(nSetcode==mSetcode && szCode!=null && szCode.contentEquals(mszCode))
				{
					bRet=true;//属于当前证券的数据
				}
			} catch (Exception e) {
			}
		}
		return bRet;
	}
	/**
	 * The empty strings are still pushed, because SetWebJsAns only skips null content, so the page
	 * is told to clear what it shows.
	 */
	public void ClearData()
	{
		mSetcode=0;
		mszCode="";
		mszAHData="";
		mszHqggData="";
		SetWebJsAns(mszAHData,"setAHPopData");
		SetWebJsAns(mszHqggData,"setHqggPopData");
	}

	/**
	 * The "data" field holds a JSON array as text, and each element is read as a string and parsed
	 * as an object. The rebuilt array replaces that text, so the page receives real objects:
	 * "data":"[\"{\\\"a\\\":1}\"]" becomes "data":[{"a":1}]. A missing or empty "data" returns
	 * early, and any element that fails to parse abandons the whole update, leaving the cache
	 * unchanged.
	 */
	public void SetHqggData(String szData)
	{
		if(!IsForCurActivityZqInfo(szData))
		{
			return;
		}
		if(szData != null)
		{
			try {
				JSONObject obj=new JSONObject(szData);
				if(obj!=null)
				{
					String szBuf=obj.optString("data","");
					if(szBuf==null || szBuf.isEmpty())
					{
						return;
					}
					JSONArray jsBuf=new JSONArray(szBuf);
					if(jsBuf!=null)
					{
						JSONArray processJsArr = new JSONArray();// 重新生成数组
						for (int i = 0; i < jsBuf.length(); i++)
						{
							JSONObject objItem = new JSONObject(jsBuf.getString(i));
							if (objItem != null)
							{
								processJsArr.put(objItem);
							}
						}
						obj.put("data", processJsArr);
						SetWebJsAns(obj.toString(),"setHqggPopData");
						// The result is cached even when no web view exists yet, so initPkData can
						// deliver it later.
						mszHqggData=obj.toString();
					}
				}
			} catch (Exception e) {
				
			}
		}
	}

	public void SetAHData(String szData)
	{
		if(!IsAHDataForCurActivityZqInfo(szData))//CopperSetcode  CopperCode
		{
			return;
		}
		// Unlike the other data, this text is stored and pushed unchanged.
		mszAHData=szData;
		SetWebJsAns(szData,"setAHPopData");
	}

	/**
	 * Does nothing without a web view, with an empty callback or with null content. Backslashes
	 * are escaped first; if they were escaped later, the backslashes added for quotes and line
	 * breaks would be doubled. Example: content it's with callback setAHPopData loads
	 * javascript:setAHPopData('it\'s').
	 */
	private void SetWebJsAns(String SzCont, String szCallback)
	{
		if (this.mTdxWebView != null && szCallback != null && szCallback.length() != 0 && SzCont != null) {
			// 转义内容，使其作为单引号字符串原样传给网页
			String szEscaped = SzCont.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
			String szJsFunc = "javascript:" + szCallback + "('" + szEscaped + "')";
			if (this.mTdxWebView != null) {
				this.mTdxWebView.loadUrl(szJsFunc);
			}
		}
	}
	public void ResetWebHeight(int nHeight) 
	{
		if(this.mTdxWebView!=null && this.mTdxWebView.GetShowView()!=null&&this.mTdxWebView.getLayoutParams()!=null)
		{
			// The height is given in page pixels and converted by GetHeightByWebPX before layout
			// is requested again.
			this.mTdxWebView.getLayoutParams().height=tdxAppFuncs.getInstance().GetHeightByWebPX(nHeight);
			this.mTdxWebView.GetShowView().requestLayout();
		}
	}
	/*
	 * 初始化
	 * */
	public View InitView(Context context) {
		this.mLayout = new LinearLayout(context);
		this.mLayout.setOrientation(LinearLayout.VERTICAL);
		// The grey, partly transparent strip fills the rest of the full-screen popup and dismisses
		// it on touch; returning false leaves the touch unconsumed.
		this.mBottomView = new LinearLayout(context);
		this.mBottomView.setBackgroundColor(Color.rgb(80, 80, 80));
		this.mBottomView.setAlpha(0.45f);
		this.mBottomView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (mPopupView != null) {
					mPopupView.dismiss();
				}
				return false;
			}
		});

		LinearLayout.LayoutParams lp_t = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp_b = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);

		// Must run before the addView calls because it creates mTopView.
		InitCenterView();
		this.mLayout.addView(this.mTopView, lp_t);
		this.mLayout.addView(this.mBottomView, lp_b);
		return this.mLayout;
	}

    /**
     * 初始化顶部网页视图
     * */
    private View InitCenterView(){
       	mTopView = new LinearLayout(mContext);
       	mTopView.setBackgroundColor(mBackColor);

		String szUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/tdx_hqgg_more/ggpk.html";
		RelativeLayout.LayoutParams lp_b = null;
		this.mTdxWebView = tdxWebView.CreateTdxWebViewV2(tdxAppFuncs.getInstance().GetHandler(), mContext, null, 0, 0);
		// If the web view cannot be created, the top area stays empty and every push to the page
		// does nothing, because mTdxWebView stays null.
		if(this.mTdxWebView == null)
		{
			return mTopView;
		}
		this.mTdxWebView.GetTdxWebViewCtroller().SetOnOpenNativeModuleListener(new tdxWebViewCtroller.OnOpenNativeModuleListener() {
			@Override
			public void OnOpenNativeModule(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID) {
				ProcessNativeModule(tdxFuncParam);
			}
		});
		this.mTdxWebView.GetTdxWebViewCtroller().SetOnSubModuleViewMsgListener(new tdxWebViewCtroller.OnSubModuleViewMsgListener() {
			@Override
			public void OnSubModuleViewMsg(String tdxFuncName, String tdxFuncParam, String tdxCallBack, String tdxPageID) {
				ProcessSubModuleViewMsg(tdxFuncParam);
			}
		});
		this.mTdxWebView.setId(1);
		// The cache is cleared so the local page is loaded again rather than served from the
		// WebView cache.
		this.mTdxWebView.clearCache(true);
		this.mTdxWebView.loadUrl(szUrl);
		// The starting height is 310 page pixels, the same default the page's setWebHeight message
		// falls back to.
		lp_b = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tdxAppFuncs.getInstance().GetHeightByWebPX(310));
		this.mTdxWebView.GetShowView().setLayoutParams(lp_b);
		this.mTopView.addView(this.mTdxWebView.GetShowView());
    	return mTopView;
    }

	/// <summary>
	///通知外部进行模块打开
	/// </summary>
	/// <param name="tdxFuncParam"></param>
	private void ProcessNativeModule(String tdxFuncParam)
	{
		// Expects a form like
		// {"OpenID":"x","OpenParam":"{\"ZQSETCODE\":1,\"ZQCODE\":\"600000\",\"ZQNAME\":\"n\"}"},
		// where OpenParam is JSON text. Missing fields default to setcode 1 and empty code and
		// name. Without a listener, a missing OpenID or on any parse error, nothing happens;
		// otherwise the listener is called and then the popup is closed.
		if (tdxFuncParam != null && mOnOpenModuleListener != null)
		{
			try {
				JSONObject jsObj = new JSONObject(tdxFuncParam);
				String theModuleId=jsObj.optString("OpenID");
				if(theModuleId==null || theModuleId.isEmpty())
				{
					return;
				}
				String theOpenParam=jsObj.optString("OpenParam");
				JSONObject theJsonParam=new JSONObject(theOpenParam);
				int nSetcode=theJsonParam.optInt("ZQSETCODE",1);
				String szCode=theJsonParam.optString("ZQCODE","");
				String szName=theJsonParam.optString("ZQNAME","");
				mOnOpenModuleListener.OnOpenModule(nSetcode,szCode,szName);
				ClosePopWindow();
			} catch (Exception e) {

			}
		}
	}
	///处理网页发来的子模块消息
	private void ProcessSubModuleViewMsg(String tdxFuncParam)
	{
		// Example: {"msgType":"setWebHeight","data":"{\"height\":400}"} calls ResetWebHeight(400),
		// and a missing height gives 310. The init messages replay the cached data, which lets a
		// page that loaded after the data arrived still show it.
		if(tdxFuncParam != null){
			try {
				JSONObject obj=new JSONObject(tdxFuncParam);
				String szType=obj.optString("msgType","");
				if(szType != null && szType.contentEquals("setWebHeight")){
					String szData = obj.optString("data","");
					if(szData != null){
						JSONObject jsObj=new JSONObject(szData);
						int nHeight = jsObj.optInt("height",310);
						ResetWebHeight(nHeight);
					}
				}else if(szType != null && szType.contentEquals("initPkData")){
					SetWebJsAns(mszHqggData,"setHqggPopData");
				}else if(szType != null && szType.contentEquals("initAHData")){
					SetWebJsAns(mszAHData,"setAHPopData");
				}
			} catch (Exception e) {

			}
		}
	}

	/// 设置当前证券信息，并清空已有数据
	public void SetZqInfo(int setcode, String code, String name){
		// Clears first, so the old security's data leaves both the cache and the page before the
		// new filter is set. A null code becomes "" so later contentEquals checks have a value to
		// compare.
		ClearData();
		mSetcode = setcode;
		mszCode = code == null ? "":code;
	}

	/// <summary>
	///打开菜单
	/// </summary>
	/// <param name="pView"></param>
	public void ShowPopWindow(View pView,boolean bDown){
		// A null anchor does nothing. The popup and its content, including the web view, are built
		// only on the first call and reused afterwards. It fills the screen with a transparent
		// background, so the grey strip provides the dimming.
		if(pView!=null){
			if(mPopupView == null){
				mPopupView = new tdxHpPopWindow(mContext);
				mPopupView.setContentView(InitView(mContext));
				mPopupView.setOutsideTouchable(true);
				mPopupView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupView.setFocusable(true); // 设置PopupWindow可获得焦点
				mPopupView.setBackgroundDrawable(new ColorDrawable(0));
				mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Any dismissal, whether by touch, by ClosePopWindow or after a module
						// open, reaches the close listener.
						if(mOnClosePopListener!=null){
							mOnClosePopListener.ClosePop();
						}
					}
				});
			}
			mPopupView.showAsDropDown(pView); // 设置PopupWindow显示位置
		}
	}

	/// <summary>
	/// 关闭弹出窗口
	/// </summary>
	public void ClosePopWindow(){
		if(mPopupView !=null){
			mPopupView.dismiss();
		}
	}

	/// <summary>
	///退出View
	/// </summary>
	public void ExitView(){
		// Destroys the web view only; the popup, the field reference and the cached data stay as
		// they are.
		if(mTdxWebView!=null){
			mTdxWebView.destroy();
		}
	}

	/// <summary>
	///关闭事件
	/// </summary>
	/// <param name="l"></param>
	public void SetOnClosePopListener(OnClosePopListener l) {
		mOnClosePopListener = l;
	}

	/**
	 * When this is null, module-open requests from the page are dropped.
	 */
	private OnOpenModuleListener mOnOpenModuleListener=null;
	public interface OnOpenModuleListener {
		void OnOpenModule(int nSetcode, String szCode, String szName);
	}
	public void SetOnOpenModuleListener(OnOpenModuleListener l)
	{
		mOnOpenModuleListener=l;
	}
}
