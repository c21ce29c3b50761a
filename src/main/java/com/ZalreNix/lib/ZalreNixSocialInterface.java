package com.ZalreNix.lib;

import android.content.Intent;
import android.os.Bundle;

/**
 * Contract for a social backend. ZalreNixSocialCore forwards lifecycle events to it and passes
 * it inside each posted request message.
 */
public interface ZalreNixSocialInterface {
    public String getType();
    public void init(String pID, String pAPI);
    public void destroy();
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    public void onSaveInstanceState(Bundle outState);
    public void onPause();
    public void onResume();
    public void login();
    public void logout();
    public void fetchPic(String pID, int pX, int pY);
    /**
     * ZalreNixSocialCore.isLogged returns this value unchanged.
     */
    public int getLoggedState();
    public void sendAppRequest(String pID, String pMessage, String pTitle);
    public void fetchAppRequests();
    public void replyAppRequest(String pID, String pMessage, String pTitle);
    public void deleteAppRequest(String pID);
    public void postStatus(String pMessage, String pImgFile, String pLink);
}
