/*
 * Static rules that classify tile ids by numeric range. change maps an ice, zodiacal-box or
 * lighting id to another tile id. getBlockColor returns a colour index, and equalColor compares
 * two ColorReader tiles. beWipe, canSupport, isHard and isPermanent answer yes/no board rules
 * using the wood range 61–81, mud, locked aerolite, the transparent ids and ids above 2048.
 */
package com.aldatix.tapfrenzy.tile;

/**
 * 判断和转换瓦片的属性，比如是不是可以压着其他图块
 */
public class TileManager {


    /**
     * 99999 is returned, and a message printed, whenever no mapping matches.
     */
    public static int change(int id) {
        int other = 99999;

        if (id >= 400 && id < 500) {
            if (id == Tile.ID_ICE_BOMB) {
                other = Tile.ID_BOMB;
            } else if (id == Tile.ID_ICE_CROSS) {
                other = Tile.ID_CROSS;
            }
            else if (id == Tile.ID_ICE_LIGHTWAVE) {//ice light wave
                other = Tile.ID_LIGHT_WAVE;
            }else if(id >=Tile.ID_ICE_NEBULA_BLUE && id <= Tile.ID_ICE_NEBULA_GRAY){

                // The offset keeps the colour. For example, ice nebula 417 (green) gives 45 + 2 =
                // 47 (ID_NEBULA_GREEN).
                other = Tile.ID_NEBULA_BLUE + (id - Tile.ID_ICE_NEBULA_BLUE);
            }else if(id == Tile.ID_ICE_MAGICKEY){
                other = Tile.ID_MAGIC_KEY;
            }else if(id >= Tile.ID_ICE_BLOCK_BLUE && id <= Tile.ID_ICE_BLOCK_GRAY){//ice

                other = Tile.ID_BLOCK_BLUE + (id-Tile.ID_ICE_BLOCK_BLUE);

            }else{
                System.out.println("冰块的id不对"+id);
            }

        }else if(id >=Tile.ID_ZODIACAL_BOX1_BLUE && id <= 699){
            // Each run of six box ids maps to one stardust tile. For example, 615 gives 12 + 15 /
            // 6 = 14 (ID_STARDUST_CANCER). This branch is tested before the 500–599 range.
            other = Tile.ID_STARDUST_AQUARIUS+(id-Tile.ID_ZODIACAL_BOX1_BLUE)/6;
        } else if (id >= 500 && id < 600) {
            if (id >= Tile.ID_LIGHTING_BLOCK_BLUE && id <= Tile.ID_LIGHTING_BLOCK_GRAY) {
                // Examples: 503 maps to 4 (ID_BLOCK_RED), and 509 maps to 303
                // (ID_BLOCK_RED_DOUBLE).
                other = (id - Tile.ID_LIGHTING_BLOCK_BLUE) + Tile.ID_BLOCK_BLUE;
            } else if (id >= Tile.ID_LIGHTING_DOUBLE_BLUE && id <= Tile.ID_LIGHTING_DOUBLE_GRAY) {

                other = (id - Tile.ID_LIGHTING_DOUBLE_BLUE) + Tile.ID_BLOCK_BLUE_DOUBLE;
            } else {
                System.out.println("网格的id不对" + id);
            }

        } else {

            System.out.println("出问题了，非冰块的id:" + id + "->99999");

        }
        return other;
    }


    public static boolean equalColor(Tile a, Tile b) {

        // Tiles that do not implement ColorReader never match, even against each other. Colours
        // are compared as ints with ==.
        if (a instanceof ColorReader && b instanceof ColorReader) {
            if (((ColorReader) a).getcolor() == ((ColorReader) b).getcolor()) {

                return true;
            }
        }

        return false;
    }


    /**
     * 判断一个图块是不是腾出来当作空地
     */
    public static boolean beWipe(int id) {


        //木头之类，不能
        if (   id >= Tile.ID_WOOD_4V_3  && id <= Tile.ID_WOOD_1H) {
            // Returns false for the whole range 61–81, which includes ID_BLANK.
            return false;
        }
        if (  id == Tile.ID_MUD || id>2048 || id ==Tile.ID_TRANSPARENT_WOOD|| id == Tile.ID_MAGIC_KEY) {
            return false;
        }

        if(id == Tile.ID_TRANSPARENT  ){
            return false;
        }
        if (id >= Tile.ID_STARDUST_AQUARIUS && id <= Tile.ID_STARDUST_VIRGO) {
            return false;
        }
        if(id == Tile.ID_LIGHT_WAVE){
            return false;
        }
        if(id >= Tile.ID_NEBULA_BLUE && id <= Tile.ID_NEBULA_GRAY){
            return false;
        }
        if(id == Tile.ID_MAGIC_KEY){
            return false;
        }
        if(id >= Tile.ID_COLOR_BOMB_BLUE && id <= Tile.ID_COLOR_BOMB_GRAY){
            return false;
        }
        if(id >= Tile.ID_BRUSH_BLUE && id <= Tile.ID_BRUSH_GRAY){
            return false;
        }
        if(id == Tile.ID_BOMB || id == Tile.ID_LOCKED_AEROLITE || id == Tile.ID_CROSS){
            return false;
        }
        //可以
        return true;
    }


    /**
     * 取得瓦片的颜色，没有颜色时返回 -1
     */

    static public int getBlockColor(Tile tile) {
        // Returns a colour index from 1 (blue) to 6 (gray). Plain blocks 1–6 match no branch and
        // return -1. ID_MUTATE is returned unchanged as 30.
        int id = tile.id;

        if (Tile.ID_BLOCK_BLUE_DOUBLE <= id && id <= Tile.ID_BLOCK_GRAY_DOUBLE) {
            id -= Tile.ID_BLOCK_BLUE_DOUBLE;
            id++;
        } else if (Tile.ID_BLOCK_BLUE_GOLD <= id && id <= Tile.ID_BLOCK_GRAY_GOLD) {
            id -= Tile.ID_BLOCK_BLUE_GOLD;
            id++;
        } else if (Tile.ID_COLOR_BOMB_BLUE <= id && id <= Tile.ID_COLOR_BOMB_GRAY) {
            id -= Tile.ID_COLOR_BOMB_BLUE;
            id++;
        } else if (Tile.ID_NEBULA_BLUE <= id && id <= Tile.ID_NEBULA_GRAY) {
            id -= Tile.ID_NEBULA_BLUE;
            id++;
        } else if(Tile.ID_ZODIACAL_BOX1_BLUE <= id && id <= Tile.ID_ZODIACAL_BOX12_GRAY){
            id -= Tile.ID_ZODIACAL_BOX1_BLUE;
            // Example: 615 gives 15 % 6 + 1 = 4 (red).
            id = id%6 +1;

        } else if (id == Tile.ID_MUTATE) {
            //ok
        } else {
            id = -1;
        }
        return id;
    }


    static public boolean canSupport(int id) {

        //木头
        if (   id >= Tile.ID_WOOD_4V_3  && id <= Tile.ID_WOOD_1H) {
            // Returns false for wood 61–81, mud, fake wood, transparent wood, locked aerolite and
            // ids above 2048. Every other id returns true.
            return false;
        }

        if (id == Tile.ID_MUD||id>2048 ||  id == Tile.ID_WOOD_FAKE||id ==  Tile.ID_TRANSPARENT_WOOD) {
            return false;
        }
        // 陨石不能支撑
        if(  id == Tile.ID_LOCKED_AEROLITE){
            return false;
        }

        return true;
    }

    static public boolean isStarDust(Tile tile) {


        // True for the twelve stardust ids and for any BoxTile instance, whatever its id.
        if ((tile.id >= Tile.ID_STARDUST_AQUARIUS && tile.id <= Tile.ID_STARDUST_VIRGO)
                || tile instanceof BoxTile) {

            return true;
        }

        return false;
    }


    static public boolean isHard(int id) {

        //木头
        if (   id >= Tile.ID_WOOD_4V_3  && id <= Tile.ID_WOOD_1H) {
            return true;
        }

        // This test uses >= 2048, so id 2048 itself counts as hard.
        if (id == Tile.ID_MUD||id>=2048 ||  id == Tile.ID_WOOD_FAKE||id ==  Tile.ID_TRANSPARENT_WOOD) {
            return true;
        }

        if(id == Tile.ID_LOCKED_AEROLITE){
            return true;
        }


        return false;
    }

    public static boolean isPermanent(int id) {

        // The range 61–83 covers all wood plus ID_TRANSPARENT (82) and ID_TRANSPARENT_WOOD (83).
        if(   id >= Tile.ID_WOOD_4V_3  && id <= Tile.ID_TRANSPARENT_WOOD){
            return true;
        }

        if (id == Tile.ID_MUD||id>2048 ||  id == Tile.ID_TRANSPARENT||id ==  Tile.ID_LOCKED_AEROLITE) {
            return true;
        }

        return false;
    }

}
