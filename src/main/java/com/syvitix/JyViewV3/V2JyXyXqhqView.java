/*
 * Runs a securities-lending share-return (还券) screen. The screen has a contract selector, a
 * code/name row, a quantity editor, due and returnable quantity labels, an optional lock-return
 * toggle, a submit button and a query list. Clicking a list row sets the code and name and asks
 * the controller for market info (ReqGghq102). The "sccx_102" reply loads mScInfo2, fills
 * shareholder data and sends the quantity queries that config selects, and their replies fill the
 * labels through SetViewInfo. Submitting validates input and shows a confirmation dialog;
 * confirming dialog 8194 calls OnWtjy, which sets mbLockJy until the "FLAG_RECEWT" reply clears
 * it. InitView reads mstrRunTag, so the layout, list headers and follow-up queries depend on the
 * tag setBundleData stored before it ran ("TM_ZXXQHQ" or the default).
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
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.jyViewV2.V2JyMqhkGpcx;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import java.util.List;

//信用还券界面
public class V2JyXyXqhqView extends V2JyWtBaseView2
{
    /**
     * View ids given to the contract text (mHyTxt) and to the code/name row's view in InitView.
     */
    private final static int HKHY		= 12292;
    private final static int GPMC			= 12290;
    /**
     * Sent by ProcessTdxEditMax with the edit id and data, and by SetTradeInfo with no parameters.
     */
    private final static int JAMSG_ZQDMMAX		= 4103;	//代码输入达到最大值消息ID
    /**
     * Sent by SetTradeInfo with the contract number as parameter 0.
     */
    private static final int JAMSG_SETLSH		= 4106;	//流水号
    /**
     * Package-private message ids that setGdStrInfo switches on to store the shareholder code
     * (4098) or the account category (4107).
     */
    static final int JAMSG_SETGDDM		= 4098;	//设置股东代码消息ID
    static final int JAMSG_SETZHLB = 4107;//设置账户类型

    /**
     * Keys for GetJavaViewInfo; any other type falls through to the base class.
     */
    private static final int INFOTYPE_GDDM		= 6;	//获取股东代码
    private static final int INFOTYPE_ZHLB		= 7;	//获取账户类别
    private static final int INFOTYPE_GPNAME = 3; //获取股票名称
    private static final int INFOTYPE_WTBH		= 5;	//获取委托编号
    static final int INFOTYPE_GPCODE		= 1;//获取股票代码
    private final static int INFOTYPE_WTSL		= 2;//获取委托数量
    /**
     * Tag passed to ReqXyXqhq_110 and matched in SetViewInfo to fill the quantity labels from
     * fields 201 and 152.
     */
    private final static String FLAG_XYXQHQKM	= "xqhqkm";	//融券千足可卖查询Tag
    /**
     * Selects the quantity query: "110" sends ReqXyXqhq_110, "1124" sends ReqXqhqYHKH_1124, and
     * any other value sends neither; it defaults to "110".
     */
    private String mStrCfgYhkhCx;//应还可还数量查询方式
    /**
     * SetViewInfo tag for the reply to a submitted return order.
     */
    private static final String FLAG_XQHQ202 = "xqhq202";//委托确定后的Tag

    /**
     * Id of the lock-return warning dialog; onNotify keeps or reverts mbHqLock depending on which
     * button was pressed.
     */
    private static final int DLG_SDHQ = 69908;//锁定还券对话框

    private tdxShzqHyxxCtrl mHkbdCtrl;//证券代码名称控件

    private tdxTextView mYhslTxt = null;//应还数量
    private tdxTextView mKhslTxt;//可还数量
    private tdxTextView mHyTxt;//合约文本框
    /**
     * Contract number of the return; empty means system sequential return, and it is returned for
     * info type 5.
     */
    private String mszLsh = "";
    private tdxAdjustEdit mEditHqsl;//归还数量输入框

    /**
     * Set in OnWtjy before the order request and cleared by the "FLAG_RECEWT" reply; while it is
     * true, the button only toasts and OnWtjy returns at once.
     */
    private boolean mbLockJy = false;
    private V2JyXyXqhqCtroller mV2JyXyXqhqCtroller;

    /**
     * From XQHQKHSL; when it is 1, a submit reply re-sends the 1114 query and "XQHQ_gpcx" replies
     * update the returnable label.
     */
    private int nKhslConfig ;//可还数量参数
    private tdxTextView hqLock;

    /**
     * Filled by the "sccx_102" reply or by setGdStrInfo; returned for info types 6 and 7.
     */
    private String mszGddm = "";
    private String mszZhlb = "";
    private int mDrawableBound;//控件bound值

    /**
     * Specified-contract mode, toggled by the 指定合约 label; when it is on, submitting needs a
     * non-empty mszLsh.
     */
    private boolean mbCheck = false;
    /**
     * Shared by both toggles, and each click replaces it, so it holds whichever drawable was set
     * last.
     */
    private Drawable mCheckDrawable;//选择框图案
    /**
     * Rebuilt from 1114 list data or "XQHQ_gpcx" replies; row clicks look up the returnable
     * quantity here by code.
     */
    private List<V2JyMqhkGpcx> mGpxxList;//融券划款股票信息
    private String mStrZqdm = "";
    private String mStrZqmc = "";
    /**
     * Lock-return choice, exposed through getBhqLock.
     */
    private boolean mbHqLock;
    /**
     * Replaced by the menu item title in setBundleData; it is used as the button label and as the
     * operation type in the confirmation text.
     */
    private String mStrBtnTxt = "直接还券";//按钮标题
    /**
     * Loaded from the "sccx_102" reply; when mGzbz is not -1, quantities show 张 with step 10
     * instead of 股 with step 100.
     */
    private tdxScinfo2 mScInfo2;

    private UITdxXyJyListView mJyListView;
    /**
     * Replaced by each list data callback; row clicks index it by position.
     */
    private List<ArrayMap<Integer,String>> mDataMapList;
    /**
     * Query of the last clicked row; with mbCheck on, any value other than 1114 stops the
     * "sccx_102" branch before the 110 query.
     */
    private  int nQryFunc;
    /**
     * "TM_XQHQ" by default; "TM_ZXXQHQ" switches the list config, the contract check config and
     * the follow-up queries.
     */
    private String mstrRunTag = "TM_XQHQ";
    /**
     * Row key holding the contract number for rows from any query except 3204.
     */
    private int mCfgHybhFunc;

    /**
     * From XQHQKMSL; when it is 1, the 110 reply fills both labels and row clicks leave the
     * returnable label alone.
     */
    private int mCfgXqhqKhsl;

    public V2JyXyXqhqView(Context context)
    {
        // The controller is registered by name before LoadCfg, and the config values are read
        // once, for GetCurJyQsID() at construction time.
        super(context);
        SetJyViewV3Ctroller("V2JyXyXqhqCtroller");
        mScInfo2 = new tdxScinfo2();
        LoadCfg();
    }

    /**
     * Reads four trade config values, each with a default used when the key is absent: XQHQKHSL 0,
     * XQHQYHKHCX "110", HYBHFUNC 0x2F7 and XQHQKMSL 0.
     */
    private void LoadCfg(){
        nKhslConfig = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XQHQKHSL",0);//是否显示可还数量
        mStrCfgYhkhCx = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XQHQYHKHCX","110");
        //获取合约编号列索引
        mCfgHybhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"HYBHFUNC",0x2F7);
        mCfgXqhqKhsl = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XQHQKMSL",0);

    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        //字体大小
        float nTxtSize =  tdxAppFuncs.getInstance().GetNormalSize()*0.7f;
        // Sizes scale with the screen rates; for example, a vertical rate of 2.0 gives a row
        // height of 90 px, and a horizontal rate of 2.0 gives a 40 px checkbox drawable.
        int nCtrlHeight = (int)( tdxAppFuncs.getInstance().GetVRate() *45);
        //checkbox大小
        mDrawableBound = (int) ( 20 * tdxAppFuncs.getInstance().GetHRate());

        //初始化列表数据Map
        mGpxxList = new ArrayList<>();
        // The lists are created before the list view is built, so the row and data callbacks never
        // see null lists.
        mDataMapList = new ArrayList<>();

        // The base layout is built first; mLayoutBottom and mJyMainView used below come from it.
        RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);

        //设置背景色
        layout.setBackgroundColor(tdxColorSetV2.getInstance().GetTradeTransferColor("BackColor"));

        // mV2JyXyXqhqCtroller is set only when the base controller has this type; ProcessBtnOk and
        // OnWtjy check it for null.
        if(mV2JyViewCtroller instanceof V2JyXyXqhqCtroller){
            mV2JyXyXqhqCtroller = (V2JyXyXqhqCtroller)mV2JyViewCtroller;
        }

        //信用还券持仓查询
        if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XQHQCCCX",0) == 1){
            // With XQHQCCCX set to 1, the holding query is sent as soon as the view is built.
            mV2JyXyXqhqCtroller.ReqXqhq_1114();
        }

        //手机风格隐藏底部区域
        if(tdxAppFuncs.getInstance().IsPhoneStyle()){
            layout.removeView(mLayoutBottom);
        }

        //创建主界面布局
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);



        //统一设置控件的左边距
        int nLeftMargin = (int) ( 15 *  tdxAppFuncs.getInstance().GetHRate());

        // For example, a horizontal rate of 2 gives 30 px side margins, and a vertical rate of 2
        // gives a 16 px top margin.
        int nTopMargin = (int) (8 * tdxAppFuncs.getInstance().GetVRate());
        //统一控件的LayoutParams
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        // This one LayoutParams object is reused for the contract row and the code/name row.
        LP_childlayout.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);

        //指定还款合约
        LinearLayout hyLayout = new LinearLayout(mContext);
        TextView hyCheck = new TextView(mContext);
        hyCheck.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
                "adjusteditbox"));
        LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The check label and the contract text share the row by weights 1.6 and 1.
        lp_hyCheck.weight = 1.6f;
        hyCheck.setText("指定合约");
        hyCheck.setGravity(Gravity.CENTER);

        //默认未选中
        mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
        mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
        hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
        hyCheck.setPadding(nLeftMargin, 0, nLeftMargin, 0);
        hyCheck.setCompoundDrawablePadding(0);
        hyCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Turning the mode off clears mszLsh and shows the automatic-sequence text;
                // turning it on only prompts for a contract, and ProcessBtnOk then blocks
                // submission until a row click sets mszLsh.
                if(mbCheck){
                    mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    // mHyTxt is assigned later in InitView; clicks can only arrive after InitView
                    // returns, so it is set by then.
                    mHyTxt.setText("系统自动顺序还券");
                    mszLsh = "";
                    mbCheck = false;

                }else{
                    mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_check");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    mHyTxt.setText("请指定合约");
                    mbCheck = true;
                }
            }
        });
        hyCheck.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
        hyCheck.setTextSize(tdxAppFuncs.getInstance().GetTextSize(nTxtSize));

        //从交易配置表获取是否显示选择合约(指定还款)方式按钮
        String mStrFuncAndName;
        String[] mHeadLabelStr;
        String[] mHeadLabelFuncStr;

        if(mstrRunTag.equals("TM_ZXXQHQ")){
            mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYZXXQHQQUERY","3462,融券负债");
            mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXXQHQLABLE","名称/代码,合约开仓数量,未还数量,合约状态");
            mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYZXXQHQFIELD","141:140,5551,5538,5541");

            // ZXHKHQZGHY is a comma list whose fourth entry (index 3) decides the check label; for
            // example, "1,1,1,0" hides it, and the parse expects at least four numeric entries.
            String nCfgZxzdhy = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"ZXHKHQZGHY","1,1,1,1");
            String[] nFunc = nCfgZxzdhy.split(",");
            int nXqhqzdhy = Integer.parseInt(nFunc[3]);
            if(nXqhqzdhy == 1){
                hyLayout.addView(hyCheck, lp_hyCheck);
            }

        }else{
            // The defaults pair two queries (1114 and 3238) with two '|'-separated header and
            // field sets.
            mStrFuncAndName = tdxAppFuncs.getInstance().GetTradeCfgStringTradeBase(GetCurJyQsID(),"XYXQHQQUERY","1114:3238,持仓:融券负债");
            mHeadLabelStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYXQHQHEADER","名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,合约开仓数量,未还数量,合约状态");
            mHeadLabelFuncStr = tdxAppFuncs.getInstance().getXYJYLabel(GetCurJyQsID(),"XYXQHQFUNC","141:140,204:230,200:201,205|141:140,5551,5538,5541");

            //默认都显示指定合约区域
            if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"ZJHQZDHY",0) == 0){
                hyLayout.addView(hyCheck, lp_hyCheck);
            }
        }

        //合约文本
        mHyTxt = new tdxTextView(mContext, 1);
        mHyTxt.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(
                "adjusteditbox"));
        LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hyTxt.weight = 1f;
        mHyTxt.setText("系统自动顺序还券");
        mHyTxt.setTextSize(nTxtSize);
        // The id is set so the base view can find this text.
        mHyTxt.setId(HKHY);

        hyLayout.addView(mHyTxt, lp_hyTxt);
        layoutScroll.addView(hyLayout,LP_childlayout);

        //股票代码名称
        mHkbdCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0, nTxtSize);
        mHkbdCtrl.SetLabelTxt(0, "证券代码");
        mHkbdCtrl.SetTxt(0, "证券名称");
        mHkbdCtrl.setRowBackground(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox"),0);
        layoutScroll.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
        mHkbdCtrl.GetShowView().setId(GPMC);

        //归还数量
        mEditHqsl = new tdxAdjustEdit(context, this, mHandler);
        mEditHqsl.setTextSize(nTxtSize);
        mEditHqsl.SetTdxType(1);
        mEditHqsl.setHint("还券数量");
        mEditHqsl.setGravity(Gravity.CENTER);

        layoutScroll.addView(mEditHqsl.GetLayoutView(), LP_childlayout);

        //应还可还数量
        LinearLayout yhkhlayout = new LinearLayout(mContext);
        yhkhlayout.setGravity(Gravity.CENTER_VERTICAL);
        yhkhlayout.setOrientation(LinearLayout.HORIZONTAL);

        // The row is two thirds of the control height; for example, 90 px gives 60 px.
        LinearLayout.LayoutParams lp_yhkh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(nCtrlHeight/1.5));
        lp_yhkh.gravity = Gravity.CENTER_VERTICAL;
        lp_yhkh.setMargins(nLeftMargin, nTopMargin, 0, 0);
        //应还
        LinearLayout yhLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_yhlayout.weight = 1f;

        yhLayout.setOrientation(LinearLayout.HORIZONTAL);

        tdxTextView yhLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        yhLabel.setText("应还");
        yhLabel.SetPadding(0,0,0,0);
        yhLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        yhLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.75f);
        yhLayout.addView(yhLabel, lp_yhlabel);

        //应还数量
        mYhslTxt = new tdxTextView(mContext, 1);
        mYhslTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
        mYhslTxt.setGravity(Gravity.CENTER_VERTICAL);

        yhLayout.addView(mYhslTxt);

        // Only the due block's visibility depends on XQHQYHSLXS; mYhslTxt is always created, so
        // later setText calls work even when the block is hidden.
        if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XQHQYHSLXS",0) == 0){
            yhkhlayout.addView(yhLayout,lp_yhlayout);
        }

        //可还
        LinearLayout khLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_khlayout.weight = 1f;

        khLayout.setOrientation(LinearLayout.HORIZONTAL);

        tdxTextView khLabel = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_khlabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp_khslTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        khLabel.setText("可还");
        khLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        khLabel.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.75f);
        khLayout.addView(khLabel, lp_khlabel);

        //可还数量
        mKhslTxt = new tdxTextView(mContext, 1);
        mKhslTxt.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
        mKhslTxt.setGravity(Gravity.CENTER_VERTICAL);
        khLayout.addView(mKhslTxt,lp_khslTxt);

        // The returnable block is always added, unlike the due block and the lock toggle.
        yhkhlayout.addView(khLayout,lp_khlayout);

        layoutScroll.addView(yhkhlayout,lp_yhkh);

        //锁定归还
        hqLock = new tdxTextView(mContext, 1);
        LinearLayout.LayoutParams lp_hqLock = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_hqLock.weight = 1f;
        hqLock.setText("锁定还券");
        hqLock.setGravity(Gravity.CENTER);

        mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
        mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
        hqLock.setCompoundDrawables(mCheckDrawable, null, null, null);
        hqLock.setPadding(0, 0, nLeftMargin*2, 0);
        hqLock.SetCommboxFlag(true);
        hqLock.setCompoundDrawablePadding(0);
        // Checking sets mbHqLock before the warning dialog answers; onNotify keeps it on confirm
        // or unchecks the toggle on cancel.
        hqLock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mbHqLock){//弹窗点击是取消或者未点击之前
                    mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    mbHqLock = false;

                }else{
                    mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_check");
                    mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
                    ((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
                    //显示提示框
                    mbHqLock = true;
                    String szCont = "请您慎重选择此选项\r\n" +
                            " 选择是,系统将立即释放保证金及信用额度。但在T+1交收制度下理论上存在证券待交收的风险,特此提醒！\r\n" +
                            " 锁定还券会存在如下两个限制：\r\n" +
                            " 1、该还券委托单将被锁定，因此不能撤单。\r\n" +
                            " 2、系统会冻结该部分股票(当日买入的优先冻结)，该部分股票将不再允许其他操作(如卖出)。\r\n" +
                            "\r\n" +
                            "选择否：保证金及信用额度将在T+1日得到恢复。\r\n" +
                            "1、该还券委托单允许撤单。\r\n" +
                            "2、该部分股票仍允许其他操作(如卖出)";

                    String szTitle = "警告";

                    tdxMessageBox(DLG_SDHQ, szTitle, szCont, "确定", "取消");

                }
            }
        });
        hqLock.setTextColor(tdxColorSetV2.getInstance().GetTradeRepay2Color("ListTxtColor"));
        hqLock.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.75f);


        // With XQHQSDHQ set to 1, the lock toggle shares the due/returnable row.
        if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"XQHQSDHQ",0) == 1){
            yhkhlayout.addView(hqLock, lp_hqLock);
        }

        //添加底部提交button
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_btn.setMargins(nLeftMargin, nTopMargin,nLeftMargin, 0);
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Blocks repeated submits while an order request is in flight.
                if(!mbLockJy)
                {
                    ProcessBtnOk();
                }
                else
                {
                    ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
                }
            }
        });
        mBtnOkBig.setText(mStrBtnTxt);
        mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
        mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
        mBtnOkBig.setTextColor(Color.WHITE);
        layoutScroll.addView(mBtnOkBig, LP_btn);

        LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_list.topMargin= (int)( 16 * tdxAppFuncs.getInstance().GetVRate());
        mJyListView = new UITdxXyJyListView(mContext);
        // The view type and label arrays are set before the list's InitView runs.
        if(mstrRunTag.equals("TM_ZXXQHQ")){
            mJyListView.setViewType("TM_ZXXQHQ");
        }
        mJyListView.setLabelFuncAndNameArr(mHeadLabelStr,mHeadLabelFuncStr);
        mJyListView.setFuncStrAndNames(mStrFuncAndName);
        mJyListView.InitView(mHandler,context);
        mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int queryFunc, int position) {
                // Clicks before any data arrives are ignored.
                if(mDataMapList.size() == 0){
                    return;
                }
                // Field 140 gives the code and field 141 the name, as the other handlers also use
                // them.
                mStrZqdm = mDataMapList.get(position).get(140);
                mStrZqmc = mDataMapList.get(position).get(141);
                mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
                mHkbdCtrl.SetTxt(0, mStrZqmc);
                nQryFunc = queryFunc;
                // Its "sccx_102" reply loads market info and triggers the quantity queries.
                mV2JyXyXqhqCtroller.ReqGghq102(mStrZqdm);//发送获取股票代码策略

                // For holding rows (1114), the returnable label comes straight from field 201
                // unless quantities are queried with 1124; an empty value shows "0 股".
                if(queryFunc == 1114){
                    if(!mStrCfgYhkhCx.equals("1124")){
                        String szKhsl = mDataMapList.get(position).get(201);
                        if(TextUtils.isEmpty(szKhsl)){
                            szKhsl = "0";
                        }
                        if(mCfgXqhqKhsl == 0){
                            mKhslTxt.setText(szKhsl + " 股");
                        }
                    }

                }

                if(mbCheck){//列表项点击事件是否选中指定合约
                    String szHybh;
                    // Rows from query 3204 carry the contract number in field 146; other queries
                    // use the configured mCfgHybhFunc key.
                    if(queryFunc == 3204){
                        szHybh = mDataMapList.get(position).get(146);
                    }else{
                        szHybh = mDataMapList.get(position).get(mCfgHybhFunc);
                    }
                    mszLsh = szHybh;
                    if(TextUtils.isEmpty(szHybh)){
                        mHyTxt.setText("请指定合约");
                    }else{
                        mHyTxt.setText(szHybh);
                    }
                    //非专项还券时从列表取应还数量
                    if(!mstrRunTag.equals("TM_ZXXQHQ")){
                        // ZJHQYHFUNC picks the row field for the due quantity (default 0x15A2); an
                        // empty value leaves the label unchanged.
                        int yhFunc = tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"ZJHQYHFUNC",0x15A2);
                        String szYhsl = mDataMapList.get(position).get(yhFunc);
                        if(!TextUtils.isEmpty(szYhsl)){
                            mYhslTxt.setText(szYhsl + " 股");
                        }
                    }
                }

                // Scans the stock list for the clicked code; if no entry matches, the last
                // iteration shows "0 股". For example, with entries A and B and clicked code C, the
                // label becomes "0 股", and an empty list leaves it untouched.
                if(mGpxxList != null && !mStrCfgYhkhCx.equals("1124") && mCfgXqhqKhsl == 0){
                    for(int i= 0;i<mGpxxList.size();i++){
                        String szZqdm = mGpxxList.get(i).getGpdm();
                        if(szZqdm.equals(mStrZqdm)){
                            mKhslTxt.setText(mGpxxList.get(i).getKmsl() + " 股");
                            break;
                        }
                        if(i == mGpxxList.size() - 1 && mCfgXqhqKhsl == 0){
                            mKhslTxt.setText( "0" + " 股");
                        }
                    }
                }

            }
        });

        //回调获取列表数据
        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
            @Override
            public void getListData(List<ArrayMap<Integer, String>> dataMapList ,int qryFunc) {
                if(dataMapList != null){
                    mDataMapList = dataMapList;
                    if(qryFunc == 1114){
                        mGpxxList.clear();
                        for(int i = 0;i<mDataMapList.size();i++){
                            //填充数据
                            String szZqdm = mDataMapList.get(i).get(140);
                            String szZqmc = mDataMapList.get(i).get(141);
                            String szKmsl = mDataMapList.get(i).get(201);
                            V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
                            gpxx.setGpdm(szZqdm);
                            gpxx.setGpmc(szZqmc);
                            gpxx.setKmsl(szKmsl);
                            mGpxxList.add(gpxx);
                        }
                    }
                }
            }
        });

        layoutScroll.addView(mJyListView.GetShowView(), LP_list);

        LinearLayout.LayoutParams lpScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The whole form scrolls inside the base view's main area.
        mJyMainView.addView(layoutScroll,lpScroll);

        return layout;
    }

    private void ProcessBtnOk()
    {
        // Without the typed controller, nothing can be submitted.
        if(mV2JyXyXqhqCtroller == null)
        {
            return;
        }

        // Checks run in order: code, then quantity, then the contract in specified mode; the first
        // failure stops the rest.
        if(mStrZqdm.length() == 0)
        {
            ToastTs("请选择股票代码");
        }
        else if(mEditHqsl.getText().toString().trim().length() == 0)
        {
            // Id 8192 is used for plain notices; onNotify has no case for it, so closing the
            // dialog does nothing else.
            tdxMessageBox(8192,"提示","请输入还券数量","确定",null);
        }
        else if(mbCheck && TextUtils.isEmpty(mszLsh)){
            ToastTs("您还没有指定合约");
        }
        else {
            String szCont = getSzCont();
            // The confirmation dialog's confirm arrives in onNotify as dialog 8194, which calls
            // OnWtjy.
            ShowViewEditDialog("请确认以下信息", szCont, "取消", "确定");
        }
    }

    //填充委托确认信息
    private String getSzCont(){
        String szCont;
        String szGdxx = "";
        String hkhy = "";
        if(mbCheck){   //指定合约
            hkhy = ("合约编号：\r\r" + mszLsh + "\r\n\r\n");
        }else{//系统顺序还券
            hkhy = ("还款方式：\r\r" + "系统自动顺序还券 \r\n\r\n");
            mszLsh = "";
        }

        // The shareholder text stays empty when there is no current user.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo != null)
        {
            szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
        }

        szCont = ("操作类别：\r\r" + mStrBtnTxt + "\r\n\r\n"
                +"股票代码：\r\r" + mStrZqmc + "  "+ mStrZqdm + "\r\n\r\n"
                + "委托数量：\r\r" + mEditHqsl.getText().toString().trim() + "\r\n\r\n"
                + hkhy
                + "股东代码：\r\r" + szGdxx + "\r\n\r\n如果股东代码错误，请选择正确的股东。\r\n");

        return szCont;
    }

    //信息回调事件处理
    @Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr)
    {
        // Parameter 0 carries the dialog id and parameter 1 the action: 1 for confirm, 2 for
        // cancel. The method always returns 1.
        switch (nMsgID) {
            //对话框的点击事件
            case HandleMessage.TDXMSG_DIALGO_CLICK:
                if( param != null){
                    int DialogId = Integer.valueOf(param.getParamByNo(0));
                    int DoFlag = Integer.valueOf(param.getParamByNo(1));
                    //点击确定
                    if(DoFlag == 1){
                        switch (DialogId) {
                            case DLG_SDHQ:
                                // Confirming the warning keeps lock-return on; confirming dialog
                                // 8194 submits the order.
                                mbHqLock = true;
                                break;
                            case 8194:
                                OnWtjy(); //委托提交
                                break;
                            default:
                                break;
                        }

                    }
                    //点击取消执行的动作
                    else if(DoFlag == 2){
                        switch(DialogId){
                            case DLG_SDHQ:
                                // Cancelling the warning reverts both the flag and the toggle's
                                // drawable.
                                mbHqLock = false;
                                mCheckDrawable = tdxAppFuncs.getInstance().GetResDrawable("xyhy_uncheck");
                                mCheckDrawable.setBounds(0, 0, mDrawableBound ,mDrawableBound);//设置边界
                                hqLock.setCompoundDrawables(mCheckDrawable, null, null, null);
                                break;
                            default:
                                break;
                        }
                    }

                }

                break;
            //收起键盘事件
            case HandleMessage.TDMMSG_KEYBOARDENTER:
                // The keyboard's enter key only hides the keyboard.
                tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
                break;

            default:
                break;
        }
        return 1;
    }


    /**
     * 获取界面上信息
     */
    @Override
    public String GetJavaViewInfo(int nInfoType)
    {
        //1:股票代码 2:委托数量 3:股票名称 5:委托编号 6:股东代码 7:账户类别
        String strResult = "";

        // Returns empty strings rather than null for unset values, because the fields start as "".
        switch (nInfoType)
        {
            case INFOTYPE_GPCODE:
                strResult = mStrZqdm;
                break;
            case INFOTYPE_WTSL:
                // Returns the raw trimmed input; OnWtjy passes it through getWtsl before sending.
                strResult = mEditHqsl.getText().toString().trim();
                break;
            case INFOTYPE_GPNAME:
                strResult = mStrZqmc;
                break;
            case INFOTYPE_WTBH:
                strResult = mszLsh;
                break;
            case INFOTYPE_GDDM:
                strResult = mszGddm;
                break;
            case INFOTYPE_ZHLB:
                strResult = mszZhlb;
                break;
            default:
                strResult = super.GetJavaViewInfo(nInfoType);
                break;
        }
        return strResult;
    }

    @Override
    protected void ProcessTdxEditMax(int nEditId,String szData)
    {
        // Packs the edit id as parameter 0 (type 0) and the data as parameter 1 (type 3) for
        // JAMSG_ZQDMMAX.
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, String.valueOf(nEditId));
        param.setTdxParam(1, 3, szData);
        OnViewNotify(JAMSG_ZQDMMAX, param);
    }

    protected void CleanCtrl()
    {
        //清空委托数量
        if (mEditHqsl != null)
        {
            // The quantity is always cleared; the labels, contract and code are cleared only when
            // GPWTCLEANDATA is 1.
            mEditHqsl.setText("");
        }

        if(tdxAppFuncs.getInstance().GetTradeCfgIntTradeBase(GetCurJyQsID(),"GPWTCLEANDATA",0) == 1)
        {
            if(mYhslTxt != null){
                mYhslTxt.setText("");
            }
            if(mKhslTxt != null){
                mKhslTxt.setText("");
            }
            // The contract text is reset only in specified mode; in automatic mode it keeps the
            // automatic-sequence text.
            if(mbCheck){
                if(mHyTxt!= null){
                    mHyTxt.setText("请指定合约");
                    mszLsh = "";
                }
            }
            mStrZqdm = "";
            mStrZqmc = "";
            if(mHkbdCtrl != null){
                mHkbdCtrl.SetLabelTxt(0,"证券代码");
                mHkbdCtrl.SetTxt(0,"证券名称");
            }

        }
    }

    @Override
    public void setBundleData(Bundle data) {
        // A non-empty "name" becomes the phone top bar text, and the item info then overrides the
        // button text and the run tag.
        super.setBundleData(data);
        if(data != null)
        {
            String strName = data.getString("name");
            if(!TextUtils.isEmpty(strName))
            {
                mPhoneTobBarTxt = strName;

            }
        }
        if(mTdxBaseItemInfo != null)
        {
            mStrBtnTxt = mTdxBaseItemInfo.mstrTitle;
            mstrRunTag = mTdxBaseItemInfo.mstrRunTag;

        }
    }


    //信息返回事件处理
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm){

        // Both fields parse as floats; a null or non-numeric value leaves 0, and the result is
        // truncated, so "300.00" shows as 300.
        if(strType.equals(FLAG_XYXQHQKM)){//融券千足可卖数量
            String szKmsl = theJIXComm.GetItemValueFromID(201);
            String szCjsl = theJIXComm.GetItemValueFromID(152);
            float fKmsl = 0;
            try {
                fKmsl = Float.parseFloat(szKmsl);
            } catch (Exception e) {

            }
            float fCjsl = 0;
            try {
                fCjsl = Float.parseFloat(szCjsl);
            } catch (Exception e) {

            }
            int nKmsl = (int) fKmsl;
            int nCjsl = (int) fCjsl;

            String szUnit = " 股";
            if(mScInfo2.mGzbz != -1){
                szUnit = " 张";
                mEditHqsl.SetIntStep(10);
            }else{
                mEditHqsl.SetIntStep(100);
            }

            // With mCfgXqhqKhsl set to 1, field 201 fills the returnable label and field 152 the
            // due label; otherwise field 201 fills the due label.
            if(mCfgXqhqKhsl == 1){
                mKhslTxt.setText(nKmsl+szUnit);
                mYhslTxt.setText(nCjsl+szUnit);
            }else{
                mYhslTxt.setText(nKmsl+szUnit);
            }

        }

        else if(strType.equals("sccx_102")){
            //市场查询策略
            int nScflag = theJIXComm.GetItemLongValueFromID(100);
            // Stores the shareholder code and account category from the market reply before
            // loading mScInfo2 for the stock.
            mszGddm = theJIXComm.GetItemValueFromID(123);
            mszZhlb = theJIXComm.GetItemValueFromID(125);
            String strZqdm = theJIXComm.GetItemValueFromID(140);
            String strZqmc = theJIXComm.GetItemValueFromID(141);
            String szJsonParam = mV2JyXyXqhqCtroller.GetScinfo2(strZqmc,strZqdm,nScflag);
            // If no market info comes back, the method returns 0 without calling the base
            // SetViewInfo.
            if(szJsonParam == null || szJsonParam.length() <=0)
            {
                ToastTs("股票信息查询失败!");
                return 0;
            }

            mScInfo2.LoadScInfo2(szJsonParam);
            // An empty shareholder code falls back to the user's shareholder matching the reply's
            // market flag, and that shareholder also becomes current.
            if(mszGddm.length() == 0)//如果股东代码为空
            {
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                if(theV2JyUserInfo != null )
                {
                    tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
                    if(gdInfo != null)
                    {
                        theV2JyUserInfo.SetCurGdInfo(gdInfo);
                        if(mCommGddm != null)
                        {
                            mCommGddm.setText(gdInfo.GetGdxx());
                        }
                        mszGddm = gdInfo.mstrGddm;
                        mszZhlb = "" + gdInfo.mGddomain;
                    }
                }
            }

            // The TM_ZXXQHQ variant always sends its own pair of queries and skips the 1124/110
            // choice below.
            if(mstrRunTag.equals("TM_ZXXQHQ")){
                //重心通融券划款的时候查询
                sendZxXqhqQuery();
                return 0;
            }
            //获取应还数量和可还数量
            if(mStrCfgYhkhCx.equals("1124")){
                mV2JyXyXqhqCtroller.ReqXqhqYHKH_1124("YHKHCX");
            }
            //复选框已开且点击的不是持仓列表时不再请求可卖数量
            if(mbCheck && nQryFunc != 1114){
                return 0;
            }
            // For example, in specified mode after clicking a 3238 row, the method returns before
            // this, so only the 1124 query, if configured, runs.
            if(mStrCfgYhkhCx.equals("110")){
                mV2JyXyXqhqCtroller.ReqXyXqhq_110(FLAG_XYXQHQKM);
            }

        }
        else if(strType.equals(FLAG_XQHQ202)){//融券还券确认
            // An empty field 149 counts as success and shows the order number from field 146;
            // otherwise the text of field 149 is shown.
            String retInfo = theJIXComm.GetItemValueFromID(149);
            if(retInfo == null || retInfo.length() == 0){
                tdxMessageBox(8192,"提示","委托已提交,合同号是" + theJIXComm.GetItemValueFromID(146),"确定",null);
            }else{
                tdxMessageBox(8192,"提示",retInfo,"确定",null);
            }
            mEditHqsl.setText("");//清空后因为是接口发出不会触发切股清空，所以应还数量和可还数量需要在还款确认结束后刷新的
            // Reloads the list so the holdings and liabilities reflect the new order.
            mJyListView.sendRequest();//刷新列表
            if(mstrRunTag.equals("TM_ZXXQHQ")){//如果是重心通还券的话，委托确认只需要发送
                sendZxXqhqQuery();
                return 0;
            }else{
                if(!mbCheck){//指定合约时务必去除此条件查询，因为已经切换了合约导致查询出的数量一直为可卖数量，和指定的时候的可还不是同一个数量的
                    if(mStrCfgYhkhCx.equals("110")){
                        mV2JyXyXqhqCtroller.ReqXyXqhq_110(FLAG_XYXQHQKM);
                    }
                }
                if(mStrCfgYhkhCx.equals("1124")){
                    mV2JyXyXqhqCtroller.ReqXqhqYHKH_1124("YHKHCX");
                }
                // Refreshes holdings only when XQHQKHSL is 1.
                if(nKhslConfig == 1){//可还数量参数为1时刷新持仓
                    mV2JyXyXqhqCtroller.ReqXqhq_1114();
                }
            }
        }
        else if (strType.equals("FLAG_RECEWT"))
        {
            // The order reply releases the submit lock and closes the waiting dialog.
            mbLockJy = false;
            DismissJywtDialog();
        }else if(strType.equals("XQHQ_gpcx")){//融券股票策略信息
            //触发切股刷新可还数量
            int nNum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            mGpxxList.clear();
            for(int i = 1;i <= nNum;i++){
                theJIXComm.MoveToLine(i);
                String szZqdm = theJIXComm.GetItemValueFromID(140);
                String szZqmc = theJIXComm.GetItemValueFromID(141);
                String szKmsl = theJIXComm.GetItemValueFromID(201);
                if(szKmsl == null || szKmsl.isEmpty() || szKmsl.equals(" ")){
                    szKmsl = "0";
                }
                double dKmsl = Double.parseDouble(szKmsl);
                int nKmsl = (int)dKmsl;

                V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
                gpxx.setGpdm(szZqdm);
                gpxx.setGpmc(szZqmc);
                gpxx.setKmsl(nKmsl + "");
                // Updates the returnable label only for the currently selected code, and only when
                // mCfgXqhqKhsl is 0 and nKhslConfig is 1.
                if(mCfgXqhqKhsl == 0){
                    if(mStrZqdm.equals(szZqdm)){
                        if(nKhslConfig == 1){
                            mKhslTxt.setText(nKmsl + " 股");
                        }
                    }
                }
                mGpxxList.add(gpxx);
            }

        }
        //查询应还数量，可还数量
        else if(strType.equals("YHKHCX")){
            String szKh = theJIXComm.GetItemValueFromID(211);//可还数量
            String szYh = theJIXComm.GetItemValueFromID(370);//应还数量

            if(szKh == null || szKh.isEmpty()){
                // An empty value counts as 0 and is parsed below. A
                // value like "150.00" becomes "150 股".
                szKh = "0";
            }

            if(szYh == null || szYh.isEmpty()){
                szYh = "0";
            }

            // Both labels change only if both values parse; if either fails, both keep their raw
            // text without a unit, so "abc" shows as "abc".
            try {
                double dKh = Double.parseDouble(szKh);
                double dYh = Double.parseDouble(szYh);
                int nYh = (int)dYh;
                int nKh = (int)dKh;
                szKh = nKh + " 股";
                szYh = nYh + " 股";
            } catch (Exception ignored) {

            }

            mKhslTxt.setText(szKh);
            mYhslTxt.setText(szYh);

        }
        else if(strType.equals("ZXXQHQ1124")){
            // The due value is shown as received, with only the unit appended.
            String szYh = theJIXComm.GetItemValueFromID(370);

            mYhslTxt.setText(szYh + " 股");
        }
        else if(strType.equals("ZXXQHQ110")){
            // A null or non-numeric value shows as "0 股".
            String szKh = theJIXComm.GetItemValueFromID(201);
            float fKmsl = 0;
            try {
                fKmsl = Float.parseFloat(szKh);
            } catch (Exception e) {

            }
            int nKh = (int) fKmsl;
            mKhslTxt.setText(nKh + " 股");
        }

        // Every branch that reaches here also passes the reply to the base class.
        return super.SetViewInfo(strType, theJIXComm);
    }

    public void SetTradeInfo(String szCode, String szName, String szHyNo, String szNum, String szLx)
    {
        // CleanCtrl runs first so it cannot wipe the contract number stored next.
        CleanCtrl();
        mszLsh = szHyNo;
        tdxParam aParam = new tdxParam();
        aParam.setTdxParam(0, 3,mszLsh);
        // Sends the 3238 query before notifying with the contract number.
        mV2JyXyXqhqCtroller.ReqXqhqCx_3238();
        OnViewNotify(JAMSG_SETLSH, aParam);
        // Sends JAMSG_ZQDMMAX with no parameters.
        OnViewNotify(JAMSG_ZQDMMAX,null);
    }

    @Override
    public void OnWtjy()
    {
        //委托逻辑
        if(mV2JyXyXqhqCtroller == null || mbLockJy)
        {
            // A second call while an order is pending returns here, as does a call without the
            // typed controller.
            return;
        }
        String wtsl = getWtsl(mScInfo2, mEditHqsl.getText().toString().trim());

        // The lock is set before the wait dialog and the request; the "FLAG_RECEWT" reply clears
        // it.
        mbLockJy = true;
        //提交等待
        ShowJywtDialog();
        mV2JyXyXqhqCtroller.ReqXyXqhq_202(wtsl,mstrRunTag);

    }

    //获取股东、账户类别信息
    void setGdStrInfo(int type , String strCont)
    {
        // Null or empty values are ignored; a new shareholder code also rebuilds the confirmation
        // text through SetCont.
        if(strCont == null || strCont.isEmpty())
        {
            return;
        }
        switch (type) {
            case JAMSG_SETGDDM:
                mszGddm = strCont;
                SetCont(getSzCont());
                break;
            case JAMSG_SETZHLB:
                mszZhlb = strCont;
                break;
        }

    }

    //返回锁定还券选项开关
    boolean getBhqLock(){
        // Reports the lock-return toggle's current state.
        return mbHqLock;
    }


    //重心通要发送的查询
    private void sendZxXqhqQuery(){
        // Both reply tags map to the ZXXQHQ1124 and ZXXQHQ110 branches of SetViewInfo.
        mV2JyXyXqhqCtroller.ReqXqhqYHKH_1124("ZXXQHQ1124");
        mV2JyXyXqhqCtroller.ReqXyXqhq_110("ZXXQHQ110");
    }

    @Override
    public void ExitView()
    {
        super.ExitView();
        // The list view is shut down together with the base view.
        mJyListView.ExitView();
    }

    @Override
    protected void onViewClick(View v)
    {
        super.onViewClick(v);
        // Clicks go to the base class first, then to the typed controller when there is one.
        if(mV2JyXyXqhqCtroller != null)
            mV2JyXyXqhqCtroller.onViewClick(v);
    }

    @Override
    public void tdxActivity()
    {
        super.tdxActivity();
        // mJyListView is null until InitView runs; once built, each activation reloads the list.
        if(mJyListView != null)
        {
            mJyListView.sendRequest();
        }
    }
}
