package com.ZalreNix.lib;

/**
 * Holds the components that the game registers, such as its social backend.
 */
public class ZalreNixComponents {
    private static ZalreNixComponents mInstance = null;
    private ZalreNixSocialInterface     mSocialObject = null;

    private ZalreNixComponents() {

    }

    public static ZalreNixComponents getInstance() {
        if (mInstance==null) mInstance = new ZalreNixComponents();
        return mInstance;
    }

    /**
     * Returns the registered social backend, or null when none is registered.
     */
    public ZalreNixSocialInterface getSocialObject() {return mSocialObject;}
    public void setSocialObject(ZalreNixSocialInterface pSocialObject) {mSocialObject = pSocialObject;}
}
