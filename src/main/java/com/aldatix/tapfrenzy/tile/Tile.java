/*
 * Base type for every item on the board. Each tile keeps a grid cell (col, row) and a pixel
 * position (x, y) that starts at col*World.tileWidth and row*World.tileHeight. A bitmask in status
 * holds the sweep, shift, fall and dead states. act is called each frame to move falling and
 * shifting tiles back onto their cell and to finish sweeps, and it reports to World through
 * activeFlag, tileSweepEnd and tileActionEnd. draw chooses drawSweeping or drawNormal from the
 * same status bits. Subclasses change behaviour by overriding the empty hooks Wipe, click,
 * sweepEnd, shiftEnd, fallEnd, isSweepFinish and priority.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.aldatix.tapfrenzy.World;

/**
 * 瓦片的基类型<br>
 * <br>
 * 所有可以在桌面上出现的物品均由此扩展而来<br>
 * <br>
 * 提供了绘制和操作的基本框架
 *
 * @see Tile#act(World, float)
 * @see Tile#click(World)
 * @see Tile#Wipe(World)
 * @see Tile#draw(Batch)
 */
public class Tile {


    /**
     * Numeric type codes for each tile kind. TileManager tests these values by range and shifts
     * them by offsets, so each colour set must stay contiguous in the order blue, yellow, green,
     * red, purple, gray. For example, ID_NEBULA_BLUE + 3 is ID_NEBULA_RED.
     */
    public static final int ID_LIGHT_WAVE = 25;
    public static final int ID_MAGIC_KEY = 27;
    public static final int ID_BOMB=26;
    public static final int ID_CROSS = 28;
    public static final int ID_NEBULA_BLUE = 45;
    public static final int ID_NEBULA_YELLOW = 46;
    public static final int ID_NEBULA_GREEN = 47;
    public static final int ID_NEBULA_RED = 48;
    public static final int ID_NEBULA_PURPLE = 49;
    public static final int ID_NEBULA_GRAY = 50;
    public static final int ID_MUD = 51;
    public static final int ID_WOOD_FAKE = 52;
    public static final int ID_COLOR_BOMB_BLUE = 53;
    public static final int ID_COLOR_BOMB_YELLOW = 54;
    public static final int ID_COLOR_BOMB_GREEN = 55;
    public static final int ID_COLOR_BOMB_RED = 56;
    public static final int ID_COLOR_BOMB_PURPLE = 57;
    public static final int ID_COLOR_BOMB_GRAY = 58;

    /**
     * The wood ids fill the range 61 (ID_WOOD_4V_3) to 81 (ID_WOOD_1H). ID_BLANK (62) lies inside
     * that range, so TileManager treats it the same way as wood.
     */
    public static final int ID_WOOD_3H_0 = 63;
    public static final int ID_WOOD_3H_1 = 64;
    public static final int ID_WOOD_3H_2 = 65;
    public static final int ID_WOOD_4H_0 = 77;
    public static final int ID_WOOD_4H_1 = 78;
    public static final int ID_WOOD_4H_2 = 79;
    public static final int ID_WOOD_4H_3 = 80;
    public static final int ID_WOOD_2H_0 = 75;
    public static final int ID_WOOD_2H_1 = 76;
    public static final int ID_WOOD_1H = 81;
    public static final int ID_WOOD_4V_2 = 66;
    public static final int ID_WOOD_4V_1 = 69;
    public static final int ID_WOOD_4V_0 = 72;
    public static final int ID_WOOD_4V_3 = 61;
    public static final int ID_WOOD_3V_2 = 67;
    public static final int ID_WOOD_3V_1 = 70;
    public static final int ID_WOOD_3V_0 = 73;
    public static final int ID_WOOD_2V_1 = 71;
    public static final int ID_WOOD_2V_0 = 74;
    public static final int ID_WOOD_1V = 68;
    public static final int ID_ICE_BOMB = 406;
    public static final int ID_ICE_CROSS = 413;
    public static final int ID_BRUSH_YELLOW = 33;
    public static final int ID_BRUSH_BLUE = 32;
    public static final int ID_BRUSH_GREEN = 34;
    public static final int ID_BRUSH_RED = 35;
    public static final int ID_BRUSH_PURPLE = 36;
    public static final int ID_BRUSH_GRAY = 37;
    public static final int ID_BLANK=62;

    public static final int ID_BLOCK_BLUE = 1;
    public static final int ID_BLOCK_YELLOW = 2;
    public static final int ID_BLOCK_GREEN = 3;
    public static final int ID_BLOCK_RED = 4;
    public static final int ID_BLOCK_PURPLE = 5;
    public static final int ID_BLOCK_GRAY = 6;
    public static final int ID_BLOCK_BLUE_DOUBLE = 300;
    public static final int ID_BLOCK_YELLOW_DOUBLE = 301;
    public static final int ID_BLOCK_GREEN_DOUBLE = 302;
    public static final int ID_BLOCK_RED_DOUBLE = 303;
    public static final int ID_BLOCK_PURPLE_DOUBLE = 304;
    public static final int ID_BLOCK_GRAY_DOUBLE = 305;
    public static final int ID_BLOCK_BLUE_GOLD = 350;
    public static final int ID_BLOCK_YELLOW_GOLD = 351;
    public static final int ID_BLOCK_GREEN_GOLD = 352;
    public static final int ID_BLOCK_RED_GOLD = 353;
    public static final int ID_BLOCK_PURPLE_GOLD = 354;
    public static final int ID_BLOCK_GRAY_GOLD = 355;
    public static final int ID_ICE_BLOCK_BLUE = 400;
    public static final int ID_ICE_BLOCK_YELLOW = 401;
    public static final int ID_ICE_BLOCK_GREEN = 402;
    public static final int ID_ICE_BLOCK_RED = 403;
    public static final int ID_ICE_BLOCK_PURPLE = 404;
    public static final int ID_ICE_BLOCK_GRAY = 405;
    public static final int ID_ICE_BRUSH_BLUE = 407;
    public static final int ID_ICE_BRUSH_YELLOW = 408;
    public static final int ID_ICE_BRUSH_GREEN = 409;
    public static final int ID_ICE_BRUSH_RED = 410;
    public static final int ID_ICE_BRUSH_PURPLE = 411;
    public static final int ID_ICE_BRUSH_GRAY = 412;
    public static final int ID_ICE_LIGHTWAVE = 414;
    public static final int ID_ICE_NEBULA_BLUE = 415;
    public static final int ID_ICE_NEBULA_YELLOW = 416;
    public static final int ID_ICE_NEBULA_GREEN = 417;
    public static final int ID_ICE_NEBULA_RED = 418;
    public static final int ID_ICE_NEBULA_PURPLE = 419;
    public static final int ID_ICE_NEBULA_GRAY = 420;
    public static final int ID_ICE_MAGICKEY = 421;
    public static final int ID_LIGHTING_BLOCK_BLUE = 500;
    public static final int ID_LIGHTING_BLOCK_YELLOW = 501;
    public static final int ID_LIGHTING_BLOCK_GREEN = 502;
    public static final int ID_LIGHTING_BLOCK_RED = 503;
    public static final int ID_LIGHTING_BLOCK_PURPLE = 504;
    public static final int ID_LIGHTING_BLOCK_GRAY = 505;
    public static final int ID_LIGHTING_DOUBLE_BLUE = 506;
    public static final int ID_LIGHTING_DOUBLE_YELLOW = 507;
    public static final int ID_LIGHTING_DOUBLE_GREEN = 508;
    public static final int ID_LIGHTING_DOUBLE_RED = 509;
    public static final int ID_LIGHTING_DOUBLE_PURPLE = 510;
    public static final int ID_LIGHTING_DOUBLE_GRAY = 511;
    public static final int ID_LOCKED_AEROLITE = 38;
    public static final int ID_MUTATE = 30;
    public static final int ID_STARDUST_AQUARIUS = 12;
    public static final int ID_STARDUST_ARIES = 13;
    public static final int ID_STARDUST_CANCER = 14;
    public static final int ID_STARDUST_CAPRICORN = 15;
    public static final int ID_STARDUST_GEMINI = 16;
    public static final int ID_STARDUST_LEO = 17;
    public static final int ID_STARDUST_LIBRA = 18;
    public static final int ID_STARDUST_PISCES = 19;
    public static final int ID_STARDUST_SAGITTARIUS = 20;
    public static final int ID_STARDUST_SCORPIO = 21;
    public static final int ID_STARDUST_TAURUS = 22;
    public static final int ID_STARDUST_VIRGO = 23;
    public static final int ID_TRANSPARENT = 82;
    public static final int ID_TRANSPARENT_WOOD = 83;
    /**
     * Six ids per box number, one for each colour. (id - 600) / 6 gives the box index 0 to 11 and
     * (id - 600) % 6 gives the colour offset. For example, 615 gives index 2 (BOX3) and offset 3
     * (red).
     */
    public static final int ID_ZODIACAL_BOX1_BLUE = 600;
    public static final int ID_ZODIACAL_BOX1_YELLOW = 601;
    public static final int ID_ZODIACAL_BOX1_GREEN = 602;
    public static final int ID_ZODIACAL_BOX1_RED = 603;
    public static final int ID_ZODIACAL_BOX1_PURPLE = 604;
    public static final int ID_ZODIACAL_BOX1_GRAY = 605;
    public static final int ID_ZODIACAL_BOX2_BLUE = 606;
    public static final int ID_ZODIACAL_BOX2_YELLOW = 607;
    public static final int ID_ZODIACAL_BOX2_GREEN = 608;
    public static final int ID_ZODIACAL_BOX2_RED = 609;
    public static final int ID_ZODIACAL_BOX2_PURPLE = 610;
    public static final int ID_ZODIACAL_BOX2_GRAY = 611;
    public static final int ID_ZODIACAL_BOX3_BLUE = 612;
    public static final int ID_ZODIACAL_BOX3_YELLOW = 613;
    public static final int ID_ZODIACAL_BOX3_GREEN = 614;
    public static final int ID_ZODIACAL_BOX3_RED = 615;
    public static final int ID_ZODIACAL_BOX3_PURPLE = 616;
    public static final int ID_ZODIACAL_BOX3_GRAY = 617;
    public static final int ID_ZODIACAL_BOX4_BLUE = 618;
    public static final int ID_ZODIACAL_BOX4_YELLOW = 619;
    public static final int ID_ZODIACAL_BOX4_GREEN = 620;
    public static final int ID_ZODIACAL_BOX4_RED = 621;
    public static final int ID_ZODIACAL_BOX4_PURPLE = 622;
    public static final int ID_ZODIACAL_BOX4_GRAY = 623;
    public static final int ID_ZODIACAL_BOX5_BLUE = 624;
    public static final int ID_ZODIACAL_BOX5_YELLOW = 625;
    public static final int ID_ZODIACAL_BOX5_GREEN = 626;
    public static final int ID_ZODIACAL_BOX5_RED = 627;
    public static final int ID_ZODIACAL_BOX5_PURPLE = 628;
    public static final int ID_ZODIACAL_BOX5_GRAY = 629;
    public static final int ID_ZODIACAL_BOX6_BLUE = 630;
    public static final int ID_ZODIACAL_BOX6_YELLOW = 631;
    public static final int ID_ZODIACAL_BOX6_GREEN = 632;
    public static final int ID_ZODIACAL_BOX6_RED = 633;
    public static final int ID_ZODIACAL_BOX6_PURPLE = 634;
    public static final int ID_ZODIACAL_BOX6_GRAY = 635;
    public static final int ID_ZODIACAL_BOX7_BLUE = 636;
    public static final int ID_ZODIACAL_BOX7_YELLOW = 637;
    public static final int ID_ZODIACAL_BOX7_GREEN = 638;
    public static final int ID_ZODIACAL_BOX7_RED = 639;
    public static final int ID_ZODIACAL_BOX7_PURPLE = 640;
    public static final int ID_ZODIACAL_BOX7_GRAY = 641;
    public static final int ID_ZODIACAL_BOX8_BLUE = 642;
    public static final int ID_ZODIACAL_BOX8_YELLOW = 643;
    public static final int ID_ZODIACAL_BOX8_GREEN = 644;
    public static final int ID_ZODIACAL_BOX8_RED = 645;
    public static final int ID_ZODIACAL_BOX8_PURPLE = 646;
    public static final int ID_ZODIACAL_BOX8_GRAY = 647;
    public static final int ID_ZODIACAL_BOX9_BLUE = 648;
    public static final int ID_ZODIACAL_BOX9_YELLOW = 649;
    public static final int ID_ZODIACAL_BOX9_GREEN = 650;
    public static final int ID_ZODIACAL_BOX9_RED = 651;
    public static final int ID_ZODIACAL_BOX9_PURPLE = 652;
    public static final int ID_ZODIACAL_BOX9_GRAY = 653;
    public static final int ID_ZODIACAL_BOX10_BLUE = 654;
    public static final int ID_ZODIACAL_BOX10_YELLOW = 655;
    public static final int ID_ZODIACAL_BOX10_GREEN = 656;
    public static final int ID_ZODIACAL_BOX10_RED = 657;
    public static final int ID_ZODIACAL_BOX10_PURPLE = 658;
    public static final int ID_ZODIACAL_BOX10_GRAY = 659;
    public static final int ID_ZODIACAL_BOX11_BLUE = 660;
    public static final int ID_ZODIACAL_BOX11_YELLOW = 661;
    public static final int ID_ZODIACAL_BOX11_GREEN = 662;
    public static final int ID_ZODIACAL_BOX11_RED = 663;
    public static final int ID_ZODIACAL_BOX11_PURPLE = 664;
    public static final int ID_ZODIACAL_BOX11_GRAY = 665;
    public static final int ID_ZODIACAL_BOX12_BLUE = 666;
    public static final int ID_ZODIACAL_BOX12_YELLOW = 667;
    public static final int ID_ZODIACAL_BOX12_GREEN = 668;
    public static final int ID_ZODIACAL_BOX12_RED = 669;
    public static final int ID_ZODIACAL_BOX12_PURPLE = 670;
    public static final int ID_ZODIACAL_BOX12_GRAY = 671;


    /**
     * Leftward speed of the shift animation in pixels per second: 25 * 28 = 700.
     */
    final static private float SHIFT_SPEED = 25 * 28;

    public float v;

    /**
     * Bit flags combined with |= and cleared with &= ~mask. NORMAL (0) means no flag is set.
     */
    public int status;

    public static final int NORMAL = 0;
    /**
     * Each mask is a single bit, so several states can be active at once. For example, a finished
     * sweep leaves maskSWEEP | maskDEAD = 0x000C.
     */
    public static final int maskSWEEP = 0x0004;
    public static final int maskSHIFT = 0x0002;
    public static final int maskDEAD = 0x0008;
    public static final int maskFALL = 0x0001;

    public int tint;
    public int id;
    public int col;
    public int row;
    public int prevRow;
    public int prevCol;


    /**
     * Current pixel position used for drawing. Animations in act move it back toward the target
     * position of the cell.
     */
    public float x;
    public float y;
    /**
     * Set after the first landing of a fall has bounced, so the next landing stops the tile.
     */
    public boolean fallAgain;
    /**
     * Downward speed in pixels per second. A positive value lowers y, and a negative value moves
     * the tile up after a bounce.
     */
    private float velocity;


    /**
     * Leaves every field at its Java default: status 0 (NORMAL), id 0 and position 0. init sets
     * the same fields that the three-argument constructor sets.
     */
    public Tile() {

    }

    public Tile(int col, int row, int id) {
        status = NORMAL;
        this.id = id;
        this.col = col;
        this.row = row;
        // Pixel position comes from the grid cell. For example, col 2 gives x = 2 *
        // World.tileWidth.
        x = col * World.tileWidth;
        y = row * World.tileHeight;

    }


    /**
     * 被某些瓦片击中时调用
     * @param world
     */
    public void Wipe(World world){}

    /**
     * 优先级，默认为0<br>
     * 优先级表示瓦片的类型<br>
     * 不同类型的瓦片可能放在不同 .atlas 文件中
     */
    public int priority() {
        // WoodFakeTile returns 1 and passes that value to Resource.getTileAtlas to pick the atlas
        // that holds its texture.
        return 0;
    }

    /**
     * 瓦片描画<br>
     * 值得说明的是一些特殊状态的描画中可能需要加入一些混合模式
     *
     * @param g 传进来的时候已经 begin
     */
    public void draw(Batch g) {

        // Only the maskSWEEP bit decides which hook runs. Both base hooks draw nothing, so a
        // subclass must override at least one of them, or draw itself, to become visible.
        if (isSweeping()) {
            drawSweeping(g);
        } else {
            drawNormal(g);
        }

    }

    protected void drawSweeping(Batch g) {
    }

    protected void drawNormal(Batch g) {

    }

    public boolean isSweeping() {

        return (status & maskSWEEP) != 0;
    }

    /** @return true if the sweep of this tile has finished*/
    public boolean isSweepFinish() {
        // Returning true by default means a sweep ends on the first act call after maskSWEEP is
        // set.
        return true;
    }

    public void sweepEnd(World world) {

    }

    public boolean isShifting() {


        return (status & maskSHIFT) != 0;

    }

    public void shiftEnd(World world) {

    }

    public int id() {
        return id;
    }

    /**
     * 模型更新
     *
     * @param world
     * @param dt
     */
    public void act(World world, float dt) {

        // When the sweep has finished, the world is told first, then the sweepEnd hook runs, and
        // only then is maskDEAD added. maskSWEEP stays set next to it. While the sweep is still
        // running, activeFlag keeps the world busy.
        if (isSweeping()) {
            if (isSweepFinish()) {
                world.tileSweepEnd();
                sweepEnd(world);
                status |= Tile.maskDEAD;
            } else {
                world.activeFlag = true;
            }
        }

        // Falling is checked before shifting. A tile with both flags only falls, and it starts
        // shifting on a later frame once maskFALL is cleared.
        if ((status & Tile.maskFALL) != 0) {

            //坠落
            world.activeFlag = true;
            // Gravity is 4000 px/s². Velocity is updated before position. For example, with dt =
            // 0.016 from rest, velocity becomes 64 and y drops by 1.024.
            final float g = 4000;
            velocity += g * dt;
            y -= velocity * dt;

            // The tile has landed once y passes below the bottom of its cell. Clamping y stops it
            // from sinking into the cell below.
            if(y < row*World.tileHeight)
            {
                y = row*World.tileHeight;

                // 第一次落地时反弹一次
                if (!fallAgain) {
                    // The first landing reverses the speed and scales it by K. For example, 800
                    // becomes -200, so the tile rises briefly until gravity brings it down to a
                    // second, final landing.
                    final float K = 0.25f;
                    velocity = -K * velocity;
                    fallAgain = true;
                } else {
                    velocity = 0;
                    y = row * World.tileHeight;

                    // The order is: notify the world, run the fallEnd hook, then clear maskFALL.
                    // fallEnd can therefore still see the tile as falling.
                    world.tileActionEnd();
                    fallEnd(world);
                    status &= ~Tile.maskFALL;
                }
            }
        } else if (isShifting()) {
            world.activeFlag = true;
            // Shifting only moves left, so the tile must start to the right of its column. If x is
            // already left of its target, it snaps to the target on the first act call.
            x -= SHIFT_SPEED * dt;
            if (x < col * World.tileWidth) {
                // Clamps to the column position, then notifies the world, runs the shiftEnd hook
                // and clears maskSHIFT, in the same order as the end of a fall.
                x = col * World.tileWidth;
                world.tileActionEnd();
                shiftEnd(world);
                status &= ~Tile.maskSHIFT;
            }
        }
    }

    /**
     * 点击瓦片时调用
     *
     * @param world
     * @return 是否完成了操作
     */
    public boolean click(World world) {

        // Returns false by default: clicking a plain tile completes no action.
        return false;
    }

    /**
     * Resets a tile for a new cell in the same way as the three-argument constructor. Fields other
     * than these six, such as fallAgain, velocity and tint, keep their previous values.
     */
    public void init(int col, int row, int id) {
        status = NORMAL;
        this.id = id;
        this.col = col;
        this.row = row;
        x = col * World.tileWidth;
        y = row * World.tileHeight;
    }

    public void fallEnd(World world) {

    }
}
