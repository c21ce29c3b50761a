/*
 * String constants grouped by operator; SimOperatorDetector compares the SIM operator string
 * against the numeric codes by exact equality and stores one of the four short names as its
 * result.
 */
package com.cynevel.sdk;

public class OperatorCodes {

	// 移动
	public static final String YD001 = "46000";
	public static final String YD002 = "46002";
	public static final String YD003 = "46007";
	public static final String YD004 = "898600";

	// 电信
	public static final String DX001 = "46003";
	public static final String DX002 = "46005";
	
	//联通
	public static final String LT001 = "46001";
	public static final String LT002 = "46006";

	// 开发商定义的名称
	public static final String YIDONG = "yd";
	public static final String DIANXIN = "dx";
	public static final String LIANTONG = "lt";
	public static final String UNKNOW = "un";

}
