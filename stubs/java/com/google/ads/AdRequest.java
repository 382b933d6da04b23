// Stand-in for the ad service's request (com.google.ads): carries nothing.
package com.google.ads;

public class AdRequest {
}
