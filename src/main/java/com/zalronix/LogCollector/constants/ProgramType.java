/*
 * String codes "0" to "2" marking a programme as film, series or replay.
 */
package com.zalronix.LogCollector.constants;

public interface ProgramType {
    String FILM = "0"; //电影
    String SERIES = "1"; //电视剧
    String REPLAY = "2"; //回看
}
