package cn.fenritor.android.commonly.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Turns the server's JSON answers into response beans. An answer that is not JSON of that shape
 * gives a null, which the callers treat as a failed request.
 */
public class PraseUtils {
    /**
     * One Gson instance is shared; Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e("PraseUtils", "not a " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
