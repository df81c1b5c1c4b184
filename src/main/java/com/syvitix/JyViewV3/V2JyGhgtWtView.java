/*
 * Runs an order-entry screen for Hong Kong connect stock trades, in buy mode (flag 0) or sell
 * mode. InitView builds the controls, and the controller's replies come back through SetViewInfo
 * by type string. The scinfo_178 list settles the account category. That leads to a 1452 info
 * request, whose ggt_info reply fills price, lot size and buyable quantity and then asks for the
 * 102 quote. The submit button runs ClickEnter, which shows a confirmation dialog. OnWtjy sends
 * the order, optionally after a risk check, and sets mbLockJy until FLAG_RECEWT clears it.
 * mstrZqdm, mCurZhlb, mWtTdxBjfs and mKmsl are shared by all these paths and reset by CleanCtrl
 * and CleanViewData.
 */
package com.syvitix.JyViewV3;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.tdxT2EEReuslt;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo.JyGdInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class V2JyGhgtWtView extends V2JyWtBaseViewPt {
    /**
     * Id of the price edit. onNotify and changeWtslPopupWindow compare the first message parameter
     * with it and with V2JYVIEW_EDITWTSL to tell which edit changed.
     */
    private static final int ID_EDITWTJG = 1;
    private static final int V2JYVIEW_EDITWTSL = 11;
    private static final int ID_LAYOUTGUIDE = 12;

    private tdxZdyTextView mCommBjfs = null;
    private tdxAdjustEdit mEditWtJg = null;
    private tdxAdjustEdit mEditAWtSl = null;
    private UIViewBase mShzqWtView = null;
    /**
     * 0 means buy and anything else sell. It picks the buy or sell drawables, the labels and the
     * confirmation wording. It is set from mViewType in InitView or from the bundle's ggtwtflag.
     */
    private int mGgtWtFlag = 0;
    /**
     * Buy/sell flag passed in every controller request and in the risk-check parameters. Both
     * setters map mGgtWtFlag 0 to 0 and any other value to 1.
     */
    private int mTdxMmbz = 0; // 买卖标志
    /**
     * Current quote method. It starts as the first GGT entry of the quote-method manager and is
     * replaced by SetTdxBjfs. Its mBjfsNo goes into the 1452, 1450 and buyable-quantity requests,
     * and its description into the confirmation text.
     */
    private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;
    /**
     * Set when OnWtjy sends an order and cleared only by the FLAG_RECEWT reply. While it is set,
     * OnWtjy sends nothing and the submit button shows an error toast instead of confirming.
     */
    private boolean mbLockJy = false;
    private String mstrZqdm = ""; // 证券代码
    private String mstrZqmc = ""; // 证券名称
    private String mszZtjg = "0.0"; // 涨停价
    private String mszDtjg = "0.0"; // 跌停价
    private int mMrsl = 100; // 最小交易数量
    private V2JyGgtWtViewCtroller mJyGgtWtViewCtroller = null;
    private tdxZdyTextView mTxtKy = null;
    private tdxZdyTextView mTxtKm = null;
    private tdxZdyTextView mLabelKm = null;
    private tdxZdyTextView mLabelKy = null;
    private tdxZdyTextView mLabelMsgs = null;
    private tdxZdyTextView mTxtMsgs = null;
    private String mszKyzj = "0.0"; // 可用资金
    /**
     * Lot size taken from the ggt_info reply. It is the quantity edit's step and the divisor for
     * the half, third and quarter fill messages. CleanViewData puts it back to 100.
     */
    private int mZxjygs = 100; // 最小交易股数
    /**
     * Price text from the last ggt_info reply. A reply with an empty price keeps the previous
     * value, and this value is sent again in the 1452 request made after an order reply.
     */
    private String mWtjg = "0.0"; // 委托价格
    private tdxZdyTextView mEditGpdm = null;
    private tdxZdyTextView mTextGpmc = null;
    private tdxJywtGgInfo2 mJyWtGgInfo2 = null;
    protected tdxGuideView mGuideBottomView = null;
    protected ArrayList<UIViewBase> mListView = null;
    protected tdxGuideView.MyAdpterListener mGuideAdpter = null;
    private AnimatorSet mAnimSet = null;
    /**
     * Trade config PROHIBITGGTWT. When it is 1, the submit button requires a category-40
     * shareholder account before it shows the confirmation.
     */
    private int mProhibitGgtWtjy = 0;
    /**
     * Buyable or sellable quantity text from the ggt_info or ggtmk_info replies. It stays empty
     * until one arrives and feeds the quantity label click and the fill messages.
     */
    private String mKmsl = "";
    /**
     * Set only from the Funid run parameter, and only when it is TM_GHGTMR or TM_GHGTMC. The
     * submit button refuses to continue while it is empty.
     */
    private String mViewFunid = "";
    /**
     * Account category of the current code, -1 when none has been chosen. 40 and 41 select the 沪港通
     * and 深港通 wording in the confirmation text and toasts.
     */
    private int mCurZhlb = -1;

    /**
     * Rows of the last scinfo_178 reply. SetViewInfo acts on its size (one, two, or anything else)
     * to pick the category.
     */
    private ArrayList<GhgtInfo> mGhgtInfoList = null;

    /**
     * Hint text of the code view. ClickEnter also treats a code equal to this text as no code.
     */
    final private String TOAST_GPDM = "请输入代码";

    /**
     * Trade config JYGGTSDX. When it is 1, buy orders go through JyCheckUpSdx before sending, and
     * tdxActivity does not re-request the 178 list.
     */
    private int mJywtCheckUpSdx = 0;


    /**
     * Registers the controller by name and starts with the first GGT quote method. This assumes
     * the manager's GGT list has at least one entry. mCurFlag and mbV2JyGhgtWtViewFlag are
     * inherited state set for this screen.
     */
    public V2JyGhgtWtView(Context context) {
        super(context);
        SetJyViewV3Ctroller("V2JyGgtWtViewCtroller");

        mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGgtWtfs().get(0);
        mCurFlag = "GGT";
        mGhgtInfoList = new ArrayList<>();
        mbV2JyGhgtWtViewFlag = true;
    }

    public void SetShzqWtView(UIViewBase aViewBase) {
        mShzqWtView = aViewBase;
    }

    /**
     * Reads the config flags, resolves the controller and sets buy or sell mode before building
     * any control, because nearly every styling step branches on mGgtWtFlag. It replaces the base
     * layout's children with a column: the top half holds the entry column beside the quote panel,
     * and the bottom holds the guide view. It ends with InitCtrlInfo and, if a code was already
     * set (for example by setBundleData), requests the 178 list.
     */
    @Override
    public View InitView(Handler ahandler, Context context) {
        int nBackColor = tdxColorSetV2.getInstance().GetDefaultColor("BackColor");
        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
        mProhibitGgtWtjy = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(this.GetCurJyQsID(), "PROHIBITGGTWT", 0);
        mJywtCheckUpSdx = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(this.GetCurJyQsID(), "JYGGTSDX", 0);

        // Only a V2JyGgtWtViewCtroller is kept, so the controller calls elsewhere are guarded by
        // null checks.
        if (mV2JyViewCtroller instanceof V2JyGgtWtViewCtroller)
            mJyGgtWtViewCtroller = (V2JyGgtWtViewCtroller) mV2JyViewCtroller;

        mHandler = ahandler;

        // Only these two view types set the mode here. Any other type keeps the values from
        // setBundleData or the defaults.
        if (mViewType == 1378025472) {
            mGgtWtFlag = 0;
            mTdxMmbz = 0;
        } else if (mViewType == 1378091008) {
            mGgtWtFlag = 1;
            mTdxMmbz = 1;
        }

        int nLabelTxtColor = Color.rgb(80, 80, 80);
        int nLMargin = 0;
        int nRMargin = 0;
        // Side margins are zeroed for the base class, so the entry column sits flush with the
        // screen edges.
        JD_MARGIN_L = nLMargin;
        JD_MARGIN_R = nRMargin;
        tdxColorSetV2.getInstance().GetMiscColor("Up");
        float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.8f;


        //------------------左侧----------------------------
        LinearLayout layoutLeft = new LinearLayout(context);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);

        //高度、行高、间隔计算
        int WtViewHeight = this.GetLayoutheight() + (int) (tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());
        int szItemHeight = (int) (JD_MARGIN_B * 0.75);
        //上面部分每个控件的高度
        int nCtrlHeight = (int) ((0.5 * WtViewHeight - szItemHeight * (2 * 2 + 3) - JD_MARGIN_T) / (2 * 2 + 2));
        //左右两边空隙
        int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.8);

        int nWidth = tdxAppFuncs.getInstance().GetWidth() / 2 - nHMargin - nHMargin / 2;

        LinearLayout layoutH = new LinearLayout(context);
        LinearLayout layoutHGgt = new LinearLayout(context);

        layoutH.setOrientation(LinearLayout.HORIZONTAL);
        layoutHGgt.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams LP_L = new LinearLayout.LayoutParams(nWidth, LayoutParams.MATCH_PARENT);//左侧布局
        LP_L.setMargins(0, 0, nRMargin, 0);
        LinearLayout.LayoutParams LP_R = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LP_R.setMargins(0, 0, 0, 0);

        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        mJyScrollView = layoutScroll;

        int nChildHeight = nCtrlHeight;

        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nChildHeight);
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (0.85 * nCtrlHeight));
        LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B * 0.75));

        //股票代码名称===----------------------
        LinearLayout mJyWtGpInfoLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_GgInfo.setMargins(nHMargin, 0, nHMargin, (int) (JD_MARGIN_B * 0.75));
        mJyWtGpInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        mJyWtGpInfoLayout.setLayoutParams(LP_GgInfo);
        LinearLayout.LayoutParams LP_GgInfoItem = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

        mEditGpdm = new tdxZdyTextView(mContext);
        mEditGpdm.setText(mstrZqdm);
        mEditGpdm.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
        mEditGpdm.setTextAlign(257);
        mEditGpdm.SetCommboxFlag(true);
        mEditGpdm.setTextSize(nTxtSize);
        mEditGpdm.setHint(TOAST_GPDM);
        mEditGpdm.setHintTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("SubTxtColor"));
        mEditGpdm.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("CodeColor"));
        mJyWtGpInfoLayout.addView(mEditGpdm, LP_GgInfoItem);

        mTextGpmc = new tdxZdyTextView(mContext);
        mTextGpmc.setText(mstrZqmc);
        mTextGpmc.SetPadding((int) (15 * tdxAppFuncs.getInstance().GetHRate()), 0);
        mTextGpmc.setTextAlign(272);
        mTextGpmc.setTextSize(nTxtSize);
        mTextGpmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
        mJyWtGpInfoLayout.addView(mTextGpmc, LP_GgInfoItem);
        mJyWtGpInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ShowViewDialog(mGgtWtFlag, mViewFunid);
            }
        });
        mJyWtGpInfoLayout.setBackgroundColor(nBackColor);
        if (mGgtWtFlag == 0) {
            mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_buy"));
        } else {
            mJyWtGpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"));
        }

        layoutLeft.addView(mJyWtGpInfoLayout, LP_GgInfo);
        LinearLayout.LayoutParams mLP_BtnR = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nChildHeight);
        mLP_BtnR.setMargins((int) (1.5 * tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);

        tdxLabel LabelBjfs = new tdxLabel(context, this);
        LabelBjfs.SetLabelText("报价方式");
        LabelBjfs.setLabelWidth(0);
        LabelBjfs.SetLabelStyle(1, "下单", -1, -1, -1);

        // Quote-method box showing mWtTdxBjfs's description. Clicks go to the controller, and
        // SetTdxBjfs updates the text.
        mCommBjfs = new tdxZdyTextView(context);
        mCommBjfs.setId(2);
        mCommBjfs.setTextSize(nTxtSize);
        mCommBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("QuotationsColor"));
        if (mGgtWtFlag == 0) {
            mCommBjfs.SetCommBoxBkg("commbox_buy", "commbox_buy");
        } else {
            mCommBjfs.SetCommBoxBkg("commbox_sell", "commbox_sell");
        }
        mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        mCommBjfs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJyGgtWtViewCtroller != null) {
                    mJyGgtWtViewCtroller.onViewClick(v);
                }
            }
        });
        mCommBjfs.setTextAlign(4352);
        layoutLeft.addView(mCommBjfs, LP_childlayout);


        //报价editor框======================================================================================
        mEditWtJg = new tdxAdjustEdit(context, this, ahandler, 4);
        mEditWtJg.setId(ID_EDITWTJG);
        mEditWtJg.setTextSize(nTxtSize);
        mEditWtJg.SetTdxType(3);
        mEditWtJg.SetUseGgMode(true);
        mEditWtJg.SetAdjustType(2);
        mEditWtJg.SetCurShowKeyBoardType(4);
        mEditWtJg.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        mEditWtJg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
        mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
        // When mWtslPopupWindow is at least 1, both edits show message text. changeWtslPopupWindow
        // uses this to display the order amount over the quantity box.
        if (mWtslPopupWindow >= 1) {
            mEditWtJg.setTextMessageFlag(true);
        }
        mEditWtJg.GetLayoutView().setBackgroundColor(nBackColor);
        mEditWtJg.setHighlightColor(Color.rgb(100, 100, 100));
        mEditWtJg.SetAdjustButtonData("0.001");
        if (mGgtWtFlag == 0) {
            mEditWtJg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
            mEditWtJg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            mEditWtJg.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
        } else {
            mEditWtJg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
            mEditWtJg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            mEditWtJg.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");
        }

        layoutLeft.addView(mEditWtJg.GetLayoutView(), LP_childlayout);

        // Info strip below the price. The ggt_info reply sets its rate value and the sccx_102
        // reply its change values.
        mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, 1, false);
        LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, LayoutParams.MATCH_PARENT);
        LP_GpInfo2.height = nCtrlHeight / 2;
        LP_GpInfo2.setMargins(nHMargin, 0, nHMargin, szItemHeight);
        layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);


        //委托数量editor框======================================================
        mEditAWtSl = new tdxAdjustEdit(context, this, ahandler, 4);
        mEditAWtSl.setTextSize(nTxtSize);
        mEditAWtSl.setId(V2JYVIEW_EDITWTSL);
        mEditAWtSl.SetTdxType(3);
        mEditAWtSl.SetAdjustType(1);
        mEditAWtSl.SetCurShowKeyBoardType(5);
        mEditAWtSl.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        mEditAWtSl.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
        mEditAWtSl.setHighlightColor(Color.rgb(100, 100, 100));
        mEditAWtSl.GetLayoutView().setBackgroundColor(nBackColor);
        if (mWtslPopupWindow >= 1) {
            // 显示错误提示样式
            mEditAWtSl.SetShowErrorPadding((int) (20 * tdxAppFuncs.getInstance().GetHRate()), (int) (5 * tdxAppFuncs.getInstance().GetVRate()), (int) (15 * tdxAppFuncs.getInstance().GetVRate()));
            mEditAWtSl.setTextMessageFlag(true);
            mEditAWtSl.SetErrorBackgroundAbove(tdxAppFuncs.getInstance().GetResDrawable("jy_sl_popup"));
            mEditAWtSl.SetErrorBackground(tdxAppFuncs.getInstance().GetResDrawable("jy_sl_popup"));
            mEditAWtSl.SetFocusShowErrorFlag(true);
        }
        mEditAWtSl.SetAdjustButtonData("100");
        if (mGgtWtFlag == 0) {
            mEditAWtSl.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
            mEditAWtSl.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
            mEditAWtSl.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
        } else {
            mEditAWtSl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
            mEditAWtSl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
            mEditAWtSl.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");
        }
        layoutLeft.addView(mEditAWtSl.GetLayoutView(), LP_childlayout);


        //可用 可买 每手
        LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3 / 2, LayoutParams.MATCH_PARENT);
        // 编辑框文字

        LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 编辑框左侧文字
        LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int) (40 * tdxAppFuncs.getInstance().GetHRate()), LayoutParams.MATCH_PARENT);

        mLabelKy = new tdxZdyTextView(context);
        mLabelKy.setTextColor(nLabelTxtColor);
        mLabelKy.setText("可用");
        mLabelKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
        mLabelKy.setLayoutParams(LP_Label);
        mLabelKy.setPadding(0, 0, 0, 0);

        mTxtKy = new tdxZdyTextView(context);
        mTxtKy.setLayoutParams(LP_Txt);
        mTxtKy.setTextColor(Color.rgb(64, 118, 184));
        mTxtKy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
        mTxtKy.setPadding(0, 0, 0, 0);

        LinearLayout LayoutKy = new LinearLayout(context);
        LayoutKy.setLayoutParams(LP_Layout);
        LayoutKy.addView(mLabelKy);
        LayoutKy.addView(mTxtKy);

        mLabelMsgs = new tdxZdyTextView(context);
        mLabelMsgs.setTextColor(nLabelTxtColor);
        mLabelMsgs.setText("每手");
        mLabelMsgs.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
        mLabelMsgs.setLayoutParams(LP_Label);
        mLabelMsgs.setPadding(0, 0, 0, 0);

        mTxtMsgs = new tdxZdyTextView(context);
        mTxtMsgs.setLayoutParams(LP_Txt);
        mTxtMsgs.setTextColor(Color.rgb(64, 118, 184));
        mTxtMsgs.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
        mTxtMsgs.setPadding(0, 0, 0, 0);

        LinearLayout LayoutMsgs = new LinearLayout(context);
        LayoutMsgs.setLayoutParams(LP_Layout);
        LayoutMsgs.addView(mLabelMsgs);
        LayoutMsgs.addView(mTxtMsgs);

        mLabelKm = new tdxZdyTextView(context);
        mLabelKm.setTextColor(nLabelTxtColor);
        mLabelKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
        mLabelKm.setLayoutParams(LP_Label);
        mLabelKm.setText("可买");
        mLabelKm.setPadding(0, 0, 0, 0);

        mTxtKm = new tdxZdyTextView(context);
        mTxtKm.setLayoutParams(LP_Txt);
        mTxtKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
        mTxtKm.setTextColor(Color.rgb(64, 118, 184));
        mTxtKm.setPadding(0, 0, 0, 0);
        mTxtKm.SetCommboxFlag(true);
        // Tapping the buyable text copies mKmsl as it is into the quantity edit, which puts in an
        // empty string before any reply.
        mTxtKm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditAWtSl != null)
                    mEditAWtSl.setText(mKmsl);
            }
        });

        LinearLayout LayoutKm = new LinearLayout(context);
        LayoutKm.setLayoutParams(LP_Layout);
        LayoutKm.addView(mLabelKm);
        LayoutKm.addView(mTxtKm);

        LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
        LP_RowLayout.setMargins(0, 0, 0, (int) (JD_MARGIN_B * 0.4));
        LinearLayout LayoutSec = new LinearLayout(context);
        LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
        LayoutSec.setLayoutParams(LP_RowLayout);
        LayoutSec.addView(LayoutKm);

        // Buy mode with GGTKYORMORE at 0 shows available funds next to the buyable quantity. Every
        // other case shows the lot size.
        if (mGgtWtFlag == 0 && tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(this.GetCurJyQsID(), "GGTKYORMORE", 0) == 0) {
            LayoutSec.addView(LayoutKy);
        } else {
            LayoutSec.addView(LayoutMsgs);
        }

        layoutLeft.addView(LayoutSec);

        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nChildHeight);
        LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
        mBtnOkBig = new tdxButton(mContext);
        // Checks in order: Funid is set, then no order is pending, then (when PROHIBITGGTWT is 1)
        // a category-40 account exists. Only after all three does ClickEnter(true) show the
        // confirmation. If there is no current user info, the permission check is passed over.
        mBtnOkBig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewFunid != null && !mViewFunid.isEmpty()) {
                    if (!mbLockJy) {
                        if (mProhibitGgtWtjy == 1) {//禁止使用此类交易
                            tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                            if (theV2JyUserInfo != null) {
                                // The permission check looks up category 40 only.
                                JyGdInfo gdInfo = theV2JyUserInfo.GetQueryGdInfoByZhlb40(40);
                                if (gdInfo == null) {
                                    tdxMessageBox("不具有沪港通（深港通）买卖权限，请先开通沪港通（深港通）权限!");
                                    return;
                                }
                            }
                        }
                        ClickEnter(true);
                    } else {
                        ToastTs("出现未知错误!");
                    }
                } else {
                    tdxMessageBox("业务类型初始化错误!");
                }
            }
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.SetFakeBoldText(true);
        mBtnOkBig.setTextSize((float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
        if (mGgtWtFlag == 0) {
            mBtnOkBig.SetResName("textbutton", "textbutton");
        } else {
            mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
        }
        layoutLeft.addView(mBtnOkBig, LP_btn);

        LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetWidth() * 2 / 3, LayoutParams.MATCH_PARENT);
        LP_Left.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
        layoutLeft.setLayoutParams(LP_Left);

        LinearLayout layoutWtTop = new LinearLayout(context);
        layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (0.5 * WtViewHeight));
        layoutWtTop.setLayoutParams(LP_layoutWtTop);
        layoutWtTop.addView(layoutLeft);

        LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
        // The quote panel fills the rest of the top row to the right of the entry column.
        layoutWtTop.addView(InitXxpkView(), LP_xxpk);

        RelativeLayout layoutWtBottom = new RelativeLayout(context);
        LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutWtBottom.setLayoutParams(LP_layoutWtBottom);

        setFuncAndName(mViewFunid);
        View theView = InitGuideView();
        if (theView != null) {
            LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutWtBottom.addView(theView, LP_GuideView);
        }

        Log.d("XXF", "买入界面装载完成GuideView" + this);

        LinearLayout layoutAll = new LinearLayout(context);
        layoutAll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, WtViewHeight);
        layoutAll.setLayoutParams(LP_layoutWtAll);

        layoutAll.addView(layoutWtTop);
        layoutAll.addView(layoutWtBottom);

        // The base layout's children, including mLayoutBottom, are dropped, so only this column
        // remains.
        layout.removeAllViews();
        layout.addView(layoutAll);
        layout.removeView(mLayoutBottom);

        InitCtrlInfo();
        // A code that arrived before the view was built starts the 178 lookup here.
        if (mJyGgtWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
            mJyGgtWtViewCtroller.ReqGghq178(mstrZqdm);
        }
        return layout;
    }

    // 委托价格或数量变化时，在数量框上提示委托金额
    private void changeWtslPopupWindow(String szID, String szText) {
        // Works only when mWtslPopupWindow is above 0. szText is the new value of the edit named
        // by szID, and the other factor is read from the other edit, so the result is price times
        // quantity whichever edit changed. For example, price changed to 3.5 with quantity 2000
        // shows 7000 (after TransfersNumberFormat) on the quantity box. An empty new value, one
        // that parses to 0 or less, or a product of 0 or less clears the text.
        if (mWtslPopupWindow > 0) {
            int parseId = tdxTransfersDataTypeUtil.GetParseInt(szID);
            double parseWtJg = tdxTransfersDataTypeUtil.GetParseDouble(szText);
            if (parseId == V2JYVIEW_EDITWTSL || parseId == ID_EDITWTJG) {
                if (szText == null || szText.isEmpty() || parseWtJg <= 0) {
                    if (mEditAWtSl != null) {
                        mEditAWtSl.SetErrorEditText(null, -1);
                    }
                } else {
                    //计算总金额
                    String szwtslOrJg;
                    if (parseId == ID_EDITWTJG) {
                        szwtslOrJg = mEditAWtSl.getText().toString();
                    } else {
                        szwtslOrJg = mEditWtJg.getText().toString();
                    }
                    String ErrorText = TransfersNumberFormat(tdxTransfersDataTypeUtil.GetParseDouble(szwtslOrJg) * parseWtJg);
                    if (ErrorText != null && !ErrorText.isEmpty()
                            && !(tdxTransfersDataTypeUtil.GetParseDouble(ErrorText) <= 0)) {
                        mEditAWtSl.SetErrorEditText(ErrorText, -1);
                    } else {
                        mEditAWtSl.SetErrorEditText(null, -1);
                    }
                }
            }
        }
    }

    /**
     * Sets the buy or sell label, hints and button text. It must run after InitView has created
     * the controls, and it runs again after a new code arrives.
     */
    public void InitCtrlInfo() {
        if (mGgtWtFlag == 0) {
            tdxColorSetV2.getInstance().GetMiscColor("Up");
            mLabelKm.setText("可买");
            mEditWtJg.setHint("买入价");
            mBtnOkBig.setText("买入");
            mEditAWtSl.setHint("买入量");

        } else {
            mLabelKm.setText("可卖");
            mEditWtJg.setHint("卖出价");
            mBtnOkBig.setText("卖出");
            mEditAWtSl.setHint("卖出量");

        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (mJyGgtWtViewCtroller != null) {
            mJyGgtWtViewCtroller.onViewClick(v);
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if (param != null) {
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int AnsID = Integer.valueOf(param.getParamByNo(1));
                    // Only an answer of 1 to dialog 8194 places the order: the base's onNotify
                    // calls OnWtjy. That dialog is the confirmation text built by ClickEnter, so
                    // OnWtjy is reached only after the user confirms.
                    if (AnsID == 1) {
                        switch (DialogId) {
                            case 8194:
                                break;
                        }
                    }
                }
                break;

            // Price or quantity edit change. The amount popup is refreshed first. Then, only for
            // the price edit with a code set and a price above 0.01, the price step becomes
            // CalcGgWtjg's result and the buyable quantity is requested again at the new price.
            // Text that fails to parse leaves nID -1, so nothing is requested.
            case 1342177419:
                if (param != null && mJyGgtWtViewCtroller != null) {

                    String szID = param.getParamByNo(0);
                    String szWtJg = param.getParamByNo(1);
                    if (szID == null || szWtJg == null || szID.length() == 0 || szWtJg.length() == 0) {
                        break;
                    }
                    changeWtslPopupWindow(szID, szWtJg);
                    int nID = -1;
                    float fWtJg = (float) 0.0;

                    try {
                        nID = Integer.valueOf(szID);
                        fWtJg = Float.parseFloat(szWtJg);
                    } catch (Exception e) {
                    }
                    if (nID == ID_EDITWTJG && mstrZqdm != null && mstrZqdm.length() > 0 && (float) 0.01 < fWtJg) {
                        if (mEditWtJg != null) {
                            String wtjg = CalcGgWtjg(szWtJg);
                            if (wtjg != null && !wtjg.isEmpty()) {
                                try {
                                    mEditWtJg.SetAdjustButtonData(wtjg);
                                    mJyGgtWtViewCtroller.ReqKmInfo(mstrZqdm, mTdxMmbz, mWtTdxBjfs.mBjfsNo, szWtJg, mCurZhlb);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                break;
            // Sets the price edit's step straight from the second parameter when the first names
            // the price edit and a code is set.
            case 1342177425:
                if (param != null) {
                    String szID = param.getParamByNo(0);
                    String DialogId = param.getParamByNo(1);
                    int intValue;
                    try {
                        intValue = Integer.valueOf(szID);
                    } catch (Exception e) {
                        break;
                    }
                    if (intValue == ID_EDITWTJG && mstrZqdm != null && mstrZqdm.length() > 0) {
                        if (mEditWtJg != null) {
                            mEditWtJg.SetAdjustButtonData(DialogId + "");
                        }
                    }
                }
                break;
            // A new code is chosen. Controls are cleared before the code is stored. A non-null
            // code whose length is not 5 shows an error and returns 0 without the base handler.
            // Otherwise the quote method goes back to the first GGT entry, the 178 list is
            // requested and the labels are refreshed.
            case 1342177429:
                CleanCtrl();
                //清空版面数据
                String szCode = param.getParamByNo(0);
                mstrZqdm = szCode;
                if (szCode != null && szCode.length() != 5) {
                    ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("业务类型错误"));
                    return 0;
                }
                if (mJyGgtWtViewCtroller != null) {
                    mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGgtWtfs().get(0);
                    mJyGgtWtViewCtroller.ReqGghq178(mstrZqdm);
                }
                InitCtrlInfo();
                break;
            // Fills in the whole buyable quantity truncated to an integer. For example, mKmsl
            // 1234.0 gives 1234, and an empty mKmsl gives 0. Text that fails to parse leaves the
            // quantity unchanged.
            case 1342177433:
                String kmsl = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl = mKmsl;
                }
                try {
                    double nKmsl = Double.valueOf(kmsl);
                    if (mEditAWtSl != null)
                        mEditAWtSl.setText((int) nKmsl + "");
                } catch (Exception e) {
                }
                break;
            // Half the buyable quantity in whole lots. For example, mKmsl 5000 with lot 400 is 12
            // lots, halved to 6, so 2400. With fewer than two whole lots, such as mKmsl 500 and
            // lot 400, this gives 1 / 2 = 0, so 0.
            case 1342177434:
                String kmsl1 = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl1 = mKmsl;
                }
                try {
                    double nKmsl = Double.valueOf(kmsl1);
                    int szKmsl = (int) (nKmsl / (double) mZxjygs);
                    if (mEditAWtSl != null) {
                        int szKms = szKmsl / 2;
                        if (szKms < 1 && szKms > 0)
                            szKms = 1;
                        mEditAWtSl.setText((szKms * mZxjygs) + "");
                    }
                } catch (Exception e) {
                }
                break;
            // Same as the half case with a divisor of 3. For example, mKmsl 3000 with lot 100 is
            // 30 lots, so 10 lots, or 1000.
            case 1342177435:
                String kmsl2 = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl2 = mKmsl;
                }
                try {
                    double nKmsl = Double.valueOf(kmsl2);
                    int szKmsl = (int) (nKmsl / (double) mZxjygs);
                    if (mEditAWtSl != null) {
                        int szKms = szKmsl / 3;
                        if (szKms < 1 && szKms > 0)
                            szKms = 1;
                        mEditAWtSl.setText((szKms * mZxjygs) + "");
                    }
                } catch (Exception e) {
                }
                break;
            // Same as the half case with a divisor of 4. For example, mKmsl 3000 with lot 100 is
            // 30 lots, so 7 lots, or 700.
            case 1342177436:
                String kmsl3 = "0";
                if (mKmsl != null && mKmsl.length() > 0) {
                    kmsl3 = mKmsl;
                }
                try {
                    double nKmsl = Double.valueOf(kmsl3);
                    int szKmsl = (int) (nKmsl / (double) mZxjygs);
                    if (mEditAWtSl != null) {
                        int szKms = szKmsl / 4;
                        if (szKms < 1 && szKms > 0)
                            szKms = 1;
                        mEditAWtSl.setText((szKms * mZxjygs) + "");
                    }
                } catch (Exception e) {
                }
                break;
            // Only refreshes the amount popup. With no code, or a missing id or value, it returns
            // 0 and the base handler does not run.
            case 1342177458:
                if (param != null) {
                    if (mstrZqdm != null && mstrZqdm.length() > 0) {
                        String szID = param.getParamByNo(0);
                        String szWtJg = param.getParamByNo(1);
                        if (szID == null || szWtJg == null || szID.length() == 0) {
                            return 0;
                        }
                        changeWtslPopupWindow(szID, szWtJg);
                    } else {
                        return 0;
                    }
                }
                break;
        }

        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    @Override
    public String GetJavaViewInfo(int nInfoType) {
        return super.GetJavaViewInfo(nInfoType);
    }

    /**
     * Accepts only codes exactly 5 characters long. Controls are cleared first, so a rejected code
     * leaves empty fields. It drops the chosen shareholder code and requests the 178 list, then
     * passes a negative set code to the base as 71.
     */
    @Override
    protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetCode) {
        CleanCtrl();
        if (szCode == null || szCode.length() != 5) {
            tdxMessageBox("该证券暂不支持此交易.");
            return;
        }

        mCurDMGdInfo = "";
        mstrZqdm = szCode;
        mJyGgtWtViewCtroller.ReqGghq178(mstrZqdm);
        super.SetCodeInfo(szCode, nRzrqFlag, (nSetCode < 0) ? 71 : nSetCode);
    }

    /**
     * On reactivation it re-requests the 178 list when a code is set and JYGGTSDX is not 1. It
     * also hides the custom keyboard if it is showing.
     */
    @Override
    public void tdxActivity() {
        Log.d("XXF", "==tdxActivity==");
        if (mJyGgtWtViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
            if(mJywtCheckUpSdx != 1)
                mJyGgtWtViewCtroller.ReqGghq178(mstrZqdm);
        }
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null) {
            if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
                tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
            }
        }

        super.tdxActivity();
    }

    /**
     * Reads the mode, shareholder code, code (zqdm, or ZQCODE when zqdm is missing or empty) and
     * account category from the bundle. Funid is taken only for the two order types. Any other
     * value leaves mViewFunid as it was, which is empty at first and blocks the submit button.
     */
    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data != null) {
            mGgtWtFlag = data.getInt("ggtwtflag");
            if (mGgtWtFlag == 0)
                mTdxMmbz = 0;
            else
                mTdxMmbz = 1;

            mCurDMGdInfo = data.getString("GDDM");
            mstrZqdm = data.getString("zqdm");
            if (mstrZqdm == null || mstrZqdm.isEmpty())
                mstrZqdm = data.getString("ZQCODE");
            mCurZhlb = tdxTransfersDataTypeUtil.GetParseInt(data.getString("ZHLB"));
        }
        if (mTdxBaseItemInfo != null) {
            String szFunid = mTdxBaseItemInfo.getRunParamValue("Funid");
            if (szFunid != null && !szFunid.isEmpty()) {
                if (szFunid.equals("TM_GHGTMR")) {
                    mViewFunid = "TM_GHGTMR";
                } else if (szFunid.equals("TM_GHGTMC")) {
                    mViewFunid = "TM_GHGTMC";
                }
            }
        }
    }

    protected void DisableCtrl() {
    }

    protected void EnableCtrl() {
    }

    /**
     * A non-empty price picked from the quote panel goes into the price edit before the base
     * handling.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void SetFromXxpkPrice(String price) {
        if (mEditWtJg != null) {
            if (price != null && price.length() > 0) {
                mEditWtJg.setText(price);
            }
        }
        super.SetFromXxpkPrice(price);
    }

    @Override
    protected void ProcessTdxEditChange(int nEditId, String szData) {
        super.ProcessTdxEditChange(nEditId, szData);
    }

    /**
     * Clears the entry fields, name, buyable text, the 178 rows and the account category. Unlike
     * CleanViewData, it keeps mstrZqdm, mKmsl, the steps and the available-funds text.
     */
    protected void CleanCtrl() {
        //清空控件数据
        if (mEditWtJg != null)
            mEditWtJg.setText("");
        if (mEditAWtSl != null)
            mEditAWtSl.setText("");
        if (mEditGpdm != null)
            mEditGpdm.setText("");
        if (mJyWtGgInfo2 != null) {
            mJyWtGgInfo2.CleanCont();
        }
        if (mTextGpmc != null)
            mTextGpmc.setText("");
        if (mTxtKm != null)
            mTxtKm.setText("");
        if (mGhgtInfoList != null) {
            mGhgtInfoList.clear();
        }
        mCurZhlb = -1;
    }

    /**
     * Handles controller replies by type string. The types are tested one after another with
     * separate ifs and then passed to the base. The exceptions are a 178 reply with an unsupported
     * row count and an order reply with mWtjyCleanData 1, which return 0 without the base.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm) {
        if (strType == null) {
            return 0;
        }

        if (strType.equals("scinfo_178")) {
            int nNum = theJIXComm.GetTotalReturn();

            theJIXComm.MoveToFirst();
            if (mGhgtInfoList != null) {
                mGhgtInfoList.clear();
            }
            // Rows are read from 1 to nNum. Each row's category, code and name go into one
            // GhgtInfo.
            for (int i = 1; i <= nNum; i++) {
                theJIXComm.MoveToLine(i);
                int szZhlb = theJIXComm.GetItemLongValueFromID(125);//账号类别
                String szCode = theJIXComm.GetItemValueFromID(140);//证券代码
                String szZqmc = theJIXComm.GetItemValueFromID(141);//证券名称
                GhgtInfo curGhgtInfo = new GhgtInfo();
                curGhgtInfo.setSzCode(szCode);
                curGhgtInfo.setSzZhlb(szZhlb);
                curGhgtInfo.setSzZqmc(szZqmc);
                mGhgtInfoList.add(curGhgtInfo);
            }

            // One row: its category is used directly and the 1452 info is requested.
            if (mGhgtInfoList.size() == 1) {
                GhgtInfo curInfo = mGhgtInfoList.get(0);
                if (curInfo != null) {
                    SetGpInfo(curInfo.szZhlb);
                    mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "", mCurZhlb);
                }
            } else if (mGhgtInfoList.size() == 2) {
                //如果可以沪深都可以
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if (theV2JyUserInfo != null) {
                    JyGdInfo gdInfo40 = theV2JyUserInfo.GetHsgtInfoByZhlb(40);
                    JyGdInfo gdInfo41 = theV2JyUserInfo.GetHsgtInfoByZhlb(41);
                    if (gdInfo40 != null && gdInfo41 != null) {
                        // With both accounts, buy mode asks the user to choose. Sell mode uses the
                        // bundle's shareholder code if the category is already 40 or 41 and that
                        // code matches an account. Otherwise it asks.
                        if (mGgtWtFlag == 0) {
                            ShowViewQueryHqGpdmDialog(1);
                        } else {//选择股东代码
                            if (!TextUtils.isEmpty(mCurDMGdInfo) && (mCurZhlb == 40 || mCurZhlb == 41)) {
                                JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(mCurDMGdInfo, mCurZhlb);
                                if (gdInfo != null) {
                                    theV2JyUserInfo.SetCurGdInfo(gdInfo);
                                    mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm, mTdxMmbz,
                                            mWtTdxBjfs.mBjfsNo, "", mCurZhlb);
                                } else {
                                    ShowViewQueryHqGpdmDialog(1);
                                }
                            } else {
                                ShowViewQueryHqGpdmDialog(1);
                            }
                        }
                    } else if (gdInfo40 != null && gdInfo41 == null) {//直接沪港通下单
                        SetGpInfo(40);
                        mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm, mTdxMmbz,
                                mWtTdxBjfs.mBjfsNo, "", 40);
                    } else if (gdInfo41 != null && gdInfo40 == null) {
                        SetGpInfo(41);
                        mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm, mTdxMmbz,
                                mWtTdxBjfs.mBjfsNo, "", 41);
                    } else {
                        // With neither account, the info is still requested with category -1, and
                        // a no-account message is shown.
                        mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm, mTdxMmbz,
                                mWtTdxBjfs.mBjfsNo, "", -1);
                        tdxMessageBox("无沪深港通股东账户.");
                    }
                } else {
                    tdxAppFuncs.getInstance().ToastTs("登陆信息错误,请尝试重新登陆.");
                }
            } else {
                // Zero rows, or more than two, means the code cannot be traded here.
                tdxMessageBox("该证券暂不支持此交易.");
                return 0;
            }
        }
        if (strType.equals("ggt_info")) {
            // The price field is read. An empty value keeps the previous mWtjg.
            String nWtjg = theJIXComm.GetItemValueFromID(145);
            if (nWtjg != null && nWtjg.length() != 0) {
                mWtjg = nWtjg;
            }
            // The step is derived from mWtjg. The adjust buttons take it only when it is above
            // 0.01.
            String szCalcGgWtjg = CalcGgWtjg(mWtjg);
            //设置价格精度
            mEditWtJg.SetFloatStep(Float.valueOf(szCalcGgWtjg));
            if (mEditWtJg != null && Float.valueOf(szCalcGgWtjg) > 0.01)
                mEditWtJg.SetAdjustButtonData(szCalcGgWtjg);

            String nZxjygs = theJIXComm.GetItemValueFromID(187);
            mstrZqmc = theJIXComm.GetItemValueFromID(141);
            if (mTextGpmc != null) {
                mTextGpmc.setText(mstrZqmc);
            }
            if (mEditGpdm != null) {
                mEditGpdm.setText(mstrZqdm);
            }

            // Reports the code and name back with market code 71 once the name is known.
            SendCallBackMsg(mstrZqdm, mstrZqmc ,"71");

            SetCurPange(1);
            mEditWtJg.setText(mWtjg);
            mszKyzj = theJIXComm.GetItemValueFromID(301);
            String strKmsl = theJIXComm.GetItemValueFromID(201);
            String strHl = theJIXComm.GetItemValueFromID(278);

            if (mszKyzj == null || mszKyzj.length() == 0) {
                mszKyzj = "";
            }
            mTxtKy.setText(mszKyzj + " 元");
            mTxtMsgs.setText(nZxjygs + " 股");

            // Integer.parseInt throws NumberFormatException if the lot-size text is not a whole
            // number.
            if (mEditAWtSl != null) {
                if (nZxjygs != null && nZxjygs.length() > 0) {
                    mZxjygs = Integer.parseInt(nZxjygs);
                    mEditAWtSl.SetAdjustButtonData(nZxjygs);
                }
            }
            if (strKmsl == null || strKmsl.length() == 0) {
                strKmsl = "";
            }
            mKmsl = strKmsl;
            mTxtKm.setText(strKmsl + " 股");
            if (mJyWtGgInfo2 != null) {
                mJyWtGgInfo2.SetHl(strHl);
            }
            // When the reply had no lot size, mZxjygs keeps its previous value for the step.
            mEditAWtSl.SetIntStep(mZxjygs);

            // The 102 quote is requested only after ggt_info, so the change display follows the
            // info reply.
            mJyGgtWtViewCtroller.ReqGghq102(mstrZqdm);
        }
        if (strType.equals("sccx_102")) {
            // Passes the two values read into strNow and strClose to the info strip for the change
            // display.
            String strNow = theJIXComm.GetItemValueFromID(949);
            String strClose = theJIXComm.GetItemValueFromID(946);
            if (mJyWtGgInfo2 != null) {
                mJyWtGgInfo2.SetZf(strNow, strClose, 3);
            }
        }

        // Reply to ReqKmInfo after a price change. It updates only mKmsl and its label.
        if (strType.equals("ggtmk_info")) {
            String strKmsl = theJIXComm.GetItemValueFromID(201);
            if (strKmsl == null || strKmsl.length() == 0) {
                strKmsl = "";
            }
            mKmsl = strKmsl;
            mTxtKm.setText(strKmsl + " 股");
        }

        // 港股通委托的返回
        if (strType.equals("ggt_wtjy")) {
            theJIXComm.MoveToFirst();
            String strRetInfo = theJIXComm.GetItemValueFromID(149);
            mEditAWtSl.setText("");
            if (strRetInfo.length() == 0) {
                String strWtbh = theJIXComm.GetItemValueFromID(146);
                tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
            } else {
                tdxMessageBox(strRetInfo);
            }

            if (mWtjyCleanData == 1) {
                CleanViewData();
                return 0;
            }

            mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm,mTdxMmbz,mWtTdxBjfs.mBjfsNo, mWtjg,mCurZhlb);
        }

        // Order acknowledgement. It clears the pending lock and closes the waiting dialog opened
        // by OnWtjy.
        if (strType.equals("FLAG_RECEWT")) {
            mbLockJy = false;
            DismissJywtDialog();
        }

        return super.SetViewInfo(strType, theJIXComm);
    }

    @Override
    public void CleanViewData() {
        //清空版面数据
        if (mEditWtJg != null) {
            mEditWtJg.SetAdjustButtonData("0.001");
            mEditWtJg.setText("");//买入价格
        }
        if (mEditAWtSl != null) {
            mEditAWtSl.setText("");//买入数量
            mZxjygs = 100;
            mEditAWtSl.SetAdjustButtonData(mZxjygs + "");//买入数量
            mEditAWtSl.SetIntStep(mZxjygs);
        }
        if (mEditGpdm != null) {
            mEditGpdm.setText("");
        }
        if (mTextGpmc != null) {
            mTextGpmc.setText("");
        }
        if (mTxtKm != null) {
            mTxtKm.setText("");
        }
        if (mTxtKy != null) {
            mTxtKy.setText("");
        }
        if (mJyWtGgInfo2 != null) {
            mJyWtGgInfo2.CleanCont();
        }
        if (mTxtMsgs != null) {
            mTxtMsgs.setText("");
        }
        mszKyzj = "";
        mstrZqdm = "";
        mKmsl = "";
        super.CleanViewData();
    }

    /**
     * Records the category and sets the user's current shareholder account. With a shareholder
     * code from the bundle, it matches by code and category, falling back to category alone with
     * no toast. Without one, it matches by category and shows a toast naming the market when none
     * is found. Without user info it changes only mCurZhlb.
     */
    private void SetGpInfo(int nSetCode){
        mCurZhlb = nSetCode;
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            if (mCurDMGdInfo != null && mCurDMGdInfo.length() > 0) {
                //如果选择了不同的股东代码，则重新设置下单的代码和资金信息
                JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByGddm(mCurDMGdInfo, nSetCode);
                if (gdInfo != null) {
                    theV2JyUserInfo.SetCurGdInfo(gdInfo);
                } else {
                    gdInfo = theV2JyUserInfo.GetHsgtInfoByZhlb(nSetCode);
                    if (gdInfo != null) {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                    }
                }
            } else {
                JyGdInfo gdInfo = theV2JyUserInfo.GetHsgtInfoByZhlb(nSetCode);
                if (gdInfo != null) {
                    theV2JyUserInfo.SetCurGdInfo(gdInfo);
                } else {
                    if (nSetCode == 40) {
                        tdxAppFuncs.getInstance().ToastTs("无沪港通股东账户.");
                    } else if (nSetCode == 41) {
                        tdxAppFuncs.getInstance().ToastTs("无深港通股东账户.");
                    } else {
                        tdxAppFuncs.getInstance().ToastTs("无港股通股东账户.");
                    }
                }
            }
        }
    }

    /**
     * Applies the category passed in, then requests the 1452 info for the current code. Nothing
     * happens here without the controller.
     */
    @Override
    public void SetChooesGpdm(int nSetCode)
    {
        super.SetChooesGpdm(nSetCode);

        if(mJyGgtWtViewCtroller != null){
            SetGpInfo(nSetCode);
            mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm,mTdxMmbz,mWtTdxBjfs.mBjfsNo, "",mCurZhlb);
        }
    }

    /**
     * A category of 0 or less is rejected with a toast. Otherwise it clears the controls, takes
     * the code without a length check and requests the info for the given category.
     */
    @Override
    public void SetGCodeInfo(String szCode, int bZhlb)
    {
        super.SetGCodeInfo(szCode, bZhlb);
        if (bZhlb <= 0) {
            tdxAppFuncs.getInstance().ToastTs("账号类别未知.");
            return;
        }

        if(mJyGgtWtViewCtroller != null){
            CleanCtrl();
            mstrZqdm = szCode;
            SetGpInfo(bZhlb);
            mJyGgtWtViewCtroller.ReqGgtInfo1452(mstrZqdm,mTdxMmbz,mWtTdxBjfs.mBjfsNo,"",mCurZhlb);
        }
    }

    /**
     * Checks code, price and quantity in that order. It toasts the first one that is empty and
     * returns an empty string. Otherwise it builds the confirmation text from mode, category, name
     * and code, price, quantity and quote method, and shows the dialog only when showDialog is
     * true. It returns the text either way, so callers can use it without the dialog.
     */
    public String ClickEnter(boolean showDialog) {
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();
        String szCont = "";

        if (mEditGpdm.getText() != null)
        {
            String szGpdm = mEditGpdm.getText().toString().trim();

            // A code equal to the hint text counts as missing.
            if (szGpdm.length() == 0 || szGpdm.equals(TOAST_GPDM))
            {
                ToastTs("请输入股票代码");
                return "";
            } else if (szWtjg.length() == 0)
            {
                ToastTs("请输入委托价格");
                return "";
            } else if (szWtsl.length() == 0)
            {
                ToastTs("请输入委托数量");
                return "";
            } else
            {
                String szQrTs = "如果股东代码有误，请选择正确的股东代码。\r\n";
                String szMmfx;
                if (mGgtWtFlag == 0)
                {
                    // A category other than 40 or 41 yields the unknown-operation label, but
                    // confirmation still goes ahead.
                    if(mCurZhlb == 40)
                        szMmfx = "沪港通买入";
                    else if(mCurZhlb == 41)
                        szMmfx = "深港通买入";
                    else
                        szMmfx = "操作未知";
                } else
                {
                    if(mCurZhlb == 40)
                        szMmfx = "沪港通卖出";
                    else if(mCurZhlb == 41)
                        szMmfx = "深港通卖出";
                    else
                        szMmfx = "操作未知";
                }

                String szJldw = "股";

                szCont = "操作类别：" + "\r\r" + szMmfx +
                        "\r\n\r\n证券代码：" + "\r\r" + mstrZqmc + "  " + mstrZqdm +
                        "\r\n\r\n委托价格：" + "\r\r" + szWtjg +
                        "\r\n\r\n委托数量：" + "\r\r" + szWtsl + szJldw +
                        "\r\n\r\n报价方式：" + "\r\r" + mWtTdxBjfs.mstrBjfsDes +
                        "\r\n\r\n" + szQrTs;
                if (showDialog) {
                    ShowViewEditDialog("请确认以下信息", szCont, "取消", "确认");
                }
            }
        } else
        {
            ToastTs("请输入股票代码");
            szCont = "";
        }
        return szCont;
    }

    @Override
    public void OnWtjy()
    {
        // A plain call carries no risk-check result, so with JYGGTSDX 1 a buy first starts the
        // check.
        OnWtjy(0,null);
    }

    @Override
    public void OnWtjy(int nIsCheckUpSdx,tdxT2EEReuslt szSdxT2EEReuslt)
    {
        String szWtjg = mEditWtJg.getText().toString().trim();
        String szWtsl = mEditAWtSl.getText().toString().trim();

        if(!mbLockJy)
        {//上一次委托返回之后再发送委托
            if(mJywtCheckUpSdx == 1 && mGgtWtFlag == 0 && nIsCheckUpSdx == 0){
                String szPageID = "";
                if(mTdxBaseItemInfo != null){
                    szPageID = mTdxBaseItemInfo.GetSDXPageID();
                }
                JyCheckUpSdx(szPageID, SdxParam(szPageID));
            }else {
                mbLockJy = true;
                if(mTdxJywtDialog != null && !mTdxJywtDialog.isShowing()){
                    mTdxJywtDialog.show();
                }
                mJywtHandler.sendEmptyMessageDelayed(16, 30000);
                JSONObject theJsonParam = new JSONObject();
                // With JYGGTSDX 1, the check result's F1217 and F1284 items go in under keys 1217
                // and 1284. A null result, as for sells, which skip the check, sends empty
                // strings.
                if(mJywtCheckUpSdx == 1) {
                    String remark = "";
                    String messageTitle = "";
                    if(szSdxT2EEReuslt != null){
                        remark = szSdxT2EEReuslt.GetReturnItem("F1217");
                        messageTitle = szSdxT2EEReuslt.GetReturnItem("F1284");
                    }
                    try {
                        theJsonParam.put("1217",remark);
                        theJsonParam.put("1284",messageTitle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mJyGgtWtViewCtroller.ReqGgtWtjy1450(mstrZqdm, mTdxMmbz, szWtjg, szWtsl, mWtTdxBjfs.mBjfsNo, mCurZhlb,theJsonParam.toString());
            }
        }
    }
    /**
     * Risk-check parameters: buy/sell flag, the code under two keys, the quote-method number, a
     * fixed check name and the page id. A JSON error is printed and leaves a partial object.
     */
    private String SdxParam(String szPageid) {
        JSONObject theJsonParam = new JSONObject();
        try {
            theJsonParam.put("130", mTdxMmbz);
            theJsonParam.put("140", mstrZqdm);
            theJsonParam.put("391", mstrZqdm);
            theJsonParam.put("166", mWtTdxBjfs.mBjfsNo);
            theJsonParam.put("1217", "SDX.CHECK_RISK_PRODUCTCODE,");
            theJsonParam.put("362", szPageid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return theJsonParam.toString();
    }
    @Override
    public void SetTdxBjfs(tdxBjfsMan.tdxBjfs tdxBjfs) {
        if (tdxBjfs != null) {
            mWtTdxBjfs = tdxBjfs;
            mCommBjfs.setText(mWtTdxBjfs.mstrBjfsDes);
        }
    }

    @Override
    public void ExitView() {
        super.ExitView();
    }

    @Override
    public void setWtjg(String nWtjg)
    {
        if (mEditWtJg != null)
        {
            mEditWtJg.setText(nWtjg);
        }
        super.setWtjg(nWtjg);
    }

    /**
     * One row of the scinfo_178 reply: code, name and account category, where the category is -1
     * until set. SetViewInfo reads szZhlb directly to pick the category.
     */
    class GhgtInfo {
        public GhgtInfo() {
        }

        public String getSzZqmc() {
            return szZqmc;
        }

        public void setSzZqmc(String szZqmc) {
            this.szZqmc = szZqmc;
        }

        public String getSzCode() {
            return szCode;
        }

        public void setSzCode(String szCode) {
            this.szCode = szCode;
        }

        public int getSzZhlb() {
            return szZhlb;
        }

        public void setSzZhlb(int szZhlb) {
            this.szZhlb = szZhlb;
        }

        String szZqmc = "";
        String szCode = "";
        int szZhlb = -1;
    }
}
