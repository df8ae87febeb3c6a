package standin.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Op name → handler. Op names are matched exactly as RequestForJson sends them (case, spaces and
 * all: "ITICK_ B2C_validWhiteList"). Registering an op twice is an error that names both owners,
 * so two modules never answer the same op silently.
 */
public final class Registry {
    private final Map<String, Handler> ops = new LinkedHashMap<>();
    private final Map<String, String> owners = new LinkedHashMap<>();
    private final Map<String, Handler> paths = new LinkedHashMap<>();
    private String owner = "?";

    void owner(String name) {
        owner = name;
    }

    /** Registers h for each of the op names (typically the B2C and the B2G name of one method). */
    public Registry on(Handler h, String... opNames) {
        for (String op : opNames) {
            if (ops.containsKey(op)) {
                throw new IllegalStateException("op " + op + " registered by " + owners.get(op) + " and " + owner);
            }
            ops.put(op, h);
            owners.put(op, owner);
        }
        return this;
    }

    /** Same as on(h, op): for one op name. */
    public Registry on(String op, Handler h) {
        return on(h, op);
    }

    /**
     * Registers h for a plain request path (no "service" field), e.g. a GET of an update check or
     * a web page the app opens from a NAMESPACE-based URL. The path is compared without the query
     * string, case-sensitive, with one leading slash.
     */
    public Registry onPath(String path, Handler h) {
        String p = path.startsWith("/") ? path : "/" + path;
        if (paths.containsKey(p)) {
            throw new IllegalStateException("path " + p + " registered twice (" + owner + ")");
        }
        paths.put(p, h);
        return this;
    }

    Handler op(String name) {
        return ops.get(name);
    }

    Handler path(String p) {
        return paths.get(p);
    }

    /** Every registered op with the module class that answers it, sorted. */
    public Map<String, String> ops() {
        return Collections.unmodifiableMap(new TreeMap<>(owners));
    }
}
