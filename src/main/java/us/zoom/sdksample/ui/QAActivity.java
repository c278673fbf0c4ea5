/*
 * Declares an empty Android Activity that adds nothing to the base class.
 */
package us.zoom.sdksample.ui;

import android.app.Activity;

public class QAActivity extends Activity {
}
