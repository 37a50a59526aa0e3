// Stand-in for Firebase Firestore: an immutable query over one collection's direct documents in
// the in-memory store (no server here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Unlike Firestore, get() returns a task that is already complete, having read the store at the
 * moment of the call.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private Map<String, Object> equalTo = new LinkedHashMap<>();
    private String orderField;
    private Direction direction;
    private long limit = -1;
    private DocumentSnapshot after;

    Query(String path) {
        this.path = path;
    }

    private Query(Query q) {
        this(q.path);
        equalTo = new LinkedHashMap<>(q.equalTo);
        orderField = q.orderField;
        direction = q.direction;
        limit = q.limit;
        after = q.after;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = new Query(this);
        q.equalTo.put(field, FirebaseFirestore.copy(value, null));
        return q;
    }

    /** Documents lacking the field are left out; ties go by document id. */
    public Query orderBy(String field, Direction direction) {
        Query q = new Query(this);
        q.orderField = field;
        q.direction = direction;
        return q;
    }

    /**
     * Firestore rejects a limit that is not positive; here 0 gives no documents and any negative
     * value means no limit.
     */
    public Query limit(long limit) {
        Query q = new Query(this);
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = new Query(this);
        q.after = snapshot;
        return q;
    }

    /** Reads the matching documents as they are at the call, in id order unless ordered. */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = path + "/";
        for (Map.Entry<String, Map<String, Object>> e : new TreeMap<>(FirebaseFirestore.docs).entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(prefix) || key.indexOf('/', prefix.length()) >= 0) continue;
            DocumentSnapshot doc = new DocumentSnapshot(new DocumentReference(key), e.getValue());
            if (matches(doc)) result.add(doc);
        }
        Comparator<DocumentSnapshot> order = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                int c = orderField == null ? 0 : compareValues(a.get(orderField), b.get(orderField));
                if (c == 0) c = a.getId().compareTo(b.getId());
                return direction == Direction.DESCENDING ? -c : c;
            }
        };
        Collections.sort(result, order);
        if (after != null) {
            int skip = 0;
            while (skip < result.size() && order.compare(result.get(skip), after) <= 0) skip++;
            result = result.subList(skip, result.size());
        }
        if (limit >= 0 && result.size() > limit) result = result.subList(0, (int) limit);
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(result)));
    }

    private boolean matches(DocumentSnapshot doc) {
        if (orderField != null && !doc.contains(orderField)) return false;
        for (Map.Entry<String, Object> e : equalTo.entrySet()) {
            Object v = doc.get(e.getKey());
            boolean equal = v instanceof Number && e.getValue() instanceof Number
                    ? compareValues(v, e.getValue()) == 0 : Objects.equals(v, e.getValue());
            if (!doc.contains(e.getKey()) || !equal) return false;
        }
        return true;
    }

    /** Orders by type (null, Boolean, Number, Date, String), then by value. */
    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        // Values of any other type all rank 5 and compare as equal; Firestore orders them further
        // by type and value (bytes, references, geopoints, arrays, maps).
        if (ra != rb || ra == 0 || ra == 5) return ra - rb;
        if (ra == 2) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2
                : v instanceof Date ? 3 : v instanceof String ? 4 : 5;
    }
}
