package installment

/**
 * A row of the cash-installment rate sheet: a stage header or one of its month plans.
 */
interface InstallmentPlanItem {
    val text: CharSequence?
    val selected: Boolean
}
