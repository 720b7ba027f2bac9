/*
 * Builds pipe-delimited activity log lines for login, page visits, searches, favourites, on-demand
 * playback, live playback and generic operations. Each line is posted with Volley to a collection
 * endpoint under serverUrl. The first init call creates the single instance and stores the URL and
 * request queue, and getInstance returns that instance. login should run first, because it stores
 * the user, platform, area, model and operator values that the other log types reuse. Every
 * builder ends in sendLog, whose callbacks pass the line to UpdateService.startActionDel on
 * success or to startActionSave on error.
 */
package com.zalronix.LogCollector;

import android.content.Context;
import android.util.Log;

import com.net.request.RequestQueueManager;
import com.zalronix.LogCollector.service.UpdateService;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志收集器
 * 
 */
public class RHLogger {
	/**
	 * Type tags sent in the type form field; each builder method passes exactly one of them to
	 * sendLog.
	 */
	private static String PLAY = "play";
	private static String ORDER = "order";
	private static String ACCESS = "access";
	private static String FAV = "fav";
	private static String SEARCH = "search";
	private static String LIVE = "live";
	private static String LOGON = "logon";
	private static String OPERATION = "operation";

	/**
	 * The singleton and the shared request queue are set only by the first init call; later init
	 * calls change nothing, including serverUrl.
	 */
	private static RHLogger rhLogger;
	private static RequestQueue queue;

	/**
	 * Session values copied from the most recent login call and reused by the other log builders;
	 * until login runs they are null, and String.format writes them as the text null.
	 */
	private String userId;
	private Context context;
	private String platform;
	private String area;
	/**
	 * Holds the atvHome argument of login, not the operator parameter of operation.
	 */
	private String operator;
	private String model;

	// 日志服务器地址
	public static String serverUrl;

	/**
	 * Private, so the only way to get an instance is through init.
	 */
	private RHLogger(Context ctx) {
		this.context = ctx;
	}

	/**
	 * 初始化方法
	 * 
	 * @param context
	 * 
	 * @param logServerUrl
	 *            传入服务器地址
	 */
	public static synchronized void init(Context context, String logServerUrl) {
		// The null check inside a synchronized method means concurrent first calls create only one
		// instance; the context from that first call is kept for all later callbacks.
		if (rhLogger == null) {
			rhLogger = new RHLogger(context);
			serverUrl = logServerUrl;
			queue = RequestQueueManager.getInstance(context).getRequestQueue();
		}
	}

	/**
	 * 获取日志发送器实例，若未调用init()初始化将抛出异常
	 * 
	 * @return
	 */
	public static RHLogger getInstance() {
		// Throws instead of returning null when init has not run yet.
		if (rhLogger == null) {
			throw new NullPointerException("请先调用init方法初始化！");
		}
		return rhLogger;
	}

	/**
	 * 用户登录日志（一对一）
	 * 
	 * @param userId
	 *            用户名
	 * @param platform
	 *            终端平台类型
	 * @param terminalType
	 *            终端型号
	 * @param terminalVersion
	 *            终端软版本
	 * @param terminalMac
	 *            终端mac
	 * @param areaCode
	 *            终端行政区域编码
	 * @param clientIp
	 *            终端ip
	 * @param usergroup
	 *            用户组
	 * @param network
	 *            接入网编码
	 */
	public void login(String userId, String platform, String terminalType, String terminalVersion, String terminalMac, String areaCode, String clientIp, String usergroup,
			String network, String atvHome) {
		// These fields must be stored before other log types are sent, since those types read
		// them; the login line itself uses the arguments directly and has eleven fields, starting
		// with the timestamp.
		this.userId = userId;
		this.platform = platform;
		this.area = areaCode;
		this.operator = atvHome;
		this.model = terminalType;

		String log = String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", getTime(), userId, platform, terminalType, terminalVersion, terminalMac, areaCode, clientIp, usergroup,
				network, atvHome);
		sendLog(log, LOGON);
	}

	/**
	 * 页面访问日志（一对一）
	 * 
	 * @param pageId
	 *            页面id
	 * @param pageName
	 *            页面名称
	 */
	public void visit(String pageId, String pageName) {
		// Seven fields; here area sits before the page name, whereas search and fav put area last.
		String log = String.format("%s|%s|%s|%s|%s|%s|%s", getTime(), userId, pageId, area, pageName, platform, operator);
		sendLog(log, ACCESS);
	}

	/**
	 * 搜索日志（一对一）
	 * 
	 * @param keyword
	 *            搜索的关键字
	 * @param resultCount
	 *            关键字结果数量
	 */
	public void search(String keyword, String resultCount) {
		String log = String.format("%s|%s|%s|%s|%s|%s|%s", getTime(), userId, keyword, resultCount, platform, operator, area);
		sendLog(log, SEARCH);
	}

	/**
	 * 收藏日志（一对一）
	 * 
	 * @param assetId
	 *            资产id
	 * @param assetName
	 *            资产名
	 */
	public void fav(String assetId, String assetName) {
		String log = String.format("%s|%s|%s|%s|%s|%s|%s", getTime(), userId, assetId, assetName, platform, operator, area);
		sendLog(log, FAV);
	}

	/**
	 * 点播日志统一接口
	 * 
	 * @param assetId
	 *            资产ID
	 * @param assetName
	 *            资产名
	 * @param categoryId
	 *            栏目ID
	 * @param categoryName
	 *            栏目名
	 * @param columnId
	 *            专区ID
	 * @param columnName
	 *            专区名
	 * @param pId
	 *            推荐位id，可以为空
	 * @param pName
	 *            推荐位名称，可以为空
	 * @param assetProvider
	 *            版权方id
	 * @param assetProviderName
	 *            版权方名称
	 * @param mainAssetId
	 *            父资产ID，可以为空
	 * @param mainAssetName
	 *            父资产名称
	 * @param productId
	 *            订购的商品id
	 * @param startTime
	 *            资产播放时间点
	 * @param endTime
	 *            资产播放时间点
	 */
	private void orderVOD(String assetId, String assetName, String categoryId, String categoryName, String columnId, String columnName, String pId, String pName, String assetProvider,
			String assetProviderName, String mainAssetId, String mainAssetName, String productId, int startTime, int endTime) {
		// 处理栏目、推荐位、父资产参数为空的情况
		categoryName = categoryName == null ? "" : categoryName;
		// Only these three and categoryName are turned into empty text; any other null argument is
		// printed as null.
		pId = pId == null ? "" : pId;
		pName = pName == null ? "" : pName;
		mainAssetId = mainAssetId == null ? "" : mainAssetId;

		// Twenty fields, with the two ints written by %d; their meaning depends on the caller:
		// startVOD passes start and end points, endVOD passes end time and total time, and
		// vodHeartBeat passes the current second and play count time.
		String log = String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%d|%d", getTime(), userId, platform, assetId, assetName, categoryId, categoryName, columnId,
				columnName, pId, pName, assetProvider, assetProviderName, mainAssetId, mainAssetName, productId, area, operator, startTime, endTime);
		sendLog(log, PLAY);

	}

	/**
	 * 点播起播（一对一）
	 */
	public void startVOD(String assetId, String assetName, String categoryId, String categoryName, String columnId, String columnName, String pId, String pName, String assetProvider,
			String mainAssetId, int startTime, int endTime) {
		// Provider name, parent asset name and product id are left empty; the caller's mainAssetId
		// fills the parent asset id slot.
		orderVOD(assetId, assetName, categoryId, categoryName, columnId, columnName, pId, pName, assetProvider, "", mainAssetId, "", "", startTime, endTime);

	}

	/**
	 * 点播结束（一对一）
	 * 
	 * @param childAsset
	 *            子资产ID
	 * @param childAssetName
	 *            子资产名称
	 */
	public void endVOD(String assetId, String assetName, String categoryId, String categoryName, String columnId, String columnName, String pId, String pName, String provider,
			String childAsset, String childAssetName, String productId, int endTime, int totalTime) {

		// The child asset id and name fill the parent-asset slots, and the provider name is left
		// empty.
		orderVOD(assetId, assetName, categoryId, categoryName, columnId, columnName, pId, pName, provider, "", childAsset, childAssetName, productId, endTime, totalTime);
	}

	/**
	 * 点播播放心跳（一对一）
	 */
	public void vodHeartBeat(String assetId, String assetName, String categoryId, String categoryName, String columnId, String columnName, String pId, String pName, String assetProvider,
			String assetProviderName, int currentTimeSecond, int playCountTime) {

		// Parent asset and product fields are empty; of the three VOD entry points, only
		// heartbeats pass a provider name.
		orderVOD(assetId, assetName, categoryId, categoryName, columnId, columnName, pId, pName, assetProvider, assetProviderName, "", "", "", currentTimeSecond, playCountTime);

	}

	/**
	 * 直播日志统一处理
	 * 
	 * @param assetId
	 *            点播的频道ID或直播ID
	 * @param assetName
	 *            点播名字
	 * @param environment
	 *            环境
	 * @param itemId
	 *            栏目ID
	 * @param itemName
	 *            栏目名字
	 * @param pId
	 *            推荐位ID
	 * @param pName
	 *            推荐位名字
	 * @param chanType
	 *            直播类型 0 表示直播， 1 表示回看
	 * @param duration
	 *            播放的持续时间，单位是秒，表示的用户从起播到该操作所持续的时间，在起播日志中没有，其它日志需要填写。
	 */
	private void live(String assetId, String assetName, String environment, String itemId, String itemName, String pId, String pName, String chanType, int duration) {
		// Fourteen fields ending with the integer duration; chanType sits between area and
		// operator.
		String log = String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%d", getTime(), userId, assetId, assetName, platform, environment, itemId, itemName, pId, pName, area, chanType,
				operator, duration);
		sendLog(log, LIVE);
	}

	/**
	 * 起播
	 * 
	 * @param assetId
	 * @param assetName
	 * @param environment
	 * @param itemId
	 * @param chanType
	 * @param duration
	 */
	public void startLivePlay(String assetId, String assetName, String environment, String itemId, String chanType, int duration) {
		// 4,5,6 没有值
		live(assetId, assetName, environment, itemId, "", "", "", chanType, duration);
	}

	/**
	 * 结束直播播放
	 */
	public void endLivePlay(String assetId, String assetName, String environment, String itemId, String pName, String chanType, int duration) {
		// Of the three optional fields, an end log keeps only pName and blanks item name and pId.
		live(assetId, assetName, environment, itemId, "", "", pName, chanType, duration);
	}

	/**
	 * 直播拉动
	 */
	public void livePlayMove(String assetId, String assetName, String environment, String itemId, String pId, String chanType, int duration) {
		// A drag log keeps only pId of the optional fields.
		live(assetId, assetName, environment, itemId, "", pId, "", chanType, duration);
	}

	/**
	 * 直播心跳
	 */
	public void liveHeartBeat(String assetId, String assetName, String environment, String itemId, String itemName, String chanType, int duration) {
		// A heartbeat keeps only itemName of the optional fields.
		live(assetId, assetName, environment, itemId, itemName, "", "", chanType, duration);
	}

	/**
	 * 通用运营使用操作日志
	 */
	public void operation(String operator, String result) {
		// The parameter operator shadows the field, so the sixth field is the caller's value and
		// the eighth, this.operator, is the atvHome stored by login.
		String log = String.format("%s|%s|%s|%s|%s|%s|%s|%s", getTime(), userId, area, platform, model, operator, result, this.operator);
		sendLog(log, OPERATION);
	}

	/**
	 * 获取指定格式的时间字符串
	 * 
	 * @return
	 */
	public String getTime() {
		Date d = new Date();
		// A new SimpleDateFormat is made on every call, so no formatter instance is shared between
		// threads; the result is a 19-character local-time string in the device's default time
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(d);
	}

	/**
	 * 发送日志
	 * 
	 * @param logInfo
	 *            日志内容
	 */
	public void sendLog(final String logInfo, final String logType) {
		// context is set only from the init argument, so this check fails only if init received a
		// null context.
		if (context == null) {
			throw new InvalidParameterException("请先调用RHLogger.setContext()方法设置ApplicationContext上下文！");
		}
		Log.d("日志：" + logType, logInfo);
		// 1: POST
		StringRequest request = new StringRequest(1, serverUrl + "/LogCollectionServer/logColleciton", new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.e("onResponse:", response);
				// On any response the line is passed to UpdateService.startActionDel with the
				// shared context; logInfo and logType are final so these anonymous callbacks can
				// capture them.
				UpdateService.startActionDel(context, logInfo);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("onErrorResponse:", error.toString());
				// On a Volley error the line and its type go to UpdateService.startActionSave.
				UpdateService.startActionSave(context, logInfo, logType);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Overriding getParams makes Volley send logInfo and type as form-encoded fields
				// in the POST body.
				Map<String, String> map = new HashMap<String, String>();
				map.put("logInfo", logInfo);
				map.put("type", logType);
				return map;
			}

		};
		// Adding to the queue returns at once; the callbacks run later, when Volley completes the
		// request.
		queue.add(request);
	}

}
