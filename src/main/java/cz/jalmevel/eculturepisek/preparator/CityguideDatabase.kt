/*
 * Room database over the listed entities, with one DAO accessor per table plus wtfDao, and fields
 * converted by PreparatorConverter. getDatabase builds the instance through RoomAsset on the first
 * call and returns the cached instance afterwards.
 */
package cz.jalmevel.eculturepisek.preparator

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.huma.room_for_asset.RoomAsset
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.et_kutils.getAppContext
import cz.jalmevel.et_preparator.Content
import cz.jalmevel.et_preparator.ContentDao
import cz.jalmevel.et_preparator.PreparatorConverter
import cz.jalmevel.et_preparator.WtfDao

@Database(entities = [
    Content::class,
    Item::class,
    Section::class,
    Control::class,
    Option::class,
    Date::class,
    Attribute::class,
    ContactCard::class,
    Contact::class],
    version = 1)
@TypeConverters(PreparatorConverter::class)
abstract class CityguideDatabase() : RoomDatabase(){

    abstract fun contentDao() : ContentDao
    abstract fun itemDao() : ItemDao
    abstract fun sectionDao() : SectionDao
    abstract fun controlDao() : ControlDao
    abstract fun optionDao() : OptionDao
    abstract fun dateDao() : DateDao
    abstract fun attributeDao() : AttributeDao
    abstract fun contactCardDao() : ContactCardDao
    abstract fun contactDao() : ContactDao
    abstract fun wtfDao() : WtfDao

    companion object {

        /**
         * Null until the first getDatabase call, then reused for the life of the process.
         */
        private var dbInstance: CityguideDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): CityguideDatabase {
            if (dbInstance == null) {
                dbInstance =
                        RoomAsset.databaseBuilder(context.applicationContext,
                                CityguideDatabase::class.java,
                                getAppContext().getString(R.string.database_name))
                                .fallbackToDestructiveMigration()
                                .build()
            }
            // Non-null here, because the branch above assigns it when it was empty.
            return dbInstance!!
        }
    }
}
