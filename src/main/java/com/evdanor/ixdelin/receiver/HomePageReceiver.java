/*
 * Turns a broadcast command into a screen launch: an intent with action "com.evdanor.ixdelin"
 * carries a "cmd_ex" string naming the main, on-demand, live or playback screen. For each command
 * the receiver first checks the top of ActivityStack. It drops the request if StartActivity is
 * showing, or, for live and playback, if the target screen itself is. If App.isReady() is false it
 * opens StartActivity instead of the requested screen. Other actions, unknown commands and a
 * missing or empty command do nothing beyond an optional log line.
 */
package com.evdanor.ixdelin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.activity.LiveBackPopActivity;
import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.activity.NewLiveVideoPlayActivity;
import com.evdanor.ixdelin.activity.StartActivity;
import com.ixdelin.util.ActivityStack;
import com.ixdelin.util.AppLogger;

public class HomePageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(null == intent){return;}
        String action = intent.getAction();
        // Only this exact action is handled; any other action falls through and the broadcast is
        // ignored.
        if("com.evdanor.ixdelin".equals(action)){
            String cmd = intent.getStringExtra("cmd_ex");
            if(cmd == null || cmd.isEmpty()){
                AppLogger.debug("HomePageReceiver....cmdisEmpty");
            }else{
                AppLogger.debug("HomePageReceiver....cmd："+cmd);
                if("show_main_page".equals(cmd)){
                    AppLogger.debug("HomePageReceiver....show_main_page");
                    // With StartActivity on top the request is dropped rather than stacking
                    // another screen over it; an empty stack (null top) lets the launch go ahead.
                    if (ActivityStack.getInstance().getTop() != null && ActivityStack.getInstance().getTop() instanceof StartActivity){
                        return;
                    }
                    // When the app is not ready the user is sent to StartActivity instead of
                    // MainActivity.
                    boolean ready = App.isReady();
                    Intent newIntent = null;
                    if(ready){
                        newIntent = new Intent(context, MainActivity.class);
                    }else {
                        newIntent = new Intent(context, StartActivity.class);
                    }
                    // The receiver's context is not an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }else if("show_vod_page".equals(cmd)){
                    if (ActivityStack.getInstance().getTop() != null && ActivityStack.getInstance().getTop() instanceof StartActivity){
                        return;
                    }
                    boolean ready = App.isReady();
                    Intent newIntent = null;
                    if(ready){
                        newIntent = new Intent(context, MainActivity.class);
                        // Same MainActivity launch as show_main_page plus these two extras, both
                        // 4, which are the only difference between the two commands.
                        newIntent.putExtra("WebPosition", 4);
                        newIntent.putExtra("movie", 4);
                    }else {
                        newIntent = new Intent(context, StartActivity.class);
                    }
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }else if ("show_live_page".equals(cmd)){

                    AppLogger.debug("收到一键打开直播的广播！");
                    // Also dropped when the live player is already on top, so a repeated command
                    // does not start a second player.
                    if (ActivityStack.getInstance().getTop() != null && (ActivityStack.getInstance().getTop() instanceof StartActivity || ActivityStack.getInstance().getTop() instanceof NewLiveVideoPlayActivity)){
                        return;
                    }
                    boolean ready = App.isReady();
                    if(ready){
                        // The last watched channel is restored from this preferences file. For a
                        // key never written the defaults apply: channelId -1, liveType 4, and
                        // empty strings for the URLs, number, code and name. These values are
                        // passed to the player unchanged.
                        SharedPreferences mSharedPreferences = context.getSharedPreferences("lastPlayLiveProgram", Context.MODE_PRIVATE);
                        String channelLiveUrl = mSharedPreferences.getString("channelLiveUrl", "");
                        String channelMulticastUrl = mSharedPreferences.getString("channelMulticastUrl", "");
                        String channelNumber = mSharedPreferences.getString("channelNumber", "");
                        int livetype = mSharedPreferences.getInt("liveType", 4);
                        String channelCode = mSharedPreferences.getString("channelCode", "");
                        long channelId = mSharedPreferences.getLong("channelId", -1L);
                        String channelName = mSharedPreferences.getString("channelName", "");
                        // The player is started through its own static helper rather than an
                        // intent built here, so no flags are added in this branch.
                        NewLiveVideoPlayActivity.startLiveWithUrl(context,false,channelLiveUrl,channelMulticastUrl,livetype,channelCode,Long.valueOf(channelId),channelName,channelNumber,"","",10);
                    }else {
                        Intent newIntent = new Intent(context, StartActivity.class);
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(newIntent);
                    }

                }else if ("show_playback_page".equals(cmd)){
                    AppLogger.debug("收到一键打开回看的广播！");
                    // Dropped when either the startup screen or the playback screen is already on
                    // top.
                    if (ActivityStack.getInstance().getTop() != null && (ActivityStack.getInstance().getTop() instanceof StartActivity || ActivityStack.getInstance().getTop() instanceof LiveBackPopActivity)){
                        return;
                    }
                    boolean ready = App.isReady();
                    if(ready){
                        LiveBackPopActivity.start(context,"");
                    }else {
                        Intent newIntent = new Intent(context, StartActivity.class);
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(newIntent);
                    }
                }
            }
        }
    }
}
