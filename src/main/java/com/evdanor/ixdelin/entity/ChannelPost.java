package com.evdanor.ixdelin.entity;

/**
 * 通知首页重新拉取频道数据的消息
 */
public class ChannelPost {
}
