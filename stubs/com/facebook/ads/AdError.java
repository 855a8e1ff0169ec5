// Stand-in for the ad service's SDK (not rebuilt here): the error handed to onError, which this
// stand-in never reports.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries a code and message.
 */
public class AdError {
}
