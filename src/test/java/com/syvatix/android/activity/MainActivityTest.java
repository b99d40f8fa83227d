/*
 * Checks MainActivity's start-up under Robolectric: the splash chosen by screen shape, how the
 * public token is obtained and kept, the retry dialogs when offline or when the advertising id
 * lookup fails, and the reminder alarm and notification used while the app is stopped.
 */
package com.syvatix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.internal.ik;
import com.syvatix.AppHarness;
import com.syvatix.android.R;
import com.syvatix.core.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {
    /**
     * Reads back the resource id that the splash image's drawable was created from.
     */
    private int splash(MainActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.main_splash_view_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void aSixteenByTenScreenGetsItsSplash() {
        assertEquals(R.drawable.splash16x10, splash(start()));
    }

    @Test
    public void theTokenComesFromTheAdvertisingIdAndIsKept() throws Exception {
        startWithGame(null);
        assertEquals(R.drawable.splash, splash(controller.get()));
        String token = PrefsStore.getPublicToken();
        Object adsSettings = ik.a().b;
        assertNotNull(adsSettings);
        controller.pause().stop().destroy();

        // A second start in the same test must reuse the stored token instead of making a new one.
        startWithGame(null);
        assertEquals(token, PrefsStore.getPublicToken());
        assertEquals(adsSettings, ik.a().b);
    }

    @Test
    public void offlineTheRetryAsksAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No network before start, so the first dialog shows the no-internet message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(controller.get().getString(R.string.no_internet), shadowOf(dialog).getMessage());
        // The positive button retries; still offline, a new dialog shows and no token is stored.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowAlertDialog.getLatestDialog() != dialog && ShadowAlertDialog.getLatestDialog().isShowing());
        assertNull(PrefsStore.getPublicToken());
    }

    @Test
    public void playServicesErrorRetriesAndAnIoFailureGivesARandomToken() {
        // The first lookup fails with a Play services error, which shows a dialog; cancelling it
        // retries, and an IOException on that try makes the app fall back to a random 36-character
        // token.
        AdvertisingIdClient.failWith(new GooglePlayServicesNotAvailableException(9));
        start();
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        AdvertisingIdClient.failWith(new IOException());
        dialog.cancel();
        await(() -> PrefsStore.getPublicToken() != null);
        assertEquals(36, PrefsStore.getPublicToken().length());
    }

    @Test
    public void theReminderAlarmPostsOneNotificationThatOpensTheGame() throws Exception {
        startWithGame(null);
        AlarmManager alarms = (AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE);
        // Stopping schedules a repeating alarm every 60000 ms, one minute, and starting again
        // cancels it.
        controller.pause().stop();
        assertEquals(60000, shadowOf(alarms).getNextScheduledAlarm().interval);
        controller.start();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        Context context = RuntimeEnvironment.getApplication();
        // Two alarms in a row still leave a single notification, and its text carries rating 1200.
        new AlarmReceiver().onReceive(context, new Intent());
        new AlarmReceiver().onReceive(context, new Intent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(shadowOf(notification).getContentText().toString().contains("rating 1200"));
        controller.pause().stop().destroy();

        // The notification's intent relaunches the activity, which logs the Notification event.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        controller = Robolectric.buildActivity(MainActivity.class, opened).setup();
        assertTrue(logged("Notification"));
    }
}
