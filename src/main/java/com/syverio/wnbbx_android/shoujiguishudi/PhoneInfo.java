/*
 * Holds six text fields of one number's lookup, each behind a getter and a setter; nothing here
 * validates or converts them.
 */
package com.syverio.wnbbx_android.shoujiguishudi;

/**
 * Where a phone number is registered, and by which carrier.
 */
public class PhoneInfo {
	private String province;
	private String city;
	/**
	 * areacode and zip stay strings, so leading zeros are kept.
	 */
	private String areacode;
	private String zip;
	private String company;
	/**
	 * card is stored as given; nothing here interprets it.
	 */
	private String card;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}
}
