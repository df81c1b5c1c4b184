package com.syvitix.Control;

/**
 * The audio player of the web pages: pages register with their JS callback and report play,
 * stop, allstop and vanish; one page plays at a time.
 */
public interface IRadioWebManageInterface
{
	boolean RegisterRadioweb(tdxWebViewCtroller theWebCtroller, String strCallBack);

	boolean SendRadioWebOper(tdxWebViewCtroller theWebCtroller, String szOperType, String szOperParam);
}
