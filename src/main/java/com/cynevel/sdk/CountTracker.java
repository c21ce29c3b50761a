/*
 * Builds stats request URLs from game config and device info and sends them through RequestUtil:
 * fee reports go out on a background thread and return nothing, while activation blocks the caller
 * and returns the response body.
 */
package com.cynevel.sdk;

import android.content.Context;

public class CountTracker {

	private GameConfig config;
	private DeviceInfo device;

	public CountTracker(Context context, String gameID, String versionName){
		config = new GameConfig(gameID, versionName);
		device = new DeviceInfo(context);
	}
	
	/**
	 * 计费统计，后台线程发送GET请求
	 */
	public void sendFee(
			String flag,
			String channelName,			
			String channelNameWi,
			int fee
			) {
		

		String param = RequestUtil.getBufferStr(
				device.getTelephonyManager(),
				device.getAppInfo(),
				config.getGameId(),
				fee,
				channelName,
				channelNameWi,
				flag,
				config.getVersion(),
				"act=androidFee");
		

		RequestUtil.httpGet(param);

		
		
	}
	
	/**
	 * 设备激活统计
	 */
	public String activate() {
		// Activation sends a zero fee and "0" for both channel type fields, so only the act and
		// flag values set it apart from a fee report.
		String param =  RequestUtil.getBufferStr(
				device.getTelephonyManager(),
				device.getAppInfo(),
				config.getGameId(),
				0,
				"0",
				"0",
				"active",
				config.getVersion(),
				"act=androidActive");
		 return RequestUtil.httpGetSep(param);

	}
}
