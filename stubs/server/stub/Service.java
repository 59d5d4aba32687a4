package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * What the service stand-ins share: the request's query, decoded as UTF-8, goes in; the answer
 * goes out as UTF-8 text with status 200. Each service's data is a JSON file in stubs/data.
 */
abstract class Service implements HttpHandler {

	/** The answer to a request for path (the part after the service's folder) with its query. */
	abstract String answer(String path, Map<String, String> query) throws Exception;

	abstract String contentType();

	static JSONObject data(String name) {
		try {
			return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs", "data", name + ".json")),
					StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim());
			}
		}
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		try {
			body = answer(path.substring(path.lastIndexOf('/') + 1), query).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType() + "; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String orEmpty(Map<String, String> query, String key) {
		String value = query.get(key);
		return value == null ? "" : value;
	}
}
