/*
 * Message names for the quote bottom toolbar. All are public static final String constants, so
 * senders and receivers must use identical values.
 */
package com.syvitix.tdxKeyDef;

public class HqBottomToolMsg {
    /**
     * The only constant here with a KEY_ prefix, while the rest carry MSG_.
     */
    public final static String KEY_GETBOTTOMBARZSHQ = "tdxGetBottomBarZsHQ";
    //价格点击
    public final static String MSG_CLICKPRICE = "ClickPrice";
    //相应交易显示隐藏切换
    public final static String MSG_HQGGEXIT_GGRTRADE = "HqggExitGgTrade";
    //登录成功
    public final static String MSG_LOGIN_SUC = "LoginSuc";
    //交易页面显示隐藏
    public final static String MSG_SHOWHIDEZS = "ShowHideZs";
    //设置代码
    public final static String MSG_SETSTKINFO = "SetStkInfo";
    //刷新指数
    public final static String MSG_REFZSDATA = "RefZsData";
    // 交易窗口状态
    public final static String MSG_JYWTPOUPUWINSTATECHANGED = "JyWtPoupuWinStateChanged";

}
