/*
 * Lazily created singleton front for the SDK that passes each call on to tdxAppFuncs. InitTDXSdk,
 * ExitTDXSdk and GetTxHandler go to the app-core instance, start and pause go to the Android core,
 * and module registration and lookup are static pass-throughs.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import com.syvitix.tdxTxInterface.tdxTxInterfaceV2;

public class tdxSdkManager {
	private static tdxSdkManager singleInstance;
	public final static int           TDXSDKMODE_FRAMEWORK      = 0;
	public final static int           TDXSDKMODE_OEM            = 1;
	public final static int           TDXSDKMODE_L2HQTX         = 2;
	public final static int           TDXSDKMODE_OEM2        = 3;
	
	  /**
	   * Creates the instance on the first call and returns that same instance on every later call.
	   */
	  public  static tdxSdkManager getInstance() {
	    	if(singleInstance == null)
	    		singleInstance = new tdxSdkManager();
	    	return singleInstance;
	    }
	    
	    /**
	     * Initializes the app-core instance with the given version parts, mode, debug flag and
	     * listener, then returns that same instance to the caller.
	     */
	    public ITdxAppCoreInterface InitTDXSdk(Context context,int nMainVer,int nMinVer,int nPriVer,int nSDKMode,boolean bTdxDebugMode,ITdxAppCoreInterface.tdxSdkInitOverListener l){
	    	tdxAppFuncs.getAppCoreInInstance().InitTDXSdk(context, nMainVer, nMinVer, nPriVer, nSDKMode, bTdxDebugMode, l);
	    	return tdxAppFuncs.getAppCoreInInstance();
	    }
	    
	    public void ExitTDXSdk(){
	    	tdxAppFuncs.getAppCoreInInstance().ExitTDXSdk();
	    }
	    /**
	     * Start and pause do nothing while the Android core returned by tdxAppFuncs is null.
	     */
	    public void tdxStartCore(){
	    	if(tdxAppFuncs.getInstance().GetTdxAndroidCore() != null){
	    		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxStart();
	    	}
	    }
	    
	    public void tdxPauseCore(){
	    	if(tdxAppFuncs.getInstance().GetTdxAndroidCore() != null){
	    		tdxAppFuncs.getInstance().GetTdxAndroidCore().tdxPause();
	    	}
	    }
	    
	    public static void AddTDXMoudleInterface(Context theContext,tdxModuleInterface tdxInterface){
	       	tdxAppFuncs.getInstance().AddTDXMoudleInterface(theContext, tdxInterface);
	    }
	    
	    public static tdxModuleInterface QueryTdxModuleInterface(String strModuleName){
	    	return tdxAppFuncs.getInstance().QueryTdxModuleInterface(strModuleName);
	    }
	    
		public tdxTxInterfaceV2 GetTxHandler()
		{
			return tdxAppFuncs.getAppCoreInInstance().GetTxHandler();
		}
	    
}
