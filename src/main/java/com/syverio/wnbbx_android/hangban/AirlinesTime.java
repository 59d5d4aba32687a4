/*
 * Holds the nine text fields of a flight and builds a list of them from XML with a pull parser: an
 * AirlinesTime start tag opens a new object, the text of each nested start tag goes through set by
 * tag name, and the end tag adds the object to the list. Fields start null and stay so when their
 * tag is absent.
 */
package com.syverio.wnbbx_android.hangban;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * One flight of the schedule.
 */
public class AirlinesTime {
	private String Company, AirlineCode, StartDrome, ArriveDrome, StartTime, ArriveTime, Mode, AirlineStop, Week;

	/**
	 * Reads each AirlinesTime element of the Airlines part of the service's answer, in order. A
	 * malformed part gives the flights read before the fault.
	 */
	public static ArrayList<AirlinesTime> parser(String xml) {
		ArrayList<AirlinesTime> list = new ArrayList<AirlinesTime>();
		AirlinesTime time = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				// getName is null for text events, so each test below checks the event type before
				// it compares the name.
				String name = parser.getName();
				if (type == XmlPullParser.START_TAG && name.equals("AirlinesTime")) {
					time = new AirlinesTime();
				} else if (type == XmlPullParser.END_TAG && name.equals("AirlinesTime")) {
					list.add(time);
					time = null;
				} else if (type == XmlPullParser.START_TAG && time != null) {
					time.set(name, parser.nextText());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private void set(String name, String value) {
		switch (name) {
		case "Company": Company = value; break;
		case "AirlineCode": AirlineCode = value; break;
		case "StartDrome": StartDrome = value; break;
		case "ArriveDrome": ArriveDrome = value; break;
		case "StartTime": StartTime = value; break;
		case "ArriveTime": ArriveTime = value; break;
		case "Mode": Mode = value; break;
		case "AirlineStop": AirlineStop = value; break;
		case "Week": Week = value; break;
		// Unknown tags are ignored, so extra elements in the answer do not break parsing.
		default: break;
		}
	}

	public String getCompany() {
		return Company;
	}

	public String getAirlineCode() {
		return AirlineCode;
	}

	public String getStartDrome() {
		return StartDrome;
	}

	public String getArriveDrome() {
		return ArriveDrome;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getArriveTime() {
		return ArriveTime;
	}

	public String getMode() {
		return Mode;
	}

	public String getAirlineStop() {
		return AirlineStop;
	}

	public String getWeek() {
		return Week;
	}
}
