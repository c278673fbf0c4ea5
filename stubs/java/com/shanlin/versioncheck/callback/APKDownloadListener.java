// Stand-in for the version-check library's download listener (library not served).
package com.shanlin.versioncheck.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
