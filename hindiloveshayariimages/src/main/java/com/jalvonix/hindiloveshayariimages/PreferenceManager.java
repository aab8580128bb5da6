/*
 * An Application subclass that opens one private SharedPreferences file and one shared editor in
 * onCreate and keeps both in static fields. The static getters and setters then read and write
 * single keys from anywhere in the app. Every setter commits right away and every getter supplies
 * its own default, so the statics only work after this onCreate has run. It also cancels all of
 * the app's notifications whenever any activity is destroyed. Two helpers show or dismiss a dialog
 * only while the dialog's host activity is still usable.
 */
package com.jalvonix.hindiloveshayariimages;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.text.NumberFormat;
import java.util.Locale;

public class PreferenceManager extends Application {

	/**
	 * Set in onCreate; null before it, so any getter or setter called earlier throws
	 * NullPointerException.
	 */
	static SharedPreferences preferences;
	/**
	 * One editor is shared by every setter; each put is followed by commit, so no change waits for
	 * a later call.
	 */
	static SharedPreferences.Editor prefEditor;

	@Override
	public void onCreate() {
		super.onCreate();

		preferences = getSharedPreferences("28 card game", Context.MODE_PRIVATE);

		prefEditor = preferences.edit();
		try {
			// Only onActivityDestroyed does anything; the other callbacks are empty.
			registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

				}

				@Override
				public void onActivityStarted(Activity activity) {

				}

				@Override
				public void onActivityResumed(Activity activity) {

				}

				@Override
				public void onActivityPaused(Activity activity) {

				}

				@Override
				public void onActivityStopped(Activity activity) {

				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					// Runs on every destroy, including one caused by a configuration change such
					// as rotation, so this clears the app's notifications each time any screen
					// goes away.
					NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nMgr.cancelAll();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * commit writes synchronously on the calling thread and returns whether the write succeeded;
	 * that result is discarded in this setter and all the others.
	 */
	public static void SetUserGiveReview(boolean status) {
		prefEditor.putBoolean("review", status).commit();
	}

	/**
	 * Returns false until SetUserGiveReview has stored a value; the other getters likewise return
	 * their own defaults for unset keys.
	 */
	public static boolean GetUserGiveReview() {
		return preferences.getBoolean("review", false);
	}

	public static void SetUserOpenApp(int val) {
		prefEditor.putInt("open", val).commit();
	}

	public static int GetUserOpenApp() {
		return preferences.getInt("open", 0);
	}

	public static void SetId(String id) {
		prefEditor.putString("ID", id).commit();
	}

	public static String GetId() {
		return preferences.getString("ID", "");
	}

	public static void SetUserName(String id) {
		prefEditor.putString("USER_NAME", id).commit();
	}

	public static String GetUserName() {
		return preferences.getString("USER_NAME", "");
	}

	public static void SetUserEmail(String id) {
		prefEditor.putString("USER_EMAIL", id).commit();
	}

	public static String GetUserEmail() {
		return preferences.getString("USER_EMAIL", "");
	}

	public static void SetAccessToken(String id) {
		prefEditor.putString("ACCESS_TOKEN", id).commit();
	}

	public static String GetAccessToken() {
		return preferences.getString("ACCESS_TOKEN", "");
	}

	public static void SetUserLanguage(String id) {
		prefEditor.putString("USER_LANGUAGE", id).commit();
	}

	public static String GetUserLanguage() {
		return preferences.getString("USER_LANGUAGE", "");
	}

	public static void SetLoginType(String id) {
		prefEditor.putString("LOGIN_TYPE", id).commit();
	}

	public static String GetLoginType() {
		return preferences.getString("LOGIN_TYPE", "");
	}


	public static void SetFBId(String id) {
		prefEditor.putString("FB_ID", id).commit();
	}

	public static String GetFBId() {
		return preferences.getString("FB_ID", "");
	}

	public static void SetUserPicture(String id) {
		prefEditor.putString("USER_PICTURE", id).commit();
	}

	public static String GetUserPicture() {
		return preferences.getString("USER_PICTURE", "");
	}

	public static void SetDeviceId(String id) {
		prefEditor.putString("DEVICE_ID", id).commit();
	}

	public static String GetDeviceId() {
		return preferences.getString("DEVICE_ID", "");
	}


	public static void SetGCMId(String id) {
		prefEditor.putString("GCM_ID", id).commit();
	}

	public static String GetGCMId() {
		return preferences.getString("GCM_ID", "");
	}

	public static void SetRate(int status) {
		prefEditor.putInt("RATE", status).commit();
	}

	/**
	 * Unlike most int keys here, RATE defaults to 1, not 0.
	 */
	public static int GetRate() {
		return preferences.getInt("RATE", 1);
	}


	public static void SetVibrate(boolean status) {
		prefEditor.putBoolean("VIBRATE", status).commit();
	}

	public static boolean GetVibrate() {
		// Vibrate, sound, challenge, join-table, music and push settings all default to true until
		// set.
		return preferences.getBoolean("VIBRATE", true);
	}

	public static void SetSound(boolean status) {
		prefEditor.putBoolean("SOUND", status).commit();
	}

	public static boolean GetSound() {
		return preferences.getBoolean("SOUND", true);
	}


	public static void SetChallenge(boolean status) {
		prefEditor.putBoolean("CHALLENGE", status).commit();
	}

	public static boolean GetChallenge() {
		return preferences.getBoolean("CHALLENGE", true);
	}

	public static void SetJoinTableFlag(boolean status) {
		prefEditor.putBoolean("isJtb", status).commit();
	}

	public static boolean getJoinTableFlag() {
		return preferences.getBoolean("isJtb", true);
	}

	public static void SetTableIdToJoinWith(String id) {
		prefEditor.putString("TIDTOJOIN", id).commit();
	}

	public static String GetTableIdToJoin() {
		return preferences.getString("TIDTOJOIN", "");
	}

	public static void SetMusic(boolean status) {
		prefEditor.putBoolean("MUSIC", status).commit();
	}

	public static boolean GetMusic() {
		return preferences.getBoolean("MUSIC", true);
	}

	public static void SetPushNoti(boolean status) {
		prefEditor.putBoolean("PUSH_NOTI", status).commit();
	}

	public static boolean GetPushNoti() {
		return preferences.getBoolean("PUSH_NOTI", true);
	}

	/**
	 * Any exception from the put or commit is swallowed, so a failed write leaves no trace.
	 */
	public static void SetChips(long chips) {
		try {
			prefEditor.putLong("CHIPS", chips).commit();
		} catch (Exception ex) {

		}

	}

	public static long GetChips() {
		return preferences.getLong("CHIPS", 0);
	}

	public static void SetLevel(int level) {
		prefEditor.putInt("LEVEL", level).commit();
	}

	/**
	 * Uses key "DATE"; getDate and setDate further down use the separate key "DATE22", so the
	 * pairs differ only in letter case and keep independent values.
	 */
	public static int GetDate() {
		return preferences.getInt("DATE", 0);
	}

	public static void SetDate(int date) {
		prefEditor.putInt("DATE", date).commit();
	}

	public static int GetDailyBonusDate() {
		return preferences.getInt("DBDATE", 0);
	}

	public static void SetDailyBonusDate(int date) {
		prefEditor.putInt("DBDATE", date).commit();
	}


	public static int GetLevel() {
		return preferences.getInt("LEVEL", 0);
	}

	public static void SetFirstTime(int level) {
		prefEditor.putInt("FIRST_TIME", level).commit();
	}

	public static int GetFirstTime() {
		return preferences.getInt("FIRST_TIME", 0);
	}

	public static void SetLevelProgress(int level) {
		prefEditor.putInt("LEVEL_PROGRESS", level).commit();
	}

	public static int GetLevelProgress() {
		return preferences.getInt("LEVEL_PROGRESS", 0);
	}

	public static void SetLevelName(String id) {
		prefEditor.putString("LEVEL_NAME", id).commit();
	}

	public static String GetLevelName() {
		return preferences.getString("LEVEL_NAME", "");
	}

	public static void SetReferenceCode(String id) {
		prefEditor.putString("REFERENCE_CODE", id).commit();
	}

	public static String GetReferenceCode() {
		return preferences.getString("REFERENCE_CODE", "");
	}

	public static void SetReferenceLink(String id) {
		prefEditor.putString("REFERENCE_LINK", id).commit();
	}

	public static String GetReferenceLink() {
		return preferences.getString("REFERENCE_LINK", "");
	}


	/**
	 * Adds US thousands separators, e.g. "1234567" becomes "1,234,567". Text that is not a whole
	 * number, such as "12.5" or "abc", comes back unchanged. A null input makes parseLong throw
	 * NumberFormatException, which is caught, so null is returned.
	 */
	public static String GetNumberFormat(String valueFromServer) {
		try {
			valueFromServer = NumberFormat.getNumberInstance(Locale.US).format(Long.parseLong(valueFromServer));
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}

		return valueFromServer;
	}


	public static void setDate(int date) {
		prefEditor.putInt("DATE22", date).commit();
	}

	public static int getDate() {
		return preferences.getInt("DATE22", 0);
	}

	public static void setShowDailyBonus(boolean status) {
		prefEditor.putBoolean("DAILY_BONUS_SHOW", status).commit();
	}

	public static boolean isShowDailyBonus() {
		return preferences.getBoolean("DAILY_BONUS_SHOW", false);
	}


	public static void setShowWeeklyWinner(boolean status) {
		prefEditor.putBoolean("WEEKLY_WINNER_SHOW", status).commit();
	}

	public static boolean isShowWeeklyWinner() {
		return preferences.getBoolean("WEEKLY_WINNER_SHOW", false);
	}


	public static void SetFirstTimeMagicCall(boolean status) {
		prefEditor.putBoolean("FirstTimeMagicCall", status).commit();
	}

	public static boolean GetFirstTimeMagicCall() {
		return preferences.getBoolean("FirstTimeMagicCall", true);
	}

	public static void SetmagicBoxTime(int status) {
		prefEditor.putInt("magicBoxTime", status).commit();
	}

	public static int GetmagicBoxTime() {
		return preferences.getInt("magicBoxTime", 0);
	}


	/**
	 * Shows d only if it is not already showing and its host activity is not finishing (nor
	 * destroyed on API 17+, where isDestroyed exists). Any failure, including a context that is
	 * not a ContextWrapper, is caught and logged.
	 */
	public static final void showDialog(Dialog d) {
		try {

			// The dialog's context wraps the context it was built with; getBaseContext goes one
			// layer down to find an Activity, and a deeper wrapper fails the instanceof test and
			// takes the else branch.
			Context context = ((ContextWrapper) d.getContext()).getBaseContext();
			if (context instanceof Activity) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && !d.isShowing()) {
						try {
							d.show();
						} catch (Exception exx) {
							exx.printStackTrace();
						}
					}
				} else {
					if (!((Activity) context).isFinishing() && !d.isShowing()) {
						try {
							d.show();
						} catch (Exception exx) {
							exx.printStackTrace();
						}
					}
				}
			} else {
				// When no Activity is found, the dialog is shown with only the already-showing
				// check.
				try {
					if (!d.isShowing()) {
						d.show();
					}
				} catch (Exception exx) {
					exx.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses d only while it is showing. On API 17+ only a destroyed host blocks the dismissal,
	 * so a finishing activity still closes its dialog; below 17 a finishing host blocks it. All
	 * exceptions are caught and logged.
	 */
	public static final void dismissDialog(Dialog d) {
		try {
			Context context = ((ContextWrapper) d.getContext()).getBaseContext();
			if (context instanceof Activity) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// Once the host activity is destroyed, d is left as is and not dismissed.
					if (!((Activity) context).isDestroyed() && d.isShowing()) {
						try {
							d.dismiss();
						} catch (Exception exx) {
							exx.printStackTrace();
						}
					}
				} else {
					if (!((Activity) context).isFinishing() && d.isShowing()) {
						try {
							d.dismiss();
						} catch (Exception exx) {
							exx.printStackTrace();
						}
					}
				}
			} else {
				try {
					if (d.isShowing()) {
						d.dismiss();
					}
				} catch (Exception exx) {
					exx.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
