/*
 * Plain data holder for one achievement: id, name, description, resource string and reward, plus a
 * finish value the constructor leaves at zero.
 */
package com.aldatix.tapfrenzy;

public class AchieveInfo {
	public String name;
	public String desc;
	public String resource;
	public int reward;
	public int id;
	public int finish;
	
	public AchieveInfo(int id, String name, String desc, String res, int reward) {
		this.id = id;
		this.name = name;
		this.desc = desc;
		resource = res;
		this.reward = reward;
	}
}
