/*
 * Drives the Splash activity under Robolectric and checks when a View Quote tap hands over to
 * DailyActivity. The hand-over comes after five seconds behind a waiting dialog, after one second
 * for a subscribed user, or once an ad has been shown and closed. The launch count and
 * subscription flag are written to the shared preferences before launch to choose the path.
 * advance moves the fake clock so handler delays can be bracketed to a tenth of a second.
 */
package com.ellatec.frank.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dailypedia.DailyActivity;
import com.dailypedia.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private ActivityController<Splash> controller;

	// Moves Robolectric's clock on and runs what is due, on the main looper and on Splash's handler thread.
	private static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		for (Looper looper : ShadowLooper.getAllLoopers())
			shadowOf(looper).idle();
		// Runs the main looper once more, because the other loopers may have posted work back to
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Splash launch() {
		controller = Robolectric.buildActivity(Splash.class).setup();
		return controller.get();
	}

	private Button tapViewQuote() {
		Button button = controller.get().findViewById(R.id.viewQuoteBtn);
		button.performClick();
		return button;
	}

	/**
	 * Stores a launch count of 2 before Splash is built, so it takes the later-launch path; commit
	 * saves through MyApplication's shared editor.
	 */
	private void laterLaunch(boolean subscribed) {
		MyApplication.getInstance().getEditor().putInt("isShowFulScreenAd", 2)
				.putBoolean("IsSubscriptionDone", subscribed).commit();
	}

	// Checks that Splash handed over to DailyActivity, and returns the intent it used.
	private Intent assertHandedOver() {
		// getNextStartedActivity removes the intent it returns, so a later call sees only
		// activities started after this one.
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(controller.get().isFinishing());
		return next;
	}

	private void assertNotHandedOver() {
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void firstLaunchCountsItAndLoadsNoAd() {
		launch();
		// The default of 1 makes the test fail if Splash never wrote the count.
		assertEquals(2, MyApplication.getInstance().getSharedPreferences().getInt("isShowFulScreenAd", 1));
		Button button = tapViewQuote();
		assertEquals("View Quote", button.getText().toString());
		advance(0);
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Test
	public void viewQuoteWithoutAdHandsOverAfterFiveSeconds() {
		launch();
		Button button = tapViewQuote();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// 4900 then 200 ms brackets the five-second delay: nothing has happened at 4.9 s, and the
		// hand-over has happened by 5.1 s.
		advance(4900);
		assertNotHandedOver();
		advance(200);
		assertFalse(dialog.isShowing());
		Intent next = assertHandedOver();
		assertEquals(View.VISIBLE, button.getVisibility());

		DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, next).setup().get();
		assertEquals("Anne Frank", daily.getTitle().toString());
		ViewGroup content = daily.findViewById(android.R.id.content);
		TextView about = (TextView) content.getChildAt(0);
		assertEquals("Anne Frank teaches that all humans have the capacity to attain enlightenment.",
				about.getText().toString());
	}

	@Test
	public void subscribedUserGetsNoAdAndHandsOverAfterOneSecond() {
		laterLaunch(true);
		launch();
		Button button = tapViewQuote();
		assertEquals(View.VISIBLE, button.getVisibility());
		advance(900);
		assertNotHandedOver();
		advance(200);
		assertHandedOver();
	}

	@Test
	public void leavingWhileWaitingCancelsTheHandOverUntilANewTap() {
		launch();
		tapViewQuote();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Leaving must close the dialog and drop the pending hand-over, which the 5100 ms advance
		// below confirms.
		controller.userLeaving().pause().stop();
		assertFalse(dialog.isShowing());
		advance(5100);
		assertNotHandedOver();

		controller.restart().resume();
		tapViewQuote();
		advance(5100);
		assertHandedOver();
	}

	@Test
	public void backKeepsTheSplashOpen() {
		launch().onBackPressed();
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void adLoadedBeforeTheTapShowsAndHandsOverWhenClosed() {
		laterLaunch(false);
		launch();
		Button button = tapViewQuote();
		Dialog dialog = ShadowDialog.getLatestDialog();
		advance(0);
		// An invisible button and a closed dialog show that the ad path was taken instead of the
		// wait.
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertFalse(dialog.isShowing());
		advance(700);
		assertNotHandedOver();
		advance(200);
		assertHandedOver();
		advance(5000);
		// Five more seconds start nothing, so no five-second hand-over was left pending beside the
		// ad path.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void adLoadedAfterTheTapShowsWhileWaiting() {
		laterLaunch(false);
		// Built only to create, so the tap comes before start and resume, and the stubbed ad load
		// is filled only when advance(0) runs the main looper afterwards.
		controller = Robolectric.buildActivity(Splash.class).create();
		Button button = tapViewQuote();
		controller.start().postCreate(null).resume().visible();
		advance(0);
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		advance(900);
		assertHandedOver();
	}
}
