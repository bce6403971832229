/*
 * A plain stand-in for the rack's backend, the server that commands the door controllers, which is
 * not rebuilt here. It answers TaylorAction's paths with the {"code", "msg", "data"} envelope,
 * made from each request, and keeps its state in memory. Run: java stubs/Backend.java [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request goes through one synchronized handler, so only one request at a time reads or
 * changes the two in-memory maps. A code that /getcode stores under a telephone is the one
 * /gettelcode and /telopen compare against. A device_name added by /common/device/register is what
 * /common/device/info and /rjbk/list read back, until /common/device/unbind clears them all.
 * Unknown paths get a bare 404. Matched paths reply with status 200 and give success or failure
 * only through the envelope's code, 1 or 0.
 */
public class Backend {
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, String> devices = new LinkedHashMap<>(); // device_name -> stand_id
    static final Random random = new Random();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("backend stand-in on http://localhost:" + port + "/");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String device = query.getOrDefault("device_name", "");
        String answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/getcode": {
                String telephone = field(body, "telephone");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(telephone, code);
                answer = ok("{\"message\":" + quote("验证码已发送至" + telephone) + ",\"messcode\":" + quote(code) + "}");
                break;
            }
            case "/gettelcode":
            case "/telopen": {
                String code = field(body, "code");
                answer = code != null && code.equals(codes.get(field(body, "telephone")))
                        ? ok("{\"message\":\"开门\",\"messcode\":" + quote(code) + "}")
                        : failed("验证码错误");
                break;
            }
            case "/common/device/register":
                devices.put(device, query.getOrDefault("stand_id", ""));
                answer = ok("{\"productKey\":" + quote("stand-" + devices.get(device)) + ",\"device_secret\":"
                        + quote(secret(device)) + ",\"device_name\":" + quote(device) + "}");
                break;
            case "/common/device/info":
                answer = devices.containsKey(device) ? ok(deviceInfo(device, host)) : failed("设备未注册");
                break;
            case "/common/device/unbind":
                devices.clear();
                // falls through: answers the list, now empty
            case "/rjbk/list": {
                StringBuilder list = new StringBuilder();
                for (String name : devices.keySet()) {
                    list.append(list.length() > 0 ? "," : "").append(deviceInfo(name, host));
                }
                answer = ok("[" + list + "]");
                break;
            }
            case "/user/upload/close":
            case "/user/upload/check":
            case "/common/stand/error":
                answer = device.isEmpty() ? failed("device_name 为空")
                        : ok(quote(exchange.getRequestURI().getPath() + " " + device + " " + query.size()));
                break;
            case "/repdevstatus":
            case "/insertorder":
                answer = ok("{\"param\":" + quote(body) + "}");
                break;
            case "/rjbk/banner":
                answer = ok("[{\"U_id\":\"1\",\"B_url\":" + quote(host + "/banner/1.png") + ",\"T_url\":" + quote(host) + "}]");
                break;
            case "/common/stand/beta":
                answer = ok("{\"ver\":" + (Integer.parseInt(query.getOrDefault("content", "0")) + 1) + ",\"url\":"
                        + quote(host + "/app/" + device + ".bin") + ",\"device_name\":" + quote(device)
                        + ",\"device_secret\":" + quote(secret(device)) + "}");
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String failed(String msg) {
        return "{\"code\":0,\"msg\":" + quote(msg) + "}";
    }

    static String deviceInfo(String name, String host) {
        return "{\"UserName\":" + quote("stand " + devices.get(name)) + ",\"Name\":" + quote(name)
                + ",\"Img\":" + quote(host + "/img/" + name + ".png") + ",\"Url\":" + quote(host + "/device/" + name)
                + ",\"Time\":" + quote(String.valueOf(System.currentTimeMillis() / 1000)) + "}";
    }

    static String secret(String device) {
        return Integer.toHexString(device.hashCode());
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A string field of a flat JSON object, or null. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
