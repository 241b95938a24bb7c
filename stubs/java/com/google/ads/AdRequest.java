/* Stand-in for AdMob's AdRequest (the real library can't be had here). */
package com.google.ads;

public class AdRequest {
}
