package com.evdanor.ixdelin.entity;

/**
 * 播放列表中的视频(PlayerConfig 缓存的列表元素类型)
 */
public class VideoModel {
}
