/*
 * Handles a tapped push notification whose text is a JSON object, and opens the matching screen
 * once the app is ready. If the run state read from tdxAppFuncs is not 2, the message is processed
 * at once. At state 2, a one-shot observer waits on the service connection observable and then
 * either processes the message or starts WaitAppReadyTask to poll for state 3 first.
 * processPushMsg copies the parsed fields into an Intent's extras and routes by message type and
 * by whether a root view exists: to a handler message for the content view, a module action, a
 * freshly started main activity, or DealWithDjdl.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.syvitix.Android.HandleMessage;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.tdxObserver.tdxThirdPushObserver;
import com.syvitix.tdxUtil.tdxServiceConnObservable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxRecPushMsg extends tdxRecPushMsgBase
{
    public tdxRecPushMsg(Context context)
    {
        super(context);
    }
	/**
	 * Null or empty content is ignored. The run state is read once here; the listener reads it
	 * again when it fires rather than reusing this value.
	 */
	@Override
	public void onNotificationMessageClicked(Context context,final String strPushContent) {
		if(!TextUtils.isEmpty(strPushContent)){
            Log.e("Huawei PushReceiver", "PushReceiver0:" + strPushContent);
    		if(tdxAppFuncs.getInstance().GetTdxAppRunStat() != 2){
    			Log.e("Huawei PushReceiver", " OnLoginReuslt2 PushReceiver0:" + strPushContent);
    			processPushMsg(strPushContent);
    		}else{
    			Log.e("Huawei PushReceiver", " OnLoginReuslt2 PushReceiver1111----:" + isMainThread());
    			Log.e("Huawei PushReceiver", "PushReceiver0:" + strPushContent);

    			final tdxServiceConnObservable mtdxServiceConnObservable = tdxAppFuncs.getInstance().GetServiceConnObservable();
    			tdxThirdPushObserver mtdxThirdPushObserver = new tdxThirdPushObserver();
    			// A final copy of the observer is captured by the listener so that the listener
    			// can unregister it.
    			final tdxThirdPushObserver mtdxThirdPushObserver2 = mtdxThirdPushObserver;
    			mtdxThirdPushObserver.SettdxThirdPushObserverListener(new tdxThirdPushObserver.tdxThirdPushObserverListener() {

    				@Override
    				public void OntdxThirdPushObserverListener(Object data) {
    					Log.e("Huawei PushReceiver", " OnLoginReuslt2  PushReceiver  OntdxThirdPushObserverListener:" + data);
    					if(data != null){
    						Bundle bundle = (Bundle)data;
    						bundle.getString("nErrFlag");
    						bundle.getString("SessionName");
    					}
    					// Removing the observer before acting makes it one-shot, so later
    					// notifications from the observable no longer reach this message.
    					mtdxServiceConnObservable.deleteObserver(mtdxThirdPushObserver2);

    				    // At state 3 the message is handled at once; any other state hands it to
    				    // WaitAppReadyTask, which polls and then calls processPushMsg on the main
    				    // thread.
    				    if(tdxAppFuncs.getInstance().GetTdxAppRunStat() == 3){
    				    	processPushMsg(strPushContent);
    				    }else{
    				    	WaitAppReadyTask theTask = new WaitAppReadyTask(strPushContent);
    				    	theTask.execute();
    				    }
    				}
    			});
    			// Registration comes after the listener is set, so the first notification always
    			// finds it in place.
    			mtdxServiceConnObservable.addObserver(mtdxThirdPushObserver);
    		}
		}
	}

	/**
	 * Compares the current thread with the main looper's thread; the result is used only in the
	 * log line above.
	 */
	private boolean isMainThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every field is read with an optString default, so a missing key gives an empty string and a
     * missing "type" gives "0", which takes the information-message branch below. Push text that
     * is not valid JSON reaches the outer catch, and nothing is opened.
     */
    private void processPushMsg(String strPushContent){
		Log.e("zzy",strPushContent);
		try {
			JSONObject jsCont = new JSONObject(strPushContent);
			String szTitle = jsCont.optString("title", "");
			String szSource = jsCont.optString("source", "");
			String szAbstract = jsCont.optString("abstract", "");
			
			String szContent = jsCont.optString("content", "");
			String szColumn = jsCont.optString("column", "");
			String szType = jsCont.optString("type", "0");
			String szSign = jsCont.optString("sign", "");
			
			String szCategory = jsCont.optString("category", "");
			String szkeyboarder = jsCont.optString("keyboarder", "");
			
			String szOther = jsCont.optString("other", "");
			String szMsgOtherId = "";
			String szMsgOtherType = "";
			String szOpen = "";
			if (!szOther.isEmpty()) {
				// An "other" value that is not JSON object text throws here, and the outer catch
				// ends handling with nothing opened.
				JSONObject jsOthers = new JSONObject(szOther);
				szOpen = jsOthers.optString("OPEN", "");
				String szReceiver = jsOthers.optString("receiver", "");
				// The receiver is itself JSON text nested inside "other"; its ID and TYPE fill the
				// other-ID and other-type extras, and both stay empty when it is absent.
				if(szReceiver != null && !szReceiver.isEmpty()){
					JSONObject jsReceiver = new JSONObject(szReceiver);
					szMsgOtherId = jsReceiver.optString("ID", "");
					szMsgOtherType = jsReceiver.optString("TYPE", "");
				}
			}
			
			// The message ID is the value of the "content" field, so szMsgId and szContent hold
			// the same text.
			String szMsgId = jsCont.optString("content", "");
			String szMsgType = jsCont.optString("type", "0");
			String szMsgTitle = jsCont.optString("title", "");
			String szMsgAbstract = jsCont.optString("abstract", "");
			
			String szMsgOpen = szOpen; // 跳转模块界面
			int checkTradeLogin = 0;
			
			Class msgcenter = null;
			try {
				msgcenter = Class.forName("com.syvitix.AndroidCore.tdxAuxiliaryActivity");
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			}
			// Declared final so the login callback below can pass it to toMsgCotentView, which
			// reads the message ID and open target back from these extras.
			final Intent intent = new Intent(mContext,msgcenter);
			intent.putExtra("tdxmsg_msgID", szMsgId);
			intent.putExtra("tdxmsg_msgtype", szMsgType);
			intent.putExtra("tdxmsg_msgtitle", szTitle);
			intent.putExtra("tdxmsg_msgAbstract", szMsgAbstract);
			intent.putExtra("tdxmsg_msgOtherID", szMsgOtherId);
			intent.putExtra("tdxmsg_msgOtherType", szMsgOtherType);
			intent.putExtra("tdxmsg_msgOpen", szMsgOpen);
			intent.putExtra("tdxmsg_checkTradeLogin", checkTradeLogin);
			
			App app = (App) mContext.getApplicationContext();
	        try {
	        	
				if (szMsgType.equals("0")) { // 咨询信息 
					if(tdxAppFuncs.getInstance().GetRootView()!=null){
						// App的根视图存在的情况
						if (app != null) {
							// This branch needs checkTradeLogin equal to 1, a non-empty other ID,
							// and an other type of 1020 or 1120; those two types map to host type
							// "0" and "1" for the login call.
							if(checkTradeLogin == 1 && szMsgOtherId != null && !szMsgOtherId.isEmpty()
									&& szMsgOtherType != null && !szMsgOtherType.isEmpty()
									&& (szMsgOtherType.equals("1020") || szMsgOtherType.equals("1120"))){ // 存在交易类型
								if(szMsgOtherType.equals("1020")){
									szMsgOtherType = "0";
								} else if(szMsgOtherType.equals("1120")){
									szMsgOtherType = "1";
								}
								String szDlzh = szMsgOtherId;
								String strHaveLogined = tdxAppFuncs.getInstance().QueryModuleInfo("Is_Khh_Login", szDlzh);
								if(strHaveLogined.equals("0")){  // 避免重复登录，先判断是否已登录交易接口
									JSONObject obj = new JSONObject();
									try {
										obj.put("HostType", szMsgOtherType);
										obj.put("JudgeLoginStat", "1"); //传入判断是否已经登录交易
									} catch (JSONException e2) {
										e2.printStackTrace();
									}
									moveTaskToFront(mContext);
									// The callback reads tdxResult as nested arrays and takes the
									// first value of the first inner array. "[[0]]" gives 0 and
									// opens the content view, "[[-1]]" opens nothing, and text
									// that throws JSONException also opens it. It passes 1 because
									// moveTaskToFront has already run just above.
									tdxAppFuncs.getInstance().tdxFuncCall("Mobile.Page.Notification.Login", "tdxLoginTrade", 
											obj.toString(), new tdxWebViewCtroller.tdxWebCallListener(){
										@Override
										public void onCallBackListener(String tdxMark,
												String tdxFuncName, int nErrFlag, String tdxResult) {
											if (!TextUtils.isEmpty(tdxResult)) {
												int nResult = -1;
												JSONArray jsReslult;
												try {
													jsReslult = new JSONArray(tdxResult);
													nResult = (Integer)jsReslult.getJSONArray(0).get(0);
													if(nResult != -1){ // 登录成功，进入公共信息界面
														toMsgCotentView(mContext, 1, intent);
													}
												} catch (JSONException e) {
													e.printStackTrace();
													toMsgCotentView(mContext, 1, intent);
												}
											}
										}
										});
									// Returning here leaves the open-target handling below to the
									// callback path.
									return;
								}
							}
							
							// An empty open target, or the literal text "null" in any letter case,
							// shows the shared content view. Any other target goes to the module
							// layer as the "XxzxOpen" action, together with the title and
							// abstract.
							if(TextUtils.isEmpty(szMsgOpen) || szMsgOpen.equalsIgnoreCase("null")){ // 进入公共信息界面
								toMsgCotentView(mContext, 0, intent);
							}else{ // 跳转到模块窗口
								try {
									JSONObject obj = new JSONObject();
									obj.put("tdxmsg_msgtitle", szMsgTitle);
									obj.put("tdxmsg_msgAbstract", szMsgAbstract);
									obj.put("tdxmsg_msgOpen", szMsgOpen);
									tdxAppFuncs.getInstance().SetModuleActions("XxzxOpen", obj.toString(), null);	
									moveTaskToFront(mContext);
								} catch (JSONException e2) {
									e2.printStackTrace();
								}
							}
						}
					} else { // App的根视图不存在的情况 ,新建App页面
						// Without a root view, the main activity is started in a new task, which a
						// non-activity context needs. putExtras then copies every extra of intent
						// onto newintent, including the checkTradeLogin value set just before it.
						Class tdxAndroidActivityClass = Class.forName("com.syvitix.Android.TdxAndroidActivity");
						Intent newintent = new Intent(mContext, tdxAndroidActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newintent.putExtra("tdxmsg_msgID", szMsgId);
						newintent.putExtra("msgzx_msgOpen", szMsgOpen);
						newintent.putExtra("DjdlType", szMsgType);
						newintent.putExtra("tdxmsg_msgtitle", szMsgTitle);
						newintent.putExtra("tdxmsg_msgAbstract", szMsgAbstract);
						intent.putExtra("tdxmsg_checkTradeLogin", checkTradeLogin);
						newintent.putExtras(intent);
						mContext.startActivity(newintent);
					}
				}else { // 短讯等处理
					// Other message types start the main activity with item ID "DYZXTool" when no
					// root view exists, and otherwise go to DealWithDjdl.
					if(tdxAppFuncs.getInstance().GetRootView()==null){ // App的根视图不存在的情况 ,新建App页面
						Class tdxAndroidActivityClass = Class.forName("com.syvitix.Android.TdxAndroidActivity");
						Intent newintent = new Intent(mContext, tdxAndroidActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newintent.putExtra("itemid", "DYZXTool");
						newintent.putExtra("DjdlType", szMsgType);
						newintent.putExtra("tdxmsg_msgID", szMsgId);
						newintent.putExtra("tdxmsg_msgtitle", szMsgTitle);
						newintent.putExtra("msgzx_msgOpen", szMsgOpen);
						newintent.putExtra("tdxmsg_msgAbstract", szMsgAbstract);
						mContext.startActivity(newintent);
					} else { // App的根视图存在的情况
						DealWithDjdl(mContext, szMsgType, szMsgId, szMsgTitle, szMsgAbstract);
					}
				}
			} catch (ClassNotFoundException e2) {
				e2.printStackTrace();
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Posts an open-view request to the app handler, so the view opens when the handler processes
	 * the message rather than inside this call. It then closes the stock-info popup through a
	 * module action and notifies the current view, if there is one. A taskActivity of 0 brings the
	 * main activity forward; callers pass 1 when that has already been done.
	 */
	private void toMsgCotentView(Context context, int taskActivity, Intent intent){
		String szMsgId = intent.getStringExtra("tdxmsg_msgID");
		String szMsgOpen  = intent.getStringExtra("tdxmsg_msgOpen");
		Bundle data = new Bundle();
		data.putString("msgzx_msgid", szMsgId);
		data.putString("msgzx_msgOpen", szMsgOpen);
		data.putString("tdxItemInfo", "XXZXContent");
		data.putBoolean("MsgFlag", true);
		Message msg = new Message();
		msg.what = HandleMessage.TDXMSG_OPENVIEW;
		msg.arg1 = 0x63900000;
		msg.arg2 = 2;
		msg.setData(data);
		tdxAppFuncs.getInstance().GetHandler().sendMessage(msg);
		
		// 关闭个股信息弹出框
		tdxAppFuncs.getInstance().SetModuleActions("closepyxgdialog", null, null);
		if (tdxAppFuncs.getInstance().GetViewManage().GetCurView() != null)
			tdxAppFuncs.getInstance().GetViewManage().GetCurView().SendNotify(0x500000B3, 0, "", 0);
		if(taskActivity == 0){
			moveTaskToFront(context);
		}
	}
	
	/**
	 * Sends the message to the "tdxFrameworkModule" interface as JSON under the keys MsgType,
	 * MsgId, Title and Abstarct. When that module is not found, nothing is sent, but the main
	 * activity is still brought forward.
	 */
	private void DealWithDjdl(Context context, String szMsgType,
			String szMsgId, String szTitle, String szAbstarct) {

		tdxModuleInterface theModuleIn = tdxAppFuncs.getInstance().FindModuleInterfaceByName("tdxFrameworkModule");
		if(theModuleIn != null){
			JSONObject theJsonParam = new JSONObject();
			try {
				theJsonParam.put("MsgType",szMsgType);
				theJsonParam.put("MsgId",szMsgId);
				theJsonParam.put("Title",szTitle);
				
				theJsonParam.put("Abstarct",szAbstarct);
				theModuleIn.tdxSetModuleActions(mContext, "tdxDealWithDjdl", theJsonParam.toString(), null, null);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		moveTaskToFront(context);
		
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity, and
	 * FLAG_ACTIVITY_SINGLE_TOP reuses the instance already on top of its task instead of stacking
	 * a new one.
	 */
	private void moveTaskToFront(Context context) {
		Intent intent = null;
		try {
			intent = new Intent(context, Class
					.forName("com.syvitix.Android.TdxAndroidActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * Polls the run state off the main thread; once it reaches 3, onPostExecute handles the stored
	 * message on the main thread.
	 */
	class WaitAppReadyTask extends AsyncTask<Void, Integer, Integer>{
		private String mMsgCont = "";
		public WaitAppReadyTask(String theMsgCont){
			mMsgCont = theMsgCont;
		}
		@Override
		protected Integer doInBackground(Void... params) {
			int nCount =0;
	    	// nCount is tested before it is incremented, so the checks at counts 0 through 15 each
	    	// sleep 500 ms. That makes 16 sleeps, about 8 seconds, before the task gives up and
	    	// returns 0; a state of 3 at any check returns 1.
	    	while(tdxAppFuncs.getInstance().GetTdxAppRunStat() != 3){
	    		if(nCount ++ > 15)
	    			return 0;
	    		try {
					Thread.sleep(500, 0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	    	}
			return 1;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// A timeout result of 0, or empty content, drops the message without opening anything.
			if(result <= 0 || TextUtils.isEmpty(mMsgCont)){
				return;
			}
			processPushMsg(mMsgCont);
		}
	}
}
