/*
 * Wraps the list of Data rows of one station-to-station query.
 */
package com.syverio.wnbbx_android.huoche;

import java.util.ArrayList;

/**
 * The trains between two stations.
 */
public class Zhanzhan {
	private ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public void setData(ArrayList<Data> data) {
		this.data = data;
	}
}
