/*
 * Drives the options order screen through the trade server's options functions. Each request
 * carries a send mark so that OnRecTqlData can route its answer: underlyings and expiry dates go
 * out as name lists, contracts and covered positions as V2JyGgqqSecuInfo lists, and other answers
 * go to the view. Every trade request goes through SendGgqqReq with a parameter that CreateParam
 * builds from key/value pairs. An order click checks the form, keeps the order in mWtParam and
 * shows a confirmation; onNotify sends it on OK and locks the view, and an error answer to the
 * order unlocks it.
 */
package com.syvitix.JyGgqqView;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The controller of the options order screen (V2JyGgqqWtView). The options functions of the
 * trade server answer by key names: underlyings, their expiry dates, contracts, covered
 * positions, the volumes that can be opened and closed, and the order; the quote of a contract
 * comes from the quote server (reqGgqqHQQuery). An order button asks for confirmation; OK sends
 * the order and locks the buttons until its answer.
 */
public class V2JyGgqqWtController extends V2JyBaseViewCtroller
{
	static final int FUNC_SECUINFO = 9201;						//标的: product_id, product_name
	static final int FUNC_SECUINFO_DATE = 9202;					//到期日: expire_date
	static final int FUNC_SECUINFO_TYPE = 9203;					//合约(按标的和月份或按代码)
	static final int FUNC_BEIDUI = 9204;						//备兑持仓: secu_code, enable_position
	static final int FUNC_CALCULATE = 9205;						//可开可平数量
	static final int FUNC_INSERT = 9206;						//委托: order_id

	/**
	 * REQ_SECUINFO_DATE_TYPE and REQ_CURSECUINFO both ask FUNC_SECUINFO_TYPE, so only these marks
	 * tell their answers apart.
	 */
	private static final String REQ_SECUINFO = "REQ_GGQQ_SECUINFO";
	private static final String REQ_SECUINFO_DATE = "REQ_GGQQ_SECUINFO_DATE";
	private static final String REQ_SECUINFO_DATE_TYPE = "REQ_GGQQ_SECUINFO_DATE_TYPE";
	private static final String REQ_CURSECUINFO = "REQ_GGQQ_CURSECUINFO";
	private static final String REQ_BEIDUI = "REQ_GGQQ_BEIDUI";
	private static final String REQ_CALCULATE = "REQ_GGQQ_CALCULATE";
	private static final String REQ_INSERT = "REQ_GGQQ_INSERT";

	public interface OnGetBeiduiInfoListener
	{
		void onGetSecuInfo(ArrayList<V2JyGgqqSecuInfo> beiduiInfoList);
	}

	public interface OnGetSecuInfoListener
	{
		void onGetSecuInfo(ArrayList<String> objNames);
	}

	public interface OnGetZdtPriceListener
	{
		void getZdtPriceListener(String szJsArr);
	}

	/**
	 * A listener left null means its answers are dropped: the underlyings, the covered positions
	 * or the options quote.
	 */
	private OnGetBeiduiInfoListener mBeiduiInfoListener = null;
	private OnGetSecuInfoListener mSecuInfoListener = null;
	private OnGetZdtPriceListener mZdtPriceListener = null;
	private tdxV2ReqParam mWtParam = null;						//待确认的委托

	public V2JyGgqqWtController(Context context)
	{
		super(context);
	}

	public void setOnOnGetBeiduiInfoListener(OnGetBeiduiInfoListener l)
	{
		mBeiduiInfoListener = l;
	}

	public void setOnOnGetSecuInfoListener(OnGetSecuInfoListener l)
	{
		mSecuInfoListener = l;
	}

	public void setOnGetZdtPriceListener(OnGetZdtPriceListener l)
	{
		mZdtPriceListener = l;
	}

	/**
	 * Returns -1 after a toast when no trade user is logged in or the parameter is null, which
	 * CreateParam gives when CreateFixInfoReqParam does. Otherwise it returns SendReq's result,
	 * and onNotify counts a value above 0 as sent.
	 */
	private int SendGgqqReq(int nFuncNo, String szSendMark, tdxV2ReqParam theParam)
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null || theParam == null)
		{
			mV2JyView.ToastTs("请先登录交易账户");
			return -1;
		}
		return tdxJyTCFullReq.SendReq(this, theV2JyUserInfo.mstrSessionName, nFuncNo, szSendMark, theParam);
	}

	/**
	 * Takes alternating key and value arguments; a trailing key without a value is ignored, so
	 * ("a", "1", "b") sets only a=1.
	 */
	private tdxV2ReqParam CreateParam(String... szKeyValues)
	{
		tdxV2ReqParam theParam = CreateFixInfoReqParam();
		for (int i = 0; theParam != null && i + 1 < szKeyValues.length; i += 2)
		{
			theParam.SetParam(szKeyValues[i], szKeyValues[i + 1]);
		}
		return theParam;
	}

	public void req_secu_info()
	{
		SendGgqqReq(FUNC_SECUINFO, REQ_SECUINFO, CreateParam());
	}

	public void reqSecu_Info_Date(String szProductId)
	{
		SendGgqqReq(FUNC_SECUINFO_DATE, REQ_SECUINFO_DATE, CreateParam("product_id", szProductId));
	}

	/**
	 * The contracts of an underlying that expire in the month of szDate (yyyymmdd).
	 */
	public void reqSecu_Info_Type(String szProductId, String szDate)
	{
		SendGgqqReq(FUNC_SECUINFO_TYPE, REQ_SECUINFO_DATE_TYPE, CreateParam("product_id", szProductId, "expire_date", szDate));
	}

	public void reqCurSecu_Info(String szSecuCode)
	{
		SendGgqqReq(FUNC_SECUINFO_TYPE, REQ_CURSECUINFO, CreateParam("secu_code", szSecuCode));
	}

	public void reqBeiduiInfo()
	{
		SendGgqqReq(FUNC_BEIDUI, REQ_BEIDUI, CreateParam());
	}

	/**
	 * The volumes of the contract at the buy price shown.
	 */
	public void reqCalculate(V2JyGgqqSecuInfo theSecuInfo)
	{
		if (theSecuInfo != null)
		{
			// The price is the buy price the view shows under INFO_MRJ.
			SendGgqqReq(FUNC_CALCULATE, REQ_CALCULATE, CreateParam("secu_code", theSecuInfo.getSecu_code(), "exchange_id",
					theSecuInfo.getExchange_id(), "order_price", mV2JyView.GetJavaViewInfo(V2JyGgqqWtView.INFO_MRJ)));
		}
	}

	/**
	 * The options quote of the contract; the answer's JSON array goes to the ZdtPrice listener.
	 */
	public void reqGgqqHQQuery(String szSecuCode, int nSetcode)
	{
		JSONObject theParam = new JSONObject();
		try
		{
			// A failing put is swallowed, and the request is still sent with whatever fields were
			// set.
			theParam.put("Code", szSecuCode).put("Setcode", nSetcode);
		}
		catch (Exception e)
		{
		}
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq("reqGgqqHQQuery", theParam.toString(), new ITdxHqRecCallBack()
		{
			@Override
			public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
			{
				// Error answers and the exception() callback reach no one; the listener gets the
				// raw JSON text.
				if (nErrFlag == 0 && mZdtPriceListener != null)
				{
					mZdtPriceListener.getZdtPriceListener(szJsonResult);
				}
			}

			@Override
			public void exception(int nErrCode, String szErrMsg)
			{
			}
		});
	}

	/**
	 * An order button: 买开, 卖平, 卖开, 买平. Checks the form and asks for confirmation; a buy
	 * takes the buy price of "buy/sell", a sell the sell price.
	 */
	@Override
	public void onViewClick(View v)
	{
		super.onViewClick(v);
		int nId = v.getId();
		// The four order buttons need ids from ID_BUYKAI through ID_BUYPING; any other click only
		// reaches super.
		if (nId < V2JyGgqqWtView.ID_BUYKAI || nId > V2JyGgqqWtView.ID_BUYPING)
		{
			return;
		}
		V2JyGgqqWtView theView = (V2JyGgqqWtView) mV2JyView;
		V2JyGgqqSecuInfo theSecuInfo = theView.getCurSecuInfo();
		// ID_BUYKAI is buy and open, ID_SELLKAI is sell and open, ID_BUYPING is buy and close, and
		// the remaining id in the range is sell and close.
		boolean bBuy = nId == V2JyGgqqWtView.ID_BUYKAI || nId == V2JyGgqqWtView.ID_BUYPING;
		boolean bOpen = nId == V2JyGgqqWtView.ID_BUYKAI || nId == V2JyGgqqWtView.ID_SELLKAI;
		String szWtsl = theView.GetJavaViewInfo(V2JyGgqqWtView.INFO_WTSL);
		String szOrderType = theView.GetJavaViewInfo(V2JyGgqqWtView.INFO_ORDER_TYPE);
		String szWtjg = "";
		// Only order type "0" carries a price; every other type sends an empty order_price and
		// skips the price check.
		if ("0".equals(szOrderType))
		{
			String[] szPrices = theView.GetJavaViewInfo(V2JyGgqqWtView.INFO_WTJG).split("/");
			// For "1.23/1.25" a buy takes 1.23 and a sell takes 1.25; for a lone "1.23" both take
			// 1.23.
			szWtjg = szPrices[bBuy || szPrices.length < 2 ? 0 : 1].trim();
		}
		String szError = null;
		// The checks run in order, and only the first failure is shown: contract, then a volume
		// above 0, then a price above 0.
		if (theSecuInfo == null)
		{
			szError = "请选择合约";
		}
		else if (tdxTransfersDataTypeUtil.GetParseInt(szWtsl) <= 0)
		{
			szError = "请输入委托数量";
		}
		else if ("0".equals(szOrderType) && tdxTransfersDataTypeUtil.GetParseDouble(szWtjg) <= 0)
		{
			szError = "请输入委托价格";
		}
		if (szError != null)
		{
			mV2JyView.ToastTs(szError);
			return;
		}
		String szCovered = theView.getIsBeidui() ? "1" : "0";
		// entrust_bs is "0" for buy and "1" for sell; entrust_oc is "O" for open and "C" for
		// close. A later click replaces the pending order before it is confirmed.
		mWtParam = CreateParam("secu_code", theSecuInfo.getSecu_code(), "exchange_id", theSecuInfo.getExchange_id(),
				"entrust_bs", bBuy ? "0" : "1", "entrust_oc", bOpen ? "O" : "C", "covered_flag", szCovered,
				"order_type", szOrderType, "order_prop", theView.GetJavaViewInfo(V2JyGgqqWtView.INFO_ORDER_PROP),
				"order_price", szWtjg, "order_volume", szWtsl);
		String szCont = "操作类别：\r\r" + ((Button) v).getText() + ("1".equals(szCovered) ? "(备兑)" : "") + "\r\n\r\n"
				+ "合约：\r\r" + theSecuInfo.getSecu_name() + "  " + theSecuInfo.getSecu_code() + "\r\n\r\n"
				+ "委托方式：\r\r" + theView.GetJavaViewInfo(V2JyGgqqWtView.INFO_WTLX) + "\r\n\r\n"
				+ ("0".equals(szOrderType) ? "委托价格：\r\r" + szWtjg + "\r\n\r\n" : "")
				+ "委托数量：\r\r" + szWtsl + "张\r\n";
		mV2JyView.ShowViewEditDialog("请确认以下信息", szCont, "取消", "确认");
	}

	/**
	 * OK on the confirmation sends the order.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam theParam)
	{
		if (nMsgID == V2JyBaseView.TDXMSG_DIALGO_CLICK && theParam != null && mWtParam != null
				&& String.valueOf(V2JyBaseView.DLG_WTQR).equals(theParam.getParamByNo(0)))
		{
			tdxV2ReqParam theWtParam = mWtParam;
			// The pending order is cleared before OK is checked, so Cancel discards it and a
			// repeated notify cannot send it twice.
			mWtParam = null;
			// Only a second parameter of "1" sends the order, and the buttons lock only when
			// SendReq returned above 0, so a failed send leaves them usable.
			if ("1".equals(theParam.getParamByNo(1)) && SendGgqqReq(FUNC_INSERT, REQ_INSERT, theWtParam) > 0)
			{
				((V2JyGgqqWtView) mV2JyView).setLock(true);
			}
		}
		return super.onNotify(nMsgID, theParam);
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
			String szSendMark, JIXCommon theJIXComm)
	{
		V2JyGgqqWtView theView = (V2JyGgqqWtView) mV2JyView;
		// A transport error shows szResult and a server refusal shows its errmsg; only a failed
		// order releases the lock taken in onNotify.
		if (nErrFlag != 0 || theJIXComm.GetReturnNo() != 0)
		{
			if (REQ_INSERT.equals(szSendMark))
			{
				theView.setLock(false);
			}
			theView.BtnWtSubmitBack(szSendMark, nErrFlag != 0 ? szResult : theJIXComm.GetErrmsg());
			return;
		}
		ArrayList<String> nameList = new ArrayList<String>();
		ArrayList<V2JyGgqqSecuInfo> secuList = new ArrayList<V2JyGgqqSecuInfo>();
		// Answer rows run from 1 through GetTotalReturn inclusive, and MoveToLine selects each row
		// before its fields are read.
		for (int i = 1; i <= theJIXComm.GetTotalReturn(); i++)
		{
			theJIXComm.MoveToLine(i);
			if (REQ_SECUINFO.equals(szSendMark))
			{
				// Each underlying is shown as "name(id)".
				nameList.add(theJIXComm.GetItemValueFromKey("product_name") + "(" + theJIXComm.GetItemValueFromKey("product_id") + ")");
			}
			else if (REQ_SECUINFO_DATE.equals(szSendMark))
			{
				nameList.add(theJIXComm.GetItemValueFromKey("expire_date"));
			}
			else
			{
				// Every mark besides the underlying and date requests builds contract records,
				// including REQ_CALCULATE and REQ_INSERT, whose lists are not used.
				secuList.add(new V2JyGgqqSecuInfo(theJIXComm));
			}
		}
		switch (szSendMark)
		{
		case REQ_SECUINFO:
			if (mSecuInfoListener != null && !nameList.isEmpty())
			{
				mSecuInfoListener.onGetSecuInfo(nameList);
			}
			break;
		case REQ_SECUINFO_DATE:
			// An answer with no dates reaches the view as null rather than an empty list.
			theView.setDateList(nameList.isEmpty() ? null : nameList);
			break;
		case REQ_SECUINFO_DATE_TYPE:
		case REQ_CURSECUINFO:
			theView.setSecuInfoList(secuList, szSendMark);
			break;
		case REQ_BEIDUI:
			if (mBeiduiInfoListener != null)
			{
				mBeiduiInfoListener.onGetSecuInfo(secuList);
			}
			break;
		// REQ_CALCULATE and REQ_INSERT land here, and the view reads the whole answer under their
		// mark.
		default:
			theView.SetViewInfo(szSendMark, theJIXComm);
			break;
		}
	}
}
