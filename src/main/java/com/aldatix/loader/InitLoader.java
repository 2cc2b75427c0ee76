/*
 * Runs at start-up. Load requests shared assets through the Resource singleton: UI atlases, the
 * effect animations, the level and menu music, and all sound effects. AfterLoad then builds the
 * music, sound and common particle objects, sets the shared background, and shows the main menu
 * stage with start-menu music before calling the full-screen ad hook. Unload releases nothing
 * itself, but later loaders unload some of these atlases, such as ui/Pre.pack and
 * ui/building.atlas.
 */
package com.aldatix.loader;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * Load :
 * sound
 * music
 * partical
 * start in Main Menu
 */
public class InitLoader implements Loader {

	@Override
	public void AfterLoad() {
		// These set calls read assets that Load requested, so they belong in AfterLoad, which the
		// Loader contract runs once loading has completed.
		Resource.getInstance().setMusic();
		Resource.getInstance().setSound();
		Resource.getInstance().setParticleCommon(); 
		
		// bgLoading is read straight from Resource rather than from an atlas loaded here, so it
		// must already be non-null when this runs, or findRegion fails.
		SingleScreen.getInstance().background = Resource.getInstance().bgLoading.findRegion("bg_guanka");
		// FIXME , 更换背景，并播放相关音乐
		SingleScreen.getInstance().setStage(SingleScreen.getInstance().getMainStage());
		SingleScreen.getInstance().setMusic(Var.M_STARTMENU, true);
		GameGlobal.doodle.showFullScreenAds(false);
	}

	@Override
	public void Load() {
		// Every request below goes through this one Resource instance, which AfterLoad later reads
		// back through Resource.getInstance().
		Resource r = Resource.getInstance();
		
		// ui/building.atlas and ui/Luminance.pack are also loaded by Game2LevelSelectLoader, and
		// GameLevelUpLoader loads ui/building.atlas too; LevelSelect2GameLoader unloads both
		// before a level. Luminance is skipped when isGalaxY() is true.
		r.loadAtlas("ui/building.atlas");
		if(!GameGlobal.isGalaxY())
			r.loadAtlas("ui/Luminance.pack");
		
		// 作为特效加载
		r.loadFAnimation("animation/heart.xfl");

		// Block, double, colour-bomb, water-dye, nebula and zodiacal effects each come in
		// per-colour files, and several have a second variant with a 2 suffix. All are loaded once
		// here rather than per level, and none of the loaders here unloads them.
		r.loadFAnimation("animation/block_blue.xfl");
		r.loadFAnimation("animation/block_blue.xfl");
		r.loadFAnimation("animation/block_green.xfl");
		r.loadFAnimation("animation/block_orange.xfl");
		r.loadFAnimation("animation/block_purple.xfl");
		r.loadFAnimation("animation/block_red.xfl");
		r.loadFAnimation("animation/block_white.xfl");
		r.loadFAnimation("animation/block_yellow.xfl");
		r.loadFAnimation("animation/bomb.xfl");
		r.loadFAnimation("animation/clamp.xfl");
		r.loadFAnimation("animation/coins_block.xfl");
		r.loadFAnimation("animation/color_bomb_blue.xfl");
		r.loadFAnimation("animation/color_bomb_blue2.xfl");
		r.loadFAnimation("animation/color_bomb_green.xfl");
		r.loadFAnimation("animation/color_bomb_green2.xfl");
		r.loadFAnimation("animation/color_bomb_orange.xfl");
		r.loadFAnimation("animation/color_bomb_orange2.xfl");
		r.loadFAnimation("animation/color_bomb_purple.xfl");
		r.loadFAnimation("animation/color_bomb_purple2.xfl");
		r.loadFAnimation("animation/color_bomb_red.xfl");
		r.loadFAnimation("animation/color_bomb_red2.xfl");
		r.loadFAnimation("animation/color_bomb_yellow.xfl");
		r.loadFAnimation("animation/color_bomb_yellow2.xfl");
		r.loadFAnimation("animation/cross_star.xfl");
		r.loadFAnimation("animation/cross_star2.xfl");
		r.loadFAnimation("animation/double_blue.xfl");
		r.loadFAnimation("animation/double_green.xfl");
		r.loadFAnimation("animation/double_orange.xfl");
		r.loadFAnimation("animation/double_purple.xfl");
		r.loadFAnimation("animation/double_red.xfl");
		r.loadFAnimation("animation/double_yellow.xfl");
		r.loadFAnimation("animation/hummer.xfl");
		r.loadFAnimation("animation/ice.xfl");
		r.loadFAnimation("animation/key.xfl");
		r.loadFAnimation("animation/light_wave.xfl");
		r.loadFAnimation("animation/light_wave3.xfl");
		r.loadFAnimation("animation/lock.xfl");
		r.loadFAnimation("animation/meteor.xfl");
		r.loadFAnimation("animation/nebula_blue.xfl");
		r.loadFAnimation("animation/nebula_green.xfl");
		r.loadFAnimation("animation/nebula_orange.xfl");
		r.loadFAnimation("animation/nebula_purple.xfl");
		r.loadFAnimation("animation/nebula_red.xfl");
		r.loadFAnimation("animation/nebula_yellow.xfl");
		r.loadFAnimation("animation/water_dye_blue.xfl");
		r.loadFAnimation("animation/water_dye_blue2.xfl");
		r.loadFAnimation("animation/water_dye_green.xfl");
		r.loadFAnimation("animation/water_dye_green2.xfl");
		r.loadFAnimation("animation/water_dye_orange.xfl");
		r.loadFAnimation("animation/water_dye_orange2.xfl");
		r.loadFAnimation("animation/water_dye_purple.xfl");
		r.loadFAnimation("animation/water_dye_purple2.xfl");
		r.loadFAnimation("animation/water_dye_red.xfl");
		r.loadFAnimation("animation/water_dye_red2.xfl");
		r.loadFAnimation("animation/water_dye_yellow.xfl");
		r.loadFAnimation("animation/water_dye_yellow2.xfl");
		r.loadFAnimation("animation/zodiacal_blue.xfl");
		r.loadFAnimation("animation/zodiacal_green.xfl");
		r.loadFAnimation("animation/zodiacal_orange.xfl");
		r.loadFAnimation("animation/zodiacal_purple.xfl");
		r.loadFAnimation("animation/zodiacal_red.xfl");
		r.loadFAnimation("animation/zodiacal_yellow.xfl");
		r.loadFAnimation("animation/light.xfl");
		
		///////////////music////////////////
		r.loadMusic("sound/m_level_air.ogg");
		// The five level-theme tracks (air, earth, fire, time, water) come first, followed by
		// result and menu tracks. All of them go through loadMusic, kept apart from the loadSound
		// effects below.
		r.loadMusic("sound/m_level_earth.ogg");
		r.loadMusic("sound/m_level_fire.ogg");
		r.loadMusic("sound/m_level_time.ogg");
		r.loadMusic("sound/m_level_water.ogg");
		
		r.loadMusic("sound/m_100percent.ogg");
		r.loadMusic("sound/m_failed_long.ogg");
		r.loadMusic("sound/m_failed_short.ogg");
		r.loadMusic("sound/m_startmenu.ogg");
		r.loadMusic("sound/m_unlock.ogg");
		r.loadMusic("sound/m_win.ogg");
		
		///////////////sound /////////////////
		r.loadSound("sound/fx_Bomb2.ogg");
		// Two of these file names contain a space (fx_collect 1.ogg and fx_collect 2.ogg), so the
		// path strings must match the asset files exactly, space included.
		r.loadSound("sound/fx_Clamp.ogg");
		r.loadSound("sound/fx_Meteor2.ogg");
		r.loadSound("sound/fx_Nebula.ogg");
		r.loadSound("sound/fx_box.ogg");
		r.loadSound("sound/fx_button.ogg");
		r.loadSound("sound/fx_cloud.ogg");
		r.loadSound("sound/fx_coins.ogg");
		r.loadSound("sound/fx_collect 1.ogg");
		r.loadSound("sound/fx_collect 2.ogg");
		r.loadSound("sound/fx_crossStar1.ogg");
		r.loadSound("sound/fx_crossStar2.ogg");
		r.loadSound("sound/fx_forbidden.ogg");
		r.loadSound("sound/fx_hammer.ogg");
		r.loadSound("sound/fx_iceBlock.ogg");
		r.loadSound("sound/fx_land.ogg");
		r.loadSound("sound/fx_lightWave.ogg");
		r.loadSound("sound/fx_grid.ogg");
		r.loadSound("sound/fx_lockedAerolite.ogg");
		r.loadSound("sound/fx_magicKey.ogg");
		r.loadSound("sound/fx_menu_object1.ogg");
		r.loadSound("sound/fx_menu_object2.ogg");
		r.loadSound("sound/fx_menu_popout.ogg");
		r.loadSound("sound/fx_menu_star.ogg");
		r.loadSound("sound/fx_more.ogg");
		r.loadSound("sound/fx_move.ogg");
		r.loadSound("sound/fx_percent2.ogg");
		r.loadSound("sound/fx_pop.ogg");
		r.loadSound("sound/fx_purcased.ogg");
		r.loadSound("sound/fx_score.ogg");
		r.loadSound("sound/fx_waterDye1.ogg");
		r.loadSound("sound/fx_waterDye2.ogg");
		
		r.loadSound("sound/fx_levelComplete.ogg"); 
		r.loadSound("sound/fx_woodBox.ogg");
		
		r.loadSound("sound/fx_SpinRun.ogg");
		r.loadSound("sound/fx_SpinWin.ogg");
		
		r.loadSound("sound/fx_purchasedShop.ogg");
	
		r.loadSound("sound/fx_timer.ogg");
		r.loadSound("sound/fx_timeup.ogg");
		
		// Pre.pack is unloaded by LevelSelect2GameLoader and loaded again by
		// Game2LevelSelectLoader, while none of the loaders here unloads Always.pack.
		r.loadAtlas("ui/Pre.pack");
		r.loadAtlas("ui/Always.pack");
	}

	/**
	 * Nothing loaded at start-up is released when this loader is left.
	 */
	@Override
	public void Unload() {

	}
}
