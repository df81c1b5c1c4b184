package com.syvitix.View;

/**
 * The listeners of a stock detail page that its host (a pager of detail pages) gives it.
 */
public class UIHqGgView
{
	/**
	 * The page asks its host to show another security (a board's, the A/H twin, ...).
	 */
	public interface ClickBkggStkInfoListener
	{
		void onClickBkggStkInfo(int nSetcode, String szCode, String szName);
	}

	/**
	 * The page allows (true) or forbids the host to swipe to the next page.
	 */
	public interface OnViewScrollFlagListener
	{
		void OnSetViewScrollFlag(boolean bScroll);
	}
}
