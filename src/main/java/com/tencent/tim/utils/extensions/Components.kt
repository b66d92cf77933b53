/*
 * Extension helpers that create ViewModels and bind them to their owner, plus a helper that hides
 * or shows a RecyclerView row. The activity versions bind the activity as lifecycle owner. The
 * fragment versions get the ViewModel through the host activity, bind that activity as lifecycle
 * owner and store the fragment. They return null when the host is not a TXBaseActivity.
 */
package com.tencent.tim.utils.extensions

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.obtainViewModel
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.base.FragmentViewModel
import com.tencent.tim.base.TXBaseActivity
import com.tencent.tim.base.TXBaseFragment

/**
 * @param clazz ViewModel类型, 传入它的Class对象 \n
 * @return 生成出来的ViewModel对象 \n
 */
fun <VM : BaseViewModel<OWNER>, OWNER : TXBaseActivity> OWNER.obtainViewModel(clazz: Class<VM>) = obtainViewModel(clazz).also {
    // The ViewModel from the call is bound to this activity as lifecycle owner before it is
    // returned.
    it.setLifecycleOwner(this)
}

/**
 * @param VM ViewModel的类型 \n
 */
inline fun <reified VM : BaseViewModel<OWNER>, OWNER : TXBaseActivity> OWNER.obtainViewModel() =
    ViewModelProvider(this).get(VM::class.java).also {
        it.setLifecycleOwner(this)
    }

/**
 * @param clazz ViewModel类型, 传入它的Class对象 \n
 * @return 生成出来的ViewModel对象 \n
 */
fun <VM : FragmentViewModel<OWNER>, OWNER : TXBaseFragment> OWNER.obtainViewModel(clazz: Class<VM>) =
    lifecycleActivity.let {
        if (it is TXBaseActivity) {
            it.obtainViewModel(clazz)?.also { vm ->
                vm.setLifecycleOwner(it)
                vm.setFragment(this)
            }
        } else {
            // This branch also runs when lifecycleActivity is null, because the is-check fails on
            // null, so callers must handle a null result.
            null
        }
    }

/**
 * @param VM ViewModel的类型 \n
 */
inline fun <reified VM : FragmentViewModel<OWNER>, OWNER : TXBaseFragment> OWNER.obtainViewModel() =
    (lifecycleActivity as? TXBaseActivity)?.let {
        // The provider is scoped to the activity, so fragments of that activity that ask for the
        // same class get one shared instance, and setFragment keeps whichever fragment asked last.
        ViewModelProvider(it).get(VM::class.java).also { vm ->
            vm.setLifecycleOwner(it)
            vm.setFragment(this)
        }
    }

/**
 * RecyclerView.ViewHolder扩展
 *
 * 根据[visible]的值, 设定[itemView]当前是否可见, 并改变布局参数中的高度值。\n
 * @param visible 是否可见 \n
 */
fun RecyclerView.ViewHolder.setVisible(visible: Boolean) {
    // The cast throws if the item's params are not RecyclerView.LayoutParams. Hiding sets height 0
    // as well as GONE so the row takes no space, and the params are assigned back at the end so
    // the new height is applied.
    val lp = itemView.layoutParams as RecyclerView.LayoutParams
    if (visible) {
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.visibility = View.VISIBLE
    } else {
        lp.height = 0
        itemView.visibility = View.GONE
    }
    itemView.layoutParams = lp
}
