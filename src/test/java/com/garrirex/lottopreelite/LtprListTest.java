/*
 * Drives the saved-sets list screen through Robolectric. Rows are seeded in the database and base
 * numbers in shared preferences, then the activity is started and the tests read row views, ball
 * backgrounds, dialogs and toasts. Base numbers entered in their dialog are sorted, stored as
 * BaseNum1 to BaseNum6 and raise each set's mapwt. The context menu deletes one set or all of them
 * behind a confirm dialog. After the screen acts, the tests read the database directly to check
 * the result.
 */
package com.garrirex.lottopreelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LtprListTest extends AppTest {

    /**
     * Row ball views and base-number dialog inputs, each in the order of the six numbers.
     */
    private static final int[] NUMS = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6};
    private static final int[] EDITS = {R.id.edtNum1, R.id.edtNum2, R.id.edtNum3, R.id.edtNum4,
            R.id.edtNum5, R.id.edtNum6};

    /**
     * Idles after setup so that work the screen posts to the main looper has run before its rows
     * are read.
     */
    private LtprList start() {
        LtprList list = Robolectric.buildActivity(LtprList.class).setup().get();
        idle();
        return list;
    }

    private static View row(LtprList list, int position) {
        return ((ListView) list.findViewById(android.R.id.list)).getChildAt(position);
    }

    /**
     * commit writes synchronously, so all six BaseNum values are stored before the screen reads
     * them on start.
     */
    private void setBase(int... numbers) {
        for (int i = 0; i < 6; i++) {
            prefs().edit().putInt("BaseNum" + (i + 1), numbers[i]).commit();
        }
    }

    /** Long-presses a row and picks an item of the context menu that opens. */
    private static void contextMenu(LtprList list, int position, String item) {
        // The long press must be handled. The menu then shows as the latest dialog, and its items
        // are matched by their title text.
        assertTrue(row(list, position).performLongClick());
        idle();
        ShadowAlertDialog menu = shadowOf(dialog());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(item)) {
                menu.clickOnItem(i);
                idle();
                return;
            }
        }
        // Fails the test when no item carries that title, instead of leaving the screen untouched.
        throw new AssertionError("no menu item " + item);
    }

    /** Types six values into the base-number dialog and presses its "예". */
    private static AlertDialog enterBase(LtprList list, String... values) {
        // The dialog is returned so callers can check whether a rejected entry kept it open.
        list.findViewById(R.id.btnBaseNum).performClick();
        idle();
        AlertDialog dialog = dialog();
        for (int i = 0; i < 6; i++) {
            ((EditText) dialog.findViewById(EDITS[i])).setText(values[i]);
        }
        press(AlertDialog.BUTTON_POSITIVE);
        return dialog;
    }

    @Test
    public void listsSetsNewestFirstWithMatchingBalls() {
        // Both sets get the same date and differ only in time, so the later cretime, 101010, must
        // put the second set on top. The stored 20240105 and 101010 come back as 2024.01.05 and
        // 10:10:10.
        long older = save(1, 2, 3, 4, 5, 6, "1");
        long newer = save(10, 11, 12, 13, 14, 15, "2");
        exec("UPDATE ltprnum SET credate = '20240105', cretime = '090807' WHERE _id = ?", older);
        exec("UPDATE ltprnum SET credate = '20240105', cretime = '101010' WHERE _id = ?", newer);
        // With base 3, 11, 20, 30, 40, 45, the top row's 10 stays blank and its 11 is marked, and
        // the lower row's 3 is marked.
        setBase(3, 11, 20, 30, 40, 45);
        LtprList list = start();

        View first = row(list, 0);
        assertEquals("2024.01.05", text(first.findViewById(R.id.text1)));
        assertEquals("10:10:10", text(first.findViewById(R.id.text2)));
        assertEquals("10", text(first.findViewById(R.id.num1)));
        assertEquals(R.drawable.circle_button_lottoball_blank, backgroundId(first.findViewById(R.id.num1)));
        assertEquals(R.drawable.circle_button_lottoball_match, backgroundId(first.findViewById(R.id.num2)));
        View second = row(list, 1);
        assertEquals("09:08:07", text(second.findViewById(R.id.text2)));
        assertEquals(R.drawable.circle_button_lottoball_match, backgroundId(second.findViewById(R.id.num3)));
        // The ad holder has no child here, since the ad loader only ever reports a failure with no
        // fill.
        assertEquals(0, ((FrameLayout) list.findViewById(R.id.frameAdsHolder)).getChildCount());
    }

    @Test
    public void validBaseNumbersAreSortedShownSavedAndRaiseMapwt() {
        long id = save(1, 2, 3, 4, 5, 6, "1");
        LtprList list = start();
        // 45, 3, 17, 9, 22, 1 are sorted to 1, 3, 9, 17, 22, 45 for both the shown balls and
        // BaseNum1 to BaseNum6.
        AlertDialog dialog = enterBase(list, "45", "3", "17", "9", "22", "1");

        assertFalse(dialog.isShowing());
        int[] sorted = {1, 3, 9, 17, 22, 45};
        int[] balls = {R.id.newNum1, R.id.newNum2, R.id.newNum3, R.id.newNum4, R.id.newNum5, R.id.newNum6};
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(sorted[i]), text(list.findViewById(balls[i])));
            assertEquals(sorted[i], prefs().getInt("BaseNum" + (i + 1), 0));
        }
        // The saved set 1 to 6 shares 1 and 3 with the new base, so its mapwt becomes 2.
        assertEquals("2", rows("SELECT mapwt FROM ltprnum WHERE _id = ?", String.valueOf(id)).get(0)[0]);
        // Idling again lets the list redraw, after which the row's 3 shows as a match.
        idle();
        assertEquals(R.drawable.circle_button_lottoball_match, backgroundId(row(list, 0).findViewById(R.id.num3)));
    }

    @Test
    public void baseNumberDialogRejectsEmptyOutOfRangeAndDuplicateEntries() {
        LtprList list = start();
        // An empty field, 46 and 0 all get the range message, and the repeated 7 gets the
        // duplicate message. In every case the dialog stays open and nothing is stored.
        String[][] bad = {
                {"1", "2", "", "4", "5", "6"},
                {"1", "2", "3", "4", "5", "46"},
                {"0", "2", "3", "4", "5", "6"},
                {"7", "2", "3", "7", "5", "6"}};
        String[] toasts = {"번호는 1 에서 45 까지 입력 가능합니다.", "번호는 1 에서 45 까지 입력 가능합니다.",
                "번호는 1 에서 45 까지 입력 가능합니다.", "중복되는 번호를 입력하셨습니다.\n번호를 수정하세요."};
        for (int i = 0; i < bad.length; i++) {
            AlertDialog dialog = enterBase(list, bad[i]);
            assertEquals(toasts[i], toast());
            assertTrue(dialog.isShowing());
            assertFalse(prefs().contains("BaseNum1"));
            // Dismissing means the next click opens a fresh dialog, which dialog() then returns as
            // the latest.
            dialog.dismiss();
        }
    }

    @Test
    public void deletingOneSetRemovesItsRow() {
        long kept = save(1, 2, 3, 4, 5, 6, "1");
        long gone = save(7, 8, 9, 10, 11, 12, "2");
        // cretime 235959 puts the second set above the first, so row 0 is the one the menu
        // deletes.
        exec("UPDATE ltprnum SET cretime = '000000' WHERE _id = ?", kept);
        exec("UPDATE ltprnum SET cretime = '235959' WHERE _id = ?", gone);
        LtprList list = start();
        contextMenu(list, 0, "선택한 로또번호 삭제");
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, rows("SELECT _id FROM ltprnum").size());
        assertEquals(String.valueOf(kept), rows("SELECT _id FROM ltprnum").get(0)[0]);
        // The list adapter shrinks as well, so the screen refreshes from the table after the
        // delete.
        assertEquals(1, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void deletingAllEmptiesTheTableOnlyWhenConfirmed() {
        save(1, 2, 3, 4, 5, 6, "1");
        save(7, 8, 9, 10, 11, 12, "2");
        LtprList list = start();
        // Declining first must leave both rows and show the cancel toast. Only the positive button
        // clears the table, and it does not matter which row is long-pressed.
        contextMenu(list, 1, "추천명세 전체 삭제");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("삭제가 취소 되었습니다.", toast());
        assertEquals(2, rows("SELECT _id FROM ltprnum").size());

        contextMenu(list, 1, "추천명세 전체 삭제");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows("SELECT _id FROM ltprnum").size());
        assertEquals(0, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void helpShowsAndGeneratorButtonGoesBack() {
        LtprList list = start();
        list.findViewById(R.id.btnListHelp).performClick();
        idle();
        assertEquals("도움말", shadowOf(dialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());

        // The generator button starts the main screen and finishes this one.
        list.findViewById(R.id.btn_top_lottoget).performClick();
        Intent main = shadowOf(list).getNextStartedActivity();
        assertEquals(LtprMain.class.getName(), main.getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void notificationPermissionCounterRunsOneToFourThenStartsOver() {
        // Each start of the screen adds one to userAlarmSettingCnt, and the fifth start wraps it
        // back to 1. Preferences persist across the activities built within one test.
        int[] expected = {1, 2, 3, 4, 1};
        for (int count : expected) {
            Robolectric.buildActivity(LtprList.class).setup();
            assertEquals(count, prefs().getInt("userAlarmSettingCnt", 0));
        }
    }
}
