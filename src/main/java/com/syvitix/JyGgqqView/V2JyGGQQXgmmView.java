/*
 * Builds three labelled password fields and an OK button inside the base layout. The button runs
 * ReqXgmm, which checks the input and then sends one options request through the view controller
 * under FLAG_XGMM. The answer comes back through SetViewInfo, which shows the server's return_info
 * and clears all three fields; other answer flags go to the base class untouched. mViewType, a
 * base-class field, picks the fund or trade wording and the password_type sent.
 */
package com.syvitix.JyGgqqView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

/**
 * Changes the options trade password (view id 0x53450000) or fund password (0x53460000): old,
 * new and confirmed new password. A confirmation that differs is refused here; otherwise the
 * trade server checks the old password and its answer is shown.
 */
public class V2JyGGQQXgmmView extends V2JyBaseView
{
	public static final int VIEWID_JYMM = 1397030912;			//0x53450000 期权交易密码
	public static final int VIEWID_ZJMM = 1397096448;			//0x53460000 期权资金密码

	/**
	 * The three fields get ids 0x10, 0x11 and 0x12, in the order old, new, confirm.
	 */
	private static final int EDIT_YSMM = 0x10;					//原密码, 0x11 新密码, 0x12 确认密码
	private static final int BTN_OK = 0x13;
	private static final int FUNC_XGMM = 9207;					//期权修改密码
	private static final String FLAG_XGMM = "REQ_GGQQ_XGMM";

	private tdxEditText[] mEdits = new tdxEditText[3];

	public V2JyGGQQXgmmView(Context context)
	{
		super(context);
		SetJyViewCtroller("V2JyBaseViewCtroller");
	}

	private String GetMmlx()
	{
		return mViewType == VIEWID_ZJMM ? "资金" : "交易";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mPhoneTobBarTxt = "修改期权" + GetMmlx() + "密码";
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Each row is 45 units high, scaled by the app's vertical rate.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (45 * tdxAppFuncs.getInstance().GetVRate()));
		lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
		String[] szLabels = { "原" + GetMmlx() + "密码:", "新" + GetMmlx() + "密码:", "确认新密码:" };
		for (int i = 0; i < mEdits.length; i++)
		{
			tdxLabel label = new tdxLabel(context, this);
			label.SetLabelText(szLabels[i]);
			label.setTextColor(tdxColorSetV2.getInstance().GetMiscColor("LabelTxtColor"));
			mEdits[i] = new tdxEditText(context, this, mHandler);
			mEdits[i].setId(EDIT_YSMM + i);
			mEdits[i].SetTdxType(4);
			mEdits[i].SetTypePassword();
			label.SetLabelView(mEdits[i]);
			layout.addView(label.GetLabelView(), lp);
		}
		tdxButton btnOk = new tdxButton(context);
		btnOk.setId(BTN_OK);
		btnOk.setText("确定");
		btnOk.setTextColor(Color.WHITE);
		btnOk.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor("Up"));
		btnOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ReqXgmm();
			}
		});
		layout.addView(btnOk, lp);
		return CreateWtLayout(layout);
	}

	private void ReqXgmm()
	{
		// Inputs are trimmed, so spaces around a password are dropped before both the checks and
		// the send.
		String szYsmm = mEdits[0].getText().toString().trim();
		String szXmm = mEdits[1].getText().toString().trim();
		String szError = null;
		// Checks run in order and only the first failure is shown: empty old, empty new, differing
		// confirmation, then no logged-in account or controller.
		if (szYsmm.isEmpty() || szXmm.isEmpty())
		{
			szError = szYsmm.isEmpty() ? "请输入原密码" : "请输入新密码";
		}
		else if (!szXmm.equals(mEdits[2].getText().toString().trim()))
		{
			szError = "两次输入的新密码不一致";
		}
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (szError == null && (theV2JyUserInfo == null || mV2JyViewCtroller == null))
		{
			szError = "请先登录交易账户";
		}
		if (szError != null)
		{
			tdxMessageBox(szError);
			return;
		}
		tdxV2ReqParam theParam = new tdxV2ReqParam();
		theParam.SetParam(121, theV2JyUserInfo.mstrZjzh);
		// "2" asks for the fund password and "1" for the trade password.
		theParam.SetParam("password_type", mViewType == VIEWID_ZJMM ? "2" : "1");
		theParam.SetParam("old_password", szYsmm);
		theParam.SetParam("new_password", szXmm);
		// The request is sent under the user's session with FLAG_XGMM, the tag SetViewInfo matches
		// the answer by.
		tdxJyTCFullReq.SendReq(mV2JyViewCtroller, theV2JyUserInfo.mstrSessionName, FUNC_XGMM,
				FLAG_XGMM, theParam);
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		if (strType.equals(FLAG_XGMM))
		{
			// The cursor goes to the first row before return_info is read; the text is shown
			// whatever it says, and the fields are cleared either way.
			theJIXComm.MoveToFirst();
			tdxMessageBox(theJIXComm.GetItemValueFromKey("return_info"));
			for (tdxEditText edit : mEdits)
			{
				edit.setText("");
			}
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
}
