package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

public class AuthVideoInfoBean {

	@c_2(a="playurl")
	public String playurl;

	@c_2(a="cp")
	public String cp;
	
	@c_2(a="bitrate")
	public String bitrate;
	
	@c_2(a="mediacode")
	public String mediacode;
	
	@c_2(a="timeshifturl")
	public String timeshifturl;
	
}
