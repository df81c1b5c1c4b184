/*
 * Registers this market-quote module with the app core, maps numeric view identifiers to the
 * dialog and view classes that display them, and answers string-keyed actions and web calls from
 * elsewhere in the app. tdxModuleInit must run first, because it stores the context and core
 * interface that tdxSetModuleActions, tdxSetModuleWebCall and the ITdxHQIn adapter use later. Web
 * calls that need server data go through a session protocol object fetched on the first call and
 * report back asynchronously through the listener. Watchlist group edits go through the root
 * view's GetJsonInfo message channel and broadcast "tdxZxgFzInfoChanged" when they succeed.
 * "#NoProcess#" marks a key as not handled.
 */
package com.syvitix.HqModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.ITdxHQIn;
import com.syvitix.AndroidCore.ITdxUIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxHqZoneInfoUtil;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.DialogView.AddToGroupDialog;
import com.syvitix.DialogView.SearchGgDialog;
import com.syvitix.DialogView.SearchGgDialogV2;
import com.syvitix.DialogView.SetFxmsDialog;
import com.syvitix.DialogView.SetNetDialog;
import com.syvitix.DialogView.SetParameterDialog;
import com.syvitix.DialogView.SetSkinDialog;
import com.syvitix.DialogView.SetTextSizeDialog;
import com.syvitix.DialogView.SetTimeDialog;
import com.syvitix.DialogView.SetYyszDialog;
import com.syvitix.DialogView.SetZdysDialog;
import com.syvitix.DialogView.SingleSelDialog;
import com.syvitix.DialogView.WebViewDialog;
import com.syvitix.DialogView.XtInfoDialog;
import com.syvitix.DialogView.YhfkDialog;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.UIHqscScrollView;
import com.syvitix.View.UIPushMsgContView;
import com.syvitix.View.UITdxPushMsgListView;
import com.syvitix.View.UITdxPushMsgScrollView;
import com.syvitix.View.UITdxZdyTabEditView;
import com.syvitix.View.UIZhpmScrollView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxJSONObject;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxZdyFrameTool.tdxZdyFrameToolManage;
import com.syvitix.zxgListView.UIZsHqZxgEditView;
import com.syvitix.zxgListView.UIZsHqZxgView;
import com.syvitix.zxgListView.tdxZsZxgExInfo;
import com.syvitix.zxgListViewZS.UITdxZdyGuideView_ZxgEdit;
import com.syvitix.zxgListViewZSV2.UIXcHqZxgView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the core interface and context captured at init; mZsZxgExInfo and the control-ID counter
 * are static, so every instance shares them.
 */
public class tdxHqModuleInterface implements tdxModuleInterface
{
    //业务模块接口
    private ITdxHQIn mTdxHqIn;
    /**
     * Stays null until the first tdxSetModuleWebCall, which fetches it from tdxTx.mtdxTxEngine and
     * then reuses it; every request branch in that method relies on this having happened first.
     */
    private tdxSessionMgrProtocol mTheSessionMgrProtocol;

    /**
     * Shared counter behind genAutoHqCtrlID; it starts at 1 and only ever grows, so each call
     * yields a new value for the life of the process.
     */
    private static int mHqContrlID = 1;
    //创建行情ID号运算
    public static int genAutoHqCtrlID()
    {
        // Post-increment returns the current value before bumping it: the first call returns 1 and
        // leaves 2 for the next.
        return mHqContrlID++;
    }
    /**
     * Set in tdxModuleInit and replaced by the main activity when the CopyFileFinish action
     * arrives; AddToGroupDialog and the fallback LinearLayout in CreateHqZone are built on it.
     */
    private Context mContext;
    private ITdxAppCoreInterface mTdxAppCoreIn;
    /**
     * Keeps the dialog from the latest "openpyxgdialog" so that "closepyxgdialog" and
     * onPyxgActivityResult act on it; dismissing does not clear it, and a new open replaces it.
     */
    private SearchGgDialogV2 mtheSearchGgDialogV2 = null;
    /**
     * Static, so the one instance created during init is shared and survives later inits.
     */
    public static tdxZsZxgExInfo mZsZxgExInfo;
    /**
     * Order inside this method: register self under "tdxHqModule", create the shared watchlist
     * info once, register identifier-to-class pairs for dialogs and views, bind the two main-bar
     * keys, then initialise the frame tool.
     */
    @Override
    public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context) {
        mContext = context;
        mTdxAppCoreIn = theAppCoreIn;
        // The name "tdxHqModule" is what other code passes to look this module up.
        tdxAppFuncs.getInstance().RegiterModuleInterface("tdxHqModule" ,this);

        // The null check means a second init keeps the existing instance instead of rebuilding it
        // with the new context.
        if (mZsZxgExInfo == null)
            mZsZxgExInfo = new tdxZsZxgExInfo(context);

        //注册弹出窗口
        UIViewManage.RegisterClass(805437440, SingleSelDialog.class);
        // Several identifiers map to the same class: SingleSelDialog is registered twice and
        // XtInfoDialog three times, so the identifier rather than the class tells them apart.
        UIViewManage.RegisterClass(805568512, SearchGgDialog.class);
        UIViewManage.RegisterClass(806092800, SingleSelDialog.class);
        UIViewManage.RegisterClass(805961728, SetNetDialog.class);
        UIViewManage.RegisterClass(805830656, SetParameterDialog.class);
        UIViewManage.RegisterClass(822083584, SetSkinDialog.class);
        UIViewManage.RegisterClass(824180736, SetYyszDialog.class);
        UIViewManage.RegisterClass(823132160, SetZdysDialog.class);
        UIViewManage.RegisterClass(827326464, SetFxmsDialog.class);
        UIViewManage.RegisterClass(805765120, SetTimeDialog.class);
        UIViewManage.RegisterClass(810549248, XtInfoDialog.class);
        UIViewManage.RegisterClass(811597824, XtInfoDialog.class);
        UIViewManage.RegisterClass(812646400, XtInfoDialog.class);
        UIViewManage.RegisterClass(815792128, WebViewDialog.class);
        //注册自定义视图
        UIViewManage.RegisterClass(788987904, UIHqScrollView.class);
        // UIHqScrollView and UIHqscScrollView are each registered under two identifiers.
        UIViewManage.RegisterClass(793116672, UIHqScrollView.class);
        UIViewManage.RegisterClass(789118976, UIZhpmScrollView.class);
        UIViewManage.RegisterClass(789839872, UIHqscScrollView.class);
        UIViewManage.RegisterClass(790888448, UIHqscScrollView.class);
        /*推送消息处理弹出框*/
        UIViewManage.RegisterClass(790233088, UITdxPushMsgListView.class);
        UIViewManage.RegisterClass(790298624, UITdxPushMsgScrollView.class);
        UIViewManage.RegisterClass(790364160, UIPushMsgContView.class);
        UIViewManage.RegisterClass(1670381568, UIPushMsgContView.class);
        UIViewManage.RegisterClass(790560768, com.syvitix.View.UIMsgView.class);
        // 790429696 and 790495232 are registered again with other classes in the CopyFileFinish
        // action when HQUSEZSZXGMODE is positive.
        UIViewManage.RegisterClass(790429696, UIZsHqZxgView.class);
        UIViewManage.RegisterClass(790495232, UIZsHqZxgEditView.class);
        UIViewManage.RegisterClass(790429697, UIXcHqZxgView.class);
        UIViewManage.RegisterClass(825229312, YhfkDialog.class);
        UIViewManage.RegisterClass(829423616, SetTextSizeDialog .class);
        UIViewManage.RegisterClass(791674880, UITdxZdyTabEditView.class);
        UIViewManage.RegisterClass(795869184, com.syvitix.View.UIWeexView.class);
        UIViewManage.RegisterClass(795148288, com.syvitix.HqggV2.UIHqggViewV2.class);
        UIViewManage.RegisterClass(795213824, com.syvitix.HqggV2.UIHqggViewV2Mode2.class);
        UIViewManage.RegisterClass(799080448, com.syvitix.View.UIF10View.class);
        UIViewManage.RegisterClass(799145984, com.syvitix.View.UIAHView.class);
        UIViewManage.RegisterClass(799211520, com.syvitix.View.UICWView.class);
        UIViewManage.RegisterClass(799277056, com.syvitix.View.UIFullTickView.class);
        UIViewManage.RegisterClass(799342592, com.syvitix.View.UIHqMineView.class);
        UIViewManage.RegisterClass(799408128, com.syvitix.View.UIKeyGuyView.class);
        UIViewManage.RegisterClass(799473664, com.syvitix.Login.UILoginView.class);
        UIViewManage.RegisterClass(791805952, com.syvitix.HqggV2.UIPzxxAreaViewV3.class);
        UIViewManage.RegisterClass(791740416, com.syvitix.HqggV2.UIDrFstAreaViewV3.class);
        UIViewManage.RegisterClass(1397817344, com.syvitix.JyViewV3.JySearchGgBaseView.class);
        // 0x2C000000: the detail pages of the pager UIHqScrollView opened as 0x2f460000
        UIViewManage.RegisterClass(738197504, com.syvitix.HqggV2.UIHqggViewV2.class);
        // the main-bar items 行情 and 自选 (syscfg/UIConfig.xml)
        com.syvitix.FrameCfg.tdxFrameCfg.RegisterMainBarNativeFunc("HQSC", 789839872);
        // "HQSC" and "ZXG" are bound to 789839872 and 790429696, the same identifiers that
        // UIHqscScrollView and UIZsHqZxgView are registered under above, so the main-bar items
        // open those views.
        com.syvitix.FrameCfg.tdxFrameCfg.RegisterMainBarNativeFunc("ZXG", 790429696);

        // Runs only after every class registration above.
        tdxZdyFrameToolManage.InitZdxFrameTool();
    }

    /**
     * Nothing is released on exit; the static fields keep their values.
     */
    @Override
    public void tdxModuleExit(Context context) {

    }

    /**
     * Every query is answered with "#NoProcess#", so this module handles no queries.
     */
    @Override
    public String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam)
    {
        return "#NoProcess#";
    }

    /**
     * Dispatches on szkey. Some keys are matched case-insensitively and others exactly, so the
     * spelling of each key matters. Handled keys mostly return "" or a text value. CopyFileFinish
     * returns "#NoProcess#" after doing its work, and unknown keys also return "#NoProcess#".
     */
    @Override
    public String tdxSetModuleActions(Context context, String szkey, String szResult, Object objParam, tdxActionResultListener l)
    {
        if(szkey == null)
            return "#NoProcess#";
        else if(szkey.equalsIgnoreCase("CopyFileFinish"))
        {
            // From here on, dialogs built on mContext use the main activity once one exists.
            if (mTdxAppCoreIn.getMainActivity() != null)
                mContext = mTdxAppCoreIn.getMainActivity();
            //如果启用了滚动版自选股
            if (tdxAppFuncs.getInstance().GetQsCfgIntHQ("HQUSEZSZXGMODE",0) > 0)
            {
                // The config value defaults to 0, so the alternate watchlist view and edit guide
                // replace the classes registered at init only when the setting is positive.
                UIViewManage.RegisterClass(790429696, com.syvitix.zxgListViewZSV2.UIZsHqZxgView.class);
                UIViewManage.RegisterClass(790495232, UITdxZdyGuideView_ZxgEdit.class);
            }
            return "#NoProcess#";
        }
        else if (szkey.equals("openpyxgdialog"))
        {
            // szResult is passed straight to the dialog, and the field now points at this newest
            // dialog.
            mtheSearchGgDialogV2 = new SearchGgDialogV2(context,szResult);
            mtheSearchGgDialogV2.showDialog();
            return "";
        }else if (szkey.equals("closepyxgdialog"))
        {
            // A close request arriving before any open is ignored.
            if (mtheSearchGgDialogV2 != null)
                mtheSearchGgDialogV2.dismiss();
            return "";
        }else if (szkey.equals("OPENXSFXTDIALOG"))
        {
            // The raw szResult travels under the "ZQINFO" key to the main view opened below.
            Bundle  theBundle = new Bundle();
            theBundle.putString("ZQINFO", szResult);
            tdxAppFuncs.getInstance().OpenMainView(792920064,2,theBundle);
            return "";
        }
        else if (szkey.equals("OPENSETPZDJVIEW"))
        {
            // This key only shows a toast and opens nothing.
            tdxAppFuncs.getInstance().ToastTs("请在对应界面直接操作");
            return "";
        }else if (szkey.equalsIgnoreCase("zxgtflag"))
        {
            // Both flag keys forward szResult unchanged to the shared watchlist info when it
            // exists.
            if (mZsZxgExInfo != null)
                mZsZxgExInfo.SetZxgTFlag(szResult);
            return "";
        }
        else if (szkey.equalsIgnoreCase("zxgrpflag"))
        {
            if (mZsZxgExInfo != null)
                mZsZxgExInfo.SetZxgRPFlag(szResult);
            return "";
        }
        else if (szkey.equalsIgnoreCase("Zxing_Zb_Share"))
        {
            try {
                JSONObject obj = new JSONObject(szResult);
                // The value is discarded, but getString throws when "id" is missing, so such a
                // payload skips the install and the listener is never called.
                obj.getString("id");
                String uriContent = obj.getString("data");
                // optInt yields 0 when "StorageType" is absent.
                int nStorageType = obj.optInt("StorageType");
                // AddShareZb returns 1 or 0, which is turned into the string "1" or "0" for the
                // listener.
                l.actionResult(AddShareZb(uriContent, nStorageType) +"", "", "", null);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            return "";
        }
        else if (szkey.equalsIgnoreCase("zb_is_install"))
        {
            // A non-JSON payload returns "" without calling the listener.
            if (!tdxProcessHq.getInstance().IsJsonStr(szResult))
                return "";

            JSONObject jsObj = null;
            try {
                // A parse failure leaves jsObj null, which the next check turns into an early ""
                // return.
                jsObj = new JSONObject(szResult);
            }catch (Exception e)
            {}
            if (jsObj == null)
                return "";

            // A missing "ids" yields "", which CheckIsExistByZbJsArr cannot parse as an array, so
            // the listener receives "{}".
            String szBack = CheckIsExistByZbJsArr(jsObj.optString("ids", ""));
            l.actionResult(szBack,"","", null);

            return "";
        }
        else if (szkey.equalsIgnoreCase("SetHqZoneInfo"))
        {
            tdxHqZoneInfoUtil.SetCurHqZoneCfg(szResult);
            return "";
        }
        else if (szkey.equalsIgnoreCase("#GetColorSet#"))
        {
            // Unlike most keys, this one returns a real value: the description of the current
            // K-line style.
            int nStyle = tdxProcessHq.getInstance().GetKLineStyle();
            return tdxProcessHq.getInstance().GetKLineStyleDes(nStyle);
        }else if (szkey.equalsIgnoreCase("#GetFxMode#"))
        {
            int nFxMode = tdxProcessHq.getInstance().GetHqggFxMode();
            // A mode of 3 gives "三图模式"; every other value, 0 included, gives "两图模式".
            return (nFxMode == 3) ? "三图模式" : "两图模式";
        }else if (szkey.equals("ProcessAddToGroup"))
        {
            try {
                // A missing "code" becomes "" and a missing "setcode" becomes 0 before the dialog
                // is filled.
                JSONObject theJsonParam = new JSONObject(szResult);
                String szCode = theJsonParam.optString("code");
                int nSetcode = theJsonParam.optInt("setcode");
                AddToGroupDialog addToGroup = new AddToGroupDialog(mContext);
                addToGroup.SetZxgInfo(szCode, nSetcode);
                addToGroup.showDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return "#NoProcess#";
    }

    /**
     * Dispatches web calls by name and answers through l using page ID, function name and callback
     * name. For server requests the answer arrives later in the ITdxHqRecCallBack. The return
     * value is "#ProcessED#" for several local watchlist operations and "#NoProcess#" for the
     * rest, including all the server-request branches that fall through to the end.
     */
    @Override
    public String tdxSetModuleWebCall(Context context, final String tdxFuncName, String tdxFuncParam, final String tdxCallBack, final String tdxPageID, tdxModeuleWebCallListener l)
    {
        if(tdxFuncName == null || tdxFuncName.isEmpty())
            return "#NoProcess#";

        // Fetched once and cached; every request branch below uses this field.
        if (mTheSessionMgrProtocol == null)
            mTheSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

        if(tdxFuncName.equalsIgnoreCase("tdxQueryHqCodeInfo"))
        {
            try {
                // An empty parameter is rejected at once with code -1, and no request is sent.
                if (tdxFuncParam == null || tdxFuncParam.isEmpty())
                {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"参数错误","RESULT");
                }else
                {
                    // A negative return from SendHqReq means the request was not sent, which is
                    // handled after this call.
                    int result = mTheSessionMgrProtocol.SendHqReq("HQREQ_MPFINDSYMBOL", tdxFuncParam, new ITdxHqRecCallBack() {
                        @Override
                        public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                            // Success requires nErrFlag 0 and a non-null function name; any other
                            // case passes the raw szJsonResult back with code -1.
                            if (nErrFlag == 0 && szFuncName != null) {
                                try {
                                    JSONArray jsonResult = new JSONArray(szJsonResult);
                                    // An empty result array is reported as -1 with an empty
                                    // message rather than as an empty success.
                                    if (jsonResult == null || jsonResult.length() == 0)
                                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"","RESULT");
                                    else
                                    {
                                        JSONArray array = new JSONArray();
                                        for (int i = 0; i < jsonResult.length(); i++)
                                        {
                                            // Each element is itself a JSON array held as a
                                            // string: element 0 is read as an int and element 1 as
                                            // a string.
                                            String itemArray = (String)jsonResult.get(i);
                                            JSONArray itemResult = new JSONArray(itemArray);
                                            // An item is kept only if IsZs is false for it and
                                            // element 0 is 0 or 1; for example, an item whose
                                            // element 0 is 2 is dropped.
                                            if (!tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0)))
                                            {
                                                if (itemResult.getInt(0)== 0 || itemResult.getInt(0)==1)
                                                {
                                                    array.put(itemResult);
                                                }
                                            }
                                        }
                                        // If every item was filtered out, this still reports code
                                        // 0 with "[]".
                                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,array.toString(),"RESULT");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"","RESULT");
                                }
                            }else
                            {
                                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,szJsonResult,"RESULT");
                            }
                        }

                        @Override
                        public void exception(int nErrCode, String szErrMsg) {
                            l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,szErrMsg,"RESULT");
                        }
                    });
                    // The failure is reported here immediately; no later callback is expected for
                    // an unsent request.
                    if (result < 0)
                        l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"协议发送失败","RESULT");
                }
            } catch (Exception e) {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"处理异常","RESULT");
            }
            // Handled, yet this branch returns "#NoProcess#", like the other server-request
            // branches.
            return "#NoProcess#";
        }
        else if (tdxFuncName.equals("tdxHQGGXXPKREQ"))
        {
            // The callback reports code 0 with the raw result whatever nErrFlag is; only
            // exception() reports -1.
            mTheSessionMgrProtocol.SendHqReq("HQGGXXPKREQ", tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {

                    if(l != null)
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult, "");
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if(l != null)
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });

        }else if (tdxFuncName.equals("tdxMYSEARCHREQ"))
        {
            // substring(3) drops the leading "tdx", so the request name sent is "MYSEARCHREQ".
            mTheSessionMgrProtocol.SendHqReq(tdxFuncName.substring(3), tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                if(l != null)
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult.toString(), "");
                }
                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if(l != null)
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });
        }
        else if (tdxFuncName.equals("tdxCalcDate"))
        {
            // The request name "MPCALCDATEREQ" differs from the web function name, so both must be
            // kept in step if either changes.
            mTheSessionMgrProtocol.SendHqReq("MPCALCDATEREQ", tdxFuncParam, new ITdxHqRecCallBack() {
                        @Override
                        public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                            if(l != null)
                                l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult.toString(), "");
                        }
                        @Override
                        public void exception(int nErrCode, String szErrMsg) {
                            if(l != null)
                                l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                        }
                    });

        }
        else if (tdxFuncName.equals("tdxGetDeepWarnData"))
        {
            // Same pattern as above: the raw result goes back with code 0, and only exception()
            // yields -1.
            mTheSessionMgrProtocol.SendHqReq("HQREQ_GETDEEPWARNDATA", tdxFuncParam, new ITdxHqRecCallBack() {
                @Override
                public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark) {
                    if(l != null)
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, szJsonResult, "");
                }

                @Override
                public void exception(int nErrCode, String szErrMsg) {
                    if(l != null)
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "请求应答失败", "");
                }
            });
        }
        else if (tdxFuncName.equals("tdxSetZxgFz"))
        {
            // Forwarded to subscribers only; no listener callback is made.
            mTdxAppCoreIn.SendSubscribeNotification("tdxSetZxgFz", tdxFuncParam);
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxOpenZxgFzEdit"))
        {
            // The notification goes out first. After that, the edit screen is opened through the
            // OEM listener in pure OEM mode, or through the configured item otherwise.
            mTdxAppCoreIn.SendSubscribeNotification("tdxOpenZxgFzEdit", tdxFuncParam);
            //模拟点击事件
            if (tdxAppFuncs.getInstance().IsOemMode())//如果是纯OEM 模式
            {
                // When the root view or its OEM listener is missing, only the notification above
                // has an effect.
                if (tdxAppFuncs.getInstance().GetRootView() != null && tdxAppFuncs.getInstance().GetRootView().GetOemListner() != null) {
                    tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("OPENZXGFZEDIT");
                    tdxAppFuncs.getInstance().GetRootView().GetOemListner().onOemNotify(theCallBackMsg.GetMsgObj());
                }

            }else {
                // The "HQZXGEDIT" item is clicked as if chosen from a list, with "firstgn" set to
                // 1 in the bundle.
                tdxItemInfo theZxgFzEditItem = mTdxAppCoreIn.FindTdxItemInfoByKey("HQZXGEDIT");
                Bundle bundle = new Bundle();
                bundle.putInt("firstgn", 1);
                mTdxAppCoreIn.GetItemInfoClickProcess().onClickZdyListItem(theZxgFzEditItem, bundle);
            }
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxCreateZxgFz"))
        {
            try {
                // A missing "Name" becomes "", which is still sent as the new group name.
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("Name");

                tdxCallBackMsg theMsg = new tdxCallBackMsg("CreateGroup");
                theMsg.SetParam(szGroupName);
                // A GetJsonInfo answer of "0" means the group was created; anything else,
                // including null, is reported as a duplicate name.
                String jsCreate = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                if (l != null) {

                    // The change broadcast is sent only on success, and only when a listener was
                    // supplied.
                    if (jsCreate != null && jsCreate.equals("0")) {
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "创建分组成功.", "");
                        tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");
                    } else
                        l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, -1, "存在相同的分组名称,请重新输入.", "");
                }
                // A JSONException skips this return and falls through to the final "#NoProcess#".
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (tdxFuncName.equals("tdxDeleteZxgFz"))
        {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // "GroupName" here holds an array of group IDs, each deleted in turn.
                JSONArray theGroupIDArray = theJsonParam.optJSONArray("GroupName");
                int nLen = theGroupIDArray.length();
                for (int i =0;i<nLen;i++)
                {
                    String szGroupID = theGroupIDArray.getString(i);
                    // Empty IDs are skipped instead of failing the whole batch.
                    if (szGroupID == null || szGroupID.isEmpty())
                        continue;
                    //如果要删除的是当前选中分组
                    if(tdxProcessHq.GroupInfo.mszGroupID.contentEquals(szGroupID)) {
                        // When the ID matches the current group, a switch to "ZXG_ALL" named "全部"
                        // is sent before the DelGroup message for that ID.
                        JSONObject theSetFzJsonParam = new JSONObject();
                        theSetFzJsonParam.put("GroupName", "ZXG_ALL");
                        theSetFzJsonParam.put("Name", "全部");
                        mTdxAppCoreIn.SendSubscribeNotification("tdxSetZxgFz", theSetFzJsonParam.toString());
                    }
                    // The GetJsonInfo result for each deletion is not checked.
                    tdxCallBackMsg theMsg = new tdxCallBackMsg("DelGroup");
                    theMsg.SetParam(szGroupID);
                    tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                }
                // Success is reported once after the loop, whatever the individual deletions
                // returned.
                if(l != null)
                    l.onCallBackListener(tdxPageID, tdxFuncName, tdxCallBack, 0, "删除分组成功.", "");
                tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");

                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
                return "#ProcessED#";
            }

        }else if (tdxFuncName.equals("tdxRenameZxgFz"))//重命名
        {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("Name");
                String szNewGroupName = theJsonParam.optString("NewName");
                // SetParam is called twice in order, old name first and then new name, and the
                // message carries them in that order.
                tdxCallBackMsg theMsg = new tdxCallBackMsg("RenameZxgGroupName");
                theMsg.SetParam(szGroupName);
                theMsg.SetParam(szNewGroupName);
                String szResult = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                // Only an answer of "0" counts as a rename; both outcomes call l directly.
                if (szResult != null && szResult.equals("0"))
                {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"重命名成功.","");
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");
                }else
                {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"重命名失败","");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (tdxFuncName.equals("tdxSetAllZxgFzInfo"))//设置自选股分组信息
        {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // Every item in "GroupInfo" is copied except those whose GroupName maps to the
                // real file group ID "zxg" through GetZxgRealFileGroupID.
                JSONArray JsonArrayInfo = theJsonParam.optJSONArray("GroupInfo");
                JSONArray theJsonArrayResult = new JSONArray();
                for (int i = 0; i< JsonArrayInfo.length(); i++)
                {
                    JSONObject theJsonItem = JsonArrayInfo.getJSONObject(i);
                    if (TextUtils.equals(tdxProcessHq.GetZxgRealFileGroupID(theJsonItem.optString("GroupName")),"zxg"))
                        continue;
                    theJsonArrayResult.put(theJsonItem);
                }
                // The filtered array is sent as one JSON string in a single SetAllGroup message.
                tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllGroup");
                theMsg.SetParam(theJsonArrayResult.toString());
                String szResult = tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
                // Only "0" counts as success, and the change broadcast is sent only then.
                if (szResult != null && szResult.equals("0"))
                {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"设置分组信息成功.","");
                    tdxAppFuncs.getInstance().SendSubscribeNotification("tdxZxgFzInfoChanged", "");
                }else
                {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"设置分组信息失败","");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (tdxFuncName.equals("tdxSetAllZxgInfo"))
        {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupId = theJsonParam.optString("GroupName");
                String szZxgInfo = theJsonParam.optString("ZxgInfo");
                // The group ID and stock info are sent as two parameters in that order.
                tdxCallBackMsg theMsg = new tdxCallBackMsg("SetAllZXG");
                theMsg.SetParam(szGroupId);
                theMsg.SetParam(szZxgInfo);
                // The answer is ignored, no listener callback is made, and the branch ends at the
                // final "#NoProcess#".
                tdxAppFuncs.getInstance().GetRootView().GetJsonInfo(theMsg.GetMsgString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (tdxFuncName.equals("tdxCloseDialog"))
        {
            mTdxAppCoreIn.SendSubscribeNotification("tdxCloseDialog", tdxFuncParam);
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxCopyZxgToOtherGroup"))
        {
            mTdxAppCoreIn.SendSubscribeNotification("tdxCopyZxgToOtherGroup", tdxFuncParam);
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxCheckStkInZxgGroup"))
        {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                // getString and getInt throw when "Code" or "Setcode" is missing, which leads to
                // the "解析错误" reply below.
                String szCode = theJsonParam.getString("Code");
                int nSetcode = theJsonParam.getInt("Setcode");
                String szGroupName = theJsonParam.optString("GroupName");
                // "ZXG_ALL" becomes "" before the lookup, so the all-stocks group is passed to
                // IsInZxgGroup as an empty name.
                if (szGroupName == null || szGroupName.equals("ZXG_ALL"))
                    szGroupName = "";

                // Membership is reported as "1" or "0", both with code 0; -1 is used only for
                // parse errors.
                if(tdxAppFuncs.getInstance().IsInZxgGroup(szGroupName,szCode,nSetcode))
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"1","");
                else
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"0","");
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"解析错误","");
                return "#ProcessED#";
            }

        }else if (tdxFuncName.equals("tdxDelStkFromZxgGroup"))
        {
            try {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szCode = theJsonParam.getString("Code");
                int nSetcode = theJsonParam.getInt("Setcode");
                String szGroupName = theJsonParam.optString("GroupName");
                if (szGroupName == null || szGroupName.equals("ZXG_ALL"))
                    szGroupName = "";

                // Same "ZXG_ALL"-to-"" mapping as the check above. The delete result is not
                // examined, so "操作成功" is always reported.
                tdxProcessHq.getInstance().DelFromZxgGroup(szGroupName,szCode,nSetcode);
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,"操作成功","");
                return "#ProcessED#";
            } catch (JSONException e) {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"解析错误","");
                return "#ProcessED#";
            }
            
        }else if (tdxFuncName.equals("tdxGetZxgFzStockInfo"))
        {
            try
            {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("GroupName");
                // Here an empty name becomes "ZXG_ALL" and is passed on as it is, the reverse of
                // the mapping used in the check and delete branches.
                if (TextUtils.isEmpty(szGroupName))
                    szGroupName = "ZXG_ALL";
                JSONArray jsonArray = tdxProcessHq.getInstance().GetAllZxgByGroupId(szGroupName);
                // A null array from GetAllZxgByGroupId produces no callback at all.
                if (jsonArray != null)
                {
                    l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,jsonArray.toString(),"");
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
            
            return "#ProcessED#";
        }else if (tdxFuncName.equals("tdxGetZxgFzNum"))//获得当前分组对应自选股的个数
        {
            try
            {
                JSONObject theJsonParam = new JSONObject(tdxFuncParam);
                String szGroupName = theJsonParam.optString("GroupName");
                if (TextUtils.isEmpty(szGroupName))
                    szGroupName = "ZXG_ALL";
                // The group name is mapped through GetZxgRealFileGroupID before counting, and the
                // count is sent as a decimal string.
                int nNum = tdxAppFuncs.getInstance().GetZxgGroupItemNum(tdxProcessHq.GetZxgRealFileGroupID(szGroupName));
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,""+nNum,""); 
            }catch (JSONException e)
            {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"参数解析错误","");
                return "#ProcessED#";
            }
            return "#ProcessED#";

        }else if (tdxFuncName.equals("tdxGetCurZxgFzInfo"))
        {
            JSONObject theJsonParam = new JSONObject();
            try
            {
                theJsonParam.put("Name",tdxProcessHq.getInstance().GetCurZxgGroupName());
                // Its return value is unused. It runs between reading the group name and reading
                // tdxProcessHq.GroupInfo.mszGroupID, so the ID is read after it.
                tdxProcessHq.getInstance().GetCurZxgGroupInfo();
                theJsonParam.put("GroupName",tdxProcessHq.GroupInfo.mszGroupID);
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,0,theJsonParam.toString(),"");
                return "#ProcessED#";
            }catch (JSONException e)
            {
                e.printStackTrace();
                l.onCallBackListener(tdxPageID,tdxFuncName,tdxCallBack,-1,"tian","");
                return "#ProcessED#";
            }

        }
        return "#NoProcess#";
    }

    /**
     * The ITdxHQIn adapter is created on the first call and the same instance is returned
     * afterwards.
     */
    @Override
    public Object QueryModuleInterface()
    {
        if (mTdxHqIn == null)
        {
            mTdxHqIn = new ITdxHQIn() {
                @Override
                public Object tdxCreateHQUnit(Context context, String szkey, String szParam)
                {
                    // A null or empty key returns null, and so does any key not listed below.
                    if (szkey == null || szkey.isEmpty())
                        return null;
                    switch (szkey)
                    {
                        case "tdxFstUnit":
                        case "MobileFXT":{
                            // "tdxFstUnit" and "MobileFXT" both go to the "tdxHqggModule"
                            // interface. They return null when the core, the module or its
                            // interface is missing.
                            if(mTdxAppCoreIn == null)
                                return null;
                            tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqggModule");
                            if(theModuleIn != null)
                            {
                                ITdxHQGGIn theHQGGIn = (ITdxHQGGIn)theModuleIn.QueryModuleInterface();
                                if(theHQGGIn != null)
                                    return theHQGGIn.tdxCreateHQUnit(context, szkey, szParam);
                            }
                        }break;
                        // "mobileHqscZone" goes to the "tdxHqdgModule" interface instead, and
                        // yields null under the same conditions.
                        case "mobileHqscZone":{
                            tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqdgModule");
                            if(theModuleIn != null)
                            {
                                ITdxHQDGIn theHQGGIn = (ITdxHQDGIn)theModuleIn.QueryModuleInterface();
                                if(theHQGGIn != null)
                                    return theHQGGIn.tdxCreateHQUnit(context, szkey, szParam);
                            }
                        }break;
                    }
                    return null;
                }

                @Override
                public View CreateHqZone(Context context, tdxItemInfo theItemInfo, ArrayList<tdxHqContrlView> theZoneList, ITdxUIViewBase theParantView, int ZONEIDBASE) {
                    // Zone creation goes to the "tdxHqdgModule" interface when it is available.
                    tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqdgModule");
                    if(theModuleIn != null)
                    {
                        ITdxHQDGIn theHQDGIn = (ITdxHQDGIn)theModuleIn.QueryModuleInterface();
                        if(theHQDGIn != null)
                            return theHQDGIn.CreateHqZone(context, theItemInfo,theZoneList,theParantView,ZONEIDBASE);
                    }
                    // Without that module the caller still gets an empty LinearLayout built on
                    // mContext, never null.
                    return new LinearLayout(mContext);
                }

                @Override
                public tdxHqContrlView CreateHqXXPKForJyWt(Context context, String[] szBuyArr, String[] szSellArr,int nNativeViewPtr, ITdxHQIn.OnPkClickListener thePkClickListener, ITdxHQIn.OnRefreshXxpkListener theRefreshXxpkListener) {
                    // The order-book view is built by the "tdxHqggModule" interface, and the
                    // result is null when that module is missing.
                    tdxModuleInterface theModuleIn = mTdxAppCoreIn.FindModuleInterfaceByName("tdxHqggModule");
                    if(theModuleIn != null)
                    {
                        ITdxHQGGIn theHQGGIn = (ITdxHQGGIn)theModuleIn.QueryModuleInterface();
                        if(theHQGGIn != null)
                            return theHQGGIn.CreateHqXXPKForJyWt(context,szBuyArr,szSellArr,nNativeViewPtr, thePkClickListener,theRefreshXxpkListener);
                    }
                    return null;
                }

                @Override
                public int onPyxgActivityResult(int requestCode, int resultCode, Intent data)
                {
                    // Before any search dialog has been opened, 1 is returned without looking at
                    // the result.
                    return mtheSearchGgDialogV2 != null ? mtheSearchGgDialogV2.onActivityResult(requestCode, resultCode, data) : 1;
                }
            };
        }

        return mTdxHqIn;
    }
    //成功返回1,否则返回0
    public int AddShareZb(String szZbInfo,int nStorageType)
    {
        // A null answer from tdxProcessHq counts as failure and shows no toast.
        String szBack = tdxProcessHq.getInstance().AddShareZb(szZbInfo,nStorageType);
        if (szBack == null)
            return 0;
        else
        {
            try {
                // The answer is read as JSON whose "result" field decides the outcome, with 0 when
                // the field is missing.
                JSONObject jsObj = new tdxJSONObject(szBack);
                // Any nonzero "result" shows the success toast and falls through to return 1.
                int nOk = jsObj.optInt("result",0);
                if (nOk != 0)
                    tdxAppFuncs.getInstance().ToastTs("\r\n指标安装成功.\r\n");
                else {
                    // The failure toast adds the server's "msg"; for example,
                    // {"result":0,"msg":"x"} shows the failure text followed by x, and the method
                    // returns 0.
                    tdxAppFuncs.getInstance().ToastTs("\r\n指标安装失败\r\n\r\n" + jsObj.optString("msg", ""), 0, 1, 3);
                    return 0;
                }
            } catch (Exception e)
            {
                // A parse error gets a plain failure toast with no message detail.
                tdxAppFuncs.getInstance().ToastTs("\r\n指标安装失败.\r\n");
                return 0;
            }
        }

        return 1;
    }

    /**
     * Builds a JSON object that maps each ID in the input array to 1 when that indicator exists
     * and 0 when it does not; for example, ["a","b"] with only "a" installed gives {"a":1,"b":0}.
     */
    public String CheckIsExistByZbJsArr(String szArr)
    {
        JSONObject jsObjBack = new JSONObject();
        // Null input, unparsable input and an empty array all yield "{}".
        if (szArr == null)
            return jsObjBack.toString();

        JSONArray jsArr = null;
        try {
            jsArr = new JSONArray(szArr);
        }catch (Exception e)
        {}
        if (jsArr == null)
            return jsObjBack.toString();

        // At most 10000 entries are examined, and any beyond that are left out of the result.
        for (int i = 0; i < tdxStaticFuns.MIN(jsArr.length(),10000); i++)
        {
            // optString turns non-string entries into text. A repeated ID becomes a single key
            // holding the result of its last check.
            String szAcCode = jsArr.optString(i, "");
            try {
                // An exception for one ID skips only that entry, and the loop goes on with the
                // rest.
                if (tdxProcessHq.getInstance().CheckIsExistZb(szAcCode))
                    jsObjBack.put(szAcCode, 1);
                else
                    jsObjBack.put(szAcCode,0);
            } catch (Exception e)
            {
            }
        }

        return jsObjBack.toString();
    }
}
