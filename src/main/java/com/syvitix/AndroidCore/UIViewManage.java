package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.View.UIKeyGuyView;
import com.syvitix.javaControl.tdxButton;

import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the view registered for an id, shows it and keeps the back stack.
 */
public class UIViewManage
{
	public static final int TDXMSG_OPENVIEW = 0x50000001;

	private static SparseArray<Class<?>> mClassMap = new SparseArray<Class<?>>();

	protected Context mContext;
	protected ArrayList<UIViewBase> mViewStack = new ArrayList<UIViewBase>();
	protected UITopBar mTopBar;
	protected UIBottomBar mBottomBar;
	protected HashMap<String, UITopBar> mTopBarMap = new HashMap<String, UITopBar>();

	public UIViewManage(Context context, UITopBar topBar, UIBottomBar bottomBar)
	{
		mContext = context;
		mTopBar = topBar;
		mTopBarMap.put("", topBar);
		mBottomBar = bottomBar;
	}

	/**
	 * Binds a view id to its class; a later call for the same id replaces it.
	 */
	public static void RegisterClass(int nViewId, Class<?> viewClass)
	{
		mClassMap.put(nViewId, viewClass);
	}

	/**
	 * Builds the view registered for the id through its (Context) constructor; null if none.
	 */
	public static UIViewBase CreateViewBase(Context context, int nViewId, Bundle bundle)
	{
		Class<?> viewClass = mClassMap.get(nViewId);
		if (viewClass == null)
			return null;
		try
		{
			return (UIViewBase) viewClass.getConstructor(Context.class).newInstance(context);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sets the top and bottom bars for the view.
	 */
	public static void CreateBarByViewBase(Context context, UIViewBase view)
	{
		UIViewManage viewManage = tdxAppFuncs.getInstance().GetViewManage();
		UILayoutManage layoutManage = tdxAppFuncs.getInstance().GetUILayoutManage();
		if (viewManage == null || layoutManage == null || view == null)
			return;
		UITopBar topBar = viewManage.SelectTopBar(view.mTopBarClass);
		topBar.SetToolBarText(tdxAppFuncs.getInstance().ConvertJT2FT(view.mPhoneTobBarTxt));
		topBar.SetToolbarType(view.mViewType, layoutManage.GetLayoutStyle());
		layoutManage.SetTopBar(topBar.GetTopBarView());
		layoutManage.SetShowTopBar(view.IsHaveTopBar());
		layoutManage.SetBottomBar(viewManage.GetBottomBar().GetBottomBarView());
	}

	/**
	 * TDXMSG_OPENVIEW: arg1 is the view id, the data its Bundle. The stack holds one instance of
	 * a view id.
	 */
	public boolean OpenView(Message msg)
	{
		Bundle bundle = msg.getData();
		UIViewBase view = CreateViewBase(mContext, msg.arg1, bundle);
		if (view == null)
			return false;
		// a view opened again takes the place of its earlier instance, which exits first (the web
		// views share one page between their instances)
		for (int i = mViewStack.size() - 1; i >= 0; i--)
			if (mViewStack.get(i).mViewType == msg.arg1)
			{
				UIViewBase earlier = mViewStack.remove(i);
				earlier.tdxUnActivity();
				earlier.ExitView();
			}
		Handler handler = tdxAppFuncs.getInstance().GetHandler();
		view.mViewType = msg.arg1;
		view.setBundleData(bundle);
		view.InitView(handler, mContext);
		if (view instanceof UIDialogBase)
		{
			// a dialog shows over the current view, its owner, which stays
			((UIDialogBase) view).mOwnerView = GetCurView();
			((UIDialogBase) view).ShowDialog();
			return true;
		}
		if (view instanceof UIKeyGuyView)
		{
			ShowKeyGuy((UIKeyGuyView) view);
			return true;
		}
		UIViewBase curView = GetCurView();
		if (curView != null)
			curView.tdxUnActivity();
		mViewStack.add(view);
		ShowCurView();
		return true;
	}

	/**
	 * The code lookup shows in a popup over the current view, which stays: the pinyin button, on
	 * which the typed text shows, over the lookup's list and keys. The lookup gets both before any
	 * key; closing its keys or a pick closes the popup.
	 */
	private void ShowKeyGuy(UIKeyGuyView view)
	{
		tdxButton pyxg = new tdxButton(mContext);
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(pyxg);
		layout.addView(view.GetShowView());
		PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		view.SetXgxx(pop, pyxg);
		pop.showAtLocation(tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), Gravity.BOTTOM, 0, 0);
	}

	private void ShowCurView()
	{
		UIViewBase view = GetCurView();
		tdxAppFuncs.getInstance().GetUILayoutManage().AddMainView(view);
		CreateBarByViewBase(mContext, view);
		GetBottomBar().SetFoucsBtn(view.mViewType);
		view.tdxActivity();
		view.tdxReActivity();
	}

	public UIViewBase GetCurView()
	{
		return mViewStack.isEmpty() ? null : mViewStack.get(mViewStack.size() - 1);
	}

	/**
	 * Back: 2 at the root view; else the current view exits and 3 asks to show the one before.
	 */
	public int GetBackUIView()
	{
		if (mViewStack.size() <= 1)
			return 2;
		UIViewBase view = mViewStack.remove(mViewStack.size() - 1);
		view.tdxUnActivity();
		view.ExitView();
		return 3;
	}

	public UITopBar GetTopBar()
	{
		return mTopBar;
	}

	/**
	 * The top bar of the class a view names (built once), or the default one.
	 */
	private UITopBar SelectTopBar(String szTopBarClass)
	{
		String szKey = szTopBarClass == null ? "" : szTopBarClass;
		UITopBar topBar = mTopBarMap.get(szKey);
		if (topBar == null)
		{
			try
			{
				topBar = (UITopBar) Class.forName(szKey).getConstructor(Context.class).newInstance(mContext);
			}
			catch (Exception e)
			{
				topBar = mTopBarMap.get("");
			}
			mTopBarMap.put(szKey, topBar);
		}
		mTopBar = topBar;
		return topBar;
	}

	public UIBottomBar GetBottomBar()
	{
		return mBottomBar;
	}

	public void Exit()
	{
		for (int i = mViewStack.size() - 1; i >= 0; i--)
			mViewStack.get(i).ExitView();
		mViewStack.clear();
	}
}
