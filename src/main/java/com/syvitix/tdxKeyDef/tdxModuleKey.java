/*
 * Central string keys shared by modules: module identifiers used when registering a module with
 * the app core, and message keys passed as the key argument of module action calls, such as
 * KEY_COPYFILEFINISH checked in the trading module. Only public static final String constants are
 * declared, so matching a received key is a plain string comparison.
 */
package com.syvitix.tdxKeyDef;

/**
 * The values travel at runtime, not the field names, and tdxSetModuleActions matches them with
 * equalsIgnoreCase, so case differences in a received key do not change that match.
 */
public class tdxModuleKey
{

   //*****************模块KEY*****************/
   // 行情功能模块
   public final static String KEY_TDXHQMODULE = "tdxHqModule"; 
   //行情-港股通模块
   public final static String KEY_TDXHQGGMODULE = "tdxHqggModule";  
	// 交易功能模块
   public final static String KEY_TDXJYMODULE = "tdxJYModule";
   // 交易通用模块
   public final static String KEY_JYUTIL_MODULE = "tdxJyUtilModule";
	//交易通用框架模块
	public final static String KEY_JYFRAMING_MODULE = "tdxJyFramingModule";
   // 公共函数模块
   public final static String KEY_TDXFrameworkMODULE = "tdxFrameworkModule"; 
 //  多公司板块(多行情)模块
   public final static String KEY_TDXHQDGMODULE = "tdxHqdgModule";
   // 香港下单、委托页和成交页
   public final static String KEY_GGJY_MODULE = "tdxGGModule";  
   // IM系统文件传输模块
   public final static String KEY_TDXIMMODULE = "tdxIMModule";
   /**
    * Unlike every other module key here, this value has no tdx prefix, so use the constant rather
    * than retyping the string.
    */
   public final static String KEY_TDXMODULE_HQCONN ="HqconnModule";
   //香港level2 模块；
   public final static String KEY_SJSL2MODULE  = "tdxSJSL2MODULE" ; 
   //推送模块；
   public final static String KEY_THIRDPUSHMODULE  = "tdxThirdPushMODULE" ;
	//普通交易模块
	public final static String KEY_PYJY_MODULE = "tdxPTModule";
	//信用交易模块
	public final static String KEY_XYJY_MODULE = "tdxXYModule";
   // 新闻咨询模块
   public final static String KEY_XXZXMODULE = "tdxXXZXModule";
   //weex 模块；
   public final static String KEY_WEEXMODULE  = "tdxWeexMODULE" ;
  //*****************消息KEY*****************/
   //配置文件拷贝完成
   public final static String KEY_COPYFILEFINISH = "CopyFileFinish";
   /**
    * The value is all upper case, matching the field name rather than the mixed-case style of most
    * message keys.
    */
   public final static String KEY_APPCREATED = "APPCREATED";
   //通知函数执行次数更新；
   public final static String KEY_UPDATECALLBACK = "UpdateCallBack";
   public final static String KEY_QUERYMSGCOUNT = "QueryMsgCount";
	//初始化话框架工具条
	public final static String KEY_InitFrameTool = "InitFrameTool";
	//展开向右拉菜单；使用它的地方要做的事情，1.验证关联的按钮点击事件；2 实现回调；3 需要把手势监听放在getDispatchEvent（）中
	public final static String KEY_TOGGLESLIDINGMENU = "ToggleSlidingMenu";
	//关闭向右拉菜单
	public final static String KEY_EXITVIEWTOGGLESLIDINGMENU="ExitViewToggleSLidingMenu";
	public final static String KEY_GetLevel2Limits = "GetLevel2Limits";
	public final static String KEY_IntentProcessBack = "IntentProcessBack";
	//设置内置SDK皮肤状态
	public final static String KEY_SETSDKSKIN = "SetSDKSkin";

   /**
	* 退出登录时，通知SDK清除Token数据
	*/
   public final static String KEY_CLEAR_SSGG_TOKEN = "ClearSsggToken";
   
   /**
    * Like KEY_APPCREATED and KEY_OPENDIALOG this value is upper case, and KEY_WXSTATE goes further
    * by using its full field name, prefix included, as its value.
    */
   public final static String KEY_SETTHIRDPUSHTOKEN = "SETTHIRDPUSHTOKEN";
   //查找资讯板块信息
   public final static String KEY_FINDTDXITEMINFO = "FindTdxItemInfo";
   //处理自选股
   public final static String KEY_PROCESSZXGINFO = "ProcessZxgInfo";
   //网络连接成功，查询微信是否安装；
   public final static String KEY_WXSTATE = "KEY_WXSTATE";
   //微信登录
   public final static String KEY_WXLOGIN = "WxLogin";
   //获取内置SDK皮肤
	public final static String KEY_GETSDKSKIN = "GetSDKSkin";
	/**
	 * 设置网络状态，获取顶部预留状态栏+搜索条高度，区分状态栏高度在系列API中以此为准**/
	public final static String KEY_GETSTATETITLEHEGIHT = "GetStateTitleHegiht";

	//行情状态发生变化
	public final static String KEY_SZYLEVEL2STATCHG ="SZYLevel2StatusChg";

	//检查版本信息
	public final static String KEY_TDXCHECKVERSION ="TdxCheckVersion";

	//打开dialog
	public final static String KEY_OPENDIALOG ="OPENDIALOG";

}
