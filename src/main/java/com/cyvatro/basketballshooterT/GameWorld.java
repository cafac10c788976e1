/*
 * Owns the Box2D physics for a basketball court: a static world with game gravity, fixed bodies
 * tagged floor, board, wall, zhijia, basket and sensor, and the ball, plus the timer, score and
 * end board that the screen drives. update advances all of these each frame. beginContact reacts
 * to collisions by fixture tag. It plays sounds and counts touches, and when the ball meets the
 * sensor high enough it scores once and slows the ball. replay resets the ball, timer, board and
 * score for a new round. Much of the state is static, so each new GameWorld overwrites what an
 * earlier one set.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

public class GameWorld implements ContactListener {
    
    public interface WorldListener {
        
        public abstract void Begin();
        
        public abstract void finish();
        
        public abstract void hitGround();
        
        public abstract void hitBasketry();
        
        public abstract void hitBackboard();
    }
    
    public static final float WORLD_WIDTH = 15f;
    public static final float WORLD_HEIGHT = 10f;
    /**
     * The ball's centre must be above this height, in world units, when it meets the sensor for
     * the contact to score.
     */
    public static final float MIN_SCORE_POSITION = 5.65f;
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_GAME_OVER = 1;
    public static final int WORLD_STATE_HIGHSCORE = 2;
    public static boolean isCleanBasket = true;
    /**
     * Touches of solid non-floor bodies during a shot; above 1, the score sound gets the halved
     * value.
     */
    public static int cleanHitCount = 0;
    /**
     * Latches on the first scoring contact so one shot scores once.
     */
    public static boolean isScored = false;
    public static World world;
    public static Timer timer;
    List<Body> balls;
    public int state;
    public static boolean doShowRate = false;
    public Vector2 ballSpeed = new Vector2();
    public final WorldListener worldListener;
    public Ball ball;
    
    public Score score;
    public EndTipBoard endTipBoard;
    public static Number scoreImg;
    public String boardUserData = "board";
    public String wallUserData = "wall";
    public String floorUserData = "floor";
    public String zhijiaUserData = "zhijia";
    public String basketUserData = "basket";
    public String sensorUserData = "sensor";
    
    int twenty = 20;
    int two = 2;
    int one = 1;
    float point1 = 0.1f;
    float point2 = 0.2f;
    int zero = 0;
    
    public GameWorld(WorldListener worldListener) {
        // GeoUtils.G, so the predicted path and the real flight agree.
        Vector2 gravity = new Vector2(0, GeoUtils.G);
        boolean doSleep = true;
        world = new World(gravity, doSleep);
        // Collision callbacks reach this object during world.step.
        world.setContactListener(this);
        
        scoreImg = new Number(198f, 154f);
        Body floor = Box2DFactory.createWall(world, -2f, 1.2f, 17, 1.3f, 0, 0.65f, false);
        // Each fixture gets a tag string; beginContact compares fixture A's tag to pick its
        // reaction.
        floor.getFixtureList().get(0).setUserData(floorUserData);
        // 篮板
        Body board = Box2DFactory.createWall(world, 2.15625f, 5.625f, 2.21625f, 7.46875f, 0, 0.6f, false);
        board.getFixtureList().get(0).setUserData(boardUserData);
        Body wall = Box2DFactory.createWall(world, 1f / 4, 6.375f / 4, 0.3125f, 33.625f / 4, 0, 0.6f, false);
        wall.getFixtureList().get(0).setUserData(wallUserData);
        // 支架
        Body zhijia = Box2DFactory.createWall(world, 8.75f / 4, 5.8125f, 2.25f, 5.8925f, 0, 0.6f, false);
        zhijia.getFixtureList().get(0).setUserData(zhijiaUserData);
        // 篮筐
        Body basket = Box2DFactory.createWall(world, 11.5f / 4, 5.8125f, 2.9375f, 5.8925f, 0, 0.28f, false);
        basket.getFixtureList().get(0).setUserData(basketUserData);
        // 球网
        Body net = Box2DFactory.createWall(world, 9.625f / 4, 5.5625f / 1, 2.5625f, 5.6425f, 0, 0.3f, true);
        net.getFixtureList().get(0).setUserData(sensorUserData);
        
        ball = new Ball();
        
        this.worldListener = worldListener;
        
        // preShot runs before the timer is built, since the timer is placed at the last point of
        // the ball's parabola.
        ball.preShot();
        timer = new Timer(ball.parabola.points[GeoUtils.i - two], ball.parabola.points[GeoUtils.i - one], this);
        score = new Score();
        endTipBoard = new EndTipBoard();
        
    }
    
    public void update(float deltaTime, float accelX) {
        ball.update(deltaTime);
        timer.step(deltaTime);
        if (score.isAnim) {
            score.update(deltaTime);
        }
        if (endTipBoard.isAnim) {
            endTipBoard.update(deltaTime);
        }
        // Box2D steps after the ball and timer, using 20 velocity and 20 position iterations over
        // a variable step of deltaTime.
        world.step(deltaTime, twenty, twenty);
        
        if (Net.isAnim) {
            Net.step(deltaTime);
        }
    }
    
    @Override
    public void beginContact(Contact contact) {
        // Reactions are chosen from fixture A's tag alone.
        if (contact.getFixtureA().getUserData().equals(floorUserData)) {
            Assets.playSound(Assets.hit);
            ball.groundHitCount += one;
        } else if (!contact.getFixtureA().isSensor()) {
            if (contact.getFixtureA().getUserData().equals(boardUserData)) {
                Assets.playSoundBiger(Assets.hitBoard);
               
                // A backboard touch jumps straight to 2, past the one-touch limit for the doubled
                // value below.
                cleanHitCount = two;
            } else if (contact.getFixtureA().getUserData().equals(wallUserData)) {
                Assets.playSound(Assets.hit);
                cleanHitCount += one;
            } else {
                Assets.playSound(Assets.hitBasket);
                cleanHitCount += one;
            }
            
        } else {
            // Only the first sensor contact of a shot can score; groundHitCount is reset on every
            // such contact, even one too low to score.
            if (!isScored) {
                if (ball.position.y > MIN_SCORE_POSITION) {
                    // With startPositionX 7.5, a shot with more than one touch passes 0.5 and a
                    // cleaner one passes 1.0.
                    if (cleanHitCount > one) {
                        Assets.playScoreSound(Assets.scoreSound,ball.startPositionX/ WORLD_WIDTH);
                    } else {
                        Assets.playScoreSound(Assets.scoreSound, two * ball.startPositionX / WORLD_WIDTH);
                    }
                    ballSpeed = Ball.ballBody.getLinearVelocity();
                    // Slows the ball as it drops through: a velocity of (3, -8) becomes (0.3,
                    // -1.6).
                    ballSpeed.x *= point1;
                    ballSpeed.y *= point2;
                    Ball.ballBody.setLinearVelocity(ballSpeed);
                    score.setScore(ball.startPositionX);
                    isScored = true;
                    score.isAnim = true;
                    
                    Net.isAnim = true;
                }
                ball.groundHitCount = zero;
            }
        }
        
    }
    
    @Override
    public void endContact(Contact contact) {
        
    }
    
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        
    }
    
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        
    }
    
    public void replay() {
        // Reuses the existing bodies and resets only the per-round objects.
        ball.preShot();
        timer.reset();
        endTipBoard.reset();
        score.reset();
    }
    
}
