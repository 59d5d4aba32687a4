package com.google.ads;

/**
 * Stand-in for the ad network's request: it carries nothing, as no ad is ever fetched.
 */
public class AdRequest {
}
