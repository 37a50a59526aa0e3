/*
 * Lists the signed-in user's coin withdrawals from their pastTransaction subcollection in
 * Firestore, newest first by Server_time, twenty at a time. onCreate builds the adapter and the
 * filtered query, attaches a pagination scroll listener and loads the first page behind a progress
 * dialog. Later pages come from loadMorePages, starting after the cursor saved from the previous
 * full page. The isLoading, isLastPage and lastvisible fields are shared by the scroll listener
 * and the Firestore callbacks. The adapter's loading footer marks that another page may follow.
 */
package com.torvofen.earnTreasure.Activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.torvofen.earnTreasure.Adapters.PastTransactionAdapter;
import com.torvofen.earnTreasure.DataModals.PastTransactionDataModal;
import com.torvofen.earnTreasure.HelperClass.LinearPaginationScrollListener;
import com.torvofen.earnTreasure.HelperClass.MyProgressDialog;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;

public class PastTransactionActivity extends AppCompatActivity {
    /**
     * Bound to the comments_rv id in the layout, but here it shows transactions.
     */
    @BindView(R.id.comments_rv)
    RecyclerView pastTransactionRv;
    private MyProgressDialog progressDialog;
    FirebaseFirestore firestoreDb;
    FirebaseAuth mAuth;
    Query query;
    ArrayList<PastTransactionDataModal> pastTransactionList;
    PastTransactionAdapter pastTransactionAdapter;
    private PastTransactionDataModal pastTransactionDataModal;
    private static final int PAGE_START = 0;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;
    /**
     * With 20 per page, a reply of 20 keeps paging open and a shorter reply marks the last page.
     */
    private int noOfItemsPerPage = 20;
    /**
     * Last document of the latest full page, used as the startAfter cursor.
     */
    DocumentSnapshot lastvisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_transaction);
        ButterKnife.bind(this);

        progressConfigurations();
         firestoreDb = FirebaseFirestore.getInstance();
        showProgress(" ");
        pastTransactionList = new ArrayList<>();
        pastTransactionAdapter = new PastTransactionAdapter(this, pastTransactionList);
        mAuth = FirebaseAuth.getInstance();
        // document() needs a non-null id, so this screen expects a signed-in user. The filter
        // keeps only entries whose transactionType is coinsWithdraw.
        query =firestoreDb.collection("Users").document(mAuth.getUid()).collection("pastTransaction")
                .whereEqualTo("transactionType","coinsWithdraw");
        // The same manager is handed to the scroll listener so that both work from the same
        // positions.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        pastTransactionRv.setLayoutManager(linearLayoutManager);

        pastTransactionRv.addOnScrollListener(new LinearPaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marked before the request is sent. Either callback in loadMorePages clears it
                // again.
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
        pastTransactionRv.setAdapter(pastTransactionAdapter);

        loadInitialData(query);
    }

    private void progressConfigurations() {
        progressDialog = new MyProgressDialog(this, "Loading");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    private void loadInitialData(Query query) {
        // Empties the adapter and reopens paging so that the first page starts fresh.
        pastTransactionAdapter.clear();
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
                                // With 20 documents returned, the cursor becomes the one at index
                                // 19, the last of the page.
                                lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                                for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                    addDocumentTOList(documentSnapshot);
                                }

                                pastTransactionAdapter.addLoadingFooter();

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
                    pastTransactionAdapter.removeLoadingFooter();
                }
                hideProgress();
            }
        });
    }

    private void addDocumentTOList(DocumentSnapshot documentSnapshot) {
        Log.d("  ", "onSuccess: ");
        PastTransactionDataModal pastTransactionDataModal = new PastTransactionDataModal();
        // The document id is stored as the order id, so each entry has an id even when its other
        // keys are absent.
        pastTransactionDataModal.setOrderId(documentSnapshot.getId());
        // Each field is copied only when its key exists, so a missing key leaves the model's
        // default for that property.
        if (documentSnapshot.contains("transactionType")) {
            pastTransactionDataModal.setTransactionType(documentSnapshot.getString("transactionType"));
        }
        if (documentSnapshot.contains("Message")) {
            pastTransactionDataModal.setMessage(documentSnapshot.getString("Message"));
        }
        if (documentSnapshot.contains("Points")) {
            pastTransactionDataModal.setPoints(documentSnapshot.getLong("Points"));
        }
        if (documentSnapshot.contains("Server_time")) {
            pastTransactionDataModal.setTimeStamp(documentSnapshot.getDate("Server_time"));
        }
        if (documentSnapshot.contains("Status")) {
            pastTransactionDataModal.setStatus(documentSnapshot.getString("Status"));
        }

        pastTransactionAdapter.add(pastTransactionDataModal);
    }


    private void loadMorePages(Query query) {
        query.orderBy("Server_time", Query.Direction.DESCENDING)
                .startAfter(lastvisible)
                .limit(noOfItemsPerPage)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // Cleared, and the footer removed, before rows are appended, so new rows
                        // follow the previous ones directly.
                        isLoading = false;
                        pastTransactionAdapter.removeLoadingFooter();
                        if (queryDocumentSnapshots.size() < noOfItemsPerPage) {
                            isLastPage = true;
                            for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                addDocumentTOList(documentSnapshot);
                            }
                            Log.d("fghj", "onSuccess: " + isLastPage);
                        } else {
                            // A full page moves the cursor to its last document and puts the
                            // footer back for the next scroll.
                            lastvisible = queryDocumentSnapshots.getDocuments().get(noOfItemsPerPage - 1);
                            for (DocumentSnapshot documentSnapshot : queryDocumentSnapshots) {
                                addDocumentTOList(documentSnapshot);
                            }

                            pastTransactionAdapter.addLoadingFooter();
                        }
                    }

                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The cursor is left unchanged, so a later scroll retries the same page.
                isLoading = false;
                Log.d("hjkl", "onFailure: " + e);
                pastTransactionAdapter.removeLoadingFooter();
            }
        });

    }

    @Override
    public void onPause() {
        // Closes the dialog before the activity leaves the foreground.
        hideProgress();
        super.onPause();
    }

    public void hideProgress() {
        // Checking isShowing means repeated calls from onPause and the load callbacks do nothing
        // once the dialog is gone.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
