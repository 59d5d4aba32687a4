package com.google.ads;

/**
 * Stand-in for the ad network's banner sizes: only the size the screens ask for.
 */
public enum AdSize {
	BANNER
}
