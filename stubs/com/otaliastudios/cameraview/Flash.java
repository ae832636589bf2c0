// Stand-in for CameraView (otaliastudios, 1.6.x): the flash modes.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, TORCH
}
