/*
 * Robolectric tests that place the program's own controls on one registered screen, drive them
 * with clicks, focus, typed input and page moves, and check both what the controls show and which
 * message ids and parameters they send their owner. setUp registers HostView under HOST_VIEW_ID
 * before opening that id, so the screen the view manager builds is a HostView and can be cast.
 * Each control is then added to that screen's vertical layout. HostView.onNotify turns every
 * notification into a "msgId:param0:param1" string in notes, and most assertions compare against
 * those strings. colourOf and lay let a test read a background's colour and force a fixed 480 by
 * 60 layout without a real window.
 */
package com.syvitix.javaControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.MyGuideView;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.tdxLoadingDialog;
import com.syvitix.javaControlV2.tdxHpPopWindow;
import com.syvitix.tdxhq.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest
{
	/**
	 * setUp registers HostView under this id and then opens the screen by the same id, so the cast
	 * in setUp depends on the two matching.
	 */
	private static final int HOST_VIEW_ID = 0x7f7f0401;
	private ActivityController<TdxAndroidActivity> controller;
	private HostView host;

	/** A screen holding the controls; it writes down what reaches its onNotify. */
	public static class HostView extends UIViewBase
	{
		/**
		 * Each entry is a message id followed by every parameter, joined by colons. For example,
		 * "1342177295:11:12.5" is recorded for an edit with id 11 whose text became 12.5.
		 */
		final ArrayList<String> notes = new ArrayList<String>();
		/**
		 * Only built in InitView, so add can be used only once InitView has run.
		 */
		LinearLayout layout;

		public HostView(Context context)
		{
			super(context);
			mPhoneTobBarTxt = "controls";
		}

		@Override
		public View InitView(Handler handler, Context context)
		{
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			// The layout is made the screen's shown view before the base InitView is called, and
			// the base InitView's result is what this method returns.
			SetShowView(layout);
			return super.InitView(handler, context);
		}

		<T extends View> T add(T view)
		{
			// Every control takes the full width and a fixed height of 60 pixels, matching the 480
			// by 60 area that lay() measures.
			layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
			return view;
		}

		@Override
		public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
		{
			// The note is recorded before the message is passed on, so a message the base class
			// ignores still appears in notes. param must not be null here, or getParamNum throws.
			StringBuilder sb = new StringBuilder().append(nMsgId);
			for (int i = 0; i < param.getParamNum(); i++)
				sb.append(':').append(param.getParamByNo(i));
			notes.add(sb.toString());
			// Passing the message to the base keeps the screen's normal handling and returns its
			// result.
			return super.onNotify(nMsgId, param, nCtrlPtr);
		}
	}

	@Before
	public void setUp()
	{
		// Registration must come before openView, which creates the screen from the class
		// registered for the id.
		UIViewManage.RegisterClass(HOST_VIEW_ID, HostView.class);
		controller = AppStart.launch();
		AppStart.openView(HOST_VIEW_ID, null);
		// The cast holds only if the registration above is what built the current view.
		host = (HostView) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
	}

	@After
	public void tearDown()
	{
		// Runs the activity through its closing lifecycle so each test starts from a fresh launch.
		controller.pause().stop().destroy();
	}

	private static int colourOf(View view)
	{
		// Works only when the background's current drawable is a BitmapDrawable. getCurrent
		// returns the image a state list uses for the view's present state, such as pressed, and
		// pixel (1,1) is sampled as the fill colour.
		return ((BitmapDrawable) view.getBackground().getCurrent()).getBitmap().getPixel(1, 1);
	}

	private static void lay(View view)
	{
		// Measures and lays out at exactly 480 by 60 without a window. The pagers need this before
		// they build or switch pages.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 60);
	}

	@Test
	public void editTellsItsOwnerOfChangesAndFocusAndReadOnlyBlocksInput()
	{
		tdxEditText edit = host.add(new tdxEditText(controller.get(), host, null));
		edit.setId(11);
		edit.SetTdxType(3);
		// Focus comes first, then text is committed through the input connection as a keyboard
		// would. The owner should see the focus message and then the change message carrying id 11
		// and the new text, in that order.
		assertTrue(edit.requestFocus());
		edit.onCreateInputConnection(new EditorInfo()).commitText("12.5", 1);
		// The change notification is only seen after the main looper has run.
		AppStart.idle();
		assertEquals("[1342177353:11, 1342177295:11:12.5]", host.notes.toString());

		host.notes.clear();
		// In read-only mode, keyboard input is dropped and the text stays 12.5, while a separate
		// message id goes out at once. setText still changes the text and still reports the
		// change.
		edit.SetReadOnly(true);
		edit.onCreateInputConnection(new EditorInfo()).commitText("9", 1);
		assertEquals("12.5", edit.getText().toString());
		assertEquals("1342177354:11", host.notes.get(0));
		edit.setText("13");
		assertEquals("13", edit.getText().toString());
		assertEquals("1342177295:11:13", host.notes.get(host.notes.size() - 1));
	}

	@Test
	public void adjustEditStepsByItsStepKeepsTheDecimalsAndStepsAnEmptyFieldFromZero()
	{
		tdxAdjustEdit price = host.add(new tdxAdjustEdit(controller.get(), host, null));
		price.setId(12);
		// With a step of 0.01, 12.35 goes up to 12.36 and then down twice to 12.34. Each step's
		// new text is reported, while the last note carries 12.35 and 1 under another message id.
		price.SetAdjustType(2);
		price.SetFloatStep(0.01f);
		ViewGroup row = (ViewGroup) price.GetLayoutView();
		// Children 0 and 2 of the layout view are the minus and plus buttons.
		View minus = row.getChildAt(0), plus = row.getChildAt(2);
		price.setText("12.35");
		plus.performClick();
		assertEquals("12.36", price.getText().toString());
		minus.performClick();
		minus.performClick();
		assertEquals("12.34", price.getText().toString());
		assertTrue(host.notes.contains("1342177419:12:12.34"));
		assertEquals("1342177473:12:12.35:1", host.notes.get(host.notes.size() - 1));
		// The step keeps the field's own number of decimals, so 2.755 plus 0.01 gives 2.765, not
		// 2.77.
		price.setText("2.755");
		plus.performClick();
		assertEquals("2.765", price.getText().toString());
		// An empty field counts as zero. Plus gives 0.01, and two minuses stop at 0.00, so the
		// value does not go below zero.
		price.setText("");
		plus.performClick();
		assertEquals("0.01", price.getText().toString());
		minus.performClick();
		minus.performClick();
		assertEquals("0.00", price.getText().toString());

		tdxAdjustEdit quantity = host.add(new tdxAdjustEdit(controller.get(), host, null));
		// No float step is set here, so SetAdjustButtonData supplies the step, and plus on the
		// empty field yields 100.
		quantity.SetAdjustButtonData("100");
		((ViewGroup) quantity.GetLayoutView()).getChildAt(2).performClick();
		assertEquals("100", quantity.getText().toString());
	}

	@Test
	public void buttonAndLabelClicksReachTheOwnerWithTheirIds()
	{
		tdxLabel label = new tdxLabel(controller.get(), host);
		label.setId(14);
		label.SetLabelText("价格");
		label.SetLabelStyle(1, "下单", -1, -1, -1);
		host.add((LinearLayout) label.GetLabelView());
		// Clicking the label's first child and then its second sends two different message ids,
		// each carrying the label's id 14 and a 0.
		label.getChildAt(0).performClick();
		label.getChildAt(1).performClick();

		tdxButton button = host.add(new tdxButton(controller.get()));
		button.setId(15);
		button.SetResName("textbutton", "textbutton_p");
		// The button sends nothing by itself. This listener forwards its id through the host so
		// the order of all three notes can be checked together.
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				host.SendNotify(1342177315, v.getId(), 0, 0);
			}
		});
		button.performClick();
		assertEquals("[1342177308:14:0, 1342177398:14:0, 1342177315:15:0]", host.notes.toString());
		// SetResName gives a normal image and a pressed image. setPressed switches the
		// background's current drawable, so the sampled colour changes.
		assertEquals(0xFF3080D0, colourOf(button));
		button.setPressed(true);
		assertEquals(0xFF205090, colourOf(button));
	}

	@Test
	public void tabSwitchesTheSelectedSegmentAndTellsItsOwner()
	{
		tdxTab tab = new tdxTab(controller.get(), host);
		// Segment 0 starts in the selected look. Clicking segment 2 sends its index 2 with a 0,
		// redraws segment 0 in the unselected look and draws segment 2 in the selected one.
		tab.SetTabNum(3);
		tab.SetTabText("交易", 0);
		tab.SetTabText("基金", 1);
		tab.SetTabText("金童", 2);
		host.add((LinearLayout) tab.GetView());
		// The segments are the children of the first child of the tab's view.
		ViewGroup segments = (ViewGroup) ((ViewGroup) tab.GetView()).getChildAt(0);
		assertEquals(0xFF2050A1, colourOf(segments.getChildAt(0)));
		segments.getChildAt(2).performClick();
		assertEquals("[1342177341:2:0]", host.notes.toString());
		assertEquals(0xFFC8C8D1, colourOf(segments.getChildAt(0)));
		assertEquals(0xFFC8C8D0, colourOf(segments.getChildAt(1)));
		assertEquals(0xFF2050A2, colourOf(segments.getChildAt(2)));
	}

	@Test
	public void popupAndLoadingDialogShowAndCloseOverTheCurrentView()
	{
		// An array, so the anonymous listener can set the flag. The check right after dismiss
		// relies on the listener having already run by then.
		final boolean[] dismissed = { false };
		tdxHpPopWindow pop = new tdxHpPopWindow(controller.get());
		pop.setContentView(new TextView(controller.get()));
		pop.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				dismissed[0] = true;
			}
		});
		// Anchored to the host's shown view, which is attached to the activity's window.
		pop.showAsDropDown(host.GetShowView());
		assertTrue(pop.isShowing());
		pop.dismiss();
		assertFalse(pop.isShowing());
		assertTrue(dismissed[0]);

		tdxLoadingDialog loading = new tdxLoadingDialog(controller.get());
		loading.SetCheckKeyBoard(true);
		loading.show();
		// ShadowDialog records the last dialog shown, so this shows that the call really went
		// through Dialog.show.
		Dialog shown = ShadowDialog.getLatestDialog();
		assertSame(loading, shown);
		assertTrue(loading.isShowing());
		// cancel closes the dialog as well.
		loading.cancel();
		assertFalse(loading.isShowing());
	}

	@Test
	public void guideViewBuildsPagesByCreatePositionLoopsAndTellsItsOwner()
	{
		// Each entry is the create-position tag the guide view set on the container, a slash, and
		// the page number it asked for.
		final ArrayList<Object> built = new ArrayList<Object>();
		tdxGuideView guide = new tdxGuideView(controller.get());
		guide.SetOwner(host);
		View pager = host.add(guide.InitView(null, controller.get()));
		guide.SetMyAdpterListener(new tdxGuideView.MyAdpterListener()
		{
			@Override
			public View onInstantiateItem(View container, int nNo)
			{
				built.add(container.getTag(R.id.loopviewpager_createposition) + "/" + nNo);
				TextView page = new TextView(container.getContext());
				page.setText("page " + nNo);
				return page;
			}

			@Override
			public void onDestroyItem(View container, Object object)
			{
			}

			@Override
			public int onGetItemPosition(Object object)
			{
				// -2 is the value of PagerAdapter.POSITION_NONE.
				return -2;
			}
		});
		// The page count is set after the listener, so pages are built through that listener.
		// Building only happens once the looper runs and the pager is laid out, which is why idle
		// and lay come before the checks.
		guide.SetDynPageNum(3);
		AppStart.idle();
		lay(pager);
		assertTrue(built.contains("0/0"));
		assertTrue(built.contains("1/1"));
		// position 0 of the pager is page 2's twin: coming to rest there shows page 2 itself
		((ViewPager) pager).setCurrentItem(0, false);
		// With three pages, moving to position 0 without animation lands on position 3, and the
		// owner hears of page 2 once.
		assertEquals(3, ((ViewPager) pager).getCurrentItem());
		assertEquals("[1342177365:2:2]", host.notes.toString());
	}

	@Test
	public void myGuideViewMakesThePageAtRestActive()
	{
		// Each entry is the flag a page's active listener was given; here that flag is the page's
		// position.
		final ArrayList<Integer> activated = new ArrayList<Integer>();
		final MyGuideView guide = new MyGuideView(controller.get());
		guide.SetOwner(host);
		guide.InitView(null, controller.get());
		guide.SetMyAdpterListener(new MyGuideView.MyAdpterListener()
		{
			@Override
			public UIViewBase onInstantiateItem(int position)
			{
				UIViewBase page = new UIViewBase(controller.get());
				TextView text = new TextView(controller.get());
				page.SetShowView(text);
				page.SetViewActiveListenerFlag(position);
				page.SetOnViewActiveListener(new UIViewBase.ViewActiveListener()
				{
					@Override
					public void onViewActivity(int nFlag)
					{
						activated.add(nFlag);
					}
				});
				guide.AddView(text);
				return page;
			}

			@Override
			public void onDestroyItem(Object object)
			{
			}

			@Override
			public int onGetItemPosition(Object object)
			{
				return 0;
			}
		});
		// Five pages are set before the ViewPager is added to the host and laid out.
		guide.SetDynPageNum(5);
		View pager = host.add(guide.GetViewGroup());
		lay(pager);
		assertEquals(5, ((ViewPager) pager).getAdapter().getCount());
		// Page 0 becomes active on the first layout and page 2 after the switch and a second
		// layout, giving [0, 2]. The owner is told of page 2 with the same message as the looping
		// guide view.
		guide.SetCurPageItem(2);
		lay(pager);
		assertEquals("[0, 2]", activated.toString());
		assertEquals("[1342177365:2:2]", host.notes.toString());
	}
}
