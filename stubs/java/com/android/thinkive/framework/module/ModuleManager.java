// Stand-in for the account-opening web framework's module registry: web modules by name.
package com.android.thinkive.framework.module;

import java.util.HashMap;

public class ModuleManager {
    private static final ModuleManager sInstance = new ModuleManager();
    private final HashMap<String, IWebModule> mModules = new HashMap<String, IWebModule>();

    public static ModuleManager getInstance() {
        return sInstance;
    }

    public void registerModule(IWebModule module) {
        mModules.put(module.returnWebViewName(), module);
    }

    public IWebModule getModule(String name) {
        return mModules.get(name);
    }

    public void removeModule(String name) {
        mModules.remove(name);
    }
}
