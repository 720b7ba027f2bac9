/*
 * Singleton that owns one Paho MQTT client. connect builds the options and client and makes a
 * blocking connection attempt on an RxJava io thread, then reports back on the Android main
 * thread. The connected flag written by doConnect decides whether handleConnect schedules
 * reconnect, which waits AppConfig.retryCount milliseconds before running on the main thread.
 * MqttMessageCallback is set on the client and, on a lost connection, calls back into this same
 * instance to reconnect. subscribe, unsubscribe and disconnect act only while a client exists and
 * is connected, so connect must have run first.
 */
package com.evdanor.ixdelin.repository.mqtt;

import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ToastUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MqttConnection {

    /**
     * Created lazily by getInstance; every caller shares this instance and the client, options and
     * flags below.
     */
    private static MqttConnection instance = null;

    /****
     *获取连接MQTT状态的监听；
     */
    private ConnectionListener listener;

    /**
     * 连接时是否清空会话
     */
    private boolean cleanSession = true;
    /**
     * Pending delayed reconnect, kept so a new reconnect call can cancel the previous timer and
     * only one is waiting at a time.
     */
    private Subscription reconnectSubscription;

    private MqttClient client;
    private MqttConnectOptions connectOptions;
    private MqttCallback mqttCallback;
    /**
     * Used by subscribe for every topic; level 2 is MQTT's exactly-once delivery.
     */
    private int qos = 2; // 默认服务质量

    //当前MQTT的连接状态
    private boolean connected = false;


    private MqttConnection() {
        // The same callback object is set on every client that connect creates.
        this.mqttCallback = new MqttMessageCallback(); // 消息回调
    }

    public static MqttConnection getInstance() {
        if (instance == null) {
            instance = new MqttConnection();
        }
        return instance;
    }

    /**
     * The listener replaces any earlier one and is used by both the connect subscriber and
     * reconnect. The return value is always true; the real outcome is reported through the
     * listener and the connected flag.
     */
    public boolean connect(final String brokerUrl, final String username, final String password, final String clientId, ConnectionListener listener) {
        boolean rslt = true;
        this.listener = listener;

        // The single empty string only carries the work. The filter runs the setup on an io thread
        // and always passes it, so onNext and then onCompleted follow on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .filter((Func1<String, Boolean>) s -> {
                    String tmpDir = System.getProperty("java.io.tmpdir");
                    // Paho keeps in-flight message state as files under the JVM temporary
                    // directory.
                    MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(tmpDir);

                    // 创建连接配置
                    try {
                        //创建MqttConnectionOptions对象
                        connectOptions = new MqttConnectOptions();

                        //设置使用的MQTT版本，可以使用常量标识，也可以直接使用数字代替：
                        //MQTT 3.1: 3
                        //MQTT 3.1.1: 4
                        connectOptions.setMqttVersion(4);

                        // 设置是否清空session,false表示服务器会保留客户端的连接记录，true表示每次连接到服务器都以新的身份连接
                        connectOptions.setCleanSession(cleanSession);

                        //设置超时时间，单位为秒
                        connectOptions.setConnectionTimeout(10);

                        // 设置会话心跳时间，单位为秒
                        connectOptions.setKeepAliveInterval(10);

                        if (password != null) {
                            connectOptions.setPassword(password.toCharArray());
                        }
                        if (username != null) {
                            connectOptions.setUserName(username);
                        }

                        // A new client is built on every connect call, replacing the field that
                        // the other methods read.
                        client = new MqttClient(brokerUrl, clientId, dataStore);
                        client.setCallback(mqttCallback);

                        // doConnect blocks this io thread for the attempt and sets the connected
                        // flag that handleConnect reads later on the main thread.
                        AppLogger.debug("mqtt ==== 连接消息推送服务器！" + doConnect());

                    } catch (MqttException e) {
                        // An MqttException from building the client or connecting is only logged.
                        // The filter still returns true, so handleConnect sees connected false and
                        // starts a retry.
                        AppLogger.debug("mqtt,creatConnect方法执行到catch:" + e.getMessage());
                        AppLogger.debug("mqtt,连接消息推送服务器失败！" + "client.getServerURI() " + client.getServerURI() + "with client ID" + client.getClientId() + "\n " + "e.getMessage()-->" + e.getMessage());

                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(AppConfig.showAds)ToastUtil.showShort("开始尝试连接MQTT");
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after handleConnect on every completed attempt, whether or not the
                        // connection succeeded.
                        listener.onConnectionLost();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only for exceptions other than MqttException thrown inside the
                        // filter; these also schedule a retry.
                        try {
                            if(AppConfig.showAds)ToastUtil.showShort("连接MQTT服务器在doConnect失败：" + e.toString());
                            AppLogger.debug("mqtt在doConnect方法中发生错误 ");
                            // 每次重连的时间设置成10秒
                            AppConfig.retryCount = 10000;
                            reconnect();

                            AppLogger.debug("mqtt,Connected to " + client.getServerURI() + " with client ID " + client.getClientId() + "======error===" + e.toString());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(Object s) {
                        handleConnect((String) s);
                    }

                    public void handleConnect(String s) {
                        if(connected&&AppConfig.showAds){ToastUtil.showShort("连接MQTT服务器成功");}

                        // Example: a failed first attempt leaves connected false, so retryCount
                        // becomes 10000 and reconnect fires after 10 s.
                        if (!connected) {
                            //连接错误，进行重试
                            // 初始化重连的时间
                            AppConfig.retryCount = 10000;
                            reconnect();
                        }
                    }
                });

        return rslt;
    }

    /**
     * Returns true only when this call itself completes client.connect. With a null client, or one
     * already connected, it returns false. A failed connect passes the MqttException on and leaves
     * connected false.
     */
    public boolean doConnect() throws MqttException {
        AppLogger.debug("mqtt,开始执行doConnect");
        connected = false;
        if (client != null) {
            if (!client.isConnected()) {
                //如果连接断开的时候
                try {
                    client.connect(this.connectOptions);
                    //连接成功
                    AppLogger.debug("mqtt,Connected to " + client.getServerURI() + " with client ID " + client.getClientId() + "=====success");
                    connected = true;
                } catch (MqttException e) {
                    throw e;
                }
            }
        }
        return connected;
    }

    /**
     * Returns false without trying when there is no client or it is disconnected; a failed
     * subscribe is logged and also returns false.
     */
    public boolean subscribe(String topic) {
        boolean subscribed = false;
        if (client != null) {
            if (client.isConnected()) {
                AppLogger.debug("mqtt,Subscribing to topic \"" + topic + "\" qos " + qos);
                try {
                    client.subscribe(topic, qos);
                    subscribed = true;
                } catch (MqttException e) {
                    subscribed = false;
                    AppLogger.debug("mqtt,Error  Subscribing to topic \"" + topic + "\" qos " + qos);
                }
            }
        }
        return subscribed;
    }

    /**
     * Does nothing when there is no client or it is not connected; a failure from the client is
     * passed to the caller.
     */
    public void unsubscribe(String topic) throws MqttException {
        if (client != null) {
            if (client.isConnected()) {
                try {
                    client.unsubscribe(topic);
                } catch (MqttException e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Same guards as unsubscribe: a no-op unless a connected client exists, with failures
     * rethrown.
     */
    public void disconnect() throws MqttException {
        if (client != null) {
            if (client.isConnected()) {
                try {
                    client.disconnect();
                } catch (MqttException e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Cancelling the earlier subscription makes repeated calls restart the countdown instead of
     * queueing several attempts. The delay is read from AppConfig.retryCount at call time, so the
     * value set just before the call decides the wait.
     */
    public void reconnect() {
        if (reconnectSubscription != null) {
            reconnectSubscription.unsubscribe();
        }
        reconnectSubscription = Observable.just("")
                .delay(AppConfig.retryCount, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.debug("mqtt,reConnect发生onError错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleReconnect((String) o);
                    }

                    public void handleReconnect(String s) {
                        AppLogger.debug("mqtt,开始执行reConnect");
                        // With no client yet nothing happens and no further retry is scheduled.
                        if (client != null) {
                            try {
                                // The current client is disconnected and then listener.onConnected
                                // is called; doConnect is not called from this path.
                                disconnect();
                                if (listener != null){
                                    listener.onConnected();
                                }

                            } catch (MqttException e) {
                                // A disconnect failure schedules another attempt using the current
                                // retryCount.
                                reconnect();
                                AppLogger.debug("mqtt,reConnect发生错误：" + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Both callbacks are invoked from subscribers that observe on the Android main thread.
     */
    public interface ConnectionListener {
        void onConnected();

        void onConnectionLost();
    }
}
