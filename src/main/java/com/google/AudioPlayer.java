/*
 * Streams PCM samples to an AudioTrack: startPlayback builds and starts the track, writePcm feeds
 * it, and release tears it down. The track is shared state, and writePcm expects startPlayback to
 * have returned 1 first. Pausing only sets a flag, which makes writePcm drop samples while still
 * reporting them written. A PlaybackListener receives the track's position callbacks.
 */
package com.google;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class AudioPlayer {
    private PlaybackListener listener = new PlaybackListener(this);
    private boolean paused = false;
    private AudioTrack track;

    public final int startPlayback(int audioSampleRate, int audioChannels, int audioEncoding, int playbackBufferSize) {
        int minBufferSize;
        int encoding;
        // 2 = mono, 3 = stereo channel configuration
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        // A second start replaces the old track, so the old one is stopped and released first to
        // free its audio resources.
        if (this.track != null) {
            this.track.stop();
            this.track.release();
            this.track = null;
        }
        // Only 8 and 16 bits per sample are accepted. Any other depth returns 0 with no track
        // made, and so does a channel count other than 1 or 2.
        if (audioEncoding == 16) {
            encoding = AudioFormat.ENCODING_PCM_16BIT;
        } else if (audioEncoding == 8) {
            encoding = AudioFormat.ENCODING_PCM_8BIT;
        } else {
            return 0;
        }
        if (audioChannels == 2) {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        } else if (audioChannels != 1) {
            return 0;
        }
        minBufferSize = AudioTrack.getMinBufferSize(audioSampleRate, channelConfig, encoding);
        int bufferFrameNumbers = 4096;
        // A buffer below the device minimum is raised to that minimum. Otherwise the requested
        // size is kept and notifications stay at every 4096 frames.
        if (playbackBufferSize < minBufferSize) {
            // For 16-bit mono with an 8192-byte minimum the divisor is (16*2*2)/8 = 8, which gives
            // a notification every 1024 frames.
            bufferFrameNumbers = minBufferSize / (((audioEncoding * 2) * channelConfig) / 8);
            playbackBufferSize = minBufferSize;
        }
        // Streaming mode, so samples arrive through writePcm.
        this.track = new AudioTrack(AudioManager.STREAM_MUSIC, audioSampleRate, channelConfig, encoding,
                playbackBufferSize, AudioTrack.MODE_STREAM);
        this.track.setPlaybackPositionUpdateListener(this.listener);
        this.track.setPositionNotificationPeriod(bufferFrameNumbers);
        if (this.track.getState() != AudioTrack.STATE_INITIALIZED) {
            this.track.release();
            this.track = null;
            return 0;
        }
        this.track.play();
        return 1;
    }

    public final int writePcm(short[] output, int size) {
        // Returning size here makes the caller treat the samples as consumed, so it keeps going
        // while paused or not playing.
        if (this.paused || this.track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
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
