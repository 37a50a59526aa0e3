// Stand-in for Firebase Storage: holds the snapshot type of a finished upload (putFile returns
// a plain Task of it).
package com.google.firebase.storage;

import android.net.Uri;

public class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        private final Uri downloadUrl;

        TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
