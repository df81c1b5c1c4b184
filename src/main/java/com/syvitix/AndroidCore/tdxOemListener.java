package com.syvitix.AndroidCore;

import org.json.JSONObject;

/**
 * Told of the OEM messages ({"MSGTYPE":..,"PARAM0":..}) of a view or the root view.
 */
public interface tdxOemListener
{
	void onOemNotify(JSONObject msgObj);
}
