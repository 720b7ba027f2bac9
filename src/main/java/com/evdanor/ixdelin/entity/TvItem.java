package com.evdanor.ixdelin.entity;

/**
 * 播放设置页的剧集条目(目前只作为列表元素类型)
 */
public class TvItem {
}
