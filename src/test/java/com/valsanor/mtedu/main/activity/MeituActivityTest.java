/*
 * Checks MeituActivity, the grid of pictures saved to the album. The first test expects the
 * no-data view and its camera button when nothing is recorded. The second saves two bitmaps with
 * MQManager.saveBitmapToAlbum and records each with DetailService.recordSavedImage. It then
 * expects a three-column grid listing the newest first, cells sized from the display width, a tap
 * opening ShareImageActivity with the file path, and a confirmed delete removing both the file and
 * its record.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.service.interfaces.DetailService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import m.query.main.MQManager;

/** My pictures: the grid of saved pictures, opening and deleting one; the no-data view and 去拍照. */
@RunWith(RobolectricTestRunner.class)
public class MeituActivityTest {

    @Test
    public void noPicturesShowsNoDataAndGoesToTheCamera() {
        MeituActivity meitu = Robolectric.buildActivity(MeituActivity.class).setup().get();
        assertEquals(View.VISIBLE, meitu.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, meitu.findViewById(R.id.rv_main).getVisibility());

        // tv_meitu in the no-data view leads to the camera activity.
        meitu.findViewById(R.id.tv_meitu).performClick();
        assertEquals(CameraShareActivity.class.getName(),
                shadowOf(meitu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridOpensAndDeletesSavedPictures() {
        // MQManager is built on a plain Activity that is never set up, only to reach the album
        // helpers and the detail service.
        MQManager $ = new MQManager(Robolectric.buildActivity(android.app.Activity.class).get());
        DetailService pictures = ServiceFactory.create($).createDetailService();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (String name : Arrays.asList("1001.jpg", "1002.jpg")) {
            $.saveBitmapToAlbum(bitmap, name);
            // Each picture is written to the album and also recorded, so it shows up in
            // getMeituList.
            pictures.recordSavedImage(name);
        }

        MeituActivity meitu = Robolectric.buildActivity(MeituActivity.class).setup().get();
        RecyclerView grid = meitu.findViewById(R.id.rv_main);
        assertEquals(View.GONE, meitu.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid is measured and laid out at 1080 by 1920 so its rows exist as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        // A cell's image height is the display width less 12, divided among the 3 columns; for a
        // 1080-pixel display that is (1080 - 12) / 3 = 356.
        assertEquals(($.displaySize().getWidth() - 12) / 3,
                grid.getChildAt(0).findViewById(R.id.iv_img).getLayoutParams().height);

        grid.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent share = shadowOf(meitu).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // Child 0 is 1002.jpg, the last one recorded, so the grid lists newest first and the extra
        // carries its full album path.
        assertEquals($.albumDir() + "/1002.jpg", share.getStringExtra("path"));
        // ShareImageActivity is asked to hide its save action through hide_save.
        assertTrue(share.getBooleanExtra("hide_save", false));

        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除后无法恢复，确定要删除吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File($.albumDir(), "1002.jpg").exists());
        // After the confirmed delete, the file is gone and the recorded list keeps only 1001.jpg.
        assertEquals(Arrays.asList("1001.jpg"), pictures.getMeituList());
        // Layout runs again so the grid's children reflect the removal.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(1, grid.getChildCount());
    }
}
