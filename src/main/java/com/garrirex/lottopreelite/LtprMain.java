/*
 * Runs the main lotto screen. A confirm dialog draws five games of six distinct numbers from 1 to
 * 45, each seeded from the clock, from a stored mapping key, or from a stored row selected through
 * mRowId. Each game is sorted, written to the database through LtprDbAdapter and copied into
 * SharedPreferences, so onResume can repaint the five ball rows and the 45-ball marking grid for
 * whichever game letter is chosen. The same preferences carry a generation counter that decides
 * when the interstitial ad appears. They also hold the push-topic flag and values read by other
 * screens. A native ad is reloaded on every resume.
 */
package com.garrirex.lottopreelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LtprMain extends Activity {

	/**
	 * Looked up again from the activity each time it is needed, both when generating and when
	 * saving, so the choice on screen at that moment decides the seeding branch.
	 */
	private RadioGroup radioGroupKind;
	private RadioButton radioKindSelected;
	private AlertDialog.Builder alertCreLotto;
	private Button newNumA1, newNumA2, newNumA3, newNumA4, newNumA5, newNumA6,
			newNumB1, newNumB2, newNumB3, newNumB4, newNumB5, newNumB6, newNumC1, newNumC2,
			newNumC3, newNumC4, newNumC5, newNumC6, newNumD1, newNumD2, newNumD3, newNumD4,
			newNumD5, newNumD6, newNumE1, newNumE2, newNumE3, newNumE4, newNumE5, newNumE6;
	private LinearLayout createdGameA, createdGameB, createdGameC, createdGameD, createdGameE;
	private TextView tableTitle;
	/**
	 * Always aliases one of the five lists below, never a copy, so adding to it fills that game
	 * directly; the share button and setMarking read the game it currently points to.
	 */
	private static ArrayList<Integer> createdLottoNumsSelected = new ArrayList<Integer>();
	/**
	 * Static, so the five game lists outlive a single activity instance; clearPaintBall empties
	 * them before each generation and each onResume reload, which keeps every list at either zero
	 * or six entries.
	 */
	private static ArrayList<Integer> createdLottoNumsA = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsB = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsC = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsD = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsE = new ArrayList<Integer>();
	/**
	 * Letter of the game shown in the marking grid title; it is changed together with
	 * createdLottoNumsSelected so the title and the marked balls match.
	 */
	private String clickedGameButton;
	private Button btnCreateLottoNumber;
	/**
	 * Number of completed generations, counted in preferences, at which an already loaded
	 * interstitial is shown instead of the success toast.
	 */
	private static final int ADVIEW_NORMAL_CNT = 2;
	private static final int INSERT_ID = Menu.FIRST;
	private static final int DELETE_ID = Menu.FIRST + 1;
	/**
	 * Assigned 5 at every place it is set, so all five rows are generated, saved and shown; it
	 * also scales the result area height.
	 */
	private int createdGameCount = 5;
	/**
	 * Id of a stored database row whose seed is reused; set only from preferences in onResume and
	 * cleared after each generation.
	 */
	private Long mRowId;
	private String createdTinyUrl;
	private String strShareSubject;
	private String strShareText;
	/**
	 * Seed parts saved with each game as the crekey and crekeywt columns; the generation branch
	 * decides how they combine into the Random seed.
	 */
	private Long randSeedKey, randSeedKeyWt;
	private static ClipboardManager clipboard;
	/**
	 * Only the newest native ad is kept, so the previous one can be destroyed when a replacement
	 * loads and in onDestroy.
	 */
	private NativeAd mNativeAd;
	private LtprDbAdapter mDbHelper;
	/**
	 * Holds the single interstitial loaded in onCreate; it is set to null on load failure, show
	 * failure and dismissal, so at most one interstitial is shown per activity instance.
	 */
	InterstitialAd mInterstitialAd;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets up ads and the database first, because the dialog callbacks, fillData and onResume
		// all use mDbHelper. It then binds every view and listener, syncs the push topic, shows
		// any pushed message and finally calls fillData.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ltpr_main);

		MobileAds.initialize(this);
		mDbHelper = new LtprDbAdapter(this);
		mDbHelper.open();
		
		// 전면광고 호출하는 부분
		InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						// After the user closes the ad, the click counter is reset, the list
						// screen is opened with CLEAR_TOP and this activity finishes, so the ad
						// acts as a hand-off to the list.
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								mInterstitialAd = null;
								// Resetting userClickCount to 0 makes the next ad wait for
								// ADVIEW_NORMAL_CNT more generations.
								SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit();
								editor.putInt("userClickCount", 0);
								editor.commit();
								// A missing list activity is swallowed so finish() still runs.
								try {
									Intent iLottoList = new Intent(LtprMain.this, LtprList.class);
									iLottoList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(iLottoList);
								}
								catch( ActivityNotFoundException nfe){}
								finish();
							}
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								mInterstitialAd = null;
							}
						});
					}
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});




		// Privacy info passes its page address and title through the goWebUrl and goWebTitle
		// preferences, which LtprWeb is expected to read after it starts.
		ImageView infoButton = (ImageView) findViewById(R.id.btnPrivacyInfo);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goWebUrl 주소
				SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("goWebUrl", "https://policy.example/privacy.php");
				editor.putString("goWebTitle", "개인정보처리방침");
				editor.commit();

				Intent iWeb = new Intent(LtprMain.this, LtprWeb.class);
				startActivity(iWeb);
			}
		});

		// 0. 각 배열별로 숫자를 어디에 위치 할지 구분하는 작업 setup
		setNewNumsBallFindViewById();
		// All five rows start visible and the result area gets room for five rows before any
		// numbers exist.
		createdGameA.setVisibility(View.VISIBLE);
		createdGameB.setVisibility(View.VISIBLE);
		createdGameC.setVisibility(View.VISIBLE);
		createdGameD.setVisibility(View.VISIBLE);
		createdGameE.setVisibility(View.VISIBLE);
		createdGameCount = 5;
		modifyGameFramelayoutHeight();
		

		tableTitle = (TextView) findViewById(R.id.tableTitle);
		// 초기값 설정
		createdLottoNumsSelected = createdLottoNumsA;
		// Game A is the default selection until a letter button is pressed.
		clickedGameButton = "A";
		// Each letter button points the shared selection at its game list, clears all 45 marks and
		// marks that game's six numbers.
		final Button btnLtprCreA = (Button) findViewById(R.id.newNumA);
		btnLtprCreA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickedGameButton = "A";
				createdLottoNumsSelected = createdLottoNumsA;
				clearMarking();
				setMarking();
			}
		});
		final Button btnLtprCreB = (Button) findViewById(R.id.newNumB);
		btnLtprCreB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickedGameButton = "B";
				createdLottoNumsSelected = createdLottoNumsB;
				clearMarking();
				setMarking();
			}
		});
		final Button btnLtprCreC = (Button) findViewById(R.id.newNumC);
		btnLtprCreC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickedGameButton = "C";
				createdLottoNumsSelected = createdLottoNumsC;
				clearMarking();
				setMarking();
			}
		});
		final Button btnLtprCreD = (Button) findViewById(R.id.newNumD);
		btnLtprCreD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickedGameButton = "D";
				createdLottoNumsSelected = createdLottoNumsD;
				clearMarking();
				setMarking();
			}
		});
		final Button btnLtprCreE = (Button) findViewById(R.id.newNumE);
		btnLtprCreE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickedGameButton = "E";
				createdLottoNumsSelected = createdLottoNumsE;
				clearMarking();
				setMarking();
			}
		});

		// 1. 생성된 로또번호 리스트 버튼
		Button btnLtprList = (Button) findViewById(R.id.btn_top_lottolist);
		btnLtprList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launch Lotto Num List
				Intent iLottoList = new Intent(LtprMain.this, LtprList.class);
				startActivity(iLottoList);
			}
		});
		// 2. 로또번호 생성버튼
		btnCreateLottoNumber = (Button) findViewById(R.id.btnCreateLottoNumber);
		// Opens a confirmation dialog whose Yes handler does the whole generation; fillData and
		// onResume also trigger it with performClick to replay a stored seed.
		btnCreateLottoNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				LayoutInflater factory = LayoutInflater.from(LtprMain.this);
				final View ltpr_createnum_dialog = factory.inflate(
						R.layout.ltpr_createnum_dialog,
						(ViewGroup) findViewById(R.id.layout_root));
				alertCreLotto = new AlertDialog.Builder(LtprMain.this);
				alertCreLotto.setTitle("로또번호 생성");
				// A set mRowId only changes the prompt text here; the real difference is in how
				// the seed is chosen below.
				if (mRowId == null) {
					alertCreLotto.setMessage("로또번호를 생성 하시겠습니까?");
				} else {
					alertCreLotto
							.setMessage("선택하신 추천기준으로 로또번호를 생성 하시겠습니까?");
				}
				alertCreLotto.setIcon(android.R.drawable.btn_star_big_on);
				alertCreLotto.setView(ltpr_createnum_dialog);

				alertCreLotto.setPositiveButton("예",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichB) {
								// The button stays disabled until the delayed runnable re-enables
								// it 1500 ms later, which blocks a second generation while the
								// first is still showing.
								btnCreateLottoNumber.setEnabled(false);

								createdGameCount = 5;
								// Empties all five lists and texts before drawing, so each
								// generation starts from zero and every list ends up with exactly
								// six numbers.
								clearPaintBall();
								setPaintBall();
								clearMarking();
								// 추천기준(선택값)
								radioGroupKind = (RadioGroup) findViewById(R.id.radioGroupKind);
								int selectedId = radioGroupKind
										.getCheckedRadioButtonId();
								radioKindSelected = (RadioButton) findViewById(selectedId);
								int nLoop = 1;
								long seedVal;

								// One pass per game A to E. Each pass points the selection at that
								// game, picks the seed, draws six numbers, sorts them and saves
								// the row.
								for (nLoop = 1; nLoop <= createdGameCount; nLoop++) {
									switch (nLoop) {
									case 1:
										createdLottoNumsSelected = createdLottoNumsA;
										break;
									case 2:
										createdLottoNumsSelected = createdLottoNumsB;
										break;
									case 3:
										createdLottoNumsSelected = createdLottoNumsC;
										break;
									case 4:
										createdLottoNumsSelected = createdLottoNumsD;
										break;
									case 5:
										createdLottoNumsSelected = createdLottoNumsE;
										break;
									}

									// Saved with each game: 1 for the clock branch, 2 for the
									// radioMapping branch, 3 when a stored row's seed is being
									// reused.
									int kFlag = 0;
									if (mRowId == null) {
										randSeedKey = System.currentTimeMillis();
										randSeedKeyWt = System
												.currentTimeMillis() + 12345;
										// The mapping branch starts from the stored crekey plus
										// the current clock. Whether or not a stored key exists,
										// the weight ends up as the game index minus one.
										if (radioKindSelected == findViewById(R.id.radioMapping)) {
											Cursor coKey = mDbHelper
													.fetchLottoMapping();
											if (coKey != null
													&& coKey.getCount() > 0) {
												randSeedKey = Long
														.parseLong(coKey
																.getString(coKey
																		.getColumnIndexOrThrow("crekey")));
												randSeedKeyWt = Long
														.parseLong(coKey
																.getString(coKey
																		.getColumnIndexOrThrow("crekeywt")));
												// With a stored key K and clock t, game C gets
												// randSeedKey K+t and randSeedKeyWt 2, so the seed
												// used below is K+t+2.
												randSeedKey = randSeedKey
														+ System.currentTimeMillis();
												randSeedKeyWt = (long) (nLoop - 1);
											}
											if (coKey != null) coKey.close();
											kFlag = 2;
										} else {
											// Clock branch: the clock is read again for every
											// game, and the weight is the game index minus one, so
											// game A uses t+0 and game E uses t'+4.
											randSeedKey = System
													.currentTimeMillis();
											randSeedKeyWt = (long) (nLoop - 1);
											kFlag = 1;
										}
									} else {
										// Reuse branch: the stored key keeps growing by the clock
										// each pass, e.g. K, then K+t1, then K+t1+t2, so each game
										// gets a different seed from the same stored start.
										randSeedKey = randSeedKey
												+ System.currentTimeMillis();
										randSeedKeyWt = (long) (nLoop - 1);
										kFlag = 3;
									}

									// All six calls in one game use the same seed, so each call
									// replays the same random sequence and returns its first value
									// not already in the list; that makes the six numbers
									// distinct.
									for (int i = 0; i < 6; i++) {
										if (mRowId == null) {
											// this time sys clock diff create own random vlaue.
											createdLottoNumsSelected
													.add(generateRandom(1, 45,
															createdLottoNumsSelected,
															randSeedKey
																	+ randSeedKeyWt));
										} else {
											seedVal = randSeedKey;
											createdLottoNumsSelected
													.add(generateRandom(1, 45,
															createdLottoNumsSelected,
															seedVal));
										}
									}
									// 숫자 정렬
									Collections
											.sort(createdLottoNumsSelected);
									// 로또번호 생성번호 DB 저장
									mDbHelper.createData(
											createdLottoNumsSelected.get(0),
											createdLottoNumsSelected.get(1),
											createdLottoNumsSelected.get(2),
											createdLottoNumsSelected.get(3),
											createdLottoNumsSelected.get(4),
											createdLottoNumsSelected.get(5),
											kFlag, Long.toString(randSeedKey),
											Long.toString(randSeedKeyWt));

								}

								// After generation the selection goes back to game A, so sharing
								// and marking start from the first game.
								createdLottoNumsSelected = createdLottoNumsA;
								clickedGameButton = "A";

								// Copies all five games into preferences, which onResume reads
								// back to repaint the screen.
								saveCreateLottoInfo();
								// Clears the stored row id so the next manual generation uses the
								// clock or mapping seed again.
								mRowId = null;
								btnCreateLottoNumber.setText("번호 생성 중 ...");
								btnCreateLottoNumber
										.setBackgroundResource(R.drawable.round_button_lottoball_new_disable);

								// After the delay, the rows are repainted, game A is marked and
								// the persisted click counter goes up by one.
								Handler mHideHandler = new Handler();
								mHideHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										btnCreateLottoNumber.setEnabled(true);
										btnCreateLottoNumber.setText("로또번호 생성");
										btnCreateLottoNumber
												.setBackgroundResource(R.drawable.round_button_lottoball_new);
										setPaintBall();
										setMarking();

										SharedPreferences settings = getSharedPreferences(
												"myPref", MODE_PRIVATE);
										int nPrevClick = settings.getInt("userClickCount", 0);
										nPrevClick += 1;
										SharedPreferences.Editor editor = settings.edit();
										editor.putInt("userClickCount", nPrevClick);
										editor.commit();

										// The ad needs both a loaded interstitial and enough
										// clicks. For example, with ADVIEW_NORMAL_CNT 2 the first
										// generation shows the toast and the second shows the ad
										// 500 ms later. Without a loaded ad the counter keeps
										// rising and only the toast appears.
										if (mInterstitialAd != null) {
											if (nPrevClick >= ADVIEW_NORMAL_CNT) {
												Handler mHideHandler = new Handler();
												mHideHandler.postDelayed(new Runnable() {
													@Override
													public void run() {
														// Checked again inside the 500 ms delay because a
														// failure callback may have cleared the ad in the
														// meantime.
														if (mInterstitialAd != null) {
															mInterstitialAd.show(LtprMain.this);
														}
													}
												}, 500);
											}
											else {
												showMsg("로또번호가 생성 되었습니다");
											}
										}
										else {
											showMsg("로또번호가 생성 되었습니다");
										}
									}

								}, 1500);

							}

						});
				alertCreLotto.setNegativeButton("아니오",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"취소 되었습니다.",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 50);
								toast.show();
							}
						});
				// Outside touches are ignored, so the dialog closes only through Yes or No.
				AlertDialog dialog = alertCreLotto.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
				dialog.getWindow().getAttributes().gravity = Gravity.TOP;
				dialog.show();

			}

		});

		// 3.공유 버튼
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Launch Share
				if (createdLottoNumsSelected.size() > 0) {
					// Sharing needs six numbers in the selected game; the empty case shows a toast
					// instead.
					strShareSubject = "로또프리(LottoPree) / 로또번호";
					strShareText = "";
					createdTinyUrl = "https://share.example/app";
					// Each number is prefixed with two spaces and the result is trimmed, so [3,
					// 11] would become "3  11".
					for (int i = 0; i < 6; i++) {
						strShareText = strShareText + "  "
								+ createdLottoNumsSelected.get(i).toString();
					}
					strShareText = strShareText.trim();
					strShareText = "금주의 추천 #로또번호 :  " + strShareText
							+ " / " + "행운번호는 로또프리에서 제공합니다.";
					onShareClick(view);
				} else {
					// Share 했을 때, 번호가 하나도 없을 때.. 얼럿 메시지 출력하기
					Toast toast = Toast
							.makeText(
									getApplicationContext(),
									"생성하신 로또번호가 없습니다.\n로또번호를 생성하신 후 공유하세요.",
									Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 50);
					toast.show();
				}
			}
		});

		// PushEnabled below 2 subscribes to the topic and stores 1; a stored value of 2
		// unsubscribes instead.
		SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
		int nPushFlag = settings.getInt("PushEnabled", 0);
		if (nPushFlag < 2) {
			FirebaseMessaging.getInstance().subscribeToTopic("lottopreelite");
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("PushEnabled", 1);
			editor.commit();
		} else if (nPushFlag == 2) {
			FirebaseMessaging.getInstance().unsubscribeFromTopic("lottopreelite");
		}


		// A message in the launch intent is shown as a dialog, in the same way as one arriving
		// through onNewIntent.
		Intent anotherIntent = getIntent();
		if (anotherIntent != null && anotherIntent.hasExtra("msg")) {
			if (anotherIntent.getStringExtra("msg") != null) {
				processIntent(anotherIntent);
			}
		}

		// Runs last so that btnCreateLottoNumber, which it may click, has already been assigned.
		fillData();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Handles a message pushed into an already running instance before passing the intent to
		// the base class.
		processIntent(intent);
		super.onNewIntent(intent);
	}

	private void processIntent(Intent intent) {
		// Returns quietly when the intent, its msg extra or that extra's value is missing, so
		// callers need not check first.
		if (intent == null) return;
		if (!intent.hasExtra("msg")) return;
		String pushMsg = intent.getStringExtra("msg");
		if (pushMsg == null) return;

		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflates a custom layout so the pushed text appears in its own text field inside the
		// dialog.
		View layout = layoutInflater.inflate(R.layout.gnwd_alarm_dialog, (ViewGroup) findViewById(R.id.layout_alarm_root));
		TextView titledata = (TextView) layout.findViewById(R.id.titledata);
		titledata.setText(pushMsg);

		AlertDialog.Builder alrData = new AlertDialog.Builder(LtprMain.this);
		alrData.setIcon(R.drawable.pushtop);
		alrData.setTitle("새소식");
		alrData.setView(layout);
		alrData.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				showMsg("행운이 가득한 하루 되세요~");

			}
		});

		AlertDialog dialog = alrData.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().gravity = Gravity.TOP;
		dialog.show();

	}
	
	/**
	 * Shows a centered short toast with a custom layout instead of the default toast view.
	 */
	private void showMsg(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.gnwd_custom_toast,(ViewGroup) findViewById(R.id.toast_layout_root));
		TextView textView = (TextView) layout.findViewById(R.id.text);
		textView.setText(msg);
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0); // CENTER, XOFFSET, YOFFSET
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// make available area for current selected games
	private void modifyGameFramelayoutHeight() {
		// Gives the result area 49 dp per shown game, converted with the display density. Five
		// games need 245 dp, which is 490 px at density 2.0.
		final FrameLayout createdAreaHeight = (FrameLayout) findViewById(R.id.createdArea);
		float pixels = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 49*createdGameCount, getResources().getDisplayMetrics());
		ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(   
			    android.view.ViewGroup.LayoutParams.FILL_PARENT,  

			    (int)pixels								  );     

		createdAreaHeight.setLayoutParams(param); 
	}

	// 숫자 배열별 보관 변수 setup
	private void setNewNumsBallFindViewById() {
		// Caches every row container and ball button once, so later methods can set text and
		// visibility without looking them up again.
		createdGameA = (LinearLayout) findViewById(R.id.createdGameA);
		createdGameB = (LinearLayout) findViewById(R.id.createdGameB);
		createdGameC = (LinearLayout) findViewById(R.id.createdGameC);
		createdGameD = (LinearLayout) findViewById(R.id.createdGameD);
		createdGameE = (LinearLayout) findViewById(R.id.createdGameE);
		// A배열번호
		newNumA1 = (Button) findViewById(R.id.newNumA1);
		newNumA2 = (Button) findViewById(R.id.newNumA2);
		newNumA3 = (Button) findViewById(R.id.newNumA3);
		newNumA4 = (Button) findViewById(R.id.newNumA4);
		newNumA5 = (Button) findViewById(R.id.newNumA5);
		newNumA6 = (Button) findViewById(R.id.newNumA6);
		// B배열번호
		newNumB1 = (Button) findViewById(R.id.newNumB1);
		newNumB2 = (Button) findViewById(R.id.newNumB2);
		newNumB3 = (Button) findViewById(R.id.newNumB3);
		newNumB4 = (Button) findViewById(R.id.newNumB4);
		newNumB5 = (Button) findViewById(R.id.newNumB5);
		newNumB6 = (Button) findViewById(R.id.newNumB6);
		// C배열번호
		newNumC1 = (Button) findViewById(R.id.newNumC1);
		newNumC2 = (Button) findViewById(R.id.newNumC2);
		newNumC3 = (Button) findViewById(R.id.newNumC3);
		newNumC4 = (Button) findViewById(R.id.newNumC4);
		newNumC5 = (Button) findViewById(R.id.newNumC5);
		newNumC6 = (Button) findViewById(R.id.newNumC6);
		// D배열번호
		newNumD1 = (Button) findViewById(R.id.newNumD1);
		newNumD2 = (Button) findViewById(R.id.newNumD2);
		newNumD3 = (Button) findViewById(R.id.newNumD3);
		newNumD4 = (Button) findViewById(R.id.newNumD4);
		newNumD5 = (Button) findViewById(R.id.newNumD5);
		newNumD6 = (Button) findViewById(R.id.newNumD6);
		// E배열번호
		newNumE1 = (Button) findViewById(R.id.newNumE1);
		newNumE2 = (Button) findViewById(R.id.newNumE2);
		newNumE3 = (Button) findViewById(R.id.newNumE3);
		newNumE4 = (Button) findViewById(R.id.newNumE4);
		newNumE5 = (Button) findViewById(R.id.newNumE5);
		newNumE6 = (Button) findViewById(R.id.newNumE6);
	}

	/**
	 * Looks each of the 45 grid balls up by building the resource name btnMark1 to btnMark45 at
	 * runtime, then resets it to the plain background.
	 */
	private void clearMarking() {
		Button oldMark;
		for (int i = 1; i <= 45; i++) {
			oldMark = (Button) findViewById(getResources().getIdentifier(
					"btnMark" + String.valueOf(i), "id", getPackageName()));
			oldMark.setBackgroundResource(R.drawable.round_button_lottoball);
			oldMark.invalidate();
		}
	}

	/**
	 * The title includes the selected game letter when one is set. Marks are applied only when
	 * that game holds numbers, and a non-empty game must hold six.
	 */
	private void setMarking() {
		Button oldMark;
		if (clickedGameButton != null) {
			if (clickedGameButton.length() > 0) {
				tableTitle.setText("[" + clickedGameButton + "] L o t t o  6 / 45");
			} else {
				tableTitle.setText("L o t t o  6 / 45");
			}
		}
		if (createdLottoNumsSelected.size() > 0) {
			for (int i = 0; i < 6; i++) {
				// Each number maps to the grid button with that name, e.g. 17 gives btnMark17.
				oldMark = (Button) findViewById(getResources().getIdentifier(
						"btnMark" + createdLottoNumsSelected.get(i).toString(),
						"id", getPackageName()));
				oldMark.setBackgroundResource(R.drawable.round_button_lottoball_mark);
				oldMark.invalidate();
			}
		}
	}

	/**
	 * Blanks all thirty ball texts and empties the five static lists, so both the screen and the
	 * data are reset together.
	 */
	private void clearPaintBall() {
		newNumA1.setText("");
		newNumA2.setText("");
		newNumA3.setText("");
		newNumA4.setText("");
		newNumA5.setText("");
		newNumA6.setText("");

		newNumB1.setText("");
		newNumB2.setText("");
		newNumB3.setText("");
		newNumB4.setText("");
		newNumB5.setText("");
		newNumB6.setText("");

		newNumC1.setText("");
		newNumC2.setText("");
		newNumC3.setText("");
		newNumC4.setText("");
		newNumC5.setText("");
		newNumC6.setText("");

		newNumD1.setText("");
		newNumD2.setText("");
		newNumD3.setText("");
		newNumD4.setText("");
		newNumD5.setText("");
		newNumD6.setText("");

		newNumE1.setText("");
		newNumE2.setText("");
		newNumE3.setText("");
		newNumE4.setText("");
		newNumE5.setText("");
		newNumE6.setText("");

		createdLottoNumsA.clear();
		createdLottoNumsB.clear();
		createdLottoNumsC.clear();
		createdLottoNumsD.clear();
		createdLottoNumsE.clear();

	}

	// 로또번호 뿌리기!!
	private void setPaintBall() {
		// Resizes the area first, then makes rows up to createdGameCount visible and hides the
		// rest; at the fixed count of 5 the hiding loop does nothing.
		modifyGameFramelayoutHeight();
		int nLoop = 1;
		for (nLoop = 1; nLoop <= createdGameCount; nLoop++) {
			switch (nLoop) {
			case 1:
				createdGameA.setVisibility(View.VISIBLE);
				break;
			case 2:
				createdGameB.setVisibility(View.VISIBLE);
				break;
			case 3:
				createdGameC.setVisibility(View.VISIBLE);
				break;
			case 4:
				createdGameD.setVisibility(View.VISIBLE);
				break;
			case 5:
				createdGameE.setVisibility(View.VISIBLE);
				break;
			}
		}
		// 설정수량만큼만 보여주고 나머지 안보여주도록
		for (nLoop = createdGameCount + 1; nLoop <= 5; nLoop++) {
			switch (nLoop) {
			case 1:
				createdGameA.setVisibility(View.INVISIBLE);
				break;
			case 2:
				createdGameB.setVisibility(View.INVISIBLE);
				break;
			case 3:
				createdGameC.setVisibility(View.INVISIBLE);
				break;
			case 4:
				createdGameD.setVisibility(View.INVISIBLE);
				break;
			case 5:
				createdGameE.setVisibility(View.INVISIBLE);
				break;
			}
		}

		// 번호가 비어 있으면 다음 배열로 넘어가서 표시
		for (nLoop = 1; nLoop <= createdGameCount; nLoop++) {
			// Games A and E break out of the switch unconditionally. For B, C and D the break is
			// inside the if, so an empty game falls through and paints the next game's row in the
			// same pass.
			switch (nLoop) {
			case 1:
				if (createdLottoNumsA.size() > 0) {
					newNumA1.setText(createdLottoNumsA.get(0).toString());
					newNumA2.setText(createdLottoNumsA.get(1).toString());
					newNumA3.setText(createdLottoNumsA.get(2).toString());
					newNumA4.setText(createdLottoNumsA.get(3).toString());
					newNumA5.setText(createdLottoNumsA.get(4).toString());
					newNumA6.setText(createdLottoNumsA.get(5).toString());
					createdGameA.setVisibility(View.VISIBLE);
				} // end if
				break;
			case 2:
				if (createdLottoNumsB.size() > 0) {
					newNumB1.setText(createdLottoNumsB.get(0).toString());
					newNumB2.setText(createdLottoNumsB.get(1).toString());
					newNumB3.setText(createdLottoNumsB.get(2).toString());
					newNumB4.setText(createdLottoNumsB.get(3).toString());
					newNumB5.setText(createdLottoNumsB.get(4).toString());
					newNumB6.setText(createdLottoNumsB.get(5).toString());
					createdGameB.setVisibility(View.VISIBLE);
					break;
				} // end if
			case 3:
				if (createdLottoNumsC.size() > 0) {
					newNumC1.setText(createdLottoNumsC.get(0).toString());
					newNumC2.setText(createdLottoNumsC.get(1).toString());
					newNumC3.setText(createdLottoNumsC.get(2).toString());
					newNumC4.setText(createdLottoNumsC.get(3).toString());
					newNumC5.setText(createdLottoNumsC.get(4).toString());
					newNumC6.setText(createdLottoNumsC.get(5).toString());
					createdGameC.setVisibility(View.VISIBLE);
					break;
				} // end if
			case 4:
				if (createdLottoNumsD.size() > 0) {
					newNumD1.setText(createdLottoNumsD.get(0).toString());
					newNumD2.setText(createdLottoNumsD.get(1).toString());
					newNumD3.setText(createdLottoNumsD.get(2).toString());
					newNumD4.setText(createdLottoNumsD.get(3).toString());
					newNumD5.setText(createdLottoNumsD.get(4).toString());
					newNumD6.setText(createdLottoNumsD.get(5).toString());
					createdGameD.setVisibility(View.VISIBLE);
					break;
				} // end if
			case 5:
				if (createdLottoNumsE.size() > 0) {
					newNumE1.setText(createdLottoNumsE.get(0).toString());
					newNumE2.setText(createdLottoNumsE.get(1).toString());
					newNumE3.setText(createdLottoNumsE.get(2).toString());
					newNumE4.setText(createdLottoNumsE.get(3).toString());
					newNumE5.setText(createdLottoNumsE.get(4).toString());
					newNumE6.setText(createdLottoNumsE.get(5).toString());
					createdGameE.setVisibility(View.VISIBLE);
				} // end if
			}
		}
	}

	// 생성번호 저장하기
	private void saveCreateLottoInfo() {
		// Writes nothing when game A is empty, so preferences still hold the last full set of
		// games.
		ArrayList<Integer> targetArry = new ArrayList<Integer>();
		if (createdLottoNumsA.size() > 0) {
			// The generation date is stored as yyyyMMdd, e.g. 20240105.
			String creDate = new SimpleDateFormat("yyyyMMdd")
					.format(Calendar.getInstance().getTime());
			SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("LotCreDate", creDate);
			radioGroupKind = (RadioGroup) findViewById(R.id.radioGroupKind);
			int selectedId = radioGroupKind.getCheckedRadioButtonId();
			radioKindSelected = (RadioButton) findViewById(selectedId);
			// LotCreOpt stores 2 for the mapping choice and 1 otherwise; onResume uses it to
			// restore the radio selection.
			if (radioKindSelected == findViewById(R.id.radioMapping)) {
				editor.putInt("LotCreOpt", 2); // 추천기준 전략
			} else {
				editor.putInt("LotCreOpt", 1);
			}
			editor.putInt("createdGameCount", createdGameCount);
			for (int i = 1; i <= createdGameCount; i++) {
				switch (i) {
				case 1:
					targetArry = createdLottoNumsA;
					break;
				case 2:
					targetArry = createdLottoNumsB;
					break;
				case 3:
					targetArry = createdLottoNumsC;
					break;
				case 4:
					targetArry = createdLottoNumsD;
					break;
				case 5:
					targetArry = createdLottoNumsE;
					break;
				}

				// The keys join the game index and the position, giving MarkNum11 to MarkNum56 for
				// five games of six numbers.
				for (int k = 0; k < 6; k++) {
					editor.putInt("MarkNum" + String.valueOf(i)
							+ String.valueOf(k + 1), targetArry.get(k));
				}
			}
			editor.commit();
		}
	}

	/**
	 * Draws from a fresh Random built from seedVal, so equal seeds give equal results. Only max
	 * minus min plus one sets the width: with min 1 and max 45, nextInt(45) gives 0 to 44 and the
	 * plus one maps it to 1 to 45.
	 */
	public int generateRandom(int min, int max,
			ArrayList<Integer> notInValArray, Long seedVal) {
		int initVal = 0;
		Random rand = new Random(seedVal);
		int randomValue = rand.nextInt((max - min) + 1);
		while (true) {
			randomValue = randomValue + 1;
			// A value already in the list is rejected and another is drawn from the same Random,
			// so repeated calls with one seed walk the same sequence past values already taken.
			if (notInValArray.contains(randomValue) == false) {
				initVal = randomValue;
				break;
			} else {
				randomValue = rand.nextInt((max - min) + 1);
			}
		}
		return initVal;
	}


	private void createNote() {

	}

	/**
	 * Starts both seed fields from the clock. When mRowId is set and its row exists, it loads that
	 * row's stored seed and starts the generation dialog to replay it; when mRowId is null, only
	 * the clock seeds are set.
	 */
	private void fillData() {
		Cursor coKey;
		randSeedKey = System.currentTimeMillis();
		randSeedKeyWt = System.currentTimeMillis() + 12345;

		if (mRowId != null) {
			coKey = mDbHelper.fetchLottoById(mRowId);

			if (coKey != null && coKey.getCount() > 0) {
				randSeedKey = Long
						.parseLong(coKey.getString(coKey
								.getColumnIndexOrThrow("crekey")));
				randSeedKeyWt = Long
						.parseLong(coKey.getString(coKey
								.getColumnIndexOrThrow("crekeywt")));

				// Clicking the button opens the confirm dialog rather than generating at once; the
				// loaded seeds are used only if the user confirms.
				btnCreateLottoNumber.performClick();
			}
			if (coKey != null) coKey.close();
		}
	}

	@Override
	protected void onPause() {
		// Exceptions from the cache trim are printed and ignored so the pause always reaches the
		// base class.
		try {
			BasicInfo.trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	/**
	 * Returns 0 for any text Integer.parseInt rejects, including null, so a bad value becomes 0
	 * instead of an exception.
	 */
	public static int parseInteger(String string) {
		try {
			return Integer.parseInt(string);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onResume() {
		// Each resume clears the screen, syncs push and the radio choice, reloads the saved games
		// and replays a stored row if one was requested. It then loads a fresh native ad.
		super.onResume();
		ArrayList<Integer> targetArry = new ArrayList<Integer>();

		clearPaintBall();
		clearMarking();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
		int nPushFlag = settings.getInt("PushEnabled", 0);
		// Here only an unset flag (0) subscribes; 1 and 2 are left unchanged.
		if (nPushFlag < 1) {
			FirebaseMessaging.getInstance().subscribeToTopic("lottopreelite");
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("PushEnabled", 1);
			editor.commit();
		}

		if (settings.getInt("LotCreOpt", 0) == 2){
			((RadioButton) findViewById(R.id.radioMapping)).setChecked(true);
		} else {
			((RadioButton) findViewById(R.id.radioAuto)).setChecked(true);
		}

		createdGameCount = 5;

		// MarkNum11 stands for a saved set; when it is present, all thirty numbers are read back,
		// and a missing key becomes 0.
		if (settings != null && settings.contains("MarkNum11")) {
			// 한주의 로또번호 전부 읽어들임

			for (int i = 1; i <= createdGameCount; i++) {
				switch (i) {
				case 1:
					targetArry = createdLottoNumsA;
					break;
				case 2:
					targetArry = createdLottoNumsB;
					break;
				case 3:
					targetArry = createdLottoNumsC;
					break;
				case 4:
					targetArry = createdLottoNumsD;
					break;
				case 5:
					targetArry = createdLottoNumsE;
					break;
				}
				for (int k = 0; k < 6; k++) {
					targetArry.add(settings.getInt(
							"MarkNum" + String.valueOf(i)
									+ String.valueOf(k + 1), 0));
				}
			}
			// Painting or marking failures are swallowed so the resume still finishes and the ad
			// still loads.
			try {
				setPaintBall();
				setMarking();
			} catch (Exception e) {
			}
		}
		// CreLottoOnResume 1 is a one-shot request: it is reset to 0 before anything else, so the
		// replay happens only once.
		if (settings != null && settings.contains("CreLottoOnResume")
				&& settings.getInt("CreLottoOnResume", 0) == 1) {
			mRowId = settings.getLong("CreLottoOnRowId", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("CreLottoOnResume", 0);
			editor.commit();

			Cursor coKey;
			randSeedKey = System.currentTimeMillis();
			randSeedKeyWt = System.currentTimeMillis() + 12345;
			// The same seed loading as in fillData, repeated here because mRowId is only set at
			// this point.
			coKey = mDbHelper.fetchLottoById(mRowId);
			if (coKey != null && coKey.getCount() > 0) {
				randSeedKey = Long
						.parseLong(coKey.getString(coKey
								.getColumnIndexOrThrow("crekey")));
				randSeedKeyWt = Long
						.parseLong(coKey.getString(coKey
								.getColumnIndexOrThrow("crekeywt")));
				btnCreateLottoNumber.performClick();
			}
			if (coKey != null) coKey.close();
		}
		// 배너 새로고침 
		refreshAd();
	}

	// Header menu when loaded list
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single privacy item; INSERT_ID is handled in onMenuItemSelected.
		super.onCreateOptionsMenu(menu);
		MenuItem miInsert = menu.add(Menu.NONE, INSERT_ID, Menu.NONE,
				"개인정보처리방침");
		miInsert.setIcon(R.drawable.help16);
		return true;
	}

	// Header menu Option Selected
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The privacy item sets the same goWebUrl and goWebTitle preferences as the info button,
		// then opens LtprWeb.
		switch (item.getItemId()) {
		case INSERT_ID:
			// 웹페이지처리방침 중
			SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("goWebUrl", "https://policy.example/privacy.php");
			editor.putString("goWebTitle", "개인정보처리방침");
			editor.commit();

			Intent iWeb = new Intent(LtprMain.this, LtprWeb.class);
			startActivity(iWeb);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	// Clicked List item context menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
	}

	// Clicked List item Context menu Selection
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// DELETE_ID only reruns fillData.
		case DELETE_ID:
			fillData();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onDestroy() {
		// Destroys the kept native ad and closes the database before the base class, and ignores
		// any cache-trim failure.
		if (mNativeAd != null) {
			mNativeAd.destroy();
		}
		mDbHelper.close();
		try {
			BasicInfo.trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Builds a plain-text send intent from the prepared subject and text and collects one labeled
	 * intent for each app that can receive it. Apps whose package name contains sbrowser are
	 * skipped, and the list is shown in a chooser.
	 */
	public void onShareClick(View v) {
		String lineSeparator = System.getProperty("line.separator");
		// 문자열 생성
		String subject = strShareSubject;
		// The body is the number line, a blank line, the subject and then the share address on its
		// own line.
		String mainText = strShareText + lineSeparator + lineSeparator
				+ strShareSubject + lineSeparator + createdTinyUrl;
		// 인텐트 생성 및 설정
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, mainText);

		PackageManager pm = this.getPackageManager();
		List<ResolveInfo> pinfoList = pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
		// When no app can receive plain text, the method returns without showing anything.
		if (pinfoList != null && !pinfoList.isEmpty()) {

			for (ResolveInfo info : pinfoList) {
				if (info.activityInfo.packageName.contains("sbrowser"))
					continue;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, mainText);
				// Each entry targets one exact activity so the chooser offers that app directly,
				// labeled with its own label and icon.
				intent.setPackage(info.activityInfo.packageName);
				intent.setComponent(new ComponentName(
						info.activityInfo.packageName, info.activityInfo.name));
				intentList.add(new LabeledIntent(intent,
						info.activityInfo.packageName, info.labelRes,
						info.icon));
			}

			Intent chooserIntent = null;
			// From Android Q the chooser is built around the real send intent. Older versions
			// start from an empty intent, so only the added initial intents are listed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				chooserIntent = Intent.createChooser(sendIntent, "로또번호 공유하기");
			} else {
				chooserIntent = Intent.createChooser(new Intent(), "로또번호 공유하기");
			}

			if (chooserIntent == null) {
				return;
			}

			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					intentList.toArray(new Parcelable[]{}));
			try {
				startActivity(chooserIntent);
			} catch (android.content.ActivityNotFoundException ex) {
			}
		}
	}

	/**
	 * Binds each ad asset to its view, hides views whose asset is missing, always hides the store,
	 * price and rating views, and registers the ad with the view last.
	 */
	private void populateNativeAdView(NativeAd nativeAd,
			NativeAdView adView) {
		nativeAd.getMediaContent();

		MediaView mediaView = adView.findViewById(R.id.ad_media);
		// The MediaView will display a video asset if one is present in the ad, and the
		// first image asset otherwise.
		adView.setMediaView(mediaView);
		// Images added to the media view keep their aspect ratio.
		mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				if (child instanceof ImageView) {
					ImageView imageView = (ImageView) child;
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
		adView.setStoreView(adView.findViewById(R.id.ad_store));


		String headlineLine = nativeAd.getHeadline();
		// Inserts a zero-width space after every character except the last, e.g. ABC becomes A,
		// ZWSP, B, ZWSP, C, so long text can wrap at any character before it is ellipsized.
		headlineLine = headlineLine.replaceAll(".(?!$)", "$0"+"\u200B" );
		((TextView) adView.getHeadlineView()).setText(headlineLine);
		((TextView) adView.getHeadlineView()).setEllipsize(TextUtils.TruncateAt.END);

		// These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
		// check before trying to display them.
		if (nativeAd.getBody() == null) {
			// A missing body is made INVISIBLE rather than GONE, so it keeps its space in the
			// layout.
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());

			String contentsLine = nativeAd.getBody();
			contentsLine = contentsLine.replaceAll(".(?!$)", "$0"+"\u200B" );
			((TextView) adView.getBodyView()).setText(contentsLine);
			((TextView) adView.getBodyView()).setEllipsize(TextUtils.TruncateAt.END);

		}

		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		// A missing icon is made GONE, so the layout collapses the space it would take.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		adView.getStoreView().setVisibility(View.GONE);
		adView.getPriceView().setVisibility(View.GONE);
		adView.getStarRatingView().setVisibility(View.GONE);

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad. The SDK will populate the adView's MediaView
		// with the media content from this native ad.
		adView.setNativeAd(nativeAd);
	}

	private void refreshAd() {
		// Called on every resume, so each visit to the screen requests a new native ad and the
		// newest one replaces the old one.
		AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
		builder.forNativeAd(
				new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						// An ad that arrives after the activity is destroyed is freed at once and
						// never shown.
						if (isDestroyed()) {
							nativeAd.destroy();
							return;
						}
						// The previous ad is destroyed before it is replaced, so only one native
						// ad stays alive.
						if (mNativeAd != null) {
							mNativeAd.destroy();
						}
						mNativeAd = nativeAd;
						FrameLayout frameLayout =
								findViewById(R.id.frameAdsHolder);
						NativeAdView adView =
								(NativeAdView) getLayoutInflater()
										.inflate(R.layout.ad_unified_main, null);
						populateNativeAdView(nativeAd, adView);
						// Removing the old views first keeps exactly one ad view in the holder.
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				});

		// Video ads start muted.
		VideoOptions videoOptions =
				new VideoOptions.Builder().setStartMuted(true).build();

		NativeAdOptions adOptions =
				new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);

		// Load failures are ignored, so the previous ad, if any, stays on screen.
		builder.withAdListener(
				new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
					}
				});

		AdRequest loadadRequest = new AdRequest.Builder().build();

		AdLoader adLoader = builder.build();
		adLoader.loadAd(loadadRequest);
	}
	
}
