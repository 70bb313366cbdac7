/*
 * Feeds data messages to the messaging service and inspects the notification it posts under id
 * 1004. The tests check its title, its text and the intent that opens the main screen, which then
 * shows the message's msg value in the news dialog.
 */
package com.garrirex.lottopreelite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends AppTest {

    /**
     * Arguments alternate key and value, so an odd count would read past the end of the array.
     */
    private Notification push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The notification is looked up by id 1004, so each call reads the most recent one posted
        // under that id.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1004);
    }

    @Test
    public void pushPostsANotificationThatOpensTheNewsDialog() {
        Notification notification = push("title", "당첨번호", "body", "이번 주 번호", "msg", "새 소식입니다");
        assertEquals("당첨번호", shadowOf(notification).getContentTitle());
        assertEquals("이번 주 번호", shadowOf(notification).getContentText());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LtprMain.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(LtprMain.class, open).setup();
        LtprMainTest.assertNews("새 소식입니다");
    }

    @Test
    public void bodyWinsOverTextAndDefaultsFillMissingKeys() {
        // When both body and text are given, body becomes the notification text. With no title the
        // default title is used, and text is used when body is missing.
        Notification notification = push("text", "텍스트", "body", "본문");
        assertEquals("본문", shadowOf(notification).getContentText());
        assertEquals("로또프리", shadowOf(notification).getContentTitle());
        assertEquals("텍스트", shadowOf(push("text", "텍스트")).getContentText());
    }
}
