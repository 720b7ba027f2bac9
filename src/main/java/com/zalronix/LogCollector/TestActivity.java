/*
 * Exercises RHLogger by hand from a single full-width button. A click initializes the logger with
 * an empty server URL and logs in one generated user with a random MAC address. It then builds
 * several lists of pipe-delimited sample lines and starts a background thread that sends the play
 * list through sendLog. generateUser supplies the account names and randomMac4Qemu fills the MAC
 * argument of login.
 */
package com.zalronix.LogCollector;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button btn = new Button(this);
		// The button fills the width and is the whole content view, so no layout resource is
		// needed.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btn.setLayoutParams(params);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doOnclick();
			}
		});
		setContentView(btn);
	}

	/**
	 * 生成随机的PATN值
	 * 
	 * @return
	 */
	private String randomPatn() {
		// A fresh list is built on each call, so the two remove calls draw two different level
		// names; the second index is drawn from the ten entries that remain.
		ArrayList<String> level2 = new ArrayList<String>(Arrays.asList("search", "collection", "subject", "rec", "det", "player", "channel", "order", "act", "vodRec", "filter"));
		Random rnd = new Random();
		String value = String.format("lv1:9999/lv2:9999/%s:9999/%s:9999", level2.remove(rnd.nextInt(level2.size())), level2.remove(rnd.nextInt(level2.size())));

		return value;
	}

	/**
	 * 在KVM虚拟器中，生成随机的MAC地址
	 * 
	 * @return
	 */
	private String randomMac4Qemu() {
		Random rnd = new Random();
		String[] macArray = new String[6];
		// The first three octets are fixed; only the last three vary from call to call.
		macArray[0] = String.format("%02x", 0x52);
		macArray[1] = String.format("%02x", 0x54);
		macArray[2] = String.format("%02x", 0x00);
		// 下面三个生成随机数
		macArray[3] = String.format("%02x", rnd.nextInt(255));
		macArray[4] = String.format("%02x", rnd.nextInt(255));
		macArray[5] = String.format("%02x", rnd.nextInt(255));

		// Joins the six octets with colons into a 17-character address.
		StringBuilder macBuilder = new StringBuilder();
		macBuilder.append(macArray[0]).append(":");
		macBuilder.append(macArray[1]).append(":");
		macBuilder.append(macArray[2]).append(":");
		macBuilder.append(macArray[3]).append(":");
		macBuilder.append(macArray[4]).append(":");
		macBuilder.append(macArray[5]);

		return macBuilder.toString();
	}

	/**
	 * 生成指定数量的用户账号
	 * 
	 * @param userCount
	 * @return
	 */
	private List generateUser(int userCount) {
		List list = new ArrayList();
		for (int i = 0; i < userCount; i++) {
			// 0288310%04d@ITV
			int number = 4 - Integer.toString(i).length();
			String zero = "";
			for (int j = 0; j < number; j++) {
				zero += "0";
			}
			String value = String.format("0288310%s%d@ITV", zero, i);
			list.add(value);
		}
		return list;
	}

	private void doOnclick() {
		List user = generateUser(1);
		// init takes effect only on the first click; later clicks keep the existing instance and
		// its URL.
		RHLogger.init(getApplicationContext(), "");
		final RHLogger logger = RHLogger.getInstance();

		ArrayList<String> logs = new ArrayList<String>();
		List<String> pathList = new ArrayList<String>();
		List<String> eventList = new ArrayList<String>();
		// 直播日志
		final List<String> livePlayList = new ArrayList<String>();
		// 点播日志
		final List<String> daoboList = new ArrayList<String>();

		// Runs once, for the single generated user; login is called first so the logger's session
		// fields are set before anything else is sent.
		for (int i = 0; i < 1; i++) {
			String userId = (String) user.get(i);
			String mac = randomMac4Qemu();
			logger.login(userId, "HW", "A238", "v1.0.0", mac, "10228", "172.25.9.8", "{2323}", "{fsdd}", "2");
			// A hand-built copy of a login-shaped line; each of these sample lines calls getTime
			// separately, so their timestamps can differ by a second.
			String cl = String.format("%s|%s|%s|A238|v1.0.0|%s|10228|172.25.9.8|{2323}|{fsdd}|%s", logger.getTime(), userId, "HW", mac, "0");
			logs.add(cl);
			String url1 = String.format("%s|%s|TEST|0|HW|0|10228", logger.getTime(), userId);
			String url2 = String.format("%s|%s|TEST|1|HW|0|10228", logger.getTime(), userId);
			String search = String.format("%s|%s|0|9999|HW|0|10228", logger.getTime(), userId);
			// Live samples of fourteen pipe-separated fields, collected in livePlayList; this
			// method never sends them.
			String live0 = String.format("%s|%s|8888|测试TV|HW|0000|1111||||10228|1|0", logger.getTime(), userId);
			String live1 = String.format("%s|%s|8888|测试TV|HW|0000|1111||||10228|1|0", logger.getTime(), userId);
			String live2 = String.format("%s|%s|8888|测试TV|HW|0000|1111|1|||10228|1|0", logger.getTime(), userId);
			String live3 = String.format("%s|%s|8888|测试TV|HW|0000|1111|10|||10228|1|0", logger.getTime(), userId);
			String live4 = String.format("%s|%s|8888|测试TV|HW|0000|1111|10|||10228|1|0", logger.getTime(), userId);

			String live6 = String.format("%s|%s|8888|测试TV|HW|0000|1111|||25|10228|1|0", logger.getTime(), userId);
			livePlayList.add(live0);
			livePlayList.add(live1);
			livePlayList.add(live2);
			livePlayList.add(live3);
			livePlayList.add(live4);
			livePlayList.add(live6);
			// Play samples written directly instead of being built by orderVOD, so they are sent
			// exactly as these literals read.
			String msgD = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|||||10228|0|101",
							logger.getTime(), userId);
			String msgD2 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|1||||10228|0|101",
							logger.getTime(), userId);
			String msgD3 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD4 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD5 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD6 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD7 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD8 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD9 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);
			String msgD11 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82|10||||10228|0|101",
							logger.getTime(), userId);

			String msgD10 = String
					.format("%s|%s|HW|6666|0|测试电影-已播完||3333|4444|||82||0|25|1|10228|0|101",
							logger.getTime(), userId);
			// Eleven entries in total, with msgD10 added last, which is the order the thread sends
			// them in.
			daoboList.add(msgD);
			daoboList.add(msgD2);
			daoboList.add(msgD3);
			daoboList.add(msgD4);
			daoboList.add(msgD5);
			daoboList.add(msgD6);
			daoboList.add(msgD7);
			daoboList.add(msgD8);
			daoboList.add(msgD9);
			daoboList.add(msgD11);
			daoboList.add(msgD10);

			pathList.add(url1);
			pathList.add(url2);
			eventList.add(search);
		}

		/**
		 * 点播日志测试
		 */
		Thread daobo = new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread; each sendLog call only enqueues a Volley request, so the
				// loop finishes without waiting for responses.
				for (int j = 0; j < daoboList.size(); j++) {
					logger.sendLog(daoboList.get(j), "play");

				}
			}
		});
		// The thread is not joined, so doOnclick returns right after starting it.
		daobo.start();

	}
}
