/*
 * Shows a list of BaseWidget rows. Each row is an empty FrameLayout, and on bind the mapper puts
 * the widget's new view into it. updateData replaces the list and redraws every row.
 * updateDataUsingDiff compares the old and new lists by object identity and notifies only the
 * moves, insertions and removals.
 */
package cz.jalmevel.et_kutils.widgetBase

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cz.jalmevel.widget.dynamics.MyDynamicWidgetListModel

class MyDynamicWidgetRecyclerAdapter(val context: Context, val mapper: MyMapperContext) :
    RecyclerView.Adapter<MyDynamicWidgetRecyclerAdapter.Holder>() {

    class Holder(val row: FrameLayout) : RecyclerView.ViewHolder(row)

    // A copy: callers keep changing their model and hand it back for the diff.
    private var items: List<BaseWidget> = listOf()

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItem(position: Int) = items[position]

    fun removeAt(position: Int) {
        // Removes the widget only from this adapter's copy; the model the list came from still
        // holds it.
        items = items.filterIndexed { i, _ -> i != position }
        notifyItemRemoved(position)
    }

    fun updateData(model: MyDynamicWidgetListModel) {
        items = model.widgets.toList()
        notifyDataSetChanged()
    }

    /**
     * Widgets are compared by identity: a widget kept in the model keeps its row.
     */
    fun updateDataUsingDiff(model: MyDynamicWidgetListModel) {
        val old = items
        val new = model.widgets.toList()
        // items is set before the diff is dispatched, so rows bound during dispatch already read
        // the new list.
        items = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = old[oldPos] === new[newPos]
            // A widget changed in place is the same object, so it counts as unchanged, and its row
            // is not rebound by this diff.
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = old[oldPos] === new[newPos]
        }).dispatchUpdatesTo(this)
    }

    /**
     * All rows share one view type; the wrapper uses the adapter's context and spans the list
     * width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(FrameLayout(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rows are reused, so the previous widget's view is removed before the new one is added;
        // otherwise views would pile up in the row.
        holder.row.removeAllViews()
        mapper.map(items[position], holder.row)
    }

    override fun getItemCount() = items.size
}
