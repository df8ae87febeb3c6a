package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the request XML that BaseRequest.toXML writes with XStream (root {@code <request>}) into
 * a JSON object for {@link Rec}: an element with child elements becomes an object, a leaf its
 * text (always a string), child elements repeated under one name become an array. XStream's name
 * escaping is undone ("__" → "_", "_-" → "$") and its relative references
 * ({@code reference="../../x[2]"}) are followed. Attributes other than those are ignored.
 */
public final class Xml {
    private Xml() {
    }

    public static JsonObject parse(String xml) throws Exception {
        if (xml == null || xml.trim().isEmpty()) {
            return new JsonObject();
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        Element root = b.parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
        JsonElement e = convert(root, 0);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String unescape(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '_' && i + 1 < name.length()) {
                char n = name.charAt(i + 1);
                if (n == '_') {
                    sb.append('_');
                    i++;
                    continue;
                }
                if (n == '-') {
                    sb.append('$');
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static JsonElement convert(Element el, int depth) {
        // Past 64 levels of nesting an element is read as an empty object. A reference back to an
        // ancestor, which XStream itself reads as one shared object, is therefore followed over
        // and over and then cut off here as {}.
        if (depth > 64) {
            return new JsonObject();
        }
        String ref = el.getAttribute("reference");
        if (ref != null && !ref.isEmpty()) {
            Element target = resolve(el, ref);
            if (target != null && target != el) {
                return convert(target, depth + 1);
            }
            return new JsonObject();
        }
        List<Element> kids = children(el);
        if (kids.isEmpty()) {
            return new JsonPrimitive(el.getTextContent() == null ? "" : el.getTextContent());
        }
        JsonObject o = new JsonObject();
        for (Element k : kids) {
            String name = unescape(k.getTagName());
            JsonElement v = convert(k, depth + 1);
            JsonElement old = o.get(name);
            if (old == null) {
                o.add(name, v);
            } else if (old.isJsonArray()) {
                // convert() never yields an array, so an array here holds repeated elements
                old.getAsJsonArray().add(v);
            } else {
                JsonArray a = new JsonArray();
                a.add(old);
                a.add(v);
                o.add(name, a);
            }
        }
        return o;
    }

    private static List<Element> children(Element el) {
        List<Element> out = new ArrayList<>();
        NodeList nl = el.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                out.add((Element) n);
            }
        }
        return out;
    }

    /** Follows an XStream relative (or absolute) XPath reference such as ../../list/item[2]. */
    private static Element resolve(Element from, String path) {
        Node cur = from;
        String p = path;
        if (p.startsWith("/")) {
            cur = from.getOwnerDocument();
            p = p.substring(1);
        }
        for (String seg : p.split("/")) {
            if (seg.isEmpty() || ".".equals(seg)) {
                continue;
            }
            if ("..".equals(seg)) {
                cur = cur.getParentNode();
                if (cur == null) {
                    return null;
                }
                continue;
            }
            String name = seg;
            int index = 1;
            int br = seg.indexOf('[');
            if (br > 0 && seg.endsWith("]")) {
                name = seg.substring(0, br);
                try {
                    index = Integer.parseInt(seg.substring(br + 1, seg.length() - 1));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            Node found = null;
            int seen = 0;
            NodeList nl = cur.getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE && ((Element) n).getTagName().equals(name)) {
                    seen++;
                    if (seen == index) {
                        found = n;
                        break;
                    }
                }
            }
            if (found == null) {
                return null;
            }
            cur = found;
        }
        return cur instanceof Element ? (Element) cur : null;
    }
}
