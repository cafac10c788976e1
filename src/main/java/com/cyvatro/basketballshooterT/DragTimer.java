/*
 * Runs the game's countdown clock, starting at 1:30, and keeps it both as text in sb and as a list
 * of digit indexes in timeNoIndex, which DragWorldRenderer draws. DragGameWorld calls step every
 * frame. When the clock runs out, step copies the final score, calls rate, beeps and starts the
 * end tip board's animation. The static timeOut flag is read by the renderer, and reset puts
 * everything back for a replay.
 */
package com.cyvatro.basketballshooterT;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DragTimer extends DynamicGameObject {
	public static final int SECOND = 30;
	public static final int MINUTE = 1;
	public static final float OFFSET_X = -9.6f;// offset to
												// the
												// label
												// coordinate
												// of 30
	public static final float OFFSET_Y = 16f;// offset to
												// the
												// label
												// coordinate
												// of
												// 30

	public StringBuilder sb;
	public int min;
	public int sec;
	public float timeCount;
	public static Double totalScore;
	public static boolean timeOut;

	/**
	 * One entry per character of sb. A digit adds its own value, and ':' adds 10, so "1:30" gives
	 * [1, 10, 3, 0], used as indexes into Assets.timeNos.
	 */
	public List<Integer> timeNoIndex = new ArrayList<Integer>();

	public DragGameWorld dragGameWorld;

	public int counter;

	public DragTimer(float x, float y, DragGameWorld dragGameWorld) {
		setPosition(x, y);
		min = MINUTE;
		sec = SECOND;
		sb = new StringBuilder();
		sb.append(min).append(":");
		if (sec < 10) {
			sb.append("0");
		}
		sb.append(sec);

		timeOut = false;
		timeCount = 0f;
		this.dragGameWorld = dragGameWorld;

		for (counter = 0; counter < sb.length(); counter++) {
			if (sb.charAt(counter) != ':') {
				timeNoIndex.add(Integer.parseInt((String.valueOf(sb.charAt(counter)))));
			} else {
				timeNoIndex.add(10);
			}
		}

	}

	public void reset() {
		min = MINUTE;
		sec = SECOND;
		sb.delete(0, sb.length());
		sb.append(min).append(":");
		if (sec < 10) {
			sb.append("0");
		}
		sb.append(sec);

		timeNoIndex.clear();
		for (counter = 0; counter < sb.length(); counter++) {
			if (sb.charAt(counter) != ':') {
				timeNoIndex.add(Integer.parseInt((String.valueOf(sb.charAt(counter)))));
			} else {
				timeNoIndex.add(10);
			}
		}

		timeOut = false;
		timeCount = 0f;

		setPosition(3f * 10, 27.6f * 10);
	}

	/**
	 * Stored position is the given point plus the offsets, so reset's (30, 276) becomes (20.4,
	 * 292).
	 */
	public void setPosition(float x, float y) {
		position.x = OFFSET_X + x;
		position.y = OFFSET_Y + y;
	}

	static float rateRandF = 0.7f;
	static float randNo = 0f;
	// 玩几次游戏提示评论
	public static int playNo = 0;
	public static boolean rateIt = false;
	public static Random rand = new Random();

	/**
	 * Does nothing while getRateState() returns true. Otherwise every third call resets playNo
	 * and, with a nextFloat below 0.7, sets rateIt, which the renderer consumes.
	 */
	public static void rate() {
		if (!BasketballShooter.adsHandler.getRateState()) {
			playNo++;
			if (playNo >= 3) {
				playNo = 0;
				randNo = rand.nextFloat();
				if (randNo < rateRandF) {
					rateIt = true;
				}
			}
		}
	}

	/**
	 * Ticks once timeCount exceeds one second, discarding any leftover time. From 1:30, ticks 1-30
	 * reach 1:00, tick 31 rolls over to 0:59, and tick 91 finds 0:00 and times out.
	 */
	public void step(float deltaTime) {
		if (!timeOut) {
			timeCount += deltaTime;
			if (timeCount > 1) {
				timeCount = 0f;
				if (sec > 0)
					sec--;
				else {
					if (min > 0) {
						sec = 59;
						min--;
					} else {
						// time out
						timeOut = true;

						totalScore = (double) dragGameWorld.score.totalScore;

						rate();
						// play sound
						Assets.playSound(Assets.endBeep, 0.3f);

						dragGameWorld.score.totalScoreSb.delete(0, dragGameWorld.score.totalScoreSb.length());

						DragGameWorld.scoreImg.setScore(dragGameWorld.score.totalScore);
						dragGameWorld.endTipBoard.isAnim = true;
						Assets.endTipFont.setScale(1f / 1.5f);
					}
				}
				// The text and indexes are rebuilt after every tick, including the time-out tick,
				// so the final display reads 0:00.
				sb.delete(0, sb.length());// 如果不清空会重复拼接
				sb.append(min).append(":");
				if (sec < 10) {
					sb.append("0");
				}
				sb.append(sec);

				timeNoIndex.clear();

				for (counter = 0; counter < sb.length(); counter++) {
					if (sb.charAt(counter) != ':') {
						timeNoIndex.add(Integer.parseInt((String.valueOf(sb.charAt(counter)))));
					} else {
						timeNoIndex.add(10);
					}
				}

			}
		}

	}// step
}
