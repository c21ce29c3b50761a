/*
 * Game-side wrapper that builds one CountTracker from a context, game ID and version, then sends
 * billing outcomes as background requests and activation as a blocking call that returns the
 * server reply.
 */
package com.cynevel.game;

import android.content.Context;

import com.cynevel.sdk.CountTracker;

/**
 * 
 * 计费统计
 *
 */
public class SoulGameCount {
	
	private CountTracker tracker;
	
	public SoulGameCount(Context context, String gameID, String versionName){
		
		 tracker = new CountTracker(context, gameID, versionName);
	}
	
	/**
	 * 失败
	 */
	 public void fail(String channelName, int money){
		
		tracker.sendFee("fail", channelName, channelName, money);
	}
	 
	/**
	 * 成功
	 */
	 public void suc(String channelName, int money){
		
		tracker.sendFee("suc", channelName, channelName, money);
	}
	 
	 
	 /**
	  * 激活统计
	  */
	 public String active(){
		 return tracker.activate();
	 }
	
}
