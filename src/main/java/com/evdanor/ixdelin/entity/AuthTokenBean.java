/*
 * Gson model of an access-token authentication result, extending BaseBean. It holds token and
 * expiry fields, error and error_description, platform parameters returned with the token, and a
 * second set of error fields. Every value except expires_in is a String, including the heartbeat
 * interval, so callers must parse numbers themselves.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;
import com.evdanor.ixdelin.entity.base.BaseBean;

public class AuthTokenBean extends BaseBean{
	/**
	 * 接入认证
	 */
	@SerializedName(value = "access_token")
	public String access_token;

	@SerializedName(value = "refresh_token")
	public String refresh_token;
	
	/**
	 * Read as a long, so a missing key leaves 0.
	 */
	@SerializedName(value = "expires_in")
	public long expires_in;
	
	@SerializedName(value = "error")
	public String error;
	
	@SerializedName(value = "error_description")
	public String error_description;
	
	/**
	 * 接入认证返回的公共的参数
	 */
	@SerializedName(value ="platform_type")
	public String platform_type;
	@SerializedName(value ="isselfhelpuser")
	public String isselfhelpuser;//是否是自服务用户
	@SerializedName(value ="detailparam")
	public String detailparam;
	@SerializedName(value ="heartbit_interval")
	public String heartbit_interval;//心跳间隔
	@SerializedName(value ="jsessionId")
	public String jsessionId;
	
	/**
	 * A second set of error fields under camelCase keys, kept apart from error and
	 * error_description.
	 */
	@SerializedName(value ="errorCode")
	public String errorCode;
	@SerializedName(value ="errorType")
	public String errorType;
	@SerializedName(value ="errorDesc")
	public String errorDesc;
	@SerializedName(value ="errorResolve")
	public String errorResolve;


}
