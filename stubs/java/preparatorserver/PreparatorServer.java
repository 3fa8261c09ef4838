// Stand-in for the preparator server (data.example), which publishes the guide's database.xml and the
// files it names: a small HTTP server on localhost that serves the files of a folder by the request's
// path. The app's URLs stay as they are; runs send them here through the JVM's http.proxyHost /
// http.proxyPort, so requests come with absolute URIs ("GET http://data.example/data/... HTTP/1.1").
package preparatorserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class PreparatorServer {

    private final HttpServer server;
    private final Path root;

    private PreparatorServer(File folder, int port) throws IOException {
        root = folder.getCanonicalFile().toPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Serves {@code folder} on localhost; port 0 takes a free port (see getPort()).
     */
    public static PreparatorServer start(File folder, int port) throws IOException {
        return new PreparatorServer(folder, port);
    }

    public static PreparatorServer start(File folder) throws IOException {
        return start(folder, 0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path == null ? "" : path.replaceFirst("^/+", "")).normalize();
            boolean get = "GET".equals(exchange.getRequestMethod());
            if (!get && !"HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
                exchange.sendResponseHeaders(200, get ? body.length : -1);
                if (get) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".xml")) return "application/xml; charset=utf-8";
        if (name.endsWith(".gpx")) return "application/gpx+xml";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    /**
     * Arguments: the folder (default stubs/preparator) and the port (default 8080). Runs until killed.
     */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/preparator");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        PreparatorServer server = start(folder, port);
        System.out.println("Serving " + folder.getAbsolutePath() + " on localhost:" + server.getPort());
    }
}
