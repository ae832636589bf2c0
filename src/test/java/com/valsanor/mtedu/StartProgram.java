/*
 * Runs the app under Robolectric as a standalone program. It idles the main looper so
 * LaunchActivity's delayed start happens, then builds MainTabActivity by hand from the captured
 * intent. It waits for the home list to fill from the test server, then walks the view tree to
 * print visible text. Finally it draws the window twice into a bitmap so that fading images finish
 * before the PNG is written.
 */
package com.valsanor.mtedu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsanor.mtedu.main.activity.LaunchActivity;
import com.valsanor.mtedu.main.activity.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program (README "Start the program"; kept out of the test suite): the server stand-in,
 * then LaunchActivity, which opens MainTabActivity after a second. Prints the texts MainTabActivity
 * shows and writes a picture of it to target/main-tab.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @BeforeClass
    public static void startServer() {
        // Starts TestServer once before the test and prints its base URL.
        System.out.println("server stand-in: " + TestServer.start().baseUrl());
    }

    @Test
    public void start() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main looper by one second so LaunchActivity's delayed start fires.
        // Robolectric only records the started intent and does not launch it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The recorded intent is replayed here to create MainTabActivity, with any extras
        // LaunchActivity put in it.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        View decor = main.getWindow().getDecorView();
        // More than one child in rv_home_list is taken as the sign that server data has arrived
        // and been bound.
        TestServer.waitFor(() -> count(decor.findViewById(R.id.rv_home_list)) > 1);
        long end = System.currentTimeMillis() + 1500; // the pictures
        // Each round idles the looper 20 ms and also sleeps 20 ms of real time, so image loads on
        // background threads can finish and post back to the main thread.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        System.out.println("MainTabActivity shows:");
        print(decor);
        // A dialog such as an error prompt does not appear in the decor view, so its message is
        // printed separately.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        // Sized from the decor view's laid-out size, which setup() has already measured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // starts the pictures' fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second draw, one second after the first, captures the images with their fade-in
        // finished.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-tab.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    static int count(View list) {
        // A missing list counts as 0, so waitFor keeps polling until the view exists and has rows.
        return list == null ? 0 : ((ViewGroup) list).getChildCount();
    }

    static void print(View v) {
        // Skipping a view that is not visible also skips all of its children, so hidden screens
        // print nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out of the printout.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
