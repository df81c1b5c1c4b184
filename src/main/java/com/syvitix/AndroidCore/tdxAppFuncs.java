package com.syvitix.AndroidCore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.FloatDragView;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The app core: the main activity, screen metrics, the modules, the configuration, the view
 * and layout managers, and the handler of the Java messages of the core.
 */
public class tdxAppFuncs implements ITdxAppCoreInterface
{
	public static final int TDXMSG_OPENVIEW = 0x50000001;
	public static final int TDXMSG_EXITAPP = 1342177330;
	public static final String NOPROCESS = "#NoProcess#";
	public static final int TDXMSG_DYCYMSG = 0x50000083;

	private static tdxAppFuncs mInstance;
	private int mLevel2Login = 0;

	private Activity mMainActivity;
	private tdxAndroidCore mTdxAndroidCore;
	private tdxSdkInitOverListener mInitOverListener;
	private ArrayList<tdxModuleInterface> mModuleList = new ArrayList<tdxModuleInterface>();
	private LinkedHashMap<String, tdxModuleInterface> mModuleMap = new LinkedHashMap<String, tdxModuleInterface>();
	private Handler mHandler;
	private RootView mRootView;
	private tdxReceiver mNetReceiver;
	private Context mNetReceiverContext;
	private UIViewManage mViewManage;
	private UILayoutManage mLayoutManage;
	private tdxFrameCfg mFrameCfg;
	private String mUserDataPath = "";
	private int mWidth = 480;
	private int mHeight = 800;
	private int mDevDpi = 160;
	private boolean mbPortrait = true;
	private float mTextSizeRate = 1.0f;

	public static tdxAppFuncs getInstance()
	{
		if (mInstance == null)
			mInstance = new tdxAppFuncs();
		return mInstance;
	}

	public static ITdxAppCoreInterface getAppCoreInInstance()
	{
		return getInstance();
	}

	/**
	 * The main activity and its screen metrics.
	 */
	public void SetMainActivity(Activity activity)
	{
		mMainActivity = activity;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		mDevDpi = dm.densityDpi;
	}

	@Override
	public Activity getMainActivity()
	{
		return mMainActivity;
	}

	@Override
	public ITdxAppCoreInterface InitTDXSdk(Context context, int nMainVer, int nMinVer, int nPriVer,
			int nSDKMode, boolean bTdxDebugMode, tdxSdkInitOverListener l)
	{
		mInitOverListener = l;
		mTdxAndroidCore = new tdxAndroidCore(context, nMainVer, nMinVer, nPriVer, nSDKMode,
				bTdxDebugMode);
		return this;
	}

	@Override
	public void ExitTDXSdk()
	{
		if (mTdxAndroidCore == null)
			return;
		mTdxAndroidCore.OnDestroy();
		mTdxAndroidCore.Exit();
		mLevel2Login = 0;
		for (tdxModuleInterface module : mModuleList)
			module.tdxModuleExit(mMainActivity);
		mModuleList.clear();
		mModuleMap.clear();
		tdxProcessHq.ExitInstance();
		FloatDragView.releaseFloatDragView();
		if (mNetReceiver != null)
		{
			mNetReceiverContext.unregisterReceiver(mNetReceiver);
			mNetReceiver = null;
		}
		mTdxAndroidCore = null;
		mRootView = null;
		mAppRunStat = 0;
		mMsgServiceManager = null;
		mViewManage = null;
		mLayoutManage = null;
		mHandler = null;
	}

	@Override
	public tdxTxInterfaceV2 GetTxHandler()
	{
		return tdxTx.mtdxTxEngine;
	}

	public tdxAndroidCore GetTdxAndroidCore()
	{
		return mTdxAndroidCore;
	}

	public void AddTDXMoudleInterface(Context context, tdxModuleInterface module)
	{
		if (!mModuleList.contains(module))
			mModuleList.add(module);
		module.tdxModuleInit(this, context);
	}

	public void RegiterModuleInterface(String szKey, tdxModuleInterface module)
	{
		mModuleMap.put(szKey, module);
	}

	public tdxModuleInterface QueryTdxModuleInterface(String szKey)
	{
		return mModuleMap.get(szKey);
	}

	@Override
	public tdxModuleInterface FindModuleInterfaceByName(String szName)
	{
		return QueryTdxModuleInterface(szName);
	}

	/**
	 * Hands the action to each module until one does not answer "#NoProcess#"; its answer.
	 */
	public String SetModuleActions(String szKey, String szParam, Object objParam)
	{
		tdxModuleInterface.tdxActionResultListener l = null;
		if (objParam instanceof tdxModuleInterface.tdxActionResultListener)
			l = (tdxModuleInterface.tdxActionResultListener) objParam;
		for (tdxModuleInterface module : new ArrayList<tdxModuleInterface>(mModuleList))
		{
			String szRet = module.tdxSetModuleActions(mMainActivity, szKey, szParam, objParam, l);
			if (szRet == null || !szRet.equals(NOPROCESS))
				return szRet;
		}
		return NOPROCESS;
	}

	/**
	 * The configuration is in the user dir: load it, build the layout and view managers, show
	 * and show the main layout; the core then tells the modules "CopyFileFinish".
	 */
	public void onCopyFileFinish()
	{
		try
		{
			mFrameCfg = new tdxFrameCfg(mUserDataPath + "syscfg/UIConfig.xml");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		LoadUserCfg();
		mLayoutManage = new UILayoutManage(mMainActivity);
		UITopBar topBar = new UITopBar(mMainActivity);
		UIBottomBar bottomBar = new UIBottomBar(mMainActivity, mFrameCfg.GetMainBarItems());
		mViewManage = new UIViewManage(mMainActivity, topBar, bottomBar);
		mLayoutManage.SetTopBar(topBar.GetTopBarView());
		mLayoutManage.SetBottomBar(bottomBar.GetBottomBarView());
		mMainActivity.setContentView(mLayoutManage.GetMainLayout());
		if (mRadioWebManager == null)
			mRadioWebManager = new tdxRadioWebManager(mMainActivity.getApplicationContext(), this);
		if (mInitOverListener != null)
			mInitOverListener.onInitOver(0);
		mAppRunStat = 2;
		GetMsgServiceManager().Connect();
	}

	/**
	 * A setting the user chose in a settings dialog: kept in SharedPreferences "tdxUserCfg"
	 * ("<section>/<key>") and laid over the shipped configuration now and at each start.
	 */
	public void SetUserCfg(String szSection, String szKey, String szValue)
	{
		mMainActivity.getSharedPreferences("tdxUserCfg", 0).edit().putString(szSection + "/" + szKey, szValue).apply();
		mFrameCfg.SetCfgString(szSection, szKey, szValue);
	}

	/**
	 * Lays the user's settings over the configuration just read and takes the colour set and
	 * the text size they name.
	 */
	private void LoadUserCfg()
	{
		for (java.util.Map.Entry<String, ?> e : mMainActivity.getSharedPreferences("tdxUserCfg", 0).getAll().entrySet())
			mFrameCfg.SetCfgString(e.getKey().substring(0, e.getKey().indexOf('/')), e.getKey().substring(e.getKey().indexOf('/') + 1),
					String.valueOf(e.getValue()));
		tdxColorSetV2.getInstance().SetColorSetName(GetQsCfgString("Frame", "COLORSET", ""));
		SetTextSizeRate(Float.parseFloat(GetQsCfgString("Frame", "TEXTSIZERATE", "1")));
	}

	public void RestartApp(Context context)
	{
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		if (intent != null)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
		if (mMainActivity != null)
			mMainActivity.finish();
	}

	public tdxAppFuncs GetTdxMsgHandleObserver()
	{
		return this;
	}

	/**
	 * The Java messages of the core handler: open a view, exit the app, back, leave the trade.
	 */
	public boolean NotifyActivityMsgHandle(Message msg)
	{
		switch (msg.what)
		{
		case TDXMSG_OPENVIEW:
			return mViewManage != null && mViewManage.OpenView(msg);
		case TDXMSG_EXITAPP:
			if (mMainActivity != null)
				mMainActivity.finish();
			return true;
		case com.syvitix.Android.HandleMessage.TDXMSG_XZKHBASE:
			if (mMainActivity != null)
				mMainActivity.startActivity(new Intent(mMainActivity, com.jalvirex.open.ui.OpenMainActivity.class)
						.putExtra("url", msg.getData().getString("url")));
			return true;
		case com.syvitix.Android.HandleMessage.TDXMSG_SOFTBACK:
			// the soft back key: the current view closes as with the back key
			return mTdxAndroidCore != null && mTdxAndroidCore.tdxOnKeyDown(android.view.KeyEvent.KEYCODE_BACK,
					new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		case com.syvitix.Android.HandleMessage.TDXMSG_TCJY:
			// arg1 1: the trade session is logged out
			if (msg.arg1 == 1)
				com.syvitix.tdxJyInfo.tdxJyInfo.mTdxJyInfoMan.SetCurJyUserInfo(null);
			return true;
		case TDXMSG_DYCYMSG:
			// the message centre's page has come (arg1 1: it did not come in time)
			if (msg.arg1 == 0 && mViewManage != null && mViewManage.GetCurView() instanceof com.syvitix.View.UIMsgView)
				((com.syvitix.View.UIMsgView) mViewManage.GetCurView()).DoMsgDYCY();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Posts TDXMSG_OPENVIEW for the view id with its Bundle.
	 */
	public void OpenMainView(int nViewId, int nMode, Bundle bundle)
	{
		Message msg = Message.obtain(GetHandler(), TDXMSG_OPENVIEW, nViewId, nMode);
		if (bundle != null)
			msg.setData(bundle);
		msg.sendToTarget();
	}

	/**
	 * Builds the view registered for the id, ready to show (InitView done); null if none.
	 */
	public UIViewBase CreateViewBase(int nViewId, Bundle bundle)
	{
		UIViewBase view = UIViewManage.CreateViewBase(mMainActivity, nViewId, bundle);
		if (view == null)
			return null;
		view.mViewType = nViewId;
		view.setBundleData(bundle);
		view.InitView(GetHandler(), mMainActivity);
		return view;
	}

	public void SetHandler(Handler handler)
	{
		mHandler = handler;
	}

	public Handler GetHandler()
	{
		if (mHandler == null && mTdxAndroidCore != null)
			return mTdxAndroidCore.GetCoreHandle();
		return mHandler;
	}

	/**
	 * With the root view the app starts to hear of network changes (tdxReceiver).
	 */
	public void SetRootView(RootView rootView)
	{
		mRootView = rootView;
		if (mNetReceiver == null && mMainActivity != null)
		{
			mNetReceiver = new tdxReceiver();
			mNetReceiverContext = mMainActivity.getApplicationContext();
			mNetReceiverContext.registerReceiver(mNetReceiver,
					new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * The network in use: 1 mobile, 2 Wi-Fi, 0 another, -1 none.
	 */
	public int checkNetworkInfo()
	{
		return mTdxAndroidCore == null ? -1 : mTdxAndroidCore.checkNetworkInfo();
	}

	public RootView GetRootView()
	{
		return mRootView;
	}

	public UIViewManage GetViewManage()
	{
		return mViewManage;
	}

	public UILayoutManage GetUILayoutManage()
	{
		return mLayoutManage;
	}

	private com.syvitix.Control.tdxRegWebManager mRegWebManager = new com.syvitix.Control.tdxRegWebManager();
	private tdxRadioWebManager mRadioWebManager;
	// the app's soft keyboard, once built
	private softKeyboard.tdxKeyBoardView mTdxKeyBoard;

	public com.syvitix.Control.tdxRegWebManager GetRegWebManager()
	{
		return mRegWebManager;
	}

	/**
	 * The audio player of the web pages, from the first start on.
	 */
	public com.syvitix.Control.IRadioWebManageInterface GetRadioWebManager()
	{
		return mRadioWebManager;
	}

	/**
	 * A page's subscription to the notifications of a name, for the view that shows the page.
	 */
	public void RegisterSubscribeObj(UIViewBase theView, String szMsg, String szCallBack)
	{
		mRegWebManager.RegisterSubscribeObj(theView, szMsg, szCallBack);
	}

	@Override
	public void UnRegisterSubscribeObj(Object theObj, String szMsg)
	{
		mRegWebManager.UnRegisterWeb(theObj, szMsg);
	}

	/**
	 * Tells everything subscribed to or registered for the name.
	 */
	@Override
	public void SendSubscribeNotification(String szMsg, String szParam)
	{
		mRegWebManager.SendOper(szMsg, szParam);
	}

	/**
	 * A function call for the modules: each module's tdxSetModuleWebCall in turn (szMark as the
	 * page id) until one takes it; its answer comes to l. "#NoProcess#" when none takes it.
	 */
	public String tdxFuncCall(String szMark, String szFuncName, String szFuncParam,
			final com.syvitix.Control.tdxWebViewCtroller.tdxWebCallListener l)
	{
		tdxModuleInterface.tdxModeuleWebCallListener theListener = new tdxModuleInterface.tdxModeuleWebCallListener()
		{
			@Override
			public void onCallBackListener(String szPageId, String szFunc, String szCallBack, int nErrFlag,
					String szResult, String szResultType)
			{
				if (l != null)
					l.onCallBackListener(szPageId, szFunc, nErrFlag, szResult);
			}
		};
		for (tdxModuleInterface module : new ArrayList<tdxModuleInterface>(mModuleList))
		{
			String szRet = module.tdxSetModuleWebCall(mMainActivity, szFuncName, szFuncParam, "", szMark, theListener);
			if (szRet == null || !szRet.equals(NOPROCESS))
				return szRet;
		}
		return NOPROCESS;
	}

	private com.syvitix.tdxMsgZx.MsgServiceManager mMsgServiceManager;
	private com.syvitix.tdxUtil.tdxServiceConnObservable mServiceConnObservable = new com.syvitix.tdxUtil.tdxServiceConnObservable();
	// 0 not started, 2 waiting for the message service's session, 3 ready
	private int mAppRunStat = 0;
	private boolean mbSSGG = false;
	private boolean mbSSMG = false;

	/**
	 * The session with the message service, new with each start of the app.
	 */
	public com.syvitix.tdxMsgZx.MsgServiceManager GetMsgServiceManager()
	{
		if (mMsgServiceManager == null)
			mMsgServiceManager = new com.syvitix.tdxMsgZx.MsgServiceManager();
		return mMsgServiceManager;
	}

	public com.syvitix.tdxUtil.tdxServiceConnObservable GetServiceConnObservable()
	{
		return mServiceConnObservable;
	}

	public int GetTdxAppRunStat()
	{
		return mAppRunStat;
	}

	/**
	 * The message service's session is open (nErrFlag 0) or has failed: the app is ready and
	 * the observers of the connection are told.
	 */
	public void OnServiceConn(int nErrFlag, String szSessionName)
	{
		mAppRunStat = 3;
		mServiceConnObservable.NotifyServiceConn(nErrFlag, szSessionName);
	}

	/**
	 * Asks each module in turn until one does not answer "#NoProcess#"; its answer.
	 */
	public String QueryModuleInfo(String szKey, String szParam)
	{
		for (tdxModuleInterface module : new ArrayList<tdxModuleInterface>(mModuleList))
		{
			String szRet = module.tdxQueryModuleInfo(mMainActivity, szKey, szParam, null);
			if (szRet == null || !szRet.equals(NOPROCESS))
				return szRet;
		}
		return NOPROCESS;
	}

	/**
	 * The broker id of the current trade session, "" when none.
	 */
	public String GetCurQsID()
	{
		return com.syvitix.tdxJyInfo.tdxJyInfo.mTdxJyInfoMan.GetCurQsID();
	}

	/**
	 * The XG edition, whose message-service logins carry real-time quote rights (RightEx);
	 * this app is not it.
	 */
	public boolean IsXGMode()
	{
		return false;
	}

	/**
	 * The rights of the logged-in phone account to real-time Hong Kong and US quotes.
	 */
	public void SetSSGGFlag(boolean bFlag)
	{
		mbSSGG = bFlag;
	}

	public void SetSSMGFlag(boolean bFlag)
	{
		mbSSMG = bFlag;
	}

	/**
	 * A setting of a section of the configuration, as text.
	 */
	public String GetQsCfgString(String szSection, String szKey, String szDefault)
	{
		return mFrameCfg == null ? szDefault : mFrameCfg.GetCfgString(szSection, szKey, szDefault);
	}

	/**
	 * 1 when the main activity draws under a translucent status bar.
	 */
	public int getIsTranslucentStatus()
	{
		return mMainActivity != null && (mMainActivity.getWindow().getAttributes().flags
				& android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0 ? 1 : 0;
	}

	/**
	 * The app's one soft keyboard, built for the main activity when first asked for.
	 */
	public softKeyboard.tdxKeyBoardView GetTdxKeyBoard()
	{
		if (mMainActivity != null && (mTdxKeyBoard == null || mTdxKeyBoard.mContext != mMainActivity))
			mTdxKeyBoard = new jalbeLio.tdxKeyBoardViewRealNew(mMainActivity);
		return mTdxKeyBoard;
	}

	/**
	 * The height of the soft keyboard's four rows of keys.
	 */
	public int GetQuickJyKeyboardHeight()
	{
		return GetValueByVRate(800);
	}

	/**
	 * The part of the display (a navigation bar) that the screen height leaves out.
	 */
	public int GetNotConsistentHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();
		mMainActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		return dm.heightPixels - mHeight;
	}

	/**
	 * The kind of the main trade: 1 A-shares (2 futures, 3 Hong Kong); this app trades A-shares.
	 */
	public int GetMainJyDllx()
	{
		return 1;
	}

	public void SetUserDataPath(String szPath)
	{
		mUserDataPath = szPath;
	}

	public String GetUserDataPath()
	{
		return mUserDataPath;
	}

	public int GetQsCfgIntFrame(String szKey, int nDefault)
	{
		return mFrameCfg == null ? nDefault : mFrameCfg.GetCfgInt("Frame", szKey, nDefault);
	}

	public int GetQsCfgIntHQ(String szKey, int nDefault)
	{
		return mFrameCfg == null ? nDefault : mFrameCfg.GetCfgInt("HQ", szKey, nDefault);
	}

	/**
	 * A trade setting of the broker (section TradeBase of the configuration).
	 */
	public int GetTradeCfgIntTradeBase(String szQsID, String szKey, int nDefault)
	{
		return mFrameCfg == null ? nDefault : mFrameCfg.GetCfgInt("TradeBase", szKey, nDefault);
	}

	public String GetTradeCfgStringTradeBase(String szQsID, String szKey, String szDefault)
	{
		return GetQsCfgString("TradeBase", szKey, szDefault);
	}

	public String GetTradeCfgStringTradeBase(int nQsID, String szKey, String szDefault)
	{
		return GetTradeCfgStringTradeBase(String.valueOf(nQsID), szKey, szDefault);
	}

	/**
	 * A label of the margin-trade screens (section XYJYLabel of the configuration), one entry per
	 * list tab ('|' between them).
	 */
	public String[] getXYJYLabel(String szQsID, String szKey, String szDefault)
	{
		return GetQsCfgString("XYJYLabel", szKey, szDefault).split("\\|");
	}

	/**
	 * The item of the configuration with that id, or null.
	 */
	public tdxItemInfo FindTdxItemInfoByKey(String szKey)
	{
		return mFrameCfg == null ? null : mFrameCfg.FindItemInfo(szKey);
	}

	public tdxAppFuncs GetItemInfoClickProcess()
	{
		return this;
	}

	/**
	 * Runs an item: opens the view registered for its function, with the item in the Bundle.
	 */
	public void onClickZdyListItem(tdxItemInfo itemInfo, Bundle bundle)
	{
		int nViewId = itemInfo == null ? 0 : tdxFrameCfg.GetMainBarNativeFuncID(itemInfo.mstrRunTag);
		if (nViewId == 0)
			return;
		Bundle data = bundle == null ? new Bundle() : bundle;
		data.putString("tdxItemInfo", itemInfo.mstrID);
		OpenMainView(nViewId, 2, data);
	}

	/**
	 * The drawable of that name (tdxCtrlRes: a ".9" ending names the same drawable), or null.
	 */
	public Drawable GetResDrawable(String szName)
	{
		return com.syvitix.javaControl.tdxCtrlRes.GetDrawable(mMainActivity, szName);
	}

	/**
	 * A colour of the system colour set (the keys of HandleMessage.tdxColorSet).
	 */
	public int GetXtColorSet(String szKey)
	{
		return tdxColorSetV2.getInstance().GetTdxColorSet("Xt", szKey);
	}

	public Bitmap GetCachePic(String szName)
	{
		return tdxPicManage.getInstance().GetCachePic(szName);
	}

	public void ToastTs(String szText)
	{
		Toast.makeText(mMainActivity, szText, Toast.LENGTH_SHORT).show();
	}

	public void ToastTs(String szText, int nDuration, int nX, int nY)
	{
		Toast.makeText(mMainActivity, szText, nDuration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public String ConvertJT2FT(String szText)
	{
		if (szText == null || mTdxAndroidCore == null)
			return szText;
		// the user's language (Frame JT2FT 1, SetYyszDialog): traditional Chinese
		if (GetQsCfgIntFrame("JT2FT", 0) == 1)
			return android.icu.text.Transliterator.getInstance("Hans-Hant").transliterate(mTdxAndroidCore.nativeJT2FT(szText));
		return mTdxAndroidCore.nativeJT2FT(szText);
	}

	/**
	 * The device as JSON text for the servers.
	 */
	public String genMachineInfo(String szType, String szPhone)
	{
		JSONObject info = new JSONObject();
		try
		{
			info.put("TYPE", szType);
			info.put("BRAND", Build.BRAND);
			info.put("MODEL", Build.MODEL);
			info.put("OS", "Android " + Build.VERSION.RELEASE);
			info.put("PHONE", szPhone);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return info.toString();
	}

	public Typeface GetFontFace(int nType)
	{
		return nType == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
	}

	public int GetWidth()
	{
		return mWidth;
	}

	public int GetHeight()
	{
		return mHeight;
	}

	public int GetMainViewWidth()
	{
		return mWidth;
	}

	/**
	 * Horizontal and vertical scale against a 480 x 800 screen.
	 */
	public float GetHRate()
	{
		return mWidth / 480.0f;
	}

	public float GetVRate()
	{
		return mHeight / 800.0f;
	}

	/**
	 * A length given for a 1920-pixel-high screen, on this screen.
	 */
	public int GetValueByVRate(float fValue)
	{
		return (int) (fValue * mHeight / 1920.0f);
	}

	public float GetNormalSize()
	{
		return 16.0f;
	}

	/**
	 * A text size as the user's text size setting scales it.
	 */
	public float GetTextSize(float fSize)
	{
		return fSize * mTextSizeRate;
	}

	public void SetTextSizeRate(float fRate)
	{
		mTextSizeRate = fRate;
	}

	/**
	 * A font size given for a 1080-pixel-wide screen, as a text size on this screen.
	 */
	public float GetFontSize1080(float fSize)
	{
		return fSize * mWidth / 1080.0f / mMainActivity.getResources().getDisplayMetrics().scaledDensity;
	}

	public float GetFontSize1080_ASCII(float fSize)
	{
		return GetFontSize1080(fSize);
	}

	public float GetFontSize1080_JZ(tdxSizeSetV2.tdxFontInfo fontInfo)
	{
		return GetFontSize1080(fontInfo.m_fSize);
	}

	/**
	 * Heights of a form row, a dialog's button row and a sub-menu band.
	 */
	public int GetCtrlHeight()
	{
		return (int) (45 * GetVRate());
	}

	public int GetDlgBottomHeight()
	{
		return (int) (50 * GetVRate());
	}

	public int GetSubMenuHeight()
	{
		return (int) (40 * GetVRate());
	}

	public int GetLabelWidth()
	{
		return (int) (100 * GetHRate());
	}

	public int GetTopBarHeight()
	{
		return (int) (48 * GetVRate());
	}

	public int GetBottomBarHeight()
	{
		return (int) (52 * GetVRate());
	}

	/**
	 * The side margin of the forms.
	 */
	public int GetMarginLeft()
	{
		return (int) (10 * GetHRate());
	}

	public android.view.Window getWindow()
	{
		return mMainActivity == null ? null : mMainActivity.getWindow();
	}

	/**
	 * The height of the status bar.
	 */
	public int GetStateTitleHeight()
	{
		int nId = mMainActivity == null ? 0 : mMainActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return nId == 0 ? 0 : mMainActivity.getResources().getDimensionPixelSize(nId);
	}

	public int GetLayoutStyle()
	{
		return 0;
	}

	public int GetShowMode()
	{
		return 0;
	}

	public int GetDevDpi()
	{
		return mDevDpi;
	}

	public boolean IsPhoneStyle()
	{
		return GetLayoutStyle() == 0;
	}

	public boolean IsPadStyle()
	{
		return !IsPhoneStyle();
	}

	/**
	 * A length of a web page (CSS pixels) on this screen.
	 */
	public int GetHeightByWebPX(int nWebPx)
	{
		return (int) (nWebPx * mDevDpi / 160.0f);
	}

	/**
	 * The Level-2 quote login: 0 none, 1 Level-2, 2 cascaded. It lasts until the core exits.
	 */
	public int IsLevel2Login()
	{
		return mLevel2Login;
	}

	/**
	 * The Level-2 login has succeeded (1, as Login.UILoginView reports it) or ended (0).
	 */
	public void SetLevel2Login(int nLevel2Login)
	{
		mLevel2Login = nLevel2Login;
	}

	/**
	 * Whether the landscape charts show the tap hint (configuration HQ HPCLICKHINT).
	 */
	public boolean GetTdxHpClickHintFlag()
	{
		return GetQsCfgIntHQ("HPCLICKHINT", 0) != 0;
	}

	public boolean IsOemMode()
	{
		return false;
	}

	public void SetIsPortrait(boolean bPortrait)
	{
		mbPortrait = bPortrait;
	}

	/**
	 * The watchlist (tdxProcessHq): in the default group.
	 */
	public boolean IsInZxg(String szCode, int nSetcode)
	{
		return tdxProcessHq.getInstance().IsInZxgGroup("", szCode, nSetcode);
	}

	public void AddZxg(String szCode, int nSetcode)
	{
		tdxProcessHq.getInstance().AddToZxgGroup("", szCode, nSetcode);
	}

	/**
	 * "" is the default group.
	 */
	public boolean IsInZxgGroup(String szGroupID, String szCode, int nSetcode)
	{
		return tdxProcessHq.getInstance().IsInZxgGroup(szGroupID, szCode, nSetcode);
	}

	public int GetZxgGroupItemNum(String szGroupID)
	{
		return tdxProcessHq.getInstance().GetZxgGroupItemNum(szGroupID);
	}
}
