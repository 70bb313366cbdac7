/*
 * Shows the lotto number sets stored in a local database as a list, and highlights each number
 * that appears in a user-chosen base set of six. The base set is kept in the static BaseLottoNums
 * list. It is loaded from the "myPref" shared preferences in onCreate and onResume, and changed
 * through a validating dialog that sorts it, paints it on six buttons, saves it and rebuilds the
 * list. fillData reopens the cursor and builds a new MyCursorAdapter, which reads BaseLottoNums
 * while binding rows, so the list must be refilled after each base change. Long-press menus delete
 * one set or all sets, and a native ad is loaded into a holder frame.
 */
package com.garrirex.lottopreelite;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LtprList extends ListActivity {

    /**
     * Mode codes. fillData only compares its argument against ACTIVITY_VIEW; any other value lists
     * all sets without the alternate query.
     */
    private static final int ACTIVITY_CREATE=0;
    private static final int ACTIVITY_EDIT=1;
    private static final int ACTIVITY_VIEW=2;
    private static final int ACTIVITY_LIST=3;

    /**
     * Opened in onCreate and closed in onDestroy, so every DB call made while the screen is alive
     * uses the same open helper.
     */
    private LtprDbAdapter mDbHelper ;

    /**
     * Scratch list for the base-number dialog. It is static, so it is shared by all instances and
     * is cleared at the start of each confirm press.
     */
    private static ArrayList<Integer> tempLottoNums = new ArrayList<Integer>();
    /**
     * The current base set. When set, it holds six numbers in ascending order; when empty, no base
     * set exists. It is static, so the row adapter reads it directly, and it survives while the
     * process lives.
     */
    private static ArrayList<Integer> BaseLottoNums = new ArrayList<Integer>();
    /**
     * Owned by this screen. fillData closes the previous cursor before replacing it, and onDestroy
     * closes the last one.
     */
    private Cursor mNotesCursor;
    private SimpleCursorAdapter dataAdapter;
    private Long mRowId;
    private TextView mCatalogTitleText;
    private AlertDialog.Builder aDialog;
    private Button newNum1,newNum2,newNum3,newNum4,newNum5,newNum6;

    private AlertDialog.Builder alertDeleteConfirm;
    /**
     * Long-pressed row info, stored by onContextItemSelected before a confirm dialog is shown, so
     * the dialog's "yes" handler can read the row id.
     */
    private AdapterView.AdapterContextMenuInfo infoItem = null;
    private AlertDialog.Builder alertDeleteAllConfirm;
    private AlertDialog.Builder alertBaseNum;
    /**
     * The ad currently on screen. It is kept so it can be destroyed when a newer ad arrives or the
     * activity is destroyed.
     */
    private NativeAd mNativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ltpr_list);

        // The helper must be opened before fillData runs further down in onCreate, because
        // fillData queries it at once.
        mDbHelper = new LtprDbAdapter(this);
        mDbHelper.open();

        newNum1 = (Button)findViewById(R.id.newNum1);
        newNum2 = (Button)findViewById(R.id.newNum2);
        newNum3 = (Button)findViewById(R.id.newNum3);
        newNum4 = (Button)findViewById(R.id.newNum4);
        newNum5 = (Button)findViewById(R.id.newNum5);
        newNum6 = (Button)findViewById(R.id.newNum6);

        Button btn_top_lottoget = (Button)findViewById(R.id.btn_top_lottoget);
        btn_top_lottoget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iMap = new Intent(LtprList.this,LtprMain.class);
                // REORDER_TO_FRONT brings an existing LtprMain instance forward rather than
                // stacking a new one; this list screen then finishes itself.
                iMap.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(iMap);
                LtprList.this.finish();
            }
        });

        Button btnHelp = (Button)findViewById(R.id.btnListHelp);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertHelp = new AlertDialog.Builder(LtprList.this);
                alertHelp.setTitle("도움말");
                alertHelp.setMessage("추천명세에 생성된 번호를 삭제하려면 로또번호를 꾹 누르세요. 삭제메뉴가 표시됩니다.")
                .setCancelable(false)
                .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = alertHelp.create();
                Window window = alert.getWindow();
                WindowManager.LayoutParams wl =window.getAttributes();
                wl.gravity = Gravity.BOTTOM;
                alert.show();
            }
        });

        // The builder is configured once here, and a fresh dialog is created from it on each
        // context-menu choice.
        alertDeleteConfirm = new AlertDialog.Builder(this);
        alertDeleteConfirm.setTitle("로또번호 삭제");
        alertDeleteConfirm.setMessage("선택한 로또번호를 삭제 하시겠습니까?");
        alertDeleteConfirm.setIcon(android.R.drawable.ic_menu_delete);

        alertDeleteConfirm.setPositiveButton("예", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // infoItem.id is the adapter item id of the long-pressed row. After the delete,
                // the list is refilled so the row disappears.
                mDbHelper.deleteLotto(infoItem.id);
                fillData(1);
                Toast toast = Toast.makeText(getApplicationContext(),"선택한 로또번호가 삭제 되었습니다.",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });

        alertDeleteConfirm.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast toast = Toast.makeText(getApplicationContext(), "삭제가 취소 되었습니다.",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        // Same pattern as the single delete, but it removes every stored set; the list is refilled
        // afterwards and shows empty.
        alertDeleteAllConfirm = new AlertDialog.Builder(this);
        alertDeleteAllConfirm.setTitle("추천명세 전체삭제");
        alertDeleteAllConfirm.setMessage("추천명세에 존재하는 모든 번호를 삭제 하시겠습니까?\n\n삭제된 자료는 복구되지 않습니다.");
        alertDeleteAllConfirm.setIcon(android.R.drawable.ic_menu_delete);

        alertDeleteAllConfirm.setPositiveButton("예", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDbHelper.deleteLottoData();
                fillData(1);
                Toast toast = Toast.makeText(getApplicationContext(),"추천명세 자료가 모두 삭제 되었습니다.",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        alertDeleteAllConfirm.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast toast = Toast.makeText(getApplicationContext(), "삭제가 취소 되었습니다.",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        // Opens a dialog to enter six base numbers, checks them, then saves and applies them.
        final Button btnBaseNum = (Button)findViewById(R.id.btnBaseNum);
        btnBaseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The dialog layout is inflated for each press, so the fields start fresh each
                // time the dialog opens.
                View layout = inflater.inflate(R.layout.ltpr_basenum_dialog,(ViewGroup)findViewById(R.id.layout_root));

                final EditText edtNum1 = (EditText)layout.findViewById(R.id.edtNum1);
                final EditText edtNum2 = (EditText)layout.findViewById(R.id.edtNum2);
                final EditText edtNum3 = (EditText)layout.findViewById(R.id.edtNum3);
                final EditText edtNum4 = (EditText)layout.findViewById(R.id.edtNum4);
                final EditText edtNum5 = (EditText)layout.findViewById(R.id.edtNum5);
                final EditText edtNum6 = (EditText)layout.findViewById(R.id.edtNum6);

                AlertDialog.Builder alertBaseNum = new AlertDialog.Builder(LtprList.this);
                alertBaseNum.setIcon(android.R.drawable.ic_menu_preferences);
                alertBaseNum.setTitle("번호설정");
                alertBaseNum.setView(layout);

                alertBaseNum.setPositiveButton("예", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 실제 처리는 show() 이후 지정하는 버튼 리스너에서 수행 (입력 오류 시 다이얼로그 유지)
                    }
                });

                alertBaseNum.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast toast = Toast.makeText(getApplicationContext(), "취소 되었습니다.",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, 50);
                        toast.show();
                    }
                });

                // The dialog is built as an object (not just shown from the builder) so its
                // positive button can be replaced after show(). SOFT_INPUT_STATE_VISIBLE opens the
                // keyboard right away for typing.
                final AlertDialog ad = alertBaseNum.create();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // 다이얼로그 바깥쪽 터치해도 안 닫히도록 처리
                ad.setCanceledOnTouchOutside(false);

                // show() must come first: AlertDialog.getButton returns null until the dialog has
                // been shown, and the field lookups below go through the shown dialog.
                ad.show();

                final EditText edtNum1_tmp = (EditText)ad.findViewById(R.id.edtNum1);
                final EditText edtNum2_tmp = (EditText)ad.findViewById(R.id.edtNum2);
                final EditText edtNum3_tmp = (EditText)ad.findViewById(R.id.edtNum3);
                final EditText edtNum4_tmp = (EditText)ad.findViewById(R.id.edtNum4);
                final EditText edtNum5_tmp = (EditText)ad.findViewById(R.id.edtNum5);
                final EditText edtNum6_tmp = (EditText)ad.findViewById(R.id.edtNum6);

                // Fills the fields with the current base set when one exists; this relies on
                // BaseLottoNums holding exactly six entries whenever it is non-empty.
                if( BaseLottoNums.size() > 0 ) {
                    edtNum1_tmp.setText(BaseLottoNums.get(0).toString());
                    edtNum2_tmp.setText(BaseLottoNums.get(1).toString());
                    edtNum3_tmp.setText(BaseLottoNums.get(2).toString());
                    edtNum4_tmp.setText(BaseLottoNums.get(3).toString());
                    edtNum5_tmp.setText(BaseLottoNums.get(4).toString());
                    edtNum6_tmp.setText(BaseLottoNums.get(5).toString());
                }

                // This listener replaces the default button handling, so the dialog stays open
                // whenever a check fails and returns early; only the success path reaches
                // ad.dismiss().
                ad.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempLottoNums.clear();
                        // A blank field becomes 0, which then fails the 1..45 range check below,
                        // so an empty field always shows the range message.
                        tempLottoNums.add(Integer.parseInt(edtNum1.getText().toString().trim().equals("")?"0":edtNum1.getText().toString()));
                        tempLottoNums.add(Integer.parseInt(edtNum2.getText().toString().trim().equals("")?"0":edtNum2.getText().toString()));
                        tempLottoNums.add(Integer.parseInt(edtNum3.getText().toString().trim().equals("")?"0":edtNum3.getText().toString()));
                        tempLottoNums.add(Integer.parseInt(edtNum4.getText().toString().trim().equals("")?"0":edtNum4.getText().toString()));
                        tempLottoNums.add(Integer.parseInt(edtNum5.getText().toString().trim().equals("")?"0":edtNum5.getText().toString()));
                        tempLottoNums.add(Integer.parseInt(edtNum6.getText().toString().trim().equals("")?"0":edtNum6.getText().toString()));

                        // 1~45로또입력 및 중복번호 체크
                        int inum;
                        // Range check first; the first number outside 1..45 shows a message and
                        // stops, with nothing saved.
                        for (inum = 0; inum < 6; inum++) {
                            if (tempLottoNums.get(inum) < 1 || tempLottoNums.get(inum) > 45) {
                                Toast toast = Toast.makeText(getApplicationContext(), "번호는 1 에서 45 까지 입력 가능합니다.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                        }

                        // Duplicates are found by passing the numbers through a HashSet. For
                        // example, 3,3,10,20,30,40 leaves five distinct values, so the size test
                        // below fails. The HashSet gives no order, which is why the list is sorted
                        // later.
                        Set<Integer> hashset = new HashSet<Integer>();
                        hashset.addAll(tempLottoNums);
                        tempLottoNums.clear();
                        tempLottoNums.addAll(hashset);

                        if( tempLottoNums.size()!=6 ) {
                            Toast toast = Toast.makeText(getApplicationContext(), "중복되는 번호를 입력하셨습니다.\n번호를 수정하세요.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }

                        // Only valid input gets here. The base list is replaced and sorted
                        // ascending, so ball 1 always shows the smallest number.
                        BaseLottoNums.clear();
                        BaseLottoNums.addAll(tempLottoNums);
                        Collections.sort(BaseLottoNums);

                        // Order matters: paint the buttons, persist to prefs, then refill the list
                        // so row highlights and the DB update in fillData use the new set.
                        setPaintBall(BaseLottoNums);
                        saveBaseLottoInfo(BaseLottoNums);

                        Toast toast = Toast.makeText(getApplicationContext(), "기준번호가 변경 되었습니다.",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, 50);
                        toast.show();
                        fillData(1);

                        ad.dismiss();
                    }
                });

            }
        });

        //-------------------------------
        // 기준번호 멤버변수에 로드
        //-------------------------------
        loadBaseLottoInfo();

        //-------------------
        // DB에서 자료조회
        //-------------------
        fillData(1);

        registerForContextMenu(getListView());
        refreshAd();

        // 알림 관련 권한 팝업처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both callbacks are empty; the prompt is shown only for the user's choice, and
            // nothing else depends on the result.
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            };

            // A launch counter in prefs limits how often the permission prompt appears on API 33
            // and above.
            SharedPreferences prefUserAlarmSetting = getSharedPreferences("myPref", LtprList.MODE_PRIVATE);
            int cntUserAlarmSetting = prefUserAlarmSetting.getInt("userAlarmSettingCnt",0);
            // Counter cycle worked through: stored 0 prompts and saves 1; stored 1, 2 and 3 save
            // 2, 3 and 4 with no prompt; stored 4 is over 3, resets to 0, prompts, and saves 1. So
            // the prompt appears on the first launch and then on every fourth launch after it.
            if (cntUserAlarmSetting > 3) cntUserAlarmSetting = 0;

            if (cntUserAlarmSetting == 0) {
                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setRationaleMessage("로또 당첨번호와 예상번호 소식을 받으시려면 [알림 허용]이 필요합니다.")
                        .setDeniedMessage("[알림 허용]이 차단되면 로또 당첨번호와 예상번호 소식을 받으실 수 없습니다." + "\n\n" + "휴대폰의 [설정] > [애플리케이션] > [알림]에서 알림 허용을 활성화해주세요.")
                        .setGotoSettingButtonText("설정하기")
                        .setPermissions("android.permission.POST_NOTIFICATIONS")
                        .check();
            }

            cntUserAlarmSetting += 1;
            SharedPreferences.Editor edit = prefUserAlarmSetting.edit();
            edit.putInt("userAlarmSettingCnt", cntUserAlarmSetting);
            // commit writes synchronously, so the new count is stored before onCreate returns.
            edit.commit();
        }

    }

    /**
     * Shows the six numbers on the header buttons in list order; the list must hold at least six
     * entries.
     */
    private void setPaintBall(ArrayList<Integer> lottoNums) {
        newNum1.setText(lottoNums.get(0).toString());
        newNum2.setText(lottoNums.get(1).toString());
        newNum3.setText(lottoNums.get(2).toString());
        newNum4.setText(lottoNums.get(3).toString());
        newNum5.setText(lottoNums.get(4).toString());
        newNum6.setText(lottoNums.get(5).toString());
    }

    /**
     * Writes BaseLottoNums (not the argument) to keys BaseNum1..BaseNum6; an empty base list
     * writes nothing and leaves the old prefs in place.
     */
    private void saveBaseLottoInfo(ArrayList<Integer> lottoNums) {
        if(BaseLottoNums.size() > 0) {
            SharedPreferences prefLottoBaseNums = getSharedPreferences("myPref", LtprList.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefLottoBaseNums.edit();
            for( int i=0; i<6; i++ ) {
                editor.putInt("BaseNum"+String.valueOf(i+1), BaseLottoNums.get(i));
            }
            editor.commit();
        }
    }

    /**
     * Rebuilds BaseLottoNums from prefs. Clearing first keeps repeated calls (onCreate, then
     * onResume) from appending a second copy.
     */
    private void loadBaseLottoInfo() {
        BaseLottoNums.clear();
        SharedPreferences prefLottoBaseNums = getSharedPreferences("myPref", LtprList.MODE_PRIVATE);
        // BaseNum1 is a marker for a saved set; without it the list stays empty and the buttons
        // are left as they were.
        if( prefLottoBaseNums != null && prefLottoBaseNums.contains("BaseNum1")) {
            for( int i=0; i<6; i++ ) {
                // A missing key among BaseNum2..6 reads as 0.
                BaseLottoNums.add(prefLottoBaseNums.getInt("BaseNum"+String.valueOf(i+1),0));
            }
            setPaintBall(BaseLottoNums);
        }
    }

    /**
     * Queries the row for mRowId when one is set; the returned cursor is not kept here.
     */
    private void populateFields() {

        if (mRowId != null) {
            mDbHelper.fetchLottoById(mRowId);
        }
    }

    private void createNote() {
    }

    /**
     * Rebuilds the list. Mode ACTIVITY_VIEW uses the fetchAllLottoByMapWt query, and any other
     * mode uses fetchAllLotto.
     */
    private void fillData( int mode ) {

        // Closes the previous cursor before replacing it, because the old adapter is dropped below
        // and nothing else would close it.
        if (mNotesCursor != null) mNotesCursor.close();
        if( mode == ACTIVITY_VIEW ) {
            mNotesCursor = mDbHelper.fetchAllLottoByMapWt();
        }else {
            mNotesCursor = mDbHelper.fetchAllLotto();
        }
        String[] from = new String[] { "credate","cretime",
                "n1","n2",
                "n3","n4",
                "n5","n6"};

        // A new adapter is built on each refill, so rows re-bind against the current
        // BaseLottoNums.
        MyCursorAdapter mc = new MyCursorAdapter(this,mNotesCursor);
        ListView lv = (ListView)findViewById(android.R.id.list);
        lv.setAdapter(mc);

        // After the list is set, and only when a base set exists, the six base numbers are passed
        // to updateLottoMapwt.
        if( BaseLottoNums.size() > 0 ) {
            mDbHelper.updateLottoMapwt(BaseLottoNums.get(0), BaseLottoNums.get(1),
                    BaseLottoNums.get(2), BaseLottoNums.get(3),
                    BaseLottoNums.get(4), BaseLottoNums.get(5));
        }


    }

    @Override
    protected void onPause() {
        try {
            // Cache trimming runs on every pause; any exception is only logged, so pausing always
            // reaches super.onPause().
            BasicInfo.trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void  onResume() {
        super.onResume();
        // Reloads the base set from prefs each time the screen returns and repaints the buttons if
        // a set is saved.
        loadBaseLottoInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        // MENU_HOME opens LtprMain and reports the item as handled; any other id goes to the
        // default handling.
        switch (item.getItemId()) {

            case BasicInfo.MENU_HOME:
                Intent iMain = new Intent(getApplicationContext(),LtprMain.class);
                startActivity(iMain);
                break;
            default: return super.onMenuItemSelected(featureId, item);
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 6 and 7 here must match the cases in onContextItemSelected.
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("삭제메뉴");
        menu.setHeaderIcon(R.drawable.lottolist32);
        menu.add(Menu.NONE, 6, Menu.NONE, "선택한 로또번호 삭제");
        menu.add(Menu.NONE, 7, Menu.NONE, "추천명세 전체 삭제");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 6:
                // The menu info is saved before showing the dialog, because the dialog's handler
                // runs later and reads infoItem.
                infoItem = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
                alertDeleteConfirm.create().show();
                return true;
            case 7:
                infoItem = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
                alertDeleteAllConfirm.create().show();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }


    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void onDestroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (mNotesCursor != null) mNotesCursor.close();
        mDbHelper.close();
        try {
            BasicInfo.trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Binds each stored set to a row, with the two text fields followed by six number balls.
     */
    private class MyCursorAdapter extends CursorAdapter {
        LayoutInflater inflater;

        public MyCursorAdapter(Context context, Cursor c) {
            super(context, c);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView txtview1 = (TextView)view.findViewById(R.id.text1);
            TextView txtview2 = (TextView)view.findViewById(R.id.text2);
            TextView num1 = (TextView)view.findViewById(R.id.num1);
            TextView num2 = (TextView)view.findViewById(R.id.num2);
            TextView num3 = (TextView)view.findViewById(R.id.num3);
            TextView num4 = (TextView)view.findViewById(R.id.num4);
            TextView num5 = (TextView)view.findViewById(R.id.num5);
            TextView num6 = (TextView)view.findViewById(R.id.num6);

            // Reads cursor columns by position, 1 through 8, and leaves index 0 unread. Each ball
            // then gets the match background if its value is in BaseLottoNums, otherwise the blank
            // one; with no base set, every ball is blank.
            txtview1.setText(cursor.getString(1));
            txtview2.setText(cursor.getString(2));
            num1.setText(cursor.getString(3));
            num2.setText(cursor.getString(4));
            num3.setText(cursor.getString(5));
            num4.setText(cursor.getString(6));
            num5.setText(cursor.getString(7));
            num6.setText(cursor.getString(8));

            // 기준번호와 일치하는 번호는 강조 표시
            if( Collections.frequency(BaseLottoNums, cursor.getInt(3)) > 0 )
                num1.setBackgroundResource(R.drawable.circle_button_lottoball_match);
            else num1.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
            if( Collections.frequency(BaseLottoNums, cursor.getInt(4)) > 0 )
                num2.setBackgroundResource(R.drawable.circle_button_lottoball_match);
            else num2.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
            if( Collections.frequency(BaseLottoNums, cursor.getInt(5)) > 0 )
                num3.setBackgroundResource(R.drawable.circle_button_lottoball_match);
            else num3.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
            if( Collections.frequency(BaseLottoNums, cursor.getInt(6)) > 0 )
                num4.setBackgroundResource(R.drawable.circle_button_lottoball_match);
            else num4.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
            if( Collections.frequency(BaseLottoNums, cursor.getInt(7)) > 0 )
                num5.setBackgroundResource(R.drawable.circle_button_lottoball_match);
            else num5.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
            if( Collections.frequency(BaseLottoNums, cursor.getInt(8)) > 0 )
                num6.setBackgroundResource(R.drawable.circle_button_lottoball_match);
            else num6.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Inflates with attachToRoot false so the list can attach the row itself. Rows are
            // made long-clickable so the registered context menu opens on a long press.
            View view = LayoutInflater.from(context).inflate(R.layout.ltpr_list_row, parent, false);
            bindView(view,context,cursor);
            view.setLongClickable(true);
            return view;
        }
    }

    // 네이티브 애드 뷰 바인딩 처리
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Registers each asset view with the NativeAdView before setNativeAd at the end, so the
        // SDK knows which views hold which parts of the ad.
        nativeAd.getMediaContent();

        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Media content is added as child views later; any ImageView child gets adjustViewBounds
        // so it keeps its aspect ratio inside the media view.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if(child instanceof ImageView) {
                    ImageView imageView = (ImageView)child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline text is read here and rewritten below before it is shown.
        String sExpMessage = nativeAd.getHeadline();

        // 글자마다 zero-width space를 넣어 글자 단위로 줄바꿈되도록 처리
        sExpMessage  = sExpMessage.replaceAll(".(?!$)", "$0"+"\u200b");

        ((TextView)adView.getHeadlineView()).setText(sExpMessage);
        ((TextView)adView.getHeadlineView()).setEllipsize(TextUtils.TruncateAt.END);

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift when
            // an ad has no body.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            String sSubExpMessage = nativeAd.getBody();
            // The same zero-width-space rewrite as the headline; for example "ABC" becomes A, B, C
            // with a zero-width space after A and after B, and none after the final character.
            sSubExpMessage  = sSubExpMessage.replaceAll(".(?!$)", "$0"+"\u200b");

        ((TextView) adView.getBodyView()).setText(sSubExpMessage);
        ((TextView)adView.getBodyView()).setEllipsize(TextUtils.TruncateAt.END);


        }

        // Call-to-action follows the same rule: hidden but still taking space when missing.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // These four assets are always hidden, whatever the ad supplies.
        adView.getIconView().setVisibility(View.GONE);
        adView.getPriceView().setVisibility(View.GONE);
        adView.getStarRatingView().setVisibility(View.GONE);
        adView.getAdvertiserView().setVisibility(View.GONE);

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Requests one native ad and places it in the frameAdsHolder frame when it arrives.
     */
    private void refreshAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        // The load callback can arrive after the activity is gone; in that case the new ad is
        // destroyed at once and never shown.
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnNativeAdLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // You must call destroy on old ads when you are done with them,
                        // otherwise you will have a memory leak.
                        if ( isDestroyed() )
                        {
                            nativeAd.destroy();
                            return;
                        }
                        // Destroys the previous ad before replacing the reference, so at most one
                        // loaded ad is held.
                        if (mNativeAd != null) {
                            mNativeAd.destroy();
                        }
                        mNativeAd = nativeAd;
                        FrameLayout frameLayout = findViewById(R.id.frameAdsHolder);
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_list, null);

                        populateNativeAdView(nativeAd, adView);
                        // Removes the old ad view first, so the holder contains only the newest
                        // ad.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback is empty: on a failed load the holder keeps its current content,
        // and no retry is made.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();

        // A single load is issued per call; refreshAd is called once, from onCreate.
        adLoader.loadAd(new AdRequest.Builder().build());

    }
}
