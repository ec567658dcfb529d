/*
 * Runs a fake scan on a full-screen layout. A long press shows a cyan line that sweeps down and
 * back up, vibrates, and starts a countdown; both last `time` milliseconds. Releasing the finger
 * before the countdown ends stops the line, countdown and vibration. When the countdown ends with
 * `flag` set, the result screen opens and this activity finishes. The long-press and touch
 * listeners share waitTimer, mAnimation and vib: the long press assigns them and the release reads
 * them.
 */
package prank.bra.xray.scanner;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.TimerTask;

public class MainActivity extends Activity {

	LinearLayout layout;
	LinearLayout line;
	Vibrator vib;
	TranslateAnimation mAnimation = null;
	TimerTask doAsynchronousTask = null;
	int count = 1;
    /**
     * Used both as the countdown length and the vibration length, so the two end together after 3
     * seconds.
     */
    static int time = 3000;
    /**
     * Checked in the countdown's onFinish; when false the scan ends without opening the result
     * screen.
     */
    static boolean flag = true; 
    
	/**
	 * Assigned by timer() on a long press and set back to null on release, which lets onTouch tell
	 * whether a scan is running.
	 */
	CountDownTimer waitTimer = null;
	private StartAppAd startAppAd = new StartAppAd(this); // Startapp Variable

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID",true); // ad SDK initialisation
		StartAppAd.showSplash(this, savedInstanceState); // show the splash ad
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Holo_Light_DarkActionBar); // applying theme for action bar  
		getActionBar().hide();
		setContentView(R.layout.activity_main); // view created
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad
		layout = findViewById(R.id.layout);
		line = findViewById(R.id.line);
		// Kept hidden until a long press starts the sweep.
		line.setVisibility(View.GONE);
		setTouchListener();
		
		layout.setOnLongClickListener(new View.OnLongClickListener() { // long click listener

					@Override
					public boolean onLongClick(View v) {
						line.setBackgroundColor(Color.CYAN);
						line.setVisibility(View.VISIBLE);
						animation();
						timer();
						vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); // android vibrator
						vib.vibrate(time); // mobile vibration on long click
						// Returning false leaves the long click unconsumed.
						return false;
					}
				});
	}

	// actionbar color changing code
	     private void actionbarWork() { 
			    
			    ActionBar actionbar = getActionBar(); 
			    actionbar.setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 135, 28)));
			  }

		
		private void setTouchListener() {
			layout.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					// waitTimer is only non-null after a long press, which
					// also set mAnimation and vib, so both are already assigned here.
					if (event.getAction() == MotionEvent.ACTION_UP) {						
							// A short tap never starts the timer, so waitTimer is null and the
							// release does nothing.
							if(waitTimer!=null)
							{
								line.setBackgroundColor(Color.TRANSPARENT);
							    mAnimation.cancel();
							    mAnimation.reset();
							    if(waitTimer!=null)
							    {
							    	waitTimer.cancel();
								    // Nulling makes later releases no-ops until the next long
								    // press.
								    waitTimer = null;
							    }
							    vib.cancel();//vibration closing on touch 
							    
							}
						}
					
					// Not consuming the touch lets the view keep its own handling, which is what
					// detects the long press; returning true would stop the long-click listener
					// from firing.
					return false;
				}
			});

		}
// timer that opens the result screen when it finishes
		private void timer() {
			// Ticks every 100 ms, but onTick is empty, so only onFinish has an effect.
			waitTimer = new CountDownTimer(time, 100) 
			{
				@Override
				public void onTick(long millisUntilFinished) {
				}
				@Override
				public void onFinish() {
					if(flag)
					{
						startActivity(new Intent(MainActivity.this,ActivityResult.class));
						    finish();
					}
				}
			}.start();
		}

		private void animation() {
			// Moves the line vertically from 0 to 1 times the parent's height and keeps X fixed. A
			// 500 ms duration, REVERSE mode and infinite repeats give one full down-and-up pass
			// per second.
			mAnimation = new TranslateAnimation(
				    TranslateAnimation.ABSOLUTE, 0f,
				    TranslateAnimation.ABSOLUTE, 0f,
				    TranslateAnimation.RELATIVE_TO_PARENT, 0f, 
				    TranslateAnimation.RELATIVE_TO_PARENT, 1f
			);
			mAnimation.setDuration(500);
			mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			mAnimation.setRepeatMode(Animation.REVERSE);
			mAnimation.setInterpolator(new LinearInterpolator());
			line.setAnimation(mAnimation);
			
		}

		/**
		 * Starts ttbottom on the given layout, then blocks the calling thread for 10,000 ms with
		 * Thread.sleep. After that it runs bottomToTop on the `line` field rather than on the
		 * parameter.
		 */
		public void topToBottom(LinearLayout layout) { // laser animation 1

			Animation anim = AnimationUtils.loadAnimation(this, R.anim.ttbottom);

			layout.startAnimation(anim);

			try {
				Thread.sleep(10000);
				bottomToTop(line);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		public void bottomToTop(LinearLayout layout) { // laser animation 2

			      Animation anim = AnimationUtils.loadAnimation(this, R.anim.btotop);

			      layout.startAnimation(anim);

		}


		// On resume pause back main activity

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

		@Override
		public void onBackPressed() {
			// Passes the back press to the ad object before the default handling finishes the
			// activity.
			startAppAd.onBackPressed();
			super.onBackPressed();
		}
}
