/*
 * Shows the newest documents of the Firestore "Videos" collection as a list, seven per page,
 * ordered by "Server_time" from newest to oldest, and opens a video's link in a browser when its
 * row is clicked. onCreate builds the adapter and a scroll listener, and every onStart reloads the
 * list from the top through loadInitialData. Scrolling near the end calls loadMorePages, which
 * continues after the last document of the previous full page. The flags isLoading and isLastPage,
 * the cursor lastvisible and the counter listLoads are shared by both loaders and by the scroll
 * listener.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.torvofen.earnTreasure.Adapters.VideoAdpter;
import com.torvofen.earnTreasure.DataModals.VideoDataModal;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.HelperClass.LinearPaginationScrollListener;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends AppCompatActivity implements VideoAdpter.VideoClickListner {
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    // Counts the list's loads from the top: a result asked for before the latest one is dropped.
    private int listLoads = 0;
    private int currentPage = PAGE_START;
    /**
     * Page size for both queries; a result shorter than this marks the end of the collection.
     */
    private int noOfItemsPerPage = 7;
    @BindView(R.id.video_list)
    RecyclerView videoListRv;

    @BindView(R.id.adView_video)
    AdView adViewVideo;
    FirebaseFirestore firestoreDb;
    VideoAdpter videoAdpter;
    List<VideoDataModal> videoDataModalList;
    LinearLayoutManager linearLayoutManager;
    /**
     * Cursor for the next page: the last document of the most recent full page, set by either
     * loader and read by loadMorePages.
     */
    DocumentSnapshot lastvisible;
    Query query;
    private AdRequest mAdrequest;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        firestoreDb = FirebaseFirestore.getInstance();

        mAdrequest = new AdRequest.Builder().build();
        adViewVideo.loadAd(mAdrequest);

        linearLayoutManager = new LinearLayoutManager(this);
        progressConfigurations();
        videoDataModalList = new ArrayList<VideoDataModal>();
        videoAdpter = new VideoAdpter(this,videoDataModalList);
        videoListRv.setLayoutManager(linearLayoutManager);

        query = firestoreDb.collection("Videos");
        videoAdpter.setVideosClickListner(this);

        // The listener asks isLoading and isLastPage before calling loadMoreItems, so those two
        // flags gate every page request.
        videoListRv.addOnScrollListener(new LinearPaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the query starts so further scrolling does not start a second page
                // request. Success or failure of loadMorePages, or a reload, clears it.
                isLoading = true;
                    loadMorePages(query);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }
        });
        videoListRv.setAdapter(videoAdpter);
    }

    private void loadInitialData(Query query) {

        // Reset to an empty list before each reload, so returning to the activity never duplicates
        // rows.
        videoAdpter.clear();
        isLastPage = false;
        isLoading = false;
        // Taking a new number makes results from any earlier initial or page load, still in
        // flight, fail their load check and be ignored.
        final int load = ++listLoads;
        showProgress(" ");
        query.orderBy("Server_time", Query.Direction.DESCENDING).limit(noOfItemsPerPage).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // A stale result returns before hideProgress, leaving the dialog to the
                        // newer load's callbacks.
                        if (load != listLoads) return;
                        // For example, 4 documents come back: all are shown, no footer is added
                        // and scrolling stops loading.
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;

                            for (DocumentSnapshot snapshot : queryDocumentSnapshots
                                    ) {

                                addDocumentTOList(snapshot);
                            }
                            Log.d("tydsfsdg", "onSuccess: " + isLastPage);
                        } else {
                            if (queryDocumentSnapshots.isEmpty()) {
                                return;
                            } else {
                                // With a full page of 7 the cursor is the document at index 6, the
                                // oldest one shown.
                                lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                                for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                    addDocumentTOList(snapshot);
                                }

                                // A full page may have more after it, so a loading footer is shown
                                // until the next page arrives.
                                videoAdpter.addLoadingFooter();
                            }

                        }
                        hideProgress();

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("sdfghj", "onFailure: "+e);
                // isLoading was cleared when this load began, so it is true here only if a page
                // request started since; that request's footer and flag are cleared.
                if (isLoading) {
                    isLoading = false;
                    videoAdpter.removeLoadingFooter();
                }
                hideProgress();
            }
        });
    }



    /**
     * Copies each field only if the document has it, so a missing field keeps the model's default
     * value; rows are appended in query order.
     */
    private void addDocumentTOList(DocumentSnapshot snapShot) {

        Log.d("  ", "onSuccess: ");
        VideoDataModal videoDataModal = new VideoDataModal();
        if (snapShot.contains("videoId")) {

            videoDataModal.setVideoId(snapShot.getString("videoId"));
        }if (snapShot.contains("video_link")) {

            videoDataModal.setVideoUrl(snapShot.getString("video_link"));
        }
        if (snapShot.contains("Server_time")) {

            videoDataModal.setTimeStamp(snapShot.getDate("Server_time"));
        }
        if (snapShot.contains("videoName")) {

            videoDataModal.setVideoName(snapShot.getString("videoName"));
        }
        videoAdpter.add(videoDataModal);
    }
    private void loadMorePages(Query query) {
        // Not incremented: the page belongs to the current list, and a reload started meanwhile
        // makes this result stale.
        final int load = listLoads;
        query.orderBy("Server_time", Query.Direction.DESCENDING).startAfter(lastvisible).limit(noOfItemsPerPage).get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (load != listLoads) return;
                        isLoading = false;
                        // The footer from the previous page is removed before new rows are
                        // appended, so it never sits among them.
                        videoAdpter.removeLoadingFooter();

                        // If the collection holds an exact multiple of 7 documents, the final
                        // request returns 0 rows and only then ends paging.
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;

                            for (DocumentSnapshot snapshot : queryDocumentSnapshots
                                    ) {
                                addDocumentTOList(snapshot);
                            }
                            Log.d("fghj", "onSuccess: " + isLastPage);
                        } else {

                                // Advances the cursor only on a full page; a short page ends
                                // paging, so the cursor is no longer needed.
                                lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                                for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                    addDocumentTOList(snapshot);
                                }

                            Log.d("fghj", "onSuccess: " + isLastPage);
                            // Re-added so the next scroll to the bottom shows loading while
                            // another page is fetched.
                            videoAdpter.addLoadingFooter();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Ignored if a reload happened, since that reload already reset the flags and
                // cleared the adapter.
                if (load != listLoads) return;
                isLoading = false;
                Log.d("hjkl", "onFailure: "+e);
                videoAdpter.removeLoadingFooter();
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs on every start, including a return from the browser, so the list is fetched again
        // from the top.
        if (query != null) {
            loadInitialData(query);
        }
        super.onStart();
    }

    private void progressConfigurations() {

        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String msg) {

        progressDialog.setMessage(msg);
        progressDialog.show();
    }
    @Override
    public void onPause() {

        hideProgress();
        super.onPause();
    }

    public void hideProgress() {

        // Guarded so onPause and the load callbacks can both call it without dismissing a dialog
        // that is not shown.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
     @Override
     public void videoItemClicked(String url, int position){

        openLinkInBrowser(url);
     }

    private void openLinkInBrowser(String url) {
        String webpage = url;
        if (!url.startsWith("https://") && !url.startsWith("http://")){
            webpage = "http://" + url;

        }
        // If no app can handle the intent, startActivity throws; the user sees a short toast
        // instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webpage));
            startActivity(intent);
        } catch (Exception u) {
            u.printStackTrace();
            Toast.makeText(this,"Unable to open link ",Toast.LENGTH_SHORT).show();



        }
    }
}
