package com.evdanor.ixdelin.entity;

import com.google.gson.a.c_2;

public class AuthReqBean {

	 @c_2(a = "account")
	 public String account;
	 
	 @c_2(a = "deviceIp")
	 public String deviceIp;
	 
	 @c_2(a = "districtNumber")
	 public String districtNumber;
	 
	 @c_2(a = "ftpUrl")
	 public String ftpUrl;
	 
	 @c_2(a = "groupId")
	 public int groupId;
	 
	 @c_2(a = "hadoopUrl")
	 public String hadoopUrl;
	 
	 @c_2(a = "imgUrl")
	 public String imgUrl;
	 
	 @c_2(a = "liveType")
	 public boolean liveType;
	 
	 @c_2(a = "multicast")
	 public String multicast;
	 
	 @c_2(a = "token")
	 public String token;
	 
	 @c_2(a = "userId")
	 public String userId;
	 
	 @c_2(a = "videoUrl")
	 public String videoUrl;
	 
	 @c_2(a = "whyMsg")
	 public String whyMsg;

}
