/*
 * Tests ZalreNixActivity under Robolectric. One test starts it and checks the static instance, the
 * handler's looper, and the startup dialog's image and background colour. The other registers a
 * recording SocialStandin, drives pause, resume, save and an activity result, and checks that each
 * reached the backend in order. ResultShadow replaces Activity.onActivityResult so the test can
 * see whether the activity fell through to its superclass.
 */
package com.ZalreNix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvedex.isb2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.SocialStandin;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZalreNixActivityTest.ResultShadow.class)
public class ZalreNixActivityTest {
    /** Tells whether Activity's own onActivityResult was reached. */
    @Implements(Activity.class)
    public static class ResultShadow extends ShadowActivity {
        /**
         * Static, so it keeps its value across tests in the same run; -1 means the superclass was
         * never reached.
         */
        static int sReachedCode = -1;
        @Implementation
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {sReachedCode = requestCode;}
    }

    @Test
    public void startShowsStartupDialogWithStartupImage() {
        ZalreNixActivity activity = Robolectric.buildActivity(ZalreNixActivity.class).setup().get();

        assertEquals(activity, ZalreNixActivity.getInstance());
        assertEquals(activity.getMainLooper(), activity.getHandler().getLooper());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZalreNixStartupDialog && dialog.isShowing());
        // Walks from the dialog's content frame to its first child layout, then to that layout's
        // first child, which must be the startup ImageView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) layout.getChildAt(0);
        // Compares resource ids, so the test passes only if the drawable was created from
        // R.drawable.startup.
        assertEquals(R.drawable.startup, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLACK, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void lifecycleReachesBackendAndUnhandledResultFallsThrough() {
        SocialStandin social = new SocialStandin("me", "Me");
        ZalreNixComponents.getInstance().setSocialObject(social);
        ActivityController<ZalreNixActivity> controller = Robolectric.buildActivity(ZalreNixActivity.class).setup();
        // Called after setup, once the activity and its handler exist. Idling runs the posted
        // init, and clearing the record then drops the "init" entry so only lifecycle calls
        // remain.
        ZalreNixSocialCore.initSDK("standin", "app-1", "secret");
        shadowOf(controller.get().getMainLooper()).idle();
        social.mRecord.clear();

        // The expected record follows this order: pause, then resume, then save.
        controller.pause().resume().saveInstanceState(new android.os.Bundle());
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);

        // Activity.RESULT_OK is -1, which is why the entry ends in "-1".
        assertEquals(Arrays.asList("onPause", "onResume", "onSaveInstanceState", "handleActivityResult|7|-1"), social.mRecord);
        // SocialStandin returns false, so the activity falls through and the shadow records
        // request code 7.
        assertEquals(7, ResultShadow.sReachedCode);
    }
}
