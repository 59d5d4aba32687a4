package com.syverio.wnbbx_android.kuaidi;

import java.util.ArrayList;

/**
 * The tracking events of a waybill.
 */
public class Result {
	private ArrayList<ListItem> list;

	public ArrayList<ListItem> getList() {
		return list;
	}

	public void setList(ArrayList<ListItem> list) {
		this.list = list;
	}
}
