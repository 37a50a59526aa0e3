// Stand-in for Firebase Firestore: writes applied to the in-memory store all at once on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WriteBatch {
    private final List<Object[]> writes = new ArrayList<>(); // {path, data copy, merge?}

    WriteBatch() {
    }

    public WriteBatch set(DocumentReference ref, Map<String, Object> data) {
        return set(ref, data, null);
    }

    public WriteBatch set(DocumentReference ref, Map<String, Object> data, SetOptions options) {
        writes.add(new Object[]{ref.path, FirebaseFirestore.copy(data, null), options != null});
        return this;
    }

    /**
     * Merge replaces the given top-level fields; a plain set replaces the document. An increment
     * adds to the field's stored whole number, or stands alone where there is none.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> commit() {
        Date now = new Date();
        Set<String> paths = new LinkedHashSet<>();
        for (Object[] w : writes) {
            String path = (String) w[0];
            Map<String, Object> data = (Map<String, Object>) FirebaseFirestore.copy(w[1], now);
            Map<String, Object> old = FirebaseFirestore.docs.get(path);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (!(e.getValue() instanceof FieldValue)) continue;
                Object was = (Boolean) w[2] && old != null ? old.get(e.getKey()) : null;
                long by = ((FieldValue) e.getValue()).increment;
                e.setValue(was instanceof Long ? (Long) was + by : by);
            }
            if ((Boolean) w[2] && old != null) old.putAll(data);
            else FirebaseFirestore.docs.put(path, data);
            paths.add(path);
        }
        FirebaseFirestore.changed(paths);
        return Tasks.forResult(null);
    }
}
