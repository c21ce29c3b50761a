/*
 * Hosts the game on Android. Loading the class loads the native ZalreNix library. onCreate stores
 * the running instance in a static field, creates the handler that runs social requests on this
 * activity's thread, and shows a black startup dialog. Each later lifecycle callback calls the
 * superclass and forwards the event to ZalreNixSocialCore.getCore().
 */
package com.ZalreNix.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.welvedex.isb2.R;

public class ZalreNixActivity extends Activity {
    /**
     * Stays null until the first onCreate; each later onCreate replaces it with the newest
     * activity.
     */
    private static ZalreNixActivity mInstance = null;
    private ZalreNixHandler         mHandler;
    protected ZalreNixStartupDialog mStartupDialog;

    static {
        // The native engine implements ZalreNixSocialCore's native methods.
        System.loadLibrary("ZalreNix");
    }

    public static ZalreNixActivity getInstance() {return mInstance;}
    public ZalreNixHandler getHandler() {return mHandler;}
    public int getStartupImgId() {return R.drawable.startup;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        // Created here on the main thread, so the handler binds to the main looper, as
        // ZalreNixActivityTest checks.
        mHandler = new ZalreNixHandler(this);

        mStartupDialog = new ZalreNixStartupDialog(this, Color.BLACK);
        mStartupDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees the result only when the core returns false, meaning no backend took
        // it.
        if (!ZalreNixSocialCore.getCore().onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass saves first, then the core adds its own state to the same bundle.
        super.onSaveInstanceState(outState);
        ZalreNixSocialCore.getCore().onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZalreNixSocialCore.getCore().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZalreNixSocialCore.getCore().onResume();
    }
}
