/*
 * Gson model of a video authorization result extending BaseBean: a return code, breakpoint,
 * description, and play URL entries read from the JSON key urls.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

import java.util.List;

public class AuthVideoBean extends BaseBean{

	@SerializedName(value = "returncode")
	public String returncode;
	
	@SerializedName(value = "urls")
	public List<AuthVideoInfoBean> videoInfoBeans;
	
	@SerializedName(value = "breakpoint")
	public String breakpoint;
	
	@SerializedName(value = "description")
	public String description;
}
