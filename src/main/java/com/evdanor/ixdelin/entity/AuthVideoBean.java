package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

import java.util.List;

public class AuthVideoBean extends BaseBean{

	@SerializedName(a = "returncode")
	public String returncode;
	
	@SerializedName(a = "urls")
	public List<AuthVideoInfoBean> videoInfoBeans;
	
	@SerializedName(a = "breakpoint")
	public String breakpoint;
	
	@SerializedName(a = "description")
	public String description;
}
