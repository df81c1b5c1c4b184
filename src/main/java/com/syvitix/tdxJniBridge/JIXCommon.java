package com.syvitix.tdxJniBridge;

import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxT2EEReuslt;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONObject;

/**
 * A parsed server answer: a return number (0 = OK), a message and rows of fields. The text is
 * the T2EE form of tdxJsonJx with the message added:
 * {"ErrorCode":0,"ErrorInfo":"","Data":[{"F140":"600000","F141":"..."},...]}
 * Numbered fields are held as "F" + id, named ones by their name. Rows are 1-based; the cursor
 * starts on row 1. A missing field reads "".
 */
public class JIXCommon
{
	private tdxT2EEReuslt mResult;
	private String mErrmsg = "";
	private int mCurLine = 1;

	/**
	 * Text that is not in that form gives return number -1 with the text as message.
	 */
	public JIXCommon(String szAnswer)
	{
		mResult = tdxJsonJx.ProecessT2EEResult(szAnswer);
		if (mResult == null)
		{
			mResult = new tdxT2EEReuslt();
			mResult.mErrorCode = -1;
			mErrmsg = szAnswer == null ? "" : szAnswer;
			return;
		}
		try
		{
			mErrmsg = new JSONObject(szAnswer).optString("ErrorInfo", "");
		}
		catch (Exception e)
		{
		}
	}

	public int GetReturnNo()
	{
		return mResult.mErrorCode;
	}

	public String GetErrmsg()
	{
		return mErrmsg;
	}

	public int GetTotalReturn()
	{
		return mResult.mReturnNum;
	}

	public void MoveToFirst()
	{
		mCurLine = 1;
	}

	public void MoveToLine(int nLine)
	{
		mCurLine = nLine;
	}

	public String GetItemValueFromID(int nFieldID)
	{
		return GetItemValueFromKey("F" + nFieldID);
	}

	/**
	 * The field as a number ("1500.00" gives 1500); "" or text gives 0.
	 */
	public int GetItemLongValueFromID(int nFieldID)
	{
		return tdxTransfersDataTypeUtil.GetParseInt(GetItemValueFromID(nFieldID));
	}

	public String GetItemValueFromKey(String szKey)
	{
		return mResult.GetReturnItem(szKey, mCurLine - 1);
	}

	public int GetItemFlagValueFromKey(String szKey)
	{
		return tdxTransfersDataTypeUtil.GetParseInt(GetItemValueFromKey(szKey));
	}
}
