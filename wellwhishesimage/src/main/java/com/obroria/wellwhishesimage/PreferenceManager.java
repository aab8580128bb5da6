/*
 * Serves as the Application object: onCreate opens one private SharedPreferences file and a single
 * shared editor, which every static getter and setter below uses, so none of them may run before
 * onCreate or they hit a null field. Each setter writes one key and commits at once, and each
 * getter reads its key with a fixed default. onCreate also registers lifecycle callbacks that
 * clear all of the app's notifications whenever any activity is destroyed. The two dialog helpers
 * check the dialog's owning activity before acting, and GetNumberFormat adds digit grouping to a
 * numeric string.
 */
package com.obroria.wellwhishesimage;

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
     * Both fields are static and null until onCreate, and the one editor is reused for every
     * write.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;


    @Override
    public void onCreate() {
        super.onCreate();
        // The file is private to this app, and every key below lives in this one file.
        preferences = getSharedPreferences("28 card game", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
        try {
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

                    // Runs for each activity destroyed, not only the last, so cancelAll removes
                    // all notifications this app posted every time any screen is destroyed.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public static final void showDialog(Dialog d) {
        try {
            // The dialog's context is unwrapped once to reach the activity. A context that is not
            // a ContextWrapper throws ClassCastException, which the final handler catches, so
            // nothing is shown; a null d ends the same way.
            Context context = ((ContextWrapper) d
                    .getContext()).getBaseContext();
            if (context instanceof Activity) {

                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                // The dialog is shown only when its activity is neither finishing nor destroyed
                // and the dialog is not already showing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed() || d.isShowing()) {
                    } else {
                        try {
                            d.show();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                } else {
                    if (((Activity) context).isFinishing() || d.isShowing()) {
                    } else {
                        try {
                            d.show();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }

            } else {
                // Without an activity behind the dialog, the only check is that it is not already
                // showing.
                try {
                    if(!d.isShowing()) {
                        d.show();
                    }
                }

                catch (Exception e) {
                    e.printStackTrace();

                }
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Counterpart of showDialog: dismisses only a showing dialog whose activity is not destroyed
     * (before API 17, not finishing). A null d throws NullPointerException, caught by the last
     * handler, so nothing happens.
     */
    public static final void dismissDialog(Dialog d) {


        try {
            Context context = ((ContextWrapper) d
                    .getContext()).getBaseContext();
            if (context instanceof Activity) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Example: once MainActivity1.onDestroy has dismissed pDialog and the activity
                    // is destroyed, a late onPostExecute reaches this branch and does nothing.
                    if (((Activity) context).isDestroyed()) {
                    } else {
                        if (d.isShowing()) {
                            try {
                                d.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }

                    }
                } else {
                    if (((Activity) context).isFinishing()) {
                    } else {
                        if (d.isShowing()) {
                            try {
                                d.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }

                    }
                }

            } else {
                try {
                    if (d.isShowing()) {
                        d.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void SetUserGiveReview(boolean status) {
        // commit writes on the calling thread and its boolean result is ignored, so a failed write
        // goes unnoticed; every setter below follows this pattern.
        prefEditor.putBoolean("review", status).commit();
    }
    public static boolean GetUserGiveReview() {
        return preferences.getBoolean("review", false);
    }

    public static void SetUserOpenApp(int val) {
        // Holds the open count that MainActivity1 raises by one in each onCreate.
        prefEditor.putInt("open", val).commit();
    }
    public static int GetUserOpenApp() {
        return preferences.getInt("open", 0);
    }

    public static void SetId(String id) {
        prefEditor.putString("ID", id).commit();
    }

    public static String GetId() {
        // String getters here return an empty string when the key was never written.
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


    public static int GetRate() {
        // Unlike the other int getters, which default to 0, this one defaults to 1.
        return preferences.getInt("RATE", 1);
    }

    public static void SetVibrate(boolean status) {
        prefEditor.putBoolean("VIBRATE", status).commit();
    }


    public static boolean GetVibrate() {
        // Defaults to true, as do the sound, challenge, join-table, music, push and
        // first-magic-call flags; the review, daily-bonus and weekly-winner flags default to
        // false.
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

    public static void SetTableIdToJoinWith(String tid) {
        prefEditor.putString("TIDTOJOIN", tid).commit();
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

    public static void SetChips(long status) {
        // Here any exception from the write is swallowed, including the NullPointerException
        // raised when onCreate has not run.
        try {
            prefEditor.putLong("CHIPS", status).commit();
        } catch (Exception e) {

        }
    }

    public static long GetChips() {
        return preferences.getLong("CHIPS", 0);
    }

    public static void SetLevel(int status) {
        prefEditor.putInt("LEVEL", status).commit();
    }



    /**
     * Reads key DATE. The lower-case getDate and setDate further down use a separate key, DATE22,
     * so the two pairs never see each other's value.
     */
    public static int GetDate() {
        return preferences.getInt("DATE", 0);
    }

    public static void SetDate(int status) {
        prefEditor.putInt("DATE", status).commit();
    }
	
    /**
     * Reads key DBDATE, separate from both date keys, and returns 0 until SetDailyBonusDate runs.
     */
    public static int GetDailyBonusDate() {
        return preferences.getInt("DBDATE", 0);
    }

    public static void SetDailyBonusDate(int status) {
        prefEditor.putInt("DBDATE", status).commit();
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

    public static void SetLevelProgress(int status) {
        prefEditor.putInt("LEVEL_PROGRESS", status).commit();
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
     * Parses the string as a long and formats it with US grouping, so "1234567" becomes
     * "1,234,567". A value that does not parse, such as "12.5", "abc", null or a number beyond the
     * long range, raises NumberFormatException and is returned unchanged.
     */
    public static String GetNumberFormat(String number) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
            number = format.format(Long.valueOf(number));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return number;
    }
    static public void setDate(int date)
    {
        // Writes key DATE22, which is distinct from the DATE key that SetDate uses.
        prefEditor.putInt("DATE22", date).commit();
    }
    static public int getDate()
    {
        return preferences.getInt("DATE22",0);
    }
    public static void setShowDailyBonus(boolean isVisible) {
        prefEditor.putBoolean("DAILY_BONUS_SHOW", isVisible).commit();
    }
    public static boolean isShowDailyBonus() {
        return preferences.getBoolean("DAILY_BONUS_SHOW", false);
    }
    public static void setShowWeeklyWinner (boolean isVisible) {

        prefEditor.putBoolean("WEEKLY_WINNER_SHOW", isVisible).commit();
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
    /**
     * Stored as an int under magicBoxTime; GetmagicBoxTime returns 0 until this has been called.
     */
    public static void SetmagicBoxTime(int status) {
        prefEditor.putInt("magicBoxTime", status).commit();
    }
    public static int GetmagicBoxTime() {
        return preferences.getInt("magicBoxTime", 0);
    }

}
