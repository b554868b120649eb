package base;

import android.app.Activity;

/**
 * The base of the app's activities. Everything they call on it is android.app.Activity's own.
 */
public class BaseActivity extends Activity {
}
