/*
 * Plays one video: onCreate inflates the layout, makes the back area finish the activity, installs
 * an error listener that reveals the error text, attaches a MediaController and starts playback of
 * the "path" extra.
 */
package com.fenrolia.yeguan.ui.common;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrolia.yeguan.databinding.ActivityVideoPreviewBinding;

/**
 * Plays the video at the extra "path" (a file path or URL); shows the error text when it can't.
 */
public class PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityVideoPreviewBinding binding = ActivityVideoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                binding.tvHitForError.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and the screen stays open with the error text showing.
                return true;
            }
        });
        binding.videoView.setMediaController(new MediaController(this));
        binding.videoView.setVideoPath(getIntent().getStringExtra("path"));
        // start is called before the video is prepared; VideoView records playing as its target
        // state and begins once preparation completes.
        binding.videoView.start();
    }
}
