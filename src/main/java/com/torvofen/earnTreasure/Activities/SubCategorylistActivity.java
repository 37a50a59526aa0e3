/*
 * Shows the sub-offers of one category. onCreate wires a RecyclerView to an adapter that shares
 * the subCategoryDataModals list, then queries Firestore and fills that list when the result
 * arrives. The activity is also the adapter's click listener and turns a tapped row's link into a
 * browser intent.
 */
package com.torvofen.earnTreasure.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.torvofen.earnTreasure.Adapters.SubCategoryAdapter;
import com.torvofen.earnTreasure.DataModals.SubCategoryDataModal;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;

/**
 * Lists the Categories documents of the category named by the "categoryId" extra; a tap opens the
 * row's link in a browser.
 */
public class SubCategorylistActivity extends AppCompatActivity implements SubCategoryAdapter.SubCategoryClickListener {
    /**
     * Shared by reference with the adapter, so rows added here appear once the adapter is
     * notified.
     */
    private ArrayList<SubCategoryDataModal> subCategoryDataModals = new ArrayList<>();
    private SubCategoryAdapter subCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categorylist);

        RecyclerView subCategoryRv = findViewById(R.id.sub_category_rv);
        subCategoryAdapter = new SubCategoryAdapter(subCategoryDataModals, this);
        subCategoryAdapter.setSubCategoryClickListener(this);
        subCategoryRv.setLayoutManager(new LinearLayoutManager(this));
        subCategoryRv.setAdapter(subCategoryAdapter);

        // Only documents whose categoryId field equals the extra are returned. Both listeners are
        // scoped to this activity, so they are dropped if it stops before the query finishes.
        FirebaseFirestore.getInstance().collection("Categories")
                .whereEqualTo("categoryId", getIntent().getStringExtra("categoryId")).get()
                .addOnSuccessListener(this, new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                            subCategoryDataModals.add(new SubCategoryDataModal(snapshot.getString("categoryName"), snapshot.getString("Offer_link")));
                        }
                        // One notify after the whole loop redraws the list once rather than once
                        // per row. An empty result leaves the list blank without any message.
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a failed query shows this toast; the list stays empty.
                Toast.makeText(SubCategorylistActivity.this, " Sorry Unable to fetch data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void CategoryClicked(String link) {
        if (!link.startsWith("https://") && !link.startsWith("http://")) {
            link = "http://" + link;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
