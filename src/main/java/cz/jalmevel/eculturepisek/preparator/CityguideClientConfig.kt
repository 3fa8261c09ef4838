/*
 * Customizes the inherited XML parser setup by registering a Commands adapter. The adapter's
 * callback deletes the row with the given guid from the named table.
 */
package cz.jalmevel.eculturepisek.preparator

import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import com.tickaroo.tikxml.TikXml
import cz.jalmevel.eculturepisek.App
import cz.jalmevel.et_preparator.BasePreparatorClientConfig
import cz.jalmevel.et_preparator.Commands
import cz.jalmevel.et_preparator.typeadapters.CommandsTypeAdapter

class CityguideClientConfig : BasePreparatorClientConfig() {

    override fun interceptTikXml(builder: TikXml.Builder) {
        builder.addTypeAdapter(Commands::class.java, CommandsTypeAdapter { table: String, guid: Long ->

            Log.i("KOKOS1", "started")
            // A table name cannot be bound as a parameter, so it is quoted instead, while guid is
            // bound to ?.
            val query = "DELETE FROM ${quoteIdentifier(table)} WHERE guid = ?"
            Log.i("KOKOS1", "$query [$guid]")
            val deletedRows = App.database.wtfDao().delete(SimpleSQLiteQuery(query, arrayOf<Any?>(guid)))
            Log.i("KOKOS1", "query returned $deletedRows")
            Log.i("KOKOS1", "finished = deleted")
        })
    }

    /**
     * Doubles inner quotes and wraps the result, so my"t becomes "my""t".
     */
    private fun quoteIdentifier(name: String): String = "\"" + name.replace("\"", "\"\"") + "\""

}
