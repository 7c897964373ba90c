package com.google;

import android.media.AudioTrack;

public final class AudioPlayer {
    private PlaybackListener listener = new PlaybackListener(this);
    private boolean paused = false;
    private AudioTrack track;

    /**
     * Returns 1 on success and 0 on an unsupported encoding or channel count, or a track that
     * failed to initialize. Any previous track is stopped and released first.
     */
    public final int startPlayback(int audioSampleRate, int audioChannels, int audioEncoding, int playbackBufferSize) {
        int minBufferSize;
        // Holds the AudioFormat PCM encoding, 2 for 16-bit or 3 for 8-bit, not a stream type.
        int streamType;
        // 2 = mono, 3 = stereo channel configuration
        int channelConfig = 2;
        int ret = 1;
        if (this.track != null) {
            this.track.stop();
            this.track.release();
            this.track = null;
        }
        if (audioEncoding == 16) {
            streamType = 2;
        } else if (audioEncoding == 8) {
            streamType = 3;
        } else {
            ret = 0;
            return ret;
        }
        if (audioChannels == 2) {
            channelConfig = 3;
        } else if (audioChannels != 1) {
            ret = 0;
            return ret;
        }
        minBufferSize = AudioTrack.getMinBufferSize(audioSampleRate, channelConfig, streamType);
        int bufferFrameNumbers = 4096;
        if (playbackBufferSize < minBufferSize) {
            // Frames between position callbacks when the minimum buffer is used. With 16-bit mono,
            // the divisor is (16*2*2)/8 = 8, so an 8192-byte minimum gives 1024.
            bufferFrameNumbers = minBufferSize / (((audioEncoding * 2) * channelConfig) / 8);
            playbackBufferSize = minBufferSize;
        }
        // Music stream (3) in streaming mode (1), so samples arrive through writePcm.
        this.track = new AudioTrack(3, audioSampleRate, channelConfig, streamType, playbackBufferSize, 1);
        this.track.setPlaybackPositionUpdateListener(this.listener);
        this.track.setPositionNotificationPeriod(bufferFrameNumbers);
        // A track that initialized reports STATE_INITIALIZED (1); any other state means it is
        // unusable.
        if (this.track.getState() != 1) {
            this.track.release();
            this.track = null;
            ret = 0;
        } else {
            this.track.play();
        }
        return ret;
    }

    public final int writePcm(short[] output, int size) {
        // While paused or not playing, the whole buffer is reported as written, so samples are
        // dropped rather than queued.
        if (this.paused || this.track.getPlayState() != 3) {
            return size;
        }
        return this.track.write(output, 0, size);
    }

    public final void release() {
        if (this.track != null) {
            this.track.stop();
            this.track.release();
        }
        this.track = null;
    }

    public final void pause() {
        this.paused = true;
    }

    public final void resume() {
        this.paused = false;
    }
}
