/*
 * Robolectric tests drive the scan screen and the result screen through their lifecycles. They
 * check the laser line's look and animation, the vibration, the hold timer that hands off to the
 * result activity, and the ad calls. Ad calls are checked as the ordered messages logged under a
 * tag, and ShadowLog keeps adding to these until it is cleared. The helper launch starts the app
 * from its launcher intent. The helper result runs a full scan and builds ActivityResult from the
 * intent the scan screen sent.
 */
package prank.bra.xray.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the app as a launcher does, from the manifest's MAIN / LAUNCHER entry. */
	static ActivityController<MainActivity> launch() {
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("prank.bra.xray.scanner");
		// Every test starts through here, so if the manifest's launcher entry stops pointing at
		// MainActivity, all of them fail at this line.
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		// setup() runs create, start and resume, which is why each expected ad log ends in
		// onResume.
		return Robolectric.buildActivity(MainActivity.class, start).setup();
	}

	/** A full scan, then the result screen started from the intent MainActivity sent; the log starts anew. */
	static ActivityResult result() {
		MainActivity a = launch().get();
		a.layout.performLongClick();
		// Idling 3000 ms covers the full hold; holdOpensResult shows that the result intent has
		// been sent by then.
		idle(3000);
		// The log is cleared before the result activity is built, so later checks see only its
		// calls.
		ShadowLog.clear();
		return Robolectric.buildActivity(ActivityResult.class, shadowOf(a).getNextStartedActivity()).setup().get();
	}

	static void idle(long ms) {
		// idleFor moves the main looper's clock forward, running every timer and message posted to
		// fire within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void lift(MainActivity a) {
		// The arguments are downTime, eventTime, action, x, y and metaState, giving a bare UP at
		// 0,0 with no matching DOWN.
		a.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static String ads() {
		return logs("StartAppAd");
	}

	static String logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList()).toString();
	}

	/** Y offset at the start and at the end of one run, in a parent 100 px high. */
	static String ys(Animation m) {
		// The arguments are width, height, parentWidth and parentHeight; with a parent 100 high, a
		// move by a whole parent height reads as 100.0.
		m.initialize(10, 4, 10, 100);
		m.setStartTime(0);
		// With the start time at 0, the time getDuration() gives is the end of the first run,
		// before any reversed repeat.
		return y(m, 0) + ">" + y(m, m.getDuration());
	}

	static float y(Animation m, long time) {
		Transformation t = new Transformation();
		m.getTransformation(time, t);
		float[] v = new float[9];
		t.getMatrix().getValues(v);
		// MTRANS_Y is the translation-Y slot in the nine values of the 3x3 matrix.
		return v[Matrix.MTRANS_Y];
	}

	static int color(View v) {
		// This throws ClassCastException if the background is not a ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void launchShowsScanScreen() {
		MainActivity a = launch().get();
		assertEquals("[init YOUR_STARTAPP_APP_ID]", logs("StartAppSDK"));
		assertEquals("[StartAppAd, showSplash, showAd, loadAd, onResume]", ads());
		assertFalse(a.getActionBar().isShowing());
		assertSame(a.findViewById(R.id.layout), a.line.getParent());
		assertEquals(View.GONE, a.line.getVisibility());
	}

	@Test
	public void longPressStartsScan() {
		MainActivity a = launch().get();
		a.layout.performLongClick();
		assertEquals(Color.CYAN, color(a.line));
		assertEquals(View.VISIBLE, a.line.getVisibility());
		Animation m = a.line.getAnimation();
		assertEquals("0.0>100.0", ys(m));
		assertEquals(500, m.getDuration());
		assertEquals(Animation.INFINITE, m.getRepeatCount());
		assertEquals(Animation.REVERSE, m.getRepeatMode());
		assertTrue(shadowOf(a.vib).isVibrating());
		assertEquals(3000, shadowOf(a.vib).getMilliseconds());
		assertNotNull(a.waitTimer);
	}

	@Test
	public void liftCancelsScan() {
		MainActivity a = launch().get();
		lift(a); // no scan running: nothing happens
		assertEquals(View.GONE, a.line.getVisibility());
		a.layout.performLongClick();
		// At 2900 ms the hold has not reached 3000 ms, so the lift lands before the hand-off; the
		// idle(1000) below passes that point to show the timer no longer fires.
		idle(2900);
		lift(a);
		assertEquals(Color.TRANSPARENT, color(a.line));
		assertTrue(a.mAnimation.hasEnded());
		assertNull(a.waitTimer);
		assertTrue(shadowOf(a.vib).isCancelled());
		idle(1000);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void holdOpensResult() {
		MainActivity a = launch().get();
		a.layout.performLongClick();
		idle(3000);
		assertEquals(ActivityResult.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void resultShowsOneOfEightImages() {
		ActivityResult r = result();
		// Unlike launch, there is no showSplash here, only two showAd/loadAd pairs before
		// onResume.
		assertEquals("[StartAppAd, showAd, loadAd, showAd, loadAd, onResume]", ads());
		assertTrue(r.getActionBar().isShowing());
		int shown = shadowOf(r.imgresult.getDrawable()).getCreatedFromResId();
		assertTrue(Arrays.asList(R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
				R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8).contains(shown));
	}

	@Test
	public void backOnResultStartsFreshScan() {
		ActivityResult r = result();
		r.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		assertTrue(r.isFinishing());
	}

	@Test
	public void backOnScanTellsAdAndCloses() {
		MainActivity a = launch().get();
		a.onBackPressed();
		assertTrue(ads().endsWith("onBackPressed]"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void resumeAndPausePassedToAd() {
		launch().pause().resume();
		// The tail shows that each lifecycle step is forwarded to the ad object in the same order.
		assertTrue(ads().endsWith("onResume, onPause, onResume]"));
		ShadowLog.clear();
		Robolectric.buildActivity(ActivityResult.class).setup().pause();
		assertTrue(ads().endsWith("onResume, onPause]"));
	}

	@Test
	public void laserCallsRunTheirAnims() {
		MainActivity a = launch().get();
		a.topToBottom(a.layout); // waits 10 s, then runs bottomToTop(line)
		assertEquals("0.0>100.0", ys(a.layout.getAnimation()));
		assertEquals("100.0>0.0", ys(a.line.getAnimation()));
	}
}
