package com.syvitix.DialogView;

import android.app.AlertDialog;
import android.content.Context;

import com.syvitix.hqControl.UMobileF10;

/**
 * The company information of a security: its profile from the quote server (UMobileF10) in a
 * dialog.
 */
public class HqggGlDialog
{
	/**
	 * Asks the page to show another security.
	 */
	public interface OnOpenModuleListener
	{
		void OnOpenModule(int nSetcode, String szCode, String szName);
	}

	private Context mContext;
	private UMobileF10 mF10;
	private String mszName = "";

	public HqggGlDialog(Context context)
	{
		mContext = context;
		mF10 = new UMobileF10(context);
	}

	public void SetZqInfo(int nSetcode, String szCode, String szName)
	{
		mszName = szName == null ? "" : szName;
		mF10.SetHqCtrlStkInfoEx(szCode, szName, nSetcode);
	}

	/**
	 * The profile names no other security to open.
	 */
	public void SetOnOpenModuleListener(OnOpenModuleListener l)
	{
	}

	public void showDialog()
	{
		new AlertDialog.Builder(mContext).setTitle(mszName + " 公司资料").setView(mF10).show();
	}
}
