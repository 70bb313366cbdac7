package com.garrirex.lottopreelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the app's tests share: its preferences, its table, its dialogs and toasts. */
abstract class AppTest {

    final Application app = RuntimeEnvironment.getApplication();

    SharedPreferences prefs() {
        return app.getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog and lets its listener run. */
    static void press(int whichButton) {
        dialog().getButton(whichButton).performClick();
        idle();
    }

    /** The latest toast's text, from a plain toast or from the app's own toast layout. */
    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.text)).getText().toString();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int backgroundId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Saves a set through the app's own adapter, as a generation does, and gives its row id. */
    long save(int n1, int n2, int n3, int n4, int n5, int n6, String creKey) {
        return new LtprDbAdapter(app).open().createData(n1, n2, n3, n4, n5, n6, 1, creKey, "0");
    }

    private SQLiteDatabase db() {
        return SQLiteDatabase.openDatabase(app.getDatabasePath("ltprlidat").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    void exec(String sql, Object... args) {
        try (SQLiteDatabase db = db()) {
            db.execSQL(sql, args);
        }
    }

    /** Each row of the query as its columns' text. */
    List<String[]> rows(String sql, String... args) {
        List<String[]> rows = new ArrayList<String[]>();
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
