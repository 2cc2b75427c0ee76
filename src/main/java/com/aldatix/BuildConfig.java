package com.aldatix;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
