// Stand-in for Awen PhotoPick (1.x-2.x): the builder of the picture pager: the pictures to show full screen, the
// first one shown, and whether they may be saved.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.Intent;

import com.awen.photo.photopick.PhotoPagerActivity;

import java.util.ArrayList;

public class PhotoPagerConfig {

    public static class Builder {
        private final Activity activity;
        private ArrayList<String> urls = new ArrayList<>();
        private int position;
        private boolean saveImage;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBigImageUrls(ArrayList<String> urls) {
            this.urls = urls;
            return this;
        }

        /** The picture shown first. */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Offer a save button. */
        public Builder setSavaImage(boolean saveImage) {
            this.saveImage = saveImage;
            return this;
        }

        /** Opens the pictures full screen. */
        public PhotoPagerConfig build() {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putStringArrayListExtra(PhotoPagerActivity.EXTRA_URLS, urls);
            intent.putExtra(PhotoPagerActivity.EXTRA_POSITION, position);
            intent.putExtra(PhotoPagerActivity.EXTRA_SAVE, saveImage);
            activity.startActivity(intent);
            return new PhotoPagerConfig();
        }
    }
}
