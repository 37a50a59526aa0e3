// Stand-in for Firebase Firestore: an in-memory document store shared by the process, keyed by
// full document path (no server here). Answers reach callers on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Map<String, Map<String, Object>> docs = new HashMap<>();
    static final List<Watch> watches = new ArrayList<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** For tests only: empties the store and drops all snapshot listeners. */
    public static void clearForTests() {
        docs.clear();
        watches.clear();
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    /** Runs the function posted on the main looper; its writes are applied only if it returns. */
    public <T> Task<T> runTransaction(final Transaction.Function<T> function) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                Transaction transaction = new Transaction();
                T result;
                try {
                    result = function.apply(transaction);
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
                transaction.writes.commit();
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void changed(Collection<String> paths) {
        for (Watch watch : new ArrayList<>(watches)) {
            if (paths.contains(watch.ref.path)) watch.fire();
        }
    }

    /**
     * Deep copy as stored: whole numbers become Long, Float becomes Double, maps become HashMap,
     * and a server timestamp becomes {@code now} when given (an increment stays for the commit).
     */
    static Object copy(Object value, Date now) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), copy(e.getValue(), now));
            }
            return map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof FieldValue && ((FieldValue) value).increment == null && now != null) return now;
        return value;
    }

    /** A snapshot listener on one document. */
    static class Watch {
        final DocumentReference ref;
        final EventListener<DocumentSnapshot> listener;

        Watch(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
            this.ref = ref;
            this.listener = listener;
        }

        void fire() {
            final DocumentSnapshot snapshot = ref.read();
            post(new Runnable() {
                @Override
                public void run() {
                    if (watches.contains(Watch.this)) listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
