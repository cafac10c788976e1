/*
 * Holds a scaled copy of a trajectory's points and a pulsing scope-sight radius for the end of
 * that trajectory. setPoints copies the coordinates multiplied by 32, and update shrinks the
 * radius at a fixed interval, restarting it from the maximum.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Vector3;

public class Parabola {
    /** 轨迹点的坐标的数组 */
    public float[] points;
    public int counter;
    public float stateTime;
    /**
     * the current size of the scope sight at the end of the trajectory
     */
    public float radius;
    public float maxRadius;
    public float minRadius;
    public float zoomScale;
    public int pointsLen;
    public static final float ANIM_DURATION = 0.15f;
    /**
     * color vector (RGB components)
     */
    public Vector3 color;
    /** the color components */
    public static final float COLOR_RED_COMPONENT = 255.0f;
    /** the color components */
    public static final float COLOR_GREEN_COMPONENT = 255.0f;
    /** the color components */
    public static final float COLOR_BLUE_COMPONENT = 255.0f;

    /** 构造方法 */
    public Parabola() {
        // 交替存放x和y坐标
        points = new float[400];
        stateTime = 0f;
        maxRadius = 17;
        minRadius = 10;
        radius = maxRadius;
        // 每0.15秒*缩放比
        zoomScale = 0.9f;
        color = new Vector3(COLOR_RED_COMPONENT, COLOR_GREEN_COMPONENT, COLOR_BLUE_COMPONENT);
    }

    /**
     * len counts floats, not points; it is stepped by two and used up to len + 1 against a
     * 400-slot array. Slots past len keep their old values.
     */
    public void setPoints(final float[] newPoints, final int len) {
        pointsLen = len;
        for (counter = 0; counter < len; counter += 2) {
            points[counter] = 32 * newPoints[counter];
            points[counter + 1] = 32 * newPoints[counter + 1];
        }
    }

    public void update(float deltaTime) {
        stateTime += deltaTime; // 控制帧动画
        if (stateTime > ANIM_DURATION) {
            stateTime = 0f;
            // Starting at 17 the radius goes 15.3, 13.77, 12.39, 11.15, 10.04, then 9.03, which is
            // below 10, so it jumps back to 17. One cycle takes six steps of just over 0.15
            // seconds each.
            radius *= zoomScale;
            if (radius < minRadius) {
                radius = maxRadius;
            }
        }
    }
}
