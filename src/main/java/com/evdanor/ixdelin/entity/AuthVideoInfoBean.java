/*
 * One entry of AuthVideoBean's urls list: a play URL, a time-shift URL, and cp, bitrate and media
 * code values, all kept as strings.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class AuthVideoInfoBean {

	@SerializedName(value ="playurl")
	public String playurl;

	@SerializedName(value ="cp")
	public String cp;
	
	@SerializedName(value ="bitrate")
	public String bitrate;
	
	@SerializedName(value ="mediacode")
	public String mediacode;
	
	@SerializedName(value ="timeshifturl")
	public String timeshifturl;
	
}
