package com.syvitix.DialogViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyLoginViewCtroller;
import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * 交易登录界面ViewCtroller(无界面登录(自动使用快速登录登录返回对应的界面))
 *
 */
public class V2JyLoginSilence extends V2JyBaseView
{
	private tdxLoadingDialog mTdxSsggLoginDialog=null;
	private String mszYhm="";
	private String mszYhmm="";
	public V2JyLoginSilence(Context context)
	{
		super(context);
		SetJyViewCtroller("V2JyLoginViewCtroller");
		this.mTdxSsggLoginDialog = new tdxLoadingDialog(context);
		this.mTdxSsggLoginDialog.SetCheckKeyBoard(false);
	}
	
	@Override
	public View InitView(Handler ahandler , Context context) 
	{
		View v=super.InitView(ahandler, context);
		// The login is started at once, as if the OK button had been pressed, with no user input.
		if(mV2JyViewCtroller!=null && (mV2JyViewCtroller instanceof V2JyLoginViewCtroller))
		{
			mV2JyViewCtroller.onBtnOkClick();//如果是登录就模拟点击登录
		}
		return v;
	}

	/**
	 * Supplies the field values read by the login controller. Any other id falls back to the base
	 * class.
	 */
	public String GetCtrlStrById(int nCtrlId)
	{
		String szCont="";
		switch (nCtrlId) 
		{
			case 0x2002://YHM
				szCont=this.mszYhm;
				break;
			case 0x2003://YHMM
				szCont=this.mszYhmm;
				break;
			case 0x2005://JYLX
				szCont="TRUE";//快速登录
				break;	
			default:
				szCont= super.GetCtrlStrById(nCtrlId);
				break;
		}
		return szCont;
	}
	/**
	 * "log_ing" shows the loading dialog. "log_err" and "log_suc" close it, report -1 or 0 to
	 * the listener and close this view, so that the screen below shows again; a success also
	 * reloads data. Any non-null type is passed on to the base
	 * class; null returns 0 without that.
	 */
	public int SetViewInfo(String strType , JIXCommon theJIXComm)
	{				
		if(strType != null)
		{
			if(strType.equals("log_err"))
			{
				this.mTdxSsggLoginDialog.cancel();
				if(mLoginSilenceResultListener != null)
					mLoginSilenceResultListener.OnLoginResult(-1, strType);
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);	//关闭当前界面
			}else if(strType.equals("log_ing"))
			{
				this.mTdxSsggLoginDialog.show();
			}else if(strType.equals("log_suc"))
			{
				this.mTdxSsggLoginDialog.cancel();
				if(mLoginSilenceResultListener != null)
					mLoginSilenceResultListener.OnLoginResult(0, strType);
				mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);	//关闭当前界面
				tdxProcessHq.getInstance().GetHqggJyData().LoadBsDataByWeb(true);
			}
			return super.SetViewInfo(strType, theJIXComm);
		}
		return 0;
	}
	/**
	 * 设置Bundle数据
	 */
	public void setBundleData(Bundle data) {
		if (data != null) {
			// The user name comes from "yhxxdlzh" and is "" when the key is absent. It is read
			// before the base class handles the bundle.
			this.mszYhm=data.getString("yhxxdlzh", "");
		}	
		super.setBundleData(data);
	}

}
