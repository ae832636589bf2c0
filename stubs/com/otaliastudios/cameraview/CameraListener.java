// Stand-in for CameraView (otaliastudios, 1.6.x): receives the JPEG of each picture taken.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
