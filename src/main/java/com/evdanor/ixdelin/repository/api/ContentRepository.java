/*
 * Fetches the user's orders, vouchers, channels, schedules, history and collections from the
 * server through RxJava pipelines, and stores the results in local database repositories or hands
 * them to the reminder manager. The largest flow is syncChannels. It compares a server channel
 * version with the stored code and, when they differ, chains requests for collective and area
 * channel lists and their show lists. It merges these into the fields channels and todayShows,
 * saves them in onCompleted and then loads favorite channels. The fields are shared between
 * pipeline stages and their callbacks, so two overlapping runs of the same method write into the
 * same lists. bootAuth with serverUrlType 1 fills authUrl and authUrlBak, and toggleAuthUrl
 * alternates AppConfig.serverBaseUrl between them.
 */
package com.evdanor.ixdelin.repository.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.common.rx.BeanDataFunc;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.common.rx.RetryWithDelay;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.AuthReqBean;
import com.evdanor.ixdelin.entity.ChanelShowListReqBean;
import com.evdanor.ixdelin.entity.ChanelShowTodayReqBean;
import com.evdanor.ixdelin.entity.ChanelUpdateVerReqBean;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannelFinishBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.MyVoucherReqBean;
import com.evdanor.ixdelin.entity.OrderRemindBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.ProgramlistBean;
import com.evdanor.ixdelin.entity.SnsUserBean;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.base.BaseBean;
import com.evdanor.ixdelin.entity.request.BootReq;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.CollectionGetParam;
import com.evdanor.ixdelin.entity.request.HistoryParam;
import com.evdanor.ixdelin.entity.request.RegisterBean;
import com.evdanor.ixdelin.entity.request.UserCollectBean;
import com.evdanor.ixdelin.pay.util.PrefsUtil;
import com.evdanor.ixdelin.repository.db.ChannelRepository;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.repository.db.HistoryRepository;
import com.evdanor.ixdelin.repository.db.SpecialSubCollectionRepository;
import com.evdanor.ixdelin.repository.db.VodCollectionRepository;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ChannelUtil;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.OrderReminderManager;
import com.ixdelin.util.RxBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is package-private, so instances are only created from inside this package.
 */
public class ContentRepository {

    /**
     * Most requests go through this service; the syncChannels stages and loadFavoriteChannels use
     * DataRepository's API instead.
     */
    private final ApiService api;
    private final CacheProviders helper;

    /**
     * Holds the collective show list entries, and the area entries are appended to it later.
     * onNext searches it by channel id to attach each channel's program list.
     */
    private List<ChanelShowTodayReqBean> todayShows;
    private String channelCollectiveUrl;
    private String channelAreaUrl;
    /**
     * Starts as the collective channel response and gets the first area channel group appended to
     * it. The beans in it are changed in place by onNext, and the whole list is what gets written
     * to the channel table.
     */
    private List<ChannelBean> channels;
    private String channelParamCollectiveUrl;
    private String channelParamAreaUrl;
    String authUrl="";//正式服务器地址1，可动态切换
    String authUrlBak="";//正式服务器地址2，可动态切换
    /**
     * The four version codes from the server concatenated. It is compared with the code stored
     * through ChannelUtil and written back only after the channel table is saved.
     */
    private String channelVersion;
    /**
     * Recreated at the start of every syncVoucherReminders run. Order reminders are added first
     * and voucher reminders after, then the combined list goes to OrderReminderManager.
     */
    private List<OrderRemindBean> reminders;//做订购提醒用的参数

    ContentRepository(ApiService api, CacheProviders helper) {
        this.api = api;
        this.helper = helper;
    }

    /**
     * Requests the user's products with retry, turns them into order reminders, then requests the
     * coupon log and appends voucher reminders. Both subscription and delivery happen on the io
     * scheduler, and the returned Subscription lets the caller cancel the chain.
     */
    public Subscription syncVoucherReminders(boolean update, Context context) {
        return api
                .getUserProducts(DeviceInfo.getBroadbandAccount(), String.valueOf(3502))
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc<List<MyOrderItemBean>>())
                .flatMap(productorderList -> {
                    // The list is rebuilt here, before the coupon request, so vouchers later
                    // append to reminders built from this run's orders rather than an older run's.
                    Observable<BaseBean<List<MyVoucherReqBean>>> ob = null;
                    try {
                        //将提醒列表实例化
                        reminders = new ArrayList<OrderRemindBean>();
                        //从用户的所有订单中筛选出需要提醒的订单
                        addOrderReminders(productorderList, context);
                        AppLogger.debug("order,当前用户订单量："+productorderList.size());
                        ob = api.getUserCouponLog(DeviceInfo.getBroadbandAccount());
                    } catch (Exception e2) {
                        AppLogger.logError("robin,读取用户的订购与观影券信息失败，接口数据异常");
                        e2.printStackTrace();
                    }
                    return ob;
                })
                .map(new BeanDataFunc<List<MyVoucherReqBean>>()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object t) {
                        // The raw Subscriber receives what the last BeanDataFunc map emits, which
                        // is the voucher list, so this cast matches that stage.
                        List<MyVoucherReqBean> list = (List<MyVoucherReqBean>) t;
                        onVoucherList(list);
                    }

                    @Override
                    public void onCompleted() {
                        AppLogger.debug("order记录请求完成onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("====data=="+e);
                        AppLogger.debug("order记录请求失败："+e.toString());
                    }

                    // Order matters: voucher reminders must be appended before resetReminders
                    // hands the list over, or the manager would only see order reminders.
                    public void onVoucherList(List<MyVoucherReqBean> voucherList) {
                        try {
                            AppLogger.debug("order当前用户观影券量："+voucherList.size());
                            addVoucherReminders(voucherList);
                            OrderReminderManager.getInstance().resetReminders(reminders);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 观影券和优惠券的到期提醒
     */
    private void addVoucherReminders(List<MyVoucherReqBean> voucherList) {
        // On a null or empty voucher list nothing is added, and the list passed on still carries
        // the order reminders.
        if (voucherList ==null || voucherList.size() == 0) {
            return;
        }
        for (int i = 0; i < voucherList.size(); i++) {
            // Only vouchers with status "1" and an orderstatusType other than 3 give a reminder.
            // For example, status "1", type 1, empty endtime and expirytime X gives a type 2
            // reminder with overTime X.
            if (voucherList.get(i).status.equals("1") && voucherList.get(i).orderstatusType != 3) {
                OrderRemindBean ord = new OrderRemindBean();
                ord.type = 2;
                ord.productName = voucherList.get(i).name;

                if (TextUtils.isEmpty(voucherList.get(i).endtime)) {
                    ord.overTime = voucherList.get(i).expirytime;//没有结束时间时使用过期时间
                } else {
                    ord.overTime = voucherList.get(i).endtime;
                }
                ord.productCode = voucherList.get(i).productcode;

                AppLogger.debug("order,当前需要提醒的观影券的时间："+ord.overTime);
                reminders.add(ord);
            }

        }
    }

    /**
     * 从用户订单中筛选出需要到期提醒的订单
     */
    private void addOrderReminders(List<MyOrderItemBean> productorderList, Context context) {

        // A null or empty order list adds nothing, leaving reminders empty at this point.
        if (productorderList==null ||productorderList.size() == 0) {
            return;
        }
        // For example, an order with isNotRenew 0, no contentCode and productType 2 passes. One
        // with productType 5, or any contentCode, is ignored.
        for (int i=0;i<productorderList.size();i++) {
            //只处理续费、没有contentCode且产品类型不为5的订单
            if (productorderList.get(i).getIsNotRenew() == 0
                    &&TextUtils.isEmpty(productorderList.get(i).getContentCode())
                    && productorderList.get(i).getProductType()!=5) {
                // A status-3 order is skipped only when another order with the same product code
                // has a different status. With A(code P, status 3) and B(code P, status 1), A is
                // skipped and B is judged on its own.
                if (productorderList.get(i).getOrderstatusType() == 3 && hasActiveProduct(productorderList.get(i).getProductCode(), productorderList)) {
                    continue;
                }
                //本地已记录该订单时不提醒
                if (isOrderPaid(productorderList.get(i).getOrderCode(), context)) {
                   continue;
                }

                // Type 1 marks order reminders and type 2 marks voucher reminders in the shared
                // list. Only order reminders carry an orderCode.
                OrderRemindBean ord = new OrderRemindBean();
                ord.type = 1;
                ord.productName = productorderList.get(i).getProductName();
                ord.overTime = productorderList.get(i).getEndTime();
                ord.orderCode = productorderList.get(i).getOrderCode();
                ord.productCode = productorderList.get(i).getProductCode();
                AppLogger.debug("order,当前存入的时间："+ord.overTime);
                reminders.add(ord);
            }
        }
    }
    /**
     * 查询本地是否记录了该订单号
     * @param orderCode
     * @return
     */
    private boolean isOrderPaid(String orderCode, Context context) {
        // Reads a boolean stored under the order code through PrefsUtil.getBoolean2.
        return PrefsUtil.getBoolean2(context, orderCode);
    }
    //有没有状态不为3且和当前产品同产品编号的订单
    private boolean hasActiveProduct(String productCode, List<MyOrderItemBean> productorderList) {
        // Returns at the first entry with a matching product code and a status other than 3. The
        // status-3 order being checked also matches by code, but it never counts because of its
        // own status.
        if (productorderList == null || productorderList.size() == 0) {
            return false;
        }
        for (int i=0;i<productorderList.size();i++) {
            if (productorderList.get(i).getProductCode().equals(productCode)) {//产品编号相同
                if (productorderList.get(i).getOrderstatusType() != 3)
                    return true;
            }
        }
        return false;
    }

    /**
     * Runs the whole channel refresh as one chain: version check, collective channels, area
     * channels, collective shows, area shows, then one onNext per channel entry. The handler, when
     * given, receives message 60 one second later. When no handler is given, loadFavoriteChannels
     * runs instead on most completion paths.
     */
    public Subscription syncChannels(String channelVer, String broadbandAccount, String token, Handler handler) {
        // Turned on here and turned off again in loadFavoriteChannels, which this method triggers
        // at its end.
        AppConfig.cacheEnabled = true;
        // The version request is keyed by the token, the district number and today's date.
        return api.getChannelUpdateVersion(token, DeviceInfo.getDistrictNumber(), DateUtils.getTodayDate())
                .retryWhen(new RetryWithDelay(AppConfig.maxRetries, AppConfig.timeoutMillis))
                .map(new BeanDataFunc<ChanelUpdateVerReqBean>())
                .unsubscribeOn(Schedulers.io())
                .filter(new Func1<ChanelUpdateVerReqBean, Boolean>() {
                    @Override
                    public Boolean call(ChanelUpdateVerReqBean data) {
                        // 是否需要刷新频道
                        Boolean needed = true;
                        // channelVersion is stored in the field, not just compared here, because
                        // onCompleted compares it again and saves it after a successful write.
                        String saveCode = ChannelUtil.getChannelCode(App.getAppContext());
                        channelVersion = data.getChannelCollectiveCode()
                                + data.getChannelAreaCode() + data.getChannelPramCollectiveCode()
                                + data.getChannelPramAreaCode();
                        // An empty stored code or a different one continues the chain. An equal
                        // one sends message 60 and drops the item, so the chain completes with no
                        // emissions. For example, codes "a", "b", "c", "d" give "abcd".
                        if (TextUtils.isEmpty(saveCode)) {
                            needed = true;
                        } else if (saveCode.equals(channelVersion)) {
                            AppLogger.debug("channel,已是最新，不需要更新！！！");
                            if (handler!=null){
                                handler.sendEmptyMessageDelayed(60,1000);
                            }
                            needed = false;
                        } else if (!saveCode.equals(channelVersion)) {
                            needed = true;
                        }
                        return needed;
                    }
                })
                .flatMap(new Func1<ChanelUpdateVerReqBean, Observable<? extends BaseBean<List<ChannelBean>>>>() { // 刷新公共频道
                    @Override
                    public Observable<? extends BaseBean<List<ChannelBean>>> call(ChanelUpdateVerReqBean data) {
                        // The URLs are kept in fields because later stages read them. In the area
                        // URL, "#{districtNumber}" becomes the device's district number. The
                        // collective channel URL is used unchanged.
                        channelCollectiveUrl=data.getChannelCollectiveUrl();
                        channelAreaUrl=data.getChannelAreaUrl();
                        AppLogger.debug("channel,不是最新，需要更新！！！");
                        if (!TextUtils.isEmpty(channelAreaUrl)&&channelAreaUrl.contains("#{districtNumber}")){//替换成对应的区域号
                            AppLogger.debug("channel,已转换districtNumber，转换前："+channelAreaUrl);
                            channelAreaUrl = channelAreaUrl.replace("#{districtNumber}", DeviceInfo.getDistrictNumber());
                            AppLogger.debug("channel,已转换districtNumber，转换后："+channelAreaUrl);
                        }

                        // The collective show URL only gets "#{playTime}" replaced by today's
                        // date. The area show URL gets both today's date and the district number.
                        channelParamCollectiveUrl=data.getChannelPramCollectiveUrl();
                        if (!TextUtils.isEmpty(channelParamCollectiveUrl)&&channelParamCollectiveUrl.contains("#{playTime}")){
                            channelParamCollectiveUrl = channelParamCollectiveUrl.replace("#{playTime}", DateUtils.getTodayDate());
                        }
                        channelParamAreaUrl=data.getChannelPramAreaUrl();
                        if (!TextUtils.isEmpty(channelParamAreaUrl)&&channelParamAreaUrl.contains("#{playTime}")){
                            channelParamAreaUrl = channelParamAreaUrl.replace("#{playTime}", DateUtils.getTodayDate());
                        }
                        if (!TextUtils.isEmpty(channelParamAreaUrl )&&channelParamAreaUrl.contains("#{districtNumber}")){
                            channelParamAreaUrl = channelParamAreaUrl.replace("#{districtNumber}", DeviceInfo.getDistrictNumber());
                        }
                        AppLogger.debug("channel,开始拉取公共频道");
                    try {
                        String regVersion="";
                        // String.valueOf of an int is never empty, so this check always passes and
                        // regVersion is always "3502"; the same holds in the later stages.
                        if (!TextUtils.isEmpty(String.valueOf(3502))) {
                            regVersion = String.valueOf(3502);
                        }
                        return DataRepository.getInstance().getApi().getChannelList(channelCollectiveUrl, regVersion);
                    } catch (Exception e1) {
                        AppLogger.logError("channel,拉取公共频道失败："+channelCollectiveUrl);
                        e1.printStackTrace();
                    }
                        return null;
                    }
                })
                .flatMap(new Func1<BaseBean<List<ChannelBean>>, Observable<? extends BaseBean<List<ChannelBean>>>>() { // 刷新区域频道
                    @Override
                    public Observable<? extends BaseBean<List<ChannelBean>>> call(BaseBean<List<ChannelBean>> dataBean) {
                    try {
                        // The collective list becomes the base list that the area group is
                        // appended to in the next stage.
                        channels = dataBean.data;
                        AppLogger.debug("channel,开始拉取区域频道");
                        String regVersion="";
                        if (!TextUtils.isEmpty(String.valueOf(3502))) {
                            regVersion = String.valueOf(3502);
                        }
                        return DataRepository.getInstance().getApi().getChannelList(channelAreaUrl, regVersion);
                    } catch (Exception e1) {
                        AppLogger.logError("channel,拉取区域频道失败："+channelAreaUrl);
                        e1.printStackTrace();
                    }
                        return null;
                    }
                })
                .flatMap(new Func1<BaseBean<List<ChannelBean>>, Observable<? extends ChanelShowListReqBean>>() { // 刷新频道节目单
                    @Override
                    public Observable<? extends ChanelShowListReqBean> call(BaseBean<List<ChannelBean>> dataBean) {
                        try {
                            AppLogger.debug("channel,将区域频道的值写入基本频道中");
                            // Only the first area ChannelBean is used. Each of its channel entries
                            // is flagged as an area channel before the group is appended to
                            // channels.
                            if (dataBean != null && dataBean.data != null && dataBean.data.size() != 0) {
                                AppLogger.debug("channel,判断非空，开始写入");
                                List<ChannelBean> areaChannels = dataBean.data;
                                //标记为区域频道后加入公共频道
                                for (ChannellistBean item : areaChannels.get(0).getChannellist()) {
                                    item.setArea(true);
                                }
                                if (areaChannels != null && areaChannels.size() != 0) {
                                    channels.add(areaChannels.get(0));
                                }
                            }
                            AppLogger.debug("channel,开始拉取基本频道节目单");
                            String regVersion="";
                            if (!TextUtils.isEmpty(String.valueOf(3502))) {
                                regVersion = String.valueOf(3502);
                            }
                            // Requests the collective show list with the date-filled parameter
                            // URL.
                            return DataRepository.getInstance().getApi().getChannelShowList(channelParamCollectiveUrl,regVersion);
                        } catch (Exception e1) {
                            AppLogger.debug("channel,拉取基本频道节目单失败："+channelParamCollectiveUrl);
                            e1.printStackTrace();
                        }

                        return  null;
                    }
                })
                .flatMap(new Func1<ChanelShowListReqBean, Observable<? extends ChanelShowListReqBean>>() { // 刷新区域频道节目单

                    @Override
                    public Observable<? extends ChanelShowListReqBean> call(ChanelShowListReqBean data) {
                        try {
                            // todayShows is replaced with the collective entries here. The next
                            // stage appends the area entries, so this order must stay.
                            todayShows = data.getRetValues();
                            AppLogger.debug("channel,开始拉取区域频道节目单");
                            String regVersion="";
                            if (!TextUtils.isEmpty(String.valueOf(3502))) {
                                regVersion = String.valueOf(3502);
                            }
                            return DataRepository.getInstance().getApi().getChannelShowList(channelParamAreaUrl, regVersion);
                        } catch (Exception e2) {
                            AppLogger.debug("channel,拉取区域频道节目单失败："+channelParamAreaUrl);
                            e2.printStackTrace();
                        }

                        return null;
                    }
                })
                .flatMap(new Func1<ChanelShowListReqBean, Observable<? extends ChannelBean>>() {
                    @Override
                    public Observable<? extends ChannelBean> call(ChanelShowListReqBean dataBean) {
                        try {
                            AppLogger.debug("channel,将区域节目单加入到全部节目单");
                            //todayShows 里集合了公共频道以及区域频道的节目单
                            if (dataBean != null&&dataBean.getRetValues()!=null&&dataBean.getRetValues().size()!=0) {
                                // Area show entries are appended only when the response has a
                                // non-empty list. Otherwise todayShows keeps only collective
                                // entries.
                                todayShows.addAll(dataBean.getRetValues());
                            }
                            //channels 里集合了公共频道以及区域频道
                            return Observable.from(channels);
                        } catch (Exception e3) {
                            AppLogger.debug("channel,将区域节目单加入到全部节目单失败");
                            e3.printStackTrace();
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<ChannelBean, Observable<? extends ChannellistBean>>() {
                    @Override
                    public Observable<? extends ChannellistBean> call(ChannelBean data) {
                        try {
                            // A group with no channel list emits nothing for its channels.
                            return data!=null&&data.getChannellist()!=null?Observable.from(data.getChannellist()):null;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new QuietSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        // Finds the first todayShows entry with this channel id and attaches a
                        // program list to the bean. Because the bean is shared with channels, the
                        // later table save includes the schedule. When todayShows is null or
                        // empty, no channel gets a program list.
                        ChannellistBean data = (ChannellistBean) o;
                          // 写节目单
                        try {
                            String channelId = data.getChannelId();
                            if (todayShows != null && todayShows.size() > 0) {
                                for (int i = 0; i < todayShows.size(); i++) {
                                    if (todayShows.get(i).getChannelId().equals(channelId)) {
                                        List<ProgramBean> todays = todayShows.get(i).getToDay();
                                        data.setProgramlist(buildProgramlists(todays));
                                        break;
                                    }
                                }
                            } else {
                                return;
                            }

                        }catch (Exception e1){
                            AppLogger.logError("robin,节目单数据解析出错！");
                            e1.printStackTrace();
                        }
                    }

                    // Whatever channels were gathered before the failure are still written,
                    // replacing the table. The stored channel code is not updated, so the next
                    // sync sees a different version and fetches again.
                    @Override
                    public void onError(Throwable e) {

                        AppLogger.debug("拉取一系列频道走到了onError,拉取一系列频道走到了onError："+e.toString());
                        try{
                            if (channels!=null&&channels.size()!=0){//有频道时保存到数据库
                                try{
                                    ChannelRepository chRepository=DbManager.getInstance().getCollectionRepository();
                                    chRepository.dropTables();
                                    chRepository.createTables();
                                    chRepository.saveAll(channels);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    AppLogger.logError("拉取一系列频道走到了onError,且ononError代码e2报错："+e2.toString());
                                }
                            }
                        }
                        catch(Exception e1){
                            e1.printStackTrace();
                            AppLogger.logError("拉取一系列频道走到了onError,且ononError代码e2报错："+e1.toString());
                        }
                        finally {
                            // In the finally block this runs even if the database write failed.
                            // With no handler the favorites are loaded; otherwise message 60 is
                            // sent.
                            if (handler==null) {
                                loadFavoriteChannels(null);
                            }
                            else{
                                handler.sendEmptyMessageDelayed(60,1000);
                            }
                        }

                        super.onError(e);
                    }


                    // There are three outcomes. An unchanged version only loads favorites when
                    // there is no handler, since the filter already sent message 60. Gathered
                    // channels rebuild the table and store the new code. No channels at all just
                    // loads favorites when there is no handler.
                    @Override
                    public void onCompleted() {
                        AppLogger.debug("channel,执行到了频道获取的onCompleted");
                        super.onCompleted();
                        String saveCode = ChannelUtil.getChannelCode(App.getAppContext());
                        if (!TextUtils.isEmpty(saveCode)&&saveCode.equals(channelVersion)) {
                            if(handler==null){
                                loadFavoriteChannels(null);
                            }
                        }
                        else if (channels!=null&&channels.size()!=0) {
                            // The table is dropped and recreated before the save, so a failing
                            // saveAll leaves it empty, and the version code then stays unsaved.
                            ChannelRepository chRepository=DbManager.getInstance().getCollectionRepository();
                            chRepository.dropTables();
                            chRepository.createTables();
                            if (channels!=null){
                                try{
                                    chRepository.saveAll(channels);//保存频道所有的记录到数据库表中
                                    // Saving the code only after saveAll succeeds means a failed
                                    // write is retried on the next sync.
                                    ChannelUtil.setChannelCode(App.getAppContext(),channelVersion);
                                } catch (Exception e2) {
                                    AppLogger.debug("channel,存数据库失败，原因："+e2.toString());
                                    e2.printStackTrace();
                                }
                                finally {
                                    if (handler==null) {
                                        loadFavoriteChannels(null);
                                    }
                                }
                            }
                            if (handler!=null){
                                handler.sendEmptyMessageDelayed(60,1000);
                            }
                        }
                        else if (handler==null) {
                            loadFavoriteChannels(null);
                        }
                    }
                });
    }

    /**
     * Copies six schedule fields of each program into new beans and wraps them all in a single
     * ProgramlistBean. For example, 3 programs give a one-element list whose playProgarmAll holds
     * 3 entries.
     */
    private List<ProgramlistBean> buildProgramlists(List<ProgramBean> todays) {
        List<ProgramlistBean> programlistBeans=new ArrayList<>();
        ProgramlistBean programlistBean=new ProgramlistBean();
        List<ProgramBean> playProgarmAll=new ArrayList<>();
        for (int i=0;i<todays.size();i++){
            ProgramBean progarmAll=todays.get(i);
            ProgramBean progarm=new ProgramBean();
            progarm.setStartdate(progarmAll.getStartdate());
            progarm.setDuration(progarmAll.getDuration());
            progarm.setScheduleid(progarmAll.getScheduleid());
            progarm.setProgramname(progarmAll.getProgramname());
            progarm.setProgramcode(progarmAll.getProgramcode());
            progarm.setStarttime(progarmAll.getStarttime());
            playProgarmAll.add(progarm);
        }
        programlistBean.setPlayProgarmAll(playProgarmAll);
        programlistBeans.add(programlistBean);
        return programlistBeans;
    }

    /**
     * syncChannels calls this only after its table writes. It fetches the user's channel collects
     * and marks each collected channel id through the channel repository. Both success and failure
     * set offlineMode true and cacheEnabled false and post the finish event.
     */
    private Subscription loadFavoriteChannels(Handler handler) {
        return DataRepository.getInstance().getApi().getUserChannelCollects(DeviceInfo.getBroadbandAccount(), null).filter(new Func1<BaseBean<List<UserCollectBean>>, Boolean>() {
            public Boolean call(BaseBean<List<UserCollectBean>> listBaseBean) {
                // The filter always passes. It is used to refresh AppConfig.autoPlay from the
                // channel table on the io thread before the bean transformer unwraps the response.
                ContentRepository.this.loadChannelZeroFlag();
                return Boolean.valueOf(true);
            }
        }).compose(SchedulerTransformers.beanTransformer()).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new QuietSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast relies on beanTransformer emitting the response's list data.
                saveFavoriteChannels((List<UserCollectBean>)o);
            }

            public void saveFavoriteChannels(List<UserCollectBean> collects) {
                try {
                    for (int i = 0; i < collects.size(); i++) {
                        DbManager.getInstance().getCollectionRepository().markCollected(
                                collects.get(i).getChannelId());
                    }
                    // These flags and the finish event are set the same way on success, on a
                    // processing exception and in onError, so callers see the channel load as
                    // finished in every case.
                    AppConfig.offlineMode = true;
                    AppConfig.cacheEnabled = false;

                    notifyChannelFinish();
                } catch (Exception e) {
                    AppLogger.logError("robin,频道收藏接口数据异常");
                    AppConfig.offlineMode = true;
                    AppConfig.cacheEnabled = false;
                    super.onError(e);
                    notifyChannelFinish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The handler gets message 13 one second later, both on completion and on error.
                // When called from syncChannels the handler is null and nothing is sent.
                if(handler!=null)
                    handler.sendEmptyMessageDelayed(13, 1000L);

            }

            @Override
            public void onError(Throwable e) {
                AppConfig.offlineMode = true;
                AppConfig.cacheEnabled = false;

                super.onError(e);
                notifyChannelFinish();


                if(handler!=null)
                    handler.sendEmptyMessageDelayed(13, 1000L);

            }
        });
    }


    /**
     * Posts ChannelFinishBean through RxBus only when AppConfig.demoMode is on.
     */
    private void notifyChannelFinish() {
        if(AppConfig.demoMode) {
            RxBus.getInstance().post(new ChannelFinishBean(true));
        }
    }

    /**
     * A failing table check is swallowed, and autoPlay then keeps its previous value.
     */
    private void loadChannelZeroFlag(){
        try{
            AppConfig.autoPlay = DbManager.getInstance().getCollectionRepository().isChannelTableEmpty();
        }catch (Exception e){

        }
        AppLogger.debug("channel,当前AppConfig.isChannelAsZreo的值为："+ AppConfig.autoPlay);
    }

    /**
     * Returns the cold Observable unchanged; nothing is sent until the caller subscribes.
     */
    public Observable<BaseBean<String>> postCollect (CollectParam param){
        return api.updateCollectViewState(param);
    }

    /**
     * Requests the first 10 history entries, starting at 0, with no liveType filter, and saves
     * them. It returns null only if building the request threw.
     */
    public Subscription loadHistory ()  {
        Subscription subscription=null;
        try {
            HistoryParam param = new HistoryParam();
            param.userId = DeviceInfo.getBroadbandAccount();
            param.start = 0;
            param.length = 10;
            param.liveType = null;
            subscription = api.getHistory(param)
                    .map(new Func1<BaseBean<List<HistoryBean>>, List<HistoryBean>>() {
                        @Override
                        public List<HistoryBean> call(BaseBean<List<HistoryBean>> bean) {
                            return bean.data;
                        }
                    })
                    .unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new QuietSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            saveHistoryList((List<HistoryBean>)o);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            Log.d("Debug", "HistoryBean onCompleted: ");
                        }

                        // The table is dropped and recreated before the null check, so a response
                        // with null data leaves the history table empty. A failed save is retried
                        // once after one second.
                        public void saveHistoryList(List<HistoryBean> details) {
                            HistoryRepository hisRepository = DbManager.getInstance().getHistoryRepository();
                            hisRepository.dropHistoryTable();
                            hisRepository.createHistoryTable();
                            if (details != null) {
                                try {
                                    Log.d("Debug", "HistoryBean onNext: "+details.size());

                                    hisRepository.saveHistories(details);
                                } catch (Exception e) {
                                    //保存失败时等待一秒后重试一次
                                    try {
                                        // The sleep blocks the thread delivering onNext for one
                                        // second before the single retry.
                                        Thread.sleep(1000L);
                                        hisRepository.saveHistories(details);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and the history table is left as it was.
                            Log.d("Debug", "HistoryBean getHistory onError: "+(e.getMessage()));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  subscription;
    }

    /**
     * Fetches the first 10 collections with liveType 0 and replaces the VOD table with them. The
     * handler gets message 12 one second later whether the request completes or fails.
     */
    public Subscription loadVodCollection (Handler handler){
        CollectionGetParam param=new CollectionGetParam();
        param.userId = DeviceInfo.getBroadbandAccount();
        param.start =  0;
        param.length = 10;
        param.liveType =  0;
        return api.getCollections(param).map(new Func1<BaseBean<List<VodCollectionBean>>, List<VodCollectionBean>>() {
            @Override
            public List<VodCollectionBean> call(BaseBean<List<VodCollectionBean>> bean) {
                return bean.data;
            }
        }).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new QuietSubscriber() {
            @Override
            public void onNext(Object o) {
                saveVodCollectionList((List<VodCollectionBean>)o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if(handler!=null)
                    handler.sendEmptyMessageDelayed(12, 1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(handler!=null)
                    handler.sendEmptyMessageDelayed(12, 1000);
            }

            // The same pattern as history: drop, recreate, save, and on failure one retry after
            // one second. A null list leaves the table empty.
            public void saveVodCollectionList(List<VodCollectionBean> details) {
                VodCollectionRepository vodRepository = DbManager.getInstance().getVodRepository();
                vodRepository.dropVodTable();
                vodRepository.createVodTable();
                if(details != null) {
                    try {
                        vodRepository.saveVodCollections(details);
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000L);
                            vodRepository.saveVodCollections(details);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

            }
        });
    }
    /**
     * Fetches the first 10 collections with liveType 2 into the repository from getUserRepository,
     * and sends message 90 after one second on completion or error.
     */
    public Subscription loadSpecialCollection (Handler handler){
        CollectionGetParam param=new CollectionGetParam();
        param.userId = DeviceInfo.getBroadbandAccount();
        param.start =  0;
        param.length = 10;
        param.liveType =  2;
        return api.getSpecialSubCollections(param).map(new Func1<BaseBean<List<SpecialSubCollectionBean>>, List<SpecialSubCollectionBean>>() {
            @Override
            public List<SpecialSubCollectionBean> call(BaseBean<List<SpecialSubCollectionBean>> bean) {
                return bean.data;
            }
        }).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new QuietSubscriber() {
            @Override
            public void onNext(Object o) {
                saveSpecialSubCollectionList((List<SpecialSubCollectionBean>)o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                if(handler!=null)
                    handler.sendEmptyMessageDelayed(90, 1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(handler!=null)
                    handler.sendEmptyMessageDelayed(90, 1000);
            }

            // The table is dropped and recreated before saving, and a failed save is retried once
            // after one second.
            public void saveSpecialSubCollectionList(List<SpecialSubCollectionBean> details) {
                SpecialSubCollectionRepository specialSubRepository = DbManager.getInstance().getUserRepository();
                specialSubRepository.dropTable();
                specialSubRepository.createTable();
                if(details != null) {
                    try {
                        specialSubRepository.saveSubCollections(details);
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000L);
                            specialSubRepository.saveSubCollections(details);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    public Observable<BaseBean<String>> sendSmsCode(String number) {
        return api.getVerificationCode(number);
    }

    /**
     * Builds the binding request from the phone number, the SMS code, a fixed regversion of 3502
     * and the broadband account as openid. It is sent together with the device's IP address.
     */
    public Observable<BaseBean<LoginResultBean>> register(String number, String code) {
        RegisterBean reg = new RegisterBean();
        reg.phone = number;
        reg.smscode = code;
        reg.regversion = 3502;
        reg.openid = DeviceInfo.getBroadbandAccount();
        return api.registerBinding(DeviceInfo.getIpAddress(), reg);
    }

    /**
     * With serverUrlType 1, serverBaseUrl is reloaded from the "authUrl" preference, keeping its
     * current value if unset, and both fallback URLs are read with built-in defaults. The request
     * goes to serverBaseUrl plus "aaa/bootAuth", and the token is passed in two parameters.
     */
    public Observable<BaseBean<AuthReqBean>> bootAuth(BootReq bootRequest, String token, int serverUrlType) {
        if (serverUrlType==1){//正式服务器切换
            AppConfig.serverBaseUrl=ConfigPrefs.getInstance().getStringOrDefault("authUrl", AppConfig.serverBaseUrl);//两个服务器参数在切换时才赋值
            authUrl = ConfigPrefs.getInstance().getStringOrDefault("authUrl", "http://203.0.113.11:8093/");
            authUrlBak = ConfigPrefs.getInstance().getStringOrDefault("authUrlBak", "http://203.0.113.11:8094/");

        }
        return api.bootAuth(AppConfig.serverBaseUrl +"aaa/bootAuth",bootRequest, token,token);
    }
    //自动切换鉴权接口地址
    public void toggleAuthUrl() {
        AppLogger.debug("changeAuthUrl() old AppConfig.authUrl:"+AppConfig.serverBaseUrl);
        // If the current base equals authUrl it switches to authUrlBak; any other value, including
        // authUrlBak, switches to authUrl. Repeated calls alternate between the two. Both keep
        // their initial values until bootAuth runs with type 1.
        if (AppConfig.serverBaseUrl.equals(authUrl)){
            AppConfig.serverBaseUrl=authUrlBak;
        }else{
            AppConfig.serverBaseUrl=authUrl;
        }
        AppLogger.debug("changeAuthUrl() new  AppConfig.authUrl:"+AppConfig.serverBaseUrl);
    }

    public Observable<BaseBean<SnsUserBean>> fetchSnsUser(String username, String password) {
        return api.getSnsUser(username, password);
    }

    /**
     * The public entry to loadFavoriteChannels. Passing a handler here lets the caller receive
     * message 13 when the load ends.
     */
    public Subscription refreshFavoriteChannels (Handler handler){
        return loadFavoriteChannels(handler);
    }
}
