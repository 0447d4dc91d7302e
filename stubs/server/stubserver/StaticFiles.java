// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

/** The files the server serves itself: seeded placeholders under /files/, uploads under /upload/, live pull streams under /live/. */
final class StaticFiles {

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "gif", "image/gif", "mp4", "video/mp4", "flv", "video/x-flv", "pdf", "application/pdf",
            "txt", "text/plain;charset=UTF-8", "html", "text/html;charset=UTF-8");

    static void serve(HttpExchange ex, Store store, String path) throws IOException {
        byte[] bytes;
        if (path.startsWith("/upload/")) {
            synchronized (store) { bytes = store.uploads.get(path); }
        } else if (path.startsWith("/live/")) {
            // a room's pull stream (/live/{id}.flv): the placeholder video while the room is live (type 2), else nothing
            JSONObject l;
            synchronized (store) { l = path.matches("/live/\\d+\\.flv") ? store.byId("lives", Integer.parseInt(path.replaceAll("\\D", ""))) : null; }
            bytes = l != null && l.getIntValue("type") == 2 ? Files.readAllBytes(store.dir.resolve("files").resolve("live.flv")) : null;
        } else {
            String name = path.substring("/files/".length());
            Path f = store.dir.resolve("files").resolve(name);
            bytes = name.matches("[A-Za-z0-9._-]+") && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, "application/octet-stream"));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(200, head ? -1 : bytes.length);
        if (!head) ex.getResponseBody().write(bytes);
    }

    /** Keeps an uploaded file and returns its UploadFileBean. */
    static JSONObject upload(Store store, byte[] bytes, String fileName, String fileType) {
        String name = fileName == null ? "upload.png" : fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "png" : name.substring(dot + 1).toLowerCase();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String folder = fileType == null ? "file" : fileType.replaceAll("[^A-Za-z0-9]", "");
        String path = "upload/" + folder + "/" + uuid + "." + ext;
        store.uploads.put("/" + path, bytes);
        String url = store.base + "/" + path;
        return store.add("uploads", Store.obj("uuid", uuid, "categoryId", 0, "fileType", fileType == null ? "image" : fileType,
                "path", path, "titleImgPath", path, "storageType", "0", "name", name, "titleImgUrl", url, "url", url));
    }
}
