// Stand-in for the Weex SDK's page instance (com.taobao.weex.WXSDKInstance), the renderer of Weex pages, which no registry serves.
// It runs no page: it takes the page and its options, keeps the lifecycle calls and the events fired at the page,
// and, as Weex would render, builds a view showing the page's name (tagged with its instance) and hands it to the render
// listener on the main looper.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class WXSDKInstance
{
	private static int mLastInstanceId = 0;

	private final String mInstanceId = String.valueOf(++mLastInstanceId);
	private Context mContext;
	private IWXRenderListener mRenderListener;
	private String mPageName;
	private String mBundleUrl;
	private Map<String, Object> mOptions;
	private final ArrayList<String> mLifecycleCalls = new ArrayList<String>();
	private final ArrayList<String> mFiredEvents = new ArrayList<String>();

	public WXSDKInstance()
	{
	}

	public void init(Context context)
	{
		mContext = context;
	}

	public String getInstanceId()
	{
		return mInstanceId;
	}

	public void registerRenderListener(IWXRenderListener listener)
	{
		mRenderListener = listener;
	}

	public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData)
	{
		mPageName = pageName;
		mBundleUrl = url;
		mOptions = options;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (mContext == null || mLifecycleCalls.contains("onActivityDestroy"))
					return;
				TextView view = new TextView(mContext);
				view.setText(mPageName);
				view.setTag(WXSDKInstance.this);
				if (mRenderListener != null)
					mRenderListener.onViewCreated(WXSDKInstance.this, view);
			}
		});
	}

	public void fireGlobalEventCallback(String eventName, Map<String, Object> params)
	{
		mFiredEvents.add(params == null ? eventName : eventName + " " + params);
	}

	public void onActivityResume()
	{
		mLifecycleCalls.add("onActivityResume");
	}

	public void onActivityPause()
	{
		mLifecycleCalls.add("onActivityPause");
	}

	public void onActivityDestroy()
	{
		mLifecycleCalls.add("onActivityDestroy");
	}

	public String getBundleUrl()
	{
		return mBundleUrl;
	}

	/** The options the page was rendered with. */
	public Map<String, Object> getOptions()
	{
		return mOptions;
	}

	/** The lifecycle calls so far, in order. */
	public ArrayList<String> getLifecycleCalls()
	{
		return mLifecycleCalls;
	}

	/** The events fired at the page so far: the name, then the parameters if any. */
	public ArrayList<String> getFiredEvents()
	{
		return mFiredEvents;
	}
}
