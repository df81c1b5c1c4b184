/*
 * Builds a chart area with a chart control on top and, below it, an optional strip: a price-level
 * view on the left and a detail panel over a tick list on the right. All of this stacks in a
 * vertical layout inside a frame that also overlays a toolbar strip. InitView must run first: it
 * creates the sub-controls and then assembles them. A style flag, set through setBundleData or
 * SetShowStyle, decides three things: whether the chart takes 65% of the area height, whether the
 * lower strip shows, and whether tick and price-level data are requested. SetZqInfo pushes the
 * security to the four controls, and toolbar clicks become chart period or zoom calls. Native
 * callbacks either move the toolbar strip or are forwarded to the parent or the originating
 * control.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkViewEx;
import com.syvitix.View.mobileFxt;
import com.syvitix.hqControl.mobileGgxxV2;

import org.json.JSONObject;

public class UIFxtAreaViewLevel2V3 extends UIHqggChildViewBase {
	/**
	 * Overlay strip in the frame that hosts the toolbar; its position and height live in mLP_Bar.
	 */
	private LinearLayout mBarLayout;
	/**
	 * Kept as a field and mutated in place by ProcessFxtGnBarInfo, so a requestLayout on the frame
	 * is enough to move or resize the bar.
	 */
	private FrameLayout.LayoutParams mLP_Bar;
	private tdxZdyButtonBar mButtonBar;

	/**
	 * Read only when the double-page style is on, to size the chart; SetHeight clamps negative
	 * values to 0.
	 */
	private int mFxtAreaHeight = 0;
	/**
	 * True only for style value 1; drives chart height, bottom strip visibility and sub-data
	 * requests.
	 */
	private boolean mbLevel2GgfxStyleZK = false; 
	private LinearLayout mlayout = null;
	private LinearLayout mTopLayout = null;
	private LinearLayout mBottomRightLayout = null;
	private LinearLayout mBottomLayout = null;
	private mobileFxt mHqFxt = null;

	private String mszCode = "";
	private String mszZqmc = "";
	private int 	mSetcode = 0;

	private UIXxpkViewEx mDwView = null;
	private UITickView mTickView = null;
	private OnPriceListener mOnPriceListener = null;
	private mobileGgxxV2 mGgxxView = null;
	private FrameLayout mLayoutFrame;			//总的Frame
	public UIFxtAreaViewLevel2V3(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		//初始化顶部和底部布局
		CreateTopSubView(ahandler, context);
		CreateBottomSubView(ahandler, context);

		mLayoutFrame = new FrameLayout(context);
		SetShowView(mLayoutFrame);
		
		mHandler = ahandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
		mlayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
	
		
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(-1, -2);
		LinearLayout.LayoutParams LP_bottom = new LinearLayout.LayoutParams(-1, -1);
		//装配上下子布局
		mlayout.addView(FitTopView(), LP_top);
		mlayout.addView(FitBottomView(), LP_bottom);

        mBarLayout = new LinearLayout(context);
        mBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
        mLP_Bar = new FrameLayout.LayoutParams(-1, tdxAppFuncs.getInstance().GetValueByVRate(0));//默认0
		FrameLayout.LayoutParams LP_Fxt = new FrameLayout.LayoutParams(-1, -1);
		// The bar is added after the chart layout, so it draws on top of it.
		mLayoutFrame.addView(mlayout, LP_Fxt);
		mLayoutFrame.addView(mBarLayout, mLP_Bar);

		return mLayoutFrame;
	}

	@Override
    protected void onSetTdxBreedLabel(){
		super.onSetTdxBreedLabel();
        // Without item info or a label config, no toolbar is built, but the chart is still reset
        // to the LAB_FXT period.
        if(null == mTdxBaseItemInfo || null == mCurTdxBreedLabelCfg){
            InitFxtZq();
            return;
        }
        // The ToolBar run parameter holds the ID of the toolbar item in the current label config.
        String szToolBar = mTdxBaseItemInfo.getRunParamValue("ToolBar");
        if(TextUtils.isEmpty(szToolBar)){
            return;
        }
        tdxItemInfo theToolBarItem = mCurTdxBreedLabelCfg.FindTdxItemByID(szToolBar);
        if(null == theToolBarItem){
            return;
        }
        mButtonBar = new tdxZdyButtonBar(mContext, theToolBarItem);

        mButtonBar.SetOnClickListener(new tdxZdyButtonBar.tdxZdyButtonBarClickListener() {
            @Override
            public void onClick(tdxItemInfo theItemInfo) {
                ProcessClickItemInfo(theItemInfo);
            }
        });
        mButtonBar.SetOnLongClickListener(new tdxZdyButtonBar.tdxZdyButtonBarLongClickListener() {
            @Override
            public void onLongClick(tdxItemInfo theItemInfo) {
                ProcessLongClickItemInfo(theItemInfo);
            }
        });
        mButtonBar.SetBarOnTouchListener(new tdxZdyButtonBar.tdxZdyButtonBarOnTouchListener() {
            @Override
            public void onBarTouch(int nAction) {
                ProcessBarTouch(nAction);
            }
        });

        mBarLayout.addView(mButtonBar.GetShowView());
        InitFxtZq();
    }

    /**
     * Selects the LAB_FXT group button and resets the chart to the same tag, so the bar highlight
     * and the chart period start in step.
     */
    private void InitFxtZq() {
        if(null != mButtonBar) {
            mButtonBar.SetSelGroupBtn("LAB_FXT");
        }
        if (mHqFxt != null) {
            mHqFxt.ResetZq("LAB_FXT");
        }
    }

    /**
     * Maps a toolbar run tag to a chart action. Click codes for SetToBigOrSmall are 1 and 2,
     * long-click codes are 3 and 4, and touch codes are 0.
     */
    private void ProcessClickItemInfo(tdxItemInfo theItemInfo){
        if(null == theItemInfo || TextUtils.isEmpty(theItemInfo.mstrRunTag)){
            return;
        }
        // IsShowFxt is tested first, so a tag it accepts is always treated as a period and never
        // as a zoom button.
        if (mobileFxt.IsShowFxt(theItemInfo.mstrRunTag)) {
            if (mHqFxt != null) {
                mHqFxt.ResetZq(theItemInfo.mstrRunTag);
            }
        } else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_FD")) {
            if (mHqFxt != null) {
                mHqFxt.SetToBigOrSmall(1);
            }
        } else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_SX")) {
            if (mHqFxt != null) {
                mHqFxt.SetToBigOrSmall(2);
            }
        }
    }

    private void ProcessLongClickItemInfo(tdxItemInfo theItemInfo){
        if(null == theItemInfo || TextUtils.isEmpty(theItemInfo.mstrRunTag)){
            return;
        }
        if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_FD")) {
            if (mHqFxt != null) {
                mHqFxt.SetToBigOrSmall(3);
            }
        } else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_SX")) {
            if (mHqFxt != null) {
                mHqFxt.SetToBigOrSmall(4);
            }
        }
    }

    private void ProcessBarTouch(int nAction){
        // Down, up and cancel all send 0; move events are ignored.
        if(nAction == MotionEvent.ACTION_DOWN || nAction == MotionEvent.ACTION_CANCEL
                || nAction == MotionEvent.ACTION_UP){
            if (mHqFxt != null) {
                mHqFxt.SetToBigOrSmall(0);
            }
        }
    }

	/**
	 * 装配顶部的分时k线布局
	 */
	private View FitTopView() {
		//双页风格时分时K线占区域高度的65%
		int nFxtHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		// For example, an area height of 1000 gives a 650-pixel chart. If the style is on but the
		// height was never set, the chart gets 0 height.
		if ( mbLevel2GgfxStyleZK )
			nFxtHeight = (int) (0.65 * mFxtAreaHeight);

		LinearLayout.LayoutParams LP_top = new LinearLayout.LayoutParams(-1, nFxtHeight);
		// A view can have only one parent. Emptying the layout first lets mHqFxt be re-added on
		// every refit without Android throwing IllegalStateException.
		mTopLayout.removeAllViews();
		mTopLayout.addView(mHqFxt, LP_top);
		return (mTopLayout);
	}

	/**
	 * 顶部的子布局
	 */
	private void CreateTopSubView(Handler ahandler, Context context) {
		// Runs only once, so repeated InitView calls reuse the existing chart.
		if(null == mTopLayout){
			mTopLayout = new LinearLayout(context);
			mTopLayout.setOrientation(LinearLayout.VERTICAL);
			mTopLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
			mHqFxt = new mobileFxt(context);
			mHqFxt.InitControl(1, nNativeViewPtr, ahandler, context, this);
			mHqFxt.SetSupL2UI();
			// Style 0 is applied first, then 1 if the double-page flag is already set.
			mHqFxt.SetL2UIStyle(0);
			if(mbLevel2GgfxStyleZK)
				mHqFxt.SetL2UIStyle(1); 
		}
	}

	/**
	 * 装配底部的分级揭示 以及成交等信息
	 */
	private View FitBottomView() {
		View theView = null;
		// Null until CreateBottomSubView has run, in which case null is returned.
		// mBottomRightLayout is created in the same step, so it is non-null here too.
		if (mBottomLayout != null) {
			mBottomLayout.removeAllViews();
			mBottomRightLayout.removeAllViews();
			// Children are still attached when the strip is gone, so a later style switch only
			// needs to refit.
			if (!mbLevel2GgfxStyleZK) {	// 若当前不是双页风格,则不显示分级信息
				mBottomLayout.setVisibility(View.GONE);
			} else {
				mBottomLayout.setVisibility(View.VISIBLE);
			}
			// The left column is 65% of the app width (1080 gives 702 pixels), and the right
			// column takes what is left.
			LinearLayout.LayoutParams LP_left = new LinearLayout.LayoutParams((int) (0.65 * tdxAppFuncs.getInstance().GetWidth()), -1);
			LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams(-1, -1);
			// The detail panel has a fixed scaled height of 80, and the tick list fills the rest
			// of the right column.
			LinearLayout.LayoutParams LP_RTop = new LinearLayout.LayoutParams(-1, tdxAppFuncs.getInstance().GetValueByVRate(80));
			LinearLayout.LayoutParams LP_RBottom = new LinearLayout.LayoutParams(-1, -1);
			mBottomRightLayout.addView(mGgxxView, LP_RTop);
			mBottomRightLayout.addView(mTickView.GetAddView(), LP_RBottom);
			mBottomLayout.addView(mDwView.GetAddView(), LP_left);
			mBottomLayout.addView(mBottomRightLayout, LP_right);
			theView = mBottomLayout;
		}
		return theView;
	}

	/**
	 * 底部的子布局
	 */
	private void CreateBottomSubView(Handler ahandler, Context context) {
		if (mBottomLayout == null) {
			mBottomRightLayout = new LinearLayout(context);
			mBottomRightLayout.setOrientation(LinearLayout.VERTICAL);
			mBottomRightLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
			mBottomLayout = new LinearLayout(context);
			mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
			mBottomLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
			mDwView = new UIXxpkViewEx(context, 10);
			mDwView.InitControl(1, nNativeViewPtr, ahandler, context, this);
			mDwView.SetOnPkClickListener(new UIXxpkViewEx.OnPkClickListener() {
				
				@Override
				public void OnClick(String szPrice, String szZQDIR) {
					// Price clicks are forwarded only when a listener has been registered through
					// SetOnPriceListener.
					if(mOnPriceListener != null)
						mOnPriceListener.OnPriceClick(szPrice, szZQDIR);
				}
			});
			mTickView = new UITickView(context);
			mTickView.setVisibility(View.VISIBLE);
			mTickView.SetFullTick(false);
			mTickView.SetViewHP(false);
			// Shows 8 ticks with no title row.
			mTickView.SetShowTickNum(8);
			mTickView.SetHasTickTitle(false);
			mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener() {
				
				@Override
				public void OnClick(int nItem) {
				}
			});
			mTickView.InitControl(2, nNativeViewPtr, ahandler, context, this);

			mGgxxView = new mobileGgxxV2(mContext);
            mGgxxView.InitControl(3, nNativeViewPtr, ahandler, context, this);
		}
	}
	
	public void GetTickUpdate() {
		if (mTickView != null) {
			// Both update methods send the same notify code to their own control.
			mTickView.OnCtrlNotify(268464173, null);
		}
	}
	
	public void GetXxpkUpdate() {
		if (mDwView != null) {
			mDwView.OnCtrlNotify(268464173, null);
		}
	}

	/**
	 * Only stores the height; bViewHp is ignored. Nothing is resized until FitTopView runs again.
	 */
	public void SetHeight(boolean bViewHp, int height) {
		mFxtAreaHeight = (height < 0 ? 0 : height);
	}

	/**
	 * Unlike setBundleData, which only sets the flag, this refits both rows and requests layout,
	 * so the chart ratio and strip visibility change at once.
	 */
	public void SetShowStyle(int nL2FxStyle) {	
		SetGgFxStyle(nL2FxStyle);
		RequestTopBottom();
	}
	private void RequestTopBottom() {
		FitTopView();
		FitBottomView();
		if(mlayout != null)
			mlayout.requestLayout();
	}

	@Override
	public void ResetRefreshTimer() {
		super.ResetRefreshTimer();
		if(mHqFxt != null){
			mHqFxt.ResetRefreshTimer();
		}
		if(mTickView != null){
			mTickView.ResetRefreshTimer();
		}
		if(mDwView != null){
			mDwView.ResetRefreshTimer();
		}
	}

	@Override
	public void SetZqInfo(int setcode, String code, String name) {
		tdxGgxxUtil bdGgxx = ProcessZqInfo(setcode, code, name);
		// ProcessZqInfo can return the lookup result, which may be null. A fresh object is used
		// then, so the reads below do not throw.
		if(bdGgxx == null){
			bdGgxx = new tdxGgxxUtil();
		}
		mSetcode = bdGgxx.mSetCode;
		mszCode = bdGgxx.mszZqdm;
		mszZqmc = bdGgxx.mszZqmc;
		if(null != mHqFxt){//股票信息
			mHqFxt.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		}

		if(null != mDwView){
			mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}

		if(null != mTickView){
			mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}

		if(null != mGgxxView){
			mGgxxView.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		}
		// Fetches tick and price-level data, but only in double-page style.
		ReqSubData();
	}

	private tdxGgxxUtil ProcessZqInfo(int setcode,String code,String name){
		tdxGgxxUtil bdGgxx = new tdxGgxxUtil();
		bdGgxx.mSetCode = setcode;
		bdGgxx.mszZqdm = (code == null) ? "" : code;
		bdGgxx.mszZqmc = (name == null) ? "" : name;
		// When IsFxtForQQBD is true, the lookup result replaces the object built above, including
		// its null-to-empty code and name.
		if(IsFxtForQQBD()){
			bdGgxx = tdxProcessHq.getInstance().GetQqBdZqxx(code, setcode);
		}
		return bdGgxx;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID){
			// These four message IDs are wrapped and passed up to the parent, then still reach
			// super.
			case 268488766:
			case 268488767:
			case 268488785:
			case 268488802:
				Message theMsg = new Message();
				theMsg.what = nMsgID;
				theMsg.obj = param;
				SendParentNotify(theMsg);
				break;
			case 268496899:
				// A handled toolbar-geometry callback returns 1 and skips super. Otherwise the
				// message is turned into a parent message if CallBackMsgToParent yields one, or it
				// is sent back to the control found by its pointer.
				if(!ProcessCallBackMsgNow(param)){
					baseContrlView theContrl = mControlMap.get(nCtrlPtr);
					Message msgToParent = UIFxtAreaViewV3.CallBackMsgToParent(param, nCtrlPtr, theContrl);
					if(null != msgToParent){
						SendParentNotify(msgToParent);
					}
					else if(null != theContrl){
						theContrl.SendTdxCtrlMsg(268496899, param);
					}
				}
				else{
					return 1;
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Parameter 1 must be JSON with MSGTYPE FXTGNBARINFO and a JSON PARAM0. Any exception yields
	 * false, so the message takes the normal path: null text, missing MSGTYPE, or a missing PARAM0
	 * (optString gives an empty string, which fails to parse).
	 */
	private boolean ProcessCallBackMsgNow(tdxParam param){
		boolean bProcess = false;
		try{
			if(param != null){
				String szJsonParam = param.getParamByNo(1);
				JSONObject theJsonObj = new JSONObject(szJsonParam);
				if(null != theJsonObj){
					String szMsgType = theJsonObj.getString("MSGTYPE");
					if(!TextUtils.isEmpty(szMsgType)){
						if(szMsgType.equals("FXTGNBARINFO")){
							ProcessFxtGnBarInfo(new JSONObject(theJsonObj.optString("PARAM0")));
							bProcess = true;
						}
					}
				}
			}
		}catch (Exception e){}

		return bProcess;
	}

	private void ProcessFxtGnBarInfo(JSONObject theJsonParam){
		if(null == theJsonParam || null == mLP_Bar){
			return;
		}
		// Missing keys become 0, which collapses the bar. For example, {"Offset":120,"Height":90}
		// puts a 90-pixel bar 120 pixels from the top.
		int nOffset = theJsonParam.optInt("Offset", 0);
		int nHeight = theJsonParam.optInt("Height", 0);
		// Layout is requested only when the geometry actually changes, which avoids a relayout on
		// repeated identical callbacks.
		if(mLP_Bar.topMargin != nOffset || mLP_Bar.height != nHeight){
			mLP_Bar.topMargin = nOffset;
			mLP_Bar.height = nHeight;
			if(null != mLayoutFrame){
				mLayoutFrame.requestLayout();
			}
		}
	}

	@Override
	public int OnParentNotify(Message msg) {
		switch (msg.what) {
			case 1342177470:
				invalidateEx(0);
				break;
			case 1342177471:
				FixZbDifference();
				break;
			case 1342177464: {
				CheckUserSet();
			}
			break;
			// The cases that return 1 stop here and do not reach super.OnParentNotify.
			case 1342177467:
				SetShowFxtCmfb(true);
				return 1;
			case 1342177468:
				SetShowFxtQjtj(true);
				return 1;
			case 268488779:
				// Falls through to default, so super also receives this message after the chart.
				ProcessTdxHpClickHintFlag(msg);
			default:
				break;
		}
		return super.OnParentNotify(msg);
	}

	/**
	 * The message's arg1 is used as the notify ID for the chart, and obj must be a tdxParam.
	 */
	private void ProcessTdxHpClickHintFlag(Message msg){
		if(msg == null || msg.obj == null || !(msg.obj instanceof tdxParam)){
			return;
		}
		tdxParam theParam = (tdxParam)msg.obj;
		if(null != mHqFxt){
			mHqFxt.OnCtrlNotify(msg.arg1, theParam);
		}
	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		// A null or empty bundle leaves both the height and the style unchanged.
		if (data == null || data.isEmpty())
			return ;
		
		int nAreaHeight = GetAreaHeightBySizeDomain();

		SetHeight(false, nAreaHeight);
		// nGgfxstyle: 0 单页风格，1 双页风格
		int nGgfxstyle = data.getInt("GgfxStyle", 0); 
		SetGgFxStyle(nGgfxstyle);
	}
	
	/**
	 * Does not refit the layout. It updates the chart's style and, when switching to double-page,
	 * requests sub-data at once.
	 */
	private void SetGgFxStyle(int nStyle) {
		if ( nStyle == 1 )
			mbLevel2GgfxStyleZK = true;
		else 
			mbLevel2GgfxStyleZK = false ;
			
		if (mHqFxt != null)
			mHqFxt.SetL2UIStyle(nStyle);
		
		if (mbLevel2GgfxStyleZK) // 只有双页风格，才发该两个数据的请求
			ReqSubData();
	} 
	
	private void ReqSubData() {
		// In single-page style the bottom strip is gone, so tick and price-level requests are
		// skipped.
		if (mbLevel2GgfxStyleZK) { 
			if (mTickView != null) 
				mTickView.ReqTick();

			if(mDwView != null) 
				mDwView.ReqXxpk();
			
		}
	}

	@Override
	public void onHqRefresh() {
		// A quote refresh only re-requests the bottom data; the chart refreshes through its own
		// timer.
		ReqSubData();
	}

	public void invalidateEx(int nIntervarl) {
		if (mHqFxt != null) {
			mHqFxt.invalidateEx(nIntervarl);
		}
	}

	public int OnCtrlNotify(int nMsgId, tdxParam param) {
		// Returns -1 when there is no chart; otherwise returns the chart's own result.
		return mHqFxt == null ? -1 : mHqFxt.OnCtrlNotify(nMsgId, param);
	}

	public void RefreshCtrl() {
		ReqSubData();
	}

	public void ResetZb(int nZbAssit, String szAcCode) {
		if (mHqFxt != null)
			mHqFxt.ResetZb(nZbAssit, szAcCode);
	}

	public void ReCalcZb(int nAssit) {
		if (mHqFxt != null)
			mHqFxt.ReCalcZb(nAssit);
	}

	public void ResetHisZstInfo() {
		if (mHqFxt != null)
			mHqFxt.ResetHisZstInfo();
	}

	public void SetCheckZb() {
		if (mHqFxt != null)
			mHqFxt.SetCheckZb();
	}

	public void SetShowFxtCmfb(boolean bShow) {
		if (mHqFxt != null)
			mHqFxt.SetShowCmfb(bShow);
	}

	public void SetShowFxtQjtj(boolean bShow) {
		if (mHqFxt != null)
			mHqFxt.SetShowQjtj(bShow);
	}

	public void SetJyCccbx(String szCbxInfo) {
		if (mHqFxt != null)
			mHqFxt.SetJyCccbx(szCbxInfo);//持仓成本线
	}

	public void SetJyBSTData(String szBSTData) {
		if (mHqFxt != null)
			mHqFxt.SetJyBSTData(szBSTData);
	}

	public void MoveCross(int nGoTo) {
		if (mHqFxt != null)
			mHqFxt.MoveCross(nGoTo);
	}

	public void CheckUserSetByKey(String szKey, String szValue) {
		if (mHqFxt != null)
			mHqFxt.CheckUserSetByKey(szKey, szValue);
	}

	public void ResetFq(int nFq) {
		if (mHqFxt != null)
			mHqFxt.ResetFq(nFq);
	}

	public void ResetZq(String szZqLab) {
		if (mHqFxt != null)
			mHqFxt.ResetZq(szZqLab);
	}

	public void FixZbDifference() {
		if (mHqFxt != null) {
			mHqFxt.FixZbDifference();
		}
	}
	public void CheckUserSet(){
		if(mHqFxt != null){
			mHqFxt.CheckUserSet();
		}
	}
	public void CheckDjZq(){
		if(mHqFxt != null){
			mHqFxt.CheckDjZq();
		}
	}

	public void SetCanAutoRefresh(){
		if (mHqFxt != null) {
			mHqFxt.SetCanAutoRefresh();
		}
	}

	public void SetSupNdkDoubleTouch(boolean bSet ){
		if (mHqFxt != null) {
			mHqFxt.SetSupNdkDoubleTouch(bSet);
		}
	}

	public interface OnPriceListener
	{
		public void OnPriceClick(String szPrice, String szZQDIR);
	}
	
	public void SetOnPriceListener(OnPriceListener l)
	{
		this.mOnPriceListener = l;
	}

	@Override
	protected void onInvalidate(){
		super.onInvalidate();
		// Schedules a redraw with a 100 delay only when the chart reports it needs drawing.
		if(null != mHqFxt && mHqFxt.IsNeedDraw()) {
			mHqFxt.invalidateEx(100);
		}
	}
}
