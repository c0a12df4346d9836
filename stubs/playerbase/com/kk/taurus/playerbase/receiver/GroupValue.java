// Stand-in for PlayerBase: values shared by the receivers of one group.
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;

public class GroupValue {
    private final HashMap<String, Object> values = new HashMap<>();

    /**
     * This only stores the value; unlike PlayerBase, no registered value-update listeners are
     * told.
     */
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putObject(String key, Object value) { values.put(key, value); }

    public boolean getBoolean(String key) { return getBoolean(key, false); }

    public boolean getBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public int getInt(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }
}
