package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.syvitix.toolbar.UITopBar;

/**
 * A screen of the app: a plain object whose Android view is GetShowView().
 */
public class UIViewBase
{
	public int mViewType = 0;
	protected Handler mHandler;
	protected Context mContext;
	protected int nNativeViewPtr = 0;
	protected String mNativeClass = "";
	protected String mPhoneTobBarTxt = "";
	protected int mPhoneTopbarType = 0;
	protected String mTopBarClass = "";
	protected ITdxAppCoreInterface mAppCoreInterface;
	protected Bundle mBundle;
	protected boolean mViewActivityFlag = false;
	protected boolean mbViewExitFlag = false;
	private View mShowView;
	private int mId = 0;

	public UIViewBase(Context context)
	{
		mContext = context;
		mAppCoreInterface = tdxAppFuncs.getAppCoreInInstance();
	}

	public View InitView(Handler handler, Context context)
	{
		mHandler = handler;
		mContext = context;
		return mShowView;
	}

	public void SetShowView(View view)
	{
		mShowView = view;
	}

	public View GetShowView()
	{
		return mShowView;
	}

	public void setBundleData(Bundle bundle)
	{
		mBundle = bundle;
	}

	public boolean IsHaveTopBar()
	{
		return true;
	}

	public UITopBar GetUITopBar()
	{
		UIViewManage viewManage = tdxAppFuncs.getInstance().GetViewManage();
		return viewManage == null ? null : viewManage.GetTopBar();
	}

	public void tdxActivity()
	{
		mViewActivityFlag = true;
	}

	public void tdxUnActivity()
	{
		mViewActivityFlag = false;
	}

	public void tdxReActivity()
	{
	}

	public void tdxReStartActivity()
	{
	}

	public void onHqRefresh()
	{
	}

	public void ExitView()
	{
		mbViewExitFlag = true;
		mViewActivityFlag = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	public int onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return 0;
	}

	public int onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		return 0;
	}

	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		return 0;
	}

	public void setId(int nId)
	{
		mId = nId;
	}

	public int getId()
	{
		return mId;
	}
}
