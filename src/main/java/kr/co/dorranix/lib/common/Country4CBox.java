/*
 * Serializable value holder for four string columns plus a checked flag, with a getter and a
 * setter for each.
 */
package kr.co.dorranix.lib.common;

import java.io.Serializable;

public class Country4CBox implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;

	// 4개컬럼
	String FC = null;
	String CC = null;
	String SN = null;
	String RN = null;

	// checked?
	boolean selected = false;

	public Country4CBox(String fc, String cc, String sn,
			String rn, boolean selected) {
		FC = fc;
		CC = cc;
		SN = sn;
		RN = rn;
		this.selected = selected;
	}

	public String getFC() {
		return FC;
	}

	public void setFC(String fc) {
		FC = fc;
	}

	public String getCC() {
		return CC;
	}

	public void setCC(String cc) {
		CC = cc;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String sn) {
		SN = sn;
	}

	public String getRN() {
		return RN;
	}

	public void setRN(String rn) {
		RN = rn;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
