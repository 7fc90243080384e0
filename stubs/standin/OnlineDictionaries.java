// Stand-in for the online dictionary services that paket.bolum2.online's pearson, oxford and wikiapi
// ask (api.pearson.com, od-api.oxforddictionaries.com, en.wikipedia.org), which can't be reached here.
// A small HTTP server on this machine's loopback answers their requests in each service's own response
// form, from a word list of its own; an unknown word gets the service's not-found answer. install()
// routes https requests for those three hosts to it; requests for any other host go out as usual.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Answers from a list of only three words, apple, house and book, each with one sense and one
 * example, where the real services hold far more entries; any other word gets a not-found answer
 * even when the real service knows it.
 */
public final class OnlineDictionaries {
    /** Holds this JVM's loopback port once the server runs: URL takes one handler factory a JVM. */
    static final String PORT = "standin.online.port";
    static final List<String> HOSTS = List.of("api.pearson.com", "od-api.oxforddictionaries.com", "en.wikipedia.org");

    /** word: part of speech, definition, example, encyclopedia description, encyclopedia extract */
    static final Map<String, String[]> WORDS = Map.of(
            "apple", new String[]{"noun", "the round fruit of a tree of the rose family", "She ate an apple.",
                    "Fruit of the apple tree", "An apple is a round, edible fruit produced by an apple tree."},
            "house", new String[]{"noun", "a building for people to live in", "They bought a house.",
                    "Building that functions as a home", "A house is a single-unit residential building."},
            "book", new String[]{"noun", "a written work published in printed or electronic form", "I read a book.",
                    "Medium for recording information", "A book is a medium for recording information in the form of writing."});

    private OnlineDictionaries() {
    }

    public static synchronized void install() throws IOException {
        if (System.getProperty(PORT) != null) return;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", OnlineDictionaries::answer);
        server.start();
        URL loopback = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), "/");
        URL https = new URL("https://localhost/"); // made before the factory: keeps the JDK's own https handler
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                if (HOSTS.contains(u.getHost()))
                    return new Routed(u, (HttpURLConnection) new URL(loopback, "/" + u.getHost() + u.getFile()).openConnection());
                return new URL(https, u.toExternalForm()).openConnection();
            }
        });
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
    }

    /** A service's connection as its callers see it: its own address, answered by the loopback server. */
    static final class Routed extends HttpURLConnection {
        private final HttpURLConnection loopback;

        Routed(URL service, HttpURLConnection loopback) {
            super(service);
            this.loopback = loopback;
        }

        @Override
        public void setConnectTimeout(int timeout) {
            loopback.setConnectTimeout(timeout);
        }

        @Override
        public void setReadTimeout(int timeout) {
            loopback.setReadTimeout(timeout);
        }

        @Override
        public void setRequestProperty(String key, String value) {
            loopback.setRequestProperty(key, value);
        }

        @Override
        public void connect() throws IOException {
            loopback.connect();
        }

        @Override
        public int getResponseCode() throws IOException {
            return loopback.getResponseCode();
        }

        /** An error status fails as it does from the service itself: naming the service's address. */
        @Override
        public InputStream getInputStream() throws IOException {
            // getErrorStream is not forwarded and gives null here, where the JDK's connection
            // returns the error body the server sent.
            if (getResponseCode() >= 400) throw new FileNotFoundException(url.toString());
            return loopback.getInputStream();
        }

        @Override
        public void disconnect() {
            loopback.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String host = path.substring(1, path.indexOf('/', 1));
        String word = URLDecoder.decode(host.equals("api.pearson.com") ? query.substring(query.indexOf("headword=") + 9)
                : path.substring(path.lastIndexOf('/') + 1), "UTF-8");
        String[] known = WORDS.get(word.toLowerCase(java.util.Locale.ROOT));
        int status = 200;
        String body;
        try {
            if (host.equals("api.pearson.com")) body = pearson(word, known);
            else if (known == null) {
                status = 404;
                body = host.equals("en.wikipedia.org")
                        ? new JSONObject().put("type", "https://mediawiki.org/wiki/HyperSwitch/errors/not_found")
                        .put("title", "Not found.").put("detail", "Page or revision not found.").toString()
                        : new JSONObject().put("error", "No entry found matching supplied source_lang, word and provided filters").toString();
            } else if (host.equals("en.wikipedia.org")) body = new JSONObject().put("type", "standard")
                    .put("title", Character.toUpperCase(word.charAt(0)) + word.substring(1))
                    .put("description", known[3]).put("extract", known[4]).toString();
            else body = oxford(word, known);
        } catch (Exception e) {
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Pearson answers an unknown headword with an empty result list. */
    static String pearson(String word, String[] known) throws Exception {
        JSONArray results = new JSONArray();
        if (known != null) results.put(new JSONObject().put("headword", word).put("part_of_speech", known[0])
                .put("senses", new JSONArray().put(new JSONObject().put("definition", new JSONArray().put(known[1]))
                        .put("examples", new JSONArray().put(new JSONObject().put("text", known[2]))))));
        return new JSONObject().put("status", 200).put("count", results.length()).put("total", results.length())
                .put("results", results).toString();
    }

    static String oxford(String word, String[] known) throws Exception {
        JSONObject sense = new JSONObject().put("definitions", new JSONArray().put(known[1]))
                .put("examples", new JSONArray().put(new JSONObject().put("text", known[2])));
        JSONObject lexicalEntry = new JSONObject().put("text", word)
                .put("lexicalCategory", new JSONObject().put("id", known[0]).put("text", Character.toUpperCase(known[0].charAt(0)) + known[0].substring(1)))
                .put("entries", new JSONArray().put(new JSONObject().put("senses", new JSONArray().put(sense))));
        return new JSONObject().put("id", word).put("word", word).put("results", new JSONArray().put(
                new JSONObject().put("id", word).put("language", "en-gb").put("type", "headword").put("word", word)
                        .put("lexicalEntries", new JSONArray().put(lexicalEntry)))).toString();
    }
}
