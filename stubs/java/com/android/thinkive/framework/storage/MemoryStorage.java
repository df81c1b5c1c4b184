// Stand-in for the account-opening web framework's memory storage: key/value pairs shared for the life of the process.
package com.android.thinkive.framework.storage;

import java.util.HashMap;

public class MemoryStorage {
    private static final HashMap<String, String> sData = new HashMap<String, String>();

    public void saveData(String key, String value) {
        sData.put(key, value);
    }

    public String loadData(String key) {
        return sData.get(key);
    }
}
