package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the parcel tracking web service: the tracking events of a waybill in
 * stubs/data/parcels.json, looked up by carrier code (com) and number (no). resultcode 200 with
 * result.list, 201 for a missing number, 202 for a carrier it doesn't serve, 204 for a number
 * the carrier doesn't know.
 */
class ParcelService extends Service {
	private final JSONObject carriers = data("parcels");

	@Override
	String contentType() {
		return "application/json";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		String com = orEmpty(query, "com"), no = orEmpty(query, "no");
		JSONObject carrier = carriers.getJSONObject(com);
		JSONArray list = carrier == null ? null : carrier.getJSONArray(no);
		int code = no.isEmpty() ? 201 : carrier == null ? 202 : list == null ? 204 : 200;
		JSONObject answer = new JSONObject().fluentPut("resultcode", String.valueOf(code));
		if (code == 200) {
			answer.put("result", new JSONObject().fluentPut("company", carrier.getString("name")).fluentPut("com", com)
					.fluentPut("no", no).fluentPut("list", list));
		}
		return JSON.toJSONString(answer);
	}
}
