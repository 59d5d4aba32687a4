/*
 * Holds five text fields of one stop on a train's route, each with a getter and a setter.
 */
package com.syverio.wnbbx_android.huoche;

/**
 * One stop of a train.
 */
public class Station_list {
	private String station_name;
	private String leave_time;
	private String mileage;
	private String arrived_time;
	/**
	 * stay is text as given; nothing here checks it against the arrival and leave times.
	 */
	private String stay;

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public String getLeave_time() {
		return leave_time;
	}

	public void setLeave_time(String leave_time) {
		this.leave_time = leave_time;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getArrived_time() {
		return arrived_time;
	}

	public void setArrived_time(String arrived_time) {
		this.arrived_time = arrived_time;
	}

	public String getStay() {
		return stay;
	}

	public void setStay(String stay) {
		this.stay = stay;
	}
}
