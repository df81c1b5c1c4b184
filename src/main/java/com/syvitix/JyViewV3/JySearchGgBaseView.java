package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The security picker (view 0x53510000): a back button, a code field with the app's soft
 * keyboard and a row per security whose code or pinyin initials start with the typed text (the
 * quote server's lookup, HQREQ_MPFINDSYMBOL). A tapped row goes to the listener's onSelGg, which
 * may refuse it; the back button to its onBackBtn.
 */
public class JySearchGgBaseView extends UIViewBase
{
	public interface SelGgListener
	{
		/** A picked security; false when it is refused. */
		boolean onSelGg(int nSetCode, String szCode, String szName);

		boolean onBackBtn();
	}

	private tdxEditText mEdit;
	private LinearLayout mList;
	private SelGgListener mSelGgListener;

	public JySearchGgBaseView(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));
		LinearLayout bar = new LinearLayout(context);
		TextView back = new TextView(context);
		back.setText("返回");
		back.setPadding(20, 20, 20, 20);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mSelGgListener != null)
					mSelGgListener.onBackBtn();
			}
		});
		bar.addView(back);
		mEdit = new tdxEditText(context, this, handler);
		mEdit.SetTdxType(4);
		mEdit.setHint("代码/拼音");
		bar.addView(mEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(bar);
		mList = new LinearLayout(context);
		mList.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(mList);
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		SetShowView(layout);
		return layout;
	}

	public void SetSelGgListener(SelGgListener l)
	{
		mSelGgListener = l;
	}

	/**
	 * A new pick for the caller (its parameter in the Bundle's "PARAM"): the field and the rows
	 * start empty.
	 */
	public void setWeexParam(Bundle bundle)
	{
		mEdit.setText("");
	}

	/**
	 * Focuses the field with the app's keyboard (once the view is shown).
	 */
	public void ShowEditKeyBoard()
	{
		mEdit.post(new Runnable()
		{
			@Override
			public void run()
			{
				mEdit.requestFocus();
				mEdit.performClick();
			}
		});
	}

	@Override
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (nMsgId == tdxEditText.TDXMSG_TDXEDITCHANGED)
			Search(param.getParamByNo(1));
		return super.onNotify(nMsgId, param, nCtrlPtr);
	}

	private void Search(final String szKey)
	{
		mList.removeAllViews();
		if (szKey.trim().isEmpty() || tdxTx.mtdxTxEngine == null)
			return;
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("HQREQ_MPFINDSYMBOL", "{\"Code\":" + JSONObject.quote(szKey) + "}",
				new ITdxHqRecCallBack()
				{
					@Override
					public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
					{
						if (nErrFlag == 0 && szKey.equals(mEdit.getText().toString()))
							ShowRows(szJsonResult);
					}

					@Override
					public void exception(int nErrCode, String szErrMsg)
					{
					}
				});
	}

	private void ShowRows(String szResult)
	{
		try
		{
			JSONArray rows = new JSONArray(szResult);
			for (int i = 0; i < rows.length(); i++)
			{
				final JSONArray row = new JSONArray(rows.getString(i));
				TextView text = new TextView(mContext);
				text.setText(row.optString(1) + "  " + row.optString(2));
				text.setTextColor(tdxColorSetV2.getInstance().GetDefaultColor("TxtColor"));
				text.setPadding(20, 20, 20, 20);
				text.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (mSelGgListener != null)
							mSelGgListener.onSelGg(row.optInt(0), row.optString(1), row.optString(2));
					}
				});
				mList.addView(text);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
