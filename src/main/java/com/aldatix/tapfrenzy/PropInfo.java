/*
 * Describes one item offered in the game: its type, resource string, price, display name,
 * description, prob, special-offer value and special price, plus a count. Instances are plain data
 * with public fields. The string constants are the exact names logToFlurry compares against to
 * decide whether an item's use is reported.
 */
package com.aldatix.tapfrenzy;

public class PropInfo {
    public static final int BASIC = 0;

    /**
     * Unlike BASIC, these type numbers are not final, so any code can reassign them at runtime.
     */
    public static int COINS = 9;

    public static int SPIN = 8;

    public static int LOTTERY = 1;

    public static int WITCH = 3;

    public static final String kPropertyMutation = "Anti-Mutation";

    public static final String kPropertyMove = "+5 Moves";

    public static final String kPropertyExtraMoves = "Extra Moves";

    public static final String kPropertyTime = "+10 Seconds";

    // SpinVip
    public static final String kPropertySpinVIP = "Spin VIP";

    public static final String kPropertyScoreBonus = "Score Bonus";
    
    public static final String kPropertyExtraLives = "Extra Lives";
    
    public static final String kPropertyFrozenTime = "Frozen Time";

    public static final String kPropertyHammer = "Hammer";

    public static final String kPropertyMeteor = "Meteor";

    public static final String kPropertyNebula = "Candy Star";

    public static final String kPropertyColorBomb = "Color Bomb";

    public static final String kPropertyColorFlip = "Color Flip";

    // Golden Moon
    public static final String kPropertyLightWave = "Golden Moon";

    //Bomb
    public static final String kPropertyBomb = "Bomb";

    //Magic Key
    public static final String kPropertyMagicKey = "Magic Key";

    //Clamp
    public static final String kPropertyClamp = "Clamp";

    //Water Dye
    public static final String kPropertyBrush = "Water Dye";

    //Cross Star
    public static final String kPropertyCross = "Cross Star";

    public int count;

    public int type;

    public int price;
    public String resource;
    public String name;
    public String desc;
    public int prob;
    public int special_offer;
    public int price_special;

    /**
     * The shorter form sets count to 3; the other constructor takes count explicitly.
     */
    public PropInfo(int type, String resource, int price, String name,
            String desc, int prob, int special_offer, int price_special) {
        this.type = type;
        this.price = price;
        this.resource = resource;
        this.name = name;
        this.desc = desc;
        this.prob = prob;
        this.special_offer = special_offer;
        this.price_special = price_special;
        count = 3;
    }

    public PropInfo(int type, String resource, int price, String name,
            String desc, int prob, int special_offer, int price_special,
            int count) {
        this.type = type;
        this.price = price;
        this.resource = resource;
        this.name = name;
        this.desc = desc;
        this.prob = prob;
        this.special_offer = special_offer;
        this.price_special = price_special;
        this.count = count;
    }

    /**
     * Compares name with equals against eleven of the constants, five in the first branch and six
     * in the second. Both branches make the same call with this item's name, the given location
     * and price. Any other name, such as kPropertyBomb or kPropertyColorBomb, logs nothing, and a
     * null name also logs nothing, because equals is called on the constants.
     */
    public void logToFlurry(String location) {
        if(kPropertyHammer.equals(name) || kPropertyMeteor.equals(name)
                || kPropertyNebula.equals(name) || kPropertyTime.equals(name)
                || kPropertyMove.equals(name)) {
            Flurry.logConsumeCoin(name, location, price);
        } else if(kPropertyExtraMoves.equals(name)
                || kPropertyExtraLives.equals(name)
                || kPropertyFrozenTime.equals(name)
                || kPropertyMutation.equals(name)
                || kPropertySpinVIP.equals(name)
                || kPropertyScoreBonus.equals(name)) {
            Flurry.logConsumeCoin(name, location, price);
        }
    }
}
