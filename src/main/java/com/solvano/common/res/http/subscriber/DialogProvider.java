/*
 * Declares a single getter through which an implementer supplies a Dialog.
 */
package com.solvano.common.res.http.subscriber;

import android.app.Dialog;

public interface DialogProvider {
    Dialog getDialog();
}
