/*
 * Shows one section's items as a scrolling list of widgets, shaped by the section's controls.
 * newInstance stores the section as a serialized argument, and onCreate unpacks it with its title
 * and color. showData does the main work, only while the row model is still empty. It reads the
 * control types, pushes sort, search and filter state into a CityguideViewModel, and observes the
 * filtered sections to rebuild item and separator rows in the model. Chips, the toolbar badge and
 * the filter dialog all feed back through the view model's filterPrefs. Tapping an item opens
 * DetailFragment, tapping a child-section header opens the filter dialog, and the map menu item
 * hands the filtered data to a MapViewModel before opening SectionMapFragment.
 */
package cz.jalmevel.eculturepisek.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cz.jalmevel.eculturepisek.App
import cz.jalmevel.eculturepisek.FilterPrefs
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.preparator.CityguideViewModel
import cz.jalmevel.eculturepisek.preparator.Control
import cz.jalmevel.eculturepisek.preparator.ControlType
import cz.jalmevel.eculturepisek.preparator.MapViewModel
import cz.jalmevel.eculturepisek.preparator.SectionWithControls
import cz.jalmevel.eculturepisek.preparator.ignoreHiddenAndPassed
import cz.jalmevel.eculturepisek.utils.CityguidePrefs
import cz.jalmevel.eculturepisek.utils.DateUtils
import cz.jalmevel.eculturepisek.utils.DistanceUtils
import cz.jalmevel.eculturepisek.utils.IconManager
import cz.jalmevel.eculturepisek.utils.TextMaker
import cz.jalmevel.eculturepisek.utils.icon
import cz.jalmevel.eculturepisek.widget.ListItemWidget
import cz.jalmevel.eculturepisek.widgets.ChipsWidget
import cz.jalmevel.eculturepisek.widgets.IChipsDelegate
import cz.jalmevel.eculturepisek.widgets.SearchWidget
import cz.jalmevel.eculturepisek.widgets.W
import cz.jalmevel.et_kutils.AnimationType
import cz.jalmevel.et_kutils.addMyAnimation
import cz.jalmevel.et_kutils.visible
import cz.jalmevel.et_kutils.widgetBase.widgets.SpaceWidget
import cz.jalmevel.widget.dynamics.MyDynamicWidgetListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ListFragment : BaseDynamicWidgetFragmentV2(), IChipsDelegate {

    override val hasOptionsMenu: Boolean = true

    /**
     * Set only by handleControlsToolbar when a type 2 control exists. The filterPrefs observer
     * writes the selected count into its badge, so that update is skipped while this is still
     * null.
     */
    private var badgeMenuItem: MenuItem? = null
    /**
     * Created lazily by the filterPrefs observer on the first non-empty selection and then reused.
     * It is inserted at index 0 of model and removed again when the selection becomes empty.
     */
    var chipsWidget: ChipsWidget? = null

    private var searchWidget: SearchWidget? = null

    /**
     * Null when the argument is missing or has another type. In that case showData uses guid 0 and
     * an empty control list.
     */
    var section: SectionWithControls? = null
    /**
     * Holds every row the list shows. On each rebuild the results observer removes only
     * ListItemWidget and SpaceWidget entries, so the search and chips widgets added at the top
     * keep their places.
     */
    val model = MyDynamicWidgetListModel()

    /**
     * Reads the "section" argument written by newInstance. The title is assigned before the color
     * is parsed, so a color string that Color.parseColor rejects throws into the empty catch and
     * leaves only sectionColor at its default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val section = arguments?.getSerializable("section")
            section?.let {
                this.section = it as? SectionWithControls
                this.section?.let {
                    it.section?.title?.let {
                        this.sectionTitle = it
                    }
                    it.section?.color?.let {
                        this.sectionColor = Color.parseColor("#$it")
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Closing a chip removes its text from the widget's own list, or drops the whole chips widget
     * when that list is null or already empty. It then posts a cloned FilterPrefs without the
     * chip, which re-runs the filterPrefs observer for chips and badge.
     */
    override fun beforeChipsClosed(text: String, widg: ChipsWidget) {
        with(widg) {
            val l = list
            if (l == null || l.isEmpty()) {
                model.remove(chipsWidget)
            } else {
                l.remove(text)
            }
        }
        // This local name shadows the row model field, so from here on model means the view model.
        val model = ViewModelProviders.of(this).get(CityguideViewModel::class.java)
        model.filterPrefs.postValue(
            model.filterPrefs.value?.removeAndCloneFromChip(
                text
            )
        )
    }

    /**
     * Toolbar items are rebuilt from the section's controls each time the menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        section?.controls?.let {
            handleControlsToolbar(it.map { it.control })
        }
    }

    override fun showData() {
        // Rows already present mean the list was built before, and skipping avoids registering
        // observers and adding widgets a second time.
        if (model.size > 0) {
            return
        }

        section?.section?.iconId?.let {
            // When the section's iconId equals 102, the newest message release date from the item
            // DAO is saved to CityguidePrefs. GlobalScope runs this off the main thread and is not
            // cancelled with the fragment.
            if (it == 102) {
                GlobalScope.launch(Dispatchers.Default) {
                    val ms = App.database.itemDao().lastMessageReleaseDate
                    CityguidePrefs.saveLastMessageReleaseDate(
                        ms
                    )
                }
            }
        }

        val viewModel = ViewModelProviders.of(this).get(CityguideViewModel::class.java)
        // Falls back to 0 without a section. It is used both to pick the primary section out of
        // the results and as the key for FilterPrefs.loadFromSharedPrefs.
        val guid = section?.section?.guid ?: 0L

        viewModel.sectionGuid.postValue(guid)

        // Collects only FILTER and SEARCH here, and filteredSecEag receives it to decide which
        // controls apply to the results.
        val usedControlTypes = LinkedHashSet<ControlType>()

        val ct = section?.controls ?: listOf()

        // control type 4 enables swipe to hide
        if (ct.any { it.control.type == 4 }) {
            setupSwipeToHide()
        }

        val hasFilters = ct.any { it.control.type == 2 }
        val hasSearch = ct.any { it.control.type == 5 }

        // control type 3 holds the sort options; the lowest sort index is the default
        val sortControl = ct.firstOrNull { it.control.type == 3 }

        if (sortControl != null) {
            // For options with sortIndex 2 of type 5 and sortIndex 0 of type 7, this posts 7. Null
            // or empty options post null, and a section without a sort control posts 0.
            viewModel.sortType.postValue(sortControl.options?.sortedBy { it.sortIndex }?.firstOrNull()?.type)
        } else {
            viewModel.sortType.postValue(0)
        }


        if (hasFilters) {
            // Runs on every filterPrefs change, including the one posted by the sectionsEager
            // observer below.
            viewModel.filterPrefs.observe(this, Observer {
                val selectedFiltersGuids = it.selected
                if (selectedFiltersGuids == null || selectedFiltersGuids.isEmpty()) {
                    model.remove(chipsWidget)
                } else {
                    if (chipsWidget == null) {
                        chipsWidget = W.chipsWidget(arrayListOf()).apply {
                            delegate = this@ListFragment
                            setOnClick(View.OnClickListener {
                                showEditDialog()
                            })
                        }
                    }
                    if (selectedFiltersGuids.isNotEmpty()) {
                        chipsWidget?.replaceChips(it.stringsForChips)
                    }
                    chipsWidget?.let {
                        if (!model.contains(it)) {
                            // Inserting at 0 after the search widget, which was already inserted
                            // at 0, puts the chips above the search field.
                            model.add(0, it)
                            w.adapter?.updateDataUsingDiff(model)
                            w.recyclerView?.let {
                                it.scrollToPosition(0)
                            }
                        }
                    }
                }

                // The badge counts newOptionsPredicates rather than the selected guids, and it is
                // hidden at zero.
                val selectedCount = it.newOptionsPredicates.size
                badgeMenuItem?.let {
                    it.actionView?.findViewById<TextView>(R.id.badgeTextView)?.let { badge ->
                        badge.text = selectedCount.toString()
                        badge.visible(selectedCount > 0)
                    }
                }
            })

            // On each change of the eager sections, only filter options whose value occurs among
            // the first section's type 12 attribute values are kept, sorted by sortIndex. For
            // example, options A, B and C with items carrying A and C give A and C. Stored
            // preferences for this guid are then reloaded against that list.
            ignoreHiddenAndPassed(viewModel.sectionsEager).observe(this, Observer {
                // attributes of type 12 carry the values of the filter options
                val filterGuids = it.firstOrNull()?.items?.map { it.attributes }?.flatten()
                    ?.filter { it.type == 12 }?.map { it.value }?.toSet() ?: setOf()

                val filterOptions = section?.controls?.firstOrNull { it.control.type == 2 }?.options
                    ?.filter { filterGuids.contains(it.value) }?.sortedBy { it.sortIndex } ?: listOf()

                viewModel.filterOptions.postValue(filterOptions)

                viewModel.filterPrefs.postValue(
                    FilterPrefs.loadFromSharedPrefs(
                        guid,
                        filterOptions
                    )
                )
            })
            usedControlTypes.add(ControlType.FILTER)
        }

        if (hasSearch) {
            // The search widget is built once. Typing sets searchText synchronously with value,
            // while each showData resets it to an empty string with postValue.
            if (searchWidget == null) {
                searchWidget = W.searchWidget({
                    viewModel.searchText.value = it
                }, sectionColor).apply {
                    model.add(0, this)
                }
            }
            viewModel.searchText.postValue("")
            usedControlTypes.add(ControlType.SEARCH)
        }

        val actionBar = (activity as? AppCompatActivity)?.supportActionBar

        actionBar?.title = sectionTitle

        // A null LiveData from filteredSecEag leaves the list without rows. Null emissions are
        // ignored, so the previous rows stay.
        viewModel.filteredSecEag(usedControlTypes)?.observe(this, Observer {
            if (it == null) return@Observer

            model.removeAll {
                it is ListItemWidget || it is SpaceWidget
            }

            // Sections whose guid matches this list's guid become the primary part, and only its
            // first is used. All others are shown as child sections with their own header row.
            val grouped = it.partition {
                it.section?.guid == guid
            }

            val primarySectionPojo = grouped.first.firstOrNull()
            val childSections = grouped.second

            // A separator sits under the search widget before the item rows.
            if (hasSearch) {
                model.add(W.separatorWidget().apply {
                    marginLeftPx = 0
                    marginRightPx = 0
                })
            }

            primarySectionPojo?.items?.let {
                for (item in it) {
                    // Primary items get their subtitle from TextMaker and may show a thumbnail
                    // URL. Child items further down use their raw subtitle with placeholders
                    // filled in.
                    val subt = TextMaker.subtitle(item)
                    model.add(
                        addButtonWidget(
                            item.item?.title ?: "",
                            subt,
                            item.item?.guid, item.item?.iconId?.let {
                                model.icon(
                                    it
                                )
                            }, item.item?.thumbnailPath?.value
                        )
                    )
                    model.add(W.separatorWidget().apply {
                        marginLeftPx = 0
                        marginRightPx = 0
                    })
                }
            }

            // Each child section's header has no guid, so tapping it opens the filter dialog
            // instead of a detail screen.
            childSections.forEach {
                model.add(
                    addButtonWidget(
                        it.section?.title ?: "", it.section?.subtitle ?: "", null,
                        R.drawable.icon_201_1, null
                    )
                )

                it.items.forEach { item ->

                    var subt = item.item?.subtitle ?: ""
                    // The escaped literals match the text "${releaseDate}" and "${distance}". For
                    // example, "${releaseDate}, ${distance}" gets both the formatted date and the
                    // item's formatted distance.
                    if (subt.contains("$")) {
                        subt = subt.replace(
                            "\${releaseDate}",
                            DateUtils.getFormattedDate(item.item?.releaseDate)
                        )
                        subt = subt.replace(
                            "\${distance}",
                            DistanceUtils.getFormattedDistance(
                                item.distance
                            )
                        )
                    }
                    model.add(
                        addButtonWidget(
                            item.item?.title ?: "",
                            subt,
                            item.item?.guid,
                            model.icon(item.item?.iconId),
                            null
                        )
                    )
                    model.add(W.separatorWidget().apply {
                        marginLeftPx = 0
                        marginRightPx = 0
                    })
                }
            }

            // The adapter is updated by diff after every result change, and the list then scrolls
            // back to the top.
            w.adapter?.updateDataUsingDiff(model)
            w.recyclerView?.smoothScrollToPosition(0)
        })
    }

    /**
     * The activity-scoped MapViewModel receives the current filteredStaff, so the map fragment
     * shows the same filtered set. gpxPath is cleared before the fragment is replaced.
     */
    private fun switchToMap() {
        val model = ViewModelProviders.of(this).get(CityguideViewModel::class.java)
        val fr = SectionMapFragment.newInstance(sectionColor, sectionTitle)
        activity?.let { act ->
            val mapModel = ViewModelProviders.of(act).get(MapViewModel::class.java)
            mapModel.filteredStaff = model.filteredStaff
            mapModel.gpxPath.postValue("")
        }
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.addMyAnimation(AnimationType.SLIDE)
            ?.addToBackStack("SectionMapFragment")
            ?.replace(R.id.container, fr, "SectionMapFragment")
            ?.commitAllowingStateLoss()
    }

    private fun addButtonWidget(
        title: String,
        subtitle: String,
        itemGuid: Long? = null,
        iconRes: Int?,
        iconUrl: String?
    ): ListItemWidget {
        // Rows without a guid, the section headers, all get the id -1.
        return ListItemWidget(itemGuid ?: -1L).apply {
            this.itemGuid = itemGuid
            titleText = title
            subtitleText = subtitle

            titleTextColor = sectionColor
            this@apply.iconRes = iconRes
            iconUrl?.let {
                this@apply.iconUrl = it
            }
            iconTintColor = sectionColor
            // A row with a guid opens its detail, and a row without one opens the filter dialog.
            setOnClickListener {
                itemGuid?.let {
                    // The section's hex color gets a "#" prefix here because navigate passes the
                    // string to Color.parseColor; a missing or malformed one gives the list's color.
                    navigate(it, "#${section?.section?.color}")
                } ?: run {
                    showEditDialog()
                }
            }
        }
    }

    /**
     * Replaces the container and adds to the back stack, so Back returns to this list.
     * commitAllowingStateLoss lets the transaction run even after the activity saved its state.
     */
    fun navigate(guid: Long, tintColor: String) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.addToBackStack("DetailFragment")
            ?.replace(
                R.id.container,
                DetailFragment.newInstance(guid, try { Color.parseColor(tintColor) } catch (e: IllegalArgumentException) { sectionColor }),
                "DetailFragment"
            )
            ?.commitAllowingStateLoss()
    }

    fun showEditDialog() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val prev =
            childFragmentManager.findFragmentByTag("dialog_registration_or_generator_chooser")
        // An existing dialog with this tag means one is already open, so repeated taps do not
        // stack dialogs.
        if (prev != null) {
            return
        }
        // The guid falls back to -1 when there is no section.
        val f = FilterDialogFragment.newInstance(sectionColor, section?.section?.guid ?: -1L)
        // The dialog exists once the fragment is added, so its window is sized after that.
        f.show(fragmentTransaction, "dialog_registration_or_generator_chooser")
        childFragmentManager.executePendingTransactions()

        val layoutParams = WindowManager.LayoutParams()
        f.dialog?.window?.run {
            layoutParams.copyFrom(attributes)
            // The dialog takes 60 percent of the screen width, so a 1080 px wide screen gives 648
            // px, while its height follows its content.
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.6).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        f.dialog?.window?.attributes = layoutParams
    }

    /**
     * Only the first control of each type adds a menu item. Without a type 2 control,
     * badgeMenuItem stays null.
     */
    fun handleControlsToolbar(controls: List<Control>) {
        // control type 1 opens the map, type 2 the filter dialog
        controls.firstOrNull { it.type == 1 }?.let {
            createMenuItem("Mapa", IconManager.icon("map")) {
                switchToMap()
            }
        }
        controls.firstOrNull { it.type == 2 }?.let {
            badgeMenuItem = createBadgedMenuItem("Filter", IconManager.icon("filter")) {
                showEditDialog()
            }
        }
    }


    companion object {
        /**
         * The section is stored under the "section" key that onCreate reads, so it survives
         * fragment re-creation by the system.
         */
        fun newInstance(section: SectionWithControls) =
            ListFragment().apply {
                arguments = Bundle().apply {
                    this.putSerializable("section", section)
                }
            }
    }
}
