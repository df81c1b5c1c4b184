/*
 * Starts the SDK in framework mode, with itself as the main activity, and registers the quote
 * module and the ordinary trade module. It then relays lifecycle, key, result, permission and
 * configuration callbacks to the core from GetTdxAndroidCore. When init finishes, the listener
 * opens the configured first view and then sets mInitOver. Until that flag is set, push intents
 * that arrive through onNewIntent are only stored. The push in the launch intent is opened by the
 * listener itself.
 */
package com.syvitix.Android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSdkManager;

/**
 * The launcher activity: it creates the core, adds the modules, shows the main layout with the
 * first view and forwards its lifecycle and keys to the core.
 */
public class TdxAndroidActivity extends Activity
{
	/**
	 * Stays false until the init-over listener has opened the first view. It stops a push message
	 * from being opened before there is a main view to open it over.
	 */
	private boolean mInitOver = false;

	public static String GetUserPath()
	{
		return tdxAndroidCore.GetUserPath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		tdxAppFuncs.getInstance().SetMainActivity(this);
		// The arguments 1, 0 and 0 fill the main, minor and private version slots of
		// ITdxAppCoreInterface.InitTDXSdk.
		tdxSdkManager.getInstance().InitTDXSdk(this, 1, 0, 0, tdxSdkManager.TDXSDKMODE_FRAMEWORK,
				false, new ITdxAppCoreInterface.tdxSdkInitOverListener()
				{
					@Override
					public void onInitOver(int nErrFlag)
					{
						// the first view the configuration names (Frame FirstView), then a pushed message over it
						tdxAppFuncs.getInstance().OpenMainView(Integer.decode(tdxAppFuncs.getInstance().GetQsCfgString("Frame", "FirstView", "0")), 2, null);
						// The flag is set before the push is opened. Any later push intent can
						// then be opened straight away in onNewIntent.
						mInitOver = true;
						OpenPushMsg(getIntent());
					}
				});
		tdxSdkManager.AddTDXMoudleInterface(this, new com.syvitix.HqModule.tdxHqModuleInterface());
		tdxSdkManager.AddTDXMoudleInterface(this, new com.syvitix.tdxJyUtilMoudle.tdxPtJyMoudleInterface());
		tdxAppFuncs.getInstance().GetTdxAndroidCore().InitPhoneStyle();
	}

	/**
	 * Started by a tapped info push (tdxRecPushMsg): open the message it names.
	 */
	private void OpenPushMsg(Intent intent)
	{
		// Opens something only when there is a message id and the DjdlType extra is exactly "0". A
		// null intent or a missing extra returns with nothing opened. For example, msgID "17" with
		// DjdlType "1" is ignored.
		String szMsgId = intent == null ? null : intent.getStringExtra("tdxmsg_msgID");
		if (szMsgId == null || !"0".equals(intent.getStringExtra("DjdlType")))
			return;
		Bundle data = new Bundle();
		data.putString("msgzx_msgid", szMsgId);
		data.putString("msgzx_msgOpen", intent.getStringExtra("msgzx_msgOpen"));
		// setBundleData in the opened view uses this key to look up the XXZXContent item info.
		data.putString("tdxItemInfo", "XXZXContent");
		data.putBoolean("MsgFlag", true);
		tdxAppFuncs.getInstance().OpenMainView(0x63900000, 2, data);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent current. If init is still running, the listener's
		// OpenPushMsg(getIntent()) then sees this newer push instead of the launch intent.
		setIntent(intent);
		if (mInitOver)
			OpenPushMsg(intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxOnResume();
	}

	@Override
	protected void onPause()
	{
		// The core is paused before the platform's onPause runs, which mirrors onResume, where it
		// resumes after super.
		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxOnPause();
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxReStartActivity();
	}

	@Override
	protected void onDestroy()
	{
		// The SDK is shut down before super.onDestroy, while the activity is still alive.
		tdxSdkManager.getInstance().ExitTDXSdk();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxOnKeyDown(keyCode, event))
			return true;
		// Back has gone to the view before already; the activity does not finish on it.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxOnKeyUp(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// super is not called, so the core alone handles permission results.
		tdxAppFuncs.getInstance().GetTdxAndroidCore().onRequestPermissionsResult(requestCode,
				permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxOnConfigurationChanged(newConfig);
	}
}
