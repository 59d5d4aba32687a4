/*
 * Holds seven text fields of one train between two stations, each with a getter and a setter and
 * each null until set; times and mileage stay text.
 */
package com.syverio.wnbbx_android.huoche;

/**
 * One train between two stations.
 */
public class Data {
	private String trainOpp;
	private String leave_time;
	private String arrived_time;
	private String train_typename;
	/**
	 * Text, not a number, so sorting or summing needs a parse first.
	 */
	private String mileage;
	/**
	 * The field and its accessors keep the spelling start_staion, so the name must match wherever
	 * it is read or filled.
	 */
	private String start_staion;
	private String end_station;

	public String getTrainOpp() {
		return trainOpp;
	}

	public void setTrainOpp(String trainOpp) {
		this.trainOpp = trainOpp;
	}

	public String getLeave_time() {
		return leave_time;
	}

	public void setLeave_time(String leave_time) {
		this.leave_time = leave_time;
	}

	public String getArrived_time() {
		return arrived_time;
	}

	public void setArrived_time(String arrived_time) {
		this.arrived_time = arrived_time;
	}

	public String getTrain_typename() {
		return train_typename;
	}

	public void setTrain_typename(String train_typename) {
		this.train_typename = train_typename;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getStart_staion() {
		return start_staion;
	}

	public void setStart_staion(String start_staion) {
		this.start_staion = start_staion;
	}

	public String getEnd_station() {
		return end_station;
	}

	public void setEnd_station(String end_station) {
		this.end_station = end_station;
	}
}
