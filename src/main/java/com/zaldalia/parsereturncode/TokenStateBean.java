/*
 * Holds the state of one rec in a parsed reply as nine plain String properties, each with a getter
 * and setter and no checks. ParseReturnCode fills every property, using "" for a missing or empty
 * element, and adds the bean to its list. All fields are Strings, so the bean can be written with
 * Java serialization.
 */
package com.zaldalia.parsereturncode;

import java.io.Serializable;

public class TokenStateBean implements Serializable {

	/**
	 * Fixed serialization version id; changing it makes earlier serialized beans fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String engineid;
	
	private String tokensn;
	
	private String destroyed;
	
	private String disabled;
	
	private String lost;
	
	private String lock;
	
	private String tempenabled;
	
	/**
	 * Times are kept as the raw element text; no parsing or format check happens here.
	 */
	private String birthtime;
	
	private String deathtime;

	public String getEngineid() {
		return engineid;
	}

	public void setEngineid(String engineid) {
		this.engineid = engineid;
	}

	public String getTokensn() {
		return tokensn;
	}

	public void setTokensn(String tokensn) {
		this.tokensn = tokensn;
	}

	public String getDestroyed() {
		return destroyed;
	}

	public void setDestroyed(String destroyed) {
		this.destroyed = destroyed;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getLost() {
		return lost;
	}

	public void setLost(String lost) {
		this.lost = lost;
	}

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

	public String getTempenabled() {
		return tempenabled;
	}

	public void setTempenabled(String tempenabled) {
		this.tempenabled = tempenabled;
	}

	public String getBirthtime() {
		return birthtime;
	}

	public void setBirthtime(String birthtime) {
		this.birthtime = birthtime;
	}

	public String getDeathtime() {
		return deathtime;
	}

	public void setDeathtime(String deathtime) {
		this.deathtime = deathtime;
	}
	
	
	
}
