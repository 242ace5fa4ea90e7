/*
 * Keeps the app's settings in one process-wide object. onCreate records it as the shared instance
 * and opens the default preferences with a single long-lived editor. Setters store the remaining
 * values, and other code reaches them through getInstance, so values set at startup are seen by
 * every screen of the same process.
 */
package com.dailypedia;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyApplication extends Application {
	/**
	 * Set only in onCreate, so getInstance returns null for any call made before the Application
	 * object has been created.
	 */
	private static MyApplication instance;

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	private String dbFilePath;
	private boolean isShowAdAtSplash;
	private String dataBaseName_db;
	private String adUnitId;
	private String interstitalAdsId;
	private String mastername;
	private String about_master;
	private boolean isHasCategory;
	private int app_icon;
	private String top_title;
	private int music_raw;
	private String masterImgNames;
	private String rateGooglePlay_msg;
	private String share_msg;
	private int arrow_left_image;
	private int arrow_right_image;
	private String in_app_billPublicKey;
	private String in_app_productsId;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Default preferences file of the package, the same one PreferenceManager hands other
		// callers, so values written here are visible app-wide.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// One Editor for the app, so a putInt in one call and a commit in the next save together.
		editor = sharedPreferences.edit();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * Every caller gets this same Editor, and puts stay pending until someone commits or applies
	 * on it, so pending puts from other callers are saved along with yours.
	 */
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	/**
	 * Null until setAbout_master has run; DailyActivity shows whatever value is here when it is
	 * created.
	 */
	public String getAbout_master() {
		return about_master;
	}

	/**
	 * Null until setTop_title has run; DailyActivity uses it as the window title.
	 */
	public String getTop_title() {
		return top_title;
	}

	public void setDBFilePath(String dbFilePath) {
		this.dbFilePath = dbFilePath;
	}

	public void setShowAdAtSplash(boolean isShowAdAtSplash) {
		this.isShowAdAtSplash = isShowAdAtSplash;
	}

	public void setDataBaseName_db(String dataBaseName_db) {
		this.dataBaseName_db = dataBaseName_db;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitalAdsId(String interstitalAdsId) {
		this.interstitalAdsId = interstitalAdsId;
	}

	public void setMastername(String mastername) {
		this.mastername = mastername;
	}

	public void setAbout_master(String about_master) {
		this.about_master = about_master;
	}

	public void setHasCategory(boolean isHasCategory) {
		this.isHasCategory = isHasCategory;
	}

	public void setApp_icon(int app_icon) {
		this.app_icon = app_icon;
	}

	public void setTop_title(String top_title) {
		this.top_title = top_title;
	}

	public void setMusic_raw(int music_raw) {
		this.music_raw = music_raw;
	}

	public void setMasterImgNames(String masterImgNames) {
		this.masterImgNames = masterImgNames;
	}

	public void setRateGooglePlay_msg(String rateGooglePlay_msg) {
		this.rateGooglePlay_msg = rateGooglePlay_msg;
	}

	public void setShare_msg(String share_msg) {
		this.share_msg = share_msg;
	}

	public void setArrow_left_image(int arrow_left_image) {
		this.arrow_left_image = arrow_left_image;
	}

	public void setArrow_right_image(int arrow_right_image) {
		this.arrow_right_image = arrow_right_image;
	}

	public void setIn_app_billPublicKey(String in_app_billPublicKey) {
		this.in_app_billPublicKey = in_app_billPublicKey;
	}

	public void setIn_app_productsId(String in_app_productsId) {
		this.in_app_productsId = in_app_productsId;
	}
}
