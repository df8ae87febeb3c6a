package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Reads the text fields of a multipart/form-data body (file parts: their file name only). */
final class Multipart {
    private Multipart() {
    }

    static void parse(String contentType, byte[] body, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        // ISO-8859-1 keeps one char per byte, so offsets map back to the bytes
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (name != null) {
                    if (file != null) {
                        into.put(name, file);
                    } else {
                        into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String k = key + "=\"";
        int i = head.indexOf(k);
        while (i > 0 && Character.isLetter(head.charAt(i - 1))) {
            i = head.indexOf(k, i + 1); // "filename" also contains "name"
        }
        if (i < 0) {
            return null;
        }
        int e = head.indexOf('"', i + k.length());
        return e < 0 ? null : head.substring(i + k.length(), e);
    }
}
