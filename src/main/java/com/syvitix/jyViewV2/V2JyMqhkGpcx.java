package com.syvitix.jyViewV2;

/**
 * A held security as the return-shares screen keeps it: code, name and the quantity it can
 * return.
 */
public class V2JyMqhkGpcx
{
	private String mstrGpdm = "";
	private String mstrGpmc = "";
	private String mstrKmsl = "";

	public String getGpdm()
	{
		return mstrGpdm;
	}

	public void setGpdm(String szGpdm)
	{
		mstrGpdm = szGpdm;
	}

	public void setGpmc(String szGpmc)
	{
		mstrGpmc = szGpmc;
	}

	public String getKmsl()
	{
		return mstrKmsl;
	}

	public void setKmsl(String szKmsl)
	{
		mstrKmsl = szKmsl;
	}
}
