/*
 * Compresses the 16-bit little-endian PCM samples of a WAV byte array into 4-bit adaptive codes,
 * two codes per output byte, and decodes single codes back into 16-bit samples. encode finds the
 * payload after the "data" tag and passes each sample to encodeSample. decodeSample applies the
 * same predictor and step update that the encoder applied. Both methods read and change the shared
 * predictor and stepIndex, which reset() returns to zero.
 */
package com.bralatix.MyCars.MusicSetting;

public final class AdpcmCodec {

    /**
     * 步进表
     */
    private static final int[] STEP_TABLE = {7, 8, 9, 10, 11, 12, 13, 14,
            16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66,
            73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253,
            279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876,
            963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272,
            2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894,
            6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
    /**
     * 索引表
     */
    private static final short[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8,
            -1, -1, -1, -1, 2, 4, 6, 8};
    /**
     * 步进序号
     */
    private short stepIndex = 0;
    /**
     * 预测值
     */
    private int predictor = 0;

    /**
     * 将WAV音频数据编码成ADPCM格式
     *
     * @param wavData 需编码的WAV数据
     * @return 编码后的数据, 找不到数据块时为null
     */
    public byte[] encode(byte[] wavData) {
        // The tag is compared two bytes at a time from offset 36, so it is only found at an even
        // offset. In a 44-byte header with "data" at 36-39, the first pass matches and wavDataPos
        // becomes 40.
        byte[] dataChunkIdentifier = {'d', 'a', 't', 'a'};
        byte[] compressedData = null;
        int wavDataLength = wavData.length;
        if (38 <= wavDataLength) {
            byte byCur1 = wavData[36];
            byte byCur2 = wavData[37];
            int wavDataPos = 38;
            // 查询PCM数据块开始的位置, 每次前进两个字节
            while (wavDataPos + 2 <= wavDataLength) {
                byte byCur3 = wavData[wavDataPos];
                byte byCur4 = wavData[wavDataPos + 1];
                wavDataPos += 2;
                if ((byCur1 == dataChunkIdentifier[0])
                        && (byCur2 == dataChunkIdentifier[1])
                        && (byCur3 == dataChunkIdentifier[2])
                        && (byCur4 == dataChunkIdentifier[3])) {
                    break;
                }
                byCur2 = byCur4;
                byCur1 = byCur3;
            }
            // 数据块后没有长度或数据
            if (wavDataPos >= wavDataLength || wavDataPos + 4 > wavDataLength) {
                // Reached when the tag was never found or when fewer than four length bytes follow
                // it, so the result is null.
                return compressedData;
            }
            // 跳过数据块长度
            wavDataPos += 4;
            // The declared chunk length is not read, and every byte to the end of the array is
            // taken as sample data. Four input bytes (two samples) make one output byte, so 160000
            // bytes give 40000. With fewer than 4 bytes left the result stays null.
            if (wavDataLength - wavDataPos >= 4) {
                compressedData = new byte[(wavDataLength - wavDataPos) / 4];
                byte buffer = 0;
                boolean lowNibble = true; // 下一个样本存入低4位(低位先存)true,高4位false
                int dataCounter = 0;
                // 成批压缩数据
                while (wavDataPos + 2 <= wavDataLength) {
                    // 拼合小端序的16位样本
                    short unCompressed = (short) (((wavData[wavDataPos + 1] & 0xff) << 8)
                            | (wavData[wavDataPos] & 0xff));
                    wavDataPos += 2;
                    // The first sample of a pair becomes the low nibble and the second the high
                    // nibble. An unpaired last sample still changes predictor and stepIndex but is
                    // not stored.
                    if (lowNibble) {
                        buffer = this.encodeSample(unCompressed);
                        // 先存低位
                        lowNibble = false;
                        continue;
                    }
                    // 后存高位
                    compressedData[dataCounter] = (byte) ((this.encodeSample(unCompressed) << 4 & 0xf0) + buffer);
                    dataCounter++;
                    lowNibble = true;
                }
            }
            return compressedData;
        }
        return compressedData;
    }

    /**
     * ADPCM压缩一个样本
     *
     * @param sampleData 声音数据
     * @return 4bit的压缩数据
     */
    private byte encodeSample(int sampleData) {

        // Bit 3 of the code is the sign. Bits 2, 1 and 0 are set when the remaining difference
        // reaches step, step/2 and step/4.
        byte compressedData = 0x00;
        int currentStep = STEP_TABLE[this.stepIndex];
        // 步进大小
        int sampleDiff = sampleData - this.predictor;
        // 当前特征值与预测值直接的差值
        if (sampleDiff < 0) {
            compressedData = 0x08;
            sampleDiff = -sampleDiff;
        }
        // diffQ starts at step/8 and adds the same parts that decodeSample adds, so encoder and
        // decoder keep equal predictors. Example from the zero state with sample 20: step is 7,
        // and 20≥7, 13≥3 and 10≥1 set bits 4, 2 and 1. That gives diffQ 0+7+3+1=11, predictor 11,
        // stepIndex 8 and code 7.
        int diffQ = currentStep >> 3;
        if (sampleDiff >= currentStep) {
            compressedData |= 0x04;
            sampleDiff -= currentStep;
            diffQ += currentStep;
        }
        currentStep = currentStep >> 1;
        if (sampleDiff >= currentStep) {
            compressedData |= 0x02;
            sampleDiff -= currentStep;
            diffQ += currentStep;
        }
        currentStep = currentStep >> 1;
        if (sampleDiff >= currentStep) {
            compressedData |= 0x01;
            diffQ += currentStep;
        }
        if ((compressedData & 0x08) != 0) {
            this.predictor -= diffQ;
        } else {
            this.predictor = this.predictor + diffQ;
        }
        // 获取新的预测值
        if (this.predictor > 32767) {
            this.predictor = 32767;
        } else if (this.predictor < -32768) {
            this.predictor = -32768;
        }
        // 预测值在数据范围内
        this.stepIndex += INDEX_TABLE[compressedData];
        // 获取新的步进
        if (this.stepIndex < 0) {
            // INDEX_TABLE repeats its first eight entries, so the sign bit has no effect on the
            // step. Codes 0-3 lower the index by one and codes 4-7 raise it by 2, 4, 6 or 8. The
            // 0..88 clamp matches the 89 entries of STEP_TABLE.
            this.stepIndex = 0;
        } else if (this.stepIndex > 88) {
            this.stepIndex = 88;
        }
        // 步进在数据范围内
        compressedData &= 0x0f;
        // 截取压缩数据的低4位
        return compressedData;
    }

    /**
     * 重置步进和预测值
     */
    public void reset() {
        // encode never calls this, so a reused instance starts from the predictor and step left by
        // the previous stream.
        this.stepIndex = 0;
        this.predictor = 0;
    }

    /**
     * ADPCM解码
     *
     * @param sampleData 压缩数据
     * @return 标准的SHORT型PCM16bit音频
     */
    public short decodeSample(byte sampleData) {
        // sampleData must be a single code in 0..15 because it indexes INDEX_TABLE directly. A
        // packed byte from encode has to be split into its low nibble and then its high nibble
        // first.
        int step;
        step = STEP_TABLE[stepIndex];
        int diff = step >> 3;
        if ((sampleData & 0x04) > 0) {
            diff += step;
        }

        if ((sampleData & 0x02) > 0) {
            diff += step >> 1;
        }

        if ((sampleData & 0x01) > 0) {
            diff += step >> 2;
        }

        if ((sampleData & 0x08) > 0) {
            this.predictor -= diff;
        } else {
            this.predictor += diff;
        }
        // 保证数据在short范围
        if (this.predictor > 32767) {
            this.predictor = 32767;
        } else if (this.predictor < -32768) {
            this.predictor = -32768;
        }
        stepIndex += INDEX_TABLE[sampleData];
        if (stepIndex < 0) {
            stepIndex = 0;
        }
        if (stepIndex > 88) {
            stepIndex = 88;
        }
        return (short) predictor;
    }

}
