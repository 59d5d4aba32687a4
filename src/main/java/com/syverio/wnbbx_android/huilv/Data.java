/*
 * Holds one currency's name, the date and time of its quote and its price, all as text behind
 * plain getters and setters.
 */
package com.syverio.wnbbx_android.huilv;

/**
 * One currency's rate: bankConversionPri is the price of 100 units in 人民币.
 */
public class Data {
	private String name;
	private String date;
	private String time;
	/**
	 * Kept as text; a caller that needs a number must parse it and divide by 100 for one unit.
	 */
	private String bankConversionPri;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBankConversionPri() {
		return bankConversionPri;
	}

	public void setBankConversionPri(String bankConversionPri) {
		this.bankConversionPri = bankConversionPri;
	}
}
