package com.syverio.wnbbx_android.gongjiao;

import java.util.List;

/**
 * The lines of a line query.
 */
public class Lines {
	private List<Line> line;

	public List<Line> getLine() {
		return line;
	}

	public void setLine(List<Line> line) {
		this.line = line;
	}
}
