/*
 * Shows one of eight images, chosen at random, in the result screen, with StartApp ads shown and
 * preloaded around that choice. The ad object is created with this activity and gets its resume
 * and pause calls from the matching lifecycle methods. Pressing back relaunches the main screen.
 */
package prank.bra.xray.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;

import java.util.Random;

public class ActivityResult extends Activity {

	ImageView imgresult;
	private StartAppAd startAppAd = new StartAppAd(this);

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);
		setContentView(R.layout.result_activity);
		super.onCreate(savedInstanceState);
		
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad
		imgresult = findViewById(R.id.imgresult);
		// nextInt(8) returns 0 to 7: values 1 to 7 pick bg1 to bg7 and 0 falls to the else branch
		// and picks bg8, so each image has a one-in-eight chance.
		int myRandom = new Random().nextInt(8);
		if(myRandom == 1){
			imgresult.setImageResource(R.drawable.bg1);
		} else if(myRandom == 2){
			imgresult.setImageResource(R.drawable.bg2);
		} else if(myRandom == 3){
			imgresult.setImageResource(R.drawable.bg3);
		} else if(myRandom == 4){
			imgresult.setImageResource(R.drawable.bg4);
		}else if(myRandom == 5){
			imgresult.setImageResource(R.drawable.bg5);
		}else if(myRandom == 6){
			imgresult.setImageResource(R.drawable.bg6);
		}else if(myRandom == 7){
			imgresult.setImageResource(R.drawable.bg7);
		}else{
			imgresult.setImageResource(R.drawable.bg8);
		}
		  
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad
	}
	
	@Override
	public void onBackPressed() { // on back pressed
		 // MainActivity finishes itself when it opens this screen, so it is started again here
		 // before the default back handling closes this one.
		 startActivity(new Intent(ActivityResult.this,MainActivity.class));
		super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
