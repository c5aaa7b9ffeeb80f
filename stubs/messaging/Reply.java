// Stand-in for the Flutter embedding's binary reply.
package messaging;

import java.nio.ByteBuffer;

public interface Reply {
  void reply(ByteBuffer message);
}
