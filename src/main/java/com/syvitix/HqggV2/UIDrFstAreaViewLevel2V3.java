/*
 * Builds the Level-2 intraday area as a vertical layout: the chart sits on top, and in the
 * expanded style a bottom row shows a depth view on the left with stock info over a tick list on
 * the right. The mbLevel2GgfxStyleZK flag is true only for style 1, which arrives through
 * setBundleData or SetShowStyle. That flag sets the chart height, shows or hides the bottom row,
 * and decides whether ReqSubData asks for tick and depth data. InitView must run first, because it
 * creates the child controls that FitTopView and FitBottomView re-add on every style change. A
 * security change is passed to all four controls, and chart messages are bubbled to the parent
 * page.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkViewEx;
import com.syvitix.View.mobileDrFst;
import com.syvitix.hqControl.mobileGgxxV2;

/*******************************************************************
**说明：个股行情V2版UI部分-分时(L2)区域
********************************************************************/
public class UIDrFstAreaViewLevel2V3 extends UIHqggChildViewBase
{
    private mobileDrFst mHqDrFst;
    /**
     * Area height, clamped at 0 in SetHeight; it only sets the chart height in the expanded style.
     */
    private int mAreaHeight = 0;
    /**
     * True for the expanded style (1). The layout fitters and ReqSubData read it, so it must be
     * set before they run.
     */
    private boolean mbLevel2GgfxStyleZK = false;

    private LinearLayout mlayout = null;
    private LinearLayout mTopLayout = null;
    private LinearLayout mBottomRightLayout = null;
    private LinearLayout mBottomLayout = null;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    //档位控件
    private UIXxpkViewEx mDwView = null;
    //逐笔控件
    private UITickView mTickView = null;
    /**
     * Receives price taps from the depth view; while it is null, taps are dropped.
     */
    private OnPriceListener mOnPriceListener = null;
    //个股信息控件
    private mobileGgxxV2 mGgxxView = null;

    public UIDrFstAreaViewLevel2V3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        // Child controls are created before the root layout, because FitTopView and FitBottomView
        // dereference mTopLayout, mBottomLayout and those controls.
        CreateTopSubView(ahandler,context);
        CreateBottomSubView(ahandler, context);

        mlayout = new LinearLayout(context);
        SetShowView(mlayout);
        mlayout.setOrientation(LinearLayout.VERTICAL);
        mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

        LinearLayout.LayoutParams LP_top;
        LinearLayout.LayoutParams LP_bottom;

        LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        mlayout.addView(FitTopView(), LP_top);
        // The bottom row is MATCH_PARENT, so it fills the space the top leaves; in the collapsed
        // style FitBottomView sets it GONE.
        mlayout.addView(FitBottomView(), LP_bottom);

        return mlayout;
    }

    /**
     * Callback for a tap on a depth-view price level; both strings are passed on unchanged from
     * UIXxpkViewEx.
     */
    public interface OnPriceListener {
        void OnPriceClick(String szPrice, String szZQDIR);
    }

    private View FitTopView() {
        int nFxtHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        if (mbLevel2GgfxStyleZK) {
            // The collapsed style lets the chart fill the top layout; the expanded style gives it
            // 65% of mAreaHeight, so 1000 gives 650.
            nFxtHeight = (int) (mAreaHeight * 0.65);
        }

        LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                nFxtHeight);

        // Clearing first lets this run on every style change without adding the chart a second
        // time, which Android rejects for a view that already has a parent.
        mTopLayout.removeAllViews();

        mTopLayout.addView(mHqDrFst, LP_top);

        return mTopLayout;
    }

    private void CreateTopSubView(Handler ahandler,Context context) {
        // Guarded so that a repeated call reuses the existing top layout and chart.
        if (mTopLayout == null) {
            mTopLayout = new LinearLayout(context);
            mTopLayout.setOrientation(LinearLayout.VERTICAL);
            mTopLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

            mHqDrFst = new mobileDrFst(context);
            mHqDrFst.InitControl(1,nNativeViewPtr,ahandler,context,this);
            mHqDrFst.SetSupL2UI();
            mHqDrFst.SetL2UIStyle(0);
            // Style 0 is set first and replaced with 1 only when the expanded flag is already on
            // at creation.
            if (mbLevel2GgfxStyleZK) {
                mHqDrFst.SetL2UIStyle(1);
            }
        }
    }

    private View FitBottomView() {
        if (mBottomLayout == null) {
            // Null only if CreateBottomSubView has not run; InitView always calls it first.
            return null;
        }

        mBottomLayout.removeAllViews();
        mBottomRightLayout.removeAllViews();


        // Both styles rebuild the children in the same way, and only visibility differs.
        if (mbLevel2GgfxStyleZK == false) {
            mBottomLayout.setVisibility(View.GONE);
        }
        else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }

        // The depth view takes 65% of the screen width from tdxAppFuncs, not of this area, so a
        // width of 1080 gives 702; the right column fills what remains.
        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams((int) (tdxAppFuncs.getInstance().GetWidth() * 0.65),
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Stock info gets a fixed height scaled by GetValueByVRate from 80, and the tick list
        // fills the space below it.
        LinearLayout.LayoutParams LP_RTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                tdxAppFuncs.getInstance().GetValueByVRate(80.0f));
        LinearLayout.LayoutParams LP_RBottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        mBottomRightLayout.addView(mGgxxView, LP_RTop);
        mBottomRightLayout.addView(mTickView.GetAddView(), LP_RBottom);

        mBottomLayout.addView(mDwView.GetAddView(), LP_left);
        mBottomLayout.addView(mBottomRightLayout, LP_right);

        return mBottomLayout;
    }

    private void CreateBottomSubView(Handler ahandler, Context context) {
        if (mBottomLayout == null) {
            mBottomRightLayout = new LinearLayout(context);
            mBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
            mBottomRightLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

            mBottomLayout = new LinearLayout(context);
            mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            mBottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));

            mDwView = new UIXxpkViewEx(context, 10);
            mDwView.InitControl(1,nNativeViewPtr,ahandler,context,this);
            // The listener is looked up at tap time, so SetOnPriceListener may be called after
            // InitView.
            mDwView.SetOnPkClickListener(new UIXxpkViewEx.OnPkClickListener() {
                @Override
                public void OnClick(String szPrice, String szZQDIR) {
                    if (mOnPriceListener != null) {
                        mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
                    }
                }
            });

            mTickView = new UITickView(context);
            mTickView.setVisibility(View.VISIBLE);
            mTickView.SetFullTick(false);
            mTickView.SetViewHP(false);
            mTickView.SetShowTickNum(8);
            mTickView.SetHasTickTitle(false);
            mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {
                @Override
                public void OnClick(int nTickNo) {

                }
            });
            mTickView.InitControl(2,nNativeViewPtr,ahandler,context,this);

            mGgxxView = new mobileGgxxV2(mContext);
            mGgxxView.InitControl(3,nNativeViewPtr,ahandler,context,this);
        }
    }
    public void OpenFullTick()
    {
        if(mTickView!=null)
            mTickView.OpenFullTick();
    }
    public void GetTickUpdate()
    {
        if(mTickView!=null)
        {
            // Sends the change-notice ID with a null param to the tick view as a refresh request;
            // GetXxpkUpdate does the same for the depth view.
            mTickView.OnCtrlNotify(268464173,null);
        }
    }

    public void GetXxpkUpdate()
    {
        if(mDwView!=null)
        {
            mDwView.OnCtrlNotify(268464173,null);
        }
    }

    //设置 控件高度
    public void SetHeight(boolean bViewHp, int height) {
        if (height < 0)
        {
            // Negative heights become 0. The value is only stored here and takes effect at the
            // next FitTopView, for example through SetShowStyle.
            height = 0;
        }
        mAreaHeight = height;
    }

    /**
     * 设置分析样式
     * @param nL2FxStyle
     */
    public void SetShowStyle(int nL2FxStyle)
    {
        // The flag must be updated before RequestTopBottom, because the fitters read it.
        SetGgFxStyle(nL2FxStyle);
        RequestTopBottom();
    }

    private void RequestTopBottom() {
        FitTopView();
        FitBottomView();

        if (mlayout != null) {
            // Asks for a new layout pass after the children have been replaced.
            mlayout.requestLayout();
        }
    }

    @Override
    public void ResetRefreshTimer(){
        super.ResetRefreshTimer();

        if(mHqDrFst!=null) mHqDrFst.ResetRefreshTimer();

        if(mTickView!=null) mTickView.ResetRefreshTimer();

        if(mDwView!=null) mDwView.ResetRefreshTimer();
    }


    @Override
    public void SetZqInfo(int setcode, String code, String name)
    {
        mSetcode = setcode;
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;

        if(mHqDrFst!=null)
        {
            mHqDrFst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        }

        if(mDwView!=null)
        {
            mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
        }

        if(mTickView!=null)
        {
            mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
        }

        if(mGgxxView!=null)
        {
            mGgxxView.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        }


        // Fetches tick and depth data for the new security, but only in the expanded style.
        ReqSubData();
    }

    public void SetSupNdkDoubleTouch(boolean bSet)
    {
        if(mHqDrFst!=null)
        {
            mHqDrFst.SetSupNdkDoubleTouch(bSet);
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr) {
        switch (nMsgID){
            case  268488766: //时间切换
            case  268488767: //指标表格切换
            case  268488785: //指标切换
            {
                // Time and indicator switch messages are wrapped in a Message, with the tdxParam
                // as obj, and bubbled to the parent page.
                Message theMsg = new Message();
                theMsg.what = nMsgID;
                theMsg.obj = param;
                SendParentNotify(theMsg);
            }
            break;
            case 268496899:
            {
                // Sends 268496899 back to the control registered under the sender's native pointer
                // in mControlMap, if there is one; the base class receives it as well.
                baseContrlView theContrl = mControlMap.get(nCtrlPtr);
                if(theContrl!=null) theContrl.SendTdxCtrlMsg(268496899,param);
            }
            break;
        }

        return super.onNotify(nMsgID,param,nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case 1342177464://个股行情设置
            {
                CheckUserSet();
            }
            break;
            case 1342177466: //个股行情传过来的通知
            {
                FixDayNum();
                // Returns 1 at once, so the base class never sees this notice; the other cases
                // fall through to it.
                return 1;
            }
            case 1342177470: //通知刷新
            {
                invalidateEx(0);
            }
            break;
            case 1342177471://指标差异变化通知
            {
                FixZbDifference();
            }
            break;
        }

        return super.OnParentNotify(msg);
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data == null || data.isEmpty()) {
            return;
        }

        // The height comes from the size domain, not from the bundle, and the style comes from the
        // GgfxStyle key with a default of 0. This only sets state, and the layout shows it once
        // InitView or SetShowStyle runs the fitters.
        int nAreaHeight = GetAreaHeightBySizeDomain();
        SetHeight(false, nAreaHeight);
        int nGgfxstyle = data.getInt("GgfxStyle", 0);
        SetGgFxStyle(nGgfxstyle);
    }

    /**
     * 参考个股行情分析样式
     *
     * @param nStyle
     */
    private void SetGgFxStyle(int nStyle) {
        // Any value other than 1 means collapsed, so 2 behaves like 0, but SetL2UIStyle below
        // still receives the raw value.
        if (nStyle == 1) {//展开样式：显示下方买卖盘、逐笔
            mbLevel2GgfxStyleZK = true;
        }
        else {
            mbLevel2GgfxStyleZK = false;
        }

        if (mbLevel2GgfxStyleZK == true) {
            // Switching to expanded fetches tick and depth data at once.
            ReqSubData();
        }

        if(mHqDrFst!=null) mHqDrFst.SetL2UIStyle(nStyle);

    }

    private void ReqSubData()
    {
        // The collapsed style requests nothing, so the hidden sub-views load no data.
        if (mbLevel2GgfxStyleZK == true){
            if (mTickView != null) {
                mTickView.ReqTick();
            }
            if (mDwView != null) {
                mDwView.ReqXxpk();
            }
        }
    }

    @Override
    public void onHqRefresh() {
        // Only re-requests tick and depth data, and only in the expanded style; the chart is not
        // touched here.
        ReqSubData();
    }

    public void invalidateEx(int nIntervarl) {
        if (mHqDrFst != null) {
            mHqDrFst.invalidateEx(nIntervarl);
        }
    }

    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        // Returns -1 before InitView has created the chart.
        if (mHqDrFst == null) {
            return -1;
        }

        int nRedID = mHqDrFst.OnCtrlNotify(nMsgId, param);

        return nRedID;
    }

    public void RefreshCtrl() {
        ReqSubData();
    }

    /*******drfst******/
    public void FixDayNum()
    {
        if(mHqDrFst!=null) mHqDrFst.FixDayNum();
    }

    public void FixZbDifference()
    {
        if(mHqDrFst!=null) mHqDrFst.FixZbDifference();
    }

    public void CheckUserSet()
    {
        if(mHqDrFst!=null) mHqDrFst.CheckUserSet();
    }

    public void SetCheckZb()
    {
        if(mHqDrFst!=null) mHqDrFst.SetCheckZb();
    }

    public void ReCalcZb(int nAssit)
    {
        if(mHqDrFst!=null) mHqDrFst.ReCalcZb(nAssit);
    }

    public void SetZbAcCode(int nZbAssit, String szAcCode)
    {
        if(mHqDrFst!=null) mHqDrFst.SetZbAcCode(nZbAssit,szAcCode);
    }


    public void SetOnPriceListener(OnPriceListener l) {
        mOnPriceListener = l;
    }

    @Override
    protected void onInvalidate()
    {
        super.onInvalidate();

        // Repaints the chart with an interval of 100, and only when it reports that it needs
        // drawing.
        if (mHqDrFst != null && mHqDrFst.IsNeedDraw()){
            mHqDrFst.invalidateEx(100);
        }
    }

}
