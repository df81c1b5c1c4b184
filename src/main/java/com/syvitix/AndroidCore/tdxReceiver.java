/*
 * Reacts to connectivity broadcasts. It refreshes the app's network info and works out a link code
 * in a tdxParam: "1" for Wi-Fi, "2" for mobile, "0" for none. When some link is up, it sends the
 * code to the root view and asks the transaction engine's session manager to reconnect.
 */
package com.syvitix.AndroidCore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.syvitix.tdxTx.tdxTx;

public class tdxReceiver extends BroadcastReceiver {
	public tdxReceiver() {
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.e("XY","网络状态改变");
		tdxAppFuncs.getInstance().checkNetworkInfo();
		boolean success = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		tdxParam theParam = new tdxParam();
		// 检查wifi状态
		NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifiState = wifiNetInfo != null ? wifiNetInfo.getState() : null;
		// A link that is still connecting counts as up, the same as a connected one.
		if (NetworkInfo.State.CONNECTED == wifiState || wifiState == NetworkInfo.State.CONNECTING) {
			Log.e("XY","wifi连接");
			success = true;
			theParam.setTdxParam(0,0,"1");
		}
		// 检查手机状态
		NetworkInfo gprsNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if(gprsNetInfo!=null){
			NetworkInfo.State mobileState = gprsNetInfo.getState();
			if (NetworkInfo.State.CONNECTED == mobileState || mobileState == NetworkInfo.State.CONNECTING) {
				Log.e("XY","手机连接");
				success = true;
				theParam.setTdxParam(0,0,"2");
			}
		}

		// With no link, a toast is shown and the code becomes "0"; the notify and reconnect below
		// run only when a link was found.
		if (!success) {	
			Log.e("XY","网络已断开");
			Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show();
			theParam.setTdxParam(0,0,"0");
		}
		if(success){
			tdxAppFuncs.getInstance().GetRootView().onNotify(
					0x10007028, theParam, 0);
		}
		if(success && tdxTx.mtdxTxEngine != null){
			if(tdxTx.mtdxTxEngine.GetSessionMgrProtocol() != null){
		    	tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SetSessionOpt("", "reconnect", "");
		    }
		}
	}
}
