package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class AuthVideoInfoBean {

	@SerializedName(a="playurl")
	public String playurl;

	@SerializedName(a="cp")
	public String cp;
	
	@SerializedName(a="bitrate")
	public String bitrate;
	
	@SerializedName(a="mediacode")
	public String mediacode;
	
	@SerializedName(a="timeshifturl")
	public String timeshifturl;
	
}
