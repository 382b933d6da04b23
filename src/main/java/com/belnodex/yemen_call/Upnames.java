package com.belnodex.yemen_call;

/**
 * One entry of the users' updates list, with its tick.
 */
public class Upnames {
	private String code;
	private String dt;
	private boolean selected;

	/**
	 * selected is the tick shown in the list and the only field that changes after construction.
	 */
	public Upnames(String code, String dt, String name, boolean selected) {
		this.code = code;
		this.dt = dt;
		this.selected = selected;
	}

	public String getCode() {
		return code;
	}

	public String getDt() {
		return dt;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
