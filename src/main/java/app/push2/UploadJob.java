package app.push2;

import logging.PushLogger;

public class UploadJob extends JobScheduler.Job {
    public final StatManager owner;

    public UploadJob(StatManager owner) {
        this.owner = owner;
    }

    @Override
    public String getJobId() {
        return "10052";
    }

    @Override
    public void run() {
        PushLogger.info("exec== mUploadJob");
        // Without an uploader, nothing is uploaded and no time is recorded. The key matches
        // StatManager's upload time key.
        if (StatManager.getUploader(this.owner) != null) {
            StatManager.getUploader(this.owner).upload(StatManager.getContext(this.owner));
            StatManager.recordTime(this.owner, "upload_time");
        }
    }
}
