package app.norsanor.productdetail

// Content type for lazy list items: every item gets a null content type
internal object ProductVariantNoKey : Function1<Any?, Void?> {
    /**
     * Returns null for any item, so all items share one content type.
     */
    override fun invoke(p1: Any?): Void? = null
}
