// Stand-in for the account-opening web framework's initializer: keeps the stack of its open activities.
package com.android.thinkive.framework;

import android.app.Activity;

import java.util.LinkedHashMap;

public class ThinkiveInitializer {
    private static final ThinkiveInitializer sInstance = new ThinkiveInitializer();
    private final LinkedHashMap<String, Activity> mActivities = new LinkedHashMap<String, Activity>();

    public static ThinkiveInitializer getInstance() {
        return sInstance;
    }

    public void pushActivity(String name, Activity activity) {
        mActivities.put(name, activity);
    }

    public void popActivity(String name) {
        mActivities.remove(name);
    }
}
