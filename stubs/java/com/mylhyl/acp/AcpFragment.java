// Part of the stand-in for Acp (com.mylhyl.acp), written from the app's calls: a view-less fragment
// that asks Android for the permissions and passes the user's answer to the AcpListener.
package com.mylhyl.acp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

public class AcpFragment extends Fragment {

    private String[] mPermissions;
    private AcpListener mListener;

    void setRequest(String[] permissions, AcpListener listener) {
        mPermissions = permissions;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener == null) {
            // Recreated after the process died: the asker is gone.
            remove();
            return;
        }
        requestPermissions(mPermissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AcpListener listener = mListener;
        mListener = null;
        if (listener == null) {
            remove();
            return;
        }
        // Read the state back, so an interrupted request (empty results) counts as refused.
        List<String> denied = Acp.notGranted(requireContext(), mPermissions);
        remove();
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
