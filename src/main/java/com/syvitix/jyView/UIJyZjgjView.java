/*
 * Shows a single account row that opens a single-choice dialog when tapped and takes the chosen
 * account text from message 1 in onNotify.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class UIJyZjgjView extends UIJyBaseView{
	private final static int UIJYZJZZVIEW_TXTZXZZH = 1;
	private final static int UIJYZJZZVIEW_COMMXZZH = 2;
	
	/**
	 * SET_GJZH is the dialog id sent on tap, and DIALOG_GJZH is the message id received back; both
	 * are 1 but belong to different numberings.
	 */
	private final static int SET_GJZH = 1;
	private final static int DIALOG_GJZH = 1;
	private final static int GET_STR_GJZH = 0x1002;
	
	private tdxTextView mCommGjzh = null;//归拢账户
	
	public UIJyZjgjView(Context context) {
		super(context);
		mNativeClass = "CUIJyZjgjView";
		mPhoneTopbarType = 9;
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		RelativeLayout Layout = (RelativeLayout) super.InitView(handler,context);
		mHandler = handler;
		LinearLayout Layout1 = new LinearLayout(context);
		Layout1.setOrientation(LinearLayout.VERTICAL);
		
		tdxLabel TxtGjzh = new tdxLabel(context,this);
		TxtGjzh.setId(UIJYZJZZVIEW_TXTZXZZH);
		TxtGjzh.SetLabelText("归集账号");
		mCommGjzh = new tdxTextView(context,1);
		mCommGjzh.setId(UIJYZJZZVIEW_COMMXZZH);
		mCommGjzh.setTextSize(nTxtSize);
		mCommGjzh.setText(GetViewStringInfo(GET_STR_GJZH));
		mCommGjzh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, SET_GJZH, "转入账号", 0, null, "取消");
			}
		});
		TxtGjzh.SetLabelView(mCommGjzh);
		// Added without explicit params, so the vertical LinearLayout's defaults apply: full width
		// and wrap-content height.
		Layout1.addView(TxtGjzh.GetLabelView());
		mJyMainView.addView(Layout1);
		return Layout;
	}
	@Override
	public int onNotify(int nMsgID,tdxParam pParam,int nCtrlPtr)
	{
		switch(nMsgID)
		{
			case DIALOG_GJZH:
			{
				
				// Requires exactly two parameters with type code 3 on the first; a null first
				// value keeps the previous text.
				if(pParam.getParamNum() == 2 && pParam.getParamTypeByNo(0) == 3)
				{
					String strCont = pParam.getParamByNo(0);
					if(strCont != null)
					{
						mCommGjzh.setText(strCont);
					}
				}
			}break;
		    default:
			break;		
		}
		// Every message, handled or not, is also passed to the base class.
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}

}
