package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

// Default per-item lambda: yields no value for any item.
private object FilterOptionsDefaultKey:Function1<Int, Any?> {
    /**
     * Every index, even one out of range, gives null because nothing is looked up.
     */
    override fun invoke(p1: Int): Any? = null
}
