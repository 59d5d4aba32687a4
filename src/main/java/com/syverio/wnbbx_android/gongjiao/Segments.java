package com.syverio.wnbbx_android.gongjiao;

import java.util.ArrayList;

/**
 * The rides of a transfer plan, in order.
 */
public class Segments {
	private ArrayList<Segment> segment;

	public ArrayList<Segment> getSegment() {
		return segment;
	}

	public void setSegment(ArrayList<Segment> segment) {
		this.segment = segment;
	}
}
