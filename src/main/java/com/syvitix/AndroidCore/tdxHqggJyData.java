package com.syvitix.AndroidCore;

import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The trade marks of the detail page's charts, per security: the holding cost line and the buy
 * and sell points (the K-line chart's of all days, the intraday chart's of one day), as the text
 * the charts take. They are loaded from the trade session: the holdings' cost price (1114, field
 * 202) is the cost line, the day's orders (1102) are the points, "date,B|S,price,quantity" for the
 * K-line and "time,B|S,price,quantity" for the day's intraday chart, ";" between them. A row's
 * account class (125: 0 Shenzhen, 1 Shanghai) is the security's setcode.
 */
public class tdxHqggJyData
{
	private static final int FUNC_GFCX = 1114;
	private static final int FUNC_DRWT = 1102;

	private HashMap<String, String> mCccbx = new HashMap<String, String>();
	private HashMap<String, String> mBSTData = new HashMap<String, String>();
	private final tdxTxInterface mReceiver = new tdxTxInterface()
	{
		@Override
		public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
				String szSendMark, JIXCommon theJIXComm)
		{
			if (nErrFlag != 0 || theJIXComm.GetReturnNo() != 0)
				return;
			boolean bGfcx = szSendMark.equals(String.valueOf(FUNC_GFCX));
			(bGfcx ? mCccbx : mBSTData).clear();
			for (int i = 1; i <= theJIXComm.GetTotalReturn(); i++)
			{
				theJIXComm.MoveToLine(i);
				String szKey = theJIXComm.GetItemValueFromID(125) + "," + theJIXComm.GetItemValueFromID(140);
				if (bGfcx)
				{
					mCccbx.put(szKey, theJIXComm.GetItemValueFromID(202));
					continue;
				}
				String szPoint = (theJIXComm.GetItemLongValueFromID(130) == 0 ? "B," : "S,")
						+ theJIXComm.GetItemValueFromID(145) + "," + theJIXComm.GetItemValueFromID(144);
				AddPoint(szKey, theJIXComm.GetItemValueFromID(142) + "," + szPoint);
				AddPoint(szKey + "," + theJIXComm.GetItemValueFromID(142), theJIXComm.GetItemValueFromID(143) + "," + szPoint);
			}
		}
	};

	private void AddPoint(String szKey, String szPoint)
	{
		String szData = mBSTData.get(szKey);
		mBSTData.put(szKey, szData == null ? szPoint : szData + ";" + szPoint);
	}

	public String GetCccbxInfo(String szCode, int nSetcode)
	{
		String szInfo = mCccbx.get(nSetcode + "," + szCode);
		return szInfo == null ? "" : szInfo;
	}

	public String GetFxtJyBSTData(String szCode, int nSetcode)
	{
		String szData = mBSTData.get(nSetcode + "," + szCode);
		return szData == null ? "" : szData;
	}

	/**
	 * The points of one day (yyyymmdd; 0 today).
	 */
	public String GetFstJyBSTData(String szCode, int nSetcode, int nDate)
	{
		String szDate = nDate > 0 ? String.valueOf(nDate) : new SimpleDateFormat("yyyyMMdd").format(new Date());
		String szData = mBSTData.get(nSetcode + "," + szCode + "," + szDate);
		return szData == null ? "" : szData;
	}

	/**
	 * Loads the marks again from the current trade session (bForce: drop what is held first).
	 */
	public void LoadBsDataByWeb(boolean bForce)
	{
		if (bForce)
		{
			mCccbx.clear();
			mBSTData.clear();
		}
		tdxV2JyUserInfo theUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theUserInfo == null)
			return;
		for (int nFunc : new int[] { FUNC_GFCX, FUNC_DRWT })
		{
			tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
			aV2ReqParam.SetParam(121, theUserInfo.mstrZjzh);
			tdxJyTCFullReq.SendReq(mReceiver, theUserInfo.mstrSessionName, nFunc, String.valueOf(nFunc), aV2ReqParam);
		}
	}
}
