/*
 * Builds a popup that shows a fixed multi-line tip text just below an anchor view. The constructor
 * reads width, height, side padding and line spacing from tdxSizeSetV2, scales them by the
 * tdxAppFuncs width or height rate, and falls back to scaled defaults when a result is zero or
 * negative. It then calls createPopupWindow, which needs those sizes already set. showPopupWindow
 * toggles the popup, and a touch on its content also closes it.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;

public class JyTipsPopupWindow extends PopupWindow
{
    private Context mContext;

    private int pupWidth=0;
    private int pupHeight=0;
    private int mLRMargin=0;
    private float mLineSpacing=3;

    private String mTips="占款天数和预计回款日期仅供参考，如发生临时停市、业务调整等原因，实际占款天数和回款日期以交易所公布的业务规则为准。";

    public JyTipsPopupWindow(Context  mc)
    {
        mContext=mc;

        //配置值乘以当前的宽比例，未配置时使用默认值
        pupWidth = (int)(tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowW") * tdxAppFuncs.getInstance().GetVRate());
        // Fallback example: a configured value of 0 gives 0, so with a VRate of 1.5 the width
        // becomes (int)(270 * 1.5) = 405.
        if( pupWidth <=0 )
            pupWidth = (int)(270 * tdxAppFuncs.getInstance().GetVRate());

        //配置值乘以当前的高比例，未配置时使用默认值
        pupHeight = (int)(tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowH") * tdxAppFuncs.getInstance().GetHRate());
        if( pupHeight <=0 )
            pupHeight = (int)(108 * tdxAppFuncs.getInstance().GetHRate());

        // Used later as both the left and the right padding of the tip text.
        mLRMargin = (int)(tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowLR") * tdxAppFuncs.getInstance().GetVRate());
        if( mLRMargin <=0 )
            mLRMargin = (int)(15 * tdxAppFuncs.getInstance().GetVRate());

        // Scaling happens before the check, so a missing value (0) still lands in the fallback.
        // The fallback is truncated to int even though the field is a float: with a VRate of 1.5
        // it gives (int)4.5 = 4.
        mLineSpacing = tdxSizeSetV2.getInstance().GetGznhg_JyTipsPopupWindow("JyTipsPopupWindowLineSpacing");
        mLineSpacing *= tdxAppFuncs.getInstance().GetVRate();
        if( mLineSpacing <=0 )
            mLineSpacing = (int)(3 * tdxAppFuncs.getInstance().GetVRate());

        // Must run last, since the layout reads every size computed above.
        createPopupWindow();
    }

    @SuppressWarnings("deprecation")
    public void createPopupWindow()
    {
        LinearLayout  linearlayout = new LinearLayout (mContext);
        LinearLayout.LayoutParams Params  =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearlayout.setLayoutParams(Params);
        linearlayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("jytips"));

        LinearLayout  childLinearlayout = new LinearLayout (mContext);
        // The inner box is the popup height minus a scaled amount, shifted down by a scaled top
        // margin. The outer box keeps the "jytips" background, and the text sits inside the inner
        // box.
        LinearLayout.LayoutParams childParams  =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(pupHeight-6.25*tdxAppFuncs.getInstance().GetHRate()));
        childParams.topMargin = (int)(8.333333333333334*tdxAppFuncs.getInstance().GetHRate());
        childLinearlayout.setLayoutParams(childParams);

        AbsListView.LayoutParams ListviewParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        tdxTextView mTxtWxts = new tdxTextView(mContext,0);
        mTxtWxts.setLayoutParams(ListviewParams);
        mTxtWxts.setSingleLine(false);
        mTxtWxts.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTxtWxts.setText(mTips);
        mTxtWxts.setTextSize(tdxAppFuncs.getInstance().GetNormalSize()*0.7f);
        mTxtWxts.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("XFHintColor"));
        mTxtWxts.setPadding(mLRMargin, 0, mLRMargin, 0);
        // The constructor's fallback can still yield 0 when 3 * VRate truncates to 0. This guard
        // skips the call in that case, so the text keeps its default spacing.
        if(mLineSpacing>0)
            mTxtWxts.setLineSpacing(mLineSpacing, 1.0f);

        childLinearlayout.addView(mTxtWxts);
        linearlayout.addView(childLinearlayout);

        //设置弹出窗体的View
        this.setContentView(linearlayout);
        //设置弹出窗体的宽
        this.setWidth(pupWidth);
        //设置弹出窗体的高
        this.setHeight(pupHeight);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, this lets a touch outside the popup close it. The background
        // drawable set below gives PopupWindow a background to handle those outside touches.
        this.setOutsideTouchable(true);
        //设置弹出窗体的背景透明
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.update();

        //点击内容区域时关闭弹出框
        linearlayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so the touch is not consumed and still reaches the views
                // underneath.
                if(isShowing())
                {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 显示popupWindow，已显示时关闭
     * @param parent 锚点控件
     */
    public void showPopupWindow(View parent)
    {
        // Acts as a toggle: calling it while the popup is visible closes it instead of showing it
        // again.
        if (!this.isShowing())
        {
            {
                int[] location =new int[2];
                parent.getLocationOnScreen(location);
                int y = location[1];

                int nBottom = parent.getHeight();//显示在控件下方并留出点空
                // Places the popup's top edge below the anchor's bottom plus a scaled gap. For
                // example, an anchor top at 200, height 80 and VRate 1.5 give 200 + 80 + 15 = 295.
                // Gravity 0 means x and y are taken as screen coordinates, so the popup's left
                // edge lines up with the anchor's.
                y=y+nBottom+(int)(10*tdxAppFuncs.getInstance().GetVRate());
                showAtLocation(parent, 0, location[0], y);
            }

        }
        else
        {
            this.dismiss();
        }
    }

}
