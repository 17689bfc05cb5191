/*
 * Bundles a Return, a MobForm2290Model, a string and a Vector of ReturnErrors under fixed Gson
 * keys, so each JSON name stays the same even if a field is renamed. The three object members are
 * created eagerly, so their getters return non-null values on a new instance unless a setter later
 * replaces them with null.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class BusinessMobForm2290 {

	@SerializedName("Return")
	Return Return = new Return();
	@SerializedName("MobForm2290")
	MobForm2290Model MobForm2290=new MobForm2290Model();
	/**
	 * This field is public, so code can write it directly as well as through setOS; both paths
	 * change the same value.
	 */
	@SerializedName("OS")
	public String OS;
	@SerializedName("ReturnErrors")
	Vector<ReturnErrors> ReturnErrors = new Vector<ReturnErrors>();
	
	public Return getReturn() {
		return Return;
	}
	public void setReturn(Return r) {
		Return = r;
	}
	public MobForm2290Model getMobForm2290() {
		return MobForm2290;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public void setMobForm2290(MobForm2290Model mobForm2290) {
		MobForm2290 = mobForm2290;
	}
	public Vector<ReturnErrors> getReturnErrors() {
		return ReturnErrors;
	}
	public void setReturnErrors(Vector<ReturnErrors> returnErrors) {
		ReturnErrors = returnErrors;
	}
	
}
