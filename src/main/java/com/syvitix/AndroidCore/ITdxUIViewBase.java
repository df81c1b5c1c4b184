package com.syvitix.AndroidCore;

import android.view.View;

/**
 * What a screen offers to those that hold it without knowing its class.
 */
public interface ITdxUIViewBase
{
	View GetShowView();

	int onNotify(int nMsgId, tdxParam param, int nCtrlPtr);
}
