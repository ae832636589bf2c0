/*
 * Shows an image loaded from a file path in full screen, with back, share and save actions. open
 * puts the path, and optionally a hide-save flag, into the launch intent. onInit decodes the image
 * once, and the share and save handlers both use that same bitmap. A per-instance isSave flag
 * keeps the save action from writing the image to the album more than once per screen.
 */
package com.valsanor.mtedu.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;

public class ShareImageActivity extends BaseMainActivity {

    @MQBindElement(R.id.iv_image)
    ProElement ivImage;

    @MQBindElement(R.id.iv_save)
    ProElement ivSave;

    @MQBindElement(R.id.tv_save)
    ProElement tvSave;

    @MQBindElement(R.id.ll_action_back)
    ProElement llActionBack;

    @MQBindElement(R.id.ll_action_share)
    ProElement llActionshare;

    @MQBindElement(R.id.ll_action_save)
    ProElement llActionSave;

    /**
     * Becomes true on the first save tap; later taps only show the album toast again.
     */
    boolean isSave = false;

    public static void open(MQManager $, String path) {
        Intent intent = new Intent($.getContext(), ShareImageActivity.class);
        intent.putExtra("path", path);
        $.startActivity(intent);
    }

    /**
     * With hideSave true the save action is hidden. The one-argument open leaves the extra out,
     * which onInit reads as false.
     */
    public static void open(MQManager $, String path, boolean hideSave) {
        Intent intent = new Intent($.getContext(), ShareImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("hide_save", hideSave);
        $.startActivity(intent);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_share_image;
    }

    @Override
    protected void onInit() {

        // Transparent system bars with light status-bar text over the image.
        mImmersionBar = ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();

        String path = getIntent().getStringExtra("path");

        final Bitmap bitmap = $.util().image().parse(path);

        ivImage.image(bitmap);

        llActionshare.click(new MQElement.MQOnClickListener() {
            // The listener parameter is named $ and hides the activity's $, so the activity's
            // manager is reached as ShareImageActivity.this.$. The share result is ignored.
            @Override
            public void onClick(MQElement $) {
                ServiceFactory.create(ShareImageActivity.this.$).createNetService().share(bitmap, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult response) {

                    }
                });
            }
        });

        llActionBack.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $) {
                finish();
            }
        });

        if (getIntent().getBooleanExtra("hide_save", false)) {
            llActionSave.visible(View.GONE);
        } else {
            llActionSave.visible(View.VISIBLE);
        }

        llActionSave.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $) {
                if (isSave) {
                    goAlbums();
                } else {
                    // The flag and the saved look are set before writing, so a second tap takes
                    // the other branch and cannot save again.
                    isSave = true;
                    ivSave.image(R.mipmap.icon_shareimg_saved);
                    tvSave.text("已保存");
                    tvSave.textColorResId(R.color.colorShareImgTextSelected);

                    // The file name is the current time in milliseconds plus .jpg, so a save at
                    // 123456 ms would be named 123456.jpg. The same name is then recorded through
                    // the detail service.
                    String imageName = ShareImageActivity.this.$.util().date().timeInMillis() + ".jpg";
                    ShareImageActivity.this.$.saveBitmapToAlbum(bitmap, imageName);

                    goAlbums();

                    ServiceFactory.create(ShareImageActivity.this.$).createDetailService().recordSavedImage(imageName);
                }
            }
        });

    }

    /**
     * Only shows the saved-to-album toast; it opens nothing.
     */
    void goAlbums() {

        $.toast("图片已保存到相册，请刷新相册查看！");

    }
}
