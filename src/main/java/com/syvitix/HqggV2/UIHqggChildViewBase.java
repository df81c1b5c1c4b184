/*
 * Base class for child views of the stock detail page, routing parent notifications by message
 * code to overridable hooks. A stock-switch message is unpacked into code, name and market set
 * code and handed to SetZqInfo, which every subclass must implement. A breed-label message stores
 * the label config and then calls onSetTdxBreedLabel, while the two remaining codes call
 * ResetRefreshTimer and onInvalidate, which do nothing by default. Every message is still passed
 * to the parent class afterwards, and helpers give a page height from the item's size domain and
 * read its QqBb run flag.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

public abstract class UIHqggChildViewBase extends UIViewBase
{
    // 当前品种所用的品种标签
    protected tdxBreedLabelUtil.tdxBreedLabelCfg   mCurTdxBreedLabelCfg;
    /**
     * Static, so all child views share one sequence; GetCtrlID returns the value before
     * incrementing, giving 1, 2, 3 and so on.
     */
    private static int            nCtrlId = 1;
    protected static int GetCtrlID()
    {
        return nCtrlId++;
    }

    public UIHqggChildViewBase(Context context)
    {
        super(context);
    }

    // 重载消息处理函数,先处理本类再处理父类
    @Override
    public int OnParentNotify(Message msg)
    {
        switch(msg.what)
        {
            case 268488800://恢复刷新定时器
                ResetRefreshTimer();
                break;
            case 268488757:
                ProcessStkInfoEx(msg);
                break;
            case 268488801:
                ProcessTdxBreedLabel(msg);
                break;
            case 268488803:
                onInvalidate();
                break;
            default:
                break;
        }
        // Local handling comes first, and the base class still sees every message, including
        // unmatched ones.
        return super.OnParentNotify(msg);
    }

    // 个股切换次函数
    private void ProcessStkInfoEx(Message msg)
    {
        if (msg != null)
        {
            Object theObjParam = msg.obj;
            // Anything other than a tdxParam in msg.obj is ignored, so SetZqInfo is not called.
            if (theObjParam != null && theObjParam instanceof tdxParam)
            {
                tdxParam theParam = (tdxParam) theObjParam;
                String szZqdm = theParam.getParamByNo(0);
                String szZqmc = theParam.getParamByNo(1);
                // The third parameter is the market set code, parsed as an int with 0 passed as
                // the fallback value.
                int nSetcode = tdxTransfersDataTypeUtil.GetParseInt(theParam.getParamByNo(2), 0);

                // 设置股票信息
                SetZqInfo(nSetcode, szZqdm, szZqmc);
            }
        }
    }

    // 品种标签信息
    private void ProcessTdxBreedLabel(Message msg)
    {
        if (msg != null)
        {
            Object theObjBreedLabel = msg.obj;
            if (theObjBreedLabel != null && theObjBreedLabel instanceof tdxBreedLabelUtil.tdxBreedLabelCfg)
            {
                mCurTdxBreedLabelCfg = (tdxBreedLabelUtil.tdxBreedLabelCfg) theObjBreedLabel;
            }
            // The hook runs even when msg.obj is not a label config; in that case the previously
            // stored config is kept.
            onSetTdxBreedLabel();
        }
    }

    /**
     * Receives the new stock on every switch, and the values may be null, so implementations must
     * tolerate that.
     */
    protected abstract void SetZqInfo(int setcode, String code, String name);

    // 从MSGObj中获取TdxParam对象
    public tdxParam GetMsgTdxParam(Message msg)
    {
        tdxParam theParam = null;
        if (msg == null)
        {
            return theParam;
        }
        Object theObjParam = msg.obj;
        if (theObjParam != null && theObjParam instanceof tdxParam)
        {
            theParam = (tdxParam) theObjParam;
        }
        return theParam;
    }

    // 恢复刷新定时器
    public void ResetRefreshTimer()
    {

    }

    // 根据屏幕尺寸比例计算本页面对应的高度
    public int GetAreaHeightBySizeDomain()
    {
        // Stays 0 when there is no item info or no size domain.
        int nAreaHeight = 0;
        if(mTdxBaseItemInfo != null)
        {
            String szSizeDomain = mTdxBaseItemInfo.mSizeDomain;
            if(szSizeDomain != null)
            {
                // The "_L2" suffix is added only if it appears nowhere in the name: "Kline"
                // becomes "Kline_L2", while "Kline_L2" is left as it is.
                if(szSizeDomain.indexOf("_L2") < 0)
                {
                    szSizeDomain = szSizeDomain + "_L2";
                }

                float theHeight = tdxSizeSetV2.getInstance().GetTdxEdge(szSizeDomain, "Height");
                // A height that is not positive or is above 1000 is replaced by 510 before being
                // scaled to the screen with GetValueByVRate.
                if(theHeight <= 0 || 1000 < theHeight)
                {
                    // 默认高度
                    theHeight = 510;
                }
                nAreaHeight = tdxAppFuncs.getInstance().GetValueByVRate(theHeight);
            }
        }
        return nAreaHeight;
    }
    //获取参数值,是否为软件编辑里的分析图
    public boolean IsFxtForQQBD()
    {
        if(mTdxBaseItemInfo != null)
        {
            String strParam = mTdxBaseItemInfo.getRunParamValue("QqBb");
            // True only for the exact value "1"; a missing parameter or any other value gives
            // false.
            if(TextUtils.equals(strParam, "1"))
            {
                return true;
            }
        }
        return false;
    }

    // 品种标签设置完成处理
    protected void onSetTdxBreedLabel()
    {

    }

    // 刷新
    protected void onInvalidate()
    {

    }
}
