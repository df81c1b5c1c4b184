/*
 * Collects free text in an EditText and, on the OK button, sends it through the app's
 * message-service manager under a fresh request id, with a callback that toasts the server's
 * reply; InitView must run before any button press, since the press reads mEdit.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;

/**
 * User feedback: the text typed goes to the message server with the phone of the message-service
 * account (none before a login); its answer shows as a toast.
 */
public class YhfkDialog extends UIDialogBase
{
	private EditText mEdit;

	public YhfkDialog(Context context)
	{
		super(context);
		mTitle = "用户反馈";
		mOkText = "提交";
		mCancelText = "取消";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mEdit = new EditText(context);
		mEdit.setHint("请输入您的意见或建议");
		mEdit.setMinLines(4);
		SetShowView(mEdit);
		return mEdit;
	}

	@Override
	protected void OnBtnClick(int nMsgId)
	{
		if (nMsgId == TDXMSG_MSGDIALOG_PRESSOK)
		{
			// The reply callback is registered before the send so that its id can travel with the
			// request; it toasts the answer's error text whatever nErrFlag is.
			MsgServiceManager msgService = tdxAppFuncs.getInstance().GetMsgServiceManager();
			MsgServiceManager.YhtZhInfo info = msgService.GetYhtZhInfo();
			int nReqObjID = msgService.GenReqObjID(new tdxTxInterface()
			{
				@Override
				public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
						String szSendMark, JIXCommon theJIXComm)
				{
					tdxAppFuncs.getInstance().ToastTs(theJIXComm.GetErrmsg());
				}
			});
			// A negative result means nothing was sent; an empty phone is sent when no account is
			// known.
			if (msgService.SendYhfk("SM_YHFK", info == null ? "" : info.mszYhtPhone, mEdit.getText().toString(), nReqObjID) < 0)
				tdxAppFuncs.getInstance().ToastTs("消息服务未连接");
		}
		super.OnBtnClick(nMsgId);
	}
}
