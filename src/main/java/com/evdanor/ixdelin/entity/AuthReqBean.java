/*
 * Gson model of authentication data: account and user identifiers, a token, device IP, district
 * number, service URLs, a group id, a live type flag and a reason message. Each field name equals
 * its JSON key.
 */
package com.evdanor.ixdelin.entity;

import com.google.gson.annotations.SerializedName;

public class AuthReqBean {

	 @SerializedName(value = "account")
	 public String account;
	 
	 @SerializedName(value = "deviceIp")
	 public String deviceIp;
	 
	 @SerializedName(value = "districtNumber")
	 public String districtNumber;
	 
	 @SerializedName(value = "ftpUrl")
	 public String ftpUrl;
	 
	 /**
	  * groupId and liveType are primitives, so a missing groupId reads as 0 and a missing liveType
	  * as false.
	  */
	 @SerializedName(value = "groupId")
	 public int groupId;
	 
	 @SerializedName(value = "hadoopUrl")
	 public String hadoopUrl;
	 
	 @SerializedName(value = "imgUrl")
	 public String imgUrl;
	 
	 @SerializedName(value = "liveType")
	 public boolean liveType;
	 
	 @SerializedName(value = "multicast")
	 public String multicast;
	 
	 @SerializedName(value = "token")
	 public String token;
	 
	 @SerializedName(value = "userId")
	 public String userId;
	 
	 @SerializedName(value = "videoUrl")
	 public String videoUrl;
	 
	 @SerializedName(value = "whyMsg")
	 public String whyMsg;

}
