/*
 * Drives the floating score popup for each shot and keeps the running total. setScore stores the
 * shot score and adds it once or twice to totalScore, depending on GameWorld.cleanHitCount, and
 * fills sb with text cut to one decimal. update then, every 0.04 seconds, fades alpha, lifts the
 * popup and its X2 icon, and puts everything back once alpha falls below maxAlpha. alpha and
 * numAlpha are static, so all instances share them.
 */
package com.cyvatro.basketballshooterT;

public class Score extends DynamicGameObject {
	/** 每帧0.04秒 */
	public static final float ANIM_DURATION = 0.04f;
	/** 分数的透明度(alpha) */
	public static float alpha;
	/** 总分的透明度(alpha) */
	public static float numAlpha;
	/** 分数一开始的alpha值 */
	public float minAlpha;
	/** 分数结束的alpha值 */
	public float maxAlpha;
	/** 分数透明度的改变值 */
	public float deltaAlpha;
	/** 总分透明度的改变值 */
	public float numDeltaAlpha;
	/** 自动跳坐标y的改变值 */
	public float deltaY;
	/** 时间 */
	public float stateTime;
	/** 自动跳分数字位置的初始值x */
	public float initX;
	/** 自动跳分数字位置的初始值y */
	public float initY;
	/** X2图标位置的初始值x */
	public float x2InitX;
	/** X2图标位置的初始值y */
	public float x2InitY;
	/** X2图标位置的x */
	public float x2X;
	/** X2图标位置的y */
	public float x2Y;
	/** 当前获取的分数 */
	public float score;
	/** 总分数 */
	public float totalScore;
	/** 获取分数的文字提示 */
	public String normalText;
	/** 连击所得分数的文字提示 */
	public String cleanText;
	/** 分数X2的文字提示 */
	public String doubleSuffix;
	/** 分数X2的显示与否 */
	public boolean isX2;
	/** 总分数的文字提示 */
	public String totalScoreTemplate;
	/** 当前获取分数的StringBuilder */
	public StringBuilder sb;
	/** 总分数的StringBuilder */
	public StringBuilder totalScoreSb;
	/** 分数是否动画的标识 */
	public boolean isAnim;

	public Score() {
		minAlpha = 1;
		maxAlpha = 0.3f;
		deltaAlpha = -0.02f;
		numDeltaAlpha = -0.01f;
		deltaY = 1.6f;
		initX = 3 * 32;
		initY = 201.6f;
		x2InitX = 5.1f * 32;
		x2InitY = 179.2f;
		x2X = x2InitX;
		x2Y = x2InitY;
		normalText = "   ";
		cleanText = "  ";
		doubleSuffix = " X 2";
		isX2 = false;
		totalScoreTemplate = "Your score is ";

		position.x = initX;
		position.y = initY;
		sb = new StringBuilder();
		totalScoreSb = new StringBuilder();
		isAnim = false;
		// 初始值不赋给alpha，透明度设置无效
		alpha = minAlpha;
		numAlpha = minAlpha;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime; // 控制帧动画
		if (stateTime > ANIM_DURATION) {
			stateTime = 0f;
			// alpha drops 0.02 per tick from 1, so about 36 ticks pass before it is under 0.3. The
			// font's alpha channel takes numAlpha, which falls half as fast.
			alpha += deltaAlpha;
			numAlpha += numDeltaAlpha;
			position.y += deltaY;
			x2Y += deltaY;
			Assets.scoreNoFont.setColor(alpha, alpha, alpha, numAlpha);
			if (alpha < maxAlpha) {
				// Clearing isAnim stops the renderer drawing the popup; positions and alphas go
				// back to their starting values, ready for the next shot.
				isAnim = false;
				// 恢复到默认值
				alpha = minAlpha;
				numAlpha = minAlpha;
				Assets.scoreNoFont.setColor(minAlpha, minAlpha, minAlpha, alpha);
				position.y = initY;
				x2Y = x2InitY;
			}
		}
	}

	public void setScore(float distance) {
		isX2 = false;
		Assets.scoreNoFont.setColor(minAlpha, minAlpha, minAlpha, alpha);
		sb.delete(0, sb.length());
		score = distance;
		// 如果是不是连续空心则得分为普通得分，否则延续空心得分
		if (GameWorld.cleanHitCount > 1) {
			totalScore += score;
			sb.append(normalText);
			sb.append(score);
			// Keeps one character after the point, e.g. "   3.456" becomes "   3.4".
			sb.delete(sb.indexOf(".") + 2, sb.length());
			System.out.println("totalScore:" + totalScore);
			System.out.println("score:" + score);
			System.out.println("scoreSB:" + sb);
		} else {
			totalScore += 2 * score;
			sb.append(cleanText);
			sb.append(score);
			sb.delete(sb.indexOf(".") + 2, sb.length());
			isX2 = true;
		}
	}

	/** 总分重置 */
	public void reset() {
		// Only the total is cleared; alpha, position and sb are left to update and setScore.
		totalScore = 0;
	}
}
