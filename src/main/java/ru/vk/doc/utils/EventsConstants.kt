/*
 * Holds server attribute ids for vacation and business-trip event fields and groups the start and
 * end ids into intervals that code can loop over. The ids are opaque strings matched by equality
 * only. The general vacation pair and five numbered pairs form one list, and the planned and fact
 * trip pairs form another. Type and days-count ids exist only for the numbered vacations and sit
 * outside any interval list.
 */
package ru.vk.doc.utils

object EventsConstants {
    const val FIRST_VACATION_START_ATTR_ID: String = "618b4c3d-b117-411f-b8e0-768ccddcf98a"
    const val FIRST_VACATION_END_ATTR_ID: String = "11c46dd8-69c7-4fcb-8d61-f1b998223d7a"
    const val SECOND_VACATION_START_ATTR_ID: String = "df831f36-2887-4e38-b821-5da41cc79ef2"
    const val SECOND_VACATION_END_ATTR_ID: String = "75cf7a13-93cb-4ac0-a404-85baad279f3f"
    const val THIRD_VACATION_START_ATTR_ID: String = "164c8694-a803-486e-881c-70e718a39279"
    const val THIRD_VACATION_END_ATTR_ID: String = "5e8f489f-7308-4aca-99b9-0e64ad3fdf05"
    const val FOURTH_VACATION_START_ATTR_ID: String = "7e5bb0f1-5201-4f36-9b47-9e7d261dd792"
    const val FOURTH_VACATION_END_ATTR_ID: String = "1bf5abc2-b941-4958-9ca7-3d002dbd382b"
    const val FIFTH_VACATION_START_ATTR_ID: String = "007119c9-770f-4ec0-ae08-b924101f448f"
    const val FIFTH_VACATION_END_ATTR_ID: String = "4a67438e-024e-4dc9-9a38-4c212ebfdf40"
    const val VACATION_START_ATTR_ID: String = "b702174b-f9e1-4ec4-97a3-78642eb46e3a"
    const val VACATION_END_ATTR_ID: String = "b6678658-e673-4782-9d0d-7eb15394d7e5"
    const val BUSINESS_TRIP_START_ATTR_ID: String = "293864ad-fcba-4bb6-90d9-1c9ee01e53fc"
    const val BUSINESS_TRIP_END_ATTR_ID: String = "139ce23d-99be-4d2f-923b-e5738dfb6961"
    const val FACT_BUSINESS_TRIP_START_ATTR_ID: String = "04f85d6a-32b5-44e2-a7b8-10445b66805d"
    const val FACT_BUSINESS_TRIP_END_ATTR_ID: String = "976b547f-3314-4688-9d39-9077221c4bde"

    /**
     * Only the five numbered vacations have a type id, and there is none for the general VACATION
     * pair.
     */
    const val FIRST_VACATION_TYPE_ATTR_ID: String = "dffee9c1-960e-40d1-a0b4-2103dfeee570"
    const val SECOND_VACATION_TYPE_ATTR_ID: String = "0b1ee7ac-4a55-4da4-9a06-9c4e4b94482e"
    const val THIRD_VACATION_TYPE_ATTR_ID: String = "a6eba3d1-a2f2-4b4d-a98a-42ea2d702e42"
    const val FOURTH_VACATION_TYPE_ATTR_ID: String = "831bdc0d-abd3-44f3-993b-f1a89691342a"
    const val FIFTH_VACATION_TYPE_ATTR_ID: String = "942b3b4c-9430-4b80-ba50-e4ffa986cf95"

    /**
     * These lack the ATTR_ID suffix but hold ids of the same kind as the type ids above, again one
     * per numbered vacation.
     */
    const val FIRST_VACATION_DAYS_COUNT: String = "9cda84b2-fc6c-40dc-a534-6a0b99684b47"
    const val SECOND_VACATION_DAYS_COUNT: String = "26d44350-8069-43a5-ade9-6ab9e732f72d"
    const val THIRD_VACATION_DAYS_COUNT: String = "4e3ac7e3-64a1-439b-8cbb-3bbde7ea917b"
    const val FOURTH_VACATION_DAYS_COUNT: String = "2640eb42-cc52-4495-8db7-28572c1257eb"
    const val FIFTH_VACATION_DAYS_COUNT: String = "7ea9d077-77ca-4640-9d41-ecb3169aa6a0"
    /**
     * Stands alone and belongs to no interval list, so code looping over the lists never sees it.
     */
    const val TRIVIO_URL_ATTRIBUTE: String = "1191e303-31dc-48c2-98fd-3a37fac7efbd"

    /**
     * The general vacation pair comes first, then the first to fifth pairs, and code walking this
     * list meets them in that order.
     */
    val vacationPeriods = listOf(
        DateAttributeInterval(VACATION_START_ATTR_ID, VACATION_END_ATTR_ID),
        DateAttributeInterval(FIRST_VACATION_START_ATTR_ID, FIRST_VACATION_END_ATTR_ID),
        DateAttributeInterval(SECOND_VACATION_START_ATTR_ID, SECOND_VACATION_END_ATTR_ID),
        DateAttributeInterval(THIRD_VACATION_START_ATTR_ID, THIRD_VACATION_END_ATTR_ID),
        DateAttributeInterval(FOURTH_VACATION_START_ATTR_ID, FOURTH_VACATION_END_ATTR_ID),
        DateAttributeInterval(FIFTH_VACATION_START_ATTR_ID, FIFTH_VACATION_END_ATTR_ID)
    )

    /**
     * The BUSINESS_TRIP pair comes before the FACT_BUSINESS_TRIP pair.
     */
    val businessTripInterval = listOf(
        DateAttributeInterval(BUSINESS_TRIP_START_ATTR_ID, BUSINESS_TRIP_END_ATTR_ID),
        DateAttributeInterval(FACT_BUSINESS_TRIP_START_ATTR_ID, FACT_BUSINESS_TRIP_END_ATTR_ID)
    )

    /**
     * Pairs one start id with its end id, and as a data class two intervals with the same ids
     * compare equal.
     */
    data class DateAttributeInterval(val startId: String, val endId: String)
}
