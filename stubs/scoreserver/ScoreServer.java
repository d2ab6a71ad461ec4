/*
 * Stand-in for the studio's score server and SMS relay, which can't be had: a plain HTTP server
 * on this machine that keeps what it is sent in memory and answers the game's requests from it.
 * The game reaches it through the JVM's http.proxyHost/http.proxyPort settings.
 * Start: java -cp target/zaltetec-1.0-stubs.jar scoreserver.ScoreServer [port]   (default 8080)
 */
package scoreserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {

	static class Entry {
		String game, name, location;
		long value;
		LocalDate day = LocalDate.now();
	}

	/** Scores in the order they were submitted */
	final List<Entry> scores = new ArrayList<>();

	/** The relay's requests, each as its parameters */
	public final List<Map<String, String>> relayed = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	final HttpServer http;

	public ScoreServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/score/", this::score);
		http.createContext("/cms/smsrelay.php", ex -> {
			Map<String, String> q = query(ex);
			relayed.add(q);
			reply(ex, "SMS to " + q.get("absender") + " queued");
		});
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	void score(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String script = ex.getRequestURI().getPath().substring("/score/".length());
		String game = q.get("game");
		if (script.equals("add.php")) {
			Entry e = new Entry();
			e.game = game;
			e.name = q.get("name");
			e.location = q.get("location");
			e.value = Long.parseLong(q.get("score"));
			scores.add(e);
			reply(ex, Long.toString(1 + ofGame(game).filter(o -> o.value > e.value).count()));
			return;
		}
		Stream<Entry> list = ofGame(game);
		if (script.startsWith("gettoday")) {
			list = list.filter(e -> e.day.equals(LocalDate.now())).sorted(BEST);
		} else if (script.startsWith("getlast")) {
			List<Entry> all = list.collect(Collectors.toList());
			Collections.reverse(all);
			list = all.stream();
		} else if (script.startsWith("get")) {
			list = list.sorted(BEST);
		} else {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		StringBuilder body = new StringBuilder();
		int rank = 0;
		for (Entry e : list.limit(Integer.parseInt(q.get("num"))).collect(Collectors.toList()))
			body.append(++rank).append(";s;").append(e.name).append(';').append(e.location).append(';')
					.append(e.value).append(";\n");
		reply(ex, body.toString());
	}

	static final Comparator<Entry> BEST = (a, b) -> Long.compare(b.value, a.value);

	Stream<Entry> ofGame(String game) {
		return scores.stream().filter(e -> e.game.equals(game));
	}

	static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return q;
	}

	static void reply(HttpExchange ex, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain");
		// the JDK's server sends 0 as chunked, with no Content-Length; -1 sends "Content-length: 0"
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		ScoreServer s = new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Score server stand-in on 127.0.0.1:" + s.port());
	}
}
