package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the city bus web service: over the lines of stubs/data/bus.json, the stops (stats)
 * and lines whose name contains q, and the transfer plans between two stops, direct lines first,
 * then plans with one change. Each answer's result_num is the count, "0" with no list when nothing
 * is found.
 */
class BusService extends Service {
	private final JSONObject cities = data("bus");

	@Override
	String contentType() {
		return "application/json";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		JSONArray lines = cities.getJSONArray(orEmpty(query, "city"));
		if (lines == null) {
			lines = new JSONArray();
		}
		String q = orEmpty(query, "q");
		List<Object> found = new ArrayList<Object>();
		String key, item;
		if (path.equals("lines")) {
			key = "lines";
			item = "line";
			for (int i = 0; i < lines.size(); i++) {
				if (lines.getJSONObject(i).getString("name").contains(q)) {
					found.add(lines.getJSONObject(i));
				}
			}
		} else if (path.equals("stats")) {
			key = "stats";
			item = "stat";
			Map<String, List<String>> stops = new LinkedHashMap<String, List<String>>();
			for (int i = 0; i < lines.size(); i++) {
				for (String stop : stops(lines.getJSONObject(i))) {
					if (stop.contains(q)) {
						stops.computeIfAbsent(stop, s -> new ArrayList<String>()).add(lines.getJSONObject(i).getString("name"));
					}
				}
			}
			for (Map.Entry<String, List<String>> stop : stops.entrySet()) {
				found.add(new JSONObject().fluentPut("name", stop.getKey()).fluentPut("line_names", String.join(";", stop.getValue())));
			}
		} else {
			key = "buses";
			item = "bus";
			transfers(lines, orEmpty(query, "start_addr"), orEmpty(query, "end_addr"), found);
		}
		JSONObject answer = new JSONObject();
		answer.put("result_num", String.valueOf(found.size()));
		if (!found.isEmpty()) {
			answer.put(key, new JSONObject().fluentPut(item, found));
		}
		return JSON.toJSONString(answer);
	}

	private static List<String> stops(JSONObject line) {
		return Arrays.asList(line.getString("stats").split(";"));
	}

	/** The stops that line rides from one stop to another, or null when it doesn't serve both. */
	private static List<String> ride(JSONObject line, String from, String to) {
		List<String> stops = new ArrayList<String>(stops(line));
		int a = stops.indexOf(from), b = stops.indexOf(to);
		if (a < 0 || b < 0 || a == b) {
			return null;
		}
		if (a > b) {
			Collections.reverse(stops);
			a = stops.size() - 1 - a;
			b = stops.size() - 1 - b;
		}
		return stops.subList(a, b + 1);
	}

	private static JSONObject segment(JSONObject line, List<String> stops) {
		return new JSONObject().fluentPut("line_name", line.getString("name")).fluentPut("stats", String.join(";", stops));
	}

	private static void transfers(JSONArray lines, String start, String end, List<Object> plans) {
		boolean[] direct = new boolean[lines.size()];
		for (int i = 0; i < lines.size(); i++) {
			List<String> stops = ride(lines.getJSONObject(i), start, end);
			direct[i] = stops != null;
			if (direct[i]) {
				plans.add(plan(segment(lines.getJSONObject(i), stops)));
			}
		}
		// Then one change between two lines that don't serve both stops alone.
		for (int i = 0; i < lines.size(); i++) {
			JSONObject first = lines.getJSONObject(i);
			for (int j = 0; j < lines.size(); j++) {
				JSONObject second = lines.getJSONObject(j);
				for (String change : i == j || direct[i] || direct[j] ? new ArrayList<String>() : stops(first)) {
					List<String> a = ride(first, start, change), b = ride(second, change, end);
					if (a != null && b != null) {
						plans.add(plan(segment(first, a), segment(second, b)));
						break;
					}
				}
			}
		}
	}

	private static JSONObject plan(JSONObject... segments) {
		return new JSONObject().fluentPut("segments", new JSONObject().fluentPut("segment", Arrays.asList(segments)));
	}
}
