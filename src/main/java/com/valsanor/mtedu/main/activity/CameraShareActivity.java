/*
 * Camera screen with a live preview, a torch toggle, a front/back camera switch, a shutter and a
 * pick from the photo album. A captured photo and a picked image both end up as a Bitmap passed to
 * editImage. editImage writes the Bitmap into the cache, resets its EXIF orientation and opens
 * EditImageActivity with input and output paths. mIsFlashOn keeps the torch mode and the flash
 * icon in step across taps.
 */
package com.valsanor.mtedu.main.activity;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.gyf.barlibrary.ImmersionBar;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import java.io.IOException;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.utils.ThreadUtils;

public class CameraShareActivity extends BaseMainActivity {

    @MQBindElement(R.id.view_camera)
    ProElement viewCamera;

    @MQBindElement(R.id.iv_shan)
    ProElement ivShan;

    @MQBindElement(R.id.iv_back)
    ProElement ivBack;

    @MQBindElement(R.id.rl_nav_box)
    ProElement rlNavBox;

    @MQBindElement(R.id.ll_action_xiangce)
    ProElement llActionXiangce;

    @MQBindElement(R.id.ll_action_fanzhuan)
    ProElement llActionFanzhuan;

    @MQBindElement(R.id.iv_takephoto)
    ProElement ivTakePhoto;

    /**
     * Decides which flash mode and icon the next tap on ivShan applies.
     */
    boolean mIsFlashOn = false;

    public static void open(MQManager $) {
        $.startActivity(CameraShareActivity.class);
    }

    /**
     * 将图片的角度还原为0度
     *
     * @param path 要保存的图片路径
     */
    private void setPictureDegreeZero(String path) {
        // Rewrites the EXIF orientation tag in place as normal, so the stored rotation is not
        // applied a second time. An I/O error is only printed, and the file keeps its old tag.
        try {
            // 读取图片属性：旋转的角度
            ExifInterface exifInterface = new ExifInterface(path);
            // 修正图片的旋转角度，设置其不旋转。这里也可以设置其旋转的角度，可以传值过去，
            // 例如旋转90度，传值ExifInterface.ORIENTATION_ROTATE_90，需要将这个值转换为String类型的
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void editImage(Bitmap bitmap) {
        $.finishActivity(0);
        String localSaveDir = $.dirCache() + "/images";
        String localOutputFile = $.dirCache() + "/images/edit_image_output.jpg";
        // The file must exist on disk before setPictureDegreeZero, because ExifInterface opens it
        // by path. Each edit overwrites the same edit_image.jpg in the cache images folder.
        $.util().image().save(bitmap, localSaveDir, "edit_image.jpg");
        String localInputFile = localSaveDir + "/edit_image.jpg";
        setPictureDegreeZero(localInputFile);
        EditImageActivity.start(this, localInputFile, localOutputFile, 9);
    }

    @Override
    protected void onInit() {
        // 设置状态栏字体白色，让导航栏扁平化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        // 下移整个导航栏
        rlNavBox.marginTop($.statusHeight());

        // Binding the view to the activity lifecycle lets the camera open and close with the
        // activity.
        viewCamera.toView(CameraView.class).setLifecycleOwner(this);

        ivBack.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $this) {
                finish();
            }
        });

        ivShan.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $this) {
                // TORCH keeps the light on all the time, OFF turns it off; the icon is swapped to
                // match before the flag flips.
                if (mIsFlashOn) {
                    viewCamera.toView(CameraView.class).setFlash(Flash.OFF);
                    ivShan.image(R.mipmap.nav_icon_shan);
                } else {
                    viewCamera.toView(CameraView.class).setFlash(Flash.TORCH);
                    ivShan.image(R.mipmap.nav_icon_shan_on);
                }
                mIsFlashOn = !mIsFlashOn;
            }
        });

        llActionXiangce.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $this) {

                // 选择图片
                $.pickPhoto(new MQManager.MQOnPickImageListener() {
                    @Override
                    public void onResult(Uri uri) {
                        // A null uri means no picture was chosen, and nothing happens.
                        if (uri != null) {
                            openLoading();
                            // Reading and decoding run off the main thread. After a 200 ms delay
                            // the loading overlay closes, and only a Bitmap result goes to the
                            // editor; a null or other result just closes the overlay.
                            $.util().thread().run(new ThreadUtils.MQThreadListener() {
                                @Override
                                public Object run() {
                                    byte[] imageData = $.util().bytes().parse($.getContext(), uri);
                                    return $.util().image().decorateParse(imageData);
                                }

                                @Override
                                public void onFinish(final Object data) {
                                    $.util().thread().delayed(200, new ThreadUtils.MQThreadDelayedListener() {
                                        @Override
                                        public void onFinish() {
                                            closeLoading();
                                            if (data != null) {
                                                if (data instanceof Bitmap) {
                                                    // 编辑图片功能
                                                    editImage((Bitmap) data);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });

        llActionFanzhuan.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $this) {
                viewCamera.toView(CameraView.class).toggleFacing();
            }
        });

        ivTakePhoto.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement $this) {
                // The result arrives in onPictureTaken of the listener added below.
                viewCamera.toView(CameraView.class).capturePicture();
            }
        });

        viewCamera.toView(CameraView.class).addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(final byte[] picture) {
                // 限长宽为2000
                CameraUtils.decodeBitmap(picture, 2000, 2000, new CameraUtils.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        editImage(bitmap);
                    }
                });

            }
        });
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_camera_share;
    }
}
