package com.syvitix.tdxZdyFrameTool;

import android.view.View;

import com.syvitix.FrameCfg.tdxItemInfo;

/**
 * A button of a bottom tool bar, built from its configuration item.
 */
public interface tdxZdyFrameToolInterface
{
	void InitFrameTool(tdxItemInfo theItem);

	View GetBtnView();

	/**
	 * Back to the button's first state (a menu it opened closes).
	 */
	void ResetToolBtn();

	/**
	 * A message of the bar for the button (HqBottomToolMsg); the button's answer or null.
	 */
	String OnToolBarMsgCallBack(String szMsg, String szParam);
}
