/*
 * Builds and runs a form that sells a chosen holding and sends a repayment order, either in the
 * system's automatic order or against one chosen contract. InitView takes the controller from the
 * base class, and on phone style initPhoneStyle builds the inputs, the quote panel and a list
 * whose row clicks fill mStrZqdm, mStrZqmc, mKmsl or mszLsh. Requests go out through
 * V2JyXyMqhkCtroller, and replies come back to SetViewInfo keyed by tag strings; these fill the
 * price, limit prices, sellable amount and debt amount. The big button validates input in
 * ProcessBtnOk and opens a confirm dialog. When onNotify gets that dialog's confirmation it calls
 * OnWtjy, which sets mbLockJy until a FLAG_RECEWT reply clears it.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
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
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class V2JyXyMqhkView extends V2JyWtBaseView2 {
	/**
	 * Tag string that names the 110 debt reply; SetViewInfo compares against the literal "mqhk110"
	 * rather than this constant.
	 */
	private final static String FLAG_XYMQHK110 = "mqhk110";
	/**
	 * Reply tag for the submitted order, matched without regard to case in SetViewInfo.
	 */
	private final static String FLAG_MQHK202 = "mqhk202";

	/**
	 * Dialog id of the result box shown after a FLAG_MQHK202 reply; confirming it in onNotify asks
	 * the controller for the 110 query again.
	 */
	private final static int DLG_WTCG = 69908;

	/**
	 * Used twice in onNotify: as a message id that writes a price into mEditMrjg, and as the
	 * dialog id whose confirmation calls OnWtjy.
	 */
	private final static int SET_WTJG = 8194;// 设置委托价格
	/**
	 * View id given to the code/name control built in initPhoneStyle.
	 */
	private final static int GPMC = 0x00003002;
	/**
	 * View id given to the quote-method selector mBjfs.
	 */
	private final static int BJFS = 0x00003003;
	/**
	 * View id given to mHyTxt, the contract display.
	 */
	private final static int HKHY = 0x00003004;//还款合约

	/**
	 * Ids set on the price and quantity widgets; onNotify compares the edit-change message id with
	 * UIJYXYMQHKVIEW_EDITWTSL and UIJYXYMQHKVIEW_EDITMRJG to recompute the estimate.
	 */
	private final static int UIJYXYMQHKVIEW_TXTMRJG = 7;
	private final static int UIJYXYMQHKVIEW_EDITMRJG = 8;
	private final static int UIJYXYMQHKVIEW_TXTWTSL = 11;
	private final static int UIJYXYMQHKVIEW_EDITWTSL = 12;
	private final static int UIJYXYMQHKVIEW_EDITYHJE = 19;
	private final static int UIJYXYMQHKVIEW_HKJE = 22;
	/**
	 * Given to both notice text views, so the two share one id.
	 */
	private final static int UIJYXYMQHKVIEW_TXTNOTICE = 24;

	/**
	 * Info types answered by GetJavaViewInfo; any other type goes to the base class.
	 */
	final static int INFOTYPE_WTJG = 1;
	final static int INFOTYPE_LSH = 6;
	private final static int INFOTYPE_ZHLB = 7;
	private final static int INFOTYPE_GDDM = 4;

	final static int INFOTYPE_WTRQ = 0x00001004;

	final static int INFOTYPE_ZQDM = 0x00001005;// 证券代码
	/**
	 * Type values accepted by setGdStrInfo.
	 */
	final static int JAMSG_SETGDDM = 0x00001002;
	final static int JAMSG_SETZHLB = 0x00001003;

	/**
	 * Two notice lines shown under the button unless XYMQHKTSYC is nonzero.
	 */
	private final static String NOTICE_STRING = "注：1、预估还款为估算值,实际还款金额会小于此值";
	private final static String NOTICE_STRING1 = "2、实际还款金额大于应还金额时,差额将按合同约定偿还其它负债";

	private tdxAdjustEdit mEditMrjg = null;
	/**
	 * Row key used to read the contract number from a list row; the constructor reads it from
	 * HYBHFUNC with 759 as the default.
	 */
	private int mCfgHybhFunc;
	/**
	 * Read from XYHKSCROLL: 0 requests the 110 query while the view is built, and 1 makes a zero
	 * 110 amount show a message.
	 */
	private int mCfgHKScroll;
	private String mCfgYhLabelStr;
	/**
	 * Read from MQHKKMSLQRY: -1 takes the sellable amount from list rows, while 1124 or 110 ask
	 * the controller for it after the quote reply.
	 */
	private int mCfgKmslQryFunc;

	private tdxAdjustEdit mEditWtsl = null;
	private tdxTextView mTxtHkje = null;
	private tdxTextView mEditKm = null;
	/**
	 * Chosen contract number; it is empty while none is chosen, and ProcessBtnOk refuses to submit
	 * in contract mode until it is set.
	 */
	private String mszLsh = "";
	private tdxScinfo2 mScInfo2;
	private tdxBjfsMan.tdxBjfs mTdxBjfs;
	/**
	 * Set by OnWtjy before the order request and cleared by a FLAG_RECEWT reply; while it is true
	 * the big button only shows a warning toast.
	 */
	private boolean mbLockJy = false;

	private String mStrZqdm = "";
	private String mStrZqmc = "";
	private String mStrGddm;
	private String mszZSJ;
	private String mStrWtrq;
	/**
	 * Sellable amount as a whole number, filled from list field 201 or from the 1124 reply; the
	 * quick-quantity messages in onNotify divide it.
	 */
	private int mKmsl;
	private String mStrZhlb;
	private String mstrBtnTxt = "卖券还款";
	private tdxJywtGgInfo2 mJyWtGgInfo2;
	private tdxShzqHyxxCtrl mHkbdCtrl;
	private tdxZdyTextView mBjfs;
	private String mStrGpjg;
	private String mszNowPrice;

	private UITdxXyJyListView mJyListView;

	private List<ArrayMap<Integer, String>> mDataMapList;
	private Drawable mCheckDrawable;
	private tdxTextView mHyTxt;
	private tdxTextView mYhLabel;
	private tdxTextView mYhjeTxt;
	private int mDrawableBound;
	private String mstrRunTag = "";
	/**
	 * Row-key override read from MQHKHYBH; any value other than 759 replaces mCfgHybhFunc when a
	 * contract row is clicked.
	 */
	private int mStrCfgMqhkHybh = 759;

	/**
	 * True in contract mode, which the hyCheck toggle switches; GetJavaViewInfo, getSzCont and
	 * CleanViewData branch on it.
	 */
	private boolean mbCheck = false;

    private V2JyXyMqhkCtroller mV2JyXyMqhkCtroller;

	public V2JyXyMqhkView(Context context) {
		super(context);
		// Names the controller class by string; InitView later picks up the instance only if it is
		// a V2JyXyMqhkCtroller.
		SetJyViewV3Ctroller("V2JyXyMqhkCtroller");
		mScInfo2 = new tdxScinfo2();
		mDataMapList = new ArrayList<ArrayMap<Integer, String>>();
		// Each setting is read with the default shown, so a missing key leaves the screen in its
		// default mode.
		mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "HYBHFUNC", 759);
		mCfgHKScroll = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),  "XYHKSCROLL", 0);
		mCfgYhLabelStr = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "MQHKFZLABEL","总负债");
		mCfgKmslQryFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),  "MQHKKMSLQRY", -1);
		// Unlike the lines above, this one reads the id from tdxJyInfo.mTdxJyInfoMan.GetCurQsID()
		// rather than GetCurJyQsID().
		mStrCfgMqhkHybh = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(tdxJyInfo.mTdxJyInfoMan.GetCurQsID(), "MQHKHYBH",759);

	}

	@Override
	public View InitView(Handler mhandler, Context context) {
		// The base class builds the outer layout; this class adds its own content into
		// mJyMainView.
		RelativeLayout theView = (RelativeLayout) super.InitView(mhandler, context);

		// The typed controller stays null when the base controller is another class, which is why
		// most later calls check for null.
		if (mV2JyViewCtroller instanceof V2JyXyMqhkCtroller){
			mV2JyXyMqhkCtroller = (V2JyXyMqhkCtroller) mV2JyViewCtroller;
		}

		// A code preset through setBundleData gets its quote request at once, before the widgets
		// exist; the reply reaches SetViewInfo later.
		if (!mStrZqdm.isEmpty()){
	    	if (mV2JyXyMqhkCtroller != null){
				mV2JyXyMqhkCtroller.ReqGghq102(mStrZqdm);
	    	}
		}

		// Starts from the default quote method; a sccx_102 reply replaces it through SetTdxBjfs.
		mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();

		// The form is built only on phone style, and there the base bottom layout is removed. On
		// other styles the widget fields stay null.
		if (tdxAppFuncs.getInstance().IsPhoneStyle()){
			initPhoneStyle(context);
			theView.removeView(mLayoutBottom);
		}

		return theView;
	}

	private void initPhoneStyle(Context context){
		// Widths scale by GetHRate and heights by GetVRate; text uses 65% of the normal size.
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65F;

		mDrawableBound = (int) (tdxAppFuncs.getInstance().GetHRate() * 20);

		FrameLayout.LayoutParams lp_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);



		// Standard row height; for example a VRate of 2 gives 90 px, and the half rows below get
		// 45 px.
		int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());


		LinearLayout layoutTop = new LinearLayout(mContext);
		layoutTop.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout layoutLeft = new LinearLayout(mContext);


		layoutLeft.setOrientation(LinearLayout.VERTICAL);

		int nLeftMargin = (int)(tdxAppFuncs.getInstance().GetHRate() * 15);
		int nTopMargin = (int)(tdxAppFuncs.getInstance().GetVRate() * 8);


		// Left column is 325*HRate wide, and each of its rows is 300*HRate wide with a 15*HRate
		// left margin and an 8*VRate top margin.
		LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams(
				(int)(325 * tdxAppFuncs.getInstance().GetHRate()),
				 LinearLayout.LayoutParams.WRAP_CONTENT
		);
		final LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				(int)(300 * tdxAppFuncs.getInstance().GetHRate()),
				nCtrlHeight
		);

		LP_childlayout.setMargins(nLeftMargin, nTopMargin, 0, 0);




		// With XYHKSCROLL at 0 the 110 debt query goes out here; unlike other calls this one does
		// not check the controller for null.
		if (mCfgHKScroll == 0){
			mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
		}

		LinearLayout hyLayout = new LinearLayout(mContext);
		// Toggle between automatic repayment and contract mode; the check icon is set with
		// explicit bounds because setCompoundDrawables needs them.
		final TextView hyCheck = new TextView(mContext);
		hyCheck.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"));
		LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_hyCheck.weight = 1.6f;
		hyCheck.setText("指定合约");
		hyCheck.setGravity(Gravity.CENTER);
		mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
		mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
		hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
		hyCheck.setPadding(nLeftMargin, 0, 0, 0);
		hyCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaving contract mode clears mszLsh and sends the 110 query again, whose reply
				// puts mCfgYhLabelStr back into mYhLabel in place of the per-contract debt. It
				// also moves the list to the 持仓 header.
				if (mbCheck){
					mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)view).setCompoundDrawables(mCheckDrawable, null, null, null);
					mHyTxt.setText("系统自动顺序还款");
					mszLsh = "";
					mbCheck = false;

					mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);

					if (mJyListView != null){
						mJyListView.swtichHeadPosition("持仓");
					}
				}else{
					// Entering contract mode leaves mszLsh empty until a row of the debt list is
					// clicked, and moves the list to the 负债 header.
					mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_check");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)view).setCompoundDrawables(mCheckDrawable, null, null, null);
					mHyTxt.setText("请指定合约");
					mbCheck = true;

					if (mJyListView != null){
						mJyListView.swtichHeadPosition("负债");
					}
				}
			}
		});
		hyCheck.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
		hyCheck.setTextSize(tdxAppFuncs.getInstance().GetTextSize(nTxtSize));

		String[] mHeadLabelStr;
		String mStrFuncAndName;
		String[] mHeadLabelFuncStr;
		// The TM_ZXMQHK run tag uses its own config keys and defaults for the list headers,
		// queries and fields.
		if (mstrRunTag.equals("TM_ZXMQHK")){
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYZXMQHKLABLE", "名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,所需金额,未还利息,未还费用");
			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYZXMQHKQUERY", "1114:3456,持仓:融资负债");
			mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYZXMQHKFIELD", "141:140,204:230,200:201,205|141:140,322,5555,5554");

			String nCfgZxzdhy = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "ZXHKHQZGHY", "1,1,1,1");
			// Only the first comma-separated item of ZXHKHQZGHY matters: 1 shows the toggle, so
			// the default "1,1,1,1" shows it. The item must parse as an integer.
			int nXqhqzdhy =  Integer.parseInt(nCfgZxzdhy.split(",")[0]);

			if (nXqhqzdhy == 1){
				hyLayout.addView(hyCheck, lp_hyCheck);
			}

		}else {
			mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYMQHKHEADER", "名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,未还金额,未还利息,未还费用");
			mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYMQHKQUERY","1114:3246,持仓:融资负债");
			mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "XYMQHKFUNC", "141:140,204:230,200:201,205|141:140,5539,5555,5554");

			// For other run tags MQHKZDHY at 0, the default, shows the toggle; any other value
			// hides it and the screen stays in automatic mode.
			int nCfgZdhy = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "MQHKZDHY", 0);
			if (nCfgZdhy == 0){
				hyLayout.addView(hyCheck, lp_hyCheck);
			}
		}



		// Shows either the repayment mode or the chosen contract number; list clicks and the
		// toggle rewrite it.
		mHyTxt = new tdxTextView(mContext, 0x00000001);
		mHyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"));
		LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_hyTxt.weight = 1.0f;
		mHyTxt.setText("系统自动顺序还款");
		mHyTxt.setTextSize(nTxtSize);
		mHyTxt.setId(HKHY);
		hyLayout.addView(mHyTxt, lp_hyTxt);




		layoutLeft.addView(hyLayout, LP_childlayout);

		// Shows code and name; the placeholders are replaced at once only when setBundleData
		// supplied both values.
		mHkbdCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0, nTxtSize);
		mHkbdCtrl.SetLabelTxt(0, "证券代码");
		mHkbdCtrl.SetTxt(0, "证券名称");
		mHkbdCtrl.setRowBackground(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_sell"), 0);
		layoutLeft.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
		mHkbdCtrl.GetShowView().setId(GPMC);

		if (!TextUtils.isEmpty(mStrZqdm) && !TextUtils.isEmpty(mStrZqmc)){
			mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
			mHkbdCtrl.SetTxt(0, mStrZqmc);
		}


		mBjfs = new tdxZdyTextView(mContext);
		mBjfs.setId(BJFS);
		mBjfs.setTextSize(nTxtSize);
		mBjfs.setText(mTdxBjfs.mstrBjfsDes);
		mBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
		mBjfs.SetCommBoxBkg("commbox_sell", "commbox_sell");
		// Clicks on the quote-method box are handed to the controller; a new method comes back
		// through SetTdxBjfs.
		mBjfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mV2JyXyMqhkCtroller != null) {
					mV2JyXyMqhkCtroller.onViewClick(view);
				}
			}
		});
		mBjfs.setTextAlign(0x00001100);

		layoutLeft.addView(mBjfs, LP_childlayout);

		tdxLabel LabelMrjg = new tdxLabel(context, this);
		LabelMrjg.setId(UIJYXYMQHKVIEW_TXTMRJG);
		LabelMrjg.setLabelWidth(0);

		// Price edit; SetTdxBjfs turns it into fixed text and disables it when the quote method is
		// not 0.
		mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
		mEditMrjg.setId(UIJYXYMQHKVIEW_EDITMRJG);
		mEditMrjg.setTextSize(nTxtSize);

		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		mEditMrjg.setGravity(Gravity.CENTER);
		mEditMrjg.setHint("卖出价");

		mEditMrjg.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
		mEditMrjg.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
		mEditMrjg.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");

		LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
		layoutLeft.addView(LabelMrjg.GetLabelView(), LP_childlayout);

		// Quote strip with the limit prices, 2/3 of the screen wide and half a row high; clicks on
		// it arrive in onNotify as TDXMSG_JYWTGGINFOCLICK.
		mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this, false);
		final LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
				tdxAppFuncs.getInstance().GetWidth() * 2 / 3,
				nCtrlHeight / 2
		);

		LP_GpInfo2.setMargins(nLeftMargin, nTopMargin, 0,0);
		layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);

		tdxLabel mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYXYMQHKVIEW_TXTWTSL);
		mLabelWtsl.setLabelWidth(0);

		// Quantity edit; SetIntStep is changed to 10 or 100 when a 1124 reply arrives.
		mEditWtsl = new tdxAdjustEdit(context, this, mHandler);
		mEditWtsl.setId(UIJYXYMQHKVIEW_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		mEditWtsl.SetTdxType(1);
		mEditWtsl.setHint("卖出量");
		mEditWtsl.SetCurShowKeyBoardType(5);
		mEditWtsl.setGravity(Gravity.CENTER);


		mEditWtsl.ResetUpPic("btn_spin_up_sell", "btn_spin_up_sell_p");
		mEditWtsl.ResetDownPic("btn_spin_down_sell", "btn_spin_down_sell_p");
		mEditWtsl.ResetEditPic("adjusteditbox_sell", "adjusteditbox_sell");

		mLabelWtsl.SetLabelView(mEditWtsl.GetLayoutView());
		layoutLeft.addView(mLabelWtsl.GetLabelView(), LP_childlayout);




		// Row holding the sellable amount, the estimate and the debt amount, 30*VRate high with
		// 15*HRate side margins.
		LinearLayout layoutKmYg = new LinearLayout(mContext);
		layoutKmYg.setOrientation(LinearLayout.HORIZONTAL);
		final LinearLayout.LayoutParams lp_kmyg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(30 * tdxAppFuncs.getInstance().GetVRate())
		);
		lp_kmyg.setMargins( (int)(15 * tdxAppFuncs.getInstance().GetHRate()),  (int)(8 * tdxAppFuncs.getInstance().GetVRate()),  (int)(15 * tdxAppFuncs.getInstance().GetHRate()), 0);

		LinearLayout kmLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
		lp_khlayout.weight =1;
		kmLayout.setOrientation(LinearLayout.HORIZONTAL);
		tdxTextView kmLabel = new tdxTextView(mContext, 0x00000001);
		LinearLayout.LayoutParams lp_kmlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		kmLabel.setText("可 卖");
		kmLabel.SetPadding(0, 0, (int)(2 * tdxAppFuncs.getInstance().GetHRate()), 0);
		kmLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		kmLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65F);

		kmLayout.addView(kmLabel, lp_kmlabel);
		// Sellable text, written by the sccx_102, mqhkkm110 and mqhk1124 replies as the amount
		// followed by mScInfo2.mstrJldw.
		mEditKm = new tdxTextView(mContext, 0x00000001);
		mEditKm.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
		mEditKm.SetPadding(0, 0, 0, 0);
		mEditKm.setTextColor(Color.rgb(64, 118, 184));
		mEditKm.setGravity(Gravity.CENTER_VERTICAL);




		kmLayout.addView(mEditKm);
		layoutKmYg.addView(kmLayout, lp_khlayout);


		layoutTop.addView(layoutLeft, LP_left);



			// The quote panel's height follows the left column: five rows, seven top margins, one
			// half row and 30*HRate. With both rates at 1 that is 225 + 56 + 22 + 30 = 333.
			int pkHeight = nCtrlHeight * 5 + nTopMargin * 7 + nCtrlHeight / 2 + (int)(30 * tdxAppFuncs.getInstance().GetHRate());
			// The panel takes the width left over after the left column and a 10*HRate gap; for
			// example a 1080 px screen at rate 1 gives 745.
			int pkWidth = tdxAppFuncs.getInstance().GetWidth() - (int)(325 * tdxAppFuncs.getInstance().GetHRate()) -
					(int) (10 * tdxAppFuncs.getInstance().GetHRate());
			LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(pkWidth, pkHeight);
			LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
			layoutTop.addView(InitXxpkView(pkWidth, pkHeight), LP_xxpk);


		layoutScroll.addView(layoutTop);

		InitGuideView();

		LinearLayout.LayoutParams lp_yg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_yg.weight = 1.0f;

		tdxLabel LabelHkje = new tdxLabel(context, this);
		LabelHkje.setId(UIJYXYMQHKVIEW_HKJE);
		LabelHkje.SetLabelText("预估");
		LabelHkje.setLabelWidth((int) (50 * tdxAppFuncs.getInstance().GetHRate()));
		LabelHkje.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65F);
		LabelHkje
				.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("TxtColor"));

		// Estimated amount, recomputed in onNotify from quantity times price.
		mTxtHkje = new tdxTextView(context, 0x00000001);
		mTxtHkje.setId(UIJYXYMQHKVIEW_EDITYHJE);
		mTxtHkje.setText("");// 默认值
		mTxtHkje.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);

		mTxtHkje.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		LabelHkje.setViewWidth( (int) (100 * tdxAppFuncs.getInstance().GetHRate()));
		LabelHkje.SetLabelView(mTxtHkje);


		// XYYGHKYC at 0, the default, shows the estimate; otherwise the label is built but never
		// added.
		int nCfgXyYghky = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XYYGHKYC", 0);

		if (nCfgXyYghky == 0){
			layoutKmYg.addView(LabelHkje.GetLabelView(), lp_yg);
		}


			// The debt row is always added; the 110 reply fills it, and in contract mode a row
			// click can overwrite it with that contract's debt.
			LinearLayout yhLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight / 2);
			lp_yhlayout.weight =1;
			yhLayout.setOrientation(LinearLayout.HORIZONTAL);
			mYhLabel = new tdxTextView(mContext, 0x00000001);
			LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			mYhLabel.setText(mCfgYhLabelStr);
			mYhLabel.SetPadding(0, 0, (int)(2 * tdxAppFuncs.getInstance().GetHRate()), 0);
			mYhLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			mYhLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65F);

			yhLayout.addView(mYhLabel, lp_yhlabel);
			mYhjeTxt = new tdxTextView(mContext, 0x00000001);

			mYhjeTxt.SetPadding(0, 0, 0, 0);
			mYhjeTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.6F);
			mYhjeTxt.setTextColor(Color.rgb(64, 118, 184));
			mYhjeTxt.setGravity(Gravity.CENTER_VERTICAL);

			yhLayout.addView(mYhjeTxt);
			layoutKmYg.addView(yhLayout, lp_yhlayout);


		layoutLeft.addView(layoutKmYg, lp_kmyg);

		final LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);


		LP_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);

        mBtnOkBig = new tdxButton(mContext);
        // The click reads the quantity text at that moment; mbLockJy blocks a second submit until
        // the previous order's reply arrives.
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!mbLockJy) {
                    ProcessBtnOk(mEditWtsl.getText().toString());
                } else {
                    ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
                }
            }
        });
        // Button text comes from mstrBtnTxt, which setBundleData may replace before this runs.
        mBtnOkBig.setText(mstrBtnTxt);
        mBtnOkBig.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
        layoutScroll.addView(mBtnOkBig, LP_btn);


		final LinearLayout.LayoutParams LP_NOTICE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_NOTICE.setMargins(nLeftMargin, (int) (3 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);

		tdxTextView mTxtNotice = new tdxTextView(context, 0x00000000);
		mTxtNotice.setId(UIJYXYMQHKVIEW_TXTNOTICE);
		mTxtNotice.setText(NOTICE_STRING);
		mTxtNotice.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7F);
		mTxtNotice.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("TxtColor"));

		// One setting controls both notice lines: 0 shows them and any other value hides both.
		int nXyMqhkTsyc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "XYMQHKTSYC", 0);
		if (nXyMqhkTsyc == 0){
			layoutScroll.addView(mTxtNotice, LP_NOTICE);
		}


		final LinearLayout.LayoutParams LP_NOTICE1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The second notice line gets an extra 32*HRate of left margin to line up under the first
		// line's text.
		int nAddLeftMargin = (int)(32 * tdxAppFuncs.getInstance().GetHRate());

		LP_NOTICE1.setMargins(nLeftMargin + nAddLeftMargin, (int) (3 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);

		tdxTextView mTxtNotice1 = new tdxTextView(context, 0x00000000);
		mTxtNotice1.setId(UIJYXYMQHKVIEW_TXTNOTICE);
		mTxtNotice1.setText(NOTICE_STRING1);
		mTxtNotice1.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7F);
		mTxtNotice1.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("TxtColor"));

		if (nXyMqhkTsyc == 0){
			layoutScroll.addView(mTxtNotice1, LP_NOTICE1);
		}




        final LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_list.topMargin = (int) (16 * tdxAppFuncs.getInstance().GetVRate());

        // List set up from the run tag plus the header, field and query strings chosen above; it
        // reports rows through the two listeners below.
        mJyListView = new UITdxXyJyListView(mContext);
        mJyListView.setViewType(mstrRunTag);
        mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
        mJyListView.setFuncStrAndNames(mStrFuncAndName);
        mJyListView.InitView(mHandler, context);

        mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int queryFunc, int position) {

               // position indexes mDataMapList, which is the last non-empty list delivered through
               // getListData, not a list looked up by queryFunc.
               if (mDataMapList.size() != 0){
					// A 1114 row selects the security: code from field 140 and name from 141. It
					// then asks for a quote and takes field 125 and field 123 only when they are
					// present.
					if (queryFunc == 1114) {
						mStrZqdm = mDataMapList.get(position).get(140);
						mStrZqmc = mDataMapList.get(position).get(141);

						String strKmsl = mDataMapList.get(position).get(201);
						// Field 201 is parsed as a double and truncated, so "300.00" gives 300;
						// this happens only while MQHKKMSLQRY is -1.
						if (!TextUtils.isEmpty(strKmsl) && mCfgKmslQryFunc == -1){
							double dKmsl = Double.parseDouble(strKmsl);
							mKmsl = (int)dKmsl;
						}



						mV2JyXyMqhkCtroller.ReqGghq102(mStrZqdm);
						mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
						mHkbdCtrl.SetTxt(0, mStrZqmc);

						String strZhlb = mDataMapList.get(position).get(125);
						if (!TextUtils.isEmpty(strZhlb)) {
							mStrZhlb = strZhlb;
						}

						String strGddm = mDataMapList.get(position).get(123);
						if (!TextUtils.isEmpty(strGddm)){
							mStrGddm = strGddm;
						}
					} else {
						// Rows of any other query matter only in contract mode; in automatic mode
						// the click does nothing.
						if (mbCheck){
							String szHybh = mDataMapList.get(position).get(mCfgHybhFunc);

							// MQHKHYBH wins over HYBHFUNC whenever it differs from 759.
							if (mStrCfgMqhkHybh != 759){
								szHybh = mDataMapList.get(position).get(mStrCfgMqhkHybh);
							}

							mStrWtrq = mDataMapList.get(position).get(142);

							// With MQHKHYFZ at 1 the debt row shows this contract's debt. getWhje
							// sums the configured fields, and TM_ZXMQHK reads field 322 directly.
							boolean bWhje = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "MQHKHYFZ", 0) == 1;
							if (bWhje){
								String szFzje = getWhje(mDataMapList.get(position));

								if (mstrRunTag.equals("TM_ZXMQHK")){
									szFzje = mDataMapList.get(position).get(322);
								}

								mYhLabel.setText("负债");
								mYhjeTxt.setText(szFzje + "元");
							}

							mszLsh = szHybh;
							// Numbers longer than 12 characters are cut in the middle so both ends
							// stay visible.
							if (szHybh != null && szHybh.length() > 12) {
								mHyTxt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
							}
							mHyTxt.setText(szHybh);
						}


					}

				}

            }
        });

        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
            @Override
            public void getListData(List<ArrayMap<Integer, String>>  dataMapList, int QryFunc) {
                // Empty lists are ignored, so the previous rows stay clickable.
                if (dataMapList.size() != 0){
					mDataMapList = dataMapList;

					// After a 1114 refresh the sellable amount is taken again from the row whose
					// field 140 equals mStrZqdm; if several rows match, the last one wins.
					if (QryFunc == 1114){
						for (int i = 0; i < mDataMapList.size(); i++) {
							String szZqdm = mDataMapList.get(i).get(140);
							String szKmsl = mDataMapList.get(i).get(201);

							if (mCfgKmslQryFunc == -1 && mStrZqdm.equals(szZqdm) && !TextUtils.isEmpty(szKmsl)) {
								mKmsl = (int) Double.parseDouble(szKmsl);
							}
						}
					}
				}

            }
        });


        layoutScroll.addView( mJyListView.GetShowView(), LP_list);


        layoutScroll.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
        // The scroll content goes into the base class's main container and fills it.
        mJyMainView.addView(layoutScroll, lp_scroll);
	}

	@Override
	public void ExitView() {
		// The list has its own requests, so it is closed together with the view.
		super.ExitView();
		if (mJyListView != null){
			mJyListView.ExitView();
		}
	}

	@Override
	public void onHqRefresh() {
		// A quote refresh also reloads the list and sends the 110 debt query again.
		super.onHqRefresh();
		if (mJyListView != null){
			mJyListView.onHqRefresh();
		}

		if (mV2JyXyMqhkCtroller != null){
			mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
		}
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null){
			// With fromweb set, param2 carries "code,name"; for example "A1,B1" gives mStrZqdm
			// "A1" and mStrZqmc "B1". Fewer than two parts leaves both as they were.
			String mstrWebParam = data.getString("param2");
			String strName = data.getString("name");
			if (!TextUtils.isEmpty(strName)){
				mPhoneTobBarTxt = strName;
			}

			boolean isFromWeb = data.getBoolean("fromweb");
			if (isFromWeb && !TextUtils.isEmpty(mstrWebParam)){
				String[] gpInfoArr = mstrWebParam.split(",");
				if(gpInfoArr.length >= 2) {
					mStrZqdm = gpInfoArr[0];
					mStrZqmc = gpInfoArr[1];
				}
			}
		}

		// initPhoneStyle reads mstrRunTag and mstrBtnTxt once, so values set after the view is
		// built do not change the list setup or the button text.
		if (mTdxBaseItemInfo != null){
			mstrBtnTxt = mTdxBaseItemInfo.mstrTitle;
			mstrRunTag = mTdxBaseItemInfo.mstrRunTag;
		}

	}

	private void ProcessBtnOk(String kml) {
		// Checks run in order and only the first failure is reported: code, price, quantity, then
		// a contract in contract mode. Nothing happens without the controller.
		if (mV2JyXyMqhkCtroller != null) {
			if (mStrZqdm.length() == 0) {
				ToastTs("请选择股票代码");
			} else if (mEditMrjg.getText().toString().trim().length() == 0) {
				ToastTs("请输入价格");
			} else if (kml.length() == 0) {
				tdxMessageBox(8192, "提示", "请输入委托数量", "确定", null);
			} else if (mbCheck && TextUtils.isEmpty(mszLsh)) {
				ToastTs("您还没有指定合约");
			} else {
				String szHkje = mEditMrjg.getText().toString().trim();
				// 价格中出现多个小数点时视为无效
				int nFirstIndex = szHkje.indexOf(".");
				int nLastIndex = szHkje.lastIndexOf(".");
				if (nFirstIndex != nLastIndex) {
					ToastTs("请输入正确的价格");
				} else {
					String szCont = getSzCont();
					// The order is sent only after this dialog is confirmed, through onNotify and
					// OnWtjy.
					ShowViewEditDialog("请确认以下信息", szCont, "取消", "确定");
				}
			}
		}
	}

	/**
	 * Builds the confirm text from the current field values; "\r\r" separates each label from its
	 * value and "\r\n\r\n" separates entries.
	 */
	private String getSzCont() {
		String hkhy;
		if (mbCheck) {
			hkhy = "合约编号：\r\r" + mszLsh + "\r\n\r\n";
		} else {
			hkhy = "还款方式：\r\r系统自动顺序还款 \r\n\r\n";
		}

		String szGdxx = "";
		// Shareholder text comes from the logged-in user's current shareholder info, or is empty
		// when there is no user.
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
		}

		String szCont = "操作类别：\r\r" + mstrBtnTxt + "\r\n\r\n证券代码：\r\r"
				+ mStrZqmc + "  " + mStrZqdm + "\r\n\r\n委托价格：\r\r"
				+ mEditMrjg.getText().toString() + "\r\n\r\n委托数量：\r\r"
				+ mEditWtsl.getText().toString().trim() + "\r\n\r\n" + hkhy + "股东代码：\r\r"
				+ szGdxx
				+ "\r\n\r\n如果股东代码错误，请选择正确的股东。\r\n";
		return szCont;
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String s;
		switch (nInfoType) {
			case INFOTYPE_WTJG:
				s = mEditMrjg.getText().toString().trim();
				break;
			case INFOTYPE_WTRQ:
				s = mStrWtrq;
				break;
			case INFOTYPE_GDDM:
				s = mStrGddm;
				break;
			case INFOTYPE_LSH:
				s = mszLsh;
				break;
			case INFOTYPE_ZHLB:
				s = mStrZhlb;
				break;
			case INFOTYPE_ZQDM:
				s = mStrZqdm;
				break;
			default:
				s = super.GetJavaViewInfo(nInfoType);
				break;
		}

		return s;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// Order receipt: unlocks submits and closes the wait dialog, then goes on through the
		// checks below.
		if (strType.equalsIgnoreCase("FLAG_RECEWT")) {
			mbLockJy = false;
			DismissJywtDialog();
		}

		if (strType.equalsIgnoreCase(FLAG_MQHK202)) {
			// An empty field 149 counts as success and the message quotes field 146; any other
			// text is shown as it is. The form is then cleared and the list reloaded.
			String retInfo = theJIXComm.GetItemValueFromID(149);
			if (retInfo == null || retInfo.length() == 0) {
				tdxMessageBox(DLG_WTCG, "提示", "还款操作委托已提交,合同号是" + theJIXComm.GetItemValueFromID(146), "确定",
						null);
			} else {
				tdxMessageBox(DLG_WTCG, "提示", retInfo, "确定", null);
			}

			CleanViewData();

			mJyListView.sendRequest();
		}else if (strType.equals("sccx_102")) {
			theJIXComm.MoveToFirst();
			int nScflag = theJIXComm.GetItemLongValueFromID(100);
			String strZqdm = theJIXComm.GetItemValueFromID(140);
			String strZqmc = theJIXComm.GetItemValueFromID(141);
			mStrGddm = theJIXComm.GetItemValueFromID(123);

			SendCallBackMsg(strZqdm, strZqmc, "" + nScflag);

			mV2JyXyMqhkCtroller.SetListCurABBjfs(nScflag);
			mV2JyXyMqhkCtroller.SetTdxBjfs(0);
			SetTdxBjfs(mV2JyXyMqhkCtroller.GetCurTdxBjfs());


			// 处理scinfo2
			String szJsonParam = mV2JyXyMqhkCtroller.GetScinfo2(strZqmc, strZqdm, nScflag);
			// Without quote config the reply stops here with 0 and never reaches super; under 1124
			// the sellable query still goes out.
			if (szJsonParam.length() <= 0) {
				ToastTs("股票信息查询失败!");

				if (mCfgKmslQryFunc == 1124){
					if (mV2JyXyMqhkCtroller != null){
						mV2JyXyMqhkCtroller.ReqMqhk1124();
					}
				}


				return 0;
			}
			mScInfo2.LoadScInfo2(szJsonParam);

			// In list-driven mode the sellable amount shown is mKmsl with the unit from the quote
			// config.
			if (mCfgKmslQryFunc == -1) {
				mEditKm.setText(mKmsl + " " + mScInfo2.mstrJldw);
			}

			String strClose = theJIXComm.GetItemValueFromID(946);
			// Upper and lower limit prices come from field 946 with flag 1 and 0, rounded to
			// mScInfo2.mXs decimals.
			String mszZtjg = mV2JyXyMqhkCtroller.GetTPPrice(strZqmc, strZqdm, nScflag, strClose, 1, mScInfo2.mXs);
			String mszDtjg = mV2JyXyMqhkCtroller.GetTPPrice(strZqmc, strZqdm, nScflag, strClose, 0, mScInfo2.mXs);
			mJyWtGgInfo2.SetDt(mszDtjg);
			mJyWtGgInfo2.SetZt(mszZtjg);

			mszNowPrice = theJIXComm.GetItemValueFromID(949);
			mJyWtGgInfo2.SetZf(mszNowPrice, strClose, mScInfo2.mXs);

			mEditMrjg.SetFloatWs(mScInfo2.mXs);

			// Fields 910, 949 and 946 are kept as the candidates that setMrjg tries in order.
			mStrGpjg = theJIXComm.GetItemValueFromID(910);
			mszZSJ = theJIXComm.GetItemValueFromID(946);

			mStrZhlb = theJIXComm.GetItemValueFromID(125);

			// 股东代码是空的，需要寻找
			if (mStrGddm.length() == 0) {
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan
						.GetCurJyUserInfo();
				if (theV2JyUserInfo != null) {
					tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
					if (gdInfo != null) {
						theV2JyUserInfo.SetCurGdInfo(gdInfo);
						if (mCommGddm != null) {
							mCommGddm.setText(gdInfo.GetGdxx());
						}

						mStrGddm = gdInfo.mstrGddm;// 当前登录的股东代码
						mStrZhlb=""+gdInfo.mGddomain;
					}
				}
			}

			// Fills the price before the sellable query goes out, so the estimate can use it.
			setMrjg();

			if (mCfgKmslQryFunc == 1124) {
				mV2JyXyMqhkCtroller.ReqMqhk1124();
			}else if (mCfgKmslQryFunc == 110){
				mV2JyXyMqhkCtroller.ReqJyXyMqhk110("mqhkkm110", String.valueOf(76), mstrRunTag, mStrZqdm);
			}

		} else if (strType.equals("mqhkkm110")) {
			// A missing field 201 is shown as 0; this path does not change mKmsl.
			String szZdkm = theJIXComm.GetItemValueFromID(201);

			if (TextUtils.isEmpty(szZdkm)){
				szZdkm = "0";
			}

			mEditKm.setText(szZdkm + " " + mScInfo2.mstrJldw);
		}else if (strType.equals("mqhk110")) {
			// The 110 reply puts back the configured label, undoing the 负债 label a contract click
			// may have set.
			String szYhje = theJIXComm.GetItemValueFromID(201);
			if (TextUtils.isEmpty(szYhje)){
				szYhje = "0";
			}

			mYhLabel.setText(mCfgYhLabelStr);
			mYhjeTxt.setText(szYhje + " 元");

			// Only in the XYHKSCROLL 1 mode does a zero amount show a message; text that cannot be
			// parsed shows nothing.
			if (mCfgHKScroll == 1){
				try{
					double yhJe = Double.parseDouble(szYhje);
					if (yhJe == 0){
						tdxMessageBox("不存在融资负债合约，无需还款");
					}
				}catch (Exception e){

				}

			}
		}else if (strType.equals("mqhk1124")) {
			// A non-empty 149 is shown as an error and the reply stops with -1.
			String szRetInfo = theJIXComm.GetItemValueFromID(149);
			// A non-empty 149 is treated as an error. The message is shown and the reply is not
			// passed to super.
			if (!TextUtils.isEmpty(szRetInfo)) {
				ToastTs(szRetInfo);
				return -1;
			}

			String szZdkm = theJIXComm.GetItemValueFromID(211);
			if (TextUtils.isEmpty(szZdkm)){
				szZdkm = "0";
			}


			// Quantity step is 100 when mGzbz is -1 and 10 otherwise, the same rule setWtsl uses.
			if (mScInfo2.mGzbz != -1){
				mEditWtsl.SetIntStep(10);
			}else{
				mEditWtsl.SetIntStep(100);
			}

			// The 1124 amount from field 211 also becomes mKmsl, so the quick-quantity messages
			// divide this value.
			mKmsl = (int)Double.parseDouble(szZdkm);
			mEditKm.setText(szZdkm + " " + mScInfo2.mstrJldw);
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * Tries field 910, then the current price, then field 946, and keeps the first that parses to
	 * a nonzero number. For example "0", then "10.5" fills 10.5; if none works the price becomes
	 * "0.00".
	 */
	private void setMrjg() {
		boolean isJgset = false;
		if (mStrGpjg != null && !mStrGpjg.isEmpty())
		{
			isJgset = setGpjg(mStrGpjg);
		}

		if (!isJgset && mszNowPrice != null && !mszNowPrice.isEmpty())
		{
			isJgset = setGpjg(mszNowPrice);
		}

		if (!isJgset &&  mszZSJ != null && !mszZSJ.isEmpty())
		{
			isJgset = setGpjg(mszZSJ);
		}

		if (!isJgset)//如果都没有取到，置为0，添加小数点等
		{
			mEditMrjg.setText("0.00");
		}
	}

	/**
	 * Text that fails to parse counts as 0 and returns false. Otherwise the value is formatted to
	 * mScInfo2.mXs decimals: "10.5" with 2 gives "10.50" and with 3 gives "10.500".
	 */
	private boolean setGpjg(String szGpjg)
	{
		boolean resultIsSet = false;
		double dGpjg = 0;
		try{
			dGpjg = Double.parseDouble(szGpjg);
		}
		catch(Exception e)
		{

		}
		String strJG = String.format("%1." + mScInfo2.mXs + "f", dGpjg);

		if (dGpjg != 0) {
			mEditMrjg.setText(strJG);
			resultIsSet = true;
		}

		return resultIsSet;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case SET_WTJG: {
				// A price is taken only when there are exactly two parameters and the first has
				// type 3.
				if (param.getParamNum() != 2 || param.getParamTypeByNo(0) != 3) {
					break;
				}
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mEditMrjg.setText(strCont);
				}
				break;
			}
			case HandleMessage.TDXMSG_DIALGO_CLICK: {
				if (param != null) {
					// Dialog clicks carry the dialog id and a flag; only flag 1 acts.
					int DialogId = Integer.parseInt(param.getParamByNo(0));
					int DoFlag = Integer.parseInt(param.getParamByNo(1));
					if (DoFlag == 1) {
						switch (DialogId) {
							case SET_WTJG:
								OnWtjy();
								break;
							case DLG_WTCG:
                                if (mV2JyXyMqhkCtroller != null){
                                    mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
                                }
								break;
						}
					}
				}
				break;
			}
			case HandleMessage.TDXMSG_TDXEDITCHANGED: {
				// Quantity or price edits recompute the estimate as quantity times price with two
				// decimals, for example 300 × 10.5 = "3150.00". Any parse failure, such as an
				// empty field or the market-order text, clears it.
				if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3) {
					int nId = Integer.parseInt(param.getParamByNo(0));
					String szData = param.getParamByNo(1);
					if (nId == UIJYXYMQHKVIEW_EDITWTSL && mTxtHkje != null) {
						try {
							int nWtsl = Integer.parseInt(szData);
							String szWtje = mEditMrjg.getText().toString().trim();
							double dWtje = Double.parseDouble(szWtje);
							double dYgje = nWtsl * dWtje;
							String szYgje = String.format("%.2f", dYgje);
							mTxtHkje.setText(szYgje);
						}catch (Exception e){
							mTxtHkje.setText("");
						}
					} else if (nId == UIJYXYMQHKVIEW_EDITMRJG && mTxtHkje != null) {
						try{
							double dWtje = Double.parseDouble(szData);
							String szWtsl = mEditWtsl.getText().toString().trim();
							int nWtsl = Integer.parseInt(szWtsl);
							double dYgje = nWtsl * dWtje;
							String szYgje = String.format("%.2f", dYgje);
							mTxtHkje.setText(szYgje);
						}catch (Exception e){
							mTxtHkje.setText("");
						}
					}
				}
				break;
			}
			case HandleMessage.TDXMSG_JYWTGGINFOCLICK: {
				// 快速涨停价
				String szQuickZtJg = param.getParamByNo(0);
				String szZdtFlag = param.getParamByNo(1);

				// A price from the quote strip is taken only when it is above 0.01, its flag is
				// GGINFO_ZDPRICE and the quote method is 0.
				if (mEditMrjg != null
						&& tdxTransfersDataTypeUtil
						.GetParseFloat(szQuickZtJg) > 0.01f
						&& szZdtFlag.equals("GGINFO_ZDPRICE")
						&& mTdxBjfs.mBjfsNo == 0) {
					mEditMrjg.setText(szQuickZtJg);
				}
				break;
			}
			// Message 1342177433 fills in the whole of mKmsl; the three cases after it fill a
			// half, a third or a quarter through setWtsl.
			case 1342177433: {
				if (mEditWtsl != null) {
					mEditWtsl.setText("" + mKmsl);
				}
				break;
			}
			case 1342177436:{
				 setWtsl(4);
				 break;
			}
			case 1342177435:{
				setWtsl(3);
				break;
			}
			case 1342177434:{
				setWtsl(2);
				break;
			}
		}
		// Every message, handled here or not, is passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	private void setWtsl(int n){
		// Rounds the share down to whole steps: mKmsl 1050 with step 100 and n 2 gives 1050/100 =
		// 10, then 10/2 = 5, so 500. With n 3 it gives 300.
		int step = mScInfo2.mGzbz == -1 ? 100 : 10;
		int tmpKmsl = mKmsl / step / n;
		if (mEditWtsl != null) {
			mEditWtsl.setText("" + (tmpKmsl * step));
		}
	}

	@Override
	public void OnWtjy() {
		if (!mbLockJy) {
			// The lock is set before the request, so a second confirmation that arrives before the
			// reply is ignored.
			String wtsl = getWtsl(mScInfo2, mEditWtsl.getText().toString().trim());
			mbLockJy = true;
			ShowJywtDialog();
            mV2JyXyMqhkCtroller.ReqXyMqhk_202(wtsl, mStrZqdm, mstrRunTag);
		}
	}



	boolean IsHyLx(){
		// Lets other code in the package ask whether contract mode is on.
		return mbCheck;
	}

	@Override
	public void setWtjg(String nWtjg) {
		if (mEditMrjg != null) {
			mEditMrjg.setText(nWtjg);
		}
		super.setWtjg(nWtjg);
	}

	@Override
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs curTdxBjfs) {
		// A null method is ignored. A nonzero method number turns the price into fixed text, hides
		// the keyboard and disables the edit; method 0 enables it again and refills it through
		// setMrjg.
		if (curTdxBjfs != null) {
			mTdxBjfs = curTdxBjfs;
			mBjfs.setText(mTdxBjfs.mstrBjfsDes);
			if (mTdxBjfs.mBjfsNo != 0) {
				mEditMrjg.setText("市价委托");
				if (tdxAppFuncs.getInstance().GetTdxKeyBoard()
						.IsKeyBoardShow()) {
					tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
				}
				mEditMrjg.setCursorVisible(false);
				mEditMrjg.GetEditText().setEnabled(false);
				mEditMrjg.SetEditTextColor(tdxColorSetV2
						.getInstance().GetTradeBarColor("NameColor"));
			} else {
				mEditMrjg.setCursorVisible(true);
				mEditMrjg.GetEditText().setEnabled(true);
				setMrjg();
				mEditMrjg.SetEditTextColor(tdxColorSetV2
						.getInstance().GetTradeBarColor("NameColor"));
			}
		}
	}

	@Override
	protected void SetFromXxpkPrice(String price) {
		super.SetFromXxpkPrice(price);
		// A price from the quote panel is written only in limit-price mode, so market-order text
		// is kept.
		if (mEditMrjg != null && mTdxBjfs.mBjfsNo == 0) {
			mEditMrjg.setText(price);
		}
	}

	@Override
	public void CleanViewData() {
		// The quantity is always cleared; the rest is reset only when GPWTCLEANDATA is 1.
		if (mEditWtsl != null) {
			mEditWtsl.setText("");
		}

		int nGpwtCleanData = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0);

		if (nGpwtCleanData == 1){
			super.CleanViewData();

			if (mJyWtGgInfo2 != null) {
				mJyWtGgInfo2.CleanCont();
			}

			if (mEditMrjg != null) {
				mEditMrjg.setText("");
			}

			if (mHkbdCtrl != null) {
				mHkbdCtrl.SetLabelTxt(0, "证券代码");
				mHkbdCtrl.SetTxt(0, "证券名称");
			}

			mStrZqdm = "";
			mStrZqmc = "";

			if (mEditKm != null) {
				mEditKm.setText("0 " + mScInfo2.mstrJldw);
			}

			// Contract mode stays on after the reset; only the chosen contract is cleared and the
			// prompt shown again.
			if (mbCheck &&  mHyTxt != null) {
				mHyTxt.setText("请指定合约");
				mszLsh = "";
			}
		}

	}

	@Override
	protected void onViewClick(View v) {
		super.onViewClick(v);
        // Clicks go to the base class first, then to the controller.
        if (mV2JyXyMqhkCtroller != null) {
            mV2JyXyMqhkCtroller.onViewClick(v);
        }

	}

	void setGdStrInfo(int type, String strCont) {
		// Null or empty values are ignored. A new shareholder code also rebuilds the confirm text
		// through SetCont.
		if (strCont != null && !strCont.isEmpty()) {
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
	}


	@Override
	public void tdxActivity() {
		super.tdxActivity();
        // Coming back to the screen refreshes the debt amount and reloads the list.
        if (mV2JyXyMqhkCtroller != null){
            mV2JyXyMqhkCtroller.ReqXyMqhk_110(mstrRunTag);
        }

		if (mJyListView != null){
			mJyListView.sendRequest();
		}
	}
	/**
	 * 按配置的字段把合约的各项未还金额相加
	 *
	 * @param dataMap 合约数据
	 */
	private String getWhje(ArrayMap<Integer, String> dataMap) {
		String s;

		// A null row gives "0.00". Otherwise the RZFZWHJE field list is summed, and each entry
		// must parse as an integer key.
		if (dataMap == null) {
			s = "0.00";
		} else {
			String szWhjeFunc = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "RZFZWHJE","5539,5554,5555"); // 未还金额 未还费用 未还利息

			String[] whjeArr = szWhjeFunc.split(",");

			if (whjeArr.length == 0) {
				s = "0.00";
			} else {
				ArrayList<Double> jeList = new ArrayList<Double>();

				// 遍历所需的字段的值
				for (int i = 0; i < whjeArr.length; i++) {
					int whjeFunc = Integer.parseInt(whjeArr[i]);

					String szJe = dataMap.get(whjeFunc);

					// Missing, empty, single-space or unparsable values count as zero, so "100.5",
					// "2" and " " sum to 102.5, shown as "102.50".
					if (TextUtils.isEmpty(szJe) || szJe.equals(" ") ) {
						szJe = "0.00";
					}

					double nJe = 0.00;
					try{
						nJe =  Double.parseDouble(szJe);
					}catch (Exception e){

					}


					jeList.add(nJe);
				}

				// 求出未还金额的值
				double sumWhje = 0;
				for (double dJe : jeList) {
					sumWhje += dJe;
				}

				DecimalFormat decimalFormat = new DecimalFormat("0.00");

				s = decimalFormat.format(sumWhje);
			}
		}

		return s;
	}

}
