/*
 * Robolectric tests for the message centre, tapped pushes and the message-service account, run
 * against MsgServer, which setUp starts and tearDown stops. Answers arrive asynchronously, so
 * waitFor runs the main looper in 20 ms steps until a condition holds and fails after 5 seconds.
 * The message-centre test relaunches the activity to check that a read message stays read. The
 * push test follows the Intent a tapped push starts. The service test drives tdxZcInterfaceUtil
 * and collects every listener callback in order.
 */
package com.syvitix.tdxMsgZx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxRecPushMsg;
import com.syvitix.View.UIPushMsgContView;
import com.syvitix.stub.msg.MsgServer;
import com.syvitix.tdxUtil.tdxZcInterfaceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MessageTest
{
	/**
	 * Id of the message-centre screen, opened by openMsgCentre.
	 */
	private static final int UIMSGVIEW = 0x2f1f0000;
	private ActivityController<TdxAndroidActivity> controller;
	private MsgServer server = MsgServer.getInstance();

	@Before
	public void setUp() throws Exception
	{
		// A plain screen to switch to, so the second tapped push arrives while another screen is
		// current.
		UIViewManage.RegisterClass(0x7f7f0001, com.syvitix.Android.StartTest.CountingView.class);
		server.Start();
	}

	@After
	public void tearDown() throws Exception
	{
		// controller is null when a test fails before launching.
		if (controller != null)
			controller.pause().stop().destroy();
		server.Stop();
	}

	/** Runs the main looper until the condition holds (at most 5 s). */
	private static void waitFor(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		// Checks the condition, then runs the looper and pauses 20 ms, until the condition holds
		// or time runs out. The final assert turns a timeout into a failure.
		while (!condition.call() && System.currentTimeMillis() < end)
		{
			AppStart.idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	private static TextView rowTitle(ListView list, int position)
	{
		// Builds the row fresh from the adapter, so its title colour reflects the adapter's
		// current state. The title is the first child of the row's second child.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
		return (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
	}

	private static ListView openMsgCentre()
	{
		AppStart.openView(UIMSGVIEW, null);
		// The list is the first child of the screen's view.
		return (ListView) ((ViewGroup) tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView()).getChildAt(0);
	}

	@Test
	public void msgCentrePagesAndKeepsAMessageReadOverARestart() throws Exception
	{
		controller = AppStart.launch();
		// the server is not there at first: the list asks again when it comes to rest
		server.Stop();
		final ListView list = openMsgCentre();
		// Gives the first load time to fail before the server comes back.
		Thread.sleep(300);
		server.Start();
		// The list's scroll listener is private to AbsListView. It is reached by reflection so the
		// test can report an idle scroll directly.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		final AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) f.get(list);
		// Each poll reports another idle state, repeating the request until the first page of 8
		// rows has arrived.
		waitFor(() -> {
			scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			return list.getCount() == 8;
		});
		assertEquals("账户安全提示", rowTitle(list, 0).getText().toString());
		// the list comes to rest: the next page
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The next page adds two rows, making 10, with the last row holding the holiday notice.
		waitFor(() -> list.getCount() == 10);
		assertEquals("沪深交易所节假日休市安排", rowTitle(list, 9).getText().toString());

		// Tapping row 1 shows its text in a dialog. Its title then takes colour 0xFF444444, while
		// the untapped row 0 keeps another colour.
		list.performItemClick(null, 1, 0);
		TextView text = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("客服热线服务时间调整为工作日8:30-17:30。", text.getText().toString());
		assertEquals(0xFF444444, rowTitle(list, 1).getCurrentTextColor());
		assertNotEquals(0xFF444444, rowTitle(list, 0).getCurrentTextColor());

		controller.pause().stop().destroy();
		controller = AppStart.launch();
		// The count of pages served is noted so the wait ends once the relaunched screen has
		// fetched a page. Only the first 8 rows come back, yet row 1 still has the read colour.
		final int pages = server.GetPageCount();
		final ListView again = openMsgCentre();
		waitFor(() -> server.GetPageCount() > pages);
		assertEquals(8, again.getCount());
		assertEquals(0xFF444444, rowTitle(again, 1).getCurrentTextColor());
		assertNotEquals(0xFF444444, rowTitle(again, 0).getCurrentTextColor());
	}

	@Test
	public void tappedPushStartsTheAppOrOpensTheMessage() throws Exception
	{
		// the push service's part: a tap on a push without "other"
		String push = "{\"title\":\"持仓股公告\",\"abstract\":\"分红方案\",\"content\":\"200102\",\"type\":\"0\"}";
		Application app = RuntimeEnvironment.getApplication();
		// With no activity running, the tap only starts TdxAndroidActivity, passing the push's id,
		// title and abstract as extras.
		new tdxRecPushMsg(app).onNotificationMessageClicked(app, push);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TdxAndroidActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("200102", started.getStringExtra("tdxmsg_msgID"));
		assertEquals("持仓股公告", started.getStringExtra("tdxmsg_msgtitle"));
		assertEquals("分红方案", started.getStringExtra("tdxmsg_msgAbstract"));

		// Launching with that Intent goes straight to the message screen.
		controller = AppStart.launch(started);
		assertMsgShown();
		AppStart.openView(0x7f7f0001, null);
		// A second tap while another screen is current opens the same message again once the
		// looper has run.
		new tdxRecPushMsg(app).onNotificationMessageClicked(app, push);
		AppStart.idle();
		assertMsgShown();
	}

	/** The current view is the message of the push: its title, time and text. */
	private static void assertMsgShown()
	{
		UIPushMsgContView view = (UIPushMsgContView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertEquals(0x63900000, view.mViewType);
		// The texts are the children of the first child: the title, a time that must not be empty,
		// and a text that is not in the push, where only its id is.
		ViewGroup texts = (ViewGroup) ((ViewGroup) view.GetShowView()).getChildAt(0);
		assertEquals("持仓股公告", ((TextView) texts.getChildAt(0)).getText().toString());
		assertFalse(((TextView) texts.getChildAt(1)).getText().toString().isEmpty());
		assertEquals("您持有的600000发布年度分红方案。", ((TextView) texts.getChildAt(2)).getText().toString());
	}

	@Test
	public void msgServiceAccountCodeRegisterAndLogins() throws Exception
	{
		// a device that gives neither a device id nor a Wi-Fi address
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress(null);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		controller = AppStart.launch();
		tdxZcInterfaceUtil util = new tdxZcInterfaceUtil(controller.get());
		final ArrayList<String> told = new ArrayList<String>();
		// Every callback adds "flag:text", so each index of told is one callback, in call order.
		util.SetTdxZcInterfaceUtilListener((nErrFlag, szErrInfo, theData) -> told.add(nErrFlag + ":" + szErrInfo));
		MsgServiceManager service = tdxAppFuncs.getInstance().GetMsgServiceManager();

		int nReqs = server.GetReqCount();
		// A 10-digit number is refused locally with -1 and a message, and no request reaches the
		// server.
		assertEquals(-1, util.getPhoneYzm("1391234567", 0));
		assertEquals("-1:请输入正确的手机号码", told.get(0));
		assertEquals(nReqs, server.GetReqCount());

		// A password login whose success fills in the account name.
		util.ProcessYhtMmLogin("13800138000", "abc123", "");
		AppStart.idle();
		assertEquals("0:登录成功", told.get(1));
		assertEquals("张先生", service.GetYhtZhInfo().mszZhmc);

		// Asking for a code for a valid number returns 0 and later reports success. ProcessZc with
		// the server's code registers the number and logs in, with mszHavePwd 0.
		assertEquals(0, util.getPhoneYzm("13912345678", 0));
		AppStart.idle();
		assertTrue(told.get(2).startsWith("0:"));
		util.ProcessZc(server.GetValidCode("13912345678"));
		AppStart.idle();
		assertEquals("0:登录成功", told.get(3));
		assertTrue(service.IsLoginOk());
		assertEquals("13912345678", service.GetYhtZhInfo().mszYhtPhone);
		assertEquals(0, service.GetYhtZhInfo().mszHavePwd);

		// the code was used up by that login
		util.webToYhtLogin("13912345678", "{\"Token\":\"123456\"}", 3);
		util.SetLoginReusltListener();
		AppStart.idle();
		assertEquals("-1:验证码错误或已失效", told.get(4));
	}
}
