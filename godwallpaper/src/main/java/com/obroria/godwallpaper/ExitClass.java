/*
 * Shows a yes/no exit dialog over an otherwise empty activity and closes together with
 * MainActivity1 through two static handlers. The order matters: this screen's handler is set
 * before the dialog appears, so it is ready when MainActivity1 replies with 222 after Yes posts
 * 111.
 */
package com.obroria.godwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Exit confirmation that MainActivity1 starts on back. Yes sends 111 to MainActivity1.handler,
 * which answers 222 here and finishes; both screens close. No returns to the main screen.
 */
public class ExitClass extends Activity {

    /**
     * Static so MainActivity1 can reach it without a reference to this activity. Every onCreate
     * reassigns it, so it points at the newest instance.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning false lets the Handler's own handleMessage run after this callback, and that
        // method does nothing by default.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 222) {
                    finish();
                }
                return false;
            }
        });
        // The dialog cannot be cancelled, so back or an outside tap can't dismiss it and leave a
        // blank activity. Only the two buttons end it.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes doesn't finish this screen. It closes only when MainActivity1
                        // answers with 222, so both screens close together.
                        Message msg = new Message();
                        msg.what = 111;
                        MainActivity1.handler.sendMessage(msg);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
