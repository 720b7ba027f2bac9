package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class AuthReqBean {

	 @SerializedName(a = "account")
	 public String account;
	 
	 @SerializedName(a = "deviceIp")
	 public String deviceIp;
	 
	 @SerializedName(a = "districtNumber")
	 public String districtNumber;
	 
	 @SerializedName(a = "ftpUrl")
	 public String ftpUrl;
	 
	 @SerializedName(a = "groupId")
	 public int groupId;
	 
	 @SerializedName(a = "hadoopUrl")
	 public String hadoopUrl;
	 
	 @SerializedName(a = "imgUrl")
	 public String imgUrl;
	 
	 @SerializedName(a = "liveType")
	 public boolean liveType;
	 
	 @SerializedName(a = "multicast")
	 public String multicast;
	 
	 @SerializedName(a = "token")
	 public String token;
	 
	 @SerializedName(a = "userId")
	 public String userId;
	 
	 @SerializedName(a = "videoUrl")
	 public String videoUrl;
	 
	 @SerializedName(a = "whyMsg")
	 public String whyMsg;

}
