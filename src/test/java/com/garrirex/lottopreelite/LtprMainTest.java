/*
 * Drives the generator screen. A confirmed generation disables its button for 1.5 seconds, then
 * saves five sorted games as table rows and MarkNum preferences, shows them in rows A to E and
 * marks game A on the 45-ball table. Mapping mode seeds from the set with the highest mapwt. The
 * chosen mode is kept in LotCreOpt and restored, with the games, on the next start. The tests also
 * cover sharing a game, the privacy page, the news dialog raised by a msg extra, the push topic
 * subscription and the seeded generateRandom.
 */
package com.garrirex.lottopreelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LtprMainTest extends AppTest {

    private LtprMain start() {
        return Robolectric.buildActivity(LtprMain.class).setup().get();
    }

    /** Generates through the button and its dialog, then lets the 1.5 s delay pass. */
    private void generate(LtprMain main) {
        // The button stays disabled through the delay and is enabled again once 1.5 s of looper
        // time has passed, as the checks around idleFor confirm.
        Button create = main.findViewById(R.id.btnCreateLottoNumber);
        create.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(create.isEnabled());
        idleFor(1500);
        assertTrue(create.isEnabled());
    }

    private Button ball(LtprMain main, String name) {
        // Ball views follow the id patterns newNumA1 to newNumE6 and btnMark1 to btnMark45, looked
        // up by name so that loops can build them.
        return main.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
    }

    /** The six numbers shown in a game row, A to E. */
    private List<Integer> game(LtprMain main, char game) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (int k = 1; k <= 6; k++) {
            numbers.add(Integer.parseInt(text(ball(main, "newNum" + game + k))));
        }
        return numbers;
    }

    /** The numbers marked on the 45-ball table. */
    private List<Integer> marked(LtprMain main) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (int n = 1; n <= 45; n++) {
            // A ball counts as marked when its background was created from the mark drawable.
            if (backgroundId(ball(main, "btnMark" + n)) == R.drawable.round_button_lottoball_mark) {
                numbers.add(n);
            }
        }
        return numbers;
    }

    @Test
    public void autoGenerationSavesFiveSortedGamesAndShowsThemAfterTheDelay() {
        LtprMain main = start();
        main.findViewById(R.id.btnCreateLottoNumber).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // Before the delay, the first ball of game A is still empty.
        assertEquals("", text(main.findViewById(R.id.newNumA1)));
        idleFor(1500);

        // Rows come back in insertion order, so row g is game g. Its seventh column, crekind, is 1
        // for an automatic generation.
        List<String[]> rows = rows("SELECT n1, n2, n3, n4, n5, n6, crekind FROM ltprnum ORDER BY _id");
        assertEquals(5, rows.size());
        for (int g = 0; g < 5; g++) {
            List<Integer> shown = game(main, "ABCDE".charAt(g));
            for (int k = 0; k < 6; k++) {
                int n = shown.get(k);
                assertTrue(n >= 1 && n <= 45);
                if (k > 0) assertTrue(n > shown.get(k - 1));
                assertEquals(rows.get(g)[k], String.valueOf(n));
                // Each number is also kept under MarkNum plus game and position, e.g. MarkNum23
                // for the third number of game B.
                assertEquals(n, prefs().getInt("MarkNum" + (g + 1) + (k + 1), 0));
            }
            assertEquals("1", rows.get(g)[6]);
        }
        assertEquals(1, prefs().getInt("LotCreOpt", 0));
        // LotCreDate is stored as an eight-character string.
        assertEquals(8, prefs().getString("LotCreDate", "").length());
        assertEquals(game(main, 'A'), marked(main));
        assertEquals("로또번호가 생성 되었습니다", toast());
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.frameAdsHolder)).getChildCount());
    }

    @Test
    public void generationStillSavesAfterTheListScreenIsClosed() {
        LtprMain main = start();
        // The list screen is built and destroyed first, and generating must still save all five
        // sets afterwards.
        Robolectric.buildActivity(LtprList.class).setup().destroy();
        generate(main);
        assertEquals(5, rows("SELECT _id FROM ltprnum").size());
    }

    @Test
    public void declinedGenerationSavesNothing() {
        LtprMain main = start();
        main.findViewById(R.id.btnCreateLottoNumber).performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("취소 되었습니다.", toast());
        assertEquals(0, rows("SELECT _id FROM ltprnum").size());
        // MarkNum11 is the first number of game A, so its absence shows that no game was stored.
        assertFalse(prefs().contains("MarkNum11"));
    }

    @Test
    public void mappingGenerationSeedsFromTheHighestMapwtRow() {
        // Only top gets mapwt 3, so it is the seed, and its crekey is the value the new keys must
        // exceed.
        save(1, 2, 3, 4, 5, 6, "7");
        long top = save(7, 8, 9, 10, 11, 12, "1000000000000000");
        exec("UPDATE ltprnum SET mapwt = 3 WHERE _id = ?", top);
        LtprMain main = start();
        ((RadioButton) main.findViewById(R.id.radioMapping)).setChecked(true);
        generate(main);

        // Generated rows get ids above top's, so this selects only the five new sets. Each must
        // carry crekind 2 and a crekey greater than 1000000000000000.
        List<String[]> made = rows("SELECT crekind, crekey FROM ltprnum WHERE _id > ?", String.valueOf(top));
        assertEquals(5, made.size());
        for (String[] row : made) {
            assertEquals("2", row[0]);
            assertTrue(Long.parseLong(row[1]) > 1000000000000000L);
        }
        assertEquals(2, prefs().getInt("LotCreOpt", 0));
        // A second start reads LotCreOpt 2 and checks the mapping radio again.
        RadioButton mapping = start().findViewById(R.id.radioMapping);
        assertTrue(mapping.isChecked());
    }

    @Test
    public void tappingAGameMarksItsNumbersAndNamesItInTheTitle() {
        LtprMain main = start();
        generate(main);
        // Tapping game C moves the table marks to its numbers and puts [C] into the table title.
        main.findViewById(R.id.newNumC).performClick();
        assertEquals(game(main, 'C'), marked(main));
        assertEquals("[C] L o t t o  6 / 45", text(main.findViewById(R.id.tableTitle)));
    }

    @Test
    public void reopeningRestoresTheSavedGamesAndMode() {
        for (int g = 1; g <= 5; g++) {
            for (int k = 1; k <= 6; k++) {
                // MarkNum g k is seeded as g times 7 plus k, so game A holds 8 to 13 and game E
                // holds 36 to 41.
                prefs().edit().putInt("MarkNum" + g + k, g * 7 + k).commit();
            }
        }
        prefs().edit().putInt("LotCreOpt", 2).commit();
        LtprMain main = start();
        assertEquals(List.of(36, 37, 38, 39, 40, 41), game(main, 'E'));
        // On start the table marks game A's numbers, and LotCreOpt 2 restores mapping mode.
        assertEquals(List.of(8, 9, 10, 11, 12, 13), marked(main));
        assertTrue(((RadioButton) main.findViewById(R.id.radioMapping)).isChecked());
    }

    @Test
    public void shareOpensAChooserWithTheSelectedGameLeavingOutSbrowser() {
        // Two packages answer plain-text ACTION_SEND. The chooser's initial intents must keep only
        // the mail one and leave out the sbrowser one.
        for (String pkg : new String[] {"com.example.mail", "com.example.sbrowser"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Send";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        LtprMain main = start();
        generate(main);
        main.findViewById(R.id.newNumB).performClick();
        main.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text puts two spaces before each number of game B and trims the leading
        // pair, so 4, 9, 21 would be looked for as "4  9  21".
        StringBuilder numbers = new StringBuilder();
        for (int n : game(main, 'B')) {
            numbers.append("  ").append(n);
        }
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(numbers.toString().trim()));
        Parcelable[] targets = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, targets.length);
        assertEquals("com.example.mail", ((Intent) targets[0]).getPackage());
    }

    @Test
    public void shareWithNoNumbersOnlyTellsSo() {
        LtprMain main = start();
        main.findViewById(R.id.btnShare).performClick();
        assertEquals("생성하신 로또번호가 없습니다.\n로또번호를 생성하신 후 공유하세요.", toast());
        // With no game generated, sharing only shows a toast and starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void privacyImageAndMenuOpenTheStoredPage() {
        LtprMain main = start();
        main.findViewById(R.id.btnPrivacyInfo).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(LtprWeb.class.getName(), web.getComponent().getClassName());
        // The image stores the page address in goWebUrl before starting LtprWeb.
        assertEquals("https://policy.example/privacy.php", prefs().getString("goWebUrl", null));

        // Clearing the preferences shows that the menu item writes goWebTitle itself.
        prefs().edit().clear().commit();
        assertTrue(shadowOf(main).clickMenuItem(Menu.FIRST));
        assertEquals(LtprWeb.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("개인정보처리방침", prefs().getString("goWebTitle", null));

        // The page is built from the first intent after the menu has stored its values again. It
        // must show the title and load the stored address.
        LtprWeb page = Robolectric.buildActivity(LtprWeb.class, web).setup().get();
        assertEquals("개인정보처리방침", text(page.findViewById(R.id.txtTopMsg)));
        assertEquals("https://policy.example/privacy.php",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.btnGoBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pushMessageIntentShowsTheNewsDialogAtStartAndOnTop() {
        Intent push = new Intent(app, LtprMain.class).putExtra("msg", "이번 주 소식");
        // A msg extra on the starting intent opens the news dialog with that text, and the
        // negative button closes it with a farewell toast.
        ActivityController<LtprMain> controller = Robolectric.buildActivity(LtprMain.class, push).setup();
        assertNews("이번 주 소식");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("행운이 가득한 하루 되세요~", toast());

        // newIntent delivers a second message to the running screen, which opens the dialog again
        // with the new text.
        controller.newIntent(new Intent(app, LtprMain.class).putExtra("msg", "두번째 소식"));
        assertNews("두번째 소식");
    }

    /**
     * Shared with the messaging test, which opens this screen from a notification's intent.
     */
    static void assertNews(String msg) {
        AlertDialog news = dialog();
        assertTrue(news.isShowing());
        assertEquals("새소식", ((ShadowAlertDialog) shadowOf(news)).getTitle());
        assertEquals(msg, text(news.findViewById(R.id.titledata)));
    }

    @Test
    public void subscribesToTheTopicUnlessPushIsTurnedOff() {
        FirebaseMessaging fcm = FirebaseMessaging.getInstance();
        // Unsubscribing first means the topic can only be present if start subscribes.
        fcm.unsubscribeFromTopic("lottopreelite");
        start();
        assertTrue(fcm.getSubscribedTopics().contains("lottopreelite"));
        // The first start also stores PushEnabled as 1.
        assertEquals(1, prefs().getInt("PushEnabled", 0));

        // With PushEnabled at 2, the next start leaves the topic.
        prefs().edit().putInt("PushEnabled", 2).commit();
        start();
        assertFalse(fcm.getSubscribedTopics().contains("lottopreelite"));
    }

    @Test
    public void generateRandomGivesEveryFreeValueOnceAndReplaysItsSeed() {
        LtprMain main = start();
        ArrayList<Integer> first = new ArrayList<Integer>();
        ArrayList<Integer> again = new ArrayList<Integer>();
        for (int i = 0; i < 45; i++) {
            // Each call gets the growing list of earlier draws and the same seed, so the two lists
            // must match. After 45 draws every value from 1 to 45 appears, which with 45 entries
            // means none twice.
            first.add(main.generateRandom(1, 45, first, 12345L));
            again.add(main.generateRandom(1, 45, again, 12345L));
        }
        assertEquals(first, again);
        for (int n = 1; n <= 45; n++) {
            assertTrue(first.contains(n));
        }
        ArrayList<Integer> other = new ArrayList<Integer>();
        for (int i = 0; i < 6; i++) {
            other.add(main.generateRandom(1, 45, other, 54321L));
        }
        // A different seed must give a different first six.
        assertNotEquals(first.subList(0, 6), other);
    }
}
