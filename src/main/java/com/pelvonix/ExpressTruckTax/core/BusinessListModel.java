/*
 * Pairs two strings with one DashboardModel and a Vector of DbrdBusinessList entries, all exposed
 * through plain accessors. Every field starts null, and setters store the references they receive.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class BusinessListModel{

	private String EM;
	private String OS;
	
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	private DashboardModel DashBoard;
	
	public DashboardModel getDashBoard() {
		return DashBoard;
	}
	public void setDashBoard(DashboardModel dashBoard) {
		DashBoard = dashBoard;
	}
	public String getEM() {
		return EM;
	}
	public void setEM(String eM) {
		EM = eM;
	}

	/**
	 * Not initialized, so getDbrdBusinessList returns null on a new instance rather than an empty
	 * Vector.
	 */
	private Vector<DbrdBusinessList> DbrdBusinessList;

	public Vector<DbrdBusinessList> getDbrdBusinessList() {
		return DbrdBusinessList;
	}
	public void setDbrdBusinessList(Vector<DbrdBusinessList> dbrdBusinessList) {
		DbrdBusinessList = dbrdBusinessList;
	}
	
}
