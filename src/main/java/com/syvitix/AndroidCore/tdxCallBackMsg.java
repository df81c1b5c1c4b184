/*
 * Builds one callback message as a JSON object. The message holds a type string under "MSGTYPE"
 * and any number of positional arguments under "PARAM0", "PARAM1" and so on. The one-argument
 * constructor or SetMsgType sets the type. Each SetParam overload appends the next argument using
 * one shared counter, so the order of SetParam calls decides each value's key. Callers read the
 * result as text through GetMsgString or as the live object through GetMsgObj, and the many string
 * constants are the type values meant for the "MSGTYPE" key.
 */
package com.syvitix.AndroidCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxCallBackMsg {
	/**
	 * Key for the message type, used by both SetMsgType and the type constructor. A JSON object
	 * keeps one value per key, so a second write replaces the first rather than adding another
	 * type.
	 */
	public static final String KEY_MSGTYPE = "MSGTYPE";
	/**
	 * Prefix for argument keys. SetParam appends the current counter as decimal text, so the third
	 * argument on a fresh object lands under "PARAM2".
	 */
	public static final String KEY_PARAM = "PARAM";
	
	/**
	 * Type values start here. Only a constant's string value is written into the message, never
	 * its name, and the values mix upper, lower and camel case ("GGVIEW", "ggviewchgstat",
	 * "HQDataNotify"). Use the constant itself rather than retyping the string.
	 */
	public static final String MT_FULLTICK           = "FULLTICK";
	public static final String MT_BACK               = "BACK";
	public static final String MT_JYGETFULZJZH       = "JYGETFULZJZH";
	public static final String MT_REQZXGDATA         = "reqzxgdata";				//请求自选股数据
	public static final String MT_SETZXGZSINFO       = "setzxgzsinfo";				//设置自选股指数信息
	public static final String MT_ZXGSTATCHANGE      = "ZXGSTATCHANGE";				//排序状态改变
	public static final String MT_QUICKWTCLOSE    	 = "QuickWtClose";				//关闭快捷委托菜单
	public static final String MT_RGKFNULLPHONENO    = "RGKFNULLPHONENO"; 			//人工开放空号码
	public static final String MT_OPENCHOOSEFILE  	 = "OPENCHOOSEFILE";			//打开文件选择
	public static final String MT_EXITCHOOSEFILE	 = "EXITCHOOSEFILE";			//退出文件选择
	public static final String MT_DELZXG	  		 = "DelZXG";					//删除自选股
	public static final String MT_GGVIEWHQ   		 = "ggviewhq";					//刷新个股Hq动作
	public static final String MT_HP          		 = "HP";
	public static final String MT_JG          		 = "JG";
	public static final String MT_SP          		 = "SP";

	public static final String MT_ZLJLRPAGEMORE    = "ZLJLRPAGEMORE"; //资金流入更多
	public static final String MT_HISTORYZST   	   = "HISTORYZST";    //历史走势相关
	public static final String MT_HIDEXXPK    	   = "HIDEXXPK";     //隐藏信息泡
	public static final String MT_JYTABREOPENFIRSTITEM = "JYTabReopenFirstItem"; //交易Tab
	public static final String MT_GGHPVIEW   		     = "GGHPVIEW";     //个股行情
	public static final String MT_GETSHAREZBINFO     = "GetShareZbInfo";
	public static final String MT_HQHKXW	  		     = "HQHKXW";						//港股行情
	
	public static final String MT_ALLZBZSZQVIEW  	   = "ALLZBZSZQVIEW";
	public static final String MT_CDWT   				     = "CDWT";
	public static final String MT_DELHQGGNODESVIEW   = "DELHQGGNODESVIEW";

	public static final String MT_ENTER2FAAUTHVIEW   = "Enter2FaAuthView";
	public static final String MT_GETAHSTKINFO   		 = "GetAHStkInfo";
	public static final String MT_GGVIEW         		 = "GGVIEW";
	public static final String MT_GGHQCLICKBZ        = "GGHQCLICKBZ";

	public static final String MT_GGVIEWCHGSTAT     = "ggviewchgstat";
	public static final String MT_HQCONN            = "hqconn";

	public static final String MT_HQDataNotify   	   = "HQDataNotify";
	public static final String MT_IMPDFAILEDNotify = "ImPdFailedNotify";

	public static final String MT_IMZXSTATENotify  = "IMZXStateNotify";
	public static final String MT_ISINZXG		       = "ISINZXG";

	
	public static final String MT_LOADEDITZXG        = "LOADEDITZXG";                       //加载自选股数据
	public static final String MT_DELGROUP		       	 = "DelGroup";                       //删除分组
	public static final String MT_CREATEGROUP		       = "CreateGroup";                       //创建分组
	public static final String MT_TABCHANGED			  	 = "TABCHANGED";                       //TAB切换
	public static final String MT_GETCURNETSTATE		   = "GetCurNetState";                       //获取网络状态
	public static final String MT_GETALLGROUP		    	 = "GetAllGroup";						//获取所有分组
	public static final String MT_GETALLZXG		     	 = "GetAllZXG";							//获取所有自选股
	public static final String MT_SETALLZXG		    	     = "SetAllZXG";  						//设置所有自选股到本地
	public static final String MT_SETALLZXGGROUP		   = "SetAllGroup";						//设置所有自选股分组
	public static final String MT_EXISTZXG		       = "ExistZXG";                        //判断自选股是否存在
	public static final String MT_ADDZXG		           = "AddZXG";                        //添加自选股
	public static final String MT_ADDZXGARR		         = "AddZxgArr";                  //添加自选股(多个)
	public static final String MT_COPYTOOTHERZXGFZ		   = "CopyToOtherZxgFz";                  //复制股票到其它分组
	public static final String MT_GETGROUPITEMNUM        = "GetGroupItemNum";                  //获取分组内数量
	public static final String MT_RENAMEZXGGROUPNAME     = "RenameZxgGroupName";                  //重命名
	public static final String MT_QUERYPUGBYTIME		     = "QueryPulByTime";                        //发送用户点击周期数据
	public static final String MT_L2KICKOUT			      	 = "L2KICKOUT";
	public static final String MT_OPENBKGG				       = "OPENBKGG";                        //打开板块
	public static final String MT_ZBUPDATE				       = "ZbUpDate";                        //指标更新
	public static final String MT_HQDataForceRefresh			=	"HQDataForceRefresh";								//强制刷新行情
	public static final String MT_ADDSHAREZB              = "AddShareZb";                           //新增共享指标
	public static final String MT_L2LOGINSUC              ="L2LoginSUC";  //L2登录成功
	public static final String MT_MRWT                    ="MRWT";  //买入委托
	public static final String MT_MCWT                    ="MCWT";  //卖出委托
	public static final String MT_CMFBHELP                ="CMFBHELP";
	
	public static final String MT_SHZQCH_WEBCMD           = "SHZQCH_WEBCMD";                        //沪伦通命令接口
	
	public static final String MT_MSGZX           = "msgzx";//跳转资讯界面
	public static final String MT_GGHQCLICKXJ           = "GGHQCLICKXJ";//个股行情现价信息描述点击
	public static final String MT_STARTFWLOGINLISTERNER           = "StartFWLoginListener";//启动服务监听登录
	public static final String MT_SENDWEEXSUBSCRIBEMSG           = "SendWeexSubscribeMsg";//发送weex消息订阅
	public static final String MT_OPENRGKF           = "OpenRGKF";//打开人工客服
	public static final String MT_OPENCMFB           = "OpenCMFB";//打开一般反馈
	public static final String MT_IMZXDISCONN           = "IMZXDisconn";//即时通信资讯链接
	public static final String MT_MSGZXKF           = "msgzxkf";//消息中心跳转资讯客服
	public static final String MT_IMLCCPCLICK           = "IMLCCPCLICK";//即时通信理财产品点击 
	public static final String MT_SETWEBBACKFUNC           = "SetWebBackFunc";//覆写back键位对应功能
	public static final String MT_GETLASTSYNCTIME           = "GetLastSyncTime";//首页页面获取轮播数据
	public static final String MT_RESETHQGGNODESVIEWINFO           = "RESETHQGGNODESVIEWINFO";
	public static final String MT_HISZST           = "HISZST";
	public static final String MT_HQFXTQJTJDATA           = "HQFXTQJTJDATA";//发行  同期价图解				
	public static final String MT_GETHQGGFIXINFO           = "GETHQGGFIXINFO";//获取信息地雷信息
	public static final String MT_GGHPXX           = "gghpxx";//个股行情行情信息
	public static final String MT_QQBARSTKINFO     = "QQBARSTKINFO";	
	
	public static final String MT_GETQQBDZQINFO           = "GETQQBDZQINFO";
	
	public static final String MT_REFRESHHISZST           = "REFRESHHISZST";
	
	public static final String MT_SETQQSTKINFO     = "setqqsktinfo";	
	
	public static final String MT_SETBINDINFO      = "setbindinfo";
	
	public static final String MT_GETSTKHYINFO    = "GetStkHyInfo";
	
	public static final String MT_HQSCEDIT    = "HQSCEDIT";
	public static final String MT_HQZXVIEW    = "HQZXVIEW";
	public static final String MT_GGVIEWEx    = "GGVIEWEx";
	
	public static final String MT_SETTDXWEEXSUBSCRIBEINFO  = "SetTdxWeexSubscribeInfo";
	
	public static final String MT_TAPZCFXFLAG    = "TAPZCFXFLAG";
	
	public static final String MT_ZHBYMAPFINDYYBID     = "zhbymapfindyybid";
	
	/**
	 * The name and the value differ here: a message built with this constant carries "TPPRICE"
	 * under MSGTYPE, not the constant's name.
	 */
	public static final String MT_GETTPPRICE        = "TPPRICE";
	
	public static final String MT_TGPUSHMSG             ="TGPUSHMSG";//推过消息跳转
	
	public static final String MT_GETHQGGJYFLAG        ="GETHQGGJYFLAG";//获取个股交易标识
	public static final String MT_SENDBEHAVIORANALYSISINFO        ="SENDBEHAVIORANALYSISINFO";//发送行为统计信息
	public static final String MT_GETENCRPTPWD        ="GetEncrptPwd";//获取TDX_USER_PW加密密码
	public static final String MT_SETENCRPTPWD        ="SetEncrptPwd";//设置TDX_USER_PW加密密码
	public static final String MT_GETBlowfishCrypto        ="GETBlowfishCrypto";//针对TDX_USER_PW进行加密或解密
	public static final String MT_GETPRIVATEPROFILEINT         ="GetPrivateProfileInt";//获取整数配置信息
	public static final String MT_GETPRIVATEPROFILESTRING        ="GetPrivateProfileString";//获取字符串配置信息

	public static final String MT_WRITEPRIVATEPROFILEINT         ="WritePrivateProfileInt";//写入整数配置信息
	public static final String MT_WRITEPRIVATEPROFILESTRING        ="WritePrivateProfileString";//写入字符串配置信息
	public static final String MT_UNLOCKJYSUC                      ="UnLockJySuc";//交易解锁成功
	public static final String MT_UNLOCKJYCANCEL                  ="UnLockJyCancel";//交易解锁取消

	
	public static final String MT_QRSCSELZXG                 ="QRSCSELZXG";//确认闪传选择自选股重命名

	
	public static final String MT_SET2FAAUTHMODE                 ="Set2FAAuthMode";
	public static final String MT_QUIT2FAAUTHVIEW                 ="Quit2FaAuthView";
	public static final String MT_SET2FAAUTHINFO                 ="Set2FAAuthInfo";
	//接入fw才会返回的回调
	public static final String MT_REGCALLBACK                 ="RegCallBack";
	public static final String MT_OEMCOMMAND                 ="OemCommand";
	
	public static final String MT_LOGINCALLBACK                 ="LoginCallBack";
	public static final String MT_WEBMENUMSG    = "WEBMENUMSG";

	public static final String MT_GETBREEDTYPESTR    = "GETBREEDTYPESTR";   //判断品种类型

	public static final String MT_INITKINITDRAWNUM    		= "INITKINITDRAWNUM";            //微信K线根据控件宽度进行重新画线回调

	public static final String MT_GETTRADENUM             	= "gettradenum";            	//发送加密的账号
	public static final String MT_GETTRADEINFOBYINDEX    	= "gettradeinfobyindex";    	//根据序号获取券商信息
	public static final String MT_GETTRADEINFOBYQSID     	= "gettradeinfobyqsid";    		//根据券商ID获取券商信息
	public static final String MT_SETDJZQXX              	= "SETDJZQXX";    				//存入点击券商消息
	public static final String MT_GETLOGINMODEBYQSID     	= "getloginmodebyqsid";    		//根据券商id获取认证方式
	
	public static final String MT_GETTRADENUMBYHOSTTYPE    	= "gettradenumbyhosttype";
	
	public static final String MT_GETTDXQSINFOBYQSID    	= "gettdxqsinfobyqsid";    		//根据qsid获取本地信息
	public static final String MT_SETZDYFSTDJ    	= "SETZDYFSTDJ";
	public static final String MT_SETZDYFXTDJ    	= "SETZDYFXTDJ";
	public static final String MT_SETCYZBZSZQVIEW    	= "SETCYZBZSZQVIEW";
	
	public static final String MT_SETZBPARAMVIEW    	= "SETZBPARAMVIEW";    		//设置指标参数
	
	public static final String MT_SWITCHHISZST    	= "SWITCHHISZST";    		//切换历史走势
	public static final String MT_CLOSEHISZST    	= "CLOSEHISZST";    		//关闭历史走势
	
	public static final String MT_FXTSETZB    	= "FXTSETZB";    		//发行套设置指标
	public static final String MT_ZSTSETZB    	= "ZSTSETZB";    		//走势套
	public static final String MT_XGRLCLICKJRSG    	= "xgrlclickjrsg";
	public static final String MT_QDLEVEL2VIEW	=	"QDLEVLE2VIEW";
	public static final String MT_SHOWGGT5PK	=	"showggt5pk";
	public static final String MT_FXTGNBARINFO			=	"FXTGNBARINFO";
	public static final String MT_XGRLVIEW			=	"XGRLVIEW";
	public static final String MT_ZDYZSBAR			=	"ZDYZSBAR";
	public static final String MT_ZSBARHQUPDATE			=	"ZSBARHQUPDATE";
	public static final String MT_ZSBARCLICK			=	"ZSBARCLICK";
	public static final String MT_BKZSSUB			=	"BKZSSUB";
	public static final String MT_ZXGCLICKMORE			=	"ZXGCLICKMORE";
	public static final String MT_SETZXGFZ			=	"tdxSetZxgFz";
	public static final String MT_MSGZXMORE			=	"MSGZXMORE";
	public static final String MT_GGXX 				= "GGXX";
	public static final String MT_GGWTJY      		= "GGWTJY";
	public static final String MT_GGQQVIEW 				= "GGQQVIEW";
	public static final String MT_GGQQLONGCLICK 				= "GGQQLONGCLICK";
	public static final String MT_GETSCINFO2 				= "SCINFO2";
	public static final String MT_FXTQXBD 				= "FXTQXBD";
	public static final String MT_NULLWDTG 				= "NullWdtg";
	public static final String MT_OPENWDTG 				= "OpenWdtg";
	
	public static final String MT_GGQQVIEWV2 				= "GGQQVIEWV2";
	public static final String MT_SHPMVIEW 				= "SHPMVIEW";
	public static final String MT_OPENTDXITEMVIEW 	=	"OpenTdxItemView";
	
	public static final String MT_XZDRFSTDAY 	=	"XZDRFSTDAY";
	public static final String MT_CHECKISEXISTZB 	=	"CheckIsExistZb";
	public static final String MT_BKPMVIEW 	=	"BKPMVIEW";
	public static final String MT_CLOSEHISTORYZST 	= "CLOSEHISTORYZST";
	public static final String MT_HQSCMORE      	=	"HQSCMORE";
	public static final String MT_FXTBJZB      =	"FXTBJZB";
	public static final String MT_REFRESHVIEW  =	"refreshview"; //子模块刷新
	public static final String MT_LOGINSDXEXIT = "LoginSdxExit";
	public static final String MT_HQGGJYBSDATA = "HQGGJYBSDATA";
	public static final String MT_QQMONTHSINFO="qqmonthsinfo" ;//qq更新新箭头月份信息
	public static final String MT_ZXGLONGPRESS="zxglongpress" ;
	public static final String MT_ZXGVIEWADDZXG="ZXGVIEWADDZXG" ;
	public static final String MT_ZXGTFLAG="zxgtflag" ;
	public static final String MT_ZXGRPFLAG="zxgrpflag" ;
	public static final String MT_OFFLINEMSG        ="OffLineMsg";//获取离线消息
	public static final String MT_L2GGFXSTYLE="L2GGFXSTYLE" ;//获取Level2个股风险提示
	public static final String MT_refreshExitYhtView="refreshExitYhtView" ;//安卓通知行情页进行刷新
	
	public static final String MT_CLICKIMGGINFO        = "CLICKIMGGINFO";
	public static final String MT_CLICKIMLCCPINFO      = "CLICKIMLCCPINFO";
	public static final String MT_CLICKQQINFO          = "ClickQQInfo";
	public static final String MT_CLICKRGKF            = "ClickRGKF";
	public static final String MT_CLICKZXGREMARK       = "ClickZxgRemark";
	public static final String MT_ChooseQSResult       = "ChooseQSResult";
	public static final String MT_EXITCHATROOM         = "EXITCHARROOT";
	public static final String MT_GETCOLINFO           = "GetColInfo";
	public static final String MT_GETHQBOTTOMTOOL      = "GETHQBOTTOMTOOL";
	public static final String MT_GETHQGGL2FLAG        = "GETHQGGL2FLAG";
	public static final String MT_GETHQGGNODESVIEW     = "GETHQGGNODESVIEW";
	public static final String MT_GETSTKTYPE           = "GetStkType";
	public static final String MT_GETTDXQSINFOBYINDEX  = "gettdxqsinfobyindex";
	public static final String MT_GGHPCLOSE            = "GGHPCLOSE";
	public static final String MT_GGVIEWACTIVITY       = "ggviewactivity";
	public static final String MT_HQSCEDITOVER        = "hqsceditover";
	public static final String MT_LZBKXXVIEW           = "LZBKXXVIEW";
	public static final String MT_OPENQQTXVIEW         = "OPENQQTXVIEW";
	public static final String MT_OPENUICONFIGITEMFFROMWEB = "OPENUICONFIGITEMFROMEWEB";
	public static final String MT_OPENUIConfigID       = "OPENUIConfigID";
	public static final String MT_OPENZXGFZEDIT        = "OPENZXGFZEDIT";
	public static final String MT_REOPENRGKF           = "ReOpenRGKF";
	public static final String MT_REQZJLLDATA          = "reqzjlldata";
	public static final String MT_RGKFZDTC             = "RGKFZDTC";
	public static final String MT_SAVEEDITZXG          = "SAVEEDITZXG";
	public static final String MT_SETGGSCROLLSTATE     = "SetGGScrollState";
	public static final String MT_SETJYQQMODE          = "SetJYQQMode";
	public static final String MT_SETQQMONTH           = "setqqmonth";
	public static final String MT_SETQQSTKINFOEX       = "setqqstkinfoex";
	public static final String MT_WEBZDYBTNCLICK       = "WebZdyBtnClick";
	public static final String MT_ZXGEDITZDYBTNCLICK   = "ZXGEDITZDYBTNCLICK";
	
	/**
	 * Index for the next argument key. It starts at 0, rises by one only after a put succeeds, and
	 * is shared by every SetParam overload, so mixing argument types still gives consecutive keys.
	 * Nothing in this class resets it, and SetMsgType leaves it alone, so an instance cannot
	 * restart its argument list at PARAM0.
	 */
	private int mMsgParamNum = 0;
	
	/**
	 * Holds the whole message. The field is public and GetMsgObj returns it, so outside writes
	 * land in the same object that GetMsgString serializes. A key such as "PARAM1" added directly
	 * is not counted by mMsgParamNum, so a later SetParam that reaches that index overwrites it.
	 */
	public JSONObject mJsonParam = new JSONObject();
	
	/**
	 * Leaves the object empty with no MSGTYPE key. Call SetMsgType before the message is read, or
	 * the JSON will hold only arguments.
	 */
	public tdxCallBackMsg(){
		
	}
	
	/**
	 * Works like the empty constructor followed by SetMsgType, but a failed put is only logged,
	 * with no status handed back to the caller.
	 */
	public tdxCallBackMsg(String szMsgType){
		try {
			mJsonParam.put(KEY_MSGTYPE, szMsgType);
		} catch (JSONException e) {
			// The exception is swallowed after printing, so the object is still constructed even
			// if the type was not stored.
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes or replaces the type and returns 0 on success or -1 if put threw. Earlier arguments
	 * and the counter are left untouched, so changing the type after adding arguments keeps PARAM0
	 * onward as they were.
	 */
	public int SetMsgType(String szMsgType){
		int nRet = 0;
		try {
			mJsonParam.put(KEY_MSGTYPE, szMsgType);
		} catch (JSONException e) {
			e.printStackTrace();
			nRet = -1;
		}
		
		return nRet;
	}
	
	/**
	 * Appends a string as the next argument. Example on a fresh object: SetParam("abc") then
	 * SetParam(1) stores PARAM0 = "abc" and PARAM1 = 1, and mMsgParamNum ends at 2.
	 */
	public int SetParam(String szParam){
		int nRet = 0;
		try {
			// Builds the key by string concatenation, so "PARAM" + 0 becomes "PARAM0".
			mJsonParam.put(KEY_PARAM+mMsgParamNum,szParam);
			// Incremented only after put, so a put that throws leaves the counter unchanged. The
			// next call then reuses the same index instead of leaving a gap in the key sequence.
			mMsgParamNum++;
		} catch (JSONException e) {
			// Failure shows only in the -1 return and a printed stack trace. A caller that ignores
			// the result will go on with a message that lacks this argument.
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}
	
	/**
	 * Stores the int as a JSON number under the next PARAMn key. It returns 0, or -1 with the
	 * counter unchanged if put throws.
	 */
	public int SetParam(int nParam){
		int nRet = 0;
		try {
			mJsonParam.put(KEY_PARAM+mMsgParamNum,nParam);
			mMsgParamNum++;
		} catch (JSONException e) {
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}
	
	/**
	 * org.json rejects NaN and infinite doubles with JSONException. So SetParam(Double.NaN)
	 * returns -1, stores nothing and keeps the counter, and the next SetParam call takes that same
	 * index.
	 */
	public int SetParam(double dParam){
		int nRet = 0;
		try {
			mJsonParam.put(KEY_PARAM+mMsgParamNum,dParam);
			mMsgParamNum++;
		} catch (JSONException e) {
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}
	
	/**
	 * Nests the given object as the value of the next PARAMn key rather than merging its keys into
	 * the message. After SetMsgType alone, the first such call yields "PARAM0":{...} beside
	 * "MSGTYPE".
	 */
	public int SetParam(JSONObject theJsonObj){
		int nRet = 0;
		try {
			mJsonParam.put(KEY_PARAM+mMsgParamNum,theJsonObj);
			mMsgParamNum++;
		} catch (JSONException e) {
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}
	
	/**
	 * Nests the whole array as one argument under the next PARAMn key. A list of items therefore
	 * takes a single position and advances the counter by one, not once per element.
	 */
	public int SetParam(JSONArray theJsonArray){
		int nRet = 0;
		try {
			mJsonParam.put(KEY_PARAM+mMsgParamNum,theJsonArray);
			mMsgParamNum++;
		} catch (JSONException e) {
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}
	
	
	/**
	 * Serializes the current state as compact JSON text. Each call reflects every put made so far,
	 * including changes made through mJsonParam or the object returned by GetMsgObj.
	 */
	public String GetMsgString(){
		return mJsonParam.toString();
	}
	
	/**
	 * Returns the very object held in mJsonParam, not a snapshot. Edits by the caller change this
	 * message, and later SetParam calls change what the caller holds.
	 */
	public JSONObject GetMsgObj(){
		return mJsonParam;
	}
}
