/*
 * Robolectric tests drive the app's soft keyboard through real screens. Each test launches the
 * activity, focuses a field, checks by identity which pad is the keyboard view's last child,
 * clicks keys found by view id and reads the field's text. Key ids are either the character typed
 * ('6', '.') or function codes. AppStart.idle runs after clicks and focus changes, so posted work
 * finishes before any assertion. tearDown takes the activity through pause, stop and destroy
 * before the next test launches a new one.
 */
package jalbeLio;

import static com.syvitix.JyViewV4.XyScreen.login;
import static com.syvitix.JyViewV4.XyScreen.root;
import static com.syvitix.JyViewV4.XyScreen.shown;
import static com.syvitix.JyViewV4.XyScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.stub.jy.JyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The soft keyboard on the screens' fields: the sell screen of the main bar (code, price and
 * quantity) and the trade password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyBoardTest
{
	private ActivityController<TdxAndroidActivity> controller;
	private tdxKeyBoardViewRealNew kb;

	@Before
	public void setUp()
	{
		controller = AppStart.launch();
		// The keyboard is cast to tdxKeyBoardViewRealNew so the tests can reach its pad fields
		// (mPhoneGuyKeyBoard and the others) to compare with what is shown.
		kb = (tdxKeyBoardViewRealNew) tdxAppFuncs.getInstance().GetTdxKeyBoard();
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	/** Logs in and opens the sell screen as its main-bar item does. */
	private static void openSell()
	{
		login();
		Bundle bundle = new Bundle();
		bundle.putString("tdxItemInfo", "sellv4");
		AppStart.openView(0x52460000, bundle);
	}

	private static tdxAdjustEdit adjustEdit(int id)
	{
		return (tdxAdjustEdit) root().findViewById(id);
	}

	private void press(int... keys)
	{
		// Each key is found by id anywhere in the keyboard's view tree. Idling once after all
		// clicks lets the field text and any lookup it starts settle.
		for (int key : keys)
			kb.GetView().findViewById(key).performClick();
		AppStart.idle();
	}

	/** Clicks entry n of the side list of the pad shown. */
	private void side(int n)
	{
		// The row is built straight from the adapter rather than found on screen. The click goes
		// to the row's first child, so that child must stay the clickable one.
		ListView list = find(kb.GetView(), ListView.class);
		((ViewGroup) list.getAdapter().getView(n, null, list)).getChildAt(0).performClick();
		AppStart.idle();
	}

	/**
	 * Depth-first search that returns the first view of class c, the root included, or null when
	 * there is none. Leaves that are not ViewGroups end the loop at once.
	 */
	private static <T> T find(View v, Class<T> c)
	{
		if (c.isInstance(v))
			return c.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
		{
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null)
				return t;
		}
		return null;
	}

	/**
	 * Only the last child counts as the pad in front, so a pad that is hidden but not last would
	 * be missed.
	 */
	private View shownPad()
	{
		ViewGroup view = (ViewGroup) kb.GetView();
		return view.getChildAt(view.getChildCount() - 1);
	}

	@Test
	public void codeEditOpensTheStockCodePadWhoseDigitsAndPrefixesTypeAndDoneHidesIt()
	{
		openSell();
		tdxEditText code = (tdxEditText) root().findViewById(0x10);
		assertTrue(code.requestFocus());
		AppStart.idle();
		assertTrue(kb.IsKeyBoardShow());
		assertSame(kb.mPhoneGuyKeyBoard.GetView(), shownPad());
		// Typing 6 and 1 and then picking side entry 2 leaves 000, so that entry replaces the
		// typed text. Three more digits give 000001, and its name then shows in field 0x11.
		press('6', '1');
		side(2);
		assertEquals("000", code.getText().toString());
		press('0', '0', '1');
		assertEquals("000001", code.getText().toString());
		assertEquals("平安银行", shown(0x11));
		// 0xA00004 hides the keyboard.
		press(0xA00004);
		assertFalse(kb.IsKeyBoardShow());
	}

	@Test
	public void priceEditOpensThePricePadAndQuantityPadFillsPositionsFromTheSellable()
	{
		openSell();
		type(0x10, "000001");
		int avail = JyServer.getInstance().mData.mAccount.FindHolding("000001", 0).mAvail;
		assertEquals("可卖 " + avail + " 股", shown(0x13));
		tdxAdjustEdit price = adjustEdit(0x12), quantity = adjustEdit(0x14);
		price.setText("");
		price.GetEditText().requestFocus();
		AppStart.idle();
		assertSame(kb.mtdxJyWtJgNumKeyBoardNew.GetView(), shownPad());
		// 0xFA0002 appends 00, so 1, 0xFA0002, '.', 5 gives 100.5.
		press('1', 0xFA0002, '.', '5');
		assertEquals("100.5", price.getText().toString());

		quantity.GetEditText().requestFocus();
		AppStart.idle();
		assertSame(kb.mtdxJyWtSlNumKeyBoardNew.GetView(), shownPad());
		// Side entries fill in the quantity from the sellable amount. Entry 0 gives all of it,
		// entry 1 half and entry 2 a third, each rounded down to 100 shares. For example, 1000
		// sellable gives 500 and 300. Entry 4 leaves the previous value.
		side(0);
		assertEquals("" + avail, quantity.getText().toString());
		side(1);
		assertEquals("" + avail / 200 * 100, quantity.getText().toString());
		side(2);
		assertEquals("" + avail / 300 * 100, quantity.getText().toString());
		side(4);
		assertEquals("" + avail / 300 * 100, quantity.getText().toString());
		press(0xA00004);
		assertFalse(kb.IsKeyBoardShow());
	}

	@Test
	public void letterAndSymbolPadsSwitchFromTheNumberPadAndTypeIntoThePasswordField()
	{
		// Opens the trade password screen without logging in. Its field 2 brings up the number
		// pad's symbol view.
		AppStart.openView(0x52600000, null);
		tdxEditText password = (tdxEditText) root().findViewById(2);
		password.requestFocus();
		AppStart.idle();
		assertSame(kb.mKeyboardNum.getViewWithSymbol(), shownPad());
		// 0xA00005 switches to letters and 0xFD0004 to symbols. 0xA00003 after '#' removes it, so
		// the field ends as 1QA@ and keeps its password masking.
		press('1', 0xA00005, 'Q', 'A', 0xFD0004, '@', '#', 0xA00003);
		assertEquals("1QA@", password.getText().toString());
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		// 0xA00006 followed by 0xA00009 leaves the field empty.
		press(0xA00006, 0xA00009);
		assertEquals("", password.getText().toString());
	}
}
