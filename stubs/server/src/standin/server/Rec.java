package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An easy-to-read record over a JSON object: a request (parsed from the request XML, every leaf a
 * string) or a seed entry (read from stubs/server/data/*.json). Readers never throw on a missing
 * field: s() gives null, i()/l()/d() give 0 (or the default given), b() gives false, r() gives an
 * empty record, list() gives an empty list.
 */
public final class Rec {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final JsonObject o;

    public Rec(JsonObject o) {
        this.o = o == null ? new JsonObject() : o;
    }

    public static Rec empty() {
        return new Rec(new JsonObject());
    }

    /** Parses a JSON object text. */
    public static Rec parse(String json) {
        return new Rec(GSON.fromJson(json, JsonObject.class));
    }

    public JsonObject json() {
        return o;
    }

    public boolean has(String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull();
    }

    /** The text of field k (numbers and booleans as text); null when absent or not a leaf. */
    public String s(String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return null;
    }

    /** The text of field k, or def when it is absent or blank. */
    public String s(String k, String def) {
        String v = s(k);
        return v == null || v.trim().isEmpty() ? def : v;
    }

    /** True when field k is absent or blank. */
    public boolean blank(String k) {
        String v = s(k);
        return v == null || v.trim().isEmpty();
    }

    public int i(String k) {
        return i(k, 0);
    }

    public int i(String k, int def) {
        String v = s(k);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long l(String k) {
        String v = s(k);
        if (v == null || v.trim().isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public double d(String k) {
        return d(k, 0d);
    }

    public double d(String k, double def) {
        String v = s(k);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** true for true, "true", "1", "y", "Y", "yes". */
    public boolean b(String k) {
        String v = s(k);
        if (v == null) {
            return false;
        }
        v = v.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v) || "y".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v);
    }

    /** The sub-record k (a nested bean); an empty record when absent. */
    public Rec r(String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonObject()) {
            return new Rec(e.getAsJsonObject());
        }
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) {
            return new Rec(e.getAsJsonArray().get(0).getAsJsonObject());
        }
        return empty();
    }

    /**
     * The list k as records. Understands the forms a list takes: a JSON array (seed, or repeated
     * XML elements), XStream's wrapped list {@code <k><item.Class>..</item.Class>...</k>}
     * (items named by alias or by the element class's fully qualified name), and a single
     * repeated element. Absent or empty gives an empty list.
     */
    public List<Rec> list(String k) {
        List<Rec> out = new ArrayList<>();
        for (JsonElement e : items(o.get(k))) {
            if (e.isJsonObject()) {
                out.add(new Rec(e.getAsJsonObject()));
            } else if (e.isJsonPrimitive()) {
                JsonObject w = new JsonObject();
                w.add("value", e);
                out.add(new Rec(w));
            }
        }
        return out;
    }

    /** The list k as strings (XStream's {@code <k><string>a</string>...</k>}, a JSON array, ...). */
    public List<String> strings(String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : items(o.get(k))) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static List<JsonElement> items(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return Collections.emptyList();
        }
        List<JsonElement> out = new ArrayList<>();
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x);
            }
            return out;
        }
        if (e.isJsonPrimitive()) {
            String v = e.getAsString();
            if (!v.trim().isEmpty()) {
                out.add(e);
            }
            return out;
        }
        JsonObject obj = e.getAsJsonObject();
        if (obj.size() == 1) {
            // wrapped collection: one key naming the items
            Map.Entry<String, JsonElement> only = obj.entrySet().iterator().next();
            JsonElement v = only.getValue();
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) {
                    out.add(x);
                }
            } else {
                out.add(v);
            }
            return out;
        }
        if (obj.size() > 1) {
            // a single element of an implicit collection
            out.add(obj);
        }
        return out;
    }

    /** A deep copy, safe to change. */
    public Rec copy() {
        return new Rec(o.deepCopy());
    }

    /** Sets field k (values converted like Ans.put). Returns this. */
    public Rec put(String k, Object v) {
        o.add(k, Ans.toJson(v));
        return this;
    }

    /** True when any of the given fields contains kw (case-insensitive); a blank kw matches. */
    public boolean matches(String kw, String... fields) {
        if (kw == null || kw.trim().isEmpty()) {
            return true;
        }
        String k = kw.trim().toLowerCase();
        for (String f : fields) {
            String v = s(f);
            if (v != null && v.toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** Field k equals v (string compare, case-insensitive), or v is blank (no filter). */
    public boolean eqOrBlank(String k, String v) {
        if (v == null || v.trim().isEmpty()) {
            return true;
        }
        String mine = s(k);
        return mine != null && mine.trim().equalsIgnoreCase(v.trim());
    }

    static JsonElement str(String v) {
        return new JsonPrimitive(v);
    }

    static JsonArray arr() {
        return new JsonArray();
    }

    @Override
    public String toString() {
        return GSON.toJson(o);
    }
}
