package com.lu.common.ad;

/**
 * One ad position of the ad platform.
 */
public class AdUnit {

    public boolean enable = true;
    private final String mId;

    public AdUnit(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
