/*
 * Exposes Room-backed LiveData for the city guide screens. Setting sectionGuid, itemGuid or
 * itemPoisUrls makes the matching switchMap stream load from the database. The dashboard,
 * message-count and section queries are created once, on first access. filteredSecEag wraps
 * sectionsEager with the filter, search and sort inputs through ListItemMediatorLiveData.
 */
package cz.jalmevel.eculturepisek.preparator

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cz.jalmevel.eculturepisek.App
import cz.jalmevel.eculturepisek.FilterPrefs
import cz.jalmevel.eculturepisek.ListItemMediatorLiveData
import cz.jalmevel.eculturepisek.utils.CityguidePrefs
import cz.jalmevel.et_kutils.network.util.AbsentLiveData

class CityguideViewModel : ViewModel() {
    val sectionGuid by lazy {
        MutableLiveData<Long?>()
    }

    val sectionsEager: LiveData<List<SectionPojo>> by lazy {
        Transformations.switchMap(sectionGuid) { guid ->
            when {
                // A null guid returns AbsentLiveData instead of running a query.
                null == guid -> AbsentLiveData.create<List<SectionPojo>>()

                // The query depends on the API level, and switchMap drops the previous query's
                // source whenever sectionGuid changes.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
                    App.database.sectionDao().getSectionsWithItems(QueryHelper.getSectionsForSection(guid))

                // older platforms use a dedicated query
                else -> App.database.sectionDao().getSectionsWithItemsPre21(guid)
            }
        }
    }

    val itemGuid by lazy {
        MutableLiveData<Long?>()
    }
    val itemEager: LiveData<ItemPojo?> by lazy {
        Transformations.switchMap(itemGuid) { guid ->
            if (guid == null)
                AbsentLiveData.create()
            else
                App.database.itemDao().load(guid)
        }
    }

    val dashboardSections by lazy {
        App.database.sectionDao().loadDashboard()
    }
    val dashboardEvents by lazy {
        App.database.itemDao().loadImportantEvents()
    }

    val filterPrefs by lazy {
        MutableLiveData<FilterPrefs>()
    }

    val filterOptions by lazy {
        MutableLiveData<List<Option>>()
    }

    val searchText = MutableLiveData<String>()

    var filteredStaff: LiveData<List<SectionPojo>>? = null

    // built once; later calls return the cached result regardless of controls
    fun filteredSecEag(controls: Set<ControlType>): LiveData<List<SectionPojo>>? {
        if (null == filteredStaff) {
            // Without FILTER or SEARCH in controls, that input is passed as null, while sortType
            // is always passed.
            filteredStaff = ListItemMediatorLiveData(
                    sectionsEager,
                    if (controls.contains(ControlType.FILTER)) filterPrefs else null,
                    if (controls.contains(ControlType.SEARCH)) searchText else null,
                    sortType).filtered
        }
        return filteredStaff
    }

    val sortType = MutableLiveData<Int>()

    val itemPoisUrls by lazy {
        MutableLiveData<List<String>?>()
    }
    val itemPois: LiveData<List<Item>> by lazy {
        Transformations.switchMap(itemPoisUrls) { urls ->
            if (urls.isNullOrEmpty())
                AbsentLiveData.create()
            else
                App.database.itemDao().loadAll(urls)
        }
    }

    val newMsgCount by lazy {
        // The release date is read only once, when this property is first accessed, so later
        // preference changes do not re-run the query.
        App.database.itemDao().getNewMessagesCount(CityguidePrefs.lastMessageReleaseDate)
    }

    val sections by lazy {
        App.database.sectionDao().loadAll()
    }
}
