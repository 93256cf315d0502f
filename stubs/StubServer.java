// Stand-in for the channel API (http) and WordPress (https) servers the app reads, which can't be had here:
// answers from stubs/channels.json and stubs/posts.json, one item a line. Run by stubs/start.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.List;
import java.util.stream.Collectors;
import javax.net.ssl.*;

public class StubServer {
    public static void main(String[] args) throws Exception {
        HttpServer channels = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        channels.createContext("/app/sGL/api.php", exchange -> {//the latest N items, newest first
            List<String> items = items("channels.json", ".*");
            answer(exchange, 200, items.subList(0, Math.min(param(exchange, "latest"), items.size())));
        });
        char[] password = args[1].toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(new File(args[0]), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer wordpress = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        wordpress.setHttpsConfigurator(new HttpsConfigurator(ssl));
        wordpress.createContext("/wp-json/wp/v2/posts", exchange -> {//a category's posts, 10 a page, as WordPress pages them
            // Unlike WordPress, this stub requires both categories and page in the query, where
            // WordPress lists every category and defaults to page 1. It ignores per_page, so a
            // page is always 10 posts, and it sends no X-WP-Total or X-WP-TotalPages headers.
            List<String> posts = items("posts.json", ".*\"categories\":\\[[^\\]]*\\b" + param(exchange, "categories") + "\\b.*");
            int page = param(exchange, "page");
            boolean past = page < 1 || page > 1 && (page - 1) * 10 >= posts.size();
            answer(exchange, past ? 400 : 200, past ? posts : posts.subList((page - 1) * 10, Math.min(page * 10, posts.size())));
        });
        channels.start();
        wordpress.start();
    }

    static List<String> items(String file, String match) throws IOException {
        return Files.readAllLines(Paths.get("stubs", file)).stream().filter(line -> line.startsWith("{") && line.matches(match))
                .map(line -> line.replaceAll(",$", "")).collect(Collectors.toList());
    }

    static int param(HttpExchange exchange, String name) {
        return Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*\\b" + name + "=(\\d+).*", "$1"));
    }

    static void answer(HttpExchange exchange, int status, List<String> items) throws IOException {
        byte[] body = (status == 400 ? "{\"code\":\"rest_post_invalid_page_number\",\"data\":{\"status\":400}}" : items.toString()).getBytes("UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
