/*
 * Hosts the signed-in user's home screen: it shows the point balance, a category grid,
 * auto-scrolling carousels of the newest offers and videos, and entry points to the earning
 * screens, all gated behind optional interstitial ads. onCreate builds the adapters, ads and
 * views, then starts several Firebase reads in parallel: offers, videos, the Images node, the
 * latest withdrawal and a live listener on the user's document. The listener and onResume both
 * fill the shared userDataModal and call setUserData to refresh the UI. A rewarded video writes
 * points and the day's watch counter in one Firestore batch, and the live listener then shows the
 * new totals. One progress dialog is shared by every load, so whichever callback finishes first
 * dismisses it for all of them.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.messaging.FirebaseMessaging;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.torvofen.earnTreasure.Adapters.CategoryAdapter;
import com.torvofen.earnTreasure.Adapters.OffersAdapter;
import com.torvofen.earnTreasure.Adapters.VideoAdpter;
import com.torvofen.earnTreasure.Constants.Constants;
import com.torvofen.earnTreasure.DataModals.CategoryDataModal;
import com.torvofen.earnTreasure.DataModals.OffersDataModal;
import com.torvofen.earnTreasure.DataModals.UserDataModal;
import com.torvofen.earnTreasure.DataModals.VideoDataModal;
import com.torvofen.earnTreasure.GlideApp;
import com.torvofen.earnTreasure.HelperClass.DateUtils;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for all three adapters, so taps on categories, offers and videos come
 * back into this activity instead of being handled inside the adapters.
 */
public class MainActivity extends AppCompatActivity
        implements CategoryAdapter.CategoryClickListener, OffersAdapter.OffersClickListner, VideoAdpter.VideoClickListner {

    //    Butter Knife
    @BindView(R.id.balance_card)
    CardView balanceCard;
    @BindView(R.id.category_rv)
    RecyclerView categoryRv;
    @BindView(R.id.CaptchaAndEarnIv)
    ImageView CaptchaAndEarnIv;
    @BindView(R.id.refer_and_earn_iv)
    ImageView referAndEarnIv;
    @BindView(R.id.watch_earn_iv)
    ImageView watchEarnIv;
    @BindView(R.id.watch_earn_tv)
    TextView watchEarnTv;
    /**
     * Single rewarded-video instance reused for every watch-and-earn; the listener in onCreate
     * reloads it after each use so a new ad is normally ready for the next click.
     */
    private RewardedVideoAd mRewardedVideoAd;
    @BindView(R.id.balanceLayout)
    LinearLayout balanceLayout;
    @BindView(R.id.spinAndEarnIv)
    ImageView spinAndEarnIv;
    @BindView(R.id.adView_main)
    AdView adViewMain;
    @BindView(R.id.offers_rv_main)
    RecyclerView offersRvMain;
    @BindView(R.id.videos_rv_main)
    RecyclerView videosRvMain;
    @BindView(R.id.balance_text)
    TextView balanceText;
    @BindView(R.id.openAllOffers)
    TextView openAllOffers;
    @BindView(R.id.openAllVideos)
    TextView openAllVideos;
    /**
     * Remote image URLs read once from the Realtime Database "Images" node; they stay null until
     * that read returns and replace the bundled drawables when setImageData runs.
     */
    String captchaAndEarnImage, spinAndEarnImage, watchAndEarnImage, referAndEarnImage;
    /**
     * Exactly six icons; configureCategoryList loops over this array's length, so it decides how
     * many categories appear and how many entries both string arrays must have.
     */
    private int[] categoryIconsArray = {R.drawable.ic_laptop_mac_black_24dp,
            R.drawable.ic_user_male,
            R.drawable.ic_user_female,
            R.drawable.ic_kitchen_black_24dp,
            R.drawable.ic_health_black_24dp,
            R.drawable.ic_fitness_center_black_24dp};

    //    Declarations
    private DrawerLayout drawerLayout;
    /**
     * Filled from resources in configureCategoryList and matched to categoryIconsArray by index.
     */
    private String[] categoryIdArray;
    private String[] categoryNameArray;
    /**
     * Backing list handed to CategoryAdapter; it must be filled before the adapter is attached in
     * onCreate.
     */
    private ArrayList<CategoryDataModal> categoryDataModalArrayList ;
    private CategoryAdapter adapterCategory;
    private Toolbar toolbar;
    private TextView nameToolbar;
    private CircleImageView profileImage;
    /**
     * Unfiltered Offers collection; loadInitialOffer adds the ordering and the limit to it.
     */
    private Query query;
    TextView userNameTV,userPointsTv;
    private OffersAdapter offersAdapter;
    private VideoAdpter videoAdapter;
    /**
     * Shared loading dialog; it is created first in onCreate because showProgress and hideProgress
     * dereference it without a null check.
     */
    private MyProgressDialog progressDialog;
    LinearLayoutManager videolinearLayoutManager;
    LinearLayoutManager offerLinearLayoutManger;
    /**
     * Only the credits sound is played in this class; all three players are released in onDestroy.
     */
    private MediaPlayer spinnerStartSound, spinnerNoCreditsSound, spinnerCreditsSound;
    /**
     * In-memory copy of the user document, rewritten by both the snapshot listener and the
     * onResume read; setUserData, onViewClicked and giveUserPointsAndIncrementNo all read it.
     */
    UserDataModal userDataModal;
    List<OffersDataModal> offersDataModalList;
    List<VideoDataModal> videoDataModalList;
    FirebaseFirestore firestoreDb;
    FirebaseAuth mAuth;
    /**
     * Amount of the most recent coinsWithdraw transaction, or 0 when there is none or the query
     * fails; set asynchronously from onCreate.
     */
    double LastWithrawal=0;
    /**
     * Shown before most navigation by OpenAfterAdd; its ad listener is replaced on each use so
     * closing the ad launches the pending screen.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseDatabase firebaseDatabase;
    /**
     * Next adapter position the offer carousel will scroll to; it wraps back to 0 when it reaches
     * the item count.
     */
    int currentOfferPage = 0;
    /**
     * Background timers that drive the carousels; they must be cancelled in onDestroy or they keep
     * posting scrolls after the activity is gone.
     */
    private Timer offerSwipeTimer, videoSwipeTimer;

    /**
     * Order matters here: the progress dialog and Firebase handles come first because later steps
     * and callbacks use them, and the sign-in check comes before any use of mAuth.getUid().
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Must come before any showProgress or hideProgress call, including ones from asynchronous
        // callbacks started below.
        progressConfigurations();
        firestoreDb = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();
        userDataModal = new UserDataModal();
        firebaseDatabase=FirebaseDatabase.getInstance();

        // Created here, but nothing in this class plays it; it is still released in onDestroy.
        spinnerStartSound = MediaPlayer.create(this, R.raw.spinnerstart);
//        ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad loads independently of the interstitial and rewarded ads.
        adViewMain.loadAd(adRequest);

//      Inter ad
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial loads once here; the listener below reloads it after each close so it
        // is ready for the next navigation.
        mInterstitialAd.setAdUnitId(getString(R.string.inter));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Default listener that only preloads the next ad; OpenAfterAdd swaps in its own listener,
        // which also starts the pending activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

        });
//      media Player
        spinnerCreditsSound = MediaPlayer.create(MainActivity.this, R.raw.credits);
        // Played in onRewarded once points have been requested; released in onDestroy with the
        // other players.
        spinnerNoCreditsSound = MediaPlayer.create(MainActivity.this, R.raw.nocredits);

        // The rewarded instance is fetched with the activity context, and loadRewardedVideoAd
        // starts the first request right away.
        MobileAds.initialize(this, getString(R.string.app_id));

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(MainActivity.this);
       // The listener is only attached near the end of onCreate, so if this load finishes very
       // early its callback is not observed; isLoaded still reports the state.
       loadRewardedVideoAd();


        // Both carousels scroll horizontally and are not reversed; their adapters wrap the lists
        // created here, which the load methods fill.
        offerLinearLayoutManger = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        offersDataModalList = new ArrayList<>();
        offersAdapter = new OffersAdapter(MainActivity.this, offersDataModalList);

        videolinearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        videoDataModalList = new ArrayList<>();
        videoAdapter = new VideoAdpter(MainActivity.this, videoDataModalList);

        // Without a signed-in user every Firestore path below would use a null uid, so the
        // activity closes at once. The adapters and sound players above are already built, so
        // onDestroy can still release them.
        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }


        // Bundled images are shown first so the tiles are never blank; setImageData overwrites
        // them if the Images node returns URLs.
        GlideApp.with(MainActivity.this).load(R.drawable.spin_and_earn).into(spinAndEarnIv);
        GlideApp.with(MainActivity.this).load(R.drawable.captcha_earn).into(CaptchaAndEarnIv);
        GlideApp.with(MainActivity.this).load(R.drawable.refer_and_earn).into(referAndEarnIv);
        GlideApp.with(MainActivity.this).load(R.drawable.watch_and_earn).into(watchEarnIv);

        // Subscribes to a messaging topic named after the uid, so the user can be sent messages on
        // a topic of their own.
        FirebaseMessaging.getInstance().subscribeToTopic(mAuth.getUid());


        // Handles launch extras: a "url" extra wins and opens in a viewer; otherwise "Screen"
        // picks one of four activities. An unknown Screen value falls through and only the home
        // screen opens.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("url") != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().getString("url"))));
            } else if (getIntent().getStringExtra("Screen") != null) {
                String screen = getIntent().getStringExtra("Screen");
                // A switch on a String throws on null, so the null check just above is required.
                switch (screen) {
                    case "Spin_And_Earn":
                        startActivity(new Intent(MainActivity.this, SpinAndEarn.class));
                        break;
                    case "Captcha_And_Earn":
                        startActivity(new Intent(MainActivity.this, CaptaSolveActivity.class));
                        break;
                    case "Offers":
                        startActivity(new Intent(MainActivity.this, OffersListActicity.class));
                        break;
                    case "Videos":
                        startActivity(new Intent(MainActivity.this, VideoListActivity.class));
                        break;
                }
            }
        }


//            categories
        categoryDataModalArrayList = new ArrayList<>();
        // The category list is built before the adapter is created, so the grid shows all entries
        // at once without a later notify.
        configureCategoryList();

//            fetching offers

        query = firestoreDb.collection("Offers");

        // Three columns, so the six categories show as two rows of three.
        adapterCategory = new CategoryAdapter(categoryDataModalArrayList, MainActivity.this);
        adapterCategory.setCategoryClickListener(MainActivity.this);
        categoryRv.setAdapter(adapterCategory);
        categoryRv.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));


//        Offers

        offersAdapter.setOffersClickListner(MainActivity.this);
        // Click listeners are set before the adapters are attached, so no tap on an early item
        // goes unhandled.
        offersRvMain.setLayoutManager(offerLinearLayoutManger);

        offersRvMain.setAdapter(offersAdapter);

//        videos


        videoAdapter.setVideosClickListner(MainActivity.this);
        videosRvMain.setLayoutManager(videolinearLayoutManager);
        videosRvMain.setAdapter(videoAdapter);

// Disable nested scrolling
        ViewCompat.setNestedScrollingEnabled(videosRvMain, false);
        // With nested scrolling off, none of the three lists consumes scroll gestures itself, and
        // the enclosing layout scrolls as one page.
        ViewCompat.setNestedScrollingEnabled(offersRvMain, false);
        ViewCompat.setNestedScrollingEnabled(categoryRv, false);


        // The toolbar and drawer must exist before the user listener fires, because setUserData
        // writes into nameToolbar and the header views; it skips any that are still null.
        configureToolbar();
        configureNavigationDrawer();


        // Both loads call showProgress on the same dialog, and the first one to finish hides it.
        loadInitialOffer(query);
        Query videosQuery = firestoreDb.collection("Videos");
        loadInitialVideo(videosQuery);
        // Registers the live user-document listener; it runs alongside the one-shot read in
        // onResume, and both update userDataModal.
        listener();


        // Single read of the Images node; each of the four children is copied only if present, so
        // a missing child leaves its URL field null.
        if(firebaseDatabase!=null)
        {
            DatabaseReference ref = firebaseDatabase.getReference("Images");
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // The progress dialog is hidden on every outcome: data found, node missing, or
                    // read cancelled.
                    if (dataSnapshot.exists())
                    {

                        if (dataSnapshot.hasChild("Captcha_And_Earn"))
                        {
                            captchaAndEarnImage = (String) dataSnapshot.child("Captcha_And_Earn").getValue();

                        }
                        if (dataSnapshot.hasChild("Spin_And_Earn"))
                        {
                            spinAndEarnImage= (String) dataSnapshot.child("Spin_And_Earn").getValue();

                        }
                        if (dataSnapshot.hasChild("Watch_And_Earn"))
                        {
                            watchAndEarnImage= (String) dataSnapshot.child("Watch_And_Earn").getValue();

                        }
                        if (dataSnapshot.hasChild("ReferAndEarn"))
                        {
                            referAndEarnImage= (String) dataSnapshot.child("ReferAndEarn").getValue();

                        }
                        hideProgress();
                        // Runs only when the node exists, after the URL fields are set, so the
                        // Glide loads use the fetched values.
                        setImageData();

                    }
                    else {
                        hideProgress();

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                    // On failure the bundled drawables loaded earlier stay in place.
                    Toast.makeText(MainActivity.this, "Unable to fetch images !", Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            });
        }

        if (firestoreDb != null) {
            // Newest withdrawal only: filters pastTransaction by type, sorts by Server_time newest
            // first, and keeps one result. A filter plus an order on different fields like this
            // usually needs a composite index in Firestore.
            firestoreDb.collection("Users").document(mAuth.getUid()).collection("pastTransaction")
                    .whereEqualTo("transactionType", "coinsWithdraw").orderBy("Server_time", Query.Direction.DESCENDING)
                    .limit(1).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                @Override
                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                    // Reset first, so a success with no matching document still leaves 0 and no
                    // stale amount.
                    LastWithrawal = 0;
                    if (!queryDocumentSnapshots.isEmpty()) {
                        if (queryDocumentSnapshots.getDocuments().get(0).exists()) {
                            DocumentSnapshot documentSnapshot = queryDocumentSnapshots.getDocuments().get(0);
                            if (documentSnapshot.contains("amount")) {
                                // getDouble returns a boxed Double that is unboxed here, so the
                                // containsKey check protects against a missing field but not
                                // against a stored null.
                                LastWithrawal = documentSnapshot.getDouble("amount");
                            }
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    e.printStackTrace();
                    LastWithrawal = 0;
                }
            });

        }


//        ads reward
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            // Every callback except onRewardedVideoAdLoaded requests a new ad when none is loaded,
            // so one ad is usually ready by the next watch click.
            @Override
            public void onRewardedVideoAdLeftApplication() {
                if (!mRewardedVideoAd.isLoaded())
                    loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (!mRewardedVideoAd.isLoaded())
                    loadRewardedVideoAd();
            }

            // Fires when the user has earned the reward. The batch write runs first; the new
            // balance reaches the screen later through the snapshot listener, not from this
            // callback.
            @Override
            public void onRewarded(RewardItem rewardItem) {
//                    ad watched
                giveUserPointsAndIncrementNo();
                spinnerCreditsSound.start();
                StyleableToast.makeText(MainActivity.this, "Congratulation Points Added", R.style.mytoast).show();

                if (!mRewardedVideoAd.isLoaded())
                    loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                if (!mRewardedVideoAd.isLoaded())
                    loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (!mRewardedVideoAd.isLoaded())
                    loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoStarted() {
                if (!mRewardedVideoAd.isLoaded())
                    loadRewardedVideoAd();


            }
        });


    }

    /**
     * Glide loads the four remote URLs over the drawables set in onCreate; a null URL for a child
     * that was missing is still passed through.
     */
    private void setImageData() {


        GlideApp.with(this).load(captchaAndEarnImage).into(CaptchaAndEarnIv);
        GlideApp.with(this).load(spinAndEarnImage).into(spinAndEarnIv);
        GlideApp.with(this).load(watchAndEarnImage).into(watchEarnIv);
        GlideApp.with(this).load(referAndEarnImage).into(referAndEarnIv);

    }

    private void openNewsAndUpdate() {
    }

    /**
     * Credits one watch-and-earn reward: it writes the user's points and the day's counter, and
     * adds a history record, in one atomic batch. It needs userDataModal to hold the last known
     * watch date and count.
     */
    private void giveUserPointsAndIncrementNo() {
        if (userDataModal == null) {
            return;
        }

        // updateHashmap targets the user document, WatchNoOfTimesHashMap becomes its nested
        // Watch_And_Earn field, and pastHashMap is the new history record.
        HashMap<String, Object> updateHashmap = new HashMap<>();
        HashMap<String, Object> WatchNoOfTimesHashMap = new HashMap<>();
        HashMap<String, Object> pastHashMap = new HashMap<>();
        final WriteBatch batch = firestoreDb.batch();
        // document() with no id makes a new auto-id reference, so each reward adds a separate
        // history entry.
        final DocumentReference pastTransactionRef = firestoreDb.collection("Users").document(mAuth.getUid()).collection("pastTransaction").document();
        final DocumentReference userRef = firestoreDb.collection("Users").document(mAuth.getUid());
        pastHashMap.put("Message", "Coins Added From Watch And Earn");
        pastHashMap.put("transactionType", "Watch_And_Earn");
        pastHashMap.put("Points", Constants.WATCH_AND_EARN_POINTS);
        // The server fills in the timestamp on commit, so the withdrawal query in onCreate and
        // other time-ordered queries sort by server time, not device time.
        pastHashMap.put("Server_time", FieldValue.serverTimestamp());


        // The daily counter restarts on a new day. If the stored date equals today's string with
        // count 2, it writes today's date and 3; if the stored date is yesterday or missing, it
        // writes today's date and 1.
        if (userDataModal.getWatchAndEarnDate() != null) {
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getWatchAndEarnDate())) {
                WatchNoOfTimesHashMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                // Adding 1L keeps the value a long, so Firestore stores it as an integer and the
                // listener's instanceof Long check still matches on the next read.
                WatchNoOfTimesHashMap.put("No_of_times", userDataModal.getWatchAndEarnNo() + 1L);
            } else {
                WatchNoOfTimesHashMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
                WatchNoOfTimesHashMap.put("No_of_times", 1);
            }

        } else {
            WatchNoOfTimesHashMap.put("Date", DateUtils.getTodayDateInYearMonthDayString());
            WatchNoOfTimesHashMap.put("No_of_times", 1);
        }
        updateHashmap.put("Watch_And_Earn", WatchNoOfTimesHashMap);
        // Server-side increment, so two rewards landing close together both count and neither
        // overwrites the other with a stale local balance.
        updateHashmap.put("Points", FieldValue.increment(Constants.WATCH_AND_EARN_POINTS));
        // Merge keeps every other field of the user document, such as the name, profile and the
        // other counters.
        batch.set(userRef, updateHashmap, SetOptions.merge());
        batch.set(pastTransactionRef, pastHashMap, SetOptions.merge());
        // Callbacks are scoped to this activity, so they are dropped once it stops. hideProgress
        // runs on both outcomes, but only the failure path tells the user.
        batch.commit().addOnSuccessListener(MainActivity.this, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideProgress();
            }
        }).addOnFailureListener(MainActivity.this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideProgress();
                Toast.makeText(MainActivity.this, "Unable to give you the points", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Keeps userDataModal and the UI in sync with the user document for as long as the activity is
     * started; the activity-scoped registration detaches it automatically on stop.
     */
    private void listener() {
        final DocumentReference docRef = firestoreDb.collection("Users").document(mAuth.getUid());
        // Each change to the user document, including the batch from giveUserPointsAndIncrementNo,
        // fires this callback and refreshes the balance and the remaining-watch label.
        docRef.addSnapshotListener(MainActivity.this, new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Log.w("TAG", "Listen failed.", e);
                    return;
                }

                // A missing document is only logged here; the onResume read is the path that
                // closes the activity in that case.
                if (snapshot != null && snapshot.exists()) {
                    Log.d("TAG", "Current data: " + snapshot.getData());
                    userDataModal.setUserId(snapshot.getId());

                    if (snapshot.contains("ProfileImage")) {
                        userDataModal.setProfileImage(snapshot.getString("ProfileImage"));
                    }
                    if (snapshot.contains("UserName")) {
                        userDataModal.setUserName(snapshot.getString("UserName"));
                    }
                    if (snapshot.contains("PhoneNo")) {
                        userDataModal.setPhoneNo(snapshot.getString("PhoneNo"));
                    }

                    if (snapshot.contains("IsProfileSetup")) {
                        userDataModal.setProfileSetUp(snapshot.getBoolean("IsProfileSetup"));
                    }

                    // Points is the one field that falls back to 0 when absent; the profile fields
                    // keep their previous values when missing.
                    if (snapshot.contains("Points")) {
                        userDataModal.setPoints(snapshot.getLong("Points"));
                    } else {
                        userDataModal.setPoints(0L);
                    }


                    // Each earn counter is a nested map holding Date and No_of_times. The
                    // instanceof checks skip a field of another type instead of throwing on the
                    // cast.
                    if (snapshot.contains("Spin_And_Earn") && snapshot.get("Spin_And_Earn") instanceof HashMap) {
                        HashMap<String, Object> spinNoOfTimesAndDate = (HashMap<String, Object>) snapshot.get("Spin_And_Earn");
                        if (spinNoOfTimesAndDate.containsKey("Date") && spinNoOfTimesAndDate.get("Date") instanceof String) {
                            userDataModal.setSpinAndEarnDate((String) spinNoOfTimesAndDate.get("Date"));
                        }
                        // A missing or non-Long count resets to 0, but a missing Date leaves the
                        // old date, so the date and the count can come from different reads.
                        if (spinNoOfTimesAndDate.containsKey("No_of_times") && spinNoOfTimesAndDate.get("No_of_times") instanceof Long) {
                            userDataModal.setSpinAndEarnNumber((Long) spinNoOfTimesAndDate.get("No_of_times"));
                        } else {
                            userDataModal.setSpinAndEarnNumber(0L);
                        }

                    }


                    if (snapshot.contains("Captcha_And_Earn") && snapshot.get("Captcha_And_Earn") instanceof HashMap) {
                        HashMap<String, Object> captchaNoOfTimesAndDate = (HashMap<String, Object>) snapshot.get("Captcha_And_Earn");
                        if (captchaNoOfTimesAndDate.containsKey("Date") && captchaNoOfTimesAndDate.get("Date") instanceof String) {
                            userDataModal.setCaptchaDate((String) captchaNoOfTimesAndDate.get("Date"));
                        }
                        if (captchaNoOfTimesAndDate.containsKey("No_of_times") && captchaNoOfTimesAndDate.get("No_of_times") instanceof Long) {
                            userDataModal.setCaptchaAndEarnNo((Long) captchaNoOfTimesAndDate.get("No_of_times"));
                        } else {
                            userDataModal.setCaptchaAndEarnNo(0L);
                        }
                    }

                    if (snapshot.contains("Watch_And_Earn") && snapshot.get("Watch_And_Earn") instanceof HashMap) {
                        HashMap<String, Object> watchAndEarnNoOfTimesAndDate = (HashMap<String, Object>) snapshot.get("Watch_And_Earn");
                        if (watchAndEarnNoOfTimesAndDate.containsKey("Date") && watchAndEarnNoOfTimesAndDate.get("Date") instanceof String) {
                            userDataModal.setWatchAndEarnDate((String) watchAndEarnNoOfTimesAndDate.get("Date"));
                        }
                        if (watchAndEarnNoOfTimesAndDate.containsKey("No_of_times") && watchAndEarnNoOfTimesAndDate.get("No_of_times") instanceof Long) {
                            userDataModal.setWatchAndEarnNo((Long) watchAndEarnNoOfTimesAndDate.get("No_of_times"));
                        } else {
                            userDataModal.setWatchAndEarnNo(0L);
                        }
                    }

                    // setUserData runs after every field is copied, so the UI never shows a
                    // half-updated model.
                    hideProgress();
                    setUserData();


                } else {
                    Log.d("TAG", "Current data: null");

                }
            }
        });

    }

    /**
     * Re-reads the user document each time the screen returns to the foreground, after first
     * checking connectivity. Because it does this alongside the live listener, the balance is
     * fresh even if the listener was detached while stopped.
     */
    @Override
    protected void onResume() {

        super.onResume();

        // Returns early only when both fields are null; otherwise it goes on to use both of them.
        if (progressDialog == null && firestoreDb == null) {
            return;
        }

        // Without a connection a dialog that cannot be dismissed offers only OK, which closes the
        // activity, so nothing below runs offline.
        if (!isInternetAvailable()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Internet Not Available")
                    .setMessage("Please Switch On Internet And restart the APP")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                        }
                    });
            alertDialogBuilder.show();
            return;
        }


        // A blank message keeps the dialog's spinner without any text.
        showProgress(" ");

        // One-shot read with activity-scoped callbacks; it parses the same fields the same way as
        // listener(), so both stay in step.
        firestoreDb.collection("Users").document(mAuth.getUid()).get().addOnSuccessListener(MainActivity.this, new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot snapshot) {

                // A user with no document cannot use this screen, so a missing document closes the
                // activity after a toast, as a failed read does.
                if (!snapshot.exists()) {

                    Toast.makeText(MainActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                userDataModal.setUserId(snapshot.getId());

                if (snapshot.contains("ProfileImage")) {
                    userDataModal.setProfileImage(snapshot.getString("ProfileImage"));
                }
                if (snapshot.contains("UserName")) {
                    userDataModal.setUserName(snapshot.getString("UserName"));
                }
                if (snapshot.contains("PhoneNo")) {
                    userDataModal.setPhoneNo(snapshot.getString("PhoneNo"));
                }

                if (snapshot.contains("IsProfileSetup")) {
                    userDataModal.setProfileSetUp(snapshot.getBoolean("IsProfileSetup"));
                }

                if (snapshot.contains("Points")) {
                    userDataModal.setPoints(snapshot.getLong("Points"));
                } else {
                    userDataModal.setPoints(0L);
                }

                if (snapshot.contains("Spin_And_Earn") && snapshot.get("Spin_And_Earn") instanceof HashMap) {
                    HashMap<String, Object> spinNoOfTimesAndDate = (HashMap<String, Object>) snapshot.get("Spin_And_Earn");
                    if (spinNoOfTimesAndDate.containsKey("Date") && spinNoOfTimesAndDate.get("Date") instanceof String) {
                        userDataModal.setSpinAndEarnDate((String) spinNoOfTimesAndDate.get("Date"));
                    }
                    if (spinNoOfTimesAndDate.containsKey("No_of_times") && spinNoOfTimesAndDate.get("No_of_times") instanceof Long) {
                        userDataModal.setSpinAndEarnNumber((Long) spinNoOfTimesAndDate.get("No_of_times"));
                    } else {
                        userDataModal.setSpinAndEarnNumber(0L);
                    }

                }


                if (snapshot.contains("Captcha_And_Earn") && snapshot.get("Captcha_And_Earn") instanceof HashMap) {
                    HashMap<String, Object> captchaNoOfTimesAndDate = (HashMap<String, Object>) snapshot.get("Captcha_And_Earn");
                    if (captchaNoOfTimesAndDate.containsKey("Date") && captchaNoOfTimesAndDate.get("Date") instanceof String) {
                        userDataModal.setCaptchaDate((String) captchaNoOfTimesAndDate.get("Date"));
                    }
                    if (captchaNoOfTimesAndDate.containsKey("No_of_times") && captchaNoOfTimesAndDate.get("No_of_times") instanceof Long) {
                        userDataModal.setCaptchaAndEarnNo((Long) captchaNoOfTimesAndDate.get("No_of_times"));
                    } else {
                        userDataModal.setCaptchaAndEarnNo(0L);
                    }
                }


                if (snapshot.contains("Watch_And_Earn") && snapshot.get("Watch_And_Earn") instanceof HashMap) {
                    HashMap<String, Object> watchAndEarnNoOfTimesAndDate = (HashMap<String, Object>) snapshot.get("Watch_And_Earn");
                    if (watchAndEarnNoOfTimesAndDate.containsKey("Date") && watchAndEarnNoOfTimesAndDate.get("Date") instanceof String) {
                        userDataModal.setWatchAndEarnDate((String) watchAndEarnNoOfTimesAndDate.get("Date"));
                    }
                    if (watchAndEarnNoOfTimesAndDate.containsKey("No_of_times") && watchAndEarnNoOfTimesAndDate.get("No_of_times") instanceof Long) {
                        userDataModal.setWatchAndEarnNo((Long) watchAndEarnNoOfTimesAndDate.get("No_of_times"));
                    } else {
                        userDataModal.setWatchAndEarnNo(0L);
                    }
                }

                // The dialog is hidden before the UI refresh, matching the order in the live
                // listener.
                hideProgress();
                setUserData();
            }
        }).addOnFailureListener(MainActivity.this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                hideProgress();
                Toast.makeText(MainActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }


    //        loading videos in beginning
    private void loadInitialVideo(Query query) {

        // Clears old items first, so calling the method again replaces the carousel instead of
        // appending to it.
        videoAdapter.clear();

        showProgress(" ");

        // Takes the four newest videos by Server_time; documents without that field are left out
        // by the ordering.
        query.orderBy("Server_time", Query.Direction.DESCENDING).limit(4).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        // Each field is copied only if present, so a partial document still
                        // becomes an item with null in the missing fields.
                        for (DocumentSnapshot snapshot : queryDocumentSnapshots) {

                            Log.d("  ", "onSuccess: ");
                            VideoDataModal videoDataModal = new VideoDataModal();

                            if (snapshot.contains("videoId"))
                                videoDataModal.setVideoId(snapshot.getString("videoId"));

                            if (snapshot.contains("video_link"))
                                videoDataModal.setVideoUrl(snapshot.getString("video_link"));

                            if (snapshot.contains("Server_time"))
                                videoDataModal.setTimeStamp(snapshot.getDate("Server_time"));

                            if (snapshot.contains("videoName"))
                                videoDataModal.setVideoName(snapshot.getString("videoName"));

                            videoAdapter.add(videoDataModal);
                        }

                        // Starts the auto-scroll only after the items are added; it also hides the
                        // progress dialog.
                        setVideoAdapter();
                        hideProgress();

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideProgress();
            }
        });


    }

//        loading offer in beginning


    private void loadInitialOffer(Query query) {

        // Same pattern as loadInitialVideo: clear, show progress, fetch the four newest offers,
        // then start the carousel.
        offersAdapter.clear();

        showProgress(" ");

        // Ordering on Server_time leaves out offers that lack it, and limit(4) keeps the carousel
        // to at most four cards.
        query.orderBy("Server_time", Query.Direction.DESCENDING).limit(4).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        for (DocumentSnapshot snapshot : queryDocumentSnapshots) {

                            Log.d("  ", "onSuccess: ");
                            OffersDataModal offerDataModal = new OffersDataModal();

                            if (snapshot.contains("Offer_id"))
                                offerDataModal.setOfferId(snapshot.getString("Offer_id"));

                            if (snapshot.contains("Offer_link"))
                                offerDataModal.setOfferLinkUrl(snapshot.getString("Offer_link"));

                            if (snapshot.contains("Server_time"))
                                offerDataModal.setServerTime(snapshot.getDate("Server_time"));

                            if (snapshot.contains("Offer_Image_link"))
                                offerDataModal.setOfferImageUrl(snapshot.getString("Offer_Image_link"));

                            offersAdapter.add(offerDataModal);
                        }

                        // setOfferAdapter notifies the adapter and hides the dialog, so no
                        // separate hide is needed on this success path.
                        setOfferAdapter();
                        //      notifying adapter about the changes
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                hideProgress();
            }
        });


    }

    /**
     * Refreshes the offer list and starts a carousel that moves one card every two seconds.
     * Calling it again would add a second timer, because the old one is not cancelled here.
     */
    private void setOfferAdapter() {
        offersAdapter.notifyDataSetChanged();

        // Created on the main thread, so Update runs on the UI thread even though the Timer fires
        // on its own background thread; views may only be touched there.
        final Handler handler = new Handler();

        // Shows currentOfferPage, then advances it. With four items the positions go 0, 1, 2, 3;
        // the counter then reaches 4, equals the count, and goes back to 0.
        final Runnable Update = new Runnable() {
            public void run() {

                // The reset only happens on exact equality with the item count, checked before
                // each scroll.
                if (currentOfferPage == offersAdapter.getItemCount()) {
                    currentOfferPage = 0;
                }

                TransitionManager.beginDelayedTransition(offersRvMain);
                // Post-increment: the current position is shown and the next one is stored for the
                // following tick.
                offersRvMain.scrollToPosition(currentOfferPage++);
            }
        };

        // First tick after 2000 ms, then one every 2000 ms; the timer runs until onDestroy cancels
        // it.
        offerSwipeTimer = new Timer();
        offerSwipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 2000);
        // Hides the dialog that loadInitialOffer opened, even if another load is still running.
        hideProgress();


    }

    /**
     * Next video position for the carousel, with the same wrap rule as currentOfferPage.
     */
    int currentVideoPage = 0;

    /**
     * Mirrors setOfferAdapter for the video list: notify, then a two-second auto-scroll on its own
     * timer that is cancelled in onDestroy.
     */
    private void setVideoAdapter() {
        videoAdapter.notifyDataSetChanged();


        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {

                if (currentVideoPage == videoAdapter.getItemCount()) {
                    currentVideoPage = 0;
                }

                TransitionManager.beginDelayedTransition(videosRvMain);
                videosRvMain.scrollToPosition(currentVideoPage++);
            }
        };

        videoSwipeTimer = new Timer();
        videoSwipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 2000);
        hideProgress();
    }

    /**
     * Pushes userDataModal into the toolbar, the drawer header, the balance card and the watch
     * label. Each view is null-checked because this can run from a listener before the header
     * views are found.
     */
    private void setUserData() {
        if (userDataModal == null) {
            return;
        }

        if (nameToolbar != null && userDataModal.getUserName() != null) {
            nameToolbar.setText(userDataModal.getUserName());
        }

        if (profileImage != null && userDataModal.getProfileImage() != null) {
            GlideApp.with(MainActivity.this).load(userDataModal.getProfileImage()).into(profileImage);
        }

        if (userNameTV != null && userDataModal.getUserName() != null) {
            userNameTV.setText(userDataModal.getUserName());
        }

        // Both balance texts are set together, but only userPointsTv is null-checked; balanceText
        // comes from ButterKnife binding in onCreate.
        if (userPointsTv != null) {
            userPointsTv.setText(" " + userDataModal.getPoints());
            balanceText.setText(" " + userDataModal.getPoints());
        }

        // Shows the watches left today. If the limit were 5 and today's count 3, it shows 2; a
        // stored date from an earlier day, or none, shows the full limit.
        if (userDataModal.getWatchAndEarnDate() != null) {
            if (DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getWatchAndEarnDate())) {
                watchEarnTv.setText("" + (Constants.WATCH_AND_EARN_LIMIT_PER_DAY - userDataModal.getWatchAndEarnNo()));
            } else {
                watchEarnTv.setText("" + Constants.WATCH_AND_EARN_LIMIT_PER_DAY);
            }
        } else {
            watchEarnTv.setText("" + Constants.WATCH_AND_EARN_LIMIT_PER_DAY);
        }

    }


    // Load a category list
    private void configureCategoryList() {
        // Both arrays are read by the same index as categoryIconsArray, so each needs at least six
        // entries or the loop below throws.
        categoryIdArray = getResources().getStringArray(R.array.categories_Id);

        categoryNameArray = getResources().getStringArray(R.array.categories_Name);


        // Builds one item per icon; the id, name and icon at the same index form one category.
        for (int i = 0; i < categoryIconsArray.length; i++) {
            categoryDataModalArrayList.add(new CategoryDataModal(categoryIdArray[i], categoryNameArray[i], categoryIconsArray[i]));
        }

    }

    /**
     * The toolbar's custom name view is kept for setUserData. The home indicator is a menu icon
     * whose tap onOptionsItemSelected turns into opening the drawer.
     */
    private void configureToolbar() {
        toolbar = findViewById(R.id.toolbar);
        nameToolbar = toolbar.findViewById(R.id.name_toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just set, so it is not null at this point.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Finds the drawer header views that setUserData fills and routes every menu item to its
     * screen.
     */
    private void configureNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation);

//        Get navigation header
        View header = navigationView.getHeaderView(0);

        // The header fields stay null if there is no header; setUserData checks for that before
        // using them.
        if (header != null) {
            //        To hold image
            profileImage = header.findViewById(R.id.profile_image_nav);
            // Tapping the header picture opens the profile, passing through the interstitial like
            // most navigation does.
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    OpenAfterAdd(intent);
                }
            });
//        To hold points
            userPointsTv = header.findViewById(R.id.points_nav_tv);

//        To hold userName
            userNameTV = header.findViewById(R.id.name_nav_tv);
        }

        // Most items go through OpenAfterAdd, so an interstitial may show first; rate, update,
        // privacy policy and about-us open straight away.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.spinAndEarn:
                        Intent spin = new Intent(MainActivity.this, SpinAndEarn.class);
                        OpenAfterAdd(spin);
                        break;
                    case R.id.CaptchaAndEarn:
                        Intent captchaIntent = new Intent(MainActivity.this, CaptaSolveActivity.class);
                        OpenAfterAdd(captchaIntent);
                        break;
                    case R.id.videos:
                        Intent video = new Intent(MainActivity.this, VideoListActivity.class);
                        OpenAfterAdd(video);
                        break;
                    case R.id.my_profile:
                        Intent profileActivity = new Intent(MainActivity.this, ProfileActivity.class);
                        OpenAfterAdd(profileActivity);
                        break;
                    case R.id.withdraw_history:
                        Intent intent = new Intent(MainActivity.this, PastTransactionActivity.class);
                        OpenAfterAdd(intent);
                        break;
                    case R.id.my_balance:
                        Intent intent1 = new Intent(MainActivity.this, ProfileActivity.class);
                        OpenAfterAdd(intent1);
                        break;
                    case R.id.rate:
                        // Tries the store app's market scheme first; if no app handles it,
                        // ActivityNotFoundException falls back to the store's web page.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                    case R.id.offers:
                        Intent intentOffers = new Intent(MainActivity.this, OffersListActicity.class);
                        OpenAfterAdd(intentOffers);
                        break;
                    case R.id.aboutUs:
                        Intent aboutUs = new Intent(MainActivity.this, AboutUsActivity.class);
                        startActivity(aboutUs);
                        break;
                    case R.id.privacyPolicy:
                        String url = "https://policy.example/home";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;

                    case R.id.update:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                }
                // Returns true for every item, so the tap counts as handled and the item is shown
                // as selected.
                return true;
            }
        });
    }


    /**
     * Only the home button does anything: it opens the drawer from the start edge. Every item
     * still returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
//                User toolbar's navigation icon to open the drawer
                drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }


    /**
     * Public methods that take a View, like this one, have the signature used by XML onClick
     * attributes; each opens its screen through OpenAfterAdd.
     */
    public void openSpinAndEarn(View view) {
        Intent intent = new Intent(MainActivity.this, SpinAndEarn.class);
        OpenAfterAdd(intent);
    }

    public void openCaptaAndEarn(View view) {

        Intent intent = new Intent(MainActivity.this, CaptaSolveActivity.class);
        OpenAfterAdd(intent);

    }

    public void openOffersActivity(View view) {
        Intent intent = new Intent(MainActivity.this, OffersListActicity.class);
        OpenAfterAdd(intent);

    }


    /**
     * Passes the tapped category's id to the sub-category screen as the "categoryId" extra.
     */
    @Override
    public void CategoryClicked(String categoryId) {

        Intent intent = new Intent(MainActivity.this, SubCategorylistActivity.class);
        intent.putExtra("categoryId", categoryId);
        OpenAfterAdd(intent);
    }

    public void openVideoActivity(View view) {
        Intent intent = new Intent(MainActivity.this, VideoListActivity.class);
        OpenAfterAdd(intent);
    }

    /**
     * Taps outside the dialog do not dismiss it; only hideProgress or the back key can.
     */
    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(MainActivity.this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    //    set loading message
    public void showProgress(String message) {
        // The message is replaced each time, and showing a dialog that is already visible just
        // leaves it up, so parallel loads share one dialog.
        progressDialog.setMessage(message);
        progressDialog.show();
    }


    /**
     * Dismissing here keeps the dialog from outliving the visible activity when the user leaves
     * mid-load.
     */
    @Override
    public void onPause() {
        hideProgress();
        super.onPause();
    }

    /**
     * Stops both carousel timers so they no longer post scrolls to views that are gone, and frees
     * the native media player resources.
     */
    @Override
    protected void onDestroy() {
        // The timers are null if their load never succeeded, hence the checks; the players are
        // always created in onCreate, before the sign-in check.
        if (offerSwipeTimer != null) offerSwipeTimer.cancel();
        if (videoSwipeTimer != null) videoSwipeTimer.cancel();
        spinnerStartSound.release();
        spinnerCreditsSound.release();
        spinnerNoCreditsSound.release();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly from the many callbacks that end a load, since it only dismisses a
     * dialog that is showing.
     */
    public void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Offer taps skip the interstitial and open the link directly.
     */
    @Override
    public void offerItemClicked(String link) {
        openLinkInBrowser(link);
    }


    /**
     * Opens a link outside the app. Links that name certain stores are first sent to that store's
     * app, with a fallback to any handler for the URL, and a toast if nothing can open it. The
     * link must not be null, because startsWith runs outside the try blocks.
     */
    private void openLinkInBrowser(String link) {
        if (!link.startsWith("https://") && !link.startsWith("http://")) {
            link = "http://" + link;
        }
        try {
            // NEW_TASK lets the external app open in its own task, apart from this activity's
            // stack.
            Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If the chosen store app is not installed, startActivity throws; the catch clears the
            // package and retries with the default handler.
            try {
                if (link.contains("amazon")) {
                    openLink.setPackage("in.amazon.mShop.android.shopping");
                } else if (link.contains("flipkart")) {
                    openLink.setPackage("com.flipkart.android");
                }
                startActivity(openLink);
            } catch (Exception e) {
                e.printStackTrace();

                // With the package cleared, any app that can view the URL, such as a browser, may
                // handle it.
                openLink.setPackage(null);
                startActivity(openLink);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when even the retry finds no handler, or the URL cannot be parsed into an
            // intent.
            Toast.makeText(MainActivity.this, "Unable to open link ", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Loads the rewarded ad with the unit id from resources; the listener set in onCreate calls
     * this again after most ad events.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.rewarde_video),
                new AdRequest.Builder().build());

    }


    /**
     * The string passed as id is opened as a link through the same logic as offers; position is
     * not used.
     */
    @Override
    public void videoItemClicked(String id, int position) {
        openLinkInBrowser(id);
    }


    /**
     * ButterKnife-bound "see all" links; both go through OpenAfterAdd.
     */
    @OnClick(R.id.openAllOffers)
    public void onOpenAllOffersClicked() {

        Intent intent = new Intent(MainActivity.this, OffersListActicity.class);
        OpenAfterAdd(intent);

    }

    @OnClick(R.id.openAllVideos)
    public void onOpenAllVideosClicked() {
        Intent intent = new Intent(MainActivity.this, VideoListActivity.class);
        OpenAfterAdd(intent);

    }

    /**
     * The icon and its label share this handler. It checks the daily limit, then shows the
     * rewarded ad; points are granted only in onRewarded.
     */
    @OnClick({R.id.watch_earn_iv, R.id.watch_earn_tv})
    public void onViewClicked() {
        if (userDataModal == null) {
            return;
        }

        // Blocks only when the stored date is today and today's count has reached the limit; a
        // date from an earlier day means a fresh allowance.
        if (userDataModal.getWatchAndEarnDate() != null && DateUtils.getTodayDateInYearMonthDayString().equals(userDataModal.getWatchAndEarnDate()) && userDataModal.getWatchAndEarnNo() >= Constants.WATCH_AND_EARN_LIMIT_PER_DAY) {

            Toast.makeText(MainActivity.this, "Sorry Your Limit Extended, Try Tommorrow", Toast.LENGTH_SHORT).show();
            return;
        }

        // No ad is queued when none is loaded; the listener's automatic reloads are relied on, so
        // the user sees a toast and has to tap again later.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(MainActivity.this, "Add Not Loaded Yet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a referral message that includes the user's link through a plain-text send intent.
     */
    @OnClick(R.id.refer_and_earn_iv)
    public void onReferAndEarnClicked() {
        // The link embeds the current user's uid, so each user shares a link of their own.
        String dynamicLinkUri = "https://links.example/?link=https://www.example.com/id?"+mAuth.getUid()+"/&apn=com.torvofen.earnTreasure";
        Log.d("Dynamic link ", "onClick: "+dynamicLinkUri);

        String msg = "Hey, check this out: " + dynamicLinkUri;

// Start sharing.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        // Starts the send intent directly, without a chooser; the system picks or asks for the
        // target app.
        startActivity(sendIntent);
    }


    /**
     * Reports true only when there is an active network and it says it is connected; onResume uses
     * it before any Firestore read.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no network at all, so the null check must come
        // first.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }





    /**
     * The balance card opens the profile screen, after an interstitial when one is loaded.
     */
    @OnClick(R.id.balance_card)
    public void onBalanceCardClicked() {
        Intent intent=new Intent(MainActivity.this,ProfileActivity.class);
        OpenAfterAdd(intent);

    }

    /**
     * Shows the interstitial before starting i when one is loaded, and otherwise starts i at once.
     * The listener set here replaces the one from onCreate, so closing the ad launches this call's
     * intent and preloads the next ad.
     */
    public void OpenAfterAdd(final Intent i){
        // When no ad is loaded, navigation goes ahead immediately and no load is requested here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The listener is attached after show(); this still works because the close event
            // comes later, once the user dismisses the ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    MainActivity.this.startActivity(i);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    super.onAdClosed();
                }
            });
        }else{
            // The no-ad path starts the activity straight away, with nothing else queued.
            startActivity(i);
        }

    }

    /**
     * Back always asks for confirmation first; Yes finishes the activity and No only closes the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Confirm Exit")
                .setMessage("Are you sure you want to Exit Kamai?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();

                    }

                })
                .setNegativeButton("No", null)
                .show();
    }


}
