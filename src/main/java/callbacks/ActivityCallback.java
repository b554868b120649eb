/*
 * Receives the update info that the Play update manager reports and checks two conditions: an
 * update is available, and the immediate type is allowed for it. Only when both hold does it ask
 * the activity's appUpdateManager to start the flow.
 */
package callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zallavan.cashcalculatorapp.MainActivity;

/**
 * Starts the immediate update flow when the store reports an update that allows it. The request
 * code 100 is the one MainActivity.onActivityResult handles.
 */
public final class ActivityCallback implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // The activity is passed as the one that starts the flow, so the outcome comes
                // back through its onActivityResult.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 100);
            } catch (IntentSender.SendIntentException e) {
                // A failure to send the intent is only logged; no retry follows and the app keeps
                // running.
                Log.e("ActivityCallback", "Could not start the update flow", e);
            }
        }
    }
}
