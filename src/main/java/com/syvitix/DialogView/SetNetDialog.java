package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * The server address: the message server's (MsgServer IP of the configuration). OK keeps the
 * address typed as the user's setting, which the next connection to it uses.
 */
public class SetNetDialog extends UIDialogBase
{
	private EditText mEdit;

	public SetNetDialog(Context context)
	{
		super(context);
		mTitle = "网络设置";
		mOkText = "确定";
		mCancelText = "取消";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mEdit = new EditText(context);
		mEdit.setHint("消息服务器地址");
		mEdit.setText(tdxAppFuncs.getInstance().GetQsCfgString("MsgServer", "IP", ""));
		SetShowView(mEdit);
		return mEdit;
	}

	@Override
	protected void OnBtnClick(int nMsgId)
	{
		String szIP = mEdit.getText().toString().trim();
		if (nMsgId == TDXMSG_MSGDIALOG_PRESSOK && !szIP.isEmpty())
			tdxAppFuncs.getInstance().SetUserCfg("MsgServer", "IP", szIP);
		super.OnBtnClick(nMsgId);
	}
}
