/*
 * Backs an order-entry view (mV2JyView, from the base class) by holding its pick lists and current
 * selections: quote methods, the fixed margin buy and sell types, and the account's discount
 * coupons. Each list is turned into a JSON array of display strings for a list dialog, so a
 * clicked row position maps straight back to the same list index. The dialog callbacks store that
 * index here and push the resolved item to the view. Requests are built as parameter sets and sent
 * with this controller as receiver, and OnRecTqlData routes each reply to the view as data or as a
 * submit error.
 */
package com.syvitix.JyViewV3;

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

public class V2JyWtViewCtroller extends V2JyBaseViewCtroller {
	/**
	 * DLG_* values identify which list dialog is opened and are passed as the first argument of
	 * tdxListViewDialog.
	 */
	public static  final  int  DLG_XZGDDM=1;								//选择股东代码
	public static  final  int  DLG_XZBJFS=2;								//选择报价方式
	public static  final  int  DLG_XZRZRQ=3;								//选择融资融券
	public static  final  int  DLG_ZKQ=4;									//折扣券

	/**
	 * VID_* values are compared with View.getId() in onViewClick, so the view's clickable widgets
	 * must carry these ids.
	 */
	public static  final  int  VID_GGDM=1;									//股东菜单
	public static  final  int  VID_BJFS=2;									//报价方式
	public static  final  int  VID_RZRQ=3;									//融资融券
	public static  final  int  VID_ZKQ=4;									//折扣券

	protected ArrayList<tdxBjfsMan.tdxBjfs>    mListCurBjfs=null; 			//当前可用报价方式
	protected tdxRzrq               mTdxRzrq; 								//当前融资融券

	private ArrayList<tdxRzrq> mRzrqBuyList=null;							//买入融资融券类型
	private ArrayList<tdxRzrq> mRzrqSellList=null;		                    //卖出融资融券类型
	protected ArrayList<tdxV2JyUserInfo.XyZkqInfo> mListZkq=null;          //折扣券列表
	private tdxV2JyUserInfo.XyZkqInfo mCurXyZkqInfo=null;               //当前选中的折扣券
	/**
	 * Selected quote method. It starts as entry 0 of the domain-0 list and changes only through
	 * SetTdxBjfs, not when the list itself is switched.
	 */
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;
	
	public V2JyWtViewCtroller(Context context) {
		super(context);
		
		mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);  	//默认属性
		// Requires the domain-0 list to hold at least one entry; otherwise get(0) throws during
		// construction.
		mTdxBjfs=mListCurBjfs.get(0);  //初始化
		
		// Index 0 of each list is the financing or loan type (flag true) and index 1 the
		// collateral type (flag false). SetTdxRzrq and the RZRQ dialog rows both rely on this
		// order.
		mRzrqBuyList= new ArrayList<tdxRzrq>();
		mRzrqBuyList.add(new tdxRzrq("融资买入",true));
		mRzrqBuyList.add(new tdxRzrq("担保品买入",false));
		
		mRzrqSellList= new ArrayList<tdxRzrq>();
		mRzrqSellList.add(new tdxRzrq("融券卖出",true));
		mRzrqSellList.add(new tdxRzrq("担保品卖出",false));
		
		// Coupons are read once here. Without a current user mListZkq stays null, and the coupon
		// methods fall back to an empty string or null.
		tdxV2JyUserInfo theV2JyUserInfo=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null)
		{
			mListZkq=theV2JyUserInfo.GetXyZkqInfo();
		}
	}
	

	@Override
	public void onViewCreated() {
		super.onViewCreated();
	}
	

	@Override
	public void OnSetBundle(Bundle data) {
		super.OnSetBundle(data);
	}


	@Override
	public int onNotify(int nMsgID, tdxParam theParam) {
		return super.onNotify(nMsgID, theParam);
	}

	
	@Override
	public void onViewClick(final View v) {
		super.onViewClick(v);
		int nId=v.getId();
		switch (nId) {
			case V2JyWtViewCtroller.VID_GGDM:
			{			
				// Runs later, when the user picks a row. It reads the current user at that moment
				// rather than capturing one now.
				UIDialogBase.OnTdxListViewListener l=new UIDialogBase.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int position)
					{
						tdxV2JyUserInfo theV2JyUserInfo=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
						if (theV2JyUserInfo != null)
						{				
							// position follows the row order of GetGddmJsonArrayString. The choice
							// is stored in the user info and mirrored to the view.
							tdxV2JyUserInfo.JyGdInfo curGdInfo=theV2JyUserInfo.GetGddmInfoByNo(position);
							theV2JyUserInfo.SetCurGdInfo(curGdInfo);
							mV2JyView.setCurGdInfo(curGdInfo);
							// A tdxTextView shows the plain or the quick-trade shareholder text,
							// and in quick mode also calls switchGddm110(1). A tdxZdyTextView
							// always shows the plain text and, outside quick mode, refreshes its
							// content through ClickEnter(false,false).
							if (v instanceof tdxTextView) {
								if (mV2JyView instanceof V2JyWtView2)
								{
									if (! ((V2JyWtView2)mV2JyView).OnIsQuickJy()) {
										((tdxTextView) v).setText(curGdInfo.GetGdxx());
									} else {
										((tdxTextView) v).setText(curGdInfo.GetSdjyGdxx());
										mV2JyView.switchGddm110(1);
									}
								}
							} else if (v instanceof tdxZdyTextView) {
								((tdxZdyTextView)v).setText(curGdInfo.GetGdxx());
								if (mV2JyView instanceof V2JyWtView2)								{
									if (!((V2JyWtView2)mV2JyView).OnIsQuickJy()) {
										((V2JyWtView2)mV2JyView).SetCont(((V2JyWtView2)mV2JyView).ClickEnter(false,false));
									}
								}
							}							
						}
					}
				};	
				tdxV2JyUserInfo theV2JyUserInfo=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
				// With no user, a warning box is shown and no dialog opens. An empty shareholder
				// list returns without any message.
				if (theV2JyUserInfo == null)
				{
					mV2JyView.tdxMessageBox("获取股东代码错误,谨慎交易!");
					return ;
				}
				String strJsonGddm=theV2JyUserInfo.GetGddmJsonArrayString();
				if ((strJsonGddm == null)||(strJsonGddm.isEmpty()))
				{
					return ;
				}			
				mV2JyView.tdxListViewDialog(V2JyWtViewCtroller.DLG_XZGDDM,"选择股东代码",strJsonGddm,"取消",l);				
			}
			break;
			case V2JyWtViewCtroller.VID_BJFS: {
				UIDialogBase.OnTdxListViewListener l=new UIDialogBase.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int position)
					{
						// Indexes mListCurBjfs, matching the rows built by
						// GetCurBjfsJsonArrayString.
						SetTdxBjfs(position);	
						mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
					}
				};				
				mV2JyView.tdxListViewDialog(DLG_XZBJFS,"选择报价方式",GetCurBjfsJsonArrayString(),"取消",l);
			}
			 break;
			case V2JyWtViewCtroller.VID_RZRQ:
			 {
				UIDialogBase.OnTdxListViewListener l = new UIDialogBase.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int position)
					{
						SetTdxRzrq(position);
						((V2JyWtView2) mV2JyView).SetTdxRzrq(GetCurTdxRzrq());
					}
				};

				// Here and in the callback the view is cast to V2JyWtView2. A GetBmbz of 0 lists
				// buy types and 1 lists sell types; any other value opens nothing.
				if ((mV2JyView != null) && (((V2JyWtView2) mV2JyView).GetBmbz() == 0)) {
					mV2JyView.tdxListViewDialog(V2JyWtViewCtroller.DLG_XZRZRQ,"选择融资融券",GetCurRzrqJsonArrayString(0),"取消",l);
				} else if ((mV2JyView != null) && (((V2JyWtView2) mV2JyView).GetBmbz() == 1)) {
					mV2JyView.tdxListViewDialog(V2JyWtViewCtroller.DLG_XZRZRQ,"选择融资融券",GetCurRzrqJsonArrayString(1),"取消",l);
				}
			}
			 break;
			case V2JyWtViewCtroller.VID_ZKQ:
			{
				UIDialogBase.OnTdxListViewListener l=new UIDialogBase.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int position)
					{
						// With no coupon list the selection becomes null, and null is pushed to
						// the view.
						SetTdxZkq(position);
						mV2JyView.SetTdxZkq(mCurXyZkqInfo);
					}
				};
				mV2JyView.tdxListViewDialog(DLG_ZKQ,"选择折扣券",GetZkqJsonArrayString(),"取消",l);
			}
			break;
		}
	}


	@Override
	public void OnRecTqlData(String szSessionName,
			String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm) {
		// Replies marked gpwt_202 or cdrywcz_1384 first notify the view with FLAG_RECEWT, whatever
		// their outcome, before the handling below.
		if ((szSendMark.equalsIgnoreCase("gpwt_202"))||
				szSendMark.equalsIgnoreCase("cdrywcz_1384"))
		{
			mV2JyView.SetViewInfo("FLAG_RECEWT",theJIXComm);
		}

		// Failures come at two levels. A nonzero nErrFlag reports szResult, and a nonzero return
		// number reports the server error text. Only full success hands the data to SetViewInfo
		// under its send mark.
		if (nErrFlag != 0)
		{
			mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
		}
		else
		{
			int nReturnNo=theJIXComm.GetReturnNo();
			if (nReturnNo != 0)
			{
				mV2JyView.BtnWtSubmitBack(szSendMark,theJIXComm.GetErrmsg());
			}
			else
			{
				mV2JyView.SetViewInfo(szSendMark,theJIXComm);
			}
		}
	}


	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs()
	{
		return mTdxBjfs;
	}

	public tdxRzrq GetCurTdxRzrq()
	{
		return mTdxRzrq;
	}

	/**
	 * A buy flag of 0 picks from the buy list and anything else from the sell list. nIndex must be
	 * 0 or 1.
	 */
	public void SetTdxRzrq(int nIndex)
	{
		if (((V2JyWtView2) mV2JyView).GetBmbz() == 0) {
			mTdxRzrq = mRzrqBuyList.get(nIndex);
		} else {
			mTdxRzrq = mRzrqSellList.get(nIndex);
		}
	}

	/**
	 * Replaces only the list. mTdxBjfs keeps its old value until SetTdxBjfs is called.
	 */
	public void SetListCurABBjfs(int nDomain)
	{
		mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
	}

	public void SetListCurKcbBjfs()
	{
		mListCurBjfs=tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJyAbBjfs();
	}

	/**
	 * Returns null when no list is loaded. Otherwise it returns the descriptions in list order;
	 * for example, three methods give a three-element JSON string array.
	 */
	public String GetCurBjfsJsonArrayString()
	{
		if (mListCurBjfs == null)
		{
			return null;
		}

		int nNum=mListCurBjfs.size();
		JSONArray theJsonArray=new JSONArray();
		for (int idx=0;idx<nNum;idx++)
		{
			tdxBjfsMan.tdxBjfs theBjfsInfo=mListCurBjfs.get(idx);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}

	public void SetTdxZkq(int nIndex)
	{
		if (mListZkq == null)
		{
			mCurXyZkqInfo=null;
		}
		else
		{
			mCurXyZkqInfo=mListZkq.get(nIndex);
		}
	}

	/**
	 * Unlike the quote-method builder, this returns an empty string rather than null when no
	 * coupons were loaded.
	 */
	public String GetZkqJsonArrayString()
	{
		if (mListZkq == null)
		{
			return "";
		}

		int nNum=mListZkq.size();
		JSONArray theJsonArray=new JSONArray();

		for (int idx=0;idx<nNum;idx++)
		{
			tdxV2JyUserInfo.XyZkqInfo theZkqInfo=mListZkq.get(idx);
			theJsonArray.put(theZkqInfo.mstZkqParam);
		}
		return theJsonArray.toString();
	}

	/**
	 * Returns the first coupon, or null when the list is missing or empty.
	 */
	public tdxV2JyUserInfo.XyZkqInfo GetDefaultZkq()
	{
		if ((mListZkq != null)&&(mListZkq.size() > 0))
		{
			return mListZkq.get(0);
		}
		else
		{
			return  null;
		}
	}


	/**
	 * Does nothing when no list is loaded. An out-of-range index throws from ArrayList.get.
	 */
	public void SetTdxBjfs(int nIndex)
	{
		if (mListCurBjfs != null)
		{
			mTdxBjfs=mListCurBjfs.get(nIndex);
		}
	}
	
	/**
	 * nMmbz 0 gives the buy names and any other value the sell names. For example, 1 yields the
	 * two sell names, in list order, as a JSON array.
	 */
	public String GetCurRzrqJsonArrayString(int nMmbz)
	{
		String result = null;
		if(nMmbz==0) {
			if (mRzrqBuyList != null)
			{
				int nNum = mRzrqBuyList.size();
				JSONArray theJsonArray = new JSONArray();
				for (int idx = 0; idx < nNum; idx++)
				{
					tdxRzrq theRzrqInfo = mRzrqBuyList.get(idx);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				result = theJsonArray.toString();
			}
		}else{
			if (mRzrqSellList != null)
			{
				int nNum = mRzrqSellList.size();
				JSONArray theJsonArray = new JSONArray();
				for (int idx = 0; idx < nNum; idx++)
				{
					tdxRzrq theRzrqInfo = mRzrqSellList.get(idx);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				result = theJsonArray.toString();
			}
		}
		return result;
	}

	/**
	 * Shortest form: no extra JSON fields, default shareholder parameters and no coupon.
	 */
	public int ReqGpwt202_extend(String szCode,
								 String szWtjg,
								 String szWtsl,
								 int nMmflag,
								 int nWtfs, int nJydw)
	{
		return ReqGpwt202_extend(szCode,szWtjg,szWtsl,nMmflag,nWtfs,nJydw,"");
	}
	public int ReqGpwt202_extend(String szCode,
								 String szWtjg,
								 String szWtsl,
								 int nMmflag,
								 int nWtfs, int nJydw,String nParam)
	{
		return ReqGpwt202_extend(szCode,szWtjg,szWtsl,nMmflag,nWtfs,nJydw,nParam,0,"");
	}
	public int ReqGpwt202_extend(String szCode,
								 String szWtjg,
								 String szWtsl,
								 int nMmflag,
								 int nWtfs, int nJydw,String nParam,int gdInfoFlag,String nZkqNumber)
	{
		int nResult=-1;

		tdxV2JyUserInfo theV2JyUserInfo=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null)
		{
			return nResult;
		}

		tdxV2ReqParam aV2ReqParam=null;
		// A gdInfoFlag of 0 uses the default fixed parameters; any other value goes to the flagged
		// variant of CreateFixInfoReqParam.
		if( gdInfoFlag==0) {
			aV2ReqParam = CreateFixInfoReqParam();
		}else{
			aV2ReqParam = CreateFixInfoReqParam(gdInfoFlag);
		}
		// Returns -1 without sending when there is no user or no base parameter set.
		if (aV2ReqParam == null)
		{
			return nResult;
		}

		aV2ReqParam.SetParam(140,szCode);
		aV2ReqParam.SetParam(145,szWtjg);
		aV2ReqParam.SetParam(144,szWtsl);
		aV2ReqParam.SetParam(130, nMmflag);
		aV2ReqParam.SetParam(133,nJydw);
		aV2ReqParam.SetParam(166,nWtfs);

		// The coupon number is added only when it is non-null and non-empty.
		if(nZkqNumber!=null&&! nZkqNumber.isEmpty()){
			aV2ReqParam.SetParam(1227,nZkqNumber);
		}

		// nParam is a JSON object of extra fields whose values are read as strings. Every "F" is
		// removed from a key, so key F123 with value x sets field 123 to x. A malformed string is
		// only logged, and the request is still sent.
		if(nParam!=null&&!nParam.isEmpty()){
			String key="";
			try {
				JSONObject obj = new JSONObject(nParam);
				if (obj!=null&&obj.length()>0){
					Iterator<?> iterator=obj.keys();
					while (iterator.hasNext()){
						key= iterator.next().toString();
						String vault=obj.optString(key);
						// 键名中的"F"前缀去掉后作为参数编号
						if(key!=null&&key.contains("F")){
							key=key.replace("F","");
						}
						aV2ReqParam.SetParam(key,vault);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Returns SendReq's result unchanged. The reply arrives later in OnRecTqlData with send
		// mark gpwt_202.
		nResult=tdxJyTCFullReq.SendReq(this,theV2JyUserInfo.mstrSessionName, 202,
				"gpwt_202",aV2ReqParam);

		return nResult;
	}
	public int ReqGzhgJskms110(String szCode,
							   String szKyzj,
							   String szNow,
							   int nMmbz,int nWtfs, int nTbbz)
	{
		// Delegates with gdInfoFlag 0, which selects the default fixed parameters.
		return ReqGzhgJskms110(szCode,szKyzj,szNow,nMmbz,nWtfs,nTbbz,0);
	}
	public int ReqGzhgJskms110(String szCode,
							   String szKyzj,
							   String szNow,
							   int nMmbz,int nWtfs, int nTbbz,int gdInfoFlag)
	{
		int nResult=-1;

		// Same guards as the order request: returns -1 when there is no user or no parameter set.
		tdxV2JyUserInfo theV2JyUserInfo=tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null)
		{
			return nResult;
		}
		tdxV2ReqParam aV2ReqParam=null;
		if( gdInfoFlag==0) {
			aV2ReqParam = CreateFixInfoReqParam();
		}else{
			aV2ReqParam = CreateFixInfoReqParam(gdInfoFlag);
		}
		if (aV2ReqParam == null)
		{
			return nResult;
		}

		aV2ReqParam.SetParam(130,nMmbz);
		aV2ReqParam.SetParam(166,nWtfs);
		aV2ReqParam.SetParam(514,nTbbz);

		aV2ReqParam.SetParam(140,szCode);
		aV2ReqParam.SetParam(301,szKyzj);
		aV2ReqParam.SetParam(949,szNow);

		// The reply returns to OnRecTqlData marked jskms_110. That mark does not trigger
		// FLAG_RECEWT, so on success the data goes straight to SetViewInfo.
		nResult=tdxJyTCFullReq.SendReq(this,theV2JyUserInfo.mstrSessionName, 110,
				"jskms_110",aV2ReqParam);

		return nResult;
	}


	public tdxRzrq GetCurBuyTdxRzrq(int index)
	{
		// There is no bounds check; index must be 0 or 1 for the two built-in buy types.
		return mRzrqBuyList.get(index);
	}

	/**
	 * 	获取卖出融资融券类型
	 *	@param index 类型序号
	 */

	public tdxRzrq GetCurSellTdxRzrq(int index)
	{
		return mRzrqSellList.get(index);
	}

	/**
	 * 	融资融券类型
	 */
	public class tdxRzrq
	{
		/**
		 * mstrRzrqNo is a boolean flag: true for the financing or loan entries and false for the
		 * collateral entries, as set in the constructor.
		 */
		public String mstrRzrqName = "";
		public boolean mstrRzrqNo;

		public tdxRzrq(String nstrRzrqName, boolean nstrRzrqNo)
		{

			mstrRzrqName = nstrRzrqName;
			mstrRzrqNo = nstrRzrqNo;
		}
	}
}
