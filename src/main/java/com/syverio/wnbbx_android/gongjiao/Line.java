package com.syverio.wnbbx_android.gongjiao;

/**
 * A bus line; stats lists its stops in order, separated by ";".
 */
public class Line {
	private String name;
	private String info;
	private String stats;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getStats() {
		return stats;
	}

	public void setStats(String stats) {
		this.stats = stats;
	}
}
