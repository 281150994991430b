/*
 * Builds the app's standard dialogs: a non-cancelable progress dialog, a yes/no confirmation, a
 * themed two-button dialog, an exit prompt and a custom delete prompt. All except
 * createTwoButtonDialog show the dialog themselves and wire button clicks to caller-supplied
 * listeners or fixed actions. showProgressDialog returns its dialog so the caller can dismiss it
 * when loading ends.
 */
package com.evvario.haascncapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvario.haasconnect.R;

public class Dialogs {

    /**
     * Back presses and outside touches cannot dismiss this dialog, so the caller must dismiss the
     * returned dialog or it stays on screen.
     */
    public static ProgressDialog showProgressDialog(Context mContext) {
        ProgressDialog pd = new ProgressDialog(mContext);
        pd.setMessage("Loading...");
        pd.show();
        pd.setCancelable(false);
        return pd;
    }

    /**
     * Yes runs the caller's onClickListener, while No only dismisses the dialog and calls nothing.
     */
    public static void showConfirmDialog(Activity activity, DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activity);

        alertDialogBuilder.setMessage("Are you sure?");
        alertDialogBuilder.setPositiveButton("Yes", onClickListener);
        alertDialogBuilder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        alertDialogBuilder.show();
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). Wrapping the context
     * in R.style.AlertDialogTheme applies that theme to the dialog.
     */
    public static Dialog createTwoButtonDialog(Context context,
                                               String title,
                                               String text,
                                               DialogInterface.OnClickListener onClickPositive,
                                               DialogInterface.OnClickListener onClickNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));

        builder.setTitle(title);
        builder.setMessage(text);

        builder.setPositiveButton(R.string.dialog_action_ok, onClickPositive);
        builder.setNegativeButton(R.string.dialog_action_leave_unread, onClickNegative);

        return builder.create();
    }

    /**
     * Because of setCancelable(false), only the two buttons close this prompt. Yes dismisses it
     * and finishes the activity; No cancels it and leaves the activity open.
     */
    public static void showExitDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Are you sure you want to exit?");

        builder.setCancelable(false);

        builder.setPositiveButton("Yes", (dialog, id) -> {
            dialog.dismiss();
            activity.finish();
        });
        builder.setNegativeButton("No", (dialog, id) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * showSerial controls only whether the serial row is visible, since serialNumber is written to
     * its text either way. callback may be null.
     */
    public static void showDeleteDialog(Activity activity, String serialNumber, boolean showSerial, View.OnClickListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and handed to the builder through setView.
        View dialogView = inflater.inflate(R.layout.dialog_delete_item, null);
        builder.setView(dialogView);
        Button yesButton = dialogView.findViewById(R.id.yes_button_of_admin_activity_tab);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button_of_admin_activity_tab);
        TextView serialNumberText = dialogView.findViewById(R.id.serial_number_alert_dialog);
        View serialNumberContainer = dialogView.findViewById(R.id.serial_container);
        serialNumberContainer.setVisibility(showSerial ? View.VISIBLE : View.GONE);
        serialNumberText.setText(serialNumber);
        AlertDialog alertDialog = builder.create();
        // The window gravity is set to centre before show() so the dialog first appears centred.
        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        alertDialog.show();

        // These listeners still work after show() because they are attached to the same button
        // objects the dialog displays. Yes dismisses before running callback, passing the clicked
        // button.
        yesButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.onClick(v);
            }
        });

        cancelButton.setOnClickListener(v -> alertDialog.dismiss());
    }
}
