/*
 * Drives a screen for lending cash through a repurchase order, with a yield edit, an amount edit,
 * an estimated-earnings line, a three-step date timeline and a quote panel. setBundleData supplies
 * the code and market, and InitView builds the layout and fires the first quote request.
 * SetViewInfo then chains the replies: "sccx_102" loads market info and picks units before
 * requesting "zqxx_1124"; that reply fills the days and dates and requests "jskms_110", which sets
 * the lendable amount. ClickEnter validates and shows a confirmation, and OnWtjy converts yuan to
 * a quantity, locks and sends the order. "gpwt_202" reports the result and re-queries, and
 * "FLAG_RECEWT" unlocks.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxT2EEReuslt;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Fields such as mHandler, mBtnOkBig, mGdInfo, mCommGddm and mCurDMGdInfo are not declared here,
 * so they come from the base class, along with the dialog and toast helpers this class calls.
 */
public class V2JyGznhgView extends V2JyWtBaseViewPt{
	/**
	 * View IDs given to the two edits; onNotify compares its first parameter against them to
	 * decide which estimate formula to run.
	 */
	private final int ID_EDITNHSYL = 10;
	private final int ID_EDITJCJE = 11;
	private RelativeLayout mLayout = null;
	private V2JyGznhgViewCtroller mJyGznhgViewCtroller = null;
	private TimeLineRecyclerAdapter mTimeLineRecyclerAdapter = null;
	private  tdxAdjustEdit mEditNhsyl = null;
	private  tdxAdjustEdit mEditJcje = null;
	private tdxZdyTextView mTxtKj = null;
	private tdxZdyTextView mTxtYjsy = null;

	/**
	 * Set to true in OnWtjy just before an order is sent and cleared only by the "FLAG_RECEWT"
	 * reply; while it is true the big button shows a toast instead of the confirmation, and OnWtjy
	 * sends nothing.
	 */
	private boolean mbLockJy = false; // 上次交易是否出现未知错误 true则需要查询委托再进行必要操作 false正常不干预
	
	/**
	 * Private and assigned nowhere else in this class, so it stays 1; SetViewInfo therefore takes
	 * item 910 for the first price level, and "jskms_110" is requested with the -1 argument.
	 */
	private int mbIsBuy = 1; // 0卖出 1买入
	private String mstrZqdm = "";

	/**
	 * Comes from the bundle ("setcode", then "ZQSETCODE"), or from item 100 of the "sccx_102"
	 * reply when still -1; the value 1 selects the 100000-yuan step and minimum, and any other
	 * value selects 1000.
	 */
	private int mSetCode = -1; //市场id
	private String mstrZqmc = "";
	private tdxScinfo2 mScInfo2 = null;//当前所需股票市场信息
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;//当前委托回购报价方式
	/**
	 * Reset to 1 by ResetJyData and passed as the direction on the 1124 request and on the order;
	 * ClickEnter labels only the value 1, so any other value shows "ERR!" in the confirmation.
	 */
	private int mTdxMmbz = 1;
	/**
	 * Filled in the "sccx_102" branch from the first price level, then item 949, then item 946; it
	 * seeds the yield edit and is sent with the "jskms_110" request.
	 */
	private String mszCxjg110 = ""; // 当前价格
	/**
	 * When 1, the direction flag passed to ReqGzhgJskms110 is inverted (0 becomes 1 for the buy
	 * side).
	 */
	private int mGzHgFlag = 0; // 为1时买卖标志取反
	/**
	 * These six unit flags are read from the trade config in InitView; the "sccx_102" branch and
	 * exchangeableBase read them to pick display units and convert quantities.
	 */
	private int mSHGZBddw = 0; //上海挂报单单位
	private int mSZGZBddw = 0; //深圳挂报单单位
	private int mSHKmsl = 0; //上海可买数量单位
	private int mSZKmsl = 0; //深圳可买数量单位
	private int mSHGzbz = 0; //上海国债标准  如果为1，则上海挂报单的数量乘以10
	private int mSZGzbz = 0; //深圳国债标准  如果为1，则深圳挂报单的数量乘以10
	/**
	 * Set from item 301 of the "zqxx_1124" reply; an empty value becomes "0" before it is sent on
	 * the "jskms_110" request.
	 */
	private String mszKyzj = "0.0"; // 可用资金110
	/**
	 * Holds the quantity from the "jskms_110" reply after exchangeableBase conversion; multiplying
	 * it by mConversionUnit gives yuan. AfterWtJy empties it until the next reply.
	 */
	private String mKmsl = "";
	/**
	 * A day count kept as text, taken from the bundle key "ZKTS" or from item 1092 of the 1124
	 * reply; both estimate formulas parse it as an int.
	 */
	private String mszGzzktsToast = "0"; //占款天数
	/**
	 * 0, 1 or 2 as chosen by SureJydw; any nonzero value makes OnWtjy send the extended order
	 * request, which carries this value.
	 */
	private int mstrJydw = 0; // 交易单位
	/**
	 * 0 shows a plain message after an order; any other value shows a two-button dialog tagged
	 * DIALOG_TYPE_WTJY_BTN_OK, and its first button opens mWtjyBtnOkPTDrWtHtml.
	 */
	private int mWtjyBtnOk = 0; // 委托过程弹窗
	private String mWtjyBtnOkPTDrWtHtml = ""; // 委托成功后查询委托的页面
	private int mJywtAddZxg = 0; // 委托添加自选
	private int mSellAddZxg = 0; // 卖出委托是否加入自选
	private final static int DIALOG_TYPE_WTJY_BTN_OK = 16;
	private final static int DIALOG_TYPE_WTJY_HGZKTS_TOAST = 17;
	/**
	 * Level labels passed to InitXxpkView, five for each side of the quote panel.
	 */
	private String[] mszBuyArr = { "借入1", "借入2", "借入3", "借入4", "借入5" };
	private String[] mszSellArr = { "借出1", "借出2", "借出3", "借出4", "借出5" };
	private tdxTextView mLabelZktsnum = null;
	private tdxTextView mLabelZkts = null;
	private String mszCnmc = "";
	private JyTipsPopupWindow mJyTipsPopupWindow = null;

	//换算单位
	private int mConversionUnit = 100;
	/**
	 * The controller is registered by name here so that InitView can cast mV2JyViewCtroller; an
	 * empty tdxScinfo2 is created so that isValidate checks work before any reply arrives.
	 */
	public V2JyGznhgView(Context context) {
		super(context);
		SetJyViewV3Ctroller("V2JyGznhgViewCtroller");
		mScInfo2 = new tdxScinfo2();
		mbV2JyGznhgViewFlag = true;
	}

	/**
	 * Builds a two-line top bar: name and code, then the account subtitle, or the trade type name
	 * when no user is current. A non-empty Chinese name replaces the plain name, and nothing is
	 * set when the code is null.
	 */
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if (mstrZqdm == null) {
			return;
		}
		String szPhoneTobBarTxt;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		String szTitle;
		if (theV2JyUserInfo == null) {
			szTitle = tdxJyInfo.mTdxJyInfoMan.GetCurJyTypeName();
		} else {
			szTitle = theV2JyUserInfo.GetJyTopBarSubTitle();
		}
		szPhoneTobBarTxt = mstrZqmc + " " + mstrZqdm + "\r\n" + szTitle;
		if (mszCnmc != null && !mszCnmc.isEmpty()) {
			szPhoneTobBarTxt = mszCnmc + " " + mstrZqdm + "\r\n" + szTitle;
		}
		SetPhoneTobBarTxtEx(szPhoneTobBarTxt);
	}
	
	/**
	 * Usable height equals screen height plus state-title height, minus the top bar and the status
	 * bar (the visible frame's top). For example, 1920 + 0 − (150 + 60) gives 1710.
	 */
	@Override
	protected int GetLayoutheight() {
		Rect frame = new Rect();
		tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int top = tdxAppFuncs.getInstance().GetTopBarHeight() + statusBarHeight;
		int WtViewHeight = tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight() - top;
		return WtViewHeight;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		RelativeLayout nLayout = (RelativeLayout) super.InitView(handler, context);
		// Config is read before any reply arrives because the "sccx_102" branch, exchangeableBase
		// and the order path depend on these values; every key defaults to 0 except JYWTADDZXG,
		// which defaults to 1.
		mGzHgFlag = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYGZHGFLAG", 0);
		mSHGZBddw = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTSLCVTSHBDDW", 0);
		mSZGZBddw = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTSLCVTSZBDDW", 0);
		mSHKmsl = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTSLCVTSHKMDW", 0);
		mSZKmsl = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTSLCVTSZKMDW", 0);
		mSHGzbz = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTSLCVTSH", 0);
		mSZGzbz = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTSLCVTSZ", 0);
		mWtjyBtnOk = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "WTJYBTNOK", 0);
		mWtjyBtnOkPTDrWtHtml = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),
				"PTWTJYBTNOKDRWTHTML", "jyhtml/works/stock/drwt.html");
		mJywtAddZxg = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "JYWTADDZXG", 1);
		mSellAddZxg = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "SELLADDZXG", 0);
		// If the controller has another type, this field stays null and the initial quote request
		// at the end of this method is skipped.
		if (mV2JyViewCtroller instanceof V2JyGznhgViewCtroller) {
    		mJyGznhgViewCtroller = (V2JyGznhgViewCtroller) mV2JyViewCtroller;
    	}
		mHandler = handler;
		int nLabelTxtColor = Color.rgb(80, 80, 80);
		float nTxtSize = (float) (tdxAppFuncs.getInstance().GetNormalSize() * 0.7);
		int nHMargin = (int) (tdxAppFuncs.getInstance().GetMarginLeft() * 0.5); // 水平margin
		int nTopMargin = (int) (JD_MARGIN_B * 0.45); //顶部margin
		int WtViewHeight = GetLayoutheight();
		// Six and a half rows share 40% of the height after seven top margins and JD_MARGIN_T. For
		// example, (1700 × 0.4 − 10 × 7 − 20) / 6.5 gives 90.7, truncated to 90.
		int nCtrlHeight = (int) ((WtViewHeight * 0.4 - nTopMargin * 7 - JD_MARGIN_T) / 6.5);
		/**************** 左侧 ***************/
		LinearLayout layoutLeft = new LinearLayout(context); // 左边总布局
		layoutLeft.setWeightSum(8);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		int nBackColor = tdxColorSetV2.getInstance().GetGznhgColor("BackColor");
		// The left column takes 3/5 of the screen width; the quote panel added beside it in
		// layoutWtTop fills the rest.
		LinearLayout.LayoutParams LP_Left = new LinearLayout.LayoutParams(
				((tdxAppFuncs.getInstance().GetWidth() * 3) / 5), LinearLayout.LayoutParams.MATCH_PARENT);
		LP_Left.setMargins(JD_MARGIN_L, 0, JD_MARGIN_R, 0);
		layoutLeft.setLayoutParams(LP_Left);
		// 年化收益率
		LinearLayout.LayoutParams LP_Nhsyl = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_Nhsyl.setMargins(nHMargin, 0, nHMargin, nTopMargin);
		tdxZdyTextView mTextNhsyl = new tdxZdyTextView(mContext);
		mTextNhsyl.setText("年化收益率(%):");
		mTextNhsyl.setTextAlign(257);
		mTextNhsyl.setTextSize(nTxtSize);
		mTextNhsyl.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("NameColor"));

		layoutLeft.addView(mTextNhsyl, LP_Nhsyl);
		LinearLayout.LayoutParams LP_editNhsylLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_editNhsylLayout.setMargins(nHMargin, 0, nHMargin, nTopMargin);
		mEditNhsyl = new tdxAdjustEdit(context, this, mHandler, 5, nCtrlHeight, false); // 年化收益率
		// The ID must match ID_EDITNHSYL so that change notifications from this edit run
		// computeEstimatedLv.
		mEditNhsyl.setId(ID_EDITNHSYL); 
		mEditNhsyl.setTextSize(nTxtSize);
		// ResetJyData, called later in this method, overwrites this text with mszCxjg110.
		mEditNhsyl.setText("2.755");
		mEditNhsyl.SetAdjustType(2);
		mEditNhsyl.SetTdxType(5);
		mEditNhsyl.SetCurShowKeyBoardType(4);
		mEditNhsyl.setGravity(Gravity.CENTER);
		mEditNhsyl.SetEditTextColor(tdxColorSetV2.getInstance().GetGznhgColor("CodeColor"));
		mEditNhsyl.setHighlightColor(Color.rgb(100, 100, 100));
		mEditNhsyl.GetLayoutView().setBackgroundColor(nBackColor);
		mEditNhsyl.ResetUpPic("btn_spin_up_buy","btn_spin_up_buy_p");
		mEditNhsyl.ResetDownPic("btn_spin_down_buy","btn_spin_down_buy_p");
		mEditNhsyl.ResetEditPic("adjusteditbox_buy","adjusteditbox_buy");
		layoutLeft.addView(mEditNhsyl.GetLayoutView(), LP_editNhsylLayout);

		// 借出金额
		LinearLayout.LayoutParams LP_Jcje = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_Jcje.setMargins(nHMargin, 0, nHMargin, nTopMargin);
		tdxZdyTextView mTextJcje = new tdxZdyTextView(mContext);
		mTextJcje.setText("借出金额(元):");
		mTextJcje.setTextAlign(257);
		mTextJcje.setTextSize(nTxtSize);
		mTextJcje.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("NameColor"));
		layoutLeft.addView(mTextJcje, LP_Jcje);

		mEditJcje = new tdxAdjustEdit(context, this, mHandler, 5, nCtrlHeight, false);
		mEditJcje.setTextSize(nTxtSize);
		mEditJcje.SetTdxType(3);
		mEditJcje.SetAdjustType(1);
		mEditJcje.SetCurShowKeyBoardType(5);
		mEditJcje.SetEditTextColor(tdxColorSetV2.getInstance().GetGznhgColor("CodeColor"));
		mEditJcje.setGravity(Gravity.CENTER);
		mEditJcje.setHint("请输入金额(元)");
		mEditJcje.setId(ID_EDITJCJE);
		mEditJcje.setHighlightColor(Color.rgb(100, 100, 100));
		mEditJcje.GetLayoutView().setBackgroundColor(nBackColor);
		mEditJcje.ResetUpPic("btn_spin_up_buy","btn_spin_up_buy_p");
		mEditJcje.ResetDownPic("btn_spin_down_buy","btn_spin_down_buy_p");
		mEditJcje.ResetEditPic("adjusteditbox_buy","adjusteditbox_buy");
		// Reuses the yield edit's layout params, so both edits share the same height and margins.
		layoutLeft.addView(mEditJcje.GetLayoutView(), LP_editNhsylLayout);

		// 可借金额的框
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(
				(tdxAppFuncs.getInstance().GetWidth() * 2) / 3, nCtrlHeight / 2);
		LP_Layout.setMargins(nHMargin, nTopMargin, nHMargin, 0);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 可借金额的文字
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
				(int) (40 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
		tdxZdyTextView mLabelKj = new tdxZdyTextView(context);
		mLabelKj.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("NameColor"));
		mLabelKj.setText("可借:");
		mLabelKj.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
		mLabelKj.setTextAlign(257);
		mLabelKj.setLayoutParams(LP_Label);
		mLabelKj.setPadding(0, 0, 0, 0);
		
		// 可借金额的数值
		mTxtKj = new tdxZdyTextView(context);
		mTxtKj.setLayoutParams(LP_Txt);
		mTxtKj.setTextAlign(257);
		mTxtKj.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
		mTxtKj.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("CodeColor"));
		mTxtKj.setPadding(0, 0, 0, 0);
		mTxtKj.SetCommboxFlag(true);
		// Tapping the lendable figure copies mKmsl × mConversionUnit into the amount edit as is;
		// unlike the "all" notification in onNotify, it does not round to the exchange step. For
		// example, "523" × 100 gives 52300.
		mTxtKj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mEditJcje != null) {
					mEditJcje.setText("" + ((tdxTransfersDataTypeUtil.GetParseInt(mKmsl) * mConversionUnit)));
				}
			}
		});

		LinearLayout LayoutKj = new LinearLayout(context);
		LayoutKj.setLayoutParams(LP_Layout);
		LayoutKj.addView(mLabelKj);
		LayoutKj.addView(mTxtKj);
		layoutLeft.addView(LayoutKj);
		
		// 预估收益的框
		LinearLayout.LayoutParams LP_YjLayout = new LinearLayout.LayoutParams(
				(tdxAppFuncs.getInstance().GetWidth() * 2) / 3, nCtrlHeight / 2);
		LP_YjLayout.setMargins(nHMargin, nTopMargin, nHMargin, nTopMargin);
		// 预估收益的文字
		LinearLayout.LayoutParams LP_YjsyLabel = new LinearLayout.LayoutParams(
				(int) (80 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
		tdxZdyTextView mLabelYjsy = new tdxZdyTextView(context);
		mLabelYjsy.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("NameColor"));
		mLabelYjsy.setText("预计收益: ");
		mLabelYjsy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.63f);
		mLabelYjsy.setTextAlign(257);
		mLabelYjsy.setLayoutParams(LP_YjsyLabel);
		mLabelYjsy.setPadding(0, 0, 0, 0);
		// 预估收益的数值
		mTxtYjsy = new tdxZdyTextView(context);
		mTxtYjsy.setLayoutParams(LP_Txt);
		mTxtYjsy.setTextAlign(257);
		mTxtYjsy.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
		mTxtYjsy.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("CodeColor"));
		mTxtYjsy.setPadding(0, 0, 0, 0);
		LinearLayout LayoutYjsy = new LinearLayout(context);
		LayoutYjsy.setLayoutParams(LP_YjLayout);
		LayoutYjsy.addView(mLabelYjsy);
		LayoutYjsy.addView(mTxtYjsy);
		layoutLeft.addView(LayoutYjsy);
		// 温馨提示的框
		LinearLayout.LayoutParams LP_WxtsLayout = new LinearLayout.LayoutParams(
				(tdxAppFuncs.getInstance().GetWidth() * 2) / 3, nCtrlHeight / 2);
		LP_WxtsLayout.setMargins(nHMargin * 2, 0, nHMargin, nTopMargin / 2);
		// 温馨提示的图片
		LinearLayout.LayoutParams LP_WxtsLabel = new LinearLayout.LayoutParams(nCtrlHeight / 2, nCtrlHeight / 2);
		LP_WxtsLabel.gravity = Gravity.CENTER;
		tdxZdyTextView mLabelWxts = new tdxZdyTextView(context);
		mLabelWxts.setTextColor(nLabelTxtColor);
		mLabelWxts.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("timeline_wxts"));
		mLabelWxts.setTextAlign(4352);
		mLabelWxts.setLayoutParams(LP_WxtsLabel);
		mLabelWxts.setPadding(0, 0, 0, 0);
		// 温馨提示的文字
		tdxZdyTextView mTxtWxts = new tdxZdyTextView(context);
		mTxtWxts.setLayoutParams(LP_Txt);
		mTxtWxts.setText("请按照实际年化收益率报价");
		mTxtWxts.setTextAlign(257);
		mTxtWxts.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6f);
		mTxtWxts.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("CodeColor"));
		mTxtWxts.setPadding(0, 0, 0, 0);
		LinearLayout LayoutWxts = new LinearLayout(context);
		LayoutWxts.setOrientation(LinearLayout.HORIZONTAL);
		LayoutWxts.setLayoutParams(LP_WxtsLayout);
		LayoutWxts.addView(mLabelWxts);
		LayoutWxts.addView(mTxtWxts);
		layoutLeft.addView(LayoutWxts);
		// 最下面的大按钮
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nHMargin, nTopMargin, nHMargin, 0);
		mBtnOkBig = new tdxButton(mContext);
		// The lock check happens here, so a second tap during a pending order only shows a toast
		// and never reaches ClickEnter.
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mbLockJy) {
					ClickEnter(true, true);
				} else {
					ToastTs("上次下单出现未知错误(或操作未完成),请退出交易稍后再次!");
				}
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setText("借出");
		mBtnOkBig.SetFakeBoldText(true);
		mBtnOkBig.setTextSize((float) (
				tdxAppFuncs.getInstance().GetNormalSize() * 0.8));
		mBtnOkBig.SetResName("textbutton", "textbutton");
		layoutLeft.addView(mBtnOkBig, LP_btn);

		/**************** 整体布局 ***************/
		LinearLayout layoutAll = new LinearLayout(context); // 整体布局
		layoutAll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_layoutWtAll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, WtViewHeight);
		layoutAll.setLayoutParams(LP_layoutWtAll);

		// 时间轴布局
		LinearLayout.LayoutParams LP_TimeLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (WtViewHeight * 0.1));
		int timeLineMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
		LP_TimeLine.setMargins(timeLineMargin, 0, timeLineMargin, 0);

		// 时间轴左边布局
		LinearLayout timeLineLeftLayoutAll = new LinearLayout(context);
		timeLineLeftLayoutAll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_TimeLineLeftAll = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth() * 1 / 3, (int) (WtViewHeight * 0.1));
		timeLineLeftLayoutAll.setLayoutParams(LP_TimeLineLeftAll);

		//时间轴左边的提示按钮
		LinearLayout timeLineLeftLayoutRq = new LinearLayout(context);
		timeLineLeftLayoutRq.setOrientation(LinearLayout.VERTICAL);
		timeLineLeftLayoutRq.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams LP_TimeLineLeftRq = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth()*1/3*1/4, LinearLayout.LayoutParams.MATCH_PARENT);
		timeLineLeftLayoutRq.setLayoutParams(LP_TimeLineLeftRq);

		// The tips icon is two thirds of a control row in each dimension.
		int zCtrlHeight = (int)(nCtrlHeight/1.5);
		LinearLayout.LayoutParams LP_RqtbLabel = new LinearLayout.LayoutParams(
				zCtrlHeight, zCtrlHeight);
		final tdxZdyTextView mLabelRqtb = new tdxZdyTextView(context);
		mLabelRqtb.SetCommBoxBkg("jytipsquestion","jytipsquestion");
		mLabelRqtb.setLayoutParams(LP_RqtbLabel);
		mLabelRqtb.setPadding(0, 0, 0, 0);
		// The popup is created on the first tap and reused afterwards, anchored to the icon.
		mLabelRqtb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mJyTipsPopupWindow == null) {
					mJyTipsPopupWindow = new JyTipsPopupWindow(mContext);
				}
				mJyTipsPopupWindow.showPopupWindow(mLabelRqtb);
			}
		});
		timeLineLeftLayoutRq.addView(mLabelRqtb);

		// 时间轴左边占款天数布局
		LinearLayout timeLineLeftLayout = new LinearLayout(context);
		timeLineLeftLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_TimeLineLeft = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) (WtViewHeight * 0.1));
		LP_TimeLineLeft.setMargins((int) (JD_MARGIN_L+6* tdxAppFuncs.getInstance().GetHRate()), 0, 0, 0);
		timeLineLeftLayout.setLayoutParams(LP_TimeLineLeft);
		timeLineLeftLayoutAll.addView(timeLineLeftLayout);

		timeLineLeftLayoutAll.addView(timeLineLeftLayoutRq);

		//占款天数的字
		LinearLayout.LayoutParams LP_ZktsLabel = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				(int) ((WtViewHeight * 0.1) / 3));
		LP_ZktsLabel.setMargins(nHMargin, 0, 0, 0);
		mLabelZkts = new tdxTextView(context,1);
		mLabelZkts.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("DaysTitleColor"));
		mLabelZkts.setText("实际占款天数");
		mLabelZkts.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()* 0.55f);
		mLabelZkts.setLayoutParams(LP_ZktsLabel);
		mLabelZkts.setPadding(0, 0, 0, 0);

		//占款天数数值
		int ZktsnumLabelH = (int) ((WtViewHeight * 0.1*2)/3);
		LinearLayout.LayoutParams LP_ZktsnumLabel = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				ZktsnumLabelH);
		LP_ZktsnumLabel.setMargins(nHMargin, 0, 0, 0);
		mLabelZktsnum = new tdxTextView(context,1);
		mLabelZktsnum.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("DaysColor"));
		mLabelZktsnum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		mLabelZktsnum.setText("--");
		mLabelZktsnum.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()* 1.3f);
		mLabelZktsnum.setLayoutParams(LP_ZktsnumLabel);
		mLabelZktsnum.setPadding(0, 0, 0, 0);

		//占款天数的天
		LinearLayout.LayoutParams LP_ZktsT = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				ZktsnumLabelH);
		LP_ZktsT.setMargins(nHMargin, 0, 0, 0);
		tdxTextView mLabelZktsT = new tdxTextView(context,1);
		mLabelZktsT.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("DaysColor"));
		mLabelZktsT.setText(" 天");
		mLabelZktsT.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()* 0.7f);
		mLabelZktsT.setLayoutParams(LP_ZktsT);
		mLabelZktsT.setPadding(0, 0, 0, 0);

		LinearLayout ZktsLayout = new LinearLayout(context);
		ZktsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Zkts = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, ZktsnumLabelH);
		ZktsLayout.setLayoutParams(LP_Zkts);
		ZktsLayout.addView(mLabelZktsnum);
		ZktsLayout.addView(mLabelZktsT);

		timeLineLeftLayout.addView(ZktsLayout);
		timeLineLeftLayout.addView(mLabelZkts);


		//时间轴上部分布局 包含时间轴左边布局和时间轴布局
		LinearLayout TimeLineTopLayout = new LinearLayout(context);
		TimeLineTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_TimeLineTop = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (WtViewHeight * 0.1));
		TimeLineTopLayout.setLayoutParams(LP_TimeLineTop);
		TimeLineTopLayout.addView(timeLineLeftLayoutAll);
		// The strip holds the day-count block on the left, with the date timeline filling the
		// remaining width.
		TimeLineTopLayout.addView(initTimeLineView(), LP_TimeLine);
		layoutAll.addView(TimeLineTopLayout);

		LinearLayout layoutWtTop = new LinearLayout(context); // 上半部分
		layoutWtTop.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_layoutWtTop = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (WtViewHeight * 0.4));
		layoutWtTop.setLayoutParams(LP_layoutWtTop);
		layoutWtTop.addView(layoutLeft);
		LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
		layoutWtTop.addView(InitXxpkView(0, 0, mszBuyArr, mszSellArr), LP_xxpk); // 初始化行情
		layoutAll.addView(layoutWtTop);

		RelativeLayout layoutWtBottom = new RelativeLayout(context); // 下半部分
		LinearLayout.LayoutParams LP_layoutWtBottom = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutWtBottom.setLayoutParams(LP_layoutWtBottom);
		this.setFuncAndName(1, 0, "");
		// The guide view is added only when the base class returns one.
		View theView = this.InitGuideView("");
		if (theView != null) {
			LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutWtBottom.addView(theView, LP_GuideView);
		}
		layoutAll.addView(layoutWtBottom);
		nLayout.removeAllViews();
		nLayout.addView(layoutAll);
		nLayout.removeView(mLayoutBottom);
		mLayout = nLayout;
		// This must run before ClickEnter or OnWtjy, since both read mWtTdxBjfs, and this is where
		// it first gets the default quote method.
		ResetJyData();

		// 初始执行请求加载股票,市场id
		if (mJyGznhgViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
			if (mSetCode >= 0) {
				mJyGznhgViewCtroller.ReqGghq102(mstrZqdm, mSetCode + "");
			} else {
				mJyGznhgViewCtroller.ReqGghq102(mstrZqdm);
			}
		}
		return nLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Param 0 is an edit ID and param 1 is its text. Both are parsed in one try, so a bad ID
		// leaves nID at -1 and nothing updates. A valid ID with bad text leaves the number at 0,
		// so the estimate is computed for 0.
		if (nMsgID == 1342177419) { // 输入框内容变化
			if (param != null && mJyGznhgViewCtroller != null && (mstrZqdm == null || mstrZqdm.length() > 0)) {
				String szID = param.getParamByNo(0);
				String szXdje = param.getParamByNo(1);
				if (szID != null && szXdje != null && szID.length() != 0) {
					int nID = -1;
					float fXdje = 0;
					try {
						nID = Integer.valueOf(szID);
						fXdje = Float.parseFloat(szXdje);
					} catch (Exception e) {

					}
					if (ID_EDITJCJE == nID) { //借出金额预估收益
						if (mTxtYjsy != null) {
							// The amount is truncated to whole yuan before the estimate, so
							// 12345.9 counts as 12345.
							mTxtYjsy.setText(computeEstimatedJe((int) fXdje));
						}
					}else if (ID_EDITNHSYL == nID) { //计算预估收益
						if (mTxtYjsy != null) {
							mTxtYjsy.setText(computeEstimatedLv(fXdje));
						}
					}
				}
			}
		} else if (nMsgID == 1342177433) {   //可买数量 全部
			String kmsl = "0";
			if (mKmsl != null && mKmsl.length() > 0) {
				kmsl = mKmsl;
			}
			try {
				int nKmsl = tdxTransfersDataTypeUtil.GetParseInt(kmsl) * mConversionUnit;
				int xsdw = mSetCode == 1 ? 100000 : 1000;
				nKmsl = (nKmsl / xsdw);
				if (mEditJcje != null) {
					// Only a negative step count reaches this guard, and it is clamped to 0.
					if (nKmsl < 1) {
						nKmsl = 0;
					}
					mEditJcje.setText("" + (nKmsl * xsdw));
				}
			} catch (Exception e) {

			}
		} else if (nMsgID == 1342177434) {  //一半
			String kmsl = "0";
			if (mKmsl != null && mKmsl.length() > 0) {
				kmsl = mKmsl;
			}
			int nKmsl = 0;
			try {
				nKmsl = tdxTransfersDataTypeUtil.GetParseInt(kmsl) * mConversionUnit;
			} catch (Exception e) {
			}
			int xsdw = mSetCode == 1 ? 100000 : 1000;
			nKmsl = (nKmsl / xsdw);
			if (mEditJcje != null) {
				int szKms = nKmsl / 2;
				if (szKms < 1 && szKms > 0) {
					szKms = 1;
				}
				mEditJcje.setText("" + (szKms * xsdw));
			}
		} else if (nMsgID == 1342177435) { //三分之一
			String kmsl = "0";
			if (mKmsl != null && mKmsl.length() > 0) {
				kmsl = mKmsl;
			}
			int nKmsl = 0;
			try {
				nKmsl = tdxTransfersDataTypeUtil.GetParseInt(kmsl) * mConversionUnit;
			} catch (Exception e) {
			}
			int xsdw = mSetCode == 1 ? 100000 : 1000;
			nKmsl = (nKmsl / xsdw);
			if (mEditJcje != null) {
				int szKms = nKmsl / 3;
				if (szKms < 1 && szKms > 0) {
					szKms = 1;
				}
				mEditJcje.setText("" + (szKms * xsdw));
			}
		} else if (nMsgID == 1342177436) {  //四分之一
			String kmsl = "0";
			if (mKmsl != null && mKmsl.length() > 0) {
				kmsl = mKmsl;
			}
			int nKmsl = 0;
			try {
				nKmsl = tdxTransfersDataTypeUtil.GetParseInt(kmsl) * mConversionUnit;
			} catch (Exception e) {
			}
			int xsdw = mSetCode == 1 ? 100000 : 1000;
			nKmsl = (nKmsl / xsdw);
			if (mEditJcje != null) {
				int szKms = nKmsl / 4;
				if (szKms < 1 && szKms > 0) {
					szKms = 1;
				}
				mEditJcje.setText("" + (szKms * xsdw));
			}
		} else if (nMsgID == HandleMessage.TDXMSG_DIALGO_CLICK) { // 对话框返回
			if (param != null) {
				int DialogId = Integer.valueOf(param.getParamByNo(0));
				int DoFlag = Integer.valueOf(param.getParamByNo(1));
				if (DoFlag == 1) {
					switch (DialogId) {
					case DIALOG_TYPE_WTJY_BTN_OK:
						// 去查委托
						Bundle theData = new Bundle();
						String webPage = mWtjyBtnOkPTDrWtHtml;
						theData.putString("webpage", webPage);
						theData.putString("name", "委托查询");
						Message themsg = new Message();
						themsg.what = HandleMessage.TDXMSG_OPENVIEW;
						themsg.arg1 = 839254016;
						themsg.arg2 = 2;
						themsg.setData(theData);
						mHandler.sendMessage(themsg);
						break;
					case DIALOG_TYPE_WTJY_HGZKTS_TOAST:
						// Runs validation again and shows the confirmation dialog again.
						ClickEnter(true,true);
						break;
					default:
						break;
					}
				}
			}
		}

		// Every message, including those handled above, is also passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	//预估金额=借出金额/365*借出利率*占款天数
	private String computeEstimatedJe(int szXdje) {
		int szZkts = tdxTransfersDataTypeUtil.GetParseInt(mszGzzktsToast);
		double szLv = 0;
		if (mEditNhsyl != null && mEditNhsyl.getText() != null && mEditNhsyl.getText().length() > 0) {
			szLv = tdxTransfersDataTypeUtil.GetParseDouble(mEditNhsyl.getText().toString())*0.01;  //收益率
		}
		double dailyRate=div(szXdje,365,9);
		double interest = mul(dailyRate, szLv,9);
		double result=mul(interest,szZkts,9);
		NumberFormat percent=NumberFormat.getCurrencyInstance();
		return percent.format(result);
	}
	//预估金额=借出金额/365*年化收益率*占款天数
	private String computeEstimatedLv(double szLv) {
		if (mEditJcje!=null&&mEditJcje.getText() != null){
			String szEditJcje = mEditJcje.getText().toString();
			int szZkts = tdxTransfersDataTypeUtil.GetParseInt(mszGzzktsToast);
			double dailyRate=div(tdxTransfersDataTypeUtil.GetParseInt(szEditJcje),365,9);
			double interest = mul(dailyRate, szLv*0.01,9);
			double result=mul(interest,szZkts,9);
			NumberFormat percent=NumberFormat.getCurrencyInstance();
			return percent.format(result);
		}
		return "";
	}

	/**
	 * Converting each double through Double.toString makes BigDecimal use its short decimal form
	 * (0.02755, not its binary expansion) before multiplying; the product is then rounded half up
	 * to scale places.
	 */
	private double mul(double v1,double v2,int scale){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return round(b1.multiply(b2).doubleValue(),scale);
	}


	/**
	 * A negative scale throws; otherwise the value is rounded half up to scale decimal places.
	 */
	private double round(double v,int scale){
		if(scale<0){
			throw new IllegalArgumentException("保留的小数位数必须大于零");
		}
		BigDecimal b = new BigDecimal(Double.toString(v));
		return b.setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Division happens in BigDecimal with scale places, rounding half up; the callers always
	 * divide by 365.
	 */
	private double div(double v1,double v2,int scale){
		if(scale<0){
			throw new IllegalArgumentException("保留的小数位数必须大于零");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
 
	/**
	 * Type 0 requires a multiple of 1000 and type 1 a multiple of 100000; any other type gives
	 * false. For example, 150000 passes type 0 but fails type 1.
	 */
	private boolean integerTimes(int x, int type) {
		if (type == 0 && (x % 1000) == 0) {
			return true;
		}else if (type == 1 && (x % 100000) == 0) {
			return true;
		}
		return false;
	}

	/***
	 * 点击 Enter 键盘
	 */
	public String ClickEnter(boolean showDialog,boolean showTsfx) 
	{
		// Validation checks the code, then that both edits are non-empty, then the yield, then the
		// amount. The first failure shows a message and returns an empty string. On success it
		// builds the confirmation text and returns it, showing it only when showDialog is true.
		String szWtjg = mEditNhsyl.getText().toString().trim();
		String szWtsl = mEditJcje.getText().toString().trim();

		String szMmfx, szQrTs, szCont;
		szCont = "";
		double fWtjg;
		int nWtsl;
		int len = 0;
		if (mstrZqdm != null)
		{
			len = mstrZqdm.length();
			if (len == 0) {
				ToastTs("请输入股票代码");
				return "";
			}
		} else {
			ToastTs("请输入股票代码");
			return "";
		}
		len = szWtjg.length();
		if (len == 0) {
			ToastTs("请输入年化收益率");
			return "";
		}
		len = szWtsl.length();
		if (len == 0) {
			ToastTs("请输入借出金额");
			return "";
		}

		// The yield is checked only when the quote method number is 0; values below 0.0001 and
		// non-numeric text are rejected.
		if (mWtTdxBjfs.mBjfsNo == 0) // 报价方式为0时,所输入的委托价格才有效
		{
			try {
				fWtjg = Double.parseDouble(szWtjg);
				if (fWtjg < 0.0001) {
					tdxMessageBox("输入的年化收益率无效");
					return "";
				}
			} catch (Exception e) {
				tdxMessageBox("输入的年化收益率无效");
				e.printStackTrace();
				return "";
			}
		}
		if (szWtsl != null && szWtsl.isEmpty() == false)
		{
			try {
				nWtsl = Integer.parseInt(szWtsl);

				// Market 1 needs at least 100000 and a multiple of 100000; every other code needs
				// at least 1000 and a multiple of 1000. Each rejection clears the amount edit. For
				// example, 2500 fails the multiple check and 3000 passes.
				if (mSetCode == 1) {
					if (nWtsl < 100000) {
						tdxMessageBox("交易所规定: 沪市最低金额10万起 深市最低金额1千元起,请重新输入");
						if (mEditJcje != null) {
							mEditJcje.setText("");
						}
						return "";
					}else if (!integerTimes(nWtsl, mSetCode)) {
						tdxMessageBox("交易沪市国债,借出金额必须为10万元的整数倍!");
						if (mEditJcje != null) {
							mEditJcje.setText("");
						}
						return "";
					}
				}else{
					if (nWtsl < 1000) {
						tdxMessageBox("交易所规定: 沪市最低金额10万起 深市最低金额1千元起,请重新输入");
						if (mEditJcje != null) {
							mEditJcje.setText("");
						}
						return "";
					}else if (!integerTimes(nWtsl, mSetCode)) {
						tdxMessageBox("交易深市国债,借出金额必须为1千元的整数倍!");
						if (mEditJcje != null) {
							mEditJcje.setText("");
						}
						return "";
					}
				}
			} catch (Exception e) {
				ToastTs("借出金额异常,请重新输入");
				if (mEditJcje != null) {
					mEditJcje.setText("");
				}
				return "";
			}
		}
		/***** 显示提示对话框 *****/
		szQrTs = "如果股东代码有误，请选择正确的股东代码。\r\n";
		szMmfx = "ERR!";
		// Only direction 1 gets a readable label; anything else shows "ERR!" in the confirmation.
		if (mTdxMmbz == 1)
			szMmfx = "国债逆回购";

		String szJldw = "";
		if (mScInfo2.isValidate())
		{
			szJldw = mScInfo2.mstrJldw;
		}
		/************** 格式化对话信息 ***********************/
		szCont = "操作类别：\r\r" + "" + szMmfx + "\r\n" + "\r\n" + "证券代码：\r\r" + mstrZqmc + "  " + mstrZqdm + "\r\n"
				+ "\r\n" + "年化收益率：\r\r" + szWtjg + "\r\n" + "\r\n" + "借出金额：\r\r" + szWtsl + "元\r\n" + "\r\n"
				+ "报价方式：\r\r" + mWtTdxBjfs.mstrBjfsDes + "\r\n" + "\r\n" + szQrTs;
		if (showDialog) {
			ShowViewEditDialog("请确认以下信息", szCont, "取消", "确认");
		}
		return szCont;
	}

	@Override
	public void setCurGdInfo(tdxV2JyUserInfo.JyGdInfo nGdInfo) {
		// A null holder leaves mGdInfo unchanged but is still passed to the base class.
		if (nGdInfo != null) {
			mGdInfo = nGdInfo;
		}
		super.setCurGdInfo(nGdInfo);
	}

	@Override
	public void OnWtjy() {
		// Sends with no extra check and no check result.
		OnWtjy(0,null);
	}

	@Override
	public void OnWtjy(int nIsCheckUpSdx,tdxT2EEReuslt szSdxT2EEReuslt) {
		String szWtjg = mEditNhsyl.getText().toString().trim();
		String szWtsl = mEditJcje.getText().toString().trim();

		// When market info is valid and mGzbz is not -1, the market's JYWTSLCVTSH or JYWTSLCVTSZ
		// flag of 1 multiplies the yuan amount by 10 before conversion. Bad text shows a toast,
		// clears the edit and sends nothing.
		if (mScInfo2.isValidate() && mScInfo2.mGzbz != -1) {
			if (mScInfo2.mSc == 1) { // 上海
				if (mSHGzbz == 1) {  //需要乘以10
					try {
						int wtsl = Integer.parseInt(szWtsl);
						szWtsl = wtsl * 10 + "";
					} catch (Exception e) {
						ToastTs("借出金额异常,重新输入");
						if (mEditJcje != null) {
							mEditJcje.setText("");
						}
						return;
					}
				}
			}else if (mScInfo2.mSc == 0) { // 深圳
				if (mSZGzbz == 1) {  //需要乘以10
					try {
						int wtsl = Integer.parseInt(szWtsl);
						szWtsl = wtsl * 10 + "";
					} catch (Exception e) {
						ToastTs("借出金额异常,重新输入");
						if (mEditJcje != null) {
							mEditJcje.setText("");
						}
						return;
					}
				}
			}
		}
		// 准备委托
		if (mbLockJy == false)
		{
			// Locking after showing the progress dialog and before the request stops a repeat call
			// from sending twice until "FLAG_RECEWT" clears the lock.
			ShowJywtDialog();
			mbLockJy = true;
			String theJsonParam="";
			// Converts yuan to units with integer division. For example, 100000 / 100 gives 1000;
			// with the ×10 flag this becomes 1000000 / 100 = 10000; at a unit of 1000 it gives
			// 100.
			szWtsl = (tdxTransfersDataTypeUtil.GetParseInt(szWtsl)/mConversionUnit) + "";
			if (mstrJydw != 0) { // 交易单位不为股,则使用品种账户信息参数
				mJyGznhgViewCtroller.ReqGpwt202_extend(mstrZqdm,szWtjg,szWtsl,mTdxMmbz,mWtTdxBjfs.mBjfsNo,mstrJydw,theJsonParam.toString(),1,"");
			} else { // 默认步骤
				mJyGznhgViewCtroller.ReqGpwt202(mstrZqdm,szWtjg,szWtsl,mTdxMmbz,mWtTdxBjfs.mBjfsNo,"",theJsonParam.toString(),1,"");
			}
		}
	}

	@Override
	public int getCurZhlb() {
		// Returns -1 when no market info object exists.
		return mScInfo2 == null ? -1 : mScInfo2.mZhlb;
	}

	@Override
	protected void onViewClick(View v) {
		// The base class handles the click first, then the controller.
		super.onViewClick(v);
		if (mJyGznhgViewCtroller != null) {
			mJyGznhgViewCtroller.onViewClick(v);
		}
	}

	/**
	 * Maps the unit text to mstrJydw; any other text keeps the previous value.
	 */
	private void SureJydw(String nJldw) {
		if (nJldw.equals("股")) {
			mstrJydw = 0;
		} else if (nJldw.equals("手")) {
			mstrJydw = 1;
		} else if (nJldw.equals("张")) {
			mstrJydw = 2;
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			mstrZqdm = data.getString("zqdm");
			mstrZqmc = data.getString("zqname");
			mszCnmc = data.getString("cnzqname");
			if (mszCnmc == null || mszCnmc.isEmpty()) {
				mszCnmc = data.getString("CNZQNAME");
			}
			mszGzzktsToast = data.getString("ZKTS");
			if (mstrZqdm == null || mstrZqdm.isEmpty()) {
				mstrZqdm=data.getString("ZQCODE");
			}
			if (mstrZqmc == null || mstrZqmc.isEmpty()) {
				mstrZqmc=data.getString("ZQNAME");
			}
			try { // 0 深A 1 沪A
				mSetCode = data.getInt("setcode", -1);
				if (mSetCode == -1) {
					mSetCode = Integer.parseInt(data.getString("ZQSETCODE", "-1"));
				}
			} catch (Exception e) {
				mSetCode = -1;
			}
		}
	}

	/**
	 * Builds a horizontal list seeded with three "- -" entries; the "zqxx_1124" branch replaces
	 * them with real dates.
	 */
	private View initTimeLineView() {
		LinearLayout timeLineLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_timeLine = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		timeLineLayout.setLayoutParams(LP_timeLine);
		
		RecyclerView recyclerView = new RecyclerView(mContext);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		ArrayList<TimeLineRecyclerAdapter.TimeLineBean> datas = new ArrayList<TimeLineRecyclerAdapter.TimeLineBean>();
	    datas.add(new TimeLineRecyclerAdapter.TimeLineBean("下单", "- -"));
	    datas.add(new TimeLineRecyclerAdapter.TimeLineBean("可用", "- -"));
	    datas.add(new TimeLineRecyclerAdapter.TimeLineBean("可取", "- -"));

		mTimeLineRecyclerAdapter = new TimeLineRecyclerAdapter(datas, mContext);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(mTimeLineRecyclerAdapter);
		
		timeLineLayout.addView(recyclerView);
		return timeLineLayout;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		String strClose;
		String strMcjs1;
		String strRetInfo;
		int nScflag;
		String nBuyZxbdJw;
		String strNow;

		if (strType == null) {
			return 0;
		}
		if (strType.equals("sccx_102")) {
			// An empty name from item 141 aborts with a toast, before market info is loaded and
			// before the 1124 request.
			theJIXComm.MoveToFirst();
			nScflag = theJIXComm.GetItemLongValueFromID(100);
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			if (mstrZqmc == null || mstrZqmc.isEmpty()) {
				ToastTs("股票信息查询异常,谨慎交易!");
				return 0;
			}

			// The reply's market from item 100 is used only when none came from the bundle.
			if (mSetCode == -1) {
				mSetCode = nScflag;
			}

			String szJsonParam = mJyGznhgViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, nScflag);
			// When GetScinfo2 yields nothing, market info is filled from this reply instead, and
			// the method returns 0 without the callback, holder selection or 1124 request.
			// Decimals come from the minimum tick, so "0.005" gives 3, and a missing dot keeps 2.
			if (szJsonParam == null || (szJsonParam != null && szJsonParam.length() <= 0)) {
				ToastTs("股票信息查询异常,谨慎交易!");
				mScInfo2.mZhlb = theJIXComm.GetItemLongValueFromID(125);
				nBuyZxbdJw = theJIXComm.GetItemValueFromID(226);
				theJIXComm.GetItemValueFromID(226);
				int nXsw = 2;

				if (nBuyZxbdJw.contains(".")) {// 由最小变动价位的小数位数得出小数位
					String[] arstr = nBuyZxbdJw.split("\\.", -1);
					nXsw = arstr[1].length();
				}
				mScInfo2.mXs = nXsw;
				mScInfo2.mGzbz = theJIXComm.GetItemLongValueFromID(958);
				mScInfo2.mBz = theJIXComm.GetItemLongValueFromID(132);
				mScInfo2.mXsdw = theJIXComm.GetItemLongValueFromID(187);
				// A non-negative mGzbz marks the unit as "张"; anything else gives "股".
				if (mScInfo2 != null && mScInfo2.mGzbz >= 0) {
					mScInfo2.mstrJldw = "张";
				} else {
					mScInfo2.mstrJldw = "股";
				}
				mScInfo2.SetIsValidate(true);
				return 0;
			}
			mScInfo2.LoadScInfo2(szJsonParam);
			SendCallBackMsg(mstrZqdm, mstrZqmc, mSetCode + "");
			this.SetCurPange(0);
			if (mScInfo2.isValidate()) {
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				if (theV2JyUserInfo != null) {
					// A preset holder code is matched first; otherwise the first holder for this
					// account category is chosen. If neither is found, mGdInfo becomes null and a
					// toast warns.
					if (mbIsBuy==1&&mCurDMGdInfo!=null&&mCurDMGdInfo.length()>0) {
						tdxV2JyUserInfo.JyGdInfo gdInfo1 = theV2JyUserInfo.GetGdInfoByGddm(mCurDMGdInfo);
						if (gdInfo1 != null) {
							theV2JyUserInfo.SetCurGdInfo(gdInfo1);
							mGdInfo=gdInfo1;
							if (mCommGddm!=null) {
								mCommGddm.setText(gdInfo1.GetGdxx());
							}
						}else {
							mGdInfo=null;
						}
					}else{
						// 根据市场找出默认股东信息(去找同市场的股东)
						tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetHsgtInfoByZhlb(mScInfo2.mZhlb);
						if (gdInfo != null) {
							theV2JyUserInfo.SetCurGdInfo(gdInfo);
							mGdInfo = gdInfo;
							if (mCommGddm!=null) {
								mCommGddm.setText(gdInfo.GetGdxx());
							}
						}else {
							ToastTs("没有相应的股东代码信息,可能导致交易无法成功!");
							mGdInfo = null;
						}
					}
					// Chains the next query, whose reply arrives as "zqxx_1124".
					mJyGznhgViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, "", 1);
				}
			
				// 添加昨日收盘处理
				strClose = theJIXComm.GetItemValueFromID(946);
				if (mScInfo2 != null) {
					// Units per config: Shanghai by hand gives mXsdw 100 and unit 1000, by 张 gives
					// 1000 and 100; Shenzhen by hand gives 1 and 1000, by 张 gives 10 and 100. The
					// 100 set here is the default when mGzbz is -1.
					mScInfo2.mXsdw = 100;
				}
				
				if (mScInfo2.mGzbz != -1) // 国债回购按配置的挂报单位换算
				{
					if (mScInfo2.mSc==1) {// 上海
						if (mSHGZBddw == 1) {//上海回购挂报按手报
							mScInfo2.mstrJldw = "手";
							mScInfo2.mXsdw = 100;
							mConversionUnit = 1000;
						}else {//上海回购挂报按张报
							mScInfo2.mstrJldw = "张";
							mScInfo2.mXsdw = 1000;
							mConversionUnit = 100;
						}
					} else if(mScInfo2.mSc==0) { // 深圳
						if (mSZGZBddw == 1) {//深圳回购挂报按手报
							mScInfo2.mstrJldw = "手";
							mScInfo2.mXsdw = 1;
							mConversionUnit = 1000;
						}else {//深圳回购挂报按张报
							mScInfo2.mstrJldw = "张";
							mScInfo2.mXsdw = 10;
							mConversionUnit = 100;
						}
					}
				}
				// Sets the yield edit's step and decimals, and for market 1 a float step of 0.005.
				if (mEditNhsyl != null) {
	                mEditNhsyl.SetIntStep(mScInfo2.mXsdw);
	            }
				mEditNhsyl.SetFloatWs(mScInfo2.mXs);
				if (mSetCode == 1) {
					mEditNhsyl.SetFloatStep(0.005f);
				}
				if (mEditJcje != null) {
					// The amount step is mXsdw × mConversionUnit: Shanghai gives 1000 × 100 or 100
					// × 1000, both 100000; Shenzhen gives 10 × 100 or 1 × 1000, both 1000. This
					// matches the ClickEnter minimums.
					mEditJcje.SetIntStep(mScInfo2.mXsdw * mConversionUnit);
				}
				SureJydw(mScInfo2.mstrJldw);
				strNow = theJIXComm.GetItemValueFromID(949);
				if (mbIsBuy == 0) // 卖
				{
					strMcjs1 = theJIXComm.GetItemValueFromID(930); // 卖1
				} else // 买
				{
					strMcjs1 = theJIXComm.GetItemValueFromID(910); // 买1
				}
				if (strMcjs1 == null || strMcjs1.length() == 0) {
					strMcjs1 = "0.0000";
				}
				// Fallback chain: the first level is used unless it is below 0.0001, then item
				// 949, then item 946. If all three are missing or below 0.0001, the price is
				// "0.00", since 0.0f + "0" gives that text.
				if (Float.parseFloat(strMcjs1) < 0.0001f) {
					if (strNow == null || strNow.length() == 0) {
						strNow = "0.0000";
					}
					if (Float.parseFloat(strNow) < 0.0001f) {
						if (strClose == null || strClose.isEmpty()) {
							strClose = "0.0000";
						}
						if (Float.parseFloat(strClose) < 0.0001f) {
							mszCxjg110 = 0.0f + "0";
						} else {
							mszCxjg110 = strClose;
						}
					} else {
						mszCxjg110 = strNow;
					}
				} else {
					mszCxjg110 = strMcjs1;
				}
				mEditNhsyl.setText(mszCxjg110);
			} else {
				ToastTs("股票信息查询异常,谨慎交易!");
			}
			// This branch returns 1 directly and does not reach the base class.
			return 1;
		} else if (strType.equals("zqxx_1124")) {
			theJIXComm.MoveToFirst();
			mszKyzj = theJIXComm.GetItemValueFromID(301); //301 可用
			String nWtrq = theJIXComm.GetItemValueFromID(142);
			String nKyrq = theJIXComm.GetItemValueFromID(691);
			String nKqrq = theJIXComm.GetItemValueFromID(692);
			String szGzzktsToast = theJIXComm.GetItemValueFromID(1092);
			// An empty reply value keeps the day count from the bundle.
			if (szGzzktsToast != null && szGzzktsToast.length() > 0) {
				mszGzzktsToast=szGzzktsToast;
			}
			if (mTxtYjsy != null) {
				// Recomputes the estimate for the full lendable amount using the current mKmsl,
				// which is empty after an order until "jskms_110" refills it.
				mTxtYjsy.setText(computeEstimatedJe(tdxTransfersDataTypeUtil.GetParseInt(mKmsl) * mConversionUnit));
			}

			// A positive day count is shown, and the timeline is rebuilt with "- -" for any
			// missing date. When the count came from the bundle rather than this reply, the
			// caption changes. A count of zero or less shows "--" and leaves the timeline
			// unchanged.
			if (tdxTransfersDataTypeUtil.GetParseInt(mszGzzktsToast) > 0 && mLabelZktsnum != null) {
				mLabelZktsnum.setText(mszGzzktsToast);
				if (szGzzktsToast == null || szGzzktsToast.isEmpty()) {
					if (mLabelZkts != null) {
						mLabelZkts.setText("名义占款天数:");
					}
				}

				if (mTimeLineRecyclerAdapter != null)//更新时间轴
				{
					ArrayList<TimeLineRecyclerAdapter.TimeLineBean> datas = new ArrayList<TimeLineRecyclerAdapter.TimeLineBean>();
					if (nWtrq == null || nWtrq.isEmpty()) {
						nWtrq = "- -";
					}
					datas.add(new TimeLineRecyclerAdapter.TimeLineBean("下单", nWtrq));
					if (nKyrq == null || nKyrq.isEmpty()) {
						nKyrq = "- -";
					}
					datas.add(new TimeLineRecyclerAdapter.TimeLineBean("可用", nKyrq));
					if (nKqrq == null || nKqrq.isEmpty()) {
						nKqrq = "- -";
					}
					datas.add(new TimeLineRecyclerAdapter.TimeLineBean("可取", nKqrq));
					mTimeLineRecyclerAdapter.UpdataList(datas);
					mTimeLineRecyclerAdapter.notifyDataSetChanged();
				}
			}else {
				if (mLabelZktsnum != null) {
					mLabelZktsnum.setText("--");
				}
			}
			if (mszKyzj == null || mszKyzj.length() < 1) {
				mszKyzj = "0";
			}
			// Chains the quantity query, whose reply arrives as "jskms_110"; the buy side sends 0
			// (or 1 under mGzHgFlag) with -1 as the following argument.
			if (mbIsBuy == 0)
			{
				int szMmbz = 1;
				if (mGzHgFlag == 1) {
					szMmbz = 0;
				}
				mJyGznhgViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110,szMmbz,0,0,1);
			}else {
				int szMmbz = 0;
				if (mGzHgFlag == 1) {
					szMmbz = 1;
				}
				mJyGznhgViewCtroller.ReqGzhgJskms110(mstrZqdm, mszKyzj, mszCxjg110,szMmbz,-1,0,1);
			}
		} else if (strType.equals("jskms_110")) {
			theJIXComm.MoveToFirst();
			// An empty quantity becomes "0"; exchangeableBase rewrites mKmsl into the order unit,
			// and the lendable label shows mKmsl × mConversionUnit. For example, "50" in hands
			// with orders by 张 becomes "500", shown as 50000 元.
			String strKmsl = theJIXComm.GetItemValueFromID(201);
			if (strKmsl == null || strKmsl.length() == 0) {
				strKmsl = "0";
			}
			mKmsl = strKmsl;
			exchangeableBase(strKmsl);
				//换算可买数量
			int nJcje = (tdxTransfersDataTypeUtil.GetParseInt(mKmsl) * mConversionUnit);
			mTxtKj.setText(nJcje + " 元");
		} else if (strType.equals("gpwt_202")) {
			theJIXComm.MoveToFirst();
			strRetInfo = theJIXComm.GetItemValueFromID(149);
			String strWtbh;
			// An empty item 149 means success, and item 146 is shown as the contract number;
			// otherwise item 149 is shown as the error.
			if (strRetInfo.length() == 0) {
				strWtbh = theJIXComm.GetItemValueFromID(146);
				if (mWtjyBtnOk == 0) {
					tdxMessageBox("您的申请已提交，合同号是:" + strWtbh);
				} else {
					tdxMessageBox(DIALOG_TYPE_WTJY_BTN_OK, "提示", "您的申请已提交，合同号是:" + strWtbh, "委托查询", "继续交易");
				}
			}else{
				tdxMessageBox(strRetInfo);
			}
			// Adds the code to the watchlist only when JYWTADDZXG is 1, the side is buy,
			// SELLADDZXG is 0, and the code is not already listed.
			if (mJywtAddZxg == 1) {
				if (mbIsBuy == 1 && mSellAddZxg == 0) {
					if (!tdxAppFuncs.getInstance().IsInZxg(mstrZqdm, mSetCode)) {
						tdxAppFuncs.getInstance().AddZxg(mstrZqdm, mSetCode);
					}
				}
			}
			AfterWtJy();
		} else if (strType.equals("FLAG_RECEWT")) {
			// Only this reply clears the order lock and closes the progress dialog opened in
			// OnWtjy.
			mbLockJy = false; // 交易结束
			DismissJywtDialog();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	/**
	 * Converts the quantity from the reply's unit to the order unit: from hands to 张 multiplies by
	 * 10, from 张 to hands divides by 10 (so "37" becomes "3"), and matching units copy it. Bad
	 * text gives "0". Other flag values or markets leave mKmsl as set by the caller.
	 */
	private String exchangeableBase(String strKmsl){//根据上海、深圳可买数量单位和挂报单位进行换算
		if (mScInfo2.mSc==1) {// 如果是上海
			if (mSHKmsl == 1) {//上海可买数量是按手报
				if (mSHGZBddw == 1) {//上海回购挂报按手报，无需换算
					mKmsl = strKmsl;
				}else if (mSHGZBddw == 0) {//上海回购挂报按张报
					try {
						mKmsl = (Integer.valueOf(strKmsl)*10) + "";
					}catch (Exception e) {
						mKmsl = "0";
					}
				}
			}else if (mSHKmsl == 0) {//上海可买数量是按张报
				if (mSHGZBddw == 1) {//上海回购挂报按手报
					try {
						mKmsl = (Integer.valueOf(strKmsl)/10) + "";
					}catch (Exception e) {
						mKmsl = "0";
					}
				}else if (mSHGZBddw == 0) {//上海回购挂报按张报，无需换算
					mKmsl = strKmsl;
				}
			}
		}
		if (mScInfo2.mSc==0) {// 如果是深圳
			if (mSZKmsl == 1) {//深圳可买数量是按手报
				if (mSZGZBddw == 1) {//深圳回购挂报按手报，无需换算
					mKmsl = strKmsl;
				}else if (mSZGZBddw == 0) {//深圳回购挂报按张报
					try {
						mKmsl = (Integer.valueOf(strKmsl)*10) + "";
					}catch (Exception e) {
						mKmsl = "0";
					}
				}
			}else if (mSZKmsl == 0) {//深圳可买数量是按张报
				if (mSZGZBddw == 1) {//深圳回购挂报按手报
					try {
						mKmsl = (Integer.valueOf(strKmsl)/10) + "";
					}catch (Exception e) {
						mKmsl = "0";
					}
				}else if (mSZGZBddw == 0) {//深圳回购挂报按张报，无需换算
					mKmsl = strKmsl;
				}
			}
		}
		return mKmsl;
	}
	
	public void ResetJyData() {
		// The default quote method is fetched only once and kept afterwards.
		if (mWtTdxBjfs == null) {
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}
		mTdxMmbz = 1;
		if (mEditNhsyl != null) {
			// Shows the current price, which is empty before the first "sccx_102" reply.
			mEditNhsyl.setText(mszCxjg110);
			mEditNhsyl.SetEnableCtrl(true);
			mEditNhsyl.SetProhibitEdit(true);
			mEditNhsyl.SetEditTextColor(tdxColorSetV2.getInstance().GetGznhgColor("CodeColor"));
		}
	}

	public void AfterWtJy() {
		// Clears the amount and estimate and empties mKmsl, then re-runs the chain from the quote
		// request, passing the market as text even when it is -1.
		CleanCtrl();
		mKmsl="";
		// 重新查询行情及可买数量
		if (mJyGznhgViewCtroller != null && mstrZqdm != null && mstrZqdm.length() > 0) {
			mJyGznhgViewCtroller.ReqGghq102(mstrZqdm, mSetCode + "");
		}
	}

	/**
	 * Leaves the yield edit untouched so the next order keeps the same price.
	 */
	protected void CleanCtrl() {
		if (mEditJcje != null) {
			mEditJcje.setText("");
		}
		if (mTxtYjsy!=null) {
			mTxtYjsy.setText("");
		}
	}

	@Override
	public void CleanViewData() {
		if (mEditNhsyl != null) {
			mEditNhsyl.setText("");
		}
		if (mEditJcje != null) {
			mEditJcje.setText("");
		}
		if (mTxtKj != null) {
			mTxtKj.setText("");
		}
		if (mTxtYjsy != null) {
			mTxtYjsy.setText("");
		}
		mszGzzktsToast="0";
		mszKyzj="";
		mstrZqdm="";
		mszCxjg110="";
	}

	@Override
	protected void SetFromXxpkPrice(String price) {
		// A price picked from the quote panel replaces the yield text; null or empty prices are
		// ignored, but the base class is always called.
		if (mEditNhsyl != null && price != null && price.length() > 0) {
			mEditNhsyl.setText(price);
		}
		super.SetFromXxpkPrice(price);
	}

	@Override
	public void BtnWtSubmitBack(String szSendMark, String szResult) {
		// Shows the submit result before the base class handles it.
		tdxMessageBox(szResult);
		super.BtnWtSubmitBack(szSendMark, szResult);
	}

	@Override
	public void ExitView() {
		super.ExitView();
	}
}
