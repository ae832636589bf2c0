/*
 * Shows saved image files from the album directory as thumbnails, each with a delete button. Each
 * data item is a file name, and onBind appends it to the album directory to get the path used for
 * decoding, opening and deleting. A delete first asks for confirmation. It then removes the file,
 * the stored record and the list entry, and refreshes the list.
 */
package com.valsanor.mtedu.main.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.ShareImageActivity;

import java.io.File;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;
import m.query.module.alert.MQAlert;

public class MeituAdapter extends MQRecyclerViewAdapter<MeituAdapter.MeituViewHolder, String> {


    public MeituAdapter(MQManager $) {
        super($);
    }


    @Override
    public void onBind(MeituViewHolder holder, int position, final String model) {

        // With an album directory "/x/album" and a name "a.jpg", the path is "/x/album/a.jpg".
        final String filePath = $.albumDir() + "/" + model;

        holder.iv_delete.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $) {

                MeituAdapter.this.$.confirm("删除后无法恢复，确定要删除吗？",
                        new MQAlert.MQOnClickListener() {
                            @Override
                            public void onClick() {
                                // The file is deleted only if it exists, while the record and the
                                // list entry are removed in either case. A row whose file has
                                // already vanished can therefore still be cleared.
                                File file = new File(filePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                ServiceFactory.create(MeituAdapter.this.$).createDetailService().remove(model);

                                // Removal goes by the captured name rather than the bind-time
                                // position, because that position can be out of date after earlier
                                // deletions.
                                getDataSource().remove(model);
                                notifyDataSetChanged();
                            }
                        }, new MQAlert.MQOnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
            }
        });

        holder.iv_img.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $) {
                // The full path, not the bare name, is passed on, so the opened screen reads the
                // same file that was decoded here.
                ShareImageActivity.open(MeituAdapter.this.$, filePath, true);
            }
        });

        if ((new File(filePath)).exists()) {

            BitmapFactory.Options options = new BitmapFactory.Options();//缩略图

            // 宽高各缩小为原来的一半
            options.inSampleSize = 2;

            // A 1080x1920 image decodes to about 540x960, a quarter of the pixels. If decodeFile
            // returns null, the failure is logged and no image is set.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) {
                holder.iv_img.image(bitmap);
            } else {
                $.util().log().logError(MeituAdapter.class, "bitmap null ");
            }

            // The height is a third of the screen width after 12 pixels are taken off, using
            // integer division. A 1080-pixel-wide display gives (1080 - 12) / 3 = 356. The height
            // is set only when the file exists.
            holder.iv_img.height(($.displaySize().getWidth() - 12) / 3);


        } else {
            $.util().log().logError(MeituAdapter.class, "fileName 不存在 ");
        }

    }

    @Override
    public int onLayout() {
        return R.layout.adapter_meitu;
    }


    public static class MeituViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {
        @MQBindElement(R.id.iv_img)
        ProElement iv_img;
        @MQBindElement(R.id.iv_delete)
        ProElement iv_delete;

        public MeituViewHolder(MQElement $) {
            super($);
        }
    }
}
