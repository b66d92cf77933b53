package com.evberen.hotwheat.ui.modules.home

import android.app.Application
import com.evberen.hotwheat.ui.modules.MainActivity
import com.evberen.hotwheat.ui.modules.UpgradeViewModel

/**
 * All behaviour comes from UpgradeViewModel, bound to MainActivity.
 */
class MainViewModel(application: Application) : UpgradeViewModel<MainActivity>(application)
