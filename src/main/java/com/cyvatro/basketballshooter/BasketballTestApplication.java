/*
 * Application subclass that initializes the Scoreloop manager singleton with the game secret when
 * the application is created and destroys it again in onTerminate.
 */
package com.cyvatro.basketballshooter;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class BasketballTestApplication extends Application {
        public void onCreate() {
                super.onCreate();
                /**
                 * Initialize the ScoreloopManager with the game secret.
                 */
                ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
        }
       
    public void onTerminate() {

        super.onTerminate();
        ScoreloopManagerSingleton.destroy();

    }
	
}
