package com.syverio.wnbbx_android.gongjiao;

import java.util.List;

/**
 * The stops of a stop query.
 */
public class Stats {
	private List<Stat> stat;

	public List<Stat> getStat() {
		return stat;
	}

	public void setStat(List<Stat> stat) {
		this.stat = stat;
	}
}
