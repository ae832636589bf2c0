// Stand-in for the xinlan image editor's EditImageActivity (a vendor fork): shows the picture of the
// extra "file_path"; 保存 writes it as a JPEG to the extra "extra_output" and reports onSave, 关闭 (and back) report
// onFinish. It does no editing. Its screen is res/layout/activity_image_edit.xml.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valsanor.mtedu.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditImageActivity extends Activity {

    /** The editor closed without saving. */
    public interface OnFinishListener {
        void onFinish();
    }

    /** The picture was saved to outputPath. */
    public interface OnSaveListener {
        void onSave(String sourcePath, String outputPath, boolean isPcit);
    }

    public OnFinishListener onFinishListener;
    public OnSaveListener onSaveListener;

    private String filePath;
    private String outputPath;
    private Bitmap picture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        filePath = getIntent().getStringExtra("file_path");
        outputPath = getIntent().getStringExtra("extra_output");
        picture = BitmapFactory.decodeFile(filePath);
        ((ImageView) findViewById(R.id.iv_image_edit_picture)).setImageBitmap(picture);

        findViewById(R.id.btn_image_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.btn_image_edit_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        close();
    }

    void save() {
        File output = new File(outputPath);
        output.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ex) {
            Toast.makeText(this, R.string.image_edit_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (onSaveListener != null) {
            onSaveListener.onSave(filePath, outputPath, true);
        }
        finish();
    }

    void close() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
        finish();
    }
}
