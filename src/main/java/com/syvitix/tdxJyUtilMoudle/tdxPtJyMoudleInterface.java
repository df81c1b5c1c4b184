/*
 * Registers the ordinary trading module with the app core. tdxModuleInit takes the core interface
 * and a context and stores both. It then registers this object with tdxAppFuncs under
 * KEY_PYJY_MODULE, binds integer view IDs to view classes through UIViewManage, and maps main-bar
 * function names to some of those IDs through tdxFrameCfg. Every ID a name is mapped to is also
 * bound to a class in the same method. Later, tdxSetModuleActions uses the stored core interface
 * to switch the context to the main activity once the copy-finished message arrives, while the
 * query and web-call hooks return null.
 */
package com.syvitix.tdxJyUtilMoudle;

import android.content.Context;

import com.syvitix.AndroidCore.ITdxAppCoreInterface;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.DialogViewV2.V2JyLoginSilence;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.JyGgqqView.V2JyGGQQXgmmView;
import com.syvitix.JyGgqqView.V2JyGgqqWtView;
import com.syvitix.JyViewV3.V2JyGgtWtView;
import com.syvitix.JyViewV3.V2JyGhgtWtView;
import com.syvitix.JyViewV3.V2JyGznhgView;
import com.syvitix.JyViewV3.V2JyWtView2;
import com.syvitix.JyViewV3.V2JyWtView2Xy;
import com.syvitix.JyViewV3.V2JyXyMqhkView;
import com.syvitix.JyViewV3.V2JyXyMqhqView;
import com.syvitix.JyViewV3.V2JyXyXjhkView;
import com.syvitix.JyViewV3.V2JyXyXqhqView;
import com.syvitix.JyViewV4.V4JyPtWtView;
import com.syvitix.JyViewV4.V4JyXyMqhkView;
import com.syvitix.JyViewV4.V4JyXyMqhqView;
import com.syvitix.JyViewV4.V4JyXyWtView;
import com.syvitix.jyView.UIJyPtgdcxView;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.jyView.UIJySubMenuView;
import com.syvitix.jyView.UIJyTreeMenu;
import com.syvitix.jyView.UIJyWebCxView;
import com.syvitix.jyView.UIJyWebMenu;
import com.syvitix.jyView.UIJyWebview;
import com.syvitix.jyView.UIJyWtView;
import com.syvitix.jyView.UIJyXgZjmmView;
import com.syvitix.jyView.UIJyXgmmView;
import com.syvitix.jyView.UIJyY2ZView;
import com.syvitix.jyView.UIJyYhyeView;
import com.syvitix.jyView.UIJyZjgjView;
import com.syvitix.jyView.UIPhoneBindView;
import com.syvitix.jyViewV2.V2JyGGCKQKScrollView;
import com.syvitix.jyViewV2.V2JyQhHyCxView;
import com.syvitix.tdxKeyDef.tdxModuleKey;

public class tdxPtJyMoudleInterface implements tdxModuleInterface
{
	/**
	 * Starts as the context given to tdxModuleInit and is replaced by the main activity when
	 * KEY_COPYFILEFINISH is handled and an activity exists.
	 */
	private Context mContext;
	/**
	 * Set only in tdxModuleInit, and tdxSetModuleActions dereferences it for KEY_COPYFILEFINISH,
	 * so init must run before that message is delivered.
	 */
	private ITdxAppCoreInterface mTdxAppCoreIn;

	/**
	 * Does nothing, so both fields stay null until tdxModuleInit is called.
	 */
	public tdxPtJyMoudleInterface()
	{
	}

	@Override
	public void tdxModuleInit(ITdxAppCoreInterface theAppCoreIn, Context context)
	{
		mContext = context;
		mTdxAppCoreIn = theAppCoreIn;
		tdxAppFuncs.getInstance().RegiterModuleInterface(tdxModuleKey.KEY_PYJY_MODULE,this);
		// Each call binds one integer ID to a view class, and where a trailing comment exists it
		// gives the same ID in hex, e.g. 1380974592 is 0x52500000. IDs 1375928320, 1376976896 and
		// 1377042432 all bind to V2JyGgtWtView.
		UIViewManage.RegisterClass(1375928320, V2JyGgtWtView.class);
		UIViewManage.RegisterClass(1376190464, V2JyQhHyCxView.class);
		// Two adjacent IDs share V2JyWtView2, so one class serves both, and the same pairing
		// recurs for V2JyGhgtWtView, V2JyGGQQXgmmView, V4JyPtWtView and the credit buy and sell
		// views.
		UIViewManage.RegisterClass(1378222080, V2JyWtView2.class);
		UIViewManage.RegisterClass(1378287616, V2JyWtView2.class);
		UIViewManage.RegisterClass(1378156544, V2JyGznhgView.class);
		UIViewManage.RegisterClass(1396768768, V2JyGGCKQKScrollView.class);
		UIViewManage.RegisterClass(1376976896, V2JyGgtWtView.class);
		UIViewManage.RegisterClass(1377042432, V2JyGgtWtView.class);
		UIViewManage.RegisterClass(1378025472, V2JyGhgtWtView.class);
		UIViewManage.RegisterClass(1378091008, V2JyGhgtWtView.class);
		UIViewManage.RegisterClass(1397030912, V2JyGGQQXgmmView.class);
		UIViewManage.RegisterClass(1397096448, V2JyGGQQXgmmView.class);
		UIViewManage.RegisterClass(1377894400, V2JyGgqqWtView.class);
		UIViewManage.RegisterClass(1380253696, V4JyPtWtView.class);
		UIViewManage.RegisterClass(1380319232, V4JyPtWtView.class);
		UIViewManage.RegisterClass(1380974592, V4JyXyWtView.class);		//0x52500000 融资融券买入
		UIViewManage.RegisterClass(1381040128, V4JyXyWtView.class);		//0x52510000 融资融券卖出
		UIViewManage.RegisterClass(1381105664, V4JyXyMqhqView.class);	//0x52520000 买券还券
		UIViewManage.RegisterClass(1381171200, V4JyXyMqhkView.class);	//0x52530000 卖券还款
		UIViewManage.RegisterClass(1381236736, V2JyWtView2Xy.class);		//0x52540000 融资融券买入(V3)
		UIViewManage.RegisterClass(1381302272, V2JyWtView2Xy.class);		//0x52550000 融资融券卖出(V3)
		UIViewManage.RegisterClass(1381367808, V2JyXyMqhkView.class);	//0x52560000 卖券还款(V3)
		UIViewManage.RegisterClass(1381433344, V2JyXyMqhqView.class);	//0x52570000 买券还券(V3)
		UIViewManage.RegisterClass(1381498880, V2JyXyXjhkView.class);	//0x52580000 直接还款
		UIViewManage.RegisterClass(1381564416, V2JyXyXqhqView.class);	//0x52590000 直接还券
		UIViewManage.RegisterClass(1378353152, V2JyLoginSilence.class);
		UIViewManage.RegisterClass(1382023168, UIJyXgmmView.class);		//0x52600000 改交易密码
		UIViewManage.RegisterClass(1382088704, UIJyXgZjmmView.class);	//0x52610000 改资金密码
		UIViewManage.RegisterClass(1382154240, UIJyY2ZView.class);		//0x52620000 银行转证券
		UIViewManage.RegisterClass(1382219776, UIJyYhyeView.class);		//0x52630000 银行余额
		UIViewManage.RegisterClass(1382285312, UIJyZjgjView.class);		//0x52640000 资金归集
		UIViewManage.RegisterClass(1382350848, UIPhoneBindView.class);	//0x52650000 手机号码验证
		UIViewManage.RegisterClass(1382416384, UIJyPtgdcxView.class);	//0x52660000 普通股东查询
		UIViewManage.RegisterClass(1382481920, UIJyWebCxView.class);	//0x52670000 网页查询
		UIViewManage.RegisterClass(1382547456, UIJySubMenuView.class);	//0x52680000 交易子菜单
		UIViewManage.RegisterClass(1382612992, UIJyTreeMenu.class);		//0x52690000 交易树形菜单
		UIViewManage.RegisterClass(1382678528, UIJyScrollView.class);	//0x526a0000 交易容器
		UIViewManage.RegisterClass(537198592, UIJyWebview.class);		//0x20050000 交易网页
		UIViewManage.RegisterClass(1342308352, UIJyWtView.class);		//0x50020000 买卖
		UIViewManage.RegisterClass(1342373888, UIJyWebMenu.class);		//0x50030000 交易菜单
		//注册相关功能对应的处理ID
		tdxFrameCfg.RegisterMainBarNativeFunc("GGTMR",1376976896);
		tdxFrameCfg.RegisterMainBarNativeFunc("GGTMC",1377042432);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GHGTMR",1378025472);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GHGTMC",1378091008);
		// ASGTMR and ASGTMC reuse the IDs of GGTMR and GGTMC, so both name pairs open
		// V2JyGgtWtView.
		tdxFrameCfg.RegisterMainBarNativeFunc("ASGTMR",1376976896);
		tdxFrameCfg.RegisterMainBarNativeFunc("ASGTMC",1377042432);

		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GZNHG",1378156544);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGQQJYMM",1397030912);
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_XGQQZJMM",1397096448);
		//股票期权
		tdxFrameCfg.RegisterMainBarNativeFunc("TM_GGQQXD",1377894400);
		// buyv4 and sellv4 map to the two IDs bound to V4JyPtWtView above.
		tdxFrameCfg.RegisterMainBarNativeFunc("buyv4",1380253696);
		tdxFrameCfg.RegisterMainBarNativeFunc("sellv4",1380319232);
	}

	/**
	 * Empty, so nothing registered in tdxModuleInit is undone here.
	 */
	@Override
	public void tdxModuleExit(Context context) {

	}

	@Override
	public String tdxQueryModuleInfo(Context context, String szKey, String szParam, Object objParam) {
		// Returns null for every key, so this module answers no info queries.
		return null;
	}

	@Override
	public String tdxSetModuleActions(Context context,
			String szkey, String szResult, Object objParam,
			tdxActionResultListener obj)
	{
		// 返回处理后结果（#NoProcess#），其他模块会接着处理
		String szRet = null;
		// A null key gets #NoProcess# before any method is called on it.
		if (szkey == null)
		{
			return "#NoProcess#";
		}
		// 解析处理逻辑
		if (szkey.equalsIgnoreCase(tdxModuleKey.KEY_COPYFILEFINISH))
		{
			// The main activity replaces the stored context only when the core returns one, and
			// otherwise the init context stays.
			if (mTdxAppCoreIn.getMainActivity() != null) {
				mContext = mTdxAppCoreIn.getMainActivity();
			}
			return "#NoProcess#";
		}
		// Any key other than null or KEY_COPYFILEFINISH returns null rather than #NoProcess#.
		return szRet;
	}

	@Override
	public String tdxSetModuleWebCall(Context context, String tdxFuncName,
			String tdxFuncParam, String tdxCallBack, String tdxPageID,
			tdxModeuleWebCallListener l) {
		// Handles no web calls: it returns null for any input and never uses the listener.
		return null;
	}

	@Override
	public Object QueryModuleInterface()
	{
		// Returns null, so this module exposes no extra interface object.
		return null;
	}
}
