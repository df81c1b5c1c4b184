/*
 * Runs a screen for repaying margin debt in cash. The screen has a toggle for choosing a specific
 * contract, an amount box, two amount labels, a confirm button and a debt list. InitView builds
 * the layout and wires the list callbacks and the controller callback. ProcessBtnOk validates the
 * input and shows a confirmation dialog. OnWtjy submits through the controller, and SetViewInfo
 * handles the reply, then clears the input and re-queries. State shared across these paths is
 * mbCheck (toggle), mszLsh (chosen contract), mbLockJy (submit lock) and mDataMapList (latest
 * rows). InitView reads mStrRunTag and mStrBtnTxt, so setBundleData must run first for its values
 * to affect the layout.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class V2JyXyXjhkView extends V2JyWtBaseView2 {

	/**
	 * View id assigned to the contract label mHyTxt.
	 */
	private static final int HKHY = 12290 + 2;
	/**
	 * Flag string that SetViewInfo compares against to recognise the reply to a repayment
	 * submission.
	 */
	private static final String FLAG_XJHK202 = "xjhk202";

	/**
	 * Info type codes answered by GetJavaViewInfo; any other code is passed to the base class.
	 */
	public static final int INFOTYPE_HKJE = 1;
	public static final int INFOTYPE_HYBH = 4;
	public static final int INFOTYPE_ZQDM = 5;
	public static final int INFOTYPE_WTRQ = 6;

	private tdxEditText mEditHkje;
	private tdxTextView mYhjeTxt;
	private tdxTextView mKhjeTxt;
	private V2JyXyXjhkCtroller mV2JyXyXjhkCtroller;
	private UITdxXyJyListView mJyListView;
	private tdxTextView mHyTxt;
	/**
	 * Rows from the latest non-empty list response, each keyed by field id; list click positions
	 * index into this list.
	 */
	private List<ArrayMap<Integer, String>> mDataMapList;
	
	private Drawable mCheckDrawable;
	private int mDrawableBound;
	private JSONArray mHybhJsonArr;

	/**
	 * Chosen contract number, where empty means none is chosen. It is handed to the controller
	 * before confirmation and returned for INFOTYPE_HYBH.
	 */
	private String mszLsh = "";
	private String mStrZqdm;
	private String mStrWtrq;
	/**
	 * Set by OnWtjy before submitting. It is cleared by FLAG_RECEWT, by cancelling any dialog, or
	 * by confirming dialog 8192. While set, the confirm button and OnWtjy do nothing.
	 */
	private boolean mbLockJy = false;
	/**
	 * True while the specify-contract toggle is on; it decides whether row clicks record a
	 * contract and how the confirmation text reads.
	 */
	private boolean mbCheck = false;
	/**
	 * Default run tag, replaced by setBundleData; the value "TM_ZXXJHK" switches the list to a
	 * different set of query, header and field configs.
	 */
	private String mStrRunTag = "TM_XJHK";
	private String mStrBtnTxt = "直接还款";
	/**
	 * When 1 and the toggle is on, the controller callback leaves the due-amount label alone, and
	 * a successful submission also re-requests amounts.
	 */
	private int mCfgHyKhsx;
	/**
	 * Comma-separated field ids whose values getWhje sums into a row's unpaid amount.
	 */
	private String mStrCfgWhje;
	/**
	 * Field id holding the contract number for rows from any query other than 3204.
	 */
	private int mCfgHybhFunc;
	private int mCfgHKScroll;

	public V2JyXyXjhkView(Context context) {
		super(context);

		SetJyViewV3Ctroller("V2JyXyXjhkCtroller");
		mPhoneTopbarType = 9;

		mStrCfgWhje = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "RZFZWHJE",
				"5539,5554,5555");
		mCfgHyKhsx = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJHKHYKHSX", 0);
		mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "HYBHFUNC", 759);
		/** 0-初始化时请求110 1-可还为0时提示无需还款 */
		mCfgHKScroll = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYHKSCROLL", 0);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		// Sizes scale with the device rates; for example, a rate of 2 gives controls 90 px high.
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.7f;
		int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
		mDrawableBound = (int) (20 * tdxAppFuncs.getInstance().GetHRate());

		mDataMapList = new ArrayList<ArrayMap<Integer, String>>();
		// The base class builds the outer layout; this method fills mJyMainView and may remove
		// mLayoutBottom.
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor"));
		if (mV2JyViewCtroller instanceof V2JyXyXjhkCtroller) {
			mV2JyXyXjhkCtroller = (V2JyXyXjhkCtroller) mV2JyViewCtroller;
		}
		/** 根据是否合约还款设置请求110类型 */
		mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
		

		/** XYHKSCROLL为0时初始化请求110 */

		if (mCfgHKScroll == 0) {
			// With XYHKSCROLL not 0, the amount labels stay empty until tdxActivity runs or the
			// toggle is turned off.
			mV2JyXyXjhkCtroller.ReqXyXjhk_110(mStrRunTag);
		}

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lpScroll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		/** 指定合约 */

		int nLeftMargin = (int) (15 * tdxAppFuncs.getInstance().GetHRate());
		int nTopMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				nCtrlHeight);
		LP_childlayout.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);
		LinearLayout hyLayout = new LinearLayout(mContext);
		TextView hyCheck = new TextView(mContext);
		hyCheck.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
		LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp_hyCheck.weight = 1.6f;
		hyCheck.setText("指定合约");
		hyCheck.setGravity(Gravity.CENTER);

		mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
		mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
		hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
		hyCheck.setPadding(nLeftMargin, 0, 0, 0);

		hyCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning the toggle off restores the auto-order text, drops the chosen contract
				// and re-requests amounts. The mode flag only reaches the controller here when
				// XJHKYHJECX is "110"; ProcessBtnOk sets it anyway before confirming.
				if (mbCheck) {
					// 如果已勾选，取消勾选，切换请求配置
					mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
					mHyTxt.setText("系统自动顺序还款");
					mszLsh = "";
					mbCheck = false;
					// 是否指定合约决定金额传递模式
					if (tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XJHKYHJECX", "")
							.equals("110")) {
						mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
					}

					mV2JyXyXjhkCtroller.ReqXyXjhk_110(mStrRunTag);
				} else {
					mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_check");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
					mHyTxt.setText("请指定合约");
					mbCheck = true;

					if (mJyListView != null) {

						// Moves the list header to the debt column when a contract is to be
						// picked.
						mJyListView.swtichHeadPosition("负债");
					} 
				}
			}
		});
		hyCheck.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
		hyCheck.setTextSize(tdxAppFuncs.getInstance().GetTextSize(nTxtSize));

		String mStrFuncAndName = "";
		String[] mHeadLabelStr;
		String[] mHeadLabelFuncStr;
		// The run tag chooses which query, header labels and field ids the list uses; the defaults
		// differ in the second column (322 versus 5539).
		if (mStrRunTag.equals("TM_ZXXJHK")) {

			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYZXXJHKQUERY",
					"3460,融资负债");
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYZXXJHKLABLE",
					"名称/代码,所需金额,未还利息,未还费用");
			mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYZXXJHKFIELD",
					"141:140,322,5555,5554");
			String nCfgZxzdhy = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "ZXHKHQZGHY",
					"1,1,1,1");
			// Only the second entry of ZXHKHQZGHY decides whether the toggle is shown; with the
			// default "1,1,1,1", entry [1] is "1", so it is added. A non-numeric entry throws
			// here.
			int nXqhqzdhy = Integer.parseInt(nCfgZxzdhy.split(",")[1]);
			if (nXqhqzdhy == 1) {

				// If the toggle is not added, mbCheck can never become true, so repayment always
				// runs in auto order.
				hyLayout.addView(hyCheck, lp_hyCheck);
			}
		} else {
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYXJHKHEADER",
					"名称/代码,未还金额,未还利息,未还费用");
			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYXJHKQUERY",
					"3246,融资负债");
			mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYXJHKFUNC",
					"141:140,5539,5555,5554");
			int mCfgHyBz = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJHKZDHY", 0);
			// ZJHKZDHY of 0 (the default) shows the toggle.
			if (mCfgHyBz == 0) {
				hyLayout.addView(hyCheck, lp_hyCheck);
			}

		}

		// Created after the toggle's listener is set, which is safe because the listener only
		// reads mHyTxt on click.
		mHyTxt = new tdxTextView(mContext, 1);
		mHyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
		LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp_hyTxt.weight = 1.0f;
		mHyTxt.setText("系统自动顺序还款");
		mHyTxt.setTextSize(nTxtSize);
		mHyTxt.setId(HKHY);

		hyLayout.addView(mHyTxt, lp_hyTxt);
		layoutScroll.addView(hyLayout, LP_childlayout);

		tdxTextView nBzTxt = new tdxTextView(mContext, 1);
		nBzTxt.setText("人民币");
		nBzTxt.setTextSize(nTxtSize);
		nBzTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		nBzTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
		layoutScroll.addView(nBzTxt, LP_childlayout);

		mEditHkje = new tdxEditText(mContext, this, mHandler);
		mEditHkje.setTextSize(nTxtSize);
		mEditHkje.SetTdxType(5);
		mEditHkje.setHint("请输入还款金额");
		mEditHkje.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutScroll.addView(mEditHkje, LP_childlayout);

		LinearLayout yhkhlayout = new LinearLayout(mContext);
		yhkhlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_yhkh = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				(int) (nCtrlHeight / 1.5));
		lp_yhkh.setMargins(nLeftMargin, nTopMargin, 0, 0);

		LinearLayout yhLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp_yhlayout.weight = 1.0f;
		yhLayout.setOrientation(LinearLayout.HORIZONTAL);

		tdxTextView yhLabel = new tdxTextView(mContext, 1);
		LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);

		yhLabel.setText("应还");
		yhLabel.SetPadding(0, 0, 0, 0);

		yhLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		yhLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);

		yhLayout.addView(yhLabel, lp_yhlabel);

		mYhjeTxt = new tdxTextView(mContext, 1);
		mYhjeTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
		mYhjeTxt.setGravity(Gravity.CENTER_VERTICAL);
		yhLayout.addView(mYhjeTxt);

		yhkhlayout.addView(yhLayout, lp_yhlayout);

		LinearLayout khLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp_khlayout.weight = 1.0f;
		khLayout.setOrientation(LinearLayout.HORIZONTAL);

		tdxTextView khLabel = new tdxTextView(mContext, 1);
		LinearLayout.LayoutParams lp_khlabel = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);

		khLabel.setText("可还");
		khLabel.SetPadding(0, 0, 0, 0);

		khLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		khLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f);

		khLayout.addView(khLabel, lp_khlabel);

		mKhjeTxt = new tdxTextView(mContext, 1);
		mKhjeTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
		mKhjeTxt.setGravity(Gravity.CENTER_VERTICAL);
		khLayout.addView(mKhjeTxt);

		yhkhlayout.addView(khLayout, lp_khlayout);

		layoutScroll.addView(yhkhlayout, lp_yhkh);

		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, nCtrlHeight);
		LP_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Ignores taps while a submission is pending. The raw text is passed in, and
				// ProcessBtnOk trims it before validating.
				if (!mbLockJy) {
					ProcessBtnOk(mEditHkje.getText().toString());
				}
			}
		});
		mBtnOkBig.setText(mStrBtnTxt);
		mBtnOkBig.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
		// Overrides the colour set three lines above, so the button text ends up white.
		mBtnOkBig.setTextColor(Color.WHITE);
		layoutScroll.addView(mBtnOkBig, LP_btn);
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		LP_list.topMargin = (int) (15 * tdxAppFuncs.getInstance().GetVRate());

		mJyListView = new UITdxXyJyListView(mContext);
		mJyListView.setViewType(mStrRunTag);
		mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
		mJyListView.setFuncStrAndNames(mStrFuncAndName);
		mJyListView.InitView(mHandler, context);
		mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {

			@Override
			public void onListItemClick(int queryFunc, int position) {
				// Clicks before any data arrives are ignored. The security code is stored on every
				// click, while the contract number, date and due amount are stored only when the
				// toggle is on.
				if (mDataMapList.size() != 0) {
					mStrZqdm = mDataMapList.get(position).get(140);
					String strYhje = getWhje(mDataMapList.get(position));
					if (mbCheck) {
						// Query 3204 rows carry the contract number in field 146; other queries
						// use the configured HYBHFUNC field.
						String szHybh = mDataMapList.get(position).get(queryFunc == 3204 ? 146 : mCfgHybhFunc);
						mStrWtrq = mDataMapList.get(position).get(142);
						mszLsh = szHybh;
						if (mStrRunTag.equals("TM_ZXXJHK")) {
							// In the TM_ZXXJHK mode, the due amount is field 322 itself rather
							// than the getWhje sum.
							strYhje = mDataMapList.get(position).get(322);
						}
						mYhjeTxt.setText(strYhje + " 元");
						mHyTxt.setText(szHybh);
					}

				}
			}
		});
		mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
			@Override
			public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc) {
				// Empty responses are dropped, so the previous rows, selection and due label are
				// kept.
				if (dataMapList == null || dataMapList.size() == 0) {
					return;
				}

				mDataMapList = dataMapList;
				mHybhJsonArr = new JSONArray();
				boolean notGetYhje = true;
				// After each refresh, the loop finds the chosen contract again and updates its due
				// amount, rebuilding the name/contract list as it goes.
				for (int i = 0; i < dataMapList.size(); i++) {
					/** 获取函数字段信息 */
					String szZqmc = dataMapList.get(i).get(141);
					String szZqdm = dataMapList.get(i).get(140);
					String szWtrq = dataMapList.get(i).get(142);
					String szWhje = getWhje(dataMapList.get(i));
					String szHybh;
					if (qryFunc == 3204) {
						szHybh = dataMapList.get(i).get(146);
					} else {
						szHybh = dataMapList.get(i).get(mCfgHybhFunc);
					}

					/** 同一证券的合约按委托日期区分应还金额 */

					if (TextUtils.equals(mszLsh, szHybh) && (!TextUtils.isEmpty(mStrZqdm)) && notGetYhje
							&& mStrZqdm.equals(szZqdm)) {
						if (TextUtils.isEmpty(szWtrq)) {
							mYhjeTxt.setText(szWhje + " 元");
							notGetYhje = false;
						} else if (!TextUtils.isEmpty(szWtrq) && szWtrq.equals(mStrWtrq)) {
							mYhjeTxt.setText(szWhje + " 元");
							notGetYhje = false;
						}

					}

					/** 如果选中的合约不在列表中，清空选中数据 */

					if (i == dataMapList.size() - 1 && notGetYhje && (!TextUtils.isEmpty(mszLsh))) {
						mYhjeTxt.setText("0" + " 元");
						mszLsh = "";
						mHyTxt.setText("");
						notGetYhje = false;
					}

					// 记录合约编号
					mHybhJsonArr.put(szZqmc + " " + szHybh);

				}
			}
		});
		layoutScroll.addView(mJyListView.GetShowView(), LP_list);

		mJyMainView.addView(layoutScroll, lpScroll);

		// 手机版移除底部布局
		if (tdxAppFuncs.getInstance().IsPhoneStyle())
			layout.removeView(mLayoutBottom);
		// The controller reports two amounts. The first goes to the repayable label and the second
		// to the due label, and either becomes "0" when empty.
		mV2JyXyXjhkCtroller.setViewListener(new OnJyXyXjhkViewListener() {
			@Override
			public void XjhkViewListener(String szKhje, String szKmsl) {
				if ((TextUtils.isEmpty(szKmsl))) {
					szKmsl = "0";
				}
				if ((TextUtils.isEmpty(szKhje))) {
					szKhje = "0";
				}
				mKhjeTxt.setText(szKhje + " 元");
				// When a chosen contract drives the due label (ZJHKHYKHSX 1 with the toggle on),
				// the controller's value is not shown there.
				if (!(mCfgHyKhsx == 1 && mbCheck) ) {
					mYhjeTxt.setText(szKmsl + " 元");
					if (mCfgHKScroll == 1) {
						/** 应还为0时提示无需还款 */

						try {
							// "0.00" parses to 0 and triggers the no-debt message; a value that
							// cannot be parsed shows nothing.
							double dblszKhje = Double.parseDouble(szKmsl);
							if (dblszKhje == 0) {
								tdxMessageBox("不存在融资负债合约，无需还款");
							}
						} catch (Exception e) {
						}
					}
				}
			}
		});
		return layout;
	}

	/**
	 * Runs the checks in order: not empty, at most one decimal point, trimmed text not empty, and
	 * a contract chosen when the toggle is on. Only then does it show the confirmation.
	 */
	private void ProcessBtnOk(String lsh) {
		if (mV2JyXyXjhkCtroller == null) {
			return;
		}

		// Only the untrimmed text is checked here, so input of only spaces passes this check and
		// is caught by the trimmed check below.
		if (lsh.length() == 0) {
			tdxMessageBox(8192, "提示", "请输入委托金额", "确定", null);
		} else {
			String szHkje = mEditHkje.getText().toString().trim();
			int nFirstIndex = szHkje.indexOf(".");
			int nLastIndex = szHkje.lastIndexOf(".");
			// Two or more dots make the first and last indexes differ; for example, "1.2.3" gives
			// 1 and 3 and is rejected.
			if (nFirstIndex != nLastIndex) {
				// 提示金额有误
				ToastTs("请输入正确的金额");
			} else {
				if (szHkje.length() == 0) {
					tdxMessageBox(8192, "提示", "请输入委托金额", "确定", null);
				} else {
					if (mbCheck && TextUtils.isEmpty(mszLsh)) {
						ToastTs("您还没有指定合约");
					} else {

						String hkhy = "";
						if (mbCheck) {

							hkhy = "合约编号：\r\r" + mszLsh + "\r\n\r\n";
						} else {

							hkhy = "还款方式：\r\r" + "系统自动顺序还款" + "\r\n\r\n";
						}

						// Pushes the contract and mode to the controller before the dialog, so a
						// later submission uses what the user confirmed.
						mV2JyXyXjhkCtroller.SetMszLsh(mszLsh);
						mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
						tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
						if (theV2JyUserInfo != null) {
							theV2JyUserInfo.mGdInfo.GetGdxx();
						}

						String szCont = "操作类别：\r\r" + mStrBtnTxt + "\r\n\r\n" + "还款金额：\r\r"
								+ mEditHkje.getText().toString().trim() + "\r\n\r\n" + hkhy;

						// The dialog lists the operation, the trimmed amount and either the
						// contract number or auto-order repayment.
						ShowViewEditDialog("请确认以下信息", szCont, "取消", "确定", 0);

					}
				}
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		// Parameter 0 is the dialog id and parameter 1 the choice (1 confirm, 2 cancel). A
		// non-numeric value throws. Every path ends in the base handler.
		case HandleMessage.TDXMSG_DIALGO_CLICK:
			if (param != null) {
				int DialogId = Integer.valueOf(param.getParamByNo(0)).intValue();
				int DoFlag = Integer.valueOf(param.getParamByNo(1)).intValue(); // 1 确定 2 取消
				if (DoFlag == 1) {
					switch (DialogId) {
					// Dialog 8192 is the id used by this view's message boxes, so confirming one,
					// such as the submission result, releases the lock.
					case 8192:
						mbLockJy = false;
						return super.onNotify(nMsgID, param, nCtrlPtr);
					default:
						return super.onNotify(nMsgID, param, nCtrlPtr);
					}
				} else if (DoFlag == 2) {
					// Cancelling any dialog, including the confirmation, releases the lock so the
					// user can try again.
					mbLockJy = false;
				}
			}
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void OnWtjy() {
		// The lock blocks a second submission until a reply or a dialog releases it.
		if (!mbLockJy) {
			mbLockJy = true;
			mV2JyXyXjhkCtroller.onBtnOkClick(mEditHkje.getText().toString(), mStrRunTag);
		}

	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// FLAG_RECEWT releases the lock and closes the controller's dialog.
		if (strType.equals("FLAG_RECEWT")) {
			mbLockJy = false;
			mV2JyXyXjhkCtroller.dissmissDialog();
		}

		if (strType.equals(FLAG_XJHK202)) {

			theJIXComm.MoveToFirst();
			mV2JyXyXjhkCtroller.dissmissDialog();

			// 判断是否有返回信息
			String retInfo = theJIXComm.GetItemValueFromID(149);
			if ((retInfo == null) || (retInfo.length() == 0)) {
				String szWtbh = theJIXComm.GetItemValueFromID(146);
				if (szWtbh == null || szWtbh.isEmpty()) {
					tdxMessageBox(8192, "提示", "还款操作委托已提交", "确定", null);
				} else {
					tdxMessageBox(8192, "提示", "还款操作委托已提交,合同号是" + szWtbh, "确定", null);
				}

			} else {
				tdxMessageBox(8192, "提示", retInfo, "确定", null);
			}
			// Clears the amount first; depending on GPWTCLEANDATA, it may also clear the chosen
			// contract before the re-queries below.
			CleanCtrl();
			/** 如果不指定合约需要再请求一次110 */

			if (!mbCheck) {
				mV2JyXyXjhkCtroller.ReqXyXjhk_110(mStrRunTag);
			} else {
				if (mCfgHyKhsx == 1) {
					mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
					mV2JyXyXjhkCtroller.ReqXyXjhk_110(mStrRunTag);
				}
			}
			/** 刷新列表 */
			mJyListView.sendRequest();
		}


		return super.SetViewInfo(strType, theJIXComm);

	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// mStrZqdm and mStrWtrq stay null until a row is clicked, so those types can return null.
		String retVal = "";
		switch (nInfoType) {
		case INFOTYPE_HKJE:
			retVal = mEditHkje.getText().toString().trim();
			break;
		case INFOTYPE_HYBH:
			retVal = mszLsh;
			break;
		case INFOTYPE_ZQDM:
			retVal = mStrZqdm;
			break;
		case INFOTYPE_WTRQ:
			retVal = mStrWtrq;
			break;
		default:
			retVal = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return retVal;
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		// A non-empty "name" entry replaces the phone top bar text.
		if (data != null) {
			String strName = data.getString("name");
			if (!TextUtils.isEmpty(strName))
				mPhoneTobBarTxt = strName;
		}

		// The item's title and run tag replace the defaults; InitView reads both, so they only
		// take effect if set before the layout is built.
		if (mTdxBaseItemInfo != null) {
			mStrBtnTxt = mTdxBaseItemInfo.mstrTitle;
			mStrRunTag = mTdxBaseItemInfo.mstrRunTag;
		}
	}

	/**
	 * @Describe 将合约信息转变成金额
	 */
	private String getWhje(ArrayMap<Integer, String> dataMap) {

		// Sums the configured fields of one row and formats the total with two decimals. Example:
		// fields "100.5", empty and "2" give 100.5 + 0 + 2 = "102.50". A missing, blank or
		// unparsable value counts as 0, but a non-numeric config entry throws
		// NumberFormatException.
		String szWhjeFunc = mStrCfgWhje;
		String[] whjeArr = szWhjeFunc.split(",");
		if (whjeArr.length == 0) {

			return "0.00";
		} else {
			ArrayList<Double> jeList = new ArrayList<Double>();
			for (int i = 0; i < whjeArr.length; i++) {
				int whjeFunc = Integer.parseInt(whjeArr[i]);
				String szJe = dataMap.get(whjeFunc);
				if (TextUtils.isEmpty(szJe) || szJe.equals(" ")) {
					szJe = "0.00";
				}
				double nJe = 0;
				try {
					nJe = Double.parseDouble(szJe);
				} catch (Exception e) {
				}
				jeList.add(nJe);
			}
			if (dataMap == null) {

				return "0.00";
			} else {
				double sumWhje = 0;
				for (double dJe : jeList) {

					sumWhje += dJe;
				}
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				return decimalFormat.format(sumWhje);
			}
		}
	}

	/**
	 * Always empties the amount box. When GPWTCLEANDATA is 1 and the toggle is on, it also drops
	 * the chosen contract and clears the due label, but the toggle itself stays on.
	 */
	protected void CleanCtrl() {
		if (mEditHkje != null) {
			mEditHkje.setText("");
		}

		// 增加配置,是否需要清理指定合约和应还
		if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1 && mbCheck) {
			if (mHyTxt != null) {
				mHyTxt.setText("请指定合约");
				mszLsh = "";
			}
			if (mYhjeTxt != null) {
				mYhjeTxt.setText("");
			}
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// The list has its own exit, which is called after the base view's exit.
		mJyListView.ExitView();
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// Each activation re-requests the amounts and refreshes the list, so data shown after
		// returning to the screen is current.
		if (mV2JyXyXjhkCtroller != null) {
			mV2JyXyXjhkCtroller.ReqXyXjhk_110(mStrRunTag);
		}
		if (mJyListView != null) {
			mJyListView.sendRequest();
		}

	}

	/**
	 * Callback the controller uses to deliver the repayable amount and the amount shown as due;
	 * either may be empty.
	 */
	public interface OnJyXyXjhkViewListener {
		/**
		 * @Describe 现金还款，获取可还/应还
		 */
		void XjhkViewListener(String szKhje, String szKmsl);
	}

}
