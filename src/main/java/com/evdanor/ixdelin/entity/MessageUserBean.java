package com.evdanor.ixdelin.entity;

/**
 * 系统推送给终端/分组的用户消息(@@system/client、@@system/group)，目前没有读取其中字段的地方
 */
public class MessageUserBean {
}
