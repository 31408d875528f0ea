/*
 * Stand-in for MMKV (com.tencent:mmkv), whose real store is a native library (libmmkv) that
 * can't load on the JVM. Only the members the app calls; it stores for real, in the app's
 * SharedPreferences file "mmkv".
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context context;
    private static MMKV defaultInstance;
    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    // The store of the current app: an instance kept across a new initialize (a test's new
    // Application) reads and writes where the app now does.
    private SharedPreferences prefs() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        Context next = app != null ? app : ctx;
        if (next != context) defaultInstance = null;
        context = next;
        return context.getFilesDir() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) defaultInstance = new MMKV("mmkv");
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) { return prefs().edit().putBoolean(key, value).commit(); }

    public boolean encode(String key, int value) { return prefs().edit().putInt(key, value).commit(); }

    public boolean encode(String key, long value) { return prefs().edit().putLong(key, value).commit(); }

    public boolean encode(String key, float value) { return prefs().edit().putFloat(key, value).commit(); }

    /**
     * Doubles are kept as their decimal text, since SharedPreferences has no double type, so
     * getString on such a key gives that text and decodeDouble parses it back.
     */
    public boolean encode(String key, double value) { return prefs().edit().putString(key, Double.toString(value)).commit(); }

    public boolean encode(String key, String value) { return prefs().edit().putString(key, value).commit(); }

    public boolean encode(String key, Set<String> value) { return prefs().edit().putStringSet(key, value).commit(); }

    public String decodeString(String key) { return prefs().getString(key, null); }

    public String decodeString(String key, String defaultValue) { return prefs().getString(key, defaultValue); }

    public boolean decodeBool(String key) { return prefs().getBoolean(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) { return prefs().getBoolean(key, defaultValue); }

    public int decodeInt(String key) { return prefs().getInt(key, 0); }

    public int decodeInt(String key, int defaultValue) { return prefs().getInt(key, defaultValue); }

    public long decodeLong(String key, long defaultValue) { return prefs().getLong(key, defaultValue); }

    public float decodeFloat(String key) { return prefs().getFloat(key, 0f); }

    public float decodeFloat(String key, float defaultValue) { return prefs().getFloat(key, defaultValue); }

    public double decodeDouble(String key, double defaultValue) {
        String s = prefs().getString(key, null);
        return s == null ? defaultValue : Double.parseDouble(s);
    }

    public boolean containsKey(String key) { return prefs().contains(key); }

    public void removeValueForKey(String key) { prefs().edit().remove(key).commit(); }

    public void clearAll() { prefs().edit().clear().commit(); }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return prefs().getAll(); }
    @Override public String getString(String key, String defValue) { return prefs().getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs().getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs().getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs().getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs().getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs().getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs().contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners go to the backing SharedPreferences and are called on change, whereas the real
     * MMKV throws UnsupportedOperationException for both register and unregister.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs().registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs().unregisterOnSharedPreferenceChangeListener(l); }

    // SharedPreferences.Editor: each write is stored at once, as MMKV does
    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
