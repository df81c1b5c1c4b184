/*
 * Connects an Android host app to the TdxAndroidCore native library and forwards the app's
 * lifecycle and input events into it. Construction stores the context and version numbers,
 * computes the data and SD card paths, and hands them to the native core together with m_Handler.
 * InitPhoneStyle then prepares the configuration. On a first run it copies the tdxCfg assets on a
 * background task; otherwise it checks the existing UIConfig.xml right away. Either path ends by
 * pushing screen metrics to native code and setting mbCopyFinished. Key handling and native start
 * wait for that flag. Messages on m_Handler are split between a Java observer and native code,
 * while resume, pause, key and result callbacks go to the current view held by the tdxAppFuncs
 * singleton.
 */
package com.syvitix.AndroidCore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.syvitix.Android.HandleMessage;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxL2.tdxTxL2;
import com.syvitix.tdxUtil.FileProvider8;
import com.syvitix.tdxUtil.tdxLogOut;
import com.syvitix.tdxUtil.tdxStaticFuns;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * Holds the context, version numbers, SDK mode and the first-run and copy-finished state that the
 * lifecycle methods read; mUserPath and mRootViewClass are static, so every instance sees the same
 * values.
 */
public class tdxAndroidCore
{
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this object; the same instance is given to native code in Init, to the root view
	 * and to tdxAppFuncs.
	 */
	private Handler m_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only codes strictly between TDXMSG_JAVA_USER and Integer.MAX_VALUE go to Java; for
			// example TDXMSG_JAVA_USER + 1 reaches HandlerOnMessage, while TDXMSG_JAVA_USER itself
			// and Integer.MAX_VALUE go to nativeHandleOnMessage.
			if ((msg.what < Integer.MAX_VALUE) && (msg.what > HandleMessage.TDXMSG_JAVA_USER))
			{
				HandlerOnMessage(msg);
			}
			else
				nativeHandleOnMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			super.handleMessage(msg);
		}
	};
	private Context mContext = null;
	private RootView mRootView = null;

	/**
	 * Filled lazily by getDevId and getDevMac; a non-null value is returned as cached, while a
	 * null result is queried again on the next call.
	 */
	private String imei = null;
	private String mac = null;
	/**
	 * Set from the native first-run check in initDefaultFile; it also decides whether
	 * ClearCacheDir clears anything and whether "1" or "0" is sent with the CopyFileFinish action.
	 */
	private boolean mbFisrtRun = false;
	/**
	 * Static and empty until initDefaultFile stores the native user path, which may be null.
	 */
	private static String mUserPath = "";
	private int mVerMajor = 1;
	private int mVerMinor = 0;
	private int mVerPrivate = 0;
	/**
	 * True while no first back press is pending; tdxOnKeyDown clears it and a delayed runnable
	 * restores it after 2000 ms.
	 */
	private boolean mbClickFirst = true;
	private String mResPackageName = "";
	/**
	 * Mode 2 starts tdxTxL2 in tdxStart instead of starting tdxTx during construction.
	 */
	private int mSDKMode = 0;
	/**
	 * Set once configuration is ready; until then tdxOnKeyDown swallows every key and tdxOnResume
	 * does not call tdxStart.
	 */
	private boolean mbCopyFinished = false;
	private boolean mbToggleSlidingMenu = false;
	/**
	 * When set, GetRootView builds the root view from this class instead of plain RootView.
	 */
	private static Class<?> mRootViewClass = null;

	/**
	 * Must be called before GetRootView to take effect; the class needs a public constructor that
	 * takes a single Context, or GetRootView falls back to RootView.
	 */
	public static void SetRootViewName(Class<?> theRootViewClass)
	{
		mRootViewClass = theRootViewClass;
	}

	/**
	 * The two shorter constructors below use SDK mode 0, and the overloads without a package name
	 * pass "", which Init replaces with the app's own package name.
	 */
	public tdxAndroidCore(Context context, int nVerMajor, int nVerMinor,
			int nVerPrivate, int nSDKMode, boolean bResDebugFlag)
	{
		InitAndroidCore(context, nVerMajor, nVerMinor, nVerPrivate, nSDKMode,
				bResDebugFlag, "");
	}

	public tdxAndroidCore(Context context, int nVerMajor, int nVerMinor,
			int nVerPrivate, boolean bResDebugFlag)
	{
		InitAndroidCore(context, nVerMajor, nVerMinor, nVerPrivate, 0,
				bResDebugFlag, "");
	}

	public tdxAndroidCore(Context context, int nVerMajor, int nVerMinor,
			int nVerPrivate, boolean bResDebugFlag, String szResPackageName)
	{
		InitAndroidCore(context, nVerMajor, nVerMinor, nVerPrivate, 0,
				bResDebugFlag, szResPackageName);
	}

	/**
	 * The context is stored first because tdxPicManage and Init need it, and the version fields
	 * are set before Init because Init sends them to native code; mSDKMode is assigned after Init,
	 * which does not read it.
	 */
	private void InitAndroidCore(Context context, int nVerMajor, int nVerMinor,
			int nVerPrivate, int nSDKMode, boolean bResDebugFlag,
			String szResPackageName)
	{
		mContext = context;
		tdxPicManage.InitInstance(context);
		mVerMajor = nVerMajor;
		mVerMinor = nVerMinor;
		mVerPrivate = nVerPrivate;
		mResPackageName = szResPackageName;
		Init(bResDebugFlag);
		mSDKMode = nSDKMode;
		// Any mode other than 2 starts tdxTx here, during construction; mode 2 defers to tdxTxL2
		// in tdxStart.
		if (nSDKMode != 2)
			tdxTx.StartWork(context);
	}

	/**
	 * Streams the installed APK at getPackageCodePath through SHA-1 in 1024-byte chunks;
	 * BigInteger with sign 1 reads the digest as positive, and toString(16) drops leading zero
	 * digits, so the hex text can be shorter than 40 characters.
	 */
	protected void GetSelfSha1()
	{
		String apkPath = mContext.getPackageCodePath();
		try
		{
			MessageDigest msgDigest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = new byte[1024];
			int byteCount;
			FileInputStream fis = new FileInputStream(new File(apkPath));
			while ((byteCount = fis.read(bytes)) > 0)
			{
				msgDigest.update(bytes, 0, byteCount);
			}
			BigInteger bi = new BigInteger(1, msgDigest.digest());
			String sha = bi.toString(16);
			fis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public Handler GetCoreHandle()
	{
		return m_Handler;
	}

	/**
	 * Looks for the TdxPad.bj file under /data/data/<package>/user/; the error dialogs delete a
	 * file of that name under the user path before restarting.
	 */
	protected boolean testPrivateDir()
	{
		String strTdxRootDir = "/data/data/" + mContext.getPackageName()
				+ "/user/";
		String strBjTxt = strTdxRootDir + "TdxPad.bj";
		return tdxStaticFuns.isExist(strBjTxt);
	}

	/**
	 * getDir("") returns the app's "app_" directory, so cutting at the last slash gives its parent
	 * data directory; that path is replaced by /data/data/<package> when the TdxPad.bj marker
	 * exists.
	 */
	public void Init(boolean bResDebug)
	{
		String strTdxRootDir = mContext.getDir("", Context.MODE_PRIVATE)
				.getPath();
		// Example: "/data/user/0/com.x/app_" becomes "/data/user/0/com.x".
		strTdxRootDir = strTdxRootDir.substring(0,
				strTdxRootDir.lastIndexOf("/"));
		String strSDCardPath = tdxStaticFuns.GetSDPath();
		if (testPrivateDir())
			strTdxRootDir = "/data/data/" + mContext.getPackageName();
		// The native core is initialized before the version info and the create call that depend
		// on it.
		tdxAndroidCoreInitalize();
		nativeSetOemVersionInfo(mVerMajor, mVerMinor, mVerPrivate);
		// A non-empty ZDYPACKAGENAME is passed as both the resource and the app package; otherwise
		// the resource package defaults to the app's own package when none was given.
		if (null != tdxResourceUtil.ZDYPACKAGENAME
				&& !tdxResourceUtil.ZDYPACKAGENAME.isEmpty())
		{
			nativeHandleOnCreate(mContext, tdxAndroidCore.this, m_Handler,
					tdxResourceUtil.ZDYPACKAGENAME,
					tdxResourceUtil.ZDYPACKAGENAME, strTdxRootDir,
					strSDCardPath, true, bResDebug);

		}
		else
		{
			String strPackageName = mContext.getPackageName();
			if (mResPackageName == null || mResPackageName.isEmpty())
			{
				mResPackageName = strPackageName;
			}
			nativeHandleOnCreate(mContext, tdxAndroidCore.this, m_Handler,
					mResPackageName, mContext.getPackageName(), strTdxRootDir,
					strSDCardPath, true, bResDebug);
		}
	}

	/**
	 * Releases the native core through its finalize call; OnDestroy separately calls
	 * nativeHandleOnDestroy.
	 */
	public void Exit()
	{
		tdxAndroidCoreFinalize();
	}

	public native String nativeGetCoreInfo();

	public native String nativeGetCoreBuildTime();

	public native int nativeJsTpReq(String szServer, String szPort,
			String szMsgId, String szPack, int FuncId);

	public native int nativeJsWebReqWebId(int nMsgId, String szType,
			String szId, String szCallFunc, String szPack, String szHeadInfo,
			int nWebId);

	public native String nativeGetInternetIp();

	public native void nativeSetProperty(int nValue, float fValue);

	public native String nativeJT2FT(String szJT);

	protected native String nativeGetUserPath();

	public native void naitveSetAppInfo(int nId, String szValue);

	/**
	 * Receives this object, m_Handler and the directory and package values worked out in Init.
	 */
	private native void nativeHandleOnCreate(Context context, Object core,
			Handler handler, String resPackageName, String packageName,
			String szTdxDir, String szSDCardPath, boolean bResdir,
			boolean bResDebug);

	private native boolean nativeHandleOnDestroy();

	private native void nativeHandleOnMessage(int what, int arg1, int arg2,
			Object obj);

	private native boolean nativeJniFirstRun();

	private native void tdxAndroidCoreInitalize();

	private native void tdxAndroidCoreFinalize();

	private native void nativeAndroidCorePause();

	private native void nativeAndroidCoreStart(int nSDKMode);

	private native int nativeUnzipFile(String szSrc, String szDst);

	private native void nativeSetOemVersionInfo(int nVerMajor, int nVerMinor,
			int nPrivate);

	private native void nativeSetDevSpInfo(int nHeight, int nWidth,
			float fHRate, float fVRate, int nLayoutStyle, int nShowMode,
			int nDevDpi);

	/**
	 * Runs when the class is first initialized, so the library is loaded before any native method
	 * here can be called; if it cannot be loaded, class initialization fails with
	 * UnsatisfiedLinkError.
	 */
	static
	{
		System.loadLibrary("TdxAndroidCore");
	}

	/**
	 * Passes Java-range messages to the activity message observer; its boolean result does not
	 * change anything here.
	 */
	public void HandlerOnMessage(Message msg)
	{
		if (tdxAppFuncs.getInstance().GetTdxMsgHandleObserver()
				.NotifyActivityMsgHandle(msg))
		{
		}
	}

	/**
	 * If initDefaultFile returns 1, the copy runs asynchronously and
	 * CopyAssetFileTask.onPostExecute finishes setup; otherwise setup is finished here, mirroring
	 * that method.
	 */
	public void InitPhoneStyle()
	{
		if (initDefaultFile() < 1)
		{
			String szCurFile = tdxAppFuncs.getInstance().GetUserDataPath()
					+ "syscfg/UIConfig.xml";
			// A missing UIConfig.xml means the configuration cannot be used, so the user is asked
			// to restart.
			if (tdxStaticFuns.fileIsExists(szCurFile) == false)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示");
				builder.setMessage("配置文件损坏 请重新启动App或者重新下载apk！");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{
								tdxAppFuncs.getInstance().GetTdxAndroidCore();
								// Deletes TdxPad.bj under the user path before restarting the app.
								String strTdxBjFile = tdxAndroidCore.GetUserPath()
										+ "/TdxPad.bj";
								tdxStaticFuns.DeleteFile(strTdxBjFile);
								tdxAppFuncs.getInstance().RestartApp(
										mContext);
							}
						});
				builder.show();
			}
			else
			{
				// ClearCacheDir acts only when mbFisrtRun is set; in this branch that happens only
				// if native code reported a first run while the user path came back null.
				ClearCacheDir(); 
				// Screen metrics go to native code first, then the handler is registered and the
				// copy-finish notifications are sent; mbCopyFinished is set last, so keys and
				// tdxStart are allowed only after all of this.
				nativeSetDevSpInfo(tdxAppFuncs.getInstance().GetHeight(),
						tdxAppFuncs.getInstance().GetWidth(),
						tdxAppFuncs.getInstance().GetHRate(),
						tdxAppFuncs.getInstance().GetVRate(),
						tdxAppFuncs.getInstance().GetLayoutStyle(),
						tdxAppFuncs.getInstance().GetShowMode(),
						tdxAppFuncs.getInstance().GetDevDpi());
				tdxAppFuncs.getInstance().SetHandler(m_Handler);
				tdxAppFuncs.getInstance().onCopyFileFinish();
				tdxAppFuncs.getInstance().SetModuleActions("CopyFileFinish", mbFisrtRun ? "1" : "0",
						tdxAndroidCore.this);
				mbCopyFinished = true;
			}

		}
	}

	/**
	 * Returns "" before initDefaultFile runs and null if native code returned null.
	 */
	public static String GetUserPath()
	{
		return mUserPath;
	}

	/**
	 * Any reflective failure is printed and the method falls back to plain RootView; with no
	 * custom class, a root view built by an earlier call is kept and reused, and each call binds
	 * it to m_Handler and nPtr again and registers it with tdxAppFuncs.
	 */
	public RootView GetRootView(int nPtr)
	{
		if (mRootViewClass != null)
		{
			Class[] parameterTypes = new Class[1];
			// getConstructor finds only public constructors, so the custom class must declare a
			// public (Context) constructor.
			parameterTypes[0] = Context.class;; // 确定参数类型
			try
			{
				Constructor cons = mRootViewClass
						.getConstructor(parameterTypes);
				Object[] parameters = new Object[1];
				parameters[0] = mContext;
				mRootView = (RootView) cons.newInstance(parameters);
			}
			catch (NoSuchMethodException e)
			{
				e.printStackTrace();
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}

		if (mRootView == null)
			mRootView = new RootView(mContext);
		mRootView.SetRootViewInfo(m_Handler, nPtr);
		tdxAppFuncs.getInstance().SetRootView(mRootView);
		return mRootView;
	}

	public boolean IsFisrtRun()
	{
		return mbFisrtRun;
	}

	/**
	 * Stores the native user path both statically and in tdxAppFuncs, then asks native code
	 * whether this is a first run; it returns 1 only when a first run has a non-null path and the
	 * copy task was started, and 0 when the caller must finish setup itself.
	 */
	public int initDefaultFile()
	{
		mUserPath = nativeGetUserPath();
		tdxAppFuncs.getInstance().SetUserDataPath(mUserPath);
		mbFisrtRun = nativeJniFirstRun();
		if (mbFisrtRun && mUserPath != null)
		{
			tdxLogOut.testRunTime("initDefaultFile===1===");
			CopyAssetFileTask copyTask = new CopyAssetFileTask();
			copyTask.execute();
			return 1;
		}
		return 0;

	}

	/**
	 * doInBackground runs on a worker thread and does only the asset copy; onPostExecute runs on
	 * the UI thread, where the dialog and view calls are made.
	 */
	class CopyAssetFileTask extends AsyncTask<Void, Integer, Integer>
	{
		@Override
		protected Integer doInBackground(Void... params)
		{
			// Copies the tdxCfg asset tree into the user path and maps the outcome to 1 on success
			// or 0 on failure.
			boolean rc = CopyAssets("tdxCfg", mUserPath);
			if (!rc)
				return 0;
			return 1;
		}

		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);
			String szCurFile = tdxAppFuncs.getInstance().GetUserDataPath()
					+ "syscfg/UIConfig.xml";
			// Fails when the copy failed or when it finished without producing
			// syscfg/UIConfig.xml, for example when the archive lacked that file.
			if (result == 0 || tdxStaticFuns.fileIsExists(szCurFile) == false)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示");
				builder.setMessage("解压文件失败 请重新启动App或者重新下载apk！");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{
								tdxAppFuncs.getInstance().GetTdxAndroidCore();
								String strTdxBjFile = tdxAndroidCore.GetUserPath()
										+ "/TdxPad.bj";
								tdxStaticFuns.DeleteFile(strTdxBjFile);
								tdxAppFuncs.getInstance().RestartApp(
										mContext);
							}
						});
				builder.show();
				return;
			}
			else
			{
				tdxLogOut.testRunTime("initDefaultFile===2===");
				ClearCacheDir();
				nativeSetDevSpInfo(tdxAppFuncs.getInstance().GetHeight(),
						tdxAppFuncs.getInstance().GetWidth(),
						tdxAppFuncs.getInstance().GetHRate(),
						tdxAppFuncs.getInstance().GetVRate(),
						tdxAppFuncs.getInstance().GetLayoutStyle(),
						tdxAppFuncs.getInstance().GetShowMode(),
						tdxAppFuncs.getInstance().GetDevDpi());
				tdxAppFuncs.getInstance().SetHandler(m_Handler);
				tdxAppFuncs.getInstance().onCopyFileFinish();
				tdxAppFuncs.getInstance().SetModuleActions("CopyFileFinish", mbFisrtRun ? "1" : "0",
						tdxAndroidCore.this);
				// Setting the flag last allows keys and tdxStart only after native code has the
				// screen metrics and the handler is registered.
				mbCopyFinished = true;
			}
		}
	}

	public void LoadSdcardResPicInfo()
	{
		tdxPicManage.getInstance().LoadSdcardPictureInfo();
	}

	/**
	 * Recursively mirrors an asset folder into dir; child target paths are built by plain
	 * concatenation, so they nest correctly only when dir ends with a separator.
	 */
	private boolean CopyAssets(String assetDir, String dir)
	{
		String[] files;
		try
		{
			files = mContext.getResources().getAssets().list(assetDir);
		}
		catch (IOException e1)
		{
			return false;
		}
		File mWorkingPath = new File(dir);
		// if this directory does not exists, make one.
		if (!mWorkingPath.exists())
		{
			if (!mWorkingPath.mkdirs())
			{

			}
		}

		for (int i = 0; i < files.length; i++)
		{
			try
			{
				String fileName = files[i];
				String testFileName = fileName;
				// an entry that lists no children is treated as a file
				if (assetDir.length() > 0)
					testFileName = assetDir + "/" + fileName;
				String[] testfiles = mContext.getResources().getAssets()
						.list(testFileName);

				// An asset path whose listing is empty is copied as a file; any existing file is
				// deleted first, so each run overwrites it.
				if (testfiles.length <= 0)
				{
					File outFile = new File(mWorkingPath, fileName);
					if (outFile.exists())
						outFile.delete();
					InputStream in;
					if (assetDir.length() != 0)
					{
						in = mContext.getAssets().open(
								assetDir + "/" + fileName);
					}
					else
					{
						in = mContext.getAssets().open(fileName);
					}
					OutputStream out = new FileOutputStream(outFile);
					// The buffer is sized from available(); for an empty asset that is 0, read on
					// a zero-length array returns 0, and an empty file is written, while the loop
					// still writes each partial read.
					int length = in.available();
					// Transfer bytes from in to out
					byte[] buf = new byte[length];

					int len;
					while ((len = in.read(buf)) > 0)
					{
						out.write(buf, 0, len);
					}
					out.close();
					// contains, not endsWith, is used, so a name such as "a.zip.bak" is also
					// unpacked; archives extract into dir itself, and a negative native result
					// aborts the whole copy.
					if (fileName.contains(".tpg") || fileName.contains(".zip"))
					{
						int rc = nativeUnzipFile(
								mWorkingPath + "/" + fileName, dir);
						if (rc < 0)
							return false;
					}
				}
				else
				{
					if (assetDir.length() == 0)
					{
						boolean rc = CopyAssets(fileName, dir + fileName + "/");
						if (!rc)
							return false;
					}
					else
					{
						boolean rc = CopyAssets(assetDir + "/"
								+ fileName, dir + fileName
								+ "/");
						if (!rc)
							return false;
					}
				}

			}
			catch (Exception e)
			{
				// Any exception stops the copy with false, leaving files copied so far in place.
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns -1 with no active network, 1 when mobile is connected, 2 when only Wi-Fi is, and 0
	 * when the active network is neither; mobile is checked first, so it wins when both are
	 * connected.
	 */
	public int checkNetworkInfo()
	{
		ConnectivityManager conMan = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
		if (activeNetInfo == null)
			return -1;
		// 1: mobile network connected
		NetworkInfo network = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		if (network != null
				&& network.getState() == NetworkInfo.State.CONNECTED)
			return 1;
		// 2: wifi connected, 0: none
		network = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (network != null
				&& network.getState() == NetworkInfo.State.CONNECTED)
			return 2;
		return 0;
	}

	/**
	 * Example: major 3 and minor 5 give "3.05"; the private version number is not included.
	 */
	public String GetOemVerInfo()
	{
		return String.format("%d.%02d", mVerMajor, mVerMinor);
	}
	/**
	 * Tries the telephony device id first and falls back to the Wi-Fi MAC with colons removed; the
	 * fallback is skipped when the Wi-Fi service is null.
	 */
	public String getDevId()
	{
		if (imei == null)
		{
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
			if (imei == null)
			{
				WifiManager wifi = (WifiManager) mContext
						.getSystemService(Context.WIFI_SERVICE);
				if (wifi != null)
				{
					WifiInfo info = wifi.getConnectionInfo();
					imei = info.getMacAddress();
					if (imei != null)
						imei = imei.replaceAll(":", "");
				}
			}
		}
		return imei;
	}

	/**
	 * Tries the Wi-Fi MAC first and falls back to the telephony device id; the fixed placeholder
	 * 02:00:00:00:00:00 is replaced by reading wlan0 directly, and colons are stripped, so
	 * AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
	 */
	public String getDevMac()
	{
		if (mac == null)
		{
			WifiManager wifi = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			if (mac == null)
			{
				TelephonyManager telephonyManager = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				mac = telephonyManager.getDeviceId();
			}
			else if (mac.equals("02:00:00:00:00:00"))
			{
				mac = getMacAddr();
			}
			if (mac != null)
				mac = mac.replaceAll(":", "");
		}
		return mac;
	}

	/**
	 * Formats the hardware address of the interface named wlan0; %02X on a Byte treats negatives
	 * as unsigned, so bytes {0x0A, (byte)0xFF} give "0A:FF" once the trailing colon is removed; it
	 * returns "" when wlan0 has no address and the placeholder when no wlan0 exists or an error
	 * occurs.
	 */
	public String getMacAddr()
	{
		try
		{
			List<NetworkInterface> all = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all)
			{
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null)
				{
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes)
				{
					res1.append(String.format("%02X:", b));
				}

				if (res1.length() > 0)
				{
					res1.deleteCharAt(res1.length() - 1);
				}
				return res1.toString();
			}
		}
		catch (Exception ex)
		{
			return "02:00:00:00:00:00";
		}
		return "02:00:00:00:00:00";
	}

	public String GetIp()
	{
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		String ip = "0.0.0.0";
		// 判断wifi是否开启
		if (wifi.isWifiEnabled())
		{
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			ip = IntToIp(ipAddress);
		}
		return ip;
	}

	private String IntToIp(int i)
	{
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * Prefers the device id, then the MAC; the random UUID fallback is not stored, so each call in
	 * that case returns a different "(brand:model)uuid" string.
	 */
	public String GetGUID()
	{
		if (imei == null)
			getDevId();
		if (imei != null)
			return imei;
		if (mac == null)
			getDevMac();
		if (mac != null)
			return mac;

		UUID locationID = UUID.randomUUID();
		return "(" + Build.BRAND + ":" + Build.MODEL + ")" + locationID.toString();
	}

	public int getLocalIpAddress()
	{
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						byte[] bytes = inetAddress.getAddress();
						if (bytes.length == 4)
						{
							return ((0xFF & bytes[0]) << 24)
									+ ((0xFF & bytes[1]) << 16)
									+ ((0xFF & bytes[2]) << 8)
									+ (0xFF & bytes[3]);
						}
					}
				}
			}
		}
		catch (SocketException ex)
		{
		}
		return 0;
	}

	/**
	 * A null line number becomes "", so callers always get a string.
	 */
	public String getPhoneNo()
	{
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String PhoneNo = mTelephonyMgr.getLine1Number();
		if (PhoneNo == null)
			PhoneNo = "";
		return PhoneNo;
	};

	/**
	 * top is negative, so descent - top spans the full line height with the default typeface,
	 * rounded up; negative sizes return 0.
	 */
	public int getFontHeight(int fontSize)
	{
		if (fontSize < 0)
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top);
	}

	/**
	 * Only TDXMSG_INFO_VIEWWIDTH is answered; any other type yields 0.
	 */
	public int GetTdxCfgInfo(int nType)
	{
		int nValue = 0;
		switch (nType)
		{
		case HandleMessage.TDXMSG_INFO_VIEWWIDTH:// CFGINFO_VIEWWIDTH
			nValue = tdxAppFuncs.getInstance().GetMainViewWidth();
			break;
		default:
			break;
		}
		return nValue;
	}

	/**
	 * getIdentifier returns 0 when no drawable of that name exists in the app's package.
	 */
	public int getResourceIdFromName(String imageName)
	{
		int resId = mContext.getResources().getIdentifier(imageName,
				"drawable", mContext.getPackageName());
		return resId;
	}

	public void SetToast(String pShow, int bDefaultPos, int x, int y)
	{
		Toast.makeText(mContext.getApplicationContext(), pShow,
				Toast.LENGTH_SHORT).show();
	}

	public void SetService(String strPhoneNo, boolean isOpen)
	{
	}

	public Bitmap GetPicBitmap(String szFileName)
	{
		return tdxPicManage.getInstance().GetCachePic(szFileName);
	}

	public boolean IsExistPic(String szPicName)
	{
		return tdxPicManage.getInstance().IsExistPic(szPicName);
	}

	public Bitmap GetPicBitmapRunTime(String szPath, String szFileName, int nFlag)
	{
		return tdxPicManage.getInstance().GetPicBitmapRuntime(szPath,
				szFileName, nFlag);
	}

	/**
	 * nFlag 1 loads from app resources and any other value from szpath; the result is 1 when a
	 * bitmap was loaded and 0 otherwise.
	 */
	public int LoadPicByName(String szpath, String szFileName, int nFlag)
	{
		if (nFlag == 1)
		{
			if (tdxPicManage.getInstance().LoadResPic(szFileName) == null)
				return 0;
		}
		else
		{
			if (tdxPicManage.getInstance()
					.LoadSdcardPic(szpath, szFileName) == null)
				return 0;
		}
		return 1;
	}

	/**
	 * Opens the APK file with a view intent whose data and MIME type are set through
	 * FileProvider8.
	 */
	public void TdxUpdate(String szUpdateFile)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		FileProvider8.setIntentDataAndType(mContext, intent,
				"application/vnd.android.package-archive",
				new File(szUpdateFile), true);
		mContext.startActivity(intent);
	}

	/**
	 * Example: brand, model, SDK level and release joined as "brand_model_sdk_release".
	 */
	public String GetDevInfo()
	{
		String szInfo = Build.BRAND + "_" + Build.MODEL + "_"
				+ Build.VERSION.SDK + "_" + Build.VERSION.RELEASE;
		return szInfo;
	}

	public String genMachineInfo()
	{
		return tdxAppFuncs.getInstance().genMachineInfo("", "");
	}

	public String GetDevBrand()
	{
		return Build.BRAND;
	}

	public int IsLefViewShow()
	{
		return 0;
	}

	/**
	 * A null paint or a null typeface for nType leaves the paint unchanged.
	 */
	public void SetPaintStyle(Paint aPaint, int nType)
	{
		if (aPaint != null)
		{
			Typeface typeface = tdxAppFuncs.getInstance().GetFontFace(nType);
			if (typeface != null)
				aPaint.setTypeface(typeface);
		}
	}

	public int IsOemMode()
	{
		return tdxAppFuncs.getInstance().IsOemMode() ? 1 : 0;
	}

	/**
	 * The view manager is shut down before native destroy runs.
	 */
	public void OnDestroy()
	{
		if (tdxAppFuncs.getInstance().GetViewManage() != null)
			tdxAppFuncs.getInstance().GetViewManage().Exit();
		nativeHandleOnDestroy();
	}

	/**
	 * Runs on every resume once the copy finished; after the native start, an existing root view
	 * is told to force a quote data refresh, and mode 2 starts tdxTxL2 each time.
	 */
	public void tdxStart()
	{
		nativeAndroidCoreStart(mSDKMode);
		if (tdxAppFuncs.getInstance() != null
				&& tdxAppFuncs.getInstance().GetRootView() != null)
		{

			tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg(
					"HQDataForceRefresh");
			tdxAppFuncs.getInstance().GetRootView()
					.onPostOemNotify(theCallBackMsg.GetMsgObj());
		}
		
		if (mSDKMode == 2)
			tdxTxL2.StartWork(mContext);
	}

	public void tdxPause()
	{
		nativeAndroidCorePause();
	}

	/**
	 * Requires tdxAppFuncs to have a view manager; each bar is updated only if present.
	 */
	public void SetBarType(int mViewType)
	{
		UITopBar topbar = tdxAppFuncs.getInstance()
				.GetViewManage().GetTopBar();
		if (topbar != null)
			topbar.SetToolbarType(mViewType,
					tdxAppFuncs.getInstance().GetUILayoutManage()
							.GetLayoutStyle());
		UIBottomBar bottombar = tdxAppFuncs.getInstance()
				.GetViewManage().GetBottomBar();
		if (bottombar != null)
			bottombar.SetFoucsBtn(mViewType);
	}

	/**
	 * Returns true when the key is consumed; checks run in order: copy finished, layout manager
	 * present, current view, then back-key handling.
	 */
	public boolean tdxOnKeyDown(int keyCode, KeyEvent event)
	{
		if (mbCopyFinished == false)
		{
			tdxAppFuncs.getInstance()
					.ToastTs("正在解压配置文件，请稍后");
			return true;
		}
		// Without a layout manager the configuration could not be loaded; an exit message is
		// posted only when the context is an Activity.
		if (tdxAppFuncs.getInstance().GetUILayoutManage() == null)
		{
			tdxAppFuncs.getInstance()
					.ToastTs("配置文件损坏,请尝试手动重启应用.");
			if (mContext != null && mContext instanceof Activity)
			{
				m_Handler.sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP);
			}
			return true;
		}

		// A layout manager that occupies keys consumes them first, and the current view gets the
		// key only in phone style.
		if (tdxAppFuncs.getInstance().GetViewManage()
				.GetCurView() != null)
		{
			if (tdxAppFuncs.getInstance().GetUILayoutManage() != null
					&& tdxAppFuncs.getInstance().GetUILayoutManage()
							.IsOboccupiedKeyDown())
				return true;
			if (tdxAppFuncs.getInstance().IsPhoneStyle()
					&& tdxAppFuncs.getInstance().GetViewManage()
							.GetCurView().onKeyDown(keyCode, event))
				return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back type 3 restores the main view, type 2 runs the sliding-menu and double-press
			// logic, and other values return false so the host handles back.
			int nBackType = tdxAppFuncs.getInstance().GetViewManage()
					.GetBackUIView();
			if (nBackType == 3)
			{
				if (tdxAppFuncs.getInstance().GetViewManage()
						.GetCurView() != null
						&& tdxAppFuncs.getInstance().GetViewManage()
								.GetCurView().GetShowView() != null)
				{
					// The main layout is set as content only when it has no parent, because adding
					// a view that already has one throws IllegalStateException.
					if (mContext instanceof Activity
							&& tdxAppFuncs.getInstance()
									.GetUILayoutManage().GetMainLayout()
									.getParent() == null)
						((Activity) mContext).setContentView(tdxAppFuncs
								.getInstance().GetUILayoutManage()
								.GetMainLayout());
					tdxAppFuncs
							.getInstance()
							.GetUILayoutManage()
							.AddMainView(
									tdxAppFuncs.getInstance()
											.GetViewManage().GetCurView());
					UIViewManage.CreateBarByViewBase(mContext,
							tdxAppFuncs.getInstance()
									.GetViewManage().GetCurView());
					tdxAppFuncs
							.getInstance()
							.GetViewManage()
							.GetBottomBar()
							.SetFoucsBtn(
									tdxAppFuncs
											.getInstance()
											.GetViewManage()
											.GetCurView().mViewType);
					tdxAppFuncs.getInstance()
							.GetViewManage().GetCurView().tdxActivity();
					tdxAppFuncs.getInstance()
							.GetViewManage().GetCurView()
							.tdxReActivity();
				}
				return true;
			}
			else if (nBackType == 2)
			{

				// The flag is cleared before the action and set by the listener, so the check
				// below sees true only if the listener ran before SetModuleActions returned.
				mbToggleSlidingMenu = false;
				tdxAppFuncs
						.getInstance()
						.SetModuleActions("ToggleSlidingMenu", "",
								new tdxModuleInterface.tdxActionResultListener()
								{

									@Override
									public void actionResult(
											String szResult,
											String szParam1,
											String szParam2,
											Object objParam)
									{
										mbToggleSlidingMenu = true;
									}
								});
				if (mbToggleSlidingMenu)
					return true;

				// With KEYCODE_BACK set to 0 the second press exits the app; any other value sends
				// it to the background by starting the home activity.
				int keyBack = tdxAppFuncs.getInstance().GetQsCfgIntFrame(
						"KEYCODE_BACK", 0);
				// Example: a press at 0 s shows the toast, a press at 1.5 s acts, and a press at
				// 2.5 s counts as a first press again because the runnable has reset the flag.
				if (mbClickFirst)
				{
					mbClickFirst = false;
					if (keyBack == 1)
					{
						Toast.makeText(mContext, "再按一次程序将退到后台运行",
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(mContext, "再按一次退出程序",
								Toast.LENGTH_SHORT).show();
					}
					tdxAppFuncs.getInstance().GetHandler()
							.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									mbClickFirst = true;
								}
							}, 2000);
				}
				else
				{
					if (keyBack == 0)
					{
						tdxAppFuncs.getInstance().GetHandler()
								.sendEmptyMessage(HandleMessage.TDXMSG_EXITAPP);
					}
					else
					{
						// Resolves the default home activity and launches it explicitly, which
						// moves this app behind it.
						PackageManager pm = mContext.getPackageManager();
						ResolveInfo homeInfo = pm.resolveActivity(new Intent(
								Intent.ACTION_MAIN)
								.addCategory(Intent.CATEGORY_HOME), 0);
						ActivityInfo ai = homeInfo.activityInfo;
						Intent startIntent = new Intent(Intent.ACTION_MAIN);
						startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						startIntent.setComponent(new ComponentName(
								ai.packageName, ai.name));
						startActivitySafely(startIntent);
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * NEW_TASK is added because mContext need not be an Activity; a missing target or a refused
	 * permission only shows a toast.
	 */
	private void startActivitySafely(Intent intent)
	{
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			mContext.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
		}
		catch (SecurityException e)
		{
			Toast.makeText(mContext, "null", Toast.LENGTH_SHORT).show();
		}
	}

	public boolean tdxOnKeyUp(int keyCode, KeyEvent event)
	{
		if (tdxAppFuncs.getInstance().GetViewManage() != null
				&& tdxAppFuncs.getInstance().GetViewManage()
						.GetCurView() != null)
			return tdxAppFuncs.getInstance().GetViewManage()
					.GetCurView().onKeyUp(keyCode, event);
		return false;
	}

	public void tdxReStartActivity()
	{
		if (tdxAppFuncs.getInstance().GetViewManage()
				.GetCurView() != null)
			tdxAppFuncs.getInstance().GetViewManage()
					.GetCurView().tdxReStartActivity();
	}

	/**
	 * Returns the current view's result, or 1 when there is no current view; the permission
	 * callback below follows the same rule.
	 */
	public int tdxOnActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (tdxAppFuncs.getInstance().GetViewManage()
				.GetCurView() != null)
			return tdxAppFuncs.getInstance().GetViewManage()
					.GetCurView()
					.onActivityResult(requestCode, resultCode, data);
		return 1;
	};

	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (tdxAppFuncs.getInstance().GetViewManage()
				.GetCurView() != null)
			return tdxAppFuncs.getInstance().GetViewManage()
					.GetCurView().onRequestPermissionsResult(requestCode, permissions, grantResults);
		return 1;
	}

	/**
	 * Reads the orientation from the context's resources rather than newConfig; landscape hides
	 * the top bar, portrait shows it, and any other value changes nothing.
	 */
	public void tdxOnConfigurationChanged(Configuration newConfig)
	{
		if (tdxAppFuncs.getInstance().GetUILayoutManage() != null)
		{
			if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				// 当前为横屏
				tdxAppFuncs.getInstance().SetIsPortrait(false);
				tdxAppFuncs.getInstance().GetUILayoutManage()
						.SetShowTopBar(false);
			}
			else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				// 当前为竖屏
				tdxAppFuncs.getInstance().SetIsPortrait(true);
				if (tdxAppFuncs.getInstance().GetUILayoutManage() != null)
					tdxAppFuncs.getInstance().GetUILayoutManage()
							.SetShowTopBar(true);
			}
		}
	}

	/**
	 * The view is deactivated before native code is paused.
	 */
	public void tdxOnPause()
	{
		if (tdxAppFuncs.getInstance().IsPadStyle())
		{
			tdxAppFuncs.getInstance().GetUILayoutManage()
					.HideFloatView();
		}

		if (tdxAppFuncs.getInstance().GetViewManage() != null
				&& tdxAppFuncs.getInstance().GetViewManage()
						.GetCurView() != null)
		{
			tdxAppFuncs.getInstance().GetViewManage().GetCurView()
					.tdxUnActivity();

		}
		tdxPause();
	}

	/**
	 * Pad style forces landscape when the activity requests another orientation; the native core
	 * is started only after the configuration copy has finished.
	 */
	public void tdxOnResume()
	{
		if (tdxAppFuncs.getInstance().IsPadStyle())
		{
			tdxAppFuncs.getInstance().GetUILayoutManage()
					.ResetFloatView();
			if (mContext instanceof Activity)
			{
				if (((Activity) mContext).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
					((Activity) mContext)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		if (tdxAppFuncs.getInstance().GetViewManage() != null
				&& tdxAppFuncs.getInstance().GetViewManage()
						.GetCurView() != null)
		{
			tdxAppFuncs.getInstance().GetViewManage().GetCurView()
					.tdxActivity();
			tdxAppFuncs.getInstance().GetViewManage().GetCurView()
					.tdxReActivity();
		}
		if (mbCopyFinished)
			tdxStart();
	}

	public void SetNetStateInfo(String szValue)
	{
		// Sends the network state text to native app-info id 15.
		naitveSetAppInfo(15, szValue);
	}
	public int GetSDKMode()
	{
		return mSDKMode;
	};

	/**
	 * Acts only on a first run and needs a registered root view; the directory from view info 4122
	 * is wiped and recreated only if its path contains the package name, so
	 * "/sdcard/Android/data/com.x/down" is cleared while "/sdcard/down" is left alone.
	 */
	private void ClearCacheDir()
	{
		if (mbFisrtRun)
		{
			String szDownDir = tdxAppFuncs.getInstance().GetRootView()
					.GetViewStringInfo(4122);
			if (szDownDir.contains(mContext.getPackageName()))
			{
				DeleteFolder(szDownDir);
				newFolder(szDownDir);
			}
		}
	}

	/**
	 * mkdir creates only the last path segment, so the folder is not created when its parent is
	 * missing, and mkdir's false result is not reported.
	 */
	public void newFolder(String folderPath)
	{
		try
		{
			folderPath = folderPath.toString();
			File myFilePath = new File(folderPath);
			if (!myFilePath.exists())
			{
				myFilePath.mkdir();
			}
		}
		catch (Exception e)
		{
			System.out.println("新建目录操纵出错");
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when a regular file existed and was deleted.
	 */
	public boolean deleteFile(String filePath)
	{
		boolean flag = false;
		File file = new File(filePath);
		// 路径为文件且存在则进行删除
		if (file.isFile() && file.exists())
		{
			flag = file.delete();
		}
		return flag;
	}

	/**
	 * Deletes depth-first and stops at the first failure, leaving the tree partly deleted; an
	 * unreadable listing also returns false.
	 */
	public boolean deleteDirectory(String filePath)
	{
		boolean flag = false;
		// 如果filePath不以文件分隔符结尾，自动添加文件分隔符
		if (!filePath.endsWith(File.separator))
		{
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory())
		{
			return false;
		}
		// Starting at true lets an empty directory skip the loop and be deleted.
		flag = true;
		File[] files = dirFile.listFiles();
		if (files == null)
		{
			return false;
		}
		// 遍历删除文件夹下的所有文件(包括子目录)
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isFile())
			{
				// 删除子文件
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
			else
			{
				// 删除子目录
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns false for a missing path and otherwise dispatches to the file or directory delete.
	 */
	public boolean DeleteFolder(String filePath)
	{
		File file = new File(filePath);
		if (!file.exists())
		{
			// 不存在返回 false
			return false;
		}
		else if (file.isFile())
		{
			// 为文件时调用删除文件方法
			return deleteFile(filePath);
		}
		else
		{
			// 为目录时调用删除目录方法
			return deleteDirectory(filePath);
		}
	}

}
