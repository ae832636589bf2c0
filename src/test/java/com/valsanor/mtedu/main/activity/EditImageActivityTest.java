/*
 * Tests EditImageActivity, which is started with input and output paths as extras. Saving writes
 * the output file and opens ShareImageActivity with its path, and closing reopens the camera.
 * Starting the editor with an empty input path shows the no-choose toast and starts nothing.
 * editorOf writes a 16 x 16 JPEG as the input before building the activity.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.valsanor.mtedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The editor over the image editor stand-in: saving shares the output, closing goes back to the camera. */
@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {

    EditImageActivity editorOf(String input, String output) throws Exception {
        // The input picture is written before the activity is built, so the editor has a file to
        // load.
        try (FileOutputStream out = new FileOutputStream(input)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("file_path", input).putExtra("extra_output", output);
        return Robolectric.buildActivity(EditImageActivity.class, it).setup().get();
    }

    @Test
    public void saveOpensSharePictureOfTheOutput() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The output goes to the same images folder in the cache that the camera uses.
        String output = dir + "/images/edit_image_output.jpg";
        EditImageActivity editor = editorOf(dir + "/in.jpg", output);
        assertEquals(View.GONE, editor.findViewById(R.id.banner).getVisibility());

        editor.findViewById(R.id.btn_image_edit_save).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(output, started.getStringExtra("path"));
        // Saving wrote the output file, not just passed its path on.
        assertTrue(new File(output).exists());
    }

    @Test
    public void closeReopensTheCameraAndEmptyPathToasts() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        EditImageActivity editor = editorOf(dir + "/in.jpg", dir + "/out.jpg");
        editor.findViewById(R.id.btn_image_edit_close).performClick();
        assertEquals(CameraShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        Activity camera = Robolectric.buildActivity(CameraShareActivity.class).setup().get();
        // An empty input path makes start show a toast instead of starting the editor.
        EditImageActivity.start(camera, "", dir + "/out.jpg", 9);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertEquals(camera.getString(R.string.no_choose), ShadowToast.getTextOfLatestToast());
    }
}
