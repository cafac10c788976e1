/*
 * step advances a shared static timer and, once it passes 0.3 seconds, resets it to zero and
 * clears isAnim.
 */
package com.cyvatro.basketballshooterT;

public class Net extends GameObject{

	static float stateTime=0;
	static float duration=0.3f;
	public static boolean isAnim = false;
	public Net(float x, float y, GameWorld gameWorld) {
	}
	
	public static void step(float deltaTime) {
		stateTime+=deltaTime;
		if(stateTime>duration){
			stateTime=0;
			isAnim = false;
		}
	}

}
