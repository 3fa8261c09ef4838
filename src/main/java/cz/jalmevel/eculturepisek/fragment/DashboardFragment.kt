/*
 * Builds a dashboard screen on a two-column grid: a header tile, a slider of events, then one
 * coloured tile per section. The fragment's widget provider calls showData whenever it loads.
 * showData observes three view-model streams combined into one. On each emission it rebuilds the
 * whole widget list and hands it to the provider's adapter. Tapping a tile replaces the
 * container's fragment with a list, detail or settings fragment and adds the change to the back
 * stack.
 */
package cz.jalmevel.eculturepisek.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import cz.jalmevel.eculturepisek.App
import cz.jalmevel.eculturepisek.MainActivity
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.preparator.CityguideViewModel
import cz.jalmevel.eculturepisek.preparator.SectionWithControls
import cz.jalmevel.eculturepisek.preparator.ignoreHiddenAndPassed
import cz.jalmevel.eculturepisek.utils.DatesComparatorDashboard
import cz.jalmevel.eculturepisek.utils.getDateSubtitleString
import cz.jalmevel.eculturepisek.utils.icon
import cz.jalmevel.eculturepisek.widgets.SlideWidget
import cz.jalmevel.eculturepisek.widgets.W
import cz.jalmevel.et_kutils.getDispleyHeightPx
import cz.jalmevel.et_kutils.getDispleyWidthPx
import cz.jalmevel.et_kutils.widgetBase.BaseWidgetProvider2
import cz.jalmevel.et_kutils.widgetBase.MyDynamicWidgetRecyclerAdapter
import cz.jalmevel.et_kutils.widgetBase.MyMapperContext
import cz.jalmevel.widget.dynamics.MyDynamicWidgetListModel
import de.komoot.rother_touren.utils.zip
import kotlin.math.roundToInt
import timber.log.Timber

class DashboardFragment : BaseDynamicWidgetFragmentV2() {

    companion object {
        /**
         * Attaches an empty arguments Bundle, so arguments is never null for this fragment.
         */
        fun newInstance(): DashboardFragment {
            val fragment =
                DashboardFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Calls super.loadData before showData, so the provider's own loading runs first and the list
     * is rebuilt on every load.
     */
    private val w = object : BaseWidgetProvider2() {
        override fun loadData() {
            super.loadData()
            showData()
        }

        override fun createAdapter(): MyDynamicWidgetRecyclerAdapter {
            // activity!! throws if the adapter is created while the fragment is detached.
            return MyDynamicWidgetRecyclerAdapter(activity!!, MyMapperContext())
        }

        override fun initAdditional() {
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

            val layoutManager = GridLayoutManager(context, 2)

            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Positions 0 and 1 are the header and slider, added first in showData, and span
                // both columns. Every later item is a section tile taking one column, so tiles
                // pair up two per row.
                override fun getSpanSize(position: Int) = if (position <= 1) 2 else 1
            }
            setLayoutManager(layoutManager)
        }
    }

    override fun getW(): BaseWidgetProvider2 {
        return w
    }

    override fun prepareNavigation(activity: FragmentActivity) {
        (activity as? MainActivity)?.hideToolbar()

        // setStatusBarColor exists only from Lollipop (API 21) on, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent))
        }
    }

    override fun showData() {
        val model = ViewModelProviders.of(this).get(CityguideViewModel::class.java)
        // This query is observed only to log how many rows it returns.
        App.database.itemDao().loadAllToBeDeleted()
            .observe(this, Observer {
                Timber.i(it.size.toString())
            })

        // The three streams are destructured as one triple. Nothing renders until both sections
        // and events are non-null. A null unreadCount only suppresses the badge.
        model.dashboardSections.zip(model.dashboardEvents, model.newMsgCount).observe(
            this,
            Observer { (itemsSections, events, unreadCount) ->
                if (itemsSections == null || events == null) return@Observer

                // If the filtered list is null, the previous widget list stays on screen.
                val visibleEvents = events.ignoreHiddenAndPassed() ?: return@Observer
                // This order fixes the order of the slider pages.
                val dashboards = visibleEvents.sortedWith(DatesComparatorDashboard)

                val items = MyDynamicWidgetListModel()

                // Height left after the section tile rows, split in thirds: two for the header, one for the slider
                val spaceUnit: Float = (activity!!.getDispleyHeightPx().toFloat() -
                        (itemsSections.size + 1) / 2 * activity!!.getDispleyWidthPx() / 2) / 3

                // Tiles are taken as square, half the screen width. With 1920 px height, 1080 px
                // width and 6 sections: 1920 - 6/2*1080/2 = 300, so the unit is 100, the header
                // 200 and the slider 100. An odd count rounds up to its last, half-filled row.
                val hHeader = (2 * spaceUnit).roundToInt()
                items.add(W.dasboardTopWidget(R.drawable.ic_header_dashboard,
                    View.OnClickListener {
                        navigSettings()
                    }).apply {
                    setHeightPx(hHeader)
                })
                val slideItems = dashboards.map { dashboard ->
                    val color = "#${itemsSections.find { it.section?.guid == dashboard.item?.itemSection }?.section?.color}"
                    // first throws NoSuchElementException unless every event has an attribute of
                    // type 1.
                    val attr = dashboard.attributes.first { it.type == 1 }
                    // The title falls back to "Akce" when the item or its title is null, and the
                    // guid passed to the detail screen falls back to 0.
                    SlideWidget.SliderItem(title = dashboard.item?.title?:"Akce",
                        subtitle = dashboard.getDateSubtitleString(), image = attr.url, bottomColor = attr.path?.value, onClickListener = View.OnClickListener {
                            activity?.supportFragmentManager?.beginTransaction()?.addToBackStack("DetailFragment")
                                ?.replace(R.id.container, DetailFragment.newInstance(dashboard.item?.guid?:0, try { Color.parseColor(color) } catch (e: IllegalArgumentException) { sectionColor }), "DetailFragment")
                                ?.commitAllowingStateLoss()
                        })
                }

                val hSlider = spaceUnit.roundToInt()
                // Added second, so it lands at position 1 and spans the full width.
                items.add(W.slideWidget(ArrayList(slideItems)).apply {
                    setHeightPx(hSlider)
                })

                itemsSections.forEach { sectionWithControls ->
                    items.add(W.dashboardWidget(items.icon(sectionWithControls.section?.iconId)).apply {
                        backgroundColorHex = "#${sectionWithControls.section?.color}"
                        onClickListener = View.OnClickListener { navig(sectionWithControls) }
                        // Only the section whose iconId is 102 shows a badge, and only for a
                        // non-null, non-zero unread count. Null hides the badge.
                        bubbleCount = if (sectionWithControls.section?.iconId == 102 && unreadCount != null && unreadCount != 0) unreadCount else null
                    })
                }



                // The full list replaces the adapter's data on each emission. If the adapter is
                // not yet created, the update is dropped.
                w.adapter?.updateData(items)
            })
    }

    fun navig(section: SectionWithControls) {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state.
        // The tag lets back navigation return to the dashboard.
        activity?.supportFragmentManager?.beginTransaction()?.addToBackStack("ListFragment")
            ?.replace(R.id.container, ListFragment.newInstance(section), "ListFragment")
            ?.commitAllowingStateLoss()
    }

    /**
     * Uses the same back-stack replacement as navig, but always shows a fresh SettingsFragment.
     */
    fun navigSettings() {
        activity?.supportFragmentManager?.beginTransaction()?.addToBackStack("SettingsFragment")
            ?.replace(R.id.container, SettingsFragment(), "SettingsFragment")
            ?.commitAllowingStateLoss()
    }

}
