/*
 * Robolectric tests that launch the activity through AppStart and check the view framework. They
 * cover a bottom-bar item opening the view class registered for its function id, and the top bar's
 * title and colours for an opened view. They also check that dialog buttons reach onNotify with
 * the dialog id, and how notifies pass between a parent and its child views. RecordingView logs
 * each message that reaches the two notify hooks as a string, so a whole list can be compared at
 * once. Each test keeps its ActivityController in the field so that tearDown can run pause, stop
 * and destroy.
 */
package com.syvitix.AndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.ViewGroup;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.StartTest.CountingView;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.FrameCfg.tdxFrameCfg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest
{
	/**
	 * Set by each test from AppStart.launch(); it stays null if a test fails before launching,
	 * which is why tearDown checks it.
	 */
	private ActivityController<TdxAndroidActivity> controller;

	/** A view that records what reaches onNotify and OnParentNotify. */
	static class RecordingView extends UIViewBase
	{
		/**
		 * Entries are "msgId:param0" from onNotify or "parent:what:obj" from OnParentNotify, in
		 * the order they arrived.
		 */
		ArrayList<String> notes = new ArrayList<String>();

		RecordingView(Context context)
		{
			super(context);
		}

		@Override
		public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
		{
			notes.add(nMsgId + ":" + param.getParamByNo(0));
			// Calling super keeps the base handling, so recording does not change what the
			// framework does with the message.
			return super.onNotify(nMsgId, param, nCtrlPtr);
		}

		@Override
		public int OnParentNotify(Message msg)
		{
			notes.add("parent:" + msg.what + ":" + msg.obj);
			return super.OnParentNotify(msg);
		}
	}

	@After
	public void tearDown()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	@Test
	public void mainBarItemOpensItsRegisteredViewAndIsMarked()
	{
		controller = AppStart.launch();
		// Both tables must be filled before the click: the item resolves "sellv4" to the id, and
		// the id to CountingView.
		tdxFrameCfg.RegisterMainBarNativeFunc("sellv4", 0x7f7f0003);
		UIViewManage.RegisterClass(0x7f7f0003, CountingView.class);
		// The first child of the bottom bar view is the row of item buttons; index 3 is the item
		// expected to carry "sellv4", and index 2 is its neighbour, checked as not selected.
		ViewGroup bar = (ViewGroup) ((ViewGroup) tdxAppFuncs.getInstance().GetViewManage().GetBottomBar()
				.GetBottomBarView()).getChildAt(0);
		bar.getChildAt(3).performClick();
		// idle runs the queued work so the new view is current before it is read.
		AppStart.idle();
		UIViewBase view = tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		assertTrue(view instanceof CountingView);
		assertEquals(0x7f7f0003, view.mViewType);
		// assertSame requires the view to hold the very item info object that lookup by key
		// returns.
		assertSame(tdxAppFuncs.getInstance().FindTdxItemInfoByKey("sellv4"), view.mTdxBaseItemInfo);
		assertTrue(bar.getChildAt(3).isSelected());
		assertFalse(bar.getChildAt(2).isSelected());
	}

	@Test
	public void openedViewShowsItsTitleInTheColoursOfTheSet()
	{
		// Here the class is registered before launch, so openView needs only the id.
		UIViewManage.RegisterClass(0x7f7f0004, CountingView.class);
		controller = AppStart.launch();
		AppStart.openView(0x7f7f0004, null);
		android.widget.LinearLayout bar = (android.widget.LinearLayout) tdxAppFuncs.getInstance().GetViewManage()
				.GetTopBar().GetTopBarView();
		android.widget.TextView title = (android.widget.TextView) bar.getChildAt(0);
		assertEquals("counting", title.getText().toString());
		// The top bar background is read as a ColorDrawable; 0xFF204080 is an opaque ARGB colour
		// with red 0x20, green 0x40 and blue 0x80.
		assertEquals(0xFF204080, ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());
		assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
	}

	@Test
	public void openDialogOkAndCancelReachOnNotifyWithTheDialogId()
	{
		controller = AppStart.launch();
		// The view is built directly and never added to a layout; OpenDialog is called on it only
		// with its context behind it.
		RecordingView view = new RecordingView(controller.get());
		view.OpenDialog(7, "title", "text", "OK", "Cancel");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertFalse(dialog.isShowing());
		view.OpenDialog(8, "title", "text", "OK", "Cancel");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppStart.idle();
		// Each button reaches onNotify with the dialog id as parameter 0, and each button has its
		// own message id, so the list records which button closed which dialog.
		assertEquals("[1342177297:7, 1342177302:8]", view.notes.toString());
	}

	@Test
	public void parentAndChildNotifies()
	{
		controller = AppStart.launch();
		RecordingView parent = new RecordingView(controller.get());
		RecordingView child1 = new RecordingView(controller.get());
		RecordingView child2 = new RecordingView(controller.get());
		parent.RegistChildView(child1);
		parent.RegistChildView(child2);
		// child1's parent notify reaches the parent with what 268488803 and obj "up". The asserts
		// also expect the same entry in both children's lists.
		child1.SendParentNotify(268488803, 0, 0, "up");
		assertEquals("[parent:268488803:up]", parent.notes.toString());
		assertEquals(child1.notes, child2.notes);
		assertEquals("[parent:268488803:up]", child2.notes.toString());
		child2.SendNotify(1342177341, 2, 0, 0);
		// The direct SendNotify lands in child2's own onNotify after the earlier parent entry, so
		// it sits at index 1 with parameter 0 equal to 2.
		assertEquals("1342177341:2", child2.notes.get(1));
	}
}
