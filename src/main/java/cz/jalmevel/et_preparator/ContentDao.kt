/*
 * Room DAO for Content. updateContentUrl emits the url of one Content row, or null, and emits
 * again whenever the table changes.
 */
package cz.jalmevel.et_preparator

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface ContentDao : BaseDao<Content> {

    @get:Query("SELECT updateContentUrl FROM Content LIMIT 1")
    val updateContentUrl: LiveData<String?>
}
