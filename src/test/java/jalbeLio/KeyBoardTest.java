package jalbeLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardTest
{
	private static final int HOST_VIEW_ID = 0x7f7f0501;
	private ActivityController<TdxAndroidActivity> controller;
	private HostView host;
	private tdxKeyBoardViewRealNew kb;

	/** An order form as the trade screens keep one: OK hides the keyboard, the position keys fill the quantity. */
	public static class HostView extends UIViewBase
	{
		LinearLayout layout;
		tdxAdjustEdit quantity;
		int holding = 1750;

		public HostView(Context context)
		{
			super(context);
		}

		@Override
		public View InitView(Handler handler, Context context)
		{
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			SetShowView(layout);
			return super.InitView(handler, context);
		}

		<T extends View> T add(T view)
		{
			layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
			return view;
		}

		@Override
		public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
		{
			if (nMsgId == 1342177409)
				tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
			else if (nMsgId == 1342177433)
				quantity.setText("" + holding);
			else if (nMsgId > 1342177433 && nMsgId <= 1342177436)
				quantity.setText("" + holding / 100 / (nMsgId - 1342177432) * 100);
			return super.onNotify(nMsgId, param, nCtrlPtr);
		}
	}

	@Before
	public void setUp()
	{
		UIViewManage.RegisterClass(HOST_VIEW_ID, HostView.class);
		controller = AppStart.launch();
		AppStart.openView(HOST_VIEW_ID, null);
		host = (HostView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		kb = (tdxKeyBoardViewRealNew) tdxAppFuncs.getInstance().GetTdxKeyBoard();
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private void press(int... keys)
	{
		for (int key : keys)
			kb.GetView().findViewById(key).performClick();
		AppStart.idle();
	}

	/** Clicks entry n of the side list of the pad shown. */
	private void side(int n)
	{
		ListView list = find(kb.GetView(), ListView.class);
		((ViewGroup) list.getAdapter().getView(n, null, list)).getChildAt(0).performClick();
		AppStart.idle();
	}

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

	private View shownPad()
	{
		ViewGroup view = (ViewGroup) kb.GetView();
		return view.getChildAt(view.getChildCount() - 1);
	}

	@Test
	public void codeEditOpensTheStockCodePadWhoseDigitsAndPrefixesTypeAndDoneHidesIt()
	{
		tdxEditText code = host.add(new tdxEditText(controller.get(), host, null));
		code.SetTdxType(1);
		assertTrue(code.requestFocus());
		AppStart.idle();
		assertTrue(kb.IsKeyBoardShow());
		assertSame(kb.mPhoneGuyKeyBoard.GetView(), shownPad());
		press('6', '1');
		side(2);
		assertEquals("000", code.getText().toString());
		press('0', '0', '1');
		assertEquals("000001", code.getText().toString());
		press(0xA00004);
		assertFalse(kb.IsKeyBoardShow());
	}

	@Test
	public void priceEditOpensThePricePadAndQuantityPadFillsPositionsFromTheHolding()
	{
		tdxAdjustEdit price = host.add(new tdxAdjustEdit(controller.get(), host, null));
		price.SetTdxType(3);
		host.quantity = host.add(new tdxAdjustEdit(controller.get(), host, null));
		host.quantity.SetTdxType(1);
		host.quantity.SetCurShowKeyBoardType(5);
		price.GetEditText().requestFocus();
		AppStart.idle();
		assertSame(kb.mtdxJyWtJgNumKeyBoardNew.GetView(), shownPad());
		press('1', 0xFA0002, '.', '5');
		assertEquals("100.5", price.getText().toString());

		host.quantity.GetEditText().requestFocus();
		AppStart.idle();
		assertSame(kb.mtdxJyWtSlNumKeyBoardNew.GetView(), shownPad());
		side(0);
		assertEquals("1750", host.quantity.getText().toString());
		side(1);
		assertEquals("800", host.quantity.getText().toString());
		side(2);
		assertEquals("500", host.quantity.getText().toString());
		side(4);
		assertEquals("500", host.quantity.getText().toString());
	}

	@Test
	public void letterAndSymbolPadsSwitchFromTheNumberPadAndTypeIntoThePasswordField()
	{
		tdxEditText password = host.add(new tdxEditText(controller.get(), host, null));
		password.SetTdxType(4);
		password.SetTypePassword();
		password.requestFocus();
		AppStart.idle();
		assertSame(kb.mKeyboardNum.getViewWithSymbol(), shownPad());
		press('1', 0xA00005, 'Q', 'A', 0xFD0004, '@', '#', 0xA00003);
		assertEquals("1QA@", password.getText().toString());
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		press(0xA00006, 0xA00009);
		assertEquals("", password.getText().toString());
	}
}
