/*
 * Downloads an APK in the background and then asks the user whether to install it. Each start
 * reads a url and apkName from the intent, makes sure the download folder exists, and hands both
 * to ApkDownloader with this service as the listener. When the download succeeds, a system-alert
 * dialog offers to install now or later. Either button dismisses the dialog and stops the service
 * with the stored start intent. When the download fails, the downloader's busy flag is cleared and
 * a toast is shown.
 */
package com.evdanor.ixdelin.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.pay.view.FocusLongButton;
import com.ixdelin.util.ApkDownloader;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ToastUtil;

import java.io.File;

/**
 * 功能：下载apk并安装的后台服务(需要手动停止)
 */
public class DownApkService extends Service implements ApkDownloader.DownloadListener {
    /**
     * Saved on every start so the dialog buttons can stop this service later; a newer start
     * replaces it.
     */
    private Intent serviceIntent;
    /**
     * Shared between showInstallDialog and the button listeners; it is replaced on each successful
     * download.
     */
    private Dialog dialog;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceIntent = intent;
        AppLogger.debug("apkdl,服务启动onStartCommand");
        ToastUtil.showShort("开始下载应用");
        //获取传过来的参数
        String url = null;
        String apkName = null;
        // A null intent makes these calls throw; the exception is caught, and url and apkName stay
        // null but are still passed to the downloader.
        try {
            url = intent.getStringExtra("url");
            apkName = intent.getStringExtra("apkName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置apk的下载保存路径
        String sdCardPath = Environment.getExternalStorageDirectory().getPath() + "/PANDA/download/";
        File dir = new File(sdCardPath);
        // mkdirs also creates any missing parent folders of the path.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            //下载apk
            ApkDownloader.download(url, sdCardPath, this, apkName);
        } catch (Exception e) {
            AppLogger.debug("apkdl,service中出现异常：" + e.toString());
            e.printStackTrace();
            // Clears the in-progress flag when the download cannot even begin, the same step
            // onFailure takes.
            ApkDownloader.setDownloading(false);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        AppLogger.debug("apkdl,服务启动onStart");
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        AppLogger.debug("apkdl,服务onDestroy");
        super.onDestroy();
    }

    /**
     * 下载进度回调
     *
     * @param fileSize       下载数据的大小
     * @param downloadedSize 已经下载多少数据
     */
    @Override
    public void onProgress(int fileSize, int downloadedSize) {
    }

    /**
     * 下载成功
     */
    @Override
    public void onSuccess(File file, String apkName) {
        // Runs when ApkDownloader reports the saved file, and passes the name through for the
        // dialog text.
        showInstallDialog(file, apkName);
    }

    /**
     * 下载失败
     */
    @Override
    public void onFailure() {
        // Resets the flag so the downloader is no longer marked busy.
        ApkDownloader.setDownloading(false);
        ToastUtil.showShort("下载第三方APK出现异常...");
    }

    /**
     * 创建对话框
     */
    private Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.ThemeTranslucentDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_third_apk_layout);
        return dialog;
    }

    /**
     * 提示安装弹窗
     */
    public void showInstallDialog(final File file, String apkName) {
        try {
            // Closes any dialog that is still open, so that at most one is shown at a time.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The base context is used because a service has no activity to own the dialog.
            dialog = createDialog(getBaseContext());
            final FocusLongButton buttonLeft = (FocusLongButton) dialog.findViewById(R.id.button_left);
            final FocusLongButton buttonRight = (FocusLongButton) dialog.findViewById(R.id.button_right);
            final TextView content_first = (TextView) dialog.findViewById(R.id.tv_content_first);
            final TextView content_second = (TextView) dialog.findViewById(R.id.tv_content_second);
            buttonLeft.setFocusable(true);
            buttonRight.setFocusable(true);
            buttonLeft.setButtonTitle("现在就去");
            buttonRight.setButtonTitle("晚点再去");
            // String concatenation turns a null apkName into the text "null".
            content_first.setText(apkName + "安装包下载完成啦");
            content_second.setText("现在去探索更多有趣内容吧~");
            buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the install starts, and the service stops only
                    // after installApk returns.
                    dialog.dismiss();
                    ApkDownloader.installApk(DownApkService.this, file);
                    stopService(serviceIntent);
                }
            });
            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    stopService(serviceIntent);
                }
            });
            // A system-alert window type lets the dialog appear from a Service, which has no
            // activity window to attach it to.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, so the service
            // keeps running.
            e.printStackTrace();
        }
    }
}
