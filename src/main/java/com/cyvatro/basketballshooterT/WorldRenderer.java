/*
 * Draws one frame with a shared SpriteBatch. render first paints the playground with blending off.
 * Then, inside a second begin/end pair, it draws the net and the ball, and, depending on state
 * flags, the aim line and clock, the score popup, the end board and the net animation. It reads
 * the world objects captured in the constructor and static flags on Timer, EndTipBoard, Net and
 * GameScreen. The game state it changes is Timer.rateIt, which it clears after asking for a
 * rating.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WorldRenderer {
    static final float FRUSTUM_WIDTH = 15;
    static final float FRUSTUM_HEIGHT = 10;
    private Ball ball;
    private Parabola parabola;
    TextureRegion background;
    private TextureRegion keyFrame;
    private Timer timer;
    private Score score;
    OrthographicCamera cam;
    SpriteBatch batch;
    static final float TIME_NO_WIDTH = 7;
    static final float TIME_NO_HEIGHT = 11;
    int counter;
    /** 瞄准镜当前的大小 */
    private float radius;
    int colorNum = 1;
    private float normalScoreWidth = 100;
    private float normalScoreHeight = 20;
    private float scoreNoWidth = 25;
    float zerof = 0;
    float optionsWidth = 480;
    float optionsHeight = 320;
    float one99 = 199;
    float fourty = 40;
    float thirteen = 13;
    float sixty3 = 63;
    float ninety6 = 96;
    float tickWidth = 18;
    float tickHeight = 20;
    int settingX = 350;
    int settingY = 260;
    int settingW = 110;
    int settingH = 70;
    int zero = 0;
    int ten = 10;
    int four80 = 480;
    int three20 = 320;
    int seventy = 70;
    int one60 = 160;
    int eighty = 80;
    int thirty2 = 32;
    int two = 2;
    float twof = 2;
    float onef = 1;
    int one = 1;
    /** for rate us tipboard */
    public static float rateTipX = 120;
    public static float rateTipY = 100;
    public static float rateTipWidth = 240;
    public static float rateTipHeight = 120;

    GameWorld world;

    /**
     * Keeps direct references to the world's ball, parabola and score and to the static
     * GameWorld.timer; the drawing methods read these fields each frame.
     */
    public WorldRenderer(SpriteBatch batcher, GameWorld world) {
        this.world = world;
        this.ball = world.ball;
        this.parabola = world.ball.parabola;
        this.timer = GameWorld.timer;
        this.score = world.score;
        this.batch = batcher;
    }

    public void render() {
        renderBackground();
        renderObjects();
    }

    private void renderTimer() {
        // Draws one 7 by 11 image per entry of timeNoIndex, 10 units apart, so the colon value 10
        // also needs its own slot in Assets.timeNos.
        for (counter = zero; counter < timer.timeNoIndex.size(); counter++) {
            batch.draw(Assets.timeNos[timer.timeNoIndex.get(counter)], timer.position.x
                    + counter * ten, timer.position.y, TIME_NO_WIDTH, TIME_NO_HEIGHT);
        }
    }

    private void renderBackground() {
        // The playground is drawn first with blending off; renderObjects turns blending back on,
        // and its sprites are drawn over it.
        batch.disableBlending();
        batch.begin();
        batch.draw(Assets.playgroundRegion, zero, zero, four80, three20);
        batch.end();
    }

    private void renderObjects() {
        batch.enableBlending();
        batch.begin();
        batch.draw(Assets.netRegion, seventy, one60);//球筐
        renderBall();
        // The aim line and the clock appear only while no shot is in the air.
        if (!ball.isShoting) {
            renderParabola();//画线
            renderTimer();//画计时器
        }
        if (score.isAnim) {
            renderScore();//画分数
        }
        // The end board appears only after time runs out and once EndTipBoard.isShow is set.
        if (Timer.timeOut && EndTipBoard.isShow) {
            renderEndTipBoard();
        }
        // Clearing rateIt right after the prompt makes it fire once, not on every frame while
        // timeOut stays true.
        if (Timer.rateIt && Timer.timeOut) {
            BasketballShooter.adsHandler.ratePrompt();
            Timer.rateIt = false;
        }
        if (Net.isAnim) {
            renderNetAnim();
        }
        batch.end();
    }

    private void renderRateTip() {
        batch.draw(Assets.rateTipRegion, rateTipX, rateTipY, rateTipWidth,
                rateTipHeight);
    }

    private void renderNetAnim() {
        TextureRegion keyFrame = Assets.netAnim.getKeyFrame(Net.stateTime, zero);
        batch.draw(keyFrame, seventy, one60);
    }

    private void renderEndTipBoard() {
        // Draws the 260 by 190 board at (90, 47.5) with its origin at (130, 95), its centre, so
        // the board's scale and angle animate about its middle.
        batch.draw(Assets.endTipBoardRegion, 90, 47.5f, 130, 95, 260, 190,
                world.endTipBoard.scaleX, world.endTipBoard.scaleY,
                world.endTipBoard.angle);
        if (!world.endTipBoard.isAnim) { // 动画结束了才画总分和两个按钮
            batch.draw(Assets.totalScore, 165, 160, 110, 55);
            // Each score entry is used as an index into Assets.numbers and drawn at 13 by 20, 16
            // units apart, so the decimal marker 10 needs its own image there.
            for (counter = 0; counter < GameWorld.scoreImg.scoreNumber.size(); counter++) {
                batch.draw(
                        Assets.numbers[GameWorld.scoreImg.scoreNumber.get(counter)],
                        GameWorld.scoreImg.position.x + counter * 16,
                        GameWorld.scoreImg.position.y, thirteen, 20);
            }
            // With no toggled button both buttons are drawn "on"; menuNo 1 draws replay "off", and
            // menuNo 2 draws rank "off". When toggled with any other menuNo, no buttons are drawn.
            if (!GameScreen.isToggleBtn) {
                batch.draw(Assets.replayBtnOnRegion,
                        EndTipBoard.replayBtnX, EndTipBoard.replayBtnY,
                        EndTipBoard.replayBtnWidth, EndTipBoard.replayBtnHeight);
                batch.draw(Assets.rankBtnOnRegion,
                        EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
                        EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);
            } else if (GameScreen.menuNo == 1) {
                batch.draw(Assets.replayBtnOffRegion,
                        EndTipBoard.replayBtnX, EndTipBoard.replayBtnY,
                        EndTipBoard.replayBtnWidth, EndTipBoard.replayBtnHeight);
                batch.draw(Assets.rankBtnOnRegion,
                        EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
                        EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);
            } else if (GameScreen.menuNo == 2) {
                batch.draw(Assets.replayBtnOnRegion,
                        EndTipBoard.replayBtnX, EndTipBoard.replayBtnY,
                        EndTipBoard.replayBtnWidth, EndTipBoard.replayBtnHeight);
                batch.draw(Assets.rankBtnOffRegion,
                        EndTipBoard.rankBtnX, EndTipBoard.rankBtnY,
                        EndTipBoard.rankBtnWidth, EndTipBoard.rankBtnHeight);
            }
        }
    }

    private void renderScore() {
        if (!score.isX2) {
            // Tints the popup with Score.alpha so it fades as update runs; colorNum is 1, so the
            // colour stays white.
            batch.setColor(colorNum, colorNum, colorNum, Score.alpha);
            batch.draw(Assets.normalScore, score.position.x, score.position.y,
                    normalScoreWidth, normalScoreHeight);
            Assets.scoreNoFont.drawMultiLine(this.batch, score.sb, score.position.x,
                    score.position.y);
        } else {
            batch.setColor(1, 1, 1, Score.alpha);
            batch.draw(Assets.cleanScore, score.position.x, score.position.y,
                    normalScoreWidth, normalScoreHeight);
            Assets.scoreNoFont.drawMultiLine(this.batch, score.sb, score.position.x,
                    score.position.y);
            // The X2 icon uses x2X and x2Y, which update raises together with the popup.
            batch.draw(Assets.x2, score.x2X, score.x2Y, scoreNoWidth, scoreNoWidth);
        }
        // Puts the tint back to opaque white so later draws in the batch are not faded.
        batch.setColor(colorNum, colorNum, colorNum, colorNum);
    }

    private void renderBall() {
        // During a shot the ball is one still image; otherwise ball.stateTime picks the frame of
        // its animation.
        if (ball.isShoting) {
            keyFrame = Assets.smallBasketball;
        } else {
            keyFrame = Assets.smallBasketballAnim.getKeyFrame(ball.stateTime, zero);
        }
        // Draws a 16 by 16 sprite centred on the ball's world position times 32, turned about its
        // centre (8, 8) by ball.rotation. For example, position (3, 5) puts the corner at (88,
        // 152).
        batch.draw(keyFrame, ball.position.x * thirty2 - 8f, ball.position.y
                * thirty2 - 16f / twof, 16f / twof, 16f / twof, 16f, 16f,
                one, one, ball.rotation);
    }

    private void renderParabola() {
        // Draws a 1 by 1 dot at every point but the last. For example, pointsLen 10 draws the
        // pairs at 0, 2, 4 and 6 and leaves counter at 8, the final pair, which the scope sight
        // below uses.
        for (counter = 0; counter < parabola.pointsLen - two; counter += two) {
            batch.draw(Assets.dot, parabola.points[counter], parabola.points[counter
                    + one], onef, onef);
        }
        radius = parabola.radius;
        // Centres the sight on the last point by subtracting half the pulsing radius from each
        // coordinate, and uses the radius as both width and height.
        batch.draw(Assets.scopeSightRegion, parabola.points[counter] - radius / twof,
                parabola.points[counter + one] - radius / twof, parabola.radius, radius);
    }
}
