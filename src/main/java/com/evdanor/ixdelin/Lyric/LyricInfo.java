/*
 * Carries one song's data for lyric lookup: the constructor fixes name, path, length, file flag
 * and lricUrl, and title and artist are set later. getFormattedName prefers title over name, and
 * LyricSentenceHolder joins artist and that name into the cached .lrc file name.
 */
package com.evdanor.ixdelin.Lyric;

/**
 * 歌曲的歌词信息(歌名、歌手、路径、歌词地址)
 */
public class LyricInfo {
    private String name;
    private String path;
    private long seconds;
    private boolean isFile;
    private String lricUrl;
    /**
     * Null until setTitle runs; while it is null, getFormattedName falls back to name.
     */
    private String title;
    private String artist;

    public LyricInfo(String name, String path, long seconds, boolean isFile, String lricUrl) {
        this.name = name;
        this.path = path;
        this.seconds = seconds;
        this.isFile = isFile;
        this.lricUrl = lricUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 用于歌词文件名的歌曲名：有标题时用标题，否则用歌名
     */
    public String getFormattedName() {
        return title != null ? title : name;
    }

    public String getLricUrl() {
        return lricUrl;
    }
}
