/*
 * MQTT callback that the MqttConnection singleton sets on its client; it turns incoming messages
 * into typed events on RxBus and restarts the connection when it drops. A message's topic picks,
 * by prefix, which bean Gson parses the payload into and which event class wraps it, and each
 * event also carries the topic. The cloud-list topics match only when they contain this device's
 * id from DeviceInfo.getUisid().
 */
package com.evdanor.ixdelin.repository.mqtt;

import android.text.TextUtils;

import com.evdanor.ixdelin.common.Constants;
import com.evdanor.ixdelin.common.event.BarrageMsgEvent;
import com.evdanor.ixdelin.common.event.CloudListAddEvent;
import com.evdanor.ixdelin.common.event.CloudListDeleteAllEvent;
import com.evdanor.ixdelin.common.event.CloudListDeleteEvent;
import com.evdanor.ixdelin.common.event.CloudListInviteEvent;
import com.evdanor.ixdelin.common.event.CloudListNotifyEvent;
import com.evdanor.ixdelin.common.event.CloudListPlayEvent;
import com.evdanor.ixdelin.common.event.GiftMsgEvent;
import com.evdanor.ixdelin.common.event.MessageUserEvent;
import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.common.event.ReceivedMessageEvent;
import com.evdanor.ixdelin.entity.MessageUserBean;
import com.evdanor.ixdelin.entity.MsgBean;
import com.evdanor.ixdelin.entity.ReceivedMessageBean;
import com.evdanor.ixdelin.repository.gson.GsonProvider;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttMessageCallback implements MqttCallback {

    /**
     * MQTT连接丢失
     *
     * @param throwable throwable
     */
    @Override
    public void connectionLost(Throwable throwable) {
        if(AppConfig.showAds)ToastUtil.showShort("重新连接MQTT服务器");
        //如果出现连接丢失，那么进行重连
        AppConfig.retryCount = 100;
        MqttConnection.getInstance().reconnect();
        AppLogger.debug("mqtt执行了connectionLost");


        AppLogger.debug("mqtt  MqttCallbackBus connectLOst========" + throwable.getMessage());
    }

    /**
     * MQTT消息到达
     *
     * @param tag     tag
     * @param message message
     */
    @Override
    public void messageArrived(String tag, MqttMessage message) {
        // The payload bytes become text through MqttMessage.toString, and that text is what Gson
        // parses below.
        String msg = message.toString();
        if(AppConfig.showAds)ToastUtil.showShort("MQTT收到推送消息：" + msg);
        // A message with an empty topic or an empty payload is skipped entirely.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            AppLogger.debug("mqtt  MqttCallbackBus messageArrived====topic==" + tag + "====message====" + message.toString());
            // Prefixes are tested in the order written and only the first match is posted; a topic
            // matching none is dropped silently. Any parse or posting exception is caught below,
            // so a bad message is logged and the callback keeps running.
            try {
                //弹幕信息
                if (tag.startsWith("@@barrage/")) {
                    RxBus.getInstance().post(new BarrageMsgEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.BarrageMsgDetail.class)));
                    //礼品信息
                } else if (tag.startsWith("@@gift/")) {
                    RxBus.getInstance().post(new GiftMsgEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.GiftMsgDetail.class)));
                } else if (tag.startsWith(Constants.SystemTopics.CLIENT_PATH)) {
                    // Client and group topics both produce a MessageUserEvent built from the same
                    // bean type.
                    RxBus.getInstance().post(new MessageUserEvent(tag, GsonProvider.getGson().fromJson(msg, MessageUserBean.class)));
                } else if (tag.startsWith(Constants.SystemTopics.GROUP_PATH)) {
                    RxBus.getInstance().post(new MessageUserEvent(tag, GsonProvider.getGson().fromJson(msg, MessageUserBean.class)));
                    //系统订阅信息，消息体包装进 msg 字段再解析
                } else if (tag.startsWith(Constants.SystemTopics.SYSTEM_PATH)) {
                    // Example: a payload of [1,2] is parsed as {"msg":[1,2]}, so any JSON value,
                    // not only an object, can fill ReceivedMessageBean's msg field.
                    RxBus.getInstance().post(new ReceivedMessageEvent(tag, GsonProvider.getGson().fromJson("{\"msg\":" + msg + "}", ReceivedMessageBean.class)));
                    //系统订阅信息
                } else if (tag.startsWith(Constants.SystemTopics.SYSTEM_ROOT)) {
                    RxBus.getInstance().post(new ReceivedMessageEvent(tag, GsonProvider.getGson().fromJson("{\"msg\":" + msg + "}", ReceivedMessageBean.class)));
                    //云列表增加
                } else if (tag.startsWith("@@cloudlistadd/" + DeviceInfo.getUisid())) {
                    RxBus.getInstance().post(new CloudListAddEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.CloudListAddMsgDetail.class)));
                    //云列表投屏播放
                } else if (tag.startsWith("@@cloudlistplay/" + DeviceInfo.getUisid())) {
                    AppLogger.debug("mqtt 类型为投屏，开始发送广播 ");
                    RxBus.getInstance().post(new CloudListPlayEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.CloudListPlayMsgDetail.class)));
                    //云列表邀请
                } else if (tag.startsWith("@@cloudlistinvite/" + DeviceInfo.getUisid())) {
                    RxBus.getInstance().post(new CloudListInviteEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.CloudListInviteMsgDetail.class)));
                    //云列表通知
                } else if (tag.startsWith("@@cloudlistnotify/" + DeviceInfo.getUisid())) {
                    RxBus.getInstance().post(new CloudListNotifyEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.CloudListNotifyMsgDetail.class)));
                    //云列表删除
                } else if (tag.startsWith("@@cloudlistdelete/" + DeviceInfo.getUisid())) {
                    RxBus.getInstance().post(new CloudListDeleteEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.CloudListDeleteMsgDetail.class)));
                    //云列表删除全部
                } else if (tag.startsWith("@@cloudlistdeleteall/" + DeviceInfo.getUisid())) {
                    RxBus.getInstance().post(new CloudListDeleteAllEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.CloudListDeleteALLMsgDetail.class)));
                    //购买支付信息监听
                } else if (tag.startsWith("@@paymsg/")) {
                    // Payment topics are matched on the bare prefix, with no device id appended.
                    RxBus.getInstance().post(new PayMsgEvent(tag, GsonProvider.getGson().fromJson(msg, MsgBean.PayMQTT.class)));
                }
            } catch (Exception e) {
                AppLogger.debug("mqtt  ===== error" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * MQTT交付完成
     *
     * @param iMqttDeliveryToken iMqttDeliveryToken
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        // Only logs the token; nothing else happens on delivery.
        AppLogger.debug("MqttCallbackBus deliveryComplete========" + iMqttDeliveryToken.toString());
    }
}
