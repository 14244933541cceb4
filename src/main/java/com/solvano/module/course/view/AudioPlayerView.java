/*
 * Adapts the JzvdStd player for audio playback. The back and fullscreen buttons are hidden at
 * init, and fullscreen taps are dropped. A thumbnail tap while playing or paused only toggles the
 * control overlay. The thumbnail image stays visible in every playing and paused UI state.
 */
package com.solvano.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.solvano.module.course.R;

public class AudioPlayerView extends JzvdStd {

    public AudioPlayerView(Context context) {
        super(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Hidden after super.init so the views the base class looks up already exist; with
        // fullscreen gone, the player stays inline.
        backButton.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Checked first so a thumbnail tap during playback or pause only toggles the controls; in
        // any other state the thumb tap falls through to the base handler.
        if (v.getId() == R.id.thumb && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            onClickUiToggle();
        } else if (v.getId() != R.id.fullscreen) {
            super.onClick(v);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }


    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Re-shown after super because the base UI change may hide the thumbnail; the other
        // playing and pause states below do the same.
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }
}
