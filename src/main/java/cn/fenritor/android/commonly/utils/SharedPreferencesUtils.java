package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.fenritor.android.index.VeApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings and small caches in one preferences file. Objects are kept as Base64 of their
 * Java serialization, so anything Serializable (beans, lists of beans) round-trips.
 */
public class SharedPreferencesUtils {
    private static final String FILE = "fenritor_travel";

    /**
     * The preferences are looked up again on every call, always through the application context.
     */
    private static SharedPreferences prefs() {
        return VeApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored string, or "" when there is none. */
    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            // A key that holds a non-string value, such as a Boolean stored by put, comes back as
            // its text, so true reads as "true".
            return String.valueOf(prefs().getAll().get(key));
        }
    }

    public static boolean getBoolean(String key) {
        try {
            return prefs().getBoolean(key, false);
        } catch (ClassCastException e) {
            // A flag stored as text still reads: "true" in any case gives true, and any other text
            // gives false.
            return Boolean.parseBoolean(prefs().getString(key, "false"));
        }
    }

    /** Strings and booleans keep their type; other values are stored as their text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers and other objects are stored as their text, so put(k, 5) stores "5" and
            // get(k) reads it back.
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously, so a read straight after this sees the new value.
        editor.commit();
    }

    /** Stores a Serializable object; null removes the entry. */
    public static void putObject(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffered block data, so toByteArray on the next
            // line holds the whole object.
            out.close();
            // The NO_WRAP flag must match the one used for decoding in getObject.
            prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            LogUtils.e("SharedPreferencesUtils", "cannot store " + key + ": " + e);
        }
    }

    /** The object stored under key, or null when there is none or it no longer reads back. */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, Class<T> type) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                Object value = in.readObject();
                // When type is null the value is returned unchecked, so a wrong type only fails at
                // the caller. With a type, a mismatch is caught below and gives null.
                return type == null ? (T) value : type.cast(value);
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            LogUtils.e("SharedPreferencesUtils", "cannot read " + key + ": " + e);
            return null;
        }
    }
}
