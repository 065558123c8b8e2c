package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): an ad with no content.
 */
public class Ad {
}
