package com.syvitix.tdxUtil;

/**
 * Key names shared by the modules.
 */
public class tdxKEY
{
	// kind of a behaviour-statistics record (RootView.SetClientOperInfo): a user command
	public static final String KEY_XWTJ_CMD = "XWTJ_CMD";
}
