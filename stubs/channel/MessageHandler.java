// Replacement for the Flutter embedding's binary message handler.
package channel;

import messaging.Reply;

import java.nio.ByteBuffer;

public interface MessageHandler {
  void processBuffer(ByteBuffer message, Reply reply);
}
