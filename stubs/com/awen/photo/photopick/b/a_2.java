// Stand-in for Awen PhotoPick (1.x-2.x): com.awen.photo.photopick.b.a_2 is PhotoPagerConfig, and a_3 its Builder:
// the pictures to show full screen, the first one shown, and whether they may be saved.
package com.awen.photo.photopick.b;

import android.app.Activity;
import android.content.Intent;

import com.awen.photo.photopick.PhotoPagerActivity;

import java.util.ArrayList;

public class a_2 {

    public static class a_3 {
        private final Activity activity;
        private ArrayList<String> urls = new ArrayList<>();
        private int position;
        private boolean saveImage;

        public a_3(Activity activity) {
            this.activity = activity;
        }

        /** setBigImageUrls(). */
        public a_3 a(ArrayList<String> urls) {
            this.urls = urls;
            return this;
        }

        /** setPosition(): the picture shown first. */
        public a_3 a(int position) {
            this.position = position;
            return this;
        }

        /** setSavaImage(): offer a save button. */
        public a_3 a(boolean saveImage) {
            this.saveImage = saveImage;
            return this;
        }

        /** build(): opens the pictures full screen. */
        public a_2 a() {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putStringArrayListExtra(PhotoPagerActivity.EXTRA_URLS, urls);
            intent.putExtra(PhotoPagerActivity.EXTRA_POSITION, position);
            intent.putExtra(PhotoPagerActivity.EXTRA_SAVE, saveImage);
            activity.startActivity(intent);
            return new a_2();
        }
    }
}
