/*
 * Runs a phone-style screen for buying securities to repay borrowed shares on a margin account.
 * InitView builds the form: contract selector, code/name row, quote-mode selector, price and
 * quantity edits, buyable and owed quantities, a quote panel, the submit button and a debt list.
 * Tapping a list row fills the code and asks the controller for security data. Results come back
 * through SetViewInfo and OnQueryHqGpdmResult, keyed by string tags, and fill the shared fields
 * that later build the order. processBtnOk validates and shows a confirmation; OnWtjy submits, and
 * mbLockJy blocks a second submit until the "FLAG_RECEWT" reply arrives.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName V4JyXyMqhqView
 * @Description   信用交易买券还券
 *
 */

public class V4JyXyMqhqView extends V2JyWtBaseView2 {
    // 融券负债列表
    private UITdxXyJyListView mJyListView;
    /**
     * Tag matched in SetViewInfo for the buyable-quantity reply, which fills mKmsl and mKmslTxt.
     */
    private static final String FLAG_XYMQHQ = "mqhq";
    /**
     * Tag matched in SetViewInfo for the reply to the submitted order.
     */
    private static final String FLAG_MQHQ202 = "mqhq202";
    /**
     * Row key read from the debt list for the owed quantity in "TM_ZXMQHQ" mode. It is loaded from
     * config in initPhoneStyle, with default 10006.
     */
    private int mCfgZxMQHQYhsl;

    /**
     * Shows the security code in label slot 0 and its name in text slot 0, so both are written
     * together whenever the selection changes or is cleared.
     */
    private tdxShzqHyxxCtrl mHkbdCtrl;
    /**
     * Price edit; onNotify identifies its text changes by the id string "8", which is
     * UIJYXYMQHQVIEW_EDITMRJG.
     */
    private tdxAdjustEdit mEditMrjg = null;
    /**
     * Quantity edit; onNotify checks the id 12 (UIJYXYMQHQVIEW_EDITWTSL) before applying the
     * 200-share step rule.
     */
    private tdxAdjustEdit mEditWtsl = null;

    private static final int GPMC = 12290;
    private static final int HKHY = 12292;
    /**
     * The INFOTYPE_ values are the keys GetJavaViewInfo answers; any other key goes to the base
     * class.
     */
    private static final int INFOTYPE_GDDM = 7;
    static final int INFOTYPE_GPCODE = 1;
    private static final int INFOTYPE_GPNAME = 4;
    private static final int INFOTYPE_WTBH = 6;
    private static final int INFOTYPE_WTJG = 3;
    private static final int INFOTYPE_WTSL = 2;
    private static final int INFOTYPE_ZHLB = 8;
    /**
     * JAMSG_SETGDDM and JAMSG_SETZHLB select the branch in setGdStrInfo; JAMSG_ZQDMMAX is the
     * message ProcessTdxEditMax forwards.
     */
    static final int JAMSG_SETGDDM = 4098;
    static final int JAMSG_SETZHLB = 4109;
    static final int JAMSG_ZQDMMAX = 4103;
    private static final int UIJYXYMQHQVIEW_BTNCOMMBOX = 27;
    private static final int UIJYXYMQHQVIEW_WTSLDIALOG = 4;
    private static final int UIJYXYMQHQVIEW_EDITMRJG = 8;
    private static final int UIJYXYMQHQVIEW_TXTMRJG = 7;
    private static final int UIJYXYMQHQVIEW_TXTWTSL = 11;
    private static final int UIJYXYMQHQVIEW_EDITWTSL = 12;
    private static final int SET_BJFS =  0x2003;

    /**
     * Contract number picked from the list while contract mode is on. An empty value means none is
     * picked, and processBtnOk refuses to go on in contract mode.
     */
    private String mszLsh = "";
    /**
     * Set to true by OnWtjy and cleared only by the "FLAG_RECEWT" reply, so the button and OnWtjy
     * ignore repeat submits while an order is in flight.
     */
    private boolean mbLockJy = false;
    /**
     * Icon for the contract toggle; it is replaced on each toggle and re-bounded to
     * mDrawableBound.
     */
    private Drawable mCheckDrawable;
    private tdxTextView mHyTxt; // 合约编号
    private tdxJywtGgInfo2 mJyWtGgInfo2;
    /**
     * Holder code sent with the order; filled from the security data or from the current user's
     * holder info, and replaced by setGdStrInfo.
     */
    private String mszGddm = "";
    /**
     * mStrGpjg, mszNowPrice and mszZSJ are the three price candidates setMrjg tries in this order.
     */
    private String mStrGpjg = "";
    private String mszNowPrice;
    private String mszZSJ;
    /**
     * True while contract mode is on; then the order carries mszLsh instead of automatic sequence
     * repayment.
     */
    private boolean mbCheck = false;
    private tdxTextView mKmslTxt;
    /**
     * Buyable quantity as a whole number; the "all" button and the 1/2, 1/3 and 1/4 buttons derive
     * the order quantity from it.
     */
    private int mKmsl;
    private tdxTextView mYhslTxt; // 应还数量
    /**
     * Selected security code. Its emptiness gates the submit check, the 200-share rules and the
     * contract-dependent price handling.
     */
    private String mStrZqdm = "";
    private String mStrZqmc = "";
    private String mszZhlb = "";
    /**
     * 按钮及操作类别名称
     */
    private String mstrBtnTxt = "买券还券";
    /**
     * 委托区别标志*
     */
    private String mstrRunTag = "TM_MQHQ";

    // 报价方式
    private tdxZdyTextView mBjfs;

    /**
     * 勾选图标的边长
     * **/
    private int mDrawableBound;

    // 科创板产品标志
    private boolean mKcbcpFlag = false;

    // 当查询返回的有不同时，将查询的结果信息存到List里
    private ArrayList<QueryHqGpdmInfo> mGpInfoList = null;

    //当没有多股东代码，然后查询有多表的情况，上一次查到的委托表定位信息
    private QueryHqGpdmInfo mCurQueryHqGpdmInfo = null;
    //查询下来的SetCode
    private int mSetCode = -1;

    /**
     * Security parameters loaded from JSON in the "sccx_102" branch; they supply price decimals,
     * the quantity step and the unit text.
     */
    private tdxScinfo2 mScInfo2; // 证券参数信息
    /**
     * Typed view of the base controller, set in InitView only when the controller has this type;
     * otherwise it stays null and the guarded paths do nothing.
     */
    private V4JyXyMqhqCtroller mV2JyXyMqhqCtroller;

    // 存放list中的数据
    private List<ArrayMap<Integer, String>> mDataMapList;

    /**
     * Current quote mode. Mode numbers 0 and 10 allow a typed price; others lock or repurpose the
     * price edit in SetTdxBjfs.
     */
    private tdxBjfsMan.tdxBjfs mTdxBjfs;
    /**
     * Row key used to read the contract number from a list row when the query function is not
     * 3204.
     */
    private int mCfgHybhFunc;

    /**
     * Binds the controller by class name, starts with empty security parameters, and reads
     * HYBHFUNC (default 759) as the contract-number key for list rows.
     */
    public V4JyXyMqhqView(Context context) {
        super(context);

        this.SetJyViewV4Ctroller("V4JyXyMqhqCtroller");
        mScInfo2 = new tdxScinfo2();
        mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(
                GetCurJyQsID(), "HYBHFUNC", 759);
        // Filled by each "scinfo_178" reply and searched by SetChooesGpdm, so it must exist before
        // any reply arrives.
        mGpInfoList = new ArrayList<QueryHqGpdmInfo>();
    }

    /**
     * Builds the base layout, then caches the typed controller and the default quote mode before
     * initPhoneStyle, because the form reads mTdxBjfs for the quote-mode label.
     */
    @Override
    public View InitView(Handler handler, Context context) {
        // Starts empty so a row tap before the first list data arrives hits the size check and
        // does nothing.
        mDataMapList = new ArrayList<>();
        RelativeLayout layout = (RelativeLayout) super.InitView(handler,
                context);
        if (mV2JyViewCtroller instanceof V4JyXyMqhqCtroller) {
            mV2JyXyMqhqCtroller = (V4JyXyMqhqCtroller) mV2JyViewCtroller;
        }

        //初始化页面的默认委托方式
        mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

        // In phone style the whole form goes into mJyMainView, and the base bottom layout is
        // removed so it does not show under the form.
        if (tdxAppFuncs.getInstance().IsPhoneStyle()) {
            initPhoneStyle(context);
            layout.removeView(mLayoutBottom);
        }
        return layout;
    }

    /**
     * 初始化手机版样式
     *
     * @param context
     */
    private void initPhoneStyle(Context context) {
        // Sizes scale base units by the screen rate; for example, with GetHRate 2 the control
        // height is 90 pixels and the check icon 40.
        float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
        int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetHRate());
        mDrawableBound = (int) (20 * tdxAppFuncs.getInstance().GetHRate());
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layoutTop = new LinearLayout(mContext);
        layoutTop.setOrientation(0);
        LinearLayout layoutLeft = new LinearLayout(mContext);
        layoutLeft.setOrientation(1);
        LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(
                (int) (325 * tdxAppFuncs.getInstance().GetHRate()),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int nLeftMargin = (int) (15 * tdxAppFuncs.getInstance().GetHRate());
        int nTopMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                (int) (300 * tdxAppFuncs.getInstance().GetHRate()), nCtrlHeight);
        LP_childlayout.setMargins(nLeftMargin, nTopMargin, 0, 0);
        // 委托合同
        LinearLayout hyLayout = new LinearLayout(mContext);
        TextView hyCheck = new TextView(mContext);
        hyCheck.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
                "adjusteditbox_buy"));
        LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(
                -1, -1);
        lp_hyCheck.weight = 1.6f;
        hyCheck.setText("指定合约");
        hyCheck.setGravity(Gravity.CENTER);
        mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable(
                "xyhy_uncheck");
        mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
        hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
        hyCheck.setPadding(nLeftMargin, 0, 0, 0);
        // Unchecking clears mszLsh and returns to automatic sequence repayment; in "TM_ZXMQHQ"
        // mode it also re-queries the owed quantity, since the value from the picked row no longer
        // applies. Checking only changes the prompt, and mszLsh stays empty until a row is tapped.
        hyCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mbCheck) {
                    mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable(
                            "xyhy_uncheck");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null,
                            null, null);
                    mHyTxt.setText("系统自动顺序还券");
                    mszLsh = "";
                    mbCheck = false;
                    if (mstrRunTag.equals("TM_ZXMQHQ")) {
                        mV2JyXyMqhqCtroller.ReqMqhq_yhsl1124();
                    }

                } else {
                    mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable(
                            "xyhy_check");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null,
                            null, null);
                    mHyTxt.setText("请指定合约");
                    mbCheck = true;
                }
            }
        });
        hyCheck.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
        hyCheck.setTextSize(tdxAppFuncs.getInstance().GetTextSize(nTxtSize));

        String[] mHeadLabelStr;
        String mStrFuncAndName;
        String[] mHeadLabelFuncStr;
        // The run tag picks the config keys and defaults for the list headers, the query function
        // and the displayed field ids, and decides how the contract toggle is shown.
        if (mstrRunTag.equals("TM_ZXMQHQ")) {
            mCfgZxMQHQYhsl = tdxAppFuncs.getInstance().
                    GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZXMQHQ_YHSL", 10006);
            //上方列表头
            mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),
                    "XYZXMQHQLABLE", "名称/代码,合约开数量,未还数量,合约状态");
            //请求功能号
            mStrFuncAndName = tdxAppFuncs.getInstance().
                    GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYZXMQHQQUERY",
                            "3458,融券负债");
            //显示数据的功能号
            mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),
                    "XYZXMQHQFIELD", "141:140,5551,10006,5541");
            // ZXHKHQZGHY is a comma list whose third entry (index 2) decides whether the toggle
            // appears; the default "1,1,1,1" gives 1, so it is shown. A missing or non-numeric
            // third entry makes the parse throw.
            String nCfgZxzdhy = tdxAppFuncs.getInstance().
                    GetTradeCfgStringTradeBase(GetCurJyQsID(), "ZXHKHQZGHY", "1,1,1,1");
            int nXqhqzdhy = Integer.parseInt(nCfgZxzdhy.split(",")[2]);
            if (nXqhqzdhy == 1) {
                hyLayout.addView(hyCheck, lp_hyCheck);
            }
        } else {
            //上方列表头
            mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),
                    "XYMQHQHEADER", "名称/代码,合约开仓数量,未还数量,合约状态");
            //请求功能号
            mStrFuncAndName = tdxAppFuncs.getInstance().
                    GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYMQHQQUERY",
                            "3234,融券负债");
            //显示数据的功能号
            mHeadLabelFuncStr = tdxAppFuncs.getInstance().
                    getXYJYLabel(GetCurJyQsID(), "XYMQHQFUNC",
                            "141:140,5551,5538,5541");
            // In the default mode the toggle is shown only when MQHQZDHY is 0, which is also the
            // default.
            if (tdxAppFuncs.getInstance().
                    GetTradeCfgIntTradeBase(GetCurJyQsID(), "MQHQZDHY", 0) == 0) {
                hyLayout.addView(hyCheck, lp_hyCheck);
            }
        }

        // The toggle listener writes to mHyTxt; this works because the listener runs only on a
        // click, after this assignment.
        mHyTxt = new tdxTextView(mContext, 1);
        mHyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
                "adjusteditbox_buy"));
        LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(-1,
                -1);
        lp_hyTxt.weight = 1.0f;
        mHyTxt.setText("系统自动顺序还券");
        mHyTxt.setTextSize(nTxtSize);
        mHyTxt.setId(HKHY);
        hyLayout.addView(mHyTxt, lp_hyTxt);
        layoutLeft.addView(hyLayout, LP_childlayout);

        // 证券信息控件
        mHkbdCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0, nTxtSize);
        mHkbdCtrl.SetLabelTxt(0, "证券代码");
        mHkbdCtrl.SetTxt(0, "证券名称");
        mHkbdCtrl.setRowBackground(tdxAppFuncs.getInstance().GetResDrawable(
                "adjusteditbox_buy"), 0);
        layoutLeft.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
        mHkbdCtrl.GetShowView().setId(GPMC);

        // 报价方式
        mBjfs = new tdxZdyTextView(this.mContext);
        // The id lets the controller's onViewClick recognise the quote-mode selector.
        mBjfs.setId(SET_BJFS);
        mBjfs.setTextSize(nTxtSize);
        mBjfs.setText(mTdxBjfs.mstrBjfsDes);
        mBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
        mBjfs.SetCommBoxBkg("commbox_buy", "commbox_buy");
        mBjfs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mV2JyXyMqhqCtroller != null) {
                    mV2JyXyMqhqCtroller.onViewClick(v);
                }
            }
        });
        mBjfs.setTextAlign(4352);
        layoutLeft.addView(mBjfs, LP_childlayout);

        // 委托价格
        tdxLabel LabelMrjg = new tdxLabel(context, this);
        LabelMrjg.setId(UIJYXYMQHQVIEW_TXTMRJG);
        LabelMrjg.SetLabelText("买入价格:");
        LabelMrjg.setLabelWidth(0);
        // Price edit whose decimals are set later from mScInfo2.mXs in the "sccx_102" branch.
        mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
        mEditMrjg.setId(UIJYXYMQHQVIEW_EDITMRJG);
        mEditMrjg.setTextSize(nTxtSize);
        mEditMrjg.setHint("买入价");
        mEditMrjg.SetAdjustType(2); // 默认买入
        mEditMrjg.SetTdxType(3);
        mEditMrjg.setGravity(Gravity.CENTER);
        mEditMrjg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
        mEditMrjg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
        mEditMrjg.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
        LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
        layoutLeft.addView(LabelMrjg.GetLabelView(), LP_childlayout);
        // 股票信息
        mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, false);
        // Quote-info row: two thirds of the screen width, half a control high.
        LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
                tdxAppFuncs.getInstance().GetWidth() * 2 / 3, nCtrlHeight / 2);
        LP_GpInfo2.setMargins(nLeftMargin, nTopMargin, 0, 0);
        layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
        // 委托数量
        tdxLabel mLabelWtsl = new tdxLabel(context, this);
        mLabelWtsl.setId(UIJYXYMQHQVIEW_TXTWTSL);
        mLabelWtsl.SetLabelText("买入数量:");
        mLabelWtsl.setLabelWidth(0);
        // Quantity edit; its step is set from mScInfo2.mXsdw, or from the per-lot size for
        // products flagged by mKcbcpFlag.
        mEditWtsl = new tdxAdjustEdit(context, this, mHandler);
        mEditWtsl.setId(UIJYXYMQHQVIEW_EDITWTSL);
        mEditWtsl.setTextSize(nTxtSize);
        mEditWtsl.SetTdxType(1);
        mEditWtsl.setHint("买入量");
        mEditWtsl.setGravity(Gravity.CENTER);
        mEditWtsl.SetCurShowKeyBoardType(5);
        mEditWtsl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
        mEditWtsl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
        mEditWtsl.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
        mLabelWtsl.SetLabelView(mEditWtsl.GetLayoutView());
        layoutLeft.addView(mLabelWtsl.GetLabelView(), LP_childlayout);

        // 可买、应还
        LinearLayout kmyhLayout = new LinearLayout(mContext);
        kmyhLayout.setOrientation(0);
        LinearLayout.LayoutParams lp_kmyh = new LinearLayout.LayoutParams(
                -1, (int) (nCtrlHeight / 1.5));
        lp_kmyh.setMargins(nLeftMargin, nTopMargin, 0, 0);

        // 可买
        LinearLayout kmLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_kmlayout = new LinearLayout.LayoutParams(-1, -1);
        lp_kmlayout.weight = 1.0f;
        kmLayout.setOrientation(0);
        tdxTextView kmLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(-2, -1);
        kmLabel.setText("可买");
        kmLabel.SetPadding(0, 0, 0, 0);
        kmLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        kmLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);
        kmLayout.addView(kmLabel, lp_yhlabel);
        mKmslTxt = new tdxTextView(mContext, 1);
        mKmslTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
        mKmslTxt.setGravity(Gravity.CENTER_VERTICAL);
        kmLayout.addView(mKmslTxt);
        kmyhLayout.addView(kmLayout, lp_kmlayout);

        // 应还
        LinearLayout yhLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(-1, -1);
        lp_yhlayout.weight = 1.0f;
        yhLayout.setOrientation(0);
        tdxTextView yhLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_khlabel = new LinearLayout.LayoutParams(-2, -1);
        yhLabel.setText("应还");
        yhLabel.SetPadding(0, 0, 0, 0);
        yhLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        yhLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);
        yhLayout.addView(yhLabel, lp_khlabel);

        mYhslTxt = new tdxTextView(mContext, 1);
        mYhslTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
        mYhslTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhLayout.addView(mYhslTxt);
        // The owed-quantity cell is added only in "TM_ZXMQHQ" mode. mYhslTxt is created either
        // way, so later setText calls always have a view.
        if (mstrRunTag.equals("TM_ZXMQHQ")) {
            kmyhLayout.addView(yhLayout, lp_yhlayout);
        }
        layoutLeft.addView(kmyhLayout, lp_kmyh);


        layoutTop.addView(layoutLeft, LP_left);
        //盘口
        int pkHeight = nCtrlHeight * 5 + nTopMargin * 7 + nCtrlHeight / 2
                + (int) (30 * tdxAppFuncs.getInstance().GetVRate());
        // The panel takes the width left after the 325-unit left column and a 10-unit margin. Its
        // height adds five control heights, seven top margins, half a control and 30 units to
        // match the left column.
        int pkWidth = tdxAppFuncs.getInstance().GetWidth()
                - (int) (325 * tdxAppFuncs.getInstance().GetHRate())
                - (int) (10 * tdxAppFuncs.getInstance().GetHRate());
        LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(
                pkWidth, pkHeight);
        LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
        layoutTop.addView(InitXxpkView(pkWidth, pkHeight), LP_xxpk);

        layoutScroll.addView(layoutTop);

        // 买券还券button
        InitGuideView();
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                -1, nCtrlHeight);
        LP_btn.setMargins(nLeftMargin, JD_MARGIN_T, nLeftMargin, 0);
        mBtnOkBig = new tdxButton(mContext);
        // Goes to processBtnOk only when no order is in flight; otherwise it warns against
        // repeated operations.
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mbLockJy)
                    processBtnOk();
                else
                    ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
            }
        });
        mBtnOkBig.setText(mstrBtnTxt);
        mBtnOkBig.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        // This white overrides the color set two lines above.
        mBtnOkBig.setTextColor(Color.WHITE);// 设置颜色为白色
        layoutScroll.addView(mBtnOkBig, LP_btn);

        // 列表数据

        LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(-1, -1);
        LP_list.topMargin = (int)(15 * tdxAppFuncs.getInstance().GetVRate());
        mJyListView = new UITdxXyJyListView(mContext);
        mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
        mJyListView.setFuncStrAndNames(mStrFuncAndName);
        mJyListView.InitView(mHandler, context);
        // Uses the rows kept by getListData: key 140 fills the code and 141 the name. For query
        // 3234, key 5538 is shown as owed. A non-empty code requests security data and clears the
        // old quantity. In contract mode the contract number comes from key 146 for query 3204, or
        // from mCfgHybhFunc for any other query.
        mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int queryFunc, int position) {
                if (mDataMapList.size() != 0) {
                    mStrZqdm = mDataMapList.get(position).get(140);
                    mStrZqmc = mDataMapList.get(position).get(141);
                    mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
                    mHkbdCtrl.SetTxt(0, mStrZqmc);
                    if (queryFunc == 3234) {
                        mYhslTxt.setText(mDataMapList.get(position).get(5538) + " 股");
                    }
                    if (!TextUtils.isEmpty(mStrZqdm) && mV2JyXyMqhqCtroller != null) {
                        mV2JyXyMqhqCtroller.ReqGghq178(mStrZqdm);
                        if (mEditWtsl != null) {
                            mEditWtsl.setText("");
                        }
                    }
                    if (mbCheck) {
                        String szHybh;
                        if (queryFunc == 3204) {
                            szHybh = mDataMapList.get(position).get(146);
                        } else {
                            szHybh = mDataMapList.get(position).get(mCfgHybhFunc);
                        }
                        mszLsh = szHybh;
                        if (szHybh != null) { // 合约编号
                            // Numbers longer than 12 characters are ellipsized in the middle so
                            // both ends stay visible.
                            if (szHybh.length() > 12)
                                mHyTxt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            mHyTxt.setText(szHybh);
                        }
                        if(mstrRunTag.equals("TM_ZXMQHQ")) {
                            //查询应还数量
                            String szYhsl = mDataMapList.get(position).get(mCfgZxMQHQYhsl);
                            // A missing or non-numeric value leaves 0; the fraction is dropped, so
                            // "1500.00" shows as "1500 股".
                            int nYhsl = 0;
                            try{
                                nYhsl = (int) Float.parseFloat(szYhsl);
                            }catch (Exception e) {
                            }
                            mYhslTxt.setText(nYhsl + " 股");
                        }
                    }

                }
            }
        });
        // 获取当前列表数据的实体
        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {

            // A null list keeps the previous rows, so taps still resolve against the last data
            // received.
            @Override
            public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc) {
                if (dataMapList != null) {
                    mDataMapList = dataMapList;
                }
            }
        });
        layoutScroll.addView(mJyListView.GetShowView(), LP_list);

        LinearLayout.LayoutParams lpScroll = new LinearLayout.LayoutParams(-1, -1);
        // The assembled form is added to the base class's main container.
        mJyMainView.addView(layoutScroll, lpScroll);
    }

    /**
     * 创建买券还券 确定按钮的点击事件
     */
    private void processBtnOk()
    {
        // Checks run in order and the first failure shows its message and stops: controller, code,
        // price, quantity, contract, then price format. Only when all pass is the confirmation
        // shown; onNotify calls OnWtjy when dialog 8194 returns click 1.
        if(mV2JyXyMqhqCtroller == null)
            return;

        if (mStrZqdm.length() == 0) {
            ToastTs("请选择股票代码");
            return;
        }

        if (mEditMrjg.getText().toString().trim().length() == 0) {
            ToastTs("请输入价格");
            return;
        }

        if (mEditWtsl.getText().toString().trim().length() == 0) {
            tdxMessageBox(8192, "提示", "请输入委托数量", "确定", null);
            return;
        }

        if (mbCheck && TextUtils.isEmpty(mszLsh)) { // 委托合同号判断
            ToastTs("您还没有指定合约");
            return;
        }

        String szHkje = mEditMrjg.getText().toString().trim();
        // A price is rejected when the first and last dot differ, e.g. "10.5.2" gives 2 and 4;
        // text with one dot or none passes.
        int nFirstIndex = szHkje.indexOf(".");
        int nLastIndex = szHkje.lastIndexOf(".");
        if (nFirstIndex != nLastIndex) {
            ToastTs("请输入正确的价格");
            return;
        }

        String szCont = getSzCont();
        ShowViewEditDialog("请确认以下信息", szCont, "取消", "确定");
    }

    /**
     * 说明买券还券 委托信息
     */
    private String getSzCont(){
        // Besides building the confirmation text, this passes the contract number, or an empty
        // one, to the controller, so the order uses whatever contract state existed when the text
        // was last built.
        String hkhy;
        if (mbCheck) {
            hkhy = "合约编号：\r\r" + mszLsh + "\r\n\r\n";
            mV2JyXyMqhqCtroller.setMqhqWtbh(mszLsh);
        } else {
            hkhy = "还款方式：\r\r系统自动顺序还券 \r\n\r\n";
            mV2JyXyMqhqCtroller.setMqhqWtbh("");
        }
        String szGdxx = "";
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
                .GetCurJyUserInfo();
        // With no current user the holder line stays empty.
        if (theV2JyUserInfo != null)
            szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();

        String szCont = "操作类别：\r\r" + mstrBtnTxt + "\r\n\r\n股票代码：\r\r"
                + mStrZqmc + "  " + mStrZqdm + "\r\n\r\n股票价格：\r\r"
                + mEditMrjg.getText().toString() + "\r\n\r\n委托数量：\r\r"
                + mEditWtsl.getText().toString().trim() + "\r\n\r\n" + hkhy
                + "股东代码：\r\r" + szGdxx
                + "\r\n\r\n如果股东代码错误，请选择正确的股东。\r\n";
        return szCont;
    }

    // 买入卖出点击事件
    @Override
    public void OnWtjy() {
        // Does nothing without the controller or while locked. The quantity is computed with
        // mScInfo2, then the lock and progress dialog come before the request so the reply always
        // finds the lock set.
        if((mV2JyXyMqhqCtroller == null)||mbLockJy) return;
        String wtsl = getWtsl(mScInfo2, mEditWtsl.getText().toString().trim());
        mbLockJy = true;
        ShowJywtDialog();
        mV2JyXyMqhqCtroller.ReqXyMqhq_202(wtsl, mstrRunTag);
    }

    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        // Dispatches on the reply tag. A null tag returns 0 without calling the base class; the
        // recognised branches fall through to the base class unless they return early.
        if (strType != null) {
            if (strType.equals("scinfo_178")) { // 证券参数 和 价格
                // Cleared first so an earlier security's info is not reused if this reply finds
                // nothing.
                mCurQueryHqGpdmInfo = null;
                // 标识
                int nNum = theJIXComm.GetTotalReturn();
                theJIXComm.MoveToFirst();
                QueryHqGpdmInfo szGpInfo = null;
                if (mGpInfoList != null) {
                    mGpInfoList.clear();
                }
                // Reply rows are addressed from 1 to the total count inclusive; each row becomes
                // one entry in mGpInfoList.
                for (int line = 1; line <= nNum; line++) {
                    theJIXComm.MoveToLine(line);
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

                    szGpInfo = new QueryHqGpdmInfo();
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

                    //加入list 里
                    mGpInfoList.add(szGpInfo);
                }

                //如果只查询到一个数据，直接使用代码
                if (mGpInfoList.size() == 1) {
                    // A single match is used directly: its name, code and market become current,
                    // and the controller queries by code and requests data for that code and
                    // market.
                    QueryHqGpdmInfo curGpInfo = mGpInfoList.get(0);
                    if (curGpInfo != null) {
                        // Security class 40 sets mKcbcpFlag, which switches on 200-share steps and
                        // the special quote-mode handling.
                        if (curGpInfo.mZqlb == 40)
                            mKcbcpFlag = true;
                        else
                            mKcbcpFlag = false;
                        mStrZqmc = curGpInfo.mHqGpdmmc;
                        mStrZqdm = curGpInfo.mHqGpdm;
                        mSetCode = curGpInfo.mHqSc;
                        mCurQueryHqGpdmInfo = curGpInfo;
                        mV2JyXyMqhqCtroller.QueryHqGpdm(mStrZqdm);
                        mV2JyXyMqhqCtroller.ReqGghq102(mStrZqdm, "" + szGpInfo.mHqSc);
                    }
                } else if (mGpInfoList.size() >= 2) {
                    //说明多表，需要查询出来以后才能请求scinfo2
                    if (!TextUtils.isEmpty(mCurDMGdInfo)) {
                        // Several markets matched. If the current holder code maps to a domain
                        // equal to one entry's market, that entry is chosen through SetChooesGpdm;
                        // otherwise the market-choice dialog is shown.
                        int Gddomain = -1;
                        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                        if (theV2JyUserInfo != null) {
                            tdxV2JyUserInfo.JyGdInfo gdInfo1 = theV2JyUserInfo.GetGdInfoByGddm(mCurDMGdInfo);
                            if (gdInfo1 != null) Gddomain = gdInfo1.mGddomain;
                            if (Gddomain != -1) {
                                boolean mateSetCode = false;
                                // Stops at the first entry whose market equals the holder's
                                // domain.
                                for (int j = 0; j < mGpInfoList.size(); j++) {
                                    if (mGpInfoList.get(j).mHqSc == Gddomain) {
                                        mateSetCode = true;
                                    }
                                    if (mateSetCode) {
                                        SetChooesGpdm(mGpInfoList.get(j).mHqSc);
                                        break;
                                    }
                                }
                                if (!mateSetCode) {
                                    //如果股东代码没有匹配上表，那么使用上次询股的对话框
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
                    // Zero rows means the code matched no security.
                    tdxMessageBox("无效证券代码.");
                }
            } else if (strType.equals("FLAG_RECEWT")) {
                // The reply to the order has arrived, so new submits are allowed again.
                mbLockJy = false;
                DismissJywtDialog();
            } else if (strType.equals(FLAG_XYMQHQ)) {
                // A blank value or a single space shows 0; otherwise it is truncated to an int,
                // e.g. "1234.0" becomes 1234, followed by the unit.
                String strKmsl = theJIXComm.GetItemValueFromID(201); // 可买数量
                if (TextUtils.isEmpty(strKmsl) || strKmsl.equals(" ")) {
                    mKmslTxt.setText("0 " + mScInfo2.mstrJldw);
                } else {
                    mKmsl = (int) Double.parseDouble(strKmsl);
                    mKmslTxt.setText(mKmsl + " " + mScInfo2.mstrJldw);
                }
            } else if (strType.equals("sccx_102")) {
                // Order matters: pick the quote-mode list, reset to mode 0, then load parameters.
                // If the parameter JSON is empty, a toast is shown and 0 is returned before
                // anything else is touched. After that come the price candidates, the holder code,
                // the quantity step and the default price.
                theJIXComm.MoveToFirst();
                int nScflag = theJIXComm.GetItemLongValueFromID(100);
                String strZqdm = theJIXComm.GetItemValueFromID(140);
                String strZqmc = theJIXComm.GetItemValueFromID(141);
                // Products flagged by mKcbcpFlag take their quote modes from the reply's
                // order-mode fields; others use the list for mSetCode.
                if(mKcbcpFlag)
                    initKcbBjfs(mCurQueryHqGpdmInfo);
                else
                    mV2JyXyMqhqCtroller.SetListCurABBjfs(mSetCode);
                ResetJyData();
                String szJsonParam = mV2JyXyMqhqCtroller.GetScinfo2(strZqmc, strZqdm, nScflag);
                if (szJsonParam.length() <= 0) {
                    ToastTs("股票信息查询失败!");
                    return 0;
                }
                mScInfo2.LoadScInfo2(szJsonParam);
                theJIXComm.GetItemValueFromID(946);
                mszNowPrice = theJIXComm.GetItemValueFromID(949);
                mV2JyXyMqhqCtroller.getHqZdf(mStrZqdm, mCurQueryHqGpdmInfo.mHqSc);
                // Price decimals must be set before setMrjg formats the default price.
                mEditMrjg.SetFloatWs(mScInfo2.mXs);
                mStrGpjg = theJIXComm.GetItemValueFromID(930);
                mszZSJ = theJIXComm.GetItemValueFromID(946);

                mszGddm = theJIXComm.GetItemValueFromID(123);
                mszZhlb = theJIXComm.GetItemValueFromID(125);

                // An empty holder code falls back to the user's holder info for this market; it
                // also becomes the current holder and updates the holder combo text.
                if (mszGddm.length() == 0) {
                    tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    if (theV2JyUserInfo != null) {
                        tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
                        if (gdInfo != null) {
                            theV2JyUserInfo.SetCurGdInfo(gdInfo);
                            if (mCommGddm != null)
                                mCommGddm.setText(gdInfo.GetGdxx());
                            mszGddm = gdInfo.mstrGddm;
                            mszZhlb = "" + gdInfo.mGddomain;
                        }
                    }
                }

                // The base step comes from mXsdw; for products flagged by mKcbcpFlag, the per-lot
                // buy size overrides it.
                mEditWtsl.SetIntStep(mScInfo2.mXsdw);
                if(mKcbcpFlag&&(mCurQueryHqGpdmInfo!=null))
                    mEditWtsl.SetIntStep(tdxTransfersDataTypeUtil.GetParseInt(mCurQueryHqGpdmInfo.mMsmrgs));
                setMrjg();
                // In "TM_ZXMQHQ" mode without a picked contract, the owed quantity is re-queried
                // for the new security.
                if(mstrRunTag.equals("TM_ZXMQHQ")&&!mbCheck) {
                    mV2JyXyMqhqCtroller.ReqMqhq_yhsl1124();//查一查应还数量
                }
            } else if (strType.equals(FLAG_MQHQ202)) {
                //回调解析返回数据
                String retInfo = theJIXComm.GetItemValueFromID(149);
                // An empty message means success, shown with the contract number from key 146;
                // otherwise the message is shown as returned. The form is then cleared and the
                // list refreshed.
                if (retInfo == null || retInfo.length() == 0) {
                    tdxMessageBox(8192, "提示", "委托已提交,合同号是"
                            + theJIXComm.GetItemValueFromID(146), "确定", null);
                } else {
                    tdxMessageBox(8192, "提示", retInfo, "确定", null);
                }
                CleanViewData();
                mJyListView.sendRequest();//刷新列表数据
                if(mstrRunTag.equals("TM_ZXMQHQ")) {
                    mV2JyXyMqhqCtroller.ReqMqhq_yhsl1124();//查一查应还数量
                }
            }else if(strType.equals("mqhqyhslcx")){
                // Owed quantity from key 370, shown as returned with the unit.
                String szYhsl = theJIXComm.GetItemValueFromID(370);
                mYhslTxt.setText(szYhsl+" 股");
            }
        } else {
            return 0;
        }
        return super.SetViewInfo(strType, theJIXComm);
    }

    /**
     * Uses the first candidate that parses to a non-zero number. For example, a stored price of
     * "0" fails, so a now price of "12.34" is used; if all fail, the edit shows "0.00".
     */
    private void setMrjg() {
        boolean isJgset = false;
        //1.查询股票信息时的股票价格
        if (mStrGpjg != null && !mStrGpjg.isEmpty())
            isJgset = setGpjg(mStrGpjg);
        //2.查询股票信息时的股票最新价格
        if (!isJgset && mszNowPrice != null && !mszNowPrice.isEmpty())
            isJgset = setGpjg(mszNowPrice);
        //3.查询股票信息时的昨收价
        if (!isJgset && mszZSJ != null && !mszZSJ.isEmpty())
            isJgset = setGpjg(mszZSJ);

        if (!isJgset)
            mEditMrjg.setText("0.00");
    }

    /**
     * 设置股票价格 显示
     **/
    private boolean setGpjg(String szGpjg) {
        // Formats to mScInfo2.mXs decimals, e.g. mXs 2 turns "12.3" into "12.30". Unparsable text
        // or zero leaves the edit untouched and returns false so the caller tries the next
        // candidate.
        boolean bSet = false;
        double dGpjg = 0;
        try {
            dGpjg = Double.parseDouble(szGpjg);
        } catch (Exception e) {
        }
        String strJg = String.format("%1." + mScInfo2.mXs + "f", dGpjg);
        if (dGpjg != 0) {
            mEditMrjg.setText(strJg);
            bSet = true;
        }
        return bSet;
    }

    /**
     * A non-empty "name" replaces the top bar text. Base item info, when present, replaces the
     * button text and the run tag that initPhoneStyle reads for its layout.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            String strName = data.getString("name");
            if (!TextUtils.isEmpty(strName))
                this.mPhoneTobBarTxt = strName;
        }
        if (mTdxBaseItemInfo != null) {
            mstrBtnTxt = mTdxBaseItemInfo.mstrTitle;
            mstrRunTag = mTdxBaseItemInfo.mstrRunTag;
        }
    }

    /**
     * 价格输入框可调时启用该控件
     */
    protected void EnableCtrl() {
        // Re-enables the price edit only when the edit reports itself as adjustable.
        if (mEditMrjg.IsAdjustEditEnable()) {
            mEditMrjg.SetEnableCtrl(true);
        }
    }

    /**
     * 自定义输入框 超出最大,最小值后的提示
     *
     * @param nEditId
     * @param szData
     */
    @Override
    protected void ProcessTdxEditMax(int nEditId, String szData) {
        // Packs the edit id into slot 0 and the text into slot 1, then forwards it as
        // JAMSG_ZQDMMAX.
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0,
                String.valueOf(nEditId));
        param.setTdxParam(1, 3, szData);
        OnViewNotify(JAMSG_ZQDMMAX, param);
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        String mStrZqdm;
        switch (nInfoType) {
            case INFOTYPE_GPCODE: // 股票代码
                mStrZqdm = this.mStrZqdm;
                break;
            case INFOTYPE_WTSL: // 委托数量
                mStrZqdm = mEditWtsl.getText().toString().trim();
                break;
            case INFOTYPE_WTJG: // 价格
                mStrZqdm = mEditMrjg.getText().toString().trim();
                break;
            case INFOTYPE_GPNAME: // 名称
                mStrZqdm = mStrZqmc;
                break;
            case INFOTYPE_WTBH: // 合同号
                mStrZqdm = mszLsh;
                break;
            case INFOTYPE_GDDM:
                mStrZqdm = mszGddm;
                break;
            case INFOTYPE_ZHLB:
                mStrZqdm = mszZhlb;
                break;
            default:
                mStrZqdm = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return mStrZqdm;
    }

    /**
     * 处理对话框、键盘及输入框的通知消息
     *
     * @param nMsgID
     * @param param
     * @param nCtrlPtr
     * @return
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        // Always returns 1, whichever message arrives.
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK: // 对话框按钮点击
                if (param != null) {
                    // Non-numeric ids make Integer.parseInt throw; only a click value of 1 acts,
                    // and only on dialog 8194.
                    int DialogId = Integer.parseInt(param.getParamByNo(0)); // 第一个参数，对话框ID
                    int ClickId = Integer.parseInt(param.getParamByNo(1)); // 第二个参数，点击ID，0：取消
                    // 1：确定
                    if (ClickId == 1) {
                        switch (DialogId) {
                            case 8194: // 委托确认
                                OnWtjy();
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 1342177473: // 委托数量加减按钮
                if (param != null) {
                    String szID = param.getParamByNo(0);
                    String szWl = param.getParamByNo(1);
                    String szBtnID = param.getParamByNo(2);
                    int nID = 0;
                    try {
                        nID = Integer.valueOf(szID);
                    } catch (Exception ignore) {

                    }
                    // Only the quantity edit of a selected product flagged by mKcbcpFlag. Below
                    // 200, plus jumps to 200 and minus drops to 0, e.g. 150 plus gives 200. At 200
                    // or more, nothing here changes the value.
                    if (nID == UIJYXYMQHQVIEW_EDITWTSL &&  !TextUtils.isEmpty(mStrZqdm) && mKcbcpFlag) {
                        boolean bProcess = true;
                        int nStep = 200;//必须为200的整数倍
                        int nBtnID = 0;
                        float fWtJg = 0;
                        try {
                            fWtJg = tdxTransfersDataTypeUtil.GetParseFloat(szWl);
                            nBtnID = tdxTransfersDataTypeUtil.GetParseInt(szBtnID);
                        } catch (Exception e) {
                            bProcess = false;
                        }
                        //当输入的数量小于200时，按下加号时，赋值为200，按下减号时，赋值为0.
                        if (bProcess) {
                            if ((fWtJg < nStep) && (nBtnID == 2))//加号
                                mEditWtsl.setText("200");
                            else if ((fWtJg < nStep) && (nBtnID == 1))//减号
                                mEditWtsl.setText("0");
                        }
                    }
                }
                break;
            case HandleMessage.TDMMSG_KEYBOARDENTER:// 键盘类型2 点击键盘的取消(确定)按钮触发事件
                tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                break;
            case 1342177419:// 当输入框输入内容变化的时候发此消息
                if (mV2JyXyMqhqCtroller != null) {
                    if ((mEditMrjg != null)
                            && !TextUtils.isEmpty(mEditMrjg.getText())) {
                        // A change in the price edit (id "8") with non-empty price re-requests the
                        // buyable quantity for the run tag.
                        if (param.getParamByNo(0).equals("8"))
                            mV2JyXyMqhqCtroller.ReqXyMqhq_110(mstrRunTag);
                    }
                }
                break;
            case 1342177433: // 委托数量 全部
                if (mEditWtsl != null) {
                    // "All" copies mKmsl as it stands, without rounding to a step.
                    mEditWtsl.setText("" + mKmsl);
                }
                break;
            case 1342177434: // 委托数量 1/2
                setWtsl(2);
                break;
            case 1342177435: // 委托数量 1/3
                setWtsl(3);
                break;
            case 1342177436: // 委托数量 1/4
                setWtsl(4);
                break;
            case HandleMessage.TDXMSG_JYWTGGINFOCLICK: { // 涨跌停价格
                /**
                 * 后台取消报价方式功能,改为由客户端来处理
                 */
                String szQuickZtJg = param.getParamByNo(0);
                String szZdtFlag = param.getParamByNo(1);
                // The tapped limit price is applied only above 0.01, for the "GGINFO_ZDPRICE"
                // flag, and in quote mode 0.
                if (mEditMrjg != null
                        && tdxTransfersDataTypeUtil.GetParseFloat(szQuickZtJg) > 0.01f
                        &&  szZdtFlag.equals("GGINFO_ZDPRICE")
                        && (mTdxBjfs.mBjfsNo == 0)) { // 设置涨跌停价格
                    mEditMrjg.setText(szQuickZtJg);
                }
                break;
            }
            default:
                break;
        }
        return 1;
    }

    /**
     * 设置委托数量
     * @param n 分几份
     */
    private void setWtsl(int n) {
        // Integer division rounds down to whole steps. With mKmsl 1050, n 2 and step 100: 1050/100
        // = 10, 10/2 = 5, giving 500. Under the 200 step with n 3: 1050/200 = 5, 5/3 = 1, giving
        // 200.
        int step = 100; //每手的股数
        if(mScInfo2.mGzbz!=-1) step = 10;
        if (!TextUtils.isEmpty(mStrZqdm) && mKcbcpFlag) step = 200;//科创板
        int tmpKmsl = mKmsl / step / n;
        if (mEditWtsl != null) {
            mEditWtsl.setText("" + tmpKmsl * step);
        }
    }

    /**
     * Exposes mKcbcpFlag so the controller can read it.
     */
    public boolean getKcbcpFlag() {
        return this.mKcbcpFlag;
    }


    public QueryHqGpdmInfo getCurQueryHqGpdmInfo() {
        return this.mCurQueryHqGpdmInfo;
    }

    /**
     * 选择市场后按该市场查询
     */
    @Override
    public void SetChooesGpdm(int nSetCode) {
        // The flag is cleared first and set again only if an entry for this market is found. A
        // negative market skips the lookup and requests, but the base class is still told.
        mKcbcpFlag = false;
        if (mV2JyXyMqhqCtroller != null && nSetCode >= 0) {
            for (QueryHqGpdmInfo gpInfo : mGpInfoList) {
                if (gpInfo.mHqSc == nSetCode) {
                    mCurQueryHqGpdmInfo = gpInfo;
                    mKcbcpFlag = gpInfo.mZqlb == 40;
                    break;
                }
            }
            // The chosen market is kept so a later "sccx_102" reply can pick its quote-mode list.
            mSetCode = nSetCode;
            mV2JyXyMqhqCtroller.ReqGghq102(mStrZqdm, "" + nSetCode);
            mV2JyXyMqhqCtroller.QueryHqGpdm(mStrZqdm);
        }
        super.SetChooesGpdm(nSetCode);
    }

    /**
     * Modes 0 and 10 keep the price editable, and refill the default price when flag is true.
     * Other modes either ask for a protection limit, for a flagged product whose parameter string
     * contains "1", or show fixed market-order text with the edit disabled.
     */
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs curTdxBjfs, boolean flag) {
        if (curTdxBjfs == null) return;
        //改变本地报价方式
        mTdxBjfs = curTdxBjfs;
        //改变需要显示的报价方式报价名称
        mBjfs.setText(mTdxBjfs.mstrBjfsDes);
        if (mTdxBjfs.mBjfsNo == 0||mTdxBjfs.mBjfsNo == 10) {
            mEditMrjg.setCursorVisible(true);
            mEditMrjg.GetEditText().setEnabled(true);
            if (flag)
                setMrjg();
            mEditMrjg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
        } else {
            if (!TextUtils.isEmpty(mStrZqdm) && mKcbcpFlag && (mCurQueryHqGpdmInfo != null)
                    && !TextUtils.isEmpty(mCurQueryHqGpdmInfo.mParam) && mCurQueryHqGpdmInfo.mParam.contains("1")
            ) {
                mEditMrjg.setText("");
                mEditMrjg.setHint("请输入保护限价");
                mEditMrjg.SetEnableCtrl(true);
                mEditMrjg.SetProhibitEdit(true);
            } else {
                // The keyboard is hidden so no input reaches the disabled edit.
                mEditMrjg.setText("市价委托");
                if(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow())
                    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                mEditMrjg.setCursorVisible(false);
                mEditMrjg.GetEditText().setEnabled(false);//不允许改变
            }
            mEditMrjg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
        }
    }

    /**
     * 行情列表点击设置价格
     *
     * @param price
     */
    @Override
    protected void SetFromXxpkPrice(String price) {
        // Unflagged products accept a panel price only in mode 0. Flagged ones accept it in modes
        // 0 and 10, or in the protection-limit case. Empty prices are ignored.
        super.SetFromXxpkPrice(price);
        if(!mKcbcpFlag) {
            if (mEditMrjg != null &&
                    mTdxBjfs.mBjfsNo == 0 &&
                    price != null && price.length() > 0) {
                mEditMrjg.setText(price);
            }
        }else{
            if(mEditMrjg !=null){
                if (mTdxBjfs.mBjfsNo == 0||mTdxBjfs.mBjfsNo == 10) {
                    if(price!=null&&price.length()>0)
                        mEditMrjg.setText(price);
                }else if(mCurQueryHqGpdmInfo != null && !TextUtils.isEmpty(mCurQueryHqGpdmInfo.mParam) && mCurQueryHqGpdmInfo.mParam.contains("1")){
                    if(price!=null&&price.length()>0)
                        mEditMrjg.setText(price);
                }
            }
        }
    }

    @Override
    public void onHqRefresh() {
        // Passes quote refreshes to the list as well.
        super.onHqRefresh();
        if (mJyListView != null)
            mJyListView.onHqRefresh();
    }

    /**
     * 退出界面
     */
    @Override
    public void ExitView() {
        // The list is exited together with the view.
        super.ExitView();
        if (mJyListView != null)
            mJyListView.ExitView();
    }

    /**
     * 清空买券还券界面的内容
     */
    @Override
    public void CleanViewData() {
        // The quantity is always cleared. With GPWTCLEANDATA set to 1 the security, price,
        // contract and buyable quantity are cleared too; otherwise the buyable quantity is
        // requested again.
        if (mEditWtsl != null) mEditWtsl.setText("");
        if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1) {

            super.CleanViewData();

            if (mJyWtGgInfo2 != null)
                mJyWtGgInfo2.CleanCont();
            if (mEditMrjg != null)
                mEditMrjg.setText("");
            if (mHkbdCtrl != null) {
                mHkbdCtrl.SetLabelTxt(0, "证券代码");
                mHkbdCtrl.SetTxt(0, "证券名称");
            }

            // In contract mode the picked contract is dropped and the prompt restored.
            if (mbCheck && mHyTxt != null) {
                mHyTxt.setText("请指定合约");
                mszLsh = "";
            }
            if (mKmslTxt != null)
                mKmslTxt.setText("");
        } else {
            mV2JyXyMqhqCtroller.ReqXyMqhq_110(mstrRunTag);
        }
    }


    /**
     * 基类中调用此方法，处理点击事件。
     *
     */
    @Override
    protected void onViewClick(View v) {
        if (mV2JyXyMqhqCtroller != null)
            mV2JyXyMqhqCtroller.onViewClick(v);
    }

    /**
     * 将股东代码化和市场代码赋值
     */
    public void setGdStrInfo(int type, String strCont) {
        // Empty input is ignored. A new holder code rebuilds the confirmation text, which also
        // re-sends the contract state to the controller.
        if (strCont == null || strCont.isEmpty())
            return;
        switch (type) {
            case JAMSG_SETGDDM:
                mszGddm = strCont;
                SetCont(getSzCont()); //重新设置委托弹框中的信息内容
                break;
            case JAMSG_SETZHLB:
                mszZhlb = strCont;
                break;
            default:
                break;
        }
    }

    /**
     * 界面激活时刷新列表数据
     */
    @Override
    public void tdxActivity(){
        // Each activation reloads the debt list.
        super.tdxActivity();
        if(mJyListView!=null) mJyListView.sendRequest();
    }


    /**
     * 科创板–根据股票刷新报价方式
     *
     */
    public void initKcbBjfs(QueryHqGpdmInfo szGpInfo) {
        // Loads the security's order modes into the shared quote-mode manager, then has the
        // controller rebuild its list.
        if (szGpInfo != null) {
            tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().setJyAbBjfs(szGpInfo.mWtfs, szGpInfo.mWtfssm);
            mV2JyXyMqhqCtroller.SetListCurJyBjfs();
        }
    }

    /**
     * 重置报价方式
     *
     */
    public void ResetJyData() {
        // Mode 0 is applied with flag false, so the price is not refilled here; "sccx_102" fills
        // it afterwards with setMrjg.
        mV2JyXyMqhqCtroller.SetTdxBjfs(0);
        SetTdxBjfs(mV2JyXyMqhqCtroller.GetCurTdxBjfs(), false);
    }

    /**
     * 处理行情代码查询及行情数据的返回结果
     */
    @Override
    public int OnQueryHqGpdmResult(String szFuncName, String szResult) {
        // For a symbol search, an empty result reports the current code with mSetCode. Otherwise
        // each item is a JSON string holding market, code and name. Items that IsZs matches are
        // skipped; the first exact code-and-name match reports its market and returns 0. With no
        // match, the base class handles the result.
        if (szFuncName.equals("HQREQ_MPFINDSYMBOL")) {
            try {
                JSONArray jsonResult  = new JSONArray(szResult);

                if (jsonResult == null || jsonResult.length() == 0) {
                    SendCallBackMsg(mStrZqdm, mStrZqmc, "" + mSetCode);
                    SetCurPange(1);
                    return 0;
                }

                boolean szEndProcessFlag = false;
                for (int i = 0; i < jsonResult.length(); i++) {
                    String itemArray = (String) jsonResult.get(i);
                    JSONArray itemResult = new JSONArray(itemArray);
                    if (!tdxStaticFuns.IsZs(itemResult.getString(1), itemResult.getInt(0))) {
                        QueryHqGpdmInfo info = new QueryHqGpdmInfo();
                        info.mHqSc = itemResult.getInt(0);
                        info.mHqGpdm =itemResult.getString(1);
                        info.mHqGpdmmc = itemResult.getString(2);
                        if (mStrZqdm.equals(info.mHqGpdm) && mStrZqmc.equals(info.mHqGpdmmc)) {
                            szEndProcessFlag = true;
                            SendCallBackMsg(mStrZqdm, mStrZqmc, "" + info.mHqSc);
                            SetCurPange(1);
                            break;
                        }
                    }
                }

                if(szEndProcessFlag)
                    return 0;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (szFuncName.equals("tdxGetCombHq")) { // 涨跌停及涨幅
            // Reads the first row of "StkInfo" and passes limit-up, limit-down and change to the
            // quote-info row; the change reference comes from the now and close values.
            try {
                JSONObject object = new JSONObject(szResult);
                object.optJSONArray("ColID");
                JSONArray arrayStkInfo = object.optJSONArray("StkInfo");
                JSONArray arrayStkInfo111 = arrayStkInfo.getJSONArray(0);
                String szClose = arrayStkInfo111.optString(3);//昨收
                String szNow = arrayStkInfo111.optString(4);//现价
                String szZdf = arrayStkInfo111.optString(5);//涨跌
                String szZt = arrayStkInfo111.optString(6);//涨停
                String szDt = arrayStkInfo111.optString(7);//跌停
                mJyWtGgInfo2.SetZt(szZt);
                mJyWtGgInfo2.SetDt(szDt);
                mJyWtGgInfo2.SetZf(szZdf, mJyWtGgInfo2.GetRefValue(szNow, szClose));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every result not handled by an early return also goes to the base class.
        return super.OnQueryHqGpdmResult(szFuncName, szResult);

    }
}
