/*
 * Hosts a libGDX chess board inside an Android activity and surrounds it with a splash image, a
 * progress overlay that blocks touches, and a banner ad. onCreate builds the board with two inner
 * helpers. PlatformBridge is how the game asks the activity to show progress, check connectivity
 * and keep stats in shared preferences. TrackingGameListener turns game events into analytics
 * hits. When no public token is stored, ensureUserId fetches the advertising id on a background
 * AdIdTask, retrying through a dialog when offline. The stopped and adsEnabled flags, changed by
 * lifecycle callbacks and onGameLoaded, gate stats writes, ad pausing and a repeating alarm that
 * onStop schedules and onStart cancels.
 */
package com.syvatix.android.activity;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.syvatix.BoardView;
import com.syvatix.GameListener;
import com.syvatix.android.App;
import com.syvatix.android.R;
import com.syvatix.android.dialog.AlertDialogButtonListener;
import com.syvatix.android.dialog.AlertDialogFragment;
import com.syvatix.chess.Move;
import com.syvatix.core.PlatformService;
import com.syvatix.core.PrefsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ho;
import com.google.android.gms.internal.ho$5;
import com.google.android.gms.internal.hp;
import com.google.android.gms.internal.ik;
import com.google.android.gms.internal.sx;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.UUID;

public class MainActivity extends AndroidApplication {
    private AdView adView;

    /**
     * Set true by onStop (once ads are enabled) and by onDestroy, and cleared by onResume; while
     * true, PlatformBridge drops stats writes and reports no saved stats.
     */
    private boolean stopped;
    /**
     * Stays false until the game calls onGameLoaded; until then onPause, onStop and onDestroy skip
     * their ad, listener and alarm work.
     */
    private boolean adsEnabled;
    /**
     * Created in onCreate before the board view, which receives it; onResume and onStop null-check
     * it.
     */
    private PlatformBridge platformBridge;

    /**
     * The cast requires the manifest's application class to be App, otherwise it throws
     * ClassCastException.
     */
    private Tracker getTracker() {
        return ((App) getApplication()).getDefaultTracker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide every id looked up here and in PlatformBridge: the splash image
        // and container, the progress view, the board container and the ad view.
        setContentView(R.layout.main);

        hideSystemUi();

        stopped = false;
        adsEnabled = false;

        ImageView splashImageView = findViewById(R.id.main_splash_view_image);
        // Height-to-width ratio that selects the 16:10 splash, e.g. a portrait 800x1280 screen
        // gives 1280/800 = 1.6.
        float rate = 1.6F;
        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        // From API 17, getRealSize gives the full screen size including system bar areas; older
        // devices try the hidden raw-size methods by reflection and fall back to getSize if either
        // lookup or call fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display.getRealSize(size);
        else {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                size.x = (Integer) mGetRawW.invoke(display);
                size.y = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                display.getSize(size);
            }
        }

        // The tolerance is 0.01, so 1920/1080 ≈ 1.78 gets the default splash while 1.6 exactly
        // gets the 16:10 one.
        if (Math.abs((float) size.y / size.x - rate) < 0.01)
            splashImageView.setImageResource(R.drawable.splash16x10);
        else
            splashImageView.setImageResource(R.drawable.splash);

        // Returning true consumes every touch on the overlay, so while it is visible no input
        // reaches the board beneath it.
        findViewById(R.id.main_progress_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Mobile ads initialization with the application id
        ik adsSettings = ik.a();
        synchronized (ik.a) {
            if (adsSettings.b == null) {
                try {
                    ho adsClientFactory = hp.b();
                    adsSettings.b = ho.a(this, false, new ho$5(adsClientFactory, this));
                    adsSettings.b.b();
                    adsSettings.b.a("YOUR_ADMOB_APP_ID");
                } catch (RemoteException e) {
                    sx.c("Fail to initialize or set applicationCode on mobile ads setting manager", e);
                }
            }
        }
        int adWidth = AdSize.g.a(this);

        platformBridge = new PlatformBridge();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.l = true;
        config.h = true;
        config.j = false;
        config.g = 2;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float logicalDensity = metrics.density;
        // Dividing by the density turns the ad width into density-independent units, e.g. 720 at
        // density 2.0 gives 360; the cast truncates any fraction.
        int adWidthDp = (int) (adWidth / logicalDensity);

        // initializeForView returns the libGDX view running BoardView, which is built with the
        // bridge, a new tracking listener, the density and the ad width in dp.
        View gameView = initializeForView(new BoardView(platformBridge, new TrackingGameListener(), logicalDensity, adWidthDp), config);

        // Runs only until a token has been stored, so once AdIdTask saves one, later launches skip
        // the advertising id lookup.
        if (PrefsStore.getPublicToken() == null) {
            ensureUserId();
        }

        ((FrameLayout) findViewById(R.id.main_container)).addView(gameView);

        adView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder()
                .a(AdRequest.a)
                .a();

        adView.loadAd(adRequest);

        Bundle extras = getIntent().getExtras();
        // Only launches carrying this extra key, spelled exactly as here, are counted as opened
        // from a notification.
        if (extras != null && extras.containsKey("com.syvatix.AlarmRecevier")) {
            getTracker().send(
                    new HitBuilders.EventBuilder("App", "Notification")
                            .b()
                            .a()
            );
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Using the same receiver and request code 0 as onStop gives an intent that
        // alarmManager.cancel matches, removing the repeating alarm scheduled there.
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (platformBridge != null)
            platformBridge.notifyReady();

        if (adView != null)
            adView.a();

        // Clearing the flag here lets PlatformBridge read and write stats again after the activity
        // returns.
        stopped = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The ad is paused only once the game has loaded.
        if (adsEnabled && adView != null)
            adView.b();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (adsEnabled) {
            if (platformBridge != null) {
                // The game is told about the stop through the bridge's listener, but only when one
                // has been set.
                if (platformBridge.listener != null)
                    platformBridge.listener.onStop();
            }

            Intent alarmIntent = new Intent(this, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The alarm first fires one minute after the stop and then every 60 seconds, until
            // onStart cancels it.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, 60000, pendingIntent);
            // From here until onResume, saveStats discards writes and getSavedStats returns null.
            stopped = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adsEnabled) {
            if (adView != null)
                adView.c();
            stopped = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideSystemUi() {
        // Immersive sticky mode exists from KitKat on; older versions keep their system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the fullscreen flags each time the window regains focus.
        if (hasFocus)
            hideSystemUi();
    }

    /**
     * Does nothing while the activity is finishing, restricted or being recreated. When offline it
     * shows a dialog whose retry button calls this method again, so it loops until a connection
     * exists; when online it starts AdIdTask. onActivityResult and the error dialog's cancel
     * listener also call it.
     */
    void ensureUserId() {

        boolean valid = !isFinishing() && !isRestricted() && !isChangingConfigurations();
        if (valid) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // This requires a fully connected network, whereas PlatformBridge.isOnline also
            // accepts one that is still connecting.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {

                AlertDialogFragment dialogFragment = new AlertDialogFragment();
                dialogFragment.message = getString(R.string.no_internet);
                String retryText = getString(R.string.common_retry);
                Runnable retry = new Runnable() {
                    @Override
                    public void run() {
                        ensureUserId();
                    }
                };
                dialogFragment.buttonText = retryText;
                // The listener pairs the dialog with the retry runnable, so the button reruns
                // ensureUserId.
                dialogFragment.buttonListener = new AlertDialogButtonListener(dialogFragment, retry);
                dialogFragment.show(getFragmentManager(), null);
            } else {
                // Background task takes non UI thread
                new AdIdTask().execute((Void) null);
            }
        }
    }

    /**
     * Result of the Google Play services error dialog shown while fetching the advertising id
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        switch (requestCode) {
            // Request code 1 is the literal passed in onPostExecute when the error dialog is
            // shown, so returning from it retries the id lookup; other codes go to the superclass.
            case 1:
                ensureUserId();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Implements the hooks the game calls on PlatformService. View changes go through
     * runOnUiThread so they also work when called from a non-UI thread such as the libGDX render
     * thread.
     */
    private final class PlatformBridge extends PlatformService {
        @Override
        public void showProgress() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("BUG", "SHOW->showProgressBar");
                    View progressBar = findViewById(R.id.main_progress_view);
                    // Checking the current visibility makes repeated show calls harmless;
                    // hideProgress does the same for hiding.
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void hideProgress() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View progressBar = findViewById(R.id.main_progress_view);
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
                    Log.d("BUG", "HIDE->hideProgressBar");
                }
            });
        }

        @Override
        public boolean isOnline() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as online here.
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }

        @Override
        public boolean isAutoRotateOn() {
            // A value of 1 means auto-rotate is on; if the setting is missing the default of 0
            // makes this false.
            return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        }

        @Override
        public String getStoreName() {
            return "Play Store";
        }

        @Override
        public void disableRating() {
            SharedPreferences settings = getSharedPreferences("SyvaTixSettings", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Once written, this flag makes isRatingEnabled return false. Nothing in this class
            // sets it back.
            editor.putBoolean("SyvaTixSettingsDisableRating", true);
            // apply commits in memory at once and writes to disk asynchronously, so
            // isRatingEnabled sees the change immediately.
            editor.apply();
        }

        @Override
        public boolean isRatingEnabled() {
            // Defaults to false, so rating stays enabled until disableRating has run.
            return !getSharedPreferences("SyvaTixSettings", MODE_PRIVATE).getBoolean("SyvaTixSettingsDisableRating", false);
        }

        @Override
        public void onGameLoaded() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.main_splash_view).setVisibility(View.GONE);
                }
            });

            // Set directly on the calling thread rather than inside the posted Runnable, so it can
            // become true before the splash is actually hidden.
            adsEnabled = true;
        }

        @Override
        public void saveStats(String stats) {
            // Writes are dropped while stopped. getSavedStats also returns null then, the same as
            // when nothing was ever stored.
            if (!stopped) {
                SharedPreferences prefs = getSharedPreferences("SyvaTixBGPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // All stats live in one string under this key, and getSavedStats reads the same
                // file and key.
                editor.putString("SyvaTixBGPUserStats", stats);
                editor.apply();
            }
        }

        @Override
        public String getSavedStats() {
            // Returns null both while stopped and when nothing has been stored.
            return !stopped ? getSharedPreferences("SyvaTixBGPreferences", Context.MODE_PRIVATE).getString("SyvaTixBGPUserStats", null) : null;
        }

        @Override
        public void saveNotificationStats(String userId, int wins, int losses, int rating) {
            if (!stopped) {
                // This file name differs from the one used by saveStats and getSavedStats. Any
                // reader of these values must use this exact name.
                SharedPreferences prefs = getSharedPreferences("SyvaTixNBGPrefences", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = prefs.edit();
                // Each save also sets the first-notification flag to true along with the counts
                // and user id.
                editor.putBoolean("SyvaTixBGP_FirstNotification", true);
                editor.putInt("SyvaTixBGP_WINS", wins);
                editor.putInt("SyvaTixBGP_LOOSES", losses);
                editor.putInt("SyvaTixBGP_RATING", rating);
                editor.putString("SyvaTixBGP_USERID", userId);
                editor.apply();
            }
        }
    }

    /**
     * Each callback reports one or more analytics hits in category App or Game through the
     * application's shared tracker.
     */
    private final class TrackingGameListener implements GameListener {
        @Override
        public void onFeedback() {
            getTracker().send(
                    new HitBuilders.EventBuilder("App", "Feedback")
                            .a()
            );

            // After the feedback event is logged, the feedback page opens in whatever app handles
            // the view intent.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://feedback.example/"));
            startActivity(browserIntent);
        }

        @Override
        public void onRateApp() {
            getTracker().send(
                    new HitBuilders.EventBuilder("App", "RateApp")
                            .a()
            );
            // First tries the market: URI for a store app; if no activity handles it,
            // ActivityNotFoundException falls back to the web listing for the same package.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        @Override
        public void onAppOpened() {
            Tracker tracker = getTracker();
            // Setting the screen name on the tracker itself means it is also attached to later
            // hits sent through this tracker.
            tracker.set("&cd", "GameScreen");

            tracker.send(
                    new HitBuilders.EventBuilder("App", "AppOpened")
                            .b()
                            .a()
            );
        }

        @Override
        public void onAppClosed(long sessionDuration) {
            Tracker tracker = getTracker();

            // A close sends two hits: the AppClosed event, then the session length as a timing
            // hit.
            tracker.send(
                    new HitBuilders.EventBuilder("App", "AppClosed")
                            .a()
            );

            tracker.send(
                    new HitBuilders.TimingBuilder("App", "SessionTime", sessionDuration)
                            .a()
            );
            GoogleAnalytics.getInstance(getBaseContext()).d.c().b();
        }

        @Override
        public void onMoveTimeEnd() {

            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "MoveTimeEnd")
                            .a()
            );
        }

        @Override
        public void onMoveMade(long moveDuration, Move lastMove, boolean byDrag) {
            Tracker tracker = getTracker();

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder("Game", "MoveMade");
            // The event label records how the move was entered, either drag or tap.
            eventBuilder.set("&el", byDrag ? "drag" : "tap");
            tracker.send(
                    eventBuilder
                            .a()
            );

            tracker.send(
                    new HitBuilders.TimingBuilder("Game", "MoveDuration", moveDuration)
                            .a()
            );

            // A capture adds a piece-specific event and a generic one. For example, if pieceType
            // prints as Knight, a capturing move sends MoveMade, the MoveDuration timing,
            // KnightCapture, PieceCapture and KnightMove, which is five hits in total.
            if (lastMove.isCapture) {
                tracker.send(
                        new HitBuilders.EventBuilder("Game", lastMove.pieceType.toString() + "Capture")
                                .a()
                );
                tracker.send(
                        new HitBuilders.EventBuilder("Game", "PieceCapture")
                                .a()
                );
            }
            tracker.send(
                    new HitBuilders.EventBuilder("Game", lastMove.pieceType.toString() + "Move")
                            .a()
            );
        }

        @Override
        public void onCastle() {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "Castle")
                            .a()
            );
        }

        @Override
        public void onPromotion() {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "Promotion")
                            .a()
            );
        }

        @Override
        public void onCheck() {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "Check")
                            .a()
            );
        }

        @Override
        public void onEnPassant() {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "EnPassant")
                            .a()
            );
        }

        @Override
        public void onGameEnd(boolean blackWon) {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "GameEnd")
                            .a()
            );
            // Every game end sends the generic GameEnd event plus one naming the winning colour.
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", blackWon ? "BlackWon" : "WhiteWon")
                            .a()
            );
        }

        @Override
        public void onGameDraw(boolean mate) {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "GameDraw")
                            .a()
            );
        }

        @Override
        public void onResign() {
            getTracker().send(
                    new HitBuilders.EventBuilder("Game", "Resign")
                            .a()
            );
        }
    }

    /**
     * Immutable result handed from the background thread to onPostExecute. available means the id
     * call returned, though the id may still be null. error means Play services was not available,
     * and errorCode holds its code. When both are false, an IO or repairable failure occurred.
     */
    private final class AdIdResult {

        public final boolean adIdAvailable;
        public final boolean adIdError;
        public final int errorCode;
        public final String advertisingId;

        public AdIdResult(boolean available, boolean error, int code, String id) {
            adIdAvailable = available;
            adIdError = error;
            errorCode = code;
            advertisingId = id;
        }
    }

    class AdIdTask extends AsyncTask<Void, Void, AdIdResult> {

        /**
         * Retrieves the advertising id information in the background.
         */
        @Override
        protected AdIdResult doInBackground(Void... params) {
            // The advertising id call blocks, so it has to run here rather than on the main
            // thread.
            return fetchAdId();
        }

        /**
         * Stores the advertising id as public token, or lets the user fix Google Play services.
         */
        @Override
        protected void onPostExecute(AdIdResult result) {
            // The overlay shown in onPreExecute is hidden before any branch runs, so the error
            // dialog and the fallback path are not left blocked by it.
            platformBridge.hideProgress();
            if (result.adIdAvailable) {
                // Success we got adId proceed with game running
                PrefsStore.setPublicToken(result.advertisingId);
                platformBridge.notifyReady();
            } else if (result.adIdError) {
                // Google Play services not available
                com.google.android.gms.common.b.a().b(MainActivity.this, result.errorCode, 1, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the Play services dialog starts the whole check again.
                        ensureUserId();
                    }
                });
            } else {
                // Set generic token
                Random rnd = new Random(System.currentTimeMillis());
                PrefsStore.setPublicToken((new UUID(Double.toHexString(rnd.nextDouble()).hashCode(), Double.toHexString(rnd.nextDouble()).hashCode())).toString());
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground and shows the touch-blocking overlay for
            // the duration of the lookup.
            platformBridge.showProgress();
        }

        /**
         * Maps the three outcomes onto AdIdResult. Success sets available, Play services not
         * available sets error with its code, and an IO or repairable failure leaves every field
         * at its default, which sends onPostExecute to the generic token path.
         */
        private AdIdResult fetchAdId() {
            boolean adIdAvailable = false;
            boolean adIdError = false;
            int errorCode = 0;
            String advertisingId = null;

            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                adIdAvailable = true;
                // available is true even when the info object is null; in that case the id stays
                // null.
                advertisingId = adInfo != null ? adInfo.getId() : null;
            } catch (GooglePlayServicesNotAvailableException e) {
                adIdError = true;
                errorCode = e.a;
            } catch (IOException | GooglePlayServicesRepairableException ignored) {
            }
            return new AdIdResult(adIdAvailable, adIdError, errorCode, advertisingId);
        }
    }
}
