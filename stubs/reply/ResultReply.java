// Replacement for the Flutter embedding's method result: encodes the answer for the binary reply.
package reply;

import channel.Codecs;
import channel.MethodResult;
import messaging.Reply;

public final class ResultReply implements MethodResult {
  public final Reply reply;
  public final Codecs codec;

  public ResultReply(Reply reply, Codecs codec) {
    this.reply = reply;
    this.codec = codec;
  }

  @Override
  public void success(Object result) {
    reply.reply(codec.encodeSuccessEnvelope(result));
  }

  @Override
  public void error(String code, String message, Object details) {
    reply.reply(codec.encodeErrorEnvelope(code, message, details));
  }

  @Override
  public void notImplemented() {
    reply.reply(null);
  }
}
