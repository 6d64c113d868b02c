// Stand-in for the game server at Constant.BASE_URL, on a free loopback port: POST init gives the game page url,
// POST login/mirmzhy trades the channel SDK's token for the game's own; other paths answer plain text.
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameServer {

	private final HttpServer server;
	private final Map<String, Integer> users = new HashMap<>();

	public GameServer(final String gameId, String pagePath) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		final String pageUrl = url() + pagePath;
		server.createContext("/", exchange -> reply(exchange, "game server"));
		server.createContext("/init", exchange -> {
			Map<String, String> form = form(exchange);
			reply(exchange, gameId.equals(form.get("game_id"))
					? answer(200, "ok", Map.of(form.get("key"), pageUrl))
					: answer(404, "没有这个游戏", null));
		});
		server.createContext("/login/mirmzhy", exchange -> {
			Map<String, String> form = form(exchange);
			String mzToken = form.getOrDefault("mz_token", "");
			if (!gameId.equals(form.get("game_id")) || mzToken.isEmpty()) {
				reply(exchange, answer(500, "登录失败", null));
				return;
			}
			Map<String, Object> token = Map.of("access_token", UUID.randomUUID().toString(), "expires_in", 7200,
					"refresh_token", UUID.randomUUID().toString());
			// 同一个渠道 token 得到同一个 user_id
			reply(exchange, answer(200, "ok", Map.of("user_id", users.computeIfAbsent(mzToken, key -> 10001 + users.size()), "token", token)));
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private static String answer(int code, String info, Object data) {
		Map<String, Object> answer = new HashMap<>();
		answer.put("code", code);
		answer.put("info", info);
		answer.put("data", data);
		return new Gson().toJson(answer);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
		}
		return form;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
