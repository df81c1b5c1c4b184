package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxProcessHq;

import org.json.JSONArray;

/**
 * Adds a security to a watchlist group: the groups of tdxProcessHq, the default one first; the
 * pick adds it there (and so to the default group).
 */
public class AddToGroupDialog extends SingleSelDialog
{
	private JSONArray mGroups;
	private String mszCode = "";
	private int mSetcode = 0;

	public AddToGroupDialog(Context context)
	{
		super(context);
		mTitle = "加入分组";
		mGroups = tdxProcessHq.getInstance().GetZxgGroupList();
		mItems = new String[mGroups.length()];
		for (int i = 0; i < mItems.length; i++)
			mItems[i] = mGroups.optJSONObject(i).optString("Name");
	}

	public void SetZxgInfo(String szCode, int nSetcode)
	{
		mszCode = szCode;
		mSetcode = nSetcode;
	}

	public void showDialog()
	{
		InitView(tdxAppFuncs.getInstance().GetHandler(), mContext);
		ShowDialog();
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxProcessHq.getInstance().AddToZxgGroup(mGroups.optJSONObject(nRow).optString("GroupName"), mszCode, mSetcode);
		tdxAppFuncs.getInstance().ToastTs("已加入" + mItems[nRow]);
	}
}
