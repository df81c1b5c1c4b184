/*
 * Wraps a single A/H info bar control as a child view of the stock quote page, and keeps the bar
 * hidden until an A/H report arrives. SetZqInfo stores the current market and security code and
 * hands them to the bar as its paired-stock key. Paired-quote data pushed down by the parent is
 * parsed from JSON and forwarded only when its market and code match the stored ones, so data for
 * another security is dropped. Calls that reach the bar first check that InitView has built it.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobieAHInfoBar;

import org.json.JSONArray;
import org.json.JSONException;

/*******************************************************************
**说明：个股行情V2版UI部分-A/H信息条区域
********************************************************************/
public class UIAHAreaViewV3 extends UIHqggChildViewBase
{
    private mobieAHInfoBar mAHInfoBar;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    //页面类型，为0时显示A/H信息条
    private int mHqggPzxxMode = 0;

    public UIAHAreaViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        mAHInfoBar = new mobieAHInfoBar(context);
        mAHInfoBar.InitControl(11,nNativeViewPtr,ahandler,context,this);//A/H信息条
        // Starts GONE; GgShowAHinfoBar makes it visible once a report arrives while mHqggPzxxMode
        // is 0, and this class never hides it again.
        mAHInfoBar.setVisibility(View.GONE);

        SetShowView(mAHInfoBar);

        return mAHInfoBar;
    }

    public void invalidateEx(int nIntervarl) {
        if (mAHInfoBar != null) {
            mAHInfoBar.invalidateEx(nIntervarl);
        }
    }

    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        if (mAHInfoBar == null) {
            // Returns -1 before InitView has built the bar; otherwise it returns the bar's own
            // result.
            return -1;
        }

        int nRedID = mAHInfoBar.OnCtrlNotify(nMsgId, param);

        return nRedID;
    }

    public void RefreshCtrl(){
        if (mAHInfoBar != null) {
            mAHInfoBar.RefreshCtrl();
        }
    }

    @Override
    protected void SetZqInfo(int setcode, String code, String name)
    {
        mSetcode = setcode;
        // Null code or name is stored as empty, so the match in PzxxRechqData fails instead of
        // throwing.
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;

        if(mAHInfoBar!=null) mAHInfoBar.SetCopperStkInfo(mszCode,mSetcode);
    }

    @Override
    public void tdxActivity(){
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr) {
        switch (nMsgID){
            case 268488789: //A/H信息回报
                GgShowAHinfoBar(param);
                break;

            // These two IDs are wrapped in a Message, with the tdxParam as obj, and bubbled to the
            // parent page; the switch has no default, so other IDs only reach the base class
            // below.
            case 268488790:
            case 268488798:
            {
                Message theMsg = new Message();
                theMsg.what = nMsgID;
                theMsg.obj = param;
                SendParentNotify(theMsg);
            }
            break;
        }

        return super.onNotify(nMsgID,param,nCtrlPtr);
    }

    /**
     * 显示A/H信息条
     */
    private void GgShowAHinfoBar(tdxParam param)
    {
        // A null param counts as no report, so the bar stays as it was.
        if(param == null || mAHInfoBar==null ) return;

        if (mHqggPzxxMode == 0) {
            mAHInfoBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int OnParentNotify(Message msg) {
        int nRetID = 0;
        switch (msg.what) {
            case 268488773: //配对证券行情数据
                PzxxRechqData(GetMsgTdxParam(msg));
                // Returning 1 marks the message as handled and skips the base class; other
                // messages return whatever the base class reports.
                nRetID = 1;
                break;

            default:
                nRetID = super.OnParentNotify(msg);
                break;
        }

        return nRetID;
    }

    private void PzxxRechqData(tdxParam param)
    {
        if(param == null) return;

        String szJsonParam = param.getParamByNo(1);

        try
        {
            // The array is read as [setcode, code, index 2, szZjcj, szZaf]. optInt and
            // optString give 0 or "" for missing slots.
            JSONArray theJsonInfo = new JSONArray(szJsonParam);

            int nSetCode = theJsonInfo.optInt(0);
            String szCode = theJsonInfo.optString(1);
            theJsonInfo.optString(2);
            String szZjcj = theJsonInfo.optString(3);
            String szZaf = theJsonInfo.optString(4);

            // Both market and code must match. For example, stored market 1 and code "000001"
            // accept [1,"000001",…] but drop [0,"000001",…] or any other code, so a reply for a
            // security switched away from never reaches the bar.
            if(!TextUtils.isEmpty(mszCode) && !TextUtils.isEmpty(szCode) && mszCode.contentEquals(szCode) && mSetcode == nSetCode){
                // 刷新孖股数据到A/H股信息条
                if(mAHInfoBar!=null)
                    mAHInfoBar.SetCopperStkData(mszCode, mSetcode, szZjcj, szZaf);
            }
        }
        catch (JSONException e) {
            // Malformed JSON is logged and ignored, and the bar keeps its last data.
            e.printStackTrace();
        }
    }
    @Override
    protected void onInvalidate()
    {
        super.onInvalidate();

        // Repaints the bar with an interval of 100, and only when the bar reports that it needs
        // drawing, tying it to the parent's invalidate cycle.
        if (mAHInfoBar != null && mAHInfoBar.IsNeedDraw()){
            mAHInfoBar.invalidateEx(100);
        }
    }

}
