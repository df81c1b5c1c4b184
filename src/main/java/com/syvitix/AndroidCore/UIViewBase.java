package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.toolbar.UITopBar;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A screen of the app: a plain object whose Android view is GetShowView().
 */
public class UIViewBase implements ITdxUIViewBase
{
	public static final int TDXMSG_MSGDIALOG_PRESSOK = 1342177297;
	public static final int TDXMSG_MSGDIALOG_PRESSCANCEL = 1342177302;

	public int mViewType = 0;
	protected Handler mHandler;
	protected Context mContext;
	protected App myApp;
	protected int nNativeViewPtr = 0;
	protected String mNativeClass = "";
	protected String mPhoneTobBarTxt = "";
	protected int mPhoneTopbarType = 0;
	protected String mTopBarClass = "";
	protected boolean mbViewNeedSendClientOperaInfo = true;
	protected ITdxAppCoreInterface mAppCoreInterface;
	protected ArrayList<UIViewBase> mChildViewList = new ArrayList<UIViewBase>();
	protected ArrayList<baseContrlView> mControlList = new ArrayList<baseContrlView>();
	protected SparseArray<baseContrlView> mControlMap = new SparseArray<baseContrlView>();
	protected tdxItemInfo mTdxBaseItemInfo;
	protected tdxOemListener mOemListener;
	protected boolean mbTopViewFlag = false;
	protected boolean mViewActivityFlag = false;
	protected boolean mbUseZdyTitle = false;
	protected boolean mbViewExitFlag = false;
	protected String mstrBeFrom = "";
	protected Bundle mBundle;
	protected UIViewBase mOwnerViewBase;
	private boolean mbNotSetPhoneTopBarTxt = false;
	private int mViewActiveFlag = 0;
	private ViewActiveListener mViewActiveListener;
	private View mShowView;
	private int mId = 0;

	/**
	 * Told when the view becomes active, with the flag given to SetViewActiveListenerFlag.
	 */
	public interface ViewActiveListener
	{
		void onViewActivity(int nFlag);
	}

	public UIViewBase(Context context)
	{
		mContext = context;
		if (context != null && context.getApplicationContext() instanceof App)
			myApp = (App) context.getApplicationContext();
		mAppCoreInterface = tdxAppFuncs.getAppCoreInInstance();
	}

	/**
	 * Builds the view; subclasses call it first. The native peer of mNativeClass is the
	 * engine's and is not built here, so nNativeViewPtr stays 0.
	 */
	public View InitView(Handler handler, Context context)
	{
		mHandler = handler;
		mContext = context;
		return mShowView;
	}

	public void SetShowView(View view)
	{
		mShowView = view;
	}

	public View GetShowView()
	{
		return mShowView;
	}

	public void setBundleData(Bundle bundle)
	{
		mBundle = bundle;
		if (bundle != null && bundle.getString("tdxItemInfo") != null && tdxAppFuncs.getInstance() != null)
		{
			tdxItemInfo itemInfo = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(bundle.getString("tdxItemInfo"));
			if (itemInfo != null)
				mTdxBaseItemInfo = itemInfo;
		}
	}

	public void ReLoadBundeData(Bundle bundle)
	{
		setBundleData(bundle);
	}

	public void SetWtData(Bundle bundle)
	{
	}

	public tdxItemInfo GetBaseItemInfo()
	{
		return mTdxBaseItemInfo;
	}

	public boolean IsHaveTopBar()
	{
		return true;
	}

	public UITopBar GetUITopBar()
	{
		UIViewManage viewManage = tdxAppFuncs.getInstance().GetViewManage();
		return viewManage == null ? null : viewManage.GetTopBar();
	}

	public void SetTopBarType(int nType)
	{
		mPhoneTopbarType = nType;
	}

	public void SetNotSetPhoneTopBarTxtFlag()
	{
		mbNotSetPhoneTopBarTxt = true;
	}

	/**
	 * Puts the view's title in the top bar, unless the view is a child told not to.
	 */
	public int SetTopbarText()
	{
		UITopBar topBar = GetUITopBar();
		if (mbNotSetPhoneTopBarTxt || topBar == null)
			return 0;
		topBar.SetToolBarText(tdxAppFuncs.getInstance().ConvertJT2FT(mPhoneTobBarTxt));
		return 1;
	}

	public void tdxActivity()
	{
		tdxActivity(true);
	}

	public void tdxActivity(boolean bSetTopBar)
	{
		mViewActivityFlag = true;
		if (bSetTopBar && tdxAppFuncs.getInstance().GetViewManage() != null
				&& tdxAppFuncs.getInstance().GetViewManage().GetCurView() == this)
			SetTopbarText();
		if (mViewActiveListener != null)
			mViewActiveListener.onViewActivity(mViewActiveFlag);
	}

	public void tdxUnActivity()
	{
		mViewActivityFlag = false;
	}

	public void tdxReActivity()
	{
	}

	public void tdxReStartActivity()
	{
	}

	public void InitState()
	{
	}

	public void onHqRefresh()
	{
		for (UIViewBase child : new ArrayList<UIViewBase>(mChildViewList))
			child.onHqRefresh();
	}

	public void ExitView()
	{
		for (UIViewBase child : new ArrayList<UIViewBase>(mChildViewList))
			child.ExitView();
		mbViewExitFlag = true;
		mViewActivityFlag = false;
	}

	public void vitualExitView()
	{
		ExitView();
	}

	public void SetViewActiveListenerFlag(int nFlag)
	{
		mViewActiveFlag = nFlag;
	}

	public void SetOnViewActiveListener(ViewActiveListener l)
	{
		mViewActiveListener = l;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	public int onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return 0;
	}

	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		return 0;
	}

	protected void OnFlingGesture(int nDirect)
	{
	}

	/**
	 * A menu entry pushed by the view's native peer; a menu view keeps it.
	 */
	public void addMenuItem(String szResFile, int nClickId, String szName, int nIsCatalog,
			int nIsFullScreen, int nUpdateFlag, int nTabNo, int nExpandFlag, int nGroupId)
	{
	}

	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		return 0;
	}

	/**
	 * Delivers a message to this view: slot 0 holds n1 and slot 1 holds n2.
	 */
	public void SendNotify(int nMsgId, int n1, int n2, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(n1));
		param.setTdxParam(1, tdxParam.PT_NUM, String.valueOf(n2));
		onNotify(nMsgId, param, nCtrlPtr);
	}

	public void SendNotify(int nMsgId, int n1, String sz2, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(n1));
		param.setTdxParam(1, tdxParam.PT_STRING, sz2);
		onNotify(nMsgId, param, nCtrlPtr);
	}

	public void SendNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		onNotify(nMsgId, param, nCtrlPtr);
	}

	/**
	 * A message for the native peer; there is none to take it.
	 */
	public int OnViewNotify(int nMsgId, tdxParam param)
	{
		return 0;
	}

	/**
	 * A message from the parent view: the base hands it to every child.
	 */
	public int OnParentNotify(Message msg)
	{
		for (UIViewBase child : new ArrayList<UIViewBase>(mChildViewList))
			child.OnParentNotify(msg);
		return 0;
	}

	public void SendParentNotify(Message msg)
	{
		if (mOwnerViewBase != null)
			mOwnerViewBase.OnParentNotify(msg);
	}

	public void SendParentNotify(int nMsgId)
	{
		SendParentNotify(nMsgId, 0, 0, null);
	}

	public void SendParentNotify(int nMsgId, int nArg1, int nArg2, String szObj)
	{
		Message msg = Message.obtain();
		msg.what = nMsgId;
		msg.arg1 = nArg1;
		msg.arg2 = nArg2;
		msg.obj = szObj;
		SendParentNotify(msg);
	}

	public void SetOwnerViewBase(UIViewBase owner)
	{
		mOwnerViewBase = owner;
	}

	public void RegistChildView(UIViewBase child)
	{
		if (!mChildViewList.contains(child))
			mChildViewList.add(child);
		child.SetOwnerViewBase(this);
	}

	public void RemoveChildView(UIViewBase child)
	{
		mChildViewList.remove(child);
	}

	public void AddBaseControlView(baseContrlView control)
	{
		if (!mControlList.contains(control))
			mControlList.add(control);
		mControlMap.put(control.GetCtrlPtr(), control);
	}

	public void SetScrollInfo(String szJsonInfo)
	{
	}

	public void SetScrollInfo(int nHqCtrlPtr, int nRow)
	{
	}

	public void SetExtraSubView(View view, int nHeight, String szCode, int nSetcode)
	{
	}

	/**
	 * A callback message ({"MSGTYPE":..,"PARAM0":..}) for this view.
	 */
	public int SendCallBackMsg(JSONObject msgObj)
	{
		return onCallBackMsgNotify(msgObj);
	}

	protected int onCallBackMsgNotify(JSONObject msgObj)
	{
		return 0;
	}

	protected String GetCientOperaInfoParam()
	{
		return "";
	}

	protected String GetCientOperaInfoOtherParam()
	{
		return "";
	}

	/**
	 * The view that scrolls the view's content (a web page's WebView), or null.
	 */
	public View GetScrollView()
	{
		return null;
	}

	/**
	 * The answer to a call of a web page of the view (its id, the call's id and function, the
	 * result, the page's callback); 0.
	 */
	public int JsTpAns(int nWebId, String szID, int nResult, String szName, String szCont, String szCallBack)
	{
		return 0;
	}

	public void ToastTs(String szText)
	{
		Toast.makeText(mContext, szText, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A message box; OK and Cancel come back to onNotify as TDXMSG_MSGDIALOG_PRESSOK and
	 * TDXMSG_MSGDIALOG_PRESSCANCEL with the dialog id in slot 0. A null button is not shown.
	 */
	public void OpenDialog(int nDialogId, String szTitle, String szText, String szOk, String szCancel)
	{
		UIDialogBase dialog = new UIDialogBase(mContext);
		dialog.SetMsgDialogInfo(this, nDialogId, szTitle, szText, szOk, szCancel);
		dialog.ShowDialog();
	}

	/**
	 * A message box of a given text colour and size; -1 keeps the default.
	 */
	public void OpenDialogEx(int nDialogId, String szTitle, String szText, String szOk, String szCancel,
			int nStyle, int nTxtColor, int nX, int nY, int nWidth, int nHeight, float fScale)
	{
		UIDialogBase dialog = new UIDialogBase(mContext);
		dialog.SetMsgDialogInfo(this, nDialogId, szTitle, szText, szOk, szCancel);
		if (nTxtColor != -1)
			dialog.SetTextColor(nTxtColor);
		dialog.ShowDialog();
		if (nWidth > 0 && nHeight > 0)
			dialog.SetDialogSize((int) (nWidth * fScale), (int) (nHeight * fScale));
	}

	public void setId(int nId)
	{
		mId = nId;
	}

	public int getId()
	{
		return mId;
	}
}
