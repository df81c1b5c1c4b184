/*
 * Builds a title bar, a centred TextView on a coloured LinearLayout, and keeps the state the shown
 * view hands it: view type, page count, current security and its quote. SetGgHqInfo recolours the
 * title from the quote's change text. ShowCancelBtn adds, once, a button that replays the back key
 * to the main activity, and SetToolbarType hides that button again.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import org.json.JSONObject;

/**
 * The bar above the views: the current view's title.
 */
public class UITopBar
{
	protected Context mContext;
	protected LinearLayout mBarView;
	protected TextView mTitleView;
	/**
	 * Created lazily by ShowCancelBtn and null until then, which is why SetToolbarType checks it
	 * first.
	 */
	protected TextView mCancelBtn;
	protected int mViewType = 0;
	protected int mPageNum = 0;
	protected JSONObject mGgHqInfo;
	protected String mszCode = "";
	protected int mnSetcode = 0;
	protected String mszName = "";

	public UITopBar(Context context)
	{
		mContext = context;
		mBarView = new LinearLayout(context);
		mBarView.setGravity(Gravity.CENTER);
		mBarView.setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarColor"));
		mTitleView = new TextView(context);
		mTitleView.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarTxtColor"));
		mTitleView.setTextSize(tdxAppFuncs.getInstance().GetNormalSize());
		mBarView.addView(mTitleView);
	}

	public View GetTopBarView()
	{
		return mBarView;
	}

	public void SetToolBarText(String szText)
	{
		mTitleView.setText(szText == null ? "" : szText);
	}

	public String GetToolBarText()
	{
		return mTitleView.getText().toString();
	}

	public void SetToolbarType(int nViewType, int nLayoutStyle)
	{
		mViewType = nViewType;
		if (mCancelBtn != null)
			mCancelBtn.setVisibility(View.GONE);
	}

	/**
	 * 1342177455: the number of pages of the shown view.
	 */
	public void SendNotify(int nMsgId, int n1, int n2, int n3)
	{
		// Any other message ID leaves mPageNum as it is.
		if (nMsgId == 1342177455)
			mPageNum = n1;
	}

	/**
	 * The quote of the shown security ({"MSGTYPE":"ggviewhq","PARAM0":setcode,..}); type 0: the
	 * title carries the quote, coloured by its change.
	 */
	public void SetGgHqInfo(int nType, JSONObject hqInfo)
	{
		mGgHqInfo = hqInfo;
		int nColor = tdxAppFuncs.getInstance().GetXtColorSet("TopBarTxtColor");
		// PARAM4 is read as the change text; a null quote or a missing key gives "", which keeps
		// the default colour.
		String szZaf = hqInfo == null ? "" : hqInfo.optString("PARAM4", "");
		// Example: "-1.25%" gives Down; "+0.80%" gives Up; "0.00%" or "+0.00" match [0.%+]* and
		// keep the default colour. Only type 0 changes the colour; any other type resets it to the
		// default.
		if (nType == 0 && szZaf.startsWith("-"))
			nColor = tdxColorSetV2.getInstance().GetMiscColor("Down");
		else if (nType == 0 && szZaf.length() > 0 && !szZaf.matches("[0.%+]*"))
			nColor = tdxColorSetV2.getInstance().GetMiscColor("Up");
		mTitleView.setTextColor(nColor);
	}

	public void SetCurCode(String szCode, int nSetcode, String szName)
	{
		mszCode = szCode;
		mnSetcode = nSetcode;
		mszName = szName;
	}

	/**
	 * A cancel button at the right of the bar; it acts as the back key.
	 */
	public void ShowCancelBtn()
	{
		// The button is built and added only on the first call; later calls just make it visible
		// again.
		if (mCancelBtn == null)
		{
			mCancelBtn = new TextView(mContext);
			mCancelBtn.setText("取消");
			mCancelBtn.setTextColor(tdxAppFuncs.getInstance().GetXtColorSet("TopBarTxtColor"));
			mCancelBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					tdxAppFuncs.getInstance().getMainActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
							new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}
			});
			mBarView.addView(mCancelBtn);
		}
		mCancelBtn.setVisibility(View.VISIBLE);
	}
}
