package wheel

/** An item of a wheel selector; the select callbacks of core.widget take it and read nothing of it. */
class WheelItem
