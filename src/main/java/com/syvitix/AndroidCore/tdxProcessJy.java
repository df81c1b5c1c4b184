package com.syvitix.AndroidCore;

/**
 * The trade side of the app's state: the phone bound to this device (after a login of the
 * message service).
 */
public class tdxProcessJy
{
	private static tdxProcessJy mInstance;

	private String mszBindPhone = "";
	private String mszBindMac = "";
	private String mszBindTdxId = "";

	public static tdxProcessJy getInstance()
	{
		if (mInstance == null)
			mInstance = new tdxProcessJy();
		return mInstance;
	}

	public void SetPhoneBindInfo(String szPhone, String szMac, String szTdxId)
	{
		mszBindPhone = szPhone;
		mszBindMac = szMac;
		mszBindTdxId = szTdxId;
	}
}
