package com.syvitix.AndroidCore;

import android.app.Activity;

/**
 * Looked up by name; it carries the intents that tdxRecPushMsg builds.
 */
public class tdxAuxiliaryActivity extends Activity
{
}
