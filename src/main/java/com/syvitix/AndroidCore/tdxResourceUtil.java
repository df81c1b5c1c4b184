package com.syvitix.AndroidCore;

/**
 * Resource package overrides; an empty ZDYPACKAGENAME means the app's own package.
 */
public class tdxResourceUtil
{
	public static String ZDYPACKAGENAME = "";
}
