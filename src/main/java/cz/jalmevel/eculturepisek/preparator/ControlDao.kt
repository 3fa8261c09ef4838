/*
 * Room DAO for Control with only the common operations BaseDao declares.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Dao
import cz.jalmevel.et_preparator.BaseDao

@Dao
interface ControlDao : BaseDao<Control>
