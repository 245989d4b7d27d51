// Stand-in for Audience Network Ad (the ad stand-ins never fill): what a listener is told about.
package com.facebook.ads;

public interface Ad {
}
