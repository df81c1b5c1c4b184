/*
 * Turns taps on four picker controls into list dialogs, and sends and routes entrust requests. For
 * each control, onViewClick turns one of this controller's lists into a JSON array of labels. It
 * then opens a list dialog whose listener stores the chosen item by position and pushes it to
 * mV2JyView, so a dialog row's index must match the list order. The ReqGpwt202_extend and
 * ReqGzhgJskms110 overloads fill a tdxV2ReqParam and send it under the current user's session.
 * OnRecTqlData hands each reply to the view as either an error or data.
 */
package com.syvitix.JyViewV4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V4JyWtViewXyCtroller extends V2JyBaseViewCtroller {
	//dialogID
	public static final int DLG_XZGDDM = 1;
	public static final int DLG_XZBJFS = 2;
	public static final int DLG_XZRZRQ = 3;
	public static final int DLG_ZKQ = 4;
	//view id
	public static final int VID_GGDM = 1;//股东代码下拉框
	public static final int VID_BJFS = 2;//报价方式
	public static final int VID_RZRQ = 3;//融资融券;
	public static final int VID_ZKQ = 4;//信用折扣券;
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;//当前选中报价方式
	//当前可选报价方式列表
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
	//当前融资融券买入、卖出内容
	private ArrayList<tdxRzrq> mRzrqBuyList = null;
	/**
	 * Fixed two-entry lists built in the constructor; GetBmbz on the view picks which one the
	 * dialog and SetTdxRzrq use.
	 */
	private ArrayList<tdxRzrq> mRzrqSellList = null;
	/**
	 * Stays null until a margin-type row is picked in the dialog.
	 */
	protected tdxRzrq mTdxRzrq;//当前选中融资融券类型
	//折扣券信息列表
	protected ArrayList<tdxV2JyUserInfo.XyZkqInfo> mListZkq = null;
	/**
	 * Set only by SetTdxZkq and passed to the view right after a coupon row is tapped.
	 */
	private tdxV2JyUserInfo.XyZkqInfo mCurXyZkqInfo = null;

	@Override
	public void onBtnOkClick() {//点确定后
		super.onBtnOkClick();
	}
	@Override
	public void onViewClick(View v){//点界面控件
		super.onViewClick(v);
		// The tapped view is kept final so the listener created below can set its text later.
		final View tv = v;
		final int nId = v.getId();
		switch(nId){
		case VID_GGDM:{//点股东下拉框
			// Runs after the dialog closes with a row picked, and fetches the user info again
			// rather than reusing the outer value.
			UIDialogBase.OnTdxListViewListener listener = new UIDialogBase.OnTdxListViewListener(){
				@Override
				public void OnListViewClick(int position) {
					tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					if(theV2JyUserInfo == null)
						return ;
					tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position);//获取到股东代码下拉框点的位置
					theV2JyUserInfo.SetCurGdInfo(curGdInfo);//设置当前股东
					mV2JyView.setCurGdInfo(curGdInfo);
					// A tdxTextView in quick mode shows GetSdjyGdxx and calls switchGddm110(1). A
					// tdxZdyTextView always shows GetGdxx, and outside quick mode it also
					// refreshes the view's content via ClickEnter(false, false).
					if(tv instanceof tdxTextView) {
						if (mV2JyView instanceof V4JyXyWtView) {
							if(!((V4JyXyWtView) mV2JyView).OnIsQuickJy())//未进入全屏交易
								((tdxTextView) tv).setText(curGdInfo.GetGdxx());//交易标题赋值文本
							else {//进入全屏交易
								((tdxTextView) tv).setText(curGdInfo.GetSdjyGdxx());//交易标题赋值文本
								mV2JyView.switchGddm110(1);
							}

						}
					}
					else if (tv instanceof tdxZdyTextView) {
						((tdxZdyTextView) tv).setText(curGdInfo.GetGdxx());//交易标题赋值文本
						if(mV2JyView instanceof  V4JyXyWtView) {
							if(!((V4JyXyWtView) mV2JyView).OnIsQuickJy())//未进入全屏交易
								((V4JyXyWtView) mV2JyView).SetCont(((V4JyXyWtView) mV2JyView).ClickEnter(false, false));
						}
					}
				}
			};
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			// With no current user, a warning is shown and no dialog opens; a null or empty holder
			// list also opens nothing.
			if(theV2JyUserInfo == null) {
				mV2JyView.tdxMessageBox("获取股东代码错误,谨慎交易!");
				return ;
			}
			String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
			if(strJsonGddm == null ||strJsonGddm.isEmpty())
				return ;
			mV2JyView.tdxListViewDialog(DLG_XZGDDM,"选择股东代码",strJsonGddm,"取消",listener);

			break;}
		case VID_BJFS:{//点报价方式框事件处理
			UIDialogBase.OnTdxListViewListener listener = new UIDialogBase.OnTdxListViewListener(){
				@Override
				public void OnListViewClick(int position) {
					SetTdxBjfs(position);//设置当前报价
					mV2JyView.SetTdxBjfs(GetCurTdxBjfs());//设置view报价
				}
			};
			mV2JyView.tdxListViewDialog(DLG_XZBJFS,"选择报价方式",GetCurBjfsJsonArrayString(),"取消",listener);
			break;}
		case VID_RZRQ:{//点融资融券框事件处理
			UIDialogBase.OnTdxListViewListener listener = new UIDialogBase.OnTdxListViewListener() {
				@Override
				public void OnListViewClick(int position) {
					SetTdxRzrq(position);
					((V4JyXyWtView)mV2JyView).SetTdxRzrq(GetCurTdxRzrq());
				}
			};
			// Only GetBmbz values 0 and 1 open a dialog; any other value leaves the tap without
			// effect.
			if(mV2JyView!=null && ((V4JyXyWtView)mV2JyView).GetBmbz() == 0)//买入列表
				mV2JyView.tdxListViewDialog(DLG_XZRZRQ,"选择融资融券",GetCurRzrqJsonArrayString(0),"取消",listener);
			else if(mV2JyView!=null && ((V4JyXyWtView)mV2JyView).GetBmbz() == 1)//卖出列表
				mV2JyView.tdxListViewDialog(DLG_XZRZRQ,"选择融资融券",GetCurRzrqJsonArrayString(1),"取消",listener);
			break;}
		case VID_ZKQ:{//点折扣券名称框事件处理
			UIDialogBase.OnTdxListViewListener listener = new UIDialogBase.OnTdxListViewListener() {
				@Override
				public void OnListViewClick(int position) {
					SetTdxZkq(position);
					mV2JyView.SetTdxZkq(mCurXyZkqInfo);
				}
			};
			mV2JyView.tdxListViewDialog(DLG_ZKQ,"选择折扣券",GetZkqJsonArrayString(),"取消",listener);
			break;}
		}
	}

	/**
	 * GetABBjfsByDomain(0) must return a non-empty list, because element 0 becomes the default
	 * quote method. Coupons are loaded only if a user is logged in when the controller is built;
	 * otherwise mListZkq stays null.
	 */
	public V4JyWtViewXyCtroller(Context c) {
		super(c);
		/*默认报价方式*/
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);
		mTdxBjfs = mListCurBjfs.get(0);
		/*融资融券相关初始化*/
		mRzrqBuyList = new ArrayList<tdxRzrq>();
		// Each list holds two entries in a fixed order: the first is flagged true, the second
		// false. Dialog position 0 or 1 selects them directly.
		mRzrqBuyList.add(new tdxRzrq("融资买入",true));
		mRzrqBuyList.add(new tdxRzrq("担保品买入",false));
		mRzrqSellList = new ArrayList<tdxRzrq>();
		mRzrqSellList.add(new tdxRzrq("融券卖出",true));
		mRzrqSellList.add(new tdxRzrq("担保品卖出",false));


		/*折扣券相关初始化*/
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo != null){
			mListZkq = theV2JyUserInfo.GetXyZkqInfo();
		}
	}
	/**
	 * nIndex must be a valid position in mListZkq; with no list the current coupon is cleared to
	 * null.
	 */
	public void SetTdxZkq(int nIndex){//设置当前折扣券
		if(mListZkq == null)
			mCurXyZkqInfo = null;
		else
			mCurXyZkqInfo = mListZkq.get(nIndex);
	}
	/**
	 * Returns "" when no coupon list exists, while the quote-method builder returns null in that
	 * case.
	 */
	public String GetZkqJsonArrayString(){//获取折扣券列表信息json数组
		if(mListZkq == null)
			return "";
		int nNum = mListZkq.size();
		JSONArray theJsonArray = new JSONArray();//循环转换折扣券信息到json数组
		for(int i=0;i<nNum;i++){
			tdxV2JyUserInfo.XyZkqInfo theZkqInfo = mListZkq.get(i);
			theJsonArray.put(theZkqInfo.mstZkqParam);
		}
		return theJsonArray.toString();
	}
	/**
	 * Gives the first coupon, or null when the list is missing or empty.
	 */
	public tdxV2JyUserInfo.XyZkqInfo GetDefaultZkq(){
		if(mListZkq != null && mListZkq.size() > 0)
			return mListZkq.get(0);
		return null;
	}
	/**********
	 * onNotify消息接收入口
	 * 	@param nMsgID  消息ID
	 * 	@param param  消息携带部分参数
	 * @return int 返回消息是否成功
	 * **********/
	@Override
	public int onNotify(int nMsgID, tdxParam param) {
		return super.onNotify(nMsgID, param);
	}
	@Override
	public void OnSetBundle(Bundle data) {
		super.OnSetBundle(data);
	}
	@Override
	public void onViewCreated() {
		super.onViewCreated();
	}
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag,
                             String szResult, String szSendMark, JIXCommon theJIXComm) {
		// Entrust replies (every 202 and 1384) tell the view FLAG_RECEWT before any error check, so
		// the view hears about them even when they then fail.
		if(szSendMark.endsWith("202") || szSendMark.equalsIgnoreCase("cdrywcz_1384")){
			//委托类应答先以FLAG_RECEWT标识通知界面
			mV2JyView.SetViewInfo("FLAG_RECEWT",theJIXComm);
		}
		// A transport failure passes szResult as the message, while a server-side failure passes
		// GetErrmsg instead. Only a reply with both checks at zero reaches SetViewInfo under its
		// own send mark.
		if(nErrFlag != 0) {
			mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
			return;
		}
		int nReturnNo = theJIXComm.GetReturnNo();
		if(nReturnNo != 0){
			mV2JyView.BtnWtSubmitBack(szSendMark, theJIXComm.GetErrmsg());
			return;
		}
		mV2JyView.SetViewInfo(szSendMark, theJIXComm);
	}

	public class tdxRzrq{
		public String mstrRzrqName = "";
		/**
		 * Holds a boolean despite its name; the constructor sets it true for the first entry of
		 * each list.
		 */
		public boolean mstrRzrqNo = false;
		public tdxRzrq(String nstrRzrqName,boolean nstrRzrqNo){
			mstrRzrqName = nstrRzrqName;
			mstrRzrqNo = nstrRzrqNo;
		}
	}

	//设置当前融资融券
	public void SetTdxRzrq(int nIndex){
		// The list is chosen by GetBmbz at the time of the tap: 0 uses the buy list, and any other
		// value uses the sell list.
		if(((V4JyXyWtView)mV2JyView).GetBmbz() == 0)
			mTdxRzrq = mRzrqBuyList.get(nIndex);
		else
			mTdxRzrq = mRzrqSellList.get(nIndex);
	}

	//获取当前报价方式
	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs(){
		return mTdxBjfs;
	}

	//获取当前融资融券内容
	public tdxRzrq GetCurTdxRzrq(){
		return mTdxRzrq;
	}

	//设置当前所有类型报价
	public void SetListCurABBjfs(int nDomain){
		// This replaces only the option list; mTdxBjfs keeps its old value until SetTdxBjfs picks
		// from the new list.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
	}
	//设置当前交易所报价
	public void SetListCurJyBjfs(){
		// As with the domain variant, the current selection is not reset here.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJyAbBjfs();
	}

	/**
	 * Returns null when no list is set. Otherwise the array holds each method's mstrBjfsDes, in
	 * list order, so that SetTdxBjfs can use the dialog position.
	 */
	public String GetCurBjfsJsonArrayString(){//获取报价类型信息json数组
		if(mListCurBjfs == null)
			return null;
		int nNum = mListCurBjfs.size();
		JSONArray theJsonArray = new JSONArray();//循环转换报价方式信息到json数组
		for(int i=0;i<nNum;i++){
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}

		return theJsonArray.toString();
	}
	public void SetTdxBjfs(int nIndex){//设置当前报价方式
		if(mListCurBjfs != null)
			mTdxBjfs = mListCurBjfs.get(nIndex);
	}
	/**
	 * nMmbz 0 builds the buy names, and any other value builds the sell names. Since the
	 * constructor fills both lists, the result is null only if a list was set to null.
	 */
	public String GetCurRzrqJsonArrayString(int nMmbz){
		String strJsonArray = null;
		if(nMmbz == 0){
			if(mRzrqBuyList != null){
				int nNum = mRzrqBuyList.size();
				JSONArray theJsonArray = new JSONArray();//循环转换融资融券信息到json数组
				for(int i=0;i<nNum;i++){
					tdxRzrq theRzrqInfo = mRzrqBuyList.get(i);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				strJsonArray = theJsonArray.toString();
			}
		}else{
			if(mRzrqSellList != null){
				int nNum = mRzrqSellList.size();
				JSONArray theJsonArray = new JSONArray();//循环转换融资融券信息到json数组
				for(int i=0;i<nNum;i++){
					tdxRzrq theRzrqInfo = mRzrqSellList.get(i);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				strJsonArray = theJsonArray.toString();
			}
		}
		return strJsonArray;
	}
	//***************************************//
	public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl, int nMmflag,
								 int nWtfs, int nJydw){
		// Sends with no extra JSON parameters.
		return ReqGpwt202_extend(szCode,szWtjg,szWtsl,nMmflag,nWtfs,nJydw,"");//无附加参数
	}
	public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl, int nMmflag,
								 int nWtfs, int nJydw, String nParam){
		// Uses gdInfoFlag 0 and an empty coupon code, so the coupon field is left unset.
		return ReqGpwt202_extend(szCode,szWtjg,szWtsl,nMmflag,nWtfs,nJydw,nParam,0,"");//默认股东信息
	}
	/********
	 * 融资融券委托请求
	 * @param szCode  证券代码
	 * @param szWtjg  委托价格
	 * @param szWtsl  委托数量
	 * @param nMmflag 买卖标志
	 * @param nWtfs   委托方式
	 * @param nJydw   交易单位
	 * @param nParam  序列化的参数项,json对象,键名中的"F"会被去掉
	 * @param gdInfoFlag 股东序号标志,0为默认值
	 * @param nZkqNumber 折扣券编码
	 * @return 请求结果,失败返回-1
	 */
	public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl, int nMmflag,
								 int nWtfs, int nJydw, String nParam,int gdInfoFlag,String nZkqNumber){//序列化参数项
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo == null)
			return -1;
		tdxV2ReqParam aV2ReqParam = null;
		// Zero selects the no-argument CreateFixInfoReqParam; any other value is passed through to
		// the overload that takes the flag.
		if(gdInfoFlag == 0 )
			aV2ReqParam = CreateFixInfoReqParam();
		else
			aV2ReqParam = CreateFixInfoReqParam(gdInfoFlag);
		if(aV2ReqParam == null)
			return -1;
		aV2ReqParam.SetParam(140,szCode);
		aV2ReqParam.SetParam(145,szWtjg);
		aV2ReqParam.SetParam(144,szWtsl);
		aV2ReqParam.SetParam(130,nMmflag);
		aV2ReqParam.SetParam(133,nJydw);
		aV2ReqParam.SetParam(166,nWtfs);
		if(nZkqNumber != null && !nZkqNumber.isEmpty())
			aV2ReqParam.SetParam(1227, nZkqNumber);
		// Extra keys are added after the fixed fields, so a key that maps to an id already set may
		// overwrite it. Every "F" is removed: "F1F2" becomes "12". Values are read with optString,
		// so non-string values are sent as text.
		if(nParam != null && !nParam.isEmpty()){
			try {
				JSONObject obj = new JSONObject(nParam);
				if(obj != null && obj.length()>0){
					Iterator<?> it= obj.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						String vault = obj.optString(key);
						if(key != null && key.contains("F"))
							key = key.replace("F", "");
						aV2ReqParam.SetParam(key, vault);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The send mark "gpwt_202" ends with "202", which is the suffix OnRecTqlData tests for the
		// FLAG_RECEWT notice.
		return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,
				202, "gpwt_202", aV2ReqParam);
	}

	//110请求
	public int ReqGzhgJskms110(String szCode, String szKyzj, String szNow, int nMmbz, int nWtfs, int nTbbz){
		// Delegates with gdInfoFlag 0, so the default fixed-info parameters are used.
		return ReqGzhgJskms110( szCode, szKyzj, szNow,
				 nMmbz,  nWtfs,nTbbz, 0);
	}
	public int ReqGzhgJskms110(String szCode, String szKyzj, String szNow, int nMmbz, int nWtfs, int nTbbz, int gdInfoFlag){
		// Stays -1 if there is no current user or the parameter object cannot be built; otherwise
		// it holds SendReq's result.
		int nRet = -1;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if(theV2JyUserInfo == null)
			return nRet;
		tdxV2ReqParam aV2ReqParam = null;
		if(gdInfoFlag == 0 )
			aV2ReqParam = CreateFixInfoReqParam();
		else
			aV2ReqParam = CreateFixInfoReqParam(gdInfoFlag);
		if(aV2ReqParam == null)
			return nRet;
		aV2ReqParam.SetParam(130, nMmbz);//买卖标志
		aV2ReqParam.SetParam(166, nWtfs);//委托方式
		aV2ReqParam.SetParam(514,nTbbz);//是否套保标志
		aV2ReqParam.SetParam(140,szCode);//证券代码
		aV2ReqParam.SetParam(301,szKyzj);
		aV2ReqParam.SetParam(949,szNow);
		nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName,
				110, "jskms_110", aV2ReqParam);
		return nRet;
	}
}
