package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Map;

/**
 * Stand-in for the train timetable web service over stubs/data/trains.json: /train/s gives a
 * train's stops by its number, /train/s2s the trains of a type that stop at start before end.
 * resultcode 200 with result, 201 for an empty query, 202 when nothing is found.
 */
class TrainService extends Service {
	/**
	 * Read once when the service is built, so every answer comes from the same fixed timetable,
	 * unlike the real service's live data.
	 */
	private final JSONArray trains = data("trains").getJSONArray("trains");

	@Override
	String contentType() {
		return "application/json";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		return JSON.toJSONString(path.equals("s") ? byNumber(orEmpty(query, "name"))
				: between(orEmpty(query, "start"), orEmpty(query, "end"), orEmpty(query, "traintype")));
	}

	private static JSONObject reply(int code, Object result) {
		String reason = code == 200 ? "查询成功" : code == 201 ? "查询不能为空" : "查询不到结果";
		return new JSONObject().fluentPut("resultcode", String.valueOf(code)).fluentPut("reason", reason).fluentPut("result", result);
	}

	private JSONObject byNumber(String name) {
		if (name.isEmpty()) {
			return reply(201, null);
		}
		for (int i = 0; i < trains.size(); i++) {
			JSONObject train = trains.getJSONObject(i);
			if (train.getString("name").equalsIgnoreCase(name)) {
				JSONArray stops = train.getJSONArray("stops");
				JSONArray list = new JSONArray();
				for (int j = 0; j < stops.size(); j++) {
					JSONArray stop = stops.getJSONArray(j);
					String arrived = stop.getString(1), leave = stop.getString(2);
					String stay = arrived.isEmpty() || leave.isEmpty() ? "0"
							: String.valueOf((Duration.between(LocalTime.parse(arrived), LocalTime.parse(leave)).toMinutes() + 1440) % 1440);
					list.add(new JSONObject().fluentPut("station_name", stop.getString(0)).fluentPut("arrived_time", arrived)
							.fluentPut("leave_time", leave).fluentPut("mileage", stop.getString(3)).fluentPut("stay", stay));
				}
				JSONObject info = new JSONObject().fluentPut("name", train.getString("name"))
						.fluentPut("start", stops.getJSONArray(0).getString(0))
						.fluentPut("end", stops.getJSONArray(stops.size() - 1).getString(0));
				return reply(200, new JSONObject().fluentPut("train_info", info).fluentPut("station_list", list));
			}
		}
		return reply(202, null);
	}

	private JSONObject between(String start, String end, String type) {
		if (start.isEmpty() || end.isEmpty()) {
			return reply(201, null);
		}
		JSONArray data = new JSONArray();
		for (int i = 0; i < trains.size(); i++) {
			JSONObject train = trains.getJSONObject(i);
			JSONArray stops = train.getJSONArray("stops");
			JSONArray from = null;
			for (int j = 0; j < stops.size(); j++) {
				JSONArray stop = stops.getJSONArray(j);
				if (stop.getString(0).equals(start)) {
					from = stop;
				} else if (stop.getString(0).equals(end) && from != null
						&& (type.isEmpty() || train.getString("type").equalsIgnoreCase(type))) {
					data.add(new JSONObject().fluentPut("trainOpp", train.getString("name"))
							.fluentPut("train_typename", train.getString("typename")).fluentPut("start_staion", start)
							.fluentPut("end_station", end).fluentPut("leave_time", from.getString(2))
							.fluentPut("arrived_time", stop.getString(1))
							.fluentPut("mileage", String.valueOf(stop.getIntValue(3) - from.getIntValue(3))));
				}
			}
		}
		return data.isEmpty() ? reply(202, null) : reply(200, new JSONObject().fluentPut("data", data));
	}
}
