/*
 * Downloads lyric text from the URL a LyricInfo carries and saves it as an .lrc file in a Lyrics
 * folder under the music directory. It returns the downloaded text. fetch hands off to
 * fetchQuietly, which turns any exception into a null result. downloadLyric reads the stream as
 * UTF-8, then passes the collected lines to saveLyricFile before returning.
 */
package com.evdanor.ixdelin.Lyric;

import android.util.Log;

import com.evdanor.ixdelin.activity.MusicPlayNewActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

public final class LyricFetcher {
    public static String version = "1.2";
    private static Logger logger = Logger.getLogger(LyricFetcher.class.getName());
    private static String cachedTitle = "";
    private static String cachedArtist = "";
    private static String cachedUrl = "";
    private static String cachedContent = "";

    // private constructor to disable creating this object
    private LyricFetcher() {
    }

    public static String fetch(LyricInfo lyricInfo) throws IOException {
        return fetchQuietly(lyricInfo);
    }

    private static String downloadLyric(String title, String artist, String lyricUrl) throws Exception {
        BufferedReader reader = null;
        String sp = new String();
        URL url = null;
        try {
            url = new URL(lyricUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        StringBuffer gcContent = new StringBuffer();
        String line = "";
        ArrayList<String> stringArrayList = new ArrayList<String>();
        try {
            // If opening the stream fails, reader stays null, so no file is written and an empty
            // string is returned.
            reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (reader != null) {
            try {
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, so the returned text drops line breaks
                    // while the saved file keeps them: lines "a" and "b" return "ab" but are
                    // written as "a" and "b" on separate lines.
                    gcContent.append(line);
                    stringArrayList.add(line);
                }
                reader.close();

                saveLyricFile(stringArrayList,title,artist);

                Log.d("Debug", stringArrayList.toString()+"........gcContent");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return gcContent.toString();

    }

    private static void saveLyricFile(ArrayList<String> lyrics, String title, String artist)
    {

        // Any write failure is ignored here, so the caller still gets the downloaded text.
        try {
            // Artist "X" and title "Song" give "X-Song.lrc".
            String lyricFileName=artist + "-" + title + ".lrc";


            File file = new File(MusicPlayNewActivity.musicDirectory, "Lyrics" + File.separator);
            file.mkdirs();
            String lyricDirPath = file.getCanonicalPath() + File.separator;

                file = new File(file, lyricFileName);
                // Rejects a name whose canonical path leaves the Lyrics directory, such as an
                // artist containing "../", and skips writing.
                if (!file.getCanonicalPath().startsWith(lyricDirPath)) {
                    return;
                }

                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));





            for (int i=0;i<lyrics.size();i++)
            {
                out.write(lyrics.get(i));
                out.newLine();
            }
            out.close();

        }
        catch (Exception e)
        {

        }
    }

    private static String fetchQuietly(LyricInfo lyricInfo) {
        String lyric = null;
        try {
            String m = lyricInfo.getArtist();
            // The formatted name, not a raw title, becomes the title part of the file name.
            lyric = downloadLyric(lyricInfo.getFormattedName(), m, lyricInfo.getLricUrl());
        } catch (Exception e) {
        }
        return lyric;
    }

}
