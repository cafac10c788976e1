/*
 * Turns a float total into a list of digit indices, with 10 standing for the decimal point, so a
 * renderer can pick one digit image per entry. It also shifts its own x so that the digits look
 * centred.
 */
package com.cyvatro.basketballshooterT;

import java.util.ArrayList;
import java.util.List;

public class Number extends GameObject {
    /** 当前总分分数 */
    public List<Integer> scoreNumber;

    /** 用于从float转换到StringBuilder再到scoreNumber的StringBuilder类 */
    public StringBuilder sb;
    /** 总分数的StringBuilder */
    public StringBuilder totalScoreSb;
    /** 计数器变量 */
    public int counter;
    /** 第一个数字的起始位置 */
    public float standardX;
    /** 动画的时间 */
    public float stateTime;

    /** 构造 */
    public Number(float x, float y) {
        sb = new StringBuilder();
        scoreNumber = new ArrayList<Integer>();
        // Number的初始位置
        position.x = x;
        position.y = y;
        // standardX keeps the x passed in, so setScore recentres from it each time instead of
        // moving further from an already shifted position.
        standardX = x;
    }

    /** 从总分数转化到List<Integer> */
    public void setScore(float finalScore) {
        sb.delete(0, sb.length());
        sb.append(finalScore);
        scoreNumber.clear();
        // Walks the text form of the float, e.g. 123.45f gives "123.45" and the list [1, 2, 3, 10,
        // 4]: integer digits, then 10, then only one fractional digit.
        for (counter = 0; counter < sb.length(); counter++) {
            // 如果读到.就跳出,类似截取字符串
            if (sb.charAt(counter) == '.') {
                scoreNumber.add(10);
                scoreNumber.add(Integer.parseInt(String.valueOf(sb.charAt(counter + 1))));
                break;
            }
            scoreNumber.add(Integer.parseInt(String.valueOf(sb.charAt(counter))));
        }
        System.out.println("finalScore:" + finalScore + " finalScoreSb" + sb);
        System.out.println("scoreNumberList" + scoreNumber.toString());
        // 根据数字数量来调整Number显示的x坐标，让数字看上去是居中的
        position.x = standardX - (scoreNumber.size() - 3) * 8;
    }

}
