// Replacement for the Flutter embedding's standard message codec: decodes one value.
package channel;

import java.nio.ByteBuffer;

public final class MessageDecoder {
  public static final MessageDecoder INSTANCE = new MessageDecoder();

  public static Object decode(ByteBuffer message) {
    // Unlike Flutter, trailing bytes are not checked.
    return message == null ? null : Codecs.readValue(message.order(Codecs.ORDER));
  }
}
