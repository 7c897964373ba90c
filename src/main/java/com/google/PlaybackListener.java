/*
 * Forwards both marker and periodic position callbacks from the player's AudioTrack to the native
 * l.f, without checking which track fired.
 */
package com.google;

import android.media.AudioTrack;

final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final AudioPlayer owner;

    PlaybackListener(AudioPlayer audioPlayer) {
        this.owner = audioPlayer;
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
