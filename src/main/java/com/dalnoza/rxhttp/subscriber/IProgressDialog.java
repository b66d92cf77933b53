/*
 * A one-method interface that supplies an Android Dialog to its caller.
 */
package com.dalnoza.rxhttp.subscriber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
