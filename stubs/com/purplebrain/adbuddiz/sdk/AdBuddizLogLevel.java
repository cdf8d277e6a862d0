package com.purplebrain.adbuddiz.sdk;

/**
 * Stand-in for the AdBuddiz log levels, which are not rebuilt here.
 */
public enum AdBuddizLogLevel {
	Info
}
