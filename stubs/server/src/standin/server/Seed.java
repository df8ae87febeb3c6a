package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed data: every *.json file of the data folder (stubs/server/data), read at start. Each
 * file is one JSON object; its top-level keys name collections. Arrays under the same key in
 * several files are joined (file name order); any other value may appear in one file only.
 * Read-only: copy a record (rec.copy()) before changing it, keep changing state in the Store.
 */
public final class Seed {
    private final Map<String, JsonElement> data = new LinkedHashMap<>();
    private final File dir;

    public Seed(File dir) throws IOException {
        this.dir = dir;
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder " + dir);
        }
        Arrays.sort(files);
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            JsonObject o;
            try {
                o = Rec.GSON.fromJson(text, JsonObject.class);
            } catch (RuntimeException e) {
                throw new IOException("seed file " + f.getName() + ": " + e.getMessage(), e);
            }
            if (o == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                String k = e.getKey();
                if (k.startsWith("//") || k.startsWith("_comment")) {
                    continue; // comments
                }
                JsonElement old = data.get(k);
                if (old == null) {
                    data.put(k, e.getValue());
                } else if (old.isJsonArray() && e.getValue().isJsonArray()) {
                    JsonArray joined = old.getAsJsonArray().deepCopy();
                    joined.addAll(e.getValue().getAsJsonArray());
                    data.put(k, joined);
                } else {
                    throw new IOException("seed key " + k + " appears twice (" + f.getName() + ")");
                }
            }
        }
    }

    public File dir() {
        return dir;
    }

    public boolean has(String key) {
        return data.containsKey(key);
    }

    /** The records of collection key (an empty list when the key is absent). */
    public List<Rec> list(String key) {
        List<Rec> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(new Rec(x.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    /** An object-valued key as a record (empty when absent). */
    public Rec rec(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? new Rec(e.getAsJsonObject()) : Rec.empty();
    }

    /** A plain value (string/number) under key, as text; null when absent. */
    public String s(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** The first record of collection key whose field equals value (case-insensitive); null if none. */
    public Rec find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (Rec r : list(key)) {
            String v = r.s(field);
            if (v != null && v.trim().equalsIgnoreCase(value.trim())) {
                return r;
            }
        }
        return null;
    }

    /**
     * A city of cities.json by any of its codes (code = hotel city code, airCode, trainCode, the
     * code of one of its airports or stations) or its name / pinyin; null when none.
     */
    public Rec city(String codeOrName) {
        if (codeOrName == null || codeOrName.trim().isEmpty()) {
            return null;
        }
        String v = codeOrName.trim();
        for (Rec c : list("cities")) {
            for (String f : new String[]{"code", "airCode", "hotelCode", "trainCode", "name", "pinyin"}) {
                String x = c.s(f);
                if (x != null && x.equalsIgnoreCase(v)) {
                    return c;
                }
            }
        }
        for (Rec c : list("cities")) {
            for (String group : new String[]{"airports", "stations"}) {
                for (Rec p : c.list(group)) {
                    if (v.equalsIgnoreCase(p.s("code", "")) || v.equals(p.s("name"))) {
                        return c;
                    }
                }
            }
        }
        return null;
    }
}
