// Stand-in for the studio's server, which can't be had here: serves only the start-up login,
// /api/get_tp_user_info, on 127.0.0.1, and hands out a new guest user id at each login.
package studio;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StudioServer {
    /** Starts the server on the given port (0 for any free one); its address tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AtomicInteger lastUserId = new AtomicInteger();
        server.createContext("/api/get_tp_user_info", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String appId = param(query, "app_id");
            String platformId = param(query, "platform_id");
            int status = 400;
            String body = "{\"error\":\"app_id and platform_id are required\"}";
            if (appId != null && platformId != null) {
                status = 200;
                body = "{\"app_id\":" + appId + ",\"platform_id\":" + platformId
                        + ",\"user_id\":" + lastUserId.incrementAndGet() + "}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String param(String query, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=(\\d+)(?:&|$)").matcher(query == null ? "" : query);
        return m.find() ? m.group(1) : null;
    }
}
