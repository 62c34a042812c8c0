/*
 * Base for text-form protocol messages, giving each a timestamp starting at 0 and an empty name.
 */
package app.protocol;

public abstract class Message2 {
  public long timestamp = 0L;
  public String name = "";
}
