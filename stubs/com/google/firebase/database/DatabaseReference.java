// Stand-in for Firebase Realtime Database: a path in the in-memory tree (no server here).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final String[] keys;

    DatabaseReference(String path) {
        keys = path.replaceAll("^/+|/+$", "").split("/+");
    }

    /** Answers posted on the main looper with the value as it is at the call. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Object value = FirebaseDatabase.root;
        for (String key : keys) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        final DataSnapshot snapshot = new DataSnapshot(copy(value));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Stores a copy of the value here (null removes it), making parent nodes as needed. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = FirebaseDatabase.root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new HashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], copy(value));
    }

    /** Deep copy as stored: whole numbers become Long, Float becomes Double, maps become HashMap. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value instanceof Float ? (Object) ((Float) value).doubleValue() : value;
    }
}
