/*
 * Reports a failed ffmpeg binary load by sending an empty message with what 1048 to the
 * compressor's handler, the same code a failed run sends.
 */
package com.bralatix.Share.transcode;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

final class CompressorLoadCallback extends LoadBinaryResponseHandler {
    private VideoCompressor compressor;

    CompressorLoadCallback(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void onFailure() {
        compressor.handler.sendEmptyMessage(1048);
    }
}
