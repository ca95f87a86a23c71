/*
 * A generic fragment base that builds its view model from its first type argument, fetches the
 * host activity's `SimpleCardEditViewModel` when there is one, and inflates the fixed
 * `edit_simple_function` data-binding layout. `onCreate` runs before `onCreateView`, so
 * `viewModel` is ready when the `initData` hook fires. `dataBinding` is assigned just before that
 * hook. `onCancel` and `onClickSave` only log unless a subclass overrides them.
 */
package com.coloros.shortcut.ui.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.scenemode.SceneLog
import com.coloros.scenemode.R
import java.lang.reflect.ParameterizedType

import com.coloros.shortcut.ui.BaseViewModel
import com.coloros.shortcut.ui.BaseViewModelActivity
import com.coloros.shortcut.ui.viewmodel.SimpleCardEditViewModel

abstract class BaseViewModelFragment<T : BaseViewModel, S : ViewDataBinding> : Fragment() {
    var activityViewModel: BaseViewModel? = null
    lateinit var dataBinding: S
    lateinit var viewModel: T

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        SceneLog.logDebugWithTag("BaseViewModelFragment", "onConfigurationChanged")
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // T is the view model type the subclass declares.
        viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>)
        val baseViewModelActivity = activity as? BaseViewModelActivity<*, *>
        // If the host is not a `BaseViewModelActivity`, `activityViewModel` stays null.
        if (baseViewModelActivity != null) {
            activityViewModel =
                ViewModelProvider(baseViewModelActivity).get(SimpleCardEditViewModel::class.java)
        }
    }

    /**
     * Every subclass inflates the same layout. The cast to `S` is unchecked, so a mismatched `S`
     * fails only when the binding is first used as `S`.
     */
    final override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, R.layout.edit_simple_function, viewGroup, false
        )
        if (binding != null) {
            @Suppress("UNCHECKED_CAST")
            dataBinding = binding as S
            initData()
            return dataBinding.root
        }
        // Reached when inflation returns no binding, for example when the layout is not a
        // data-binding layout.
        throw NullPointerException("null cannot be cast to non-null type S")
    }

    open fun initData() {
        SceneLog.logDebugWithTag("BaseViewModelFragment", "initData")
    }

    open fun onCancel() {
        SceneLog.logDebugWithTag("BaseViewModelFragment", "onCancel")
    }

    open fun onClickSave() {
        SceneLog.logDebugWithTag("BaseViewModelFragment", "onClickSave")
    }
}
