/*
 * Builds and drives a phone-style screen for repaying a margin debt by selling a security. The
 * user picks a code from a holdings list or from bundle data, and the view sends requests through
 * its V4JyXyMqhkCtroller. Replies come back in SetViewInfo keyed by a tag string: code lookup
 * (scinfo_178), market data (sccx_102), debt total (mqhk110), sellable amount (mqhkkm110,
 * mqhk1124) and submission result (mqhk202). Price and quantity edits update an estimated amount,
 * and a toggle switches between automatic repayment order and a chosen contract whose number is
 * kept in mszLsh. The button validates the input and opens a confirmation dialog. Confirming it
 * runs OnWtjy, which sets mbLockJy and sends the 202 request; the FLAG_RECEWT reply clears the
 * lock. mstrRunTag and mStrZqdm, set by setBundleData, are read while InitView builds the layout.
 */
package com.syvitix.JyViewV4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.JyViewV3.UITdxXyJyListView;
import com.syvitix.JyViewV3.V2JyWtBaseView2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the V2JyWtBaseView2 hooks for layout (InitView), replies (SetViewInfo), notifications
 * (onNotify), info lookups (GetJavaViewInfo) and quote-type changes (SetTdxBjfs); the controller
 * named in the constructor is resolved into mV2JyXyMqhkCtroller during InitView.
 */
public class V4JyXyMqhkView extends V2JyWtBaseView2 {
    /**
     * Price editor. Its text is read by validation, the confirmation text,
     * GetJavaViewInfo(INFOTYPE_WTJG) and the estimate, and it is rewritten by setMrjg, SetTdxBjfs,
     * SetFromXxpkPrice and several notifications.
     */
    private tdxAdjustEdit mEditMrjg = null;
    /**
     * Quantity editor. Its text goes to ProcessBtnOk and, after conversion by getWtsl, into the
     * 202 request.
     */
    private tdxAdjustEdit mEditWtsl = null;
    /**
     * Shows price times quantity to two decimals. It is recalculated on every edit-finished
     * notification for either editor and blanked when either value fails to parse.
     */
    private tdxTextView mTxtHkje = null;
    /**
     * Shows the sellable count followed by the unit text from mScInfo2.mstrJldw.
     */
    private tdxTextView mEditKm = null;
    /**
     * Shows the automatic-order text, a prompt to pick a contract, or the contract number taken
     * from a clicked debt row.
     */
    private tdxTextView mHyTxt = null;
    private tdxJywtGgInfo2 mJyWtGgInfo2;

    /**
     * Set to 20 scaled by GetHRate in initPhoneStyle and reused on every icon swap, so the checked
     * and unchecked icons keep one size.
     */
    private int mDrawableBound;//图标的宽和高

    /**
     * These ids are set on the label and edit views; the edit-finished branch of onNotify compares
     * its first parameter with UIJYXYMQHKVIEW_EDITWTSL and UIJYXYMQHKVIEW_EDITMRJG to tell which
     * editor changed.
     */
    private static final int UIJYXYMQHKVIEW_TXTMRJG = 7;//买入价格标示
    private static final int UIJYXYMQHKVIEW_EDITMRJG = 8;//买入价格
    private static final int UIJYXYMQHKVIEW_TXTWTSL = 11;//委托数量标示
    private static final int UIJYXYMQHKVIEW_EDITWTSL = 12;//委托数量
    private static final int UIJYXYMQHKVIEW_EDITYHJE = 19;//预估还款金额
    private static final int UIJYXYMQHKVIEW_HKJE = 22;//预估还款金额标示
    private static final int UIJYXYMQHKVIEW_TXTNOTICE = 24;//注意提示

    /**
     * Ids set on the code row, the quote-type box and the contract text view.
     */
    private static final int GPMC = 0x3002;          // 0x00003002   股票名称
    private static final int BJFS = 0x3003;          // 0x00003003   报价方式
    private static final int HKHY = 0x3004;

    /**
     * Id of the result box shown after a 202 reply; confirming that box in onNotify requests the
     * debt total again through ReqXyMqhk_110.
     */
    private static final int DLG_WTCG = 0x11114;//委托成功对话框

    /**
     * Message id handled in onNotify. The same value 8194 also appears as the confirmation dialog
     * id inside the dialog-click branch; the two are matched in separate switches.
     */
    private static final int SET_WTJG = 8194;//设置委托价格

    /**
     * Both notices are added under the button only when config XYMQHKTSYC is 0.
     */
    private static final String NOTICE_STRING = "注：1、预估还款为估算值,实际还款金额会小于此值";
    private static final String NOTICE_STRING1 = "2、实际还款金额大于应还金额时,差额将按合同约定偿还其它负债";

    /**
     * Keys answered by GetJavaViewInfo, together with INFOTYPE_GDDM, INFOTYPE_ZHLB, INFOTYPE_WTJG
     * and INFOTYPE_WTRQ declared further down; other keys go to the base class.
     */
    static final int INFOTYPE_LSH = 6;//流水号
    static final int INFOTYPE_ZQDM = 0x1005;//证券代码

    /**
     * Empty means no contract is chosen. ProcessBtnOk refuses to submit when mbCheck is set and
     * this is empty, and GetJavaViewInfo(INFOTYPE_LSH) returns it whatever mbCheck is.
     */
    private String mszLsh = ""; //流水号
    /**
     * Set in OnWtjy just before the 202 request and cleared only by the FLAG_RECEWT reply. While
     * it is set, the button shows a warning toast instead of validating again.
     */
    private boolean mbLockJy = false; //委托是否已经开始


    //股票代码，名称
    private String mStrZqdm = "";
    /**
     * mKmsl comes from field 201 of a holdings row when mCfgKmslQryFunc is -1, or from the
     * mqhkkm110 (field 201) and mqhk1124 (field 211) replies; setWtsl and message 1342177433 fill
     * the quantity from it.
     */
    private String mStrZqmc = "";
    private int mKmsl ;
    /**
     * Flipped by the toggle view. It chooses the list tab, whether debt-row clicks count, and
     * which repayment line getSzCont writes.
     */
    private boolean mbCheck = false ; // 指定合约标志

    /**
     * Its callbacks fill mDataMapList and, on item clicks, the code, name, account fields and
     * contract number.
     */
    private UITdxXyJyListView mJyListView;//查询数据用的
    /**
     * mStrGpjg, mszNowPrice and mszZSJ are price candidates read from the sccx_102 reply (fields
     * 910, 949 and 946); setMrjg uses the first of them that parses to non-zero.
     */
    private String mStrGpjg;
    private String mStrGddm;
    private String mStrZhlb;
    private String mStrWtrq;
    private String mszNowPrice;
    private String mszZSJ;

    /**
     * Rows of the latest non-empty list reply, keyed by field id. The item-click listener indexes
     * it by the clicked position, and empty replies leave the previous rows in place.
     */
    private List<ArrayMap<Integer, String>> mDataMapList;

    /**
     * Both are replaced from mTdxBaseItemInfo in setBundleData. mstrRunTag "TM_ZXMQHK" selects the
     * alternate label and query config, and the tag is sent with every 110 and 202 request.
     */
    private String mstrBtnTxt = "卖券还款";
    private String mstrRunTag = "";

    /**
     * When config MQHKHYBH is anything but 759, that field id replaces mCfgHybhFunc as the source
     * of the contract number in a debt-row click.
     */
    private int mStrCfgMqhkHybh = 759;

    /**
     * True when the resolved code's mZqlb is 40. It changes the quote-type setup in sccx_102, the
     * quantity step, the 200 lot in setWtsl and in notification 1342177473, and the price rules in
     * SetTdxBjfs and SetFromXxpkPrice.
     */
    private boolean mKcbcpFlag = false;
    /**
     * Cleared and refilled from each scinfo_178 reply; SetChooesGpdm searches it for the entry
     * whose mHqSc equals the chosen set code.
     */
    private ArrayList<QueryHqGpdmInfo> mGpInfoList = null;
    /**
     * Reset to null at the start of each scinfo_178 reply. It is set again on a single match or in
     * SetChooesGpdm, and it is read by the sccx_102 branch and the kcb price rules.
     */
    private QueryHqGpdmInfo mCurQueryHqGpdmInfo = null;
    //用于提交委托的设置码
    private int mSetCode = -1;
/**
 * Loaded from the JSON returned by GetScinfo2 in the sccx_102 branch. mXs sets price decimals,
 * mXsdw the quantity step, mstrJldw the unit text, and mGzbz picks the lot in setWtsl.
 */
private tdxScinfo2 mScInfo2;

    /**
     * Names the controller and reads config values that stay fixed for the view's life, each with
     * a default: contract field id, scroll flag, debt label, sellable-amount mode (-1 reads it
     * from the list, 1124 and 110 send a query) and the MQHKHYBH field id.
     */
    public V4JyXyMqhkView(Context context) {
        super(context);
        // Registers the controller by name; InitView later keeps the base mV2JyViewCtroller only
        // when it is a V4JyXyMqhkCtroller.
        SetJyViewV4Ctroller("V4JyXyMqhkCtroller");
        mScInfo2 = new tdxScinfo2();
        mDataMapList = new ArrayList<>();

        mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "HYBHFUNC", 759);

        mCfgHKScroll = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "XYHKSCROLL", 0);

        mCfgYhLabelStr = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"MQHKFZLABEL","总负债");

        mCfgKmslQryFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "MQHKKMSLQRY", -1);

        mStrCfgMqhkHybh = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                tdxJyInfo.mTdxJyInfoMan.GetCurQsID() ,"MQHKHYBH" , 759);

        mGpInfoList = new ArrayList<>();

    }

    @Override
    public View InitView(Handler handler, Context context) {
        // The cast relies on the base InitView returning a RelativeLayout.
        RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);

        // With a controller of any other type the field stays null, and every null-guarded call in
        // this class is skipped.
        if ( mV2JyViewCtroller instanceof V4JyXyMqhkCtroller)
            mV2JyXyMqhkCtroller = (V4JyXyMqhkCtroller)mV2JyViewCtroller;

        //查询证券代码信息
        if (!TextUtils.isEmpty(mStrZqdm) && mV2JyXyMqhkCtroller != null) {
            // A code that arrived through setBundleData starts the code lookup as soon as the
            // controller is known.
            mV2JyXyMqhkCtroller.ReqGghq178(mStrZqdm);
        }

        // Default quote type; its description becomes the text of the quote-type box built in
        // initPhoneStyle.
        mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

        // Phone style builds the whole form and removes the base bottom layout; other styles keep
        // only what the base class built.
        if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
            initPhoneStyle(context);
            layout.removeView(mLayoutBottom);
        }

        return layout;
    }

    private void initPhoneStyle(Context context) {
        // Sizes are design values scaled by the screen rates. For example, a row is 45 scaled by
        // GetVRate and the left column 325 scaled by GetHRate.
        float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize()*0.65F;
        mDrawableBound =  (int)(20*tdxAppFuncs.getInstance().GetHRate());

        FrameLayout.LayoutParams lp_scroll = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);

        // 父布局
        int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance()
                .GetVRate());
        // 创建上部分布局
        LinearLayout layoutTop = new LinearLayout(
                mContext);
        layoutTop.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout layoutLeft = new LinearLayout(
                mContext);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);

        int nLeftMargin = (int) (15 * tdxAppFuncs.getInstance()
                .GetHRate());
        int nTopMargin = (int) (8 * tdxAppFuncs.getInstance()
                .GetVRate());

        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(
                (int) (325 * tdxAppFuncs.getInstance().GetHRate()),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                (int) (300 * tdxAppFuncs.getInstance().GetHRate()),
                nCtrlHeight);
        LP_childlayout.setMargins(nLeftMargin, nTopMargin, 0, 0);

        // With XYHKSCROLL at 0, the debt total is requested while the layout is being built.
        if(mCfgHKScroll == 0){
            mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
        }
        LinearLayout hyLayout = new LinearLayout(
                mContext);
        final TextView hyCheck = new TextView(
                mContext);
        hyCheck.setBackgroundDrawable(tdxAppFuncs
                .getInstance().GetResDrawable("adjusteditbox_sell"));
        LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyCheck.weight = (float) 1.6;
        hyCheck.setText("指定合约");
        hyCheck.setGravity(Gravity.CENTER);
        mCheckDrawable = tdxAppFuncs.getInstance()
                .GetResDrawable("xyhy_uncheck");
        mCheckDrawable.setBounds(0, 0,
                mDrawableBound, mDrawableBound);
        hyCheck.setCompoundDrawables(mCheckDrawable,
                null, null, null);
        hyCheck.setPadding(nLeftMargin, 0, 0, 0);
        // Turning the toggle off swaps the icon, clears the chosen contract, requests the total
        // again and shows the holdings tab. Turning it on only prompts and shows the debt tab, so
        // mszLsh stays empty until a debt row is clicked.
        hyCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mbCheck) {
                    mCheckDrawable = tdxAppFuncs
                            .getInstance().GetResDrawable(
                                    "xyhy_uncheck");
                    mCheckDrawable.setBounds(0, 0,
                            mDrawableBound,
                            mDrawableBound);
                    ((TextView) v)
                            .setCompoundDrawables(
                                            mCheckDrawable,
                                            null, null, null);

                    mHyTxt.setText("系统自动顺序还款");
                    // Cleared because GetJavaViewInfo(INFOTYPE_LSH) returns this field even after
                    // contract mode is left.
                    mszLsh = "";
                    mbCheck = false;
                    mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
                    if (mJyListView != null) {
                        mJyListView.swtichHeadPosition("持仓");
                    }
                } else {
                    mCheckDrawable = tdxAppFuncs
                            .getInstance().GetResDrawable(
                                    "xyhy_check");
                    mCheckDrawable.setBounds(0, 0,
                            mDrawableBound,
                            mDrawableBound);
                    ((TextView) v)
                            .setCompoundDrawables(
                                    mCheckDrawable,
                                    null, null, null);
                    mHyTxt.setText("请指定合约");
                    mbCheck = true;
                    if (mJyListView != null) {
                        mJyListView.swtichHeadPosition("负债");
                    }
                }
            }
        });
        hyCheck.setTextColor(tdxColorSetV2
                .getInstance().GetTradeRepay2Color(
                        "ListTxtColor"));
        hyCheck.setTextSize(tdxAppFuncs
                .getInstance().GetTextSize(nTxtSize));

        String[] mHeadLabelStr;
        String mStrFuncAndName;
        String[] mHeadLabelFuncStr;
        // The run tag chooses the config keys for header labels, the query list and the field ids.
        // Each default has two groups split by '|', one per tab, and the field ids match those
        // read from mDataMapList in the item listener.
        if(mstrRunTag.equals("TM_ZXMQHK")){
            mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXMQHKLABLE","名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,所需金额,未还利息,未还费用");
            mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYZXMQHKQUERY","1114:3456,持仓:融资负债");
            mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXMQHKFIELD","141:140,204:230,200:201,205|141:140,322,5555,5554");
            String  nCfgZxzdhy = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(
                    GetCurJyQsID(), "ZXHKHQZGHY", "1,1,1,1");
            // Only the first comma-separated value of ZXHKHQZGHY is used; any value other than 1
            // hides the toggle, and a non-numeric first value makes parseInt throw.
            int nXqhqzdhy = Integer.parseInt(nCfgZxzdhy.split(",")[0]);
            if (nXqhqzdhy == 1) {
                hyLayout.addView(hyCheck,
                        lp_hyCheck);
            }
        }
        else{
            mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYMQHKHEADER","名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,未还金额,未还利息,未还费用");
            mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYMQHKQUERY","1114:3246,持仓:融资负债");
            mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYMQHKFUNC","141:140,204:230,200:201,205|141:140,5539,5555,5554");

            int  nCfgMqhkhz = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                    GetCurJyQsID(), "MQHKZDHY", 0);
            // In this mode the toggle is shown when MQHKZDHY is 0, the opposite of the rule in the
            // TM_ZXMQHK branch.
            if (nCfgMqhkhz == 0) {
                hyLayout.addView(hyCheck,
                        lp_hyCheck);
            }

        }

        mHyTxt = new tdxTextView(
                mContext, 1);
        mHyTxt.setBackgroundDrawable(tdxAppFuncs
                .getInstance().GetResDrawable("adjusteditbox_sell"));
        LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyTxt.weight = 1;
        mHyTxt.setText("系统自动顺序还款");
        mHyTxt.setTextSize(nTxtSize);
        mHyTxt.setId(HKHY);
        // The contract text always sits in the row; the toggle is added in front of it only when
        // the config allows.
        hyLayout.addView(mHyTxt, lp_hyTxt);

        layoutLeft.addView(hyLayout, LP_childlayout);
        // 还款标的
        mHkbdCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0,
                nTxtSize);
        mHkbdCtrl.SetLabelTxt(0, "证券代码");
        mHkbdCtrl.SetTxt(0, "证券名称");
        mHkbdCtrl.setRowBackground(tdxAppFuncs
                .getInstance().GetResDrawable("adjusteditbox_sell"), 0);

        layoutLeft.addView(mHkbdCtrl.GetShowView(),
                LP_childlayout);
        mHkbdCtrl.GetShowView().setId(GPMC);
        // The placeholders are replaced only when both the code and the name are known.
        if( !TextUtils.isEmpty(mStrZqdm) && !TextUtils.isEmpty(mStrZqmc)){
            mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
            mHkbdCtrl.SetTxt(0, mStrZqmc);
        }

        // 报价方式
        mBjfs = new tdxZdyTextView(mContext);
        mBjfs.setId(BJFS);
        mBjfs.setTextSize(nTxtSize);
        mBjfs.setText(mTdxBjfs.mstrBjfsDes);
        mBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
        mBjfs.SetCommBoxBkg("commbox_sell", "commbox_sell" );
        // A tap on the quote-type box is passed to the controller, which decides what to show.
        mBjfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mV2JyXyMqhkCtroller != null) {
                    mV2JyXyMqhkCtroller.onViewClick(v);
                }
            }
        });
        mBjfs.setTextAlign(4352);

        layoutLeft.addView(mBjfs, LP_childlayout);

        // 委托价格
        tdxLabel LabelMrjg = new tdxLabel(context,
                this);
        LabelMrjg.setId(UIJYXYMQHKVIEW_TXTMRJG);
        LabelMrjg.setLabelWidth(0);
        // Created with mHandler; its id is what the edit-finished branch of onNotify checks to
        // recompute the estimate from a new price.
        mEditMrjg = new tdxAdjustEdit(context, this,
                mHandler);
        mEditMrjg.setId(UIJYXYMQHKVIEW_EDITMRJG);
        mEditMrjg.setTextSize(nTxtSize);
        mEditMrjg.SetAdjustType(2);
        mEditMrjg.SetTdxType(3);
        mEditMrjg.setGravity(Gravity.CENTER);
        mEditMrjg.setHint("卖出价");
        mEditMrjg.ResetUpPic("btn_spin_up_sell",
                "btn_spin_up_sell_p");
        mEditMrjg.ResetDownPic(
                "btn_spin_down_sell",
                "btn_spin_down_sell_p");
        mEditMrjg.ResetEditPic("adjusteditbox_sell",
                "adjusteditbox_sell");
        LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
        layoutLeft.addView(LabelMrjg.GetLabelView(),
                LP_childlayout);

        // 交易信息
        mJyWtGgInfo2 = new tdxJywtGgInfo2(context,
                this, false);
        LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
                nCtrlHeight / 2);
        LP_GpInfo2.setMargins(nLeftMargin, nTopMargin, 0, 0);
        layoutLeft.addView(mJyWtGgInfo2.GetShowView(),
                LP_GpInfo2);

        // 委托数量
        tdxLabel mLabelWtsl = new tdxLabel(context,
                this);
        mLabelWtsl.setId(UIJYXYMQHKVIEW_TXTWTSL);
        mLabelWtsl.setLabelWidth(0);
        // Also created with mHandler; edits finish in onNotify as TDXMSG_TDXEDITCHANGED with id
        // UIJYXYMQHKVIEW_EDITWTSL.
        mEditWtsl = new tdxAdjustEdit(context, this,
                mHandler);
        mEditWtsl.setId(UIJYXYMQHKVIEW_EDITWTSL);
        mEditWtsl.setTextSize(nTxtSize);
        mEditWtsl.SetTdxType(1);
        mEditWtsl.setHint("卖出量");
        mEditWtsl.SetCurShowKeyBoardType(5);
        mEditWtsl.setGravity(Gravity.CENTER);
        mEditWtsl.ResetUpPic("btn_spin_up_sell",
                "btn_spin_up_sell_p");
        mEditWtsl.ResetDownPic("btn_spin_down_sell",
                "btn_spin_down_sell_p");
        mEditWtsl.ResetEditPic("adjusteditbox_sell",
                "adjusteditbox_sell");
        mLabelWtsl.SetLabelView(mEditWtsl.GetLayoutView());
        layoutLeft.addView(mLabelWtsl.GetLabelView(),
                LP_childlayout);

        // 可卖和预估
        LinearLayout layoutKmYg = new LinearLayout(
                mContext);
        layoutKmYg.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp_kmyg = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (30 * tdxAppFuncs
                        .getInstance().GetVRate()));
        lp_kmyg.setMargins(
                (int) (15 * tdxAppFuncs.getInstance()
                        .GetHRate()),
                (int) (8 * tdxAppFuncs.getInstance()
                        .GetVRate()),
                (int) (15 * tdxAppFuncs.getInstance()
                        .GetHRate()), 0);

        LinearLayout kmLayout = new LinearLayout(
                mContext);

        LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                nCtrlHeight / 2);
        lp_khlayout.weight = 1;
        kmLayout.setOrientation(LinearLayout.HORIZONTAL);
        tdxTextView kmLabel = new tdxTextView(
                mContext, 1);
        LinearLayout.LayoutParams lp_kmlabel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        kmLabel.setText("可 卖");
        kmLabel.SetPadding(
                0,
                0,
                (int) (2 * tdxAppFuncs.getInstance()
                        .GetHRate()), 0);

        kmLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        kmLabel.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.65F);
        kmLayout.addView(kmLabel, lp_kmlabel);

        mEditKm = new tdxTextView(mContext, 1);
        mEditKm.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.6F);
        mEditKm.SetPadding(0, 0, 0, 0);
        mEditKm.setTextColor(Color.rgb(0x40, 0x76,
                0xb8));
        mEditKm.setGravity(Gravity.CENTER_VERTICAL);
        kmLayout.addView(mEditKm);
        layoutKmYg.addView(kmLayout, lp_khlayout);

        layoutTop.addView(layoutLeft, LP_left);

        // Matches the left column: five rows, seven margins, the half-height info row and a
        // 30-unit row. With both rates at 1 this gives 5*45 + 7*8 + 45/2 + 30 = 225 + 56 + 22 + 30
        // = 333.
        int pkHeight = 5 * nCtrlHeight + 7 * nTopMargin+ nCtrlHeight/2 + (int) (30 * tdxAppFuncs
                .getInstance().GetHRate());
        // Screen width left after the 325-unit column and a 10-unit right margin; for example, a
        // width of 1080 at rate 1 gives 1080 - 325 - 10 = 745.
        int pkWidth = tdxAppFuncs.getInstance().GetWidth()
                - (int) (325*tdxAppFuncs.getInstance().GetHRate())
                - (int) (10*tdxAppFuncs.getInstance().GetHRate());

        LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
                pkWidth,
                pkHeight);
        LP_xxpk.rightMargin = (int) (10*tdxAppFuncs.getInstance().GetHRate());
        // The base class builds the price panel at the computed size and places it to the right of
        // the form.
        layoutTop.addView(InitXxpkView(pkWidth, pkHeight),
                LP_xxpk);
        layoutScroll.addView(layoutTop);
        InitGuideView();
        LinearLayout.LayoutParams lp_yg = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_yg.weight = 1;
        tdxLabel LabelHkje = new tdxLabel(context,
                this);
        LabelHkje.setId(UIJYXYMQHKVIEW_HKJE);
        LabelHkje.SetLabelText("预估");
        LabelHkje.setLabelWidth((int) (50 * tdxAppFuncs
                .getInstance().GetHRate()));
        LabelHkje.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.65F);
        LabelHkje.setTextColor(tdxColorSetV2
                .getInstance().GetMiscColor("TxtColor"));
        mTxtHkje = new tdxTextView(
                context, 1);
        mTxtHkje.setId(UIJYXYMQHKVIEW_EDITYHJE);
        mTxtHkje.setText("");
        mTxtHkje.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.6F);
        mTxtHkje.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        LabelHkje.setViewWidth((int) (100 * tdxAppFuncs
                .getInstance().GetHRate()));
        LabelHkje.SetLabelView(mTxtHkje);

        // The estimate label is added only when XYYGHKYC is 0; mTxtHkje is still created and
        // updated when hidden.
        int nCfgYgj = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "XYYGHKYC", 0);
        if (nCfgYgj == 0) {
            layoutKmYg.addView(
                    LabelHkje.GetLabelView(),
                    lp_yg);
        }

        LinearLayout yhLayout = new LinearLayout(
                mContext);

        LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                nCtrlHeight / 2);
        lp_yhlayout.weight = 1;
        yhLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Starts with the configured label. The mqhk110 reply resets it to that label, and a
        // debt-row click changes it when MQHKHYFZ is 1.
        mYhLabel = new tdxTextView(
                mContext, 1);
        LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mYhLabel.setText(mCfgYhLabelStr);
        mYhLabel.SetPadding(0, 0,
                (int) (2 * tdxAppFuncs.getInstance()
                        .GetHRate()), 0);

        mYhLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mYhLabel.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.65F);
        yhLayout.addView(mYhLabel, lp_yhlabel);

        mYhjeTxt = new tdxTextView(mContext, 1);
        mYhjeTxt.SetPadding(0, 0, 0, 0);
        mYhjeTxt.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.6F);
        mYhjeTxt.setTextColor(Color.rgb(0x40, 0x76,
                0xb8));
        mYhjeTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhLayout.addView(mYhjeTxt);
        layoutKmYg.addView(yhLayout, lp_yhlayout);

        layoutLeft.addView(layoutKmYg, lp_kmyg);

        // 还款确定
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);
        mBtnOkBig = new tdxButton(mContext);

        // mbLockJy blocks a second submission between OnWtjy and the FLAG_RECEWT reply.
        mBtnOkBig.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if( mbLockJy == false )
                {
                    ProcessBtnOk(mEditWtsl.getText().toString());
                }
                else
                {
                    ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
                }

            }
        });
        mBtnOkBig.setText(mstrBtnTxt);
        mBtnOkBig.setTextColor(tdxColorSetV2
                .getInstance().GetMiscColor("LabelTxtColor"));
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        // This later call overrides the configured color set two lines above, so the button text
        // is white.
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
        layoutScroll.addView(mBtnOkBig, LP_btn);

        LinearLayout.LayoutParams LP_NOTICE = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_NOTICE.setMargins(
                nLeftMargin,
                (int) (3 * tdxAppFuncs.getInstance()
                        .GetVRate()), 0, 0);

        tdxTextView mTxtNotice = new tdxTextView(
                context, 0);
        mTxtNotice.setId(UIJYXYMQHKVIEW_TXTNOTICE);
        mTxtNotice.setText(NOTICE_STRING);
        mTxtNotice.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.7F);
        mTxtNotice.setTextColor(tdxColorSetV2
                .getInstance().GetMiscColor("TxtColor"));

        int nMqhkTsyc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "XYMQHKTSYC", 0);
        // Both notices depend on the same key, which is read twice with the same result.
        if (nMqhkTsyc == 0) {
            layoutScroll.addView(mTxtNotice, LP_NOTICE);
        }

        LinearLayout.LayoutParams LP_NOTICE1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int nAddLeftMargin = (int) (32 * tdxAppFuncs.getInstance()
                .GetHRate());
        LP_NOTICE1.setMargins(
                nLeftMargin + nAddLeftMargin,
                (int) (3 * tdxAppFuncs.getInstance()
                        .GetVRate()), 0, 0);

        tdxTextView mTxtNotice1 = new tdxTextView(
                context, 0);
        mTxtNotice1.setId(UIJYXYMQHKVIEW_TXTNOTICE);
        mTxtNotice1.setText(NOTICE_STRING1);
        mTxtNotice1.setTextSize(tdxAppFuncs
                .getInstance().GetNormalSize() * 0.7F);
        mTxtNotice1.setTextColor(tdxColorSetV2
                .getInstance().GetMiscColor("TxtColor"));
        nMqhkTsyc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "XYMQHKTSYC", 0);
        if (nMqhkTsyc == 0) {
            layoutScroll.addView(mTxtNotice1, LP_NOTICE1);
        }

        LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LP_list.topMargin = (int) (16 * tdxAppFuncs.getInstance()
                .GetVRate());
        // The list uses the run tag, the two label groups and the query string chosen earlier, and
        // it posts to mHandler.
        mJyListView = new UITdxXyJyListView(mContext);
        mJyListView.setViewType(mstrRunTag);

        mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
        mJyListView.setFuncStrAndNames(mStrFuncAndName);
        mJyListView.InitView(mHandler, context);
        // A holdings row (query 1114) selects a code. Fields 140 and 141 give the code and name,
        // field 201 gives the amount in list mode, and then the lookup restarts and the quantity
        // clears. Rows of other queries count only in contract mode and choose a contract.
        mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {

            @Override
            public void onListItemClick(int queryFunc ,int position) {
                // No rows yet means there is nothing to select; the position is otherwise used as
                // given.
                if (mDataMapList.size() == 0){
                    return;
                }
                if(queryFunc == 1114) {
                    mStrZqdm = mDataMapList.get(position).get(140);
                    mStrZqmc = mDataMapList.get(position).get(141);

                    String strKmsl = mDataMapList.get(position).get(201);
                    if (!TextUtils.isEmpty(strKmsl)) {
                        if (mCfgKmslQryFunc == -1) {
                            // The cast truncates, so "1500.00" gives 1500 and "99.9" gives 99.
                            double dKmsl = Double.parseDouble(strKmsl);
                            mKmsl = (int) dKmsl;
                        }
                    }
                    //查询所选证券的信息
                    mV2JyXyMqhkCtroller.ReqGghq178(mStrZqdm);

                    if (mEditWtsl != null) {
                        mEditWtsl.setText("");
                    }

                    mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
                    mHkbdCtrl.SetTxt(0, mStrZqmc);


                    String strZhlb = mDataMapList.get(position).get(125);
                    // Fields 125 and 123 override the stored values only when non-empty, so values
                    // from an earlier reply stay when the row lacks them.
                    if (!TextUtils.isEmpty(strZhlb)) {
                        mStrZhlb = strZhlb;
                    }
                    String strGddm = mDataMapList.get(position).get(123);
                    if (!TextUtils.isEmpty(strGddm)) {
                        mStrGddm = strGddm;
                    }
                } else if (mbCheck) {

                    // The contract number comes from field mCfgHybhFunc (config HYBHFUNC) unless
                    // MQHKHYBH names another field.
                    String szHybh = mDataMapList.get(position).get(mCfgHybhFunc);
                    if (mStrCfgMqhkHybh != 759){
                        szHybh = mDataMapList.get(position).get(mStrCfgMqhkHybh);
                    }

                    // The debt line changes only when MQHKHYFZ is 1. getWhje sums the configured
                    // fields, except in TM_ZXMQHK mode, where field 322 is shown as it is.
                    String szFzje = "0.00";
                    // Kept for GetJavaViewInfo(INFOTYPE_WTRQ).
                    mStrWtrq = mDataMapList.get(position).get(142);

                    int nCfgMqhkhyfz = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                            GetCurJyQsID(), "MQHKHYFZ", 0);
                    if (nCfgMqhkhyfz == 1){
                        szFzje = getWhje(mDataMapList.get(position));
                        if (mstrRunTag.equals("TM_ZXMQHK")){
                            szFzje = mDataMapList.get(position).get(322);
                        }
                        mYhLabel.setText("负债");
                        mYhjeTxt.setText(szFzje +"元");
                    }
                    mszLsh = szHybh;
                    // Numbers longer than 12 characters are shortened in the middle; the ellipsize
                    // mode then stays set for later, shorter numbers.
                    if (szHybh != null && szHybh.length() > 12) {
                        mHyTxt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    }
                    mHyTxt.setText(szHybh);
                }
            }
        });
        // Empty replies are ignored so the previous rows stay clickable. For holdings replies, the
        // row of the current code refreshes mKmsl, and if several rows share the code the last one
        // wins.
        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
            @Override
            public void getListData(List<ArrayMap<Integer, String>> dataMapList, int QryFunc) {
                if (dataMapList.size() == 0){
                    return;
                }

                mDataMapList = dataMapList;
                if(QryFunc == 1114) {
                    //按当前证券代码更新可卖数量
                    for (int i = 0; i < mDataMapList.size(); i++) {
                        String szZqdm = mDataMapList.get(i).get(140);
                        String szKmsl = mDataMapList.get(i).get(201);
                        // equals on mStrZqdm treats a null field 140 as no match; mStrZqdm itself
                        // starts as "".
                        if (mCfgKmslQryFunc == -1 && mStrZqdm.equals(szZqdm) && !TextUtils.isEmpty(szKmsl)) {
                            mKmsl = (int) Double.parseDouble(szKmsl);
                        }
                    }
                }
            }
        });
        layoutScroll.addView(mJyListView.GetShowView(),
                LP_list);

        layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));

        // The finished form goes into the base main container and fills it.
        mJyMainView.addView(layoutScroll,
                lp_scroll);
    }

    @Override
    public void ExitView() {
        super.ExitView();
        if (mJyListView != null) {
            mJyListView.ExitView();
        }
    }


    @Override
    public void onHqRefresh() {
        super.onHqRefresh();
        if(mJyListView != null) {
            mJyListView.onHqRefresh();
        }
        if(mV2JyXyMqhkCtroller != null) {
            mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
        }
    }

    //通过Bundle获取股票代码
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);

        // "name" replaces the top bar text. When "fromweb" is true, "param2" gives code and name
        // as "X,Y": mStrZqdm becomes X and mStrZqmc Y. Fewer than two parts leave both unchanged,
        // and extra parts are ignored.
        if( data != null )
        {
            String strName = data.getString("name");
            if(!TextUtils.isEmpty(strName))
                mPhoneTobBarTxt = strName;

            boolean isFromWeb = data.getBoolean("fromweb");
            if (isFromWeb) {
                String mstrWebParam = data.getString("param2");
                if (!TextUtils.isEmpty(mstrWebParam)) {
                    String[] gpInfoArr = mstrWebParam.split(",");
                    if (gpInfoArr.length >= 2) {
                        mStrZqdm = gpInfoArr[0];
                        mStrZqmc = gpInfoArr[1];
                    }
                }
            }
        }
        // Applied even when data is null; the item info supplies the button text and the run tag.
        if (mTdxBaseItemInfo != null){
            mstrBtnTxt = mTdxBaseItemInfo.mstrTitle;
            mstrRunTag = mTdxBaseItemInfo.mstrRunTag;
        }
    }

private final static String FLAG_XYMQHK110 = "mqhk110";
    /**
     * Tag of the submission-result reply handled in SetViewInfo.
     */
    private final static String FLAG_MQHK202 = "mqhk202";
    /**
     * Checks in order: a code is chosen, a price is entered, a quantity is entered, a contract is
     * chosen in contract mode, and the price has at most one dot. Only the first failure is
     * reported. When all pass, a confirmation dialog shows getSzCont; the request itself waits for
     * OnWtjy.
     */
    private void ProcessBtnOk(String kml) {
        String strMsg = "";

        if (mV2JyXyMqhkCtroller == null){
            return;
        }
        if (mStrZqdm.length() == 0)
        {
            strMsg = "请选择股票代码";
            ToastTs(strMsg);
        }
        else if (mEditMrjg.getText().toString().trim().length() == 0)
        {
            strMsg = "请输入价格";
            ToastTs(strMsg);
        }
        else if (kml.length() == 0)
        {
            strMsg = "请输入委托数量";
            // A missing quantity gets a message box, while every other failure gets a toast.
            tdxMessageBox(0x2000, "提示", strMsg, "确定", null); //显示信息
        }
        else if (mbCheck && TextUtils.isEmpty(mszLsh)) // 指定合约但未选择
        {
            strMsg = "您还没有指定合约";

            ToastTs(strMsg);

        } else // 验证价格
        {
            String szHkje = mEditMrjg.getText().toString().trim();
            // For "1.2.3" the first dot is at 1 and the last at 3, so it is rejected; "12" gives
            // -1 for both and passes. No other format check is made here.
            int nFirstIndex = szHkje.indexOf(".");
            int nLastIndex = szHkje.lastIndexOf(".");
            if (nFirstIndex != nLastIndex) {
                strMsg = "请输入正确的价格";
                ToastTs(strMsg);
                return;
            }

            String szCont = getSzCont();

            ShowViewEditDialog("请确认以下信息",
                    szCont, "取消", "确定" );

        }

    }

    /**
     * Builds the confirmation text: action, name and code, price, quantity, contract or automatic
     * order, and shareholder. The shareholder part is empty when there is no current user.
     * setGdStrInfo rebuilds the text after a shareholder change.
     */
    private String getSzCont() {
        String hkhy;
        if (mbCheck) {
            hkhy = "合约编号：\r\r" + mszLsh + "\r\n\r\n";
        } else {
            hkhy = "还款方式：\r\r系统自动顺序还款 \r\n\r\n";
        }
        String szGdxx = "";
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
        }
        String szCont = "操作类别：" + "\r" + "\r" + mstrBtnTxt + "\r\n"
                + "\r\n" + "证券代码：" + "\r" + "\r" + mStrZqmc + "  " + mStrZqdm
                + "\r\n" + "\r\n" + "委托价格：" + "\r" + "\r" + mEditMrjg.getText().toString()
                + "\r\n" + "\r\n" + "委托数量：" + "\r" + "\r" + mEditWtsl.getText().toString().trim()
                + "\r\n" + "\r\n"
                + hkhy + "股东代码：" + "\r" + "\r" + szGdxx + "\r\n" + "\r\n" + "如果股东代码错误，请选择正确的股东。" + "\r\n";
        return szCont;
    }


    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String strResult;
        switch (nInfoType) {
            case INFOTYPE_LSH:
                strResult = mszLsh;
                break;

            case INFOTYPE_ZQDM:
                strResult = mStrZqdm;
                break;

            case INFOTYPE_GDDM:
                strResult = mStrGddm;
                break;

            case INFOTYPE_ZHLB:
                strResult = mStrZhlb;
                break;
            case INFOTYPE_WTJG:
                strResult = mEditMrjg.getText().toString().trim();
                break;
            case INFOTYPE_WTRQ:
                strResult = mStrWtrq;
                break;
            default:
                strResult = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return strResult;
    }
    private final static int INFOTYPE_GDDM = 4;
    private final static int INFOTYPE_ZHLB = 7;
    static final int INFOTYPE_WTJG = 1;
    static final int INFOTYPE_WTRQ = 0x1004;

    /**
     * Type codes accepted by setGdStrInfo.
     */
    static final int JAMSG_SETGDDM = 0x1002; //设置股东代码
    static final int JAMSG_SETZHLB = 0x1003; //设置账户类别
    private tdxShzqHyxxCtrl mHkbdCtrl;
    private tdxZdyTextView mBjfs;
    private tdxBjfsMan.tdxBjfs mTdxBjfs;
    private Drawable mCheckDrawable;
    private int mCfgHKScroll;
    private String mCfgYhLabelStr;// 负债金额的标签文字
    /**
     * -1 takes the amount from list field 201. 1124 sends ReqMqhk1124 after sccx_102, and 110
     * sends ReqJyXyMqhk110 with tag "mqhkkm110".
     */
    private int mCfgKmslQryFunc;
    /**
     * Null when the base controller is of another type.
     */
    private V4JyXyMqhkCtroller mV2JyXyMqhkCtroller;
    private tdxTextView mYhLabel;
    private tdxTextView mYhjeTxt;
    private int mCfgHybhFunc;

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {

        if (strType == null) {
            return 0;
        }
        // Rows are read from 1 to GetTotalReturn, each through MoveToLine, and copied into a new
        // QueryHqGpdmInfo.
        if (strType.equals("scinfo_178")) {
            mCurQueryHqGpdmInfo = null;
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            QueryHqGpdmInfo szGpInfo = null;

            if(mGpInfoList != null) {
                mGpInfoList.clear();
            }
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                int szSetCode = theJIXComm.GetItemLongValueFromID(100);
                String szCode = theJIXComm.GetItemValueFromID(140);
                String szZqmc = theJIXComm.GetItemValueFromID(141);
                int szZhlb = theJIXComm.GetItemLongValueFromID(125);
                int szBz = theJIXComm.GetItemLongValueFromID(132);
                int szMode = theJIXComm.GetItemLongValueFromID(1228);
                int szGzbz = theJIXComm.GetItemLongValueFromID(958);
                int szZqlb = theJIXComm.GetItemLongValueFromID(960);
                String szWtfs = theJIXComm.GetItemValueFromID(166);
                String szWtfssm = theJIXComm.GetItemValueFromID(194);
                int szZxjygs = theJIXComm.GetItemLongValueFromID(187);
                String szZxmrbddw = theJIXComm.GetItemValueFromID(226);
                String szZxmcbddw = theJIXComm.GetItemValueFromID(227);
                String szMsmrgs = theJIXComm.GetItemValueFromID(963);
                String szMsmcgs = theJIXComm.GetItemValueFromID(964);
                String szMaxSl = theJIXComm.GetItemValueFromID(961);
                String szMinSl = theJIXComm.GetItemValueFromID(962);
                String szParam = theJIXComm.GetItemValueFromID(1227);

                szGpInfo = new V2JyWtBaseView2.QueryHqGpdmInfo();
                szGpInfo.mHqGpdm = szCode;
                szGpInfo.mHqSc = szSetCode;
                szGpInfo.mHqGpdmmc = szZqmc;
                szGpInfo.mZqlb = szZqlb;
                szGpInfo.mZhlb = szZhlb;
                szGpInfo.mBz = szBz;
                szGpInfo.mMode = szMode;
                szGpInfo.mGzbz = szGzbz;
                szGpInfo.mWtfs = szWtfs;
                szGpInfo.mWtfssm = szWtfssm;
                szGpInfo.mZxjygs = szZxjygs;
                szGpInfo.mZxmrbddw = szZxmrbddw;
                szGpInfo.mZxmcbddw = szZxmcbddw;
                szGpInfo.mMsmrgs = szMsmrgs;
                szGpInfo.mMsmcgs = szMsmcgs;
                szGpInfo.mMaxSl = szMaxSl;
                szGpInfo.mMinSl = szMinSl;
                szGpInfo.mParam = szParam;
                mGpInfoList.add(szGpInfo);
            }
            // With one match, that entry sets the name, code, set code and current info, and it
            // starts both the symbol search and the market-data request. szGpInfo here is the same
            // object as curGpInfo.
            if (mGpInfoList.size() == 1) {
                QueryHqGpdmInfo curGpInfo = mGpInfoList.get(0);
                if (curGpInfo != null) {
                    // This category marks the code for the special quote-type and lot rules.
                    if (curGpInfo.mZqlb == 40) {
                        mKcbcpFlag = true;
                    } else {
                        mKcbcpFlag = false;
                    }
                    mStrZqmc = curGpInfo.mHqGpdmmc;
                    mStrZqdm = curGpInfo.mHqGpdm;
                    mSetCode = curGpInfo.mHqSc;

                    mCurQueryHqGpdmInfo = curGpInfo;
                    mV2JyXyMqhkCtroller.QueryHqGpdm(mStrZqdm);
                    mV2JyXyMqhkCtroller.ReqGghq102(mStrZqdm, szGpInfo.mHqSc + "");

                }

            } else if (mGpInfoList.size() >= 2) {
                // With two or more matches, the row whose mHqSc equals the domain of account
                // mCurDMGdInfo is picked, and the first match wins. With no account, no domain or
                // no match, the user chooses in a dialog. Without current user info nothing
                // happens.
                if (!TextUtils.isEmpty(mCurDMGdInfo)) {
                    int Gddomain = -1;
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    if (theV2JyUserInfo != null) {
                        tdxV2JyUserInfo.JyGdInfo gdInfo1 = theV2JyUserInfo.GetGdInfoByGddm(mCurDMGdInfo);
                        if (gdInfo1 != null) {
                            Gddomain = gdInfo1.mGddomain;
                        }
                        if (Gddomain != -1) {
                            boolean mateSetCode = false;
                            for (int j = 0; j < mGpInfoList.size(); j++) {
                                if (mGpInfoList.get(j).mHqSc == Gddomain) {
                                    mateSetCode = true;
                                }
                                if(mateSetCode){
                                    SetChooesGpdm(mGpInfoList.get(j).mHqSc);
                                    break;
                                }
                            }
                            if(!mateSetCode){
                                ShowViewQueryHqGpdmDialog();
                            }
                        } else {
                            ShowViewQueryHqGpdmDialog();
                        }
                    }
                } else {
                    ShowViewQueryHqGpdmDialog();
                }
            } else {
                // Zero rows are treated as an unknown code.
                tdxMessageBox("无效证券代码.");
            }
        } else if (strType.equalsIgnoreCase("FLAG_RECEWT")) {
            // Clears the submission lock and closes the progress dialog opened by OnWtjy.
            mbLockJy = false;
            DismissJywtDialog();
        } else if (strType.equalsIgnoreCase(FLAG_MQHK202)) {
            // A non-empty field 149 is shown as it is; otherwise the success text carries field
            // 146. Both paths then clear the form and reload the list.
            String retInfo = theJIXComm.GetItemValueFromID(149);
            if (retInfo == null || retInfo.length() == 0){
                tdxMessageBox(DLG_WTCG, "提示","还款操作委托已提交,合同号是"+theJIXComm.GetItemValueFromID(146),"确定",null);

            }else{
                tdxMessageBox(DLG_WTCG, "提示",retInfo,"确定",null);
            }

            CleanViewData();
            mJyListView.sendRequest();

        } else if (strType.equals("sccx_102")) {
            // Only the first row is used; field 100 is the account type used below to pick a
            // shareholder.
            theJIXComm.MoveToFirst();
            int nScflag = theJIXComm.GetItemLongValueFromID(100);
            String strZqdm = theJIXComm.GetItemValueFromID(140);
            String strZqmc = theJIXComm.GetItemValueFromID(141);
            mStrGddm = theJIXComm.GetItemValueFromID(123);

            // For kcb the quote types come from the current info's mWtfs and mWtfssm; otherwise
            // the controller picks them from mSetCode.
            if (mKcbcpFlag) {
                initKcbBjfs(mCurQueryHqGpdmInfo);
            } else {
                mV2JyXyMqhkCtroller.SetListCurABBjfs(mSetCode);
            }
            // Runs before the JSON check, so the quote type and price field are reset even when
            // the lookup fails.
            ResetJyData();
            String szJsonParam = mV2JyXyMqhkCtroller.GetScinfo2(strZqmc, strZqdm, nScflag);
            // On failure, mode 1124 still asks for the amount for non-kcb codes, and the reply
            // does not go to the base class.
            if (TextUtils.isEmpty(szJsonParam)){
                ToastTs("股票信息查询失败!");
                if (mCfgKmslQryFunc == 1124 && mV2JyXyMqhkCtroller != null && !mKcbcpFlag) {
                    mV2JyXyMqhkCtroller.ReqMqhk1124();
                }
                return 0;
            }
            mScInfo2.LoadScInfo2(szJsonParam);
            if (mCfgKmslQryFunc == -1) {
                // In list mode the amount is already known from the holdings row, so it is shown
                // with the newly loaded unit.
                mEditKm.setText(mKmsl + " " + mScInfo2.mstrJldw);
            }
            theJIXComm.GetItemValueFromID(946);
            mszNowPrice = theJIXComm.GetItemValueFromID(949);
            mEditMrjg.SetFloatWs(mScInfo2.mXs);
            // Uses mCurQueryHqGpdmInfo.mHqSc, so this branch expects a code to have been resolved
            // first.
            mV2JyXyMqhkCtroller.getHqZdf(mStrZqdm, mCurQueryHqGpdmInfo.mHqSc);
            mStrGpjg = theJIXComm.GetItemValueFromID(910);
            mszZSJ = theJIXComm.GetItemValueFromID(946);
            mStrZhlb = theJIXComm.GetItemValueFromID(125);

            // When the reply has no shareholder code, the current user's shareholder for account
            // type nScflag is made current. Its code and domain become mStrGddm and mStrZhlb, and
            // it is shown in mCommGddm.
            if(mStrGddm.length() == 0)
            {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if(theV2JyUserInfo != null) {
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);

                    if (gdInfo != null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        if (mCommGddm != null) {
                            mCommGddm.setText(gdInfo.GetGdxx());

                        }

                        mStrGddm = gdInfo.mstrGddm;
                        mStrZhlb = gdInfo.mGddomain+"";


                    }
                }
            }
            // The step from mXsdw applies first; for kcb it is replaced by mMsmrgs parsed as an
            // integer.
            mEditWtsl.SetIntStep(mScInfo2.mXsdw);

                if(mKcbcpFlag){
                    if(mCurQueryHqGpdmInfo != null) {
                        mEditWtsl.SetIntStep(tdxTransfersDataTypeUtil.GetParseInt(mCurQueryHqGpdmInfo.mMsmrgs));
                    }
                }
            // Filled after the step so the price uses the decimals just loaded from mScInfo2.
            setMrjg();

            if (mCfgKmslQryFunc == 1124) {
                mV2JyXyMqhkCtroller.ReqMqhk1124();
            } else if (mCfgKmslQryFunc == 110){
                mV2JyXyMqhkCtroller.ReqJyXyMqhk110("mqhkkm110",String.valueOf(76),mstrRunTag,mStrZqdm);
            }

        } else if (strType.equals("mqhkkm110")) {
            // An empty field 201 counts as 0, so the label shows "0" and the unit.
            String szZdkm = theJIXComm.GetItemValueFromID(201);
            if (TextUtils.isEmpty(szZdkm)) {
                szZdkm = "0";
            }
            mKmsl = tdxTransfersDataTypeUtil.GetParseInt(szZdkm);
            mEditKm.setText(szZdkm + " " + mScInfo2.mstrJldw);
        } else if (strType.equals("mqhk110")) {
            // Field 201 here holds the debt amount. With XYHKSCROLL at 1, an amount equal to 0
            // raises a message, and text that fails to parse is ignored.
            String szYhje = theJIXComm.GetItemValueFromID(201);
            if (TextUtils.isEmpty(szYhje)) {
                szYhje = "0";
            }
            mYhLabel.setText(mCfgYhLabelStr);
            mYhjeTxt.setText(szYhje +" 元");
            if (mCfgHKScroll == 1) {
                try {
                    double nYhje = Double.parseDouble(szYhje);
                    if (nYhje == 0) {
                        tdxMessageBox("不存在融资负债合约，无需还款");
                    }
                } catch (Exception e) {
                }

            }
        }else if (strType.equals("mqhk1124")) {
            // A non-empty field 149 is shown and returns -1 without passing the reply to the base
            // class. Only a reply without it updates the sellable amount.
            if (!TextUtils.isEmpty(theJIXComm.GetItemValueFromID(149))) {
                ToastTs(theJIXComm.GetItemValueFromID(149));
                return -1;
            }
            String szZdkm = theJIXComm.GetItemValueFromID(211);
            if (TextUtils.isEmpty(szZdkm)) {
                szZdkm = "0";
            }
            // The cast truncates, so "350.5" stores 350 while the label still shows "350.5".
            mKmsl = (int) Double.parseDouble(szZdkm);
            mEditKm.setText(szZdkm + " " + mScInfo2.mstrJldw);
        }
        return super.SetViewInfo(strType, theJIXComm);

    }

    /**
     * Passes the code's quote types to the shared manager, then asks the controller to refresh its
     * list; a null info does nothing.
     */
    public void initKcbBjfs(QueryHqGpdmInfo szGpInfo) {
        if (szGpInfo != null) {
            tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().setJyAbBjfs(szGpInfo.mWtfs, szGpInfo.mWtfssm);
            mV2JyXyMqhkCtroller.SetListCurJyBjfs();
        }
    }

    /**
     * Selects entry 0 of the controller's quote types and applies it through SetTdxBjfs, which
     * also resets the price field.
     */
    public void ResetJyData(){
        mV2JyXyMqhkCtroller.SetTdxBjfs(0);
        SetTdxBjfs(mV2JyXyMqhkCtroller.GetCurTdxBjfs());
    }


        @Override
    public void SetChooesGpdm(int nSetCode) {
            mKcbcpFlag = false;
            if (mV2JyXyMqhkCtroller != null && nSetCode >= 0) {
                if(mGpInfoList != null) {
                    for (int i = 0; i < mGpInfoList.size(); i++) {
                        QueryHqGpdmInfo gpInfo = mGpInfoList.get(i);
                        if (gpInfo != null && gpInfo.mHqSc == nSetCode) {
                            mCurQueryHqGpdmInfo = gpInfo;
                            if (gpInfo.mZqlb == 40) {
                                mKcbcpFlag = true;
                            }
                            break;
                        }
                    }
                }
                mSetCode = nSetCode;
                mV2JyXyMqhkCtroller.ReqGghq102(mStrZqdm,""+nSetCode);
                mV2JyXyMqhkCtroller.QueryHqGpdm(mStrZqdm);
            }
        super.SetChooesGpdm(nSetCode);
    }

    /**
     * Tries field 910, then 949, then 946, and falls back to "0.00". For example, a 910 value of
     * "0" is rejected by setGpjg, so 949 is tried next.
     */
    private void setMrjg() {
        boolean isJgset = false;
        if (mStrGpjg != null && !mStrGpjg.isEmpty()) {
            isJgset = setGpjg(mStrGpjg);
        }
        if (!isJgset) {
            if (mszNowPrice != null && !mszNowPrice.isEmpty()) {
                isJgset = setGpjg(mszNowPrice);
            }
        }
        if (!isJgset) {
            if (mszZSJ != null && !mszZSJ.isEmpty()) {
                isJgset = setGpjg(mszZSJ);
            }
        }
        if (!isJgset) {
            mEditMrjg.setText("0.00");
        }
    }

    /**
     * Text that cannot be parsed stays 0 and returns false. The format uses mScInfo2.mXs decimals,
     * so with mXs 3 the pattern is "%1.3f" and "12.5" becomes "12.500".
     */
    private boolean setGpjg(String szGpjg) {
        boolean bRet = false;
        double dGpjg = 0;
        try {
            dGpjg = Double.parseDouble(szGpjg);
        } catch (Exception e) {

        }
        String strJG = String.format("%1." + mScInfo2.mXs + "f",
                dGpjg);
        if (dGpjg != 0) {
            mEditMrjg.setText(strJG);
            bRet = true;
        }
        return bRet;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case SET_WTJG: {
                // Acts only on exactly two parameters whose first has type 3; that first parameter
                // becomes the price.
                if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3) {
                    String strCont = param.getParamByNo(0);
                    if (strCont != null) {
                        mEditMrjg.setText(strCont);
                    }
                }
                break;
            }
            case HandleMessage.TDXMSG_DIALGO_CLICK: // 对话框返回
                if (param != null) {

                    // Parameter 0 is the dialog id and parameter 1 the choice; only a choice of 1
                    // acts.
                    int DialogId = Integer.parseInt(param.getParamByNo(0));
                    int DoFlag = Integer.parseInt(param.getParamByNo(1));

                    if (DoFlag == 1) {
                        switch (DialogId) {
                            case 8194: // 委托确认对话框
                                // Confirmation of the dialog with id 8194 is what actually
                                // submits.
                                OnWtjy();
                                break;
                            case DLG_WTCG: {
                                if (mV2JyXyMqhkCtroller != null) {
                                    mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
                                }
                                break;
                            }

                        }

                    }
                }
                break;
            case HandleMessage.TDXMSG_TDXEDITCHANGED: { // 输入结束

                // Requires two parameters of types 0 and 3: the editor id and its new text.
                if (param.getParamNum() == 2 &&
                        param.getParamTypeByNo(0) == 0 &&
                        param.getParamTypeByNo(1) == 3) {
                    int nId = Integer.parseInt(param.getParamByNo(0));
                    String szData = param.getParamByNo(1);

                    if (nId == UIJYXYMQHKVIEW_EDITWTSL && mTxtHkje != null) {
                        try {
                            // For example, quantity 300 at price 12.34 gives 3702.00. A quantity
                            // like "300.5" or a non-numeric price such as the market-order text
                            // throws, and the field is blanked.
                            int nWtsl = Integer.parseInt(szData);
                            String szWtje = mEditMrjg.getText().toString().trim();
                            double dWtje = Double.parseDouble(szWtje);
                            double dYgje = 1.0 * nWtsl * dWtje;
                            String szYgje = String.format("%.2f", dYgje);
                            mTxtHkje.setText(szYgje);
                        } catch (Exception e) {
                            mTxtHkje.setText("");
                        }
                    } else if (nId == UIJYXYMQHKVIEW_EDITMRJG && mTxtHkje != null) {
                        try {
                            double dWtje = Double.parseDouble(szData);
                            String szWtsl = mEditWtsl.getText().toString().trim();
                            int nWtsl = Integer.parseInt(szWtsl);
                            double dYgje = 1.0 * nWtsl * dWtje;
                            String szYgje = String.format("%.2f", dYgje);
                            mTxtHkje.setText(szYgje);
                        } catch (Exception e) {
                            mTxtHkje.setText("");
                        }
                    }
                }
                break;
            }
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK: { // 快速设置涨跌停价
                String szQuickZtJg = param.getParamByNo(0);
                String szZdtFlag = param.getParamByNo(1);
                // Copies the tapped price only when it exceeds 0.01, the flag is "GGINFO_ZDPRICE"
                // and quote type 0 is selected.
                if (mEditMrjg != null && tdxTransfersDataTypeUtil.GetParseFloat(szQuickZtJg) > 0.01F
                        && szZdtFlag.equals("GGINFO_ZDPRICE") && mTdxBjfs.mBjfsNo == 0) {
                    mEditMrjg.setText(szQuickZtJg);
                }
                break;
            }
            case 1342177433: {
                // Fills the quantity with the whole of mKmsl.
                if (mEditWtsl != null) {
                    mEditWtsl.setText("" + mKmsl);
                }
                break;
            }
            case 1342177434:

                // Cases 1342177434 to 1342177436 fill a half, a third and a quarter of the amount
                // through setWtsl.
                setWtsl(2);
                break;

            case 1342177435:
                setWtsl(3);
                break;
            case 1342177436:
                setWtsl(4);
                break;
            case 1342177473: { // 委托数量调整
                if (param != null) {
                    String szID = param.getParamByNo(0);
                    String szWl = param.getParamByNo(1);
                    String szBtnID = param.getParamByNo(2);
                    int nID;
                    float fWtJg;
                    int nBtnID;
                    try {
                        nID = Integer.valueOf(szID);
                        fWtJg = tdxTransfersDataTypeUtil.GetParseFloat(szWl);
                        nBtnID = tdxTransfersDataTypeUtil.GetParseInt(szBtnID);
                    } catch (Exception e) {
                        // Parameters that fail to parse leave the switch, but the base onNotify
                        // still runs.
                        break;
                    }

                    if (nID == UIJYXYMQHKVIEW_EDITWTSL) {
                        // For kcb, a value below 200 becomes 200 when the button id is 2 and 0
                        // when it is 1.
                        if (!TextUtils.isEmpty(mStrZqdm) && mKcbcpFlag) {
                            if (fWtJg < 200 && nBtnID == 2) {
                                mEditWtsl.setText("200");
                            } else if (fWtJg < 200 && nBtnID == 1) {
                                mEditWtsl.setText("0");
                            }
                        }

                    }
                }
            }
            break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Rounds mKmsl / wtsl down to whole lots: 100 by default, 10 when mGzbz is not -1, and 200 for
     * kcb with a code. Lots are counted first: mKmsl 1250, lot 100, wtsl 3 gives 1250/100 = 12,
     * 12/3 = 4, 4*100 = 400.
     */
    private void setWtsl(int wtsl) {
        int ns = 100;
        if (mScInfo2.mGzbz != -1) {
            ns = 10;
        }
        if (!TextUtils.isEmpty(mStrZqdm) && mKcbcpFlag) {
            ns = 200;
        }
        int tmpKmsl = mKmsl / ns / wtsl * ns;
        if (mEditWtsl != null) {
            mEditWtsl.setText("" + tmpKmsl);
        }
    }

    @Override
    public void OnWtjy() {
        if (mbLockJy == false) {
            String wtsl = getWtsl(mScInfo2, mEditWtsl.getText().toString().trim());
            mbLockJy = true;

            ShowJywtDialog();
            mV2JyXyMqhkCtroller.ReqXyMqhk_202(wtsl, mStrZqdm,mstrRunTag);
        }
    }
    /**
     * Lets other classes know whether contract mode is on.
     */
    public boolean IsHyLx(){
        return mbCheck;
    }

    @Override
    public void setWtjg(String nWtjg) {
        if (mEditMrjg != null) {
            mEditMrjg.setText(nWtjg);
        }
        super.setWtjg(nWtjg);
    }

    public boolean getKcbcpFlag() {
        return mKcbcpFlag;
    }

    public QueryHqGpdmInfo getCurQueryHqGpdmInfo() {
        return mCurQueryHqGpdmInfo;
    }

    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs curTdxBjfs){

        if (curTdxBjfs == null){
            return;
        }
        mTdxBjfs = curTdxBjfs;
        mBjfs.setText(mTdxBjfs.mstrBjfsDes);
        if (mTdxBjfs.mBjfsNo == 0 ||  mTdxBjfs.mBjfsNo == 10){
            mEditMrjg.setCursorVisible(true);
            mEditMrjg.GetEditText().setEnabled(true);
            setMrjg();
            mEditMrjg.SetEditTextColor(tdxColorSetV2.getInstance()
                    .GetTradeBarColor("NameColor"));
        } else {
            if (!TextUtils.isEmpty(mStrZqdm) && mKcbcpFlag && mCurQueryHqGpdmInfo != null && !TextUtils.isEmpty(mCurQueryHqGpdmInfo.mParam) && mCurQueryHqGpdmInfo.mParam.contains("1")) {
                mEditMrjg.setText("");
                mEditMrjg.setHint("请输入保护限价");
                mEditMrjg.SetEnableCtrl(true);
                mEditMrjg.SetProhibitEdit(true);
            }else {
                mEditMrjg.setText("市价委托");
                if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {

                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                }
                mEditMrjg.setCursorVisible(false);
                mEditMrjg.GetEditText().setEnabled(false);
            }

            mEditMrjg.SetEditTextColor(tdxColorSetV2.getInstance()
                    .GetTradeBarColor("NameColor"));
        }
    }

    @Override
    protected void SetFromXxpkPrice(String price) {
        super.SetFromXxpkPrice(price);
        if ( !mKcbcpFlag) {
            if (mEditMrjg != null && mTdxBjfs.mBjfsNo == 0) {
                if (price != null && price.length() > 0) {
                    mEditMrjg.setText(price);
                }
            }
        } else {
            if (mEditMrjg != null) {
                if (mTdxBjfs.mBjfsNo != 0 && mTdxBjfs.mBjfsNo != 10 ) {
                    if (mCurQueryHqGpdmInfo != null && !TextUtils.isEmpty(mCurQueryHqGpdmInfo.mParam) && mCurQueryHqGpdmInfo.mParam.contains("1")) {
                        if (price != null && price.length() > 0) {
                            mEditMrjg.setText(price);
                        }
                    }
                } else {
                    if (price != null && price.length() > 0) {
                        mEditMrjg.setText(price);
                    }
                }
            }
        }
    }

    @Override
    public void CleanViewData(){
        if (mEditWtsl != null){
            mEditWtsl.setText("");
        }
        if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {
            super.CleanViewData();
            if (mJyWtGgInfo2 != null){
                mJyWtGgInfo2.CleanCont();
            }
            if (mEditMrjg!= null){
                mEditMrjg.setText("");
            }
            if (mHkbdCtrl != null){
                mHkbdCtrl.SetLabelTxt(0, "证券代码");
                mHkbdCtrl.SetTxt(0, "证券名称");
            }
            mStrZqdm = "";
            mStrZqmc = "";
            if (mEditKm != null){
                mEditKm.setText("0 " + mScInfo2.mstrJldw);
            }
            if (mbCheck && mHyTxt != null) {
                mHyTxt.setText("请指定合约");
                mszLsh = "";
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        // The base class handles the click first, then the controller.
        super.onViewClick(v);
        if (mV2JyXyMqhkCtroller != null) {
            mV2JyXyMqhkCtroller.onViewClick(v);
        }
    }
    /**
     * Empty or null text is ignored. A new shareholder code is stored and the open confirmation
     * text is rebuilt through SetCont; an account type is only stored.
     */
    void setGdStrInfo(int type, String strCont) {
        if (strCont == null || strCont.isEmpty()) {
            return;
        }
        switch (type) {
            case JAMSG_SETGDDM:
                mStrGddm = strCont;
                SetCont(getSzCont());
                break;

            case JAMSG_SETZHLB:
                mStrZhlb = strCont;
                break;
            default:
                break;
        }
    }

    /**
     * 按配置的字段合计合约的未还金额
     * @param dataMap
     * @return
     */
    private String getWhje(ArrayMap<Integer, String> dataMap){
        if (dataMap == null){
            return "0.00";
        }
        // Field ids come from RZFZWHJE, three by default. A non-numeric id makes parseInt throw,
        // since only the amount parse is guarded.
        String szWhjeFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "RZFZWHJE", "5539,5554,5555");
        String[] whjeArr = szWhjeFunc.split(",");
        if (whjeArr.length == 0){
            return "0.00";
        }
        ArrayList<Double> jeList = new ArrayList<>();
        for (int i = 0; i < whjeArr.length; i++) {
            int whjeFunc = Integer.parseInt(whjeArr[i]);
            String szJe = dataMap.get(whjeFunc);
            // Empty, single-space or unparsable amounts count as 0; for example, "1000", " " and
            // "12.5" sum to 1012.5 and format as "1012.50".
            if (TextUtils.isEmpty(szJe) || szJe.equals(" ")){
                szJe = "0.00";
            }
            double nJe = 0;
            try {
                nJe = Double.parseDouble(szJe);
            } catch (Exception e) {
            }
            jeList.add(nJe);
        }
        double sumWhje = 0.0;
        for (double dJe: jeList) {
            sumWhje += dJe;
        }
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p=decimalFormat.format(sumWhje);//format 返回的是字符串
        return p;
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        if(mV2JyXyMqhkCtroller != null) {
            mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
        }
        if (mJyListView != null) {
            mJyListView.sendRequest();
        }
    }

    @Override
    public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
        if (szFuncName.equals("HQREQ_MPFINDSYMBOL")) {
            try {
                JSONArray jsonResult = new JSONArray(szResult);
                if (jsonResult != null) {
                    if (jsonResult.length() == 0) {
                        SendCallBackMsg(mStrZqdm, mStrZqmc, "" + mSetCode);
                        SetCurPange(1);
                        return 0;
                    }
                    boolean szEndProcessFlag = false;
                    for (int i = 0; i < jsonResult.length(); i++) {
                        // Each element is cast to String, so the rows must arrive as JSON text
                        // rather than as nested arrays.
                        String itemArray = (String) jsonResult.get(i);
                        JSONArray itemResult = new JSONArray(itemArray);
                        if (!tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0))) {
                            QueryHqGpdmInfo info = new QueryHqGpdmInfo();
                            info.mHqSc = itemResult.getInt(0);
                            info.mHqGpdm = itemResult.getString(1);
                            info.mHqGpdmmc = itemResult.getString(2);
                            if(mStrZqdm.equals(info.mHqGpdm) && mStrZqmc.equals(info.mHqGpdmmc)) {
                                szEndProcessFlag = true;
                                SendCallBackMsg(mStrZqdm,mStrZqmc,""+info.mHqSc);
                                SetCurPange(1);
                                break;
                            }
                        }
                    }
                    if(szEndProcessFlag) {
                        return 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if(szFuncName.equals("tdxGetCombHq")) {
            // Only the first StkInfo row is used. Positions 6 and 7 go to SetZt and SetDt, and
            // position 5 goes to SetZf together with a value GetRefValue computes from positions 4
            // and 3.
            try {
                JSONObject object = new JSONObject(szResult);
                object.optJSONArray("ColID");
                JSONArray arrayStkInfo = object.optJSONArray("StkInfo");
                JSONArray arrayStkInfo111 = arrayStkInfo.getJSONArray(0);
                String szClose = arrayStkInfo111.optString(3);
                String szNow = arrayStkInfo111.optString(4);
                String szZdf = arrayStkInfo111.optString(5);
                String szZt = arrayStkInfo111.optString(6);
                String szDt = arrayStkInfo111.optString(7);
                mJyWtGgInfo2.SetZt(szZt);
                mJyWtGgInfo2.SetDt(szDt);
                mJyWtGgInfo2.SetZf(szZdf,mJyWtGgInfo2.GetRefValue(szNow,szClose));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for every other function name and for results that were not handled above.
        return super.OnQueryHqGpdmResult(szFuncName, szResult);
    }
};
