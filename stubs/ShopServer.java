// Stand-in for the shop's PHP server, which can't be had here: it serves what the app calls
// under /Catalog/ on the JDK's own HTTP server. Runs point the app at it as the JVM's http proxy
// (http.proxyHost / http.proxyPort), so the app's URLs stay as written.
//   cekid.php         POST idnya: "cocok" when that id was registered, "tidak terdaftar" when not
//   login_grosir.php  POST idnya: registers that id as wholesale
//   NAME.php          GET: the JSON array in DATA_FOLDER/NAME.json (hp, aksesoris, sparepart)
// By hand: java stubs/ShopServer.java PORT [DATA_FOLDER], the folder stubs/data by default.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

    private final HttpServer server;
    private final Path data;
    private final Set<String> registered = ConcurrentHashMap.newKeySet();

    public ShopServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Catalog/", this::handle);
        server.start();
    }

    public InetSocketAddress getAddress() {
        return server.getAddress();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/Catalog/".length());
        int code = 200;
        byte[] body;
        if (name.equals("cekid.php")) {
            body = (registered.contains(idnya(exchange)) ? "cocok" : "tidak terdaftar").getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("login_grosir.php")) {
            registered.add(idnya(exchange));
            body = "berhasil".getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(name.replaceFirst("\\.php$", ".json"));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                code = 404;
                body = "tidak ada".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The value of "idnya" in a URL-encoded form body, or "" when there is none. */
    private static String idnya(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("idnya")) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("shop stand-in on " + shop.getAddress());
    }
}
