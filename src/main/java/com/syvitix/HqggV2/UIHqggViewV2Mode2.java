/*
 * Detail page that pages horizontally between up to two child views for the selected stock.
 * setBundleData reads the selected row and a JSON array of all rows from the bundle and shares
 * that array with tdxProcessHq. InitView then calls CreateGgView, which creates the left view and,
 * when the stock's breed-label config names a right view, a right view too. The adapter shows
 * mChildNum pages, with page 0 as the left view and any later page as the right one. ExitView
 * removes the page listener and exits both children, so setBundleData must run before InitView for
 * any page to appear.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxBreedLabelUtil;
import com.syvitix.AndroidCore.tdxGgxxUtil;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxViewPager;

import org.json.JSONArray;
import org.json.JSONException;

//====================================================================
// 详细说明: 详情页
//====================================================================
public class UIHqggViewV2Mode2 extends UIViewBase
{
    // 传递的当前选择行
    protected int mSelNo = 0;
    private tdxViewPager mViewPager;
    protected UIViewBase mLeftView = null;
    /**
     * Stays null when the config names no right view or the view cannot be created; mChildNum then
     * stays at 1.
     */
    protected UIViewBase mRightView = null;
    /**
     * Page count used by the adapter, always 0, 1 or 2 after CreateGgView.
     */
    protected int mChildNum = 0;

    /**
     * Kept in a field so ExitView can remove the same listener instance; all its callbacks are
     * empty.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    // 数据
    protected JSONArray mJsonInitDataArray;
    // 股票数据
    protected JSONArray mJsonDataArray;
    /**
     * Number of rows in the scroll data.
     */
    protected int mViewNum = 0;

    private Bundle mInitData;

    private tdxGgxxUtil mTdxGgxx = null;
    private tdxBreedLabelUtil mBreedLabelUtil;
    public UIHqggViewV2Mode2(Context context)
    {
        super(context);
        mViewPager = new tdxViewPager(context);
        mBreedLabelUtil = new tdxBreedLabelUtil(context);
    }

    @Override
    public View InitView(Handler ahandler, Context context)
    {
        super.InitView(ahandler, context);
        SetShowView(mViewPager);

        // A return of 0 means no valid row, no config, a config not in V2 mode, or no left view;
        // the pager is then shown with no adapter.
        if(CreateGgView() == 0)
        {
            return mViewPager;
        }
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // 创建数据适配器, 并绑定数据适配器
        mHqggPageAdapter = new tdxHqggPageAdapter();
        mViewPager.setAdapter(mHqggPageAdapter);
        // Because getItemPosition returns POSITION_NONE, this notification rebuilds every page.
        mHqggPageAdapter.notifyDataSetChanged();

        mViewPager.setCurrentItem(0);
        return mViewPager;
    }

    protected int CreateGgView()
    {
        // Reset first so a repeated call counts its pages again from zero.
        mChildNum = 0;
        // The selected row must be inside the array; with 3 rows, mSelNo 3 returns 0.
        if(mJsonDataArray == null || mSelNo < 0 || mSelNo >= mJsonDataArray.length())
        {
            return 0;
        }
        String theStkInfoStr = mJsonDataArray.optString(mSelNo);
        mTdxGgxx = new tdxGgxxUtil(theStkInfoStr);

        tdxBreedLabelUtil.tdxBreedLabelCfg theBreedLabelCfg = GetBreedLableCfg(mTdxGgxx.mSetCode, mTdxGgxx.mszZqdm);
        // The two-page layout is built only when the stock's breed-label config has mbGgV2Mode
        // set.
        if(theBreedLabelCfg == null || !theBreedLabelCfg.mbGgV2Mode)
        {
            return 0;
        }

        // Both children are made with the same view code, and only the right one receives a bundle
        // naming which item it shows.
        mLeftView = UIViewManage.CreateViewBase(mContext, 795148288, null);
        if(mLeftView == null)
        {
            return 0;
        }

        // Each child receives the selected row's JSON text before InitView, then is activated with
        // tdxActivity; mChildNum is raised only after that.
        mLeftView.SetScrollInfo(theStkInfoStr);
        mLeftView.InitView(mHandler, mContext);
        mLeftView.tdxActivity();
        mChildNum++;

        // 右边视图
        String strRightViewID = theBreedLabelCfg.mGgV2RootItem.getRunParamValue("RightView");
        // Without a "RightView" run parameter, or without a matching item, the page stays with the
        // left view only.
        if(TextUtils.isEmpty(strRightViewID))
        {
            return mChildNum;
        }
        tdxItemInfo theRightItemInfo = theBreedLabelCfg.FindTdxItemByID(strRightViewID);
        if(theRightItemInfo == null)
        {
            return mChildNum;
        }
        Bundle theDefaultData = new Bundle();
        // The item id travels both into CreateViewBase and through setBundleData before the
        // child's InitView.
        theDefaultData.putString("SETTRDITEMKEY", theRightItemInfo.mstrID);
        mRightView = UIViewManage.CreateViewBase(mContext, 795148288, theDefaultData);

        if(mRightView == null)
        {
            return mChildNum;
        }
        mRightView.setBundleData(theDefaultData);
        mRightView.SetScrollInfo(theStkInfoStr);
        mRightView.InitView(mHandler, mContext);
        mRightView.tdxActivity();
        mChildNum++;
        return mChildNum;
    }

    protected class tdxHqggPageAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return mChildNum;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Each page object is the child's show view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Makes the pager treat every existing page as gone whenever the data set changes.
            return POSITION_NONE;
        }

        @Override
        // 删除页卡
        public void destroyItem(View container, int position, Object object) {
            // Position 0 is always the left view, and any other position is the right view, which
            // with at most two pages means position 1.
            if(position == 0)
            {
                ((ViewPager) container).removeView(mLeftView.GetShowView());
            }else
            {
                ((ViewPager) container).removeView(mRightView.GetShowView());
            }

        }

        @Override
        public Object instantiateItem(View container, int position) {
            if(position == 0)
            {
                ((ViewPager) container).addView(mLeftView.GetShowView());
                // The returned object is the same view that was added, matching isViewFromObject.
                return mLeftView.GetShowView();
            }else
            {
                ((ViewPager) container).addView(mRightView.GetShowView());
                return mRightView.GetShowView();
            }
        }

    }
    private tdxHqggPageAdapter mHqggPageAdapter;

    @Override
    public void ExitView()
    {
        super.ExitView();
        // The listener is removed before the children are released, so no page callback reaches
        // half-released views.
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        ReleaseView();
    }

    /**
     * Each child is exited and its reference cleared; a second call finds both null and does
     * nothing.
     */
    protected void ReleaseView() 
	{
        if(mLeftView != null)
        {
            mLeftView.ExitView();
            mLeftView = null;
        }
        if(mRightView != null)
        {
            mRightView.ExitView();
            mRightView = null;
        }
	}

    protected tdxBreedLabelUtil.tdxBreedLabelCfg GetBreedLableCfg(int nSetcode, String szCode)
    {
        tdxBreedLabelUtil.tdxBreedLabelCfg theCurBreedLabelCfg = null;
        // Returns null for an empty code or when no breed type string is found; LoadBreedCfg may
        // also give null, which CreateGgView checks.
        if(TextUtils.isEmpty(szCode))
        {
            return  theCurBreedLabelCfg;
        }

        // 获取品种标签
        String strBreedType = tdxProcessHq.getInstance().GetBreedTypeStr("", szCode, nSetcode);
        if(TextUtils.isEmpty(strBreedType))
        {
            return  theCurBreedLabelCfg;
        }
        theCurBreedLabelCfg = mBreedLabelUtil.LoadBreedCfg(strBreedType);
        return theCurBreedLabelCfg;
    }

    @Override
    public void setBundleData(Bundle data) 
	{
        // Bundle keys read here: "currow" for the selected row and "scrolldata" for the JSON array
        // of every row.
        super.setBundleData(data);
		if (data != null) 
		{
			// 当前股票
			mSelNo = data.getInt("currow");
			// 全部行情信息
			String aJsonData = data.getString("scrolldata");
			if (aJsonData != null) 
			{
				try 
				{
					mJsonDataArray = new JSONArray(aJsonData);
					// Both fields refer to the same JSONArray object, so a change through one is
					// seen through the other.
					mJsonInitDataArray = mJsonDataArray;
					mViewNum = mJsonDataArray.length();

					// Shares the same array with the tdxProcessHq singleton.
					tdxProcessHq.getInstance().SetGgScrollJsonDataArray(mJsonDataArray);
				} catch (JSONException e) 
				{
					// Malformed scroll data leaves the earlier arrays and count as they were,
					// while mSelNo has already been updated.
					e.printStackTrace();
				}
			}
		}
    }
}
