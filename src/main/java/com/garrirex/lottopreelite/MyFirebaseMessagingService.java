package com.garrirex.lottopreelite;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String strTitle = "로또프리";
        String strBody  = "새로운 소식이 도착하였습니다.";
        String strMsg   = "새로운 소식을 확인 하세요.";
        int intGetDataLen = remoteMessage.getData().size();
        if(intGetDataLen > 0) {
            if (remoteMessage.getData().containsKey("title")) {
                strTitle = remoteMessage.getData().get("title");
            }
            if (remoteMessage.getData().containsKey("text")) {
                strBody  = remoteMessage.getData().get("text");
            }
            // Checked after "text", so "body" wins when both keys are present.
            if (remoteMessage.getData().containsKey("body")) {
                strBody  = remoteMessage.getData().get("body");
            }
            if (remoteMessage.getData().containsKey("msg")) {
                strMsg   = remoteMessage.getData().get("msg");
            }
        }
        sendNotification(strTitle, strBody, strMsg);
    }

    /**
     * Application-specific method to send a notification.
     *
     * @param title            Title message content received from the Firebase Cloud Messaging.
     * @param body             Body message content received from the Firebase Cloud Messaging.
     * @param msg              Message content received from the Firebase Cloud Messaging.
     *
     */
    private void sendNotification(String title, String body, String msg) {
        // A fixed id means each new message replaces the previous notification instead of
        // stacking. As the request code with FLAG_UPDATE_CURRENT, it also makes the pending intent
        // carry the latest "msg".
        int notificationId = 1004;
        Intent intent = new Intent(this, LtprMain.class);
        // If LtprMain is already on top it receives the intent through onNewIntent rather than as
        // a new instance. Activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("msg", msg);

        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // there.
        PendingIntent pendingIntent =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        String channelDescription = "로또당첨번호";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.pushtop)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 오레오 이상에서는 Notification Channel 등록 필요함. 등록하지 않으면 Notification이 등록되지 않음.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_LOW)
            );
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }

    /**
     * Hook for handing the token to a server; currently does nothing.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }
}
