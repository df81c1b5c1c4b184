/*
 * Builds a phone-number binding form with a phone row, a verification-code row with a countdown
 * button, and a submit button. The code button asks for an SMS code through SendTqlJniContReq.
 * Submit checks both inputs and sends an SMS:CheckYZM request through SendTqlReq. Replies come
 * back into onNotify as JAMSG_RECTQLANS, and a successful check forwards the stored phone number
 * with JAMSG_RECORDPHONE. A later JAMSG_BINDOK sets mbBindOk and sends the back message, and
 * ExitView then opens the login action.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.Android.HandleMessage;
import com.syvitix.tdxUtil.tdxJsonIXComm;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.tdxUtil.tdxT2EEReuslt;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONException;

public class UIPhoneBindView extends UIJyBaseView {
	/**
	 * Info-type codes that GetJavaViewInfo answers with the trimmed phone or code text; any other
	 * code goes to the base class.
	 */
	private static final int INFOTYPE_PHONENO  = 0x1001;
	private static final int INFOTYPE_YZM  = 0x1002;
	
	/**
	 * TIMER, RECTQLANS and BINDOK are handled in onNotify, while SENDTQL, RECORDPHONE and
	 * SENDJNICONTREQ are only sent out through OnViewNotify.
	 */
	private static final int JAMSG_TIMER         = 1;
	private static final int JAMSG_SENDTQL       = 2;			//发送查询
	private static final int JAMSG_RECTQLANS     = 3;		    //Tql回调
	private static final int JAMSG_RECORDPHONE   = 4;          //由终端记录手机号
	private static final int JAMSG_BINDOK        = 5;		    //绑定成功, 发送消息通知登录回调
	private static final int JAMSG_SENDJNICONTREQ = 6;          //JniCont发送tql请求
    
    private static final int UIPHONEBINDVIEW_PHONENO = 1;
    private static final int UIPHONEBINDVIEW_YZM = 2;
	
	private tdxEditText mEditPhoneNo = null;
	private tdxEditText mEditYzm   =  null;
	private tdxTextView mBtnYzmTxt  =  null;
	
	/**
	 * Phone number captured when submit passes validation, so that the later CheckYZM success
	 * reply can forward it; it stays empty until then.
	 */
	private String mSendPhoneNo = "";
	
	/**
	 * Set only by JAMSG_BINDOK and read by ExitView to decide whether to open the login action.
	 */
	private boolean mbBindOk = false;
	
	/**
	 * Sets the top bar title, the top bar type and the native class name used by the base view.
	 */
	public UIPhoneBindView(Context context) {
		super(context);
		mPhoneTobBarTxt = "手机号码验证";
		mPhoneTopbarType = 9;
		mNativeClass = "CUIPhoneBindView";
	}
	
	/*
	 *界面绘制 
	 */
	@Override
	public View InitView(Handler handler, Context context)
	{
		float nTxtSize = myApp.GetNormalSize();
		JD_MARGIN_L = 0;
    	JD_MARGIN_R = 0;
    	JD_MARGIN_T = 0;
    	JD_MARGIN_B = 0;
        RelativeLayout layout = (RelativeLayout) super.InitView(handler,context);
        mHandler = handler;
        
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout layout_PhoneNo = new LinearLayout(context);
        layout_PhoneNo.setOrientation(LinearLayout.HORIZONTAL);
        layout_PhoneNo.setBackgroundColor(myApp.GetXtColorSet("BottomBarColor"));
        
        LinearLayout layout_Yzm = new LinearLayout(context);
        layout_Yzm.setOrientation(LinearLayout.HORIZONTAL);
        layout_Yzm.setBackgroundColor(myApp.GetXtColorSet("BottomBarColor"));

        // Rows are 70 units high scaled by the vertical rate; the first row gets a 33-unit top gap
        // and later rows get 2-pixel gaps.
        LinearLayout.LayoutParams LP_ChildFirst = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
        LP_ChildFirst.setMargins(0, (int)(33*myApp.GetVRate()), 0, 0);
        
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
        LP_Child.setMargins(0, 2, 0, 2);
        
        // The icon column is as wide as a row is high, which gives a square area for the padded
        // icon.
        LinearLayout.LayoutParams LP_Img  = new LinearLayout.LayoutParams((int)(70 * myApp.GetVRate()), LayoutParams.MATCH_PARENT);
        
        LinearLayout.LayoutParams LP_PhoneEdit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        int nImagePadding = (int)(12*myApp.GetHRate());
        tdxImageView aImgPhone = new tdxImageView(context);
        aImgPhone.setPadding(nImagePadding, nImagePadding, nImagePadding, nImagePadding);
    	aImgPhone.SetResName("img_bd_phone","img_bd_phone");
    	
    	mEditPhoneNo = new tdxEditText(context, this, mHandler);
    	mEditPhoneNo.setTextSize(nTxtSize);
    	mEditPhoneNo.SetTdxType(1);
    	mEditPhoneNo.setBackgroundDrawable(null);
    	mEditPhoneNo.setHint("请输入手机号");
    	// The ids 1 and 2 have the same values as UIPHONEBINDVIEW_PHONENO and UIPHONEBINDVIEW_YZM.
    	mEditPhoneNo.setId(1);
        
        layout_PhoneNo.addView(aImgPhone, LP_Img);
        layout_PhoneNo.addView(mEditPhoneNo, LP_PhoneEdit);
        layoutScroll.addView(layout_PhoneNo, LP_ChildFirst);
        
        //验证码输入行
        LinearLayout.LayoutParams LP_YzmEdit = new LinearLayout.LayoutParams((int)(190 * myApp.GetHRate()),LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_YzmBtn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        		LayoutParams.MATCH_PARENT);
        LP_YzmBtn.setMargins((int)(10 * myApp.GetHRate()), (int)(10 * myApp.GetVRate()), (int)(20 * myApp.GetHRate()), (int)(10 * myApp.GetVRate()));
        
        tdxImageView aImgYzm = new tdxImageView(context);
        aImgYzm.setPadding(nImagePadding, nImagePadding, nImagePadding, nImagePadding);
        aImgYzm.SetResName("img_bd_yzm","img_bd_yzm");
    	
    	mEditYzm = new tdxEditText(context, this, mHandler);
    	mEditYzm.setTextSize(nTxtSize);
    	mEditYzm.SetTdxType(4);
    	mEditYzm.setBackgroundDrawable(null);
    	mEditYzm.setHint("请输入验证码");
    	mEditYzm.setId(2);
    	
    	mBtnYzmTxt = new tdxTextView(context, 1);
    	// Root view state 13 is shown here as remaining seconds, and 0 means a new code may be
    	// requested; for example, 45 shows "剩余45秒".
    	int nCounter = myApp.GetRootView().GetXtState(13);
    	if(0 == nCounter)
    		mBtnYzmTxt.setText("获取验证码");
    	else
    		mBtnYzmTxt.setText("剩余" + nCounter + "秒");
    	mBtnYzmTxt.setBackgroundColor(Color.rgb(240, 240, 240));
    	mBtnYzmTxt.SetCommboxFlag(true);
    	mBtnYzmTxt.setTextSize(nTxtSize * 0.9f);
    	mBtnYzmTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//发送验证码
				int nCounter = myApp.GetRootView().GetXtState(13);
				if(0 == nCounter)
				{
					//若有手机号则发送请求，或弹出出错		
					String szPhoneNo = mEditPhoneNo.getText().toString().trim();
		            // Only the length is checked, so fewer than 11 characters is rejected while
		            // longer or non-digit input passes.
		            if(szPhoneNo.length() < 11)
		            {
						Toast tst = Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT);
						tst.show();
		            }
		            else {
		            	tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		    			 try {
		    				 aJosnIXComm.Add("type", "def");
		    				 aJosnIXComm.Add("phoneid", szPhoneNo);
		    				 aJosnIXComm.Add("yzm_len", "6");
		    				 aJosnIXComm.Add("yzm_content", "%s");
		    				 aJosnIXComm.Add("remark", "tdx");
                            //改由终端发送
		    				 SendTqlJniContReq("SMS:SendYZM", szPhoneNo);
						} catch (JSONException e) {
							e.printStackTrace();
						}
		                // After the request, the root view is notified with 8235 and the label is
		                // set to 60 seconds at once; later JAMSG_TIMER ticks replace it with the
		                // live counter.
		                myApp.GetRootView().OnViewNotify(8235, null);
		                mBtnYzmTxt.setText("剩余60秒");
		            }	
				}
				else{
					Toast tst = Toast.makeText(mContext, "请不要频繁发送请求!", Toast.LENGTH_SHORT);
					tst.show();
				}
			}
		});
    	
    	layout_Yzm.addView(aImgYzm, LP_Img);
        layout_Yzm.addView(mEditYzm, LP_YzmEdit);
        layout_Yzm.addView(mBtnYzmTxt, LP_YzmBtn);
        layoutScroll.addView(layout_Yzm, LP_Child);
        
        LinearLayout.LayoutParams LPOkBig = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        		myApp.GetDlgBottomHeight());
        
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		// Submit passes null, and ProcessBtnOk reads the fields directly instead of the
        		// parameter.
        		ProcessBtnOk(null);
        	}
        });
        
        mBtnOkBig.setText("确定提交");
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
		int nSpace = JD_MARGIN_L;
		int BtnOKWidth = myApp.GetWidth()/2-JD_MARGIN_L - nSpace;
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (70 * myApp.GetVRate()));
		// The button gets 20-unit side margins and a 15-unit top gap inside the column.
		LP_BtnOK.setMargins((int) (20 * myApp.GetHRate()),(int) (15 * myApp.GetVRate()),(int) (20 * myApp.GetHRate()),0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
        layoutScroll.addView(mBtnOkBig, LP_BtnOK);
         
        mJyMainView.addView(layoutScroll);
        // The inherited bottom bar is removed, because the submit button sits inside the scrolling
        // column instead.
        layout.removeView(mLayoutBottom);
        
        mLayoutView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        
        return layout;
	}
	
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
		case JAMSG_TIMER:
			//更新时间显示
			if(mBtnYzmTxt != null)
			{
				// A positive counter shows the remaining seconds, and zero or a negative value
				// restores the request label.
				int nSec = 0;
				nSec = myApp.GetRootView().GetXtState(13);
				if(nSec > 0)
				  mBtnYzmTxt.setText("剩余" + nSec + "秒");
				else
					mBtnYzmTxt.setText("获取验证码");
			}
			break;
		case JAMSG_RECTQLANS:
			//返回Tql命令
			int nErrCode = Integer.parseInt(param.getParamByNo(0));
			String szTqlName = param.getParamByNo(1);
			String szCont = param.getParamByNo(2);
			if(nErrCode == 0)
			{
				// A null parse result shows nothing, while a nonzero transport code above shows
				// the raw content in a toast.
				tdxT2EEReuslt aTdxT2EEResult = tdxJsonJx.ProecessT2EEResult(szCont);
				if(aTdxT2EEResult != null)
				{
					if(aTdxT2EEResult.mErrorCode == 0)
					{
						// Exact name matches decide the reaction, and replies with other names are
						// ignored.
						if(szTqlName.contentEquals("SMS:SendYZM"))
						{
							Toast tst = Toast.makeText(mContext, "短信已发送，请注意查收！",
									Toast.LENGTH_SHORT);
							tst.show(); 
						}else if(szTqlName.contentEquals("SMS:CheckYZM")){
		                   //发送消息到登录界面
		                   tdxParam aParam = new tdxParam();
			               //将手机号传入
		                   aParam.setTdxParam(0, 3, mSendPhoneNo);
			               OnViewNotify(JAMSG_RECORDPHONE, aParam);
						}
					}else{
						if(szTqlName.contentEquals("SMS:SendYZM"))
						{
							Toast tst = Toast.makeText(mContext, "请求验证码失败！",
									Toast.LENGTH_SHORT);
							tst.show(); 
						}else if(szTqlName.contentEquals("SMS:CheckYZM")){
							tdxMessageBox(0, "提示", "验证码超时或者错误！", "确定", null);
						}
					}
				}
			}else{
				Toast tst = Toast.makeText(mContext, "错误信息:"+szCont,
						Toast.LENGTH_SHORT);
				tst.show();
			}
			break;
		case JAMSG_BINDOK:
			//绑定成功通知到登录界面
			mbBindOk = true;
			mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String szValue = "";
		switch(nInfoType)
		{
		case INFOTYPE_PHONENO:
			szValue = mEditPhoneNo.getText().toString().trim();
			break;
		case INFOTYPE_YZM:
			szValue = mEditYzm.getText().toString().trim();
			break;
		default:
			szValue = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return szValue;
	}
	
	@Override
	protected void ProcessBtnOk(tdxParam param)
	{
		 //绑定请求
		 String szPhoneNo = mEditPhoneNo.getText().toString().trim();
		 String szYzm = mEditYzm.getText().toString().trim();
		 
		 // The same 11-character rule as the code button; the code must have at least 6
		 // characters, which matches the yzm_len of 6 requested, so "12345" is rejected.
		 if(szPhoneNo.length() < 11)
		 {
			 Toast tst = Toast.makeText(mContext, "请输入正确的手机号码！", Toast.LENGTH_SHORT);
			 tst.show();
			 return;
		 }
		 
		 if(szYzm.length() < 6)
		 {
			 Toast tst = Toast.makeText(mContext, "请输入正确的验证码！", Toast.LENGTH_SHORT);
			 tst.show();
			 return;
		 }
		 
		 //发送tql请求,成功后返回成功结果，再跳回登录界面
		 tdxJsonIXComm aJosnIXComm = new tdxJsonIXComm();
		 try {
			 //要记录发过验证码的手机号
             mSendPhoneNo = szPhoneNo;
			 aJosnIXComm.Add("type", "def");
			 aJosnIXComm.Add("phoneid", szPhoneNo);
			 aJosnIXComm.Add("yzm", szYzm);
			 aJosnIXComm.Add("expire", "180");
			 aJosnIXComm.Add("flag", "mum_confirmbind");
			 SendTqlReq("SMS:CheckYZM", aJosnIXComm.GetArrayString());

		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	}
	
	/**
	 * Packs the request name into slot 0 and the content into slot 1, both type 3, and hands them
	 * on as JAMSG_SENDTQL.
	 */
	protected void SendTqlReq(String szTqlName, String szTqlCont)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szTqlName);
        aParam.setTdxParam(1, 3, szTqlCont);	
		OnViewNotify(JAMSG_SENDTQL, aParam);
	}
	
	/**
	 * Same slot layout as SendTqlReq, but slot 1 carries the phone number and the message is
	 * JAMSG_SENDJNICONTREQ.
	 */
	protected void SendTqlJniContReq(String szTqlName, String szTqlPhone)
	{
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, szTqlName);
        aParam.setTdxParam(1, 3, szTqlPhone);	
		OnViewNotify(JAMSG_SENDJNICONTREQ, aParam);
	}
	
	@Override
	public void ExitView()
	{
		// Base teardown runs first, and the login action starts only after a bind has succeeded.
		super.ExitView();
		if(mbBindOk)
		{
			   JyFuncManage aJyFuncManage = new JyFuncManage(mContext);
	           aJyFuncManage.ProcessJyAction("TM_LOGIN", null, null);
		}
	}
}
