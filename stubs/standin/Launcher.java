// The host's part: starts the app under Robolectric the way Android would, then plays the native
// engine. Each line of standard input is one call: a public static method of ZalreNixSocialCore
// and its arguments separated by '|' (e.g. initSDK|standin|app-1|secret); pause, resume, save for
// the activity's lifecycle; suc|channel|money, fail|channel|money, active for the stats counts;
// sim|operator-code for the SIM. Run by the README's start command, not by the test run.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ZalreNix.lib.ZalreNixActivity;
import com.ZalreNix.lib.ZalreNixComponents;
import com.ZalreNix.lib.ZalreNixSocialCore;
import com.cynevel.game.SoulGameCount;
import com.cynevel.sdk.SimOperatorDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        StatsServer stats = new StatsServer().start();
        ZalreNixComponents.getInstance().setSocialObject(new SocialStandin("player-1", "Player One"));

        ActivityController<ZalreNixActivity> controller = Robolectric.buildActivity(ZalreNixActivity.class).setup();
        ZalreNixActivity activity = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) layout.getChildAt(0);
        System.out.println("activity up: " + activity.getClass().getName() + ", startup dialog showing: " + dialog.isShowing()
                + ", image: " + activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));

        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        SoulGameCount count = new SoulGameCount(activity, activity.getPackageName(), version);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\|", -1);
            if (a[0].length() == 0) continue;
            System.out.println("> " + line);
            boolean fee = (a[0].equals("suc") || a[0].equals("fail")) && a.length == 3;
            if (a[0].equals("pause")) controller.pause();
            else if (a[0].equals("resume")) controller.resume();
            else if (a[0].equals("save")) controller.saveInstanceState(new Bundle());
            else if (fee && a[0].equals("suc")) count.suc(a[1], Integer.parseInt(a[2]));
            else if (fee) count.fail(a[1], Integer.parseInt(a[2]));
            else if (a[0].equals("active")) System.out.println("active returned: " + count.active());
            else if (a[0].equals("sim") && a.length == 2) {
                shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(a[1]);
                System.out.println("sim type: " + new SimOperatorDetector(activity).getSimType());
            } else if (!call(a)) System.out.println("unknown call, skipped: " + a[0]);
            if (fee || a[0].equals("active")) {
                Map<String, String> hit = stats.nextHit(10);
                System.out.println("stats server got: " + (hit == null ? "nothing within 10 s" : hit));
            }
            // Posted handler messages run only here, once per input line, because Robolectric
            // keeps the main looper paused until idled; on Android the main looper runs them as
            // soon as it is free.
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started " + started.getAction() + ": " + sent.getAction() + " " + sent.getType()
                        + " text=" + sent.getStringExtra(Intent.EXTRA_TEXT) + " stream=" + sent.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        }
        stats.stop();
    }

    /** Runs a public static method of ZalreNixSocialCore by name, the arguments converted to its parameter types. */
    private static boolean call(String[] a) throws Exception {
        for (Method m : ZalreNixSocialCore.class.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || !m.getName().equals(a[0]) || m.getParameterCount() != a.length - 1) continue;
            Object[] args = Arrays.copyOfRange(a, 1, a.length, Object[].class);
            for (int i = 0; i < args.length; i++)
                if (m.getParameterTypes()[i] == int.class) args[i] = Integer.valueOf(a[i + 1]);
            Object ret = m.invoke(null, args);
            if (m.getReturnType() != void.class) System.out.println(a[0] + " returned: " + ret);
            return true;
        }
        return false;
    }
}
