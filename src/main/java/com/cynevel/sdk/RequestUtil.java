/*
 * Builds a stats URL from device, app and game fields and fetches it with a plain GET, either on a
 * new thread or on the caller's thread. formatStr turns null into empty and strips spaces, and
 * both GET paths share one reader that joins the response lines.
 */
package com.cynevel.sdk;

import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class RequestUtil {
	
	/**
	 * Each call starts a new unpooled thread and drops the response, so the caller gets no result
	 * and no error signal.
	 */
	public static void httpGet(final String urlStr){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				httpGetSepThread(urlStr);
			}
		}).start();
		
	}
	

	
	/**
	 * Any exception, such as a malformed URL or a network failure, is printed and swallowed, so
	 * callers get whatever was read before it, or an empty string.
	 */
	private static String httpGetSepThread(String urlStr){

		URL url;  
        StringBuffer result = new StringBuffer("");  
        BufferedReader bufferedReader = null;  
        try {  
            url = new URL(urlStr);  
            bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));  
            String line;  
            // readLine drops line terminators, so a multi-line reply comes back joined with no
            // separators.
            while ((line = bufferedReader.readLine()) != null) {  
                result.append(line);  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
            if (bufferedReader != null) {  
                try {  
                    bufferedReader.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
		
		return result.toString();
		
	}
	
	/**
	 * Runs on the calling thread, so it blocks for the whole network read.
	 */
	public static String httpGetSep(String urlStr){
		return httpGetSepThread(urlStr);
	}


	public static String getBufferStr(TelephonyManager telManager,ApplicationInfo appInfo,
			String gameID,
			int ch_fee,
			String ch_typeSelf,
			String ch_typeWi,
			String ch_flag,
			String ch_version,
			String act){
		
		// The channel name comes from the application's manifest meta-data under this key; a
		// missing key gives null, which formatStr turns into an empty value.
		String ch_name = appInfo.metaData.getString("UMENG_CHANNEL");
		
		StringBuffer buffer = new StringBuffer("http://stats.example/bubble_android/EntryAllServlet?");
		buffer.append(act);//激活参数 激活：act=androidActive; 计费:act=androidFee
		buffer.append("&gameId=").append(formatStr(gameID));//游戏id
		buffer.append("&ch_name=").append(formatStr(ch_name));//渠道名
		buffer.append("&ch_fee=").append(ch_fee);//计费金额

		buffer.append("&ch_typeSelf=").append(formatStr(ch_typeSelf));
		buffer.append("&ch_typeWi=").append(formatStr(ch_typeWi));

		buffer.append("&ch_flag=").append(formatStr(ch_flag));// 计费结果 suc/fail，激活时为active

		buffer.append("&ch_ver=").append(formatStr(ch_version));// 版本号

		buffer.append("&ch_phone=").append(formatStr(""));// 电话号

		buffer.append("&ch_imei=").append(formatStr(telManager.getDeviceId()));// 设备IMEI //(需要READ_PHONE_STATE权限)

		buffer.append("&ch_operator=").append(formatStr(telManager.getNetworkOperator()));// 运营商代码

		buffer.append("&ch_operatorName=").append(formatStr(""));// 运营商名称
		
		buffer.append("&ch_country=").append(formatStr(telManager.getNetworkCountryIso()));// 国家地区
		
		buffer.append("&ch_sim=").append(formatStr(telManager.getSimSerialNumber()));// sim
		
		buffer.append("&ch_imsi=").append(formatStr(""));// imsi

		buffer.append("&ch_nameWi=").append(formatStr(""));

		// Stripping runs again over the whole URL, so spaces anywhere in it are removed.
		return formatStr(buffer.toString());
	}
	
	public static String formatStr(String bufferStr){
		if(bufferStr == null){
			bufferStr = "";
		}
		
		// replaceAll takes a regex, but a single space matches only literal spaces, so tabs and
		// other whitespace stay.
		return bufferStr.replaceAll(" ", "");
	}
	


}
