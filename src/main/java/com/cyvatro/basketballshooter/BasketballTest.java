/*
 * Hosts the game as a full-screen Android activity. onCreate removes the title bar, registers the
 * activity as the Scoreloop score-submit observer, and lays out the libGDX game view with an ad
 * banner over its bottom edge. It also provides the callbacks the game calls through
 * IActivityRequestHandler, and UI work from those callbacks goes to the main thread through
 * Handler messages or runOnUiThread. The rated state is kept in a small external file: rating
 * writes "rated" into it and getRateState reads the first line back. Score submission shows a
 * progress dialog that onScoreSubmit dismisses before it opens the leaderboard with the saved
 * mode.
 */
package com.cyvatro.basketballshooter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.cyvatro.basketballshooterT.BasketballShooter;
import com.cyvatro.basketballshooterT.IActivityRequestHandler;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class BasketballTest extends AndroidApplication implements IActivityRequestHandler, OnScoreSubmitObserver{
	/**
	 * Set to this in onCreate and null before then.
	 */
	public BasketballTest basketballTest;
	protected AdView adView;
	private Button submitButton;
	private Button submitOKBTN;
	/**
	 * Id shared by showDialog, dismissDialog and onCreateDialog; all three must use the same value
	 * for the progress dialog to be found again.
	 */
	private final static int DIALOG_PROGRESS = 12;
	/**
	 * submitScore writes this and its main-thread runnable reads it, so the score reaches
	 * Scoreloop through the field rather than the parameter.
	 */
	private Double totalScore;
	public static final String PREFS = "MyPrefsFile";
	
	/**
	 * Message codes for handler: showAds(true) sends 1 and showAds(false) sends 0, and any other
	 * code is ignored.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	
	/**
	 * Built while the activity is constructed, so it is bound to the main thread's looper and the
	 * adView changes run there whatever thread called showAds. adView must already exist, which
	 * means createWindowLayout has to have run first.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case SHOW_ADS:
			{
				adView.setVisibility(View.VISIBLE);
				break;
			}
			case HIDE_ADS:
			{
				adView.setVisibility(View.GONE);
				break;
			}
			}
		}
	};
	/**
	 * The trailing newline ends the line, so getRateState's readLine returns exactly "rated" and
	 * it matches readLineStr.
	 */
	private String rateStr = "rated\n";
	/**
	 * Lets ratePrompt build the AlertDialog on the main thread; the content of the message is
	 * ignored.
	 */
	protected Handler ratePromptHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			makeDialog();
		}
	};
	
	/**
	 * Opens this package's store page. If no installed app handles the market: URI, the exception
	 * is swallowed and nothing opens.
	 */
	protected Handler rateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			}
		}
	};
	
	/**
	 * The Rate button records the rated state before it starts the store, so getRateState returns
	 * true even if the store cannot be opened. Close only prints to standard output.
	 */
	private void makeDialog(){  	
    	AlertDialog.Builder about = new AlertDialog.Builder(this);
    	about.setMessage("Would you like to Rate it?");
    	about.setPositiveButton("Rate", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					// write(false) overwrites the file instead of appending, so the file holds
					// only the single rated line.
					out = new BufferedWriter( new OutputStreamWriter( Gdx.files.external( file ).write( false ) ) );
					out.write(rateStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				finally{
					try{
						if (out != null) {
							out.close();
						}	   
					}catch (IOException e){}
				}

				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
    	
    	about.setNegativeButton("Close", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				System.out.println("DDDDDDDDDD");
			}
		});
    	
    	about.show();
    }
	
	/**
	 * Name of the file in Gdx external storage that holds the rated flag; makeDialog, rateApp and
	 * getRateState all use it.
	 */
	private static final String file = ".prefsFile";
	/**
	 * The static streams are shared by every instance and reassigned on each read or write, and
	 * each use closes its stream in finally.
	 */
	private static BufferedReader in;
    private static BufferedWriter out;
    
    
	/** Called when the activity is first created. 
	 * @param savedInstanceState*/
	@Override
	public void onCreate( Bundle savedInstanceState ) {
                super.onCreate( savedInstanceState );
                // Window features must be requested before setContentView adds content, so this
                // call has to come first.
                initialWindowFeature();
                // onDestroy clears this registration by setting the observer to null.
                ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
                basketballTest = this;
                setContentView(createWindowLayout());
	}
	
	/**
	 * The game view is added first and the ad second, so the banner is drawn over the game and
	 * pinned to the bottom by params.
	 */
	private RelativeLayout createWindowLayout() {
        RelativeLayout layout = new RelativeLayout(this);
        
        AndroidApplicationConfiguration androidConfiguration = new AndroidApplicationConfiguration();
        // sets useCompass to false in the AndroidApplicationConfiguration to disable handling of the device compass.
        androidConfiguration.useCompass = false;
        // sets useAccelerometer to false in the AndroidApplicationConfiguration to disable handling of the device accelerometer. 
        androidConfiguration.useAccelerometer = false;
        androidConfiguration.useGL20 = false; //only supports openGl ES 1.x
        // initializeForView creates the libGDX surface for a BasketballShooter that receives this
        // activity as its request handler.
        View gameView = initializeForView(new BasketballShooter(this), androidConfiguration);
        
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

        // Initiate a generic request to load it with an ad
        AdRequest request = new AdRequest();
        
        adView.loadAd(request);

      // Create a relative layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                       RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_LEFT);
        
        
        layout.addView(gameView);
        layout.addView(adView, params);
        return layout;
	}
	
	private void initialWindowFeature() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	
	@Override
	public void showAds(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
	
	@Override
	public void rateApp() {
		// The store opens later on the main thread through the handler, while the rated line is
		// written right here on the calling thread.
		rateHandler.sendEmptyMessage(0);
		
		try {
			out = new BufferedWriter( new OutputStreamWriter( Gdx.files.external( file ).write( false ) ) );
			out.write(rateStr );
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			try{
				if (out != null) {
					out.close();
				}	   
			}catch (IOException e){}
		}
	}
	
	@Override
	public void ratePrompt() {
		ratePromptHandler.sendEmptyMessage(0);
	}
	
	String readLineStr = "rated";
	 /**
	  * Returns true only when the file's first line equals "rated". If the file is missing, read()
	  * throws; if it is empty, readLine returns null and equals throws. Both are caught, and the
	  * result stays false.
	  */
	 @Override
	public boolean getRateState() {
			boolean rated = false;
			  try {
		         in = new BufferedReader(new InputStreamReader( Gdx.files.external( file ).read() ) );
		         String str = in.readLine();
		          if (str.equals(readLineStr)){
		              rated = true;
		          }
		      } catch (Exception e) {
		         e.printStackTrace();
		      } finally {
		    	 try {
	                if (in != null){
	                   in.close();
	                }
		         }catch (Exception e1) {}
		      }
			
			
			return rated;
	}

	@Override
	protected void onDestroy() {                       
        // Clears the observer registered in onCreate so the singleton no longer refers to this
        // finished activity.
        ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
        adView.destroy();
        super.onDestroy();                                 
	}

	private Dialog createProgressDialog() {
		ProgressDialog dialog = new ProgressDialog(this);
		// Not cancelable, so it stays up until onScoreSubmit dismisses it.
		dialog.setCancelable(false);
		dialog.setMessage("progress");
		return dialog;
	}

	@Override
	protected Dialog onCreateDialog(int which) {
		// Returns null for any id other than DIALOG_PROGRESS.
		Dialog dialog = null;
		switch (which) {
		case DIALOG_PROGRESS:
			dialog = createProgressDialog();
			break;
		}

		return dialog;
	}


	@Override
	public void enterScoreloop() {
		startActivity(new Intent(this, LeaderboardsScreenActivity.class));
	}

	/**
	 * Ignores status and error. It dismisses the progress dialog and opens the leaderboard with
	 * the mode saved by submitScore, whatever the outcome of the submission.
	 */
	@Override
	public void onScoreSubmit(int status, Exception error) {
		dismissDialog(DIALOG_PROGRESS);
		Intent mIntent = new Intent(this, LeaderboardsScreenActivity.class);
		mIntent.putExtra("mode", mode);
		startActivity(mIntent);
	}
	
	/**
	 * Stays 0 until submitScore stores the mode that onScoreSubmit passes as the "mode" extra.
	 */
	private Integer mode = 0;
	/**
	 * Stores mode and score first. Then, on the main thread, it shows the progress dialog before
	 * handing the score to Scoreloop, so the dialog already exists when onScoreSubmit dismisses
	 * it.
	 */
	@Override
	public void submitScore(final Double score, final Integer mode) {
		this.mode = mode;
		totalScore = score;
		this.runOnUiThread(new Runnable () {
			public void run() {
				showDialog(DIALOG_PROGRESS);
				ScoreloopManagerSingleton.get().onGamePlayEnded(totalScore, mode);
			}
        }
        );
	}


}
