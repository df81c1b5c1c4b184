/*
 * A test that checks the connectivity receiver registered at start. It uses setNet to change the
 * shadow ConnectivityManager's Wi-Fi and mobile entries, then calls the receiver directly with a
 * CONNECTIVITY_ACTION intent. A RecordingRootView installed as the root view collects the network
 * value from each matching notify. A quote request sent before the first change shows that the
 * session manager resends the request after switching.
 */
package com.syvitix.AndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A network change reaches the receiver the start registers: the root view hears which
 * network is in use and the session manager reconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class NetChangeTest
{
	/**
	 * Assigned at the start of the test; tearDown destroys it without a null check.
	 */
	private ActivityController<TdxAndroidActivity> controller;

	static class RecordingRootView extends RootView
	{
		/**
		 * Collects parameter 0 of every notify with id 0x10007028, one entry per broadcast
		 * handled.
		 */
		ArrayList<String> nets = new ArrayList<String>();

		RecordingRootView(Context context)
		{
			super(context);
		}

		@Override
		public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
		{
			if (nMsgId == 0x10007028)
				nets.add(param.getParamByNo(0));
			return super.onNotify(nMsgId, param, nCtrlPtr);
		}
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	/**
	 * Replaces the shadow NetworkInfo for one network type, keeping the detailed state, the state
	 * and the connected flag consistent with the single boolean.
	 */
	private static void setNet(int type, boolean connected)
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0,
				connected, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void networkChangeTellsRootViewAndReconnects()
	{
		controller = AppStart.launch();
		Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent);
		// Exactly one receiver answers CONNECTIVITY_ACTION after launch, and it is a tdxReceiver.
		assertEquals(1, receivers.size());
		assertTrue(receivers.get(0) instanceof tdxReceiver);
		RecordingRootView root = new RecordingRootView(controller.get());
		// Swapping in the recording root view makes the receiver's notify land in its list.
		tdxAppFuncs.getInstance().SetRootView(root);

		final ArrayList<String> answers = new ArrayList<String>();
		// The request is sent before the network change, so it is still pending when the
		// connection switches.
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("HQREQ_MPFINDSYMBOL", "{\"Code\":\"600000\"}",
				new ITdxHqRecCallBack()
				{
					public void onHqRec(Object o, int nErrFlag, String szFunc, String szResult, String szMark)
					{
						answers.add(szResult);
					}

					public void exception(int nErrCode, String szErrMsg)
					{
					}
				});
		setNet(ConnectivityManager.TYPE_WIFI, true);
		setNet(ConnectivityManager.TYPE_MOBILE, false);
		receivers.get(0).onReceive(controller.get(), intent);
		// the answer of the old connection is dropped, the request is sent again on the new one
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(0, answers.size());
		AppStart.idle();
		assertEquals(1, answers.size());
		assertTrue(answers.get(0).contains("600000"));

		setNet(ConnectivityManager.TYPE_WIFI, false);
		setNet(ConnectivityManager.TYPE_MOBILE, true);
		receivers.get(0).onReceive(controller.get(), intent);
		// One entry per broadcast: the first, with only Wi-Fi connected, reported 1; the second,
		// with only mobile connected, reported 2.
		assertEquals("[1, 2]", root.nets.toString());

		// a device without Wi-Fi
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		receivers.get(0).onReceive(controller.get(), intent);
		assertEquals("[1, 2, 2]", root.nets.toString());
	}
}
