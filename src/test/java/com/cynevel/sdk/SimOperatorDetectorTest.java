/*
 * Sets each operator code on Robolectric's telephony shadow and checks the group that
 * SimOperatorDetector reports for it.
 */
package com.cynevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimOperatorDetectorTest {
    @Test
    public void eachOperatorCodeGivesItsGroup() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 46000, 46002, 46007 and 898600 map to yd; 46001 and 46006 to lt; 46003 and 46005 to dx;
        // any other code, the empty one included, to un.
        String[][] cases = {{"46000", "yd"}, {"46002", "yd"}, {"46007", "yd"}, {"898600", "yd"},
                {"46001", "lt"}, {"46006", "lt"}, {"46003", "dx"}, {"46005", "dx"},
                {"31026", "un"}, {"", "un"}};
        for (String[] c : cases) {
            shadowOf(telephony).setSimOperator(c[0]);
            // The code is the assertion message, naming the failing case; a new detector per case
            // keeps earlier results from carrying over.
            assertEquals(c[0], c[1], new SimOperatorDetector(context).getSimType());
        }
    }
}
