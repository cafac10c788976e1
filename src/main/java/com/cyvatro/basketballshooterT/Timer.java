/*
 * Counts a match down from 1:30 in whole seconds and keeps the clock as digit indices, with 10
 * standing for the colon, for the renderer to draw. Each step adds frame time; once more than a
 * second has built up, it removes a second and rebuilds the indices. At 0:00 it sets the static
 * timeOut flag, stores the total, plays the end sound, passes the total to GameWorld.scoreImg and
 * starts the end board animation. rate separately decides whether to ask for a rating.
 */
package com.cyvatro.basketballshooterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Timer extends DynamicGameObject {
	/**
	 * Added by setPosition, so the clock sits 9.6 units left of and 16 units above the point it is
	 * given.
	 */
	public static final float OFFSET_X = -9.6f, OFFSET_Y = 16;
	/** 分钟数 */
	public int min;
	public static final int MINUTE = 1;
	/** 秒数 */
	public int sec;
	public static final int SECOND = 30;
	public StringBuilder sb;// 将分钟和秒数存到同一个StringBuilder
	public float timeCount;
	public List<Integer> timeNoIndex = new ArrayList<Integer>();
	public GameWorld gameWorld;
	public int counter;
	/** 比赛是否已结束，即是否是看总分界面的标识 */
	public static boolean timeOut;
	/** 总分数的Double类型 */
	public static Double totalScore;
	/**
	 * Set by rate and cleared by the renderer once it has shown the prompt.
	 */
	public static boolean rateIt = false;
	static float rateRandF = 0.7f;
	int zero = 0;
	float zerof = 0;
	int one = 1;
	float point3 = 0.3f;
	float onep5 = 1.5f;
	String zeroS = "0";
	int ten = 10;
	int fifty9 = 59;
	public static int playNo = 0; // 玩的次数
	static float randNo = 0;
	public static Random rand = new Random();

	public Timer(float x, float y, GameWorld gameWorld) {
		setPosition(x, y);
		min = MINUTE;
		sec = SECOND;
		sb = new StringBuilder();
		sb.append(min);
		sb.append(":");
		// Pads seconds below 10, e.g. 1 minute and 4 seconds give "1:04", so each character maps
		// to one image.
		if (sec < 10) { // 0：04
			sb.append("0");
		}
		sb.append(sec);
		timeOut = false;
		timeCount = 0;
		this.gameWorld = gameWorld;

		// 将分钟,秒数和：放到timeNoIndex，用于显示后面枚举数组
		for (counter = 0; counter < sb.length(); counter++) {
			// For "1:30" this builds [1, 10, 3, 0].
			if (sb.charAt(counter) != ':') {
				timeNoIndex.add(Integer
						.parseInt(String.valueOf(sb.charAt(counter))));
			} else {
				timeNoIndex.add(10);
			}
		}
	}

	/** 未评价时每玩3局按一定概率弹出评价框 */
	public static void rate() {
		if (!BasketballShooter.adsHandler.getRateState()) {
			playNo++;
			// playNo advances only while getRateState is false. Every third game it resets and
			// draws a random float, so about 70% of those games set rateIt.
			if (playNo >= 3) {
				playNo = 0;
				randNo = rand.nextFloat();
				if (randNo < rateRandF) {
					rateIt = true;
				}
			}
		}
	}

	public void reset() {
		min = MINUTE;
		sec = SECOND;
		sb.delete(0, sb.length());
		sb.append(min);
		sb.append(":");
		if (sec < 10) {
			sb.append("0");
		}
		sb.append(sec);
		timeNoIndex.clear();
		for (counter = 0; counter < sb.length(); counter++) {
			if (sb.charAt(counter) != ':') {
				timeNoIndex.add(Integer
						.parseInt(String.valueOf(sb.charAt(counter))));
			} else {
				timeNoIndex.add(10);
			}
		}
		timeOut = false;
		timeCount = 0;
		// Places the clock, with the same offsets, at an x,y pair read from the ball's parabola
		// points.
		setPosition(gameWorld.ball.parabola.points[GeoUtils.i - 2],
				gameWorld.ball.parabola.points[GeoUtils.i - 1]);
	}

	public void setPosition(float x, float y) {
		this.position.x = OFFSET_X + x;
		this.position.y = OFFSET_Y + y;
	}

	public void step(float deltaTime) {
		if (!timeOut) {
			timeCount += deltaTime; // 倒计时，每满1秒更新一次
			// Time beyond one second is dropped when timeCount resets, so each shown second lasts
			// at least one second of frame time.
			if (timeCount > one) {
				timeCount = zerof;
				if (sec > 0) {
					sec -= one;
				} else {
					// At 0 seconds a minute is borrowed, e.g. 1:00 becomes 0:59; at 0:00 the match
					// ends instead.
					if (min > 0) {
						sec = fifty9;
						min -= one;
					} else {
						// timeOut stops further counting and lets the renderer show the end board;
						// the text below is still rebuilt once and reads 0:00.
						timeOut = true;
						totalScore = (double) gameWorld.score.totalScore;
						Assets.playSound(Assets.endBeep, point3);
						gameWorld.score.totalScoreSb.delete(zero,
								gameWorld.score.totalScoreSb.length());
						rate();
						GameWorld.scoreImg.setScore(gameWorld.score.totalScore);
						gameWorld.endTipBoard.isAnim = true;
						// one / onep5 is 1 / 1.5, about 0.667.
						Assets.endTipFont.setScale(one / onep5);
					}
				}
				sb.delete(zero, sb.length());
				sb.append(min);
				sb.append(":");
				if (sec < ten) {
					sb.append(zeroS);
				}
				sb.append(sec);
				timeNoIndex.clear();
				for (counter = zero; counter < sb.length(); counter++) {
					if (sb.charAt(counter) != ':') {
						timeNoIndex.add(
								// 将指定的String参数转换为原始数据类型int。
								Integer.parseInt(String.valueOf(sb.charAt(counter))));
					} else {
						timeNoIndex.add(ten);
					}
				}
			}
		}
	}
}
