/*
 * Text-carrying message: the String constructor sets what to 0 so toString returns text unchanged,
 * while the no-arg one sets what to 1 so toString passes text and a newline to StringUtils.concat.
 */
package app.protocol;

import app.text.StringUtils;

public final class TextMessage extends Message2 {
  public final int what;
  public String text;

  public TextMessage() {
    this.what = 1;
  }

  public TextMessage(String text) {
    this.what = 0;
    this.text = text;
  }

  @Override
  public String toString() {
    switch (this.what) {
      case 0:
        return this.text;
      default:
        return StringUtils.concat(new StringBuilder(""), text, "\n");
    }
  }
}
