package com.syvitix.ViewV2;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitix.AndroidCore.UIDialogBase;

import java.util.HashMap;

/**
 * Sets the security stacked on a chart (szType: the chart's type, as the engine names it): its
 * code, kept for the charts of that type (GetDjZq; "" none). Closing tells the listener.
 */
public class UISetPzDjViewV2 extends UIDialogBase
{
	public interface OnDialogCloseListener
	{
		void OnDialogClose(String szType);
	}

	private static HashMap<String, String> mDjZqMap = new HashMap<String, String>();

	private String mszType;
	private EditText mEditCode;
	private OnDialogCloseListener mOnDialogCloseListener;

	/**
	 * @param bHp opened from the landscape page (the form is the same)
	 */
	public UISetPzDjViewV2(Context context, String szType, boolean bHp)
	{
		super(context);
		mszType = szType == null ? "" : szType;
	}

	public static String GetDjZq(String szType)
	{
		String szCode = mDjZqMap.get(szType);
		return szCode == null ? "" : szCode;
	}

	public void ShowDialog(Context context)
	{
		mContext = context;
		mEditCode = new EditText(context);
		mEditCode.setSingleLine(true);
		mEditCode.setHint("证券代码");
		mEditCode.setText(GetDjZq(mszType));
		SetShowView(mEditCode);
		SetMsgDialogInfo(null, 0, "叠加品种", null, "确定", "取消");
		ShowDialog();
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (mOnDialogCloseListener != null)
					mOnDialogCloseListener.OnDialogClose(mszType);
			}
		});
	}

	public void SetOnDialogCloseListener(OnDialogCloseListener l)
	{
		mOnDialogCloseListener = l;
	}

	@Override
	protected void OnBtnClick(int nMsgId)
	{
		if (nMsgId == TDXMSG_MSGDIALOG_PRESSOK)
			mDjZqMap.put(mszType, mEditCode.getText().toString().trim());
		super.OnBtnClick(nMsgId);
	}
}
