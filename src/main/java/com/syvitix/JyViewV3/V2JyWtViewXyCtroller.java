/*
 * Controller for the margin-trading order screen. It builds the option lists (quote methods,
 * margin buy and sell types, discount coupons, shareholder accounts) and shows one as a list
 * dialog when the view reports a click on one of the VID_ ids. It stores the picked entry in a
 * field and pushes that entry back to the view. It also builds order (202) and
 * purchasable-quantity (110) requests and routes the replies to the view. Dialog positions index
 * straight into the lists, so each list must keep its order between showing the dialog and
 * handling the selection.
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

/**
 * 融资融券委托页面控制器
 */
public class V2JyWtViewXyCtroller extends V2JyBaseViewCtroller {
	/**
	 * View ids 1 to 4, compared against v.getId() in onViewClick.
	 */
	public static final int VID_GGDM = 1;						// 选择股东代码
	public static final int VID_BJFS = VID_GGDM + 1;			// 选择报价方式
	public static final int VID_RZRQ = VID_BJFS+1;			// 选择融资融券类型
	public static final int VID_ZKQ = VID_RZRQ+1;				// 折扣券
	/**
	 * Dialog ids 1 to 4 handed to tdxListViewDialog, one for each view id above.
	 */
	public static final int DLG_XZGDDM = 1;					// 对话框
	public static final int DLG_XZBJFS = DLG_XZGDDM+1;
	public static final int DLG_XZRZRQ = DLG_XZBJFS+1;
	public static final int DLG_ZKQ = DLG_XZRZRQ+1;
	/**
	 * SetTdxBjfs indexes this list with the dialog position, so replacing it while the dialog is
	 * open makes that position refer to the new list.
	 */
	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;	//当前报价方式列表
	/**
	 * The dialog JSON lists the names in insertion order, so the dialog position equals the index
	 * here.
	 */
	private  ArrayList<tdxRzrq> mRzrqBuyList = null;	//融资融券
	private  ArrayList<tdxRzrq> mRzrqSellList = null;	//融资融券

	/**
	 * Stays null when no current user exists at construction; the coupon dialog then gets an empty
	 * string.
	 */
	protected ArrayList<tdxV2JyUserInfo.XyZkqInfo> mListZkq = null; // 折扣券
	/**
	 * Null until SetTdxZkq runs, or whenever mListZkq is null.
	 */
	private tdxV2JyUserInfo.XyZkqInfo mCurXyZkqInfo = null; // 当前选择折扣券

	/**
	 * 融资融券类型
	 */
	public class tdxRzrq
	{
		public String mstrRzrqName = "";        //融资or融券or担保品
		/**
		 * True for the first entry of each list (financing buy, short sell) and false for the
		 * collateral entry.
		 */
		public boolean mstrRzrqNo;
		public tdxRzrq(String nstrRzrqName,boolean nstrRzrqNo)
		{
			mstrRzrqName = nstrRzrqName;
			mstrRzrqNo = nstrRzrqNo;
		}
	}
	/**
	 * Starts as the first domain-0 entry and changes only through SetTdxBjfs.
	 */
	protected tdxBjfsMan.tdxBjfs mTdxBjfs;
	/**
	 * Null until a margin type is picked through SetTdxRzrq.
	 */
	protected tdxRzrq mTdxRzrq;
	/**
	 * 构造函数
	 * @param context 安卓上下文
	 */
	public V2JyWtViewXyCtroller( Context context ) {
		super(context);

		/**获取安全评级为0的报价方式*/
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);
		// Assumes the domain-0 list has at least one entry; get(0) throws on an empty list.
		mTdxBjfs = mListCurBjfs.get(0);
		/**融资*/
		mRzrqBuyList = new ArrayList<>();
		mRzrqBuyList.add(new tdxRzrq("融资买入",true));
		mRzrqBuyList.add(new tdxRzrq("担保品买入",false));
		mRzrqSellList = new ArrayList<>();
		mRzrqSellList.add(new tdxRzrq("融券卖出",true));
		mRzrqSellList.add(new tdxRzrq("担保品卖出",false));

		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			mListZkq = theV2JyUserInfo.GetXyZkqInfo();
		}
	}

	@Override
  public  void onBtnOkClick() {
    super.onBtnOkClick();
  }

	@Override
	public void onViewClick( View v ) {
		super.onViewClick(v);
		// Captured as final so the listener can update the clicked view once the user picks an
		// entry.
		final View mtmpv = v;
		final int nId = v.getId(); // 得到当前按下的是那个区域
		switch (nId) {
		case VID_GGDM: // 股东代码选择
			UIDialogBase.OnTdxListViewListener l1 = new UIDialogBase.OnTdxListViewListener() {
				@Override																	//当选择某一个股东代码后改变界面数据
				public void OnListViewClick(int position) {
					// 获取对应的股东信息
					tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
					if (null != theV2JyUserInfo) {
						// The dialog position is used as the shareholder number, which matches the
						// order of the JSON from GetGddmJsonArrayString.
						tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(position);
						theV2JyUserInfo.SetCurGdInfo(curGdInfo);
						mV2JyView.setCurGdInfo(curGdInfo);// 设置当前股东代码信息
						// A plain text view shows the full holder info in normal mode, or the
						// quick-trade info plus switchGddm110(1) in quick mode.
						if (mtmpv instanceof tdxTextView) {
							if(mV2JyView instanceof V2JyWtView2Xy)
							{
								//判断是否快速交易
								if (!((V2JyWtView2Xy)mV2JyView).OnIsQuickJy())
								{
									((tdxTextView) mtmpv).setText(curGdInfo.GetGdxx());
								}
								else
								{
									((tdxTextView) mtmpv).setText(curGdInfo.GetSdjyGdxx());
									mV2JyView.switchGddm110(1);
								}
							}

						} else if (mtmpv instanceof tdxZdyTextView) {
							((tdxZdyTextView) mtmpv).setText(curGdInfo.GetGdxx());
							// For a custom text view outside quick-trade mode,
							// ClickEnter(false,false) runs again after the account changes and its
							// result is passed to SetCont.
							if(mV2JyView instanceof V2JyWtView2Xy)
							{
								if (!((V2JyWtView2Xy)mV2JyView).OnIsQuickJy())
								{
									((V2JyWtView2Xy) mV2JyView).SetCont(((V2JyWtView2Xy) mV2JyView).ClickEnter(false,false));
								}
							}
						}

					}
				}
			};
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo != null) {
				String strJsonGddm = theV2JyUserInfo.GetGddmJsonArrayString();
				// A null or empty JSON shows no dialog and no message; only a missing user shows
				// the error box.
				if (null != strJsonGddm && !strJsonGddm.isEmpty()) {
					mV2JyView.tdxListViewDialog(DLG_XZGDDM, "选择股东代码",strJsonGddm, "取消", l1);
				}
			}
			else{
				mV2JyView.tdxMessageBox("获取股东代码错误,谨慎交易!");
			}
			break;


		case VID_RZRQ: // 融资融券类型选择
			UIDialogBase.OnTdxListViewListener l3 = new UIDialogBase.OnTdxListViewListener() {
				@Override
				public void OnListViewClick(int position) {
					// 获取对应的融资融券的标志
					SetTdxRzrq(position);
					((V2JyWtView2Xy) mV2JyView).SetTdxRzrq(GetCurTdxRzrq());
				}
			};

			// Bmbz 0 shows the buy list and 1 the sell list; any other value shows nothing. The
			// listener reads Bmbz again inside SetTdxRzrq, so the list is chosen at selection
			// time.
			if(mV2JyView!=null && ((V2JyWtView2Xy)mV2JyView).GetBmbz()==0)
			{
				mV2JyView.tdxListViewDialog(DLG_XZRZRQ, "选择融资融券",GetCurRzrqJsonArrayString(0),"取消", l3);
			}
			else if(mV2JyView!=null && ((V2JyWtView2Xy)mV2JyView).GetBmbz()==1)
			{
				mV2JyView.tdxListViewDialog(DLG_XZRZRQ, "选择融资融券",GetCurRzrqJsonArrayString(1), "取消", l3);
			}

			break;
		case VID_BJFS: // 报价方式选择
			/**
			 * 选择报价方式
			 */
			// 定义报价方式的监听器
			UIDialogBase.OnTdxListViewListener l2 = new UIDialogBase.OnTdxListViewListener() {
				@Override
				public void OnListViewClick(int position) {
					// Stores the choice first, because GetCurTdxBjfs only returns the stored
					// field.
					SetTdxBjfs(position);
					mV2JyView.SetTdxBjfs(GetCurTdxBjfs());
				}
			};
			mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", l2);
			break;
		case VID_ZKQ: // 选择折扣券
			UIDialogBase.OnTdxListViewListener l4 = new UIDialogBase.OnTdxListViewListener() {
			  @Override
			  public void OnListViewClick(int position) {
			    // When mListZkq is null this stores null, and null is pushed to the view.
			    SetTdxZkq(position);
			    mV2JyView.SetTdxZkq(mCurXyZkqInfo);
			  }
			};

			mV2JyView.tdxListViewDialog(DLG_ZKQ, "选择折扣券", GetZkqJsonArrayString(),  "取消", l4);
			break;
		}

	}

  /**
   * 设置折扣券
   *
   * @param nIndex 折扣券序号
   */
  public void SetTdxZkq(int nIndex) {
    if (null == mListZkq) {
      mCurXyZkqInfo = null;
    } else {
      // No bounds check; the position must lie inside the list shown in the dialog.
      mCurXyZkqInfo = mListZkq.get(nIndex);
    }
  }

  /**
   * 获取折扣券json字符串
   */
  public String GetZkqJsonArrayString() {
    if (null == mListZkq) {
      return "";
    } else {
      // One JSON element per coupon, its mstZkqParam, kept in list order.
      int nNum = mListZkq.size();
      JSONArray theJsonArray = new JSONArray();
      for (int i = 0; i < nNum; i++) {
        tdxV2JyUserInfo.XyZkqInfo theZkqInfo = mListZkq.get(i);
        theJsonArray.put(theZkqInfo.mstZkqParam);
      }
      return theJsonArray.toString();
    }
  }

  /**
   * 获取默认折扣券
   */
  public tdxV2JyUserInfo.XyZkqInfo GetDefaultZkq() {
    // The first coupon is the default; returns null for a null or empty list.
    if (mListZkq != null && mListZkq.size() > 0) {
      return mListZkq.get(0);
    } else {
      return null;
    }
  }

  @Override
  public int onNotify(int nMsgID, tdxParam tdxp) {
    int nRet = super.onNotify(nMsgID, tdxp);
    return nRet;
  }

	@Override
	public void OnSetBundle( Bundle data ) {
		super.OnSetBundle(data);
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon recJIXComm) {
		// Order replies (every 202 and 1384) reach the view under "FLAG_RECEWT" before the error
		// check, so the view is told even when the order fails.
		if (szSendMark.endsWith("202") || szSendMark.equalsIgnoreCase("cdrywcz_1384")) { // 接口202是委托
			mV2JyView.SetViewInfo("FLAG_RECEWT", recJIXComm);
		}

		// A nonzero transport flag sends the raw szResult back as the error. Otherwise a nonzero
		// server return number sends GetErrmsg back, and zero passes the reply to the view under
		// its send mark.
		if (0 !=nErrFlag) {
			mV2JyView.BtnWtSubmitBack(szSendMark, szResult);
		} else {
			int nReturnNo = recJIXComm.GetReturnNo();
			if (0 != nReturnNo) {

				mV2JyView.BtnWtSubmitBack(szSendMark, recJIXComm.GetErrmsg());
			} else {
				mV2JyView.SetViewInfo(szSendMark, recJIXComm);
			}
		}
	}
	//设置当前融资融券标志
	public void SetTdxRzrq(int nIndex)
	{
		// Bmbz 0 picks the buy list and any other value the sell list, unlike the dialog, which
		// shows nothing for values other than 0 and 1.
		if(((V2JyWtView2Xy)mV2JyView).GetBmbz()==0)									//将listview序号转化为融资融券标志。
			mTdxRzrq = mRzrqBuyList.get(nIndex);
		else
			mTdxRzrq = mRzrqSellList.get(nIndex);
	}
	//获得当前报价方式
	public tdxBjfsMan.tdxBjfs  GetCurTdxBjfs()
	{
		return mTdxBjfs;
	}
	//得到当前融资融券标志
	public tdxRzrq GetCurTdxRzrq()
	{
		return mTdxRzrq;
	}

	/**
	 *获得当前安全评级报价方式列表
	 */
	public void SetListCurABBjfs(int nDomain)
	{
		// Replaces only the list; mTdxBjfs keeps its old entry until SetTdxBjfs is called.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
	}
	/**
	 *获得当前选择报价方式列表
	 */
	public void SetListCurJyBjfs()
	{
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetJyAbBjfs();
	}
	/**
	 * 获得当前选择报价方式Json报文
	 *
	 * @Return
	 */
	public String GetCurBjfsJsonArrayString() {
		// Returns null here, whereas the coupon method returns an empty string for a missing list.
		if(null == mListCurBjfs)
			return null;
		int nNum = mListCurBjfs.size();
		JSONArray theJsonArray = new JSONArray();        //new一个JSONArray，用于存放成员，并转化为String类型。
		for (int i = 0; i < nNum; i++) {
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
			// Only the descriptions go into the dialog, in list order, so positions map back by
			// index.
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}
	/**
	 * 设置报价方式
	 * @param  nIndex 报价方式序号
	 */
	public void SetTdxBjfs(int nIndex) {
		if(null != mListCurBjfs) {
			// A null list leaves the current choice unchanged.
			mTdxBjfs = mListCurBjfs.get(nIndex);
		}
	}
	/**
	 * 获得当前可选融资融券字符串
	 * @param
	 *           nMmbz  买卖标志0买1卖
	 */

	public String GetCurRzrqJsonArrayString(int nMmbz) {
		// 0 means buy and any other value means sell; returns null when the chosen list is null.
		if(nMmbz == 0) {
			if(null != mRzrqBuyList)
			{
				int nNum = mRzrqBuyList.size();
				JSONArray theJsonArray = new JSONArray();        //new一个JSONArray，用于存放成员，并转化为String类型。
				for (int i = 0; i < nNum; i++)
				{
					tdxRzrq theRzrqInfo = mRzrqBuyList.get(i);
					theJsonArray.put(theRzrqInfo.mstrRzrqName);
				}
				return theJsonArray.toString();
			}
		}
		else if(null != mRzrqSellList)
		{
			int nNum = mRzrqSellList.size();
			JSONArray theJsonArray = new JSONArray();        //new一个JSONArray，用于存放成员，并转化为String类型。
			for (int i = 0; i < nNum; i++)
			{
				tdxRzrq theRzrqInfo = mRzrqSellList.get(i);
				theJsonArray.put(theRzrqInfo.mstrRzrqName);
			}
			return theJsonArray.toString();
		}

		return null;
	}

	public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl, int nMmflag,
															 int nWtfs, int nJydw) {
		// No extra parameters.
		return ReqGpwt202_extend( szCode, szWtjg, szWtsl, nMmflag, nWtfs, nJydw, "");
	}

	public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl, int nMmflag,
			int nWtfs, int nJydw ,String nParam) {
		// Default shareholder handling and no coupon.
		return ReqGpwt202_extend(szCode, szWtjg, szWtsl, nMmflag, nWtfs, nJydw, nParam, 0,"");
	}

	public int ReqGpwt202_extend(String szCode, String szWtjg, String szWtsl, int nMmflag,
			int nWtfs, int nJydw ,String nParam,int gdInfoFlag,String nZkqNumber) {
		int nRet = -1;
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (null == theV2JyUserInfo) {
			return nRet;
		}

		tdxV2ReqParam theV2ReqParam = null;
		// A flag of 0 uses the no-argument builder; any other value is passed to the flag
		// overload.
		if (gdInfoFlag == 0) {
			theV2ReqParam = CreateFixInfoReqParam();
		}else {
			theV2ReqParam = CreateFixInfoReqParam(gdInfoFlag);
		}

		if (null == theV2ReqParam) {
			return nRet;
		}
		// Fixed fields, keyed by numeric field ids as the inline labels name them.
		theV2ReqParam.SetParam(140, szCode); // 证券代码
		theV2ReqParam.SetParam(145, szWtjg); // 委托价格
		theV2ReqParam.SetParam(144, szWtsl); // 委托数量
		theV2ReqParam.SetParam(130, nMmflag); // 买卖标志
		theV2ReqParam.SetParam(133, nJydw); // 交易单位
		theV2ReqParam.SetParam(166, nWtfs); // 委托方式
		// The coupon field is set only for a non-empty coupon number.
		if (nZkqNumber != null && !nZkqNumber.isEmpty()) {
			theV2ReqParam.SetParam(1227, nZkqNumber); // 折扣券
		}

		//拓展参数
		if(nParam != null && !nParam.isEmpty())
		{
			try {
				JSONObject object = new JSONObject(nParam);
				if(object != null && object.length() > 0)
				{
					// Each key/value pair of the extra JSON becomes a field. Every "F" is stripped
					// from the key, so "F1227" becomes "1227", and the key is set as a string.
					Iterator<?> it = object.keys();
					while (it.hasNext()) {    // 遍历JSONObject当中的数据
						String key = it.next().toString();
						String value = object.optString(key);
						if(key != null && key.contains("F"))
						{
							key = key.replace("F","");
						}
						theV2ReqParam.SetParam(key,value);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Returns SendReq's result; the earlier exits return -1.
		nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 202, "gpwt_202", theV2ReqParam);
		return nRet;
	}




	/**
	 * 可申购数委托计算
	 * @param szCode        证券代码
	 * @param szKyzj        可用资金
	 * @param szNow        现价
	 * @param nMmbz        0买入 1卖出
	 * @param nWtfs        委托方式
	 * @param nTbbz        投保1 否则0
	 * @return
	 */
	public int ReqGzhgJskms110( String szCode, String szKyzj,String szNow,int nMmbz,int nWtfs ,int nTbbz) {
		return ReqGzhgJskms110(szCode, szKyzj, szNow, nMmbz, nWtfs ,nTbbz,0);
	}
	/**
	 * 可申购数委托计算
	 * @param szCode        证券代码
	 * @param szKyzj        可用资金
	 * @param szNow        现价
	 * @param nMmbz        0买入 1卖出
	 * @param nWtfs        委托方式
	 * @param nTbbz        投保1 否则0
	 * @param gdInfoFlag        股东信息标志, 0为默认
	 * @return
	 */
	public int ReqGzhgJskms110( String szCode, String szKyzj,String szNow,int nMmbz,int nWtfs ,int nTbbz,int gdInfoFlag) {
		// Stays -1 when there is no user or the parameter builder returns null.
		int nRet = -1;

		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			tdxV2ReqParam theV2ReqParam = null;
			if (gdInfoFlag == 0) {
				theV2ReqParam = CreateFixInfoReqParam();
			}else {
				theV2ReqParam = CreateFixInfoReqParam(gdInfoFlag);
			}
			if (null != theV2ReqParam) {
				theV2ReqParam.SetParam(130,nMmbz);
				theV2ReqParam.SetParam(166,nWtfs);
				// 514 is the insurance flag, 301 the available funds and 949 the current price, as
				// the javadoc parameters describe.
				theV2ReqParam.SetParam(514,nTbbz);
				theV2ReqParam.SetParam(140,szCode);
				theV2ReqParam.SetParam(301,szKyzj);
				theV2ReqParam.SetParam(949,szNow);
				nRet = tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, 110, "jskms_110", theV2ReqParam);
			}

		}
		return nRet;
	}
	/**
	 *获得可选融资类型
	 * @param index 序号
	 */
	public tdxRzrq GetCurBuyTdxRzrq(int index)
	{
		// No bounds check; the buy list has entries at indexes 0 and 1 only.
		tdxRzrq theRzrq = mRzrqBuyList.get(index);
		return  theRzrq;
	}
	/**
	 *获得可选融券类型
	 * @param index 序号
	 */
	public tdxRzrq GetCurSellTdxRzrq(int index)
	{
		// No bounds check; the sell list has entries at indexes 0 and 1 only.
		tdxRzrq theRzrq = mRzrqSellList.get(index);
		return  theRzrq;
	}
}
