/*
 * Shows one pushed message whose id comes in the Bundle. InitView builds the title, time and text
 * views, then sends the ask through GetMsg with a receiver that fills those views from the answer,
 * or puts the error text into the body view. When the first ask can't be sent while the app's run
 * state is 2, an observer on the service-connection observable sends it once more.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.Observable;
import java.util.Observer;

/**
 * A pushed message (Bundle "msgzx_msgid"): its title, time and text, asked of the message
 * service; the server's reason when it has none.
 */
public class UIPushMsgContView extends UIViewBase
{
	/**
	 * Stays empty when the Bundle has no id; the ask is still sent with it.
	 */
	private String mszMsgId = "";
	private TextView mTitleView;
	private TextView mTimeView;
	private TextView mTextView;

	public UIPushMsgContView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "消息详情";
	}

	@Override
	public void setBundleData(Bundle bundle)
	{
		super.setBundleData(bundle);
		if (bundle != null)
			mszMsgId = bundle.getString("msgzx_msgid", "");
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The padding is 12 scaled by GetHRate on each side, so a rate of 1.5 gives 18 pixels.
		int nPad = (int) (12 * tdxAppFuncs.getInstance().GetHRate());
		layout.setPadding(nPad, nPad, nPad, nPad);
		mTitleView = new TextView(context);
		mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
		mTitleView.setTextColor(Color.BLACK);
		// The title is two sizes larger than the body text.
		mTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() + 2);
		mTimeView = new TextView(context);
		mTimeView.setTextColor(Color.GRAY);
		mTextView = new TextView(context);
		mTextView.setTextColor(Color.BLACK);
		mTextView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		layout.addView(mTitleView);
		layout.addView(mTimeView);
		layout.addView(mTextView);
		ScrollView showView = new ScrollView(context);
		showView.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		showView.addView(layout);
		SetShowView(showView);

		final tdxTxInterface receiver = new tdxTxInterface()
		{
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
					String szSendMark, JIXCommon theJIXComm)
			{
				// A failed send (nErrFlag) shows szResult, and a server answer with a nonzero
				// return number shows its own error message; in both cases the title and time
				// views are left as they were.
				if (nErrFlag != 0 || theJIXComm.GetReturnNo() != 0)
				{
					mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(nErrFlag != 0 ? szResult : theJIXComm.GetErrmsg()));
					return;
				}
				mTitleView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theJIXComm.GetItemValueFromKey("TITLE")));
				mTimeView.setText(theJIXComm.GetItemValueFromKey("TIME"));
				mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(theJIXComm.GetItemValueFromKey("TEXT")));
			}
		};
		if (!GetMsg(receiver) && tdxAppFuncs.getInstance().GetTdxAppRunStat() == 2)
		{
			// opened at the start, before the message service is connected: asked again once it is
			tdxAppFuncs.getInstance().GetServiceConnObservable().addObserver(new Observer()
			{
				@Override
				public void update(Observable o, Object data)
				{
					// Removes itself before asking, so later connection notices don't send the ask
					// again.
					o.deleteObserver(this);
					GetMsg(receiver);
				}
			});
		}
		return showView;
	}

	/**
	 * Asks the message service for the message; false, and says so, when it is not connected.
	 */
	private boolean GetMsg(tdxTxInterface receiver)
	{
		// The ask counts as sent only when the service's GetMsg returns 1; any other value leaves
		// the notice below in the body view.
		if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetMsg("SM_UIPUSHMSGCONTVIEW_GETMSG", mszMsgId,
				tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(receiver)) == 1)
			return true;
		mTextView.setText(tdxAppFuncs.getInstance().ConvertJT2FT("未连接消息服务"));
		return false;
	}
}
