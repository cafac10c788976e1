/*
 * Runs one game round on screen: each frame it reads keys and touches, turns them into aiming,
 * shooting or end-of-round button presses, steps the shared GameWorld and then draws it through
 * WorldRenderer. For aiming, touches are converted from device pixels to world units (15 by 10, at
 * 32 pixels per unit of the 480 by 320 GUI space). For the end board's buttons, they are converted
 * to GUI coordinates. The public static flags isShoting, isToggleBtn and menuNo carry input state
 * across frames. A back-key or A press leaves for the main menu, and hide then disposes this
 * screen.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class GameScreen implements Screen {
    static final int screenWidth = 480;
    static final int screenHight = 320;
    
    public float playBoundsWidth = 150f;
    public float menuHeight = 70f;
    
    static final float FONT_LEFT = 180f;
    static final float FONT_TOP = 210f;
    static final int NORMAL = 0;
    static final int EDIT_PLAYER = 1;
    static final int HIGH_SCORE = 2;
    long stateTime;
    static float scaleX;
    static float scaleY;
    
    public Rectangle replayBounds;
    public Rectangle rankBounds;
    Rectangle worldRankBounds;
    public static boolean isToggleBtn = false;
    /**
     * Set when a release fires the ball; while it is true, touches go to the end board's buttons
     * instead of aiming. Within this class only the constructor clears it.
     */
    public static boolean isShoting;
    Vector3 touchPoint;
    
    /**
     * End-board button held down: 1 for replay, 2 for rank, 0 for none; the next release reads it
     * and clears it.
     */
    public static int menuNo;
    
    static StringBuilder sb = new StringBuilder();
    static String logStr = "GameScreen";
    static String fpsTip = "fps:";
    static int GAME_MODE = 0;
    
    private long startTime;
    /**
     * False until the first touch event after construction, which only arms aiming, so that event
     * neither aims nor shoots.
     */
    private boolean hasStart;
    
    OrthographicCamera guiCam;
    Rectangle editplayerBounds;
    SpriteBatch batcher;
    WorldRenderer renderer;
    int state;
    
    GameWorld.WorldListener worldListener;
    private Game game;
    public static GameWorld world;
    
    public GameScreen(Game game) {
        this.game = game;
        
        this.startTime = System.nanoTime();
        this.hasStart = false;
        
        state = NORMAL;
        // Ratios that shrink device pixels to the fixed 480 by 320 GUI space; a 960 by 640 display
        // gives 0.5 for both, so a touch at x 960 maps to GUI x 480.
        scaleX = screenWidth / (float) Gdx.graphics.getWidth();
        scaleY = screenHight / (float) Gdx.graphics.getHeight();
        guiCam = new OrthographicCamera(screenWidth, screenHight);
        // Centres the camera so GUI coordinates run from (0,0) at bottom-left to (480,320).
        guiCam.position.set(screenWidth / 2, screenHight / 2, 0);
        editplayerBounds = new Rectangle(38, 60, playBoundsWidth, menuHeight);
        batcher = new SpriteBatch();
        
        EndTipBoard.isShow = true;
        Assets.scoreNoFont.setScale(0.5f);
        
        isShoting = false;
        worldListener = new GameWorld.WorldListener() {
            
            @Override
            public void hitGround() {
            }
            
            @Override
            public void hitBasketry() {
            }
            
            @Override
            public void hitBackboard() {
            }

            @Override
            public void finish() {
            }

            @Override
            public void Begin() {
            }
            
        };
        
        // Keeps the back key from closing the app so update can catch it; update releases the key
        // again before leaving for the menu.
        Gdx.input.setCatchBackKey(true);
        // Each new screen replaces the static world that other classes reach through
        // GameScreen.world, so the renderer below is built after it.
        world = new GameWorld(worldListener);
        renderer = new WorldRenderer(batcher, world);
        
        replayBounds = new Rectangle(EndTipBoard.replayBtnX, EndTipBoard.replayBtnY, EndTipBoard.replayBtnWidth,
                EndTipBoard.replayBtnHeight);
        rankBounds = new Rectangle(EndTipBoard.rankBtnX, EndTipBoard.rankBtnY, EndTipBoard.rankBtnWidth,
                EndTipBoard.rankBtnHeight);
        touchPoint = new Vector3();
        
        worldRankBounds = new Rectangle(EndTipBoard.worldRankBtnX, EndTipBoard.worldRankBtnY,
                EndTipBoard.worldRankBtnWidth, EndTipBoard.worldRankBtnHeight);
        
        System.gc();
        System.gc();
    }
    
    @Override
    public void finalize() {
        System.out.println("the objects is going");
    }
    
    @Override
    public void render(float deltaTime) {
        
        // The world steps before drawing, so each frame shows the state after this delta. A screen
        // that update has left draws nothing more: its batch is disposed.
        update(deltaTime);
        if (game.getScreen() != this) return;
        Gdx.gl.glClearColor(1, 0, 0, 1);// 清除窗口
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);// 绑定摄像机
        
        renderer.render();// 渲染的过程放在renderer的render方法中
        
    }
    
    @Override
    public void dispose() {
        batcher.dispose();
    }
    
    public void update(float deltaTime) {
        // Checked before any touch so leaving skips aiming and the world step; setScreen triggers
        // hide, which disposes this screen's batch.
        if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.A)) {
            EndTipBoard.isShow = false;
            Gdx.input.setCatchBackKey(false);
            game.setScreen(new MainMenuScreen(game));
            return;
        }

        // Presses, releases and drags all enter here; the branch depends on whether a shot is in
        // flight or time is up.
        if ((Gdx.input.justTouched() || TouchEdges.justTouchUped() || TouchEdges.justDragged())) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Aiming mode: every touch, drag or release recomputes the trajectory toward the
            // finger.
            if (!isShoting && !Timer.timeOut) {
                if (hasStart) {
                    // Device pixels to world units, 32 GUI pixels per unit with y flipped against
                    // the 10-unit world height; on a 960 by 640 display a touch at (480, 320)
                    // gives (7.5, 5).
                    world.ball.preShot(Gdx.input.getX() / 32.0f * scaleX,
                            10 - Gdx.input.getY() / 32.0f * scaleY);
                    // Reads the pair ending at index GeoUtils.i, the coordinate count left by the
                    // last GeoUtils.getParabola call, to put the timer at the end of the previewed
                    // arc.
                    GameWorld.timer.setPosition(world.ball.parabola.points[GeoUtils.i - 2],
                            world.ball.parabola.points[GeoUtils.i - 1]);
                }
                
                // The aim above runs first in the same event, so GeoUtils.speed holds the velocity
                // for this release point when the ball is fired.
                if (TouchEdges.justTouchUped() && hasStart) {
                    isShoting = true;
                    world.ball.shot(new Vector2(GeoUtils.speed[0], GeoUtils.speed[1]));
                }
                hasStart = true;
                
            } else if (Gdx.input.justTouched()) {
                // Buttons are tested in GUI space with y measured up from the bottom: on a 960 by
                // 640 display a touch at (200, 400) tests (100, 120).
                if (OverlapTester.pointInRectangle(replayBounds, Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
                        * scaleY) && Timer.timeOut) {
                    Assets.playSound(Assets.clickSound);
                    menuNo = 1;
                    isToggleBtn = true;
                    // Returning here skips this frame's world step.
                    return;
                }
                if (OverlapTester.pointInRectangle(rankBounds, Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
                        * scaleY) && Timer.timeOut) {
                    Assets.playSound(Assets.clickSound);
                    menuNo = 2;
                    isToggleBtn = true;
                    return;
                }
            } else if (TouchEdges.justTouchUped()) {
                isToggleBtn = false;
                // The release uses up the press's button, so a later release (after a replay, or
                // while a shot flies) acts on none.
                int pressedNo = menuNo;
                menuNo = 0;
                // Replay fires only when the release lands on the same button the press marked.
                if (OverlapTester.pointInRectangle(replayBounds, Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
                        * scaleY)
                        && pressedNo == 1) {
                    System.gc();
                    world.replay();
                    return;
                }
                
                if (OverlapTester.pointInRectangle(rankBounds, Gdx.input.getX() * scaleX, screenHight - Gdx.input.getY()
                        * scaleY)
                        && pressedNo == 2) {
                    Assets.endTipFont.setScale(1f / 3);
                    System.out.println("hhhhhhhhhhhhhh");
                    // Submits the round's total under mode 0 through the platform handler; the
                    // return again skips this frame's world step.
                    BasketballShooter.adsHandler.submitScore(Timer.totalScore, GAME_MODE);
                    return;
                }
            }
        }
        // Physics and animations advance only on frames that did not return above, with zero
        // passed as accelX.
        world.update(deltaTime, 0);
        
    }
    
    private void updateHighScore(float deltaTime) {
        
    }
    
    private void updateEditPlayer(float deltaTime) {
        
    }
    
    private void updateNormal(float deltaTime) {
        
    }
    
    @Override
    public void resize(int width, int height) {
    }
    
    @Override
    public void show() {
        
    }
    
    /** Every switch makes a new screen, so a hidden one is never shown again. */
    @Override
    public void hide() {
        dispose();
    }
    
    @Override
    public void pause() {
        
    }
    
    @Override
    public void resume() {
        
    }
    
}
