// Stand-in for the Audience Network SDK, which can't be had here: it serves no ads and draws nothing.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
