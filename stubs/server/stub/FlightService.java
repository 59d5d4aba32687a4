package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Stand-in for the domestic flight web service (getDomesticAirlinesTime): the flights of
 * stubs/data/flights.json between the two cities that fly on the date's weekday (today when the
 * date is empty), in the service's DataSet XML. With none, one row whose Company says so.
 */
class FlightService extends Service {
	/**
	 * Read once when the service is built, so the timetable stays fixed for the life of the JVM,
	 * unlike the real service's live timetable.
	 */
	private final JSONArray flights = data("flights").getJSONArray("flights");

	@Override
	String contentType() {
		return "text/xml";
	}

	@Override
	String answer(String path, Map<String, String> query) {
		String from = orEmpty(query, "startCity"), to = orEmpty(query, "lastCity"), date = orEmpty(query, "theDate");
		String[] ymd = date.split("-");
		LocalDate day = date.isEmpty() ? LocalDate.now()
				: LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
		String weekday = String.valueOf(day.getDayOfWeek().getValue());
		StringBuilder rows = new StringBuilder();
		int n = 0;
		for (int i = 0; i < flights.size(); i++) {
			JSONObject f = flights.getJSONObject(i);
			if (f.getString("from").equals(from) && f.getString("to").equals(to) && f.getString("week").contains(weekday)) {
				rows.append(row(n++, f.getString("company"), f.getString("code"), f.getString("fromDrome"),
						f.getString("toDrome"), f.getString("dep"), f.getString("arr"), f.getString("mode"),
						f.getString("stop"), f.getString("week")));
			}
		}
		if (n == 0) {
			rows.append(row(0, "没有" + from + "到" + to + "在" + day + "的航班", "", "", "", "", "", "", "", ""));
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<DataSet xmlns=\"http://WebXml.com.cn/\">\n"
				+ "  <diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\" xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">\n"
				+ "    <Airlines xmlns=\"\">\n" + rows + "    </Airlines>\n  </diffgr:diffgram>\n</DataSet>";
	}

	private static String row(int n, String... values) {
		String[] tags = { "Company", "AirlineCode", "StartDrome", "ArriveDrome", "StartTime", "ArriveTime", "Mode",
				"AirlineStop", "Week" };
		StringBuilder row = new StringBuilder("      <AirlinesTime diffgr:id=\"AirlinesTime" + (n + 1) + "\" msdata:rowOrder=\"" + n + "\">\n");
		for (int i = 0; i < tags.length; i++) {
			row.append("        <").append(tags[i]).append('>').append(esc(values[i])).append("</").append(tags[i]).append(">\n");
		}
		return row.append("      </AirlinesTime>\n").toString();
	}
}
