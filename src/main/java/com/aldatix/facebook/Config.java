/*
 * Keeps the Facebook app id, app name and score server address as fixed string constants.
 */
package com.aldatix.facebook;

public class Config {
	 public static final String app_id = "YOUR_FACEBOOK_APP_ID";
	  public static final String app_name = "Petrescue";
	  public static final String score_server = "http://scores.example:8887/tapfrenzy";
}
