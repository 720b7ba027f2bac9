package com.ixdelin.util;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.base.BaseBean;
import com.evdanor.ixdelin.entity.log.LogSetBean;
import com.evdanor.ixdelin.entity.log.live.BaseLogEntity;
import com.evdanor.ixdelin.entity.log.live.LiveLogEntity;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.evdanor.ixdelin.repository.db.DbManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播日志：获取采集配置，上传本地保存的日志
 */
public class LogUploader {
    /** 是否采集日志（由采集配置的 type 决定） */
    public static boolean enabled = false;

    /**
     * 获取日志采集配置：是否采集及上传间隔（秒，存入 upload_log_time）
     */
    public static void fetchLogSettings() {
        DataRepository.getInstance().getApi().getDataCollectionConfig()
                .compose(SchedulerTransformers.<LogSetBean>beanTransformer())
                .subscribe(new CallbackSubscriber<LogSetBean>(new ResultListener<LogSetBean>() {
                    @Override
                    public void onSuccess(LogSetBean bean) {
                        if (bean == null) {
                            return;
                        }
                        enabled = bean.type == 1;
                        ConfigPrefs.getInstance().putInt("upload_log_time", bean.intervals);
                        if (enabled) {
                            App.startUploadLogTask();
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String strMsg) {
                        AppLogger.logError("log,获取日志配置失败:" + strMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }

    /**
     * 上传本地保存的直播日志，成功后删除
     */
    public static void loadLocalData() {
        if (!enabled) {
            return;
        }
        final List<LiveLogEntity> logs = DbManager.getInstance().getDownloadRepository().loadAll();
        if (logs == null || logs.isEmpty()) {
            return;
        }
        ArrayList<BaseLogEntity> entities = new ArrayList<>();
        for (LiveLogEntity log : logs) {
            BaseLogEntity entity = new BaseLogEntity();
            entity.ProviderID = "10001";
            entity.ProviderName = "demotv";
            entity.TransTime = String.valueOf(System.currentTimeMillis());
            entity.object = log;
            entities.add(entity);
        }
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        DataRepository.getInstance().getApi().sendLog("2", DeviceInfo.getDistrictNumber(), createTime, entities)
                .compose(SchedulerTransformers.<BaseBean>beanTransformer())
                .subscribe(new CallbackSubscriber<BaseBean>(new ResultListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        for (LiveLogEntity log : logs) {
                            DbManager.getInstance().getDownloadRepository().delete(log);
                        }
                    }

                    @Override
                    public void onFailed(Integer errorNo, String strMsg) {
                        AppLogger.logError("log,日志上传失败:" + strMsg);
                    }

                    @Override
                    public void onDone() {
                    }
                }));
    }
}
