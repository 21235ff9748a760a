// Small replacement for the SoundTouch library: shifts the pitch of 16-bit PCM blocks by resampling each block in plain Java.
package com.sundy.soundtouch;

public class SoundTouch {
    private float pitchRatio = 1f;
    private int sampleRate = 8000;
    private short[] processed = new short[0];

    /** Semitones up (positive) or down (negative). */
    public void setPitchSemiTones(float semiTones) {
        pitchRatio = (float) Math.pow(2.0, semiTones / 12.0);
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Takes a block of samples. The block is read faster (higher pitch) or slower (lower) and wrapped
     * around, so it keeps its length.
     */
    public void putSamples(short[] samples, int count, int isLast) {
        int n = Math.max(0, Math.min(count, samples.length));
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            double pos = (i * (double) pitchRatio) % n;
            int a = (int) pos;
            int b = (a + 1) % n;
            double frac = pos - a;
            out[i] = (short) Math.round(samples[a] * (1 - frac) + samples[b] * frac);
        }
        processed = out;
    }

    /** The last block put, shifted, in an array as long as the one given (the rest copied from it). */
    public short[] receiveSamples(short[] samples, int count, int isLast) {
        short[] result = samples.clone();
        System.arraycopy(processed, 0, result, 0, Math.min(processed.length, result.length));
        return result;
    }
}
