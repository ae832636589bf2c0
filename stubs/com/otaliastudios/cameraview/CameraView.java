// Stand-in for CameraView (otaliastudios, 1.6.x), a plain stand-in for the device camera: it opens and closes with
// its lifecycle owner, its "preview" is a solid colour (by facing, lighter with the torch on), and taking a picture
// hands that frame, as a JPEG, to the listeners on the main thread.
package com.otaliastudios.cameraview;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean open;
    private boolean facingBack = true;
    private Flash flash = Flash.OFF;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPreview();
    }

    /** The camera is open while the owner is resumed. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    open = true;
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    open = false;
                }
                showPreview();
            }
        });
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
        showPreview();
    }

    /** Back and front camera. */
    public void toggleFacing() {
        facingBack = !facingBack;
        showPreview();
    }

    /** Only while open. */
    public void capturePicture() {
        if (!open) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(previewColor());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final byte[] picture = jpeg.toByteArray();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(picture);
                }
            }
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    private int previewColor() {
        int color = facingBack ? Color.rgb(60, 70, 90) : Color.rgb(90, 70, 60);
        if (flash == Flash.TORCH) {
            color = Color.rgb(Color.red(color) + 120, Color.green(color) + 120, Color.blue(color) + 120);
        }
        return color;
    }

    private void showPreview() {
        setBackgroundColor(open ? previewColor() : Color.BLACK);
    }
}
