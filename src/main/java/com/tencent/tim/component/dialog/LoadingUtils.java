/*
 * A loading dialog showing one text line, with an optional custom layout and theme. Constructors
 * and setTitle only store the text and layout id; onCreate, which runs when the dialog is first
 * shown, applies them. It also disables closing by outside touch and by the back key.
 * showLoadingDialog and dismissLoadingDialog check isShowing first, so repeated calls have no
 * effect.
 */
package com.tencent.tim.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.tim.R;

public class LoadingUtils extends Dialog {

  private Context mContext;
  /**
   * Defaults to an empty string for constructors that take no title.
   */
  private String title = "";
  private TextView tvText;
  /**
   * 0 means the default R.layout.loading_dialog is used.
   */
  private int layoutId;

  public LoadingUtils(Context context, int theme) {
    super(context, theme);
  }

  public LoadingUtils(Context context, int theme, String title) {
    super(context, theme);
    this.title = title;
  }

  public LoadingUtils(Context context, String title) {
    super(context, R.style.CustomDialog);
    this.title = title;
  }
  public LoadingUtils(Context context, String title, int layoutId,int style) {
    super(context,style);
    this.title = title;
    this.layoutId = layoutId;
  }

  public LoadingUtils(Context context) {
    super(context, R.style.CustomDialog);
  }

  public LoadingUtils(Context context, boolean cancelable,
                      OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * Only stores the text. It is copied into the view in onCreate, so calling this after the dialog
   * has first been shown does not change the visible text.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (layoutId != 0) {
      // A custom layout must contain R.id.tv_loading_text, because the next lines look it up and
      // set its text.
      setContentView(layoutId);
    } else {
      setContentView(R.layout.loading_dialog);
    }
    tvText = (TextView) findViewById(R.id.tv_loading_text);
    tvText.setText(title);
    setCanceledOnTouchOutside(false);
    setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming every back-key event means the back key cannot close the dialog. With outside
        // touch also off, only a dismiss call closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        return false;
      }
    });
  }

  public void showLoadingDialog() {
    if (!isShowing()){
      show();
    }

  }

  public void dismissLoadingDialog() {
    if (isShowing()){
      dismiss();
    }
  }
}
