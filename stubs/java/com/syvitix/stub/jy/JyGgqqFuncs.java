/*
 * Stand-in for the stock-options functions of the trade server (see JyServer) and the options
 * account of the logged-in user: its cash, trade and fund passwords, the contracts of each
 * underlying, the underlying shares held for covered calls and the contract positions. Loaded
 * from stubs/data/jy/options.json; the orders change it. Requests and answers carry key names:
 * 9201 underlyings, 9202 expiry dates, 9203 contracts, 9204 covered positions, 9205 volumes,
 * 9206 order, 9207 password change, 9208 positions (position_query), 9209 quotes (txbj).
 */
package com.syvitix.stub.jy;

import com.syvitix.stub.jy.JyServer.JyAns;
import com.syvitix.stub.jy.JyServer.JyFunc;
import com.syvitix.stub.jy.JyServer.JyReq;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class JyGgqqFuncs
{
	public static JyGgqqFuncs mInstance;		//the options account of the server

	public double mCash;
	public String mstrJymm;						//交易密码
	public String mstrZjmm;						//资金密码
	public ArrayList<JSONObject> mProductList = new ArrayList<JSONObject>();
	public ArrayList<Contract> mContractList = new ArrayList<Contract>();
	public ArrayList<Covered> mCoveredList = new ArrayList<Covered>();
	public ArrayList<Order> mOrderList = new ArrayList<Order>();

	public static class Contract
	{
		public JSONObject mInfo;				//secu_code, secu_name, product_id, expire_date, strike, close, price, unit
		public int[] mQty = new int[3];			//持仓: 0 权利仓, 1 义务仓, 2 备兑仓
		public double[] mCost = new double[3];	//成本价
	}

	/**
	 * Underlying shares held for covered calls.
	 */
	public static class Covered
	{
		public String mstrCode;
		public String mstrName;
		public int mAvail;
	}

	public static class Order
	{
		public String mstrOrderId;
		public String mstrCode;
		public boolean mbBuy;
		public boolean mbOpen;
		public boolean mbCovered;
		public double mPrice;
		public int mVolume;
	}

	public static void Register(JyServer theServer)
	{
		mInstance = new JyGgqqFuncs("stubs/data/jy", "options.json");
		JyFunc theFunc = new JyFunc()
		{
			@Override
			public void Do(JyReq theReq, JyAns theAns)
			{
				mInstance.Answer(theReq, theAns);
			}
		};
		for (int nFuncNo = 9201; nFuncNo <= 9209; nFuncNo++)
		{
			theServer.RegisterFunc(nFuncNo, theFunc);
		}
	}

	private JyGgqqFuncs(String szDataDir, String szName)
	{
		try
		{
			JSONObject jsData = new JSONObject(JyData.ReadFile(szDataDir, szName));
			mCash = jsData.getDouble("cash");
			mstrJymm = jsData.getString("trade_password");
			mstrZjmm = jsData.getString("fund_password");
			JSONArray jsArr = jsData.getJSONArray("products");
			for (int i = 0; i < jsArr.length(); i++)
			{
				mProductList.add(jsArr.getJSONObject(i));
			}
			jsArr = jsData.getJSONArray("contracts");
			for (int i = 0; i < jsArr.length(); i++)
			{
				Contract theContract = new Contract();
				theContract.mInfo = jsArr.getJSONObject(i);
				mContractList.add(theContract);
			}
			jsArr = jsData.getJSONArray("covered");
			for (int i = 0; i < jsArr.length(); i++)
			{
				Covered theCovered = new Covered();
				theCovered.mstrCode = jsArr.getJSONObject(i).getString("secu_code");
				theCovered.mstrName = jsArr.getJSONObject(i).getString("secu_name");
				theCovered.mAvail = jsArr.getJSONObject(i).getInt("enable_position");
				mCoveredList.add(theCovered);
			}
			jsArr = jsData.getJSONArray("positions");
			for (int i = 0; i < jsArr.length(); i++)
			{
				JSONObject jsPos = jsArr.getJSONObject(i);
				Contract theContract = FindContract(jsPos.getString("secu_code"));
				theContract.mQty[jsPos.getInt("kind")] = jsPos.getInt("qty");
				theContract.mCost[jsPos.getInt("kind")] = jsPos.getDouble("cost");
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("options data in " + szDataDir + "/" + szName + ": " + e, e);
		}
	}

	public Contract FindContract(String szCode)
	{
		for (Contract theContract : mContractList)
		{
			if (theContract.mInfo.optString("secu_code").equals(szCode))
			{
				return theContract;
			}
		}
		return null;
	}

	private JSONObject FindProduct(String szProductId)
	{
		for (JSONObject jsProduct : mProductList)
		{
			if (jsProduct.optString("product_id").equals(szProductId))
			{
				return jsProduct;
			}
		}
		return null;
	}

	private Covered FindCovered(Contract theContract)
	{
		for (Covered theCovered : mCoveredList)
		{
			if (theCovered.mstrCode.equals(theContract.mInfo.optString("product_id")))
			{
				return theCovered;
			}
		}
		return null;
	}

	public static boolean IsCall(Contract theContract)
	{
		return theContract.mInfo.optString("secu_name").contains("购");
	}

	/**
	 * The margin of one short contract: unit x (close + max(12% of the underlying's close less
	 * the amount out of the money, 7% of it)).
	 */
	public double GetMargin(Contract theContract)
	{
		double fS = FindProduct(theContract.mInfo.optString("product_id")).optDouble("close");
		double fK = theContract.mInfo.optDouble("strike");
		double fOtm = Math.max(IsCall(theContract) ? fK - fS : fS - fK, 0);
		return theContract.mInfo.optInt("unit") * (theContract.mInfo.optDouble("close") + Math.max(0.12 * fS - fOtm, 0.07 * fS));
	}

	private void Answer(JyReq theReq, JyAns theAns)
	{
		Contract theContract = FindContract(theReq.Get("secu_code"));
		if (theContract == null && (theReq.mFuncNo == 9205 || theReq.mFuncNo == 9206
				|| (theReq.mFuncNo == 9203 && !theReq.Get("secu_code").isEmpty())))
		{
			theAns.Error("合约代码" + theReq.Get("secu_code") + "不存在");
			return;
		}
		switch (theReq.mFuncNo)
		{
		case 9201:
			for (JSONObject jsProduct : mProductList)
			{
				theAns.NewRow().Set("product_id", jsProduct.optString("product_id")).Set("product_name",
						jsProduct.optString("product_name")).Set("exchange_id", jsProduct.optString("exchange_id"));
			}
			break;
		case 9202:
			TreeSet<String> dates = new TreeSet<String>();
			for (Contract c : mContractList)
			{
				if (c.mInfo.optString("product_id").equals(theReq.Get("product_id")))
				{
					dates.add(c.mInfo.optString("expire_date"));
				}
			}
			for (String szDate : dates)
			{
				theAns.NewRow().Set("expire_date", szDate);
			}
			break;
		case 9203:
			for (Contract c : mContractList)
			{
				if (c == theContract || (theContract == null && IsOf(c, theReq)))
				{
					JSONObject jsProduct = FindProduct(c.mInfo.optString("product_id"));
					theAns.NewRow().Set("secu_code", c.mInfo.optString("secu_code")).Set("secu_name", c.mInfo.optString("secu_name"))
							.Set("exchange_id", jsProduct.optString("exchange_id")).Set("expire_date", c.mInfo.optString("expire_date"))
							.Set("product_id", c.mInfo.optString("product_id")).Set("secu_unit", c.mInfo.optInt("unit"))
							.Set("exercise_price", c.mInfo.optString("strike"));
				}
			}
			break;
		case 9204:
			for (Covered theCovered : mCoveredList)
			{
				theAns.NewRow().Set("secu_code", theCovered.mstrCode).Set("secu_name", theCovered.mstrName)
						.Set("enable_position", theCovered.mAvail);
			}
			break;
		case 9205:
			Calculate(theContract, theReq, theAns);
			break;
		case 9206:
			Insert(theContract, theReq, theAns);
			break;
		case 9207:
			ChangePassword(theReq, theAns);
			break;
		case 9208:
			for (Contract c : mContractList)
			{
				int nUnit = c.mInfo.optInt("unit");
				for (int k = 0; k < 3; k++)
				{
					if (c.mQty[k] > 0)
					{
						double fLast = c.mInfo.optDouble("price");
						theAns.NewRow().Set("secu_name", c.mInfo.optString("secu_name")).Set("secu_code", c.mInfo.optString("secu_code"))
								.Set("enable_position", c.mQty[k]).Set("current_position", c.mQty[k])
								.Set("market_value", JyData.Format(fLast * nUnit * c.mQty[k]))
								.Set("current_cost", String.format(Locale.US, "%.4f", c.mCost[k]))
								.Set("current_profit", JyData.Format((fLast - c.mCost[k]) * nUnit * c.mQty[k] * (k == 0 ? 1 : -1)))
								.Set("current_margin", JyData.Format(k == 1 ? GetMargin(c) * c.mQty[k] : 0));
					}
				}
			}
			break;
		case 9209:
			// the contracts of the underlying and month asked (all when none): 1 name, 2 last, 3 strike, 4 close, 5 change
			for (Contract c : mContractList)
			{
				if (theReq.Get("product_id").isEmpty() || IsOf(c, theReq))
				{
					theAns.NewRow().Set("secu_name", c.mInfo.optString("secu_name")).Set("secu_code", c.mInfo.optString("secu_code"))
							.Set("1", c.mInfo.optString("secu_name")).Set("2", c.mInfo.optString("price"))
							.Set("3", c.mInfo.optString("strike")).Set("4", c.mInfo.optString("close")).Set("5", String.format(Locale.US,
									"%.4f", c.mInfo.optDouble("price") - c.mInfo.optDouble("close")));
				}
			}
			break;
		}
	}

	/**
	 * Whether the contract is of the request's underlying (product_id) and month (of expire_date).
	 */
	private static boolean IsOf(Contract theContract, JyReq theReq)
	{
		String szDate = theReq.Get("expire_date");
		return theContract.mInfo.optString("product_id").equals(theReq.Get("product_id")) && szDate.length() >= 6
				&& theContract.mInfo.optString("expire_date").startsWith(szDate.substring(0, 6));
	}

	/**
	 * What can be opened and closed: buy with the cash at order_price (the last price when
	 * none), sell with the cash as margin, covered with the underlying held; closes are the
	 * positions.
	 */
	private void Calculate(Contract theContract, JyReq theReq, JyAns theAns)
	{
		int nUnit = theContract.mInfo.optInt("unit");
		double fPrice = GetPrice(theContract, theReq);
		Covered theCovered = FindCovered(theContract);
		int nCovered = theCovered == null || !IsCall(theContract) ? 0 : theCovered.mAvail / nUnit;
		theAns.NewRow().Set("buy_open_volume", (int) (mCash / (fPrice * nUnit))).Set("sell_open_volume", (int) (mCash / GetMargin(theContract)))
				.Set("covered_open_volume", nCovered).Set("sell_close_volume", theContract.mQty[0])
				.Set("buy_close_volume", theContract.mQty[1]).Set("covered_close_volume", theContract.mQty[2]);
	}

	/**
	 * order_price when a limit order (order_type 0) gives one, else the last price.
	 */
	private static double GetPrice(Contract theContract, JyReq theReq)
	{
		double fPrice = 0;
		try
		{
			fPrice = Double.parseDouble(theReq.Get("order_price"));
		}
		catch (NumberFormatException e)
		{
		}
		boolean bLimit = theReq.Get("order_type").isEmpty() || "0".equals(theReq.Get("order_type"));
		return bLimit && fPrice > 0 ? fPrice : theContract.mInfo.optDouble("price");
	}

	/**
	 * entrust_bs 0 buy / 1 sell, entrust_oc O open / C close, covered_flag 1 covered, order_type
	 * (0 limit at order_price, else market at the last price), order_volume → order_id. A buy
	 * pays the premium, a sell gets it; an uncovered short holds its margin, a covered one the
	 * underlying.
	 */
	private void Insert(Contract theContract, JyReq theReq, JyAns theAns)
	{
		Order theOrder = new Order();
		theOrder.mstrCode = theContract.mInfo.optString("secu_code");
		theOrder.mbBuy = "0".equals(theReq.Get("entrust_bs"));
		theOrder.mbOpen = "O".equals(theReq.Get("entrust_oc"));
		theOrder.mbCovered = "1".equals(theReq.Get("covered_flag"));
		try
		{
			theOrder.mVolume = Integer.parseInt(theReq.Get("order_volume"));
		}
		catch (NumberFormatException e)
		{
		}
		theOrder.mPrice = GetPrice(theContract, theReq);
		int nUnit = theContract.mInfo.optInt("unit");
		double fPremium = theOrder.mPrice * nUnit * theOrder.mVolume;
		double fMargin = GetMargin(theContract) * theOrder.mVolume;
		Covered theCovered = FindCovered(theContract);
		int nKind = theOrder.mbCovered ? 2 : theOrder.mbBuy == theOrder.mbOpen ? 0 : 1;
		String szError = null;
		if (theOrder.mVolume <= 0)
		{
			szError = "委托数量错误";
		}
		else if (theOrder.mbCovered && theOrder.mbBuy == theOrder.mbOpen)
		{
			szError = "备兑只能卖出开仓或买入平仓";
		}
		else if (theOrder.mbCovered && theOrder.mbOpen && (!IsCall(theContract) || theCovered == null
				|| theCovered.mAvail < theOrder.mVolume * nUnit))
		{
			szError = IsCall(theContract) ? "备兑证券可用数量不足" : "备兑开仓只能卖出认购期权";
		}
		else if (!theOrder.mbOpen && theOrder.mVolume > theContract.mQty[nKind])
		{
			szError = "可平仓数量不足";
		}
		else if (theOrder.mbOpen && !theOrder.mbCovered && (theOrder.mbBuy ? fPremium : fMargin) > mCash + 0.0001)
		{
			szError = theOrder.mbBuy ? "可用资金不足" : "可用保证金不足";
		}
		if (szError != null)
		{
			theAns.Error(szError);
			return;
		}
		int nSign = theOrder.mbOpen ? 1 : -1;
		if (theOrder.mbOpen)
		{
			theContract.mCost[nKind] = (theContract.mCost[nKind] * theContract.mQty[nKind] + fPremium / nUnit)
					/ (theContract.mQty[nKind] + theOrder.mVolume);
		}
		theContract.mQty[nKind] += nSign * theOrder.mVolume;
		if (nKind == 2)
		{
			theCovered.mAvail -= nSign * theOrder.mVolume * nUnit;
		}
		else if (nKind == 1)
		{
			mCash -= nSign * fMargin;
		}
		mCash = Math.round((mCash + (theOrder.mbBuy ? -fPremium : fPremium)) * 100) / 100.0;
		theOrder.mstrOrderId = String.format(Locale.US, "Q%06d", mOrderList.size() + 1);
		mOrderList.add(theOrder);
		theAns.NewRow().Set("order_id", theOrder.mstrOrderId);
	}

	/**
	 * password_type 1 trade / 2 fund, old_password, new_password.
	 */
	private void ChangePassword(JyReq theReq, JyAns theAns)
	{
		boolean bJymm = !"2".equals(theReq.Get("password_type"));
		String szType = bJymm ? "交易" : "资金";
		if (!theReq.Get("old_password").equals(bJymm ? mstrJymm : mstrZjmm))
		{
			theAns.Error("原" + szType + "密码错误");
			return;
		}
		if (theReq.Get("new_password").isEmpty())
		{
			theAns.Error("新密码不能为空");
			return;
		}
		if (bJymm)
		{
			mstrJymm = theReq.Get("new_password");
		}
		else
		{
			mstrZjmm = theReq.Get("new_password");
		}
		theAns.NewRow().Set("return_info", "期权" + szType + "密码修改成功");
	}
}
