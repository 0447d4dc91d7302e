// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** One request: parameters merged from the query, a JSON body, a form body and multipart text parts; the token; the caller. */
final class Req {

    /** A business error: the reply gets Success=false with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail fail(int code, String msg) { return new Fail(code, msg); }

    final JSONObject p = new JSONObject();
    String token;
    byte[] file;
    String fileName;
    /** The caller's account, or null without a valid token. */
    JSONObject me;

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("multipart/form-data")) {
            r.multipart(body, type);
        } else if (type.contains("application/x-www-form-urlencoded")) {
            r.form(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JSONObject o = JSON.parseObject(text);
                Object wrapped = o.get("RequestData");
                if (wrapped instanceof String w && w.trim().startsWith("{")) o = JSON.parseObject(w);
                else if (wrapped instanceof JSONObject w) o = w;
                r.p.putAll(o);
            }
        }
        String t = ex.getRequestHeaders().getFirst("X-Token");
        if (t == null) t = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7);
        if (t == null) t = r.s("X-Token");
        if (t == null) t = r.s("token");
        r.token = t;
        return r;
    }

    private void form(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = s.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (s.startsWith("--", start)) break;
            int next = s.indexOf(delim, start);
            if (next < 0) break;
            int head = s.indexOf("\r\n\r\n", start);
            if (head < 0 || head > next) break;
            String headers = s.substring(start, head);
            int from = head + 4, to = next - 2;
            String name = attr(headers, "name"), fname = attr(headers, "filename");
            if (fname != null) {
                file = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
                fileName = new String(fname.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (name != null) {
                p.put(name, new String(body, from, Math.max(0, to - from), StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = headers.indexOf('"', i) + 1;
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** The parameter as text; null when absent, empty or the text "null". */
    String s(String k) {
        Object v = p.get(k);
        String t = v == null ? null : v.toString();
        return t == null || t.isBlank() || t.equals("null") ? null : t;
    }

    int i(String k, int def) {
        String t = s(k);
        if (t == null) return def;
        try {
            return (int) Double.parseDouble(t.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Boolean bool(String k) {
        String t = s(k);
        return t == null ? null : t.equals("true") || t.equals("1");
    }

    JSONArray arr(String k) {
        Object v = p.get(k);
        if (v instanceof JSONArray a) return a;
        if (v instanceof String t && t.trim().startsWith("[")) return JSON.parseArray(t);
        return new JSONArray();
    }

    int myId() { return me.getIntValue("id"); }

    int pageNum() { return Math.max(1, i("pageNum", 1)); }

    int pageSize() { return Math.max(1, i("pageSize", 20)); }
}
