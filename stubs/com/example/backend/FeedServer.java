// A working stand-in for the app's feed backend, which cannot be had: a small HTTP server on localhost,
// JDK only, answering the four feeds the app calls (matches list, match details, home news, videos)
// from the data files beside it (teams.tsv, matches.tsv, news.tsv, videos.tsv), and serving the media
// they name by a path (media/, unsigned, as a media host would). A match's status,
// minute and period follow from its kick-off and the server's clock. Every request must end in
// "&sign=" + Base64(HMAC-SHA256(key, path and query before it)), the key being the app's
// src/main/assets/hmac.txt read at start; any other sign is refused with 403.
package com.example.backend;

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
import java.security.MessageDigest;
import java.time.Clock;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class FeedServer {

    /** The data files, and the app's key, as seen from the project's root. */
    public static final Path DATA_DIR = Paths.get("stubs/com/example/backend");
    public static final Path KEY_FILE = Paths.get("src/main/assets/hmac.txt");

    private final byte[] key;
    private final Clock clock;
    private final Map<String, String[]> teams = new HashMap<>();
    private final List<String[]> matches;
    private final List<String[]> news;
    private final List<String[]> videos;
    private final Path mediaDir;
    private HttpServer server;

    public FeedServer(Path dataDir, Path keyFile, Clock clock) throws IOException {
        // The app joins the key file's lines with nothing between them; so does the server.
        this.key = String.join("", Files.readAllLines(keyFile, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        this.clock = clock;
        for (String[] team : read(dataDir.resolve("teams.tsv"))) {
            teams.put(team[0], team);
        }
        matches = read(dataDir.resolve("matches.tsv"));
        news = read(dataDir.resolve("news.tsv"));
        videos = read(dataDir.resolve("videos.tsv"));
        mediaDir = dataDir.resolve("media");
    }

    /** Listens on 127.0.0.1; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** java ... com.example.backend.FeedServer [port]: serves the feeds from the project's root. */
    public static void main(String[] args) throws IOException {
        int port = new FeedServer(DATA_DIR, KEY_FILE, Clock.systemUTC()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("feeds on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Path media = mediaDir.resolve(exchange.getRequestURI().getPath().replaceFirst("^/media/", "")).normalize();
        if (exchange.getRequestURI().getPath().startsWith("/media/") && media.startsWith(mediaDir) && Files.isRegularFile(media)) {
            exchange.sendResponseHeaders(200, Files.size(media));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(media, out);
            }
            return;
        }
        String pathAndQuery = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
        int sign = pathAndQuery.indexOf("&sign=");
        int status = 403;
        String body = "{\"error\":\"bad sign\"}";
        if (sign > 0 && MessageDigest.isEqual(sign(pathAndQuery.substring(0, sign)), received(pathAndQuery.substring(sign + 6)))) {
            Map<String, String> query = parse(pathAndQuery.substring(pathAndQuery.indexOf('?') + 1, sign));
            try {
                body = answer(exchange.getRequestURI().getPath(), query);
                status = body == null ? 404 : 200;
            } catch (IllegalArgumentException e) {
                status = 400;
                body = "{\"error\":\"" + e.getMessage() + "\"}";
            }
        }
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> query) {
        switch (path) {
            case "/feed/matches/list":
                return matchesList(required(query, "competitionId"));
            case "/feed/gsm/match-details":
                return matchDetails(required(query, "matchId"));
            case "/feed/main-hp/list":
                return newsList(required(query, "edition"), Integer.parseInt(required(query, "count")));
            case "/feed/videos/list":
                required(query, "playerId");
                return videosList(required(query, "channelId"), required(query, "edition"));
            default:
                return null;
        }
    }

    private String matchesList(String competitionId) {
        List<String> items = new ArrayList<>();
        for (String[] match : matches) {
            if (match[1].equals(competitionId)) {
                items.add(matchJson(match));
            }
        }
        return "{\"matches\":[" + String.join(",", items) + "]}";
    }

    private String matchDetails(String matchId) {
        for (String[] match : matches) {
            if (match[0].equals(matchId)) {
                return "{\"match\":{\"matchId\":" + matchId + ",\"period\":" + q(state(match)[1]) + "}}";
            }
        }
        return null;
    }

    private String matchJson(String[] match) {
        String[] state = state(match);
        boolean started = !"Fixture".equals(state[0]);
        return "{\"matchId\":" + match[0] + ",\"kickoff\":" + kickoff(match) + ",\"status\":" + q(state[0])
                + ",\"minute\":" + state[2] + ",\"teams\":{\"home\":" + teamJson(match[3]) + ",\"away\":" + teamJson(match[4]) + "}"
                + ",\"scoreHalf\":" + score(started ? match[5] : "-") + ",\"scoreFinal\":" + score(started ? match[6] : "-")
                + ",\"scoreExtra\":" + score(started ? match[7] : "-") + ",\"scorePenalty\":" + score(started ? match[8] : "-") + "}";
    }

    /**
     * Status, period and minute at the server's clock, from the minutes since kick-off: halves of
     * 45 with a 15-minute break, then, where played, two halves of extra time of 15 with a
     * 5-minute break, and a shoot-out of 15.
     */
    private String[] state(String[] match) {
        long minutes = Math.floorDiv(clock.millis() / 1000L - kickoff(match), 60L);
        boolean extra = !"-".equals(match[7]);
        boolean penalties = !"-".equals(match[8]);
        long end = penalties ? 155 : extra ? 140 : 105;
        if (minutes < 0) {
            return new String[] {"Fixture", "PreMatch", "0"};
        }
        if (minutes >= end) {
            return new String[] {"Played", "FT", extra ? "120" : "90"};
        }
        if (minutes < 45) {
            return new String[] {"Playing", "1H", String.valueOf(minutes)};
        }
        if (minutes < 60) {
            return new String[] {"HT", "HT", "45"};
        }
        if (minutes < 105) {
            return new String[] {"Playing", "2H", String.valueOf(minutes - 15)};
        }
        if (minutes < 120) {
            return new String[] {"Playing", "E1", String.valueOf(minutes - 15)};
        }
        if (minutes < 125) {
            return new String[] {"Playing", "EH", "105"};
        }
        if (minutes < 140) {
            return new String[] {"Playing", "E2", String.valueOf(minutes - 20)};
        }
        return new String[] {"Playing", "PS", "120"};
    }

    private static long kickoff(String[] match) {
        return OffsetDateTime.parse(match[2]).toEpochSecond();
    }

    private String teamJson(String teamId) {
        String[] team = teams.get(teamId);
        return "{\"teamId\":" + teamId + ",\"abbreviation\":" + q(team[1]) + ",\"name\":" + q(team[2]) + "}";
    }

    private static String score(String score) {
        String[] goals = "-".equals(score) ? new String[] {"0", "0"} : score.split("-");
        return "{\"home\":" + goals[0] + ",\"away\":" + goals[1] + "}";
    }

    /** The edition's items, newest first, at most count of them. */
    private String newsList(String edition, int count) {
        List<String[]> selected = new ArrayList<>();
        for (String[] item : news) {
            if (item[0].equals(edition)) {
                selected.add(item);
            }
        }
        selected.sort(Comparator.comparing((String[] item) -> OffsetDateTime.parse(item[1])).reversed());
        List<String> items = new ArrayList<>();
        for (String[] item : selected.subList(0, Math.min(count, selected.size()))) {
            items.add("{\"timestamp\":" + OffsetDateTime.parse(item[1]).toEpochSecond() + ",\"title\":" + q(item[2])
                    + ",\"link\":" + q(item[3]) + ",\"media\":{\"url\":" + q(mediaUrl(item[4])) + "}}");
        }
        return "{\"items\":[" + String.join(",", items) + "]}";
    }

    /** A media path of the data files as an address on this server; a full URL stays as it is. */
    private String mediaUrl(String path) {
        return path.startsWith("/") ? "http://127.0.0.1:" + server.getAddress().getPort() + path : path;
    }

    /** The channel's Copa videos and the edition's Goal videos. */
    private String videosList(String channelId, String edition) {
        List<String> copa = new ArrayList<>();
        List<String> goal = new ArrayList<>();
        for (String[] video : videos) {
            String json = "{\"title\":" + q(video[2]) + ",\"thumbnail\":" + q(video[3]) + ",\"link\":" + q(video[4]) + "}";
            if (video[0].equals("copa") && video[1].equals(channelId)) {
                copa.add(json);
            }
            if (video[0].equals("goal") && video[1].equals(edition)) {
                goal.add(json);
            }
        }
        return "{\"copa\":[" + String.join(",", copa) + "],\"goal\":[" + String.join(",", goal) + "]}";
    }

    private byte[] sign(String pathAndQuery) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getEncoder().encode(mac.doFinal(pathAndQuery.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app appends the signature unencoded, so its '+' arrives as a space ("%20"). */
    private static byte[] received(String sign) {
        return URLDecoder.decode(sign, StandardCharsets.UTF_8).replace(' ', '+').getBytes(StandardCharsets.US_ASCII);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private static String q(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static List<String[]> read(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }
}
