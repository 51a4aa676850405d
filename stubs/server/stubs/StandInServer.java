/*
 * Stand-in for the web services that can't be had here, one small HTTP server on 127.0.0.1:
 * the astrology service (POST /v1/horo_chart/D1|D9 and /v1/astro_details/, see Astrology), the
 * quote service (GET /quote) and the two OTP platforms of the SMS alerts, MOBI (/otp/...) and
 * IDEAMART (/subscription/otp/...). start() points the app at it through the system property
 * luckynumbers.server.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welvirix.smsnotifier.webservice.AppClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    public static final String[][] QUOTES = {
            {"Luck is what happens when preparation meets opportunity.", "Seneca"},
            {"The harder I work, the luckier I get.", "Samuel Goldwyn"},
            {"Fortune favours the bold.", "Virgil"},
            {"Every day may not be good, but there is something good in every day.", "Unknown"},
            {"The stars incline us, they do not bind us.", "Unknown"}};

    private static HttpServer server;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Starts the server once on the given port (0: any free one) and returns its address. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/v1/horo_chart/", astrology(true));
            server.createContext("/v1/astro_details/", astrology(false));
            server.createContext("/quote", exchange -> {
                String[] quote = QUOTES[LocalDate.now().getDayOfYear() % QUOTES.length];
                JsonObject body = new JsonObject();
                body.addProperty("title", quote[0]);
                body.addProperty("author", quote[1]);
                send(exchange, 200, body);
            });
            server.createContext("/otp/", otp("MOBI"));
            server.createContext("/subscription/otp/", otp("IDEAMART"));
            server.start();
        }
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(AppClient.SERVER_SETTING, address);
        return address;
    }

    /** For handlers of its own, such as a failing service in a test. */
    public static HttpServer server() {
        return server;
    }

    static HttpHandler astrology(boolean chart) {
        return exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) {
                send(exchange, 401, error("Authorization required"));
                return;
            }
            Map<String, String> form = new HashMap<>();
            for (String pair : body(exchange).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            try {
                String path = exchange.getRequestURI().getPath();
                send(exchange, 200, chart ? Astrology.chart(form, path.substring(path.lastIndexOf('/') + 1))
                        : Astrology.astroDetails(form));
            } catch (RuntimeException e) {
                send(exchange, 400, error("Bad form: " + e));
            }
        };
    }

    static HttpHandler otp(String platform) {
        Map<String, String> pins = new ConcurrentHashMap<>(); // reference number to PIN
        return exchange -> {
            JsonObject request = new Gson().fromJson(body(exchange), JsonObject.class);
            JsonObject answer = new JsonObject();
            if (exchange.getRequestURI().getPath().endsWith("/request") && request.has("subscriberId")) {
                String reference = UUID.randomUUID().toString();
                String pin = String.format("%06d", RANDOM.nextInt(1000000));
                pins.put(reference, pin);
                System.out.println("[" + platform + " OTP stand-in] PIN for " + request.get("subscriberId").getAsString()
                        + " is " + pin + " (reference " + reference + ")");
                answer.addProperty("statusCode", "S1000");
                answer.addProperty("statusDetail", "Success");
                answer.addProperty("referenceNo", reference);
            } else if (exchange.getRequestURI().getPath().endsWith("/verify") && request.has("referenceNo")
                    && request.has("otp") && pins.remove(request.get("referenceNo").getAsString(), request.get("otp").getAsString())) {
                answer.addProperty("statusCode", "S1000");
                answer.addProperty("statusDetail", "Success");
            } else {
                answer.addProperty("statusCode", "E1000");
                answer.addProperty("statusDetail", " Invalid request, reference or PIN");
            }
            send(exchange, 200, answer);
        };
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static JsonObject error(String detail) {
        JsonObject object = new JsonObject();
        object.addProperty("error", detail);
        return object;
    }

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
