/*
 * Plays one bundled audio track chosen by the audioType argument, with a play/pause button, a seek
 * bar and labels for elapsed and total time. onCreateView wires the views, requests audio focus,
 * loads the track only if focus is granted and starts listening to call state; onResume asks for
 * focus again and takes the app's connectivity callbacks; onPause pauses and gives them up;
 * onDestroy releases the player, cancels updates, stops the call listener and abandons focus.
 * Playback is paused by focus loss, by a ringing or off-hook phone, and by lost connectivity,
 * which seekUpdation checks on each 100 ms tick it schedules through run.
 */
package fragments;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnora.ganeshpuja.R;

import Consts.Consts;
import utility.CommonMethods;
import utility.ConnectivityReceiver;
import utility.MyApplication;

public class AudioPlayerScreen extends Fragment implements View.OnClickListener,
        MediaPlayer.OnCompletionListener ,
        SeekBar.OnSeekBarChangeListener
        ,ConnectivityReceiver.ConnectivityReceiverListener
{
    private TextView titleTV;
    private RelativeLayout audio_layout;
    /**
     * Stays null until setAudioAndTitle creates it for a known audioType after focus is granted;
     * most methods below rely on their NullPointerException catches for the null case.
     */
    private MediaPlayer player;
    private SeekBar seekBar;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private ImageView playPauseIV;
    private int length = 0;
    private CommonMethods mCommonMethods;
    /**
     * Created in onCreate and set to null in onDestroy; run is posted on it to repeat
     * seekUpdation.
     */
    private Handler seekHandler;
    private PhoneStateListener phoneStateListener;
    private AudioManager audioManager;
    protected PowerManager.WakeLock mWakeLock;

    private static final int REQUEST_READ_PHONE_STATE = 3000;

    /**
     * Reacts to focus changes that follow the requests in onCreateView and onResume. GAIN restores
     * full volume and starts playback whatever the state was before the loss, and a ducked volume
     * of 0.2 stays until the next GAIN.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener=
            new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    try {
                        player.setVolume(1.0f, 1.0f);
                        startPlayer();
                    } catch (NullPointerException e) {
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // Lost focus for an unbounded amount of time: pause playback
                    try {
                        pausePlayer();
                    } catch (NullPointerException e) {
                    }

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time, but we have to stop
                    try {
                        pausePlayer();
                    } catch (NullPointerException e) {
                    }

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Lost focus for a short time, but it's ok to keep playing
                    // at an attenuated level
                    try {
                        player.setVolume(0.2f, 0.2f);
                    } catch (NullPointerException e) {
                    }

                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seekHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_audio_player, container, false);
        v.findViewById(R.id.backButtonAudio).setOnClickListener(this);
        audio_layout = v.findViewById(R.id.audio_layout);
        titleTV = v.findViewById(R.id.title_audio_player);
        playPauseIV = v.findViewById(R.id.play_pause_button);
        seekBar = v.findViewById(R.id.seekBar);
        songCurrentDurationLabel = v.findViewById(R.id.playedTime);
        // Displaying Total Duration time
        songTotalDurationLabel = v.findViewById(R.id.totalTime);
        playPauseIV.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mCommonMethods = new CommonMethods();
        // Reports the connection status once, when the view is created.
        checkConnection();
        // Runs before setAudioAndTitle, so player is still null and no update loop starts here;
        // the loop first starts from the play button. With no connection it calls pausePlayer,
        // whose own catch absorbs the null player.
        seekUpdation();
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        // The track is loaded only if focus is granted. If it is denied, player stays null and
        // every player call in this class ends in its NullPointerException catch, except in
        // onDestroy, which skips them.
        if(result==AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
            //play audio if request granted

            setAudioAndTitle(getArguments());
            if (player != null) {
                player.setOnCompletionListener(this);
            }
        }

        /**
         * Pauses playback on incoming or active calls
         */
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                try {
                    // Ringing and off-hook both pause playback, but a return to IDLE does not
                    // resume it, so the user has to press play again.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        //Incoming call: Pause music
                        pausePlayer();
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        //Not in call: nothing to do

                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        //A call is dialing, active or on hold
                        pausePlayer();

                    }
                    super.onCallStateChanged(state, incomingNumber);
                } catch (NullPointerException e) {

                }
            }
        };
        TelephonyManager mgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            // Registered for call-state events only; onDestroy unregisters it with LISTEN_NONE.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyApplication.getInstance().setConnectivityListener(this);
        // Focus is asked for again on each resume, for example after coming back from another app;
        // the result is not read here.
        audioManager.requestAudioFocus(focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * startPlayer and pausePlayer keep the button icon in step with the player: the pause icon
     * while playing, the play icon while paused.
     */
    private void startPlayer() {
        try {
            player.start();
            playPauseIV.setImageResource(R.drawable.pause_audio);
        } catch (NullPointerException e) {
        }

    }

    private void pausePlayer() {
        try {
            player.pause();
            playPauseIV.setImageResource(R.drawable.play_audio);
        } catch (NullPointerException e) {
        }
    }

    private void stopPlayer() {
        player.stop();
    }
    /**
     * Drives the progress display: the seekBar's max is the track duration in milliseconds, so its
     * progress is set straight from getCurrentPosition, and the labels are refreshed before run is
     * scheduled 100 ms later. The loop does not check isPlaying, so once started it keeps ticking
     * while paused. It stops when connectivity is lost (pausing playback), when player,
     * seekHandler or seekBar is null, or when run is removed from the handler.
     */
    private void seekUpdation() {
        if (ConnectivityReceiver.isConnected()) {
            // Updating progress bar
            if (player != null && seekHandler != null && seekBar != null) {

                seekBar.setProgress(player.getCurrentPosition());
                // get total duration of the audio file
                long currentDuration = player.getDuration();
                long currentPosition = player.getCurrentPosition();
                // updating secondsLabel
                songTotalDurationLabel.setText(milliSecondsToTimer(currentDuration));
                songCurrentDurationLabel.setText(milliSecondsToTimer(currentPosition));
                seekHandler.postDelayed(run, 100);
            }
        } else {
            pausePlayer();
        }
    }
    /**
     * To setting the Title according to Selected audio
     *
     * @param bundle arguments holding the audio type
     */
    private void setAudioAndTitle(Bundle bundle) {
        // With a null bundle or an audioType that matches no case, the player and the title stay
        // unset.
        if (bundle != null) {
            switch (bundle.getInt("audioType")) {
                case Consts.INTRODUCTION_AUDIO:
                    titleTV.setText(getActivity().getResources().getString(R.string.prastavana));
                    // MediaPlayer.create returns null if the resource cannot be prepared, so the
                    // seekBar max is set only for a created player; its duration in milliseconds
                    // becomes the bar's range.
                    player = MediaPlayer.create(getActivity(), R.raw.introduction);
                    if (player != null) {
                        seekBar.setMax(player.getDuration());
                    }
                    break;
                case Consts.PRANPRATISHTHA_SAMIGRI_AUDIO:
                    titleTV.setText(getActivity().getResources().getString(R.string.puja_Samigri));
                    player = MediaPlayer.create(getActivity(), R.raw.praan_prathishtha_puja_samagri);
                    if (player != null) {
                        seekBar.setMax(player.getDuration());
                    }
                    break;
                case Consts.PRANPRATISHTHA_TAIYARI_AUDIO:
                    titleTV.setText(getActivity().getResources().getString(R.string.puja_taiyari));
                    player = MediaPlayer.create(getActivity(), R.raw.praan_prathishtha_puja_tayaari);
                    if (player != null) {
                        seekBar.setMax(player.getDuration());
                    }
                    break;
                case Consts.PRANPRATISHTHA_PUJA_AUDIO:
                    titleTV.setText(getActivity().getResources().getString(R.string.pranpratishtha));
                    player = MediaPlayer.create(getActivity(), R.raw.praan_prathishtha_puja);
                    if (player != null) {
                        seekBar.setMax(player.getDuration());
                    }
                    break;
                case Consts.UTTAR_PUJA_AUDIO:
                    titleTV.setText(getActivity().getResources().getString(R.string.uttar_puja));
                    player = MediaPlayer.create(getActivity(), R.raw.uttar_puja);
                    if (player != null) {
                        seekBar.setMax(player.getDuration());
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // A null player throws here and the catch absorbs it, so the flag and listener steps
            // below still run.
            if (player.isPlaying() && player != null) {
                pausePlayer();
            }
        } catch (Exception e) {
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // onResume registers this screen again.
        if (ConnectivityReceiver.connectivityReceiverListener == this) {
            MyApplication.getInstance().setConnectivityListener(null);
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        try {

            // Order matters: playback is paused and stopped before release, and the reference is
            // dropped afterwards, so no later call reaches a released player through this field.
            if (player != null) {
                if (player.isPlaying()) {
                    pausePlayer();
                }
                player.stop();
                player.release();
            }
            // Removing run first stops the 100 ms loop; seekHandler is then nulled, which
            // seekUpdation also treats as a stop condition.
            seekHandler.removeCallbacks(run);
            seekHandler = null;
            player = null;
            TelephonyManager mgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // Gives back the focus requested in onCreateView and onResume.
            audioManager.abandonAudioFocus(focusChangeListener);
        } catch (NullPointerException e) {
        }
        // These are cleared outside the try, so they are dropped even when a NullPointerException
        // cut the cleanup short.
        phoneStateListener = null;
        focusChangeListener = null;

        super.onDestroy();

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.play_pause_button:

                try {
                    // When playing, the button pauses; otherwise it plays only while connected and
                    // starts the progress loop with seekUpdation. After completion the player has
                    // been rewound to 0, so play starts the track over.
                    if (player.isPlaying() && player != null) {
                        pausePlayer();
                    } else {
                        boolean isConnected = ConnectivityReceiver.isConnected();
                        if (isConnected) {
                            startPlayer();
                            seekUpdation();
                        } else {
                            /**
                             * this will not allow user to play audio
                             * if network is off
                             */
                            pausePlayer();
                            // With no connection, playback stays paused and the status is handed
                            // to showSnack.
                            mCommonMethods.showSnack(isConnected,getActivity());
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.backButtonAudio:
                // Popping the transaction that added this screen removes it, which leads to
                // onDestroy releasing the player.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        try {
            // Rewinding to 0 lets the next play press start from the beginning; the progress loop,
            // if running, then shows 0.
            player.seekTo(0);
            playPauseIV.setImageResource(R.drawable.play_audio);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping updates while the user drags keeps the loop from moving the thumb under their
        // finger.
        try {
            seekHandler.removeCallbacks(run);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress is in milliseconds, so it goes straight to seekTo; for example,
        // dragging to 90000 seeks to 1:30. seekUpdation then restarts the loop that
        // onStartTrackingTouch stopped.
        try {
            seekHandler.removeCallbacks(run);
            int currentPosition = seekBar.getProgress();
            // forward or backward to certain seconds
            player.seekTo(currentPosition);
            seekUpdation();

        } catch (NullPointerException e) {
        }
    }

    private String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        try {
            // Convert total duration into time
            int hours = (int) (milliseconds / (1000 * 60 * 60));
            int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
            int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
            // Add hours if there
            if (hours > 0) {
                finalTimerString = hours + ":";
            }

            // Prepending 0 to seconds if it is one digit
            if (seconds < 10) {
                secondsString = "0" + seconds;
            } else {
                secondsString = "" + seconds;
            }

            finalTimerString = finalTimerString + minutes + ":" + secondsString;

            // return timer string

        } catch (NullPointerException e) {
        }
        return finalTimerString;
    }

    /**
     * Each run performs one seekUpdation, which posts this same Runnable again for as long as the
     * loop lasts.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };

    /**
     * Only reports the change; pausing on lost connectivity happens on the next tick of
     * seekUpdation, if its loop is running.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // This listener is registered with MyApplication in onResume and removed in onPause.
        mCommonMethods.showSnack(isConnected,getActivity());
    }
    /**
     * Method to check Internet Connection Status
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        mCommonMethods.showSnack(isConnected,getActivity());
    }
}
