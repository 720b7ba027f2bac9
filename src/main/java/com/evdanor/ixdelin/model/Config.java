package com.evdanor.ixdelin.model;

/**
 * ConfigBuilder 构建的配置（只含 ConfigBuilder 用到的成员）
 */
public class Config {

    /**
     * No members, so any type can implement it.
     */
    public interface Option {
    }
}
