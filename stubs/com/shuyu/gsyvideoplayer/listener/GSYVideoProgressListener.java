// Stand-in for GSYVideoPlayer (4.x-8.1.x, int progress): told the play position (ms) about once a second.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
