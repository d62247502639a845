/*
 * A one-button dialog that tells the user a module is not enabled. The message is built from the
 * MainTag prefix, the module name and the MainTag suffix. On the button press it hands the
 * button's own text to the registered listener.
 */
package com.example.tripggroup.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.example.tripggroup.mian.MainTag;

/**
 * 模块未开通时的权限提示弹框
 */
public class PermissionsControlDialog extends DialogFragment {

    private Context mContext;
    private String mButtonText;
    private String mModule;
    private OnButtonDialog.OneSubmitListener mOneSubmitListener;

    /**
     * Context, button text and module are only stored here; they are read when the dialog is first
     * built in onCreateDialog.
     */
    public PermissionsControlDialog(Context context, String buttonText, String module) {
        this.mContext = context;
        this.mButtonText = buttonText;
        this.mModule = module;
    }

    /**
     * Must be called before the button can be pressed, because the click handler calls this
     * listener without a null check.
     */
    public void setOneSubmitListener(OnButtonDialog.OneSubmitListener oneSubmitListener) {
        this.mOneSubmitListener = oneSubmitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(mContext)
                .setMessage(MainTag.MOUDLEPUBLICHEAD + mModule + MainTag.MOUDLEPUBLICFOOT)
                .setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback receives the same text shown on the button, so the caller
                        // can tell which dialog was confirmed.
                        mOneSubmitListener.setSubmitListener(mButtonText);
                    }
                })
                .create();
    }
}
