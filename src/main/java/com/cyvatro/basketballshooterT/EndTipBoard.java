/*
 * Holds the spin-and-grow animation state for the end-of-game board, which DragTimer starts and
 * DragWorldRenderer draws.
 */
package com.cyvatro.basketballshooterT;

public class EndTipBoard extends DynamicGameObject{
	public static final float ANIM_DURATION = 0.04f;// unit is second
	
	public float score,stateTime,minAngle = 0f, maxAngle = 720f, deltaY = 3f / 100f,
			initX = 2.2f, initY = 6.3f, minScaleX = 7f / 100f,
			minScaleY = 10f / 100f, maxScaleX = 1f, maxScaleY = 1f, deltaScaleX = 3f / 100f, deltaScaleY = 3f / 100f, deltaAngle = 30f;
	
 
	public String normalText = "Basket\n   ";
	
	public StringBuilder sb;
	
	public boolean isAnim;
	
	public float angle,scaleX,scaleY;
	
	public static boolean isShow = true;

	public static float replayBtnX = 131.2f, replayBtnY = 67.2f, replayBtnWidth = 8*8,replayBtnHeight = 4*8;
	public static float rankBtnX = 246.4f, rankBtnY = 67.2f, rankBtnWidth = 8*8,rankBtnHeight = 4*8;
 
	public static float worldRankBtnX = 300.8f, worldRankBtnY =0, worldRankBtnWidth = 14*8,worldRankBtnHeight = 28.8f;
 
	
	public EndTipBoard(){					
		position.x = initX;
		position.y = initY;		
		
		sb = new StringBuilder();
		
		isAnim = false;
		
		angle = minAngle;
		scaleX = minScaleX;
		scaleY = minScaleY;
	}	
	
	/**
	 * Every step after 0.04s adds 30 degrees and 0.03 scale. Step 25 pushes the angle to 750, past
	 * 720, which stops the animation and zeroes the angle. The scales are left at 0.82 and 0.85.
	 */
	public void update(float deltaTime){
		stateTime+=deltaTime;
		if(stateTime>ANIM_DURATION){
			stateTime = 0f;
			angle+=deltaAngle;
			scaleX+=deltaScaleX;
			scaleY+=deltaScaleY;
			if(angle>maxAngle){
				isAnim = false;				
				angle = minAngle;
			}
		}
	}
	
	/**
	 * Only the scales are restored, since the angle already returns to zero when the animation
	 * ends.
	 */
	public void reset(){			
		scaleX = minScaleX;
		scaleY = minScaleY;
	}
}
