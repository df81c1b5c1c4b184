package com.syvitix.tdxJyInfo;

import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;

/**
 * The trade state of the app: the quote methods and the current trade session, set by the login
 * answer (tdxJyTCFullReq).
 */
public class tdxJyInfo
{
	public static tdxJyInfo mTdxJyInfoMan = new tdxJyInfo();

	private tdxBjfsMan mBjfsMan = new tdxBjfsMan();
	private tdxV2JyUserInfo mCurJyUserInfo = null;

	public tdxBjfsMan GetBjfsMan()
	{
		return mBjfsMan;
	}

	/**
	 * Null when no session is logged in.
	 */
	public tdxV2JyUserInfo GetCurJyUserInfo()
	{
		return mCurJyUserInfo;
	}

	public void SetCurJyUserInfo(tdxV2JyUserInfo theUserInfo)
	{
		mCurJyUserInfo = theUserInfo;
	}

	public String GetCurJyTypeName()
	{
		return "普通交易";
	}

	/**
	 * The broker id of the current session, "" when none.
	 */
	public String GetCurQsID()
	{
		return mCurJyUserInfo == null ? "" : String.valueOf(mCurJyUserInfo.mQsid);
	}
}
