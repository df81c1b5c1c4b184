/*
 * RecyclerView adapter for a timeline in which every item is a vertical column holding a time
 * label, a dot image and an explanation text, filled from a TimeLineBean. onCreateViewHolder
 * builds each column in code and tags its views with the ITEM_* ids. MyViewHolder looks up the two
 * text views once by those ids, and onBindViewHolder copies the bean's strings into them. The
 * adapter keeps the caller's list object itself, and UpdataList swaps it without sending change
 * notifications.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.util.List;

//时间列表适配器
public class TimeLineRecyclerAdapter extends RecyclerView.Adapter<TimeLineRecyclerAdapter.MyViewHolder>
{
    /**
     * These serve as view ids inside one item, not as view types. Each item has its own hierarchy,
     * so the same ids in different items don't clash.
     */
    private int ITEM_TIME = 1;
    private int ITEM_EXPLAIN = 2;
    private int ITEM_EXPLAIN_IMAGE = 3;

    /**
     * Must be non-null before the RecyclerView asks for items, because getItemCount calls size()
     * on it directly.
     */
    private List<TimeLineBean> lists = null;
    private Context mContext=null;

    public TimeLineRecyclerAdapter(List<TimeLineBean> list,Context context)//构造函数
    {
        lists = list;
        mContext = context;
    }

    @Override
    public int getItemCount()
    {
        return lists.size();
    }

    public void UpdataList(List<TimeLineBean> list)
    {
        // When the current list is null, the new list is ignored. Otherwise an old list object
        // other than the new one is emptied, which also empties it for any caller still holding
        // it. No change notification is sent here: the caller sends it.
        if(lists!=null && lists!=list)
        {
            lists.clear();
            lists = list;
        }
    }

    //像素值换算为sp
    private float GetTextSize(float nSize)
    {
        // Converts pixels to sp by dividing by scaledDensity, for example 48 px at scaledDensity
        // 3.0 gives 16. setTextSize(float) reads its argument as sp.
        DisplayMetrics dm=mContext.getResources().getDisplayMetrics();
        float Density = dm.scaledDensity;

        float fFontSize = 1.0f*nSize/Density;

        return fFontSize;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LinearLayout nLinearLayout = new LinearLayout(mContext);
        nLinearLayout.setOrientation(LinearLayout.VERTICAL);

        int nWidth = tdxAppFuncs.getInstance().GetWidth();
        // Integer math: a width of 1080 gives 1080 / 3 * 2 = 720.
        nWidth = nWidth/3*2;

        // Each column is a third of the two-thirds width, after a scaled 20 is taken off. With
        // HRate 1 that is (720 - 20) / 3 = 233, so three items fill about two thirds of the
        // screen.
        LinearLayout.LayoutParams Lp_Layout = new LinearLayout.LayoutParams((nWidth-(int)(20 * tdxAppFuncs.getInstance().GetHRate()))/3, LinearLayout.LayoutParams.MATCH_PARENT);
        nLinearLayout.setLayoutParams(Lp_Layout);


        LinearLayout.LayoutParams Lp_LabelTime = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)(25* tdxAppFuncs.getInstance().GetVRate()));
        Lp_LabelTime.setMargins(0,(int)(6* tdxAppFuncs.getInstance().GetVRate()),0,0);
        Lp_LabelTime.gravity = Gravity.CENTER_HORIZONTAL;
        TextView mLabelTime= new TextView(mContext );
        {
            mLabelTime.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("TimeTitleColor"));
        }
        mLabelTime.setId(ITEM_TIME);
        // The size from GetFontSize1080 is converted to sp first, so the label does not scale by
        // density a second time.
        mLabelTime.setTextSize(GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080(32)));
        mLabelTime.setLayoutParams(Lp_LabelTime);
        mLabelTime.setGravity(Gravity.CENTER);//标题居中
        mLabelTime.setPadding(0,(int)(2* tdxAppFuncs.getInstance().GetVRate()),0,(int)(2* tdxAppFuncs.getInstance().GetVRate()));
        nLinearLayout.addView(mLabelTime);


        //子布局内创建相对布局   做圆点
        RelativeLayout nLinearLayoutCenter = new RelativeLayout(mContext );
        // A fixed, scaled height for the dot row, and the image is centered inside it.
        LinearLayout.LayoutParams Lp_CenterLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,(int)(12* tdxAppFuncs.getInstance().GetVRate()));
        nLinearLayoutCenter.setLayoutParams(Lp_CenterLayout);
        nLinearLayout.addView(nLinearLayoutCenter);



        RelativeLayout.LayoutParams Lp_ImageViewLayout  = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Lp_ImageViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView mImageView = new ImageView(mContext );
        mImageView.setId(ITEM_EXPLAIN_IMAGE);
        mImageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("timeline"));
        mImageView.setContentDescription("圆点");
        nLinearLayoutCenter.addView(mImageView,Lp_ImageViewLayout);



        LinearLayout.LayoutParams Lp_LabelExplain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tdxZdyTextView mExplainTime= new tdxZdyTextView(mContext );
        {
            mExplainTime.setTextColor(tdxColorSetV2.getInstance().GetGznhgColor("TimeColor"));
        }
        mExplainTime.setId(ITEM_EXPLAIN);
        mExplainTime.setTextSize((float)(tdxAppFuncs.getInstance().GetNormalSize()*0.6));
        mExplainTime.setLayoutParams(Lp_LabelExplain);
        mExplainTime.setTextAlign(69632);
        mExplainTime.setPadding(0,0,0,0);

        nLinearLayout.addView(mExplainTime);

        MyViewHolder holder = new MyViewHolder(nLinearLayout);
        return holder;
    }


    /**
     * Returns the default type, so every position shares the single layout built in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position)
    {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder item, int position )
    {
        // Reads the bean's private fields directly, which works because TimeLineBean is nested in
        // this class.
        item.mTimeView.setText(lists.get(position).mTime);

        item.mExplainView.setText(lists.get(position).mExplain);
    }

    /**
     * Static, so beans can be created without an adapter instance. Either string may be empty and
     * is shown as given.
     */
    static class TimeLineBean
    {
        private String mTime = "";
        private String mExplain = "";

        public TimeLineBean(String szTime,String szExplain)//构造函数
        {
            mTime = szTime;
            mExplain = szExplain;
        }
    }

    /**
     * Not static, because the lookups below use the adapter's ITEM_* id fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder//内部类
    {
        private TextView mTimeView;
        private tdxZdyTextView mExplainView;



        public MyViewHolder(View itemView)
        {
            super(itemView);
            {
                // The casts depend on onCreateViewHolder giving these ids to a TextView and a
                // tdxZdyTextView. Changing either view's type or id there breaks this lookup.
                mTimeView = (TextView)itemView.findViewById(ITEM_TIME);

                mExplainView = (tdxZdyTextView)itemView.findViewById(ITEM_EXPLAIN);
            }
        }
    }



}
