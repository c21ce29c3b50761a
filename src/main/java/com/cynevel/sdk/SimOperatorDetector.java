/*
 * Classifies the device's SIM operator into one of the short names from OperatorCodes. The
 * constructor runs the check once and getSimType returns the stored result; checkOperator is
 * public and can be called again to refresh it.
 */
package com.cynevel.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimOperatorDetector {


	public String getSimType() {
		return simType;
	}

	private void setSimType(String simType) {
		this.simType = simType;
	}

	private String simType;

	private Context context;

	public SimOperatorDetector(Context context) {
		this.context = context;
		checkOperator();
	}

	public void checkOperator() {

		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Without a telephony service the type is set to unknown and no lookup is made.
		if (telManager == null) {
			setSimType(OperatorCodes.UNKNOW);
			return;
		}

		detectByOperator(telManager);

	}

	private void detectByOperator(TelephonyManager telManager) {
		String operator = telManager.getSimOperator();
		
		// A null operator string leaves simType as it was, which is null on the first check; any
		// other unmatched code maps to unknown.
		if (operator != null) {
			if (operator.equals(OperatorCodes.YD001)
					|| operator.equals(OperatorCodes.YD002)
					|| operator.equals(OperatorCodes.YD003)
					|| operator.equals(OperatorCodes.YD004)
					) {

				setSimType(OperatorCodes.YIDONG);

			} else if (operator.equals(OperatorCodes.LT001)
					|| operator.equals(OperatorCodes.LT002) ) {

				setSimType(OperatorCodes.LIANTONG);

				// 判断电信
			} else if (operator.equals(OperatorCodes.DX001)
					|| operator.equals(OperatorCodes.DX002) ) {

				setSimType(OperatorCodes.DIANXIN);

			}else{
				setSimType(OperatorCodes.UNKNOW);
			}
			

		}
	}

}
