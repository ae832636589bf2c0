package com.valsanor.mtedu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import lessonserver.LessonServer;

/**
 * The server stand-in for tests: started once, with the base-url property set before ApiUrls is
 * loaded (call start() first, e.g. from @BeforeClass or a static block of the test class).
 */
public class TestServer {

    static LessonServer server;

    public static synchronized LessonServer start() {
        if (server == null) {
            try {
                server = LessonServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mtedu.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * Idles the main looper until the condition holds (HTTP answers arrive on it); fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
