package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

/**
 * An answer under construction: a JSON object whose keys are the field names of the response
 * class the calling screen parses (Gson: field name = JSON key). Always carries "success";
 * a failure carries "rtp", the message the app shows.
 *
 * <pre>
 *   return Ans.ok().put("hyid", m.s("id")).put("xm", m.s("name"));
 *   return Ans.fail("用户名或密码错误");
 *   Ans a = Ans.ok(); for (Rec f : found) a.add("flights", f.copy().put("price", 800)); return a;
 * </pre>
 * put() takes String, Number, Boolean, Rec (its fields), Ans, Map, Collection, a JsonElement or
 * any bean (written by Gson).
 */
public final class Ans {
    private final JsonObject o = new JsonObject();

    private Ans(boolean success) {
        o.addProperty("success", success);
    }

    public static Ans ok() {
        return new Ans(true);
    }

    public static Ans fail(String rtp) {
        Ans a = new Ans(false);
        a.o.addProperty("rtp", rtp);
        return a;
    }

    /** Sets key k to v. Returns this. */
    public Ans put(String k, Object v) {
        o.add(k, toJson(v));
        return this;
    }

    /** Appends v to the list under key k (creating it). Returns this. */
    public Ans add(String k, Object v) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        e.getAsJsonArray().add(toJson(v));
        return this;
    }

    /** Makes key k an empty list if nothing was added to it (so the app gets [] rather than null). */
    public Ans list(String k) {
        if (!o.has(k)) {
            o.add(k, new JsonArray());
        }
        return this;
    }

    /** Copies every field of r into the answer (keeps "success"). Returns this. */
    public Ans putAll(Rec r) {
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (!"success".equals(e.getKey())) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return this;
    }

    public boolean success() {
        return o.get("success").getAsBoolean();
    }

    public JsonObject json() {
        return o;
    }

    @Override
    public String toString() {
        return Rec.GSON.toJson(o);
    }

    /** Converts a value for an answer or a record. */
    public static JsonElement toJson(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return ((JsonElement) v).deepCopy();
        }
        if (v instanceof Rec) {
            return ((Rec) v).json().deepCopy();
        }
        if (v instanceof Ans) {
            return ((Ans) v).o.deepCopy();
        }
        if (v instanceof Store.Order) {
            return ((Store.Order) v).toJson();
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Character) {
            return new JsonPrimitive(String.valueOf(v));
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(toJson(x));
            }
            return a;
        }
        if (v instanceof Map) {
            JsonObject m = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                m.add(String.valueOf(e.getKey()), toJson(e.getValue()));
            }
            return m;
        }
        return Rec.GSON.toJsonTree(v);
    }
}
