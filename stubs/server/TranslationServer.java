// Stand-in for the translation services (Google Translate and LingoCloud), which cannot be
// reached here: a small server on 127.0.0.1 that answers both request shapes with a result
// computed from the request, the text's words in reverse order tagged with the target language.
// It does not translate. The app reaches it through the translationServer setting.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class TranslationServer {

    // Starts the server on port 0 for any free port; its address is then server.getAddress().
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Google: GET ...?tl=<lang>&q=<text>, answered with the segments array.
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                String text = query.get("q");
                String translation = translate(text, query.get("tl"));
                JSONArray segment = new JSONArray().put(translation).put(text);
                // The detected source language is always "auto" in this stub, while Google answers
                // with the language it detected, such as "en".
                answer(exchange, 200, new JSONArray().put(new JSONArray().put(segment)).put(JSONObject.NULL).put("auto").toString());
            }
        });
        // LingoCloud: POST {"source", "trans_type": "auto2<lang>"} with a token, answered with
        // {"target"}.
        server.createContext("/v1/translator", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String token = exchange.getRequestHeaders().getFirst("x-authorization");
                // This stub accepts any token that starts with "token ", while LingoCloud rejects
                // an unknown token.
                if (!"POST".equals(exchange.getRequestMethod()) || token == null || !token.startsWith("token ")) {
                    answer(exchange, 401, "{\"message\":\"Invalid token\"}");
                    return;
                }
                try {
                    JSONObject request = new JSONObject(read(exchange.getRequestBody()));
                    String target = request.getString("trans_type").replaceFirst("^auto2", "");
                    answer(exchange, 200, new JSONObject().put("target", translate(request.getString("source"), target)).toString());
                } catch (Exception e) {
                    answer(exchange, 400, "{\"message\":\"Bad request\"}");
                }
            }
        });
        server.start();
        return server;
    }

    public static String translate(String text, String target) {
        String[] words = text.trim().split("\\s+");
        StringBuilder result = new StringBuilder("[" + target + "]");
        for (int i = words.length - 1; i >= 0; i--) {
            result.append(' ').append(words[i]);
        }
        return result.toString();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
