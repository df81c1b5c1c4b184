/*
 * Shows a message list that starts from up to eight entries cached in SharedPreferences and is
 * then filled page by page from a socket server. SendMsg starts a thread that writes a request.
 * mRunnable then polls the input until a whole reply has arrived and posts TDXMSG_DYCYMSG to
 * mHandler. DoMsgDYCY reads that reply and hands it to AnalyseSMSPacket, which appends records,
 * moves the START cursor and decides whether more pages may be asked for. mBStopReq allows one
 * request at a time, the first parsed reply replaces the list and rewrites the cache, and clicked
 * ids are kept in a preference string that greys those rows.
 */
package com.syvitix.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxSetListItem;
import com.teng.util.KUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONObject;

public class UIMsgView extends UIViewBase {
	public static final int TDXMSG_DYCYCS = 1;
	private static final int MAX_NUM = 8;
	private static final String DYCY_MSG = "DYCY_MSG";
	private static final String MSG_NUM = "MSG_NUM";
	private static final String MSG_ID = "MSG_ID";
	private static final String MSG_SAVENUM = "MSG_SAVENUM";
	private static final String MSG_SAVEID = "MSG_SAVEID";
	private static final String MSG_TIME = "MSG_TIME";
	private static final String MSG_TITLE = "MSG_TITLE";
	private static final String MSG_CONTENT = "MSG_CONTENT";
	/**
	 * Header size of both the request and the reply; the reply's first two bytes give the body
	 * length that follows.
	 */
	private static final int HEADLEN = 6;
	private Socket mSocket = null;
	private Thread mThread = null;
	private BufferedOutputStream mBos;
	private BufferedInputStream mBis;
	/**
	 * Body length of the current reply, taken from its header by mRunnable; DoMsgDYCY sizes its
	 * read buffer from it.
	 */
	private int mReadLen = 0;
	/**
	 * Time of the last record parsed, sent as the START field so the next request continues after
	 * the records already shown; empty until the first reply.
	 */
	private String START = "";
	private boolean mBStopReq = false;
	/**
	 * True until the first reply is parsed; that reply replaces the cached entries instead of
	 * being appended to them.
	 */
	private boolean mBFirstReq = true;
	/**
	 * Set by ExitView to end mRunnable's polling loop.
	 */
	private boolean mBExitRun = false;
	private ArrayList<MsgItemInfo> mSetItemList;
	private ListView mListView = null;
	SetMsgListAdapter mAdapter = null;
	private Context mContext = null;

	/**
	 * One list row: id, title, time shown as the subtitle, and body text shown on click.
	 */
	private class MsgItemInfo {
		public String mId;
		public String mszTitle;
		public String mszSubTitle;
		public String mszText;
		public int mColor = myApp.GetXtColorSet("Grid_Other_Color");

		public MsgItemInfo(String nId, String szTitle, String szSubTitle, String szText) {
			mId = nId;
			mszTitle = szTitle;
			mszSubTitle = szSubTitle;
			mszText = szText;

			SharedPreferences sharedPrefs = mContext.getSharedPreferences(DYCY_MSG,
					mContext.MODE_PRIVATE);
			String strIDArr = sharedPrefs.getString(MSG_ID, "");
			// Rows whose id occurs anywhere in the stored read-id string start grey instead of in
			// the grid colour.
			if (strIDArr.lastIndexOf(mId) != -1) {
				mColor = 0xFF444444; 
			}
		}
	}

	private class SetMsgListAdapter extends BaseAdapter {

		public int getCount() {
			return mSetItemList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds a fresh row view on each call, with the time right-aligned under the title.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			MsgItemInfo ItemInfo = mSetItemList.get(position);
			tdxSetListItem ListItem = new tdxSetListItem(mContext, position);
			if (ItemInfo != null) {
				ListItem.setTextColor(ItemInfo.mColor);
				ListItem.SetSubTitleGravity(Gravity.RIGHT);
				ListItem.SetSubTitleHeight(40);
				ListItem.SetTitle(ItemInfo.mszTitle);
				ListItem.SetSubTitle(ItemInfo.mszSubTitle);
				ListItem.SetShowLeft(false);
			}
			return ListItem.GetShowView();
		}
	}

	public UIMsgView(Context context) {

		super(context);

		mNativeClass = "CUIMsgView"; 
		mPhoneTobBarTxt = "消息中心"; 
		mPhoneTopbarType = 15;

		mContext = context;

		mAdapter = new SetMsgListAdapter();

		mSetItemList = new ArrayList<UIMsgView.MsgItemInfo>();

		SharedPreferences sharedPrefs = mContext.getSharedPreferences(DYCY_MSG,
				mContext.MODE_PRIVATE);

		int nSaveNum = sharedPrefs.getInt(MSG_SAVENUM, 0);

		// Restores at most MAX_NUM cached entries: with MSG_SAVENUM of 5, indices 0 to 4 are read.
		for (int i = 0; i < MAX_NUM; ++i) {
			if (i < nSaveNum) {
				String strID = sharedPrefs.getString(MSG_SAVEID+i, "");
				String strTitle = sharedPrefs.getString(MSG_TITLE+i, "");
				String strTime = sharedPrefs.getString(MSG_TIME+i, "");
				String strText = sharedPrefs.getString(MSG_CONTENT+i, "");

				mSetItemList.add(new MsgItemInfo(strID, strTitle, strTime, strText));
			}
		}

		mListView = new ListView(context);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DoListClick(position);
			}
		});

		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Coming to rest at the last row or at the top asks for another page; if both
				// hold, the second call returns at once because the first has already set
				// mBStopReq.
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					if (mListView.getLastVisiblePosition() == (mListView
							.getCount() - 1)) {
						SendMsg();
					}
					if (mListView.getFirstVisiblePosition() == 0){
						SendMsg();
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Marks the clicked message read and shows its full text in a dialog. An unseen id is put in
	 * front of the '+'-joined id string and the count is raised. Once the stored count is above
	 * 50, the same commit clears both instead, since the later puts on those keys win: with a
	 * count of 51, clicking an unread item leaves MSG_ID empty and MSG_NUM at 0.
	 */
	public void DoListClick(int index) {
		MsgItemInfo ItemInfo = mSetItemList.get(index);
		String strID = ItemInfo.mId;
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(DYCY_MSG,
				mContext.MODE_PRIVATE);
		String strIDArr = sharedPrefs.getString(MSG_ID, "");
		int nNum = sharedPrefs.getInt(MSG_NUM, 0);
		int nValue = strIDArr.lastIndexOf(strID);
		if (nValue < 0) {
			Editor editor = sharedPrefs.edit();
			editor.putString(MSG_ID, strID+"+"+strIDArr);
			editor.putInt(MSG_NUM, nNum + 1);
			if (50 < nNum) {
				editor.putString(MSG_ID, "");
				editor.putInt(MSG_NUM, 0);
			}
			editor.commit();
		}

		// The row greys even when the id string was just cleared, so it stays grey until the list
		// is rebuilt.
		ItemInfo.mColor = 0xFF444444;
		OpenDialogEx(0, "详细内容", ItemInfo.mszText, "确定", null, -1, 0xFF000000,
				-1, -1, myApp.GetWidth(), myApp.GetHeight(), 1.0f);
		mAdapter.notifyDataSetChanged();
	}

	public View InitView(Handler handler, Context context) {

		super.InitView(handler, context);

		mHandler = handler;

		LinearLayout showView = new LinearLayout(context);
		SetShowView(showView);

		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		showView.addView(mListView, LP_FF);

		// Asks for the first page as soon as the view is built.
		SendMsg();

		showView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

		return showView;

	}

	public void SendMsg() {

		// Stops at 48 rows (six pages of MAX_NUM) or while mBStopReq is set.
		if (MAX_NUM * 6 <= mListView.getCount() || mBStopReq) {
			return;
		}

		// Set before connecting. A failed connection or a reply that times out clears it, and so
		// does AnalyseSMSPacket when a full page of MAX_NUM records comes back.
		mBStopReq = true;

		// Android refuses a socket on the UI thread: the request goes out on a thread of its own.
		new Thread(new Runnable() {
			public void run() {
				SendReq();
			}
		}).start();
	}

	/**
	 * Opens the socket to the configured MsgServer address, writes one request and starts
	 * mRunnable to wait for the reply. The request is a six-byte header, made of the body length
	 * from KUtils.short2Bytes and four fixed bytes, followed by PHONE, START and LIMITS, each
	 * ending in a zero byte.
	 */
	private void SendReq() {
		String PHONE = "";
		String LIMITS = "8";

		try {
			mSocket = new Socket(com.syvitix.AndroidCore.tdxAppFuncs.getInstance().GetQsCfgString("MsgServer", "IP", "203.0.113.10"), 29890);
			mBos = new BufferedOutputStream(mSocket.getOutputStream());
			mBis = new BufferedInputStream(mSocket.getInputStream());

			// Counts the characters of the three fields plus their three terminators: with PHONE
			// and START empty and LIMITS "8", the length is 4.
			short nBodyLen = (short) (PHONE.length() + START.length()
					+ LIMITS.length() + 3);

			int nPos = 0;

			byte[] btSend = new byte[100];
			byte[] bs = KUtils.short2Bytes(nBodyLen);
			for (byte b : bs) {
				btSend[nPos++] = b;
			}

			btSend[nPos++] = 0;
			btSend[nPos++] = 0;
			btSend[nPos++] = 6;
			btSend[nPos++] = 5;

			byte[] btBodyData = KUtils.stringToBytes(PHONE);
			for (byte b : btBodyData) {
				btSend[nPos++] = b;
			}
			btSend[nPos++] = 0;

			btBodyData = KUtils.stringToBytes(START);
			for (byte b : btBodyData) {
				btSend[nPos++] = b;
			}
			btSend[nPos++] = 0;

			btBodyData = KUtils.stringToBytes(LIMITS);
			for (byte b : btBodyData) {
				btSend[nPos++] = b;
			}
			btSend[nPos++] = 0;

			mBos.write(btSend, 0, nPos);
			mBos.flush();

			// Reading runs on a further thread, so this thread ends once the request is sent.
			mThread = new Thread(mRunnable);
			mThread.start();

		} catch (UnknownHostException e) {
			e.printStackTrace();
			mBStopReq = false;
		} catch (IOException e) {
			e.printStackTrace();
			mBStopReq = false;
		}
	}

	/**
	 * Polls available() without blocking until the reply is in full, then posts TDXMSG_DYCYMSG to
	 * mHandler and leaves the body unread in mBis. It first waits for six bytes and reads the
	 * header. If the rest has already arrived it signals at once; otherwise later passes wait
	 * until available() equals the body length.
	 */
	public Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			long nSartTime = System.nanoTime();
			byte[] clsReadBuff;
			mReadLen = 0;
			int nSize = 0;
			int nReadLen = 0;
			int nReadHead  = 0;
			while (!mBExitRun) {
				// give up after 5 seconds without a complete reply
				if (5000 < (Math.abs(System.nanoTime() - nSartTime) / 1000000)) {
					try {
						Message msg = new Message();
						msg.what = HandleMessage.TDXMSG_DYCYMSG;
						// arg1 set to TDXMSG_DYCYCS marks this message as the timeout case, unlike
						// the success messages below, which leave arg1 unset.
						msg.arg1 = TDXMSG_DYCYCS;
						mHandler.sendMessage(msg);
						mBStopReq = false;
						mBos.close();
						mBis.close();
						mSocket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}

				try {
					nSize = mBis.available();

					if (HEADLEN <= nSize && 0 == nReadHead) {
						clsReadBuff = new byte[HEADLEN];
						nReadLen = mBis.read(clsReadBuff);
						nReadHead = nReadLen;
						if (nReadLen == HEADLEN) {
							mReadLen = KUtils.bytes2Short(clsReadBuff, 0);

							// The body is not all here yet; nReadHead is now set, so later passes
							// take the else branch.
							if (mReadLen != nSize - HEADLEN)
								continue;

							Message msg = new Message();
							msg.what = HandleMessage.TDXMSG_DYCYMSG;
							mHandler.sendMessage(msg);
						}
					} else {
						if (nSize == mReadLen && 0 < mReadLen) {
							Message msg = new Message();
							msg.what = HandleMessage.TDXMSG_DYCYMSG;
							mHandler.sendMessage(msg);
						} else {
							continue;
						}
					}

				} catch (UnknownHostException e) {
					e.printStackTrace();
					continue;
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}
				// Reached only after a signal has been posted.
				break;
			}
		}
	};

	/**
	 * Reads the pending body into a buffer of mReadLen bytes, parses it and closes the connection.
	 * AnalyseSMSPacket gets the count actually read, so a short read parses fewer bytes.
	 */
	public void DoMsgDYCY() {
		byte[] clsReadBuff = new byte[Math.max(mReadLen, 0)];

		try {
			int nRead = mBis.read(clsReadBuff);

			AnalyseSMSPacket(clsReadBuff, nRead);

			mBos.close();
			mBis.close();
			mSocket.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses one reply: a two-byte record count followed by text made of zero-terminated fields.
	 * Fewer than two bytes leaves the list unchanged.
	 */
	public void AnalyseSMSPacket(byte[] bReadBuf, int len) {

		if (2 > len)
			return;

		if (mBFirstReq)
			mSetItemList.clear();

		int nOffset = 0;

		int nRendnum = KUtils.bytes2Short(bReadBuf, nOffset);
		// Only a full page allows another request: a count of 8 clears mBStopReq, while a count of
		// 5 keeps it set, so scrolling asks for nothing more.
		if (nRendnum != MAX_NUM) {
			mBStopReq = true;
		} else {
			mBStopReq = false;
		}

		String strData = KUtils.bytesToString(bReadBuf, 2, len-2);

		int nMax = 0;
		// Caps parsing at MAX_NUM records even if the count is larger.
		if (MAX_NUM < nRendnum) {
			nMax = MAX_NUM;
		} else {
			nMax = nRendnum;
		}

		// each record: time, id, phone, JSON body, type; fields end with '\0'
		for (int i = 0; i < nMax; i++) {

			// A missing terminator in any field ends parsing, and that partial record is not
			// added.
			int nPosStr = strData.indexOf(0, nOffset);
			if (nPosStr < 0)
				break;
			String strTime = strData.substring(nOffset, nPosStr);
			nOffset = nPosStr + 1;

			nPosStr = strData.indexOf(0, nOffset);
			if (nPosStr < 0)
				break;
			String strID = strData.substring(nOffset, nPosStr);
			nOffset = nPosStr + 1;

			nPosStr = strData.indexOf(0, nOffset);
			if (nPosStr < 0)
				break;
			String strPhone = strData.substring(nOffset, nPosStr);
			nOffset = nPosStr + 1;

			nPosStr = strData.indexOf(0, nOffset);
			if (nPosStr < 0)
				break;
			String strTemp = strData.substring(nOffset, nPosStr);

			String strTitle = AnalysisJS("_title", strTemp);
			String strText  = AnalysisJS("_text", strTemp);

			nOffset = nPosStr + 1;

			nPosStr = strData.indexOf(0, nOffset);
			if (nPosStr < 0)
				break;
			String strType = strData.substring(nOffset, nPosStr);
			nOffset = nPosStr + 1;

			// The last parsed record's time becomes the cursor for the next request.
			START = strTime;

			mSetItemList.add(new MsgItemInfo(strID, strTitle, strTime, strText));
		}

		// Only the first reply is cached, so the saved entries are that page, at most MAX_NUM
		// long, and MSG_SAVENUM ends as the number written.
		if (mBFirstReq) {

			SharedPreferences sharedPrefs = mContext.getSharedPreferences(
					DYCY_MSG, mContext.MODE_PRIVATE);

			Editor editor = sharedPrefs.edit();

			int nSaveNum = 0;

			for (int i = 0; i < MAX_NUM && i < mSetItemList.size(); ++i) {

				MsgItemInfo ItemInfo = mSetItemList.get(i);

				if(ItemInfo != null) {

					editor.putString(MSG_TIME + i, ItemInfo.mszSubTitle);
					editor.putString(MSG_TITLE + i, ItemInfo.mszTitle);
					editor.putString(MSG_CONTENT + i, ItemInfo.mszText);
					editor.putString(MSG_SAVEID+i, ItemInfo.mId);

					nSaveNum++;
					editor.putInt(MSG_SAVENUM, nSaveNum);
				}
			}
			editor.commit();
		}

		mBFirstReq = false;
		mAdapter.notifyDataSetChanged();
		mListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the named string field of the JSON text, or the fixed error text if parsing fails or
	 * the field is absent.
	 */
	public String AnalysisJS(String target, String jsSource) {

		JSONObject json;
		String s = "解析错误.";

		try {
			json = new JSONObject(jsSource);
			s = json.getString(target);
		} catch (Exception e) {

		}
		return s;
	}

	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Setting mBExitRun ends mRunnable's loop on its next pass.
	 */
	public void ExitView() {
		mBExitRun = true;
		super.ExitView();
	}
}
