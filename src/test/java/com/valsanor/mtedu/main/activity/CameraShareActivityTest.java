/*
 * Exercises the camera screen. The flash icon toggles, and a flip changes the preview's background
 * colour. The shutter and an album pick each copy a JPEG to the cache's images folder and start
 * EditImageActivity with input and output paths. Picture work runs off the main thread, so
 * editorStarted combines real sleeps with looper idling until the editor intent appears. A
 * cancelled album pick starts nothing.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.valsanor.mtedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The camera: flash and flip, taking a picture or picking one from the album leads to the editor. */
@RunWith(RobolectricTestRunner.class)
public class CameraShareActivityTest {

    /** Idles the main looper until the editor has been started (work runs on other threads too). */
    static Intent editorStarted(Activity camera) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        Intent started;
        do {
            // Each round advances the main looper's clock by 200 ms and then sleeps 10 ms of real
            // time, so delayed main-thread posts and background threads can both progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
            started = shadowOf(camera).getNextStartedActivity();
        } while (started == null && System.currentTimeMillis() < deadline);
        return started;
    }

    /**
     * The camera and the album lead to the same files: the picture is copied to
     * images/edit_image.jpg in the cache, and the editor is told to write edit_image_output.jpg
     * beside it. Decoding the input checks that a real image was written.
     */
    static void assertEditorOfCachedPicture(Activity camera, Intent started) {
        String input = camera.getCacheDir() + "/images/edit_image.jpg";
        assertEquals(EditImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(input, started.getStringExtra("file_path"));
        assertEquals(camera.getCacheDir() + "/images/edit_image_output.jpg", started.getStringExtra("extra_output"));
        assertTrue(BitmapFactory.decodeFile(input) != null);
    }

    @Test
    public void flashFlipAndTakePictureOpenTheEditor() throws Exception {
        CameraShareActivity camera = Robolectric.buildActivity(CameraShareActivity.class).setup().get();
        ImageView shan = camera.findViewById(R.id.iv_shan);
        camera.findViewById(R.id.iv_shan).performClick();
        assertEquals(R.mipmap.nav_icon_shan_on, shadowOf(shan.getDrawable()).getCreatedFromResId());
        camera.findViewById(R.id.iv_shan).performClick();
        assertEquals(R.mipmap.nav_icon_shan, shadowOf(shan.getDrawable()).getCreatedFromResId());

        // Reads the preview's colour before the flip; the flip is detected only as a change of
        // this colour.
        int back = ((ColorDrawable) camera.findViewById(R.id.view_camera).getBackground()).getColor();
        camera.findViewById(R.id.ll_action_fanzhuan).performClick();
        assertNotEquals(back, ((ColorDrawable) camera.findViewById(R.id.view_camera).getBackground()).getColor());

        camera.findViewById(R.id.iv_takephoto).performClick();
        assertEditorOfCachedPicture(camera, editorStarted(camera));
    }

    @Test
    public void albumPictureOpensTheEditorCancelDoesNothingBackCloses() throws Exception {
        CameraShareActivity camera = Robolectric.buildActivity(CameraShareActivity.class).setup().get();
        File picked = new File(camera.getFilesDir(), "picked.jpg");
        // A 30 x 20 JPEG in the files folder plays the picked picture; the width 30 is checked at
        // the end to show that this picture, not a camera shot, was copied.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        camera.findViewById(R.id.ll_action_xiangce).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The same start is also recorded among the plain started activities; taking it off keeps
        // the assertNull below from seeing the picker.
        shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Half a second of looper time lets any handling of the result run before the test asserts
        // that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(camera).getNextStartedActivity());

        camera.findViewById(R.id.ll_action_xiangce).performClick();
        pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result carries a file URI to the picture, in the form an album app returns.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent started = editorStarted(camera);
        assertEditorOfCachedPicture(camera, started);
        assertEquals(30, BitmapFactory.decodeFile(started.getStringExtra("file_path")).getWidth());

        camera.findViewById(R.id.iv_back).performClick();
        assertTrue(camera.isFinishing());
    }
}
