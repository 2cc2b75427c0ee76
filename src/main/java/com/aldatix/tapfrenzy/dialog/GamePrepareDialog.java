/*
 * Shows the pre-level screen. The constructor builds one fixed-layout group of images, labels,
 * star icons and four prop buttons. Each time the dialog is shown, callbackBeforeShow slides that
 * group down from above the stage and fills it in from Var.levelId, Var.levels and the stored
 * preferences: the title, the goal rows, the best score, the stars and the prop counts. One
 * ButtonListener routes the clicks: close opens the lottery or buy dialogs for props, and it hides
 * the dialog before firing a pooled CloseEvent or PlayEvent. State is shared with other screens
 * through the static Var fields (levelId, prop, slot, lottery) and GameGlobal.pref.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.PrepareActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.event.CloseEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;

public class GamePrepareDialog extends AdsDialog  {

    Group top;
    /**
     * setTarget swaps these goal icons into main_desc and sec_desc according to the level's Major
     * and Minor goal types.
     */
    TextureRegionDrawable target_clear = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_target_cleanup");
    TextureRegionDrawable target_score = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_score");
    TextureRegionDrawable target_collect = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_target_Stardusts");
    TextureRegionDrawable target_color = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_target_Specified");
    TextureRegionDrawable target_step = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_target_move");
    TextureRegionDrawable target_time = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_target_seconds");

    /**
     * updateStars resets each star image to this set on every show.
     */
    TextureRegionDrawable bg_star1 = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"pic_star_left1");
    TextureRegionDrawable bg_star2 = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"pic_star_middle2");
    TextureRegionDrawable bg_star3 = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"pic_star_right2");

    /**
     * updateStars puts one of these in place of its bg_star counterpart when the best score passes
     * that star's threshold.
     */
    TextureRegionDrawable _star1 = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"pic_star_left");
    TextureRegionDrawable _star2 = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"pic_star_middle");
    TextureRegionDrawable _star3 = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"pic_star_right");

    /**
     * Both dialogs are read from the SingleScreen singleton when fields are initialised, so that
     * screen must exist before this dialog is constructed; the same dialog objects are reused on
     * every click.
     */
    LotteryDialog lotteryDialog = SingleScreen.getInstance().getLotteryDialog();
    BuyPropDialog buyPropDialog = SingleScreen.getInstance().getBuyPropDialog();

    // Group
    Group bottom_group;

    // content
    Label best;
    HalfImage bg_target;
    Image star1;
    Image star2;
    Image star3;
    PetButton close;
    PetButton play;

    Group titleGroup;
    Label title;

    Table table;

    Image main_desc;
    Image sec_desc;
    Label target1;
    Label target2;

    PrepareActor prop1;
    PrepareActor prop2;
    PrepareActor prop3;
    PrepareActor prop4;

    ButtonListener btnListener;

    public GamePrepareDialog(){
        super(-1, false);

        // The buy dialog's dispatcher is tagged once here, while the lottery dialog is tagged
        // again on each prop4 click.
        buyPropDialog.setDipatchedBy("GamePrepare");

        bottom_group = new Group();

        // Coordinates below are fixed positions inside bottom_group; the whole group is moved as
        // one unit when it slides in and out.
        HalfImage bgLogin = new HalfImage(Resource.getInstance().getTextureRegion(Resource.Always, "bg_denglu"));
        bgLogin.setPosition(142, -63);
        bottom_group.addActor(bgLogin);

        Image bgBackground = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"bg_background"));
        // With origin (0,0) the scale of 2 grows the image up and to the right from (23,69) rather
        // than around its centre.
        bgBackground.setOrigin(0,0);
        bgBackground.setScale(2);
        bgBackground.setPosition(23,69);
        bottom_group.addActor(bgBackground);

        // best
        best = new Label("Best:000000", GameGlobal.fghStyle);
        best.setColor(38f / 255f, 86f / 255f, 196f / 255f, 1);
        best.setAlignment(Align.center);
        best.setFontScale(1.1666666f);
        best.setBounds(234,0,337,78);
        bottom_group.addActor(best);

        Image bgSkill = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"bg_skill"));
        bgSkill.setOrigin(0,0);
        bgSkill.setScale(2);
        bgSkill.setPosition(72,123);
        bottom_group.addActor(bgSkill);


        // The goal table copies this image's bounds when it is built, so bg_target must be
        // positioned before the table is created.
        bg_target = new HalfImage(Resource.getInstance().getTextureRegion(Resource.Always,"bg_target"));
        bg_target.setPosition(84,384);
        bottom_group.addActor(bg_target);

        star1 = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"pic_star_left1"));
        star1.setPosition(258,658);
        bottom_group.addActor(star1);

        star2 = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"pic_star_middle2"));
        star2.setPosition(422,619);
        bottom_group.addActor(star2);

        star3 = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"pic_star_right2"));
        star3.setPosition(542,497);
        bottom_group.addActor(star3);

        close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always,"bg_quite"));
        close.setPosition(568,726);
        bottom_group.addActor(close);

        play = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always,"btn_orange_play"));
        play.setPosition(559,345);
        bottom_group.addActor(play);

        Image bgQuite2 = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"bg_quite2"));
        bgQuite2.setPosition(482,771);
        bottom_group.addActor(bgQuite2);

        Image bgTitle = new Image(Resource.getInstance().getTextureRegion(Resource.Always,"bg_title_background"));
        bgTitle.setPosition(147,797);
        bottom_group.addActor(bgTitle);

        Image bgBackground2 = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_background2"));
        bgBackground2.setPosition(195,752);
        bottom_group.addActor(bgBackground2);

        // The title label sits inside a rotated group, so the tilt pivots around the group's
        // position (223,844) and not around the label.
        titleGroup = new Group();
        titleGroup.setRotation(6.0095654f);
        titleGroup.setPosition(223,844);
        title = new Label("Level 001", GameGlobal.titleStyle);
        title.setFontScale(1.1555556f);
        title.setAlignment(Align.center);
        titleGroup.addActor(title);
        bottom_group.addActor(titleGroup);

        table = new Table();
        // The table is laid out over the target background; setTarget refills it with icon and
        // label cells.
        table.setBounds(bg_target.getX(), bg_target.getY(), bg_target.getWidth(), bg_target.getHeight());
        bottom_group.addActor(table);

        // main_desc, sec_desc, target1 and target2 are never added to bottom_group directly;
        // setTarget places them in the table, which lays out their positions, so these setPosition
        // values do not decide where they end up.
        main_desc =  new Image(Resource.getInstance().getTextureRegion(Resource.Always,"btn_target_cleanup"));
        main_desc.setPosition(120,530);
        sec_desc = new Image(target_collect);
        sec_desc.setPosition(120,442);

        // Placeholder texts; setTarget replaces them before the dialog is seen.
        target1 = new Label("Get 56423 points", GameGlobal.targetStyle);
        target1.setFontScale(1.25f);
        target1.setAlignment(Align.left);

        target2 = new Label("Clear 80% of the blocks", GameGlobal.targetStyle);
        target2.setFontScale(1.25f);
        target2.setAlignment(Align.left);
        // target2 is sized once to the preferred size of its placeholder text.
        target2.setSize(target2.getPrefWidth(), target2.getPrefHeight());

        // prop1 shows prop id 2, prop2 id 3 and prop3 id 1. The same pairing is repeated in
        // updateProp and in the listener's BuyCallback construction, and these places must stay in
        // step.
        prop1 = new PrepareActor(Resource.getInstance().getPropDrawable(2), false);
        prop1.setPosition(105,266);
        // Each prop pulses forever: 1.2 s up to scale 1.05, then 1.2 s down to 0.9, which is a 2.4
        // s cycle.
        prop1.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1.2f), Actions.scaleTo(0.9f, 0.9f, 1.2f))));

        bottom_group.addActor(prop1);

        prop2 = new PrepareActor(Resource.getInstance().getPropDrawable(3), false);
        prop2.setPosition(214,159);
        prop2.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1.2f), Actions.scaleTo(0.9f, 0.9f, 1.2f))));
        bottom_group.addActor(prop2);
        prop3 = new PrepareActor(Resource.getInstance().getPropDrawable(1), false);
        prop3.setPosition(324,235);
        prop3.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1.2f), Actions.scaleTo(0.9f, 0.9f, 1.2f))));
        bottom_group.addActor(prop3);

        // prop4 is built with the true flag and a spin icon; updateSlot later decides whether it
        // is locked, empty or showing a lottery prop.
        prop4 = new PrepareActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pub_spin"), true);
        prop4.setPosition(484,178);
        prop4.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1.2f), Actions.scaleTo(0.9f, 0.9f, 1.2f))));
        bottom_group.addActor(prop4);

        addActors();
        // placeActors sets bottom_group to (0,1), but callbackBeforeShow overrides its Y on every
        // show.
        placeActors();

        // Returns true for close, play and prop4 clicks; every other source sets result to false.
        btnListener = new ButtonListener() {
            @Override
            public boolean handle(ButtonEvent event) {
                boolean result = true;
                Actor source = event.getTarget();
                // The close button goes through handleBackKey, so it behaves exactly like the
                // device back key.
                if (source == close) {
                    handleBackKey();
                } else if (source == play) {
                    // The play is logged before the level check, so it is also logged when the id
                    // is above 160.
                    Flurry.logLevelPlay();
                    // Levels up to 160 hide the dialog and then fire PlayEvent. For a larger id,
                    // such as 161, levelId is set to 160 and the dialog closes with a CloseEvent
                    // instead of starting play.
                    if(Var.levelId<= 160){
                        hide(new Runnable() {
                            @Override
                            public void run() {
                                // The event goes back to the pool right after fire returns, so
                                // listeners must not keep a reference to it.
                                PlayEvent playEvent = Pools.obtain(PlayEvent.class);
                                stage.getRoot().fire(playEvent);
                                Pools.free(playEvent);
                            }
                        });
                    }else{
                        Var.levelId = 160;
                        handleBackKey();
                    }
                } else if(source == prop4){
                    // prop4 reacts only when the slot1 preference is set; otherwise updateSlot has
                    // locked it and the click does nothing beyond returning true.
                    if(GameGlobal.pref.getSlot1()){
                        Var.slot=3;
                        lotteryDialog.setDipatchedBy("GamePrepare");
                        lotteryDialog.setCallback(new PopCallback() {
                            @Override
                            public void onComplete(boolean result) {
                                // The slot display is refreshed only when the lottery dialog
                                // reports success.
                                if(result){
                                    updateSlot();
                                }
                            }
                        });
                        Resource.getInstance().playSound(Var.FX_BUTTON);
                        stage.showDialog(lotteryDialog);
                    }
                }else{
                    // prop clicks open the buy dialog but are not consumed
                    if(source==prop3 && GameGlobal.pref.getProp(1)>=0) {
                        Var.prop=1;
                        buyPropDialog.setCallback(new BuyCallback(prop3, 1));
                        stage.showDialog(buyPropDialog);
                    }else if(source==prop2 && GameGlobal.pref.getProp(3)>=0) {
                        Var.prop=3;
                        buyPropDialog.setCallback(new BuyCallback(prop2, 3));
                        stage.showDialog(buyPropDialog);
                    }else if(source==prop1 && GameGlobal.pref.getProp(2)>=0) {
                        Var.prop=2;
                        buyPropDialog.setCallback(new BuyCallback(prop1, 2));
                        stage.showDialog(buyPropDialog);
                    }
                    result = false;
                }
                return result;
            }
        };
        addListener(btnListener);
    }

    private void setTarget(LevelInfo info){

        // The table is rebuilt from scratch on each show. The font scale is reset because the
        // clear-goal case changes target1's X scale, and that change would otherwise carry over to
        // the next level.
        table.clearChildren();
        target1.setFontScale(1.25f);
        // With no secondary goal there is a single row holding the main icon and its text.
        if (info.Minor == Var.GOAL_SECONDARY_NONE) {
            table.add(main_desc);
            table.add(target1);
            switch (info.Major) {
                case Var.GOAL_MAIN_SCORE:
                    main_desc.setDrawable(target_score);
                    target1.setText("Get " + info.Score + " Points");
                    break;
                case Var.GOAL_MAIN_CLEAR:
                    main_desc.setDrawable(target_clear);
                    target1.setText("Clear " + info.Clear + "% of the Blocks");
                    // In the single-row case clear-goal text is narrowed to an X scale of 1.09375,
                    // which is 0.875 of the default 1.25.
                    target1.setFontScaleX(1.09375f);

                    break;
                case Var.GOAL_MAIN_COLLECT:
                    main_desc.setDrawable(target_collect);
                    target1.setText("Collect " + info.Stardust + " Diamonds");

                    break;
                case Var.GOAL_MAIN_COLOR:
                    main_desc.setDrawable(target_color);
                    target1.setText("Clear Specified Blocks");
                    break;
                // An unknown Major only prints a message, so main_desc and target1 keep the
                // drawable and text left by the previous level.
                default:
                    System.out.println("error info.Major in GamePrepareDialog show");
            }
        } else {
            // With a secondary goal, a second row holds sec_desc and target2 under the main goal.
            table.add(main_desc);
            table.add(target1);
            table.row();
            table.add(sec_desc);
            table.add(target2);

            switch (info.Major) {
                case Var.GOAL_MAIN_SCORE:
                    main_desc.setDrawable(target_score);
                    target1.setText("Get " + info.Score + " Points");
                    break;
                case Var.GOAL_MAIN_CLEAR:
                    main_desc.setDrawable(target_clear);
                    target1.setText("Clear " + info.Clear + "% of the Blocks");
                    // In the two-row case clear-goal text is given an X scale of 1, narrower than
                    // the 1.25 used for the other goal types.
                    target1.setFontScaleX(1f);
                    break;
                case Var.GOAL_MAIN_COLLECT:
                    main_desc.setDrawable(target_collect);
                    target1.setText("Collect " + info.Stardust + " Diamonds");
                    break;
                case Var.GOAL_MAIN_COLOR:
                    main_desc.setDrawable(target_color);
                    target1.setText("Clear Specified Blocks");
                    break;
                default:
                    System.out.println("error info.Major in GamePrepareDialog show");
            }
            switch (info.Minor) {
                case Var.GOAL_SECONDARY_TIME:
                    sec_desc.setDrawable(target_time);
                    target2.setText("In " + info.Time + " Seconds");
                    break;
                case Var.GOAL_SECONDARY_STEP:
                    sec_desc.setDrawable(target_step);
                    target2.setText("In " + info.Step + " Moves");
                    break;
                case Var.GOAL_SECONDARY_SCORE:
                    sec_desc.setDrawable(target_score);
                    // The score secondary goal also reads info.Score, the same field used by the
                    // score main goal.
                    target2.setText("Get " + info.Score + " Points");
                    break;
                default:
                    System.out.println("error info.Minor in GamePrepareDialog show");
            }
        }
    }
    /**
     * Refreshes the three buyable props, each with its fixed prop id, and then the lottery slot.
     */
    private void updateProp(){
        updatePropN(prop1, 2);
        updatePropN(prop2, 3);
        updatePropN(prop3,1);
        updateSlot();
    }

    /**
     * A negative stored count locks the actor; a zero or positive count sets the prop icon and
     * shows that number.
     */
    private void updatePropN(PrepareActor prop, int n) {
        int p = GameGlobal.pref.getProp(n);
        if(p<0){
            prop.lock();
        }else {
            prop.setIcon(Resource.getInstance().getPropDrawable(n));
            prop.setNum(p);
        }
    }

    /**
     * Each star is compared with a strict greater-than. For example, with Star = {1000, 2000,
     * 3000} and a best of 2000, only star1 switches, because 2000 is not greater than 2000. Star
     * must hold at least three entries.
     */
    private void updateStars(LevelInfo info){
        int score = GameGlobal.pref.getScore(Var.levelId);

        star1.setDrawable( bg_star1);
        star2.setDrawable( bg_star2);
        star3.setDrawable( bg_star3);
        if(score>info.Star[0]){
            star1.setDrawable(_star1);
        }
        if(score>info.Star[1]){
            star2.setDrawable(_star2);
        }
        if(score>info.Star[2]){
            star3.setDrawable(_star3);
        }
    }

    public void addActors(){
        addActor(bottom_group);
    }

    @Override
    public void callbackAfterHide() {
        super.callbackAfterHide();
        // Clearing actions stops an unfinished slide from carrying over into the next show.
        bottom_group.clearActions();
    }

    @Override
    public void callbackBeforeShow(MyStage s){
        super.callbackBeforeShow(s);
        // hKey works out to 1200 for any stage height, since h - (h - 1200) = 1200. With no ad and
        // a stage height of 1400, the group starts at Y 1400, drops 960 in 0.35 s, then drops 240
        // with an elastic ease over 0.8 s, and ends at Y 200.
        float offset = s.getHeight()-1200;
        float hKey = s.getHeight() - offset;
        // start above the screen, leaving extra room for the banner ad
        if (!GameGlobal.doodle.isAdFree()) {
            // With ads on, the start is raised by 72000 divided by the screen's pixel height; at
            // 1920 px that is 37.5 units, and the group ends that much higher.
            float pfix = 72000f / Gdx.graphics.getHeight();
            bottom_group.setY(s.getHeight() + pfix);

        } else {
            bottom_group.setY(s.getHeight());
        }
        bottom_group.addAction(Actions.sequence(
                Actions.moveBy(0, -hKey * 0.8f, 0.35f),
                Actions.moveBy(0, -hKey * 0.2f, 0.8f, Interpolation.elasticOut)
        ));
        updateProp();

        // The "000" pattern pads to at least three digits: level 7 becomes "Level 007", while 160
        // stays "160".
        DecimalFormat df = new DecimalFormat("000");
        title.setText("Level "+df.format(Var.levelId));

        // Var.levels is indexed directly, so levelId must be a valid index when the dialog is
        // shown.
        LevelInfo info = Var.levels[Var.levelId];
        setTarget(info);

        // Unlike the placeholder, the best score is shown without zero padding.
        int score = GameGlobal.pref.getScore(Var.levelId);
        best.setText("Best:"+score);

        updateStars(info);
    }

    @Override
    public void handleBackKey() {
        // Slides the group out, and once the dialog has been removed it fires a pooled CloseEvent
        // on the stage root.
        hide(new Runnable() {
            @Override
            public void run() {
                CloseEvent closeEvent = Pools.obtain(CloseEvent.class);
                stage.getRoot().fire(closeEvent);
                Pools.free(closeEvent);
            }
        });
    }

    @Override
    public void hide(Runnable last) {
        float offset = stage.getHeight()-1200;
        // For a stage height of 1400, offset is 200 and hKey is 1400 - 100 = 1300. With ads on and
        // a 1920 px screen, 48000 / 1920 = 25, and adding 100 more gives 1425.
        float hKey = stage.getHeight() - offset / 2;
        if (!GameGlobal.doodle.isAdFree()) {
            float pfix = 48000f / Gdx.graphics.getHeight();
            hKey += pfix + 100;
        }

        bottom_group.addAction(Actions.sequence(
                Actions.moveBy(0, -hKey, 0.5f, Interpolation.pow2)
        ));

        Resource.getInstance().playSound(Var.FX_POP);

        // The dialog is removed after 0.4 s, before the 0.5 s slide finishes, and the caller's
        // runnable runs only after hideDialog has been called.
        addAction(Actions.delay(0.4f, Actions.run(new Runnable() {
            @Override
            public void run() {
                stage.hideDialog(GamePrepareDialog.this);
                if(last!=null){
                    last.run();
                }
            }
        })));
    }

    public void placeActors(){
        // Starting position only; callbackBeforeShow always resets Y before animating.
        bottom_group.setPosition(0, 1);
    }

    /**
     * With slot1 off, prop4 is locked. With Var.lottery at 0 or below, the slot is emptied. The
     * value 8 is kept only on levels whose secondary goal is time, and 5 only on step levels;
     * otherwise lottery is reset to -1 and the slot emptied. Any other value shows that prop's
     * icon with its stored count.
     */
    public void updateSlot(){
        if(GameGlobal.pref.getSlot1()){
            if(Var.lottery<=0) {
                prop4.setIcon(null);
                prop4.setNum(0);
            }else if(Var.lottery==8 && Var.levels[Var.levelId].Minor!=Var.GOAL_SECONDARY_TIME){
                Var.lottery=-1;
                prop4.setIcon(null);
                prop4.setNum(0);
            }else if(Var.lottery==5 && Var.levels[Var.levelId].Minor!=Var.GOAL_SECONDARY_STEP){
                Var.lottery=-1;
                prop4.setIcon(null);
                prop4.setNum(0);
            }else if(Var.lottery!=-1){
                prop4.setIcon(Resource.getInstance().getPropDrawable(Var.lottery));
                int num = GameGlobal.pref.getProp(Var.lottery);
                prop4.setNum(num);
            }
        }else{
            prop4.lock();
        }
    }

    /**
     * Ties one prop actor to its prop id, so the shared buy dialog can refresh the right button
     * when a purchase finishes.
     */
    public class BuyCallback implements PopCallback{
        PrepareActor prop;
        int propId;

        public BuyCallback(PrepareActor prop, int propId){
            this.prop = prop;
            this.propId = propId;
        }

        @Override
        public void onComplete(boolean result) {
            // On success the count is reread from preferences before buy() runs on the actor, and
            // a sound plays. Var.prop returns to 0 whether or not the purchase happened.
            if(result){
                updatePropN(prop, propId);
                prop.buy();
                Resource.getInstance().playSound(32);
            }
            Var.prop=0;
        }
    }

}
