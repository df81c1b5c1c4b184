/*
 * Holds a chart type, a window number and a JSON of indicator codes set by SetZbAssit, and builds
 * one clickable row per non-empty code each time ShowDialog runs. It reports back through three
 * optional listeners: a row tap with the chosen code, the OK button with the type and window, and
 * dismissal with the type. SetZbAssit and the listeners must be set before ShowDialog, since the
 * rows and handlers read them then.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIDialogBase;

import org.json.JSONObject;

/**
 * Picks the indicator of a chart window: the indicators the chart offers (acCodes "0".."5"),
 * a row each; a tap picks it for window nZbAssit and closes. "刷新" asks the chart to compute
 * the window again; closing tells the listener.
 */
public class V2SetFxtZbDialog extends UIDialogBase
{
	public interface OnXzZbClickListener
	{
		void OnXzZbClick(String szType, int nZbAssit, String szAcCode);
	}

	public interface OnRefreshZbListener
	{
		void OnRefreshZb(String szType, int nAssit);
	}

	public interface OnDialogCloseListener
	{
		void OnDialogClose(String szType);
	}

	private String mszType = "";
	private int mZbAssit = 0;
	private JSONObject mAcCodes = new JSONObject();
	private int mVerticalHeight = 0;
	private OnXzZbClickListener mOnXzZbClickListener;
	private OnRefreshZbListener mOnRefreshZbListener;
	private OnDialogCloseListener mOnDialogCloseListener;

	public V2SetFxtZbDialog(Context context)
	{
		super(context);
	}

	public void SetZbAssit(String szType, int nZbAssit, JSONObject acCodes)
	{
		// A null type or null codes become empty values, so ShowDialog then shows no rows instead
		// of failing.
		mszType = szType == null ? "" : szType;
		mZbAssit = nZbAssit;
		mAcCodes = acCodes == null ? new JSONObject() : acCodes;
	}

	public void SetVerticalHeight(int nHeight)
	{
		mVerticalHeight = nHeight;
	}

	@Override
	public void ShowDialog()
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Only keys "0" to "5" are read, and empty or missing ones are skipped:
		// {"0":"MACD","3":"KDJ"} gives two rows, MACD then KDJ.
		for (int i = 0; i < 6; i++)
		{
			final String szAcCode = mAcCodes.optString("" + i, "");
			if (szAcCode.length() == 0)
				continue;
			TextView theRow = new TextView(mContext);
			theRow.setText(szAcCode);
			theRow.setPadding(32, 16, 32, 16);
			theRow.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The listener hears of the choice before the dialog is closed.
					if (mOnXzZbClickListener != null)
						mOnXzZbClickListener.OnXzZbClick(mszType, mZbAssit, szAcCode);
					CloseDialog();
				}
			});
			layout.addView(theRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		SetShowView(layout);
		SetMsgDialogInfo(null, 0, "指标", null, "刷新", "关闭");
		super.ShowDialog();
		// This is set after super.ShowDialog(), on the dialog that call leaves in mDialog.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (mOnDialogCloseListener != null)
					mOnDialogCloseListener.OnDialogClose(mszType);
			}
		});
		// Without a positive height the base class's own size stays.
		if (mVerticalHeight > 0)
			SetDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, mVerticalHeight);
	}

	public void SetOnXzZbClickListener(OnXzZbClickListener l)
	{
		mOnXzZbClickListener = l;
	}

	public void SetOnRefreshZbListener(OnRefreshZbListener l)
	{
		mOnRefreshZbListener = l;
	}

	public void SetOnDialogCloseListener(OnDialogCloseListener l)
	{
		mOnDialogCloseListener = l;
	}

	@Override
	protected void OnBtnClick(int nMsgId)
	{
		// Only OK (titled 刷新) reaches the refresh listener; every button still goes on to the base
		// class.
		if (nMsgId == TDXMSG_MSGDIALOG_PRESSOK && mOnRefreshZbListener != null)
			mOnRefreshZbListener.OnRefreshZb(mszType, mZbAssit);
		super.OnBtnClick(nMsgId);
	}
}
