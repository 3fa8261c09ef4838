package cz.jalmevel.eculturepisek.preparator

/**
 * A row that the import updates in place when its guid already exists:
 * "UPDATE updatableTableName SET updateQueryPart WHERE guid = updatableGuid".
 */
interface Updatable {
    val updatableGuid: Long
    val updatableTableName: String
    val updateQueryPart: String
}
