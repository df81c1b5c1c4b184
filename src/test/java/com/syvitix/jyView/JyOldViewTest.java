/*
 * Robolectric tests for the older trade screens. Each screen is opened by id through AppStart,
 * filled by typing into its fields, and checked by what it shows, the dialogs and toasts it
 * raises, and which screen is current afterwards. Most tests first run the silent login with an
 * account, because the screens read the session that login sets up. MsgServer is started and
 * stopped around every test. Peer answers arrive in two ways: a test calls the screen's onNotify
 * directly, or, for the two menus, PeerSubMenu and PeerTreeMenu override OnViewNotify and record
 * each request in the shared peer list.
 */
package com.syvitix.jyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogViewV2.V2JyLoginSilence;
import com.syvitix.stub.msg.MsgServer;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The older trade screens, opened from the start by the ids the trade module registers. Their
 * native peers are not built: where a job needs a peer's answer, the test gives it as the peer
 * would, through the screen's onNotify (the menus: a subclass taking the peer's messages, put in
 * place of the module's registration).
 */
@RunWith(RobolectricTestRunner.class)
public class JyOldViewTest
{
	private ActivityController<TdxAndroidActivity> controller;
	private final MsgServer server = MsgServer.getInstance();
	/**
	 * Static because the view manager builds the menu screens from their registered class, so a
	 * test cannot hand them a reference. setUp clears it for each test.
	 */
	private static final ArrayList<String> peer = new ArrayList<String>();

	/** The sub-menu's peer: it gives three items and answers a tap with the item's action. */
	public static class PeerSubMenu extends UIJySubMenuView
	{
		public PeerSubMenu(android.content.Context context)
		{
			super(context);
		}

		@Override
		public int OnViewNotify(int nMsgId, tdxParam param)
		{
			// Records "msgId:first parameter" for every message the screen sends to its peer.
			peer.add(nMsgId + ":" + param.getParamByNo(0));
			// Message 3 fills the menu with items 11, 12 and 13, titled 菜单1 to 菜单3. Any other
			// message, such as a tap, is answered with message 2 naming TM_LOGIN, after which the
			// test finds the silent login screen current.
			if (nMsgId == 3)
				for (int i = 1; i <= 3; i++)
					addMenuItem("bkg_topbar", 10 + i, "菜单" + i, 0, 0, 0, 0, 0, 0);
			else
				onNotify(2, param(0, "0", 3, "TM_LOGIN", 3, ""), 0);
			return 1;
		}
	}

	/** The tree menu's peer: one expanded group with two children. */
	public static class PeerTreeMenu extends UIJyTreeMenu
	{
		public PeerTreeMenu(android.content.Context context)
		{
			super(context);
		}

		@Override
		public int OnViewNotify(int nMsgId, tdxParam param)
		{
			// param may be null, so its first two values are recorded only when present, for
			// example "3:7,72".
			peer.add(nMsgId + (param == null ? "" : ":" + param.getParamByNo(0) + "," + param.getParamByNo(1)));
			if (nMsgId == 1)
			{
				// Message 1 builds group 7 and two children, 71 and 72, whose last argument is 7.
				addMenuItem("", 7, "查询", 1, 0, 0, 0, 1, -1);
				addMenuItem("", 71, "资金股份", 0, 0, 0, 0, 0, 7);
				addMenuItem("", 72, "当日委托", 0, 0, 0, 0, 0, 7);
			}
			return 1;
		}
	}

	@Before
	public void setUp() throws Exception
	{
		server.Start();
		controller = AppStart.launch();
		// Registered after launch, so these classes take over the two menu ids from whatever
		// launch registered.
		UIViewManage.RegisterClass(1382547456, PeerSubMenu.class);
		UIViewManage.RegisterClass(1382612992, PeerTreeMenu.class);
		peer.clear();
	}

	@After
	public void tearDown() throws Exception
	{
		controller.pause().stop().destroy();
		server.Stop();
	}

	private static tdxParam param(Object... typeValue)
	{
		tdxParam p = new tdxParam();
		// Arguments come in pairs, type then value, filling parameters 0, 1 and so on. A trailing
		// odd argument is ignored, and a value of the wrong type throws ClassCastException.
		for (int i = 0; i < typeValue.length / 2; i++)
			p.setTdxParam(i, (Integer) typeValue[2 * i], (String) typeValue[2 * i + 1]);
		return p;
	}

	private static UIViewBase cur()
	{
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView();
	}

	private static <T extends View> T field(int id)
	{
		// Ids are looked up only inside the current screen's view, which is why the same small ids
		// recur from screen to screen.
		return cur().GetShowView().findViewById(id);
	}

	private static String text(int id)
	{
		return ((TextView) field(id)).getText().toString();
	}

	private static void type(int id, String text)
	{
		((TextView) field(id)).setText(text);
	}

	private static void login()
	{
		login("10000001");
	}

	/** The silent trade login (0x52280000) with the account, as the program opens it. */
	private static void login(String szAccount)
	{
		Bundle bundle = new Bundle();
		bundle.putString("yhxxdlzh", szAccount);
		AppStart.openView(1378353152, bundle);
	}

	private static String dialogText()
	{
		// Reads the message of the newest alert dialog, whose view is a single TextView.
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	@Test
	public void passwordChangeGivesTheFieldsAndLogsInAgainAfterTheResult()
	{
		// Both password screens must behave the same way. Each pass logs in again because the
		// previous pass ended the session.
		for (int id : new int[] { 1382023168, 1382088704 })
		{
			login();
			AppStart.openView(id, null);
			UIJyBaseView view = (UIJyBaseView) cur();
			type(2, "123456");
			type(4, "654321");
			type(6, "654322");
			// Fields 2, 4 and 6 are handed out as info 1, 2 and 3.
			assertEquals("123456|654321|654322", view.GetJavaViewInfo(1) + "|" + view.GetJavaViewInfo(2) + "|" + view.GetJavaViewInfo(3));
			// the peer's result dialog (id 1); OK
			view.tdxMessageBox(1, "提示", "密码修改成功", "确定", null);
			// Confirming the result ends the session and leaves the silent login screen current.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			AppStart.idle();
			assertNull(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo());
			assertTrue(cur() instanceof V2JyLoginSilence);
		}
	}

	@Test
	public void bankTransferAndBalanceFillFromTheSession()
	{
		login();
		AppStart.openView(1382154240, null);
		UIJyBaseView view = (UIJyBaseView) cur();
		// The transfer direction, the account's bank and the currency are filled from the
		// logged-in session without any typing.
		assertEquals("银行转证券|工商银行|人民币", text(2) + "|" + text(4) + "|" + text(9));
		// the account's bank asks for the bank password alone
		assertEquals(0, field(5).getLayoutParams().height);
		assertTrue(field(7).getLayoutParams().height > 0);
		field(4).performClick();
		// Tapping the bank field opens a list whose first entry is the session's bank.
		assertEquals("工商银行", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		// the peer: another bank, both passwords
		view.onNotify(0x2005, param(0, "3", 0, ""), 0);
		assertTrue(field(5).getLayoutParams().height > 0);
		// Field 12 is the amount, handed out as info 1.
		type(12, "500.00");
		assertEquals("500.00", view.GetJavaViewInfo(1));

		AppStart.openView(1382219776, null);
		view = (UIJyBaseView) cur();
		assertEquals("工商银行|人民币", text(2) + "|" + text(10));
		assertEquals(0, field(5).getLayoutParams().height);
		// Field 8 is handed out as info 2.
		type(8, "8888");
		assertEquals("8888", view.GetJavaViewInfo(2));
		// the peer's balance
		view.onNotify(0x2005, param(3, "52000.00", 0, ""), 0);
		// The value sent in parameter 3 lands in field 4.
		assertEquals("52000.00", text(4));
	}

	@Test
	public void phoneBindingChecksTheCodeWithTheMessageService()
	{
		login();
		UIViewBase login = cur();
		AppStart.openView(1382350848, null);
		UIJyBaseView view = (UIJyBaseView) cur();
		// Field 1 takes the phone number. The get-code button is the third child of the row
		// holding field 2.
		type(1, "13912345678");
		TextView getCode = (TextView) ((ViewGroup) field(2).getParent()).getChildAt(2);
		getCode.performClick();
		// The countdown starts at 60 seconds on the click. The toast appears only after the looper
		// runs, and one simulated second later the button reads 59.
		assertEquals("剩余60秒", getCode.getText().toString());
		AppStart.idle();
		assertEquals("短信已发送，请注意查收！", ShadowToast.getTextOfLatestToast());
		String code = server.GetValidCode("13912345678");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("剩余59秒", getCode.getText().toString());

		// Picks a code certain to differ from the real one: 111111 if the real code is 000000,
		// otherwise 000000.
		type(2, code.equals("000000") ? "111111" : "000000");
		view.mBtnOkBig.performClick();
		AppStart.idle();
		assertEquals("验证码超时或者错误！", dialogText());
		type(2, code);
		view.mBtnOkBig.performClick();
		AppStart.idle();
		// A correct code is used up, so MsgServer no longer holds one for the number.
		assertNull(server.GetValidCode("13912345678"));
		// the peer has recorded the phone: bound
		view.onNotify(5, new tdxParam(), 0);
		AppStart.idle();
		assertTrue(cur() instanceof V2JyLoginSilence);
		// The silent login now current is a new screen, not the one opened before the binding.
		assertNotEquals(login, cur());
	}

	/** The page a trade page shows: its web page's file (which the user dir holds), or its order button. */
	private static String page(UIViewBase view)
	{
		// Order screens have no web page, so the text of their order button, such as 买入, names
		// them instead.
		if (view instanceof UIJyWtView)
			return ((UIJyWtView) view).mBtnOkBig.getText().toString();
		View show = view.GetShowView();
		// The web view is either the shown view itself or its first child. Its last loaded URL
		// must point to an existing file, and only the file name is returned.
		String url = shadowOf((WebView) (show instanceof WebView ? show : ((ViewGroup) show).getChildAt(0))).getLastLoadedUrl();
		assertTrue(new File(url.substring("file://".length())).exists());
		return url.substring(url.lastIndexOf('/') + 1);
	}

	@Test
	public void tradeContainerTabsAndWebPages()
	{
		login();
		AppStart.openView(1382678528, null);
		UIJyScrollView container = (UIJyScrollView) cur();
		// The tab strip is the container's first child. Tab i must bring pages[i] among the pages
		// the container holds.
		AdapterView<?> tabs = (AdapterView<?>) ((ViewGroup) container.GetShowView()).getChildAt(0);
		// the stand-in's account is a credit account: its trade menu
		String[] pages = { "zjgf.html", "买入", "卖出", "cd.html", "trade_xy.html" };
		for (int i = 0; i < pages.length; i++)
		{
			tabs.performItemClick(null, i, 0);
			AppStart.idle();
			ArrayList<String> shown = new ArrayList<String>();
			for (UIViewBase view : container.mListView)
				shown.add(page(view));
			// On failure, the message lists every page that was shown.
			assertTrue(shown + "", shown.contains(pages[i]));
		}
		// Back closes the container before the next screen is opened.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		AppStart.openView(1382481920, null);
		assertEquals("wo.html", page(cur()));
	}

	@Test
	public void silentLoginReturnsToTheScreenBelow()
	{
		AppStart.openView(1382481920, null);
		UIViewBase below = cur();
		// The login closes itself and brings back the screen beneath it, with that screen's view
		// still attached.
		login();
		assertNotNull(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo());
		assertSame(below, cur());
		assertNotNull(below.GetShowView().getParent());
		// a refused login closes too, and says why
		login("10000009");
		assertSame(below, cur());
		assertEquals("账号或密码错误", dialogText());
	}

	@Test
	public void tradeWebMenuAndWebQueryOpenAgainAfterTheLogin()
	{
		// The screen at the start, which back must return to after each round.
		UIViewBase first = cur();
		String[] pages = { "trade_xy.html", "wo.html" };
		int[] ids = { 1342373888, 1382481920 };
		for (int i = 0; i < ids.length; i++)
		{
			AppStart.openView(ids[i], null);
			UIViewBase earlier = cur();
			login();
			// The same id opened before the login and again after it gives a new screen, which now
			// shows its page.
			AppStart.openView(ids[i], null);
			assertNotSame(earlier, cur());
			assertEquals(pages[i], page(cur()));
			controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertSame(first, cur());
		}
	}

	@Test
	public void menusShowTheirItemsAndATapSendsTheItem()
	{
		Bundle bundle = new Bundle();
		bundle.putInt("clickid", 5);
		// clickid 5 reaches the peer as the first parameter of message 3, hence "3:5". The tap on
		// item 12 then gives "1:12".
		AppStart.openView(1382547456, bundle);
		View item = cur().GetShowView().findViewById(12);
		assertEquals("菜单2", ((TextView) ((ViewGroup) item).getChildAt(1)).getText().toString());
		item.performClick();
		AppStart.idle();
		assertEquals("[3:5, 1:12]", peer.toString());
		assertTrue(cur() instanceof V2JyLoginSilence);

		peer.clear();
		AppStart.openView(1382612992, null);
		ExpandableListView tree = (ExpandableListView) ((ViewGroup) cur().GetShowView()).getChildAt(0);
		assertEquals("查询", tree.getExpandableListAdapter().getGroup(0).toString());
		assertEquals(2, tree.getExpandableListAdapter().getChildrenCount(0));
		assertTrue(tree.isGroupExpanded(0));
		// In flat positions, the expanded group is 0, child 71 is 1 and child 72 is 2. So the tap
		// sends 3 with group 7 and child 72.
		tree.performItemClick(null, 2, 0);
		assertEquals("[1, 3:7,72]", peer.toString());
	}
}
