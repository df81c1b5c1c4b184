package com.syvitix.AndroidCore;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A control of a screen: an Android view that its owner view adds to its layout and reaches by
 * the control's pointer. The engine's controls are not rebuilt: each control gets its own
 * number as its pointer.
 */
public class baseContrlView extends LinearLayout
{
	private static int mNextCtrlPtr = 1;
	protected int mCtrlPtr = mNextCtrlPtr++;

	public baseContrlView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	public int GetCtrlPtr()
	{
		return mCtrlPtr;
	}

	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		return 0;
	}

	/**
	 * A message for the control, its answer.
	 */
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{
		return onNotify(nMsgId, param, mCtrlPtr);
	}

	/**
	 * Relays a callback of the engine to the control.
	 */
	public void SendTdxCtrlMsg(int nMsgId, tdxParam param)
	{
		onNotify(nMsgId, param, mCtrlPtr);
	}
}
