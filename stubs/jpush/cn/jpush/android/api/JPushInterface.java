package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush push service client. No network and no pushes: init registers the
 * device locally, getRegistrationID answers a stable id derived from the device (ANDROID_ID, or a
 * random id kept in this stand-in's own preferences when there is none), setAliasAndTags keeps
 * the alias and tags and answers success (0) to the callback on the main looper.
 */
public class JPushInterface {
    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;
    private static Context appContext;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        String id = registrationId(appContext);
        if (debug) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /** The device's registration id; "" before init, as on a first launch that has not registered yet. */
    public static String getRegistrationID(Context context) {
        if (appContext == null || context == null) {
            return "";
        }
        return registrationId(context);
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> kept = tags == null ? null : Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            if (alias != null) {
                editor.putString("alias", alias);
            }
            if (kept != null) {
                editor.putStringSet("tags", new LinkedHashSet<String>(kept));
            }
            editor.apply();
        }
        if (debug) {
            Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + kept);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, kept);
                }
            });
        }
    }

    private static synchronized String registrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id != null) {
            return id;
        }
        String source = null;
        try {
            source = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            source = null;
        }
        if (source == null || source.length() == 0) {
            source = UUID.randomUUID().toString();
        }
        // Unlike JPush, whose registration id is assigned by its servers, this stub builds the id
        // from the first 19 hex digits of a SHA-1 of the source, and stores it so that later calls
        // return the same id.
        id = hex(source).substring(0, 19);
        prefs.edit().putString("registration_id", id).apply();
        return id;
    }

    private static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
