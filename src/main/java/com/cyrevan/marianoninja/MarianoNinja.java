/*
 * Runs the game's Cocos2d-x activity and surrounds its GL surface with OpenFeint social services,
 * a banner ad view and an OpenFeint game-feed bar. onCreate initialises OpenFeint, hands the
 * activity to native code, builds the static OFHandler and then inflates the layout. Each private
 * static request method wraps a code, and sometimes an int or string, in a Message sent to
 * OFHandler. handleMessage then opens dashboards, submits scores, unlocks achievements, starts
 * view or share intents, toggles the feed or shows and hides the ad. OFHandler, visible and
 * gameFeedView are static, so requests need onCreate to have assigned them first.
 */
package com.cyrevan.marianoninja;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.openfeint.gamefeed.GameFeedSettings;
import com.openfeint.gamefeed.GameFeedView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MarianoNinja extends Cocos2dxActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // Starting at true means the first gameFeedToggle call hides the feed, whatever its force
        // flag.
        visible = true;
        String packageName = getApplication().getPackageName();
        super.setPackageName(packageName);
        
         Map<String, Object> options = new HashMap<String, Object>();
         // These options go into OpenFeintSettings below, which OpenFeint.initialize needs before
         // any Dashboard, Score or Achievement call in the handler.
         options.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");
         options.put("RequestedOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

         OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID, options);

         OpenFeint.initialize(this, settings, new OpenFeintDelegate() {
         });
        
         
         // The activity goes to native init inside a WeakReference, so holding that wrapper does
         // not by itself keep the activity alive.
         init(new WeakReference<Activity>(this));
        
         // A Handler built with no arguments binds to the looper of the thread running onCreate,
         // the UI thread, so every case below runs there whichever thread sent the message.
         OFHandler = new Handler(){
         	@Override
         	public void handleMessage(Message msg){ 
         	switch (msg.what) {
         		case showLeaderBoardsHandler:
         			Dashboard.openLeaderboards();
         			break;
         		case showAchievementsHandler:
         			Dashboard.openAchievements();
         			break;
         		case showDashBoardsHandler:
         			Dashboard.open();
         			break;
         		case submitScoresHandler:
         			// arg1 is an int widened to long here, so submitScores(1500) arrives as a
         			// score of 1500L.
         			long scores = msg.arg1;
         			Score score = new Score(scores);
         			
         			// Every score goes to the single leaderboard named by leaderboardScoresID.
         			Leaderboard leaderboard = new Leaderboard(leaderboardScoresID);
         			score.submitTo(leaderboard, new Score.SubmitToCB()
         	    	    {
         	    	        @Override
         	    	        public void onSuccess(boolean newHighScore)
         	    	        {
         	    	        	// setResult only records what the activity returns to its caller
         	    	        	// when it finishes; these callbacks fire after submitTo has
         	    	        	// already returned.
         	    	        	MarianoNinja.this.setResult( Activity.RESULT_OK );
         	    	        }
         	    	        @Override
         	    	        public void onFailure(String exceptionMessage)
         	    	        {
         	    	        	MarianoNinja.this.setResult( Activity.RESULT_CANCELED);
         	    	        }
         	    	});
         			break;
         		case unlockAchievementsHandler:
         			// obj holds the id string put there by unlockAchievements, hence the cast.
         			String achievementId = (String)msg.obj;
         			Achievement achievement = new Achievement(achievementId);
         			achievement.unlock(new Achievement.UnlockCB()
         			{
         				@Override
         				public void onSuccess(boolean newUnlock){
         					MarianoNinja.this.setResult(Activity.RESULT_OK);
         				}
         				@Override
         				public void onFailure(String exceptionMessage){
         					MarianoNinja.this.setResult(Activity.RESULT_CANCELED);
         				}
         		   });
         			break;
         		case openURLHandler:
         			String url = (String)msg.obj;
         			Intent urlIntent = new Intent(Intent.ACTION_VIEW);
         			urlIntent.setData(Uri.parse(url));
         			MarianoNinja.this.startActivity(urlIntent);
         			break;
         		case gameFeedHandler:
         			// gameFeed encodes its boolean as 1 or 0 in arg1, so any other value counts as
         			// false.
         			boolean force = msg.arg1 == 1;
         			 gameFeedToggle(force);
         			break;
         		case loadAdHandler:
        			// The view is made visible before the request is issued, so a loaded ad
        			// appears in place.
        			adView.setVisibility(View.VISIBLE);
        			adView.loadAd(new AdRequest());
        			break;
        		case unloadAdHandler:
        			// Unloading only hides the view and keeps it, so a later loadAd can show and
        			// refill it.
        			adView.setVisibility(View.INVISIBLE);
        			
        			break;
        		case shareHandler:
        			String shareDetail = (String)msg.obj;
        			
        			Intent shareIntent = new Intent(Intent.ACTION_SEND);
					
					shareIntent.setType("text/plain");
					
					shareIntent.putExtra(Intent.EXTRA_TEXT, shareDetail);
					
				 	// createChooser asks the user which app should receive the plain-text share
				 	// each time.
				 	MarianoNinja.this.startActivity(Intent.createChooser(shareIntent, "Help Mariano"));
        			
        			
        			break;
         		
         	default:
         		break;
         	}
         	super.handleMessage(msg);
         	}
         };
        
       
         Map<String,Object> gameFeedSettings= new HashMap<String,Object>();
         gameFeedSettings.put("com.openfeint.gamebar.Alignment", GameFeedSettings.AlignmentType.BOTTOM);
         gameFeedSettings.put("com.openfeint.gamebar.AnimateIn", true);
         gameFeedView = new GameFeedView(this,gameFeedSettings);
         
         
         // setContentView must come before the findViewById calls, which would otherwise find
         // nothing in this activity.
         setContentView(R.layout.game_demo);
        
 		mGLView = findViewById(R.id.game_gl_surfaceview);
 		mGLView.setTextField(findViewById(R.id.textField));
         
         adView = findViewById(R.id.adView);
         // The ad stays hidden until a loadAd request arrives.
         adView.setVisibility(View.INVISIBLE);
         
         
         FrameLayout frmLayout = findViewById(R.id.miframe);
         // The feed view is built before the layout is set, but it only joins the screen here
         // inside the miframe frame.
         gameFeedView.addToLayout(frmLayout);
	
	}//fin de oncreate

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are forwarded to the GL view and OpenFeint, so rendering and the
		// service follow the activity's lifecycle.
		mGLView.onPause();
		OpenFeint.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		OpenFeint.onResume();
	}
	
	@Override
	protected void onDestroy() {
		
	   

	    // adView is assigned near the end of onCreate, so this check covers a destroy that comes
	    // before that point.
	    if (adView != null) {
	        adView.destroy();
	    }
	    OpenFeint.onExit();
	    
	    // The ad and OpenFeint are released first, and the superclass teardown runs last.
	    super.onDestroy();
	}
	
	// The static methods below post requests to the UI thread through OFHandler
	private static void showLeaderBoards(){
		Message message = new Message();
		message.what = showLeaderBoardsHandler;
		OFHandler.sendMessage(message);
	}
	
	private static void showAchievements(){
		Message message = new Message();
		message.what = showAchievementsHandler;
		OFHandler.sendMessage(message);
	}
	
	private static void showDashBoards(){
		Message message = new Message();
		message.what = showDashBoardsHandler;
		OFHandler.sendMessage(message);
	}
	
	private static void submitScores(int scores){
		Message message = new Message();
		message.what = submitScoresHandler;
		// The score travels in arg1 and is read back as msg.arg1 in the submitScoresHandler case.
		message.arg1 = scores;
		OFHandler.sendMessage(message);
	}
	
	private static void unlockAchievements(String achievementId){
		Message message = new Message();
		message.what = unlockAchievementsHandler;
		message.obj = achievementId;
		OFHandler.sendMessage(message);
	}
	
	private static void openURL(String url){
		Message message = new Message();
		message.what = openURLHandler;
		message.obj = url;
		OFHandler.sendMessage(message);
	}
	
	private static void gameFeed(boolean force){
		Message message = new Message();
		message.what = gameFeedHandler;
		message.arg1 = force ? 1 : 0;
		OFHandler.sendMessage(message);
	}
	
	
	private static void loadAd(){
		Message message = new Message();
		message.what = loadAdHandler;
		OFHandler.sendMessage(message);
	}
	
	private static void share(String msg){
		Message message = new Message();
		message.what = shareHandler;
		message.obj = msg;
		OFHandler.sendMessage(message);
	}
	

	/**
	 * With visible true the feed is hidden regardless of force; with visible false it is shown
	 * only when force is false. So gameFeed(true) can hide the feed but never show it, while
	 * gameFeed(false) flips it each call.
	 */
	private void gameFeedToggle(boolean force){
		if(visible){
			gameFeedView.hide();
			visible = false;
		}
		else if(!force){
			gameFeedView.show();
			visible = true;
		}
	}
	
	private static void unloadAd(){
		Message message = new Message();
		message.what = unloadAdHandler;
		OFHandler.sendMessage(message);
	}
	
	// OFHandler message codes. Each must be distinct, because the handler's switch dispatches on them.
	protected static final int showLeaderBoardsHandler = 0x101; 
	protected static final int showAchievementsHandler = 0x102;
	protected static final int showDashBoardsHandler = 0x103;
	protected static final int submitScoresHandler = 0x104;
	protected static final int unlockAchievementsHandler = 0x106;
	protected static final int openURLHandler = 0x107;
	protected static final int gameFeedHandler = 0x108;
	protected static final int loadAdHandler = 0x109;
	protected static final int unloadAdHandler = 0x111;
	protected static final int shareHandler = 0x110;
	
	/**
	 * The handler is static and is replaced by each onCreate; until the first assignment it is
	 * null and the request methods cannot send.
	 */
	private static Handler OFHandler;

	/**
	 * Native method implemented in the libraries loaded by the static block below.
	 */
	private native void init(Object thiz);
	
	// OpenFeint Static vars
	static final String gameName = "Mariano Ninja";
	static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
	static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";
	static final String gameID = "YOUR_OPENFEINT_GAME_ID";
	static final String leaderboardScoresID = "1070157";
	public static List leaderboards = null;
	public static List achievements = null;
	
	
	private Cocos2dxGLSurfaceView mGLView;
	private AdView adView;
	private RelativeLayout mLayout;
	/**
	 * visible and gameFeedView are static and shared by all instances, and each onCreate resets
	 * them.
	 */
	private static boolean visible;
	private static GameFeedView gameFeedView;
	
	
    static { //Este bloque de código se ejecuta generalmente al inicio
    
	    // The libraries load when the class is initialised, before onCreate can call the native
	    // init.
	    System.loadLibrary("cocos2d");
	    System.loadLibrary("cocosdenshion");
	    System.loadLibrary("box2d");
	    System.loadLibrary("game");
	}

}
