/*
 * Runs posted social requests on the handler's thread. handleMessage switches on msg.what and
 * checks that msg.obj is the request class paired with that code. It then calls the matching
 * ZalreNixSocialInterface method with the fields the request carries. Codes 1025 to 1033 all call
 * the backend held in the request. Code 1040 builds a share intent locally and needs no backend. A
 * message with an unknown code, or with an obj of another class, has no effect.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Runs the requests that ZalreNixSocialCore posts on the activity's thread. A request is taken
 * only when its what code and its obj type match.
 */
public class ZalreNixHandler extends Handler {
    /**
     * Used only by nativeShare, which needs an activity to start the chooser.
     */
    private ZalreNixActivity    mActivity;

    /**
     * The implicit super() is Handler's no-argument constructor. It binds to the looper of the
     * calling thread and throws if that thread has none.
     */
    public ZalreNixHandler(ZalreNixActivity pActivity) {
        mActivity = pActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The instanceof checks also reject a null obj, so such a message passes with no call and
        // no exception. For example, code 1026 carrying a SocialLogoutMessage neither logs in nor
        // logs out.
        switch (msg.what) {
            case 1025:
                if (msg.obj instanceof SocialInitMessage) {
                    SocialInitMessage m = (SocialInitMessage) msg.obj;
                    // Fields are passed in the order they are held: the tests' initSDK with
                    // "app-1" and "secret" reaches the backend as init("app-1", "secret").
                    m.mSocialSDK.init(m.mPID, m.mSecret);
                }
                break;
            case 1026:
                if (msg.obj instanceof SocialLoginMessage) ((SocialLoginMessage) msg.obj).mSocialSDK.login();
                break;
            case 1027:
                if (msg.obj instanceof SocialLogoutMessage) ((SocialLogoutMessage) msg.obj).mSocialSDK.logout();
                break;
            case 1028:
                if (msg.obj instanceof SocialSendAppRequestMessage) {
                    SocialSendAppRequestMessage m = (SocialSendAppRequestMessage) msg.obj;
                    // The id goes on exactly as given, an empty string included; the handler gives
                    // it no meaning.
                    m.mSocialSDK.sendAppRequest(m.mID, m.mMessage, m.mTitle);
                }
                break;
            case 1029:
                if (msg.obj instanceof SocialFetchAppRequestsMessage)
                    ((SocialFetchAppRequestsMessage) msg.obj).mSocialSDK.fetchAppRequests();
                break;
            case 1030:
                if (msg.obj instanceof SocialReplyAppRequestMessage) {
                    SocialReplyAppRequestMessage m = (SocialReplyAppRequestMessage) msg.obj;
                    m.mSocialSDK.replyAppRequest(m.mID, m.mMessage, m.mTitle);
                }
                break;
            case 1031:
                if (msg.obj instanceof SocialDeleteAppRequestMessage) {
                    SocialDeleteAppRequestMessage m = (SocialDeleteAppRequestMessage) msg.obj;
                    m.mSocialSDK.deleteAppRequest(m.mID);
                }
                break;
            case 1032:
                if (msg.obj instanceof SocialFetchPicMessage) {
                    SocialFetchPicMessage m = (SocialFetchPicMessage) msg.obj;
                    // Both ints go on unchecked: fetchPic("f2", 64, 48) arrives as 64 and 48.
                    m.mSocialSDK.fetchPic(m.mID, m.mX, m.mY);
                }
                break;
            case 1033:
                if (msg.obj instanceof SocialPostStatusMessage) {
                    SocialPostStatusMessage m = (SocialPostStatusMessage) msg.obj;
                    // The image path and link go to the backend unchanged; only nativeShare checks
                    // whether the path is empty.
                    m.mSocialSDK.postStatus(m.mMessage, m.mImgFile, m.mLink);
                }
                break;
            case 1040:
                // No backend object is involved, so a share still starts when no social backend is
                // registered.
                if (msg.obj instanceof SocialNativeShareMessage) nativeShare((SocialNativeShareMessage) msg.obj);
                break;
        }
    }

    private void nativeShare(SocialNativeShareMessage m) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, m.mMessage + " " + m.mLink);
        if (m.mImgFile != null && m.mImgFile.length() > 0) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(m.mImgFile)));
        } else {
            intent.setType("text/plain");
        }
        // A null title leaves the chooser's default title.
        mActivity.startActivity(Intent.createChooser(intent, null));
    }

    //----------- request messages -------------
    public static class SocialInitMessage {
        /**
         * Each holder sets its public final fields only in its constructor, with no null checks.
         * handleMessage calls through mSocialSDK directly, so a null backend would throw
         * NullPointerException on the handler's thread.
         */
        public final ZalreNixSocialInterface mSocialSDK;
        public final String mPID, mSecret;
        public SocialInitMessage(ZalreNixSocialInterface pSocialSDK, String pPID, String pSecret) {
            mSocialSDK = pSocialSDK; mPID = pPID; mSecret = pSecret;
        }
    }
    public static class SocialLoginMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public SocialLoginMessage(ZalreNixSocialInterface pSocialSDK) {mSocialSDK = pSocialSDK;}
    }
    public static class SocialLogoutMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public SocialLogoutMessage(ZalreNixSocialInterface pSocialSDK) {mSocialSDK = pSocialSDK;}
    }
    public static class SocialSendAppRequestMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public final String mID, mMessage, mTitle;
        public SocialSendAppRequestMessage(ZalreNixSocialInterface pSocialSDK, String pID, String pMessage, String pTitle) {
            mSocialSDK = pSocialSDK; mID = pID; mMessage = pMessage; mTitle = pTitle;
        }
    }
    public static class SocialFetchAppRequestsMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public SocialFetchAppRequestsMessage(ZalreNixSocialInterface pSocialSDK) {mSocialSDK = pSocialSDK;}
    }
    public static class SocialReplyAppRequestMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public final String mID, mMessage, mTitle;
        public SocialReplyAppRequestMessage(ZalreNixSocialInterface pSocialSDK, String pID, String pMessage, String pTitle) {
            mSocialSDK = pSocialSDK; mID = pID; mMessage = pMessage; mTitle = pTitle;
        }
    }
    public static class SocialDeleteAppRequestMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public final String mID;
        public SocialDeleteAppRequestMessage(ZalreNixSocialInterface pSocialSDK, String pID) {
            mSocialSDK = pSocialSDK; mID = pID;
        }
    }
    public static class SocialFetchPicMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public final String mID;
        /**
         * Passed to fetchPic unchanged.
         */
        public final int mX, mY;
        public SocialFetchPicMessage(ZalreNixSocialInterface pSocialSDK, String pID, int pX, int pY) {
            mSocialSDK = pSocialSDK; mID = pID; mX = pX; mY = pY;
        }
    }
    public static class SocialPostStatusMessage {
        public final ZalreNixSocialInterface mSocialSDK;
        public final String mMessage, mImgFile, mLink;
        public SocialPostStatusMessage(ZalreNixSocialInterface pSocialSDK, String pMessage, String pImgFile, String pLink) {
            mSocialSDK = pSocialSDK; mMessage = pMessage; mImgFile = pImgFile; mLink = pLink;
        }
    }
    /**
     * Has no backend field, since nativeShare uses only the activity; mImgFile may be null or
     * empty for a text-only share.
     */
    public static class SocialNativeShareMessage {
        public final String mMessage, mImgFile, mLink;
        public SocialNativeShareMessage(String pMessage, String pImgFile, String pLink) {
            mMessage = pMessage; mImgFile = pImgFile; mLink = pLink;
        }
    }
}
