/*
 * Extends the library's image-editing activity by giving it a start method and sending its finish
 * and save callbacks to this app's own screens. onCreate runs the parent setup first, then creates
 * the MQManager and binds the annotated views. It then applies a transparent status bar and calls
 * init last, because init needs both the bound banner and the manager.
 */
package com.valsanor.mtedu.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.annotation.MQBindElement;
import m.query.main.MQManager;

public class EditImageActivity extends com.xinlan.imageeditlibrary.editimage.EditImageActivity {
    MQManager $;

    @MQBindElement(R.id.banner)
    ProElement banner;

    @MQBindElement(R.id.rl_action_show_mark)
    ProElement rlActionShowMark;

    @MQBindElement(R.id.bottom_gallery)
    ProElement bottomGallery;

    @MQBindElement(R.id.rl_edit_main_box)
    ProElement rlEditMainBox;
    ImmersionBar mImmersionBar;

    /**
     * An empty or null filePath gets a short toast and starts nothing; otherwise the result comes
     * back to context's onActivityResult under requestCode.
     */
    public static void start(Activity context, String filePath, String outputPath, int requestCode) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, R.string.no_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent it = new Intent(context, EditImageActivity.class);
        it.putExtra("file_path", filePath);
        it.putExtra("extra_output", outputPath);
        context.startActivityForResult(it, requestCode);
    }

    void init() {
        banner.visible(View.GONE);

        // onFinishListener and onSaveListener are inherited fields. The save handler passes only
        // outputPath on and ignores sourcePath and isPcit.
        onFinishListener = new OnFinishListener() {
            @Override
            public void onFinish() {
                CameraShareActivity.open($);
            }
        };

        onSaveListener = new OnSaveListener() {
            @Override
            public void onSave(String sourcePath, String outputPath, boolean isPcit) {
                ShareImageActivity.open($, outputPath);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        $ = new MQManager(this);
        $.binder(this);

        mImmersionBar = ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();

        init();
    }
}
