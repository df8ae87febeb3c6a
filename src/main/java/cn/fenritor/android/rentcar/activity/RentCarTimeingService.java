/*
 * A service that turns an order time into a timer broadcast every second. onStartCommand reads the
 * broadcast action, the order type and the order time, takes the absolute gap to the current time,
 * and starts a Timer. Each tick moves the gap by one second and broadcasts it formatted, together
 * with an end flag, under the given action.
 */
package cn.fenritor.android.rentcar.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class RentCarTimeingService extends Service {

	private RentCarReservedAvtivity reservedAvtivity = new RentCarReservedAvtivity();
	/**
	 * Set from each start intent and shared by every running timer, so a later start changes where
	 * earlier timers broadcast.
	 */
	private String BORAD_ACTION;
	/**
	 * Gap in milliseconds. Timer tasks change it on the Timer thread.
	 */
	long divSecond;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.i("", "活动onStartCommand启动");
		if (intent != null) {
			BORAD_ACTION = intent.getStringExtra("BORAD_ACTION");
			int ordertype = intent.getIntExtra("ORDER_TYPE", 1);  //2为倒计时，默认1
			String ycsj = intent.getStringExtra("ORDER_TIME");
			if (StringUtils.isNotBlank(ycsj)) {
				long endDate = VeDate.strToDateLong(ycsj).getTime();
				long currentDate = VeDate.strToDateLong(VeDate.getStringDate()).getTime();
				// The absolute value gives the same gap whether the order time is past or future;
				// for example, 90 seconds apart gives 90000.
				divSecond = Math.abs(endDate - currentDate);
				tiemDown(divSecond, ordertype);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public void tiemDown(final long day, final int type) {
		Timer mTimer = new Timer();
		TimerTask mTimerTask = new TimerTask() {

			@Override
			public void run() {  //每秒跑一次计时
				if (2 == type) { // 倒计时减去1秒
					divSecond -= 1000;
				} else { // 正计时加上1秒
					divSecond += 1000;
				}
				Intent intent = new Intent();//数据是使用Intent返回
				intent.putExtra("data", formatTime(divSecond));
				// The end flag is true once the gap reaches zero or below, which from a positive
				// start only the type 2 countdown can reach.
				intent.putExtra("end", divSecond <= 0 ? true : false);
				intent.setAction(BORAD_ACTION); //设置intent的action
				sendBroadcast(intent);//发送广播

			}
		};
		// The first tick runs immediately, then one runs every 1000 ms.
		mTimer.schedule(mTimerTask, 0, 1 * 1000);
	}

	/**
	 * Splits the milliseconds into days, hours, minutes and seconds, and folds the days into the
	 * hours. For example, 90061000 ms (1 day, 1 h, 1 min, 1 s) gives "25时1分1秒". Zero parts are
	 * left out, so anything under one second gives an empty string.
	 */
	public static String formatTime(long ms) {
		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;
		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

		StringBuilder formatted = new StringBuilder();
		if (hour > 0) { // day * 24 写到 hour上 按小时显示
			formatted.append(day * 24 + hour);
			formatted.append("时");
		}
		if (minute > 0) {
			formatted.append(minute);
			formatted.append("分");
		}
		if (second > 0) {
			formatted.append(second);
			formatted.append("秒");
		}
		return formatted.toString();
	}

}
