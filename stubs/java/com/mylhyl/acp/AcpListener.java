// Stand-in for Acp's AcpListener (com.mylhyl.acp), written from the app's calls: the answer to a
// permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    /** Every permission asked for is granted. */
    void onGranted();

    /** These permissions were refused. */
    void onDenied(List<String> permissions);
}
