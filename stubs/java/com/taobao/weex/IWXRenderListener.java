// Stand-in for the Weex SDK's render listener (com.taobao.weex.IWXRenderListener), which no registry serves: told when the instance has built the page's view.
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener
{
	void onViewCreated(WXSDKInstance instance, View view);
}
