/*
 * Drives SoundManager through the shutter sound's life under Robolectric: a first play while no
 * media is registered, so no player can be made, then a play with the sound's resource registered,
 * a stop, and a further play that must release the previous player.
 */
package com.privevan.mycamera.sound;

import android.app.Application;
import android.media.MediaPlayer;

import com.privevan.mycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @Test
    public void shutterSoundSurvivesAPlayerThatCannotBeMadeAndThenPlays() {
        Application app = RuntimeEnvironment.getApplication();
        SoundManager sound = new SoundManager(app);
        sound.playDefaultSound(); // no media known yet: MediaPlayer.create gives null
        sound.stop();

        List<MediaPlayer> made = new ArrayList<>();
        // Records each MediaPlayer the shadow creates, so the test can take the one made for the
        // latest play.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.kuiamen),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        sound.playDefaultSound();
        shadowOf(getMainLooper()).idle();
        MediaPlayer shutter = made.get(made.size() - 1);
        assertTrue(shutter.isPlaying());
        sound.stop();
        assertFalse(shutter.isPlaying());
        sound.playDefaultSound(); // the next shot's sound frees the last one's player
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(shutter).getState());
        sound.release();
    }
}
