package com.bralatix.host;

import android.media.AudioFormat;

import java.util.Arrays;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The device's microphone (what android.media.AudioRecord reads): a read waits, as a recorder's does, until the
 * samples it asks for have been recorded at the recorder's rate. This machine has no microphone, so they are silence.
 * (Robolectric's own source answers every read at once, so a recording loop fills the disk in a few seconds.)
 */
public final class Microphone {
  private Microphone() {}

  /** Puts the microphone in place for the recorders made from now on (Robolectric resets it after each run). */
  public static void on() {
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        int bytesPerSample = record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        long bytesPerSecond = (long) record.getSampleRate() * record.getChannelCount() * bytesPerSample;
        try {
          Thread.sleep(size * 1000L / bytesPerSecond);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return 0;
        }
        Arrays.fill(data, offset, offset + size, (byte) 0);
        return size;
      }
    });
  }
}
