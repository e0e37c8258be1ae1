/*
 * Drives the player screen for the home menu's prastavna entry through Robolectric's media-player,
 * audio-focus, telephony and connectivity shadows. Each test starts with phone state granted and
 * the player open, and it reads the private player field by reflection to see whether playback
 * runs. The play and pause images are told apart by the resource each drawable was created from.
 */
package com.alnora.ganeshpuja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import fragments.AudioPlayerScreen;
import fragments.HomeScreen;

/** Jobs 6 and 7: the player on track 1, opened from the home menu. */
public class AudioPlayerTest extends AppTestBase {

    @Before
    public void openPlayer() {
        // Granted first, because the home menu opens nothing without it.
        grantPhoneState();
        tap(R.id.prastavna);
    }

    @Test
    public void playPauseTimeLabelsSeekAndRewindAtTheEnd() {
        SeekBar seekBar = (SeekBar) view(R.id.seekBar);
        assertEquals(TRACK_MS, seekBar.getMax());
        assertImage(R.drawable.play_audio);
        tap(R.id.play_pause_button);
        assertImage(R.drawable.pause_audio);
        idle(1500);
        // After 1.5 s of play, the label shows whole seconds only, so 0:01.
        assertEquals("0:01", text(R.id.playedTime));
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, shown with unpadded hours and minutes
        // and two-digit seconds.
        assertEquals("1:2:05", text(R.id.totalTime));
        assertTrue(seekBar.getProgress() >= 1000);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Half a second before the end is 3,724,500 ms, whose whole seconds read 1:2:04; the start
        // and stop callbacks bracket the change as a user's drag would.
        seekBar.setProgress(TRACK_MS - 500);
        drag.onStopTrackingTouch(seekBar);
        idle(200);
        assertEquals("1:2:04", text(R.id.playedTime));
        // One more second runs past the end, after which play shows again, the player has stopped
        // and the label is back at 0:00.
        idle(1000);
        assertImage(R.drawable.play_audio);
        assertFalse(player().isPlaying());
        assertEquals("0:00", text(R.id.playedTime));

        tap(R.id.play_pause_button);
        tap(R.id.play_pause_button);
        assertImage(R.drawable.play_audio);
        tap(R.id.backButtonAudio);
        assertTrue(shown() instanceof HomeScreen);
    }

    @Test
    public void focusLossPausesDuckingLowersAndGainResumes() {
        tap(R.id.play_pause_button);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The listener that the screen passed with its focus request lets the test fake focus
        // changes.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player().isPlaying());
        assertImage(R.drawable.play_audio);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player().isPlaying());
        // Ducking keeps playback going at 0.2 volume; the following gain restores 1.0 and the
        // pause image.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(player().isPlaying());
        assertEquals(0.2f, shadowOf(player()).getLeftVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1.0f, shadowOf(player()).getLeftVolume(), 0f);
        assertImage(R.drawable.pause_audio);
    }

    @Test
    public void ringingOrActiveCallPauses() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Play is tapped again for each call state, because the previous state has already paused
        // playback.
        for (int callState : new int[]{TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            tap(R.id.play_pause_button);
            assertTrue(player().isPlaying());
            shadowOf(telephony).setCallState(callState);
            assertFalse(player().isPlaying());
            assertImage(R.drawable.play_audio);
        }
    }

    @Test
    public void playIsRefusedOfflineWithTheConnectionSnack() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityReceiver.isConnected is false, so play is refused.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(R.id.play_pause_button);
        assertFalse(player().isPlaying());
        assertImage(R.drawable.play_audio);
        assertEquals(activity.getString(R.string.not_connected), snackText());
    }

    private void assertImage(int drawableId) {
        ImageView image = (ImageView) view(R.id.play_pause_button);
        assertEquals(drawableId, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private MediaPlayer player() {
        try {
            // The field is private, so it is read from whatever screen is in the container; a
            // missing field becomes a test failure.
            Field player = AudioPlayerScreen.class.getDeclaredField("player");
            player.setAccessible(true);
            return (MediaPlayer) player.get(shown());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
