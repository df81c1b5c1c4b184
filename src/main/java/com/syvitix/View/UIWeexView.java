/*
 * Hosts a Weex page inside the app's view framework. setBundleData gathers the page path and its
 * parameters from the launch Bundle and the matching item config. InitView then builds a
 * transparent LinearLayout, creates a MainPresenter, renders the page and registers this view with
 * UIWeexViewManager under the Weex instance id. The view's lifecycle callbacks are passed to the
 * page as named events through FiredPageEvent. Native messages in onCallBackMsgNotify and
 * onSendOper let the page subscribe to notifications and receive them on its own callbacks. The
 * path must be set, by setBundleData or SetWeexUrl, before the first InitView, since rendering
 * happens only there.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.weex.WXSDKInstance;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.tdxUtil.TdxFunctionUtil;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.weex.MainPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UIWeexView extends UIViewBase implements IRegWebInterface {
    /**
     * Created only in InitView when a path is set, so it stays null for a view opened without a
     * path.
     */
    private MainPresenter mMainPresenter;
    private String mWeexPath = "";
    private String mWeexParam = "";
    /**
     * One-shot parameter for the page: it is sent with the next tdxActivity event and then
     * cleared.
     */
    private String mWeexOtherParam = "";
    private String mBackFunc = "";
    private Bundle mBundleData;
    private int mNoTopBarFlag = 0;
    private LinearLayout mLayout;
    private ArrayList<String> mSubscribedMsgList; //订阅消息的列表
    private HashMap<String, String> mSubscribedMsgInfoMap; //订阅消息的信息

    /**
     * Becomes true once the rendered view has been added. Until then, tdxActivity leaves the
     * activation event for onViewcreated.
     */
    private boolean mbViewInited = false;
    /**
     * Copy of mWeexOtherParam taken in tdxActivity, so the activation fired after a late render
     * still carries it.
     */
    private String mViewActivityParam = "";

    public UIWeexView(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler theHandler, Context context) {
        super.InitView(theHandler, context);
        // A repeated InitView returns the existing layout and does not render the page a second
        // time.
        if (mLayout != null) {
            return mLayout;
        }

        mLayout = new LinearLayout(context);
        mLayout.setBackgroundColor(0x00000000);
        SetShowView(mLayout);
        if (mWeexPath != null && !mWeexPath.isEmpty()) {
            mMainPresenter = new MainPresenter();
            mMainPresenter.onCreate();
            mMainPresenter.setOnCreatedListener(new MainPresenter.OnCreatedListener() {
                @Override
                public void onViewcreated(WXSDKInstance instance, View view) {
                    // The rendered Weex root view fills the whole layout.
                    LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mLayout.addView(view, LP_WEB);
                    tdxLogOut.testRunTime("tdxOpenWeexPoupuWind===end==");
                    // When the base-class flag mViewActivityFlag is set, the activation event is
                    // fired here with the parameter captured in tdxActivity.
                    if (mViewActivityFlag) {
                        createWeexViewActivity();
                    }
                    mbViewInited = true;
                }
            });

            Map<String, Object> options = new HashMap<>();
            // RunParam is sent only when the view came from an item config. The value may start
            // with a WeexRunParam prefix joined on in setBundleData.
            if (mTdxBaseItemInfo != null) {
                options.put("RunParam", mWeexParam);
            }
            options.put("ViewHeight", tdxAppFuncs.getInstance().GetUILayoutManage().GetCurViewHeight()); //当前视图高度
            options.put("InstanceId", mMainPresenter.GetWXSDKInstance().getInstanceId());
            if (tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo() != null)
                options.put("themeName", tdxFrameCfgV3.getInstance().GetTdxSkinMan().GetCurSkinInfo().GetSkinDir()); //皮肤路径
            SetStkInfo(options, mBundleData);
            // Only the prefix is checked, so "http..." and "https..." both go to renderByUrl and
            // anything else goes to render. The check applies to the combined "tag;path" string
            // when a WeexRunTag was joined on.
            if (!mWeexPath.startsWith("http")) {
                mMainPresenter.render(mContext, mWeexPath, options);
            } else {
                mMainPresenter.renderByUrl(mContext, mWeexPath, options);
            }
            // ExitView removes this registration again.
            UIWeexViewManager.getInstance().RegiesterUIWeexView(mMainPresenter.GetWXSDKInstance().getInstanceId(), this);
        }

        return mLayout;
    }

    /*
    UI在显示的时候响应UI
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A Back press with a BackFunc fires that page event and consumes the key. The
                // break sits inside the if, so without a BackFunc the case falls through to
                // default and the base class handles it.
                if (mBackFunc != null && !mBackFunc.isEmpty()) {
                    mMainPresenter.FiredPageEvent(mBackFunc, null);
                    consume = true;
                    break;
                }
            default:
                consume = super.onKeyDown(keyCode, event);
                break;
        }

        return consume;
    }

    /*
        添加证券相关的信息
    */
    protected String AddStkInfoParam(String szOtherParam, int nSetcode, String szCode, String szName) {
        // A null or empty code returns the parameter unchanged.
        if (TextUtils.isEmpty(szCode)) return szOtherParam;

        JSONObject theJsonResult = null;
        try {
            theJsonResult = new JSONObject(szOtherParam);
        } catch (JSONException e) {
        }
        // The stock fields go into the param's JSON, or into a fresh object when the param is not
        // JSON (the text is then dropped).
        if (theJsonResult == null) {
            theJsonResult = new JSONObject();
        }
        try {
            theJsonResult.put("ZQSETCODE", nSetcode);
            theJsonResult.put("ZQCODE", szCode);
            theJsonResult.put("ZQNAME", szName == null ? "" : szName);
        } catch (JSONException e) {
        }

        // The object is never null at this point, so the JSON text is returned. For example,
        // "{\"a\":1}" with setcode 1, code "000001" and a null name gives an object holding a plus
        // ZQSETCODE 1, ZQCODE "000001" and ZQNAME "".
        if (theJsonResult != null) {
            return theJsonResult.toString();
        }
        return szOtherParam;
    }


    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        mBundleData = data;
        if (data != null) {
            // Reset on every call, to an empty string when the key is absent.
            mWeexOtherParam = data.getString("WebCallOpenParam", "");

            // Stock fields are added only when both zqdm and domain are present.
            if (data.containsKey("zqdm") && data.containsKey("domain")) {
                String szZqdm = data.getString("zqdm");
                int nSetcode = data.getInt("domain");
                String szZqname = data.getString("zqname");
                mWeexOtherParam = AddStkInfoParam(mWeexOtherParam, nSetcode, szZqdm, szZqname);
            }

            // Whenever an item config is found, this value is replaced by the item's BackFunc.
            mBackFunc = data.getString("backfunc");
            mNoTopBarFlag = data.getInt("NoTopBarFlag", 0);
            String szWeexRunParam = data.getString("WeexRunParam");
            String szWeexRunTag = data.getString("WeexRunTag");
            String szItemKey = data.getString("tdxItemInfo");
            mTdxBaseItemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szItemKey);
            if (mTdxBaseItemInfo != null) {
                mBackFunc = mTdxBaseItemInfo.getRunParamValue("BackFunc");
            }
            // The custom-title flag is cleared here and set again only if the Bundle has a "name"
            // key.
            mbUseZdyTitle = false;
            if (mTdxBaseItemInfo != null) {
                mWeexPath = mTdxBaseItemInfo.mstrRunTag;
                mWeexParam = mTdxBaseItemInfo.mstrRunParam;
            }

            // The Bundle's run parameter is put in front with ";". For example, WeexRunParam "a=1"
            // and an item param "b=2" give "a=1;b=2".
            if (szWeexRunParam != null && !szWeexRunParam.isEmpty()) {
                if (mWeexParam != null && !mWeexParam.isEmpty()) {
                    mWeexParam = szWeexRunParam + ";" + mWeexParam;
                } else {
                    mWeexParam = szWeexRunParam;
                }
            }

            // The path is joined the same way, for example "tagX;pathY". InitView renders that
            // combined string.
            if (szWeexRunTag != null && !szWeexRunTag.isEmpty()) {
                if (mWeexPath != null && !mWeexPath.isEmpty()) {
                    mWeexPath = szWeexRunTag + ";" + mWeexPath;
                } else {
                    mWeexPath = szWeexRunTag;
                }
            }

            String szTitle = data.getString("name");
            if (szTitle != null && !szTitle.isEmpty()) {
                mPhoneTobBarTxt = szTitle;
            }

            // The key alone sets the flag, so an empty name keeps the old title text but still
            // marks the title as custom.
            if (data.containsKey("name")) {
                mbUseZdyTitle = true;
            }
        }
    }

    @Override
    public void SetWtData(Bundle data) {
        super.SetWtData(data);

        if (data != null) {
            // Replaces only the one-shot parameter that goes out with the next activation.
            mWeexOtherParam = data.getString("WebCallOpenParam", "");
        }
    }

    @Override
    public void tdxActivity(boolean bSetTopBar) {
        super.tdxActivity(bSetTopBar);

        // Captured before WeexViewTdxActivity clears mWeexOtherParam, so createWeexViewActivity
        // can still send it if rendering finishes later.
        mViewActivityParam = mWeexOtherParam;
        if (mbViewInited)
            WeexViewTdxActivity();

        // With NoTopBarFlag 1 the top bar height is set to 0. If the status bar is also
        // translucent, the status bar state is set to 0 as well.
        if (mNoTopBarFlag == 1)
            tdxAppFuncs.getInstance().GetUILayoutManage().SetTopBarHeight(0);

        if (mNoTopBarFlag == 1 && tdxAppFuncs.getInstance().getIsTranslucentStatus()==1)
            TdxFunctionUtil.setStatusBarState(mContext, 0);
    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();

        if (mMainPresenter != null) {
            // The page is paused first and then told through the tdxUnActivity event.
            mMainPresenter.onPause();
            mMainPresenter.FiredPageEvent("tdxUnActivity", null);
        }

        // Any soft keyboard still showing is hidden when the view goes inactive.
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }
    }

    @Override
    public void tdxReStartActivity() {
        super.tdxReStartActivity();
        if (mMainPresenter != null) {
            mMainPresenter.FiredPageEvent("tdxReStartActivity", null);
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();

        if (mMainPresenter != null) {
            // The presenter is destroyed before the view is unregistered from the manager.
            mMainPresenter.onDestroy();
        }

        UIWeexViewManager.getInstance().RemoveUIWeexView(this);
    }

    /**
     * Takes effect for rendering only when called before the first InitView.
     */
    public void SetWeexUrl(String szUrl) {
        mWeexPath = szUrl;
    }

    public void SetWeexParam(String szParam) {
        mWeexParam = szParam;
    }

    @Override
    protected String GetCientOperaInfoParam() {
        return super.GetCientOperaInfoParam();
    }

    @Override
    protected String GetCientOperaInfoOtherParam() {
        return super.GetCientOperaInfoOtherParam();
    }

    /*
    底层通知上来消息
     */
    @Override
    protected int onCallBackMsgNotify(JSONObject jsonMsg) {

        // 1 means handled. 0 means a rejected subscription or a JSON error.
        int nRet = 1;
        try {
            String szMsgType = jsonMsg.getString("MSGTYPE");
            // Subscription request: PARAM0 is the notification name and PARAM1 the page callback.
            // Both must be non-empty, otherwise the result is 0.
            if (szMsgType.equals("SetTdxWeexSubscribeInfo")) {
                String szNotificationName = jsonMsg.optString("PARAM0");
                String szCallBack = jsonMsg.optString("PARAM1");

                if (szNotificationName != null && !szNotificationName.isEmpty() &&
                        szCallBack != null && !szCallBack.isEmpty()) {
                    if (mSubscribedMsgList == null) {
                        mSubscribedMsgList = new ArrayList<String>();
                    }

                    if (mSubscribedMsgInfoMap == null) {
                        mSubscribedMsgInfoMap = new HashMap<String, String>();
                    }

                    // The list accepts duplicates, while the map keeps only the latest callback
                    // for each name.
                    mSubscribedMsgList.add(szNotificationName);
                    mSubscribedMsgInfoMap.put(szNotificationName, szCallBack);
                } else {
                    nRet = 0;
                }

                return nRet;
            } else if (szMsgType.equals("SendWeexSubscribeMsg")) {
                String strSubscribeMsg = jsonMsg.optString("PARAM0");
                if (mSubscribedMsgList != null && mSubscribedMsgList.contains(strSubscribeMsg)) {
                    // Once the view has exited, the subscription is dropped instead of being
                    // delivered.
                    if (mbViewExitFlag) {
                        mAppCoreInterface.UnRegisterSubscribeObj(this, strSubscribeMsg);
                        return nRet;
                    }

                    String szParam = jsonMsg.optString("PARAM1");
                    String szCallBack = mSubscribedMsgInfoMap.get(strSubscribeMsg);

                    Map<String, Object> options = new HashMap<>();
                    options.put("OperType", strSubscribeMsg);
                    options.put("Param", szParam);
                    int rc = mMainPresenter.FiredPageEvent(szCallBack, options);
                    // A negative result from the page event cancels the subscription.
                    if (rc < 0) {
                        mAppCoreInterface.UnRegisterSubscribeObj(this, strSubscribeMsg);
                    }
                }
            } else if (szMsgType.equalsIgnoreCase("WebZdyBtnClick")) {
                // getString throws when PARAM0 is missing. The catch below turns that into a
                // result of 0.
                String szCallBack = jsonMsg.getString("PARAM0");
                if (szCallBack != null && !szCallBack.isEmpty() && mMainPresenter != null) {
                    mMainPresenter.FiredPageEvent(szCallBack, null);
                }

                return nRet;
            }

            // Types handled above and not returned, including SendWeexSubscribeMsg after delivery,
            // also reach the OEM listener and the base class. The base class result is the one
            // returned.
            if (mOemListener != null) {
                mOemListener.onOemNotify(jsonMsg);
            }

            nRet = super.onCallBackMsgNotify(jsonMsg);

        } catch (JSONException e) {
            e.printStackTrace();
            nRet = 0;
        }

        return nRet;
    }

    /*
    获取注册的UI类型
     */
    @Override
    public int GetRegWebType() {
        return 2;
    }

    /*
    发消息给页面
     */
    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        // A null or empty operation type is ignored.
        if (strOperType != null && !strOperType.isEmpty()) {
            if (mbViewExitFlag) {
                mAppCoreInterface.UnRegisterSubscribeObj(this, strOperType);
                return;
            }

            Map<String, Object> options = new HashMap<>();
            options.put("OperType", strOperType);
            // Unlike SendWeexSubscribeMsg, the parameter reaches the page Base64-encoded from its
            // default-charset bytes. Base64.DEFAULT wraps the output into lines.
            options.put("Param", Base64.encodeToString(strParam.getBytes(), Base64.DEFAULT));
            int rc = mMainPresenter.FiredPageEvent(strCallBack, options);
            if (rc < 0) {
                mAppCoreInterface.UnRegisterSubscribeObj(this, strOperType);
            }
        }
    }

    /*
    当前窗口被激活
     */
    private void WeexViewTdxActivity() {
        // Sends mWeexOtherParam as OtherParam and then clears it, so it goes out once. When it is
        // empty, the event carries null options.
        mMainPresenter.onResume();
        Map<String, Object> options = null;
        if (!TextUtils.isEmpty(mWeexOtherParam)) {
            options = new HashMap<>();
            options.put("OtherParam", mWeexOtherParam);
            mWeexOtherParam = "";
        }
        mMainPresenter.FiredPageEvent("tdxActivity", options);
    }


    private void createWeexViewActivity() {
        // Same as WeexViewTdxActivity, but it uses up the copy made in tdxActivity, because the
        // direct path was skipped while the view was still rendering.
        mMainPresenter.onResume();
        Map<String, Object> options = null;
        if (!TextUtils.isEmpty(mViewActivityParam)) {
            options = new HashMap<>();
            options.put("OtherParam", mViewActivityParam);
            mViewActivityParam = "";
        }
        mMainPresenter.FiredPageEvent("tdxActivity", options);
    }

    @Override
    public void vitualExitView() {
        super.vitualExitView();
        if (mMainPresenter != null) {
            // Tells the page to quit without destroying the presenter; ExitView does the
            // destroying.
            mMainPresenter.FiredPageEvent("tdxWeexQuit", null);
        }
    }

    /*
    设置证券信息
     */
    private void SetStkInfo(Map<String, Object> options, Bundle theBundle) {
        // zqinfo is read as JSON, and missing fields default to "" or 0 through opt*. A parse
        // failure leaves the options without the Code, Name and Setcode entries.
        if (options != null && theBundle != null && theBundle.containsKey("zqinfo")) {
            String szStkInfo = theBundle.getString("zqinfo");
            JSONObject theJsonStkInfo = null;
            try {
                theJsonStkInfo = new JSONObject(szStkInfo);
                String szCode = theJsonStkInfo.optString("ZQCODE");
                int nSetcode = theJsonStkInfo.optInt("ZQSETCODE");
                String szName = theJsonStkInfo.optString("ZQNAME");
                options.put("Code", szCode);
                options.put("Name", szName);
                options.put("Setcode", nSetcode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
