/*
 * Combines error details with a set of short-named string values, all package-private behind
 * getters and setters. The error details are a message, a code, a field name, and action and
 * controller names. returnErrorList holds further LoginPojo objects, so one instance can carry a
 * list of nested error entries. Each nested entry uses the same error fields.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LoginPojo {
	/**
	 * Both lists start empty rather than null. The setters store whatever they are given,
	 * including null, and the getters return the stored list itself, not a copy.
	 */
	List<ReturnErrorList> errorList = new ArrayList<>();
	String errorMessage;
	String actionName;
	String controllerName;
	String errorCode;
	String fieldName;
	/**
	 * Declared as a List but built as a Vector. Each element is a full LoginPojo, so its own
	 * returnErrorList can nest further levels.
	 */
	List<LoginPojo> returnErrorList = new Vector<>();
	String CN;
	String EA;
	String TY;


	String Isbe;

	String Did;

	String AT;

	String Uid;
	String OS;
	String ISHPRO;

	public String getISHPRO() {
		return ISHPRO;
	}

	public void setISHPRO(String iSHPRO) {
		this.ISHPRO = iSHPRO;
	}

	public String getPH() {
		return PH;
	}

	public void setPH(String pH) {
		this.PH = pH;
	}

	/**
	 * PH is declared after its accessors, which Java permits; like the other strings it is null
	 * until set.
	 */
	String PH;

	public List<ReturnErrorList> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<ReturnErrorList> errorList) {
		this.errorList = errorList;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public List<LoginPojo> getReturnErrorList() {
		return returnErrorList;
	}

	public void setReturnErrorList(List<LoginPojo> returnErrorList) {
		this.returnErrorList = returnErrorList;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		this.CN = cN;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		this.EA = eA;
	}

	public String getTY() {
		return TY;
	}

	public void setTY(String tY) {
		this.TY = tY;
	}

	public String getIsbe() {
		return Isbe;
	}

	public void setIsbe(String isbe) {
		this.Isbe = isbe;
	}

	public String getDid() {
		return Did;
	}

	public void setDid(String did) {
		this.Did = did;
	}

	public String getAT() {
		return AT;
	}

	public void setAT(String aT) {
		this.AT = aT;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		this.Uid = uid;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		this.OS = oS;
	}

}
