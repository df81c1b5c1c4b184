/*
 * Coordinates audio playback across several registered web pages and one floating drag control.
 * Pages register a controller with a JavaScript callback name. When one page reports play, the
 * other pages get a 'stop' call through their callbacks, and the floating control is shown and set
 * to play unless a force-hide flag is on. Button presses on the floating control come back through
 * a listener installed in the constructor and become JavaScript calls on the selected page or on
 * every live page. The weak controller list, the callback map, the selected controller and the two
 * flags are shared by all these paths.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.widget.RelativeLayout;

import com.syvitix.Control.IRadioWebManageInterface;
import com.syvitix.Control.IRegWebInterface;
import com.syvitix.Control.ITdxWebViewInterface;
import com.syvitix.Control.tdxWebViewCtroller;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV3.FloatDragView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class tdxRadioWebManager implements IRadioWebManageInterface ,IRegWebInterface{
    private Context mContext;
    /**
     * Controllers are held weakly so registration does not keep a page alive; cleared entries stay
     * in the list until a broadcast notices them and calls DeleteValidRef.
     */
    private ArrayList<WeakReference<tdxWebViewCtroller>> mWebCtrollerList;
    /**
     * Keyed by each controller's toString() at registration and looked up with the same call, so a
     * controller must return the same string each time to get its callback back.
     */
    private HashMap<String,String> mCallBackMap;
    /**
     * The controller that last sent 'play'; the floating control's play and details buttons act
     * only on this page.
     */
    private WeakReference<tdxWebViewCtroller> mSelWebCtroller;
    // 播放时候
    private boolean mbFloatViewShowFlag=false;
    /**
     * Set by ReloadFMData and HideFMSuspension and cleared by ShowFMSuspension; while set, a
     * page's 'play' updates play state but does not add the floating view.
     */
    private boolean mbForceHide=false;
    private FloatDragView mFloatDragView;
    private ITdxAppCoreInterface mAppCoreInterface;
    /**
     * Registers this object for three operation names with the registration manager, then installs
     * one listener that turns floating-control buttons (play, stop, vanish, details) into page
     * callbacks or navigation.
     */
    public tdxRadioWebManager(Context context, ITdxAppCoreInterface theAppCoreIn) {
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "ReloadFMData","");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "ShowFMSuspension","");
        tdxAppFuncs.getInstance().GetRegWebManager().RegisterWeb(this, "HideFMSuspension","");
        mContext=context;
        mAppCoreInterface=theAppCoreIn;
        mWebCtrollerList=new ArrayList<>();
        mCallBackMap=new HashMap<>();
        FloatDragView.SetRadioOperInterface(new FloatDragView.ItdxRaidoOperInterface() {
            @Override
            public void OnRaiodOper(String szOperType, String szOperParam) {
                // Null or empty operation types fall through and do nothing.
                if (szOperType!=null&&!szOperType.isEmpty())
                {
                    if (szOperType.equals("play"))
                    {
                        if(mSelWebCtroller!=null&&mSelWebCtroller.get()!=null)
                        {
                            ITdxWebViewInterface theWebView=mSelWebCtroller.get().GetTdxWebViewIn();
                            String szCallBack=mCallBackMap.get(mSelWebCtroller.get().toString());
                            if (null!=theWebView&&null!=szCallBack)
                            {
                                // For a callback named onFM this becomes
                                // javascript:onFM('play',''), which runs the page's function with
                                // the operation and an empty parameter.
                                String strCallBackJs="javascript:"+szCallBack+"('play','')";
                                theWebView.loadUrl(strCallBackJs);
                            }
                        }
                    }else if (szOperType.equals("stop"))
                    {
                        // Marks that at least one weak entry has been cleared, so pruning runs
                        // once after the indexed loop instead of removing items while indexes are
                        // in use.
                        boolean bHasVaildRef=false;
                        int nLen=mWebCtrollerList.size();
                        for (int i=0;i<nLen;i++)
                        {
                            WeakReference<tdxWebViewCtroller> theListWebCtrolller=mWebCtrollerList.get(i);
                            if (theListWebCtrolller==null||theListWebCtrolller.get()==null)
                            {
                                bHasVaildRef=true;
                            }else
                            {
                                ITdxWebViewInterface theWebView=theListWebCtrolller.get().GetTdxWebViewIn();
                                String szCallBack=mCallBackMap.get(theListWebCtrolller.get().toString());
                                if (null!=theWebView&&null!=szCallBack) {
                                    String strCallBackJs = "javascript:" + szCallBack + "('stop','')";
                                    theWebView.loadUrl(strCallBackJs);
                                }
                            }
                        }
                        if (bHasVaildRef)
                        {
                            DeleteValidRef();
                        }
                    }else if (szOperType.equals("vanish"))
                    {
                        // Same broadcast as stop, but it also records that the floating view is no
                        // longer shown, so ShowFMSuspension will not restore the play state.
                        mbFloatViewShowFlag=false;
                        boolean bHasVaildRef=false;
                        int nLen=mWebCtrollerList.size();
                        for (int i=0;i<nLen;i++)
                        {
                            WeakReference<tdxWebViewCtroller> theListWebCtrolller=mWebCtrollerList.get(i);
                            if (theListWebCtrolller==null||theListWebCtrolller.get()==null)
                            {
                                bHasVaildRef=true;
                            }else
                            {
                                ITdxWebViewInterface theWebView=theListWebCtrolller.get().GetTdxWebViewIn();
                                String szCallBack=mCallBackMap.get(theListWebCtrolller.get().toString());
                                if (null!=theWebView&&null!=szCallBack) {
                                    String strCallBackJs = "javascript:" + szCallBack + "('stop','')";
                                    theWebView.loadUrl(strCallBackJs);
                                }
                            }
                        }
                        if (bHasVaildRef)
                        {
                            DeleteValidRef();
                        }
                    }else if (szOperType.equals("details"))
                    {
                        // Needs a selected, live controller whose owner view carries item info;
                        // otherwise the details press is ignored.
                        if (mSelWebCtroller!=null&&mSelWebCtroller.get()!=null&&mSelWebCtroller.get().GetTdxWebViewIn().GetOwnerView().GetBaseItemInfo()!=null)
                        {
                            tdxItemInfo tdxItemInfo1=mSelWebCtroller.get().GetTdxWebViewIn().GetOwnerView().GetBaseItemInfo();
                            if (tdxItemInfo1!=null)
                            {
                                // Non-frame items open through the custom list item click handler
                                // and then remove the floating view; frame items are opened by
                                // clicking the bottom bar button with the item's id, and only the
                                // popup is closed.
                                if (!tdxItemInfo1.IsFrameItem())
                                {
                                    tdxAppFuncs.getInstance().GetItemInfoClickProcess().onClickZdyListItem(tdxItemInfo1,null);
                                    // 打开对应界面之后，删除浮动控件
                                    FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());



                                }else
                                {
                                    if (tdxAppFuncs.getInstance().GetViewManage().GetBottomBar()!=null)
                                    {
                                        tdxAppFuncs.getInstance().GetViewManage().GetBottomBar().onClickImgBtn(tdxItemInfo1.mstrID,null,true);
                                        FloatDragView.closePopView();


                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    @Override
    public boolean RegisterRadioweb(tdxWebViewCtroller theWebCtroller, String strCallBack) {
        // Returns false only for a null controller or a null or empty callback. A controller
        // already in the list is not added again and still returns true, and its earlier callback
        // stays in the map.
        boolean bResult=true;
        if(theWebCtroller!=null&&strCallBack!=null&&!strCallBack.isEmpty())
        {
            if (!HasContainWebCtroller(mWebCtrollerList,theWebCtroller))
            {
                mWebCtrollerList.add(new WeakReference<>(theWebCtroller));
                mCallBackMap.put(theWebCtroller.toString(),strCallBack);
            }
        }else
        {
           bResult=false;
        }
        return bResult;
    }
    /**
     * Matches with equals against live referents only, so a cleared entry never counts as a match.
     */
    private boolean HasContainWebCtroller(ArrayList<WeakReference<tdxWebViewCtroller>> theWebCtrollerList,tdxWebViewCtroller theWebCtroller)
    {
        boolean bResult=false;
        int nLen=theWebCtrollerList.size();
        for (int i=0;i<nLen;i++)
        {
            WeakReference<tdxWebViewCtroller> theWeakRef=theWebCtrollerList.get(i);
            if (theWeakRef.get()!=null&&theWeakRef.get().equals(theWebCtroller))
            {
                bResult=true;
                break;
            }
        }
        return bResult;
    }

    @Override
    public boolean SendRadioWebOper(tdxWebViewCtroller theWebCtroller, String szOperType, String szOperParam) {
        boolean bResult=true;
        if (szOperType!=null&&!szOperType.isEmpty())
        {
            // 播放
            if (szOperType.equals("play"))
            {
                // Remembers the sender so the floating control's play and details buttons target
                // this page.
                mSelWebCtroller=new WeakReference<>(theWebCtroller);
                // 通知其他已注册的页面停止播放
                int nLen=mWebCtrollerList.size();
                for (int i=0;i<nLen;i++)
                {
                    WeakReference<tdxWebViewCtroller> theListWebCtrolller=mWebCtrollerList.get(i);
                    // Skips the sender itself and cleared entries; cleared entries are not pruned
                    // on this path.
                    if (theListWebCtrolller!=null&&theListWebCtrolller.get()!=null&&!theListWebCtrolller.get().equals(theWebCtroller))
                    {
                        ITdxWebViewInterface theWebView=theListWebCtrolller.get().GetTdxWebViewIn();
                        String szCallBack=mCallBackMap.get(theListWebCtrolller.get().toString());
                        if (null!=theWebView&&null!=szCallBack) {
                            String strCallBackJs = "javascript:" + szCallBack + "('stop','')";
                            theWebView.loadUrl(strCallBackJs);
                        }
                    }
                }
                // 重新添加view
                if (!mbForceHide)
                {
                    // When force-hidden, the view is not added, but the show flag and play state
                    // are still set so ShowFMSuspension can bring the view back later.
                    FloatDragView.addFloatDragView(tdxAppFuncs.getInstance().getMainActivity(), (RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(), true,null);
                }
                mbFloatViewShowFlag=true;
                FloatDragView.SetPlayState("play",szOperParam);
            }else if (szOperType.equals("stop"))
            {
                // 关闭的时候， 清理
                String strNotify="";
                try {
                    // A parse failure is only printed and leaves strNotify empty, so the floating
                    // view stays on screen.
                    JSONObject otherParam=new JSONObject(szOperParam).optJSONObject("OtherParam");
                    if (otherParam!=null)
                    {
                        strNotify=otherParam.optString("notify");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a parameter such as {"OtherParam":{"notify":"end"}} removes the floating
                // view; any other stop leaves it visible in the stopped state.
                if (strNotify!=null&&strNotify.equals("end"))
                {
                    // 删除视图中的控件
                    FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());

                }
                mbFloatViewShowFlag=false;
                FloatDragView.SetPlayState("stop","");
            }else if (szOperType.equals("allstop")) {
                // Stops every live page, prunes cleared entries, and removes the floating view
                // whatever the show flag says.
                boolean bHasVaildRef = false;
                int nLen = mWebCtrollerList.size();
                for (int i = 0; i < nLen; i++) {
                    WeakReference<tdxWebViewCtroller> theListWebCtrolller = mWebCtrollerList.get(i);
                    if (theListWebCtrolller == null || theListWebCtrolller.get() == null) {
                        bHasVaildRef = true;
                    } else {
                        ITdxWebViewInterface theWebView = theListWebCtrolller.get().GetTdxWebViewIn();
                        String szCallBack = mCallBackMap.get(theListWebCtrolller.get().toString());
                        if (null != theWebView && null != szCallBack) {
                            String strCallBackJs = "javascript:" + szCallBack + "('stop','')";
                            theWebView.loadUrl(strCallBackJs);
                        }
                    }
                }
                if (bHasVaildRef) {
                    DeleteValidRef();
                }
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                mbFloatViewShowFlag=false;
                FloatDragView.SetPlayState("stop","");
            }else if (szOperType.equals("allstop"))
            {
                boolean bHasVaildRef=false;
                int nLen=mWebCtrollerList.size();
                for (int i=0;i<nLen;i++)
                {
                    WeakReference<tdxWebViewCtroller> theListWebCtrolller=mWebCtrollerList.get(i);
                    if (theListWebCtrolller==null||theListWebCtrolller.get()==null)
                    {
                        bHasVaildRef=true;
                    }else
                    {
                        ITdxWebViewInterface theWebView=theListWebCtrolller.get().GetTdxWebViewIn();
                        String szCallBack=mCallBackMap.get(theListWebCtrolller.get().toString());
                        if (null!=theWebView&&null!=szCallBack) {
                            String strCallBackJs = "javascript:" + szCallBack + "('stop','')";
                            theWebView.loadUrl(strCallBackJs);
                        }
                    }
                }
                if (bHasVaildRef)
                {
                    DeleteValidRef();
                }
                if (mbFloatViewShowFlag)
                {
                   mbFloatViewShowFlag=false;
                   FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                }
                FloatDragView.SetPlayState("stop","");
            }
            else if (szOperType.equals("vanish"))
            {
                // Removes the view and sets the stopped state without calling any page callback,
                // and returns false in the same way as an unknown type.
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                mbFloatViewShowFlag=false;
                FloatDragView.SetPlayState("stop","");
                bResult=false;
            }else
            {
                bResult=false;
            }
        }else
        {
            bResult=false;
        }
        return bResult;
    }

    /**
     * Drops entries that are null or cleared. It uses the iterator's remove so the list can be
     * changed while it is being walked.
     */
    private void DeleteValidRef()
    {
        for (Iterator<WeakReference<tdxWebViewCtroller> > it = mWebCtrollerList.iterator(); it.hasNext();){
            WeakReference<tdxWebViewCtroller> theWebViewCtroller=it.next();
            if (theWebViewCtroller==null||theWebViewCtroller.get()==null)
            {
                it.remove();
            }
        }
    }

    @Override
    public int GetRegWebType() {
        return 2;
    }

    @Override
    public void onSendOper(String strCallBack, String strOperType, String strParam) {
        if (strOperType!=null&&!strOperType.isEmpty())
        {
            if (strOperType.equals("ReloadFMData"))
            {
                // Force-hides the control, removes it and shows the stopped state without
                // notifying pages; mbFloatViewShowFlag keeps its value.
                mbForceHide=true;
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());
                FloatDragView.SetPlayState("stop","");
            }else if (strOperType.equals("ShowFMSuspension"))
            {
                mbForceHide=false;
                // Re-adds the view only if FloatDragView reports that it is playing, and resets
                // the play state only if this manager's show flag is also set.
                if (FloatDragView.IsRadioPaly()) {
                    FloatDragView.addFloatDragView(tdxAppFuncs.getInstance().getMainActivity(), (RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout(),true,null);
                    if (mbFloatViewShowFlag)
                    {
                        FloatDragView.SetPlayState("play","___HoldLastTitle");
                    }
                }
            }else if (strOperType.equals("HideFMSuspension"))
            {
                // Unlike ReloadFMData, this removes the view but leaves the play state untouched.
                mbForceHide=true;
                FloatDragView.removeFloatDragView((RelativeLayout) tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout());

            }
        }

    }
}
