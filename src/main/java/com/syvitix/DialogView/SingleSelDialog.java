package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

/**
 * A list to pick one row of (opened by id: the Bundle's "Title" and "List", a String array). The
 * pick closes the dialog and goes back to the view it was opened over as TDXMSG_DIALOG_SELROW,
 * the dialog id in slot 0 and the row in slot 1. The settings dialogs take their value on it.
 */
public class SingleSelDialog extends UIDialogBase
{
	protected String[] mItems = new String[0];
	// the row marked when it opens, -1 none
	protected int mSelRow = -1;

	public SingleSelDialog(Context context)
	{
		super(context);
		mCancelText = "取消";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		if (mBundle != null && mBundle.getStringArray("List") != null)
		{
			mTitle = mBundle.getString("Title");
			mItems = mBundle.getStringArray("List");
		}
		RadioGroup group = new RadioGroup(context);
		for (int i = 0; i < mItems.length; i++)
		{
			RadioButton btn = new RadioButton(context);
			btn.setId(i);
			btn.setText(tdxAppFuncs.getInstance().ConvertJT2FT(mItems[i]));
			btn.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetNormalSize()));
			group.addView(btn);
		}
		group.check(mSelRow);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup g, int nRow)
			{
				OnSelRow(nRow);
				CloseDialog();
			}
		});
		SetShowView(group);
		return group;
	}

	protected void OnSelRow(int nRow)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, tdxParam.PT_NUM, String.valueOf(mViewType));
		param.setTdxParam(1, tdxParam.PT_NUM, String.valueOf(nRow));
		if (mOwnerView != null)
			mOwnerView.onNotify(HandleMessage.TDXMSG_DIALOG_SELROW, param, 0);
	}
}
