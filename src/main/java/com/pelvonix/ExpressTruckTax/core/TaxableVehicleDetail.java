/*
 * Gson-mapped entry holding a nested Vehicle, two Vectors of PriorYearSusVehicleList and
 * SusVehicleList entries, and string fields named after their JSON keys. The nested object and
 * both lists are created up front. As a result, a freshly built instance, or one parsed from JSON
 * lacking those keys, yields an empty list instead of null. The string fields have getters only,
 * so they are written through the public fields or by Gson.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class TaxableVehicleDetail 
{
	/**
	 * The field shares its name with its type. Java resolves each use by context, so new Vehicle()
	 * still names the class and the getter's return type still names the type.
	 */
	@SerializedName("Vehicle")
    Vehicle Vehicle = new Vehicle();
	
	  public Vehicle getVehicle() {
			return Vehicle;
		}

		public void setVehicle(Vehicle vehicle) {
			Vehicle = vehicle;
		}
		
		
		@SerializedName("LTA")
		public String LTA;
		
		@SerializedName("ISA")
		public String ISA; 
	    
		@SerializedName("ISL")
		public String ISL;
	    
		@SerializedName("ISS")
		public String ISS;
	    
		@SerializedName("RID")
		public String RID;
	    
		@SerializedName("IPP")
		public String IPP;
	    
		@SerializedName("PY")
	    public String PY;
	    
		@SerializedName("PM")
	    public String PM;
	    
		@SerializedName("TA")
	    public String TA;
	    
		@SerializedName("UN")
	    public String UN;
	    
		@SerializedName("VID")
	    public String VID;
	    
		@SerializedName("VIN")
	    public String VIN;
	    
		@SerializedName("WCID")
	    public String WCID;
	    
		@SerializedName("CID")
	    public String CID;

		/**
		 * Vector synchronizes each call, but the getter hands back this same instance. Callers
		 * that add or remove entries therefore change this object's contents directly.
		 */
		@SerializedName("PriorYearSusVehicleList")
	    Vector<PriorYearSusVehicleList> PriorYearSusVehicleList = new Vector<PriorYearSusVehicleList>();

		 public Vector<PriorYearSusVehicleList> getPriorYearSusVehicleList() {
				return PriorYearSusVehicleList;
			}

			public void setPriorYearSusVehicleList(
					Vector<PriorYearSusVehicleList> priorYearSusVehicleList) {
				PriorYearSusVehicleList = priorYearSusVehicleList;
			}

			@SerializedName("SusVehicleList")
		    Vector<SusVehicleList> SusVehicleList = new Vector<SusVehicleList>();

		  public Vector<SusVehicleList> getSusVehicleList() {
				return SusVehicleList;
			}

			/**
			 * Swaps in the caller's Vector by reference. Passing null here makes getSusVehicleList
			 * return null instead of an empty list.
			 */
			public void setSusVehicleList(Vector<SusVehicleList> susVehicleList) {
				SusVehicleList = susVehicleList;
			}

		/**
		 * Each read-only accessor returns its public field unchanged, which is null when the
		 * parsed JSON lacked that key.
		 */
		public String getLTA() { return LTA; }
		public String getISA() { return ISA; }
		public String getISL() { return ISL; }
		public String getISS() { return ISS; }
		public String getRID() { return RID; }
		public String getTA() { return TA; }
		public String getUN() { return UN; }
		public String getVID() { return VID; }
		public String getVIN() { return VIN; }
		public String getWCID() { return WCID; }
		public String getIPP() { return IPP; }
		public String getPY() { return PY; }
		public String getPM() { return PM; }
}
