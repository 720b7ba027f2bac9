/*
 * Builds one song's lyrics as a list of Sentence objects sorted by start time. The constructor
 * first reads the cached .lrc file. Only when that yields null or empty text does it ask
 * LyricFetcher, and it then parses whatever text it has. Parsing walks the time tags in order and
 * buffers their times until the text after them is known, so list gets one entry per tag.
 */
package com.evdanor.ixdelin.Lyric;

import com.evdanor.ixdelin.activity.MusicPlayNewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一首歌的歌词：读取已缓存的 lrc 文件（没有时用 LyricFetcher 下载），解析成按时间排序的句子
 */
public class LyricSentenceHolder {
    // [mm:ss] [mm:ss.xx] [mm:ss:xx]
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    /**
     * Filled once by the constructor and left empty when neither the cache nor the fetch gives
     * text; LyricView.updateTime scans it assuming ascending fromTime.
     */
    public List<Sentence> list = new ArrayList<Sentence>();

    public LyricSentenceHolder(LyricInfo info) {
        String content = readCachedLyric(info);
        if (content == null || content.length() == 0) {
            try {
                content = LyricFetcher.fetch(info);
            } catch (Exception e) {
                // A failed fetch is only logged; content stays null and the holder ends up with an
                // empty list.
                e.printStackTrace();
            }
        }
        if (content != null) {
            parse(content);
        }
    }

    /**
     * LyricFetcher 把下载的歌词存为 musicDirectory/Lyrics/歌手-歌名.lrc
     */
    private String readCachedLyric(LyricInfo info) {
        if (MusicPlayNewActivity.musicDirectory == null) {
            return null;
        }
        // Example: artist A and title B give Lyrics/A-B.lrc under musicDirectory; a null artist
        // becomes the text null in the name.
        File file = new File(new File(MusicPlayNewActivity.musicDirectory, "Lyrics"),
                info.getArtist() + "-" + info.getFormattedName() + ".lrc");
        if (!file.isFile()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    /**
     * 解析 lrc 文本；一句可以有多个时间标签，下载的歌词行之间可能没有换行
     */
    private void parse(String content) {
        List<Long> pendingTimes = new ArrayList<Long>();
        Matcher m = TIME_TAG.matcher(content);
        int textStart = -1;
        while (m.find()) {
            // Text between the previous tag and this one belongs to all times gathered so far; any
            // text before the first tag is dropped.
            if (textStart >= 0) {
                addSentences(pendingTimes, content.substring(textStart, m.start()));
            }
            // Example: [01:23.45] gives (1*60+23)*1000 = 83000, then the two-digit fraction adds
            // 45*10 = 450, so 83450 ms.
            long time = (Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000;
            if (m.group(3) != null) {
                String frac = m.group(3);
                // One digit counts tenths (5 -> 500) and two count hundredths; three or more keep
                // only the first three digits as milliseconds (4567 -> 456).
                time += frac.length() == 1 ? Long.parseLong(frac) * 100
                        : frac.length() == 2 ? Long.parseLong(frac) * 10
                        : Long.parseLong(frac.substring(0, 3));
            }
            pendingTimes.add(time);
            textStart = m.end();
        }
        // Flushes the text after the last tag; without this the last sentence would be lost.
        if (textStart >= 0) {
            addSentences(pendingTimes, content.substring(textStart));
        }
        // Repeated tags on one line add entries out of time order, so the list is sorted; the sort
        // is stable and keeps equal times in file order.
        Collections.sort(list, (a, b) -> Long.compare(a.fromTime, b.fromTime));
    }

    private void addSentences(List<Long> times, String text) {
        // 紧挨着的时间标签共用后面的同一句歌词
        if (text.length() == 0) {
            return;
        }
        // 文本后面可能跟着 [ti:..] 之类的信息标签：只取第一个 '[' 之前的部分
        int bracket = text.indexOf('[');
        if (bracket >= 0) {
            text = text.substring(0, bracket);
        }
        text = text.trim();
        for (Long t : times) {
            list.add(new Sentence(text, t));
        }
        // Clearing starts a fresh group, so the next text only gets tags seen after this one.
        times.clear();
    }

    /**
     * 一句歌词及其开始时间(毫秒)
     */
    public static class Sentence {
        public final String content;
        public final long fromTime;

        Sentence(String content, long fromTime) {
            this.content = content;
            this.fromTime = fromTime;
        }
    }
}
