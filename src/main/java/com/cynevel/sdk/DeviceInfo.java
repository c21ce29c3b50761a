/*
 * Looks up, from a Context, the telephony service and this package's ApplicationInfo including
 * manifest meta-data.
 */
package com.cynevel.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {

	private Context context;

	public DeviceInfo(Context context){
		this.context = context;
	}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 应用信息，带manifest中的meta-data（UMENG_CHANNEL）
	 */
	public ApplicationInfo getAppInfo() {
		// The package looked up is the caller's own. On NameNotFoundException the trace is printed
		// and null is returned, so callers must check for null.
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
