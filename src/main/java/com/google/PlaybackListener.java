package com.google;

import android.media.AudioTrack;

/**
 * Every position callback drives the native l.f(), once per notification period set in
 * AudioPlayer.startPlayback.
 */
final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final AudioPlayer owner;

    private PlaybackListener(AudioPlayer audioPlayer) {
        this.owner = audioPlayer;
    }

    /**
     * The byte argument is ignored; it only forwards to the private constructor.
     */
    PlaybackListener(AudioPlayer audioPlayer, byte b) {
        this(audioPlayer);
    }

    @Override
    public final void onMarkerReached(AudioTrack audioTrack) {
        l.f();
    }

    @Override
    public final void onPeriodicNotification(AudioTrack audioTrack) {
        l.f();
    }
}
