/*
 * Shows a dialog with one radio button per day count, from one to five, and each button's id is
 * its own count. Pressing OK stores the checked id in a static count that GetDrFstDayNum returns,
 * so the choice outlives the dialog. ShowDialog rebuilds the group with the stored count checked.
 * Every dismissal calls the close listener, if one is set, whether or not OK stored a count.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvitix.AndroidCore.UIDialogBase;

/**
 * Sets the number of days the intraday chart shows (one to five, GetDrFstDayNum). Closing
 * tells the listener.
 */
public class UISetDrFstDayViewV2 extends UIDialogBase
{
	public interface OnDialogCloseListener
	{
		void OnDialogClose();
	}

	private static final int MAX_DAYNUM = 5;
	/**
	 * Static, so every instance shares it and it keeps its value between dialogs; it starts at one
	 * day.
	 */
	private static int mDayNum = 1;

	private RadioGroup mDayGroup;
	private OnDialogCloseListener mOnDialogCloseListener;

	/**
	 * @param bHp opened from the landscape page (the form is the same)
	 */
	public UISetDrFstDayViewV2(Context context, boolean bHp)
	{
		super(context);
	}

	public static int GetDrFstDayNum()
	{
		return mDayNum;
	}

	public void ShowDialog(Context context)
	{
		mContext = context;
		mDayGroup = new RadioGroup(context);
		for (int i = 1; i <= MAX_DAYNUM; i++)
		{
			RadioButton theBtn = new RadioButton(context);
			// Because the id is the count itself, check(mDayNum) and getCheckedRadioButtonId map
			// straight to day counts with no lookup, and ids from 1 up stay positive.
			theBtn.setId(i);
			theBtn.setText(i + "日");
			mDayGroup.addView(theBtn);
		}
		mDayGroup.check(mDayNum);
		SetShowView(mDayGroup);
		SetMsgDialogInfo(null, 0, "多日分时", null, "确定", "取消");
		ShowDialog();
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (mOnDialogCloseListener != null)
					mOnDialogCloseListener.OnDialogClose();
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
		// getCheckedRadioButtonId gives -1 when nothing is checked, so the > 0 test keeps the old
		// count. Checking "3日" and pressing OK sets the count to 3, and any other button leaves it
		// as it was.
		if (nMsgId == TDXMSG_MSGDIALOG_PRESSOK && mDayGroup.getCheckedRadioButtonId() > 0)
			mDayNum = mDayGroup.getCheckedRadioButtonId();
		super.OnBtnClick(nMsgId);
	}
}
