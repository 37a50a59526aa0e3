/*
 * Shows offers read from the Firestore "Offers" collection, newest first by Server_time, one page
 * at a time, with a banner ad and a progress dialog over the first load. onCreate binds the views,
 * builds the adapter and query, and hooks a pagination scroll listener, then calls
 * loadInitialData. Scrolling calls loadMorePages, which resumes after the last document of the
 * previous page. The isLoading, isLastPage and lastvisible fields are shared between the scroll
 * listener and the Firestore callbacks. The adapter's loading footer is shown while another page
 * may follow, and tapping an offer opens the string it reports in a browser.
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
import com.torvofen.earnTreasure.Adapters.OffersAdapter;
import com.torvofen.earnTreasure.DataModals.OffersDataModal;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.HelperClass.LinearPaginationScrollListener;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click callback so that offer taps come back to offerItemClicked.
 */
public class OffersListActicity extends AppCompatActivity implements OffersAdapter.OffersClickListner {

    @BindView(R.id.offers_list)
    RecyclerView offersListRv;


    /**
     * The same manager is given to both the RecyclerView and the scroll listener, so both work
     * from the same positions.
     */
    LinearLayoutManager linearLayoutManager;


    FirebaseFirestore firestoreDb;
    Query query;
    List<OffersDataModal> offersDataModalList;
    OffersAdapter offersAdapter;
    private MyProgressDialog progressDialog;
    private OffersDataModal offersDataModal;
    private AdRequest mAdrequest;
    @BindView(R.id.adView_offer)
    AdView adViewOffer;
    private static final int PAGE_START = 0;
    /**
     * True from the moment a next-page request starts until it succeeds or fails. The scroll
     * listener reads it.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer than noOfItemsPerPage documents.
     */
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * Cursor for the next page. It holds the last document of the most recent full page and is
     * passed to startAfter.
     */
    DocumentSnapshot lastvisible;
    /**
     * Page size. A reply of 7 means more documents may exist; a shorter reply means the end was
     * reached.
     */
    private int noOfItemsPerPage = 7;
    LinearLayoutManager offerLinearLayoutManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_offers_acticity);
        // Fills the BindView fields. The ad view and the RecyclerView can be used only after this
        // call.
        ButterKnife.bind(this);

        mAdrequest = new AdRequest.Builder().build();
        // The request is built without extra parameters.
        adViewOffer.loadAd(mAdrequest);
        firestoreDb=FirebaseFirestore.getInstance();


        linearLayoutManager = new LinearLayoutManager(this);

        progressConfigurations();

        offersDataModalList = new ArrayList<>();
        offersAdapter = new OffersAdapter(this, offersDataModalList);
        offersListRv.setLayoutManager(linearLayoutManager);




        // Kept without order or limit. Each load adds the ordering, cursor and page size on top of
        // it.
        query = firestoreDb.collection("Offers");

        offersAdapter.setOffersClickListner(this);
        // These callbacks expose this activity's paging state to the scroll listener.
        // loadMoreItems marks a request as running before it is issued.
        offersListRv.addOnScrollListener(new LinearPaginationScrollListener(linearLayoutManager) {

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                loadMorePages(query);

            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        offersListRv.setAdapter(offersAdapter);
        loadInitialData(query);

    }

    private void loadInitialData(Query query) {
        // Empties the adapter and reopens paging so that the first page starts from nothing.
        offersAdapter.clear();
        isLastPage = false;
        showProgress(" ");
        query.orderBy("Server_time", Query.Direction.DESCENDING).limit(noOfItemsPerPage)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {

                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        //Case: When data from the firestore is less than the per page limit letting it load all together
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;

                            for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                addDocumentTOList(documentSnapshot);
                            }
                            Log.d("tydsfsdg", "onSuccess: " + isLastPage);
                        } else {
                            if (queryDocumentSnapshots.isEmpty()) {
                                return;
                            } else {
                                // With 7 documents returned, the cursor becomes the one at index
                                // 6, the last of the page. The footer then signals that another
                                // page may follow.
                                lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                                for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                    addDocumentTOList(documentSnapshot);
                                }

                                offersAdapter.addLoadingFooter();

                            }
                        }
                        hideProgress();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("sdfghj", "onFailure: " + e);
                // The footer is removed only if a page request was in flight.
                if (isLoading) {
                    isLoading = false;
                    offersAdapter.removeLoadingFooter();
                }
                hideProgress();
            }
        });
    }

    /**
     * Copies only the keys present on the document into a new model, so a missing key leaves that
     * property unset. The model is appended through the adapter rather than the list directly.
     */
    private void addDocumentTOList(DocumentSnapshot documentSnapshot) {
        Log.d("  ", "onSuccess: ");
        OffersDataModal offersDataModal = new OffersDataModal();
        if (documentSnapshot.contains("Offer_id")) {
            offersDataModal.setOfferId(documentSnapshot.getString("Offer_id"));
        }
        if (documentSnapshot.contains("Offer_link")) {
            offersDataModal.setOfferLinkUrl(documentSnapshot.getString("Offer_link"));
        }
        if (documentSnapshot.contains("Server_time")) {
            offersDataModal.setServerTime(documentSnapshot.getDate("Server_time"));
        }
        if (documentSnapshot.contains("Offer_Image_link")) {
            offersDataModal.setOfferImageUrl(documentSnapshot.getString("Offer_Image_link"));
        }
        offersAdapter.add(offersDataModal);
    }


    /**
     * Depends on lastvisible having been set by an earlier full page. It is called from the scroll
     * listener.
     */
    private void loadMorePages(Query query) {
        query.orderBy("Server_time", Query.Direction.DESCENDING)
                .startAfter(lastvisible)
                .limit(noOfItemsPerPage)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // The flag is cleared and the footer removed before new rows are added.
                        // The rows then follow the previous ones directly, and a later scroll can
                        // request again.
                        isLoading = false;
                        offersAdapter.removeLoadingFooter();
                        // For example, with 7 per page, a reply of 3 adds those 3 and ends paging.
                        // A reply of 7 moves the cursor to the 7th document and puts the footer
                        // back.
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;
                            for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                addDocumentTOList(documentSnapshot);
                            }
                            Log.d("fghj", "onSuccess: " + isLastPage);
                        } else {
                            lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                            for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                addDocumentTOList(documentSnapshot);
                            }
                            Log.d("fghj", "onSuccess: " + isLastPage);
                            offersAdapter.addLoadingFooter();
                        }
                    }

                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Clears the flag so that a later scroll can retry. The cursor is left unchanged,
                // so the retry asks for the same page.
                isLoading = false;
                Log.d("hjkl", "onFailure: " + e);
                offersAdapter.removeLoadingFooter();
            }
        });

    }

    private void progressConfigurations() {
        // Created once in onCreate. showProgress and hideProgress assume it exists.
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void onPause() {
        // Dismisses the dialog before the activity leaves the foreground.
        hideProgress();
        super.onPause();
    }

    public void hideProgress() {
        // Checking isShowing means repeated calls from onPause and the load callbacks do nothing
        // once the dialog is gone.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    private void openLinkInBrowser(String linkBrowser) {
        String url = linkBrowser;
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }

        // startActivity throws when no app handles the intent. That exception, and any other, ends
        // in a short toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "Unable to open link ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void offerItemClicked(String id) {
        openLinkInBrowser(id);
    }


}
