package com.syvitix.GgBkView;

import com.syvitix.View.UIHqGgView;

/**
 * A detail page that a host pages through: the host hears of securities to show and of swipes
 * to allow.
 */
public interface tdxGgBkChgInterface
{
	void SetClickBkggStkInfo(UIHqGgView.ClickBkggStkInfoListener listener);

	void SetOnViewScrollFlagListener(UIHqGgView.OnViewScrollFlagListener listener);
}
