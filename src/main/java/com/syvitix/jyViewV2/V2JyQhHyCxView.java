package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.syvitix.JyViewV3.UITdxXyJyListView;

/**
 * The futures contract query (view id 0x52070000): a row per contract the trade server lists
 * (function 1206), its name over its code, the multiplier and the last price, in a scroll view;
 * asked again each time the view shows. The list's tabs, labels and fields (tabs split by "|")
 * are set in the constructor.
 */
public class V2JyQhHyCxView extends V2JyBaseView
{
	protected String mstrListType = "";
	protected String mstrFuncAndNames = "1206,合约";
	protected String mstrLabels = "合约/代码,合约乘数,最新价";
	protected String mstrFuncs = "141:140,187,949";
	private UITdxXyJyListView mJyListView;

	public V2JyQhHyCxView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "期货合约查询";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mJyListView = new UITdxXyJyListView(context);
		mJyListView.setViewType(mstrListType);
		mJyListView.setLabelFuncAndNameArr(mstrLabels.split("\\|"), mstrFuncs.split("\\|"));
		mJyListView.setFuncStrAndNames(mstrFuncAndNames);
		mJyListView.InitView(handler, context);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(mJyListView.GetShowView());
		return CreateWtLayout(scrollView);
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		mJyListView.sendRequest();
	}

	@Override
	public void ExitView()
	{
		mJyListView.ExitView();
		super.ExitView();
	}
}
