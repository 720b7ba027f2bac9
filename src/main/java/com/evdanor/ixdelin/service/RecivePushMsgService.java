/*
 * Connects the shared MqttConnection using broker address, user and password from ConfigPrefs and
 * the device id as client id, then subscribes device-specific topics when the connection calls
 * back. In parallel, four RxBus subscriptions made in onCreate handle incoming events on the main
 * thread: system messages are stored in the database and shown as pop-ups, and three cloud-list
 * event kinds open CloudListPopDialogActivity with a type code. The subscriptions live from
 * onCreate to onDestroy, and the service cannot be bound.
 */
package com.evdanor.ixdelin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.activity.CloudListPopDialogActivity;
import com.evdanor.ixdelin.activity.MsgPopDialogActivity;
import com.evdanor.ixdelin.common.event.CloudListAddEvent;
import com.evdanor.ixdelin.common.event.CloudListInviteEvent;
import com.evdanor.ixdelin.common.event.CloudListPlayEvent;
import com.evdanor.ixdelin.common.event.ReceivedMessageEvent;
import com.evdanor.ixdelin.entity.MsgDbBean;
import com.evdanor.ixdelin.entity.ReceivedMessageBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.repository.mqtt.MqttConnection;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 消息推送服务：连接 MQTT 服务器（地址为设置项 mqttBrokerUrl），订阅系统消息、支付结果和家庭云列表主题；收到的系统消息入库并弹窗
 */
public class RecivePushMsgService extends Service implements MqttConnection.ConnectionListener {
    /**
     * Read afresh on every connect(), so changed settings take effect on the next start command or
     * callback.
     */
    public static final String KEY_BROKER_URL = "mqttBrokerUrl";
    public static final String KEY_BROKER_USER = "mqttUserName";
    public static final String KEY_BROKER_PASSWORD = "mqttPassword";
    /**
     * Unsubscribed in onDestroy so a destroyed service no longer opens dialogs or writes messages.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate() {
        super.onCreate();
        // A RuntimeException is caught inside onNext so one bad message doesn't end the
        // subscription for later events.
        subscriptions.add(RxBus.getInstance().toObservable(ReceivedMessageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    try {
                        onSystemMessage(e);
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    }
                }, Throwable::printStackTrace));
        // Each kind puts its detail under its own extra key, so the dialog must read the key
        // matching the type.
        subscriptions.add(RxBus.getInstance().toObservable(CloudListPlayEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> popCloudList(4, "cloudListPlayMsgDetail", e.detail), Throwable::printStackTrace));
        subscriptions.add(RxBus.getInstance().toObservable(CloudListInviteEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> popCloudList(5, "cloudListInviteMsgDetail", e.detail), Throwable::printStackTrace));
        subscriptions.add(RxBus.getInstance().toObservable(CloudListAddEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> popCloudList(6, "cloudListAddMsgDetail", e.detail), Throwable::printStackTrace));
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * 家庭云列表推送（4 投屏播放 / 5 家庭邀请 / 6 添加云看单）：弹出 CloudListPopDialogActivity
     */
    private void popCloudList(int type, String key, java.io.Serializable detail) {
        // FLAG_ACTIVITY_NEW_TASK is required when a Service context starts an activity.
        startActivity(new Intent(this, CloudListPopDialogActivity.class)
                .putExtra("type", type)
                .putExtra(key, detail)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 系统消息（MqttMessageCallback 按主题转来）：存入本地数据库供消息页按分类列出，并逐条弹窗
     */
    private void onSystemMessage(ReceivedMessageEvent event) {
        // One unread row and one pop-up per list item, so a message holding three items starts
        // three dialogs.
        List<MsgDbBean> messages = new ArrayList<>();
        for (ReceivedMessageBean.MsgBean group : event.message.getMsg()) {
            for (ReceivedMessageBean.MsgBean.MsgListBean item : group.getMsgList()) {
                messages.add(new MsgDbBean(null, group.getClassName(), item.getPushTime(), item.getLinkData(),
                        item.getContent(), item.getName(), item.getBtnText(), false, item.getJumpType()));
                startActivity(new Intent(this, MsgPopDialogActivity.class)
                        .putExtra("msg_title", item.getName())
                        .putExtra("msg_content", item.getContent())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        // Saved only after all pop-ups; if the loop throws, nothing from that event is stored.
        DbManager.getInstance().getFavoriteRepository().saveMessages(messages);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command reconnects; a sticky restart also lands here with a null intent,
        // which connect() does not use.
        connect();
        return START_STICKY;
    }

    private void connect() {
        String brokerUrl = ConfigPrefs.getInstance().getString(KEY_BROKER_URL);
        // Without an address nothing connects, so no topics are subscribed either.
        if (TextUtils.isEmpty(brokerUrl)) {
            AppLogger.logError("mqtt,未设置消息推送服务器地址");
            return;
        }
        String userName = ConfigPrefs.getInstance().getString(KEY_BROKER_USER);
        String password = ConfigPrefs.getInstance().getString(KEY_BROKER_PASSWORD);
        String clientId = DeviceInfo.getDeviceId();
        if (TextUtils.isEmpty(clientId)) {
            // Each fallback call makes a new time-based id, so two connects can use different
            // client ids.
            clientId = "ixdelin" + System.currentTimeMillis();
        }
        // Empty user or password is passed as null.
        MqttConnection.getInstance().connect(brokerUrl,
                TextUtils.isEmpty(userName) ? null : userName,
                TextUtils.isEmpty(password) ? null : password,
                clientId, this);
    }

    /**
     * MqttConnection 在重连（断开旧连接）后回调，重新建立连接
     */
    @Override
    public void onConnected() {
        // Re-reads all three settings before connecting again.
        connect();
    }

    /**
     * MqttConnection 在一次连接结束后回调：已连上时订阅主题
     */
    @Override
    public void onConnectionLost() {
        subscribeTopics();
    }

    private void subscribeTopics() {
        MqttConnection mqtt = MqttConnection.getInstance();
        String groupId = DeviceInfo.getGroupId();
        String account = DeviceInfo.getBroadbandAccount();
        mqtt.subscribe(groupId + "@@system");
        mqtt.subscribe(groupId + "@@system/" + account);
        mqtt.subscribe("@@system/client" + DeviceInfo.getDeviceId());
        mqtt.subscribe("@@system/group" + DeviceInfo.getDistrictNumber());
        mqtt.subscribe("@@paymsg/" + account);
        if (!TextUtils.isEmpty(DeviceInfo.getUisid())) {
            App.subscribeCloudTopics();
        }
    }
}
