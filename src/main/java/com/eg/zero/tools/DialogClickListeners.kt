package com.eg.zero.tools

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * A dialog button: kind picks the action. 0 update later, 1 close the rate dialog, 2 exit,
 * 3 close, 4 the update dialog's later (exits when forced), 5 close, 6 disconnect, 7 cancel the
 * disconnect.
 */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> onUpdateExitClick(dialog, v)
            1 -> closeDialog(dialog, v)
            2 -> onExitClick(dialog, v)
            3 -> dismissDialog(dialog, v)
            4 -> onMandatoryCheckClick(dialog, v)
            6 -> disconnectVpn(dialog, v)
            7 -> dismissAndClearDialogFlag(dialog, v)
            else -> dismissSpare(dialog, v)
        }
    }
}

/**
 * An update dialog's store button: 0 from showDialogUp, any other from showDialog.
 */
class UpdateDialogClickListener(private val context: Context, private val dialog: Dialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) openStoreFromUpdate(context as Activity, dialog, v) else openStoreAndDismiss(context, dialog, v)
    }
}
