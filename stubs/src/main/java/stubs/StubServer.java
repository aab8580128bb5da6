package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the apps' servers (the *.example hosts, which do not resolve): a small HTTP server
 * on 127.0.0.1 that the apps reach through the JVM's proxy setting (http.proxyHost and
 * http.proxyPort, see {@link #useAsProxy()}), so no URL in the apps changes. It serves the files
 * under its data folder as data/&lt;host&gt;/&lt;path&gt;, and answers .../get_all_products.php from the
 * table get_all_products.csv beside it, whose header line names the fields.
 */
public class StubServer {
    private final HttpServer server;
    private final File root;

    public StubServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Sends every plain-HTTP request of this JVM to this server. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        File file = new File(new File(root, host), uri.getPath());
        int status = 200;
        byte[] body;
        if (uri.getPath().endsWith("/get_all_products.php")) {
            body = products(new File(file.getParentFile(), "get_all_products.csv")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/octet-stream");
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * {"success":1,"products":[{field:value,...},...]} with one object a row; a row with fewer
     * cells than the header leaves the missing fields out. {"success":0,...} when the table is
     * missing or has no rows.
     */
    static String products(File table) throws IOException {
        List<String> lines = new ArrayList<>();
        if (table.isFile()) {
            for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        }
        if (lines.size() < 2) {
            return "{\"success\":0,\"message\":\"No products found\"}";
        }
        String[] fields = lines.get(0).split(",");
        StringBuilder json = new StringBuilder("{\"success\":1,\"products\":[");
        for (int i = 1; i < lines.size(); i++) {
            String[] cells = lines.get(i).split(",", -1);
            json.append(i > 1 ? ",{" : "{");
            for (int j = 0; j < Math.min(fields.length, cells.length); j++) {
                json.append(j > 0 ? "," : "").append(quote(fields[j].trim())).append(':').append(quote(cells[j].trim()));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
