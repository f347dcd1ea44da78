/*
 * Forwards upload progress from MyHttpEntity to the Sync1 upload task, truncating the float to an
 * int for publishProgress.
 */
package com.example.g.forest_ai_tool_Beta2;

class UploadProgressListener implements MyHttpEntity.ProgressListener {

    final Sync1.UploadAsyncTask uploadTask;

    UploadProgressListener(Sync1.UploadAsyncTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void transferred(float progress) {
        this.uploadTask.publishProgress((int) (progress));
    }
}
