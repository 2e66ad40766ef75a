/*
 * Shows a message as a short Toast; no dialog is built.
 */
package dictionary.caliberapps.common;

import android.content.Context;
import android.widget.Toast;

public class AlertDialogUtility {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
