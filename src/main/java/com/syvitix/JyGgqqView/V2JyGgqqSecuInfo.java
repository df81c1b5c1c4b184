package com.syvitix.JyGgqqView;

import com.syvitix.tdxJniBridge.JIXCommon;

/**
 * An option contract (or a covered position: secu_code is then the underlying's code) as a row
 * of the options answers gives it, by key name.
 */
public class V2JyGgqqSecuInfo
{
	private String mSecu_code;
	private String mSecu_name;
	private String mExchange_id;			//1 上交所(行情市场8), 其余深交所(9)
	private String mExpire_date;			//yyyymmdd
	private String mProduct_id;				//标的代码
	private String mSecu_unit;				//合约单位
	private String mEnable_position;		//可用数量

	/**
	 * The row the answer's cursor is on.
	 */
	V2JyGgqqSecuInfo(JIXCommon theJIXComm)
	{
		mSecu_code = theJIXComm.GetItemValueFromKey("secu_code");
		mSecu_name = theJIXComm.GetItemValueFromKey("secu_name");
		mExchange_id = theJIXComm.GetItemValueFromKey("exchange_id");
		mExpire_date = theJIXComm.GetItemValueFromKey("expire_date");
		mProduct_id = theJIXComm.GetItemValueFromKey("product_id");
		mSecu_unit = theJIXComm.GetItemValueFromKey("secu_unit");
		mEnable_position = theJIXComm.GetItemValueFromKey("enable_position");
	}

	public String getSecu_code()
	{
		return mSecu_code;
	}

	public String getSecu_name()
	{
		return mSecu_name;
	}

	public String getExchange_id()
	{
		return mExchange_id;
	}

	public String getExpire_date()
	{
		return mExpire_date;
	}

	public String getProduct_id()
	{
		return mProduct_id;
	}

	public String getSecu_unit()
	{
		return mSecu_unit;
	}

	public String getEnable_position()
	{
		return mEnable_position;
	}
}
