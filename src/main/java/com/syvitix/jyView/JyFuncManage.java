package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.FrameCfg.tdxFrameCfg;

/**
 * Runs a trade function by its name: "TM_LOGIN" opens the trade login, any other name the view a
 * module registered for it (tdxFrameCfg.RegisterMainBarNativeFunc); a name without one does
 * nothing.
 */
public class JyFuncManage
{
	public static final int UIJYLOGIN = 0x52280000;

	private Handler mHandler;

	public JyFuncManage(Context context)
	{
		mHandler = tdxAppFuncs.getInstance().GetHandler();
	}

	public void InitView(Handler handler, Context context)
	{
		mHandler = handler;
	}

	public void ProcessJyAction(String szAction, String szWebPage, Bundle data)
	{
		int nViewId = "TM_LOGIN".equals(szAction) ? UIJYLOGIN : tdxFrameCfg.GetMainBarNativeFuncID(szAction);
		if (nViewId == 0 || mHandler == null)
			return;
		Message msg = Message.obtain(mHandler, UIViewManage.TDXMSG_OPENVIEW, nViewId, 2);
		msg.setData(data == null ? new Bundle() : data);
		msg.sendToTarget();
	}
}
