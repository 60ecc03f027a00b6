/*
 * Nests the stored path inside UploadFileData. toString adds the path to the inherited code and
 * message, and prints null when data is absent.
 */
package com.dalravik.yeahbox.data.bean;

/**
 * The answer to a file upload: where the server keeps the file.
 */
public class UploadFileResponse extends CommonResponse {
    private UploadFileData data;

    public UploadFileData getData() {
        return data;
    }

    public static class UploadFileData {
        private String path;

        public String getPath() {
            return path;
        }
    }

    @Override
    public String toString() {
        return super.toString() + " path=" + (data == null ? null : data.path);
    }
}
