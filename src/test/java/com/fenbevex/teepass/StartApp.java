package com.fenbevex.teepass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenbevex.teepass._activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app's launcher activity under Robolectric and prints the screen it goes to after the splash.
 * Run: mvn -q test -Dtest=StartApp -Dteepass.api.url=http://localhost:8080/ (not picked up by a plain mvn test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits 1000 ms on the (paused) main looper before it opens the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        System.out.println("Started " + SplashActivity.class.getName() + ", next screen: "
                + (next == null ? "none" : next.getComponent().getClassName()));
    }
}
