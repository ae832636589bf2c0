/*
 * Checks ShareImageActivity, which is opened with an image path and a hide_save flag. One test
 * saves the picture to the album and records it, and shows that a second save adds nothing. The
 * other hides the save action, shares the image through a chooser and goes back. open writes a new
 * 24×12 JPEG into the cache directory before each launch, so the activity always gets a real file.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import m.query.main.MQManager;

/** Share picture: shows the picture, saves it to the album once, shares it. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {

    /**
     * The file is rewritten on every call; its width of 24 is what the first test checks on the
     * ImageView after decoding.
     */
    static ShareImageActivity open(boolean hideSave) throws Exception {
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/share_in.jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("path", path).putExtra("hide_save", hideSave);
        return Robolectric.buildActivity(ShareImageActivity.class, it).setup().get();
    }

    @Test
    public void saveOnceToTheAlbumAndRecordIt() throws Exception {
        ShareImageActivity share = open(false);
        // An intrinsic width of 24 shows the JPEG written by open was decoded into the view.
        assertEquals(24, ((ImageView) share.findViewById(R.id.iv_image)).getDrawable().getIntrinsicWidth());

        share.findViewById(R.id.ll_action_save).performClick();
        ImageView ivSave = share.findViewById(R.id.iv_save);
        TextView tvSave = share.findViewById(R.id.tv_save);
        assertEquals(R.mipmap.icon_shareimg_saved, shadowOf(ivSave.getDrawable()).getCreatedFromResId());
        assertEquals("已保存", tvSave.getText().toString());
        assertEquals(share.getColor(R.color.colorShareImgTextSelected), tvSave.getCurrentTextColor());
        assertEquals("图片已保存到相册，请刷新相册查看！", ShadowToast.getTextOfLatestToast());
        // A new MQManager over the same activity reads back what the save recorded.
        MQManager $ = new MQManager(share);
        List<String> saved = ServiceFactory.create($).createDetailService().getMeituList();
        assertEquals(1, saved.size());
        // The recorded entry is a name of digits ending in .jpg, and a file of that name must
        // exist in albumDir.
        assertTrue(saved.get(0).matches("\\d+\\.jpg"));
        assertTrue(new File($.albumDir(), saved.get(0)).exists());

        // A second tap still shows a toast, two in all, but the recorded list keeps a single
        // entry.
        share.findViewById(R.id.ll_action_save).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, ServiceFactory.create($).createDetailService().getMeituList().size());
    }

    @Test
    public void hideSaveShareAndBack() throws Exception {
        ShareImageActivity share = open(true);
        assertEquals(View.GONE, share.findViewById(R.id.ll_action_save).getVisibility());

        // The share action starts a chooser whose EXTRA_INTENT is the send intent, typed
        // image/jpeg with an EXTRA_STREAM set.
        share.findViewById(R.id.ll_action_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // Back finishes the activity rather than starting another one.
        share.findViewById(R.id.ll_action_back).performClick();
        assertTrue(share.isFinishing());
    }
}
