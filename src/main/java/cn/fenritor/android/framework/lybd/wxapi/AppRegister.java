/*
 * Registers the app with the WeChat SDK each time a broadcast arrives, reading the app id from
 * shared preferences both to create the API object and to register it.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, SharedPreferencesUtils.get("WX_APP_ID"));
		msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
	}
}
