package cz.jalmevel.eculturepisek.preparator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the list or detail (which set it) and SectionMapFragment (which shows it).
 */
class MapViewModel : ViewModel() {
    var filteredStaff: LiveData<List<SectionPojo>>? = null
    val gpxPath = MutableLiveData<String>()
}
