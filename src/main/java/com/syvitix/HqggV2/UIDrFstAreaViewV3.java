/*
 * Wraps a single intraday chart control as a child view of the stock quote page, with no Level-2
 * sub-views. Calls from the page, such as the chart interface methods, refresh and security
 * changes, go to the chart after a null check, so they do nothing before InitView. Chart messages
 * about time, indicator-table and indicator switches are bubbled to the parent as a Message.
 * Parent notices about settings, day count, redraws and indicator differences become chart calls.
 * Every message except the day-count notice still reaches the base class.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.mobileDrFst;

/*******************************************************************
**说明：个股行情V2版UI部分-分时区域
********************************************************************/
public class UIDrFstAreaViewV3 extends UIHqggChildViewBase
{
    private mobileDrFst mHqDrFst = null;
    private String mszCode = "";
    private String mszZqmc = "";
    private int mSetcode = 0;

    public UIDrFstAreaViewV3(Context context) {
        super(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);

        mHqDrFst = new mobileDrFst(context);
        SetShowView(mHqDrFst);
        mHqDrFst.InitControl(1,nNativeViewPtr,ahandler,context,this);
        return mHqDrFst;
    }


    public void invalidateEx(int nIntervarl) {
        if (mHqDrFst != null) {
            mHqDrFst.invalidateEx(nIntervarl);
        }
    }

    public int OnCtrlNotify(int nMsgId, tdxParam param) {
        if (mHqDrFst == null) {
            // Returns -1 before InitView has created the chart.
            return -1;
        }

        int nRedID = mHqDrFst.OnCtrlNotify(nMsgId, param);

        return nRedID;
    }

    public void RefreshCtrl() {
        // Refreshes the chart directly, whereas the Level-2 area's RefreshCtrl only re-requests
        // tick and depth data.
        if(mHqDrFst!=null) mHqDrFst.RefreshCtrl();
    }

    //////////////////////////分时接口
    public void FixDayNum()
    {
        if(mHqDrFst!=null) mHqDrFst.FixDayNum();
    }

    public void FixZbDifference()
    {
        if(mHqDrFst!=null) mHqDrFst.FixZbDifference();
    }

    public void CheckUserSet()
    {
        if(mHqDrFst!=null) mHqDrFst.CheckUserSet();
    }

    public void SetCheckZb()
    {
        if(mHqDrFst!=null) mHqDrFst.SetCheckZb();
    }

    public void ReCalcZb(int nAssit)
    {
        if(mHqDrFst!=null) mHqDrFst.ReCalcZb(nAssit);
    }

    public void SetZbAcCode(int nZbAssit, String szAcCode)
    {
        if(mHqDrFst!=null) mHqDrFst.SetZbAcCode(nZbAssit,szAcCode);
    }
    /////////////////个股信息-分时交互接口结尾

    @Override
    public void SetZqInfo(int setcode, String code, String name)
    {
        mSetcode = setcode;
        // Null code or name is stored as empty before being passed to the chart.
        mszCode = (code == null) ? "" : code;
        mszZqmc = (name == null) ? "" : name;

        if(mHqDrFst!=null)
        {
            mHqDrFst.SetHqCtrlStkInfoEx(mszCode, mszZqmc, mSetcode);
        }
    }

    public void SetSupNdkDoubleTouch(boolean bSet)
    {
        if(mHqDrFst!=null)
        {
            mHqDrFst.SetSupNdkDoubleTouch(bSet);
        }
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr) {
        switch (nMsgID){
            case  268488766: //时间切换
            case  268488767: //指标表格切换
            case  268488785: //指标切换
            {
                // Wraps the switch message in a Message, with the tdxParam as obj, and bubbles it
                // to the parent page.
                Message theMsg = new Message();
                theMsg.what = nMsgID;
                theMsg.obj = param;
                SendParentNotify(theMsg);
            }
            break;
            case 268496899:
            {
                // Sends 268496899 back to the control registered under the sender's native pointer
                // in mControlMap, if there is one; the base class receives it as well.
                baseContrlView theContrl = mControlMap.get(nCtrlPtr);
                if(theContrl!=null) theContrl.SendTdxCtrlMsg(268496899,param);
            }
            break;
        }

        return super.onNotify(nMsgID,param,nCtrlPtr);
    }

    @Override
    public int OnParentNotify(Message msg) {
        switch (msg.what) {
            case 1342177464://个股行情设置
            {
                CheckUserSet();
            }
            break;
            case 1342177466: //个股行情传过来的通知
            {
                FixDayNum();
                // Returns 1 at once, so the base class never sees this notice.
                return 1;
            }
            case 1342177470: //通知刷新
            {
                // Redraws the chart with an interval of 0.
                invalidateEx(0);
            }
            break;
            case 1342177471://指标差异变化通知
            {
                FixZbDifference();
            }
            break;
        }

        return super.OnParentNotify(msg);
    }

    @Override
    public void setBundleData(Bundle data) {
        super.setBundleData(data);
        if (data == null || data.isEmpty()) {
            return ;
        }

    }

    @Override
    protected void onInvalidate()
    {
        super.onInvalidate();

        // Repaints with an interval of 100, and only when the chart reports that it needs drawing.
        if (mHqDrFst != null && mHqDrFst.IsNeedDraw()){
            mHqDrFst.invalidateEx(100);
        }
    }
}
