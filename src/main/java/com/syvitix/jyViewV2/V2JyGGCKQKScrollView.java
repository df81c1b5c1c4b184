package com.syvitix.jyViewV2;

import android.content.Context;

/**
 * The stock-options query (view id 0x53410000, beside the options screens): the options list of
 * the trade server in a scroll view, a tab for the positions (position_query) and one for the
 * contracts' quotes (txbj).
 */
public class V2JyGGCKQKScrollView extends V2JyQhHyCxView
{
	public V2JyGGCKQKScrollView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "个股期权查询";
		mstrListType = "GGQQ";
		mstrFuncAndNames = "position_query:txbj,持仓:行情";
		mstrLabels = "合约,可用/持仓,市值/成本,盈亏/保证金|合约,最新价,行权价,涨跌";
		mstrFuncs = "secu_name,enable_position:current_position,market_value:current_cost,current_profit:current_margin|secu_name,2,3,5";
	}
}
