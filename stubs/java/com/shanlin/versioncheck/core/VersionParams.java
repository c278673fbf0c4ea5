// Stand-in for the version-check library's VersionParams (library not served): what the update prompt
// shows and where the package is downloaded from, built with its Builder.
package com.shanlin.versioncheck.core;

import java.io.Serializable;

public class VersionParams implements Serializable {
    /** Downloads again even when the package of this URL was downloaded before. */
    public boolean isForceRedownload;
    boolean isShowDownloadingDialog = true;
    String downloadUrl;
    String title;
    String updateMsg;
    Class<?> customDownloadActivityClass = VersionDialogActivity.class;

    public String getTitle() {
        return title;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public static class Builder {
        private final VersionParams mParams = new VersionParams();

        public Builder setForceRedownload(boolean forceRedownload) {
            mParams.isForceRedownload = forceRedownload;
            return this;
        }

        // Silent download, notification, only-download and the fail dialog change nothing: this
        // stand-in has no server check and no notification, always shows the prompt, and leaves a
        // failed download to the listener.
        public Builder setSilentDownload(boolean silentDownload) {
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            return this;
        }

        public Builder setShowDownLoadFailDialog(boolean showDownLoadFailDialog) {
            return this;
        }

        public Builder setShowDownloadingDialog(boolean showDownloadingDialog) {
            mParams.isShowDownloadingDialog = showDownloadingDialog;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            mParams.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            mParams.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            mParams.updateMsg = updateMsg;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<?> activityClass) {
            mParams.customDownloadActivityClass = activityClass;
            return this;
        }

        public VersionParams build() {
            return mParams;
        }
    }
}
