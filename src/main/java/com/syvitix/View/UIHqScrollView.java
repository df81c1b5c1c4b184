/*
 * Hosts a horizontally paged set of quote child views, one page per instrument entry, inside a
 * tdxGuideView. setBundleData fills mJsonDataArray, mViewNum and mSelNo from a Bundle before
 * InitView builds the guide view. CreateGuideView then installs adapter callbacks that create
 * child views on demand, keep them in mViewMap keyed by create position, and destroy them.
 * onNotify passes selected messages to the child at mSelNo and tracks page changes and prev/next
 * requests. ReLoadBundeData tears the pager down and rebuilds it with new data in a reload mode
 * whose cancel button restores the initial data and page.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.javaControlV3.LoopPagerAdapterWrapper;
import com.syvitix.tdxUtil.tdxStaticClass;
import com.syvitix.tdxhq.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIHqScrollView extends UIViewBase {
    /**
     * Sent through OnViewNotify from InitView, carrying the native pointer as a string, when a
     * native pointer is set; onNotify itself only passes it on to super.
     */
    protected static final int JAMSG_GETPAGENUM = 1;
    /**
     * Handled in onNotify: when there are exactly two params and the first has type 0, the first
     * param is parsed into mViewNum.
     */
    protected static final int JAMSG_SETPAGENUM = 2;

    protected tdxGuideView mGuideView = null;
    protected tdxGuideView.MyAdpterListener mGuideAdpter = null;
    /**
     * Live child views, keyed by pager create position. onInstantiateItem adds entries,
     * onDestroyItem removes them, and exit or reload clears them. GetViewByNo looks up mSelNo in
     * this key space.
     */
    protected SparseArray<UIViewBase> mViewMap;
    /**
     * When the Bundle's "phctrlptr" is nonzero, children get SetScrollInfo(pointer, index) instead
     * of a JSON entry string.
     */
    protected int mHqCtrlNativePtr = 0;
    protected int mViewNum = 0;
    protected int mSelNo = 0;
    /**
     * One entry per page; entry nNo is handed as a string to the child created for page nNo.
     */
    protected JSONArray mJsonDataArray;
    /**
     * Data captured by setBundleData and restored by the cancel-button path after a reload.
     */
    protected JSONArray mJsonInitDataArray;
    protected int mScrollViewType = 0;
    protected boolean mUseDynView = true;

    /**
     * Set back to true after teardown, or when the newly selected page has no child yet, so that
     * the next child onInstantiateItem creates receives tdxActivity once.
     */
    private boolean mbHasNoCreateView = true;   //是否有没创建过子界面
    /**
     * True only in reload mode; children then get top bar type 37 and tdxActivity shows the cancel
     * button.
     */
    private boolean mbShowCancel = false;

    /**
     * Page the cancel path returns to. Taken from the Bundle index, or on the first reload from
     * GetPositisonKey(mSelNo).
     */
    protected int mLastNo = 0;
    protected boolean mbFirstReload = true;
    /**
     * First param of TDXMSG_GUIDEVIEWCHG; used as the base for prev/next wrap-around in message
     * 1342177454.
     */
    private int mRealPos = 0;
    private tdxStaticClass.tdxLabelInfo mHqggFxChooseLabelInfo = null;
    /**
     * Separate label slot for reload mode, so a choice made while reloaded does not overwrite the
     * normal-mode label.
     */
    private tdxStaticClass.tdxLabelInfo mHqggFxChooseLabelInfoForReLoad = null;
    private boolean mbHqScrollForReLoad = false;
    /**
     * Maps a pager create position to the data index nNo that the page was built for; read by
     * GetPositisonKey.
     */
    protected SparseArray<Integer> mViewPositionToKeyMap;

    /**
     * Besides the native class name and top bar settings, each construction resets shared
     * tdxProcessHq state: the pending stock change and the K init counters.
     */
    public UIHqScrollView(Context context) {
        super(context);
        mNativeClass = "CUIHqScrollView";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTobBarTxt = "   ";
        mPhoneTopbarType = 11;
        mbViewNeedSendClientOperaInfo = false;
        //每次创建时初始化状态
        InitHqggFxChooseLabelInfo();
        tdxProcessHq.getInstance().InitTdxGgxxUtilHpChg();
        tdxProcessHq.getInstance().InitKInitNum();
        tdxProcessHq.getInstance().InitHpKInitNum();
    }

    /**
     * A default label (id 0, "FxNodes", "日K") is created only in OEM mode with label state 1, and
     * only when none exists yet; otherwise the field stays null.
     */
    private void InitHqggFxChooseLabelInfo() {
        if (tdxAppFuncs.getInstance().IsOemMode() &&
                tdxProcessHq.getInstance().GetHqggFxLabelToFxtState() == 1
                && mHqggFxChooseLabelInfo == null) {
            mHqggFxChooseLabelInfo = new tdxStaticClass.tdxLabelInfo(0, "FxNodes", "日K", false, false);
        }
    }

    /**
     * Returns the reload-mode slot while in reload mode. That slot is null right after
     * ReLoadBundeData until a label is set.
     */
    public tdxStaticClass.tdxLabelInfo GetHqggFxChooseLabelInfo() {
        return mbHqScrollForReLoad ? mHqggFxChooseLabelInfoForReLoad : mHqggFxChooseLabelInfo;
    }

    /**
     * 设置切换后的 标签信息
     */
    public void SetHqggFxChooseLabelInfo(tdxStaticClass.tdxLabelInfo labelInfo) {
        // Writes to the same slot that GetHqggFxChooseLabelInfo reads in the current mode.
        if (mbHqScrollForReLoad) {
            mHqggFxChooseLabelInfoForReLoad = labelInfo;
        } else {
            mHqggFxChooseLabelInfo = labelInfo;
        }
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mViewMap = new SparseArray<UIViewBase>();
        mViewPositionToKeyMap = new SparseArray<Integer>();
        mGuideView = new tdxGuideView(context);
        mGuideView.SetOwner(this);
        mGuideView.mViewType = 537853952;
        View aShowView = mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
        SetShowView(aShowView);
        // The page-count request is only sent in native-pointer mode; in JSON mode mViewNum comes
        // from the data length.
        if (mHqCtrlNativePtr != 0) {
            tdxParam param = new tdxParam();
            param.setTdxParam(0, 0, "" + mHqCtrlNativePtr);
            OnViewNotify(JAMSG_GETPAGENUM, param);
        }
        CreateGuideView();
        return aShowView;
    }

    /**
     * 创建GuideView及相关的监听器
     */
    private void CreateGuideView() {
        // When mUseDynView is false, no adapter callbacks are installed and no page count or
        // selection is pushed to the guide view.
        if (mUseDynView) {
            mGuideAdpter = new tdxGuideView.MyAdpterListener() {
                @Override
                public View onInstantiateItem(View theView, int nNo) {
                    UIViewBase aView = null;
                    if (null == aView) {
                        // The create position tag is read from the pager view. When it is present,
                        // the data index is recorded so GetPositisonKey can map the position back
                        // to its page.
                        Integer thePosition = (Integer) theView.getTag(R.id.loopviewpager_createposition);
                        if (thePosition != null) mViewPositionToKeyMap.put(thePosition, nNo);
                        aView = UIViewManage.CreateViewBase(mContext, mScrollViewType, null);
                        // A null from CreateViewBase yields a null page and skips registration.
                        if (aView == null) return null;
                        // Only children implementing IHqScrollViewChgInterface get a listener,
                        // which lets them toggle pager swiping and trigger the cancel path.
                        if (aView instanceof IHqScrollViewChgInterface) {
                            ((IHqScrollViewChgInterface) aView).SetOnViewScrollFlagListener(new OnViewScrollFlagListener() {
                                @Override
                                public void OnSetViewScrollFlag(boolean bScroll) {
                                    mGuideView.SetViewPagerScrollFlag(bScroll);
                                }

                                @Override
                                public void OnTopCacelBtnClick() {
                                    if (mGuideView != null) {
                                        mGuideView.ExitView();
                                    }
                                    int nsize = mViewMap.size();
                                    for (int i = 0; i < nsize; ++i) {
                                        int key = mViewMap.keyAt(i);
                                        mViewMap.get(key).ExitView();
                                    }
                                    mViewMap.clear();
                                    mbHasNoCreateView = true;
                                    mGuideView = new tdxGuideView(mContext);
                                    mGuideView.SetOwner(UIHqScrollView.this);
                                    mGuideView.mViewType = 537853952;
                                    View aShowView = mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
                                    SetShowView(aShowView);
                                    // mSelNo and mViewNum must be set before CreateGuideView,
                                    // which pushes them to the new guide view as the selection and
                                    // page count.
                                    mSelNo = mLastNo;
                                    mbFirstReload = true;
                                    mJsonDataArray = mJsonInitDataArray;
                                    mViewNum = mJsonDataArray.length();
                                    CreateGuideView();
                                    //恢复
                                    tdxAppFuncs.getInstance().GetUILayoutManage().AddMainView(UIHqScrollView.this);
                                    // Leaves reload mode: the reload label is dropped, label reads
                                    // go back to the normal slot, and the cancel button is no
                                    // longer shown.
                                    mHqggFxChooseLabelInfoForReLoad = null;
                                    mbHqScrollForReLoad = false;
                                    mbShowCancel = false;
                                    tdxActivity();
                                }
                            });
                        }
                        // In reload mode, new children get top bar type 37.
                        if (mbShowCancel) {
                            aView.SetTopBarType(37);
                        }
                        aView.mViewType = mScrollViewType;
                        // Native-pointer mode takes precedence. Otherwise entry nNo of the JSON
                        // data is used, and optString gives "" for an index out of range.
                        if (mHqCtrlNativePtr != 0) {
                            aView.SetScrollInfo(mHqCtrlNativePtr, nNo);
                        } else if (mJsonDataArray != null) {
                            aView.SetScrollInfo(mJsonDataArray.optString(nNo));
                        }

                        // The owner must be set before InitView so the child is initialised with
                        // its owner known.
                        aView.SetOwnerViewBase(UIHqScrollView.this);
                        aView.InitView(mHandler, mContext);
                        // The id is the create position when known, else nNo. onInitCacheView
                        // later overwrites it with innerposition when the view is reused from
                        // cache.
                        if (thePosition == null) {
                            aView.setId(nNo);
                        } else {
                            aView.setId(thePosition);
                        }
                        // The UIViewBase is stored as the show view's tag so the cache callbacks
                        // can recover it from a bare View.
                        aView.GetShowView().setTag(aView);
                    }

                    RegistChildView(aView);
                    // Only pages with a create position go into mViewMap, so GetViewByNo cannot
                    // find a page built without one.
                    Integer thePosition = (Integer) theView.getTag(R.id.loopviewpager_createposition);
                    if (thePosition != null) {
                        mViewMap.put(thePosition, aView);
                    }
                    // Only the first child created after a reset or a page switch is activated;
                    // clearing the flag keeps later off-screen pages inactive.
                    if (mbHasNoCreateView) {
                        mbHasNoCreateView = false;
                        aView.tdxActivity();
                    }

                    // Sends the top bar the current page count as message 1342177455.
                    if (tdxAppFuncs.getInstance().GetViewManage().GetTopBar() != null) {
                        tdxAppFuncs.getInstance().GetViewManage().GetTopBar().
                                SendNotify(1342177455,
                                        mViewNum, 0, 0);
                    }

                    return aView.GetShowView();
                }

                @Override
                public void onDestroyItem(View theView, Object obj) {
                    if (obj == null) {
                        return;
                    }
                    if (obj instanceof UIViewBase) {
                        RemoveChildView((UIViewBase) obj);
                        int nIndex = mViewMap.indexOfValue((UIViewBase) obj);
                        if (nIndex >= 0) {
                            mViewMap.removeAt(nIndex);
                        }
                        ((UIViewBase) obj).ExitView();    // 释放View资源
                    }
                }

                @Override
                public int onGetItemPosition(Object object) {
                    // The same value is returned for every object, so no page is reported as
                    // keeping its position.
                    return -2;    // POSITION_NONE
                }
            };
            mGuideView.SetMyAdpterListener(mGuideAdpter);
            mGuideView.SetUseCacheViewListener(new LoopPagerAdapterWrapper.OnUseCacheViewListener() {
                @Override
                public void onInitCacheView(Object theCacheObject, int Position, int innerposition) {
                    Object theViewBase = null;
                    if (theCacheObject instanceof View) {
                        theViewBase = ((View) theCacheObject).getTag();
                    }
                    if (theViewBase != null && theViewBase instanceof UIViewBase) {
                        ((UIViewBase) theViewBase).setId(innerposition);
                    }
                }

                @Override
                public void onStoreCacheView(Object theCacheObject) {
                    Object theViewBase = null;
                    if (theCacheObject instanceof View) {
                        theViewBase = ((View) theCacheObject).getTag();
                    }
                    if (theViewBase != null && theViewBase instanceof UIViewBase) {
                        RemoveChildView((UIViewBase) theViewBase);
                        ((UIViewBase) theViewBase).tdxUnActivity();
                    }
                }
            });
            // Page count, then the current selection with its second flag true, then a data change
            // notification so the pager rebuilds with both.
            mGuideView.SetDynPageNum(mViewNum);
            mGuideView.SetCurPageItem(mSelNo, true);
            mGuideView.notifyDataSetChanged();
        }
    }

    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        UIViewBase aView = GetViewByNo(mSelNo);
        if (aView != null) {
            aView.onHqRefresh();
        }
    }

    @Override
    public int SetTopbarText() {
        UIViewBase aView = GetViewByNo(mSelNo);
        if (aView != null) {
            return aView.SetTopbarText();
        }
        return super.SetTopbarText();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_GETPAGENUM:
                break;
            case JAMSG_SETPAGENUM:
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
                    // Integer.parseInt is not guarded here, so a non-numeric first param throws
                    // NumberFormatException.
                    mViewNum = Integer.parseInt(param.getParamByNo(0));
                }
                break;
            // These messages, and 268464174 below, go only to the selected child, through
            // SendNotify with a zero pointer.
            case 268464173:
            case 1342177442:
            {
                UIViewBase aView = GetViewByNo(mSelNo);
                if (aView != null) {
                    aView.SendNotify(nMsgID, param, 0);
                }
            }
            break;
            case 268464174: {
                UIViewBase aView = GetViewByNo(mSelNo);
                if (aView != null) {
                    aView.SendNotify(nMsgID, param, 0);
                }
            }
            break;
            case HandleMessage.TDXMSG_SETZXFONTTYPE:
                // A font type change is passed to every live child, not just the selected one.
                int nsize = mViewMap.size();
                for (int i = 0; i < nsize; ++i) {
                    int key = mViewMap.keyAt(i);
                    mViewMap.get(key).onNotify(nMsgID, param, nCtrlPtr);
                }
                break;
            case HandleMessage.TDXMSG_GUIDEVIEWCHG: {
                // Example: params ("5", "2") set mRealPos to 5 and mSelNo to 2. The child under
                // key 2 is then activated and every other child deactivated.
                if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
                    mRealPos = Integer.parseInt(param.getParamByNo(0));
                    int nPosition = Integer.parseInt(param.getParamByNo(1));
                    mSelNo = nPosition;
                    for (int i = 0; i < mViewMap.size(); ++i) {
                        int key = mViewMap.keyAt(i);
                        UIViewBase aHqGgView = mViewMap.get(key);
                        if ( key == nPosition) {
                            aHqGgView.tdxActivity();
                        } else {
                            aHqGgView.tdxUnActivity();
                        }
                    }
                    // When the newly selected page has no child yet, the flag lets
                    // onInstantiateItem activate it on creation.
                    if ( mViewMap.indexOfKey(mSelNo) < 0)
                    {
                        //对应mSelNo的子界面还没有创建
                        mbHasNoCreateView = true;   //置mbHasNoCreateView为true以执行tdxActivity()
                    }
                }
            }
            break;
            case 1342177453: {
                // A negative selection leaves mSelNo and activation unchanged, but the
                // missing-child check below still runs for the current mSelNo.
                int nSel = Integer.parseInt(param.getParamByNo(0));
                if (nSel >= 0) {
                    mSelNo = nSel;
                    for (int i = 0; i < mViewMap.size(); ++i) {
                        int key = mViewMap.keyAt(i);
                        UIViewBase aHqGgView = mViewMap.get(key);
                        if ( key == nSel) {
                            aHqGgView.tdxActivity();
                        } else {
                            aHqGgView.tdxUnActivity();
                        }
                    }
                }
                if ( mViewMap.indexOfKey(mSelNo) < 0)
                {
                    //对应mSelNo的子界面还没有创建
                    mbHasNoCreateView = true;   //置mbHasNoCreateView为true以执行tdxActivity()
                }
                break;
            }
            // Type "0" moves back and "1" moves forward, wrapping at both ends. With mViewNum 4:
            // mRealPos 0 and "0" gives page 3, and mRealPos 3 and "1" gives page 0. Any other type
            // moves nothing.
            case 1342177454: {   //滚动请求
                if ( mViewNum <= 1)
                {
                    return 1;
                }
                String type = param.getParamByNo(0);
                if ("0".equals(type)) {
                    mGuideView.SetCurPageItem(mRealPos <= 0 ? mViewNum - 1 : mRealPos - 1);
                } else if ("1".equals(type)) {
                    mGuideView.SetCurPageItem(mRealPos < mViewNum - 1 ? mRealPos + 1 : 0);
                }
            }
            break;
            case HandleMessage.TDXMSG_TOPBAR_ZDYBTNCLICK:
                // A custom top bar button click goes to the selected child through onNotify,
                // keeping the original pointer.
                UIViewBase aView = GetViewByNo(mSelNo);
                if (aView != null) {
                    aView.onNotify(nMsgID, param, nCtrlPtr);
                }
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (mViewType == 793116672) {
            if (data != null) {
                mHqCtrlNativePtr = 0;
                mSelNo = 0;
                String szSelNo = data.getString("Index");
                if (szSelNo != null) {
                    try {
                        // An empty or unparseable index is ignored, leaving the selection at 0.
                        if (!szSelNo.isEmpty())
                            mSelNo = Integer.parseInt(szSelNo);
                    } catch (Exception e) {
                    }
                }
                mLastNo = mSelNo;
                mScrollViewType = 738197504;
                String strStkInfo = data.getString("StkInfo");
                try {
                    JSONArray theJson = new JSONArray(strStkInfo);
                    mJsonDataArray = new JSONArray();
                    int nNum = theJson.length();
                    for (int i = 0; i < nNum; ++i) {
                        // Example: ["1","A","B"] becomes
                        // {"ZQSETCODE":"1","ZQCODE":"A","ZQNAME":"B","TARGET":"0"}. Missing items
                        // default to "0" for the set code and "" for the others.
                        JSONArray theStkArray = theJson.getJSONArray(i);
                        JSONObject theStkJson = new JSONObject();
                        theStkJson.put("ZQSETCODE", theStkArray.optString(0, "0"));
                        theStkJson.put("ZQCODE", theStkArray.optString(1, ""));
                        theStkJson.put("ZQNAME", theStkArray.optString(2, ""));
                        theStkJson.put("TARGET", "0");
                        mJsonDataArray.put(theStkJson);
                    }
                    // On a JSONException mid-loop, mJsonDataArray keeps the entries built so far
                    // while mViewNum and the initial copy stay unchanged.
                    mViewNum = nNum;
                    // The initial copy refers to the same array object as mJsonDataArray.
                    mJsonInitDataArray = mJsonDataArray;
                    tdxProcessHq.getInstance().SetGgScrollJsonDataArray(mJsonDataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (data != null) {
            // Bundle.getInt returns 0 for a missing key, so a missing pointer means JSON mode and
            // a missing currow selects page 0.
            mHqCtrlNativePtr = data.getInt("phctrlptr");
            mSelNo = data.getInt("currow");
            mLastNo = mSelNo;
            mScrollViewType = data.getInt("scrollview");
            String aJsonData = data.getString("scrolldata");
            // mViewNum and both data references change only when scrolldata is present and parses.
            if (aJsonData != null) {
                try {
                    mJsonDataArray = new JSONArray(aJsonData);
                    mJsonInitDataArray = mJsonDataArray;
                    mViewNum = mJsonDataArray.length();
                    tdxProcessHq.getInstance().SetGgScrollJsonDataArray(mJsonDataArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void ReLoadBundeData(Bundle theData)
    {
        // A null Bundle is ignored. Otherwise the pager is rebuilt from the new data, and the
        // initial data kept for cancel is not touched.
        super.ReLoadBundeData(theData);
        if (theData != null)
        {
            // Only the first reload records mLastNo, as the data index of the current page. Later
            // reloads keep it, so cancel returns to the page from before the first reload.
            if ( true == mbFirstReload)
            {
                //此处用mLastNo取得 PositisonKey
                mLastNo = GetPositisonKey(mSelNo);
                mbFirstReload = false;
            }
            mHqCtrlNativePtr = theData.getInt("phctrlptr");
            mSelNo = theData.getInt("currow");
            mScrollViewType = theData.getInt("scrollview");
            String aJsonData = theData.getString("scrolldata");
            if (aJsonData != null)
            {
                try
                {
                    mJsonDataArray = new JSONArray(aJsonData);
                    mViewNum = mJsonDataArray.length();
                    tdxProcessHq.getInstance().SetGgScrollJsonDataArray( mJsonDataArray);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // The old guide view and every child are exited and the map cleared before rebuilding,
            // so mViewMap holds only pages of the new data.
            if (mGuideView != null) {
                mGuideView.ExitView();
            }
            int nsize = mViewMap.size();
            for (int i = 0; i < nsize; ++i)
            {
                int key = mViewMap.keyAt(i);
                mViewMap.get(key).ExitView();
            }
            mViewMap.clear();
            mbHasNoCreateView = true;
            mGuideView = new tdxGuideView(mContext);
            mGuideView.SetOwner(this);
            mGuideView.mViewType = 537853952;
            View aShowView = mGuideView.InitView(tdxAppFuncs.getInstance().GetHandler(),mContext);
            SetShowView(aShowView);
            CreateGuideView();
            //恢复
            tdxAppFuncs.getInstance().GetUILayoutManage().AddMainView(this);
            mHqggFxChooseLabelInfoForReLoad = null;
            // Enters reload mode: label reads and writes use the reload slot, and children and the
            // top bar show the cancel button.
            mbHqScrollForReLoad = true;
            mbShowCancel = true;
            tdxActivity();
        }
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        for (int i = 0; i < mViewMap.size(); ++i) {
            int key = mViewMap.keyAt(i);
            UIViewBase aHqGgView = mViewMap.get(key);
            if ( key == mSelNo) {
                aHqGgView.tdxActivity();
            } else {
                aHqGgView.tdxUnActivity();
            }
        }
        if (mbShowCancel) {
            GetUITopBar().ShowCancelBtn();
        }

        //有票池切换的 创建K线时根据选中票池切换到相应的个股
        ProcessHpGgChg();
    }

    //在票池未在前面时切换个股,在票池前面后,由于界面未创建,需要在tdxActivity()中切换标的
    private void ProcessHpGgChg() {
        // Runs only for scroll type 738197504, the type setBundleData assigns for view type
        // 793116672.
        if (mScrollViewType == 738197504)
        {
            tdxGgxxUtil hpGgxx = tdxProcessHq.getInstance().GetTdxGgxxUtilHpChg();
            if ( hpGgxx != null)
            {
                int nSetCode = hpGgxx.mSetCode;
                String szZqdm = hpGgxx.mszZqdm;
                // The pending change is consumed and reset before it is searched for, so it is
                // applied at most once even when no page matches.
                tdxProcessHq.getInstance().InitTdxGgxxUtilHpChg();

                // Needs more than one page. A parse exception ends the search early, leaving the
                // index at -1.
                if (mViewNum > 1 && mJsonDataArray != null && mJsonDataArray.length() > 1) {
                    int nCIndex = -1;
                    try {
                        int jsLength = mJsonDataArray.length();
                        for (int i = 0; i < jsLength; ++i) {
                            tdxGgxxUtil tempGg = new tdxGgxxUtil(mJsonDataArray.optString(i, ""));
                            // A page matches when its entry parses to the same set code and
                            // security code as the pending change.
                            if (tempGg.mSetCode == nSetCode && tempGg.mszZqdm.contentEquals(szZqdm)) {
                                nCIndex = i;
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    if ((nCIndex >= 0 && nCIndex < mViewNum)) {
                        final int nCurPageNo = nCIndex;
                        if (tdxAppFuncs.getInstance().GetHandler() != null) {
                            tdxAppFuncs.getInstance().GetHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // mGuideView is read when the delayed task runs, so a guide
                                    // view replaced by a reload in the meantime is the one moved.
                                    if (mGuideView != null) {
                                        mGuideView.SetCurPageItem(nCurPageNo);
                                        mGuideView.notifyDataSetChanged();
                                    }
                                }
                            }, 200);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        int nsize = mViewMap.size();
        for (int i = 0; i < nsize; ++i) {
            int key = mViewMap.keyAt(i);
            mViewMap.get(key).tdxUnActivity();
        }
    }

    /**
     * Returns the child under key nNo, or null when that page has no live child.
     */
    private UIViewBase GetViewByNo(int nNo) {
        UIViewBase base = null;
        for (int i = 0; i < mViewMap.size(); ++i) {
            int key = mViewMap.keyAt(i);
            base = mViewMap.get(key);
            if (key == nNo) {
                return base;
            }
        }
        return null;
    }

    @Override
    public void ExitView() {
        super.ExitView();
        if (mGuideView != null) {
            mGuideView.ExitView();
        }
        int nsize = mViewMap.size();
        for (int i = 0; i < nsize; ++i) {
            int key = mViewMap.keyAt(i);
            mViewMap.get(key).ExitView();    // 释放View资源
        }
        mViewMap.clear();
    }

    @Override
    public boolean IsHaveTopBar() {
        return true;
    }

    /**
     * Implemented by child views that need to switch pager swiping on or off, or to trigger the
     * cancel path.
     */
    public interface IHqScrollViewChgInterface {
        //设置滚动开关监听
        void SetOnViewScrollFlagListener(OnViewScrollFlagListener listener);
    }

    public interface OnViewScrollFlagListener {
        //设置滚动开关，true为滚动false为不滚动
        void OnSetViewScrollFlag(boolean bScroll);
        /**
         * Handled in CreateGuideView by rebuilding the pager with the initial data and leaving
         * reload mode.
         */
        void OnTopCacelBtnClick();
    }

    @Override
    public void SetExtraSubView(View aView, int nHeight, String szCode, int nSetcode) {
        UIViewBase ggView = GetViewByNo(mSelNo);
        if (ggView != null) {
            ggView.SetExtraSubView(aView, nHeight, szCode, nSetcode);
        }
    }

    /**
     * The data index the position nNo was built for; a position that onInstantiateItem did not
     * record (a page without a create position) is its own data index.
     */
    public int GetPositisonKey(int nNo) {
        // Example: if position 7 was built for data index 2, GetPositisonKey(7) returns 2, while
        // an unrecorded position 3 returns 3.
        return mViewPositionToKeyMap.get(nNo, nNo);
    }
}
