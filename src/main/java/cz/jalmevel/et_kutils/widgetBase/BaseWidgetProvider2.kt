/*
 * Hosts a widget list. createView builds a FrameLayout holding a RecyclerView and a hidden,
 * centred ProgressBar. It then attaches the kept adapter, or a new one from createAdapter, and
 * calls initAdditional last. Subclasses override those two hooks and fill the adapter. showLoading
 * and hideLoading toggle the progress bar over the list.
 */
package cz.jalmevel.et_kutils.widgetBase

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.jalmevel.et_kutils.visible

/**
 * A RecyclerView of widgets with a loading indicator over it. The adapter outlives the view, so a
 * screen coming back from the back stack shows its list again.
 */
open class BaseWidgetProvider2 {
    var recyclerView: RecyclerView? = null
    var adapter: MyDynamicWidgetRecyclerAdapter? = null
    private var loading: View? = null

    fun createView(context: Context): View {
        // Detaches the adapter from the list made by an earlier call, so only the new list
        // observes it.
        recyclerView?.adapter = null
        val root = FrameLayout(context)
        val rv = RecyclerView(context)
        rv.layoutManager = LinearLayoutManager(context)
        root.addView(rv, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView = rv
        val progress = ProgressBar(context)
        progress.visible(false)
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loading = progress
        // recyclerView must already be set here, because the default createAdapter reads its
        // context.
        rv.adapter = adapter ?: createAdapter().also { adapter = it }
        initAdditional()
        return root
    }

    open fun createAdapter(): MyDynamicWidgetRecyclerAdapter {
        // Throws if recyclerView is still null, so this works only after createView has set it.
        return MyDynamicWidgetRecyclerAdapter(recyclerView!!.context, MyMapperContext())
    }

    open fun initAdditional() {}

    open fun loadData() {}

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        // Does nothing before createView, and createView always installs a LinearLayoutManager.
        // Call this afterwards, for example from initAdditional.
        recyclerView?.layoutManager = layoutManager
    }

    /**
     * Before createView there is no progress bar, and this does nothing.
     */
    fun showLoading() {
        loading?.visible(true)
    }

    fun hideLoading() {
        loading?.visible(false)
    }
}
