/*
 * Tests of the quote module as the start adds it, through three paths. Views opened by id show
 * dialogs whose choices reach the opener or change settings. Web calls go through tdxFuncCall,
 * with answers collected as "errFlag result" strings. Module actions go through SetModuleActions,
 * with results returned or passed to a listener. open, pick and find drive dialogs through their
 * shadows, and call returns the newest entry in answers. Settings such as the server IP and text
 * size are checked again after a relaunch.
 */
package com.syvitix.HqModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.Android.HandleMessage;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.HqggV2.UIHqggViewV2;
import com.syvitix.stub.msg.MsgServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The quote module as the start adds it: its dialogs opened by id, its web calls and its actions.
 */
@RunWith(RobolectricTestRunner.class)
public class HqModuleTest
{
	private ActivityController<TdxAndroidActivity> controller;
	/**
	 * Shared by call, the web subscriber and the action listener; each appends a string, and call
	 * returns the newest one.
	 */
	private ArrayList<String> answers = new ArrayList<String>();

	/** A view that keeps the row a list dialog opened over it gives back. */
	public static class Opener extends UIViewBase
	{
		/**
		 * Holds "dialogId:row" from the last TDXMSG_DIALOG_SELROW notify.
		 */
		String sel;

		public Opener(Context context)
		{
			super(context);
			SetShowView(new TextView(context));
		}

		@Override
		public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
		{
			if (nMsgId == HandleMessage.TDXMSG_DIALOG_SELROW)
				sel = param.getParamByNo(0) + ":" + param.getParamByNo(1);
			// Returns 0 without calling super, so the base handling never runs for this view.
			return 0;
		}
	}

	@After
	public void tearDown() throws Exception
	{
		controller.pause().stop().destroy();
		// MsgServer is started only in the first test but is stopped after every test.
		MsgServer.getInstance().Stop();
	}

	private static AlertDialog open(int nViewId, Bundle bundle)
	{
		// Relies on openView for this id showing an AlertDialog, which is then taken as the latest
		// one.
		AppStart.openView(nViewId, bundle);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static <T extends View> T find(View v, Class<T> type, String szText)
	{
		// A null szText matches by type alone; otherwise the view is cast to TextView, so type
		// must be TextView or a subclass when text is given.
		if (type.isInstance(v) && (szText == null || ((TextView) v).getText().toString().equals(szText)))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
		{
			T found = find(((ViewGroup) v).getChildAt(i), type, szText);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Picks the row of a list dialog. */
	private static void pick(AlertDialog dialog, String szRow)
	{
		((RadioGroup) shadowOf(dialog).getView()).check(find(shadowOf(dialog).getView(), TextView.class, szRow).getId());
		// Checking the RadioGroup selects the row with the matching text; idle lets the selection
		// handling run before the caller asserts.
		AppStart.idle();
	}

	/** A web call as a page makes it; its answer "errFlag result". */
	private String call(String szFunc, String szParam)
	{
		tdxAppFuncs.getInstance().tdxFuncCall("page1", szFunc, szParam, new tdxWebViewCtroller.tdxWebCallListener()
		{
			public void onCallBackListener(String szMark, String szFuncName, int nErrFlag, String szResult)
			{
				answers.add(nErrFlag + " " + szResult);
			}
		});
		AppStart.idle();
		// Returns the newest entry, which for the copy call is the one the web subscriber added.
		return answers.get(answers.size() - 1);
	}

	@Test
	public void dialogsOpenByIdOverTheViewAndTheirChoiceTakesEffect() throws Exception
	{
		// The feedback dialog later in this test sends to MsgServer, so it is started before
		// launch.
		MsgServer.getInstance().Start();
		UIViewManage.RegisterClass(0x7f7f0005, Opener.class);
		controller = AppStart.launch();
		AppStart.openView(0x7f7f0005, null);
		Opener opener = (Opener) tdxAppFuncs.getInstance().GetViewManage().GetCurView();
		Bundle list = new Bundle();
		list.putString("Title", "周期");
		list.putStringArray("List", new String[] { "日线", "周线" });
		// The list dialog takes its title and rows from the Bundle keys "Title" and "List".
		AlertDialog dialog = open(0x30020000, list);
		// The dialog opens over the current view without replacing it.
		assertSame(opener, tdxAppFuncs.getInstance().GetViewManage().GetCurView());
		pick(dialog, "周线");
		assertFalse(dialog.isShowing());
		// The choice comes back as "dialogId:rowIndex"; 周线 is row 1, giving 0x30020000 + ":1",
		// that is "805437440:1".
		assertEquals(0x30020000 + ":1", opener.sel);

		pick(open(0x31000000, null), "black");
		AppStart.openView(0x53510000, null);
		// After black is picked in dialog 0x31000000, a view opened afterwards has an opaque black
		// background.
		assertEquals(0xFF000000, ((ColorDrawable) tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView().getBackground()).getColor());
		pick(open(0x31700000, null), "大");
		// After 大 is picked, GetTextSize returns 11.5 for a base of 10.
		assertEquals(11.5f, tdxAppFuncs.getInstance().GetTextSize(10), 0.001f);
		pick(open(0x31500000, null), "三图模式");
		assertEquals(3, tdxProcessHq.getInstance().GetHqggFxMode());

		dialog = open(0x31300000, null);
		((EditText) shadowOf(dialog).getView()).setText("行情刷新慢");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// The stored feedback has an empty part before the colon and the typed text after it.
		assertEquals("[:行情刷新慢]", MsgServer.getInstance().GetFeedbacks().toString());
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

		dialog = open(0x300a0000, null);
		((EditText) shadowOf(dialog).getView()).setText("127.0.0.2");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		controller.pause().stop().destroy();
		// The relaunch checks that the typed server IP and the text size chosen earlier were both
		// kept.
		controller = AppStart.launch();
		assertEquals("127.0.0.2", tdxAppFuncs.getInstance().GetQsCfgString("MsgServer", "IP", ""));
		assertEquals(11.5f, tdxAppFuncs.getInstance().GetTextSize(10), 0.001f);
	}

	@Test
	public void webCallsAnswerTheirCallbacksAndAMissingCodeTheErrorFlag() throws Exception
	{
		controller = AppStart.launch();
		// A page's web call answers through the callback with flag 0 and the JSON five-level
		// quote.
		assertTrue(call("tdxHQGGXXPKREQ", "{\"Code\":\"600000\",\"Setcode\":1}").contains("\"Buy\":[[7.8,2170],"));
		assertTrue(call("tdxMYSEARCHREQ", "{\"Key\":\"zsyh\"}").startsWith("0 [[1,\"600036\",\"招商银行\","));
		assertEquals("0 {\"Date\":20241209}", call("tdxCalcDate", "{\"Date\":20241206,\"Days\":1}"));
		assertTrue(call("tdxGetDeepWarnData", "{\"Code\":\"600000\",\"Setcode\":1}").contains("[\"13:36\",7.55,5900,\"S\"]"));

		assertEquals("0 创建分组成功.", call("tdxCreateZxgFz", "{\"Name\":\"银行\"}"));
		assertEquals("0 重命名成功.", call("tdxRenameZxgFz", "{\"Name\":\"银行\",\"NewName\":\"银行股\"}"));
		assertEquals("0 设置分组信息成功.", call("tdxSetAllZxgFzInfo",
				"{\"GroupInfo\":[{\"GroupName\":\"zxg1\",\"Name\":\"银行股\"},{\"GroupName\":\"zxg2\",\"Name\":\"券商\"}]}"));
		assertEquals("0 删除分组成功.", call("tdxDeleteZxgFz", "{\"GroupName\":[\"zxg1\"]}"));
		// After zxg1 is deleted, only the all-group and zxg2 remain, and zxg2 carries the name set
		// by tdxSetAllZxgFzInfo.
		assertEquals("[{\"GroupName\":\"ZXG_ALL\",\"Name\":\"全部\"},{\"GroupName\":\"zxg2\",\"Name\":\"券商\"}]",
				tdxProcessHq.getInstance().GetZxgGroupList().toString());

		// a page subscribed to the copy hears it by the call's name, as for the other calls
		tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(new IRegWebInterface()
		{
			public int GetRegWebType()
			{
				return 0;
			}

			public void onSendOper(String szCallBack, String szOperType, String szParam)
			{
				// Records the callback name and parameter; because it is added after the call's
				// own answer, call returns it.
				answers.add(szCallBack + " " + szParam);
			}
		}, "tdxCopyZxgToOtherGroup", "onCopy");
		assertEquals("onCopy {\"GroupName\":\"zxg2\"}", call("tdxCopyZxgToOtherGroup", "{\"GroupName\":\"zxg2\"}"));
		// Without a Setcode the call answers flag -1 with the parse error text.
		assertEquals("-1 解析错误", call("tdxCheckStkInZxgGroup", "{\"Code\":\"600000\"}"));
	}

	@Test
	public void actionsOpenThePinyinSearchAndTheGroupPickAndAnswerTheQueries() throws Exception
	{
		controller = AppStart.launch();
		tdxAppFuncs.getInstance().SetModuleActions("openpyxgdialog", "", null);
		AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
		// The typed letters fill the search box, and idle lets the result rows appear; a row reads
		// the code, two spaces, then the name.
		find(shadowOf(search).getView(), EditText.class, null).setText("zsyh");
		AppStart.idle();
		find(shadowOf(search).getView(), TextView.class, "600036  招商银行").performClick();
		AppStart.idle();
		assertFalse(search.isShowing());
		// Choosing a row closes the search dialog and opens the stock detail view UIHqggViewV2.
		assertTrue(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof UIHqggViewV2);
		tdxAppFuncs.getInstance().SetModuleActions("openpyxgdialog", "", null);
		tdxAppFuncs.getInstance().SetModuleActions("closepyxgdialog", "", null);
		// Opening and then closing leaves the latest dialog not showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		call("tdxCreateZxgFz", "{\"Name\":\"银行\"}");
		// ProcessAddToGroup offers a group list; picking 银行 puts the stock into zxg1 and the
		// watchlist.
		tdxAppFuncs.getInstance().SetModuleActions("ProcessAddToGroup", "{\"code\":\"600000\",\"setcode\":1}", null);
		pick(ShadowAlertDialog.getLatestAlertDialog(), "银行");
		assertTrue(tdxAppFuncs.getInstance().IsInZxgGroup("zxg1", "600000", 1) && tdxAppFuncs.getInstance().IsInZxg("600000", 1));

		answers.clear();
		tdxModuleInterface.tdxActionResultListener l = new tdxModuleInterface.tdxActionResultListener()
		{
			public void actionResult(String szResult, String szParam1, String szParam2, Object objParam)
			{
				answers.add(szResult);
			}
		};
		// The data field is JSON text nested inside JSON, hence the escaped quotes.
		tdxAppFuncs.getInstance().SetModuleActions("Zxing_Zb_Share", "{\"id\":\"1\",\"data\":\"{\\\"AcCode\\\":\\\"MYZB\\\"}\"}", l);
		tdxAppFuncs.getInstance().SetModuleActions("zb_is_install", "{\"ids\":[\"MYZB\",\"KDJ2\"]}", l);
		// The share action reports "1", and zb_is_install maps each asked id to 1 or 0.
		assertEquals("[1, {\"MYZB\":1,\"KDJ2\":0}]", answers.toString());

		pick(open(0x30080000, null), "美国线");
		// #GetColorSet# returns the name picked just before in dialog 0x30080000, and #GetFxMode#
		// returns the mode name.
		assertEquals("美国线", tdxAppFuncs.getInstance().SetModuleActions("#GetColorSet#", "", null));
		assertEquals("两图模式", tdxAppFuncs.getInstance().SetModuleActions("#GetFxMode#", "", null));
	}
}
