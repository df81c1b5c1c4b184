package com.syvitix.weex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

/**
 * One Weex page: its instance, the render of its bundle (in the user dir or at a URL), its
 * lifecycle and the events fired at it.
 */
public class MainPresenter
{
	private WXSDKInstance mWXSDKInstance;
	private OnCreatedListener mOnCreatedListener;
	private boolean mbDestroyed = false;

	/**
	 * Told when the page's view is built.
	 */
	public interface OnCreatedListener
	{
		void onViewcreated(WXSDKInstance instance, View view);
	}

	public MainPresenter()
	{
	}

	public void onCreate()
	{
		mWXSDKInstance = new WXSDKInstance();
		mWXSDKInstance.registerRenderListener(new IWXRenderListener()
		{
			@Override
			public void onViewCreated(WXSDKInstance instance, View view)
			{
				if (mOnCreatedListener != null)
					mOnCreatedListener.onViewcreated(instance, view);
			}
		});
	}

	public void setOnCreatedListener(OnCreatedListener l)
	{
		mOnCreatedListener = l;
	}

	public WXSDKInstance GetWXSDKInstance()
	{
		return mWXSDKInstance;
	}

	/**
	 * A bundle in the user dir, by its path there.
	 */
	public void render(Context context, String szLocalPath, Map<String, Object> options)
	{
		mWXSDKInstance.init(context);
		mWXSDKInstance.renderByUrl(szLocalPath, "file://" + tdxAndroidCore.GetUserPath() + szLocalPath, options, null);
	}

	public void renderByUrl(Context context, String szUrl, Map<String, Object> options)
	{
		mWXSDKInstance.init(context);
		mWXSDKInstance.renderByUrl(szUrl, szUrl, options, null);
	}

	/**
	 * Fires the event at the page: 0, or -1 when there is no page to take it.
	 */
	public int FiredPageEvent(String szEvent, Map<String, Object> params)
	{
		if (mWXSDKInstance == null || mbDestroyed || TextUtils.isEmpty(szEvent))
			return -1;
		mWXSDKInstance.fireGlobalEventCallback(szEvent, params);
		return 0;
	}

	public void onResume()
	{
		if (mWXSDKInstance != null && !mbDestroyed)
			mWXSDKInstance.onActivityResume();
	}

	public void onPause()
	{
		if (mWXSDKInstance != null && !mbDestroyed)
			mWXSDKInstance.onActivityPause();
	}

	public void onDestroy()
	{
		if (mWXSDKInstance != null && !mbDestroyed)
			mWXSDKInstance.onActivityDestroy();
		mbDestroyed = true;
	}
}
