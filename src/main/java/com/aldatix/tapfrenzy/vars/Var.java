/*
 * Gathers the game's shared numeric ids and its static content tables in one class made only of
 * static members. Integer constants name screens, goal kinds, boosters, achievements and the FX_,
 * ANIMATION_ and PARTICLE_ ids, and the PROP_ and ACHIEVE_ values double as indexes into the props
 * and achieves arrays. A static initializer runs once, when Var is first initialized, and fills
 * the tutorials map, the achieves and props arrays and all 161 levels entries, then attaches Fill
 * arrays to some of those levels. A few plain static fields such as levelId and slot hold mutable
 * state shared by every caller. getBoosterNameById turns some PROP_ ids into fixed label strings
 * and gives an empty string for the rest.
 */
package com.aldatix.tapfrenzy.vars;

import com.aldatix.tapfrenzy.AchieveInfo;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.TutorialsInfo;
import com.aldatix.tapfrenzy.tutorial.BlockMaskItem;
import com.aldatix.tapfrenzy.tutorial.BlockTouchableItem;
import com.aldatix.tapfrenzy.tutorial.BrushItem;
import com.aldatix.tapfrenzy.tutorial.ChangeMaskItem;
import com.aldatix.tapfrenzy.tutorial.ChangePopOutItem;
import com.aldatix.tapfrenzy.tutorial.LastStepItem;
import com.aldatix.tapfrenzy.tutorial.LotteryCloseItem;
import com.aldatix.tapfrenzy.tutorial.LotteryMaskItem;
import com.aldatix.tapfrenzy.tutorial.LotteryPopOutItem;
import com.aldatix.tapfrenzy.tutorial.LotterySelectItem;
import com.aldatix.tapfrenzy.tutorial.MutateMaskItem;
import com.aldatix.tapfrenzy.tutorial.PropMaskItem;
import com.aldatix.tapfrenzy.tutorial.StepPopOutItem;
import com.aldatix.tapfrenzy.tutorial.TimePopOutItem;

import java.util.HashMap;

/**
 * Every member is static, so callers reach the constants, tables and state fields through the
 * class name, and all of them share a single copy.
 */
public class Var
{
	/**
	 * A compile-time constant: javac copies its value into each class that reads it, so a change
	 * only takes effect once those classes are rebuilt too. The same holds for every static final
	 * int declared here, since each is initialized from a literal.
	 */
	public final static boolean CHEAT = false;
	
	/**
	 * Sizes levels as LEVEL_NUMBER + 1 = 161 slots so that a level number can index its own row
	 * directly; the static block fills all of them, 0 through 160, so no slot in that range reads
	 * as null.
	 */
	public final static int LEVEL_NUMBER = 160;
	public final static int TUTORIALS_NUMBER = 44;

	/**
	 * Three distinct screen ids, 1 to 3. None of them is 0, so an int field still at Java's
	 * default of 0 matches no screen.
	 */
	public final static int MAIN_SCREEN = 1;
	public final static int LEVEL_SELECT_SCREEN = 2;
	public final static int GAME_SCREEN = 3;

	/**
	 * Main and secondary goal ids are two separate numberings: 3 is GOAL_SECONDARY_SCORE in one
	 * and GOAL_MAIN_COLLECT in the other, and 1 and 2 overlap the same way. A value must therefore
	 * only be compared with constants of its own group. Only the secondary group defines 0, as
	 * GOAL_SECONDARY_NONE.
	 */
	public final static int GOAL_SECONDARY_NONE = 0;
	public final static int GOAL_SECONDARY_SCORE = 3;
	public final static int GOAL_SECONDARY_TIME = 1;
	public final static int GOAL_SECONDARY_STEP = 2;
	public final static int GOAL_MAIN_SCORE = 1;
	public final static int GOAL_MAIN_COLLECT = 3;
	public final static int GOAL_MAIN_CLEAR = 2;
	public final static int GOAL_MAIN_COLOR = 4;

	public final static int STATIS_STARS = 1;
	public final static int STATIS_LOGIN = 2;

	/**
	 * Booster ids run from 1 to 19 with no gaps. Each one is the index of its PropInfo in props,
	 * and getBoosterNameById switches on the same values.
	 */
	public final static int PROP_METEOR = 1;
	public final static int PROP_HAMMER = 2;
	public final static int PROP_NEBULA = 3;
	public final static int PROP_BOMB = 4;
	public final static int PROP_MOVE = 5;
	public final static int PROP_CLAMP = 6;
	public final static int PROP_LIGHT_WAVE = 7;
	public final static int PROP_SECOND = 8;
	public final static int PROP_MAGIC_KEY = 9;
	public final static int PROP_BRUSH = 10;
	public final static int PROP_CROSS = 11;
	public final static int PROP_COLOR_FLIP = 12;
	public final static int PROP_COLOR_BOMB = 13;
	public final static int PROP_FROZEN_TIME = 14;
	public final static int PROP_EXTRA_LIFE = 15;
	public final static int PROP_MUTATION = 16;
	public final static int PROP_SPIN_VIP = 17;
	public final static int PROP_SCORE_BONUS = 18;
	public final static int PROP_EXTRA_MOVES = 19;
	/**
	 * One past the last booster id: props is sized PROP_NUMBER + 1 = 21, and since the ids stop at
	 * 19 the static block leaves slots 0 and 20 null.
	 */
	public final static int PROP_NUMBER = 20;
	
	/**
	 * Declared out of numeric order, yet together the ACHIEVE_ ids cover 1 through 24 exactly once
	 * each. Every id is also the slot its AchieveInfo occupies in achieves, so the order of
	 * declarations here has no effect.
	 */
	public final static int ACHIEVE_JUST_LOVE_IT=1;
	public final static int ACHIEVE_IMMERSIVE=2;
	public final static int ACHIEVE_BLOCKS_MASTER=9;
	public final static int ACHIEVE_ADDICTIVE=3;
	public final static int ACHIEVE_WELCOME_BACK=4;
	public final static int ACHIEVE_BOOSTERS_APPRENTICE=16;
	public final static int ACHIEVE_BOOSTER_IS_GOOD=17;
	public final static int ACHIEVE_FIRST_SPIN=18;
	public final static int ACHIEVE_NEVER_END=19;
	public final static int ACHIEVE_SPECIAL_OFFER=20;
	public final static int ACHIEVE_NOVICE_GAMER=5;
	public final static int ACHIEVE_EXPERT_GAMER=6;
	public final static int ACHIEVE_MASTER_GAMER=7;
	public final static int ACHIEVE_TOP_GAMER=8;
	public final static int ACHIEVE_BOOSTERS_MASTER=21;
	public final static int ACHIEVE_ALL_EQUIPPED=22;
	public final static int ACHIEVE_BOOSTERS_RUSH=23;
	public final static int ACHIEVE_CANNOT_STOP=24;
	public final static int ACHIEVE_PRECIOUS_LIFE=10;
	public final static int ACHIEVE_BLOCKS_TERMINATOR=11;
	public final static int ACHIEVE_ZODIAC_COLLECTOR=12;
	public final static int ACHIEVE_BROZEN_STARS=13;
	public final static int ACHIEVE_SILVER_STARS=14;
	public final static int ACHIEVE_GOLDEN_STARS=15;
	
	/**
	 * Sizes achieves as ACHIEVE_NUMBER + 1 = 26 slots; with ids stopping at 24, slots 0 and 25 are
	 * never assigned and read as null.
	 */
	public final static int ACHIEVE_NUMBER=25;

	/**
	 * Two runs of distinct ids, 1 to 7 and then 8 to 11, so every name in both runs maps to a
	 * different value.
	 */
	public final static int M_STARTMENU = 1;
	public final static int M_LEVEL_FIRE = 2;
	public final static int M_LEVEL_EARTH = 3;
	public final static int M_LEVEL_AIR = 4;
	public final static int M_LEVEL_WATER = 5;
	public final static int M_LEVEL_TIME = 6;
	public final static int M_100PERCENT = 7;

	public final static int M_FAILED_SHORT = 8;
	public final static int M_WIN = 9;
	public final static int M_FAILED_LONG = 10;
	public final static int M_UNLOCK = 11;

	public final static int BLOCKS = 7;
	public final static int LIFE = 6;
	public final static int STARDUSTS = 8;
	public final static int LOTTERY = 3;
	public final static int BUY_PROP = 4;
	/**
	 * BUY_PROP and TEST share the value 4, so a comparison against one also matches the other, and
	 * a switch cannot list both as case labels because Java rejects duplicate cases.
	 */
	public final static int TEST = 4;
	public final static int USE_PROP = 5;

	/**
	 * FX_ ids are distinct but neither contiguous nor declared in numeric order, and values such
	 * as 1, 4 and 29 never appear, so look an id up by its name rather than by its position in the
	 * list.
	 */
	public final static int FX_BOMB = 2;
	public final static int FX_CLAMP = 3;
	public final static int FX_NEBULA = 6;
	public final static int FX_METEOR = 5;
	public final static int FX_BOX = 7;
	public final static int FX_BUTTON = 8;
	public final static int FX_CLOUD = 9;
	public final static int FX_COINS = 10;
	public final static int FX_COLLECT_1 = 11;
	public final static int FX_COLLECT_2 = 12;
	public final static int FX_CROSSSTAR1 = 13;
	public final static int FX_CROSSSTAR2 = 14;
	public final static int FX_FORBIDDEN = 15;
	public final static int FX_HAMMER = 16;
	public final static int FX_ICEBLOCK = 17;
	public final static int FX_LAND = 18;
	public final static int FX_LIGHTWAVE = 19;
	public final static int FX_LIGHTINGBLOCK = 20;
	public final static int FX_LOCKEDAEROLITE = 21;
	public final static int FX_MAGICKEY = 22;
	public final static int FX_MENU_OBJECT1 = 23;
	public final static int FX_MENU_OBJECT2 = 24;
	public final static int FX_MENU_POPOUT = 25;
	public final static int FX_MENU_STAR = 26;
	public final static int FX_MORE = 27;
	public final static int FX_MOVE = 28;
	public final static int FX_PERCENT = 30;
	public final static int FX_POP = 31;
	public final static int FX_PURCASED = 32;
	public final static int FX_PURCHASED_SHOP = 41;
	public final static int FX_LEVEL_COMPLETE = 37;
	public final static int FX_SCORE = 33;
	public final static int FX_SPIN = 39;
	public final static int FX_SPINWIN = 40;
	public final static int FX_TIMER = 42;
	public final static int FX_TIMEUP = 43;
	public final static int FX_WALK = 34;
	public final static int FX_WATERDYE1 = 35;
	public final static int FX_WATERDYE2 = 36;
	public final static int FX_WOODBOX = 38;

	public final static int ANIMATION_BOMB = 24;

	public final static int ANIMATION_METEOR = 49;

	/**
	 * In every six-colour ANIMATION_ group the ids run consecutively in the order blue, yellow,
	 * green, red, purple, gray, whatever order the lines are written in. For example
	 * ANIMATION_BLOCK_BLUE 16 plus 3 gives 19, ANIMATION_BLOCK_RED, and the same offsets hold for
	 * the BOX, NEBULA, COLOR_BOMB, BLOCK_DOUBLE and both BRUSH groups.
	 */
	public final static int ANIMATION_BLOCK_YELLOW = 17;
	public final static int ANIMATION_BLOCK_BLUE = 16;
	public final static int ANIMATION_BLOCK_GREEN = 18;
	public final static int ANIMATION_BLOCK_RED = 19;
	public final static int ANIMATION_BLOCK_PURPLE = 20;
	public final static int ANIMATION_BLOCK_GRAY = 21;

	public final static int ANIMATION_CLAMP = 48;
	public final static int ANIMATION_HAMMER = 47;

	public final static int ANIMATION_BOX_YELLOW = 27;
	public final static int ANIMATION_BOX_BLUE = 26;
	public final static int ANIMATION_BOX_GREEN = 28;
	public final static int ANIMATION_BOX_RED = 29;
	public final static int ANIMATION_BOX_PURPLE = 30;
	public final static int ANIMATION_BOX_GRAY = 31;

	public final static int ANIMATION_NEBULA_YELLOW = 33;
	public final static int ANIMATION_NEBULA_BLUE = 32;
	public final static int ANIMATION_NEBULA_GREEN = 34;
	public final static int ANIMATION_NEBULA_RED = 35;
	public final static int ANIMATION_NEBULA_PURPLE = 36;
	public final static int ANIMATION_NEBULA_GRAY = 37;

	public final static int ANIMATION_LIGHT_WAVE_NORMAL = 39;
	public final static int ANIMATION_LIGHT_WAVE_USE = 40;

	public final static int ANIMATION_COLOR_BOMB_YELLOW = 42;
	public final static int ANIMATION_COLOR_BOMB_BLUE = 41;
	public final static int ANIMATION_COLOR_BOMB_GREEN = 43;
	public final static int ANIMATION_COLOR_BOMB_RED = 44;
	public final static int ANIMATION_COLOR_BOMB_PURPLE = 45;
	public final static int ANIMATION_COLOR_BOMB_GRAY = 46;

	public final static int ANIMATION_AEROLITE = 22;
	public final static int ANIMATION_KEY = 25;
	public final static int ANIMATION_CROSS_NORMAL = 38;
	public final static int ANIMATION_CROSS_USE = 72;
	public final static int ANIMATION_COIN = 71;
	public final static int ANIMATION_LIGHTING = 79;

	public final static int ANIMATION_BLOCK_DOUBLE_YELLOW = 66;
	public final static int ANIMATION_BLOCK_DOUBLE_BLUE = 65;
	public final static int ANIMATION_BLOCK_DOUBLE_GREEN = 67;
	public final static int ANIMATION_BLOCK_DOUBLE_RED = 68;
	public final static int ANIMATION_BLOCK_DOUBLE_PURPLE = 69;
	public final static int ANIMATION_BLOCK_DOUBLE_GRAY = 70;

	/**
	 * The NORMAL brush ids sit 22 above the matching USE ids for every colour: blue 73 against 51,
	 * gray 78 against 56.
	 */
	public final static int ANIMATION_BRUSH_BLUE_NORMAL = 73;
	public final static int ANIMATION_BRUSH_YELLOW_NORMAL = 74;
	public final static int ANIMATION_BRUSH_GREEN_NORMAL = 75;
	public final static int ANIMATION_BRUSH_RED_NORMAL = 76;
	public final static int ANIMATION_BRUSH_PURPLE_NORMAL = 77;
	public final static int ANIMATION_BRUSH_GRAY_NORMAL = 78;

	public final static int ANIMATION_BRUSH_YELLOW_USE = 52;
	public final static int ANIMATION_BRUSH_BLUE_USE = 51;
	public final static int ANIMATION_BRUSH_GREEN_USE = 53;
	public final static int ANIMATION_BRUSH_RED_USE = 54;
	public final static int ANIMATION_BRUSH_PURPLE_USE = 55;
	public final static int ANIMATION_BRUSH_GRAY_USE = 56;

	/**
	 * Each colour here is its ANIMATION_COLOR_BOMB_ counterpart plus 16, for example blue 41 + 16
	 * = 57 and gray 46 + 16 = 62.
	 */
	public final static int ANIMATION_COLOR_BOMB_BLUE_USE = 57;
	public final static int ANIMATION_COLOR_BOMB_YELLOW_USE =58;
	public final static int ANIMATION_COLOR_BOMB_GREEN_USE = 59;
	public final static int ANIMATION_COLOR_BOMB_RED_USE = 60;
	public final static int ANIMATION_COLOR_BOMB_PURPLE_USE = 61;
	public final static int ANIMATION_COLOR_BOMB_GRAY_USE = 62;

	/**
	 * PARTICLE_ ids cover 1 through 33 once each, apart from 3 and 9, which no constant here uses.
	 */
	public final static int PARTICLE_STARDUST = 1;
	public final static int PARTICLE_TEST = 2;
	public final static int PARTICLE_BOMB = 4;
	public final static int PARTICLE_LIGHT_WAVE = 5;
	public final static int PARTICLE_VICTORY = 6;

	public final static int PARTICLE_KEY = 7;
	public final static int PARTICLE_ICE = 8;
	/**
	 * Block particles follow the same blue, yellow, green, red, purple, gray order as the
	 * animation groups, from 10 to 15; blue 10 plus 3 gives PARTICLE_BLOCK_RED, 13.
	 */
	public final static int PARTICLE_BLOCK_YELLOW = 11;
	public final static int PARTICLE_BLOCK_BLUE = 10;
	public final static int PARTICLE_BLOCK_GREEN = 12;
	public final static int PARTICLE_BLOCK_RED = 13;
	public final static int PARTICLE_BLOCK_PURPLE = 14;
	public final static int PARTICLE_BLOCK_GRAY = 15;

	public final static int PARTICLE_BOX = 16;
	public final static int PARTICLE_CROSS = 17;
	public final static int PARTICLE_METEOR = 18;

	/**
	 * Twelve consecutive ids, 19 to 30, assigned in alphabetical order of the names, so the sign
	 * at zero-based alphabetical position n has id 19 + n; PARTICLE_LEO is 19 + 5 = 24.
	 */
	public final static int PARTICLE_AQUARIUS = 19;
	public final static int PARTICLE_ARIES = 20;
	public final static int PARTICLE_CANCER = 21;
	public final static int PARTICLE_CAPRICORN = 22;
	public final static int PARTICLE_GEMINI = 23;
	public final static int PARTICLE_LEO = 24;
	public final static int PARTICLE_LIBRA = 25;
	public final static int PARTICLE_PISCES = 26;
	public final static int PARTICLE_SAGITTARIUS = 27;
	public final static int PARTICLE_SCORPIO = 28;
	public final static int PARTICLE_TAURUS = 29;
	public final static int PARTICLE_VIRGO = 30;

	public final static int PARTICLE_SUCCESS1 = 31;
	public final static int PARTICLE_SUCCESS2 = 32;
	public final static int PARTICLE_StarDust_Fly = 33;

	/**
	 * Plain mutable statics shared by every caller. Apart from tutorialsId, which starts at 1,
	 * they keep Java's defaults, 0 for levelId and null for levelFile, until something assigns
	 * them, and nothing in Var writes to them after class load.
	 */
	public static int levelId;
	public static String levelFile;
	public static int tutorialsId = 1;

	/**
	 * Also start at 0 and are only changed from outside Var; there is no synchronization around
	 * them.
	 */
	public static int slot;
	public static int prop;
	public static int lottery;

	// 所有关卡信息
	public final static LevelInfo[] levels = new LevelInfo[LEVEL_NUMBER + 1];
	/**
	 * final fixes only the array reference; the static block fills the entries, using each PROP_
	 * id as the index of its PropInfo.
	 */
	public final static PropInfo[] props = new PropInfo[PROP_NUMBER + 1];

	/**
	 * Filled by the static block with the ACHIEVE_ id of each entry as its index, so
	 * achieves[ACHIEVE_TOP_GAMER] is slot 8.
	 */
	public final static AchieveInfo[] achieves = new AchieveInfo[ACHIEVE_NUMBER + 1];

	/**
	 * Keyed by the numbers given to put in the static block, which range from 1 to 86 with gaps,
	 * so a map stands in for an array. HashMap.get returns null for any key never put, such as 6,
	 * and callers must handle that.
	 */
	public final static HashMap<Integer, TutorialsInfo> tutorials = new HashMap<Integer, TutorialsInfo>();

	public static final int MAX_RESCUE_BUILDING_NUMBER = 15;
	public static final int MAX_CUT_SCENE_NUMBER = 16;
	public static final int SHOW_HEIGHT = 9;
	/**
	 * Twenty-four values in which each of 1 through 12 appears exactly twice: the first twelve are
	 * 1 to 12 in order and the last twelve repeat them shuffled. The brackets after the name are
	 * Java's C-style array syntax, the same as int[].
	 */
	public static final int kBuildingLevelSequnce[] =
	{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
			11, 12, 11, 10, 4, 8, 1, 2, 9, 5,
			3, 12, 6, 7 };

	/**
	 * Runs once, when Var is first initialized, and after the static field initializers above it,
	 * because Java runs static initializers in source order; levels, props, achieves and tutorials
	 * therefore already exist when it fills them. An exception from any constructor here would
	 * fail class initialization with ExceptionInInitializerError.
	 */
	static
	{
		// One local reused for every tutorial: each inner block builds a new TutorialsInfo and
		// puts it in the map before the next block reassigns unit, so no two keys share an object.
		TutorialsInfo unit = null;
		{
			// This BlockMaskItem receives an eight-value array; the other BlockMaskItem steps
			// receive four values per array, and MutateMaskItem for key 55 is the only other step
			// given eight.
			unit = new TutorialsInfo(
					new BlockMaskItem(37, 711, "Tap one block to eliminate its neighbor blocks of the same color.",
					new int[]
					{ 2, 3, 3, 1, 3, 2, 1, 3 }),
					new LastStepItem(37, 711, "Good! Clear other blocks to complete the level!"));
			// Key 1 opens the numbering. The keys that follow skip many values, such as 6, 7 and
			// 9, and those keys have no tutorial in the map.
			tutorials.put(1, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(60, 92, "Eliminate large groups of blocks gives you a higher score.",
					new int[]
					{ 2, 4, 4, 3 }),
					new LastStepItem(85, 875, "Good! Go on doing it to get even higher score!"));
			tutorials.put(2, unit);
		}

		{
			// PropMaskItem is used only for keys 3, 8 and 12, with last arguments 0, 1 and 2 for
			// Hammer, Candy Star and Meteor. These follow their own 0, 1, 2 numbering rather than
			// PROP_ ids, since PROP_HAMMER is 2.
			unit = new TutorialsInfo(
					new PropMaskItem(85, 875, "Hammer booster is available! Tap the booster icon to active it.", 0),
					new BlockMaskItem(44, 914,
					"Good! Now tap one block you want to remove, the hammer can do it for you.",
					new int[]
					{ 2, 3, 1, 1 }),
					new LastStepItem(47, 154, "You did it! Go on playing to complete the level."));
			tutorials.put(3, unit);
		}

		{
			// One of four BlockMaskItem steps, for keys 4, 20, 22 and 35, that take a second
			// four-value array after the first; here the two arrays differ only in their last
			// value, 9 against 8.
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 400, "Look at this beautiful diamond! Bring them down to the bottom to collect them.",
					new int[]
					{ 5, 0, 1, 9 }, new int[]
					{ 5, 0, 1, 8 }),
					new LastStepItem(100, 400,
					"A piece of diamond has been collected! Go on collecting other diamonds to complete the level!"));
			tutorials.put(4, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 550,
					"Do you see special blocks with X2 signs? Eliminate them to double your score.", new int[]
					{ 0, 0, 1, 3 }),
					new LastStepItem(61, 700,
					"Good job! The X2 Block is a big asset for you. Use it wisely to booster your score."));
			tutorials.put(5, unit);
		}

		{
			unit = new TutorialsInfo(
					new PropMaskItem(61, 125, "Candy Star booster is available! Tap the booster icon to activate it.", 1),
					new BlockMaskItem(61, 100, "Good! Now tap one block to see what will happen.", new int[]
					{ 3, 6, 1, 1 }),
					new LastStepItem(61, 100, "Amazing! Blocks of the same color were eliminated! Nice work!"));
			tutorials.put(8, unit);
		}

		{
			unit = new TutorialsInfo(
					new PropMaskItem(61, 400, "Meteor booster is available! Tap the booster icon to activate it.", 2),
					new BlockMaskItem(61, 400, "Good! Now tap one block in the game board.", new int[]
					{ 4, 0, 1, 9 }),
					new LastStepItem(61, 100, "Wow! A column of blocks were eliminated. How beautiful it is! You made it!"));
			tutorials.put(12, unit);
		}

		{
			// LotteryMaskItem's last argument equals the PROP_ id of the booster its message
			// names: 5 is PROP_MOVE here, 4 is PROP_BOMB for key 16, and so on up to 13,
			// PROP_COLOR_BOMB, for key 86. This sequence has four steps and, like keys 19 and 55,
			// no closing LastStepItem.
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "+5 Moves booster is available! Tap the booster icon to activate it.", 5),
					new StepPopOutItem(61, 10, "Tap \"Use\" to use the booster."),
					new ChangeMaskItem(61, 400, "Good! You can also tap \"change\" button to change a spin booster"),
					new ChangePopOutItem(61, 550, "By now, other boosters are locked, so keep playing to unlock them!"));
			tutorials.put(13, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 400, "Do you see the special box with zodiacal signs on it? Eliminate it to explore its inner things",
							new int[]
							{ 3, 7, 1, 2 }),
					new LastStepItem(61, 400,
					"Nice going! The Zodiacal Box contains a piece of diamond! Go on playing to collect it!"));

			tutorials.put(14, unit);
		}

		{
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "Bomb booster is available! Tap the booster icon to activate it.", 4),
					new BlockMaskItem(61, 400, "Good! Now tap one block to place the Bomb.", new int[]
					{ 4, 7, 1, 1 }),
					new LastStepItem(61, 400, "Great! The bomb has blown up so many blocks. Keep going to pass this level."));
			tutorials.put(16, unit);
		}

		{
			// Made of four steps with no block mask at all; it opens with a ChangeMaskItem
			// instead, and its LotterySelectItem passes 0 as the second number.
			unit = new TutorialsInfo(
					new ChangeMaskItem(61, 400, "Daily spin is available! Tap the slot."),
					new LotteryPopOutItem(61, 200, "Every 12 hours you get a free spin chance! Try it now!"),
					new LotterySelectItem(61, 0, "Good! You get a free bomb! Tap to select it!"),
					new LotteryCloseItem(61, 550, "Now close the window to continue."));
			tutorials.put(19, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 200,
					"Do you see the ice box with a bomb in it? Break it by letting it down to a hard surface.",
					new int[]
					{ 2, 2, 2, 3 }, new int[]
					{ 2, 3, 2, 1 }),
					new LastStepItem(61, 100, "Good! Now you can use the bomb!"));
			tutorials.put(20, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 250,
					"Do you see blocks with lighting grid on them? Eliminate their neighbor blocks to break them.",
					new int[]
					{ 0, 5, 3, 2 }, new int[]
					{ 0, 5, 3, 1 }),
					new LastStepItem(61, 400, "Great job! The lighting grid is disappeared, how great it is!"));
			tutorials.put(22, unit);
		}

		{
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "Clamp booster is available! Tap the booster icon to activate it.", 6),
					new BlockMaskItem(61, 400, "Good! Now try to break the lighting grid use the clamp", new int[]
					{ 0, 5, 8, 1 }),
					new LastStepItem(61, 300, "Excellent! All lighting grids are disappeared. Go on playing to get a high score!"));
			tutorials.put(23, unit);
		}

		{
			// 7 is PROP_LIGHT_WAVE, whose PropInfo below carries the display name Golden Moon, the
			// name this message uses.
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "Golden Moon booster is available! Tap the booster icon to activate it", 7),
					new BlockMaskItem(61, 100, "Good! Now tap one block to place the Golden Moon.", new int[]
					{ 4, 5, 1, 1 }),
					new LastStepItem(61, 100, "The Golden Moon booster eliminated a line of blocks! That's amazing"));
			tutorials.put(28, unit);
		}

		{
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "+10 Seconds booster is available! Tap the booster icon to activate it", 8),
					new TimePopOutItem(61, 10, "Tap \"Use\" to use the booster."),
					new LastStepItem(61, 300, "Good! 10 more seconds were added for you. Keep calm and carry on"));
			tutorials.put(30, unit);
		}

		{
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "Magic Key booster is available! Tap the booster icon to activate it.", 9),
					new BlockMaskItem(61, 400, "Good! Now tap the locked block to make it disappear.", new int[]
					{ 0, 5, 9, 1 }),
					new LastStepItem(61, 400,
					"How nice! Don't forget using the Magic Key booster next time you facing locked blocks again."));
			tutorials.put(31, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 400, "Do you see the wooden box? Break it using the bomb.", new int[]
					{ 0, 6, 1, 3 }, new int[]
					{ 0, 6, 1, 1 }),
					new LastStepItem(61, 400, "Good! You can also break wooden boxes with meteor or golden moon."));
			tutorials.put(35, unit);
		}

		{
			// The BrushItem and the BlockMaskItem after it receive equal arrays {2, 2, 5, 1}, but
			// each is its own new array, so altering one leaves the other unchanged.
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "Water Dye booster is available! Tap the booster icon to activate it.", 10),
					new BrushItem(61, 700, "Good! Now tap one block as the start block, don't release your finger.", new int[]
					{ 2, 2, 5, 1 }),
					new BlockMaskItem(61, 700, "OK! Then drag from the start block. And release your finger when you are done.",
					new int[]
					{ 2, 2, 5, 1 }),
					new LastStepItem(61, 100,
					"Did you see it? The colors of blocks which you have touched have been changed. You made it happen!"));
			tutorials.put(41, unit);
		}

		{
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 400, "Cross Star booster is available! Tap the booster icon to activate it.", 11),
					new BlockMaskItem(61, 100, "Good! Now tap one block to place the Cross Star.", new int[]
					{ 4, 4, 1, 1 }),
					new LastStepItem(61, 100, "Incredible! The cross star is so powerful that I think only you can master it!"));
			tutorials.put(48, unit);
		}

		{
			// The only sequence with a single step.
			unit = new TutorialsInfo(
					new MutateMaskItem(61, 200,
					"Do you see blocks with changing colors? They are Mutative Blocks, be careful about them", new int[]
					{ 0, 4, 3, 3, 6, 4, 3, 3 }));
			tutorials.put(55, unit);
		}

		{
			unit = new TutorialsInfo(
					new BlockMaskItem(61, 300, "Do you see the blocks with coins on it? Eliminate them to get free coins!",
					new int[]
					{ 2, 5, 2, 1 }),
					new LastStepItem(61, 400, "Good! You collected 4 coins. Many a little makes a mickle!"));
			tutorials.put(69, unit);
		}

		{
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 200, "Color Flip booster is available! Tap the booster icon to activate it.", 12),
					new BlockTouchableItem(61, 50,
					"Good! Now tap any block, the booster will change blocks of same color as you tapped to a random color!"),
					new LastStepItem(61, 50, "Excellent! You mastered it!"));
			tutorials.put(78, unit);
		}

		{
			// 86 is the highest tutorial key in the map.
			unit = new TutorialsInfo(
					new LotteryMaskItem(61, 200, "Color Bomb booster is available! Tap the booster icon to activate it.", 13),
					new BlockMaskItem(61, 50, "Good! Now tap one block to place the Color bomb.", new int[]
					{ 4, 6, 1, 1 }),
					new LastStepItem(61, 50, "Great! Blocks around the bomb are painted to the same color as the block under the bomb!"));
			tutorials.put(86, unit);
		}

		// 成就
		achieves[Var.ACHIEVE_JUST_LOVE_IT] = new AchieveInfo(Var.ACHIEVE_JUST_LOVE_IT, "Just Love it", "Play the game for 5 minutes", "btn_pub_just-love-it",5);
		// Each AchieveInfo gets its own id again as the first argument, so the array index and the
		// stored id agree. Reusing an id by mistake would silently replace the earlier entry in
		// that slot rather than raise an error.
		achieves[Var.ACHIEVE_IMMERSIVE] = new AchieveInfo(Var.ACHIEVE_IMMERSIVE, "Immersive", "Play the game for 5 continous hours", "btn_pub_immersive-",10);
		achieves[Var.ACHIEVE_BLOCKS_MASTER] = new AchieveInfo(Var.ACHIEVE_BLOCKS_MASTER, "Blocks Master", "Clear 20 Blocks in a single move", "btn_pub_blocks-master",20);

		achieves[Var.ACHIEVE_ADDICTIVE] = new AchieveInfo(Var.ACHIEVE_ADDICTIVE, "Addictive", "Play the game continuously for 7 days", "btn_pub_addictive",50);
		achieves[Var.ACHIEVE_WELCOME_BACK] = new AchieveInfo(Var.ACHIEVE_WELCOME_BACK, "Welcome Back", "Not play the game for 7 days", "btn_pub_welcome-back",50);
		achieves[Var.ACHIEVE_BOOSTERS_APPRENTICE] = new AchieveInfo(Var.ACHIEVE_BOOSTERS_APPRENTICE, "Boosters Apprentice", "Use a booster", "btn_pub_boosters-apprentice",5);

		achieves[Var.ACHIEVE_BOOSTER_IS_GOOD] = new AchieveInfo(Var.ACHIEVE_BOOSTER_IS_GOOD, "Booster is Good", "Purchase a booster","btn_pub_booster-is-good",10);
		achieves[Var.ACHIEVE_FIRST_SPIN] = new AchieveInfo(Var.ACHIEVE_FIRST_SPIN, "First Spin", "Spin for the first time","btn_pub_first-spin",10);
		achieves[Var.ACHIEVE_NEVER_END] = new AchieveInfo(Var.ACHIEVE_NEVER_END, "Never End", "Go on playing when the moves/time is over", "btn_pub_never-end",10);
		achieves[Var.ACHIEVE_SPECIAL_OFFER] = new AchieveInfo(Var.ACHIEVE_SPECIAL_OFFER, "Special Offer", "Purchase a booster by a special price","btn_pub_special-offer",20);

		achieves[Var.ACHIEVE_NOVICE_GAMER] = new AchieveInfo(Var.ACHIEVE_NOVICE_GAMER, "Novice Gamer", "Level 30 Completed", "btn_pub_novice-gamer",100);
		achieves[Var.ACHIEVE_EXPERT_GAMER] = new AchieveInfo(Var.ACHIEVE_EXPERT_GAMER, "Expert Gamer", "Level 60 Completed", "btn_pub_expert-gamer",200);
		achieves[Var.ACHIEVE_MASTER_GAMER] = new AchieveInfo(Var.ACHIEVE_MASTER_GAMER, "Master Gamer", "Level 90 Completed", "btn_pub_master-gamer-",300);
		achieves[Var.ACHIEVE_TOP_GAMER] = new AchieveInfo(Var.ACHIEVE_TOP_GAMER, "Top Gamer", "Level 120 Completed", "btn_pub_top-gamer",400);

		achieves[Var.ACHIEVE_BOOSTERS_MASTER] = new AchieveInfo(Var.ACHIEVE_BOOSTERS_MASTER, "Boosters Master", "Purchase boosters for more than 10 times","btn_pub_boosters-master",20);
		achieves[Var.ACHIEVE_ALL_EQUIPPED] = new AchieveInfo(Var.ACHIEVE_ALL_EQUIPPED, "All Equipped", "All 5 Boosters equipped before a level","btn_pub_all-equipped-",100);
		achieves[Var.ACHIEVE_BOOSTERS_RUSH] = new AchieveInfo(Var.ACHIEVE_BOOSTERS_RUSH, "Boosters Rush", "Use 10 boosters in a level", "btn_pub_boosters-rush",200);
		achieves[Var.ACHIEVE_CANNOT_STOP] = new AchieveInfo(Var.ACHIEVE_CANNOT_STOP, "Can't Stop", "Use daily spin for 30 times","btn_pub_cannot-stop",200);

		achieves[Var.ACHIEVE_PRECIOUS_LIFE] = new AchieveInfo(Var.ACHIEVE_PRECIOUS_LIFE, "Precious Life", "Lost 100 lives", "btn_pub_-precious-life",100);
		achieves[Var.ACHIEVE_BLOCKS_TERMINATOR] = new AchieveInfo(Var.ACHIEVE_BLOCKS_TERMINATOR, "Blocks Terminator", "Clear 10000 Blocks","btn_pub_blocks-terminator",100);
		// The constant name and the display title differ here; lookups go by the id, so only the
		// strings passed in reach the AchieveInfo.
		achieves[Var.ACHIEVE_ZODIAC_COLLECTOR] = new AchieveInfo(Var.ACHIEVE_ZODIAC_COLLECTOR, "Diamond Collector", "Collect 1000 Diamonds","btn_pub_zodiac-collector",50);

		achieves[Var.ACHIEVE_BROZEN_STARS] = new AchieveInfo(Var.ACHIEVE_BROZEN_STARS, "Brozen Stars", "Get 120 Stars", "btn_pub_brozen-stars",200);
		achieves[Var.ACHIEVE_SILVER_STARS] = new AchieveInfo(Var.ACHIEVE_SILVER_STARS, "Silver Stars", "Get 240 Stars", "btn_pub_sliver-stars",300);
		achieves[Var.ACHIEVE_GOLDEN_STARS] = new AchieveInfo(Var.ACHIEVE_GOLDEN_STARS, "Golden Stars", "Get 360 Stars", "btn_pub_golden-stars",400);

		// 必购道具组
		props[PROP_HAMMER] = new PropInfo(0, "btn_pub_chuizi", 50, "Hammer", "Remove one basic block!", 0, 3, 120);
		// The first three boosters pass 0 as the first argument, where the later groups pass
		// PropInfo.LOTTERY or PropInfo.WITCH. Their place in props is set by the PROP_ index, not
		// by the order of these lines.
		props[PROP_METEOR] = new PropInfo(0, "btn_pub_star", 150, "Meteor", "Eliminate a column of blocks!", 0, 9, 270);
		props[PROP_NEBULA] = new PropInfo(0, "btn_pub_candy", 100, "Candy Star", "Eliminate blocks of the same color!", 0, 6, 210);

		// 随机道具组
		props[PROP_CLAMP] = new PropInfo(PropInfo.LOTTERY, "btn_pub_pliers", 150, "Clamp", "Break lighting grids on blocks!", 6, 9, 270);
		props[PROP_BOMB] = new PropInfo(PropInfo.LOTTERY, "btn_pub_boom", 100, "Bomb", "Blow up a group of blocks!", 9, 6, 210);
		props[PROP_LIGHT_WAVE] = new PropInfo(PropInfo.LOTTERY, "btn_pub_sunandemoon", 100, "Golden Moon", "Eliminate a row of blocks!", 9, 6, 210);
		props[PROP_MAGIC_KEY] = new PropInfo(PropInfo.LOTTERY, "btn_pub_key", 100, "Magic Key", "Make locked blocks disappear!", 9, 6, 210);
		props[PROP_CROSS] = new PropInfo(PropInfo.LOTTERY, "btn_pub_handsofthesword", 200, "Cross Star", "Eliminate a column and a row of blocks!",
				4, 11, 330);
		props[PROP_BRUSH] = new PropInfo(PropInfo.LOTTERY, "btn_pub_colcor", 200, "Water Dye", "Paint blocks to one color!", 4, 11, 330);
		// PROP_SECOND and PROP_MOVE are the only boosters given a tenth argument, 1; every other
		// PropInfo here is built with nine.
		props[PROP_SECOND] = new PropInfo(PropInfo.LOTTERY, "btn_pub_ addhourglass", 50, "+10 Seconds", "Add 10 extra seconds!", 9, 10, 315,
				1);
		props[PROP_MOVE] = new PropInfo(PropInfo.LOTTERY, "btn_pub_+5", 50, "+5 Moves", "Add 5 extra moves!", 9, 10, 315, 1);
		props[PROP_COLOR_FLIP] = new PropInfo(PropInfo.LOTTERY, "btn_pub_chance", 250, "Color Flip",
				"Change blocks of the same color to a random color!", 3, 14, 375);
		props[PROP_COLOR_BOMB] = new PropInfo(PropInfo.LOTTERY, "btn_pub_boomblue", 250, "Color Bomb", "Change blocks around the bomb to the same color!",
				3, 14, 375);

		// 魔法道具，要买的
		props[PROP_FROZEN_TIME] = new PropInfo(PropInfo.WITCH, "btn_pub_ hourglass", 1250, "Frozen Time", "The timer count down at 0.5x speed in time mode!", 0, 0, 0);
		props[PROP_EXTRA_LIFE] = new PropInfo(PropInfo.WITCH, "btn_pub_life+3", 850, "Extra Lives", "Increase 3 extra lives permanently!", 0, 0, 0);
		props[PROP_MUTATION] = new PropInfo(PropInfo.WITCH, "btn_pub_anti", 1300, "Anti-Mutation", "Mutation blocks mutate at 1/15 speed!", 0, 0, 0);
		props[PROP_SPIN_VIP] = new PropInfo(PropInfo.WITCH, "btn_pub_sian_vip", 1500, "Spin VIP", "Give you 4 extra free spin chances for every 12 hours!", 0,
				0, 0);
		props[PROP_SCORE_BONUS] = new PropInfo(PropInfo.WITCH, "btn_pub_bonus10%", 1000, "Score Bonus", "Give you 20% extra points for each move!", 0, 0,
				0);
		props[PROP_EXTRA_MOVES] = new PropInfo(PropInfo.WITCH, "btn_pub_move10%", 900, "Extra Moves", "Give you 10% extra moves for each level!", 0, 0, 0);

		// 给关卡赋值
		levels[0] = new LevelInfo(3, 1, 2, 4, 1, 4, 2, 3, 2120, 5300, 6360);
		// The eleventh value is the tenth times 1.2 in this row (4800 × 1.2 = 5760) and in rows
		// such as 12 (12800 × 1.2 = 15360), 128 (13400 × 1.2 = 16080) and 143 (15645 × 1.2 =
		// 18774).
		levels[1] = new LevelInfo(2, 0, 60, 0, 0, 4, 1, 2, 4000, 4800, 5760);
		// In this row the ninth value repeats the third, 6000, as it also does in rows 11, 18 and
		// 28.
		levels[2] = new LevelInfo(1, 0, 6000, 0, 0, 4, 1, 2, 6000, 7200, 8640);
		// Here the second value is 3 and the ninth repeats the fourth, 3000; rows 6, 9 and 14 have
		// the same shape, with 6000, 7000 and 9000.
		levels[3] = new LevelInfo(2, 3, 70, 3000, 0, 4, 1, 2, 3000, 3600, 4320);
		levels[4] = new LevelInfo(3, 3, 3, 5000, 0, 4, 1, 2, 5000, 6000, 7200);
		levels[5] = new LevelInfo(3, 3, 3, 7000, 0, 4, 2, 2, 7000, 8400, 10080);
		levels[6] = new LevelInfo(2, 3, 80, 6000, 0, 4, 1, 2, 6000, 7200, 8640);
		levels[7] = new LevelInfo(3, 3, 2, 6000, 0, 4, 2, 2, 6000, 7200, 8640);
		levels[8] = new LevelInfo(3, 3, 3, 8000, 0, 4, 1, 2, 8000, 9600, 11520);
		levels[9] = new LevelInfo(2, 3, 70, 7000, 0, 4, 1, 2, 7000, 8400, 10080);
		levels[10] = new LevelInfo(3, 3, 3, 7500, 0, 4, 3, 2, 7500, 9000, 10800);
		// The eighth value stays the same within each run of ten rows: 2 for rows 1 to 10, 3 for
		// 11 to 20, 4 for 21 to 30 and 5 for 31 to 40, then back to 2 for rows 41 to 50.
		levels[11] = new LevelInfo(1, 0, 7000, 0, 0, 4, 2, 3, 7000, 8400, 10080);
		levels[12] = new LevelInfo(3, 0, 4, 0, 0, 4, 2, 3, 5120, 12800, 15360);
		levels[13] = new LevelInfo(3, 2, 2, 21, 1, 4, 2, 3, 2120, 5300, 6360);
		levels[14] = new LevelInfo(3, 3, 4, 9000, 0, 4, 2, 3, 9000, 10800, 12960);
		levels[15] = new LevelInfo(2, 3, 90, 5000, 0, 4, 3, 3, 5000, 6000, 7200);
		levels[16] = new LevelInfo(1, 2, 6000, 45, 1, 4, 2, 3, 6000, 7200, 8640);
		levels[17] = new LevelInfo(3, 2, 4, 31, 0, 4, 3, 3, 7880, 12000, 14400);
		levels[18] = new LevelInfo(1, 0, 9000, 0, 0, 4, 2, 3, 9000, 10800, 12960);
		levels[19] = new LevelInfo(1, 2, 12000, 45, 1, 4, 2, 3, 12000, 14400, 17280);
		levels[20] = new LevelInfo(3, 3, 5, 18000, 0, 4, 3, 3, 18000, 21600, 25920);
		levels[21] = new LevelInfo(2, 3, 90, 13000, 0, 4, 2, 4, 13000, 15600, 18720);
		levels[22] = new LevelInfo(3, 2, 4, 43, 1, 4, 3, 4, 5200, 13000, 15600);
		levels[23] = new LevelInfo(1, 2, 15000, 28, 0, 4, 3, 4, 15000, 18000, 21600);
		levels[24] = new LevelInfo(3, 0, 5, 0, 0, 4, 2, 4, 7920, 12000, 14400);
		levels[25] = new LevelInfo(2, 3, 100, 15000, 0, 4, 3, 4, 15000, 18000, 21600);
		levels[26] = new LevelInfo(2, 3, 100, 17000, 0, 4, 3, 4, 17000, 20400, 24480);
		levels[27] = new LevelInfo(3, 2, 9, 43, 1, 4, 3, 4, 7560, 18900, 22680);
		levels[28] = new LevelInfo(1, 0, 11000, 0, 0, 4, 2, 4, 11000, 13200, 15840);
		levels[29] = new LevelInfo(2, 3, 100, 14100, 0, 4, 3, 4, 14100, 16920, 20304);
		levels[30] = new LevelInfo(3, 1, 3, 28, 0, 4, 3, 4, 11400, 28500, 34200);
		levels[31] = new LevelInfo(2, 3, 90, 14240, 0, 4, 2, 5, 14240, 17800, 21360);
		levels[32] = new LevelInfo(3, 1, 3, 29, 1, 4, 3, 5, 2920, 7300, 8760);
		levels[33] = new LevelInfo(1, 0, 25760, 0, 0, 4, 2, 5, 25760, 32200, 38640);
		levels[34] = new LevelInfo(3, 2, 5, 46, 0, 4, 3, 5, 5640, 14100, 16920);
		levels[35] = new LevelInfo(1, 0, 26400, 0, 0, 4, 2, 5, 26400, 33000, 39600);
		levels[36] = new LevelInfo(1, 1, 5520, 29, 1, 4, 3, 5, 5520, 6900, 8280);
		levels[37] = new LevelInfo(3, 2, 1, 44, 0, 4, 3, 5, 5000, 12500, 15000);
		levels[38] = new LevelInfo(1, 0, 17600, 0, 0, 4, 2, 5, 17600, 22000, 26400);
		levels[39] = new LevelInfo(2, 3, 100, 19040, 0, 4, 3, 5, 19040, 23800, 28560);
		levels[40] = new LevelInfo(3, 1, 1, 29, 1, 4, 3, 5, 2320, 5800, 6960);

		// From row 41 on, the sixth value is 5, except on rows 50, 60, 70 and every tenth row up
		// to 160, where it is 6; rows 1 to 40 all use 4.
		levels[41] = new LevelInfo(3, 2, 3, 68, 0, 5, 3, 2, 5280, 13200, 15840);
		levels[42] = new LevelInfo(2, 3, 90, 3360, 0, 5, 3, 2, 3360, 4200, 5040);
		levels[43] = new LevelInfo(3, 1, 3, 29, 1, 5, 2, 2, 8640, 21600, 25920);
		levels[44] = new LevelInfo(3, 2, 4, 61, 0, 5, 3, 2, 6400, 16000, 19200);
		levels[45] = new LevelInfo(2, 3, 90, 9760, 0, 5, 3, 2, 9760, 12200, 14640);
		levels[46] = new LevelInfo(3, 2, 6, 59, 0, 5, 3, 2, 7760, 19400, 23280);
		levels[47] = new LevelInfo(1, 1, 5440, 30, 1, 5, 2, 2, 5440, 6800, 8160);
		levels[48] = new LevelInfo(3, 2, 5, 53, 0, 5, 3, 2, 7840, 19600, 23520);
		levels[49] = new LevelInfo(3, 2, 5, 45, 0, 5, 3, 2, 7640, 19100, 22920);
		levels[50] = new LevelInfo(3, 1, 3, 70, 0, 6, 3, 2, 7320, 18300, 21960);
		levels[51] = new LevelInfo(3, 2, 2, 55, 0, 5, 3, 3, 3640, 9100, 10920);
		levels[52] = new LevelInfo(2, 3, 90, 7040, 0, 5, 3, 3, 7040, 8800, 10560);
		levels[53] = new LevelInfo(3, 2, 4, 46, 0, 5, 3, 3, 5640, 14100, 16920);
		levels[54] = new LevelInfo(3, 1, 1, 33, 1, 5, 2, 3, 3600, 9000, 10800);
		levels[55] = new LevelInfo(2, 1, 95, 40, 0, 5, 2, 3, 3760, 9400, 11280);
		levels[56] = new LevelInfo(3, 3, 4, 6080, 0, 5, 3, 3, 6080, 7600, 9120);
		levels[57] = new LevelInfo(1, 1, 4400, 30, 1, 5, 3, 3, 4400, 5500, 6600);
		levels[58] = new LevelInfo(3, 2, 5, 58, 0, 5, 3, 3, 5280, 13200, 15840);
		levels[59] = new LevelInfo(3, 1, 6, 60, 0, 5, 3, 3, 5960, 14900, 17880);
		levels[60] = new LevelInfo(3, 1, 3, 50, 0, 6, 3, 3, 3320, 8300, 9960);
		// Rows whose first value is 4 pass fifteen arguments instead of eleven, with four extra
		// values at the end, here 1, 30, 3, 30. In every such row the first and third of those
		// extras are two different numbers between 1 and 6.
		levels[61] = new LevelInfo(4, 0, 100, 0, 0, 5, 3, 4, 3960, 9900, 11880, 1, 30, 3, 30);
		levels[62] = new LevelInfo(1, 1, 10640, 30, 0, 5, 2, 4, 10640, 13300, 15960);
		levels[63] = new LevelInfo(3, 2, 4, 35, 1, 5, 2, 4, 3840, 9600, 11520);
		levels[64] = new LevelInfo(2, 1, 90, 45, 0, 5, 3, 4, 5800, 14500, 17400);
		levels[65] = new LevelInfo(3, 3, 5, 17040, 0, 5, 3, 4, 17040, 21300, 25560);
		levels[66] = new LevelInfo(1, 1, 10080, 25, 1, 5, 3, 4, 10080, 12600, 15120);
		levels[67] = new LevelInfo(4, 2, 100, 50, 0, 5, 3, 4, 2360, 5900, 7080, 3, 38, 6, 35);
		levels[68] = new LevelInfo(3, 2, 2, 18, 0, 5, 3, 4, 2440, 6100, 7320);
		levels[69] = new LevelInfo(3, 3, 2, 11760, 0, 5, 3, 4, 11760, 14700, 17640);
		levels[70] = new LevelInfo(3, 2, 2, 21, 0, 6, 3, 4, 3240, 8100, 9720);
		levels[71] = new LevelInfo(4, 1, 100, 56, 0, 5, 3, 5, 3920, 9800, 11760, 1, 35, 4, 45);
		levels[72] = new LevelInfo(1, 1, 5040, 25, 1, 5, 3, 5, 5040, 6300, 7560);
		levels[73] = new LevelInfo(3, 2, 8, 51, 0, 5, 3, 5, 9760, 24400, 29280);
		levels[74] = new LevelInfo(2, 1, 95, 45, 0, 5, 3, 5, 7400, 18500, 22200);
		levels[75] = new LevelInfo(3, 2, 5, 50, 0, 5, 3, 5, 9240, 23100, 27720);
		levels[76] = new LevelInfo(3, 3, 3, 9680, 0, 5, 3, 5, 9680, 12100, 14520);
		levels[77] = new LevelInfo(1, 1, 3680, 30, 1, 5, 2, 5, 3680, 4600, 5520);
		levels[78] = new LevelInfo(3, 2, 6, 48, 0, 5, 3, 5, 9200, 23000, 27600);
		levels[79] = new LevelInfo(3, 1, 3, 60, 0, 5, 3, 5, 5120, 12800, 15360);

		levels[80] = new LevelInfo(4, 2, 100, 34, 0, 6, 3, 5, 2000, 5000, 6000, 1, 23, 4, 16);
		levels[81] = new LevelInfo(3, 3, 6, 13680, 0, 5, 3, 2, 13680, 17100, 20520);
		levels[82] = new LevelInfo(2, 3, 100, 14640, 0, 5, 3, 2, 14640, 18300, 21960);
		levels[83] = new LevelInfo(4, 2, 100, 36, 1, 5, 3, 2, 3720, 9300, 11160, 3, 49, 5, 32);
		levels[84] = new LevelInfo(1, 1, 7760, 50, 0, 5, 3, 2, 7760, 9700, 11640);
		levels[85] = new LevelInfo(3, 3, 6, 14320, 0, 5, 3, 2, 14320, 17900, 21480);
		levels[86] = new LevelInfo(4, 3, 100, 10880, 0, 5, 3, 2, 10880, 13600, 16320, 3, 40, 4, 50);
		levels[87] = new LevelInfo(2, 2, 80, 32, 0, 5, 3, 2, 1160, 2900, 3480);
		levels[88] = new LevelInfo(3, 1, 5, 24, 1, 5, 3, 2, 3560, 8900, 10680);
		levels[89] = new LevelInfo(1, 2, 8000, 35, 0, 5, 3, 2, 8000, 10000, 12000);
		levels[90] = new LevelInfo(4, 1, 100, 41, 0, 6, 3, 2, 6320, 15800, 18960, 5, 40, 4, 55);
		levels[91] = new LevelInfo(4, 3, 100, 6240, 0, 5, 3, 3, 6240, 7800, 9360, 1, 35, 5, 45);
		levels[92] = new LevelInfo(1, 1, 5440, 25, 1, 5, 3, 3, 5440, 6800, 8160);
		levels[93] = new LevelInfo(4, 0, 100, 0, 0, 5, 3, 3, 3280, 8200, 9840, 5, 30, 4, 35);
		levels[94] = new LevelInfo(3, 0, 8, 0, 0, 5, 3, 3, 7640, 19100, 22920);
		levels[95] = new LevelInfo(2, 0, 100, 0, 0, 5, 3, 3, 2440, 6100, 7320);
		levels[96] = new LevelInfo(3, 2, 7, 36, 1, 5, 3, 3, 6000, 15000, 18000);
		levels[97] = new LevelInfo(4, 1, 100, 60, 0, 5, 3, 3, 3720, 9300, 11160, 4, 50, 2, 15);
		levels[98] = new LevelInfo(4, 2, 100, 35, 0, 5, 3, 3, 3840, 9600, 11520, 3, 30, 5, 30);
		levels[99] = new LevelInfo(3, 2, 5, 42, 0, 5, 3, 3, 4840, 12100, 14520);
		levels[100] = new LevelInfo(1, 2, 10560, 40, 0, 6, 3, 3, 10560, 13200, 15840);
		levels[101] = new LevelInfo(2, 3, 85, 9040, 0, 5, 3, 4, 9040, 11300, 13560);
		levels[102] = new LevelInfo(2, 2, 95, 41, 0, 5, 3, 4, 8160, 20400, 24480);
		levels[103] = new LevelInfo(1, 2, 8080, 36, 1, 5, 3, 4, 8080, 10100, 12120);
		levels[104] = new LevelInfo(2, 1, 95, 40, 0, 5, 3, 4, 1800, 4500, 5400);
		levels[105] = new LevelInfo(3, 1, 5, 60, 0, 5, 3, 4, 7200, 18000, 21600);
		levels[106] = new LevelInfo(4, 3, 100, 11040, 0, 5, 3, 4, 11040, 13800, 16560, 1, 35, 3, 45);
		levels[107] = new LevelInfo(2, 2, 95, 35, 0, 5, 3, 4, 3720, 9300, 11160);
		levels[108] = new LevelInfo(3, 1, 6, 80, 0, 5, 3, 4, 7280, 18200, 21840);
		levels[109] = new LevelInfo(1, 2, 24640, 45, 0, 5, 3, 4, 24640, 30800, 36960);
		levels[110] = new LevelInfo(3, 2, 5, 30, 1, 6, 3, 4, 5160, 12900, 15480);

		levels[111] = new LevelInfo(2, 1, 100, 40, 0, 5, 3, 5, 2800, 7000, 8400);
		levels[112] = new LevelInfo(3, 2, 4, 60, 0, 5, 3, 5, 6880, 17200, 20640);
		levels[113] = new LevelInfo(4, 1, 100, 30, 0, 5, 3, 5, 3720, 9300, 11160, 3, 30, 2, 15);
		levels[114] = new LevelInfo(2, 2, 95, 55, 0, 5, 3, 5, 3520, 8800, 10560);
		levels[115] = new LevelInfo(3, 1, 10, 50, 0, 5, 3, 5, 10920, 27300, 32760);
		levels[116] = new LevelInfo(1, 2, 14400, 45, 0, 5, 3, 5, 14400, 18000, 21600);
		levels[117] = new LevelInfo(1, 1, 6480, 25, 1, 5, 3, 5, 6480, 8100, 9720);
		levels[118] = new LevelInfo(3, 3, 4, 12560, 0, 5, 3, 5, 12560, 15700, 18840);
		levels[119] = new LevelInfo(3, 2, 3, 65, 0, 5, 3, 5, 9800, 24500, 29400);
		levels[120] = new LevelInfo(3, 1, 6, 70, 0, 6, 3, 5, 5920, 14800, 17760);

		levels[121] = new LevelInfo(2, 2, 95, 55, 0, 5, 3, 4, 2200, 5500, 6600);
		levels[122] = new LevelInfo(3, 1, 7, 45, 1, 5, 3, 4, 4600, 11500, 13800);
		levels[123] = new LevelInfo(3, 3, 4, 8000, 0, 5, 3, 4, 8000, 9600, 11520);
		levels[124] = new LevelInfo(4, 1, 100, 55, 0, 5, 3, 4, 2000, 5000, 6000, 1, 25, 2, 25);
		levels[125] = new LevelInfo(2, 3, 95, 3800, 0, 5, 3, 4, 3800, 4200, 5040);
		levels[126] = new LevelInfo(1, 2, 10000, 50, 0, 5, 3, 4, 10000, 12000, 14400);
		levels[127] = new LevelInfo(3, 2, 6, 45, 1, 5, 3, 4, 4040, 10100, 12120);
		levels[128] = new LevelInfo(4, 3, 100, 12000, 0, 5, 3, 4, 12000, 13400, 16080, 3, 50, 4, 50);
		levels[129] = new LevelInfo(1, 1, 8000, 35, 1, 5, 3, 4, 8000, 9500, 11400);
		levels[130] = new LevelInfo(4, 2, 100, 50, 0, 6, 3, 4, 6280, 15700, 18840, 5, 55, 6, 55);

		levels[131] = new LevelInfo(2, 1, 90, 45, 0, 5, 3, 3, 1840, 4600, 5520);
		levels[132] = new LevelInfo(3, 2, 5, 30, 1, 5, 3, 3, 4040, 10100, 12120);
		levels[133] = new LevelInfo(4, 1, 100, 50, 0, 5, 3, 3, 3120, 7800, 9360, 1, 39, 2, 33);
		levels[134] = new LevelInfo(2, 2, 95, 35, 0, 5, 3, 3, 1400, 3500, 4200);
		levels[135] = new LevelInfo(3, 1, 4, 70, 0, 5, 3, 3, 4120, 10300, 12360);
		levels[136] = new LevelInfo(2, 2, 65, 25, 0, 5, 3, 3, 800, 2000, 2400);
		levels[137] = new LevelInfo(1, 1, 7700, 45, 1, 5, 3, 3, 7700, 8500, 10200);
		levels[138] = new LevelInfo(3, 3, 4, 9900, 0, 5, 3, 3, 9900, 10395, 12474);
		levels[139] = new LevelInfo(3, 2, 4, 40, 0, 5, 3, 3, 4320, 10800, 12960);
		levels[140] = new LevelInfo(3, 1, 7, 55, 0, 6, 3, 3, 5120, 12800, 15360);

		levels[141] = new LevelInfo(2, 2, 87, 50, 0, 5, 3, 5, 1680, 4200, 5040);
		levels[142] = new LevelInfo(3, 1, 3, 30, 1, 5, 3, 5, 3360, 8400, 10080);
		levels[143] = new LevelInfo(3, 3, 4, 14900, 0, 5, 3, 5, 14900, 15645, 18774);
		levels[144] = new LevelInfo(4, 1, 100, 45, 0, 5, 3, 5, 1880, 4700, 5640, 3, 20, 4, 28);
		levels[145] = new LevelInfo(2, 3, 95, 6500, 0, 5, 3, 5, 6500, 6825, 8190);
		levels[146] = new LevelInfo(1, 2, 3500, 30, 0, 5, 3, 5, 3315, 3900, 4680);
		levels[147] = new LevelInfo(3, 2, 5, 40, 1, 5, 3, 5, 3240, 8100, 9720);
		levels[148] = new LevelInfo(4, 3, 100, 5000, 0, 5, 3, 5, 5000, 5250, 6300, 5, 26, 6, 26);
		levels[149] = new LevelInfo(1, 1, 7800, 35, 1, 5, 3, 5, 7800, 8500, 10200);
		levels[150] = new LevelInfo(4, 2, 100, 22, 0, 6, 3, 5, 1760, 4400, 5280, 1, 23, 2, 24);

		levels[151] = new LevelInfo(2, 2, 90, 30, 0, 5, 3, 5, 1200, 3000, 3600);
		levels[152] = new LevelInfo(3, 1, 3, 38, 1, 5, 3, 5, 2760, 6900, 8280);
		levels[153] = new LevelInfo(3, 3, 8, 14900, 0, 5, 3, 5, 14900, 15645, 18774);
		levels[154] = new LevelInfo(4, 1, 100, 55, 0, 5, 3, 5, 1600, 4000, 4800, 3, 23, 4, 32);
		levels[155] = new LevelInfo(2, 3, 92, 4800, 0, 5, 3, 5, 4800, 5040, 6048);
		levels[156] = new LevelInfo(1, 2, 4900, 45, 0, 5, 3, 5, 4420, 5200, 6240);
		levels[157] = new LevelInfo(3, 2, 3, 40, 1, 5, 3, 5, 3200, 8000, 9600);
		levels[158] = new LevelInfo(4, 3, 100, 10900, 0, 5, 3, 5, 10900, 11445, 13734, 5, 35, 6, 35);
		levels[159] = new LevelInfo(1, 1, 4000, 35, 1, 5, 3, 5, 3060, 3600, 4320);
		levels[160] = new LevelInfo(4, 2, 100, 42, 0, 6, 3, 5, 2680, 6700, 8040, 1, 40, 2, 38);

		// Fill is set only on rows whose fifth constructor value is 1, and every array given here
		// has an even number of entries. Each row receives its own new array, so rows with equal
		// contents do not share one object.
		levels[0].Fill = new int[]
		{ 13, 3, 300, 2 };
		// The same contents as row 0's array, but a separate object.
		levels[13].Fill = new int[]
		{ 13, 3, 300, 2 };
		levels[16].Fill = new int[]
		{ 300, 3 };
		levels[19].Fill = new int[]
		{ 13, 2, 300, 4 };
		levels[22].Fill = new int[]
		{ 13, 4, 300, 2, 500, 4 };
		levels[27].Fill = new int[]
		{ 13, 6, 26, 1, 406, 1, 500, 2 };
		levels[32].Fill = new int[]
		{ 13, 5, 300, 2, 406, 1, 406, 1, 500, 2 };
		levels[36].Fill = new int[]
		{ 13, 2, 300, 2, 406, 2, 506, 2 };
		levels[40].Fill = new int[]
		{ 13, 5, 406, 1, 500, 4, 506, 2 };
		levels[43].Fill = new int[]
		{ 13, 5, 300, 2, 406, 2, 27, 2, 38, 6 };
		levels[47].Fill = new int[]
		{ 300, 3, 506, 3 };
		levels[54].Fill = new int[]
		{ 13, 5, 406, 2, 506, 2, 25, 2 };
		levels[57].Fill = new int[]
		{ 300, 2, 26, 2, 506, 2, 30, 2 };
		levels[63].Fill = new int[]
		{ 13, 8, 406, 2, 30, 6 };
		levels[66].Fill = new int[]
		{ 13, 4, 26, 3, 300, 3, 30, 6 };
		levels[72].Fill = new int[]
		{ 26, 3, 406, 3, 506, 2, 52, 6, 30, 2, 350, 1 };
		levels[77].Fill = new int[]
		{ 13, 3, 300, 2, 506, 3, 30, 5, 350, 1 };
		levels[83].Fill = new int[]
		{ 45, 3, 26, 2, 32, 3, 30, 2, 350, 1 };
		levels[88].Fill = new int[]
		{ 13, 6, 26, 4, 52, 4, 30, 3, 350, 1 };
		levels[92].Fill = new int[]
		{ 13, 4, 300, 2, 406, 2, 500, 2, 506, 2, 52, 2, 30, 5, 350, 1 };
		levels[96].Fill = new int[]
		{ 13, 8, 26, 2, 500, 2, 506, 2, 52, 2, 30, 5, 350, 1 };
		levels[103].Fill = new int[]
		{ 300, 2, 26, 6, 506, 3, 52, 6, 30, 2, 350, 1 };
		// The longest Fill, with thirty-two entries.
		levels[110].Fill = new int[]
		{ 13, 6, 300, 1, 26, 1, 406, 1, 500, 1, 506, 1, 27, 1, 38, 3, 25, 1, 421, 1, 52, 1, 32, 1, 28, 1, 30, 1, 350, 1, 53, 1 };
		levels[117].Fill = new int[]
		{ 13, 3, 300, 2, 26, 2, 506, 3, 52, 3, 30, 2, 350, 1 };
		// Rows 122, 142 and 152 are given equal contents, each in its own array, so a change to
		// one row's Fill does not reach the others.
		levels[122].Fill = new int[]
		{ 13, 6, 26, 2, 406, 4, 506, 1, 52, 6, 30, 2, 350, 1 };
		levels[127].Fill = new int[]
		{ 13, 6, 300, 2, 406, 2, 500, 2, 27, 2, 38, 8, 52, 2, 30, 2, 350, 1 };
		levels[129].Fill = new int[]
		{ 13, 3, 500, 2, 506, 4, 30, 3, 350, 1 };
		levels[132].Fill = new int[]
		{ 13, 6, 300, 2, 406, 2, 500, 3, 52, 2, 30, 2, 350, 1 };
		levels[137].Fill = new int[]
		{ 13, 1, 300, 2, 26, 2, 406, 3, 500, 3, 506, 3, 52, 6, 30, 3, 350, 1 };
		levels[142].Fill = new int[]
		{ 13, 6, 26, 2, 406, 4, 506, 1, 52, 6, 30, 2, 350, 1 };
		levels[147].Fill = new int[]
		{ 13, 6, 406, 2, 500, 2, 506, 2, 38, 8, 421, 3, 52, 2, 30, 8, 350, 1 };
		levels[149].Fill = new int[]
		{ 300, 2, 500, 2, 506, 4, 38, 4, 421, 1, 30, 3, 350, 1 };
		levels[152].Fill = new int[]
		{ 13, 6, 26, 2, 406, 4, 506, 1, 52, 6, 30, 2, 350, 1 };
		levels[157].Fill = new int[]
		{ 13, 6, 406, 2, 500, 2, 506, 2, 38, 8, 421, 3, 52, 2, 30, 2, 350, 1 };
		levels[159].Fill = new int[]
		{ 13, 1, 300, 2, 406, 2, 500, 2, 506, 4, 38, 4, 421, 1, 52, 4, 30, 3, 350, 1 };
	}

	/**
	 * Returns a fixed label for eleven booster ids and the empty string for every other id,
	 * including PROP_MOVE, PROP_SECOND and ids 14 through 19, so the result is never null. The
	 * labels are separate from the PropInfo names set above: PROP_NEBULA gives Nebula here but
	 * Candy Star there, and PROP_LIGHT_WAVE gives LightWave rather than Golden Moon.
	 */
	public static final String getBoosterNameById(int id)
	{
		// Starting from an empty string lets any id without a case return a usable, non-null
		// value.
		String boosterName = "";
		switch (id)
		{
		case PROP_METEOR:
			boosterName = "Meteor";
			break;
		case PROP_HAMMER:
			boosterName = "Hammer";
			break;
		case PROP_NEBULA:
			boosterName = "Nebula";
			break;
		case PROP_BOMB:
			boosterName = "Bomb";
			break;
		case PROP_CLAMP:
			boosterName = "Clamp";
			break;
		case PROP_LIGHT_WAVE:
			boosterName = "LightWave";
			break;
		case PROP_MAGIC_KEY:
			boosterName = "MagicKey";
			break;
		case PROP_BRUSH:
			boosterName = "Bursh";
			break;
		case PROP_CROSS:
			boosterName = "Cross";
			break;
		case PROP_COLOR_FLIP:
			boosterName = "Color_Flip";
			break;
		case PROP_COLOR_BOMB:
			boosterName = "Color_Bomb";
			break;
		// Ids with no case end here and leave the empty string unchanged.
		default:
			break;
		}
		return boosterName;		
	}
}
