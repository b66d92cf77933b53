/*
 * A progress dialog with a message line and an optional background image, shown through static
 * show overloads. Every show overload passes its arguments to showWithBitmapBg, which sets the
 * background, window layout, message and cancel behaviour, then shows the dialog and returns it,
 * or returns null if memory runs out. A static flag set through setSupportStatusBar is shared by
 * all instances and decides whether a dialog without a background fills the screen. dismiss()
 * drops the background and progress drawables before closing.
 */
package com.tencent.tim.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.kommon.util.KLog;
import com.tencent.tim.R;
import com.tencent.tim.utils.ImageUtil;

public class CustomProgressDialog extends Dialog {
    /**
     * Shared by every instance and read on each show. While false, every dialog is laid out full
     * screen.
     */
    private static boolean supportStatusBar = false;
    private final TextView mTvMsg;
    private final ImageView mBgView;

    public CustomProgressDialog(Context context) {
        this(context, (String) null);
    }

    public CustomProgressDialog(Context context, int theme) {
        this(context, theme, null);
    }

    public CustomProgressDialog(Context context, String strMessage) {
        this(context, R.style.ProgressDialog, strMessage);
    }

    /**
     * Every constructor ends here. The layout is set before the views are looked up, and the
     * message view is filled straight away.
     */
    public CustomProgressDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        setContentView(R.layout.layout_progress_dialog);

        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }

        mTvMsg = findViewById(R.id.prg_dialog_tv_msg);
        WidgetsExtKt.textOrHide(mTvMsg, strMessage);

        mBgView = findViewById(R.id.prg_dialog_bg);
    }

    @Override
    public void dismiss() {
        try {
            // Clears the image and progress drawable references; any failure is logged so that
            // super.dismiss() still runs.
            setBackground((Drawable) null);
            ProgressBar pbProgressBar = findViewById(R.id.prg_dialog_pbar);
            pbProgressBar.setIndeterminateDrawable(null);
        } catch (Exception e) {
            KLog.e("SNAP", "dismiss", e);
        }

        super.dismiss();
    }


    public void setMessage(CharSequence strMessage) {
        WidgetsExtKt.textOrHide(mTvMsg, strMessage);
        mTvMsg.invalidate();
    }

    public void setBackground(Drawable b) {
        mBgView.setImageDrawable(b);
    }

    public void setBackground(int res) {
        mBgView.setImageResource(res);
    }


    public static com.tencent.tim.component.dialog.CustomProgressDialog show(Context context) {
        return show(context, null, false);
    }

    public static com.tencent.tim.component.dialog.CustomProgressDialog show(Context context, String message) {
        return show(context, message, false);
    }

    public static com.tencent.tim.component.dialog.CustomProgressDialog show(Context context, String message, boolean cancelable) {

        return showWithBitmapBg(context, 0, null, message,
                cancelable, null);
    }

    public static com.tencent.tim.component.dialog.CustomProgressDialog show(Context context, boolean cancelable) {
        return showWithBitmapBg(context, 0, null, null,
                cancelable, null);
    }

    public static com.tencent.tim.component.dialog.CustomProgressDialog show(Context context, int imageDrawable, CharSequence message,
                                                                             boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        return showWithBitmapBg(context, imageDrawable, null, message,
                cancelable, cancelListener);
    }

    public static com.tencent.tim.component.dialog.CustomProgressDialog show(Context context, String assets_file, CharSequence message,
                                                                             boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Returns null for a finishing activity before decoding the asset bitmap, so callers of
        // this overload must handle null.
        if (context instanceof Activity && ((Activity) context).isFinishing() == true) {
            return null;
        }

        Bitmap bg = ImageUtil.getAssetBitmap(context, assets_file);
        return showWithBitmapBg(context, 0, bg, message,
                cancelable, cancelListener);
    }

    /**
     * imageDrawable values of 0 or below mean no resource, and a null bg means no bitmap.
     */
    private static com.tencent.tim.component.dialog.CustomProgressDialog showWithBitmapBg(Context context, int imageDrawable, Bitmap bg, CharSequence message,
                                                                                         boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        try {
            CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.ProgressDialog);

            boolean hasBg = false;
            if (imageDrawable > 0 || bg != null) {
                // A resource id wins over a bitmap. A recycled bitmap is skipped and leaves hasBg
                // false, so the dialog then shows with no background image.
                if (imageDrawable > 0) {
                    dialog.setBackground(imageDrawable);
                    hasBg = true;
                } else if (!bg.isRecycled()) {
                    // Wrapped with the system Resources rather than the context's.
                    dialog.setBackground(new BitmapDrawable(Resources.getSystem(), bg));
                    hasBg = true;
                }

            }

            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.getAttributes().gravity = Gravity.CENTER;

                // 不支持状态栏或有背景图时全屏显示
                if (!supportStatusBar || hasBg) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }

            dialog.setMessage(message);

            // 记录内存使用情况
            long maxMem = Runtime.getRuntime().maxMemory();
            long useMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            // Logs only while used heap is under 80% of the maximum. For example, with a maximum
            // of 256 MB and 100 MB in use, 100 < 204.8, so it logs.
            if (useMem < maxMem * 0.8) {
                KLog.d("SNAP", "check memory, maxMen={0}, useMem={1}", maxMem, useMem);
            }

            dialog.setCancelable(cancelable);
            // A null listener is accepted here; back-press cancelling still follows the cancelable
            // flag.
            dialog.setOnCancelListener(cancelListener);


            dialog.show();
            return dialog;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            System.gc();
            return null;
        }
    }


    /**
     * Affects only dialogs shown after the call, since showWithBitmapBg reads the flag at show
     * time.
     */
    public static void setSupportStatusBar(boolean support) {
        supportStatusBar = support;
    }


}
