/*
 * A plain holder whose one field, segments, carries the plan's rides.
 */
package com.syverio.wnbbx_android.gongjiao;

/**
 * One transfer plan.
 */
public class Bus {
	private Segments segments;

	public Segments getSegments() {
		return segments;
	}

	public void setSegments(Segments segments) {
		this.segments = segments;
	}
}
