/*
 * Hosts a quote detail screen for one security. It builds a configurable list view, optionally
 * wraps it with a bottom tool bar and an index bar, and overlays extra panels on a RelativeLayout:
 * a history trend chart, a cross-data strip, an interval pop and a static web popup. The security
 * lives in mTdxGgxx, which setBundleData or SetScrollInfo sets before InitView uses it to choose
 * the breed config and the root item. Incoming messages reach OnParentNotify and onNotify, are
 * dispatched by numeric id to private handlers that mostly parse JSON from tdxParam slot 1, and
 * answers go to the parent, child views, the top bar or, in OEM mode, mOemListener. tdxActivity
 * and tdxUnActivity track which instance is active and copy its security into a static record that
 * every instance shares.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxBreedconstUtil;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.HqggGlDialog;
import com.syvitix.DialogViewV2.V2FxtQjtjPop;
import com.syvitix.DialogViewV2.V2HqggMoreByWeb;
import com.syvitix.DialogViewV2.V2ShowCrossData;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.GgBkView.tdxGgBkChgInterface;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.mobileFxt;
import com.syvitix.ViewV2.tdxZdyListViewV2;
import com.syvitix.ViewV3.UIZsToolAreaV3;
import com.syvitix.javaControlV3.V3HisFstCtrl;
import com.syvitix.tdxUtil.tdxKEY;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;
import com.syvitix.tdxZdyFrameTool.HqBottomTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll-change and block-change interfaces. The listener setters at the end store
 * the callbacks that SetScrollFlag, the web popup, the company dialog, AH changes and board clicks
 * use.
 */
public class UIHqggViewV2 extends UIViewBase implements UIHqScrollView.IHqScrollViewChgInterface,tdxGgBkChgInterface{
    /**
     * Bundle key read in setBundleData. When it holds a non-empty item id, InitView roots the list
     * at that item of the breed config instead of mGgV2RootItem.
     */
    protected static final String KEY_SETTDITEMKEY = "SETTRDITEMKEY";

    /**
     * Main scrolling content. Its scroll callback drives the cross-strip margin and the top bar
     * state, and CloseHisZst, HideSdjy, ShowSdjy and SetScrollFlag use its mTheScollView directly.
     */
    private tdxZdyListViewV2 mTdxZdyListView;
    /**
     * Each of these layout params is created lazily on first use. A height of 0 is how the
     * matching panel is hidden, and the handlers test the height to learn whether the panel is
     * open.
     */
    private RelativeLayout.LayoutParams mLP_FxtQjtjBar;		//分时活跃 / 分时资金等 区域
    private RelativeLayout.LayoutParams mLP_ZsBar;			//指数条区域参数
    private RelativeLayout.LayoutParams mLP_HisZstBar;		//历史走势图区域参数
    private RelativeLayout.LayoutParams mLP_TopCross; 		//顶部参数区域

    /**
     * Root container returned by InitView. Overlay panels are added to it after the list, so they
     * draw above it, and every height or margin change calls requestLayout on it.
     */
    private RelativeLayout mShowLayout;
    private V3HisFstCtrl   mHistoryZst;					//历史走势图
    private V2FxtQjtjPop  mFxtQjtjPop;					//分时活跃 / 分时资金等 pop
    private V2ShowCrossData mShowCrossData;
    /**
     * Last scroll offset seen by the list callback. ShowCrossDate subtracts it so that a strip
     * opened after scrolling starts at the right offset.
     */
    private int mScrollY = 0;

    /**
     * This popup is static: the instance that last showed it owns it, and its exit drops it.
     * SetPopGgMoreByWeb sets its listeners again on every SHOW so they refer to the current
     * instance's pzxx view, and each activation clears its data and rebinds it to the active
     * stock.
     */
    private static V2HqggMoreByWeb mPzMoreByWeb;
    /**
     * Compared by reference in SetPopGgMoreByWeb and ExitView. A SHOW from a different instance
     * replaces the popup instead of reusing it.
     */
    private static UIHqggViewV2 mPzMoreByWebOwner;

    /**
     * Created only by AddGGTool, so it stays null when the root item lacks HQGGTool=1. Every use
     * checks for null except HideSdjy and ShowSdjy, which only pass it as a message obj.
     */
    private HqBottomTool mToolBarEx;
    /**
     * Last AH data string from SetPopAHByWeb. It is kept so a later non-SHOW call of
     * SetPopGgMoreByWeb can push it to the popup again.
     */
    private String mszAHDataToWeb = "";
    /**
     * Set in setBundleData from "fromweb", or else from "fromwebv2". It only decides which bundle
     * keys supply the security.
     */
    private boolean mbFromWeb = false;

    /**
     * Flipped only by ResetTopBarByScroll when the scroll offset crosses the threshold, so top bar
     * notifications fire once per crossing rather than on every scroll event.
     */
    private boolean mbShowTopView = true;			//显示顶部行情区域是否超出外面 true 顶部行情区域没有出去 false 顶部行情区域已经超出
    private boolean mbShowZsBar = true;				//是否显示指数条
    /**
     * When it is 1, opening the index pop makes the bar MATCH_PARENT instead of the fixed pop
     * height.
     */
    private int mZsToolNewStyle = 0;				//新指数条样式

    /**
     * Stays null when mbShowZsBar is false or the bottom tool is not added. SetBelongHy,
     * ProcessShowHideZs and the lifecycle methods skip it in that case.
     */
    private UIZsToolAreaV3 mZsToolView = null;

    /**
     * True from the tdxActivity that sent "ggviewactivity" until the next tdxUnActivity.
     * SetOemZsTapArr sends the index list only while it is true; otherwise the list waits in
     * mOemZdyZsBarJsObj.
     */
    private boolean mbOemGgViewActivityFlag = false;
    /**
     * Last "ZDYZSBAR" message built in OEM mode. It is replayed to mOemListener on activation.
     */
    private JSONObject mOemZdyZsBarJsObj = null;

    //level2登录状态
    //1 level2登录
    //2 级联登录
    private int mbLevel2Login = 0;
    //state:是否显示Level2界面
    private boolean mbLevel2Flag = false;

    /**
     * SetScrollFlag calls this UIHqScrollView listener when it is set, and falls back to the
     * UIHqGgView one below only when this is null.
     */
    private UIHqScrollView.OnViewScrollFlagListener mOnViewScrollFlagListener = null;
    private UIHqGgView.OnViewScrollFlagListener mOnGGViewScrollFlagListener;

    /**
     * Static and created by the first constructor, so all instances share it. ProcessTdxActivity
     * overwrites it with the active security, and PzxxRechqData pushes top bar quotes only for
     * that code.
     */
    private static tdxGgxxUtil mCurActivityTdxGgxx;		//当前activity行情
    private UIHqGgView.ClickBkggStkInfoListener mClickBkggInfoListener; //板块个股点击

    /**
     * Loaded once by InitBreedLabelCfg. It supplies the list's root item and the search root of
     * FindItemInfo, and it is sent to every registered child view.
     */
    private tdxBreedLabelUtil.tdxBreedLabelCfg mBreedLabelCfg;
    private String mSettedItemKey = "";
    /**
     * Identity and latest quote of this screen's security. The constructor gives an empty one,
     * setBundleData or SetScrollInfo replace it, and PzxxRechqData fills the quote fields.
     */
    private tdxGgxxUtil mTdxGgxx;
    private tdxBreedLabelUtil mBreedLabelUtil;

    /**
     * Reads the level-2, index bar and style settings before anything else so InitBreedLabelCfg
     * and AddGGTool see them. The breed config is not loaded here because it depends on mTdxGgxx,
     * which setBundleData or SetScrollInfo can still replace.
     */
    public UIHqggViewV2(Context context) {
        super(context);
        LoadTdxCfgParam();
        mNativeClass = "CUIHqGgView";
        mTdxBaseItemInfo = tdxFrameCfgV3.getInstance().FindHQItemInfoByID("HQGG");
        // Only the first instance creates the shared record; later instances reuse it.
        if( mCurActivityTdxGgxx == null ){
            mCurActivityTdxGgxx = new tdxGgxxUtil();
        }
        mbTopViewFlag = true;
        mTdxGgxx = new tdxGgxxUtil();
        //行情配置
        mBreedLabelUtil = new tdxBreedLabelUtil(context);
    }

    /**
     * Called only from the constructor, so these settings are not reread later. A change of login
     * state takes effect only in a new instance.
     */
    private void LoadTdxCfgParam(){
        mbLevel2Login = tdxAppFuncs.getInstance().IsLevel2Login();
        mbShowZsBar = tdxProcessHq.getInstance().IsShowZsBar();
        mZsToolNewStyle =  tdxAppFuncs.getInstance().GetQsCfgIntHQ("ZSTOOLTYPE",0);
    }

    /**
     * Builds the hierarchy for the current mTdxGgxx, so the security must be set before this call.
     * The breed config loads first because it supplies the root item, and the finished layout is
     * also registered through SetShowView.
     */
    @Override
    public android.view.View InitView(android.os.Handler notifyHandler, android.content.Context context) {
        super.InitView(notifyHandler, context);
        mHandler = notifyHandler;
        //加载品种数据
        InitBreedLabelCfg();
        //======添加行情===
        android.os.Bundle theBundle = new android.os.Bundle();
        // The bundle hands the list view the security and the level-2 mode. The mTdxGgxx fields
        // are read now, so later changes to them do not reach the list.
        theBundle.putInt("domain",mTdxGgxx.mSetCode);
        theBundle.putString("zqdm",mTdxGgxx.mszZqdm);
        theBundle.putBoolean("L2GGMODE",mbLevel2Flag);
        mTdxZdyListView = new tdxZdyListViewV2(mContext,mAppCoreInterface,this);
        // Order on each scroll event: reposition the cross strip, update the top bar state, then
        // notify the parent with 268488803.
        mTdxZdyListView.SetTdxZdyListViewScrollListener(new tdxZdyListViewV2.tdxZdyListViewScrollListener() {
            @Override
            public void OnScrollListener(int nScrollY) {
                //顶部检测区域
                ResetCrossDataViewMargins(nScrollY);
                //自定义滚动位置
                ResetTopBarByScroll(nScrollY);
                //Gg滚动
                SendParentNotify(268488803);
            }
        });
        tdxItemInfo theRootItemInfo = mBreedLabelCfg.mGgV2RootItem;
        // A non-empty item key overrides the default root. theRootItemInfo is checked for null
        // before its HQGGTool run parameter is read.
        if( !TextUtils.isEmpty(mSettedItemKey) ){
            theRootItemInfo = mBreedLabelCfg.FindTdxItemByID(mSettedItemKey);
        }
        mTdxZdyListView.initViewByTdxItemInfo(theRootItemInfo,theBundle);
        android.view.View theLayout = mTdxZdyListView.GetShowView();
        // Only an HQGGTool run parameter exactly equal to "1" wraps the list with the bottom tool
        // and the index bar.
        if (theRootItemInfo!=null && android.text.TextUtils.equals(theRootItemInfo.getRunParamValue("HQGGTool"), "1")) {
            theLayout = AddGGTool(theLayout);
        }

        mShowLayout = new RelativeLayout(mContext);
        mShowLayout.addView(theLayout);
        SetShowView(mShowLayout);

        // Announces the security to this view and its controls once the layout exists.
        SetNativeStkInfo();

        return mShowLayout;
    }

    /**
     * Sends 268488757 with slot 0 the code, slot 1 the name and slot 2 the set code.
     * AddBaseControlView and RegistChildView build the same three slots. Here the code and name
     * are joined to an empty string, so a null becomes the text "null"; those two methods pass the
     * fields unchanged.
     */
    private void SetNativeStkInfo(){
        if( mTdxGgxx != null ){
            int nMsgId = 268488757;
            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,""+mTdxGgxx.mszZqdm);
            param.setTdxParam(1,3,""+mTdxGgxx.mszZqmc);
            param.setTdxParam(2,0,""+mTdxGgxx.mSetCode);
            OnViewNotify(nMsgId,param);
        }
    }

    /**
     * The threshold is the pzxx view height minus 54 scaled by GetVRate. Example: height 400 and
     * VRate 2 give 400-108=292. Scrolling to 300 hides the top quote area once, and scrolling back
     * to 290 shows it. An offset equal to the threshold changes nothing.
     */
    private void ResetTopBarByScroll(int nScrollY){
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        // In OEM mode nothing happens unless mOemListener is set.
        if (pViewBase != null && pViewBase.GetShowView() != null && (mOemListener!=null || !tdxAppFuncs.getInstance().IsOemMode())) {
            // The cast truncates the float result toward zero.
            int nTopViewHeight = (int) (pViewBase.GetShowView().getHeight() - 54*tdxAppFuncs.getInstance().GetVRate());
            if (nScrollY > nTopViewHeight) {
                if (mbShowTopView) {
                    // The flag changes before the notification because ResetUITopBar chooses its
                    // title format from it.
                    mbShowTopView = false;
                    if( tdxAppFuncs.getInstance().IsOemMode() ){
                        tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
                        theCallMsg.SetParam(0);   //0表示隐藏 1表示显示
                        mOemListener.onOemNotify(theCallMsg.GetMsgObj());
                    } else{
                        ResetUITopBar();//发送广播切换顶部行情的信息
                    }
                }
            } else if (nScrollY < nTopViewHeight) {
                if (!mbShowTopView) {
                    mbShowTopView = true;
                    if( tdxAppFuncs.getInstance().IsOemMode() ){
                        tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ggviewchgstat");
                        theCallMsg.SetParam(1);   //0表示隐藏 1表示显示
                        mOemListener.onOemNotify(theCallMsg.GetMsgObj());
                    } else{
                        ResetUITopBar();//发送广播切换顶部行情的信息
                    }
                }
            }
        }
    }

    //初始化品种配置
    private void InitBreedLabelCfg(){
        // The level-2 flag is computed here because InitView puts mbLevel2Flag into the list
        // bundle right after this method returns.
        InitL2StyleFlag();
        // The breed type defaults to ABGG and is replaced by the type that tdxProcessHq reports
        // for the security, unless that value is null or empty.
        String strBreedType = "ABGG";
        if( mTdxGgxx != null ){
            strBreedType = tdxProcessHq.getInstance().GetBreedTypeStr(mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
        }
        if( strBreedType == null || strBreedType.isEmpty() ){
            strBreedType = "ABGG";
        }
        // The config is loaded only once per instance, so a second InitView reuses the first
        // config.
        if( (mBreedLabelCfg == null) )
        {
            mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
        }
        // Fallback when the type has no config. A 6-character code with set code -1 loads ABGG,
        // and anything else loads HKGG. Example: code 123456 with set code 0 fails the -1 test and
        // loads HKGG.
        if( mBreedLabelCfg == null ){
            //判断指数，目前只有港股和A股指数
            if( (mTdxGgxx.mszZqdm.length() == 6) &&
                    (mTdxGgxx.mSetCode == -1)  ){
                mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("ABGG");
            } else{
                mBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg("HKGG");
            }
        }
    }

    //Level2GgStyle
    protected void InitL2StyleFlag(){
        // Level-2 mode needs the security to support it. Login state 1 accepts any set code, while
        // state 2 accepts only set code 0. Example: state 2 with a supported security on set code
        // 1 gives false.
        boolean bSupL2 = false;
        if( mTdxGgxx != null ){
            bSupL2 = tdxProcessHq.getInstance().GetHqggSupL2Flag(mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
        }
        if( (mbLevel2Login == 1) &&	//L2
                (bSupL2) ){
            mbLevel2Flag = true;
        } else if( (mbLevel2Login == 2) &&	//级联
                (bSupL2) &&
                (mTdxGgxx.mSetCode == 0) ){
            mbLevel2Flag = true;
        } else{
            mbLevel2Flag = false;
        }
    }

    /**
     * Wraps the list in a RelativeLayout. The bottom tool is pinned to the bottom at 60 scaled
     * units, the list fills the space above it, and the optional index bar sits right above the
     * tool with height 0 until a click opens it. The views get generated ids because the ABOVE
     * rules refer to them.
     */
    protected android.widget.RelativeLayout AddGGTool(android.view.View theGGView) {
        theGGView.setId(android.view.View.generateViewId());

        final android.widget.RelativeLayout theLayout = new android.widget.RelativeLayout(mContext);
        mToolBarEx = new HqBottomTool(mContext, this);
        // The bottom tool's contents come from a parameter string chosen for this security.
        String szNewBottomToolParam = tdxProcessHq.getInstance().GetHqBottomTool(mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode);
        final android.view.View theShowView = mToolBarEx.InitBottomTool(szNewBottomToolParam);
        theShowView.setId(android.view.View.generateViewId());
        mToolBarEx.SetStkInfo(mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc,mTdxGgxx.mSetCode);
        // Tool messages are routed to ProcessToolBarMsg.
        mToolBarEx.setBottomToolListener(new HqBottomTool.BottomToolListener() {
            @Override
            public void onToolListener(String msgType, String szParam) {
                ProcessToolBarMsg(msgType,szParam);
            }
        });
        //RelativeLayout容器
        android.widget.RelativeLayout.LayoutParams LP_GGView = new  android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        android.widget.RelativeLayout.LayoutParams LP_GGBar = new  android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,tdxAppFuncs.getInstance().GetValueByVRate(60));
        // View.NO_ID equals -1, the same value as RelativeLayout.TRUE, so this turns the rule on.
        LP_GGView.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP, android.view.View.NO_ID);
        LP_GGView.addRule(android.widget.RelativeLayout.ABOVE, theShowView.getId());
        LP_GGBar.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM, android.view.View.NO_ID);
        theLayout.addView(theGGView, LP_GGView);
        theLayout.addView(theShowView, LP_GGBar);

        //添加指数条
        if( mbShowZsBar ) {
            mLP_ZsBar = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mLP_ZsBar.addRule(android.widget.RelativeLayout.ABOVE, theShowView.getId());
            // Open height of the index pop: 242 scaled units.
            int nZsPopHeight = tdxAppFuncs.getInstance().GetValueByVRate(242.0f);
            mZsToolView = new UIZsToolAreaV3(mHandler, mContext, false);
            mZsToolView.SetID(32769);
            mZsToolView.SetZsBarHeight(0, nZsPopHeight + 0);
            // The index button toggles the bar height. Closed is 0, and open is nZsPopHeight, or
            // MATCH_PARENT in new style 1. The bottom tool is then told the new state as the text
            // "true" or "false".
            mZsToolView.SetOnZsBtnClickListener(new UIZsToolAreaV3.OnZsBtnClickListener() {
                @Override
                public void OnZsBtnClick(boolean bShowPop) {
                    if (bShowPop) {
                        mLP_ZsBar.height = nZsPopHeight;
                        if (mZsToolNewStyle == 1) {
                            mLP_ZsBar.height = android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
                        }
                    } else {
                        mLP_ZsBar.height = 0;
                    }
                    theLayout.requestLayout();
                    if (mToolBarEx != null) {
                        mToolBarEx.NotifyAllToolMsg("ShowHideZs", "" + bShowPop);
                    }
                }
            });
            // Each refresh of index data is forwarded to the tool as JSON text, or as an empty
            // string when the data is null.
            mZsToolView.SetOnDataRefreshListener(new UIZsToolAreaV3.OnDataRefreshListener() {
                @Override
                public void OnDataRefresh(JSONObject zsInfo) {
                    if (mToolBarEx != null) {
                        mToolBarEx.NotifyAllToolMsg("RefZsData", zsInfo == null ? "" : zsInfo.toString());
                    }
                }
            });
            // Added last, so it draws above the list.
            theLayout.addView(mZsToolView.GetShowView(), mLP_ZsBar);
        }
        return theLayout;
    }

    @Override
    public void AddBaseControlView(baseContrlView theContrl){
        super.AddBaseControlView(theContrl);
        if( theContrl != null ){
            int nMsgId = 268488757;
            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,mTdxGgxx.mszZqdm);
            param.setTdxParam(1,3,mTdxGgxx.mszZqmc);
            param.setTdxParam(2,0,""+mTdxGgxx.mSetCode);
            theContrl.OnCtrlNotify(nMsgId,param);
        }
    }

    /**
     * Returns msg.obj when it is a tdxParam and null in every other case, so the handlers in
     * OnParentNotify receive null for any other payload.
     */
    private tdxParam GetMsgTdxParam(android.os.Message msg){
        if( msg == null )
            return null;
        java.lang.Object theObjParam = msg.obj;
        if (theObjParam != null && theObjParam instanceof tdxParam) {
            tdxParam param = (tdxParam) theObjParam;
            return param;
        }
        return null;
    }

    /**
     * Slot 0 equal to STOP disables scrolling, and any other value enables it. Only one of the two
     * listeners is called, preferring the UIHqScrollView one, while the inner scroll view is
     * updated whenever it exists.
     */
    public void SetScrollFlag(tdxParam param){
        if (param.getParamByNo(0).contentEquals("STOP")) {
            if (mOnViewScrollFlagListener != null) {
                mOnViewScrollFlagListener.OnSetViewScrollFlag(false);
            } else if (mOnGGViewScrollFlagListener != null) {
                mOnGGViewScrollFlagListener.OnSetViewScrollFlag(false);
            }
            if (mTdxZdyListView.mTheScollView != null) {
                mTdxZdyListView.mTheScollView.setScanScroll(false);
            }
        } else {
            if (mOnViewScrollFlagListener != null) {
                mOnViewScrollFlagListener.OnSetViewScrollFlag(true);
            } else if (mOnGGViewScrollFlagListener != null) {
                mOnGGViewScrollFlagListener.OnSetViewScrollFlag(true);
            }
            if (mTdxZdyListView.mTheScollView != null) {
                mTdxZdyListView.mTheScollView.setScanScroll(true);
            }
        }
    }

    /**
     * Reads ZQNAME, ZQCODE, ZQSETCODE, SHOW and OFFSET. SHOW above 0 opens the panel at the
     * bottom, and any other value closes it. The chart is created once; when it exists but was
     * closed, it is reset to the new security and refreshed.
     */
    private void ProcessHisZst(JSONObject theJsonParam,JSONObject msgObj) {
        if (theJsonParam != null) {
            mobileFxt theFxt = null;
            if (msgObj != null) {
                // The sender's control arrives under baseContrl. Only a mobileFxt is linked to the
                // chart, and that link lets SwitchHisZst and CloseHisZst reach it.
                java.lang.Object theBase = msgObj.opt("baseContrl");
                if (theBase != null && theBase instanceof mobileFxt) {
                    theFxt = (mobileFxt) theBase;
                }
            }

            String szName = theJsonParam.optString("ZQNAME", "");
            String szZqdm = theJsonParam.optString("ZQCODE", "");
            int nSetCode = theJsonParam.optInt("ZQSETCODE", 0);
            int nShowFlag = theJsonParam.optInt("SHOW", 0);
            int nOffset = theJsonParam.optInt("OFFSET", 0);
            int i = tdxAppFuncs.getInstance().GetTopBarHeight() * 3;
            i += nOffset;
            if (nShowFlag > 0) {
                if (mLP_HisZstBar == null) {
                    mLP_HisZstBar = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    mLP_HisZstBar.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM, android.view.View.NO_ID);
                }
                if (mHistoryZst == null) {
                    mHistoryZst = new V3HisFstCtrl(1, nNativeViewPtr, mHandler, mContext, this, null);
                    mHistoryZst.SetZqInfo(nSetCode, szZqdm, szName);
                    mHistoryZst.SetRelationFxt(theFxt);
                    mShowLayout.addView(mHistoryZst.GetAddView(), mLP_HisZstBar);
                }
                // Height 0 means the panel is opening from closed, so the previous stock is
                // cleared before the refresh. A chart created just above also passes here, because
                // its new params start at height 0.
                if (mHistoryZst != null && mLP_HisZstBar.height == 0) {
                    mHistoryZst.ResetCurStk();
                    mHistoryZst.SetZqInfo(nSetCode, szZqdm, szName);
                    mHistoryZst.SetRelationFxt(theFxt);
                    mHistoryZst.CtrlRefresh();
                }
                // Open height is half the screen height minus 80 scaled units. Example: a screen
                // height of 1920, with 80 scaled to 160, gives 960-160=800 pixels.
                mLP_HisZstBar.height = tdxAppFuncs.getInstance().GetHeight() / 2 - tdxAppFuncs.getInstance().GetValueByVRate(80);
            } else {
                mLP_HisZstBar.height = 0;
            }
            mShowLayout.requestLayout();
        }
    }

    /**
     * Scrolls the list back to the top, collapses the panel and closes the cross on the linked
     * chart. Nothing happens if the panel params were never created.
     */
    private void CloseHisZst(){
        if( mLP_HisZstBar != null ) {
            if( mTdxZdyListView.mTheScollView != null ){
                mTdxZdyListView.mTheScollView.smoothScrollTo(0, 0);
            }
            mLP_HisZstBar.height = 0;
            mShowLayout.requestLayout();
            if( mHistoryZst != null &&
                    mHistoryZst.GetRelationFxt() != null ){
                mHistoryZst.GetRelationFxt().CloseHisZst();
            }
        }
    }

    /**
     * Accepts only a JSONObject payload whose tdxParam entry is a tdxParam. The whole object is
     * passed on so ProcessHisZst can read baseContrl from it.
     */
    private void ProcessCallBackMsg(android.os.Message msg){
        if( msg == null )
            return;
        JSONObject msgObj = null;
        java.lang.Object theObjJs = msg.obj;
        if (theObjJs != null && theObjJs instanceof JSONObject) {
            msgObj = (JSONObject) theObjJs;
        } else {
            return;
        }

        tdxParam param = null;
        if( msgObj != null ){
            java.lang.Object theObjParam = msgObj.opt("tdxParam") ;
            if( theObjParam != null && theObjParam instanceof tdxParam ){
                param = (tdxParam)theObjParam;
            }
        }
        if( param != null ){
            CallBackMsg(param,msgObj);
        }
    }

    /**
     * Slot 1 holds JSON whose MSGTYPE selects the action; for most types, PARAM0 is itself JSON
     * text. A missing MSGTYPE or unparsable text throws, the catch below absorbs it and the
     * message is dropped. Calls from onNotify pass a null msgObj, so HISZST then links no chart.
     */
    private void CallBackMsg(tdxParam param,JSONObject msgObj){
        if( param == null )
            return;
        JSONObject theJsonObj ;
        String szJsonParam = param.getParamByNo(1);
        try {
            theJsonObj = new JSONObject(szJsonParam);
            if (theJsonObj != null) {
                String szMsgType = theJsonObj.getString("MSGTYPE");
                if (!TextUtils.isEmpty(szMsgType)) {
                    if (szMsgType.equals("HISZST")) {
                        JSONObject theJsonParam = null;
                        String theParam = theJsonObj.optString("PARAM0");
                        theJsonParam = new JSONObject(theParam);
                        ProcessHisZst(theJsonParam,msgObj);
                    } else if (szMsgType.equals("CLOSEHISZST")) {
                        CloseHisZst();
                    } else if (szMsgType.equals("SWITCHHISZST")) {
                        JSONObject theJsonParam = null;
                        String theParam = theJsonObj.optString("PARAM0");
                        theJsonParam = new JSONObject(theParam);
                        SwitchHisZst(theJsonParam);
                    } else if (szMsgType.equals("REFRESHHISZST")) {
                        JSONObject theJsonParam = null;
                        String theParam = theJsonObj.optString("PARAM0");
                        theJsonParam = new JSONObject(theParam);
                        RefreshHisZst(theJsonParam);
                    } else if (szMsgType.contentEquals("HQFXTQJTJDATA"))	{//发送分时活跃数据
                        JSONObject theJsonParam = null;
                        String theParam = theJsonObj.optString("PARAM0");
                        theJsonParam = new JSONObject(theParam);
                        SetFxtQjtjData(theJsonParam);
                    } else if (szMsgType.equals("HQGGJYBSDATA")) {//待买卖点数据
                        SetJyBSData(theJsonObj);
                    }else if( szMsgType.equals("QQBARSTKINFO") ){//期权行情条数据
                        SetQQBarInfo(theJsonObj);
                    }
                }
            }
        }catch (Exception e){}
    }

    /**
     * Posts the refresh on a new Handler bound to the calling thread's looper, so it runs after
     * the current message is handled. The chart is refreshed only while its panel is open.
     */
    private void RefreshHisZst(JSONObject theJsonParam) {
        if( theJsonParam != null ){
            int nTime = 0;
            theJsonParam.optInt("DONOW",0);
            Handler  handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if( UIHqggViewV2.this.mHistoryZst != null && (UIHqggViewV2.this.mLP_HisZstBar.height > 0) ) {
                        UIHqggViewV2.this.mHistoryZst.CtrlRefresh();
                    }
                }
            },nTime);
        }
    }

    /**
     * Re-enters OnParentNotify with 1342177472 and the whole JSON. That id has no case there, so
     * it goes to the base class.
     */
    private void SetQQBarInfo(JSONObject theJsonObj){
        if( theJsonObj == null ){
            return;
        }
        Message theMsg = new Message();
        theMsg.what = 1342177472;
        theMsg.obj = theJsonObj;
        OnParentNotify(theMsg);
    }

    /**
     * Skipped in OEM mode. Only a PARAM0 with FROM equal to ZST and DATE above 0 loads the Cccbx
     * info and the FstJyBST data for the given code and set code into an existing chart. A parse
     * failure leaves FROM empty, which ends the method.
     */
    private void SetJyBSData(JSONObject theJsonObj){
        if( theJsonObj == null )
            return;
        if (!tdxAppFuncs.getInstance().IsOemMode()) {
            String theParam ;
            int nDate = 0,nSetcode = 0 ;
            String szCode = "",szFrom = "";
            try {
                JSONObject theJsonParam = null;
                theParam = theJsonObj.optString("PARAM0");
                theJsonParam = new JSONObject(theParam);
                szFrom = theJsonParam.optString("FROM", "");
                nDate = theJsonParam.optInt("DATE", 0);
                nSetcode = theJsonParam.optInt("ZQSETCODE", 0);
                szCode = theJsonParam.optString("ZQCODE", "");
            }catch (Exception e){}
            if( !TextUtils.isEmpty(szFrom) ){
                if( szFrom.contentEquals("ZST") && (nDate > 0) &&
                        (mHistoryZst != null) ){
                    mHistoryZst.SetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(szCode,nSetcode));
                    mHistoryZst.SetJyBSTData(tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(szCode,nSetcode,nDate));
                }
            }
        }
    }

    /**
     * Fills the pop pinned to the top and sizes it to the pzxx view height plus 4.5 scaled units.
     * A "hide" value above 0 collapses it; any other value opens it. The data is set first either
     * way, and layout is requested only when the current height says the state differs. Without a
     * pzxx view the open height is 0, so the pop stays collapsed.
     */
    private void SetFxtQjtjData(JSONObject theJsonObj){
        if( theJsonObj == null ){
           return;
        }
        int nHeight = 0;
        int nCloseFlag ;
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        if (pViewBase != null && pViewBase.GetShowView() != null) {
            nHeight = pViewBase.GetShowView().getHeight() + tdxAppFuncs.getInstance().GetValueByVRate(4.5f);
        } else {
            nHeight = 0;
        }

        nCloseFlag = theJsonObj.optInt("hide", 0);
        if( mFxtQjtjPop == null  ){
            mLP_FxtQjtjBar = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,0);
            // Created when the first data arrives; the rule uses TRUE so the pop aligns to the
            // top.
            mLP_FxtQjtjBar.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP,android.widget.RelativeLayout.TRUE);
            mFxtQjtjPop = new V2FxtQjtjPop(mContext);
            mShowLayout.addView(mFxtQjtjPop.InitView(mContext),mLP_FxtQjtjBar);
        }
        if( mFxtQjtjPop != null ){
            mFxtQjtjPop.SetData(theJsonObj);
            if( (nCloseFlag > 0) && (mLP_FxtQjtjBar.height > 0) ){
                mLP_FxtQjtjBar.height = 0;
                mShowLayout.requestLayout();
            }
            if( (nCloseFlag <= 0) && (mLP_FxtQjtjBar.height <= 0) ){
                mLP_FxtQjtjBar.height = nHeight;
                mShowLayout.requestLayout();
            }
        }
    }

    /**
     * Passes GOTO (default 0) to MoveCross on the linked chart. It is ignored until a HISZST
     * message has linked a chart.
     */
    private void SwitchHisZst(JSONObject theJsonParam) {
        if( theJsonParam != null ){
            int nGoTo = theJsonParam.optInt("GOTO",0);
            if( (mHistoryZst != null ) &&
                    (mHistoryZst.GetRelationFxt() != null) ){
                mHistoryZst.GetRelationFxt().MoveCross(nGoTo);
            }
        }
    }

    /**
     * Shows a strip 45 scaled units tall just below the pzxx view, shifted up by the last scroll
     * offset and clamped at 0. Example: view height 300, 3 units scaled to 6 and scroll 100 give a
     * top margin of 194; scroll 400 gives 0. Without a pzxx view the margin keeps its previous
     * value.
     */
    private void ShowCrossDate(tdxParam param) {
        if( param == null )
            return;
        int height = tdxAppFuncs.getInstance().GetValueByVRate(45);
        if( mLP_TopCross == null ){
            mLP_TopCross = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,height);
            mLP_TopCross.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        if( pViewBase != null &&
                ( pViewBase.GetShowView() != null ) ){
            int nOffTop = pViewBase.GetShowView().getHeight() - tdxAppFuncs.getInstance().GetValueByVRate(3);
            nOffTop -= mScrollY;
            if( nOffTop <= 0 )
               nOffTop = 0;
            mLP_TopCross.setMargins(0,nOffTop,0,0);
        }
        if( mShowCrossData == null ){
            mShowCrossData = new V2ShowCrossData(mContext);
            mShowLayout.addView(mShowCrossData.GetAddView(),mLP_TopCross);
        }
        // SetHeight and InitView run on every call, so the strip is rebuilt from the new param
        // before the date is set.
        mShowCrossData.SetHeight(mLP_TopCross.height,param);
        mShowCrossData.InitView(mContext);
        mShowCrossData.SetCrossDate(param);
        mShowCrossData.GetAddView().setVisibility(View.VISIBLE);
        mShowLayout.requestLayout();
    }

    /**
     * Hides the strip and also collapses the history panel, so a tab switch or a cross close
     * clears both overlays.
     */
    private void ColosShowCrossDate(){
        if( mShowCrossData != null ){
            mShowCrossData.GetAddView().setVisibility(View.GONE);
        }
        if( mLP_HisZstBar != null ) {
            mLP_HisZstBar.height = 0;
        }
        mShowLayout.requestLayout();
    }

    /**
     * Records the offset on every call, even while the strip is hidden. The margin is recomputed,
     * with the same formula as ShowCrossDate, only while the strip is shown.
     */
    private void ResetCrossDataViewMargins(int nScrollY){
        mScrollY = nScrollY;
        if( mLP_TopCross != null &&
                mShowCrossData != null &&
                mShowCrossData.GetAddView().isShown() ){
            UIViewBase pViewBase = GetViewBaseTopPzxx();
            if( pViewBase != null &&
                    ( pViewBase.GetShowView() != null ) ){
                int nOffTop = pViewBase.GetShowView().getHeight() - tdxAppFuncs.getInstance().GetValueByVRate(3);
                nOffTop -= nScrollY;
                if( nOffTop <= 0 )
                    nOffTop = 0;
                mLP_TopCross.setMargins(0,nOffTop,0,0);
                mShowLayout.requestLayout();
            }
        }
    }

    //显示公告地方
    private void SetPopGgMoreByWeb(tdxParam param )	{
        // Slot 0 SHOW opens the popup under the pzxx view for the setcode and code in the slot 1
        // JSON. Any other slot 0 value sends slot 1 as quote data to an existing popup, plus the
        // stored AH data, each only when it matches the popup's security. Both paths need a pzxx
        // view.
        if( param == null )
            return;
        UIPzxxAreaViewV3 pzxxViewBase = GetViewBaseTopPzxx();
        if( pzxxViewBase == null ){
            return;
        }
        int nSetcode = 0;
        String szCode = "";
        String szShowFlag = "";
        String szData = param.getParamByNo(1);
        try {
            szShowFlag = param.getParamByNo(0);
            if( szData != null ) {
                JSONObject jsObj = new JSONObject(szData);
                nSetcode = jsObj.optInt("setcode", 0);
                szCode = jsObj.optString("code", "");
            }
        }catch (Exception e){}
        if( (szShowFlag != null) && szShowFlag.contentEquals("SHOW") ) {
            if( mPzMoreByWeb == null || mPzMoreByWebOwner != this ){
                mPzMoreByWeb = new V2HqggMoreByWeb(mContext);
                mPzMoreByWebOwner = this;
            }
            mPzMoreByWeb.SetOnClosePopListener(new V2HqggMoreByWeb.OnClosePopListener() {
                @Override
                public void ClosePop() {
                    pzxxViewBase.CanShowMoreFlag();
                }
            });
            mPzMoreByWeb.SetOnOpenModuleListener(new V2HqggMoreByWeb.OnOpenModuleListener() {
                @Override
                public void OnOpenModule(int nsetcode, String strCode, String strName) {
                    if( mClickBkggInfoListener != null ){
                        mClickBkggInfoListener.onClickBkggStkInfo(nsetcode,strCode,strName);
                    }
                }
            });
            SetPzMoreByWebActivityZqInfo(nSetcode,szCode);
            mPzMoreByWeb.ShowPopWindow(pzxxViewBase.GetShowView(), false);
        } else{
            if( mPzMoreByWeb != null ){
                if( mPzMoreByWeb.IsForCurActivityZqInfo(szData) ){
                    mPzMoreByWeb.SetHqggData(szData);
                }
                //ah数据
                if( mPzMoreByWeb.IsAHDataForCurActivityZqInfo(mszAHDataToWeb) ){
                    mPzMoreByWeb.SetAHData(mszAHDataToWeb);
                }
            }
        }
    }

    private void SetPzMoreByWebActivityZqInfo(int nSetcode,String szCode){
        if( mPzMoreByWeb != null ){
            mPzMoreByWeb.ClearData();
            mPzMoreByWeb.SetZqInfo(nSetcode,szCode,"");
        }
    }

    /**
     * Returns the first registered child that is a UIPzxxAreaViewV3, or null. Callers use its view
     * height for offsets, and a view that has not been laid out yet reports height 0.
     */
    private UIPzxxAreaViewV3 GetViewBaseTopPzxx( ){
        if( mChildViewList != null ){
            int nViewNum = mChildViewList.size();
            for( int i = 0; i < nViewNum; i++) {
                UIViewBase theVBase = mChildViewList.get(i);
                if( (theVBase != null) &&
                        (theVBase instanceof UIPzxxAreaViewV3) ){
                    return (UIPzxxAreaViewV3)theVBase;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Slot 0 is parsed as an integer set code, so non-numeric text throws NumberFormatException
     * out of this handler. Slots 1 and 2 give the code and the name.
     */
    private void AHstkChg(tdxParam param){
        if( param == null )
            return;
        int nsetcode = Integer.parseInt(param.getParamByNo(0));
        String strCode = param.getParamByNo(1);
        String strName = param.getParamByNo(2);
        if( mClickBkggInfoListener != null ){
            mClickBkggInfoListener.onClickBkggStkInfo(nsetcode,strCode,strName);
        }
    }

    /**
     * Stores slot 1 even when no popup exists, so later non-SHOW calls of SetPopGgMoreByWeb can
     * forward it.
     */
    private void SetPopAHByWeb(tdxParam param ){
        if( param == null )
            return;
        String szData = param.getParamByNo(1);
        mszAHDataToWeb = szData;
        if( mPzMoreByWeb != null &&
           mPzMoreByWeb.IsAHDataForCurActivityZqInfo(szData)){
            mPzMoreByWeb.SetAHData(szData);
        }
    }

    //顶部行情信息接收数据
    private void SetPzxxDate(tdxParam param){
        // In the slot 1 JSON, DelayMin goes to HqyDelaySm and the whole object goes to
        // SetBelongHy. Invalid JSON skips both.
        if( param  == null )
            return;
        String szJsParam = param.getParamByNo(1);
        try {
            JSONObject objJson = new JSONObject(szJsParam);
            int nDelayMin = objJson.optInt("DelayMin",0);			//延时行情
            HqyDelaySm(nDelayMin);                                  //提示说明
            SetBelongHy(objJson);                               //设置板块数据
        }catch (Exception e){}
    }

    /**
     * Builds the index tab list for BreedType (default ABGG). Entries are copied from the config,
     * except DYHYZS, which is replaced by the industry index from HyCode, HyName and HySetCode. It
     * is dropped when Belonghy is 0 or HyCode is empty. The result and the default index go to the
     * OEM host or to the index bar.
     */
    private void SetBelongHy(JSONObject objInfo){
        if( objInfo == null )
            return;
        int nBelonghy = objInfo.optInt("Belonghy", 0);
        String szTypeID = objInfo.optString("BreedType","ABGG");
        String szCode = "";
        String szName = "";
        // Set code 1 serves both as the default and as the fallback when HySetCode is absent.
        int nSetCode = 1;
        if (nBelonghy > 0) {
            nSetCode = objInfo.optInt("HySetCode",1);
            szCode = objInfo.optString("HyCode","");
            szName = objInfo.optString("HyName","");
        }
        JSONArray jsZsTap = new JSONArray();
        JSONArray jsZsArr = tdxProcessHq.getInstance().GetTdxZsBarCfg().GetZsJsArrByTypeID(szTypeID);
        if (jsZsArr != null) {
            String szHyJc;
            for (int i = 0; i < jsZsArr.length(); i++) {
                try {
                    JSONObject obj = jsZsArr.optJSONObject(i);
                    if (obj != null ) {
                        if( obj.optString("code","").contentEquals("DYHYZS") ){
                            if( (szCode != null) && (szCode.length() >= 1) ){
                                // An empty jc label falls back to the industry name.
                                szHyJc = obj.optString("jc","");
                                if( (szHyJc == null) ||
                                        szHyJc.isEmpty()){
                                    szHyJc = szName;
                                }
                                JSONObject objHy = new JSONObject();
                                objHy.put("code",szCode);
                                objHy.put("name",szName);
                                objHy.put("jc",szHyJc);
                                objHy.put("setcode",nSetCode);
                                jsZsTap.put(objHy);
                            }
                        } else{
                            jsZsTap.put(obj);
                        }
                    }
                }catch (Exception e){}
            }
        }
        int nDefIndex = GetZsTapDefIndex(jsZsTap,szTypeID);
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            SetOemZsTapArr(jsZsTap, nDefIndex);
        } else {
            if( mZsToolView != null ) {
                mZsToolView.SetZsTapArr(jsZsTap, nDefIndex);
            }
        }
    }

    /**
     * Chooses the tab that opens first. SBGG, or a key type of 创业板, looks for 399006 on set code
     * 0. Any other set code 0 security looks for 399001 on set code 0. Everything else looks for
     * 999999 on set code 1. Example: a set code 0 security with tabs [999999/1, 399001/0] gets
     * index 1. No match gives 0.
     */
    private int GetZsTapDefIndex(JSONArray jsZsTap,String szTypeID){
        if( mTdxGgxx == null || jsZsTap == null
             || (szTypeID==null) ){
            return 0;
        }
        String szCode = "999999";
        int nSetcode = 1;
        String szKeyGuyStr = tdxStaticFuns.GetKeyGuyTypeStr(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm);
        if( szTypeID.contentEquals("SBGG") ){
            szCode = "399006";
            nSetcode = 0;
        } else if( (szKeyGuyStr != null) && szKeyGuyStr.contentEquals("创业板") ){
            szCode = "399006";
            nSetcode = 0;
        } else if( mTdxGgxx.mSetCode == 0 ){
            szCode = "399001";
            nSetcode = 0;
        }
        for( int i = 0; i < jsZsTap.length(); i++ ){
            JSONObject obj = jsZsTap.optJSONObject(i);
            if( obj != null ){
                // Entries without a setcode count as set code 1.
                if(  (obj.optString("code","").contentEquals(szCode) ) &&
                        (obj.optInt("setcode",1) == nSetcode) ){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * The message params are the tabs and the index, then the code and the set code when known.
     * The message is cached in mOemZdyZsBarJsObj either way and sent now only while the view is
     * active; ProcessTdxActivity replays the cache on activation.
     */
    private void SetOemZsTapArr(JSONArray jsZsTap,int nCurIndex){
        if (tdxAppFuncs.getInstance().IsOemMode()) {
            tdxCallBackMsg theCallMsg = new tdxCallBackMsg("ZDYZSBAR");
            theCallMsg.SetParam(jsZsTap);
            theCallMsg.SetParam(nCurIndex);
            if (mTdxGgxx != null) {
                theCallMsg.SetParam(mTdxGgxx.mszZqdm);
                theCallMsg.SetParam(mTdxGgxx.mSetCode);
            }
            mOemZdyZsBarJsObj = theCallMsg.GetMsgObj();
            if (mOemListener != null && mbOemGgViewActivityFlag) {
                mOemListener.onOemNotify(theCallMsg.GetMsgObj());
            }
        }
    }

    //点击公司资料
    private void ClickPzxxGl(){
        // Opens a new dialog for this security on each click. Stock links inside it go to the
        // click listener, and the click is reported through SetClientOperInfo under GGGLBK.
        if( mTdxGgxx != null ){
            HqggGlDialog webDialog = new HqggGlDialog(mContext);
            webDialog.SetZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm,mTdxGgxx.mszZqmc);
            webDialog.SetOnOpenModuleListener(new HqggGlDialog.OnOpenModuleListener() {
                @Override
                public void OnOpenModule(int nsetcode, String strCode, String strName) {
                    if( mClickBkggInfoListener != null ){
                        mClickBkggInfoListener.onClickBkggStkInfo(nsetcode,strCode,strName);
                    }
                }
            });
            webDialog.showDialog();

            tdxAppFuncs.getInstance().GetRootView().
                    SetClientOperInfo("GGGLBK", "GGGLBK","",
                            tdxKEY.KEY_XWTJ_CMD, "", "");
        }
    }

    /**
     * Packs every value as a string, with sorttype "1" and ColName AB for set codes up to 1 or HK
     * above that, then opens main view 543162368. Example: set code 70 gives HK.
     */
    private void OpenBkzsSubView(String szBkmc,String szDomain,int setCode,int nTarget){
        Bundle aData = new Bundle();
        aData.putString("name", szBkmc);
        aData.putString("domain", szDomain);
        aData.putString("setcode", "" + setCode);
        aData.putString("sorttype", "1");
        aData.putString("target",""+nTarget);
        if (setCode <= 1) {
            aData.putString("ColName", "AB");
        } else {
            aData.putString("ColName", "HK");
        }
        tdxAppFuncs.getInstance().OpenMainView(543162368, 2, aData);
    }

    //点击板块
    private void ClickPzxxHyZone(tdxParam param){
        // Slots 0 and 1 are parsed as integers, so non-numeric text throws. Set codes that
        // tdxStaticFuns reports as HK or Mg domains use target 1 and board set code 70; all others
        // use 0 and 1. Without a board code nothing happens. OEM hosts get BKZSSUB; otherwise HK
        // or Mg domains open the board list, and the rest go to the click listener or, without
        // one, to main view 790888448.
        if( param == null )
            return;
        int nBelonghy = Integer.parseInt(param.getParamByNo(0));
        int nSetcode  = Integer.parseInt(param.getParamByNo(1));

        tdxBreedconstUtil nTdxBreedconst = new tdxBreedconstUtil();
        String strBkCode = nTdxBreedconst.GetBkCodeByID(nBelonghy, nSetcode);
        int nTarget = 0;
        int nBkSetcode = 1;
        if( tdxStaticFuns.IsHKStockDomain(nSetcode) || tdxStaticFuns.IsMgStockDomain(nSetcode) ){
            nTarget = 1;
            nBkSetcode = 70;
        }
        if (strBkCode != null && strBkCode.length() > 0) {
            String strName = nTdxBreedconst.GetHyByID(nBelonghy, nSetcode);
            if( tdxAppFuncs.getInstance().IsOemMode() &&
                    mOemListener != null ){
                tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("BKZSSUB");
                theCallBackMsg.SetParam(strName);
                theCallBackMsg.SetParam(strBkCode);
                theCallBackMsg.SetParam(nBkSetcode);
                theCallBackMsg.SetParam(nTarget);
                theCallBackMsg.SetParam("1");
                if (nBkSetcode <= 1) {
                    theCallBackMsg.SetParam("AB");
                } else {
                    theCallBackMsg.SetParam("HK");
                }
                mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
            } else if( tdxStaticFuns.IsHKStockDomain(nSetcode) ||
                    tdxStaticFuns.IsMgStockDomain(nSetcode) ){
                OpenBkzsSubView(strName,strBkCode,nBkSetcode,nTarget);
            } else{
                if( mClickBkggInfoListener == null ) {
                    JSONObject theJson = new JSONObject();
                    try {
                        theJson.put("zqdm", strBkCode);
                        theJson.put("ZQNAME", strName);
                        theJson.put("setcode", nBkSetcode);
                        theJson.put("target", nTarget);//"0",A股； "1",H股
                        Bundle theData = new Bundle();
                        theData.putString("ggbkparam", theJson.toString());
                        tdxAppFuncs.getInstance().OpenMainView(790888448, 2, theData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else{
                    mClickBkggInfoListener.onClickBkggStkInfo(nBkSetcode, strBkCode, strName);
                }
            }
        }
    }


    //顶部参数信息包括：委比，内盘，外盘等

    private void PzxxRechqData(tdxParam param){
        // Slot 1 is a JSON array whose indexes 0 to 8 hold the set code, code, name, three text
        // quote fields, then the flag, mBelongHy and mSpecType values. Only a match on both code
        // and set code updates mTdxGgxx. The top bar or the OEM host is refreshed only when the
        // code also equals the shared active code, so an inactive instance just stores the quote.
        if( param == null )
            return;
        tdxCallBackMsg theCallBackMsg ;
        String szJsonParam = param.getParamByNo(1);
        try {
            JSONArray theJsonInfo = new JSONArray(szJsonParam);
            int nSetCode = theJsonInfo.optInt(0);
            String szCode = theJsonInfo.optString(1);
            String szName = theJsonInfo.optString(2);
            String szZjcj = theJsonInfo.optString(3);
            String szZaf = theJsonInfo.optString(4);
            String szQrsd = theJsonInfo.optString(5);
            int nFlag = theJsonInfo.optInt(6, 0);
            int nBelongHy = theJsonInfo.optInt(7, 0);
            int nSpecType = theJsonInfo.optInt(8, 0);
            if( !TextUtils.isEmpty(mTdxGgxx.mszZqdm) &&
                    !TextUtils.isEmpty(szCode) &&
                    mTdxGgxx.mszZqdm.contentEquals(szCode) &&
                    (mTdxGgxx.mSetCode == nSetCode)
                    ){
                mTdxGgxx.mszZqmc = szName;
                mTdxGgxx.mszXj = szZjcj;
                mTdxGgxx.mszZaf = szZaf;
                mTdxGgxx.mszQrsd = szQrsd;
                mTdxGgxx.mFlag = nFlag;
                mTdxGgxx.mBelongHy = nBelongHy;
                mTdxGgxx.mSpecType = nSpecType;

                //判断是否当前activity的zqdm
                if (mCurActivityTdxGgxx.mszZqdm != null && szCode.equals(mCurActivityTdxGgxx.mszZqdm)) {
                    if (tdxAppFuncs.getInstance().IsOemMode()) {
                        theCallBackMsg = new tdxCallBackMsg("ggviewhq");
                        theCallBackMsg.SetParam(nSetCode); //setcode
                        theCallBackMsg.SetParam(szCode); //code
                        theCallBackMsg.SetParam(szName);
                        theCallBackMsg.SetParam(szZjcj);
                        theCallBackMsg.SetParam(szZaf);
                        theCallBackMsg.SetParam(szQrsd);
                        theCallBackMsg.SetParam(nBelongHy);
                        theCallBackMsg.SetParam(nFlag);
                        if (mOemListener != null) {
                            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
                        }
                    } else { //非OEMMode
                        ResetUITopBar();
                    }
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 without a security or a top bar, and also while the quote area is visible; it
     * returns 1 after writing the scrolled title. The message carries ten params, the last joining
     * mszXj, mszQrsd and mszZaf with spaces. SetGgHqInfo gets 0 when the area is hidden and 1 when
     * it is visible.
     */
    private int ResetUITopBar(){
        tdxCallBackMsg theCallBackMsg;
        if( (mTdxGgxx == null) ||
                (GetUITopBar() == null) ){
            return 0;
        }
        theCallBackMsg = new tdxCallBackMsg("ggviewhq");
        theCallBackMsg.SetParam(mTdxGgxx.mSetCode); //setcode
        theCallBackMsg.SetParam(mTdxGgxx.mszZqdm); //code
        theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
        theCallBackMsg.SetParam(mTdxGgxx.mszXj);
        theCallBackMsg.SetParam(mTdxGgxx.mszZaf);
        theCallBackMsg.SetParam(mTdxGgxx.mszQrsd);
        theCallBackMsg.SetParam(mTdxGgxx.mBelongHy);
        theCallBackMsg.SetParam(mTdxGgxx.mFlag);
        theCallBackMsg.SetParam(mTdxGgxx.mSpecType);
        theCallBackMsg.SetParam(String.format("%s %s %s",mTdxGgxx.mszXj, mTdxGgxx.mszQrsd, mTdxGgxx.mszZaf));
        if( !mbShowTopView ){ //顶部行情区域已超出，标题显示行情
            // Example: name N with fields X, Q and Z gives "N\r\ngpxx:X Q Z", so the title shows
            // the quote once the area has scrolled away.
            String szTitle = String.format("%s\r\ngpxx:%s %s %s",mTdxGgxx.mszZqmc,mTdxGgxx.mszXj,mTdxGgxx.mszQrsd,mTdxGgxx.mszZaf);
            GetUITopBar().SetToolBarText(szTitle);
            GetUITopBar().SetGgHqInfo(0, theCallBackMsg.GetMsgObj());
        } else { //标题显示名称和代码
            String szTitle = String.format("%s\r\n%s",mTdxGgxx.mszZqmc,mTdxGgxx.mszZqdm);
            GetUITopBar().SetToolBarText(szTitle);
            GetUITopBar().SetGgHqInfo(1, theCallBackMsg.GetMsgObj());
            return 0;
        }
        return 1;
    }

    //行情延时说明
    public void HqyDelaySm(int nDelayMin) {
    }

    //点击指标条,指数条根据指标
    private void ProcessShowHideZs(String szParam){
        // The JSON index tells the index bar which tab to click. Text that does not parse as a
        // JSON object hides the bar instead, and null is ignored.
        if (szParam == null) {
            return;
        }
        if (mZsToolView != null ) {
            JSONObject jsObjZsInfo = null;
            try {
                jsObjZsInfo = new JSONObject(szParam);
            } catch (Exception e) {
            }
            if( jsObjZsInfo != null ) {
                mZsToolView.ProcessZsClick(jsObjZsInfo.optInt("index", 0),jsObjZsInfo);
            } else{
                mZsToolView.HideZsToolView();
            }
        }
    }

    //切换到分析图后通知子区域
    private void ProcessFxtCmfb(){
        // Switches to the analysis tab first, then sends 1342177467 through OnParentNotify, which
        // passes it to the base class. ProcessFxtQjtj does the same with 1342177468.
        OpenHqggFxt();
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177467;
        OnParentNotify(theMsg);
    }
    private void ProcessFxtQjtj(){
        OpenHqggFxt();
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177468;
        OnParentNotify(theMsg);
    }


    /**
     * JyWtPoupuWinStateChanged with "1" sends 1342177437, and any other param sends 1342177439;
     * these are the ids that onNotify maps to ShowSdjy and HideSdjy. Unknown types are ignored.
     */
    private void ProcessToolBarMsg(String msgType,String szParam){
        if( (msgType == null) ||
                (msgType.isEmpty()) )
            return;
        if (msgType.equals("JyWtPoupuWinStateChanged")) {
            if ((szParam != null) && (szParam.equals("1"))) {
                SendNotify(1342177437, 0, 0, 0);
            } else {
                SendNotify(1342177439, 0, 0, 0);
            }
        } else if( msgType.contentEquals("FXTCMFB") ){
            ProcessFxtCmfb();
        } else if( msgType.contentEquals("FXTQJTJ")	){
            ProcessFxtQjtj();
        } else if ( msgType.contentEquals("ShowHideZs") ){
            ProcessShowHideZs(szParam);
        }
    }

    //个股切换
    //TOZST-打开个股走势
    //TOFXT-打开个股分析
    private void ProcessHqggSwitchTap(tdxParam param){
        // Both targets close the cross strip and the history panel first, so overlays from the old
        // tab do not stay on screen.
        if( param != null ) {
            String szToFlag = param.getParamByNo(0);
            if( !TextUtils.isEmpty(szToFlag) ){
                if( szToFlag.contentEquals("TOZST") ){
                    ColosShowCrossDate();
                    OpenHqggFst();
                } else if( szToFlag.contentEquals("TOFXT") ) {
                    ColosShowCrossDate();
                    OpenHqggFxt();
                }
            }
        }
    }

    private void OpenHqggFst(){
        // Searches from mGgV2RootItem, even when InitView used the item key as root, for a Native
        // item with run tag GGFST. A miss leaves the tab unchanged.
        tdxItemInfo theItemInfo = FindItemInfo(mBreedLabelCfg.mGgV2RootItem,"Native","GGFST");
        if( theItemInfo != null ){
            mTdxZdyListView.SetFixTabItem(theItemInfo, false);
        }
    }

    private void OpenHqggFxt(){
        tdxItemInfo theItemInfo = FindItemInfo(mBreedLabelCfg.mGgV2RootItem,"Native","GGFXT");
        if( theItemInfo != null ){
            mTdxZdyListView.SetFixTabItem(theItemInfo, false);
        }
    }

    /**
     * Depth-first search in pre-order: the node itself is tested before its children, and the
     * children in list order, so the first match wins. A null type, an empty tag or a null node
     * gives null.
     */
    protected tdxItemInfo FindItemInfo(tdxItemInfo theItemInfo,String szType,String strRunTag) {
        if( (szType == null) ||
                (TextUtils.isEmpty(strRunTag)) )
            return null;
        if( theItemInfo == null ){
            return null;
        }
        if( TextUtils.equals(theItemInfo.mstrType, szType) &&
                (TextUtils.equals(theItemInfo.mstrRunTag,strRunTag)) ){
            return theItemInfo;
        }
        if( theItemInfo.mChildList == null ||
                (theItemInfo.mChildList.size() ==0 ) ){
            return null;
        }
        for( int i = 0; i < theItemInfo.mChildList.size(); i++ ){
            tdxItemInfo theChildItemInfo = theItemInfo.mChildList.get(i);
            tdxItemInfo theResultItemInfo = FindItemInfo(theChildItemInfo,szType,strRunTag);
            if( theResultItemInfo != null ){
                return theResultItemInfo;
            }
        }
        return null;
    }

    //隐藏竖屏状态
    private void HideSdjy() {
        // Mirror of ShowSdjy: scrolls back to the top and sends 1342177439 with the tool as obj.
        if( mTdxZdyListView.mTheScollView != null ){
            mTdxZdyListView.mTheScollView.smoothScrollTo(0,0);
        }
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177439;
        theMsg.obj = mToolBarEx;
        OnParentNotify(theMsg);
    }

    //显示竖屏状态
    private void ShowSdjy() {
        // Scrolls by the full pzxx view height so that view just leaves the top (0 when there is
        // none), sends 1342177437 with the tool, then fixes the list on the GGFST tab.
        int nOff = 0;
        UIViewBase pViewBase = GetViewBaseTopPzxx();
        if (pViewBase != null && pViewBase.GetShowView() != null) {
            nOff = pViewBase.GetShowView().getHeight();
        }
        if( mTdxZdyListView.mTheScollView != null  ){
            mTdxZdyListView.mTheScollView.smoothScrollTo(0,nOff);
        }
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177437;
        theMsg.obj = mToolBarEx;
        OnParentNotify(theMsg);

        OpenHqggFst();
    }

    //=====================基类等控件继承过来的交易消息===============
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        // Handles five ids here and afterwards passes every id to the base class, unlike
        // OnParentNotify. Here 268496899 carries a tdxParam directly, so CallBackMsg gets no
        // msgObj.
        switch (nMsgID){
            case 268464173:{
                HQDataMaintainNotify(param);
                break;
            }
            //强制刷新
            case 268464174:{
                HQDataForceRefresh();
                break;
            }
            case 268496899:{
                CallBackMsg(param,null);
                break;
            }
            case 1342177437: {
                ShowSdjy();// 打开试点交易
                break;
            }
            case 1342177439: {
                HideSdjy();// 关闭试点交易
                break;
            }
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    //接收父类消息
    @Override
    public int OnParentNotify(android.os.Message msg){
        // Handled ids return 1 without reaching the base class. All other ids go to the base
        // class, including the bare ids this class sends itself.
        switch (msg.what){
            case 268496899:
                ProcessCallBackMsg(msg);
                break;
            case 268488802:
                ProcessHqggSwitchTap(GetMsgTdxParam(msg));
                break;
            case 268488788:{
                SetPzxxDate(GetMsgTdxParam(msg));
                break;
            }
            case 268488784:{
                ClickPzxxGl();
                break;
            }
            case 268488772:{
                ClickPzxxHyZone(GetMsgTdxParam(msg));
                break;
            }
            case 268488790:
                AHstkChg(GetMsgTdxParam(msg));
                break;
            case 268488797:
                SetPopGgMoreByWeb(GetMsgTdxParam(msg));
                break;
            case 268488798:
                SetPopAHByWeb(GetMsgTdxParam(msg));
                break;

                //顶部十字光标信息
            case 268488766:{
                ShowCrossDate(GetMsgTdxParam(msg));
                break;
            }
            case 268488767:{
                ColosShowCrossDate();
                break;
            }
            case 268488785:{
                SetScrollFlag(GetMsgTdxParam(msg));
                break;
            }
            //处理后继续交由基类处理
            case 268488773:
                PzxxRechqData(GetMsgTdxParam(msg));
            default:
                return super.OnParentNotify(msg);
        }
        return 1;
    }

    private void SetTdxHpClickHintFlag(){
        // Sends 268488779 with "1" or "0" in slot 0 through OnParentNotify, with the id in both
        // what and arg1.
        int nMsgId = 268488779;
        tdxParam param = new tdxParam();
        if( param != null ){
            if( tdxAppFuncs.getInstance().GetTdxHpClickHintFlag() ){
                param.setTdxParam(0, 0,"1");
            } else{
                param.setTdxParam(0, 0,"0");
            }
            SendChildViewMsg(nMsgId,param);
        }
    }

    private void HQDataMaintainNotify(tdxParam param) {
        // Forwards the operation type to the parent only when the set code and the code match this
        // security. A non-numeric set code falls back to -10, which fails the match unless
        // mSetCode is also -10.
        if( param == null )
            return;
        String szSetCode = param.getParamByNo(0);
        String szCode = param.getParamByNo(1);
        String szOperType = param.getParamByNo(2);
        if( (szSetCode == null) || (szCode == null) || (szOperType == null) )
            return;
        int nSetCode = -10;
        try {
            nSetCode = Integer.parseInt(szSetCode);
        }catch (Exception e){}
        if( (nSetCode == mTdxGgxx.mSetCode) && (szCode.equals(mTdxGgxx.mszZqdm)) ){
            SendParentNotify(268464173, 0, 0, szOperType);
        }
    }

    private void HQDataForceRefresh(){
    }

    //向子区域分发消息
    protected void SendChildViewMsgProxy(int nMsgId,tdxParam theParam){
        // Puts the id in arg1 under the fixed what 1342177465, whereas SendChildViewMsg uses the
        // id as what. Both replace a null param with an empty one.
        if( theParam == null ){
            theParam = new tdxParam();
        }
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177465;
        theMsg.arg1 = nMsgId;
        theMsg.obj = theParam;
        OnParentNotify(theMsg);
    }

    private void SendChildViewMsg(int nMsgId,tdxParam theParam){
        if( theParam == null ){
            theParam = new tdxParam();
        }
        android.os.Message theMsg = new android.os.Message();
        theMsg.arg1 = nMsgId;
        theMsg.what = nMsgId;
        theMsg.obj = theParam;
        OnParentNotify(theMsg);
    }

    protected void SendCtrlNotify(int nMsgId,tdxParam param ){
        // Sends to each non-null control in mControlList, in order. A null or empty list does
        // nothing.
        if( mControlList == null  ||
                (mControlList.size() == 0) ){
            return ;
        }
        for (int i = 0; i < mControlList.size(); i++) {
            baseContrlView theContrlView = mControlList.get(i);
            if( theContrlView != null ){
                theContrlView.OnCtrlNotify(nMsgId,param);
            }
        }
    }

    @Override
    public void RegistChildView(UIViewBase theChildView){
        // Each new child first gets the security (268488757), is told not to set the phone top bar
        // text, then gets the breed config (268488801). The config is non-null only once
        // InitBreedLabelCfg has run.
        super.RegistChildView(theChildView);
        if( theChildView != null ){
            android.os.Message theStkMsg = new android.os.Message();
            theStkMsg.what = 268488757;
            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,mTdxGgxx.mszZqdm);
            param.setTdxParam(1,3,mTdxGgxx.mszZqmc);
            param.setTdxParam(2,0,""+mTdxGgxx.mSetCode);
            theStkMsg.obj = param;
            theChildView.OnParentNotify(theStkMsg);
            theChildView.SetNotSetPhoneTopBarTxtFlag();
         //===品种配置
            theStkMsg = new android.os.Message();
            theStkMsg.what = 268488801;
            theStkMsg.obj = mBreedLabelCfg;
            theChildView.OnParentNotify(theStkMsg);
        }
    }

    @Override
    public void tdxActivity(){
        // Runs the base activation, sends a fixed series of bare messages through OnParentNotify,
        // and ends with ProcessTdxActivity, which records this view's security as the active one.
        super.tdxActivity();
        SetTdxHpClickHintFlag();    //设置HP点击提示
        AutoResetFxLab();			//当懂财帝的时候，切换分析指标 待完成
        CheckUserSet();				//判断用户点击设置，返回重新设置页面
        FixZbDifference();			//当切换用户的时候，需要刷新的数据
        RefOemFxtZb();				//刷新Oem分析指标
        CheckDjZqInfo();			// 判断当前是否有点击证券信息
        FixDrFstDayNum();			// 调整当日分时天数
        InvalidateByActivity();		//回调 tdxActivity
        ProcessTdxActivity();
    }

    private void RefOemFxtZb(){

    }
    /**
     * Like CheckDjZqInfo, InvalidateByActivity, FixZbDifference and CheckUserSet, sends a bare id
     * with no obj, which OnParentNotify passes to the base class.
     */
    private void FixDrFstDayNum(){
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177466;
        OnParentNotify(theMsg);
    }

    private void CheckDjZqInfo(){
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177469;
        OnParentNotify(theMsg);
    }

    private void InvalidateByActivity(){
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177470;
        OnParentNotify(theMsg);
    }

    private void FixZbDifference(){
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177471;
        OnParentNotify(theMsg);
    }

    private void CheckUserSet(){
        android.os.Message theMsg = new android.os.Message();
        theMsg.what = 1342177464;
        OnParentNotify(theMsg);
    }

    private void AutoResetFxLab(){
        //自动切换指标,待实现
    }

    //处理tdxActivity 数据
    private void ProcessTdxActivity(){
        // Reactivates the index bar, tells the tool to leave trade mode, updates the top bar code,
        // copies this security into the shared record so PzxxRechqData targets it, rebinds the web
        // popup and adds the security to history.
        if( mZsToolView != null ){
            mZsToolView.tdxActivity(false);
        }
        if( mToolBarEx != null ){
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade","");
        }
        //刷新顶部行情
        if( GetUITopBar() != null &&
                (mTdxGgxx != null) ){
            GetUITopBar().SetCurCode(mTdxGgxx.mszZqdm,mTdxGgxx.mSetCode,mTdxGgxx.mszZqmc);
        }
        if( mTdxGgxx != null ){
            // The fields are copied rather than sharing the object, so the shared record keeps its
            // own values when this instance later replaces mTdxGgxx.
            mCurActivityTdxGgxx.mSetCode = mTdxGgxx.mSetCode;
            mCurActivityTdxGgxx.mszZqdm = mTdxGgxx.mszZqdm;
            mCurActivityTdxGgxx.mszZqmc = mTdxGgxx.mszZqmc;
            //当前zqdm
            SetPzMoreByWebActivityZqInfo(mTdxGgxx.mSetCode,mTdxGgxx.mszZqdm);
            //添加历史
            tdxProcessHq.getInstance().AddZjllHqgg(mCurActivityTdxGgxx.mszZqdm,mCurActivityTdxGgxx.mSetCode);
        }
        // The OEM host hears "ggviewactivity" once per activation, guarded by the flag, followed
        // by any cached index list. The last param is 1 while the quote area is visible and 0
        // otherwise.
        if (mOemListener != null && (mTdxGgxx != null)
            && !mbOemGgViewActivityFlag ) {
            mbOemGgViewActivityFlag = true;
            tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("ggviewactivity");
            theCallBackMsg.SetParam(mTdxGgxx.mSetCode);							//setcode
            theCallBackMsg.SetParam(mTdxGgxx.mszZqdm);							//code
            theCallBackMsg.SetParam(mTdxGgxx.mszZqmc);
            if( mbShowTopView )
                theCallBackMsg.SetParam(1);     //0表示隐藏 1表示显示
            else
                theCallBackMsg.SetParam(0);     //0表示隐藏 1表示显示
            mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());

            if (mOemZdyZsBarJsObj != null) {
                mOemListener.onOemNotify(mOemZdyZsBarJsObj);
            }
        }
    }

    @Override
    public void tdxUnActivity() {
        super.tdxUnActivity();
        // Clearing the flag lets the next tdxActivity send "ggviewactivity" again, and meanwhile
        // SetOemZsTapArr only caches.
        mbOemGgViewActivityFlag = false;
        if( mZsToolView != null ){
            mZsToolView.tdxUnActivity();
        }
        if( mToolBarEx != null ){
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade","");
        }
    }

    @Override
    public void ExitView( ){
        // Releases the static popup only when this instance owns it, so exiting one screen does
        // not drop a popup that another screen is showing.
        super.ExitView();
        if( mZsToolView != null ){
            mZsToolView.ExitView();
        }
        if( mToolBarEx != null ){
            mToolBarEx.onExit();
            mToolBarEx.NotifyAllToolMsg("HqggExitGgTrade","");
        }
        if( mPzMoreByWebOwner == this ){
            mPzMoreByWeb = null;
            mPzMoreByWebOwner = null;
        }
    }

    @Override
    public void setBundleData(android.os.Bundle data) {
        super.setBundleData(data);
        // "fromweb" reads param1, param2 and name; otherwise "fromwebv2" reads ZQSETCODE, ZQCODE
        // and ZQNAME. The set code text goes through GetParseInt with default 0. Without either
        // flag, mTdxGgxx stays as it was. This must run before InitView for the security to take
        // effect.
        if( data != null ){
            mSettedItemKey = data.getString(KEY_SETTDITEMKEY,"");
            mbFromWeb = data.getBoolean("fromweb");
            if( mbFromWeb ) {
                String szSetCode  = data.getString("param1");
                String szCode = data.getString("param2");
                data.getString("param3");
                String szName = data.getString("name");
                // A fresh object is built, so fields of a previous security, such as its quote
                // values, are not carried over.
                mTdxGgxx = new tdxGgxxUtil();
                mTdxGgxx.mSetCode = tdxTransfersDataTypeUtil.GetParseInt(szSetCode,0);
                mTdxGgxx.mszZqdm = szCode;
                mTdxGgxx.mszZqmc = szName;
            } else{
                mbFromWeb = data.getBoolean("fromwebv2");
                if( mbFromWeb ){
                    String szSetCode  = data.getString("ZQSETCODE");
                    String szCode = data.getString("ZQCODE");
                    data.getString("param3");
                    String szName = data.getString("ZQNAME");
                    mTdxGgxx = new tdxGgxxUtil();
                    mTdxGgxx.mSetCode = tdxTransfersDataTypeUtil.GetParseInt(szSetCode,0);
                    mTdxGgxx.mszZqdm = szCode;
                    mTdxGgxx.mszZqmc = szName;
                }
            }
        }
    }

    @Override
    public void SetScrollInfo(String szScrollDataInfo) {
        // Replaces the whole security with one parsed from the scroll data string and takes its
        // mszbFrom as mstrBeFrom.
        super.SetScrollInfo(szScrollDataInfo);
        mTdxGgxx = new tdxGgxxUtil(szScrollDataInfo);
        mstrBeFrom = mTdxGgxx.mszbFrom;
    }

    @Override
    public void SetOnViewScrollFlagListener(UIHqScrollView.OnViewScrollFlagListener listener) {
        mOnViewScrollFlagListener = listener;
    }

    @Override
    public void SetClickBkggStkInfo(UIHqGgView.ClickBkggStkInfoListener listener) {
        mClickBkggInfoListener = listener;
    }

    @Override
    public void SetOnViewScrollFlagListener(UIHqGgView.OnViewScrollFlagListener listener) {
        mOnGGViewScrollFlagListener = listener;
    }

}
