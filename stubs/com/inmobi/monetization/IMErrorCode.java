package com.inmobi.monetization;

/**
 * Stand-in for InMobi's error codes, which are not rebuilt here.
 */
public enum IMErrorCode {
	NO_FILL
}
