/*
 * Shows the signed-in user's profile and routes each edit to a PersonalDataViewModel. bindViews
 * looks up the profile rows, builds a flexbox-decorated RecyclerView inside the interests row,
 * obtains the view model and sends clicks on the listed ids to onViewClicked; customInitialize
 * then asks the view model to load the user info. Edits are gathered through input screens,
 * dialogs and an image picker, and each result is handed to a modify, load or upload call on the
 * view model. bindInterests fills the interest labels, and onBackward reports RESULT_OK to the
 * launcher only when the view model says the profile changed.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.dialog.FullScreenDialog;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.system.SystemBarConfig;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.dialog.DatePickerDialog;
import com.evberen.hotwheat.ui.dialog.SexSelectDialog;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.list.CommonRVAdapter;
import com.tencent.tim.component.list.CommonRVDelegate;
import com.tencent.tim.component.list.CommonViewHolder;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.component.timepicker.PickerOptions;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.modules.input.InputActivity;
import com.tencent.tim.modules.input.InputExtras;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonalDataActivity extends BaseActivity {

    /**
     * Launches for a result with request code 513; the caller only sees RESULT_OK when onBackward
     * finds the profile changed, otherwise the default result is returned.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalDataActivity.class);
        activity.startActivityForResult(intent, 513);
    }

    TitleBarLayout mTitleBar;
    SimpleDraweeView mAvatar;
    RecyclerView mRecyclerView;
    /**
     * Rows of the profile form, all looked up in bindViews; the QR code row has no field and is
     * reached only through its id in the click binding.
     */
    LineControllerView
            mNickView,
            mSexView,
            mIdView,
            mSignView,
            personal_data_auth_view,
            mPhoneView,
            mLocationView,
            mBirthdayView,
            mJobView,
            mInterestsView;

    /**
     * Obtained in bindViews, before customInitialize calls loadUserInfo on it; every load and edit
     * on this screen goes through it.
     */
    private PersonalDataViewModel mViewModel;

    public PersonalDataActivity() {
        super(R.layout.activity_personal_data);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig systemBarConfig) {
        systemBarConfig.setColor(ContextsKt.resColor(R.color.common_bg));
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.personal_data_titlebar);
        mAvatar = findViewById(R.id.personal_data_avatar);

        mNickView = findViewById(R.id.personal_data_nick_view);
        mSexView = findViewById(R.id.personal_data_sex_view);
        mIdView = findViewById(R.id.personal_data_id_view);
        mSignView = findViewById(R.id.personal_data_sign_view);
        mPhoneView = findViewById(R.id.personal_data_user_phone);
        mLocationView = findViewById(R.id.personal_data_location_view);
        mBirthdayView = findViewById(R.id.personal_data_birthday_view);
        mJobView = findViewById(R.id.personal_data_job_view);
        mInterestsView = findViewById(R.id.personal_data_interests_view);
        personal_data_auth_view = findViewById(R.id.personal_data_auth_view);

        // The phone row is shown only when DebugTools reports develop mode, and hidden otherwise.
        ViewKt.setVisible(mPhoneView, DebugTools.isDevelopMode());

        // The RecyclerView is inflated against the interests row's custom layout and then added to
        // that same container explicitly, so the labels appear inside the interests row.
        mRecyclerView = (RecyclerView) ViewGroupExtKt.inflate(mInterestsView.getCustomLayout(),
                R.layout.layout_personal_interests);
        FlexboxItemDecoration decor = new FlexboxItemDecoration(this);
        decor.setDrawable(ContextsKt.resDrawable(R.drawable.divider_interests_s));
        ViewGroupExtKt.setItemDecoration(mRecyclerView, decor);
        mInterestsView.getCustomLayout().addView(mRecyclerView);

        // Must happen before customInitialize, which calls loadUserInfo on the view model, and
        // before any click reaches onViewClicked.
        mViewModel = ComponentsKt.obtainViewModel(this, PersonalDataViewModel.class);
        // Both the avatar container and the avatar image are bound, so tapping either opens the
        // image picker.
        ActivityExtKt.bindClick(this, this::onViewClicked,
                R.id.personal_data_avatar_layout,
                R.id.personal_data_avatar,
                R.id.personal_data_nick_view,
                R.id.personal_data_sex_view,
                R.id.personal_data_sign_view,
                R.id.personal_data_location_view,
                R.id.personal_data_birthday_view,
                R.id.personal_data_qr_code_view,
                R.id.personal_data_job_view,
                R.id.personal_data_interests_view,
                R.id.personal_data_auth_view
        );
    }

    @Override
    protected void customInitialize() {
        // The title bar's back arrow goes through onBackward so the result code is set the same
        // way as for a back action.
        mTitleBar.setOnLeftClickListener(v -> onBackward());
        mViewModel.loadUserInfo();

        // The debug listener opens a full-screen JSON viewer dialog; its text view's click handler
        // is attached in the show listener, using dialog.getView(), and tapping it cancels the
        // dialog.
        mTitleBar.setOnDebugListener(v -> {
            FullScreenDialog dialog = new FullScreenDialog(this, R.layout.dialog_json_viewer);
            dialog.setOnShowListener(d -> {
                View view = dialog.getView();
                view.findViewById(R.id.json_viewer_tv).setOnClickListener(v1 -> d.cancel());
            });
            dialog.show();
        });
    }

    /**
     * Created lazily by the first bindInterests call and reused afterwards.
     */
    private LabelsAdapter mAdapter;

    /**
     * First call creates the adapter and attaches it; later calls pass the new list to updateWith.
     * The interests container is hidden when the list is empty, so [] hides it while
     * ["music","travel"] shows two labels.
     */
    public void bindInterests(List<String> interests) {
        if (mAdapter == null) {
            mAdapter = new LabelsAdapter(interests);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateWith(interests);
        }
        ViewKt.setVisible(mInterestsView.getCustomLayout(), !interests.isEmpty());
    }

    @Override
    public boolean onBackward() {
        // RESULT_OK is set only when hasProfileChanged is true; otherwise the launcher gets the
        // default result, which lets it skip a reload.
        if (mViewModel.hasProfileChanged()) {
            setResult(RESULT_OK);
        }
        finish();
        return true;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.personal_data_avatar_layout ||
                id == R.id.personal_data_avatar) {
            // Request code 594 matches the branch in onActivityResult that uploads the chosen
            // image.
            MatisseHelper.selectImage(PersonalDataActivity.this, 1, 594);
        } else if (id == R.id.personal_data_nick_view) {
            // Single-line editor prefilled with the current nickname from AccountManager, capped
            // at 20 characters; the submitted text goes to modifyNickname.
            InputExtras extras = InputExtras.startModification()
                    .setLines(1)
                    .setTitle(R.string.nickname)
                    .setContent(AccountManager.instance().getNickname())
                    .setHint(R.string.input_hint_nickname)
                    .setLimit(20);
            InputActivity.start(this, extras, content -> mViewModel.modifyNickname(content));
        } else if (id == R.id.personal_data_sign_view) {
            // Two-line editor prefilled with the stored signature, capped at 200 characters; the
            // submitted text goes to modifySignature.
            InputExtras extras = InputExtras.startModification()
                    .setLines(2)
                    .setTitle(R.string.self_signature)
                    .setContent(AccountManager.instance().getUserInfo().signature)
                    .setHint(R.string.input_hint_signature)
                    .setLimit(200);
            InputActivity.start(this, extras, content -> mViewModel.modifySignature(content));
        } else if (id == R.id.personal_data_sex_view) {
            SexSelectDialog dialog = new SexSelectDialog(this);
            // The selected value from the dialog is forwarded to modifySex.
            dialog.setOnCloseListener((result, cancel) -> mViewModel.modifySex(result));
            dialog.show();
        } else if (id == R.id.personal_data_location_view) {
            showLocationDialog();
        } else if (id == R.id.personal_data_birthday_view) {
            showDatePickerDialog();
        } else if (id == R.id.personal_data_qr_code_view) {
            RouteDistributor.navigateToQRCode(this, 1, null);
        } else if (id == R.id.personal_data_job_view) {
            showJobPickerDialog();
        } else if (id == R.id.personal_data_interests_view) {
            InterestsActivity.startForResult(this);
        } else if (id == R.id.personal_data_auth_view) {
            AuthenticationActivity.start(this);
        }
    }

    /**
     * Only asks the view model to load the address list; no dialog is built here.
     */
    private void showLocationDialog() {
        mViewModel.loadAddressList();
    }

    /**
     * The picker starts at the birthday row's current text, and its end date is now, so later
     * dates cannot be picked. A result is sent to modifyBirthday only when the dialog was not
     * cancelled and the result is non-null.
     */
    private void showDatePickerDialog() {
        String time = mBirthdayView.getContentText();
        PickerOptions options = new PickerOptions();
        options.setSelectedDate(time);
        options.endDate = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, options);
        dialog.setOnCloseListener((result, cancel) -> {
            if (!cancel && result != null) {
                mViewModel.modifyBirthday(result);
            }
        });
        dialog.show();
    }

    /**
     * Like the location row, this only asks the view model to load the job list.
     */
    private void showJobPickerDialog() {
        mViewModel.loadJobList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "====onActivityResult==data:" + data + "==");
        // An OK result for 594 comes from the image picker; without data there is no path to
        // upload, so the method returns early.
        if (RESULT_OK == resultCode && requestCode == 594) {
            if (data == null) {
                return;
            }
            String path = MatisseHelper.obtainSelectedPath(data);
            mViewModel.uploadAvatar(path);
        } else if (RESULT_OK == resultCode && requestCode == 513) {
            mViewModel.loadUserInfo();
        }
    }

    /**
     * Works on its own copy of the list, so later changes to the caller's list do not reach the
     * adapter; the delegate treats items at the same index as the same item.
     */
    static class LabelsAdapter extends CommonRVAdapter<LabelHolder, String> {

        public LabelsAdapter(List<String> data) {
            super(new CommonRVDelegate<LabelHolder, String>(new ArrayList<>(data)) {
                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldItemPosition == newItemPosition;
                }
            });
        }

        @Override
        public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewGroupExtKt.inflate(parent, R.layout.item_interests);
            return new LabelHolder(view);
        }
    }

    /**
     * Binds each interest string into the item's interest_text view.
     */
    static class LabelHolder extends CommonViewHolder<String> {

        TextView mTextView;

        LabelHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.interest_text);
        }

        @Override
        public void bindData(String model) {
            mTextView.setText(model);
        }
    }
}
