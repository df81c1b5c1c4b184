package com.syvitix.zxgListViewZSV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxGuideView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;

/**
 * The scroll-style watchlist (view 0x2f1d0000 when the configuration's HQ HQUSEZSZXGMODE is
 * above 0): a tab per group over a pager with a page per group (UIXcHqZxgView), swiped or
 * chosen by its tab, starting at the group the Bundle names ("GroupName"); "编辑" opens the
 * watchlist edit (0x2f1e0000) on the group shown.
 */
public class UIZsHqZxgView extends com.syvitix.zxgListView.UIZsHqZxgView
{
	protected tdxGuideView mGuideView;
	private String mszStartGroup;

	public UIZsHqZxgView(Context context)
	{
		super(context);
	}

	/**
	 * The page of a group.
	 */
	protected UIViewBase CreatePage(Context context)
	{
		return new UIXcHqZxgView(context);
	}

	@Override
	protected View CreateContent(Context context)
	{
		mGuideView = new tdxGuideView(context);
		mGuideView.SetOwner(this);
		mGuideView.mViewType = 537853952;
		View view = mGuideView.InitView(mHandler, context);
		mGuideView.SetMyAdpterListener(new tdxGuideView.MyAdpterListener()
		{
			@Override
			public View onInstantiateItem(View container, int nPosition)
			{
				UIViewBase page = CreatePage(mContext);
				Bundle bundle = new Bundle();
				bundle.putString("GroupName", mTabs.optJSONObject(nPosition).optString("GroupName"));
				page.setBundleData(bundle);
				page.InitView(mHandler, mContext);
				page.GetShowView().setTag(page);
				RegistChildView(page);
				page.tdxActivity();
				return page.GetShowView();
			}

			@Override
			public void onDestroyItem(View container, Object obj)
			{
				if (obj instanceof UIViewBase)
				{
					RemoveChildView((UIViewBase) obj);
					((UIViewBase) obj).ExitView();
				}
			}

			@Override
			public int onGetItemPosition(Object obj)
			{
				return -2;
			}
		});
		return view;
	}

	@Override
	public void setBundleData(Bundle bundle)
	{
		super.setBundleData(bundle);
		mszStartGroup = bundle == null ? null : bundle.getString("GroupName");
	}

	@Override
	protected JSONArray LoadTabs()
	{
		JSONArray groups = tdxProcessHq.getInstance().GetZxgGroupList();
		for (int i = 0; mszStartGroup != null && i < groups.length(); i++)
			if (mszStartGroup.equals(groups.optJSONObject(i).optString("GroupName")))
				mCurTab = i;
		mszStartGroup = null;
		return groups;
	}

	/**
	 * The pages are built again, the tab's shown.
	 */
	@Override
	protected void ReLoad()
	{
		mGuideView.SetDynPageNum(mTabs.length());
		mGuideView.notifyDataSetChanged();
		mGuideView.SetCurPageItem(mCurTab);
	}

	@Override
	protected void SelectTab(int nTab)
	{
		mCurTab = nTab;
		ShowTabs();
		mGuideView.SetCurPageItem(nTab);
	}

	@Override
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		// a page came to rest: its tab
		if (nMsgId == tdxGuideView.TDXMSG_GUIDEVIEWCHG)
		{
			mCurTab = Integer.parseInt(param.getParamByNo(0));
			ShowTabs();
		}
		return super.onNotify(nMsgId, param, nCtrlPtr);
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		mGuideView.ExitView();
	}
}
