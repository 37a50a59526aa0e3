package com.torvofen.earnTreasure.DataModals;

/**
 * A picked image: its file name and local path, and once uploaded, its download URL.
 */
public class ImageModal {
    private String fileName, filePath, downloadPath;

    public ImageModal(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
