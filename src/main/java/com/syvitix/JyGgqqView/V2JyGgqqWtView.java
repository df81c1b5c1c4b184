/*
 * Builds and runs an order-entry screen for contracts whose names carry 购 or 沽. The screen has
 * pickers, a price editor, a quantity editor, capacity lines, four order buttons and a position
 * list below. InitView lays out the widgets and registers callbacks on V2JyGgqqWtController. Those
 * callbacks, together with setDateList and setSecuInfoList, feed a chain: product name list, then
 * date list, then contract list, then the chosen contract. Each chosen contract goes through
 * afterGetCurSecuInfo, which asks for a quote and a capacity calculation. Quotes arrive as a JSON
 * array in parseZdtJsonArr and land in PriceInfo; setWtJgNum turns them into buy and sell strings
 * that GetJavaViewInfo hands out by INFO_ key. The flags mbIsBeidui, mbIsFork, mbLockJy and
 * mbFromClick are shared by click handlers and callbacks, and decide which buttons act and which
 * reply may replace the current selection.
 */
package com.syvitix.JyGgqqView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.JyViewV3.UITdxXyJyListView;
import com.syvitix.JyViewV3.V2JyWtBaseView2;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxAdjustEditGgqq;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJywtGgInfo2;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class V2JyGgqqWtView extends V2JyWtBaseView2 {
	

	/**
	 * onNotify compares the id it receives with UIGGQQVIEW_EDITMRJG, so this value and the id set
	 * on mEditWtjg must stay the same.
	 */
	private final static int UIGGQQVIEW_EDITMRJG = 0x0100;
	private final static int UIGGQQVIEW_EDITWTSL = 0x0101;
	/**
	 * showPopWindow switches on these picker ids twice: once to fill the menu and once to handle
	 * the pick. ID_GPNAME and ID_TIMETXT also anchor the RelativeLayout rules in
	 * initUpperLeftLayout.
	 */
	private final static int ID_TIMETXT = 0x11;
	private final static int ID_AMOUNT = 0x12;
	private final static int ID_BJFS = 0x17;
	private final static int ID_GPNAME = 0x10;
	/**
	 * Ids of the four order buttons. While mbIsBeidui is set, the click handler lets only
	 * ID_SELLKAI and ID_BUYPING through.
	 */
	static final int ID_BUYKAI = 0x13;
	static final int ID_SELLPING = 0x14;
	static final int ID_SELLKAI = 0x15;
	static final int ID_BUYPING = 0x16;
	
	/**
	 * Keys that GetJavaViewInfo answers itself; any other key falls through to the base class.
	 */
	static final int INFO_WTSL= 0x20;
	static final int INFO_WTJG = 0x21;
	static final int INFO_ORDER_TYPE = 0x22;
	static final int INFO_ORDER_PROP = 0x23;
	static final int INFO_WTLX = 0x24;
	static final int INFO_MRJ = 0x25;
	static final int INFO_MCJ = 0x26;
	
	private V2JyGgqqWtController mV2JyGgqqWtController;
	
	private int nCtrlWidth;//整体宽度
    private int nCalWidth;//计算后的宽度
    private int nLeftMargin;//计算后的距左边距离
    private int nCtrlHeight;//单项高度
    private int nTopMargin;//各块上边距
    
	private LinearLayout mLayout;//主控件布局
	private LinearLayout mBtnLayout;//四个按钮布局
	private UITdxXyJyListView mJyListView;
    private tdxTextView mGpNameTxt;
    private tdxTextView mTimeTxt;
    private tdxTextView mAmountTxt;
	private TextView mForkImage;
	private TextView beiDuiImage;
	private tdxTextView mBjfsTxt;
	private tdxAdjustEdit mEditWtjg;
	private tdxJywtGgInfo2 mJyWtGgInfo2;
	private tdxAdjustEdit mEditWtsl;
	private tdxTextView mKKContent;
	private tdxTextView mKPContent;
	
	/**
	 * Latest rows delivered by the list view's data listener. The list item click indexes into it
	 * by the clicked position.
	 */
	private List<HashMap<String, String>> mDataMapList;
	/**
	 * mSecuNameList runs parallel to mSecuInfoList by index: setSecuInfoList builds the names from
	 * the same list, and the contract picker uses one position for both.
	 */
	private ArrayList<String> mSecuNameList;
	private ArrayList<String> mObjNames;
	private ArrayList<String> mCurDateList;
	private ArrayList<V2JyGgqqSecuInfo> mSecuInfoList;
	private ArrayList<tdxBjfsMan.tdxBjfs> mBjfsList;
	private ArrayList<V2JyGgqqSecuInfo> mBeiduiInfoList;
	/**
	 * Contract the order targets. It is null until setSecuInfoList or a contract pick sets it, so
	 * several handlers check it before use.
	 */
	private V2JyGgqqSecuInfo mCurGgqqSecuInfo;
	/**
	 * Set only by setBundleData. When mStrCurSecuName is non-empty, initUpperLeftLayout preselects
	 * that contract and the name-list callback does not overwrite the shown name.
	 */
	private String mStrSecuCode;
	private String mStrCurSecuName;
	private String mszProductID;
	
	private boolean mbIsFork = false;//甩单是否选中
	/**
	 * Toggled by beiDuiImage. While true, setBtnBkg greys the first two buttons, their clicks are
	 * ignored, and the quantity field is filled from judgeSecuNum.
	 */
	private boolean mbIsBeidui = false;
	private String mszCurName = "";
	private String mszCurMonth = "";
	
	/**
	 * Written by setWtJgNum and returned by GetJavaViewInfo for INFO_MRJ and INFO_MCJ; both stay
	 * empty until a price is computed.
	 */
	private String mstrBuyPrice = "";
	private String mstrSellPrice = "";
	/**
	 * Set through setLock and cleared when a REQ_GGQQ_INSERT reply arrives. While true, no button
	 * click reaches the controller.
	 */
	private boolean mbLockJy = false;
	/**
	 * Set when a contract is chosen directly (bundle data or a list row). While set, setDateList
	 * keeps mszCurMonth, setSecuInfoList does not replace the contract with the first entry, and
	 * further list clicks are ignored. It is cleared by a REQ_GGQQ_SECUINFO_DATE_TYPE reply or by
	 * an empty contract list.
	 */
	private boolean mbFromClick = false;

	/**
	 * Current Bjfs entry. A mBjfsNo of 0 allows the fork toggle and a computed price; any other
	 * value puts 市价委托 into the price field and disables it.
	 */
	private tdxBjfsMan.tdxBjfs mTdxBjfs;

	/**
	 * Quote snapshot filled by parseZdtJsonArr. mszZtj and mszDtj are its limit prices formatted
	 * with mXsws decimals.
	 */
	private PriceInfo priceInfo = new PriceInfo();
	private String mszZtj = "";
	private String mszDtj = "";


	/**
	 * Sets the top-bar text and names the controller. InitView then uses mV2JyViewCtroller only if
	 * it is a V2JyGgqqWtController.
	 */
	public V2JyGgqqWtView(Context context) {
		super(context);
		mPhoneTobBarTxt = "下单";
		SetJyViewGgqqController("V2JyGgqqWtController");

		// Gives mTdxBjfs an entry before any contract is known, so initUpperLeftLayout can show
		// mstrBjfsDes. afterGetCurSecuInfo later replaces it with the default for the contract's
		// exchange.
		mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgqqTdxBjfs(0);
	}

	@Override
	public View InitView(Handler Jni_mHandler, Context context) {
		super.InitView(Jni_mHandler, context);
		// The left column takes two thirds of the screen width. nCalWidth is what remains after a
		// 60-unit side image and the left margin: width 1080 with both rates at 1.0 gives
		// nCtrlWidth 720 and nCalWidth 720 - 60 - 15 = 645.
		nCtrlWidth = tdxAppFuncs.getInstance().GetWidth() * 2 / 3;
		nLeftMargin = (int)(15 * tdxAppFuncs.getInstance().GetHRate());
		nCtrlHeight = (int)(45 * tdxAppFuncs.getInstance().GetVRate());
		nTopMargin = (int)(8 * tdxAppFuncs.getInstance().GetVRate());
		int nBtnWidth = (int)(60 * tdxAppFuncs.getInstance().GetHRate());
		nCalWidth = nCtrlWidth - nBtnWidth - nLeftMargin;
		// If the controller has another type, mV2JyGgqqWtController stays null and the callback
		// registration below is skipped.
		if(mV2JyViewCtroller instanceof V2JyGgqqWtController){
			mV2JyGgqqWtController = (V2JyGgqqWtController) mV2JyViewCtroller;
		}

		
		mLayout = new LinearLayout(this.mContext);
	    mLayout.setOrientation(LinearLayout.VERTICAL);
	    // The layout is registered as the shown view first; the top area, the button row and the
	    // list are then added to it in that order.
	    SetShowView(mLayout);
	    mLayout.addView(initTopLayout());//添加上部委托控件
	    //买卖按钮区域
	    mBtnLayout = new LinearLayout(this.mContext);
	    mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_btnlayout = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(int)(50 * tdxAppFuncs.getInstance().GetVRate()));
		lp_btnlayout.setMargins(nLeftMargin, nTopMargin, 0, 0);
		LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lp_btn.weight = 1;
		lp_btn.setMargins(0, 0, nLeftMargin, 0);
	    // The four buttons are added in a fixed order. setBtnBkg depends on indexes 0 and 1 being
	    // 买开 and 卖平.
	    for(int i = 0;i<4;i++)
	    {
	    	Button button = new Button(this.mContext);
	    	button.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetNormalSize()) * 0.8f);
			button.setTextColor(Color.WHITE);
			button.setSingleLine(true);
			button.setPadding(0, 0, 0, 0);
			button.setGravity(Gravity.CENTER);
			if(i == 0){
				button.setText("买开");
				button.setId(ID_BUYKAI);
				button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_kai"));
			}else if(i == 1){
				button.setText("卖平");
				button.setId(ID_SELLPING);
				button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_ping"));
			}else if(i == 2){
				button.setText("卖开");
				button.setId(ID_SELLKAI);
				button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_kai"));
			}else if(i == 3){
				button.setText("买平");
				button.setId(ID_BUYPING);
				button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_ping"));
			}
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// A click passes only when mbLockJy is false and either mbIsBeidui is off or
					// the button is ID_SELLKAI or ID_BUYPING. For example, with mbIsBeidui on, 买开
					// is ignored and 卖开 reaches onViewClick.
					if((!mbIsBeidui || view.getId() == ID_SELLKAI || view.getId() == ID_BUYPING) && !mbLockJy){
						mV2JyGgqqWtController.onViewClick(view);
					}
				}
			});
			mBtnLayout.addView(button,lp_btn);
	    }
	    mLayout.addView(mBtnLayout, lp_btnlayout);
	    initBottomLayout();
		mLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("BackColor"));
	    if(mV2JyGgqqWtController != null){
	    	// The reply is stored as mBeiduiInfoList, which judgeSecuNum searches for the enabled
	    	// position of the current product.
	    	mV2JyGgqqWtController.reqBeiduiInfo();
	    	mV2JyGgqqWtController.setOnOnGetBeiduiInfoListener(new V2JyGgqqWtController.OnGetBeiduiInfoListener() {
		    	@Override
				public void onGetSecuInfo(ArrayList<V2JyGgqqSecuInfo> beiduiInfoList) {
		    	    mBeiduiInfoList = beiduiInfoList;
				}
			});
	    	mV2JyGgqqWtController.req_secu_info();
	    	mV2JyGgqqWtController.setOnOnGetSecuInfoListener(new V2JyGgqqWtController.OnGetSecuInfoListener() {
				@Override
				public void onGetSecuInfo(ArrayList<String> objNames) {
					mObjNames = objNames;
					// Picks the first product only when no contract was preselected from bundle
					// data. It then asks for that product's date list, whose reply comes back
					// through setDateList.
					if(TextUtils.isEmpty(mStrCurSecuName)){
						setNameAndProductID(objNames.get(0));
						mGpNameTxt.setText(mszCurName);
						mV2JyGgqqWtController.reqSecu_Info_Date(mszProductID);
					}
				}
			});
	    	// Quote replies arrive as a JSON array string and are handed to parseZdtJsonArr.
	    	mV2JyGgqqWtController.setOnGetZdtPriceListener(new V2JyGgqqWtController.OnGetZdtPriceListener() {
                @Override
                public void getZdtPriceListener(String szJsArr) {
                    parseZdtJsonArr(szJsArr);
                }
            });
	    }
	    return mLayout;
	}
	
	private View initTopLayout() {
		LinearLayout layoutTop = new LinearLayout(mContext);
	    layoutTop.setOrientation(LinearLayout.HORIZONTAL);
	    
	    int xxpkWidth = tdxAppFuncs.getInstance().GetWidth() - nCtrlWidth - nLeftMargin - (int)(tdxAppFuncs.getInstance().GetHRate() * 10);
	    // The quote panel is as tall as five item rows plus six margins: nCtrlHeight 45 and
	    // nTopMargin 8 give 45*5 + 8*6 = 273. The panel fills the rest of the row, with a 10-unit
	    // right margin.
	    int xxpkHeight = nCtrlHeight * 5 + nTopMargin * 6;
	    LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,xxpkHeight);
	    LP_xxpk.rightMargin = (int)(tdxAppFuncs.getInstance().GetHRate() * 10);
	    InitGuideView();
	    LinearLayout.LayoutParams lp_upperLeft = new LinearLayout.LayoutParams(nCtrlWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutTop.addView(initUpperLeftLayout(),lp_upperLeft);
		layoutTop.addView(InitXxpkView(xxpkWidth, xxpkHeight),LP_xxpk);
		
		return layoutTop;
	}

	private View initUpperLeftLayout() {
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.75f;
		int txtColor = tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor");
		Drawable rightDownDrawable = tdxAppFuncs.getInstance().GetResDrawable("ggqq_angle");

		// The rows are stacked in this order: name/date/contract pickers with the side toggle, the
		// Bjfs picker with the fork toggle, the price editor, the limit info, the quantity editor,
		// and the capacity line.
		LinearLayout layoutLeft = new LinearLayout(mContext);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_itemLayout = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,nCtrlHeight);
		lp_itemLayout.setMargins(nLeftMargin, nTopMargin, 0, 0);

		//标包
		RelativeLayout gpInfoLayout = new RelativeLayout(mContext);
		gpInfoLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"));
		mGpNameTxt = new tdxTextView(mContext,1);
		mGpNameTxt.setId(ID_GPNAME);
		mGpNameTxt.SetCommboxFlag(true);
		mGpNameTxt.SetPadding(0, 0, 0, 0);
		mGpNameTxt.setGravity(Gravity.CENTER);
		mGpNameTxt.setTextColor(txtColor);
		mGpNameTxt.setTextSize(nTxtSize);
		mGpNameTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopWindow(view);
			}
		});
		tdxTextView gp_angle = new tdxTextView(mContext,1);
		gp_angle.setBackgroundDrawable(rightDownDrawable);
		mTimeTxt = new tdxTextView(mContext,1);
		mTimeTxt.setGravity(Gravity.CENTER);
		mTimeTxt.setId(ID_TIMETXT);
		mTimeTxt.SetCommboxFlag(true);
		mTimeTxt.SetPadding(0, 0, 0, 0);
		mTimeTxt.setTextColor(txtColor);
		mTimeTxt.setTextSize(nTxtSize);
		mTimeTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopWindow(view);
			}
		});
		tdxTextView time_angle = new tdxTextView(mContext,1);
		time_angle.setBackgroundDrawable(rightDownDrawable);
		mAmountTxt = new tdxTextView(mContext,1);
		mAmountTxt.setGravity(Gravity.CENTER);
		mAmountTxt.setId(ID_AMOUNT);
		mAmountTxt.SetPadding(0, 0, 0, 0);
		mAmountTxt.SetCommboxFlag(true);
		mAmountTxt.setTextColor(txtColor);
		mAmountTxt.setTextSize(nTxtSize);
		mAmountTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopWindow(view);
			}
		});
		tdxTextView amount_angle = new tdxTextView(mContext,1);
		amount_angle.setBackgroundDrawable(rightDownDrawable);
		beiDuiImage = new TextView(mContext);
		beiDuiImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_beidui_unsel"));
		beiDuiImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			    // The toggle reacts only when no contract is chosen or the contract name contains
			    // 购. Turning it on fills the quantity with judgeSecuNum; either way setBtnBkg then
			    // restyles the first two buttons.
			    if(mCurGgqqSecuInfo == null || mCurGgqqSecuInfo.getSecu_name().contains("购")){
			    	if(mbIsBeidui){
			    		view.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_beidui_unsel"));
			    		mbIsBeidui = false;
			    	}else{
			    		view.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_beidui"));
			    		mbIsBeidui = true;
			    		if(mEditWtsl != null){
			    		    mEditWtsl.setText(judgeSecuNum() + "");
			    		}
			    	}
			    	setBtnBkg();
			    }
			}
		});
		// The three pickers share nCalWidth at 40%, 23% and 37%. With nCalWidth 645 that gives
		// 258, 148 and 238 after truncation.
		RelativeLayout.LayoutParams lp_gpName = new RelativeLayout.LayoutParams(nCalWidth * 4/10, LinearLayout.LayoutParams.MATCH_PARENT);
		lp_gpName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams((int)(nCalWidth * 2.3/10), LinearLayout.LayoutParams.MATCH_PARENT);
		lp_time.addRule(RelativeLayout.RIGHT_OF,mGpNameTxt.getId());
		RelativeLayout.LayoutParams lp_amount = new RelativeLayout.LayoutParams((int)(nCalWidth * 3.7/10), LinearLayout.LayoutParams.MATCH_PARENT);
		lp_amount.addRule(RelativeLayout.RIGHT_OF,mTimeTxt.getId());
		int nAngleWH = (int)(15 * tdxAppFuncs.getInstance().GetHRate());
		RelativeLayout.LayoutParams lp_gpAngle = new RelativeLayout.LayoutParams(nAngleWH, nAngleWH);
		lp_gpAngle.addRule(RelativeLayout.ALIGN_RIGHT,mGpNameTxt.getId());
		lp_gpAngle.addRule(RelativeLayout.ALIGN_BOTTOM,mGpNameTxt.getId());
		lp_gpAngle.setMargins(0, 0, (int)(2 * tdxAppFuncs.getInstance().GetVRate()), (int)(2 * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams lp_tAngle = new RelativeLayout.LayoutParams(nAngleWH, nAngleWH);
		lp_tAngle.addRule(RelativeLayout.ALIGN_RIGHT,mTimeTxt.getId());
		lp_tAngle.addRule(RelativeLayout.ALIGN_BOTTOM,mGpNameTxt.getId());
		lp_tAngle.setMargins(0, 0, (int)(2 * tdxAppFuncs.getInstance().GetVRate()), (int)(2 * tdxAppFuncs.getInstance().GetVRate()));
		RelativeLayout.LayoutParams lp_aAngle = new RelativeLayout.LayoutParams(nAngleWH, nAngleWH);
		lp_aAngle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_aAngle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_aAngle.setMargins(0, 0, (int)(2 * tdxAppFuncs.getInstance().GetVRate()), (int)(2 * tdxAppFuncs.getInstance().GetVRate()));

		gpInfoLayout.addView(mGpNameTxt,lp_gpName);//标包名
		gpInfoLayout.addView(gp_angle,lp_gpAngle);
		gpInfoLayout.addView(mTimeTxt,lp_time);
		gpInfoLayout.addView(time_angle,lp_tAngle);
		gpInfoLayout.addView(mAmountTxt,lp_amount);
		gpInfoLayout.addView(amount_angle,lp_aAngle);
		LinearLayout gpLayout = new LinearLayout(mContext);
		gpLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_gp = new LinearLayout.LayoutParams(nCalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp_beidui = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gpLayout.addView(gpInfoLayout,lp_gp);
		gpLayout.addView(beiDuiImage,lp_beidui);
		//标包end

		LinearLayout bjfsLayout = new LinearLayout(mContext);
		bjfsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_bjfs = new LinearLayout.LayoutParams(nCalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		mBjfsTxt = new tdxTextView(mContext,1);
		mBjfsTxt.setId(ID_BJFS);
		mBjfsTxt.SetCommboxFlag(true);
		mBjfsTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("commbox"));
		mBjfsTxt.setGravity(Gravity.CENTER);
		mBjfsTxt.setTextSize(nTxtSize);
		mBjfsTxt.setText(mTdxBjfs.mstrBjfsDes);
		mBjfsTxt.setTextColor(txtColor);
		mBjfsTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopWindow(view);
			}
		});
		LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mForkImage = new TextView(mContext);
		mForkImage.setPadding(0,0,0,0);
		mForkImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_fork_unsel"));
		mForkImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			    // The fork toggle reacts only while the current Bjfs has mBjfsNo 0. Picking
			    // another Bjfs in showPopWindow clears it.
			    if(mTdxBjfs.mBjfsNo == 0){
                    if(mbIsFork){
                        view.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_fork_unsel"));
                        mbIsFork = false;
                    }else{
                        view.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_fork"));
                        mbIsFork = true;
                    }
                }
			}
		});
		bjfsLayout.addView(mBjfsTxt,lp_bjfs);
		bjfsLayout.addView(mForkImage,lp_img);
		
		tdxLabel LabelMrjg = new tdxLabel(mContext,this);
		LabelMrjg.setLabelWidth(0);
		mEditWtjg = new tdxAdjustEditGgqq(mContext, this,
				mHandler);
		mEditWtjg.setId(UIGGQQVIEW_EDITMRJG);
		mEditWtjg.setTextSize(nTxtSize);
		mEditWtjg.SetAdjustType(2);
		mEditWtjg.SetTdxType(3);
		mEditWtjg.setHint("买入价/卖出价");
		// Price typing starts disabled. setWtjgView enables it only for 指定价, and onNotify switches
		// the Bjfs when the price editor's id is reported under another Bjfs.
		mEditWtjg.GetEditText().setEnabled(false);
		((tdxEditText)mEditWtjg.GetEditText()).setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mEditWtjg.SetEditTextColor(txtColor);
		// Four decimals with a 0.0001 step apply until parseZdtJsonArr sets the decimals from the
		// quote's mXsws.
		mEditWtjg.SetFloatWs(4);
		mEditWtjg.SetFloatStep((float) 0.0001);
		mEditWtjg.SetAdjustEditState(true);
	    mEditWtjg.setGravity(Gravity.CENTER);
	    LabelMrjg.SetLabelView(mEditWtjg.GetLayoutView());

	    //涨跌停信息
	    mJyWtGgInfo2 = new tdxJywtGgInfo2(mContext,this,false);
	    LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(nCtrlHeight/2));
	    LP_GpInfo2.gravity = Gravity.CENTER_VERTICAL;
	    LP_GpInfo2.setMargins(nLeftMargin, nTopMargin, 0, 0);
	    
		tdxLabel labelWtsl = new tdxLabel(mContext, this);
		labelWtsl.setLabelWidth(0);
		mEditWtsl = new tdxAdjustEdit(mContext, this,
				mHandler);
		mEditWtsl.setId(UIGGQQVIEW_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		// The quantity editor steps by whole units.
		mEditWtsl.SetTdxType(1);
		((tdxEditText)mEditWtsl.GetEditText()).setTypeface(tdxAppFuncs.getInstance().GetFontFace(9));
		mEditWtsl.setHint("数量");
		mEditWtsl.SetIntStep(1);
		mEditWtsl.SetEditTextColor(txtColor);
		mEditWtsl.setGravity(Gravity.CENTER);
		labelWtsl.SetLabelView(mEditWtsl.GetLayoutView());

		// Two equal-weight halves, 可开 and 可平. Their values are written by SetViewInfo on a
		// REQ_GGQQ_CALCULATE reply.
		LinearLayout kKkPLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp_kkkp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(nCtrlHeight/2));
		lp_kkkp.setMargins(nLeftMargin, nTopMargin, 0, 0);
		kKkPLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout KKlayout = new LinearLayout(mContext);
		KKlayout.setOrientation(LinearLayout.HORIZONTAL);
		tdxTextView kkLabel = new tdxTextView(mContext, 1);
		kkLabel.SetPadding(0, 0, 0, 0);
		kkLabel.setText("可开");
		kkLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65f);
		mKKContent = new tdxTextView(mContext,1);
		mKKContent.setTextColor(txtColor);
		mKKContent.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65f);
		KKlayout.addView(kkLabel);
		KKlayout.addView(mKKContent);
		LinearLayout KPlayout = new LinearLayout(mContext);
		KPlayout.setOrientation(LinearLayout.HORIZONTAL);
		tdxTextView kpLabel = new tdxTextView(mContext, 1);
		kpLabel.setText("可平");
		kpLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65f);
		mKPContent = new tdxTextView(mContext,1);
		mKPContent.setTextColor(txtColor);
		mKPContent.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.65f);
		KPlayout.addView(kpLabel);
		KPlayout.addView(mKPContent);
		LinearLayout.LayoutParams lp_kk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		lp_kk.weight = 1;
		LinearLayout.LayoutParams lp_kp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		lp_kp.weight = 1;
		kKkPLayout.addView(KKlayout,lp_kk);
		kKkPLayout.addView(KPlayout,lp_kp);

		
		layoutLeft.addView(gpLayout, lp_itemLayout);
		layoutLeft.addView(bjfsLayout, lp_itemLayout);
		layoutLeft.addView(LabelMrjg.GetLabelView(),lp_itemLayout);
		layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
		layoutLeft.addView(labelWtsl.GetLabelView(),lp_itemLayout);
		layoutLeft.addView(kKkPLayout, lp_kkkp);
		// Preselects the contract from bundle data. The shown name is the text before the first 购
		// or 沽, so "ABC购XYZ" shows "ABC"; a name containing neither shows empty. mbFromClick is
		// set so the following date and contract-list replies keep this selection instead of
		// taking their first entries.
		if(!TextUtils.isEmpty(mStrCurSecuName)){
			String szGpName = "";
			if(mStrCurSecuName.contains("购")){
				szGpName = mStrCurSecuName.substring(0,mStrCurSecuName.indexOf("购"));
			}else if(mStrCurSecuName.contains("沽")){
				szGpName = mStrCurSecuName.substring(0,mStrCurSecuName.indexOf("沽"));
			}
			mGpNameTxt.setText(szGpName);
			mTimeTxt.setText(V2JyGgqqUtil.getExpireDateByName(mStrCurSecuName));
			V2JyGgqqUtil.setTextCompundDrawable(mAmountTxt,mStrCurSecuName,false);
			mV2JyGgqqWtController.reqCurSecu_Info(mStrSecuCode);
			mbFromClick = true;
		}
		
		return layoutLeft;
	}

	private void initBottomLayout() {
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_list.setMargins(0, (int)(16 * tdxAppFuncs.getInstance().GetVRate()), 0, 0);
		// Each config read passes a fallback string with its key. The header labels and the field
		// keys line up column by column, with groups split by |.
		String[] szHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "GGQQXDHEADER", "ggqqcc,可用/持仓,市值/成本,盈亏/保证金|ggqqhq,最新价0,行权价,0最新价,涨跌额");
		String szStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(), "GGQQXDQUERY","position_query:txbj,持仓:行情");
		String[] szHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(), "GGQQXDFUNC",
                "secu_name,enable_position:current_position,market_value:current_cost," +
                        "current_profit:current_margin|1,2,3,4,5");
		
		mJyListView = new UITdxXyJyListView(mContext);
        mJyListView.setViewType("GGQQ");
		mJyListView.setLabelFuncAndNameArr(szHeadLabelStr,szHeadLabelFuncStr);
		mJyListView.setFuncStrAndNames(szStrFuncAndName);
		mJyListView.InitView(mHandler,mContext);
		mLayout.addView(mJyListView.GetShowView(), LP_list);
		mJyListView.setOnGetGGQQListDataListener(new UITdxXyJyListView.OnGetGGQQListDataListener() {
			@Override
			public void getListData(List<HashMap<String, String>> dataMapList) {
				mDataMapList = dataMapList;
			}
		});
		mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int queryFunc,int position) {
              // Uses the row at the clicked position from the last data the list delivered. It
              // changes the selection only when mbFromClick is false, so clicks are ignored while
              // a direct selection is still being resolved.
              String secuName = mDataMapList.get(position).get("secu_name");
              String secuCode = mDataMapList.get(position).get("secu_code");
                String szGpName = "";
                if(secuName.contains("购")){
                    szGpName = secuName.substring(0,secuName.indexOf("购"));
                }else if(secuName.contains("沽")){
                    szGpName = secuName.substring(0,secuName.indexOf("沽"));
                }
                if(!mbFromClick){
                    mGpNameTxt.setText(szGpName);
                mTimeTxt.setText(V2JyGgqqUtil.getExpireDateByName(secuName));
                V2JyGgqqUtil.setTextCompundDrawable(mAmountTxt,secuName,false);
                mV2JyGgqqWtController.reqCurSecu_Info(secuCode);
                mbFromClick = true;
                }
            }
        });
	}
	
	private void setBtnBkg(){
		// Only children 0 and 1 are restyled. Children 2 and 3 keep their backgrounds because they
		// stay clickable while mbIsBeidui is on.
		if(mBtnLayout != null){
			int btnNum = mBtnLayout.getChildCount();
			for(int i = 0;i<btnNum;i++){
				Button button = (Button) mBtnLayout.getChildAt(i);
				if(i == 0){
					if(mbIsBeidui){
						button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_unclick"));
					}else{
						button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_kai"));
					}
				}else if(i == 1){
					if(mbIsBeidui){
						button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_unclick"));
					}else{
						button.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_btn_ping"));
					}
				}
			}
		}
	}
	
	//判断持仓数量
	int judgeSecuNum(){
	    // Returns 0 while the side list, the contract or the product id is missing. Otherwise it
	    // finds the side-list entry whose secu code equals mszProductID, truncates its
	    // enable_position, and divides it by the contract's secu_unit. For example, 25000 with
	    // unit 10000 gives 2 by integer division. A missing match or an unparsable position counts
	    // as 0.
	    if(mBeiduiInfoList == null || mCurGgqqSecuInfo == null || mszProductID == null){
	        return 0;
	    }
        String curSecuNum = "0";
	    for(int index = 0;index < mBeiduiInfoList.size();index++){
	        if(mszProductID.equals(mBeiduiInfoList.get(index).getSecu_code())) {
	           curSecuNum = mBeiduiInfoList.get(index).getEnable_position();
	           break;
	        }
	    }
	    double dSecuNum = 0;
        try{
            dSecuNum = Double.parseDouble(curSecuNum);
        }catch (Exception e){

        }
        int nSecuNum = (int) dSecuNum;
        String secu_unit = mCurGgqqSecuInfo.getSecu_unit();
        int nUnit = -1;
        try{
           nUnit = Integer.parseInt(secu_unit);
        }catch (Exception e){

        }
	   return nSecuNum/nUnit;

	}
	
	//调用popupWindow
	private void showPopWindow(View view) {
		// Fills the menu according to the tapped view's id and shows it at the bottom center; the
		// pick is then handled by the same id. Date entries are parsed as integers and divided by
		// 100, so "1234" is listed as 12. The Bjfs menu is not shown at all while no contract is
		// chosen.
		tdxPopupWindow mPopupWindow = new tdxPopupWindow(mContext, (int)(60 * tdxAppFuncs.getInstance().GetVRate()),true);
		mPopupWindow.CreatePopupWindow();
		if(view.getId() == ID_GPNAME){
			mPopupWindow.SetMenuNameList(mObjNames);
		}else if(view.getId() == ID_TIMETXT){
			if(mCurDateList != null){
				ArrayList<String> monthStrList = new ArrayList<>();
				for(String date:mCurDateList){
					int ndate = Integer.parseInt(date.trim());
					int month = ndate/100;
					monthStrList.add(month + "");
				}
				mPopupWindow.SetMenuNameList(monthStrList);
			}
		}else if(view.getId() == ID_AMOUNT){
			if(mSecuNameList != null){
				mPopupWindow.SetMenuNameList(mSecuNameList);
			}
		}else if(view.getId() == ID_BJFS){
		    if(mCurGgqqSecuInfo == null){
		        return;
            }
            mPopupWindow.SetMenuNameList(getBjfsDesList(mBjfsList));
		}
		mPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mPopupWindow.setTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
			@Override
			public void onClick(View v, int pos) {
				// A product pick sets the name and id and requests dates. A date pick stores the
				// month and requests the contract list. A contract pick uses the parallel lists
				// and applies the contract.
				if(view.getId() == ID_GPNAME){
					setNameAndProductID(mObjNames.get(pos));
					mV2JyGgqqWtController.reqSecu_Info_Date(mszProductID);
				}else if(view.getId() == ID_TIMETXT){
					mszCurMonth = mCurDateList.get(pos);
					mTimeTxt.setText(V2JyGgqqUtil.getExpireDate(mszCurMonth));
					mV2JyGgqqWtController.reqSecu_Info_Type(mszProductID, mszCurMonth);
				}else if(view.getId() == ID_AMOUNT){
					V2JyGgqqUtil.setTextCompundDrawable(mAmountTxt,mSecuNameList.get(pos),false);
					mCurGgqqSecuInfo = mSecuInfoList.get(pos);
					afterGetCurSecuInfo();
					if(beiDuiImage != null && !mCurGgqqSecuInfo.getSecu_name().contains("购") && mbIsBeidui){
						mbIsBeidui = false;
						beiDuiImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_beidui_unsel"));
						setBtnBkg();
					}
				}else if(view.getId() == ID_BJFS){
				    mTdxBjfs = mBjfsList.get(pos);
				    mBjfsTxt.setText(mTdxBjfs.mstrBjfsDes);
                    // A non-zero Bjfs clears the fork, writes 市价委托 into the price field, blocks
                    // typing and hides the keyboard. Bjfs 0 restores the cursor and recomputes the
                    // price through setWtjgView.
                    if(mTdxBjfs.mBjfsNo != 0){
                        if(mbIsFork){
                            mForkImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_fork_unsel"));
                            mbIsFork = false;
                        }
						mEditWtjg.setText("市价委托");
						mEditWtjg.setCursorVisible(false);
						mEditWtjg.GetEditText().setEnabled(false);
						if(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
						    tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
						}
                    }else{
						mEditWtjg.setCursorVisible(true);
                    	setWtjgView();
					}
				}
			}
		});
	}
	//设置委托价格
	private void setWtjgView() {
		// Typing is allowed only for 指定价; any other description hides the keyboard. changeZdj is
		// true so that 指定价 also gets a fresh starting price.
		String szBjfsDes = mTdxBjfs.mstrBjfsDes;
		if(szBjfsDes.equals("指定价")){
			mEditWtjg.GetEditText().setEnabled(true);
		}else{
			mEditWtjg.GetEditText().setEnabled(false);
			if(tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
				tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
			}
		}
		setWtJgNum(szBjfsDes,true);
	}

	//设置委托价格数字
	private void setWtJgNum(String bjfsDes,boolean changeZdj) {
		// A quote value counts only above 0.000001, so an unset 0 falls back from the best quotes
		// to mNow and then to mClose. With mXsws 4, mBuyOne 0.123 and mSellOne 0.125, 排队价 shows
		// "0.1230/0.1250" and 对手价 swaps them to "0.1250/0.1230". Every path except the early
		// return ends with reqCalculate for the current contract.
		switch (bjfsDes){
            case "排队价":
                String szBuyPrice;
                String szSellPrice;
                if(priceInfo.mBuyOne - 0 > 0.000001f && priceInfo.mSellOne - 0 > 0.000001f){
                    // The format pattern is built from mXsws, so 4 yields "%.4f".
                    szBuyPrice = String.format("%." + priceInfo.mXsws + "f", priceInfo.mBuyOne);
                    szSellPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mSellOne);
                }else{
                    if(priceInfo.mNow - 0 > 0.000001f){
                        szSellPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mNow);
                        szBuyPrice = szSellPrice;
                    }else{
                        szSellPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mClose);
                        szBuyPrice = szSellPrice;
                    }
                }
                mEditWtjg.setText(szBuyPrice + "/" + szSellPrice);
                mstrBuyPrice = szBuyPrice;
                mstrSellPrice = szSellPrice;
                break;
			case "指定价":
				// When called from a quote refresh, changeZdj is false. Returning here keeps a
				// typed 指定价 price from being overwritten, and also skips reqCalculate.
				if(!changeZdj){
					return;
				}
				//指定价与最新价取同样的初始价格
            case "最新价":
				String szPrice;
				if(priceInfo.mNow - 0 > 0.000001f){
					szPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mNow);
				}else{
					szPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mClose);
				}
				mEditWtjg.setText(szPrice);
				mstrSellPrice = szPrice;
				mstrBuyPrice = szPrice;
				break;
			case "对手价":
                String szDSBuyPrice;
                String szDSSellPrice;
                if(priceInfo.mBuyOne - 0 > 0.000001f && priceInfo.mSellOne - 0 > 0.000001f){
					szDSBuyPrice = String.format("%." + priceInfo.mXsws + "f", priceInfo.mSellOne);
					szDSSellPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mBuyOne);
                }else{
                    if(priceInfo.mNow - 0 > 0.0000001f){
						szDSSellPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mNow);
						szDSBuyPrice = szDSSellPrice;
                    }else{
						szDSSellPrice = String.format("%." + priceInfo.mXsws + "f",priceInfo.mClose);
						szDSBuyPrice = szDSSellPrice;
                    }
                }
                mEditWtjg.setText(szDSBuyPrice + "/" + szDSSellPrice);
                mstrBuyPrice = szDSBuyPrice;
                mstrSellPrice = szDSSellPrice;
                break;
            case "涨跌停价":
                // The buy price takes the formatted Ztj and the sell price the formatted Dtj. Both
                // stay empty until the first quote is parsed.
                mEditWtjg.setText(mszZtj + "/" + mszDtj);
                mstrBuyPrice = mszZtj;
                mstrSellPrice = mszDtj;
                break;
            default:
                break;
        }
        mV2JyGgqqWtController.reqCalculate(mCurGgqqSecuInfo);
	}

	/**
	 * Keeps list order so that a menu position maps straight back to the same index in mBjfsList.
	 */
	private ArrayList<String> getBjfsDesList(List<tdxBjfsMan.tdxBjfs> bjfsList) {
		ArrayList<String> bjfsDesList = new ArrayList<>();
		for(tdxBjfsMan.tdxBjfs bjfs:bjfsList){
			bjfsDesList.add(bjfs.mstrBjfsDes);
		}
		return bjfsDesList;
	}
	
	V2JyGgqqSecuInfo getCurSecuInfo(){
		return mCurGgqqSecuInfo;
		
	}

	/**
	 * Expects "name(id)": "ABC(123)" gives mszCurName "ABC" and mszProductID "123". A null or
	 * empty value leaves both fields and the label unchanged.
	 */
	private void setNameAndProductID(String objName) {
		if(objName == null || objName.isEmpty())
			return;
		mszCurName = objName.substring(0,objName.indexOf("("));
		mszProductID = objName.substring(objName.indexOf("(") + 1,objName.indexOf(")"));
		mGpNameTxt.setText(mszCurName);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strRet;
		switch (nInfoType) {
		    case INFO_WTSL:
				strRet = mEditWtsl.getText().toString().trim();
				break;
			case INFO_WTJG:
				strRet = mEditWtjg.getText().toString().trim();
				break;
			case INFO_ORDER_TYPE:
				strRet = ""+mTdxBjfs.mBjfsNo;
				break;
			// Under Bjfs 0 this read also writes mOrder_prop into the shared entry: 1 when the
			// fork is on, otherwise 0. Entries with other mBjfsNo values report their own stored
			// mOrder_prop.
			case INFO_ORDER_PROP:
					if(mTdxBjfs.mBjfsNo == 0){
						if(mbIsFork) {
							mTdxBjfs.mOrder_prop = 1;
						}else{
							mTdxBjfs.mOrder_prop = 0;
						}
					}
				strRet = ""+mTdxBjfs.mOrder_prop;
				break;
			case INFO_WTLX:
				strRet = mTdxBjfs.mstrBjfsDes;
				break;
			case INFO_MRJ:
				strRet = mstrBuyPrice;
				break;
			case INFO_MCJ:
				strRet = mstrSellPrice;
				break;
			default:
				strRet = super.GetJavaViewInfo(nInfoType);
				break;
		}

		return strRet;
	}

	//从主控制器获取数据
	void setDateList(ArrayList<String> dateList) {
		// A null list changes nothing. Without mbFromClick the first date becomes the month and is
		// shown; with it, the month copied from the selected contract is kept. The contract list
		// is then requested for that product and month.
		mCurDateList = dateList;
		if(mCurDateList != null){
		    if (!mbFromClick) {
                mszCurMonth = mCurDateList.get(0);
                mTimeTxt.setText(V2JyGgqqUtil.getExpireDate(mszCurMonth));
            }
			mV2JyGgqqWtController.reqSecu_Info_Type(mszProductID, mszCurMonth);
		}
	}
	
	/**
	 * Rebuilds the name list, then acts by reply mark. REQ_GGQQ_CURSECUINFO makes the first entry
	 * current, copies its expiry and product id, requests the dates and applies the contract.
	 * REQ_GGQQ_SECUINFO_DATE_TYPE takes the first entry only when mbFromClick is false, then
	 * clears mbFromClick. An empty or null list also clears mbFromClick and keeps the current
	 * contract.
	 */
	void setSecuInfoList(ArrayList<V2JyGgqqSecuInfo> secuList,String szSendMark) {
		mSecuInfoList = secuList;
		mSecuNameList = new ArrayList<>();
		if(mSecuInfoList != null && mSecuInfoList.size() != 0){
			for (V2JyGgqqSecuInfo secuInfo:secuList) {
				mSecuNameList.add(secuInfo.getSecu_name());
			}
			if(szSendMark.equals("REQ_GGQQ_CURSECUINFO")){
				mCurGgqqSecuInfo = secuList.get(0);
				mszCurMonth = mCurGgqqSecuInfo.getExpire_date();
				mszProductID = mCurGgqqSecuInfo.getProduct_id();
				mV2JyGgqqWtController.reqSecu_Info_Date(mszProductID);
				afterGetCurSecuInfo();
			}else if(szSendMark.equals("REQ_GGQQ_SECUINFO_DATE_TYPE")){
				if(!mbFromClick){
					mCurGgqqSecuInfo = secuList.get(0);
					mszProductID = mCurGgqqSecuInfo.getProduct_id();
					afterGetCurSecuInfo();
				}
				mbFromClick = false;
			}
		}else{
		    mbFromClick = false;
        }
	}

	//每次更新合约后, 更新界面数据
	private void afterGetCurSecuInfo() {
		// The exchange id reloads both the Bjfs list and its default, so every contract change
		// resets the Bjfs choice. The id must parse as an integer.
		int exchangeId = Integer.parseInt(mCurGgqqSecuInfo.getExchange_id());
		mBjfsList = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().getGgqqBjfsByDomain(exchangeId);
		mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefGgqqTdxBjfs(exchangeId);
		mBjfsTxt.setText(mTdxBjfs.mstrBjfsDes);
		V2JyGgqqUtil.setTextCompundDrawable(mAmountTxt,mCurGgqqSecuInfo.getSecu_name(),false);

        int nSetcode = getSetCodeByExchnId(mCurGgqqSecuInfo.getExchange_id());
		// Clears the old view data before announcing the new code, name and market code, and then
		// requests its quote.
		CleanViewData();
		SendCallBackMsg(mCurGgqqSecuInfo.getSecu_code(),mCurGgqqSecuInfo.getSecu_name(),""+nSetcode);
		mV2JyGgqqWtController.reqGgqqHQQuery(mCurGgqqSecuInfo.getSecu_code(), nSetcode);
		if(mJyListView != null){
			mJyListView.setCurSecuInfo(mCurGgqqSecuInfo);
		}
		// In side mode the quantity is refilled for the new contract. The mode is then switched
		// off if the new name has no 购.
		if(mEditWtsl != null && mbIsBeidui)
			mEditWtsl.setText(judgeSecuNum() + "");
		if(beiDuiImage != null && !mCurGgqqSecuInfo.getSecu_name().contains("购") && mbIsBeidui){
			mbIsBeidui = false;
			beiDuiImage.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("ggqq_beidui_unsel"));
			setBtnBkg();
		}
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// Missing or non-numeric volumes show as 0. 可开 lists buy, sell and covered opens; 可平 lists
		// sell, buy and covered closes, in a different order, so buy open 3 with sell close 5 puts
		// 3 first in one line and 5 first in the other.
		if (strType.equals("REQ_GGQQ_CALCULATE")) {
			theJIXComm.MoveToFirst();
			String szBOpenVolume = theJIXComm.GetItemValueFromKey("buy_open_volume");
			String szBCloseVolume = theJIXComm.GetItemValueFromKey("buy_close_volume");
			String szSOpenVolume = theJIXComm.GetItemValueFromKey("sell_open_volume");
			String szSCloseVolume = theJIXComm.GetItemValueFromKey("sell_close_volume");
			String szCOpenVolume = theJIXComm.GetItemValueFromKey("covered_open_volume");
			String szCCloseVolume = theJIXComm.GetItemValueFromKey("covered_close_volume");

			int nBopenVolume = getVolume(szBOpenVolume);
			int nBCloseVolume = getVolume(szBCloseVolume);
			int nSOpenVolume = getVolume(szSOpenVolume);
			int nSCloseVolume = getVolume(szSCloseVolume);
			int nCOpenVolume = getVolume(szCOpenVolume);
			int nCCloseVolume = getVolume(szCCloseVolume);

			String kkText = nBopenVolume + ", " + nSOpenVolume + ", " + nCOpenVolume;
			String kpText = nSCloseVolume + ", " + nBCloseVolume + ", " + nCCloseVolume;
			mKKContent.setText(kkText);
			mKPContent.setText(kpText);
		}else if(strType.equals("REQ_GGQQ_INSERT")){
			// A submit reply unlocks the buttons, reports the order id, clears only the quantity
			// and reloads the position list. Both reply types still go on to the base class.
			mbLockJy = false;
			theJIXComm.MoveToFirst();
			String szBdbh = theJIXComm.GetItemValueFromKey("order_id");
			tdxMessageBox("返回信息：委托已提交，报单编号" + szBdbh);
			clearEdit();
			//委托成功后刷新列表
			mJyListView.sendRequest();
		}
		return super.SetViewInfo(strType, theJIXComm);

	}

	/**
	 * Truncates toward zero: "12.7" gives 12, and null or non-numeric text gives 0.
	 */
	private int getVolume(String szVolume) {
		double dVolume = 0;
		try{
			dVolume = Double.parseDouble(szVolume);
		}catch (Exception e){

		}
		return (int) dVolume;
	}

	//解析返回的涨跌停行情数组
    private void parseZdtJsonArr(String szJsonResult) {
        // Fields are read by position: 3 now, 4 close, 7 decimals, 8 Ztj, 9 Dtj. Entry 10 holds a
        // nested array whose first row gives buy one at 0 and sell one at 3. optDouble yields NaN
        // for a missing entry, and NaN fails the greater-than checks in setWtJgNum, so those
        // prices fall back. Only the constructor can throw, so bad text leaves priceInfo untouched
        // and shows a toast.
        JSONArray jsArr;
        try {
            jsArr = new JSONArray(szJsonResult);
            priceInfo.mNow = jsArr.optDouble(3);
            priceInfo.mClose = jsArr.optDouble(4);
            priceInfo.mXsws = jsArr.optInt(7);
            priceInfo.mZtj = jsArr.optDouble(8);
            priceInfo.mDtj = jsArr.optDouble(9);
            JSONArray bspArr = jsArr.optJSONArray(10);
            if(bspArr != null){
                JSONArray bsOneArr = bspArr.optJSONArray(0);
                if(bsOneArr != null){
                    priceInfo.mBuyOne = bsOneArr.optDouble(0);
                    priceInfo.mSellOne = bsOneArr.optDouble(3);
                }
            }
            if(mJyWtGgInfo2 != null){
                mszZtj = String.format("%." + priceInfo.mXsws + "f",priceInfo.mZtj);
                mszDtj = String.format("%." + priceInfo.mXsws + "f",priceInfo.mDtj);
                mJyWtGgInfo2.SetZt(mszZtj);
                mJyWtGgInfo2.SetDt(mszDtj);
                mJyWtGgInfo2.SetZf(priceInfo.mNow + "", priceInfo.mClose + "", priceInfo.mXsws);
            }
            if(mEditWtjg != null){
                mEditWtjg.SetFloatWs(priceInfo.mXsws);
			}
			// Refreshes the shown price with changeZdj false, so a typed 指定价 value survives the
			// quote update.
			setWtJgNum(mTdxBjfs.mstrBjfsDes,false);
        }catch (JSONException e){
            e.printStackTrace();
            tdxAppFuncs.getInstance().ToastTs("解析返回数据出错.");
        }

    }

	@Override
	protected void SetFromXxpkPrice(String price) {
		super.SetFromXxpkPrice(price);
		if(mEditWtjg != null && mTdxBjfs != null && mTdxBjfs.mstrBjfsDes.equals("指定价"))
			mEditWtjg.setText(price);
	}
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null){
			String zqinfo = data.getString("zqinfo");
			if(!TextUtils.isEmpty(zqinfo)){
				String[] infoArr = zqinfo.split(",");
				if(infoArr.length == 4){
					mStrCurSecuName = infoArr[1];
					mStrSecuCode = infoArr[0];
				}
			}
		}
	}

    /**
     * Package-level accessors the controller can use to read side mode and to lock the buttons
     * while an order is pending.
     */
    boolean getIsBeidui() {
    	return mbIsBeidui;
	}
	
	void setLock(boolean bLock) {
    	mbLockJy = bLock;
	}

	/**
	 * Fields default to 0 before the first quote. setWtJgNum then falls back to mClose 0 with
	 * "%.0f" and shows "0".
	 */
	private  static class PriceInfo{
		int mXsws;
		double mZtj;
		double mDtj;
		double mClose;
		double mNow;
		double mBuyOne;
		double mSellOne;
	}

	/**
	 * Only the quantity is cleared after a submit; the price and Bjfs stay for the next order.
	 */
	private void clearEdit(){
		mEditWtsl.setText("");
	}

	@Override
	public void onHqRefresh() {
		if (mJyListView != null)
			mJyListView.sendRequest();
	}

	@Override
	protected void refreshZdtData() {
		super.refreshZdtData();
		// Asks for a new quote for the current contract; nothing is sent before a contract is
		// chosen.
		if(mV2JyGgqqWtController != null && mCurGgqqSecuInfo != null){
			int nSetcode = getSetCodeByExchnId(mCurGgqqSecuInfo.getExchange_id());
			mV2JyGgqqWtController.reqGgqqHQQuery(mCurGgqqSecuInfo.getSecu_code(), nSetcode);
		}
	}

	private int getSetCodeByExchnId(String szExchangeId) {
		//交易所号1对应市场代码8,其余为9
		int nSetCode = 9;
		if(szExchangeId.equals("1")){
			nSetCode = 8;
		}
		return nSetCode;
	}

	@Override
	public void ExitView() {
		// The list view is closed along with this view.
		super.ExitView();
		if(mJyListView != null){
			mJyListView.ExitView();
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 1342177425:
				// The first parameter is parsed as a view id; non-numeric text counts as 0.
				String id = param.getParamByNo(0);
				int nID = 0;
				try{
					nID = Integer.parseInt(id);
				}catch (Exception e){

				}
				if(nID == UIGGQQVIEW_EDITMRJG){
                    // Touching the price editor under a Bjfs other than 指定价 switches to the entry
                    // at index 1 of mBjfsList and reruns setWtjgView. Before the list is loaded it
                    // returns 1 without calling the base class.
                    if(!TextUtils.equals(mTdxBjfs.mstrBjfsDes,"指定价")){
                        if(mBjfsList != null){
                            mTdxBjfs = mBjfsList.get(1);
                            mBjfsTxt.setText(mTdxBjfs.mstrBjfsDes);
                            setWtjgView();
                        }else{
                            return 1;
                        }
                    }
                }
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
