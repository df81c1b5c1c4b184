/*
 * Builds the AlertDialog only when ShowDialog is called, using the fields stored by
 * SetMsgDialogInfo, so that call must come first. A button appears only when its text is non-null.
 * Pressing either button notifies the owner and then goes through CloseDialog, which dismisses the
 * dialog and exits this view. SetDialogSize has an effect only after ShowDialog has created
 * mDialog.
 */
package com.syvitix.AndroidCore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog: its content is the show view (or a message), with OK and Cancel buttons whose
 * press goes to the owner view's onNotify with the dialog id in slot 0.
 */
public class UIDialogBase extends UIViewBase
{
	public interface OnTdxListViewListener
	{
		void OnListViewClick(int position);
	}

	protected UIViewBase mOwnerView;
	protected int mDialogId = 0;
	protected String mTitle;
	protected String mText;
	protected String mOkText;
	protected String mCancelText;
	/**
	 * A value of 0 means no colour was chosen, and the TextView keeps its default colour.
	 */
	protected int mTextColor = 0;
	protected AlertDialog mDialog;

	public UIDialogBase(Context context)
	{
		super(context);
	}

	public void SetMsgDialogInfo(UIViewBase owner, int nDialogId, String szTitle, String szText,
			String szOk, String szCancel)
	{
		mOwnerView = owner;
		mDialogId = nDialogId;
		mTitle = szTitle;
		mText = szText;
		mOkText = szOk;
		mCancelText = szCancel;
	}

	public void SetTextColor(int nColor)
	{
		mTextColor = nColor;
	}

	public void ShowDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		if (mTitle != null)
			builder.setTitle(tdxAppFuncs.getInstance().ConvertJT2FT(mTitle));
		View content = GetShowView();
		// A show view set by a subclass wins. The plain message text is wrapped in a TextView only
		// when there is no show view.
		if (content == null && mText != null)
		{
			TextView textView = new TextView(mContext);
			textView.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mText));
			textView.setPadding(32, 24, 32, 24);
			if (mTextColor != 0)
				textView.setTextColor(mTextColor);
			content = textView;
		}
		if (content != null)
			builder.setView(content);
		if (mOkText != null)
			builder.setPositiveButton(mOkText, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					OnBtnClick(TDXMSG_MSGDIALOG_PRESSOK);
				}
			});
		if (mCancelText != null)
			builder.setNegativeButton(mCancelText, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					OnBtnClick(TDXMSG_MSGDIALOG_PRESSCANCEL);
				}
			});
		mDialog = builder.create();
		mDialog.show();
		// Passing false marks the dialog active without writing its title into the shared top bar.
		tdxActivity(false);
	}

	public void SetDialogSize(int nWidth, int nHeight)
	{
		if (mDialog != null && mDialog.getWindow() != null)
			mDialog.getWindow().setLayout(nWidth, nHeight);
	}

	protected void OnBtnClick(int nMsgId)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(mDialogId));
		param.setTdxParam(1, tdxParam.PT_NUM, "");
		if (mOwnerView != null)
			mOwnerView.onNotify(nMsgId, param, 0);
		// The owner is told about the press before the dialog closes.
		CloseDialog();
	}

	public void CloseDialog()
	{
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		// ExitView runs even when the dialog was never shown or was already dismissed, so the view
		// is always marked exited.
		ExitView();
	}
}
