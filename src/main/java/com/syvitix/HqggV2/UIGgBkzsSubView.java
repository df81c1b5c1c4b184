/*
 * Hosts a mobileGgBkzsSub control as this child view. InitView creates it and sets the Bkgg flag.
 * SetZqInfo passes the security along with the shownum, SortType, SortColID and Action run
 * parameters. A height notification resizes the control.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileGgBkzsSub;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

public class UIGgBkzsSubView extends UIHqggChildViewBase
{
	private mobileGgBkzsSub mGgBkzsSub; 
	
	public UIGgBkzsSubView(Context context)
	{
		super(context);
	}

	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		
		mGgBkzsSub = new mobileGgBkzsSub(mContext);
		mGgBkzsSub.InitControl(GetCtrlID(), nNativeViewPtr, mHandler, mContext, this);
		SetShowView(mGgBkzsSub.GetAddView());
		
		mGgBkzsSub.SetBkggFlag();
		
		return mGgBkzsSub.GetAddView();
	}
	
	@Override
	protected void SetZqInfo(int setcode, String code, String name)
	{
		// Does nothing before InitView has created the control or before item info is set.
		if(mTdxBaseItemInfo == null || mGgBkzsSub == null)
		{
			return;
		}
		
		int shownum = tdxTransfersDataTypeUtil.GetParseInt(mTdxBaseItemInfo.getRunParamValue("shownum"), 0);
		int sortType = tdxTransfersDataTypeUtil.GetParseInt(mTdxBaseItemInfo.getRunParamValue("SortType"), 0);
		int sortColID = tdxTransfersDataTypeUtil.GetParseInt(mTdxBaseItemInfo.getRunParamValue("SortColID"), 0);
		String strPhbName = mTdxBaseItemInfo.getRunParamValue("Action");	
		
		mGgBkzsSub.SetBkZsInfo(code, setcode, name, shownum, sortType, sortColID, strPhbName, 1);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 268488763:
			if(param != null)
			{
				// The height is read from parameter 1 as a decimal integer and written to both the
				// control and its view's layout params. The relayout is requested only while
				// shown; otherwise the new height applies at the next layout.
				int nHeight = Integer.parseInt(param.getParamByNo(1));
				mGgBkzsSub.SetViewHeight(nHeight);
				mGgBkzsSub.GetAddView().getLayoutParams().height = nHeight;
				
				if(mGgBkzsSub.isShown())
				{
					mGgBkzsSub.GetAddView().requestLayout();	
				}
			}
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	

	@Override
	protected void onInvalidate()
	{
		super.onInvalidate();
		
		// Redraws with invalidateEx(100) only while the control reports that it needs drawing.
		if(mGgBkzsSub != null && mGgBkzsSub.IsNeedDraw())
		{
			mGgBkzsSub.invalidateEx(100);
		}
	}
}
