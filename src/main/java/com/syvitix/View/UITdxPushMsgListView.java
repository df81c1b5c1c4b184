/*
 * Loads the pushed-message list once, when the view is built, and shows it in a ListView. The
 * receiver copies the answer's rows into mMsgList as id, time, title and text arrays, and the
 * adapter reads that list for its count and rows, so OnMsgList must follow any change to it. A tap
 * on a row passes that row's id under "msgzx_msgid", the key UIPushMsgContView reads to fetch the
 * message.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxSetListItem;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;

import java.util.ArrayList;

/**
 * The pushed messages of the phone account logged in to the message service (those for
 * everybody when none is), newest first, from the message service; a tap opens the message
 * (UIPushMsgContView, 0x2f1c0000).
 */
public class UITdxPushMsgListView extends UIViewBase
{
	public static final int UIPUSHMSGCONTVIEW = 0x2f1c0000;

	/**
	 * A message: id, time, title, text.
	 */
	protected ArrayList<String[]> mMsgList = new ArrayList<String[]>();
	private ListView mListView;
	private BaseAdapter mAdapter;

	public UITdxPushMsgListView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "推送消息";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		SetShowView(CreateMsgView(context));
		GetShowView().setBackgroundColor(tdxAppFuncs.getInstance().GetXtColorSet("HQ_BACKCOLOR"));

		tdxTxInterface receiver = new tdxTxInterface()
		{
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
					String szSendMark, JIXCommon theJIXComm)
			{
				if (nErrFlag != 0 || theJIXComm.GetReturnNo() != 0)
				{
					ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT(nErrFlag != 0 ? szResult : theJIXComm.GetErrmsg()));
					return;
				}
				// Cleared before filling so a later answer replaces the list rather than adding to
				// it; an error answer returns earlier and leaves the shown list as it was.
				mMsgList.clear();
				// Answer lines are numbered from 1 to GetTotalReturn; MoveToLine selects the line
				// that GetItemValueFromKey then reads.
				for (int i = 1; i <= theJIXComm.GetTotalReturn(); i++)
				{
					theJIXComm.MoveToLine(i);
					mMsgList.add(new String[] { theJIXComm.GetItemValueFromKey("ID"), theJIXComm.GetItemValueFromKey("TIME"),
							tdxAppFuncs.getInstance().ConvertJT2FT(theJIXComm.GetItemValueFromKey("TITLE")),
							tdxAppFuncs.getInstance().ConvertJT2FT(theJIXComm.GetItemValueFromKey("TEXT")) });
				}
				OnMsgList();
			}
		};
		MsgServiceManager msgService = tdxAppFuncs.getInstance().GetMsgServiceManager();
		// GetYhtZhInfo is checked for null before its phone is read; without a login or account
		// info an empty phone is sent.
		String szPhone = msgService.IsLoginOk() && msgService.GetYhtZhInfo() != null ? msgService.GetYhtZhInfo().mszYhtPhone : "";
		// A return other than 1 means the ask was not sent; only a toast follows, the list stays
		// empty and there is no retry.
		if (msgService.GetMsgList("SM_UITDXPUSHMSGLISTVIEW_GETMSGLIST", szPhone, msgService.GenReqObjID(receiver)) != 1)
			ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("未连接消息服务"));
		return GetShowView();
	}

	/**
	 * The view that shows the messages: a list of their titles and times.
	 */
	protected View CreateMsgView(Context context)
	{
		mListView = new ListView(context);
		mAdapter = new BaseAdapter()
		{
			public int getCount()
			{
				return mMsgList.size();
			}

			public Object getItem(int position)
			{
				return mMsgList.get(position);
			}

			public long getItemId(int position)
			{
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent)
			{
				// The row shows the title (index 2) with the time (index 1) aligned right; the
				// text at index 3 is not shown in the list.
				tdxSetListItem listItem = new tdxSetListItem(mContext, position);
				listItem.SetSubTitleGravity(Gravity.RIGHT);
				listItem.SetTitle(mMsgList.get(position)[2]);
				listItem.SetSubTitle(mMsgList.get(position)[1]);
				listItem.SetShowLeft(false);
				return listItem.GetShowView();
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Bundle bundle = new Bundle();
				// Index 0 of the row's array is the message id.
				bundle.putString("msgzx_msgid", mMsgList.get(position)[0]);
				tdxAppFuncs.getInstance().OpenMainView(UIPUSHMSGCONTVIEW, 2, bundle);
			}
		});
		return mListView;
	}

	/**
	 * The messages have come.
	 */
	protected void OnMsgList()
	{
		// Redraws the rows from mMsgList; the receiver calls it after each successful refill.
		mAdapter.notifyDataSetChanged();
	}
}
