package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;
import com.evdanor.ixdelin.entity.base.BaseBean;

import java.util.List;

public class AuthVideoBean extends BaseBean{

	@c_2(a = "returncode")
	public String returncode;
	
	@c_2(a = "urls")
	public List<AuthVideoInfoBean> videoInfoBeans;
	
	@c_2(a = "breakpoint")
	public String breakpoint;
	
	@c_2(a = "description")
	public String description;
}
