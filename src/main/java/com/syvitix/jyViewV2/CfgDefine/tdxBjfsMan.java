package com.syvitix.jyViewV2.CfgDefine;

import java.util.ArrayList;

/**
 * The quote methods (报价方式) an order can use; mBjfsNo is what field 166 carries: 0 is a limit
 * order at the typed price, any other number a market order.
 */
public class tdxBjfsMan
{
	private ArrayList<tdxBjfs> mSzBjfsList = new ArrayList<tdxBjfs>();		//深市
	private ArrayList<tdxBjfs> mShBjfsList = new ArrayList<tdxBjfs>();		//沪市
	private ArrayList<tdxBjfs> mJyAbBjfsList = null;						//178返回的可用方式
	private ArrayList<tdxBjfs> mGgtBjfsList = new ArrayList<tdxBjfs>();		//港股通
	private ArrayList<tdxBjfs> mGgqqShBjfsList = new ArrayList<tdxBjfs>();	//期权,上交所
	private ArrayList<tdxBjfs> mGgqqSzBjfsList = new ArrayList<tdxBjfs>();	//期权,深交所

	public tdxBjfsMan()
	{
		mSzBjfsList.add(new tdxBjfs(0, "限价委托"));
		mSzBjfsList.add(new tdxBjfs(1, "对方最优价格"));
		mSzBjfsList.add(new tdxBjfs(2, "本方最优价格"));
		mSzBjfsList.add(new tdxBjfs(3, "即时成交剩余撤销"));
		mSzBjfsList.add(new tdxBjfs(4, "五档即成剩撤"));
		mSzBjfsList.add(new tdxBjfs(5, "全额成交或撤销"));

		mShBjfsList.add(new tdxBjfs(0, "限价委托"));
		mShBjfsList.add(new tdxBjfs(4, "五档即成剩撤"));
		mShBjfsList.add(new tdxBjfs(6, "五档即成转限价"));

		mGgtBjfsList.add(new tdxBjfs(0, "增强限价盘"));
		mGgtBjfsList.add(new tdxBjfs(1, "竞价限价盘"));

		// Entry 1 is the typed price; the priced methods are all number 0.
		String[] szPriced = {"最新价", "指定价", "对手价", "排队价", "涨跌停价"};
		for (String szDes : szPriced)
		{
			mGgqqShBjfsList.add(new tdxBjfs(0, szDes));
			mGgqqSzBjfsList.add(new tdxBjfs(0, szDes));
		}
		mGgqqShBjfsList.add(new tdxBjfs(7, "市价剩余撤销"));
		mGgqqShBjfsList.add(new tdxBjfs(8, "市价剩余转限价"));
		mGgqqSzBjfsList.add(new tdxBjfs(3, "即时成交剩余撤销"));
		mGgqqSzBjfsList.add(new tdxBjfs(5, "全额成交或撤销"));
	}

	/**
	 * The methods of a market: 1 Shanghai, any other Shenzhen.
	 */
	public ArrayList<tdxBjfs> GetABBjfsByDomain(int nDomain)
	{
		return nDomain == 1 ? mShBjfsList : mSzBjfsList;
	}

	public tdxBjfs GetDefTdxBjfs()
	{
		return mSzBjfsList.get(0);
	}

	/**
	 * The methods of one security from its 178 row: 166 numbers and 194 names, each
	 * comma-separated in the same order ("0,4" and "限价委托,五档即成剩撤").
	 */
	public void setJyAbBjfs(String szWtfs, String szWtfssm)
	{
		mJyAbBjfsList = new ArrayList<tdxBjfs>();
		if (szWtfs == null || szWtfs.isEmpty() || szWtfssm == null)
		{
			return;
		}
		String[] szNos = szWtfs.split(",");
		String[] szDess = szWtfssm.split(",");
		for (int i = 0; i < szNos.length && i < szDess.length; i++)
		{
			try
			{
				mJyAbBjfsList.add(new tdxBjfs(Integer.parseInt(szNos[i].trim()), szDess[i]));
			}
			catch (NumberFormatException e)
			{
			}
		}
	}

	/**
	 * The list of the last setJyAbBjfs, null before it.
	 */
	public ArrayList<tdxBjfs> GetJyAbBjfs()
	{
		return mJyAbBjfsList;
	}

	public ArrayList<tdxBjfs> GetGgtWtfs()
	{
		return mGgtBjfsList;
	}

	/**
	 * The option methods of an exchange: 1 Shanghai, any other Shenzhen.
	 */
	public ArrayList<tdxBjfs> getGgqqBjfsByDomain(int nExchangeId)
	{
		return nExchangeId == 1 ? mGgqqShBjfsList : mGgqqSzBjfsList;
	}

	public tdxBjfs GetDefGgqqTdxBjfs(int nExchangeId)
	{
		return getGgqqBjfsByDomain(nExchangeId).get(0);
	}

	/**
	 * One quote method. mOrder_prop is the order property an option order sends with it.
	 */
	public static class tdxBjfs
	{
		public int mBjfsNo;
		public String mstrBjfsDes;
		public int mOrder_prop = 0;

		public tdxBjfs(int nBjfsNo, String szBjfsDes)
		{
			mBjfsNo = nBjfsNo;
			mstrBjfsDes = szBjfsDes;
		}
	}
}
