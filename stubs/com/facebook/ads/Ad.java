// Stand-in for the ad service's SDK (not rebuilt here): an ad that the listener hears about.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods like destroy.
 */
public interface Ad {
}
