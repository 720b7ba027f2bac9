package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class AuthTokenBean extends BaseBean{
	/**
	 * 接入认证
	 */
	@c_2(a = "access_token")
	public String access_token;

	@c_2(a = "refresh_token")
	public String refresh_token;
	
	@c_2(a = "expires_in")
	public long expires_in;
	
	@c_2(a = "error")
	public String error;
	
	@c_2(a = "error_description")
	public String error_description;
	
	/**
	 * 接入认证返回的公共的参数
	 */
	@c_2(a="platform_type")
	public String platform_type;
	@c_2(a="isselfhelpuser")
	public String isselfhelpuser;//是否是自服务用户
	@c_2(a="detailparam")
	public String detailparam;
	@c_2(a="heartbit_interval")
	public String heartbit_interval;//心跳间隔
	@c_2(a="jsessionId")
	public String jsessionId;
	
	@c_2(a="errorCode")
	public String errorCode;
	@c_2(a="errorType")
	public String errorType;
	@c_2(a="errorDesc")
	public String errorDesc;
	@c_2(a="errorResolve")
	public String errorResolve;


}
