/*
 * Shows one achievement as a card that switches between three looks and can flip over to a
 * description side. setStatus picks which child images and labels are visible for NORMAL, ACHIEVE
 * and REWARD. turn toggles a back face holding the description and, when flipping back, restores
 * the look from the status stored in GameGlobal.pref. Tapping the claim button credits the reward
 * coins, records REWARD in preferences, logs an event and floats a coin animation; tapping
 * anywhere else on the card runs a squash-and-restore scale that calls turn at its midpoint. The
 * constructor adds and positions the children but sets no status itself.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.AchieveInfo;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class AchieveActor extends Group {
    /**
     * Status codes stored per achievement in preferences and passed to setStatus; any other value
     * is only printed.
     */
    public static final int NORMAL = 0;
    public static final int ACHIEVE = 1;
    public static final int REWARD = 2;
    int achieveId;
    Image bg;
    Image icon;
    Image claim;
    Image cross;
    Label money;
    Label title;
    Label title1;
    Image gold;
    Image achieve;
    Label desc;
    /**
     * True while the description side is showing.
     */
    boolean turned;

    public AchieveActor(final AchieveInfo info) {
        super();
        bg = Resource.getInstance().getImage(Resource.Always, "bg_Achievements_list");
        title = new Label(info.name, GameGlobal.fgdStyle);
        title.setAlignment(Align.center);
        title.setBounds(5, 20, bg.getWidth() - 10, 40);
        title.setWrap(true);

        title1 = new Label(info.name, GameGlobal.fgdStyle);
        title1.setFontScale(7 / 6f, 1.1f);
        title1.setAlignment(Align.top);
        title1.setBounds(5, -10, bg.getWidth() - 10, 40);
        title1.setWrap(true);

        icon = Resource.getInstance().getImage(Resource.Pre, info.resource);
        claim = Resource.getInstance().getImage(Resource.Pre, "btn_pub_claim");
        claim.setScale(1.001895f, 1.001895f);
        claim.setOrigin(65f, 34f);

        money = new Label("" + info.reward, GameGlobal.fgdStyle);
        money.setAlignment(Align.center);
        money.setWidth(73);
        money.setHeight(29);
        money.setWrap(true);

        gold = Resource.getInstance().getImage(Resource.Pre, "btn_pub_money");
        cross = Resource.getInstance().getImage(Resource.Always, "btn_staricons_multiplier");
        cross.setScale(0.594172f, 0.594172f);
        cross.setOrigin(9f, 10f);

        achieve = Resource.getInstance().getImage(Resource.Always, "bg_Achievements_list2");
        desc = new Label(info.desc, GameGlobal.fgdStyle);
        desc.setFontScaleY(7 / 6f);
        desc.setFontScaleX(1f);
        desc.setAlignment(Align.center);
        desc.setWrap(true);

        // Children are added in this order, so later ones such as desc draw over bg.
        addActors();
        placeActors();
        turned = false;
        setWidth(bg.getWidth());
        setHeight(bg.getHeight());
        // A centre origin makes the flip's x-scale squash toward the middle of the card.
        setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
        achieveId = info.id;
        claim.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                if (GameGlobal.pref.isSoundEffectsEnabled())
                    Resource.getInstance().getSound(Var.FX_BUTTON).play();
                // Switching to REWARD hides the claim button along with the other front-side
                // parts.
                setStatus(REWARD);
                // Adds the reward to the stored coin total and saves REWARD so that turn restores
                // the claimed look.
                int coins = GameGlobal.pref.getCoins() + info.reward;
                GameGlobal.pref.setCoins(coins);
                GameGlobal.pref.setAchieve(achieveId, REWARD);
                String[] keys = new String[]{"Type", "Coins"};
                String[] infos = new String[]{"Achievement", String.valueOf(info.reward)};
                GameGlobal.doodle.logEvent("Coins_Freely", keys, infos);
                // The coin label is added to the parent at the card's position, rises 100 units
                // over 0.6 seconds and then removes itself.
                final CoinAnimation animation = new CoinAnimation("+" + info.reward);
                animation.setPosition(getX(), getY());
                animation.addAction(Actions.sequence(Actions.moveBy(0, 100, 0.6f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animation.remove();
                    }
                })));
                getParent().addActor(animation);
                Resource.getInstance().playSound(Var.FX_COINS);
            }

            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Grows the button only on a fresh press whose pointer and button pass the
                // listener's button filter.
                if (!isPressed() && (pointer != 0 || button == getButton()))
                    claim.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounceOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Shrinks back by the same 0.2 on release.
                claim.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounceOut));
                super.touchUp(event, x, y, pointer, button);
            }
        });

        this.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                if (GameGlobal.pref.isSoundEffectsEnabled())
                    Resource.getInstance().getSound(Var.FX_BUTTON).play();
                // Squashes the card to 0.1 of its width over 0.4 seconds, swaps faces while it is
                // thin, then widens back to full size, which looks like a flip.
                addAction(Actions.sequence(Actions.scaleTo(0.1f, 1f, 0.4f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        turn();
                    }
                }), Actions.scaleTo(1, 1, 0.4f)));
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // The event bubbles up from the claim button to this listener, so refusing touches
                // aimed at it keeps a claim tap from also flipping the card.
                if (event.getTarget() == claim)
                    return false;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Going to the back shows only bg and desc; coming back re-reads the stored status instead of
     * remembering the previous look, so any change saved in preferences meanwhile is shown.
     */
    private void turn() {
        if (!turned) {
            bg.setVisible(true);
            desc.setVisible(true);
            gold.setVisible(false);
            cross.setVisible(false);
            money.setVisible(false);
            claim.setVisible(false);
            icon.setVisible(false);
            title.setVisible(false);
            title1.setVisible(false);
            achieve.setVisible(false);
            turned = true;
        } else {
            setStatus(GameGlobal.pref.getAchieve(achieveId));
            turned = false;
        }
    }

    public void addActors() {
        addActor(bg);
        addActor(title);
        addActor(title1);
        addActor(icon);
        addActor(claim);
        addActor(money);
        addActor(gold);
        addActor(cross);
        addActor(achieve);
        addActor(desc);
    }

    public void placeActors() {
        icon.setPosition(-2, 33);
        claim.setPosition(23, 88);
        money.setPosition(90, 150);
        gold.setPosition(26, 144);
        cross.setPosition(76, 154);
        achieve.setPosition(28, 72);
        bg.setPosition(0, 0);
        // desc fills the whole card so its centred, wrapped text sits in the middle of the back
        // face.
        desc.setBounds(0, 0, bg.getWidth(), bg.getHeight());
    }

    public void setStatus(int status) {

        // Each branch sets the visibility of all ten children, so the result does not depend on
        // the previous status.
        switch (status) {
            case NORMAL:
                bg.setVisible(true);
                achieve.setVisible(true);
                title.setVisible(true);
                title1.setVisible(false);
                gold.setVisible(false);
                cross.setVisible(false);
                money.setVisible(false);
                claim.setVisible(false);
                icon.setVisible(false);
                desc.setVisible(false);
                break;
            case ACHIEVE:
                bg.setVisible(true);
                claim.setVisible(true);
                gold.setVisible(true);
                cross.setVisible(true);
                money.setVisible(true);
                title.setVisible(true);
                title1.setVisible(false);
                achieve.setVisible(false);
                icon.setVisible(false);
                desc.setVisible(false);
                break;
            case REWARD:
                bg.setVisible(false);
                icon.setVisible(true);
                title.setVisible(false);
                title1.setVisible(false);
                achieve.setVisible(false);
                claim.setVisible(false);
                gold.setVisible(false);
                money.setVisible(false);
                cross.setVisible(false);
                desc.setVisible(false);
                break;
            default:
                // Unknown codes leave the current visibility unchanged.
                System.out.println("unknown status in AchieveActor.setStatus" + status);
                break;
        }
    }

}
