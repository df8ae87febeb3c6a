package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.index.VeApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Loads the build's settings from the assets into the preferences, where the app reads them
 * (NAMESPACE is the server address, VDMS_COMPID the company the build is for, ...).
 * system.properties is the encrypted settings file of a release build; this build has no such
 * file and no key for it, so only system_no_encryption.properties, plain text, is read.
 */
public class PropertiesUtil {
    /**
     * These constants are preference keys and match the property names in the asset.
     */
    public static final String APP_NAME = "APP_NAME";
    public static final String COMPID = "COMPID";
    public static final String MEMBERACCOUNTINFO = "MEMBERACCOUNTINFO";
    public static final String NAMESPACE = "NAMESPACE";
    public static final String PHONE = "PHONE";
    public static final String VDMS_COMPID = "VDMS_COMPID";
    public static final String WXXTFWDZ = "WXXTFWDZ";

    private static PropertiesUtil instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PropertiesUtil getinstance() {
        if (instance == null) {
            instance = new PropertiesUtil();
        }
        return instance;
    }

    /** The encrypted settings asset: not part of this build, so there is nothing to load. */
    public void read_system_properties(String name) {
        InputStream in = open(name);
        if (in == null) {
            LogUtils.e("PropertiesUtil", name + " is not in this build");
            return;
        }
        // The stream is only checked and closed; nothing from it reaches the preferences.
        close(in);
        LogUtils.e("PropertiesUtil", name + " is encrypted and this build cannot read it");
    }

    /** Copies every key of a plain properties asset into the preferences. */
    public void read_system_properties_no_encry(String name) {
        InputStream in = open(name);
        if (in == null) {
            LogUtils.e("PropertiesUtil", name + " is not in this build");
            return;
        }
        try {
            Properties properties = new Properties();
            // Read through a UTF-8 reader because Properties.load on a raw stream assumes
            // ISO-8859-1 and would garble Chinese values.
            properties.load(new InputStreamReader(in, "UTF-8"));
            for (String key : properties.stringPropertyNames()) {
                // Trimmed because Properties keeps trailing spaces in values.
                SharedPreferencesUtils.put(key, properties.getProperty(key).trim());
            }
        } catch (IOException e) {
            LogUtils.e("PropertiesUtil", "cannot read " + name + ": " + e);
        } finally {
            // Closing the underlying stream is enough, since the reader wraps only this stream.
            close(in);
        }
    }

    private InputStream open(String name) {
        try {
            return VeApplication.getAppContext().getAssets().open(name);
        } catch (IOException e) {
            // A missing asset gives null, which both readers log and then skip.
            return null;
        }
    }

    private void close(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
