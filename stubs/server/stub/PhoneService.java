package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the phone number location web service: looks the number's first seven digits up in
 * stubs/data/phones.json. resultcode 200 with result, 201 for an empty number, 202 for one that
 * isn't 11 digits starting with 1, 203 for a prefix it doesn't know.
 */
class PhoneService extends Service {
	private final JSONObject prefixes = data("phones");

	@Override
	String contentType() {
		return "application/json";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		String phone = orEmpty(query, "phone");
		JSONObject info = phone.matches("1\\d{10}") ? prefixes.getJSONObject(phone.substring(0, 7)) : null;
		int code = phone.isEmpty() ? 201 : !phone.matches("1\\d{10}") ? 202 : info == null ? 203 : 200;
		return JSON.toJSONString(new JSONObject().fluentPut("resultcode", String.valueOf(code)).fluentPut("result", info));
	}
}
