/*
 * Pairs one Train_info with the ordered list of its Station_list stops, through plain getters and
 * setters.
 */
package com.syverio.wnbbx_android.huoche;

import java.util.ArrayList;

/**
 * A train with its stops.
 */
public class Checi {
	private Train_info train_info;
	/**
	 * null until set; nothing here creates the list.
	 */
	private ArrayList<Station_list> station_list;

	public Train_info getTrain_info() {
		return train_info;
	}

	public void setTrain_info(Train_info train_info) {
		this.train_info = train_info;
	}

	public ArrayList<Station_list> getStation_list() {
		return station_list;
	}

	public void setStation_list(ArrayList<Station_list> station_list) {
		this.station_list = station_list;
	}
}
