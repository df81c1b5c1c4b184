package com.syvitix.AndroidCore;

import android.app.Application;

/**
 * The application object named in the manifest.
 */
public class App extends Application
{
}
