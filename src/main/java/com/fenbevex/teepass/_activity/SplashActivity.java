/*
 * Shows a full-screen splash for one second and clears a stale cached calendar list. It then opens
 * the login screen or the main screen, depending on whether a user id is stored.
 */
package com.fenbevex.teepass._activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.MyCalenderModel;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed and the fullscreen flag set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The check runs synchronously before the delay is scheduled, so it finishes before the
        // next screen can start.
        clearCalender();

        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // here; after 1000 ms the splash finishes so that pressing back on the next screen does
        // not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored user id means no one is signed in, so the login screen opens;
                // any other value opens MainActivity.
                if (new MySharedPreff(SplashActivity.this).getUserId().equals("")) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(SplashActivity.this,MainActivity.class));
                }
                finish();
            }
        },1000);

    }

    /**
     * Clears the cached "calender" list when it is missing or empty, or when its last entry's year
     * is the current year or an earlier one. A cache whose last entry has a later year is kept. Any
     * read error also clears it.
     */
    private void clearCalender()
    {
        try {
            ArrayList<MyCalenderModel> models = (ArrayList<MyCalenderModel>) Utility.readObject(this, "calender");
            if (models!=null && models.size()>0)
            {
                MyCalenderModel calenderModel = models.get(models.size()-1);
                if (calenderModel.getYear()<=Calendar.getInstance().get(Calendar.YEAR))
                {
                    Utility.writeObject(this,"calender",null);
                }
            }
            else
            {
                Utility.writeObject(this,"calender",null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The fallback write sits in its own try because writeObject itself throws
            // IOException; a second failure is only logged.
            try {
                Utility.writeObject(this,"calender",null);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
    }
}
