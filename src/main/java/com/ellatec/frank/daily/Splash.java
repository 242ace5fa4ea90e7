/*
 * Shows a splash screen that copies a fixed set of app settings into the shared MyApplication
 * object and then opens DailyActivity, sometimes after a full-screen ad. onCreate starts a
 * background handler thread and queues message 0, which copies the settings; onStart may begin
 * loading an interstitial ad. Tapping the button queues message 2 with a delay and shows a
 * blocking progress dialog. Message 2 and onAdLoaded both check that dialog under the activity's
 * lock, and whichever finds it first takes it down, so only one of them acts. Closing the ad
 * queues message 3, which also opens DailyActivity.
 */
package com.ellatec.frank.daily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.dailypedia.DailyActivity;
import com.dailypedia.MyApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

public class Splash extends Activity {
	// ##################################################################################################################################
	// start Master Informations for specific App. Need to update bellows strings for specific App.!

	private boolean isHasCategory 				= false;    	// Set True if Data Base has category wise data otherwise false
	private String dataBaseName 				= "annefdaily";  // data base name without extension
	private final String MasterName 			= "Anne Frank Says";
	private String top_title 					= "Anne Frank";
	private final String about_master 		= "Anne Frank teaches that all humans have the capacity to attain enlightenment.";

	private String rate_googlePLay_msg 			= "Rate Anne Frank Daily now on Google Play Store.";
	private String share_msg 					= "Share Anne Frank Daily with your fellow devotees!";
	/**
	 * Message 0 joins these ids into one comma-separated string with a trailing comma, so three
	 * ids give "a,b,c,".
	 */
	private int[] masterImageAray 				= {R.drawable.daily, R.drawable.daily1, R.drawable.daily2};
	private int app_icon 						= R.drawable.launch_icon;
	private int ringtone_file 					= R.raw.chinese_music;

	/**
	 * Both ids are copied to MyApplication in message 0, and adUnitFscreen is also used directly
	 * for the splash interstitial.
	 */
	private final String adUnitId 				= "YOUR_BANNER_AD_UNIT_ID";   // need to update ads id
	private final String adUnitFscreen 			= "YOUR_INTERSTITIAL_AD_UNIT_ID"; // need to update full screen ads id
	private String base64EncodedPublicKey 		= "YOUR_BASE64_ENCODED_PUBLIC_KEY"; // In App Billing
	private String inApp_productId =  "make_ad_free_annef";
	
	// End Master Informations

	// ###################################################################################################################################

	private MyApplication myApplication;
	/**
	 * Read from shared preferences in onCreate, defaulting to false; when true, no interstitial is
	 * loaded or shown and the tap waits 1 s instead of 5 s.
	 */
	private boolean IsSubscriptionDone;

	/**
	 * Non-null only while the waiting dialog is up; message 2 and onAdLoaded treat a non-null
	 * value as the sign that nobody has moved the screen on yet.
	 */
	private ProgressDialog mProgressDialog = null;
	private InterstitialAd interstitial;
	
	/**
	 * Runs on its own thread, not the main thread; it is created once in onCreate and its looper
	 * is quit in onDestroy.
	 */
	private HandlerClass mHandler = null;
	private String dbFilePath = "AnneFrank/dailypedia.db";
	private boolean isShowAdAtSplash = true;
	/**
	 * Set to true by the ad-close path, message 2 and onDestroy, but only read to build
	 * displayToast text.
	 */
	private boolean isNextActvityCalled;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		myApplication = MyApplication.getInstance();
		IsSubscriptionDone = myApplication.getSharedPreferences().getBoolean("IsSubscriptionDone", false);

		// One Handler thread is created to avoid main thread blocking
		if (mHandler == null) {
			HandlerThread handlerThread = new HandlerThread("UIHandler");
			handlerThread.start();
			mHandler = new HandlerClass(handlerThread.getLooper(),Splash.this);
		}
		// After 100 ms, message 0 runs on the handler thread and copies the settings into
		// MyApplication.
		mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	protected void onStart() {
		super.onStart();
		disFullScreenAd();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		displayToast("onUserLeaveHint");
		// Leaving via the home key dismisses the dialog and drops any pending message 2, so the
		// daily screen is not opened while the user is away.
		cancelProgressBar();
	}

	// Back navigation is disabled on the splash screen
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onViewQuote(View view) {
		// Example delays: an unsubscribed user with the splash ad enabled waits 5000 ms, which
		// gives the ad time to load; a subscribed user waits 1000 ms. If the ad is already loaded,
		// it is shown at once, and onAdOpened then removes message 2.
		mHandler.sendEmptyMessageDelayed(2, (!IsSubscriptionDone && isShowAdAtSplash)?5000:1000);
		progressBar();
		if(interstitial!=null && interstitial.isLoaded() && !IsSubscriptionDone) 
			interstitial.show();	
	}

	private void progressBar() {
		try {
			mProgressDialog = ProgressDialog.show(this, "", "", true);
			// The dialog cannot be dismissed by back or by touch, so the user waits for message 2
			// or the ad.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			Log.e("", "exception :" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Locks on the activity, the same lock used by onAdLoaded and message 2. Nulling the dialog
	 * tells the other side the wait is over, and removing message 2 stops the timed move from
	 * firing as well.
	 */
	private synchronized void cancelProgressBar() {
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			mHandler.removeMessages(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isNextActvityCalled = true;
		// Quitting the looper ends the handler thread, so queued messages such as 3 are no longer
		// delivered.
		mHandler.getLooper().quit();
	}

	private void disFullScreenAd() {
		try {
			// A launch counter that defaults to 1. On the first launch the value is 1, so no ad is
			// loaded and 2 is stored. Later launches read 2 and load the ad. The else branch never
			// stores more than 2.
			int isShowFulScreenAd = myApplication.getSharedPreferences().getInt("isShowFulScreenAd", 1);
			if(!IsSubscriptionDone && isShowAdAtSplash && isShowFulScreenAd > 1) {
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(adUnitFscreen);
				Bundle extras = new Bundle();
				// Asks the AdMob adapter for ads rated at most PG.
				extras.putString("max_ad_content_rating", "PG");
				AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						displayToast("onAdLoaded");
						if(!IsSubscriptionDone) {
							// Shows the ad only if the user has already tapped and is waiting on
							// the dialog; otherwise onViewQuote shows it on the tap. Message 2 checks the
							// dialog under the same lock, so only one of them moves the screen on.
							synchronized (Splash.this) {
								if(mProgressDialog != null) {
									cancelProgressBar();
									interstitial.show();
								}
							}
						} 
					}

					@Override
					public void onAdClosed() {
						super.onAdClosed();
						isNextActvityCalled = true;
						// Message 3 opens DailyActivity 800 ms after the ad closes.
						mHandler.sendEmptyMessageDelayed(3, 800);
						displayToast("onAdClosed "+isNextActvityCalled);
					}

					@Override
					public void onAdLeftApplication() {
						displayToast("onAdLeftApplication");
						super.onAdLeftApplication();
					}

					@Override
					public void onAdOpened() {
						displayToast("onAdOpened");
						// Hides the button so it cannot be tapped again while the ad is up. The
						// cancel that follows removes message 2, leaving the ad's close to drive
						// the move.
						Button viewQuoteBtn = findViewById(R.id.viewQuoteBtn);
						viewQuoteBtn.setVisibility(View.INVISIBLE);
						cancelProgressBar();
						super.onAdOpened();
					}

				});
			} else if(isShowFulScreenAd < 2) {
				myApplication.getEditor().putInt("isShowFulScreenAd", isShowFulScreenAd+1);
				myApplication.getEditor().commit();
			}
		} catch(Exception e) {
			Log.e("", "exception :" + e);
			e.printStackTrace();
		}
	}

	private void displayToast(String messgae) {
	}

	/**
	 * Static, and it holds the activity only through a weak reference, so queued messages do not
	 * keep a destroyed activity alive. Messages are 0 for settings, 2 for the timed move and 3 for
	 * the move after the ad closes.
	 */
	private static class HandlerClass extends Handler {
		private final WeakReference<Splash> mSplash;

		HandlerClass(Looper looper, Splash splash) {
			super(looper);
			mSplash = new WeakReference<Splash>(splash);
		}

		public void handleMessage(Message msg) {
			Splash mInstance = mSplash.get();
			// The activity has already been collected, so the message is dropped.
			if (mInstance == null) return;
			switch (msg.what) {
			/* SplashActivity data Load for specific Master*/
			case 0:
				try {
					StringBuilder masterImgNames = new StringBuilder();
					for(int i: mInstance.masterImageAray)
						masterImgNames.append(i+",");

					MyApplication myApp = MyApplication.getInstance();
					myApp.setDBFilePath(mInstance.dbFilePath);
					myApp.setShowAdAtSplash(mInstance.isShowAdAtSplash);
					myApp.setDataBaseName_db(mInstance.dataBaseName);
					myApp.setAdUnitId(mInstance.adUnitId);
					myApp.setInterstitalAdsId(mInstance.adUnitFscreen);
					myApp.setMastername(mInstance.MasterName);
					myApp.setAbout_master(mInstance.about_master);
					myApp.setHasCategory(mInstance.isHasCategory);
					myApp.setApp_icon(mInstance.app_icon);
					myApp.setTop_title(mInstance.top_title);
					myApp.setMusic_raw(mInstance.ringtone_file);
					myApp.setMasterImgNames(masterImgNames.toString());
					myApp.setRateGooglePlay_msg(mInstance.rate_googlePLay_msg);
					myApp.setShare_msg(mInstance.share_msg);
					myApp.setArrow_left_image(R.drawable.arrow_left);
					myApp.setArrow_right_image(R.drawable.arrow_right);
					myApp.setIn_app_billPublicKey(mInstance.base64EncodedPublicKey);
					myApp.setIn_app_productsId(mInstance.inApp_productId);
				} catch (Exception e) {
					Log.e("", "exception :" + e);
					e.printStackTrace();
				}
				break;
			case 2:
				synchronized (mInstance) {
					// onAdLoaded has already taken the dialog down and shown the ad.
					if (mInstance.mProgressDialog == null) break;
					mInstance.cancelProgressBar();
				}
				mInstance.displayToast("Load Next Screen: "+mInstance.isNextActvityCalled);
				mInstance.isNextActvityCalled = true;
				Intent intent2 = new Intent(mInstance, DailyActivity.class);
				// CLEAR_TOP plus finish keeps the splash out of the back stack, which is why back
				// navigation is not needed here.
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mInstance.startActivity(intent2);
				mInstance.finish();
				break;
			case 3:
				// No dialog check is needed here, because message 3 comes only from onAdClosed,
				// after onAdOpened has already cancelled the dialog.
				Intent intent = new Intent(mInstance, DailyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mInstance.startActivity(intent);
				mInstance.finish();
				break;
			}
		}
	}

}
