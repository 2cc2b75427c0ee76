/*
 * Plays the full-screen level-up sequence and then hands control back to the stage that opened it.
 * The constructor turns the scene number into a building index and picks one of two visual styles.
 * Indices below 12 get a fading eight-point star and light particles arcing over the screen.
 * Indices 12 to 23 install a swirl/desaturate shader into GameGlobal.buildingEffectShader. Each
 * draw() call steps a state machine that animates the current building, slides it out while the
 * next one slides in and sparkles, and waits for the next building to report unlocked. It then
 * restores the previous stage and its background and unloads the building atlas.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuildingSimple;
import com.aldatix.tapfrenzy.actors.LightParticleActor;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

// / <remarks>
// / 游戏升级时弹出的画面
// / </remarks>
public class GameLevelUpStage extends MyStage {
    /**
     * Values of the status counter pushed into the current building each frame. In the sub-12
     * sequence it climbs from BUILDING_COLOR_TRANS_BEGIN to BUILDING_COLOR_TRANS_END (90 frames),
     * then on to BUILDING_FLASH_END (30 more frames).
     */
    private static final int BUILDING_FLASH_END = 130;
    private static final int BUILDING_COLOR_TRANS_END = 100;
    private static final int BUILDING_COLOR_TRANS_BEGIN = 10;

    /**
     * Phase values for gameStatus. STATUS_NONE and STATUS_BEGIN share the value 0, so a newly
     * built stage, and one that has just finished, both take the STATUS_BEGIN branch on the next
     * update.
     */
    private static final int STATUS_NEXT_BUILDING_SHOWING = 5;
    private static final int STATUS_NEXT_BUILDING_SHOWOFF = 0x04;
    private static final int STATUS_NEXT_BUILDING_UNLOCK = 0x03;
    private static final int STATUS_BUILDING_SHOWOFF = 0x02;
    private static final int STATUS_BUILDING_SHOWING = 0x01;
    private static final int STATUS_BEGIN = 0x00;
    private static final int STATUS_NONE = 0x00;


    // #region visual
    private LightParticleActor[] particles = new LightParticleActor[18];
    /**
     * Only created for building indices below 12, so it stays null for the shader style; draw()
     * checks for that.
     */
    private SpriteActor eightStar;
    /**
     * Nine sparkles that setupStarPartices lays over the incoming building in a 3x3 grid; they sit
     * at scale 0 until then.
     */
    private SpriteActor[] starPartices = new SpriteActor[9];
    private BuildingSimple cur;
    private BuildingSimple next;
    /* 保存原来的建筑效果shader */
    private ShaderProgram mOriginShader;

    // #endregion

    // #region message
    private MyStage prevStage;
    /**
     * Wall-clock time of the previous draw() in milliseconds. It starts at 0, so the first frame's
     * difference is huge and falls back to the 20 ms cap.
     */
    private long timeline;
    /**
     * Frame counter that drives both the building's status and the phase changes; it is reset to
     * BUILDING_COLOR_TRANS_BEGIN when a sequence begins.
     */
    private int status = BUILDING_COLOR_TRANS_BEGIN;
    private final int mCurrentScene;

    /**
     * Start of the current timed wait, taken from timeline; the phases compare timeline against it
     * in milliseconds.
     */
    private long showoffStartTime;
    private int gameStatus;

    // #endregion

    public GameLevelUpStage(int currentScene, MyStage prevStage, float stageWidth,
                            float stageHeight) {
        super(stageWidth, stageHeight, true, SingleScreen.getInstance().getBatch());

        // Turns the scene number into a zero-based building index: scene 30 gives 30 / 10 - 1 = 2.
        // The index picks the effect style below and the Var.kBuildingLevelSequnce entry used for
        // textures and the background.
        mCurrentScene = (currentScene / 10) - 1;

        this.prevStage = prevStage;
        // Circle the light particles travel on: centred at (width - 30) / 2 and 60% of the height,
        // with a diameter of width minus 80.
        centerX = (getWidth() - 30) * 0.5f;
        centerY = (getHeight()) * 0.6f;
        radius = (getWidth() - 80) * 0.5f;

        initBuilding();
        initStarParticles();
        gameStatus = STATUS_NONE;

        if (mCurrentScene < 12) {
            initParticle();
            eightStar = new SpriteActor(Resource.getInstance().getTextureRegion(
                    Resource.Building, "eight_star"));
            eightStar.setPosition(getWidth() / 2 - eightStar.getWidth() / 2, getHeight()
                    / 2 - eightStar.getHeight() / 2);

            addActor(eightStar);
            mOriginShader = null;

        } else if (mCurrentScene < 24) {
            // The shared shader is saved so animateCurrentBuilding24 can put it back. Until then
            // every user of GameGlobal.buildingEffectShader draws with the swirl shader.
            mOriginShader = GameGlobal.buildingEffectShader;
            GameGlobal.buildingEffectShader = createBuildingShader();

            float[] center = new float[2];
            TextureRegion txRegion = Resource.getInstance().getTextureRegion(
                    Resource.Building,
                    Var.kBuildingLevelSequnce[mCurrentScene] + "");
            // The building image is one region of an atlas, so the swirl centre must be the middle
            // of that region in atlas UV space, not (0.5, 0.5).
            center[0] = (txRegion.getU() + txRegion.getU2()) / 2;
            center[1] = (txRegion.getV() + txRegion.getV2()) / 2;
            // A uniform can only be set while its program is bound, hence the begin/end pair.
            GameGlobal.buildingEffectShader.begin();
            GameGlobal.buildingEffectShader.setUniform2fv("center", center, 0, 2);
            GameGlobal.buildingEffectShader.end();

        }

        SingleScreen.getInstance().setMusic(Var.M_UNLOCK, false);

        if (GameGlobal.doodle != null)
            GameGlobal.doodle.showAd(false);
    }

    // draw -----------------start

    private static final float SPEED = 0.0031415927f;

    @Override
    public void draw() {
        super.draw();
        // The frame step is the real elapsed time, capped at 20 ms. Long gaps, such as the first
        // frame, therefore advance the animation by at most 20 ms.
        long delta = 20;
        long timeNow = System.currentTimeMillis();
        long deltaTime = timeNow - timeline;
        timeline = timeNow;

        if (mCurrentScene < 12) {
            if (deltaTime <= 20)
                delta = deltaTime;


            if (eightStar != null && eightStar.isVisible()) {
                Color col = eightStar.getColor();
                if (col.a > 0.02f) {
                    // At the 20 ms cap the star grows by 0.6 scale, turns 20 degrees and loses
                    // 0.016 alpha per frame. From full opacity it is hidden after about 61 frames.
                    eightStar.scaleBy(delta * 0.03f);
                    eightStar.rotateBy(delta);
                    col.a -= delta * 0.0008f;
                    eightStar.setColor(col);
                } else
                    eightStar.setVisible(false);
            }

            // SPEED is pi / 1000, so a particle's angle advances pi radians per second of capped
            // frame time. At 20 ms a frame it crosses its half circle in 50 frames.
            drawFlyingStar(delta * SPEED);
        } else if (mCurrentScene < 24) {
        }

        if (mCurrentScene < 12)
            animateCurrentBuilding12();
        else if (mCurrentScene < 24)
            animateCurrentBuilding24();

        if (gameStatus == 0) {
            if (mCurrentScene < 12) {


            } else if (mCurrentScene < 24) {

            }
        }

    }

    private void drawFlyingStar(float step) {

        for (int i = 0; i < particles.length; i ++) {
            LightParticleActor lightP = particles[i];
            if (lightP == null)
                continue;

            // Because of the return below, particles later in the array are not moved on a frame
            // when an earlier one is still starting, which staggers their entry.
            boolean run = false;
            // An angle still under 0.12 rad marks a particle that is just starting, and it is made
            // visible.
            if (lightP.angle < 0.12f)
                run = true;

            if (run) {
                lightP.setVisible(true);
            }

            if (lightP.isVisible()) {
                lightP.angle += step;

                // Angle 0 is the right end of the circle and pi the left, so with y pointing up
                // the particle arcs over the top. Every y is drawn at 95% of its value (y - y /
                // 20).
                float y = (float) Math.sin(lightP.angle);
                float xx = (float) Math.cos(lightP.angle);
                float curY = y * radius + centerY;
                // The two trail positions sit 20 and 40 px back toward the centre along the
                // radius.
                float preY = curY - y * 20;
                float prePreY = preY - y * 20;
                float curX = xx * radius + centerX;
                float preX = curX - xx * 20;
                lightP.setPosition(curX, curY - curY / 20);
                lightP.setTwins(preX, preY - preY / 20, preX - xx * 20, prePreY - prePreY / 20);

                lightP.updateScaleAndColor();

                // only one new particle starts per frame
                if (run)
                    return;


                // Past pi the particle has reached the left end of the arc and is hidden.
                if (lightP.angle > MathUtils.PI)
                    lightP.setVisible(false);
            }
        }
    }

    /**
     * Frame-driven phases for the particle style. The colour change runs from 10 to 100, then a
     * flash runs to 130. After that the building is reset to status 0, and the roll starts 1600 ms
     * after the flash began. The next building is awaited, and the stage exits 1000 ms after that.
     */
    private void animateCurrentBuilding12() {
        switch (gameStatus) {
            case STATUS_BEGIN: {
                status = BUILDING_COLOR_TRANS_BEGIN;
                gameStatus = STATUS_BUILDING_SHOWING;
                waitingForShowingoff = false;
            }
            break;
            case STATUS_BUILDING_SHOWING: {
                status++;
                if (status == BUILDING_COLOR_TRANS_END) {
                    gameStatus = STATUS_BUILDING_SHOWOFF;
                    showoffStartTime = timeline;
                }
                cur.setStatus(status);
            }
            break;
            // Each frame first advances the flash toward 130. The 1600 ms wait is measured from
            // the moment status reached 100, so it includes these 30 frames.
            case STATUS_BUILDING_SHOWOFF: {
                if (status != BUILDING_FLASH_END) {
                    status++;
                    cur.setStatus(status);
                    break;
                }

                // After the flash, cur is reset to status 0 once; the flag keeps the reset from
                // repeating while the timer runs.
                if (status == BUILDING_FLASH_END)
                    if (waitingForShowingoff == false) {
                        waitingForShowingoff = true;
                        cur.setStatus(0);
                        break;
                    }

                if (timeline - showoffStartTime > 1600) {
                    // rollBuilding starts the slide; the unlock happens later, from its action
                    // callback.
                    rollBuilding();
                    status = BUILDING_FLASH_END;
                    cur.setStatus(0);
                    gameStatus = STATUS_NEXT_BUILDING_UNLOCK;
                    waitingForShowingoff = false;
                }
            }
            break;
            case STATUS_NEXT_BUILDING_UNLOCK: {
                // Polls each frame until next reports status 1, which the sequence reads as
                // unlocked.
                if (next.getStatus() == 1) {
                    showoffStartTime = timeline;
                    gameStatus = STATUS_NEXT_BUILDING_SHOWOFF;
                }
            }
            break;
            case STATUS_NEXT_BUILDING_SHOWOFF: {
                if (timeline - showoffStartTime > 1000) {
                    // Returns to the opening stage, loads that stage's background for this
                    // building's sequence entry and unloads the building atlas.
                    SingleScreen.getInstance().setStage(prevStage);
                    SingleScreen.getInstance().background = Resource.getInstance().getAtlas("background/bg"
                            + Var.kBuildingLevelSequnce[mCurrentScene] + ".pack").findRegion("" + Var.kBuildingLevelSequnce[mCurrentScene]);
                    Resource.getInstance().unloadAtlas("ui/building.atlas");
                    gameStatus = STATUS_NONE;

                }
            }
            break;
        }
    }

    /**
     * True once cur has been reset after the flash, so the 1600 ms wait runs without resetting it
     * again.
     */
    private boolean waitingForShowingoff;

    /**
     * The same phase order as animateCurrentBuilding12, but timed for the shader. The counter runs
     * from 10 to 190 (180 frames), the range the fragment shader's swirl branch accepts. Then cur
     * is reset to 0, and only a 600 ms pause follows before the buildings roll.
     */
    private void animateCurrentBuilding24() {
        switch (gameStatus) {
            case STATUS_BEGIN: {
                status = BUILDING_COLOR_TRANS_BEGIN;
                gameStatus = STATUS_BUILDING_SHOWING;
                waitingForShowingoff = false;
            }
            break;
            case STATUS_BUILDING_SHOWING: {
                status++;
                if (status == 190) {
                    gameStatus = STATUS_BUILDING_SHOWOFF;
                    showoffStartTime = timeline;

                    cur.setStatus(0);
                    break;
                }
                cur.setStatus(status);
            }
            break;
            case STATUS_BUILDING_SHOWOFF: {
                if (timeline - showoffStartTime > 600) {
                    rollBuilding();
                    status = BUILDING_FLASH_END;
                    gameStatus = STATUS_NEXT_BUILDING_UNLOCK;
                    waitingForShowingoff = false;
                }
            }
            break;
            case STATUS_NEXT_BUILDING_UNLOCK: {
                if (next.getStatus() == 1) {
                    showoffStartTime = timeline;
                    gameStatus = STATUS_NEXT_BUILDING_SHOWOFF;
                }
            }
            break;
            case STATUS_NEXT_BUILDING_SHOWOFF: {
                if (timeline - showoffStartTime > 1000) {
                    SingleScreen.getInstance().setStage(prevStage);
                    SingleScreen.getInstance().background = Resource.getInstance().getAtlas("background/bg"
                            + Var.kBuildingLevelSequnce[mCurrentScene] + ".pack").findRegion("" + Var.kBuildingLevelSequnce[mCurrentScene]);
                    Resource.getInstance().unloadAtlas("ui/building.atlas");
                    // This stage created the swirl shader, so it disposes it before putting the
                    // saved original back into GameGlobal.
                    GameGlobal.buildingEffectShader.dispose();
                    GameGlobal.buildingEffectShader = mOriginShader;
                    gameStatus = STATUS_NONE;

                }

            }
            break;
        }
    }

    /**
     * Detaches the light particles and both buildings from the stage; the sparkle sprites and
     * eightStar stay attached.
     */
    private void clearActors() {
        for (int i = 0; i < particles.length; i++) {
            if (particles[i] != null)
                particles[i].remove();
        }

        cur.remove();
        next.remove();

    }

    private static ShaderProgram createBuildingShader() {

        String vertex = "attribute vec4 a_position;\n" + //
                "attribute vec2 a_texCoord0;\n" + //
                "uniform mat4 u_projTrans;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "\n" + //
                "void main()\n" + //
                "{\n" + //
                "   v_texCoords = a_texCoord0;\n" + //
                "   gl_Position =  u_projTrans * a_position;\n" + //
                "}\n";

        // The 'earse' uniform picks the effect: 0 draws the texture unchanged, 10 to 190 swirls
        // samples around 'center', and any other value desaturates. Swirl example: theta = 0.8 /
        // dis * (earse - 10) * 0.008, so with dis 0.1 and earse 100 the texel turns 8 * 90 * 0.008
        // = 5.76 rad, and nearer texels turn more. Scaling dis by 0.8 also pulls samples toward
        // the centre.
        String fragment = "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP \n" + //
                "#endif\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "uniform int earse;\n" + //
                "uniform vec2 center; \n" + //
                "const float PI = 3.1416927; vec3 reduce_saturation(vec3 value){\n" + //
                "const vec3  kRGBToYPrime = vec3 (0.299, 0.587, 0.114);\n" +
                "const vec3  kRGBToI     = vec3 (0.596, -0.275, -0.321);\n" +
                "const vec3  kRGBToQ     = vec3 (0.212, -0.523, 0.311);\n" +
                "const vec3  kYIQToR   = vec3 (1.0, 0.956, 0.621);\n" +
                "const vec3  kYIQToG   = vec3 (1.0, -0.272, -0.647);\n" +
                "const vec3  kYIQToB   = vec3 (1.0, -1.107, 1.704);\n" +
                "vec3    color   = value;\n" +
                "float   I      = dot (color, kRGBToI)* 0.5;\n" +
                "float   Q      = dot (color, kRGBToQ) * 0.8;\n" +
                "float   hue     = atan (Q, I) ;\n" +
                "float   chroma  = sqrt (I * I + Q * Q);\n" +
                "float   YPrime  = dot (color, kRGBToYPrime);\n" +
                "Q = chroma * sin (hue) ;\n" +
                "I = chroma * cos (hue) ;\n" +
                "vec3    yIQ   = vec3 (YPrime, I, Q);\n" +
                "color.r = dot (yIQ, kYIQToR);\n" +
                "color.g = dot (yIQ, kYIQToG);\n" +
                "color.b = dot (yIQ, kYIQToB);\n" +
                "return color;\n}\n" +
                " const float factor = 0.8; \n" + //
                "void main() {\n" + //
                "vec4 ret = texture2D(u_texture, v_texCoords);\n" + //
                "if(earse==0) {\n" + //
                "  gl_FragColor =  ret;\n" + //
                "}else if(earse >= 10 &&  earse <= 190){" + //
                "\tfloat dis = distance(v_texCoords, center) * 0.8; \n" + //
                "\tfloat theta = factor / dis * float(earse - 10) * 0.008; \n" + //
                "\tvec2 sub = v_texCoords - center; \n" + //
                "\tfloat angle = atan(sub.y, sub.x)- theta; \n" + //
                "\tgl_FragColor = texture2D(u_texture, center + dis * vec2(cos(angle), sin(angle))); \n" + //
                "} else{gl_FragColor = vec4(reduce_saturation(ret.rgb), ret.a);}}";
        return new ShaderProgram(vertex, fragment);

    }

    // #region "private"

    private void initParticle() {
        // All 18 particles share one texture region. Each starts hidden at the top-right corner
        // with its trail collapsed onto that point and gets a random rotation; drawFlyingStar
        // later moves them onto the arc.
        TextureRegion textureRegion = Resource.getInstance().getTextureRegion(
                Resource.Always, "bg_xingxing");
        for (int i = 0; i < particles.length; i++) {
            LightParticleActor particle = new LightParticleActor(textureRegion);
            particle.setPosition(getWidth() - 30, getHeight());
            particle.setTwins(getWidth() - 30, getHeight(), getWidth() - 30,
                    getHeight());
            particle.setRotation(MathUtils.random() * 360);
            particles[i] = particle;
            particle.setVisible(false);

            addActor(particle);
        }
    }

    private float centerX;
    private float centerY;
    private float radius;

    /**
     * cur is shown at 1.5x, centred horizontally. next waits at 0.5x, centred half a stage width
     * beyond the right edge. Vertical placement centres on a fixed 1200 rather than the stage
     * height. next starts at status 2, and the unlock phases wait for it to report 1.
     */
    private void initBuilding() {
        cur = new BuildingSimple(mCurrentScene);
        next = new BuildingSimple(mCurrentScene + 1);
        cur.setStatus(1);
        cur.setScale(1.5f);
        cur.setPosition(getWidth() * 0.5f - (cur.getWidth()) * 0.5f, (1200 - cur
                .getHeight()) / 2);
        next.setStatus(2);
        next.setScale(0.5f);
        next.setPosition(getWidth() * 1.5f - (next.getWidth()) * 0.5f,
                (1200 - next.getHeight()) / 2);

        addActor(cur);
        addActor(next);

    }

    /**
     * Sprites start at scale 0, so they stay invisible until setupStarPartices animates them.
     */
    private void initStarParticles() {
        TextureRegion textureRegion = Resource.getInstance().getTextureRegion(
                Resource.Always, "bg_xingxing");
        for (int i = 0; i < starPartices.length; i++) {
            starPartices[i] = new SpriteActor(textureRegion);
            addActor(starPartices[i]);
            starPartices[i].setScale(0);
        }
    }

    private void rollBuilding() {
        Runnable action = new Runnable() {

            @Override
            public void run() {
                setupStarPartices(next);
                next.unlock();
            }
        };

        // cur's shrink to 0.5x ends at 0.2 s, and its move ends at 0.3 s with it centred at x =
        // -150, off the left edge.
        cur.addAction(Actions.parallel(
                Actions.scaleTo(0.5f, 0.5f, 0.20f, Interpolation.pow2Out),
                Actions.moveTo(-150 - cur.getWidth() / 2,
                        (getHeight() - cur.getHeight()) / 2, 0.3f,
                        Interpolation.pow2Out)
        ));

        // The sequence runs the callback only after both parallel actions finish, i.e. after 0.3
        // s. Sparkles are then placed from next's resting position, centred at x = 400.
        next.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(1.5f, 1.5f, 0.30f, Interpolation.pow2Out),
                                Actions.moveTo(400 - next.getWidth() / 2,
                                        (getHeight() - next.getHeight()) / 2, 0.20f,
                                        Interpolation.pow2Out)),
                        Actions.run(action))
        );
    }

    /**
     * Spreads the nine sparkles over the building in a 3x3 grid of cells a third of its width and
     * height. Each sparkle gets a random offset inside its cell, and the grid is raised by a fifth
     * of the height.
     */
    private void setupStarPartices(Actor building) {
        int i = 0;
        int j = 0;

        float dx = building.getWidth() / 3;
        float dy = building.getHeight() / 3;
        float startX = building.getX();
        float startY = building.getY();
        float startY2 = startY + building.getHeight() / 5;
        // k walks the grid row by row: column j wraps at 3 and bumps row i. For example, k = 4
        // lands in column 1 of row 1, at x = startX + dx + random(0..dx).
        for (int k = 0; k < starPartices.length; k++) {
            SpriteActor s = starPartices[k];
            float seedX = MathUtils.random(dx);
            float seedY = MathUtils.random(dy);
            float x = j * dx + startX + seedX;
            float y = (i * dy + startY2) + seedY;
            s.setPosition(x, y);
            s.clearActions();
            // All three parts last 2.4 s: 1500 degrees of spin, a fade to transparent, and a 0.6 s
            // grow to 1.3x followed by a 1.8 s shrink to 0. clearActions runs first so a repeat
            // call restarts the animation rather than stacking it.
            s.addAction(Actions.parallel(Actions.rotateBy(1500, 2.4f), Actions.fadeOut(2.4f), Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.6f), Actions.scaleTo(0f, 0f, 1.8f))));
            j++;
            if (j == 3) {
                j = 0;
                i++;
            }

        }

    }
}
