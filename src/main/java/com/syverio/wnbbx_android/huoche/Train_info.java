/*
 * Holds three text fields, name, start and end, each with a getter and a setter and null until
 * set.
 */
package com.syverio.wnbbx_android.huoche;

/**
 * A train's number and the stations it runs between.
 */
public class Train_info {
	private String name;
	private String start;
	private String end;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
