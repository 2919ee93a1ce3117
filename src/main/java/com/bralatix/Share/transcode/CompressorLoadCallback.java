package com.bralatix.Share.transcode;

import com.github.hiteshsondhi88.libffmpeg.g;

/**
 * Library load callback; its failure hook reports code 1048 to the compressor's handler.
 */
final class CompressorLoadCallback extends g {
    private VideoCompressor compressor;

    CompressorLoadCallback(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public final void a() {
        compressor.handler.sendEmptyMessage(1048);
    }
}
