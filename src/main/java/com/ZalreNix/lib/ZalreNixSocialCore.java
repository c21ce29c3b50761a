/*
 * Connects a pluggable social backend with native code through one lazily created instance.
 * Requests such as login or postStatus are not run here. Each one is wrapped, together with the
 * backend, into a message with its own what code and posted to the activity's Handler. Every
 * request except nativeShare is dropped while no backend is set. Results come back through the
 * static callback methods, which move onto the UI thread before calling the native functions.
 * initSDK must run first, because it is the only place the backend is set; the lifecycle methods
 * forward to the backend only once it exists.
 */
package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

public class ZalreNixSocialCore {
    /**
     * Backend chosen by initSDK. It is null until then, and null again if a later initSDK finds
     * none.
     */
    private ZalreNixSocialInterface   mSocialSDK = null;
    /**
     * Ids collected by addRemovedReq, kept in call order with duplicates; only clearRemovedReq
     * empties it.
     */
    private ArrayList<String>           mRemovedReqs = new ArrayList<String>();
    /**
     * Names joined by addSuggestion with no separator. The field starts null, so clearSuggestions
     * has to run before the first addSuggestion for the text to begin empty.
     */
    public String                       mSuggestions;

    //----------- protected things -------------
    private ZalreNixSocialCore() {

    }

    /*	CORE INTERFACE
            THIS HANDLES ALL CONTEXT NEEDS AND ABSTRACTS NEEDS INTO CLEAN INTERFACE
    */
    private static ZalreNixSocialCore mInstance = null;
    //----------- getters and setters -------------
    public ZalreNixSocialInterface getSocialSDK() {return mSocialSDK;}
    /**
     * Returns the live list, so changes made by either side are seen by the other.
     */
    public ArrayList<String> getRemovedReqs() {return mRemovedReqs;}

    /**
     * Creates the instance on the first call and returns that same one afterward; every static
     * method reaches shared state through here.
     */
    public static ZalreNixSocialCore getCore() {
        if (mInstance==null) mInstance = new ZalreNixSocialCore();
        return mInstance;
    }

    /**
     * Takes the social backend from ZalreNixComponents. If that is null, nothing is posted, and
     * every SDK-guarded call below does nothing until initSDK runs again and finds a backend.
     */
    public static void initSDK(final String pType, final String pPID, final String pSecret) {
        // The backend is replaced on each call, so a second initSDK can swap it or drop it.
        getCore().mSocialSDK = ZalreNixComponents.getInstance().getSocialObject();
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            // The what code tells the receiving Handler which request this is. Each method here
            // uses its own code: 1025 for init through 1033 for postStatus, plus 1040 for
            // nativeShare.
            msg.what = 1025;
            msg.obj = new ZalreNixHandler.SocialInitMessage(getCore().mSocialSDK, pPID, pSecret);

            // sendMessage queues the request and returns at once; the request later runs on the
            // Handler's thread in queue order.
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }

    //----------- application lifecycle -------------
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a backend the result is reported as not handled (false).
        return mSocialSDK!=null?mSocialSDK.handleActivityResult(requestCode, resultCode, data): false;
    }
    public void onSaveInstanceState(Bundle outState) {
        if (mSocialSDK!=null) mSocialSDK.onSaveInstanceState(outState);
    }
    public void onPause() {
        if (mSocialSDK!=null) mSocialSDK.onPause();
    }
    public void onResume() {
        if (mSocialSDK!=null) mSocialSDK.onResume();
    }

    //----------- social events -------------
    public static void login()  {
        if (getCore().mSocialSDK!=null) {
            Message msg = new Message();
            msg.what = 1026;
            msg.obj = new ZalreNixHandler.SocialLoginMessage(getCore().mSocialSDK);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static void logout() {
        if (getCore().mSocialSDK!=null) {
            Message msg = new Message();
            msg.what = 1027;
            msg.obj = new ZalreNixHandler.SocialLogoutMessage(getCore().mSocialSDK);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static int isLogged() {
        // Yields 0 when no backend is set; otherwise whatever the backend's getLoggedState
        // returns.
        return getCore().mSocialSDK!=null?getCore().mSocialSDK.getLoggedState():0;
    }
    public static void sendAppRequest(String pID, String pMessage, String pTitle) {
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            msg.what = 1028;
            msg.obj = new ZalreNixHandler.SocialSendAppRequestMessage(getCore().mSocialSDK,pID,pMessage,pTitle);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static void fetchAppRequests() {
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            msg.what = 1029;
            msg.obj = new ZalreNixHandler.SocialFetchAppRequestsMessage(getCore().mSocialSDK);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static void replyAppRequest(String pID, String pMessage, String pTitle) {
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            msg.what = 1030;
            msg.obj = new ZalreNixHandler.SocialReplyAppRequestMessage(getCore().mSocialSDK,pID,pMessage,pTitle);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static void deleteAppRequest(String pID) {
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            msg.what = 1031;
            msg.obj = new ZalreNixHandler.SocialDeleteAppRequestMessage(getCore().mSocialSDK,pID);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static void fetchPic(String pID, int p_x, int p_y) {
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            msg.what = 1032;
            msg.obj = new ZalreNixHandler.SocialFetchPicMessage(getCore().mSocialSDK,pID,p_x,p_y);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    public static void postStatus(String pMessage, String pImgFile, String pLink) {
        if (getCore().mSocialSDK!=null){
            Message msg = new Message();
            msg.what = 1033;
            msg.obj = new ZalreNixHandler.SocialPostStatusMessage(getCore().mSocialSDK,pMessage,pImgFile,pLink);
            ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
        }
    }
    /**
     * Unlike the other requests, this one is posted even with no backend, since the message
     * carries only the share content.
     */
    public static void nativeShare(String pMessage, String pImgFile, String pLink) {
        Message msg = new Message();
        msg.what = 1040;
        msg.obj = new ZalreNixHandler.SocialNativeShareMessage(pMessage,pImgFile,pLink);
        ZalreNixActivity.getInstance().getHandler().sendMessage(msg);
    }

    //----------- callbacks -------------
    public static void clearRemovedReq() {
        getCore().mRemovedReqs.clear();
    }
    public static void addRemovedReq(String pId) {
        getCore().mRemovedReqs.add(pId);
    }
    public static void clearSuggestions() {
        getCore().mSuggestions = "";
    }
    public static void addSuggestion(final String pName) {
        // Example: after clearSuggestions, adding "Ann" and then "Bo" leaves "AnnBo".
        getCore().mSuggestions += pName;
    }
    public static void setLoginResult(final int pRet, final String pErr) {
        // runOnUiThread runs the Runnable at once when already on the UI thread and queues it
        // otherwise, so these callbacks may be called from any thread. The parameters are final so
        // the anonymous Runnable can capture them.
        ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeSetLoginResult(pRet,pErr);
                }}
        );
    }
    public static void setLogout() {
        ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeLogout();
                }}
        );
    }
    public static void addUser(final int pIsMe, final String pID, final String pName) {
        ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeAddUser(pIsMe,pID,pName);
                }}
        );
    }
    public static void addReq(final int pType, final int pHowMany, final String pMessageToMe,
                              final String pTitle, final String pID) {
        ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeAddReq(pType, pHowMany,pMessageToMe,pTitle,pID);
                }}
        );
    }
    public static void deleteReq(final String pID) {
        ZalreNixActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeDeleteReq(pID);
                }}
        );
    }

    //------ NATIVE CALLS -----------
    private native static void nativeSetLoginResult(int pRet, String pMsg);
    /**
     * These are implemented in a native library that must be loaded before any callback's Runnable
     * runs; otherwise the call throws UnsatisfiedLinkError.
     */
    private native static void nativeLogout();
    private native static void nativeAddUser(int pIsMe, final String pID, final String pName);
    private native static void nativeAddReq(final int pType, final int pHowMany, final String pMessageToMe,
                                            final String pTitle, final String pID);
    private native static void nativeDeleteReq(final String pID);
}
