/*
 * Application subclass that opens one SharedPreferences file when the process starts and offers
 * static getter and setter pairs over it. It also has helpers that show or dismiss a dialog only
 * while its owning Activity is still usable. onCreate fills the static preferences and prefEditor
 * fields, so every accessor depends on it having run first. Each setter writes one key through the
 * shared editor and commits at once, and each getter reads the same key with a fixed default.
 * onCreate also registers lifecycle callbacks that cancel all of this app's notifications whenever
 * any activity is destroyed.
 */
package com.symeria.hindifestivalwishes;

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
     * Static so the accessors need no instance. Both fields stay null until onCreate runs, and any
     * accessor called earlier throws NullPointerException.
     */
    static SharedPreferences preferences;
    /**
     * One editor is reused by all setters. Each put is followed by commit, so no change is left
     * pending in the editor.
     */
    static SharedPreferences.Editor prefEditor;

    public void onCreate() {
        super.onCreate();


        // All keys live in this one file, opened in MODE_PRIVATE. The single editor
        // created here is shared by every setter.
        preferences = getSharedPreferences("28 card game", MODE_PRIVATE);
        prefEditor = preferences.edit();
        // The registration is wrapped in a try, so a failure is only logged and the preferences
        // still work.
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

                // Runs whenever any activity is destroyed, including on a configuration change,
                // and cancels every notification this app has posted.
                @Override
                public void onActivityDestroyed(Activity activity) {
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancelAll();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void SetUserGiveReview(boolean status) {
        // commit blocks the calling thread until the write is stored and returns whether it
        // succeeded; that result is ignored here.
        prefEditor.putBoolean("review", status).commit();
    }

    public static boolean GetUserGiveReview() {
        return preferences.getBoolean("review", false);
    }

    public static void SetUserOpenApp(int val) {
        prefEditor.putInt("open", val).commit();
    }

    public static int GetUserOpenApp() {
        // The default of 0 means no launches are recorded before the first write. MainActivity1
        // increments this value in each onCreate.
        return preferences.getInt("open", 0);
    }
    public static void SetId(String id) {
        prefEditor.putString("ID", id).commit();
    }

    public static String GetId() {
        // String keys read the empty string when they are unset.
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
        // RATE reads 1 when unset, unlike the other int keys, which default to 0.
        return preferences.getInt("RATE", 1);
    }

    public static void SetVibrate(boolean status) {
        prefEditor.putBoolean("VIBRATE", status).commit();
    }

    public static boolean GetVibrate() {
        // VIBRATE, SOUND, CHALLENGE, isJtb, MUSIC, PUSH_NOTI and FirstTimeMagicCall default to
        // true when unset. review, DAILY_BONUS_SHOW and WEEKLY_WINNER_SHOW default to false.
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


    public static void SetChips(long chips) {
        // Any exception thrown by this write is swallowed without being logged.
        try {
            prefEditor.putLong("CHIPS", chips).commit();
        } catch (Exception e) {
        }
    }

    public static long GetChips() {
        return preferences.getLong("CHIPS", 0);
    }

    public static void SetLevel(int level) {
        prefEditor.putInt("LEVEL", level).commit();
    }

    /**
     * GetDate and SetDate use the key DATE, while getDate and setDate, which differ only in case,
     * use the separate key DATE22.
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


    public static void SetReferenceCode(String date) {
        prefEditor.putString("REFERENCE_CODE", date).commit();
    }

    public static String GetReferenceCode() {
        return preferences.getString("REFERENCE_CODE", "");
    }


    public static void SetReferenceLink(String date) {
        prefEditor.putString("REFERENCE_LINK", date).commit();
    }

    public static String GetReferenceLink() {
        return preferences.getString("REFERENCE_LINK", "");
    }


    public static String GetNumberFormat(String data) {
        try {
            // Formats the number with US digit grouping, so "1234567" becomes "1,234,567". A
            // non-numeric or null string makes Long.valueOf throw NumberFormatException; that is
            // caught, and the input is returned unchanged.
            data = NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(data));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Uses the key DATE22, which is separate from the DATE key of SetDate.
     */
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
     * Shows d only when it is not already showing and its owning Activity is not finishing, and on
     * API 17 and later also not destroyed. The owner is found by unwrapping the dialog's context
     * one level with getBaseContext. If that context is not an Activity, only the isShowing check
     * applies. Every step sits inside a try, so failures are logged rather than thrown.
     */
    final public static void showDialog(final Dialog d) {
        try {
            // If the dialog's context is not a ContextWrapper, the cast throws ClassCastException,
            // and a null dialog throws NullPointerException. The outer catch handles both, and
            // nothing is shown.
            Context contextTmp = ((ContextWrapper) (d.getContext())).getBaseContext();
            if (contextTmp instanceof Activity) {
                // isDestroyed exists only from API 17, so older versions can test nothing but
                // isFinishing.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!((Activity) contextTmp).isFinishing() && !((Activity) contextTmp).isDestroyed() && !d.isShowing()) {
                        try {
                            d.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!((Activity) contextTmp).isFinishing() && !d.isShowing()) {
                        try {
                            d.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    if (!d.isShowing()) {
                        d.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of showDialog for dismissal. If the owning Activity is destroyed (before API 17,
     * finishing), the dialog is left as it is.
     */
    final public static void dismissDialog(final Dialog d) {
        try {
            Context contextTmp = ((ContextWrapper) (d.getContext())).getBaseContext();
            if (contextTmp instanceof Activity) {
                if (Build.VERSION.SDK_INT >= 17) {
                    // Unlike showDialog, this still dismisses the dialog of a finishing Activity
                    // on API 17 and later, as long as the Activity is not yet destroyed.
                    if (!((Activity) contextTmp).isDestroyed() && d.isShowing()) {
                        try {
                            d.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Before API 17, a finishing owner blocks dismissal, so the dialog stays
                    // showing.
                    if (!((Activity) contextTmp).isFinishing() && d.isShowing()) {
                        try {
                            d.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
