/*
 * Hosts one buy/sell queue control, bound to the native view pointer, in the stock quote page.
 * InitView creates the control in its big style, and SetZqInfo then sets its row counts and passes
 * it the code, name and market. When the parent reports a queue change whose message object is the
 * string "QueueUpdate", the control is refreshed by sending it the same message ID with no
 * parameter. Other calls go to the control only after a null check.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileBSQueue;

/*******************************************************************
**说明：个股行情V2版UI部分-买卖队列(L2)区域
********************************************************************/
public class UIBSQueueAreaViewL2V3 extends UIHqggChildViewBase
{
    private mobileBSQueue mBSQueue;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    public UIBSQueueAreaViewL2V3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        mBSQueue = new mobileBSQueue(context);
        mBSQueue.InitControl(31,nNativeViewPtr,ahandler,context,this);
        mBSQueue.SetBigStyle();
        SetShowView(mBSQueue);

        return mBSQueue;
    }


    public void invalidateEx(int nIntervarl) {
        if (mBSQueue != null) {
            mBSQueue.invalidateEx(nIntervarl);
        }
    }

    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        if (mBSQueue == null) {
            // Returns -1 before InitView has created the control.
            return -1;
        }

        int nRedID = mBSQueue.OnCtrlNotify(nMsgId, param);

        return nRedID;
    }

    public void RefreshCtrl(){
        if (mBSQueue != null) {
            mBSQueue.RefreshCtrl();
        }
    }


    @Override
    protected void SetZqInfo(int setcode, String code, String name)
    {
        mSetcode = setcode;
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;

        if(mBSQueue!=null)
        {
            // Applied again on every security change, before the new security is passed in.
            mBSQueue.SetHLNum(10, 5);
            mBSQueue.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        }
    }


    @Override
    public void tdxActivity(){
        super.tdxActivity();
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr) {
        return super.onNotify(nMsgID,param,nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case 268464173: // 个股行情页面 买卖队列(L2) 版本变化
            {
                // Handled here and then still passed to the base class below, rather than
                // returning early.
                ProcessHQDataMaintainNotify(msg);
            }
            break;
        }

        return super.OnParentNotify(msg);
    }

    /**
     * @param msg 买卖队列数据变化
     */
    private void ProcessHQDataMaintainNotify(Message msg)
    {
        if(msg == null) return;

        Object theStrObj = msg.obj;
        // Only a String payload equal to "QueueUpdate" triggers a refresh; any other object under
        // this ID is ignored.
        if(theStrObj == null || !(theStrObj instanceof String)) return;
        String szMsg = (String)theStrObj;
        if(szMsg.equals("QueueUpdate"))
        {
            GetBSUpdate();
        }
    }

    /**
     * 直接刷新买卖盘区域数据
     */
    private void GetBSUpdate()
    {
        if(mBSQueue!=null)
        {
            // Reuses the change-notice ID with a null param as a refresh request; the result is
            // discarded.
            mBSQueue.OnCtrlNotify(268464173,null);
        }
    }

    @Override
    protected void onInvalidate()
    {
        super.onInvalidate();

        // Repaints with an interval of 100, and only when the queue reports that it needs drawing.
        if (mBSQueue != null && mBSQueue.IsNeedDraw()){
            mBSQueue.invalidateEx(100);
        }
    }
}
