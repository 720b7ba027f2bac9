package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class AuthTokenBean extends BaseBean{
	/**
	 * 接入认证
	 */
	@SerializedName(a = "access_token")
	public String access_token;

	@SerializedName(a = "refresh_token")
	public String refresh_token;
	
	@SerializedName(a = "expires_in")
	public long expires_in;
	
	@SerializedName(a = "error")
	public String error;
	
	@SerializedName(a = "error_description")
	public String error_description;
	
	/**
	 * 接入认证返回的公共的参数
	 */
	@SerializedName(a="platform_type")
	public String platform_type;
	@SerializedName(a="isselfhelpuser")
	public String isselfhelpuser;//是否是自服务用户
	@SerializedName(a="detailparam")
	public String detailparam;
	@SerializedName(a="heartbit_interval")
	public String heartbit_interval;//心跳间隔
	@SerializedName(a="jsessionId")
	public String jsessionId;
	
	@SerializedName(a="errorCode")
	public String errorCode;
	@SerializedName(a="errorType")
	public String errorType;
	@SerializedName(a="errorDesc")
	public String errorDesc;
	@SerializedName(a="errorResolve")
	public String errorResolve;


}
