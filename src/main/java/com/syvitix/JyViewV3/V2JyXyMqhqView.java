/*
 * Builds and runs a phone-style order screen with these parts: a contract selector, a security
 * box, a quote-type selector, price and quantity editors, a quote panel, a submit button and a
 * queried list of open positions. Clicks and list selections go to the controller picked up in
 * InitView, which issues the requests. Replies come back through SetViewInfo, keyed by a string
 * tag, and fill in prices, quantity limits and result dialogs. Submitting takes two steps:
 * processBtnOk validates and shows a confirmation, and a confirmed dialog 8194 in onNotify calls
 * OnWtjy. mbLockJy then blocks further submits until a "FLAG_RECEWT" reply arrives. mstrRunTag
 * ("TM_MQHQ" by default, or "TM_ZXMQHQ") selects the config keys, the list query and whether the
 * repay-quantity row is shown.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on base-class members such as mHandler, mJyMainView, mLayoutBottom, mBtnOkBig and
 * mCommGddm, and on dialog helpers such as ShowViewEditDialog and tdxMessageBox.
 */
public class V2JyXyMqhqView extends V2JyWtBaseView2 {
	/**
	 * Tags compared against strType in SetViewInfo to pick which reply branch runs.
	 */
	private static final String FLAG_XYMQHQ="mqhq";
	private static final String FLAG_MQHQ202="mqhq202";
	/**
	 * View ids given to the labels and editors; id 8 is also matched as text ("8") against the
	 * first param of message 1342177419 in onNotify.
	 */
	private final static int UIJYXYMQHQVIEW_TXTMRJG = 7;
	private final static int UIJYXYMQHQVIEW_EDITMRJG = 8;
	private final static int UIJYXYMQHQVIEW_TXTWTSL = 11;
	private final static int UIJYXYMQHQVIEW_EDITWTSL = 12;
	private final static int UIJYXYMQHQVIEW_WTSLDIALOG = 4;
	private final static int UIJYXYMQHQVIEW_BTNCOMMBOX = 27;

	/**
	 * Message codes: JAMSG_ZQDMMAX is sent by ProcessTdxEditMax, and the other two select the
	 * branch in setGdStrInfo.
	 */
	static final int JAMSG_SETGDDM =0x1002;  //4098  
	static final int JAMSG_ZQDMMAX = 0x1007; //4103
	static final int JAMSG_SETZHLB=0x100D;   //4109
	
	// 消息类型,获取相应信息
	static final int INFOTYPE_GPCODE = 1; // 获得股票代码
	static final int INFOTYPE_WTSL = 2; // 委托数量
	static final int INFOTYPE_WTJG = 3; // 委托价格
	private final static int INFOTYPE_GPNAME = 4; // 获得股票名称
	private static final int INFOTYPE_WTBH=6;//委托编号
	private static final int INFOTYPE_GDDM=7;//股东代码
	private static final int INFOTYPE_ZHLB=8;//账户类别
	
	/**
	 * Ids given to the contract text, the security box and the quote-type selector.
	 */
	private final static int GPMC = 0x3002;
	private static final int HKHY=0x3004;
	private final static int SET_BJFS=0x2003;
	
	/**
	 * Shows the query results; its click and data callbacks are wired in initPhoneStyle.
	 */
	private UITdxXyJyListView mJyListView;
	/**
	 * Stays null unless the base controller is a V2JyXyMqhqCtroller; only some call sites check
	 * for that.
	 */
	private V2JyXyMqhqCtroller mV2JyXyMqhqCtroller;
	private tdxJywtGgInfo2 mJyWtGgInfo2;
	private tdxAdjustEdit mEditMrjg = null;
	private tdxAdjustEdit mEditWtsl = null;
	private tdxShzqHyxxCtrl mHkbdCtrl;
	private tdxZdyTextView mBjfs;
	private tdxTextView mHyTxt;//合约说明
	/**
	 * Whole-number quantity from field 201 of the "mqhq" reply; the quick-fill messages in
	 * onNotify and setWtsl derive from it.
	 */
	private int mKmsl;//可买数量
	private tdxTextView mKmslTxt;
	private tdxTextView mYhslTxt;
	private Drawable mCheckDrawable;
	private int mDrawableBound;
	
	/**
	 * Contract number taken from the clicked row while mbCheck is true. It is cleared on uncheck,
	 * must be non-empty to submit in checked mode, and is passed to the controller by getSzCont.
	 */
	private String mszLsh="";//流水合约 / 合同号
	/**
	 * Set in OnWtjy before the request goes out and cleared only by a "FLAG_RECEWT" reply; while
	 * it is set, the submit button only shows a toast.
	 */
	private boolean mbLockJy = false;
	
	private String mszGddm="";
	private String mStrGpjg="";			//股票价格
	private String mszNowPrice;			//当前价格
	private String mszZSJ;			    //昨收价格
	/**
	 * Rows from the last list query, indexed by clicked position and keyed by numeric field ids
	 * such as 140 and 141. Only non-null results replace it.
	 */
	private List<ArrayMap<Integer, String>> mDataMapList;
	/**
	 * mBjfsNo 0 keeps the price editor editable; any other value turns it into fixed text (see
	 * SetTdxBjfs).
	 */
	private tdxBjfsMan.tdxBjfs mTdxBjfs;//报价方式
	private boolean mbCheck = false;//是否指定合约复选框 true为指定合约
	private String mStrZqdm = "";
	private String mStrZqmc = "";
	private String mszZhlb = "";
	/**
	 * Both this and mstrRunTag can be replaced in setBundleData from mTdxBaseItemInfo.
	 */
	private String mstrBtnTxt = "买券还券";
	private String mstrRunTag = "TM_MQHQ";
	
	/**
	 * Filled by LoadScInfo2 on a "sccx_102" reply. mXs sets the price decimals, mGzbz chooses a 10
	 * or 100 quantity step, and mstrJldw is the unit appended to the buyable quantity.
	 */
	private tdxScinfo2 mScInfo2;
	/**
	 * Row field id holding the repay quantity; read (default 10006) only when initPhoneStyle runs
	 * in TM_ZXMQHQ mode.
	 */
	private int mCfgZxMQHQYhsl;
	/**
	 * Row field id holding the contract number for queries other than 3204; read once at
	 * construction, default 759.
	 */
	private int mCfgHybhFunc;
	
	public V2JyXyMqhqView(Context context) {
		super(context);
		// Names the controller class. InitView then keeps mV2JyViewCtroller only if it is of this
		// type.
		SetJyViewV3Ctroller("V2JyXyMqhqCtroller");
		mScInfo2 = new tdxScinfo2();
        // Read with the broker id that is current at construction time, so a later broker change
        // does not update it.
        mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),
                "HYBHFUNC", 759);
	}

	/**初始化界面*/
	@Override
	public View InitView(Handler handler, Context context) {
		// Created before anything else so the list-click handler's size check never meets null.
		mDataMapList=new ArrayList<>();
		RelativeLayout x=(RelativeLayout) super.InitView(handler, context);
		if (mV2JyViewCtroller instanceof V2JyXyMqhqCtroller) {
			mV2JyXyMqhqCtroller = (V2JyXyMqhqCtroller) mV2JyViewCtroller;
		}
		
		// Must be set before initPhoneStyle, which shows mstrBjfsDes in the selector.
		mTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		// Only the phone layout is built here. It supplies its own mBtnOkBig, so mLayoutBottom is
		// removed; in other styles the editors stay null.
		if(tdxAppFuncs.getInstance().IsPhoneStyle()) {
			initPhoneStyle(context);
			x.removeView(mLayoutBottom);
		}
		return x;
	}
	
	/**
	 * Builds a top row with a left column of scaled width 325 and a quote panel filling the rest
	 * of the width. The submit button and the list go below it, and the whole vertical layout is
	 * added to mJyMainView. All sizes scale by GetHRate/GetVRate.
	 */
	private void initPhoneStyle(Context context) {
		float nTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.65f;
		int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetHRate());
		mDrawableBound = (int)(20 * tdxAppFuncs.getInstance().GetHRate());
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout layoutTop = new LinearLayout(mContext);
		layoutTop.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout layoutLeft = new LinearLayout(mContext);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams LP_left=new LinearLayout.LayoutParams(
				(int) (325 * tdxAppFuncs.getInstance().GetHRate()), LinearLayout.LayoutParams.WRAP_CONTENT);
		int nLeftMargin = (int) (15 * tdxAppFuncs.getInstance().GetHRate());
		int nTopMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
		LinearLayout.LayoutParams LP_childlayout=new LinearLayout.LayoutParams(
				(int) (300 * tdxAppFuncs.getInstance().GetHRate()), nCtrlHeight);
		LP_childlayout.setMargins(nLeftMargin,nTopMargin,0,0);
		
		//指定合约
		LinearLayout hyLayout = new LinearLayout(mContext);

        TextView hyCheck=new TextView(mContext);
        hyCheck.setBackgroundDrawable(tdxAppFuncs.getInstance()
                .GetResDrawable("adjusteditbox_buy"));
        LinearLayout.LayoutParams lp_hyCheck=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyCheck.weight=(float) 1.6;
        hyCheck.setText("指定合约");
        hyCheck.setGravity(Gravity.CENTER);
        // Bounds are set before setCompoundDrawables because that Android call draws with the
        // bounds as given; without them the icon would not show.
        mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
        mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
        hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
        hyCheck.setPadding(nLeftMargin, 0, 0, 0);
        hyCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unchecking restores automatic order and clears mszLsh. In TM_ZXMQHQ mode it also
				// re-requests the overall repay quantity, replacing the row-specific figure.
				// Checking changes only the text; mszLsh is filled on the next row click.
				if(mbCheck){
					mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)v).setCompoundDrawables(mCheckDrawable, null, null, null);
				    mHyTxt.setText("系统自动顺序还券");
				    mszLsh = "";
				    mbCheck = false;
				    if(mstrRunTag.equals("TM_ZXMQHQ")){
						mV2JyXyMqhqCtroller.ReqMqhq_yhsl1124();
					}
				} else {
					mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_check");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)v).setCompoundDrawables(mCheckDrawable, null, null, null);
					mHyTxt.setText("请指定合约");
					mbCheck = true;
				}
			}
		});
        hyCheck.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color(
        		"ListTxtColor"));
        hyCheck.setTextSize(tdxAppFuncs.getInstance().GetTextSize(nTxtSize));
       
        String[] mHeadLabelStr;
		String mStrFuncAndName;
		String[] mHeadLabelFuncStr;
        // Both the branch chosen here and the later repay-row decision use mstrRunTag as it stands
        // now, so it must already hold its final value.
        if(mstrRunTag.equals("TM_ZXMQHQ")){
        	mCfgZxMQHQYhsl = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),
        			"ZXMQHQ_YHSL", 10006);
        	mHeadLabelStr=tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXMQHQLABLE","名称/代码,合约开数量,未还数量,合约状态");
        	mStrFuncAndName=tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),
                    "XYZXMQHQQUERY","3458,融券负债");
        	mHeadLabelFuncStr=tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXMQHQFIELD","141:140,5551," +
        			"10006,5541");
		    String nCfgZxzdhy = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),
		    	    "ZXHKHQZGHY", "1,1,1,1");
		    // The third comma-separated item (index 2) turns the checkbox on: the default
		    // "1,1,1,1" gives 1, so it is shown. A list with fewer than three items throws, and so
		    // does a non-integer item.
		    int nXqhqzdhy = Integer.parseInt(nCfgZxzdhy.split(",")[2]);
		    if( nXqhqzdhy ==1 ){
		    	hyLayout.addView(hyCheck, lp_hyCheck);
		    }
        }else{
            mHeadLabelStr=tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYMQHQHEADER","名称/代码,合约开仓数量," +
            		"未还数量,合约状态");
            mStrFuncAndName=tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),
                    "XYMQHQQUERY","3234,融券负债");
            mHeadLabelFuncStr=tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYMQHQFUNC","141:140,5551," +
            		"5538,5541");
            
		    // In this mode the sense is reversed: the checkbox is shown when MQHQZDHY is 0, which
		    // is the default.
		    if (tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),
		    	    "MQHQZDHY", 0) == 0) {
		    	hyLayout.addView(hyCheck, lp_hyCheck);
		    }
        } 
        
        mHyTxt = new tdxTextView(mContext, 1);
        mHyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_buy"));
        LinearLayout.LayoutParams lp_hyTxt=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyTxt.weight=1f;
        mHyTxt.setText("系统自动顺序还券");
        mHyTxt.setTextSize(nTxtSize);
        mHyTxt.setId(HKHY);
        hyLayout.addView(mHyTxt, lp_hyTxt);
    
        layoutLeft.addView(hyLayout,LP_childlayout);
        
		//证券框
		mHkbdCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0, nTxtSize);
		mHkbdCtrl.SetLabelTxt(0, "证券代码");
		mHkbdCtrl.SetTxt(0, "证券名称");
		mHkbdCtrl.setRowBackground(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox_buy"), 0);
		layoutLeft.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
		mHkbdCtrl.GetShowView().setId(GPMC);
		
		//报价方式选择
		mBjfs = new tdxZdyTextView(mContext);
		mBjfs.setId(SET_BJFS);
		mBjfs.setTextSize(nTxtSize);
		mBjfs.setText(mTdxBjfs.mstrBjfsDes);
		mBjfs.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
		mBjfs.SetCommBoxBkg("commbox_buy","commbox_buy");
		// Only forwards the click; the chosen quote type is applied through SetTdxBjfs.
		mBjfs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mV2JyXyMqhqCtroller!=null){
					mV2JyXyMqhqCtroller.onViewClick(v);
				}
			}
		});
		mBjfs.setTextAlign(4352);
		layoutLeft.addView(mBjfs, LP_childlayout);
			
		//买入价格
		tdxLabel LabelMrjg = new tdxLabel(context, this);
		LabelMrjg.setId(UIJYXYMQHQVIEW_TXTMRJG);
		LabelMrjg.SetLabelText("买入价格:");
		LabelMrjg.setLabelWidth(0);
		mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
		mEditMrjg.setId(UIJYXYMQHQVIEW_EDITMRJG);
		mEditMrjg.setTextSize(nTxtSize);
		mEditMrjg.setHint("买入价");
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		mEditMrjg.setGravity(Gravity.CENTER);
		mEditMrjg.ResetUpPic("btn_spin_up_buy", "btn_spin_up_buy_p");
		mEditMrjg.ResetDownPic("btn_spin_down_buy", "btn_spin_down_buy_p");
		mEditMrjg.ResetEditPic("adjusteditbox_buy", "adjusteditbox_buy");
		LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
		layoutLeft.addView(LabelMrjg.GetLabelView(), LP_childlayout);
		
		//价格show
		mJyWtGgInfo2 = new tdxJywtGgInfo2(context, this,false);
	    LinearLayout.LayoutParams LP_GpInfo2 = new LinearLayout.LayoutParams(
	    		2 * tdxAppFuncs.getInstance().GetWidth() / 3, nCtrlHeight / 2);
	    LP_GpInfo2.setMargins(nLeftMargin,nTopMargin,0,0);
		layoutLeft.addView(mJyWtGgInfo2.GetShowView(), LP_GpInfo2);
		
		//买入数量
		tdxLabel mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYXYMQHQVIEW_TXTWTSL);
		mLabelWtsl.SetLabelText("买入数量:");
		mLabelWtsl.setLabelWidth(0);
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
		
		//可买和应还
		LinearLayout kmyhLayout = new LinearLayout(mContext);
		kmyhLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_kmyh=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(nCtrlHeight/1.5));
		lp_kmyh.setMargins(nLeftMargin,nTopMargin,0,0);
		
		LinearLayout kmLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_kmlayout=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_kmlayout.weight=1.0f;
        kmLayout.setOrientation(LinearLayout.HORIZONTAL);

        tdxTextView kmLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_yhlabel=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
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

        LinearLayout yhLayout=new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_yhlayout=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp_yhlayout.weight=1.0f;
        yhLayout.setOrientation(LinearLayout.HORIZONTAL);

        tdxTextView yhLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_khlabel=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        yhLabel.setText("应还");
        yhLabel.SetPadding(0, 0, 0, 0);
        yhLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        yhLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.75f); 
        yhLayout.addView(yhLabel,lp_khlabel);
        
        mYhslTxt = new tdxTextView(mContext, 1);
        mYhslTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.7f);
        mYhslTxt.setGravity(Gravity.CENTER_VERTICAL);
        yhLayout.addView(mYhslTxt);  

        if(mstrRunTag.equals("TM_ZXMQHQ")){
        	kmyhLayout.addView(yhLayout, lp_yhlayout);
        }	
        layoutLeft.addView(kmyhLayout,lp_kmyh);
       
		
		layoutTop.addView(layoutLeft,LP_left);
		
		//行情盘口
		int pkHeight = nCtrlHeight * 5 + nTopMargin * 7 + nCtrlHeight / 2
				+ (int) (30 * tdxAppFuncs.getInstance().GetVRate());
		// Screen width minus the 325-unit left column and a 10-unit right margin; for example 720
		// - 325 - 10 = 385 at rate 1.
		int pkWidth = tdxAppFuncs.getInstance().GetWidth() - 
				(int) (325 * tdxAppFuncs.getInstance().GetHRate()) -
				(int) (10 * tdxAppFuncs.getInstance().GetHRate());
	    LinearLayout.LayoutParams LP_xxpk = new LinearLayout.LayoutParams(pkWidth,pkHeight);
		LP_xxpk.rightMargin = (int) (10 * tdxAppFuncs.getInstance().GetHRate());
	    layoutTop.addView(InitXxpkView(pkWidth, pkHeight),LP_xxpk);
		
	    layoutScroll.addView(layoutTop);
		InitGuideView();
		
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nLeftMargin,JD_MARGIN_T,nLeftMargin,0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Repeated taps during a pending order only show a toast, so no second
				// confirmation is opened.
				if(!mbLockJy){
					processBtnOk();
				}else{
					ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
				}
			}
		});
		mBtnOkBig.setText(mstrBtnTxt);
		mBtnOkBig.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        // This later call overrides the LabelTxtColor set two lines above, so the text is white.
        mBtnOkBig.setTextColor(Color.WHITE);
        layoutScroll.addView(mBtnOkBig,LP_btn);
		
        LinearLayout.LayoutParams LP_list=new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        LP_list.topMargin = (int) (15 * tdxAppFuncs.getInstance().GetVRate());
        mJyListView=new UITdxXyJyListView(mContext);
		// Column labels and field ids come from the mode-specific config read above.
		mJyListView.setLabelFuncAndNameArr(mHeadLabelStr,mHeadLabelFuncStr);
		mJyListView.setFuncStrAndNames(mStrFuncAndName);
		mJyListView.InitView(mHandler, context);
		mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
			
			@Override
			public void onListItemClick(int queryFunc, int position) {
				// Fields 140 and 141 of the clicked row become the current code and name, and the
				// controller is asked for that code's data.
				if(mDataMapList.size()!=0){
					mStrZqdm=mDataMapList.get(position).get(140);
					mStrZqmc=mDataMapList.get(position).get(141);
					mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
					mHkbdCtrl.SetTxt(0, mStrZqmc);
					
					// Only the 3234 query uses field 5538 as the repay figure; for example "500"
					// is shown as "500 股".
					if(queryFunc==3234){
						mYhslTxt.setText(mDataMapList.get(position).get(5538)+" 股");
					}
					
					mV2JyXyMqhqCtroller.ReqGghq102(mStrZqdm);
					if(mbCheck){
						String szHybh;
						// Query 3204 keeps the contract number in field 146; other queries use the
						// configured id mCfgHybhFunc.
						if(queryFunc==3204){
							szHybh=mDataMapList.get(position).get(146);
						} else {
							szHybh=mDataMapList.get(position).get(mCfgHybhFunc);
						}
						mszLsh = szHybh;
						if (szHybh != null) {
							
							// Numbers longer than 12 characters are ellipsized in the middle. The
							// setting is never reset, so it stays for later, shorter numbers.
							if(szHybh.length() > 12){
								mHyTxt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
							}
							mHyTxt.setText(szHybh);
						}
						
						if(mstrRunTag.equals("TM_ZXMQHQ") ){
							// The value is parsed as a float and truncated; a null or unparsable
							// value shows 0. For example "300.00" gives "300 股".
							String szYhsl = mDataMapList.get(position).get(mCfgZxMQHQYhsl);
							int nYhsl = 0;
							try {
								nYhsl = (int) Float.parseFloat(szYhsl);
							} catch (Exception e) {
							}
							mYhslTxt.setText(nYhsl + " 股");
 						} 
					}		
				}
					
					
				}
				
		});
		// A null result keeps the previous rows, so positions still index the last good list.
		mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {		
            @Override
			public void getListData(List<ArrayMap<Integer, String>> dataMapList,
					int qryFunc) {
				if(dataMapList!=null){
					mDataMapList=dataMapList;
				}
				
			}
		});
		
		layoutScroll.addView(mJyListView.GetShowView(), LP_list);
			
		LinearLayout.LayoutParams lpScroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mJyMainView.addView(layoutScroll, lpScroll);
	}


	/**
	 * The checks run in this order and stop at the first failure: security, price, quantity (shown
	 * as a message box), then a contract if the checkbox is on.
	 */
	private void processBtnOk(){
		if (mV2JyXyMqhqCtroller != null) {
			if (mStrZqdm.length() == 0) {
				ToastTs("请选择股票代码");
				return;
			} else if (mEditMrjg.getText().toString().trim().length() == 0) {
				ToastTs("请输入价格");
				return;
			} else if (mEditWtsl.getText().toString().trim().length() == 0) {
				tdxMessageBox(8192, "提示", "请输入委托数量",
						"确定", null);
				return;
			} 
			
			if(mbCheck && TextUtils.isEmpty(mszLsh)){
				ToastTs("您还没有指定合约");
				return;
			}
			
			String szHkje = mEditMrjg.getText().toString().trim();
			int nFirstIndex = szHkje.indexOf(".");
			int nLastIndex = szHkje.lastIndexOf(".");
			// indexOf and lastIndexOf match only when there is no dot or exactly one. For example
			// "1.2.3" gives 1 and 3, so it is rejected.
			if(nFirstIndex != nLastIndex){
				ToastTs("请输入正确的价格");
				return;
			}
					
			// The confirmed dialog comes back through onNotify as dialog 8194, which calls OnWtjy.
			String szCont = getSzCont();	
			ShowViewEditDialog("请确认以下信息", szCont, "取消",  "确定");
			
		}
		
	}
	
	/**
	 * Besides building the text, this sets the controller's contract number (mszLsh or empty) so
	 * the request matches what is shown. The shareholder line comes from the current user info,
	 * not from mszGddm.
	 */
	private String getSzCont(){
		
		String hkhy;
		
		if(mbCheck){
			// "\r\r" separates a label from its value, and "\r\n\r\n" separates entries.
			hkhy = "合约编号：" + "\r\r" + mszLsh+"\r\n\r\n";
			mV2JyXyMqhqCtroller.setMqhqWtbh(mszLsh);
		} else {
			hkhy = "还款方式：" + "\r\r" + "系统自动顺序还券" + " \r\n\r\n";
			mV2JyXyMqhqCtroller.setMqhqWtbh("");
		}
		
		String szGdxx = "";
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
		}			
		String szCont = "操作类别："
				+ "\r\r"
				+ mstrBtnTxt
				+ "\r\n\r\n"
				+ "股票代码："
				+ "\r\r"
				+ mStrZqmc
				+ "  "
				+ mStrZqdm
				+ "\r\n\r\n"
				+ "股票价格："
				+ "\r\r"
				+ mEditMrjg.getText().toString()
				+"\r\n\r\n"
				+"委托数量："
				+"\r\r"
				+ mEditWtsl.getText().toString().trim()
				+"\r\n\r\n"
				+hkhy
				+"股东代码："
				+ "\r\r" 
				+ szGdxx
				+"\r\n\r\n"
				+"如果股东代码错误，请选择正确的股东。\r\n";
		return szCont;
	}
	@Override
	public void OnWtjy() {
		if (mV2JyXyMqhqCtroller != null && !mbLockJy) {
			String wtsl = getWtsl(mScInfo2, mEditWtsl.getText().toString().trim());
			mbLockJy = true;
			ShowJywtDialog();
			mV2JyXyMqhqCtroller.ReqXyMqhq_202(wtsl,mstrRunTag);
		}  
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		if (strType.equals("FLAG_RECEWT")) {
			mbLockJy = false;
			DismissJywtDialog();			
		} else if (strType.equals(FLAG_XYMQHQ)) {		
			String strKmsl = theJIXComm.GetItemValueFromID(201);
			// The step matches setWtsl: 10 when mGzbz is not -1, otherwise 100.
			if (mScInfo2.mGzbz != -1) {
			    mEditWtsl.SetIntStep(10);
            } else {
			    mEditWtsl.SetIntStep(100);
            }
			// Blank or single-space values show 0. Otherwise the value is truncated, for example
			// "1500.00" gives 1500.
			if (!TextUtils.isEmpty(strKmsl) && !strKmsl.equals(" ")) {
				double dKmsl = Double.parseDouble(strKmsl);
				mKmsl = (int) dKmsl;
				mKmslTxt.setText(mKmsl + " " + mScInfo2.mstrJldw);
			}else{
				mKmslTxt.setText("0" + " " + mScInfo2.mstrJldw);
			}
		} else if (strType.equals("sccx_102")) {
			// Reads the first row: field 100 is the market flag, 140 the code and 141 the name.
			theJIXComm.MoveToFirst();
			int nScflag = theJIXComm.GetItemLongValueFromID(100);
			String strZqdm = theJIXComm.GetItemValueFromID(140);
			String strZqmc = theJIXComm.GetItemValueFromID(141);
			
			SendCallBackMsg(strZqdm, strZqmc, "" + nScflag);
			mV2JyXyMqhqCtroller.SetListCurABBjfs(nScflag);
			// The quote type is reset to index 0 with flag false so the price is not filled early;
			// setMrjg runs later, once fields 930, 949 and 946 are stored.
			mV2JyXyMqhqCtroller.SetTdxBjfs(0);
			SetTdxBjfs(mV2JyXyMqhqCtroller.GetCurTdxBjfs(), false);
			
			String szJsonParam = mV2JyXyMqhqCtroller.GetScinfo2(strZqmc, strZqdm,nScflag);
			// An empty result stops here with a toast and returns 0 without calling the base
			// class.
			if (szJsonParam.length() <= 0) {
				ToastTs("股票信息查询失败!");
				return 0;
			}
			
			// 更新股票信息
			mScInfo2.LoadScInfo2(szJsonParam);
			
			// 涨跌停价格
			String strClose = theJIXComm.GetItemValueFromID(946);
			// Limit prices are computed from the close in field 946: 1 for the upper and 0 for the
			// lower, rounded to mXs decimals.
			String mszZtjg = mV2JyXyMqhqCtroller.GetTPPrice(strZqmc,
					strZqdm, nScflag, strClose, 1,
					mScInfo2.mXs);
			String mszDtjg = mV2JyXyMqhqCtroller.GetTPPrice(strZqmc,
					strZqdm, nScflag, strClose, 0,
					mScInfo2.mXs);
			mJyWtGgInfo2.SetDt(mszDtjg);
			mJyWtGgInfo2.SetZt(mszZtjg);
			
			// 当前价格			
			mszNowPrice = theJIXComm.GetItemValueFromID(949);
			mJyWtGgInfo2.SetZf(mszNowPrice, strClose, mScInfo2.mXs);

			
			mEditMrjg.SetFloatWs(mScInfo2.mXs);
			
			mStrGpjg = theJIXComm.GetItemValueFromID(930);
			mszZSJ = theJIXComm.GetItemValueFromID(946);
			
			mszGddm = theJIXComm.GetItemValueFromID(123);
			mszZhlb = theJIXComm.GetItemValueFromID(125);
			
			// When the reply has no shareholder code, the user's shareholder entry for this market
			// flag is used and made current, and the selector text is updated.
			if(mszGddm.length() == 0){
				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				if (theV2JyUserInfo != null) {
					tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
					if(gdInfo != null){
						theV2JyUserInfo.SetCurGdInfo(gdInfo);
						if(mCommGddm != null){
							mCommGddm.setText(gdInfo.GetGdxx());
						}
						mszGddm = gdInfo.mstrGddm;
						mszZhlb = gdInfo.mGddomain + "";
					}
				}
			}
			setMrjg();
			
			// In TM_ZXMQHQ mode without a chosen contract, the overall repay quantity is refreshed
			// for the new security.
			if(mstrRunTag.equals("TM_ZXMQHQ") && !mbCheck){
				mV2JyXyMqhqCtroller.ReqMqhq_yhsl1124();
			}
			
		} else if (strType.equals(FLAG_MQHQ202)) {
			String retInfo = theJIXComm.GetItemValueFromID(149);
			// An empty field 149 means success and shows the number from field 146; otherwise
			// field 149 is shown as the message.
			if (retInfo == null || retInfo.length() == 0) {
				String wtBh = theJIXComm.GetItemValueFromID(146);
				tdxMessageBox(8192, "提示", "委托已提交,合同号是"+wtBh, "确定", null);
			} else {
				tdxMessageBox(8192, "提示", retInfo, "确定", null);
			}
			// After any result the inputs are cleared and the list is re-queried, so the positions
			// reflect the order.
			CleanViewData();
			mJyListView.sendRequest();
			
			if(mstrRunTag.equals("TM_ZXMQHQ")){
				mV2JyXyMqhqCtroller.ReqMqhq_yhsl1124();
			}
		} else if (strType.equals("mqhqyhslcx")) {
			String szYhsl = theJIXComm.GetItemValueFromID(370);
			mYhslTxt.setText(szYhsl+" 股");
		}
		
		return super.SetViewInfo(strType, theJIXComm);
	}


	/**
	 * Tries the field-930 price first, then the current price, then the previous close. A source
	 * is used only if it is non-empty and parses to non-zero; for example "0" then "12.3" uses
	 * 12.3. If none is usable the editor shows "0.00".
	 */
	private void setMrjg(){
		boolean isJgset = false;
		if (mStrGpjg != null && !mStrGpjg.isEmpty()){
			isJgset = setGpjg(mStrGpjg);
		} 
		if (!isJgset && (mszNowPrice != null && !mszNowPrice.isEmpty())){
			isJgset = setGpjg(mszNowPrice);
		}
		if (!isJgset && (mszZSJ != null && !mszZSJ.isEmpty())){
			isJgset = setGpjg(mszZSJ);
		}
		if (!isJgset){
			mEditMrjg.setText("0.00");
		}
	}
	
	private boolean setGpjg(String szGpjg){
		boolean z = false;
		double dGpjg = 0;
		try {
			// A parse failure leaves 0, which counts as not set.
			dGpjg = Double.parseDouble(szGpjg);
		} catch (Exception e) {
		}
		// Builds a pattern such as "%1.2f" from mXs, so "12.3" becomes "12.30".
		String strJg = String.format("%1." + mScInfo2.mXs + "f", dGpjg);
		if (dGpjg != 0) {
			mEditMrjg.setText(strJg);
			z = true;
		}
		return z;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data!=null){
			String strName = data.getString("name");
			if(!TextUtils.isEmpty(strName)){
				mPhoneTobBarTxt=strName;
			}
		}
		if (this.mTdxBaseItemInfo != null) {
			mstrBtnTxt = mTdxBaseItemInfo.mstrTitle;
			mstrRunTag = mTdxBaseItemInfo.mstrRunTag;
		}
	}
	
	protected void EnableCtrl() {
		// Re-enables the price editor only when it reports itself adjustable.
		if (mEditMrjg.IsAdjustEditEnable()) {
			mEditMrjg.SetEnableCtrl(true);
		}

	}

	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData) {
	    // Puts the editor id in param slot 0 and its text in slot 1, then sends JAMSG_ZQDMMAX.
	    tdxParam param = new tdxParam();
	    param.setTdxParam(0, 0, String.valueOf(nEditId));
	    param.setTdxParam(1, 3, szData);
	    OnViewNotify(JAMSG_ZQDMMAX, param);
			
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// The local variable shadows the field mStrZqdm; case INFOTYPE_GPCODE reads the field
		// explicitly through this.
		String mStrZqdm;
		switch (nInfoType) {
		case INFOTYPE_GPCODE:
			mStrZqdm = this.mStrZqdm;
			break;
		case INFOTYPE_WTSL:
			mStrZqdm = mEditWtsl.getText().toString().trim();
			break;
		case INFOTYPE_WTJG:
			mStrZqdm = mEditMrjg.getText().toString().trim();
			break;
		case INFOTYPE_GPNAME:
			mStrZqdm = mStrZqmc;
			break;
		case INFOTYPE_WTBH:
			mStrZqdm=mszLsh;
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

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case HandleMessage.TDXMSG_DIALGO_CLICK:
			if (param != null) {
				// Both params are parsed as integers. Only a confirmed (flag 1) dialog 8194
				// submits the order.
				int DialogId = Integer.parseInt(param.getParamByNo(0));
				int DoFlag = Integer.parseInt(param.getParamByNo(1));
				if (DoFlag == 1) {
					switch (DialogId) {
					case 8194:
						OnWtjy();
						break;
					default:
						break;
					}
				}
			}
			break;
		case HandleMessage.TDXMSG_JYWTGGINFOCLICK:
			String szQuickZtJg = param.getParamByNo(0);
			String szZdtFlag = param.getParamByNo(1);
			// The tapped price is used only if it is above 0.01, is tagged "GGINFO_ZDPRICE" and
			// the editable quote type (0) is active.
			if (mEditMrjg != null
					&& tdxTransfersDataTypeUtil.GetParseFloat(szQuickZtJg) > 0.01f) {
				if(szZdtFlag.equals("GGINFO_ZDPRICE") && mTdxBjfs.mBjfsNo == 0){
					mEditMrjg.setText(szQuickZtJg);
				}
			}
			
			break;
		case HandleMessage.TDMMSG_KEYBOARDENTER:

			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
			break;
		case 1342177419:
			// Price changes re-request data from the controller only when the notifying id is the
			// price editor and the price is not empty.
			if (mV2JyXyMqhqCtroller != null && mEditMrjg != null){
				if (!TextUtils.isEmpty(mEditMrjg.getText())) {
					String nCfgYhslRefreshFlag = param.getParamByNo(0);
					if (nCfgYhslRefreshFlag.equals("" + UIJYXYMQHQVIEW_EDITMRJG)) {
						mV2JyXyMqhqCtroller.ReqXyMqhq_110(mstrRunTag);
					}
				}
			}
			
			break;
		// Fills the whole buyable quantity; the next three messages fill a half, a third and a
		// quarter.
		case 1342177433:
			if(mEditWtsl != null){
				mEditWtsl.setText(mKmsl+"");
			}
			break;
		case 1342177434:
			setWtsl(2);
			break;
		case 1342177435:
			setWtsl(3);
			break;
		case 1342177436:
			setWtsl(4);
			break;
		default:
			break;
		}
		
		return 1;
	}
	
	/**
	 * Rounds down to whole steps with integer division. For example mKmsl 1050, step 100, n 3
	 * gives 1050/100 = 10, 10/3 = 3, so 300.
	 */
	private void setWtsl(int n){
		
		int step = 100;
		if (mScInfo2.mGzbz != -1) {
			step = 10;
        }
		
		int tmpKmsl= mKmsl/step/n;
		
		if (mEditWtsl != null) {
          	mEditWtsl.setText(tmpKmsl*step + "");
        }
	}
	
	/**
	 * A null type is ignored. A non-zero type locks the editor with fixed text and hides the
	 * keyboard. Type 0 unlocks it and refills the price only when flag is true.
	 */
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs curTdxBjfs, boolean flag) {
		if (curTdxBjfs != null) {
			this.mTdxBjfs = curTdxBjfs;
			mBjfs.setText(this.mTdxBjfs.mstrBjfsDes);
			if (this.mTdxBjfs.mBjfsNo != 0) {
				mEditMrjg.setText("市价委托");
				if (tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()) {
					tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
				}
				mEditMrjg.setCursorVisible(false);
				mEditMrjg.GetEditText().setEnabled(false);
				mEditMrjg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
			} else {
				mEditMrjg.setCursorVisible(true);
				mEditMrjg.GetEditText().setEnabled(true);
				
				// 默认挂单方式获取当前价格赋值
				if(flag){
				    setMrjg();
				}
				
				mEditMrjg.SetEditTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
			}
		}
	}
	
	//从行情盘口给价格
	@Override
	protected void SetFromXxpkPrice(String price){
		super.SetFromXxpkPrice(price);
		// Quote-panel prices apply only with type 0, so the fixed text is not overwritten.
		if(mEditMrjg != null&&mTdxBjfs.mBjfsNo==0){
			mEditMrjg.setText(price);
		}		
	}
	
	@Override
	public void onHqRefresh(){
		super.onHqRefresh();
		if(mJyListView != null){
			mJyListView.onHqRefresh();
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		if(mJyListView != null){
			mJyListView.ExitView();
		}
	} 

	
	@Override
	public void tdxActivity(){
		super.tdxActivity();
        if(mJyListView != null){
            mJyListView.sendRequest();
        }
	}

	@Override
	public void CleanViewData() {
		// The quantity is always cleared. GPWTCLEANDATA=1 also resets the price, security box,
		// buyable quantity and, if checked, the contract choice. Otherwise the controller is asked
		// to re-query while the security stays selected.
		if (mEditWtsl != null) {
			mEditWtsl.setText("");
		}

		int nCfgCleandata = tdxAppFuncs.getInstance().
				GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0);
		if (nCfgCleandata == 1) {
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
			if (mbCheck && mHyTxt != null) {
				mHyTxt.setText("请指定合约");
				mszLsh = "";
			}
			if (mKmslTxt != null) {
				mKmslTxt.setText("");
			}
		} else {
			mV2JyXyMqhqCtroller.ReqXyMqhq_110(mstrRunTag);
		}
	}
	
	@Override
	protected void onViewClick(View v) {
		if(mV2JyXyMqhqCtroller!=null){
			mV2JyXyMqhqCtroller.onViewClick(v);
		}
	}
		
	public void setGdStrInfo(int type, String strCont) {
		// Null or empty text is ignored. A new shareholder code also rebuilds the confirmation
		// text through getSzCont, which again sets the controller's contract number.
		if(strCont!=null && !strCont.isEmpty()){
			switch (type) {
			case JAMSG_SETGDDM:{
				mszGddm = strCont;
				SetCont(getSzCont());
			}
				break;
			case JAMSG_SETZHLB:{
				mszZhlb =  strCont;
			}
			break;
			default:
				break;
			}
		}
	}
	
}
