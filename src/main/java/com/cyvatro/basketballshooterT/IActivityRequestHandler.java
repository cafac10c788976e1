/*
 * Platform services the game calls for leaderboards, score submission, ads and app rating.
 */
package com.cyvatro.basketballshooterT;

public interface IActivityRequestHandler {

    
    void enterScoreloop();
    
    void submitScore(Double score, Integer scoreType);
    
    void showAds(boolean show);
    
    void  ratePrompt();
    
    boolean getRateState();
    
    void  rateApp();
    
    
    
    
}
