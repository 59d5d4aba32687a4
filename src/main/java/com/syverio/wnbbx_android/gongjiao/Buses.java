package com.syverio.wnbbx_android.gongjiao;

import java.util.ArrayList;

/**
 * The plans of a transfer query.
 */
public class Buses {
	private ArrayList<Bus> bus;

	public ArrayList<Bus> getBus() {
		return bus;
	}

	public void setBus(ArrayList<Bus> bus) {
		this.bus = bus;
	}
}
