// Stand-in for Firebase Firestore: a document path in the in-memory store (no server here).
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Unlike Firestore, get() and set() return tasks that are already complete when they return, and
 * addSnapshotListener returns nothing instead of a ListenerRegistration, so a listener detaches
 * only when its activity stops.
 */
public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }

    /** Reads the document as it is at the call. */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(read());
    }

    DocumentSnapshot read() {
        return new DocumentSnapshot(this, FirebaseFirestore.docs.get(path));
    }

    public Task<Void> set(Map<String, Object> data) {
        return set(data, null);
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        return new WriteBatch().set(this, data, options).commit();
    }

    /** Answers now and after each write to this document (posted), until the activity stops. */
    public void addSnapshotListener(final Activity activity, EventListener<DocumentSnapshot> listener) {
        final FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch(this, listener);
        FirebaseFirestore.watches.add(watch);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity stopped) {
                if (stopped != activity) return;
                FirebaseFirestore.watches.remove(watch);
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        watch.fire();
    }
}
