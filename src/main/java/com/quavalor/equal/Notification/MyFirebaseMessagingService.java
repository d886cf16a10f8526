/*
 * Receives Firebase Cloud Messaging pushes, stores new device tokens and turns data payloads into
 * status-bar notifications. onMessageReceived sets the context field, creates the notification
 * channel on Android O and later, and passes the data map as JSON to handleDataMessage. That
 * method reads type, body and title, picks a target activity from type, and builds the
 * notification along one of four paths: app in the foreground or in the background, each split by
 * SDK level. Only the background paths increase the per-type counters kept through Prefs.
 */
package com.quavalor.equal.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavalor.equal.Activity.CategoryActivity;
import com.quavalor.equal.Activity.JobCategoryActivity;
import com.quavalor.equal.Activity.MainActivity;
import com.quavalor.equal.Activity.informationActivity;
import com.quavalor.equal.R;
import com.quavalor.equal.Utils.Prefs;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * The channel is created with this id, and the NotificationCompat builders on O and later pass
     * the same id. The two must match, or posts on O and later go to a channel that does not
     * exist.
     */
    public static final String ANDROID_CHANNEL_ID = "com.quavalor.equal.channel";
    public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";
    /**
     * Only the two showNotificationMessage helpers set this field, and each call replaces it.
     */
    private NotificationUtils notificationUtils;
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private NotificationManager notifManager;
    /**
     * onMessageReceived assigns this before anything else. handleDataMessage and
     * handleNotification use it for Prefs calls and intents, so they rely on that order.
     */
    Context context;
    private NotificationChannel adminChannel;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("NEW_TOKEN : ", token);
        // Firebase calls this when it issues or rotates the token. The new token is passed to
        // Prefs.SaveToken under the key DeviceToken.
        Prefs.SaveToken(this, "DeviceToken", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        context = this;
        if (remoteMessage == null)
            return;

        // Runs on every message. Creating a channel whose id already exists does not reset
        // settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            setupChannels();
        }

        // A notification block is only logged here. What the user sees is built from the data map.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());

        }
        // A message with an empty data map stops here, and this code shows nothing for it.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // The JSON is built from the data map itself. Any failure lands in the catch
                // below, and the message is dropped with only a log line.
                JSONObject json = new JSONObject(remoteMessage.getData());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Only while the app is in the foreground, sends a local broadcast, calls
     * playNotificationSound and posts a bare notification with id 0 whose text is the title. In
     * the background it does nothing.
     */
    private void handleNotification(String message, String title) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null){
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent(context, MainActivity.class);
            pushNotification.putExtra("message", message);
            pushNotification.putExtra("title", title);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            new NotificationUtils(getApplicationContext()).playNotificationSound();

            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("")
                    .setContentText(title)
                    .setContentTitle("")
                    .setSmallIcon(R.drawable.e)
                    .build();
            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(){
        CharSequence adminChannelName = ANDROID_CHANNEL_NAME;

        // Importance is fixed the first time the channel is created. High importance lets the
        // notifications sound, vibrate and show as heads-up.
        adminChannel = new NotificationChannel(ANDROID_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        // Lights and vibration are set before createNotificationChannel because a channel takes
        // these settings when it is first created.
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        // The manager is kept in notifManager, and handleDataMessage reuses it.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notifManager != null) {
            notifManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * getString throws JSONException when type, body or title is missing, and the catch below logs
     * it and shows nothing. NotificationUtils.isAppIsInBackground decides between foreground and
     * background, then the SDK level picks the channel-based or the older builder. Only the types
     * information, pdf and job select a target: informationActivity, CategoryActivity or
     * JobCategoryActivity.
     */
    private void handleDataMessage(JSONObject json) {
        Log.e("notif json", "push json: " + json.toString());

        try {
            String type = json.getString("type");
            String message = json.getString("body");
            String title = json.getString("title");

            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // On O and later the builder must name ANDROID_CHANNEL_ID, which setupChannels
                // created earlier in onMessageReceived.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notifManager == null) {
                        notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    Intent intent = null;
                    if (type.equals("information")) {
                        intent = new Intent(this, informationActivity.class);

                    } else if (type.equals("pdf")) {
                        intent = new Intent(this, CategoryActivity.class);

                    }else if (type.equals("job")) {
                        intent = new Intent(this, JobCategoryActivity.class);

                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    new NotificationUtils(getApplicationContext()).playNotificationSound();

                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, ANDROID_CHANNEL_ID);
                    // setFlags replaces the CLEAR_TOP added above with CLEAR_TOP plus SINGLE_TOP,
                    // so an instance of the target activity already on top is reused instead of
                    // recreated.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // FLAG_ONE_SHOT lets the tap fire this pending intent only once.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
                    mBuilder.setContentTitle(title)
                            .setSmallIcon(R.drawable.e)
                            .setContentText(message)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setContentIntent(contentIntent)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    Notification notification = mBuilder.build();
                    // notifManager was filled at the top of this branch, so it is set here unless
                    // getSystemService returned null.
                    notifManager.notify(1, notification);
                } else {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent = null;
                    if (type.equals("information")) {
                        intent = new Intent(this, informationActivity.class);

                    } else if (type.equals("pdf")) {
                        intent = new Intent(this, CategoryActivity.class);

                    }else if (type.equals("job")) {
                        intent = new Intent(this, JobCategoryActivity.class);

                    }

                    // Unlike the O and later foreground path, this one also puts message and title
                    // on the intent and sends it through LocalBroadcastManager before posting.
                    intent.putExtra("message", message);
                    intent.putExtra("title", title);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                    Notification notification = new Notification.Builder(getApplicationContext())
                            .setContentTitle(title)
                            .setContentText(message)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .build();
                    // The platform Notification.Builder here has no setAutoCancel call, so the
                    // flag is set on the built object.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(1,notification);

                }
            } else {
                // app is in background, show the notification in notification tray
                if (notifManager == null) {
                    // Fetched here once for both background branches, but only the O and later
                    // branch below uses it.
                    notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = null;
                    if (type.equals("information")) {
                        // Each type has its own counter in Prefs: read it with default 0, add one,
                        // write it back, so a stored 4 becomes 5. Only the background paths do
                        // this, so pushes that arrive in the foreground are not counted.
                        int counter = Prefs.getPrefInt(context,"info_count",0);
                        counter  = counter+1;
                        Prefs.saveIntPreferance(context,"info_count",counter);
                        intent = new Intent(this, informationActivity.class);

                    } else if (type.equals("pdf")) {
                        int counter2 = Prefs.getPrefInt(context,"pdf_count",0);
                        counter2  = counter2+1;
                        Prefs.saveIntPreferance(context,"pdf_count",counter2);
                        intent = new Intent(this, CategoryActivity.class);

                    }else if (type.equals("job")) {
                        int counter3 = Prefs.getPrefInt(context,"job_count",0);
                        counter3  = counter3+1;
                        Prefs.saveIntPreferance(context,"job_count",counter3);
                        intent = new Intent(this, JobCategoryActivity.class);

                    }

                    new NotificationUtils(getApplicationContext()).playNotificationSound();

                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, ANDROID_CHANNEL_ID);
                    final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // This intent carries no flags and no extras, so the activity starts without
                    // the push text.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
                    // BigTextStyle lets the expanded notification show the whole message instead
                    // of one cut-off line.
                    mBuilder.setContentTitle(title)
                            .setSmallIcon(R.drawable.e)
                            .setContentText(message)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setSound(soundUri)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setContentIntent(contentIntent)
                            .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message));
                    Notification notification = mBuilder.build();
                    notifManager.notify(1, notification);

                } else {
                    Intent intent = null;
                    if (type.equals("information")) {
                        int counter = Prefs.getPrefInt(context,"info_count",0);
                        counter  = counter+1;
                        Prefs.saveIntPreferance(context,"info_count",counter);
                        intent = new Intent(this, informationActivity.class);

                    } else if (type.equals("pdf")) {
                        int counter2 = Prefs.getPrefInt(context,"pdf_count",0);
                        counter2  = counter2+1;
                        Prefs.saveIntPreferance(context,"pdf_count",counter2);
                        intent = new Intent(this, CategoryActivity.class);

                    }else if (type.equals("job")) {
                        int counter3 = Prefs.getPrefInt(context,"job_count",0);
                        counter3  = counter3+1;
                        Prefs.saveIntPreferance(context,"job_count",counter3);
                        intent = new Intent(this, JobCategoryActivity.class);

                    }

                    new NotificationUtils(getApplicationContext()).playNotificationSound();
                    // Only CLEAR_TOP is added here, without the SINGLE_TOP used in the O and later
                    // foreground path.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
                    final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // The single-argument builder takes no channel id, which releases before O do
                    // not use. setColor tints the small icon with colorPrimary.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                            .setSound(soundUri)
                            .setSmallIcon(R.drawable.e)
                            .setContentIntent(contentIntent)
                            .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message));

                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Id 1, the same as the other branches, so this too replaces the previous
                    // notification.
                    notificationManager.notify(1, builder.build());

                }

            }
        } catch (JSONException e) {
            // A missing type, body or title ends up here. The second catch takes any other
            // exception thrown above, so none of them leaves this method.
            Log.e(TAG, "Json Exception: " + e.getMessage());

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Replaces the notificationUtils field with a new instance and sets NEW_TASK and CLEAR_TASK,
     * which replace any flags already on the intent. It then calls
     * NotificationUtils.showNotificationMessage.
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {

        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /*
     * Showing notification with text and image
     * */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Works the same way as showNotificationMessage but passes imageUrl to the overload that
        // takes an image.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }
}
