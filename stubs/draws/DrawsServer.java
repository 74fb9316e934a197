package draws;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the draws server, on 127.0.0.1. It reads its data file (a JSON array of draws, as
 * stubs/draws/draws.json) on every request and answers GET /json/latest/all with the newest draw
 * of each game and GET /json/latest/game/{gameId} with that game's draws, newest (highest id)
 * first; anything else is a 404. The tests start it on the port of the draws.url setting.
 */
public class DrawsServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = exchange.getRequestMethod().equals("GET")
                    ? answer(exchange.getRequestURI().getPath(), Files.readString(data)) : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String answer(String path, String data) {
        boolean all = path.equals("/json/latest/all");
        if (!all && !path.matches("/json/latest/game/\\d+")) {
            return null;
        }
        List<JsonElement> draws = new ArrayList<>();
        JsonParser.parseString(data).getAsJsonArray().forEach(draws::add);
        draws.sort(Comparator.comparingLong(
                (JsonElement draw) -> draw.getAsJsonObject().get("id").getAsLong()).reversed());
        JsonArray shown = new JsonArray();
        Set<Long> games = new HashSet<>();
        for (JsonElement draw : draws) {
            long gameId = draw.getAsJsonObject().get("gameId").getAsLong();
            if (all ? games.add(gameId) : path.equals("/json/latest/game/" + gameId)) {
                shown.add(draw);
            }
        }
        return shown.toString();
    }
}
