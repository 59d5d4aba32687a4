package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Stand-in for the exchange rate web service (rmbquot): the 人民币 price of 100 units of each
 * currency in stubs/data/rates.json, whose order numbers them data1 to data17, dated now.
 */
class RateService extends Service {
	private final JSONArray rates = data("rates").getJSONArray("rates");

	@Override
	String contentType() {
		return "application/json";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		LocalDateTime now = LocalDateTime.now();
		JSONObject data = new JSONObject();
		for (int i = 0; i < rates.size(); i++) {
			JSONArray rate = rates.getJSONArray(i);
			data.put("data" + (i + 1), new JSONObject().fluentPut("name", rate.getString(0))
					.fluentPut("bankConversionPri", rate.getString(1)).fluentPut("date", now.toLocalDate().toString())
					.fluentPut("time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss"))));
		}
		return JSON.toJSONString(new JSONObject().fluentPut("resultcode", "200").fluentPut("reason", "SUCCESSED!")
				.fluentPut("result", new JSONArray().fluentAdd(data)));
	}
}
