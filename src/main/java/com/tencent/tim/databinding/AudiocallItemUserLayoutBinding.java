/*
 * Binds the user-tile layout by inflating it straight into a container the caller supplies,
 * instead of creating a separate root. The container itself becomes the binding's root. bind
 * checks the five child views in a fixed order, stops at the first one absent and reports its
 * resource name.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.ui.widgets.loadingview.AVLoadingIndicatorView;

public final class AudiocallItemUserLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the layout was inflated into, not
     * a view the layout itself defines.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flShade;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final AVLoadingIndicatorView loadingView;

    @NonNull
    public final ProgressBar pbAudio;

    @NonNull
    public final TextView tvName;

    private AudiocallItemUserLayoutBinding(@NonNull View rootView, @NonNull FrameLayout flShade,
            @NonNull ImageView imgHead, @NonNull AVLoadingIndicatorView loadingView,
            @NonNull ProgressBar pbAudio, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.flShade = flShade;
        this.imgHead = imgHead;
        this.loadingView = loadingView;
        this.pbAudio = pbAudio;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiocallItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Only one inflate form exists and it always attaches, so a container is required. The
        // explicit check fails with a clear message before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated children to
        // parent, so bind(parent) below finds them there.
        inflater.inflate(R.layout.audiocall_item_user_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static AudiocallItemUserLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so after a break the error names
        // exactly the view that was missing. For example, a layout lacking pb_audio fails at that
        // step after fl_shade, img_head and loading_view were found.
        int id;
        missingId: {
            id = R.id.fl_shade;
            FrameLayout flShade = rootView.findViewById(id);
            if (flShade == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.loading_view;
            AVLoadingIndicatorView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.pb_audio;
            ProgressBar pbAudio = rootView.findViewById(id);
            if (pbAudio == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new AudiocallItemUserLayoutBinding(rootView, flShade, imgHead, loadingView, pbAudio, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
