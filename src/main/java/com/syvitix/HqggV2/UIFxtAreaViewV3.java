/*
 * Hosts a mobileFxt chart in a FrameLayout and lays a LinearLayout button bar over it. InitView
 * must run before onSetTdxBreedLabel, because the toolbar built from the ToolBar run parameter is
 * added to mBarLayout. Bar clicks, long clicks and touches become ResetZq or SetToBigOrSmall calls
 * on the chart. Most public methods pass straight to mHqFxt and do nothing until it exists. Native
 * notifications are either wrapped as Messages for the parent or, for FXTGNBARINFO, used to move
 * and resize the bar.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.View.mobileFxt;

import org.json.JSONObject;

public class UIFxtAreaViewV3 extends UIHqggChildViewBase
{
	private FrameLayout mLayout;
	private mobileFxt mHqFxt = null;
	private LinearLayout mBarLayout;
	private tdxZdyButtonBar mButtonBar;				//功能按钮栏
	/**
	 * Security set code, code and name as resolved by SetZqInfo, which may be the QQBD lookup
	 * result rather than the caller's values; they are 0 and "" until then.
	 */
	private int mSetcode = 0;
	private String mszCode = "";
	private String mszZqmc = "";
	/**
	 * Kept so that ProcessFxtGnBarInfo can change the bar's top margin and height in place, then
	 * request a relayout.
	 */
	private FrameLayout.LayoutParams mLP_Bar;
	
	public UIFxtAreaViewV3(Context context)
	{
		super(context);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// The base init runs first, since the chart's InitControl below uses the inherited
		// nNativeViewPtr.
		super.InitView(ahandler, context);
		
		mLayout = new FrameLayout(context);
		
		mHqFxt = new mobileFxt(context);
		mHqFxt.InitControl(1, nNativeViewPtr, ahandler, context, this);

		SetShowView(mLayout);
		// A value of -1 fills the parent. The bar is added after the chart, so the FrameLayout
		// draws it on top.
		FrameLayout.LayoutParams LP_Fxt = new FrameLayout.LayoutParams(-1, -1);
		mLayout.addView(mHqFxt.GetAddView(),LP_Fxt);
		
		mBarLayout = new LinearLayout(context);
		mBarLayout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("AxisColor"));
		// The height set here is later overwritten by the Height value of FXTGNBARINFO messages.
		mLP_Bar = new FrameLayout.LayoutParams(-1, tdxAppFuncs.getInstance().GetValueByVRate(0.0f));
		mLayout.addView(mBarLayout, mLP_Bar);

		return mLayout;
	}
	
	@Override
	protected void onSetTdxBreedLabel()
	{
		super.onSetTdxBreedLabel();
		
		// If there is no ToolBar value or no item with that ID, the method returns early and also
		// skips InitFxtZq. If either config object is null, only InitFxtZq runs.
		if (mTdxBaseItemInfo != null && mCurTdxBreedLabelCfg != null)
		{
			String szToolBar = mTdxBaseItemInfo.getRunParamValue("ToolBar");
			
			if (TextUtils.isEmpty(szToolBar))
			{
				return;
			}
			
			tdxItemInfo theToolBarItem = mCurTdxBreedLabelCfg.FindTdxItemByID(szToolBar);
			
			if (theToolBarItem == null)
			{
				return;
			}
			
			mButtonBar = new tdxZdyButtonBar(mContext, theToolBarItem);
			mButtonBar.SetOnClickListener(new tdxZdyButtonBar.tdxZdyButtonBarClickListener()
			{
				@Override
				public void onClick(tdxItemInfo theItemInfo)
				{
					ProcessClickItemInfo(theItemInfo);
				}
			});
			
			mButtonBar.SetOnLongClickListener(new tdxZdyButtonBar.tdxZdyButtonBarLongClickListener()
			{
				@Override
				public void onLongClick(tdxItemInfo theItemInfo)
				{
					ProcessLongClickItemInfo(theItemInfo);
				}
			});
			
			mButtonBar.SetBarOnTouchListener(new tdxZdyButtonBar.tdxZdyButtonBarOnTouchListener()
			{
				@Override
				public void onBarTouch(int nAction)
				{
					ProcessBarTouch(nAction);
				}
			});
			
			mBarLayout.addView(mButtonBar.GetShowView());
		}
		
		InitFxtZq();
	}
	
	/**
	 * Selects the LAB_FXT group button and resets the chart to the same label, so the bar
	 * highlight and the chart start in step.
	 */
	private void InitFxtZq()
	{
		String szZqLabID = "LAB_FXT";
		
		if (mButtonBar != null)
		{
			mButtonBar.SetSelGroupBtn(szZqLabID);
		}
		
		if (mHqFxt != null)
		{
			mHqFxt.ResetZq(szZqLabID);
		}
	}
	
	/**
	 * Run tags accepted by mobileFxt.IsShowFxt go to ResetZq. BTN_FXT_FD sends type 1 and
	 * BTN_FXT_SX sends type 2. Any other tag is ignored.
	 */
	private void ProcessClickItemInfo(tdxItemInfo theItemInfo)
	{
		if (theItemInfo == null || TextUtils.isEmpty(theItemInfo.mstrRunTag))
		{
			return;
		}
		
		if (mobileFxt.IsShowFxt(theItemInfo.mstrRunTag))
		{
			//展示分析图指示，刷新
			if (mHqFxt != null)
			{
				mHqFxt.ResetZq(theItemInfo.mstrRunTag);
			}
		}
		else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_FD"))
		{
			if (mHqFxt != null)
			{
				int nType = 1;
				mHqFxt.SetToBigOrSmall(nType);
			}
		}
		else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_SX"))
		{
			if (mHqFxt != null)
			{
				int nType = 2;
				mHqFxt.SetToBigOrSmall(nType);
			}
		}
	}
	
	/**
	 * A long click sends 3 for BTN_FXT_FD and 4 for BTN_FXT_SX. Tags accepted by IsShowFxt do
	 * nothing on a long click.
	 */
	private void ProcessLongClickItemInfo(tdxItemInfo theItemInfo)
	{
		if (theItemInfo == null || TextUtils.isEmpty(theItemInfo.mstrRunTag))
		{
			return;
		}
		
		if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_FD"))
		{
			if (mHqFxt != null)
			{
				int nType = 3;
				mHqFxt.SetToBigOrSmall(nType);
			}
		}
		else if (theItemInfo.mstrRunTag.contentEquals("BTN_FXT_SX"))
		{
			if (mHqFxt != null)
			{
				int nType = 4;
				mHqFxt.SetToBigOrSmall(nType);
			}
		}
	}
	
	/**
	 * Only press start and end (DOWN, UP, CANCEL) send type 0. For example, ACTION_MOVE returns
	 * without calling the chart.
	 */
	private void ProcessBarTouch(int nAction)
	{
		if(nAction != MotionEvent.ACTION_DOWN 
		&& nAction != MotionEvent.ACTION_CANCEL 
		&& nAction != MotionEvent.ACTION_UP )
		{
			return;
		}
		
		if (mHqFxt != null)
		{
			int nType = 0;
			mHqFxt.SetToBigOrSmall(nType);
		}
	}
	
	public void invalidateEx(int nIntervarl)
	{
		if (mHqFxt != null)
		{
			mHqFxt.invalidateEx(nIntervarl);
		}
	}
	
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{
		// Returns -1 when InitView has not created the chart.
		if (mHqFxt == null)
		{
			return -1;
		}
		
		return mHqFxt.OnCtrlNotify(nMsgId, param);
	}
	
	public void RefreshCtrl()
	{
		if (mHqFxt != null)
		{
			mHqFxt.RefreshCtrl();
		}
	}
	
	public void ResetZb(int nZbAssit, String szAcCode)
	{
		if (mHqFxt != null)
		{
			mHqFxt.ResetZb(nZbAssit, szAcCode);
		}
	}
	
	public void ReCalcZb(int nAssit)
	{
		if (mHqFxt != null)
		{
			mHqFxt.ReCalcZb(nAssit);
		}
	}
	
	public void ResetHisZstInfo()
	{
		if (mHqFxt != null)
		{
			mHqFxt.ResetHisZstInfo();
		}
	}
	
	public void SetCheckZb()
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetCheckZb();
		}
	}

	public void SetShowFxtCmfb(boolean bShow)
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetShowCmfb(bShow);
		}
	}
	
	public void SetShowFxtQjtj(boolean bShow)
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetShowQjtj(bShow);
		}
	}
	
	public void SetJyCccbx(String szCbxInfo)
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetJyCccbx(szCbxInfo);
		}
	}
	
	public void SetJyBSTData(String szBSTData)
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetJyBSTData(szBSTData);
		}
	}

	public void MoveCross(int nGoTo)
	{
		if (mHqFxt != null)
		{
			mHqFxt.MoveCross(nGoTo);
		}
	}

	public void CheckUserSetByKey(String szKey, String szValue)
	{
		if (mHqFxt != null)
		{
			mHqFxt.CheckUserSetByKey(szKey, szValue);
		}
	}

	public void ResetFq(int nFq)
	{
		if (mHqFxt != null)
		{
			mHqFxt.ResetFq(nFq);
		}
	}

	public void ResetZq(String szZqLab)
	{
		if (mHqFxt != null)
		{
			mHqFxt.ResetZq(szZqLab);
		}
	}

	public void FixZbDifference()
	{
		if (mHqFxt != null)
		{
			mHqFxt.FixZbDifference();
		}
	}

	public void CheckUserSet()
	{
		if (mHqFxt != null)
		{
			mHqFxt.CheckUserSet();
		}
	}

	public void CheckDjZq()
	{
		if (mHqFxt != null)
		{
			mHqFxt.CheckDjZq();
		}
	}

	public void SetCanAutoRefresh()
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetCanAutoRefresh();
		}
	}
	
	@Override
	protected void SetZqInfo(int setcode, String code, String name)
	{
		// A null lookup result is replaced by a fresh tdxGgxxUtil, so the fields then take that
		// object's defaults.
		tdxGgxxUtil zqInfo = ProcessZqInfo(setcode, code, name);
		
		if(zqInfo == null)
		{
			zqInfo = new tdxGgxxUtil();
		}
		
		mSetcode = zqInfo.mSetCode;
		mszCode = zqInfo.mszZqdm;
		mszZqmc = zqInfo.mszZqmc;
		
		if (mHqFxt != null)
		{
			mHqFxt.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
		}
	}
	
	private tdxGgxxUtil ProcessZqInfo(int setcode, String code, String name)
	{
		tdxGgxxUtil bdGgxx = new tdxGgxxUtil();
		bdGgxx.mSetCode = setcode;
		// Null code or name becomes "". In QQBD mode the whole object is replaced by GetQqBdZqxx,
		// and the caller guards the result against null.
		bdGgxx.mszZqdm = (code == null) ? "" : code;
		bdGgxx.mszZqmc = (name == null) ? "" : name;
		
		if (IsFxtForQQBD())
		{
			bdGgxx = tdxProcessHq.getInstance().GetQqBdZqxx(code, setcode);
		}
		
		return bdGgxx;
	}
	
	public void SetSupNdkDoubleTouch(boolean bSet)
	{
		if (mHqFxt != null)
		{
			mHqFxt.SetSupNdkDoubleTouch(bSet);
		}
	}
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// The first four IDs are forwarded to the parent with param as obj. After either case,
		// super.onNotify still runs unless the immediate handler returned 1.
		switch(nMsgID)
		{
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
			
			if (ProcessCallBackMsgNow(param))
			{
				return 1;
			}
			
			// The control map is keyed by the native control pointer, so theContrl may be null for
			// an unknown pointer.
			baseContrlView theContrl = mControlMap.get(nCtrlPtr);
			
			// When there is no parent-bound message, the callback goes back to the control it came
			// from.
			Message msgToParent = CallBackMsgToParent(param, nCtrlPtr, theContrl);
			if (msgToParent != null)
			{
				SendParentNotify(msgToParent);
			}
			else
			{
				if (theContrl != null) 
				{
					theContrl.SendTdxCtrlMsg(268496899, param);
				}
			}
			
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//从结果tdxParam中提取[MSGTYPE]信息，将需要发送给父窗口的消息封装
	public static Message CallBackMsgToParent(tdxParam param, int nCtrlPtr, baseContrlView theContrl)
	{
		if (param == null)
		{
			return null;
		}
	
		try 
		{
			// Parameter 1 holds JSON text. A parse failure, or a missing MSGTYPE (getString
			// throws), is caught and yields null.
			String szJsonParam = param.getParamByNo(1);
			JSONObject theJsonObj = new JSONObject(szJsonParam);	
			
			if (theJsonObj == null)
			{
				return null;
			}
			
			String szMsgType = theJsonObj.getString("MSGTYPE");
			
			if (TextUtils.isEmpty(szMsgType))
			{
				return null;
			}
			
			JSONObject objParam = new JSONObject();
			objParam.put("tdxParam", param);
			
			Message theMsg = new Message();
			theMsg.what = 268496899;
			theMsg.obj = objParam;
			
			//扫描获取到可发送的信息
			
			if (szMsgType.equals("HISZST"))
			{
				objParam.put("baseContrl", theContrl);
				return theMsg;
			}
			else if (szMsgType.equals("REFRESHHISZST") || szMsgType.contentEquals("HQFXTQJTJDATA"))
			{
				return theMsg;
			}
		} catch (Exception e) {}	
		
		return null;	
	}
	
	//ProcessCallBackMsg--->处理需要立即处理的消息 
	private boolean ProcessCallBackMsgNow(tdxParam param)
	{
		if (param == null)
		{
			return false;
		}
		
		try 
		{
			String szJsonParam = param.getParamByNo(1);
			JSONObject theJsonObj = new JSONObject(szJsonParam);
			
			if (theJsonObj == null)
			{
				return false;
			}
			
			String szMsgType = theJsonObj.getString("MSGTYPE");
			
			if (TextUtils.isEmpty(szMsgType))
			{
				return false;
			}
			
			if (szMsgType.equals("FXTGNBARINFO"))
			{
				// PARAM0 is itself a JSON string and is parsed a second time. Returning true makes
				// onNotify return 1 without calling super.
				String theParam = theJsonObj.optString("PARAM0");
				JSONObject theJsonParam = new JSONObject(theParam);
				
				ProcessFxtGnBarInfo(theJsonParam);
				
				return true;
			}
		} catch (Exception e) {}
		
		return false;
	}
	
	private void ProcessFxtGnBarInfo(JSONObject theJsonParam)
	{
		if (theJsonParam == null || mLP_Bar == null)
		{
			return;
		}
		
		// Missing keys default to 0. For example, {"Offset":40} gives topMargin 40 and height 0. A
		// relayout is requested only when one of the two values changes.
		int nOffset = theJsonParam.optInt("Offset", 0);
		int nHeight = theJsonParam.optInt("Height", 0);
		
		
		if (mLP_Bar.topMargin != nOffset || mLP_Bar.height != nHeight)
		{
			mLP_Bar.topMargin = nOffset;
			mLP_Bar.height = nHeight;
			
			if (mLayout != null)
			{
				mLayout.requestLayout();
			}
		}
	}
	
	@Override
	public int OnParentNotify(Message msg)
	{
		switch(msg.what)
		{
		// The two show requests return 1 and bypass super.OnParentNotify. The other handled IDs
		// fall through to it.
		case 1342177464:
			
			CheckUserSet();
			
			break;
		case 268488779:
			
			ProcessTdxHpClickHintFlag(msg);
			
			break;
		case 1342177467:
			
			SetShowFxtCmfb(true);
			return 1;
			
		case 1342177468:
			
			SetShowFxtQjtj(true);
			return 1;
			
		case 1342177470:
			
			invalidateEx(0);
			
			break;
			
		case 1342177471:
			FixZbDifference();
			break;
		}
		
		return super.OnParentNotify(msg);
	}
	
	private void ProcessTdxHpClickHintFlag(Message msg)
	{
		if (msg == null || msg.obj == null || !(msg.obj instanceof tdxParam))
		{
			return;
		}
		
		// msg.arg1 is passed to the chart as the message ID, with the tdxParam as its parameter.
		// Any other obj type is ignored.
		tdxParam theParam = (tdxParam)msg.obj;
		
		if (mHqFxt != null)
		{
			mHqFxt.OnCtrlNotify(msg.arg1, theParam);
		}
	}
	
	@Override
	public void setBundleData(Bundle data)
	{	
		super.setBundleData(data);
	}
	
	
	@Override
	protected void onInvalidate()
	{
		super.onInvalidate();
		
		// Redraws with invalidateEx(100) only while the chart reports that it needs drawing.
		if (mHqFxt != null && mHqFxt.IsNeedDraw())
		{
			mHqFxt.invalidateEx(100);
		}
	}
}
