// Stand-in for Tencent MMKV (com.tencent:mmkv), whose served package needs its Android native library. Only the
// members the app calls, with MMKV's rules: typed values per key, kept in memory per store id; a null or empty key
// is refused on write and reads give the default; a value read as another type gives the default.
package com.tencent.mmkv;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static final Map<String, MMKV> stores = new HashMap<>();
    private static String rootDir = null;

    /**
     * Values live only as long as the process, unlike MMKV, which writes each store to files under
     * its root directory so they survive a restart.
     */
    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {
    }

    public static String initialize(Context context) {
        if (rootDir == null) {
            rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (stores) {
            MMKV store = stores.get(mmapID);
            if (store == null) {
                store = new MMKV();
                stores.put(mmapID, store);
            }
            return store;
        }
    }

    private synchronized <T> T read(String key, Class<T> type, T defaultValue) {
        if (key == null || key.isEmpty()) return defaultValue;
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    private synchronized MMKV write(String key, Object value) {
        if (key == null || key.isEmpty()) return this;
        if (value == null) values.remove(key); else values.put(key, value);
        return this;
    }

    public String getString(String key, String defValue) { return read(key, String.class, defValue); }

    public boolean getBoolean(String key, boolean defValue) { return read(key, Boolean.class, defValue); }

    public int getInt(String key, int defValue) { return read(key, Integer.class, defValue); }

    public long getLong(String key, long defValue) { return read(key, Long.class, defValue); }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> stored = read(key, Set.class, null);
        return stored == null ? defValues : new HashSet<>(stored);
    }

    public MMKV edit() { return this; }

    public MMKV putString(String key, String value) { return write(key, value); }

    public MMKV putBoolean(String key, boolean value) { return write(key, value); }

    public MMKV putInt(String key, int value) { return write(key, value); }

    public MMKV putLong(String key, long value) { return write(key, value); }

    public MMKV putStringSet(String key, Set<String> values) {
        return write(key, values == null ? null : new HashSet<>(values));
    }

    public void apply() {
    }
}
