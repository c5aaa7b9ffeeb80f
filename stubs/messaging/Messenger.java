// Stand-in for the Flutter engine's binary messenger: delivers in process what the Dart side sends.
package messaging;

import channel.MessageHandler;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class Messenger {
  public final HashMap<String, MessageHandler> handlers = new HashMap<>();

  public void setMessageHandler(String channel, MessageHandler handler) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, handler);
  }

  // A message to a channel with no handler is answered with null.
  public void send(String channel, ByteBuffer message, Reply reply) {
    MessageHandler handler = handlers.get(channel);
    if (handler == null) reply.reply(null);
    else handler.processBuffer(message, reply);
  }
}
