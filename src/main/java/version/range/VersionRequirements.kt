/*
 * Wraps the version requirements read from a metadata requirement table and looks them up by
 * index.
 */
package version.range

import kotlinx.metadata.internal.metadata.ProtoBuf.VersionRequirementTable as RequirementTable
import kotlinx.metadata.internal.metadata.ProtoBuf.VersionRequirement

//要件テーブルから読み込んだVersionRequirementの一覧
class VersionRequirements private constructor(
    private val requirements: List<VersionRequirement>
) {
    /**
     * indexの位置にあるVersionRequirementを返す。該当なければnull
     */
    fun getRequirement(process: Int): VersionRequirement? {
        // Indices past the end or below zero give null instead of throwing.
        return requirements.getOrNull(process)
    }
    companion object {
        private val EMPTY = VersionRequirements(listOf())
        fun empty() = EMPTY
        fun fromTable(table: RequirementTable): VersionRequirements {
            // An empty table returns the shared EMPTY instance instead of a new wrapper.
            if (table.requirementCount == 0)
                return empty()
            return VersionRequirements(
                table.requirementList
            )
        }
    }
}
