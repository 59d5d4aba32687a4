package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the weather web service (getWeatherbyCityName): the city's three-day forecast from
 * stubs/data/weather.json, dated from today, as the service's array of 23 strings. A city it
 * doesn't know gets a one-string array.
 */
class WeatherService extends Service {
	private final JSONObject cities = data("weather");

	@Override
	String contentType() {
		return "text/xml";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		String name = orEmpty(query, "theCityName");
		JSONObject city = cities.getJSONObject(name);
		List<String> strings = new ArrayList<String>();
		if (city == null) {
			strings.add("查询结果为空");
		} else {
			JSONArray days = city.getJSONArray("days");
			LocalDate today = LocalDate.now();
			strings.add(city.getString("province"));
			strings.add(name);
			strings.add(city.getString("code"));
			strings.add(city.getString("code") + ".jpg");
			// The update time is always today at 08:00 here, not the time the real service last
			// refreshed its forecast.
			strings.add(today + " 08:00:00");
			for (int i = 0; i < 3; i++) {
				JSONObject day = days.getJSONObject(i);
				LocalDate date = today.plusDays(i);
				strings.add(day.getString("temperature"));
				strings.add(date.getMonthValue() + "月" + date.getDayOfMonth() + "日 " + day.getString("weather"));
				strings.add(day.getString("wind"));
				strings.add(day.getJSONArray("icons").getString(0) + ".gif");
				strings.add(day.getJSONArray("icons").getString(1) + ".gif");
				if (i == 0) {
					strings.add(live(city.getJSONObject("live")));
					strings.add(String.join("。", city.getJSONArray("indices").toJavaList(String.class)) + "。");
				}
			}
			strings.add(city.getString("introduction"));
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<ArrayOfString xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://WebXml.com.cn/\">\n");
		for (String s : strings) {
			xml.append("  <string>").append(esc(s)).append("</string>\n");
		}
		return xml.append("</ArrayOfString>").toString();
	}

	private static String live(JSONObject live) {
		if (live == null) {
			return "今日天气实况：暂无实况";
		}
		return "今日天气实况：气温：" + live.getString("temperature") + "℃；风向/风力：" + live.getString("wind") + "；湿度："
				+ live.getString("humidity") + "；空气质量：" + live.getOrDefault("air", "暂无") + "；紫外线强度："
				+ live.getString("uv");
	}
}
