/*
 * Holds one user's profile fields, a map from level to score, and flags for saving and for
 * refreshing the picture. Gender strings are mapped without regard to case onto a private enum,
 * and any text other than male or female becomes Unkown. setPictureLink raises shouldUpdatePicture
 * only when the link actually changes, and setPictureFile clears it again, so the flag stays set
 * from a link change until a picture file is recorded. checkScoresType converts score values that
 * are really a String or a Double into Long.
 */
package com.aldatix.tapfrenzy.facebook;

import java.util.HashMap;

public class FacebookUser{
	private String id;
	private String name;
	private String pictureLink;
	private String pictureFile;
	/**
	 * Keyed by level; getScore returns null for a level with no entry.
	 */
	private HashMap<Integer, Long> scores;
	private Gender gender;
	private boolean saved;
	private boolean shouldUpdatePicture;
	public int pictureState;
	
	private enum Gender
	{
		Unkown,
		Male,
		Female,
	}
	
	public FacebookUser(String id, String name, String pictureLink, String gender)
	{
		this.id = id;
		this.name = name;
		this.pictureLink = pictureLink;
		// A null gender throws NullPointerException here; "MALE" gives Male, and any text other
		// than male or female gives Unkown.
		if (gender.equalsIgnoreCase("male"))
		{
			this.gender = Gender.Male;
		}
		else if (gender.equalsIgnoreCase("female"))
		{
			this.gender = Gender.Female;
		}
		else
		{
			this.gender = Gender.Unkown;
		}
		scores = new HashMap<Integer, Long>();
		saved = false;
		shouldUpdatePicture = false;
	}
	
	public void checkScoresType()
	{
		// Putting a value for a key that already exists is not a structural change, so this loop
		// over keySet can call put safely. Long.valueOf throws NumberFormatException on
		// non-numeric text, and longValue truncates, so 1234.9 becomes 1234.
		for (Integer key: scores.keySet())
		{
			if (key == null)
				continue;
			Object obj = scores.get(key);
			if (obj instanceof String)
			{
				String str = (String)obj;
				Long score = Long.valueOf(str);
				scores.put(key, score);
			}
			else if (obj instanceof Double)
			{
				Double temp = (Double)obj;
				Long score = temp.longValue();
				scores.put(key, score);
			}
		}
	}
	
	public void cleanScores()
	{
		scores.clear();
	}
	
	public Gender getGender() {
		return gender;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPictureFile() {
		return pictureFile;
	}
	
	public String getPictureLink() {
		return pictureLink;
	}
	
	public Long getScore(int level) {
		return scores.get(level);
	}
	
	public boolean isFemale()
	{
		return gender == Gender.Female;
	}
	
	public boolean isGenderEquals(String gender)
	{
		// Unkown matches no string, so a user with that gender always gets false, even for
		// "unknown".
		if ((this.gender == Gender.Male && gender.equalsIgnoreCase("male")) ||
				(this.gender == Gender.Female && gender.equalsIgnoreCase("female")))
			return true;
		else
			return false;
	}
	
	public boolean isSaved() {
		return saved;
	}
	
	public boolean isShouldUpdatePicture() {
		return shouldUpdatePicture;
	}
	
	public void putScore(int level, long score) {
		scores.put(level, score);
	}
	
	public void setGender(Gender gender) {
		this.gender = gender;
	}
	
	public void setGender(String gender)
	{
		if (gender.equalsIgnoreCase("male"))
		{
			this.gender = Gender.Male;
		}
		else if (gender.equalsIgnoreCase("female"))
		{
			this.gender = Gender.Female;
		}
		else
		{
			this.gender = Gender.Unkown;
		}
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPictureFile(String pictureFile) {
		this.pictureFile = pictureFile;
		// Recording a file ends the refresh that a link change started.
		shouldUpdatePicture = false;
	}
	
	public void setPictureLink(String pictureLink) {
		// A null argument throws here; an identical link leaves both the link and the flag
		// untouched.
		if (!pictureLink.equals(this.pictureLink))
		{
			shouldUpdatePicture = true;
			this.pictureLink = pictureLink;
		}
	}
	
	public void setSaved(boolean saved) {
		this.saved = saved;
	}
	
	public void setShouldUpdatePicture(boolean shouldUpdate) {
		this.shouldUpdatePicture = shouldUpdate;
	}
	
	public String toString() {
		return id + " " + name + " " + gender + " " + pictureFile + " " +
				pictureLink + "\n" + scores.toString();
	}
	
}
