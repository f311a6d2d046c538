package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for an SMS gateway (no message leaves this machine). An HTTP server on 127.0.0.1 that
 * takes a form POST with "to" (comma-separated numbers) and "message", appends one line per
 * number to the outbox file (time, number, message, tab-separated) and answers with how many
 * it accepted. Usage: SmsGateway PORT OUTBOX-FILE.
 */
public class SmsGateway {

    public static HttpServer start(int port, String outbox) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            try (InputStream in = exchange.getRequestBody()) {
                for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            int accepted = 0;
            synchronized (SmsGateway.class) {
                try (PrintWriter out = new PrintWriter(new FileWriter(outbox, StandardCharsets.UTF_8, true))) {
                    for (String number : form.getOrDefault("to", "").split(",")) {
                        if (!number.isBlank()) {
                            out.println(new Date() + "\t" + number.trim() + "\t" + form.getOrDefault("message", "").replaceAll("\\s+", " "));
                            accepted++;
                        }
                    }
                }
            }
            byte[] answer = ("Accepted " + accepted + " message(s)").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(accepted > 0 ? 200 : 400, answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("SMS gateway stand-in on 127.0.0.1:" + args[0] + ", outbox " + args[1]);
    }
}
