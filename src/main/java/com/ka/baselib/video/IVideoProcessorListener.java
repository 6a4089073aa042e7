/*
 * Callback that receives the output file path when video processing finishes.
 */
package com.ka.baselib.video;

public interface IVideoProcessorListener {
    void onProcessFinished(String outputFile);
}
