/*
 * Keeps the game's saved state behind libGDX's Preferences interface. Values in the PREFS_NAME
 * store go through this class's own put and get methods: each value becomes a string, encrypted
 * with AESEncrypt when running on Android, and is parsed back, falling back to the default when
 * the stored text is null or empty. Settings and a few flags go straight to a second store,
 * PREFERENCE_SETTING, and scores go to a third, "scores". The constructor copies many values into
 * fields, whose getters return those copies, so each matching setter updates the field, writes the
 * key and, in most cases, flushes.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.rallario.doodleutils.AESEncrypt;

import java.util.Map;

public class Preference implements Preferences {

    /**
     * Values for the FIRST_GAME key; getFirstGame returns NEVER when the key is unset.
     */
    public static final int OTHER = 0;

    public static final int FIRST = 1;

    public static final int NEVER = 3;

    public static final String ADFREE = "adfree";
    private static final String FIRST_GAME = "firstgame";
    private static final String FIRST_TIME_OPEN = "firstopengame";
    private static final String SCORE = "score_";
    private static final String ACHIEVEMENT = "archive_";
    private static final String PROP = "prop_";
    private static final String NEWBIE_GIFT = "newbie_";
    private static final String DAILY_BONUS = "dailybonus";
    private static final String CONTINUOUS_DAY_LOGIN = "continous_day_login";
    private static final String SPIN_COUNT = "spincount";
    private static final String LAST_FREE_SPIN = "lastfreespin";
    private static final String LAST_PLAY_DAY = "lasttimeopengame";
    private static final String GET_STARS = "getStars";
    private static final String WIPE_BLOCKS = "wipeBlocks";
    private static final String WIPE_STARDUST = "wipeStardust";
    private static final String CURRENT_TUTORIALS = "currenttutorials";
    private static final String CURRENT_LEVEL = "currentlevel";
    private static final String BUY_PROP = "buyProps";
    private static final String ACHIEVE_LOSE_LIFE = "loselife";
    private static final String PREFS_SCORE = "scores";
    private static final String LOTTERY_COUNT = "lotteryCounts";
    private static final String LAST_GET_LIFE = "lastgetlife";
    public static final String LIFE = "lifes";
    private static final String SLOT1 = "slot1";
    private static final String SLOT2 = "slot2";
    private static final String SPECIAL_OFFER = "special_offer";
    private static final String FIRST_TIME_CONSUME_COINS = "firstconsumecoins";
    private static final String FIRST_TIME_PURCHASE = "firsttime_purchasecoin";

    public static final String NOTIFY_LIFE_FULL = "life_notification_on";

    public static final String NOTIFY_DAILY_BONUS = "dailybonus_notification_on";

    public static final String NOTIFY_FIRSTTIME_WITHOUT_LIFE = "firsttime_without_life";
    private static final String PREF_SOUND_ENABLED = "soundenabled";
    private static final String PREF_MUSIC_ENABLED = "musicenabled";
    private static final String RATED = "rated";

    private static final String LEVEL_PLAYED = "level_played";

    private static final String LEVEL_COMPLETE = "level_complete";
    public static final String COIN = "conis";

    private static final String TOTAL_GAME_TIME = "totalgametime";

    /**
     * File name of the main store, opened in the constructor and by getPrefs.
     */
    public static final String PREFS_NAME = "my_app_62220235432187350831659499";

    /**
     * Default returned by getLastTimeOffer and the value setTimeOffer writes; it is public and not
     * final, so it can be reassigned at runtime.
     */
    public static long TIMEOFFER = 123456789l;

    /**
     * Main store. It stays null when the constructor runs without Gdx.app, and the overridden
     * Preferences methods then fail with NullPointerException.
     */
    Preferences prefs;
    /**
     * Achievement cache indexed directly by the index passed to setAchieve and getAchieve, so
     * valid indices are 0 to 25.
     */
    private int achievements[] = new int[26];

    private boolean soundEffectEnabled = true;
    private boolean musicEnabled = true;
    private int lastLevelPlayed;

    private int lastLevelCompleted;
    private long totalPlayTime;
    private int coins;
    private int lifes;
    private int special_offer;
    private int spincount;
    /**
     * Packed daily-login status with three bits per day: day 1 in bits 0-2, day 2 in bits 3-5, and
     * so on; see getDailyStatus and setDailyStatus.
     */
    private int continous_daily_login;
    private int stars;
    private int currentLevel;
    public static final String PREFERENCE_SETTING = "settings";
    private boolean firstTimeConsumeCoin;
    private boolean firstTimePurchaseCoin;
    private boolean slot1;
    private boolean slot2;
    /**
     * Mirrors the literal key "daily_first" in the main store.
     */
    private boolean dailyCheck;

    private static final String LAST_LOGIN = "lastlogin";

    private static final String LAST_LOGOUT = "lastlogout";

    /**
     * Used as a complete key by the NTP daily-bonus accessors, never combined with a suffix.
     */
    private static final String kDailyPrefix = "Daily_NTP_";

    /**
     * Writes false to the settings store; isFirstWithoutLife reads true until this has run.
     */
    public void checkFirstWithoutLife() {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putBoolean(NOTIFY_FIRSTTIME_WITHOUT_LIFE, false);
        prefs.flush();
    }

    /**
     * Needs Gdx.app. Without it nothing is loaded, and every cached field keeps its Java default
     * (false or 0), including sound and music, which otherwise default to true.
     */
    public Preference() {
        if(Gdx.app != null) {
            prefs = Gdx.app.getPreferences(PREFS_NAME);
            // Settings come from the separate settings store, read directly through libGDX and so
            // without AESEncrypt.
            initSettings();
            // Loads indices 1 to 24 only; entries 0 and 25 stay 0 until setAchieve writes them.
            for(int i = 1; i < 25; ++i) {
                achievements[i] = getInteger(ACHIEVEMENT + i, 0);
            }
            totalPlayTime = getLong(TOTAL_GAME_TIME, 0);
            coins = getInteger(COIN, 0);
            // Unset keys give a new player 6 lives and, below, current level 1.
            lifes = getInteger(LIFE, 6);
            special_offer = getInteger(SPECIAL_OFFER, 0);
            spincount = getInteger(SPIN_COUNT, 0);
            continous_daily_login = getInteger(CONTINUOUS_DAY_LOGIN, 0);
            dailyCheck = getBoolean("daily_first", false);
            stars = getInteger(GET_STARS, 0);
            slot1 = getBoolean(SLOT1, false);
            slot2 = getBoolean(SLOT2, false);
            currentLevel = getInteger(CURRENT_LEVEL, 1);
        }
    }

    private void initSettings() {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        soundEffectEnabled = prefs.getBoolean(PREF_SOUND_ENABLED, true);
        musicEnabled = prefs.getBoolean(PREF_MUSIC_ENABLED, true);
        // The libGDX getInteger without a default returns 0 for an unset key.
        lastLevelPlayed = prefs.getInteger(LEVEL_PLAYED);
        lastLevelCompleted = prefs.getInteger(LEVEL_COMPLETE);
        firstTimeConsumeCoin = prefs.getBoolean(FIRST_TIME_CONSUME_COINS, true);
        firstTimePurchaseCoin = prefs.getBoolean(FIRST_TIME_PURCHASE, true);
    }

    /**
     * Writes the flag through the encrypting putBoolean and flushes; callers update the cached
     * field themselves.
     */
    private void setSlot(String key, boolean bool) {
        putBoolean(key, bool);
        flush();
    }

    public boolean getDailyCheck() {
        return dailyCheck;
    }

    public void setDailyCheck(boolean bool) {
        dailyCheck = bool;
        this.putBoolean("daily_first", bool);
        this.flush();
    }

    public boolean getSlot1() {
        return slot1;
    }

    public boolean getSlot2() {
        return slot2;
    }

    public void setSlot1(boolean bool) {
        slot1 = bool;
        setSlot(SLOT1, bool);
    }

    public void setSlot2(boolean bool) {
        slot2 = bool;
        setSlot(SLOT2, bool);
    }

    public void setSpecialOffer(int offer) {
        special_offer = offer;
        putInteger(SPECIAL_OFFER, offer);
        flush();
    }

    public int getSpecialOffer() {
        return special_offer;
    }

    /**
     * Clears the flag both in memory and in the settings store; no method here sets it back to
     * true.
     */
    public void disableFirstTimeConsume() {
        firstTimeConsumeCoin = false;
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putBoolean(FIRST_TIME_CONSUME_COINS, false);
        prefs.flush();
    }

    public boolean isFirstTimeConsume(){
        return firstTimeConsumeCoin;
    }

    public void disableFirstTimePurchase() {
        firstTimePurchaseCoin = false;
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putBoolean(FIRST_TIME_PURCHASE, false);
        prefs.flush();
    }

    public boolean isFirstTimePurchase() {
        return firstTimePurchaseCoin;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
        putInteger(GET_STARS, stars);
        flush();
    }

    /**
     * Counts the days 1 to 7 whose three-bit status equals exactly 1. After resetContinousDayCount
     * the value is 1, so only day 1 matches and the count is 1; a value of 9 (binary 001 001)
     * gives 2.
     */
    public int unclaimedDailyBonus() {
        int count = 0;
        int temp = continous_daily_login;
        for(int i = 0; i < 7; ++i) {

            // A shift of i*3 selects day i+1; the highest mask, for i = 6, covers bits 18-20.
            int mask = 7 << i * 3;
            if((temp & mask) >> i * 3 == 1)
                count = count + 1;
        }

        return count;
    }

    /**
     * Days are 1-based. The shift binds tighter than &, so this is (value >> (each-1)*3) & 7; with
     * value 17 and each = 2, 17 >> 3 = 2 and 2 & 7 = 2.
     */
    public int getDailyStatus(int each) {
        // each day's status takes three bits
        return continous_daily_login >> (each - 1) * 3 & 7;
    }

    /**
     * Replaces one day's status and keeps the others. For value 1, day 2, status 2: the clear mask
     * is 0xffffff ^ 0x38, which leaves 1; the addition is 2 << 3 = 16; the new value is 17, which
     * is stored and flushed. The mask drops bits above 23, and status is cut to its low three
     * bits.
     */
    public void setDailyStatus(int day, int status) {
        // clear the day's three bits, keeping the value within 24 bits
        int cleared = (continous_daily_login) & (0xffffff ^ 7 << (day - 1) * 3);
        int addition = status & 7;//first three bits
        addition = (addition << (day - 1) * 3);
        continous_daily_login = cleared | addition;

        putInteger(CONTINUOUS_DAY_LOGIN, continous_daily_login);
        flush();
    }

    /**
     * Restarts the streak in one flush: day 1 gets status 1 with days 2-7 cleared, the daily bonus
     * day becomes 1, and the last play time is set to now.
     */
    public void resetContinousDayCount() {
        continous_daily_login = 1;
        putInteger(CONTINUOUS_DAY_LOGIN, 1);
        putInteger(DAILY_BONUS, 1);
        putLong(LAST_PLAY_DAY, System.currentTimeMillis());
        this.flush();
    }

    public void setDailyBonus(int day) {
        putInteger(DAILY_BONUS, day);
        flush();
    }

    /**
     * Reads storage on each call rather than a cached field; returns 0 when unset.
     */
    public int getDailyBonus() {
        return getInteger(DAILY_BONUS, 0);
    }

    public void setSpinCount(int count) {
        spincount = count;
        putInteger(SPIN_COUNT, count);
        flush();
    }

    public int getSpinCount() {
        return spincount;
    }

    public void setLastFreeSpin(long day) {
        putLong(LAST_FREE_SPIN, day);
        flush();
    }

    /**
     * An unset key reads as the current time, as it does in getLastLife, getLastLogin and
     * getLastLogout.
     */
    public long getLastFreeSpin() {
        return getLong(LAST_FREE_SPIN, System.currentTimeMillis());
    }

    public void setLastTimeOpenGame(long day) {
        putLong(LAST_PLAY_DAY, day);
        flush();
    }

    /**
     * -1 means no open time has been saved.
     */
    public long getLastTimeOpenGame() {
        return getLong(LAST_PLAY_DAY, -1);
    }

    /**
     * Scores live in their own store under "score_" plus the mode; on Android the decimal text is
     * encrypted with AESEncrypt before it is stored.
     */
    public void setScore(int mode, int score) {
        Preferences prefs = Gdx.app.getPreferences(PREFS_SCORE);
        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            prefs.putString("score_" + mode, AESEncrypt.getEncryptedBase64String(String.valueOf(score)));
        } else {
            prefs.putString("score_" + mode, String.valueOf(score));
        }

        prefs.flush();

    }

    /**
     * Decrypts through the two-argument getString on Android and returns 0 when nothing is stored;
     * Integer.valueOf throws NumberFormatException if the text is not an integer.
     */
    public int getScore(int mode) {
        Preferences prefs = Gdx.app.getPreferences(PREFS_SCORE);
        String ret = getString(prefs, SCORE + mode);
        if(ret != null && ret.length() > 0) return Integer.valueOf(ret);

        return 0;
    }

    /**
     * Opens the main store again by name instead of returning the prefs field.
     */
    protected Preferences getPrefs() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    /**
     * Same platform check as getString(String), but for any store, so scores are read with the
     * same encryption setScore uses.
     */
    private String getString(Preferences prefs, String key) {
        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            return AESEncrypt.getDecryptBase64String(prefs.getString(key));
        } else {
            return prefs.getString(key);
        }
    }

    /**
     * Updates the cache and the encrypted main store; an index outside 0-25 throws
     * ArrayIndexOutOfBoundsException before anything is written.
     */
    public void setAchieve(int index, int value) {
        achievements[index] = value;
        putInteger(ACHIEVEMENT + index, value);
        flush();
    }

    public int getAchieve(int index) {
        return achievements[index];
    }

    public int getFirstGame() {
        return getInteger(FIRST_GAME, NEVER);
    }

    public void setFirstGame(int value) {
        putInteger(FIRST_GAME, value);
        flush();
    }

    public void setLoseLife(int value) {
        putInteger(ACHIEVE_LOSE_LIFE, value);
        flush();
    }

    public int getLoseLife() {
        return getInteger(ACHIEVE_LOSE_LIFE, 0);
    }

    public void setCurrentTutorials(int value) {
        putInteger(CURRENT_TUTORIALS, value);
        flush();
    }

    public int getCurrentTutorials() {
        return getInteger(CURRENT_TUTORIALS, 1);
    }

    public void setProp(int index, int value) {
        putInteger(PROP + index, value);
        flush();
    }

    /**
     * Returns -1 when no value is stored for this index.
     */
    public int getProp(int index) {
        return getInteger(PROP + index, -1);
    }

    public void setNewbieGift(int index, int value) {
        putInteger(NEWBIE_GIFT + index, value);
        flush();
    }

    public int getNewbieGift(int index) {
        return getInteger(NEWBIE_GIFT + index, 0);
    }

    public int getBuyProp() {
        return getInteger(BUY_PROP, 0);

    }

    public void setBuyProp(int count) {
        this.putInteger(BUY_PROP, count);
        this.flush();
    }

    public int getBlocks() {
        return getInteger(WIPE_BLOCKS, 0);
    }

    public void setBlocks(int blocks) {
        this.putInteger(WIPE_BLOCKS, blocks);
        this.flush();
    }

    public int getStardusts() {
        return getInteger(WIPE_STARDUST, 0);
    }

    public void setStardust(int dust) {
        this.putInteger(WIPE_STARDUST, dust);
        this.flush();
    }

    public long getLastLife() {
        return this.getLong(LAST_GET_LIFE, System.currentTimeMillis());
    }

    public void setLastLife(long time) {
        this.putLong(LAST_GET_LIFE, time);
        this.flush();
    }

    public long getLastLogin() {
        return this.getLong(LAST_LOGIN, System.currentTimeMillis());
    }

    public void setLastLogin(long time) {
        this.putLong(LAST_LOGIN, time);
        this.flush();
    }

    public long getLastLogout() {
        return this.getLong(LAST_LOGOUT, System.currentTimeMillis());
    }

    public void setLastLogout(long time) {
        this.putLong(LAST_LOGOUT, time);
        this.flush();
    }

    public int getLottery() {
        return getInteger(LOTTERY_COUNT, 0);
    }

    public void setLottery(int counts) {
        this.putInteger(LOTTERY_COUNT, counts);
        flush();
    }

    public void setLifes(int lif) {
        lifes = lif;
        this.putInteger(LIFE, lifes);
        this.flush();
    }

    public int getLifes() {
        return lifes;
    }

    public void setCoins(int coin) {
        coins = coin;
        this.putInteger(COIN, coins);
        this.flush();
    }

    public int getCoins() {
        return coins;
    }

    /**
     * Clears only the main store, not the settings or scores stores, and leaves the cached fields
     * unchanged.
     */
    @Override
    public void clear() {
        prefs.clear();
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public void flush() {

        prefs.flush();

    }

    @Override
    public Map<String, ?> get() {
        return prefs.get();
    }

    /**
     * Every typed getter reads through getString, so on Android values are decrypted first, and
     * null or empty text gives the default. Boolean.valueOf treats any text other than "true"
     * (ignoring case) as false, while the numeric parsers throw NumberFormatException on bad text.
     */
    @Override
    public boolean getBoolean(String key) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Boolean.valueOf(string) : false;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Boolean.valueOf(string) : defValue;
    }

    @Override
    public float getFloat(String key) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Float.valueOf(string) : 0;
    }

    @Override
    public float getFloat(String key, float defValue) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Float.valueOf(string) : defValue;
    }

    @Override
    public int getInteger(String key) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Integer.valueOf(string) : 0;
    }

    @Override
    public int getInteger(String key, int defValue) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Integer.valueOf(string) : defValue;
    }

    @Override
    public long getLong(String key) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Long.valueOf(string) : 0;
    }

    @Override
    public long getLong(String key, long defValue) {
        String string = getString(key);
        return string != null && string.length() > 0 ? Long.valueOf(string) : defValue;
    }

    /**
     * Values are returned raw on other platforms and decrypted with AESEncrypt only when the
     * application type is Android; keys are never encrypted.
     */
    @Override
    public String getString(String key) {
        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            return AESEncrypt.getDecryptBase64String(prefs.getString(key));
        } else {
            return prefs.getString(key);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        String string = getString(key);
        return string != null && string.length() > 0 ? string : defValue;
    }

    @Override
    public Preferences put(Map<String, ?> vals) {
        for(String key : vals.keySet()) {
            Object obj = vals.get(key);
            if(obj instanceof Integer) {
                putInteger(key, (Integer) vals.get(key));
            } else if(obj instanceof Long) {
                putLong(key, (Long) vals.get(key));
            } else if(obj instanceof Float) {
                putFloat(key, (Float) vals.get(key));
            } else if(obj instanceof Boolean) {
                putBoolean(key, (Boolean) vals.get(key));
            } else if(obj instanceof String) {
                putString(key, (String) vals.get(key));
            }
        }
        return this;
    }

    /**
     * Each typed put stores the String.valueOf text through putString; for example,
     * putInteger(key, 6) stores "6", encrypted on Android.
     */
    @Override
    public Preferences putBoolean(String key, boolean val) {
        return putString(key, String.valueOf(val));
    }

    @Override
    public Preferences putFloat(String key, float val) {
        return putString(key, String.valueOf(val));
    }

    @Override
    public Preferences putInteger(String key, int val) {
        return putString(key, String.valueOf(val));
    }

    @Override
    public Preferences putLong(String key, long val) {
        return putString(key, String.valueOf(val));
    }

    @Override
    public Preferences putString(String key, String val) {
        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            prefs.putString(key, AESEncrypt.getEncryptedBase64String(val));
        } else {
            prefs.putString(key, val);
        }
        return this;
    }

    /**
     * Removes the key from the main store only; cached fields keep their values.
     */
    @Override
    public void remove(String key) {
        prefs.remove(key);
    }

    /**
     * Stored under the literal key "spin_again" in the main store.
     */
    public void setSpinAgain(boolean agian) {
        putBoolean("spin_again", agian);
        flush();
    }

    public boolean getSpinAgain() {
        return getBoolean("spin_again", false);
    }

    /**
     * Writes TIMEOFFER to the offer key, so getLastTimeOffer then returns the same value it gives
     * when the key is unset.
     */
    public void setTimeOffer() {
        putLong(LIMIT_TIME_OFFER, TIMEOFFER);
        flush();
    }

    public long getLastTimeOffer() {
        return getLong(LIMIT_TIME_OFFER, TIMEOFFER);
    }

    /**
     * Stamps the offer key with the current time in milliseconds.
     */
    public void setLastTimeOffer() {
        putLong(LIMIT_TIME_OFFER, System.currentTimeMillis());
        flush();
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
        putInteger(CURRENT_LEVEL, currentLevel);
        flush();
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public boolean isSoundEffectsEnabled() {
        return soundEffectEnabled;
    }

    public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
        this.soundEffectEnabled = soundEffectsEnabled;
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putBoolean(PREF_SOUND_ENABLED, soundEffectsEnabled);
        prefs.flush();
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }

    public void setMusicEnabled(boolean musicEnabled) {
        this.musicEnabled = musicEnabled;
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putBoolean(PREF_MUSIC_ENABLED, musicEnabled);
        prefs.flush();
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    /**
     * Updates the field and stages the value without flushing; it is written when flush() next
     * runs on the main store.
     */
    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
        putLong(TOTAL_GAME_TIME, totalPlayTime);
    }

    public void setFirstTimeOpenGame(long day) {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putLong(FIRST_TIME_OPEN, day);
        prefs.flush();
    }

    /**
     * Reads the settings store directly and returns 0 when unset.
     */
    public long getFirstTimeOpenGame() {
        return Gdx.app.getPreferences(PREFERENCE_SETTING).getLong(FIRST_TIME_OPEN, 00);
    }

    public int getLastLevelPlayed() {
        return lastLevelPlayed;
    }

    public void setLastLevelPlayed(int lastLevelPlayed) {
        this.lastLevelPlayed = lastLevelPlayed;
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putInteger(LEVEL_PLAYED, lastLevelPlayed);
        prefs.flush();
    }

    public int getLastLevelCompleted() {
        return lastLevelCompleted;
    }

    public void setLastLevelCompleted(int lastLevelCompleted) {
        this.lastLevelCompleted = lastLevelCompleted;
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putInteger(LEVEL_COMPLETE, lastLevelCompleted);
        prefs.flush();
    }

    public void setRated() {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putBoolean(RATED, true);
        prefs.flush();
    }

    public boolean isRated() {
        return Gdx.app.getPreferences(PREFERENCE_SETTING).getBoolean(RATED, false);
    }

    public boolean isFirstWithoutLife() {
        return Gdx.app.getPreferences(PREFERENCE_SETTING).getBoolean(NOTIFY_FIRSTTIME_WITHOUT_LIFE, true);
    }

    /**
     * Stored directly in the settings store, so it is not encrypted; getNtpTimeForDailyBonus
     * returns -1 until this runs.
     */
    public void setNtpTimeForDailyBonus(long date) {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCE_SETTING);
        prefs.putLong(kDailyPrefix, date);
        prefs.flush();
    }

    public long getNtpTimeForDailyBonus() {
        return Gdx.app.getPreferences(PREFERENCE_SETTING).getLong(kDailyPrefix, -1);
    }

    /**
     * Declared last, but as a compile-time constant it is usable by the offer methods above.
     */
    private static final String LIMIT_TIME_OFFER = "timeoffer";

}
