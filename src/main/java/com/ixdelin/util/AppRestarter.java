/*
 * Restarts the app. It sets an alarm that opens the launch activity after delayMillis, finishes
 * every activity tracked by ActivityStack, and then ends the process.
 */
package com.ixdelin.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 重启应用：delayMillis毫秒后重新打开启动页，并结束当前进程
 */
public class AppRestarter {

    public static void restartApp(Context context, int delayMillis) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK together with NEW_TASK starts the launch activity in a fresh task with no old
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm must be set before the process is killed: the system keeps it, and it is the
        // only thing that starts the app again. RTC does not wake a sleeping device, so launch
        // waits until the device is awake.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pendingIntent);
        ActivityStack.getInstance().finishAll();
        // killProcess normally ends the process at once; System.exit follows it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
