package dates

import java.time.LocalDate

/** Due dates of the records' invoices. */
object DueDates {
    /** The due date an invoice issued on [issued] gets when none is typed: two weeks later. */
    fun defaultFor(issued: LocalDate): LocalDate = issued.plusDays(14)
}
