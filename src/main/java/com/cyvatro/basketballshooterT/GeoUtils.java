/*
 * Computes the launch velocity that carries a ball to a target point and samples the resulting
 * arc. Results stay in static fields (speed, mVx, mVy and i, the coordinate count), which
 * GameScreen reads right after a preview.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Vector2;

public class GeoUtils {
    
    public static int i = 0;
    private static int j = 0;
    private static int k = 0;
    private static final float INTERVAL = 0.06f;// 时间间隔
    
    public static float mVx;
    public static float mVy;
    public static float mScore;
    public static boolean mIsShot = false;// 是否已经投篮
    private static float px;// 抛物线位置
    private static float py;
    private static float vy;
    private static float vx;
    public static int mBallTrackIndex = -2;// 开始x坐标
    private static float[] mPoints = new float[400];// 初始化抛物线计算点数组
    public static int mScoreIndex = -1;// 进球得分线索引
    public static final float G = -19f;// 重力加速度
    public static float[] speed = new float[2];
    private static float[] pts;
    
    /**
     * Steps time by 0.06 s, storing x,y pairs until x passes cx, then drops the overshooting pair.
     * Example: ball (2,2), target (6,6.5) gives speed (5.81, 13.08); x passes 6 on step 12, so i
     * ends at 22 (11 pairs).
     */
    public static float[] getParabola(Vector2 ball, float cx, float cy) {
        speed = getSpeed(ball.x, ball.y,cx, cy);
        mVx = speed[0];
        mVy = speed[1];
        px = ball.x;
        py = ball.y;
        i = 0;
        k = 0;
        if (px > cx) {
            for (i = 0; px > cx; k++) {// 向左扔
                
                px = (mVx * INTERVAL * (k + 1)) + ball.x;
                py = (mVy * (k + 1) * INTERVAL) + ((k + 1) * (G * INTERVAL) * (k + 1) * INTERVAL / 2) + ball.y;// 计算抛物线列表
                mPoints[i] = px;
                mPoints[i + 1] = py;
                
                i += 2;
            }
        } else {
            for (i = 0; px < cx; k++) {// 向右扔
                
                px = (mVx * INTERVAL * (k + 1)) + ball.x;
                py = (mVy * (k + 1) * INTERVAL) + ((k + 1) * (G * INTERVAL) * (k + 1) * INTERVAL / 2) + ball.y;// 计算抛物线列表
                mPoints[i] = px;
                mPoints[i + 1] = py;
                
                i += 2;
            }
        }
        if (i > 2) {
            i -= 2;
        }
        pts = new float[i];
        for (j = 0; j < i; j++) {
            pts[j] = mPoints[j];
        }
        
        return pts;
    }
    private static float[] getSpeed(float bx, float by, float cx, float cy) {
        
        
        // vy rises exactly through the height gap under G, and vx spans the horizontal gap in the
        // time vy takes to reach zero, so a ball starting lower crests at the target. Equal
        // heights force vy to 0.1, giving 190 per unit of gap.
        vy = (float) Math.sqrt(Math.abs(2 * (by - cy) * G));
        if (by>cy) {
            vy = -vy;
        }
        if(vy!=0){
            vx = (bx - cx) * G / Math.abs(vy);
            
        }else {
            vy = 0.1f;
            vx = (bx - cx) * G / vy;
            
        }
        speed[0] = vx;//vx；
        speed[1] = vy;//vy
        
        return speed;
    }
}
