// Replacement for the Flutter embedding's method channel.
package internal;

import channel.Codecs;
import channel.MessageHandler;
import channel.MethodCallHandler;
import messaging.Messenger;
import messaging.Reply;
import reply.ResultReply;

import java.nio.ByteBuffer;

public final class Channel implements MessageHandler {
  static Channel last;

  public final Messenger messenger;
  public final String name;
  public final Codecs codec;
  public MethodCallHandler handler;

  public Channel(Messenger messenger, String name, Codecs codec, int kind) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
    last = this;
  }

  // The channel created last.
  public static Channel instance() {
    return last;
  }

  // Null removes the handler from the messenger.
  public void setHandler(MethodCallHandler handler) {
    this.handler = handler;
    messenger.setMessageHandler(name, handler == null ? null : this);
  }

  @Override
  public void processBuffer(ByteBuffer message, Reply reply) {
    // A handler exception propagates here; Flutter's method channel catches it and answers with an
    // error envelope.
    handler.onMethodCall(codec.decodeMethodCall(message), new ResultReply(reply, codec));
  }
}
