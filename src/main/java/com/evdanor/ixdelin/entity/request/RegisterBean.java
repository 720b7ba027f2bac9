/*
 * Registration parameters: an openid, phone number, SMS code and integer regversion.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

public class RegisterBean extends BaseRequestParam {

    public String openid;
    public String phone;
    public String smscode;
    public int regversion;
}
