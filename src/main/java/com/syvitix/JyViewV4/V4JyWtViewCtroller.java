/*
 * Drives an order-entry screen. Taps on four selector views open list dialogs for the shareholder
 * account, quote mode, margin type and discount coupon; the chosen row is stored here and pushed
 * back to the view. Order (202) and quantity (110) requests are built from numbered fields and
 * sent on the current user's session, and their replies are routed to the view by send mark. The
 * quote-mode list, the margin-type lists and the coupon list are shared state. Dialog positions
 * index into those lists, so the list must be set before a selection is made from it.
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

public class V4JyWtViewCtroller  extends V2JyBaseViewCtroller
{
	/**
	 * One margin-trade choice: the label shown in the dialog and the flag stored from the
	 * constructor's second argument.
	 */
	public class tdxRzrq
	{
		public tdxRzrq(String nstrRzrqName, boolean nstrRzrqNo)
		{
			mstrRzrqName = nstrRzrqName;
			mstrRzrqNo = nstrRzrqNo;
		}
		
		public String mstrRzrqName = "";
		public boolean mstrRzrqNo;		//true 为融资/融券, false 为担保品
	}
	
	/**
	 * Each view id has the same value as its dialog id; onViewClick switches on the clicked view's
	 * id, so the selector views must carry these ids.
	 */
	public static final int VID_GGDM = 1;
	public static final int DLG_XZGDDM = 1;
	
	public static final int VID_BJFS = 2;
	public static final int DLG_XZBJFS = 2;
	
	public static final int VID_RZRQ = 3;
	public static final int DLG_XZRZRQ = 3;
	
	public static final int VID_ZKQ = 4;
	public static final int DLG_ZKQ = 4;
	
	
	//当前的报价方式;
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
	/**
	 * Set in the constructor to the first entry of the domain-0 list; it changes only through
	 * SetTdxBjfs.
	 */
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;
	/**
	 * Stays null until a margin-type row is picked through SetTdxRzrq.
	 */
	protected tdxRzrq mTdxRzrq;
	
	/**
	 * Both lists are filled in the constructor with two entries each, so valid indices are 0 and
	 * 1.
	 */
	private ArrayList<tdxRzrq> mRzrqBuyList  = null;
	private ArrayList<tdxRzrq> mRzrqSellList  = null;
	
	//信用账号折扣券
	protected ArrayList<tdxV2JyUserInfo.XyZkqInfo> mListZkq = null;
	/**
	 * Null until SetTdxZkq runs; it is handed to the view when a coupon is picked.
	 */
	private tdxV2JyUserInfo.XyZkqInfo mCurXyZkqInfo = null;
	
	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
	}

	@Override
	public void onViewClick(View v) {
		// The base class handles the click first; the switch below adds the dialogs for this
		// screen.
		super.onViewClick(v);
		
		int nId = v.getId();
	    switch(nId)
	    {
        	case VID_GGDM:
        	    {
        	    	// The listener captures the clicked view v so that the chosen account can be
        	    	// written back into it once a row is tapped.
        	    	UIDialogBase.OnTdxListViewListener l= new UIDialogBase.OnTdxListViewListener(){
    					@Override
    					public void OnListViewClick(int position) {
    						tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
 				            if(theV2JyUserInfo != null)
 				            {
 				            	// 选择的行是 所选中的股东代码;
 				            	tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position); 
 				            	theV2JyUserInfo.SetCurGdInfo(curGdInfo);
 				            	mV2JyView.setCurGdInfo(curGdInfo);
 				
 				            	// For a tdxTextView the text changes only when the host is a
 				            	// V4JyPtWtView: normal mode shows GetGdxx, while quick mode shows
 				            	// GetSdjyGdxx and then calls switchGddm110(1).
 				            	if(v instanceof  tdxTextView)
 				            	{
 				            		if(mV2JyView instanceof V4JyPtWtView)
	 				            	{
	 				            		if(!((V4JyPtWtView) mV2JyView).OnIsQuickJy())
	 				            		{
 		 				            		((tdxTextView)v).setText(curGdInfo.GetGdxx());
	 				            		}
	 				            		else
	 				            		{
	 				            			((tdxTextView)v).setText(curGdInfo.GetSdjyGdxx());
	 				            			//获取股东信息后的操作;
	 				            			mV2JyView.switchGddm110(1);
	 				            		}
	 				            	}
 				            	}
         
 				            	else if (v instanceof tdxZdyTextView)
 								{
 				            		((tdxZdyTextView)v).setText(curGdInfo.GetGdxx());
 				            		// For a tdxZdyTextView the text is always set; a non-quick
 				            		// V4JyPtWtView also recomputes its content through
 				            		// ClickEnter(false, false).
 				            		if(mV2JyView instanceof V4JyPtWtView)
	 				            	{
		 				            	if(!((V4JyPtWtView) mV2JyView).OnIsQuickJy())
		 				            	{
		 				            		//如果不是快速交易窗口;
		 				            		((V4JyPtWtView) mV2JyView).SetCont(((V4JyPtWtView) mV2JyView).ClickEnter(false,false));
		 				            	}
	 				            	}
 								}
 				            }
    					}
    				};
    				
    				tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
    	        	// Without a current user, a warning is shown and no dialog opens.
    	        	if(theV2JyUserInfo == null)
    	        	{
	        	   		mV2JyView.tdxMessageBox("获取股东代码错误,谨慎交易!");
	        			break;
    	        	}
    	        	
	        	    String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
	        	    // A null or empty account list opens nothing and shows no message.
	        	    if(strJsonGddm != null && (!strJsonGddm.isEmpty()))
	        	    {
	        	    	mV2JyView.tdxListViewDialog(DLG_XZGDDM, "选择股东代码", strJsonGddm, "取消", l);
	        	    }
        	    	
        	    }
        	    break;
        	    
        	case VID_BJFS:
        		{
	    			//选择报价方式;
	        		UIDialogBase.OnTdxListViewListener l= new UIDialogBase.OnTdxListViewListener(){
	    				@Override
	    				public void OnListViewClick(int position) {
	    					// The selection is stored first so that GetCurTdxBjfs returns the row
	    					// just picked.
	    					SetTdxBjfs(position);
	    					mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
	    				}
	        		};
	        		
	        		mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", l);
        		}
        		break;
        		
        	case VID_RZRQ:
    			{
    				//选择融资融券;
            		UIDialogBase.OnTdxListViewListener l= new UIDialogBase.OnTdxListViewListener(){
        				@Override
        				public void OnListViewClick(int position) {
        					SetTdxRzrq(position);
        					((V4JyPtWtView)mV2JyView).SetTdxRzrq(GetCurTdxRzrq());
        				}
            		};
            	
            		// The view must be a V4JyPtWtView here. GetBmbz 0 opens the buy list and 1
            		// opens the sell list; any other value opens no dialog.
            		if(mV2JyView != null && ((V4JyPtWtView)mV2JyView).GetBmbz() == 0)
            		{
            			mV2JyView.tdxListViewDialog(DLG_XZRZRQ, "选择融资融券", GetCurRzrqJsonArrayString(0), "取消", l);
            		}
            		else if(mV2JyView != null && ((V4JyPtWtView)mV2JyView).GetBmbz() == 1)
            		{
            			mV2JyView.tdxListViewDialog(DLG_XZRZRQ, "选择融资融券", GetCurRzrqJsonArrayString(1), "取消", l);
            		}
    			}
            	break;
            	
        	case VID_ZKQ:
            	{
    				//选择折扣券;
            		UIDialogBase.OnTdxListViewListener l= new UIDialogBase.OnTdxListViewListener(){
        				@Override
        				public void OnListViewClick(int position) {
        					SetTdxZkq(position);
        					// When there is no coupon list, SetTdxZkq leaves mCurXyZkqInfo null,
        					// and null is what the view receives.
        					mV2JyView.SetTdxZkq(mCurXyZkqInfo);
        				}
            		};
            		
            		mV2JyView.tdxListViewDialog(DLG_ZKQ, "选择折扣券", GetZkqJsonArrayString(), "取消", l);
            	}
    			break;
	    }
	}
	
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
	
	/**
	 * 查询通讯回调
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,int nErrFlag,
			String szResult, String szSendMark,JIXCommon theJIXComm) 
	{
		// Order and cancel replies reach the view under FLAG_RECEWT before the error checks, so
		// failed submits are reported this way too.
		if(szSendMark.equalsIgnoreCase("gpwt_202") || szSendMark.equalsIgnoreCase("cdrywcz_1384") )
		{
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}
		
		// A transport failure reports szResult, a nonzero server return code reports GetErrmsg,
		// and only replies that pass both checks reach SetViewInfo under their own send mark.
		if (nErrFlag != 0)
		{
			//错误弹框
			mV2JyView.BtnWtSubmitBack(szSendMark,szResult);
			return;
		}
		
		int nReturnNo = theJIXComm.GetReturnNo();
		if (nReturnNo != 0)
		{
			//错误弹框
			mV2JyView.BtnWtSubmitBack(szSendMark,theJIXComm.GetErrmsg());
			return;
		}
        
		//公共处理信息
		mV2JyView.SetViewInfo(szSendMark, theJIXComm);
	}

	
	
	/**
	 * A Bmbz of 0 picks from the buy list and any other value from the sell list; an index above 1
	 * throws.
	 */
	public void SetTdxRzrq(int nIndex)
	{
		if(((V4JyPtWtView)mV2JyView).GetBmbz() == 0)
		{
			mTdxRzrq = mRzrqBuyList.get(nIndex);
		}
		else
		{
			mTdxRzrq = mRzrqSellList.get(nIndex);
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
	 * Only the list is replaced; mTdxBjfs keeps its old entry until SetTdxBjfs picks from the new
	 * list.
	 */
	public void SetListCurABBjfs(int nDomain)
	{
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
	}

	public void SetListCurKcbBjfs()
	{
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJyAbBjfs();
	}
	
	public V4JyWtViewCtroller(Context context) {
		super(context);

		// The default is domain 0 and its first entry, so that list must not be empty here.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);
		mTdxBjfs = mListCurBjfs.get(0);
				
		mRzrqBuyList = new ArrayList<tdxRzrq>();
		mRzrqBuyList.add( new tdxRzrq("融资买入",true));
		mRzrqBuyList.add( new tdxRzrq("担保品买入",false));
			
		mRzrqSellList = new ArrayList<tdxRzrq>();
		mRzrqSellList.add( new tdxRzrq("融券卖出",true));
		mRzrqSellList.add( new tdxRzrq("担保品卖出",false));
		
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		// Without a current user mListZkq stays null, and the coupon dialog then gets an empty
		// string.
		if(theV2JyUserInfo != null)
		{
			mListZkq = theV2JyUserInfo.GetXyZkqInfo();
		}
	}
	
	/**
	 * Returns null when there is no list; otherwise it returns the descriptions in list order,
	 * e.g. three modes give a three-element array whose position i maps back to index i in
	 * SetTdxBjfs.
	 */
	public String GetCurBjfsJsonArrayString()
	{
		if(mListCurBjfs == null)
			return null;
		
		int nNum = mListCurBjfs.size();
		JSONArray theJsonArray = new JSONArray();
		for(int i = 0; i < nNum; i++)
		{
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}
	
	public void SetTdxZkq(int nIndex)
	{
		// A null list clears the selection instead of throwing.
		if(mListZkq == null)
			mCurXyZkqInfo = null;
		else
			mCurXyZkqInfo = mListZkq.get(nIndex);
	}
	
	/**
	 * Returns an empty string rather than null when there are no coupons.
	 */
	public String GetZkqJsonArrayString()
	{
		String szValue = "";
		if(mListZkq == null)
			return szValue;
		
		int nNum = mListZkq.size();
		JSONArray theJsonArray = new JSONArray();
		for(int i = 0; i < nNum; i++)
		{
			tdxV2JyUserInfo.XyZkqInfo theZkqInfo = mListZkq.get(i);
			theJsonArray.put(theZkqInfo.mstZkqParam);
		}
		
		return theJsonArray.toString();
	}
	
	/**
	 * The first coupon is the default; a null or empty list gives null.
	 */
	public tdxV2JyUserInfo.XyZkqInfo GetDefaultZkq()
	{
		if(mListZkq != null && mListZkq.size() > 0)
			return mListZkq.get(0);
		else
			return null;
	}
	
	public void SetTdxBjfs(int nIndex)
	{
		// Ignored when no list is loaded, keeping the previous mode.
		if(mListCurBjfs != null)
		{
			mTdxBjfs = mListCurBjfs.get(nIndex);
		}
	}
	
	/**
	 * Builds the dialog rows from the buy labels when nMmbz is 0 and from the sell labels
	 * otherwise, e.g. 0 gives a two-element array of the buy names.
	 */
	public String GetCurRzrqJsonArrayString(int nMmbz)
	{
		String szValue = null;
		if(nMmbz == 0)
		{
			if(mRzrqBuyList != null)
			{
				int nNum = mRzrqBuyList.size();
				JSONArray theJsonArray = new JSONArray();
				
				for(int i = 0; i < nNum; i++)
				{
					tdxRzrq theRzrqInfo = mRzrqBuyList.get(i);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				
				szValue = theJsonArray.toString();
			}
		}
		else
		{
			if(mRzrqSellList != null)
			{
				int nNum = mRzrqSellList.size();
				JSONArray theJsonArray = new JSONArray();
				for(int i = 0; i < nNum; i++)
				{
					tdxRzrq theRzrqInfo = mRzrqSellList.get(i);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				
				szValue = theJsonArray.toString();
			}
		}
		
		return szValue;
	}
	
	public int ReqGpwt202_extend(String szCode,String szWtjg,
			String szWtsl,int  nMmflag,int nWtfs,int nJydw)
	{
		// The overloads chain down to the full form with an empty extra-field JSON, gdInfoFlag 0
		// and no coupon number.
		return ReqGpwt202_extend(szCode,szWtjg,
			 szWtsl, nMmflag, nWtfs, nJydw,"");
	}
	
	public int ReqGpwt202_extend(String szCode,String szWtjg,
			String szWtsl,int  nMmflag,int nWtfs,int nJydw,String nParam)
	{
		return ReqGpwt202_extend(szCode,szWtjg,
				 szWtsl, nMmflag, nWtfs, nJydw,nParam,0,"");
	}
	
	public int ReqGpwt202_extend(String szCode,String szWtjg,
			String szWtsl,int  nMmflag,int nWtfs,int nJydw,String nParam, int gdInfoFlag, String nZkqNumber)
	{
    	tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
    	// Returns -1 without sending when there is no current user or no request parameter could
    	// be built.
    	if(theV2JyUserInfo == null)
    		return -1;
    	
    	tdxV2ReqParam pTqlReqParam;
    	// A flag of 0 uses the default fixed-info builder; any other value is passed on to the
    	// overload.
    	if (gdInfoFlag == 0) {
        	pTqlReqParam = CreateFixInfoReqParam();
		} else {
			pTqlReqParam = CreateFixInfoReqParam(gdInfoFlag);
		}
		if(pTqlReqParam == null)
			return -1;
    	
    	pTqlReqParam.SetParam(140,szCode);
    	pTqlReqParam.SetParam(145,szWtjg);
    	pTqlReqParam.SetParam(144,szWtsl);	
    	pTqlReqParam.SetParam(130,nMmflag); 
    	pTqlReqParam.SetParam(133,nJydw);
    	pTqlReqParam.SetParam(166,nWtfs); 
    	
    	// Field 1227 is added only for a non-empty coupon number.
    	if(nZkqNumber != null && (!nZkqNumber.isEmpty()))
    	{
    		pTqlReqParam.SetParam(1227,nZkqNumber);
    	}
    	
    	// Extra fields come from a JSON object. Every "F" is removed from each key, e.g. "F1234"
    	// becomes "1234", and the value is read with optString. Malformed JSON is only printed,
    	// and the request is still sent without extra fields.
    	if (nParam != null && (!nParam.isEmpty())) {
    		try {
    			JSONObject obj = new JSONObject(nParam);
        		if (obj != null && obj.length() > 0) {
        			Iterator keyIt = obj.keys();
        			while(keyIt.hasNext() ) {
        				String key = keyIt.next().toString();
        				String vault = obj.optString(key);
        				if (key != null && key.contains("F")) {
        					key = key.replace("F", "");
        				}
        				pTqlReqParam.SetParam(key,vault);
        			}
        			
        		}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    	
    	// The send mark gpwt_202 is what OnRecTqlData matches to raise FLAG_RECEWT.
    	return tdxJyTCFullReq.SendReq(this,theV2JyUserInfo.mstrSessionName,
  				 202,"gpwt_202",pTqlReqParam);   		
	}
	
	public int ReqGzhgJskms110(String szCode,String szKyzj,
			String szNow,int  nMmbz,int nWtfs,int nTbbz)
	{
		// Delegates with gdInfoFlag 0, i.e. the default fixed-info parameter.
		return ReqGzhgJskms110(szCode,szKyzj,
			 szNow, nMmbz, nWtfs, nTbbz,0);
	}
	public int ReqGzhgJskms110(String szCode,String szKyzj,
			String szNow,int  nMmbz,int nWtfs,int nTbbz, int gdInfoFlag)
	{
		// Stays -1 unless a user and a parameter are both available; otherwise it takes SendReq's
		// result.
		int  nRet = -1;
    	tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
    	if(theV2JyUserInfo != null)
    	{
        	tdxV2ReqParam pTqlReqParam;
        	if (gdInfoFlag == 0) {
        		pTqlReqParam = CreateFixInfoReqParam();
    		} else {
    			pTqlReqParam = CreateFixInfoReqParam(gdInfoFlag);
    		}
    		if(pTqlReqParam != null)
    		{ 
		    	pTqlReqParam.SetParam(130,nMmbz);
		    	pTqlReqParam.SetParam(166,nWtfs); 
		    	pTqlReqParam.SetParam(514,nTbbz);		//短线T+0为1; 普通交易为0;
		    	pTqlReqParam.SetParam(140,szCode);
		    	pTqlReqParam.SetParam(301,szKyzj);
		    	pTqlReqParam.SetParam(949,szNow);		
		    	
		    	// Replies come back under send mark jskms_110 and reach the view through
		    	// SetViewInfo.
		    	nRet = tdxJyTCFullReq.SendReq(this,theV2JyUserInfo.mstrSessionName,
	    			110,"jskms_110",pTqlReqParam); 
    		}
    	}
    	
    	return nRet;
	}
	
	/**
	 * No bounds check: only 0 and 1 are valid, and other values throw.
	 */
	public tdxRzrq GetCurBuyTdxRzrq(int index)
	{
		return mRzrqBuyList.get(index);
	}
	
	public tdxRzrq GetCurSellTdxRzrq(int index)
	{
		return mRzrqSellList.get(index);
	}
	
}
