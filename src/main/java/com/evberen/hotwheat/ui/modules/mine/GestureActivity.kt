/*
 * Runs a lock-pattern screen in one of two modes, chosen by the "extra_type_int" intent extra. In
 * verify mode the drawn cells, joined into a string, are compared with the gesture stored in the
 * account user info, and a match finishes the activity. In modify mode the user first types the
 * login password, then draws a pattern of at least four cells, redraws it to confirm, and the
 * pattern and password go to GestureViewModel. Every screen change goes through updateState, which
 * applies one PageState row: message text, footer button labels and enabled flags, and pattern
 * view status. A delayed runnable wipes a rejected drawing after one second.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.dalnoza.kommon.extensions.closeSoftKeyboard
import com.dalnoza.kommon.extensions.openSoftKeyboard
import com.dalnoza.kommon.tools.toast
import com.dalnoza.kommon.util.KLog
import com.dalnoza.system.SystemBarConfig
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.evberen.hotwheat.ui.widget.CustomCellView
import com.tencent.tim.base.ActivityStackManager
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.widgets.SpaceFilter
import com.tencent.ui.view.TitleBarLayout
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.system.exitProcess

class GestureActivity : BaseActivity(R.layout.activity_gesture), OnPatternChangeListener,
    View.OnKeyListener {

    private val cellView: CustomCellView by lazy { CustomCellView() }
    /**
     * Created on first access with this activity as its lifecycle owner; only onConfirmed in
     * modify mode touches it.
     */
    private val viewModel: GestureViewModel by lazy {
        ViewModelProvider(this).get(GestureViewModel::class.java)
            .apply {
                setLifecycleOwner(this@GestureActivity)
            }
    }

    private lateinit var patternView: PatternLockerView
    private lateinit var titleBar: TitleBarLayout
    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView
    private lateinit var modifyGroup: Group
    private lateinit var verifyButton: TextView
    private lateinit var gestureLayout: ViewGroup
    private lateinit var verifyLayout: ViewGroup
    private lateinit var inputVerify: EditText

    @InputMode
    private var mode: Int = MODE_MODIFY
    /**
     * In verify mode this holds the stored gesture. In modify mode it holds the first valid
     * drawing, and it is null before that or after Clear.
     */
    private var pattern: String? = null
    private var minPatternSize = MIN_PATTERN_SIZE
    /**
     * Set first by resetUIState(true) in customInitialize; onComplete and both footer handlers
     * read it, so they must not run before that.
     */
    private lateinit var state: PageState

    override fun onStatusConfigured(config: SystemBarConfig) {
        config.setMode(0)
    }

    override fun onNavigationConfigured(config: SystemBarConfig) {
        config.setMode(0)
    }

    override fun bindViews() {
        patternView = findViewById(R.id.gesture_pattern_view)
        titleBar = findViewById(R.id.gesture_title_bar)
        titleText = findViewById(R.id.gesture_title_text)
        messageText = findViewById(R.id.gesture_message_text)
        leftButton = findViewById(R.id.gesture_left_button)
        rightButton = findViewById(R.id.gesture_right_button)
        modifyGroup = findViewById(R.id.gesture_modify_group)
        gestureLayout = findViewById(R.id.gesture_layout)
        verifyLayout = findViewById(R.id.gesture_verify_layout)
        inputVerify = findViewById(R.id.gesture_input_verify)
        verifyButton = findViewById(R.id.gesture_input_submit)
    }

    override fun customInitialize() {
        // resolveIntent must run first because resetUIState branches on mode.
        resolveIntent(intent)
        resetUIState(true)

        // Click and key listeners are wired only in modify mode; in verify mode the footer group
        // and password layout stay hidden.
        if (mode != MODE_VERIFY) {
            titleBar.setLeftIcon(null)

            // Passing false re-shows the password step without touching the drawing state.
            titleBar.setOnRightClickListener { resetUIState(false) }

            inputVerify.filters = arrayOf(SpaceFilter(24))
            inputVerify.setOnKeyListener(this@GestureActivity)

            leftButton.setOnClickListener { onLeftButtonClicked() }
            rightButton.setOnClickListener { onRightButtonClicked() }
            verifyButton.setOnClickListener { onVerifyButtonClicked() }
        }

        // One cell view serves both normal and hit cells, and its colors are also reused for the
        // message text.
        patternView.setNormalCellView(cellView)
        patternView.setHitCellView(cellView)
        patternView.setOnPatternChangedListener(this)
    }

    private fun resolveIntent(intent: Intent) {
        // If the extra is missing, the current mode is kept. That is MODE_MODIFY on first launch,
        // or the previous mode on a new intent.
        mode = intent.getIntExtra("extra_type_int", mode)
        // Modify mode drops any earlier pattern so each launch starts from an empty drawing.
        pattern = if (mode == MODE_VERIFY) {
            AccountManager.instance().getUserInfo().gesture
        } else {
            null
        }
    }

    private fun resetUIState(resetPattern: Boolean) {
        if (mode == MODE_VERIFY) {
            titleText.setText(R.string.gesture_lock)
            gestureLayout.visibility = View.VISIBLE
            modifyGroup.visibility = View.GONE
            verifyLayout.visibility = View.GONE
        } else {
            titleText.setText(R.string.gesture_lock_setting)
            gestureLayout.visibility = View.GONE
            modifyGroup.visibility = View.VISIBLE
            verifyLayout.visibility = View.VISIBLE
            // The keyboard request is posted to the field with a 400 ms delay rather than made
            // immediately.
            inputVerify.postDelayed({
                openSoftKeyboard(inputVerify)
            }, 400)
        }
        if (resetPattern) {
            updateState(PageState.Draw)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one, then mode, pattern and state are rebuilt exactly as
        // on first launch.
        setIntent(intent)
        this.resolveIntent(intent)
        this.resetUIState(true)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Enter in the password field acts like the submit button, and the key is consumed only
        // when the field is not empty.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            return onVerifyButtonClicked()
        }
        return false
    }

    // Pattern listener
    override fun onStart(view: PatternLockerView) {
        // A pending clear is cancelled so it cannot wipe the stroke that just began; error status
        // and color are also reset.
        removeClearPatternRunnable()
        messageText.setText(R.string.lpv_recording_pattern)
        messageText.setTextColor(cellView.normalColor)
        patternView.updateStatus(false)
    }

    override fun onChange(view: PatternLockerView, hitIndexList: MutableList<Int>) {}

    override fun onComplete(view: PatternLockerView, hitIndexList: MutableList<Int>) {
        KLog.i("mode=${titleText.text}, hitCount: ${hitIndexList.size}")
        // The hit indexes are concatenated, so hits 0, 3, 6, 7 give "0367", which is compared with
        // the stored or first-drawn string.
        val answer = hitIndexList.joinToString("")
        if (mode == MODE_VERIFY) {
            if (answer == pattern) {
                onConfirmed()
            } else {
                updateState(PageState.ConfirmWrong)
            }
        } else {
            // DrawValid and ConfirmCorrect leave the pattern view disabled, so they fall to the
            // empty branch.
            when (state) {
                PageState.Draw, PageState.DrawTooShort -> {
                    // With the minimum of 4, a three-cell stroke moves to DrawTooShort, and the
                    // first valid stroke becomes the pattern to confirm.
                    if (hitIndexList.size < minPatternSize) {
                        updateState(PageState.DrawTooShort)
                    } else {
                        pattern = answer
                        updateState(PageState.DrawValid)
                    }
                }

                PageState.Confirm, PageState.ConfirmWrong -> {
                    if (answer == pattern) {
                        updateState(PageState.ConfirmCorrect)
                    } else {
                        updateState(PageState.ConfirmWrong)
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onClear(view: PatternLockerView) {
        removeClearPatternRunnable()
    }

    /**
     * State changes only here, so the message, the footer buttons and the pattern view always
     * match one PageState row.
     */
    private fun updateState(newState: PageState) {
        state = newState

        if (newState == PageState.DrawTooShort) {
            // Only the too-short message takes a format argument, the minimum size.
            messageText.text = getString(newState.messageId, minPatternSize)
        } else {
            messageText.setText(newState.messageId)
        }

        // Footer buttons exist only in the modify flow.
        if (mode != MODE_VERIFY) {
            leftButton.setText(newState.leftButtonState.textId)
            leftButton.isEnabled = newState.leftButtonState.enabled
            rightButton.setText(newState.rightButtonState.textId)
            rightButton.isEnabled = newState.rightButtonState.enabled
        }

        // The view is re-enabled by default, and the success states below disable it so no stroke
        // is taken until a button is pressed.
        patternView.isEnabled = true
        when (newState) {
            PageState.Draw,
            PageState.Confirm,
            -> {
                patternView.clearHitState()
            }

            PageState.DrawTooShort,
            PageState.ConfirmWrong,
            -> {
                // Rejected strokes show error status and error-colored text, and are cleared after
                // CLEAR_PATTERN_DELAY.
                patternView.updateStatus(true)
                messageText.setTextColor(cellView.errorColor)
                postClearPatternRunnable()
            }

            else -> {
                patternView.isEnabled = false
            }
        }
    }

    private val clearPatternRunnable = Runnable {
        patternView.clearHitState()
    }

    private fun removeClearPatternRunnable() {
        patternView.removeCallbacks(clearPatternRunnable)
    }

    private fun postClearPatternRunnable() {
        // Any earlier post is removed first so at most one clear is pending.
        removeClearPatternRunnable()
        patternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY)
    }

    private fun onVerifyButtonClicked(): Boolean {
        // The password is only checked for emptiness here; onConfirmed reads it later. The result
        // feeds onKey.
        val inputLoginPwd = inputVerify.text
        if (inputLoginPwd.isNullOrEmpty()) {
            toast(R.string.input_hint_login_pwd)
            return false
        }
        inputVerify.closeSoftKeyboard()
        verifyLayout.visibility = View.GONE
        gestureLayout.visibility = View.VISIBLE
        return true
    }

    private fun onLeftButtonClicked() {
        // Every PageState uses Cancel or Clear on the left. Clear discards the pattern and
        // restarts drawing, and Cancel leaves the screen.
        when (state.leftButtonState) {
            ButtonState.Clear -> {
                // Clear
                pattern = null
                updateState(PageState.Draw)
            }

            ButtonState.Cancel -> {
                onBackward()
            }

            else -> {
                throw IllegalStateException("left footer button pressed, but state of $state doesn't make sense")
            }
        }
    }

    private fun onRightButtonClicked() {
        // Continue moves a recorded pattern to confirmation, and Confirm submits it; the disabled
        // variants never fire because the button is disabled.
        if (state.rightButtonState == ButtonState.Continue) {
            if (state == PageState.DrawValid) {
                updateState(PageState.Confirm)
            } else {
                KLog.e("expected ui state ${PageState.DrawValid} when button is ${ButtonState.Continue}")
            }
        } else if (state.rightButtonState == ButtonState.Confirm) {
            if (state == PageState.ConfirmCorrect) {
                onConfirmed()
            } else {
                KLog.e("expected ui state ${PageState.ConfirmCorrect} when button is ${ButtonState.Confirm}")
            }
        }
    }

    private fun onConfirmed() {
        if (mode == MODE_VERIFY) {
            onResult(true)
        } else {
            // The pattern falls back to an empty string if it is null, and the password typed in
            // the first step is sent with it.
            val password = this.inputVerify.text.toString()
            viewModel.modifyGesture(pattern ?: "", password)
        }
    }

    fun onResult(success: Boolean) {
        // A false result does nothing. RESULT_OK is set only in modify mode, because verify mode
        // has no caller waiting for a result.
        if (success) {
            if (mode == MODE_MODIFY) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    override fun onBackward(): Boolean {
        // In verify mode all activities are finished and the process ends; exitProcess never
        // returns, so its Nothing type fits the Boolean result.
        return if (mode == MODE_VERIFY) {
            ActivityStackManager.getInstance().finishAllActivities()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } else {
            setResult(RESULT_CANCELED)
            finish()
            true
        }
    }

    companion object {
        const val MODE_MODIFY = 0
        const val MODE_VERIFY = 1

        private const val MIN_PATTERN_SIZE: Int = 4
        private const val CLEAR_PATTERN_DELAY = 1000L

        @JvmStatic
        fun startForResult(activity: Activity, mode: Int) {
            // The mode goes under the same key that resolveIntent reads.
            val intent = Intent(activity, GestureActivity::class.java)
            intent.putExtra("extra_type_int", mode)
            activity.startActivityForResult(intent, 520)
        }
    }

    @IntDef(MODE_MODIFY, MODE_VERIFY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class InputMode

    /**
     * Each row fixes the message shown and the two footer button states for one step of drawing or
     * confirming.
     */
    private enum class PageState(
        val messageId: Int,
        val leftButtonState: ButtonState,
        val rightButtonState: ButtonState,
    ) {
        Draw(R.string.lpv_draw_pattern, ButtonState.Cancel, ButtonState.ContinueDisabled),
        DrawTooShort(R.string.lpv_pattern_too_short, ButtonState.Cancel, ButtonState.ContinueDisabled),
        DrawValid(R.string.lpv_pattern_recorded, ButtonState.Clear, ButtonState.Continue),
        Confirm(R.string.lpv_confirm_pattern, ButtonState.Clear, ButtonState.ConfirmDisabled),
        ConfirmWrong(R.string.lpv_wrong_pattern, ButtonState.Clear, ButtonState.ConfirmDisabled),
        ConfirmCorrect(R.string.lpv_pattern_confirmed, ButtonState.Clear, ButtonState.Confirm),
    }

    /**
     * Pairs a label with an enabled flag. The Continue and Confirm variants share labels and
     * differ only in whether the button can be pressed.
     */
    private enum class ButtonState(@param:StringRes val textId: Int, val enabled: Boolean) {
        Cancel(R.string.cancel, true),
        Clear(R.string.clear, true),
        Continue(R.string.next_step, true),
        ContinueDisabled(R.string.next_step, false),
        Confirm(R.string.confirm, true),
        ConfirmDisabled(R.string.confirm, false),
    }
}
