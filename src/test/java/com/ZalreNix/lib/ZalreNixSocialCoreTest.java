/*
 * Drives the static entry points of ZalreNixSocialCore end to end. Each request is posted to the
 * activity's handler and runs only when the test idles the main looper, reaching the recording
 * SocialStandin. EngineShadow records what the core sends back toward the native engine. The setup
 * registers SocialStandin before building the activity and clears the engine record. The tests
 * cover init, login and logout, app requests, picture and status requests, sharing, the case with
 * no backend, and a message whose obj does not match its code.
 */
package com.ZalreNix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.EngineShadow;
import standin.SocialStandin;

@RunWith(RobolectricTestRunner.class)
public class ZalreNixSocialCoreTest {
    /**
     * JUnit creates a new test instance per test, so each test starts with an empty record.
     */
    private SocialStandin social = new SocialStandin("me", "Me");
    private ZalreNixActivity activity;

    @Before
    public void start() {
        ZalreNixComponents.getInstance().setSocialObject(social);
        activity = Robolectric.buildActivity(ZalreNixActivity.class).setup().get();
        // sCalls is static and shared by every test, so it is emptied before each one.
        EngineShadow.sCalls.clear();
    }

    /**
     * Robolectric's main looper runs posted messages only when idled, so this is where requests
     * actually execute.
     */
    private void idle() {shadowOf(Looper.getMainLooper()).idle();}

    private void initAndClear() {
        ZalreNixSocialCore.initSDK("standin", "app-1", "secret");
        idle();
        social.mRecord.clear();
    }

    @Test
    public void initSDKReachesBackend() {
        ZalreNixSocialCore.initSDK("standin", "app-1", "secret");
        // Still empty before idling, which shows initSDK posts the request instead of calling the
        // backend directly.
        assertEquals(Collections.emptyList(), social.mRecord);
        idle();
        assertEquals(Arrays.asList("init|app-1|secret"), social.mRecord);
    }

    @Test
    public void loginAndLogoutComeBackToEngine() {
        initAndClear();
        ZalreNixSocialCore.login();
        idle();
        assertEquals(1, ZalreNixSocialCore.isLogged());
        ZalreNixSocialCore.logout();
        idle();
        assertEquals(0, ZalreNixSocialCore.isLogged());
        // Login reports result 1 with an empty message, then adds the player as the current user
        // (isMe 1); logout sends a single nativeLogout.
        assertEquals(Arrays.asList("nativeSetLoginResult|1|", "nativeAddUser|1|me|Me", "nativeLogout"), EngineShadow.sCalls);
    }

    @Test
    public void appRequestsGoOutAndComeBack() {
        initAndClear();
        ZalreNixSocialCore.clearSuggestions();
        ZalreNixSocialCore.addSuggestion("f1,");
        ZalreNixSocialCore.addSuggestion("f2,");
        // The empty recipient makes SocialStandin use the core's suggestions, "f1," and "f2,"
        // together. Splitting on commas gives two names, so this request later counts two
        // recipients.
        ZalreNixSocialCore.sendAppRequest("", "Come and play", "Lives");
        ZalreNixSocialCore.replyAppRequest("f3", "Thanks", "Gift");
        ZalreNixSocialCore.clearRemovedReq();
        ZalreNixSocialCore.addRemovedReq("req-1");
        // All posted calls run in posting order at the next idle, so this fetch runs before req-2
        // is deleted. req-1 is skipped because it is listed as removed, leaving only the reply
        // req-2 with one recipient, f3.
        ZalreNixSocialCore.fetchAppRequests();
        ZalreNixSocialCore.deleteAppRequest("req-2");
        idle();
        assertEquals(Arrays.asList("sendAppRequest||Come and play|Lives", "replyAppRequest|f3|Thanks|Gift",
                "fetchAppRequests", "deleteAppRequest|req-2"), social.mRecord);
        assertEquals(Arrays.asList("nativeAddReq|1|1|Thanks|Gift|req-2", "nativeDeleteReq|req-2"), EngineShadow.sCalls);
        ZalreNixSocialCore.clearRemovedReq();
        ZalreNixSocialCore.fetchAppRequests();
        idle();
        // Index 2 because the two entries from the earlier idle remain. With req-1 no longer
        // removed and req-2 deleted, only the send request comes back: type 0, two recipients.
        assertEquals("nativeAddReq|0|2|Come and play|Lives|req-1", EngineShadow.sCalls.get(2));
    }

    @Test
    public void fetchPicAndPostStatusReachBackend() {
        initAndClear();
        ZalreNixSocialCore.fetchPic("f2", 64, 48);
        ZalreNixSocialCore.postStatus("Score 120", "/tmp/shot.png", "http://example.org");
        idle();
        assertEquals(Arrays.asList("fetchPic|f2|64|48", "postStatus|Score 120|/tmp/shot.png|http://example.org"), social.mRecord);
    }

    @Test
    public void nativeShareStartsChooserWithOrWithoutImage() {
        // No initSDK is needed here: the share goes through the handler alone.
        ZalreNixSocialCore.nativeShare("Score 120", "/tmp/shot.png", "http://example.org");
        idle();
        // The started activity is the chooser; EXTRA_INTENT holds the wrapped ACTION_SEND intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Score 120 http://example.org", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file:///tmp/shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // An empty image path switches to a text-only share.
        ZalreNixSocialCore.nativeShare("Hello", "", "http://example.org");
        idle();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutBackendNothingIsPostedButShareStillWorks() {
        ZalreNixComponents.getInstance().setSocialObject(null);
        ZalreNixSocialCore.initSDK("standin", "app-1", "secret");
        ZalreNixSocialCore.login();
        ZalreNixSocialCore.sendAppRequest("f1", "Hi", "Lives");
        // With no backend registered, no init, login or send-request message is left queued.
        assertFalse(activity.getHandler().hasMessages(1025) || activity.getHandler().hasMessages(1026)
                || activity.getHandler().hasMessages(1028));
        assertEquals(0, ZalreNixSocialCore.isLogged());
        // A null image path is handled like an empty one, and the chooser still starts.
        ZalreNixSocialCore.nativeShare("Hello", null, "http://example.org");
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Collections.emptyList(), social.mRecord);
    }

    @Test
    public void messageWithOtherObjTypeIsIgnored() {
        initAndClear();
        // Code 1026 is login, but the obj is a logout request, so neither method may run.
        Message msg = new Message();
        msg.what = 1026;
        msg.obj = new ZalreNixHandler.SocialLogoutMessage(social);
        activity.getHandler().sendMessage(msg);
        idle();
        assertEquals(Collections.emptyList(), social.mRecord);
    }
}
