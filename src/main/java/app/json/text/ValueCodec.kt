package app.json.text

/** Converts values of type [T] to and from a JSON string. */
internal interface ValueCodec<T, out R: Any> {
  /**
   * Takes Any, so implementations cast to T and throw on other types.
   */
  fun serialize(value: Any): String
  fun deserialize(json: String): T
}
