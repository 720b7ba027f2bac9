/*
 * Downloads an APK file on a new background thread and reports progress, success or failure on the
 * main thread. It also opens the system installer for a file. A static volatile flag is set to
 * true when a download starts. It goes back to false just before the success or failure callback
 * is posted, and callers can read or set it through isDownloading and setDownloading.
 */
package com.ixdelin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 第三方apk的下载与安装（同一时间只下载一个）
 */
public class ApkDownloader {

    private static volatile boolean downloading = false;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
     * posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(int fileSize, int downloadedSize);

        void onSuccess(File file, String apkName);

        void onFailure();
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public static void setDownloading(boolean isDownloading) {
        downloading = isDownloading;
    }

    /**
     * 在后台线程把url下载到 dirPath/apkName.apk，结果在主线程回调
     */
    public static void download(final String url, final String dirPath, final DownloadListener listener, final String apkName) {
        // The flag is set before the thread starts, so isDownloading already returns true when
        // download returns.
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is dirPath/apkName.apk. Any existing file of that name is overwritten
                // by the FileOutputStream below.
                final File file = new File(dirPath, apkName + ".apk");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getContentLength gives -1 when the server sends no length, and onProgress
                    // then receives -1 as fileSize.
                    final int fileSize = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int downloadedSize = 0;
                    int len;
                    // A progress callback is posted after each read of up to 8192 bytes. For a
                    // 20000-byte file read in full chunks, the sizes reported are 8192, 16384 and
                    // 20000.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        downloadedSize += len;
                        // The running total is copied into a final local because the anonymous
                        // Runnable can only capture effectively final values.
                        final int size = downloadedSize;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(fileSize, size);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    // The flag is cleared before onSuccess is posted, so a callback that starts
                    // another download sees it as false.
                    downloading = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file, apkName);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, whether from the connection, a read or a file write, lands
                    // here. The flag is cleared and onFailure runs on the main thread.
                    AppLogger.debug("apkdl,下载出现异常：" + e.toString());
                    downloading = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 打开系统安装界面
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file URI and the package-archive MIME type make the system installer the activity
        // that handles the view intent.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
